package api;

/**
 * The app's web client, handed to DownloadModel by the dependency graph.
 */
public class ApiClient {
}
