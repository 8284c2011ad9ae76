// Stub server (see StubServer): the user's own page and settings (points, signing in once a day,
// profile and password changes), friends, follows and fans, and the user's files.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Me {
    private static final String FOLLOW = "00A", UNFOLLOW = "00B", SHARED = "00B";

    static void register(final StubServer server) {
        server.on("user.getPoints", call -> {
            JSONObject user = server.find("users", "user_id", call.get("user_id"));
            if (user == null) return StubServer.fail("用户不存在");
            JSONObject userinfo = new JSONObject();
            userinfo.put("user_id", user.getString("user_id"));
            userinfo.put("points", user.getIntValue("points"));
            return StubServer.ok("userinfo", userinfo);
        });

        // Once a day; days counts the days signed in a row up to today, and every fifth day has
        // its own message.
        server.on("userDynamic.userSign", call -> {
            String userId = call.get("user_id");
            if (signed(server, userId, LocalDate.now())) return StubServer.fail("今日已签到");
            JSONObject sign = new JSONObject();
            sign.put("user_id", userId);
            sign.put("sign_date", LocalDate.now().toString());
            server.table("user_signs").add(sign);
            int days = 0;
            while (signed(server, userId, LocalDate.now().minusDays(days))) days++;
            Map<String, Object> answer = StubServer.ok("days", String.valueOf(days), "SIGN", "签到成功，已连续签到" + days + "天");
            if (days % 5 == 0) answer.put("SIGN" + days, "连续签到" + days + "天，额外奖励");
            return answer;
        });

        // The fields sent, but not the id or the password, replace the user's.
        server.on("user.updateUser", call -> {
            JSONObject user = server.find("users", "user_id", call.get("user_id"));
            if (user == null) return StubServer.fail("用户不存在");
            for (String key : call.content.keySet()) {
                if (!key.equals("user_id") && !key.equals("password")) user.put(key, call.content.get(key));
            }
            return StubServer.ok();
        });

        server.on("user.editPassword", call -> {
            JSONObject user = server.find("users", "user_id", call.get("user_id"));
            if (user == null) return StubServer.fail("用户不存在");
            if (!user.getString("password").equals(call.get("old_password"))) return StubServer.fail("原密码错误");
            user.put("password", call.get("new_password"));
            return StubServer.ok();
        });

        server.on("user.getUserRelation", call -> StubServer.ok(
                "is_friend", String.valueOf(friendsOf(server, call.get("user_id")).contains(call.get("other_id"))),
                "is_follow", String.valueOf(follows(server, call.get("user_id"), call.get("other_id")) != null)));

        // "00A" sends a friend apply with its words; "00B" ends the friendship.
        server.on("user.updateUserFriend", call -> {
            String userId = call.get("user_id"), otherId = call.get("other_id");
            if (server.find("users", "user_id", otherId) == null) return StubServer.fail("用户不存在");
            if (FOLLOW.equals(call.get("state"))) {
                if (friendsOf(server, userId).contains(otherId)) return StubServer.fail("你们已经是好友");
                JSONObject apply = new JSONObject();
                apply.put("friend_apply_id", StubServer.id());
                apply.put("user_id", userId);
                apply.put("to_user_id", otherId);
                apply.put("apply_content", call.get("content"));
                apply.put("apply_state", "00B");
                apply.put("create_time", StubServer.now());
                server.table("friend_applies").add(apply);
            } else {
                server.table("friends").removeIf(row -> {
                    JSONObject friend = (JSONObject) row;
                    return userId.equals(friend.getString("user_id")) && otherId.equals(friend.getString("friend_id"))
                            || otherId.equals(friend.getString("user_id")) && userId.equals(friend.getString("friend_id"));
                });
            }
            return StubServer.ok();
        });

        server.on("user.followUser", call -> {
            String userId = call.get("user_id"), otherId = call.get("other_id");
            if (server.find("users", "user_id", otherId) == null) return StubServer.fail("用户不存在");
            JSONObject follow = follows(server, userId, otherId);
            if (FOLLOW.equals(call.get("state"))) {
                if (userId.equals(otherId)) return StubServer.fail("不能关注自己");
                if (follow != null) return StubServer.fail("已关注");
                follow = new JSONObject();
                follow.put("user_id", userId);
                follow.put("other_id", otherId);
                server.table("follows").add(follow);
                Messages.event(server, userId, "关注了<b>" + server.find("users", "user_id", otherId).getString("user_name") + "</b>");
            } else if (UNFOLLOW.equals(call.get("state"))) {
                if (follow == null) return StubServer.fail("未关注");
                server.table("follows").remove(follow);
            }
            return StubServer.ok();
        });

        // Whom user_id follows; is_follow tells whether the viewer (other_id, or user_id itself) follows each.
        server.on("user.getUserFollow", call -> {
            List<String> ids = new ArrayList<>();
            for (Object row : server.table("follows")) {
                if (call.get("user_id").equals(((JSONObject) row).getString("user_id"))) ids.add(((JSONObject) row).getString("other_id"));
            }
            return StubServer.ok("follows", people(server, ids, viewer(call)));
        });

        // Who follows user_id; is_follow tells whether the viewer (other_id) follows each back.
        server.on("user.getUserFans", call -> {
            List<String> ids = new ArrayList<>();
            for (Object row : server.table("follows")) {
                if (call.get("user_id").equals(((JSONObject) row).getString("other_id"))) ids.add(((JSONObject) row).getString("user_id"));
            }
            return StubServer.ok("fans", people(server, ids, viewer(call)));
        });

        server.on("message.getUserFriend", call -> StubServer.ok("friends",
                people(server, new ArrayList<>(friendsOf(server, call.get("user_id"))), null)));

        // A user's files, newest first; with a state sent (another user's list) only the shared ones.
        server.on("user.getUserFile", call -> {
            List<Object> files = new ArrayList<>();
            for (Object row : server.table("user_files")) {
                JSONObject file = (JSONObject) row;
                if (!file.getString("user_id").equals(call.get("user_id"))) continue;
                if (!call.get("state").isEmpty() && !SHARED.equals(file.getString("state"))) continue;
                JSONObject shown = new JSONObject(new HashMap<>(file));
                shown.put("url", file.getString("url").replace("{base}", server.baseUrl()));
                files.add(0, shown);
            }
            return StubServer.ok("files", StubServer.page(files, call.pageNumber()));
        });

        server.on("user.shareUserFile", call -> {
            JSONObject file = server.find("user_files", "user_file_id", call.get("user_file_id"));
            if (file == null) return StubServer.fail("文件不存在");
            file.put("state", call.get("state"));
            return StubServer.ok();
        });
    }

    /** A user's info as user.getUserinfo shows it: sex as a word, with the counts and rank of the user's page. */
    static JSONObject profile(StubServer server, JSONObject userinfo) {
        String id = userinfo.getString("user_id");
        String sex = userinfo.getString("sex");
        userinfo.put("sex", "1".equals(sex) ? "男" : "0".equals(sex) ? "女" : sex);
        userinfo.put("head_img_url", Talks.picture(server, userinfo.getString("head_img_url")));
        userinfo.put("friends", String.valueOf(friendsOf(server, id).size()));
        int shared = 0, above = 0;
        for (Object row : server.table("user_files")) {
            JSONObject file = (JSONObject) row;
            if (id.equals(file.getString("user_id")) && SHARED.equals(file.getString("state"))) shared++;
        }
        for (Object row : server.table("users")) {
            if (((JSONObject) row).getIntValue("points") > userinfo.getIntValue("points")) above++;
        }
        userinfo.put("files_fx", String.valueOf(shared));
        userinfo.put("rooms", String.valueOf(CourseTasks.count(server, "room_users", "user_id", id)));
        userinfo.put("points_sort", String.valueOf(above + 1));
        userinfo.put("is_sign", String.valueOf(signed(server, id, LocalDate.now())));
        return userinfo;
    }

    /** Friendships are rows of the friends table, either way round. */
    static Set<String> friendsOf(StubServer server, String userId) {
        Set<String> ids = new LinkedHashSet<>();
        for (Object row : server.table("friends")) {
            JSONObject friend = (JSONObject) row;
            if (userId.equals(friend.getString("user_id"))) ids.add(friend.getString("friend_id"));
            if (userId.equals(friend.getString("friend_id"))) ids.add(friend.getString("user_id"));
        }
        return ids;
    }

    private static JSONObject follows(StubServer server, String userId, String otherId) {
        for (Object row : server.table("follows")) {
            JSONObject follow = (JSONObject) row;
            if (userId.equals(follow.getString("user_id")) && otherId.equals(follow.getString("other_id"))) return follow;
        }
        return null;
    }

    private static boolean signed(StubServer server, String userId, LocalDate day) {
        for (Object row : server.table("user_signs")) {
            JSONObject sign = (JSONObject) row;
            if (userId.equals(sign.getString("user_id")) && day.toString().equals(sign.getString("sign_date"))) return true;
        }
        return false;
    }

    private static String viewer(StubServer.Call call) {
        return call.get("other_id").isEmpty() ? call.get("user_id") : call.get("other_id");
    }

    /** The users as lists show them; with a viewer, whether the viewer follows each. */
    private static JSONArray people(StubServer server, List<String> ids, String viewer) {
        JSONArray rows = new JSONArray();
        for (String id : ids) {
            JSONObject row = new JSONObject();
            row.put("user_id", id);
            row = Talks.withUser(server, row);
            if (viewer != null) row.put("is_follow", String.valueOf(follows(server, viewer, id) != null));
            rows.add(row);
        }
        return rows;
    }
}
