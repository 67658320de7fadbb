package updater;

/**
 * Why a version check failed: no connection, or the download page could not be read.
 */
public enum CheckError {
    NO_INTERNET_CONNECTION
}
