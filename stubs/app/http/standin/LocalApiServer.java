// Stand-in for the app's material, push, switch, chat and home-content servers, which can't be had
// here: a small HTTP server on this machine that answers each GET/POST path with the JSON file of the
// same path under its data folder (e.g. /v1/home_media -> <root>/v1/home_media.json) and 404 when
// there is none; a path naming a file itself (e.g. a material zip, /material/filter/1.zip) gets that
// file; a request with a type query parameter first gets <path>/<type>.json. A POST of the AI service
// (a JSON body with media_info_list) gets its pictures back unchanged, as the engine stand-ins pass
// pictures through. Start it and point the app at it with the setting app.api.host (HttpClientManager).
package app.http.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class LocalApiServer {

    private final HttpServer server;

    private LocalApiServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Starts on 127.0.0.1 at a free port, serving the files under root, and sets app.api.host to
     * it.
     */
    public static LocalApiServer start(final File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A request naming a type (e.g. /v1/material?type=x) gets <path>/<type>.json when there is one.
            java.util.regex.Matcher type = java.util.regex.Pattern.compile("(?:^|&)type=([\\w.-]+)").matcher(String.valueOf(exchange.getRequestURI().getQuery()));
            File file = new File(root, exchange.getRequestURI().getPath() + (type.find() ? "/" + type.group(1) + ".json" : ""));
            if (!file.isFile()) {
                file = new File(root, exchange.getRequestURI().getPath());
            }
            if (!file.isFile()) {
                file = new File(root, exchange.getRequestURI().getPath() + ".json");
            }
            String posted = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement media = posted.startsWith("{") ? JsonParser.parseString(posted).getAsJsonObject().get("media_info_list") : null;
            byte[] body = media != null ? ("{\"media_info_list\":" + media + "}").getBytes(StandardCharsets.UTF_8)
                    : file.isFile() && file.getCanonicalPath().startsWith(root.getCanonicalPath())
                    ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", media != null || file.getName().endsWith(".json")
                    ? "application/json; charset=utf-8" : "application/octet-stream");
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        LocalApiServer standIn = new LocalApiServer(server);
        System.setProperty("app.api.host", standIn.getBaseUrl());
        return standIn;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
