package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's servers, which can't be had here: a small HTTP server on this machine that answers the
 * app's endpoints by path (the app reaches it through ServiceFactory's host override, see README). Members and
 * reference data come from data.json beside this file; what the app sends is kept in memory per member by
 * {@link Store} and served back by the routes that data.json lists. It also hosts the login page's sign-in
 * (a login key for a member), and the object store that the OSS token answer names.
 */
public final class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Store store;

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
    }

    /** Starts on 127.0.0.1 at the port given (0: any free one), with the data file given (null: data.json here). */
    public static BackendServer start(int port, File dataFile) throws IOException {
        JsonObject data;
        try (Reader in = dataFile != null ? Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)
                : new java.io.InputStreamReader(BackendServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(http, new Store(data));
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/oss/")) {
                oss(ex, path.substring(5), body);
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json") && body.length > 0) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                        // The app's Gson writes a null String as "": such a body field counts as not sent (and leaves
                        // the query's value, e.g. loginKey).
                        if ("\"\"".equals(e.getValue().toString())) {
                            continue;
                        }
                        params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                }
            } else if (type != null && type.startsWith("multipart/")) {
                Multipart.parse(type, body, params, store, baseUrl());
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String loginKey = params.containsKey("loginKey") ? params.get("loginKey") : ex.getRequestHeaders().getFirst("loginKey");
            if ("/saasapplogin/index".equals(path)) {
                send(ex, 200, "text/html; charset=utf-8", LoginPage.HTML.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> sent = new LinkedHashMap<>(params);
            JsonElement answer = store.answer(path, params, loginKey, baseUrl());
            store.answered(path, sent, loginKey, answer);
            int code = answer == null ? 404 : 200;
            if (answer == null) {
                answer = Store.envelope("0", "no such path: " + path, null);
            }
            if (answer.isJsonPrimitive()) {
                send(ex, code, "text/plain; charset=utf-8", answer.getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(Store.envelope("0", String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The object store: PUT keeps the bytes under bucket/key, GET gives them back. */
    private void oss(HttpExchange ex, String key, byte[] body) throws IOException {
        if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
            store.putFile(key, body);
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        byte[] file = store.getFile(key);
        if (file == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, "application/octet-stream", file);
        }
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    /** Runs the replacement alone: {@code [port] [data.json]}; prints its address. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8900;
        BackendServer server = start(port, args.length > 1 ? new File(args[1]) : null);
        System.out.println("backend replacement at " + server.baseUrl());
    }
}
