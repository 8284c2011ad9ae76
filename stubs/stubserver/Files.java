// Stub server (see StubServer): the storage that Qiniu's cloud would be. train.qiniutoken hands
// out an upload token whose policy names the bucket and this server's upload address; uploads are
// kept in memory and served under /files/<area>/<key> for every area of the const map's prefixes
// (news, teach), which all name the one bucket. Videos, as the video cloud would take them, are
// uploaded to /polyv/upload. Seeded files are "stored_files" in seed.json (key: base64).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.UUID;

class Files {
    private static final String BUCKET = "news";

    static void register(final StubServer server) {
        JSONObject seeded = server.data.getJSONObject("stored_files");
        for (String key : seeded == null ? new HashSet<String>() : seeded.keySet()) {
            server.files.put(BUCKET + "/" + key, Base64.getDecoder().decode(seeded.getString(key)));
        }
        server.on("train.qiniutoken", call -> {
            JSONObject policy = new JSONObject();
            policy.put("scope", BUCKET);
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            policy.put("upHost", server.baseUrl() + "/files/upload/" + BUCKET);
            String encoded = Base64.getUrlEncoder().encodeToString(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
            return StubServer.ok("uptoken", "stub:" + UUID.randomUUID() + ":" + encoded);
        });
    }

    /** POST /files/upload/<bucket>?key=K stores the body; GET /files/<area>/<key> serves it. */
    static void serve(StubServer server, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/oes/files/", "");
        if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("upload/")) {
            String query = exchange.getRequestURI().getQuery();
            String key = query != null && query.startsWith("key=") ? query.substring(4) : UUID.randomUUID().toString();
            JSONObject policy;
            try {
                String token = exchange.getRequestHeaders().getFirst("Authorization").replaceFirst("^UpToken ", "");
                policy = JSON.parseObject(new String(Base64.getUrlDecoder().decode(token.split(":")[2]), StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                policy = null;
            }
            String bucket = path.substring("upload/".length());
            if (policy == null || !bucket.equals(policy.getString("scope")) || policy.getLongValue("deadline") < System.currentTimeMillis() / 1000) {
                StubServer.send(exchange, "{\"error\":\"bad token\"}");
                return;
            }
            synchronized (server) {
                server.files.put(bucket + "/" + key, StubServer.readAll(exchange.getRequestBody()));
            }
            StubServer.send(exchange, JSON.toJSONString(StubServer.ok("key", key)));
            return;
        }
        byte[] file;
        synchronized (server) {
            file = server.files.get(BUCKET + "/" + path.substring(path.indexOf('/') + 1));
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (file != null) out.write(file);
        }
    }

    /** POST /polyv/upload?title=T&cataid=C stores the video under its title and answers the video cloud's JSON with its vid. */
    static void uploadVideo(StubServer server, HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        byte[] body = StubServer.readAll(exchange.getRequestBody());
        JSONObject video = new JSONObject();
        synchronized (server) {
            server.files.put(BUCKET + "/" + query.get("title"), body);
            video.put("vid", UUID.randomUUID().toString().replace("-", ""));
            video.put("title", query.get("title"));
            video.put("cataid", query.get("cataid"));
            video.put("first_image", "");
            video.put("source_filesize", String.valueOf(body.length));
            server.table("videos").add(video);
        }
        JSONObject answer = new JSONObject();
        answer.put("error", "0");
        answer.put("data", Collections.singletonList(video));
        StubServer.send(exchange, answer.toJSONString());
    }
}
