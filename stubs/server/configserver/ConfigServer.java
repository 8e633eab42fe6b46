/*
 * Stand-in for the app's config server (built with the tests and the start, not the app). On a
 * free loopback port it answers .../api/queryConfigByKey (form field key) and .../api/getPolicy
 * (form field type) from a JSON data file; an unknown key or type gets code 404.
 */
package configserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigServer {
    public final Map<String, String> configs = new ConcurrentHashMap<>();
    public final Map<String, String> policies = new ConcurrentHashMap<>();
    private final HttpServer server;

    public ConfigServer(Path data) throws IOException {
        JsonObject json = JsonParser.parseString(Files.readString(data)).getAsJsonObject();
        json.getAsJsonObject("config").entrySet().forEach(e -> configs.put(e.getKey(), e.getValue().toString()));
        json.getAsJsonObject("policy").entrySet().forEach(e -> policies.put(e.getKey(), e.getValue().getAsString()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] pair = field.split("=", 2);
            form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8), pair.length < 2 ? "" : URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String answer = "{\"code\":404,\"msg\":\"not found\"}";
        if (path.endsWith("/api/queryConfigByKey") && configs.containsKey(form.get("key"))) {
            answer = configs.get(form.get("key"));
        } else if (path.endsWith("/api/getPolicy") && policies.containsKey(form.get("type"))) {
            answer = new Gson().toJson(Map.of("code", 200, "msg", "ok", "obj", Map.of("privContent", policies.get(form.get("type")))));
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
