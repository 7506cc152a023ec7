package gameserver;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game's HTTP server, on localhost:8765 (server_url). It answers each POSTed path
 * from stubs/server/<path>.json, "time" from the clock and "gift" by looking the form's code up in
 * gift.json; an unknown path gets 404. A test may set its own answer for a path in answers.
 */
public class GameServer {
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String body;
            try {
                body = answers.containsKey(path) ? answers.get(path) : answer(path, form);
            } catch (Exception e) {
                body = null;
            }
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static String answer(String path, String form) throws Exception {
        if (path.equals("time")) {
            return "{\"data\":{\"timestamp\":" + System.currentTimeMillis() / 1000L + "}}";
        }
        File file = new File("stubs/server/" + path + ".json");
        if (!file.isFile()) {
            return null;
        }
        String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        if (!path.equals("gift")) {
            return json;
        }
        String code = field(form, "code");
        JSONObject gifts = new JSONObject(json);
        JSONObject gift = code == null ? null : gifts.optJSONObject(code);
        return gift != null
                ? new JSONObject().put("result", 1).put("data", gift).toString()
                : new JSONObject().put("result", 0).put("msg", "unknown code").toString();
    }

    private static String field(String form, String name) throws Exception {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}
