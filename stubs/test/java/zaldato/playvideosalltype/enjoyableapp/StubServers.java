/*
 * Stand-in for the app's two servers (ad server: api/ad_response.php; app server:
 * api/AppGridData.php and api/SaveCount.php), for tests and runs only. One HTTP server on loopback
 * answers from stub-servers.json: the ad ids and the grid feed of the asking package (the
 * package_name parameter), 404 for a package it does not know; SaveCount.php counts the calls of
 * each package. The app reaches it unchanged: the JVM's http.proxyHost/http.proxyPort point at it.
 */
package zaldato.playvideosalltype.enjoyableapp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServers {
    /** Answers by the last part of the path: package name to answer body. */
    public static JSONObject answers;
    /** SaveCount.php calls per package name. */
    public static final Map<String, Integer> saveCounts = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static void start() throws IOException {
        try (InputStream in = StubServers.class.getResourceAsStream("/stub-servers.json")) {
            answers = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        saveCounts.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String file = path.substring(path.lastIndexOf('/') + 1);
                String packageName = parameter(exchange.getRequestURI().getRawQuery(), "package_name");
                String body = null;
                if (file.equals("SaveCount.php") && packageName != null) {
                    body = "{\"count\":" + saveCounts.merge(packageName, 1, Integer::sum) + "}";
                } else if (packageName != null && answers.has(file)) {
                    JSONObject byPackage = answers.optJSONObject(file);
                    if (byPackage != null && byPackage.has(packageName)) {
                        body = byPackage.opt(packageName).toString();
                    }
                }
                byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        System.setProperty("http.proxyHost", server.getAddress().getAddress().getHostAddress());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public static void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String parameter(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
