/*
 * Stand-in for the mods server, which can't be had here: a small HTTP server on this machine that
 * answers the app's request for posts from the data file posts.json beside it (one post a line),
 * and serves the download files and images that the posts point to. "{base}" in the data stands
 * for this server's own address.
 *
 * Start it on its own from the project root: java stubs/server/ModsServer.java [port]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ModsServer {
    private static final Pattern ID = Pattern.compile("\"id\"\\s*:\\s*(\\d+)");

    private final Path folder;
    private final HttpServer http;

    private ModsServer(Path folder, int port) throws IOException {
        this.folder = folder;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.http.createContext("/", this::handle);
        this.http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) with the data in folder. */
    public static ModsServer start(Path folder, int port) throws IOException {
        return new ModsServer(folder, port);
    }

    /** The address the app takes as its base URL, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/posts")) {
            send(exchange, 200, "application/json; charset=utf-8", posts(exchange.getRequestURI().getQuery()));
            return;
        }
        Path file = folder.resolve(path.substring(1)).normalize();
        boolean served = (path.startsWith("/files/") || path.startsWith("/images/")) && file.startsWith(folder) && Files.isRegularFile(file);
        if (served) {
            send(exchange, 200, path.startsWith("/images/") ? "image/png" : "application/zip", Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The posts named in include, in its order, at most per_page of them; without include, all. */
    private byte[] posts(String query) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        Map<String, String> byId = new LinkedHashMap<>();
        for (String line : Files.readAllLines(folder.resolve("posts.json"), StandardCharsets.UTF_8)) {
            Matcher id = ID.matcher(line);
            if (line.trim().startsWith("{") && id.find()) {
                String post = line.trim();
                byId.put(id.group(1), post.endsWith(",") ? post.substring(0, post.length() - 1) : post);
            }
        }
        List<String> ids = params.containsKey("include") ? List.of(params.get("include").split(",")) : new ArrayList<>(byId.keySet());
        int perPage = Integer.parseInt(params.getOrDefault("per_page", "10"));
        List<String> chosen = new ArrayList<>();
        for (String id : ids) {
            if (byId.containsKey(id) && chosen.size() < perPage) {
                chosen.add(byId.get(id));
            }
        }
        return ("[" + String.join(",", chosen) + "]").replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ModsServer server = start(Paths.get("stubs", "server").toAbsolutePath(), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Mods server stand-in at " + server.baseUrl());
    }
}
