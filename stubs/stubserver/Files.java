// Stub server (see StubServer): the file store. It hands out upload tokens (train.qiniutoken), keeps
// a file sent with one (POST /oes/files/KEY, as the storage stand-in sends it) or a video (POST
// /oes/polyv/upload, as the video SDK stand-in sends it, answered in the video cloud's form), and
// serves each kept file under every prefix that the login's const map hands out (GET
// /oes/files/AREA/KEY). Seeded files are under "stored_files" in seed.json, base64.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Files {
    private final StubServer server;
    private final Map<String, byte[]> stored = new HashMap<>();
    private final Set<String> upTokens = new HashSet<>();

    private Files(StubServer server) {
        this.server = server;
    }

    static Files register(StubServer server) {
        final Files files = new Files(server);
        JSONObject seeded = server.data.getJSONObject("stored_files");
        if (seeded != null) {
            for (String key : seeded.keySet()) files.stored.put(key, Base64.getDecoder().decode(seeded.getString(key)));
        }
        server.on("train.qiniutoken", call -> {
            String token = UUID.randomUUID().toString().replace("-", "");
            files.upTokens.add(token);
            return StubServer.ok("uptoken", token);
        });
        return files;
    }

    void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/oes/files/".length()).split("/");
        byte[] body = StubServer.readAll(exchange.getRequestBody());
        synchronized (server) {
            if ("POST".equals(exchange.getRequestMethod()) && path.length == 1) {
                String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                if (!auth.startsWith("UpToken ") || !upTokens.contains(auth.substring(8))) {
                    reply(exchange, 401, "{\"error\":\"bad token\"}");
                    return;
                }
                stored.put(path[0], body);
                reply(exchange, 200, JSON.toJSONString(Collections.singletonMap("key", path[0])));
            } else if ("GET".equals(exchange.getRequestMethod()) && path.length == 2 && stored.containsKey(path[1])) {
                byte[] file = stored.get(path[1]);
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
            } else {
                reply(exchange, 404, "{\"error\":\"no such file\"}");
            }
        }
    }

    void uploadVideo(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        byte[] body = StubServer.readAll(exchange.getRequestBody());
        JSONObject video = new JSONObject();
        synchronized (server) {
            stored.put(query.get("title"), body);
            video.put("vid", UUID.randomUUID().toString().replace("-", ""));
            video.put("title", query.get("title"));
            video.put("cataid", query.get("cataid"));
            video.put("first_image", "");
            video.put("source_filesize", String.valueOf(body.length));
            server.table("videos").add(video);
        }
        JSONObject answer = new JSONObject();
        answer.put("error", "0");
        answer.put("data", Arrays.asList(video));
        reply(exchange, 200, answer.toJSONString());
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
