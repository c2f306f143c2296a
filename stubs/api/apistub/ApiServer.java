/*
 * Stand-in (replacement) for the app's web API, which can't be had here.
 * It serves the data file (stubs/api-data.json, or the path in system property "api.data")
 * on this machine only: HTTPS on 127.0.0.1:443 for /app/Api.php and plain HTTP on
 * 127.0.0.1:80 for /androidreports/api_og.php. The JVM maps the app's host names to
 * 127.0.0.1 (-Djdk.net.hosts.file) and trusts the self-signed certificate in the key store
 * named by -Djavax.net.ssl.trustStore, which is also the server's key store.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {

    private static final String STARTED = "apistub.started";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Set<String> DEVICES = ConcurrentHashMap.newKeySet();

    /** Starts both servers once per JVM, whichever class loader calls first. */
    public static synchronized void start() {
        // Hashtable.putIfAbsent is atomic, so this works across class loaders too.
        if (System.getProperties().putIfAbsent(STARTED, "true") != null) {
            return;
        }
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "apistub");
                t.setDaemon(true);
                return t;
            });

            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/app/Api.php", ex -> handle(ex, "/app/Api.php", ApiServer::api));
            https.setExecutor(pool);

            HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
            http.createContext("/androidreports/api_og.php",
                    ex -> handle(ex, "/androidreports/api_og.php", ApiServer::status));
            http.setExecutor(pool);

            // The servers' dispatcher threads inherit the daemon flag of the thread that starts them.
            Thread starter = new Thread(() -> {
                https.start();
                http.start();
            }, "apistub-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (Exception e) {
            System.getProperties().remove(STARTED);
            throw new IllegalStateException("API stub could not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("API stub on 127.0.0.1:443 (https) and 127.0.0.1:80 (http)");
        new CountDownLatch(1).await();
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("javax.net.ssl.trustStore", "target/tls/server.p12");
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(file))) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private interface Action {
        JsonObject reply(Map<String, String> params, JsonObject data);
    }

    private static void handle(HttpExchange ex, String path, Action action) throws IOException {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            if (!path.equals(ex.getRequestURI().getPath())) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, String> params = parseForm(new String(body, StandardCharsets.UTF_8));
            JsonObject reply;
            int code = 200;
            try {
                reply = action.reply(params, readData());
            } catch (Exception e) {
                code = 500;
                reply = message("0", "Data file unreadable: " + e.getMessage());
            }
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> into = new HashMap<>();
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return into;
    }

    /** Read anew on every request, so an edited file shows on the app's next start. */
    private static JsonObject readData() throws IOException {
        Path file = Path.of(System.getProperty("api.data", "stubs/api-data.json"));
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static JsonObject status(Map<String, String> params, JsonObject data) {
        JsonObject o = new JsonObject();
        o.add("status", data.get("status"));
        return o;
    }

    private static JsonObject api(Map<String, String> p, JsonObject data) {
        String action = p.getOrDefault("action", "");
        return switch (action) {
            case "cat_list_data" -> catList(p.get("cat_id"), p.get("position"), data);
            case "category" -> ok("cat", data.get("category"));
            case "tool_list" -> ok("data", data.get("tool_list"));
            case "other_category" -> ok("data", data.get("other_category"));
            case "slider" -> ok("slider", data.get("slider"));
            case "sarkari_result" -> ok("result", idsAndNames(data.getAsJsonArray("results")));
            case "sarkari_result_detail" -> detail(p.get("id"), data);
            case "getversion" -> {
                JsonObject o = new JsonObject();
                o.addProperty("success", "success");
                o.add("version", data.get("version"));
                yield o;
            }
            case "add_device_id" -> addDevice(p.get("device_id"));
            case "about" -> ok("about", data.get("about"));
            case "get_tags_key" -> {
                JsonObject o = ok("data", data.get("ads"));
                o.addProperty("statusmessage", "Ad units");
                yield o;
            }
            case "notification_list" -> ok("data", data.get("notices"));
            default -> message("0", action.isEmpty() ? "Missing action" : "Unknown action: " + action);
        };
    }

    private static JsonObject addDevice(String id) {
        if (id == null || id.isBlank()) {
            return message("2", "Device id is missing");
        }
        DEVICES.add(id.trim());
        return message("1", "Device registered");
    }

    private static JsonObject catList(String catId, String position, JsonObject data) {
        if (catId == null || catId.isBlank()) {
            return message("0", "Missing cat_id");
        }
        int page;
        try {
            page = Integer.parseInt(position == null ? "" : position.trim());
        } catch (NumberFormatException e) {
            return message("0", "Invalid position");
        }
        if (page < 1) {
            return message("0", "Invalid position");
        }
        JsonArray posts = data.getAsJsonObject("posts").getAsJsonArray(catId.trim());
        int size = data.get("page_size").getAsInt();
        int from = (page - 1) * size;
        if (posts == null || from >= posts.size()) {
            return message("2", "No more data");
        }
        JsonArray slice = new JsonArray();
        for (int i = from; i < Math.min(from + size, posts.size()); i++) {
            slice.add(posts.get(i));
        }
        return ok("data", idsAndNames(slice));
    }

    private static JsonObject detail(String id, JsonObject data) {
        if (id == null || id.isBlank()) {
            return message("0", "Missing id");
        }
        JsonArray all = new JsonArray();
        for (Map.Entry<String, JsonElement> cat : data.getAsJsonObject("posts").entrySet()) {
            all.addAll(cat.getValue().getAsJsonArray());
        }
        all.addAll(data.getAsJsonArray("results"));
        for (JsonElement e : all) {
            JsonObject post = e.getAsJsonObject();
            if (post.get("id").getAsString().equals(id.trim())) {
                JsonObject result = new JsonObject();
                result.add("title", post.get("name"));
                result.add("description", post.get("description"));
                result.add("file", post.get("file"));
                return ok("result", result);
            }
        }
        return message("0", "No post with id " + id);
    }

    private static JsonArray idsAndNames(JsonArray posts) {
        JsonArray out = new JsonArray();
        for (JsonElement e : posts) {
            JsonObject in = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", in.get("id"));
            o.add("name", in.get("name"));
            out.add(o);
        }
        return out;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", "1");
        o.add(key, value);
        return o;
    }

    private static JsonObject message(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("statuscode", code);
        o.addProperty("statusmessage", text);
        return o;
    }
}
