// Stub server (see StubServer): logging in, captchas, resetting a password, a user's info, and points.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The handlers share the server's captchas map. registermsg stores a six-digit code for a
 * registered mobile and prints it rather than sending it; resetPassword accepts that code once,
 * then replaces the password. Login returns the user without a password, a random key, a token and
 * const with {base} replaced.
 */
class Users {
    static void register(final StubServer server) {
        final Map<String, String> captchas = server.captchas;
        final Random random = new Random();

        server.on("user.login", call -> {
            JSONObject user = server.find("users", "login_name", call.get("loginname"));
            if (user == null || !user.getString("password").equals(call.get("password"))) {
                return StubServer.fail("用户名或密码错误");
            }
            JSONObject userinfo = withoutPassword(user);
            JSONObject constMap = new JSONObject();
            for (Map.Entry<String, Object> e : server.data.getJSONObject("const").entrySet()) {
                constMap.put(e.getKey(), String.valueOf(e.getValue()).replace("{base}", server.baseUrl()));
            }
            return StubServer.ok("userinfo", userinfo, "secret_key", Long.toHexString(random.nextLong()),
                    "access_token", server.issueToken(user.getString("user_id")), "const", constMap);
        });

        server.on("user.registermsg", call -> {
            String mobile = call.get("mobile");
            if (server.find("users", "login_name", mobile) == null) return StubServer.fail("该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            captchas.put(mobile, code);
            System.out.println("[stub server] captcha sent to " + mobile + ": " + code);
            return StubServer.ok();
        });

        server.on("user.resetPassword", call -> {
            String mobile = call.get("loginname");
            JSONObject user = server.find("users", "login_name", mobile);
            if (user == null || !call.get("rand").equals(captchas.get(mobile))) return StubServer.fail("验证码错误");
            captchas.remove(mobile);
            user.put("password", call.get("password"));
            return StubServer.ok();
        });

        server.on("user.getUserinfo", call -> {
            JSONObject user = server.find("users", "user_id", call.get("user_id"));
            if (user == null) return StubServer.fail("用户不存在");
            return StubServer.ok("userinfo", Me.profile(server, withoutPassword(user)));
        });

        server.on("point.point_coin", call -> {
            JSONObject user = server.find("users", "user_id", call.get("user_id"));
            if (user == null) return StubServer.fail("用户不存在");
            user.put("points", user.getIntValue("points") + 1);
            return StubServer.ok("points", 1); // the points earned, as the sign-in's message tells them
        });
    }

    private static JSONObject withoutPassword(JSONObject user) {
        JSONObject userinfo = new JSONObject(new HashMap<>(user));
        userinfo.remove("password");
        return userinfo;
    }
}
