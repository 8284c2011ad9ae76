// Stub server (see StubServer): notices by type and their read marks, private letters, friend applies
// (an agreed one makes friends: the "friends" table, one user_id/friend_id row each way), and the
// events of the user's fans and follows ("follows": user_id follows other_id), which posting a say and
// following someone make.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Messages {
    /** MessageListActivity takes a page of fewer than 15 notices for the last one. */
    private static final int NOTICE_PAGE_SIZE = 15;

    static void register(final StubServer server) {
        // The newest notice of each type; of kcf and ztf, the newest of each room.
        server.on("notice.getNotice", call -> {
            Map<String, JSONObject> newest = new LinkedHashMap<>();
            for (JSONObject notice : newestFirst(server, "notices")) {
                newest.putIfAbsent(notice.getString("type") + "/" + notice.getString("room_id"), notice);
            }
            JSONArray kcf = new JSONArray();
            JSONArray ztf = new JSONArray();
            JSONObject fzw = new JSONObject();
            JSONObject yxsq = new JSONObject();
            for (JSONObject notice : newest.values()) {
                switch (notice.getString("type")) {
                    case "fzw": fzw = notice; break;
                    case "yxsq": yxsq = notice; break;
                    case "kcf": kcf.add(notice); break;
                    case "ztf": ztf.add(notice); break;
                }
            }
            return StubServer.ok("fzw", fzw, "yxsq", yxsq, "kcf", kcf, "ztf", ztf);
        });

        server.on("notice.getNoticeByType", call -> {
            List<JSONObject> notices = new ArrayList<>();
            for (JSONObject notice : newestFirst(server, "notices")) {
                if (!notice.getString("type").equals(call.get("type"))) continue;
                if (!call.get("room_id").isEmpty() && !call.get("room_id").equals(notice.getString("room_id"))) continue;
                JSONObject row = new JSONObject(new HashMap<>(notice));
                row.put("isView", read(server, call.userId, notice.getString("notice_id")) ? "1" : "0");
                notices.add(row);
            }
            return StubServer.ok("list", StubServer.page(notices, call.pageNumber(), NOTICE_PAGE_SIZE));
        });

        server.on("notice.saveUserNotice", call -> {
            String noticeId = call.get("notice_id");
            if (server.find("notices", "notice_id", noticeId) == null) return StubServer.fail("通知不存在");
            if (!read(server, call.userId, noticeId)) {
                JSONObject mark = new JSONObject();
                mark.put("user_id", call.userId);
                mark.put("notice_id", noticeId);
                server.table("notice_reads").add(mark);
            }
            return StubServer.ok();
        });

        // One row a contact: the newest letter between the two, and how many of the contact's the user hasn't read.
        server.on("userDynamic.getMyUnRead", call -> {
            Map<String, JSONObject> conversations = new LinkedHashMap<>();
            for (JSONObject letter : newestFirst(server, "letters")) {
                String contact = contactOf(letter, call.userId);
                if (contact == null) continue;
                JSONObject row = conversations.get(contact);
                if (row == null) {
                    row = letterView(server, letter);
                    row.put("contact_id", contact);
                    row.put("unread_num", 0);
                    conversations.put(contact, row);
                }
                if (contact.equals(letter.getString("user_id")) && "0".equals(letter.getString("is_read"))) {
                    row.put("unread_num", row.getIntValue("unread_num") + 1);
                }
            }
            JSONObject msgPage = new JSONObject();
            msgPage.put("list", StubServer.page(new ArrayList<>(conversations.values()), call.pageNumber()));
            return StubServer.ok("msgPage", msgPage);
        });

        // The letters between the user and the contact, oldest first; the contact's are then read.
        server.on("userDynamic.getMyUnReadDetail", call -> {
            JSONArray letters = new JSONArray();
            for (JSONObject letter : between(server, call.userId, call.get("contact_id"))) {
                if (letter.getString("to_user_id").equals(call.userId)) letter.put("is_read", "1");
                letters.add(letterView(server, letter));
            }
            Collections.reverse(letters);
            return StubServer.ok("msgSessionPage", letters);
        });

        server.on("userDynamic.deleteMyUnRead", call -> {
            server.table("letters").removeAll(between(server, call.userId, call.get("contact_id")));
            return StubServer.ok();
        });

        server.on("user.sendPrivateLetter", call -> {
            if (server.find("users", "user_id", call.get("to_user_id")) == null) return StubServer.fail("用户不存在");
            JSONObject letter = new JSONObject();
            letter.put("letter_id", StubServer.id());
            letter.put("user_id", call.userId);
            letter.put("to_user_id", call.get("to_user_id"));
            letter.put("content", call.get("content"));
            letter.put("create_time", StubServer.now());
            letter.put("is_read", "0");
            server.table("letters").add(letter);
            return StubServer.ok();
        });

        // The applies made to the user, newest first, with the applicant's name and picture.
        server.on("userDynamic.getFrdApply", call -> {
            List<JSONObject> applies = new ArrayList<>();
            for (JSONObject apply : newestFirst(server, "friend_applies")) {
                if (apply.getString("to_user_id").equals(call.userId)) applies.add(Talks.withUser(server, apply));
            }
            JSONObject frdApplyPage = new JSONObject();
            frdApplyPage.put("list", StubServer.page(applies, call.pageNumber()));
            return StubServer.ok("frdApplyPage", frdApplyPage);
        });

        server.on("userDynamic.agreeFrdApply", call -> {
            JSONObject apply = applyTo(server, call);
            if (apply == null) return StubServer.fail("申请不存在");
            apply.put("apply_state", "00A");
            String applicant = apply.getString("user_id");
            if (!friends(server, call.userId, applicant)) {
                server.table("friends").add(friend(call.userId, applicant));
                server.table("friends").add(friend(applicant, call.userId));
            }
            return StubServer.ok();
        });

        server.on("userDynamic.refuseFrdApply", call -> {
            JSONObject apply = applyTo(server, call);
            if (apply == null) return StubServer.fail("申请不存在");
            apply.put("apply_state", "00X");
            return StubServer.ok();
        });

        // The one apply sent, or without object_id all of the user's.
        server.on("userDynamic.clearFrdApply", call -> {
            List<JSONObject> cleared = new ArrayList<>();
            for (JSONObject apply : CourseTasks.rows(server, "friend_applies")) {
                if (apply.getString("to_user_id").equals(call.userId)
                        && (call.get("object_id").isEmpty() || call.get("object_id").equals(apply.getString("friend_apply_id")))) cleared.add(apply);
            }
            server.table("friend_applies").removeAll(cleared);
            return StubServer.ok();
        });

        // The events of the user's fans and of those the user follows, newest first.
        server.on("userDynamic.getEvt", call -> {
            List<String> people = new ArrayList<>();
            for (JSONObject follow : CourseTasks.rows(server, "follows")) {
                if (follow.getString("user_id").equals(call.userId)) people.add(follow.getString("other_id"));
                if (follow.getString("other_id").equals(call.userId)) people.add(follow.getString("user_id"));
            }
            List<JSONObject> events = new ArrayList<>();
            for (JSONObject event : newestFirst(server, "user_events")) {
                if (people.contains(event.getString("user_id"))) events.add(Talks.withUser(server, event));
            }
            JSONObject evtPage = new JSONObject();
            evtPage.put("list", StubServer.page(events, call.pageNumber()));
            return StubServer.ok("evtPage", evtPage);
        });

        server.on("userDynamic.deleteEvt", call -> {
            JSONObject event = server.find("user_events", "user_event_id", call.get("object_id"));
            if (event == null) return StubServer.fail("动态不存在");
            server.table("user_events").remove(event);
            return StubServer.ok();
        });
    }

    /** The table's rows, newest first; of one second, the one made last first. */
    private static List<JSONObject> newestFirst(StubServer server, String table) {
        List<JSONObject> rows = CourseTasks.rows(server, table);
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((JSONObject row) -> row.getString("create_time")).reversed());
        return rows;
    }

    /** An event of the user's (a say posted, someone followed), which the user's fans and follows see. */
    static void event(StubServer server, String userId, String content) {
        JSONObject event = new JSONObject();
        event.put("user_event_id", StubServer.id());
        event.put("user_id", userId);
        event.put("content", content);
        event.put("create_time", StubServer.now());
        server.table("user_events").add(event);
    }

    private static boolean read(StubServer server, String userId, String noticeId) {
        return !CourseTasks.rows(server, "notice_reads", "user_id", userId, "notice_id", noticeId).isEmpty();
    }

    /** The other one of a letter the user sent or got, else null. */
    private static String contactOf(JSONObject letter, String userId) {
        if (letter.getString("user_id").equals(userId)) return letter.getString("to_user_id");
        return letter.getString("to_user_id").equals(userId) ? letter.getString("user_id") : null;
    }

    /** The letters between the two, newest first. */
    private static List<JSONObject> between(StubServer server, String userId, String contactId) {
        List<JSONObject> letters = new ArrayList<>();
        for (JSONObject letter : newestFirst(server, "letters")) {
            if (contactId.equals(contactOf(letter, userId))) letters.add(letter);
        }
        return letters;
    }

    /** A letter with its sender (from_user_id, user_name, head_img_url) and receiver (to_user_id, user_name2, head_img_url2). */
    private static JSONObject letterView(StubServer server, JSONObject letter) {
        JSONObject row = Talks.withUser(server, letter);
        row.put("from_user_id", letter.getString("user_id"));
        JSONObject to = server.find("users", "user_id", letter.getString("to_user_id"));
        row.put("user_name2", to == null ? "" : to.getString("user_name"));
        row.put("head_img_url2", to == null ? "" : Talks.picture(server, to.getString("head_img_url")));
        return row;
    }

    /** The apply (object_id) made to the user. */
    private static JSONObject applyTo(StubServer server, StubServer.Call call) {
        JSONObject apply = server.find("friend_applies", "friend_apply_id", call.get("object_id"));
        return apply != null && apply.getString("to_user_id").equals(call.userId) ? apply : null;
    }

    private static boolean friends(StubServer server, String userId, String friendId) {
        for (JSONObject row : CourseTasks.rows(server, "friends")) {
            if (row.getString("user_id").equals(userId) && row.getString("friend_id").equals(friendId)) return true;
        }
        return false;
    }

    private static JSONObject friend(String userId, String friendId) {
        JSONObject row = new JSONObject();
        row.put("user_id", userId);
        row.put("friend_id", friendId);
        return row;
    }
}
