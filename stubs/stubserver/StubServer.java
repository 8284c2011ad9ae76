// Stand-in for the platform's server, which can't be had: it listens on a free loopback port,
// keeps its data in memory from seed.json, and answers the app's router calls with the real work
// of each method (see the classes beside it) in the shapes the app's callbacks read.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    public interface Method {
        Map<String, Object> call(Call call) throws Exception;
    }

    /** One router call: its form fields, its JSON content and the user its token belongs to. */
    public static class Call {
        public final Map<String, String> form;
        public final JSONObject content;
        public final String userId;

        Call(Map<String, String> form, JSONObject content, String userId) {
            this.form = form;
            this.content = content;
            this.userId = userId;
        }

        public String get(String key) {
            String v = content.getString(key);
            return v == null ? "" : v;
        }

        public int pageNumber() {
            Integer n = content.getInteger("pageNumber");
            return n == null || n < 1 ? 1 : n;
        }
    }

    static final int PAGE_SIZE = 10;
    private static final List<String> OPEN_METHODS = Arrays.asList("user.login", "user.registermsg", "user.resetPassword");

    private final Map<String, Method> methods = new HashMap<>();
    /** access_token to user_id; a token in expired still refreshes but no longer calls. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> expired = new HashMap<>();
    public final JSONObject data;
    /** The captcha last sent to each mobile, as the server's log shows it. */
    public final Map<String, String> captchas = new HashMap<>();
    /** Uploaded files by "bucket/key" (see Files). */
    public final Map<String, byte[]> files = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        Users.register(this);
        Talks.register(this);
        Files.register(this);
        CourseTasks.register(this);
        Homework.register(this);
        Themes.register(this);
        Messages.register(this);
        Me.register(this);
        Rooms.register(this);
    }

    public void on(String name, Method method) {
        methods.put(name, method);
    }

    public static StubServer start() throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.http.createContext("/oes/api/router", server::router);
        server.http.createContext("/oes/api/refreshToken", server::refreshToken);
        server.http.createContext("/oes/api/getAppVersion", exchange -> {
            JSONObject version = new JSONObject(server.data.getJSONObject("app_version"));
            version.put("url", String.valueOf(version.get("url")).replace("{base}", server.baseUrl()));
            send(exchange, version.toJSONString());
        });
        server.http.createContext("/oes/files/", exchange -> Files.serve(server, exchange));
        server.http.createContext("/oes/polyv/upload", exchange -> Files.uploadVideo(server, exchange));
        server.http.createContext("/oes/polyv/video", exchange -> Rooms.video(server, exchange));
        server.http.createContext("/oes/room/hours", exchange -> Rooms.hours(server, exchange));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** Where the app's Urls.OES_SERVER points. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/oes";
    }

    /** Ends every session's token as its lifetime would; each can still be refreshed once. */
    public synchronized void expireTokens() {
        expired.putAll(tokens);
        tokens.clear();
    }

    public JSONArray table(String name) {
        JSONArray rows = data.getJSONArray(name);
        if (rows == null) {
            rows = new JSONArray();
            data.put(name, rows);
        }
        return rows;
    }

    public JSONObject find(String table, String key, String value) {
        for (Object row : table(table)) {
            if (value != null && value.equals(((JSONObject) row).getString(key))) return (JSONObject) row;
        }
        return null;
    }

    String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("flag", "success");
        for (int i = 0; i + 1 < keyValues.length; i += 2) answer.put((String) keyValues[i], keyValues[i + 1]);
        return answer;
    }

    public static Map<String, Object> fail(String error) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("flag", "fail");
        answer.put("error", error);
        return answer;
    }

    /** Page number of rows, PAGE_SIZE a page, counted from 1. */
    public static List<Object> page(List<?> rows, int pageNumber) {
        return page(rows, pageNumber, PAGE_SIZE);
    }

    public static List<Object> page(List<?> rows, int pageNumber, int pageSize) {
        int from = Math.min(rows.size(), (pageNumber - 1) * pageSize);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    /** A new row's id. */
    static String id() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /** The time a new row is made, to the second. */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private synchronized Map<String, Object> route(Map<String, String> form) throws Exception {
        String name = form.get("method");
        Method method = methods.get(name);
        if (method == null) return fail("unknown method " + name);
        String userId = tokens.get(form.get("access_token"));
        if (userId == null && !OPEN_METHODS.contains(name)) {
            Map<String, Object> answer = fail("access_token is not valid");
            answer.put("error_code", "1002");
            return answer;
        }
        String content = form.get("content");
        return method.call(new Call(form, content == null ? new JSONObject() : JSON.parseObject(content), userId));
    }

    private void router(HttpExchange exchange) throws IOException {
        Map<String, Object> answer;
        try {
            answer = route(form(exchange));
        } catch (Exception e) {
            e.printStackTrace();
            answer = fail(String.valueOf(e));
        }
        send(exchange, JSON.toJSONString(answer));
    }

    private void refreshToken(HttpExchange exchange) throws IOException {
        Map<String, String> form = form(exchange);
        Map<String, Object> answer;
        synchronized (this) {
            String old = form.get("access_token");
            String userId = tokens.containsKey(old) ? tokens.remove(old) : expired.remove(old);
            answer = userId != null && userId.equals(form.get("user_id"))
                    ? ok("access_token", issueToken(userId)) : fail("access_token is not valid");
        }
        send(exchange, JSON.toJSONString(answer));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
