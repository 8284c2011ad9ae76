// Stub server (see StubServer): talk posts (says) with their replies, upvotes and forwards, and news.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

class Talks {
    static void register(final StubServer server) {
        // The says of other_id, or all of them; newest first. mapList holds each forward's chain:
        // the says it forwards, down to the original.
        server.on("userDynamic.getMySay", call -> {
            String other = call.get("other_id");
            List<Object> says = new ArrayList<>();
            for (Object row : server.table("says")) {
                if (other.isEmpty() || other.equals(((JSONObject) row).getString("user_id"))) says.add(row);
            }
            Collections.reverse(says);
            JSONArray objList = new JSONArray();
            JSONArray mapList = new JSONArray();
            for (Object row : StubServer.page(says, call.pageNumber())) {
                JSONObject say = (JSONObject) row;
                objList.add(view(server, say, call.userId));
                if (!"ZF".equals(say.getString("create_type"))) continue;
                JSONArray chain = new JSONArray();
                for (JSONObject s = server.find("says", "user_say_id", say.getString("object_id")); s != null;
                     s = "ZF".equals(s.getString("create_type")) ? server.find("says", "user_say_id", s.getString("object_id")) : null) {
                    chain.add(view(server, s, call.userId));
                }
                JSONObject entry = new JSONObject();
                entry.put("user_say_id", say.getString("user_say_id"));
                entry.put("content", chain);
                mapList.add(entry);
            }
            return StubServer.ok("objList", objList, "mapList", mapList);
        });

        server.on("userDynamic.getMySayDetail", call -> {
            JSONObject say = server.find("says", "user_say_id", call.get("object_id"));
            if (say == null) return StubServer.fail("说说不存在");
            JSONArray replies = new JSONArray();
            for (Object row : server.table("say_replies")) {
                JSONObject reply = (JSONObject) row;
                if (reply.getString("object_id").equals(say.getString("user_say_id"))) replies.add(withUser(server, reply));
            }
            JSONObject userSay = view(server, say, call.userId);
            return StubServer.ok("objList", replies, "userSay", userSay, "upvote_id", userSay.getString("upvote_id"));
        });

        server.on("userDynamic.saveMySay", call -> {
            JSONObject say = new JSONObject();
            say.put("user_say_id", StubServer.id());
            say.put("user_id", call.userId);
            say.put("content", call.get("content"));
            say.put("content_file", call.get("content_file"));
            say.put("create_time", StubServer.now());
            String objectId = call.get("object_id");
            if (objectId.isEmpty()) {
                say.put("create_type", "YC");
                Messages.event(server, call.userId, "发表了说说：" + call.get("content"));
            } else {
                JSONObject forwarded = server.find("says", "user_say_id", objectId);
                if (forwarded == null) return StubServer.fail("原帖已删除");
                say.put("create_type", "ZF");
                say.put("object_id", objectId);
                say.put("object_type", "ZSAY");
                say.put("s_object_id", "ZF".equals(forwarded.getString("create_type")) ? forwarded.getString("s_object_id") : objectId);
            }
            server.table("says").add(say);
            return StubServer.ok();
        });

        server.on("userDynamic.replySay", call -> {
            if (server.find("says", "user_say_id", call.get("object_id")) == null) return StubServer.fail("说说不存在");
            JSONObject reply = new JSONObject();
            reply.put("say_reply_id", StubServer.id());
            reply.put("object_id", call.get("object_id"));
            reply.put("user_id", call.userId);
            reply.put("content", call.get("content"));
            reply.put("create_time", StubServer.now());
            server.table("say_replies").add(reply);
            return StubServer.ok();
        });

        // Counted once per user.
        server.on("userDynamic.sayPraise", call -> {
            JSONObject say = server.find("says", "user_say_id", call.get("object_id"));
            if (say == null) return StubServer.fail("说说不存在");
            if (upvoteOf(server, say, call.userId) != null) return StubServer.fail("您已对该条说说点赞!");
            JSONObject upvote = new JSONObject();
            upvote.put("upvote_id", StubServer.id());
            upvote.put("object_id", say.getString("user_say_id"));
            upvote.put("user_id", call.userId);
            server.table("say_upvotes").add(upvote);
            return StubServer.ok("upvote_id", upvote.getString("upvote_id"));
        });

        // The reply's writer or the say's writer may delete it.
        server.on("userDynamic.delUserSayReply", call -> {
            JSONObject reply = server.find("say_replies", "say_reply_id", call.get("sayReplyId"));
            if (reply == null) return StubServer.fail("评论不存在");
            JSONObject say = server.find("says", "user_say_id", reply.getString("object_id"));
            if (!reply.getString("user_id").equals(call.userId) && (say == null || !say.getString("user_id").equals(call.userId))) {
                return StubServer.fail("无权删除该评论");
            }
            server.table("say_replies").remove(reply);
            return StubServer.ok();
        });

        server.on("userDynamic.getMyNews", call -> {
            JSONObject noticePage = new JSONObject();
            noticePage.put("list", StubServer.page(server.table("news"), call.pageNumber()));
            noticePage.put("pageNumber", call.pageNumber());
            noticePage.put("totalRow", server.table("news").size());
            return StubServer.ok("noticePage", noticePage);
        });
    }

    /** A say as the lists show it: its writer, its counts and the caller's upvote. */
    private static JSONObject view(StubServer server, JSONObject say, String userId) {
        JSONObject row = withUser(server, say);
        String id = say.getString("user_say_id");
        row.put("up_count", String.valueOf(CourseTasks.count(server, "say_upvotes", "object_id", id)));
        row.put("comment_count", String.valueOf(CourseTasks.count(server, "say_replies", "object_id", id)));
        row.put("forward_count", String.valueOf(CourseTasks.count(server, "says", "object_id", id)));
        JSONObject upvote = upvoteOf(server, say, userId);
        if (upvote != null) row.put("upvote_id", upvote.getString("upvote_id"));
        return row;
    }

    static JSONObject withUser(StubServer server, JSONObject row) {
        JSONObject out = new JSONObject(new HashMap<>(row));
        JSONObject user = server.find("users", "user_id", row.getString("user_id"));
        if (user != null) {
            for (String key : new String[]{"user_name", "school_name"}) out.put(key, user.getString(key));
            out.put("head_img_url", picture(server, user.getString("head_img_url")));
        }
        return out;
    }

    /** A user's picture as the answers give it: a stored key (a changed picture) as its address among the files. */
    static String picture(StubServer server, String key) {
        if (key == null || key.isEmpty() || key.startsWith("http")) return key;
        return server.data.getJSONObject("const").getString("qiniu.url.news").replace("{base}", server.baseUrl()) + key;
    }

    private static JSONObject upvoteOf(StubServer server, JSONObject say, String userId) {
        for (Object row : server.table("say_upvotes")) {
            JSONObject upvote = (JSONObject) row;
            if (upvote.getString("object_id").equals(say.getString("user_say_id")) && upvote.getString("user_id").equals(userId)) return upvote;
        }
        return null;
    }
}
