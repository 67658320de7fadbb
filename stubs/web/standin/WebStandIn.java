/*
 * Stand-in for the outside web servers the app reads, which cannot be reached here: one small web
 * server on loopback that answers under their host names, over http (port 80) and https (port 443,
 * with the self-signed certificate the build writes to target/standin.p12). Tests start it;
 * `stubs/web/hosts`, given to the JVM as -Djdk.net.hosts.file, points those names at this machine, and
 * the same keystore is the JVM's trust store. Run alone (README) it serves the app the same way.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WebStandIn {
    /** The version WhatsApp's download page states here. */
    public static final String WHATSAPP_VERSION = "2.24.25.78";
    /** The size of every video file served here. */
    public static final int VIDEO_SIZE = 65536;
    private static final Pattern POST_CODE = Pattern.compile("^/(?:p|reel|tv)/([A-Za-z0-9_-]+)/?$");

    private final HttpServer http;
    private final HttpsServer https;

    private WebStandIn() throws IOException, GeneralSecurityException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        http.createContext("/", this::answer);
        https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        https.createContext("/", this::answer);
        http.start();
        https.start();
    }

    private static SSLContext sslContext() throws IOException, GeneralSecurityException {
        String file = System.getProperty("javax.net.ssl.trustStore", "target/standin.p12");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        managers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    public static WebStandIn start() throws IOException, GeneralSecurityException {
        return new WebStandIn();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getRawQuery());
        Matcher post = POST_CODE.matcher(path);
        if (path.endsWith(".mp4")) {
            video(exchange);
        } else if (host.equals("www.whatsapp.com") && path.startsWith("/android")) {
            send(exchange, 200, "text/html", "<html><body><h1>WhatsApp Messenger</h1><p>Version " + WHATSAPP_VERSION
                    + "</p><a href=\"/android/WhatsApp.apk\">Download now</a></body></html>");
        } else if (host.endsWith("facebook.com")) {
            facebookPage(exchange, host, path, query);
        } else if (host.equals("www.instagram.com") && post.matches() && query.contains("__a=1")) {
            instagramPost(exchange, post.group(1));
        } else if (host.equals("twittervideodownloaderpro.com") && path.equals("/twittervideodownloadv2/index.php")) {
            twitterMedia(exchange);
        } else {
            send(exchange, 404, "text/plain", "Not found: " + host + path);
        }
    }

    /**
     * A post's page: a video's page (a "v" parameter or a path under /videos/) names it in og:video
     * tags, the smaller rendition first; other pages name none.
     */
    private static void facebookPage(HttpExchange exchange, String host, String path, String query) throws IOException {
        Matcher id = Pattern.compile("(?:^|&)v=(\\d+)").matcher(query);
        Matcher videoPath = Pattern.compile("/videos/(\\d+)").matcher(path);
        String videoId = id.find() ? id.group(1) : videoPath.find() ? videoPath.group(1) : null;
        String tags = videoId == null ? "" : "<meta property=\"og:video\" content=\"https://" + host + "/videos/" + videoId + "_sd.mp4\">"
                + "<meta property=\"og:video\" content=\"https://" + host + "/videos/" + videoId + "_hd.mp4\">";
        send(exchange, 200, "text/html", "<html><head><meta property=\"og:title\" content=\"Facebook\">" + tags + "</head><body></body></html>");
    }

    /**
     * A post's "?__a=1" JSON, whatever the cookie holds. The shortcode decides the post: "vid..." a
     * video, "car..." a carousel of two videos, anything else a picture.
     */
    private static void instagramPost(HttpExchange exchange, String code) throws IOException {
        String media;
        if (code.startsWith("vid")) {
            media = node(true, code) + ",\"edge_sidecar_to_children\":null";
        } else if (code.startsWith("car")) {
            media = node(false, null) + ",\"edge_sidecar_to_children\":{\"edges\":[{\"node\":{" + node(true, code + "_1")
                    + "}},{\"node\":{" + node(true, code + "_2") + "}}]}";
        } else {
            media = node(false, null);
        }
        send(exchange, 200, "application/json", "{\"graphql\":{\"shortcode_media\":{" + media + "}}}");
    }

    private static String node(boolean video, String name) {
        return "\"is_video\":" + video + (video ? ",\"video_url\":\"https://www.instagram.com/media/" + name + ".mp4?efg=1\"" : "");
    }

    /**
     * The helper service's media of a tweet, by the posted id: an id ending in 0 has none, in 1 a
     * picture, any other two video renditions, the larger last.
     */
    private static void twitterMedia(HttpExchange exchange) throws IOException {
        String form;
        try (InputStream in = exchange.getRequestBody()) {
            form = URLDecoder.decode(new String(in.readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
        }
        Matcher id = Pattern.compile("(?:^|&)id=(\\d+)").matcher(form);
        if (!id.find()) {
            send(exchange, 400, "application/json", "{\"error\":\"no id\"}");
            return;
        }
        String tweet = id.group(1);
        String base = "https://twittervideodownloaderpro.com/media/" + tweet;
        String videos;
        if (tweet.endsWith("0")) {
            videos = "";
        } else if (tweet.endsWith("1")) {
            videos = "{\"type\":\"image\",\"url\":\"" + base + ".jpg\"}";
        } else {
            videos = "{\"type\":\"video\",\"url\":\"" + base + "_360.mp4\"},{\"type\":\"video\",\"url\":\"" + base + "_720.mp4\"}";
        }
        send(exchange, 200, "application/json", "{\"videos\":[" + videos + "]}");
    }

    /** A video file of VIDEO_SIZE bytes; a HEAD request gets its length only. */
    private static void video(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "video/mp4");
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(VIDEO_SIZE));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, VIDEO_SIZE);
        try (OutputStream out = exchange.getResponseBody()) {
            // Every video is VIDEO_SIZE zero bytes, not a playable MP4 as the real sites serve.
            out.write(new byte[VIDEO_SIZE]);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Web stand-in serving on 127.0.0.1, ports 80 and 443 (Ctrl-C stops it)");
    }
}
