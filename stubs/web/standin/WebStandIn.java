/*
 * Stand-in for the outside web servers the app reads, which cannot be reached here: one small web
 * server on loopback that answers under their host names. Tests start it; `stubs/web/hosts`, given to
 * the JVM as -Djdk.net.hosts.file, points those names at this machine. Run alone (README) it serves
 * the app started under Robolectric the same way.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class WebStandIn {
    /** The version WhatsApp's download page states here. */
    public static final String WHATSAPP_VERSION = "2.24.25.78";
    /** The size of every video file served here. */
    public static final int VIDEO_SIZE = 65536;

    private final HttpServer http;

    private WebStandIn() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        http.createContext("/", this::answer);
        http.start();
    }

    public static WebStandIn start() throws IOException {
        return new WebStandIn();
    }

    public void stop() {
        http.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".mp4")) {
            video(exchange);
        } else if (host.equals("www.whatsapp.com") && path.startsWith("/android")) {
            send(exchange, 200, "text/html", "<html><body><h1>WhatsApp Messenger</h1><p>Version " + WHATSAPP_VERSION
                    + "</p><a href=\"/android/WhatsApp.apk\">Download now</a></body></html>");
        } else {
            send(exchange, 404, "text/plain", "Not found: " + host + path);
        }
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

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Web stand-in serving on 127.0.0.1:80 (Ctrl-C stops it)");
    }
}
