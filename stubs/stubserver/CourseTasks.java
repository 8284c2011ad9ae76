// Stub server (see StubServer): a course's tasks in a room — discussions with their replies and
// upvotes, comments (degrees) with their grade, and questions with their answers.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CourseTasks {
    /** The names of the grades AddCommentActivity sends, "2" to "5". */
    static final String[] LEVEL_NAMES = {"", "", "不满意", "一般", "满意", "非常满意"};

    static void register(final StubServer server) {
        server.on("train.getCourseDiscuss", call -> {
            boolean all = "1".equals(call.get("is_all"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : rows(server, "train_discuss")) {
                if (!sent(call, d, "room_id", "course_id") || !all && !sent(call, d, "user_id")) continue;
                JSONObject row = Talks.withUser(server, d);
                String id = d.getString("train_discuss_id");
                row.put("up_count", upvotes(server, id, null));
                row.put("comment_count", count(server, "train_discuss_reply", "discuss_id", id));
                row.put("is_upvote", upvotes(server, id, call.userId) > 0 ? "1" : "0");
                rows.add(row);
            }
            return StubServer.ok("discuss", StubServer.page(rows, call.pageNumber()));
        });

        server.on("train.saveDiscuss", call -> {
            JSONObject row = save(server, "train_discuss", "train_discuss_id", call, "room_id", "course_id", "user_id", "content");
            return StubServer.ok("discuss_id", row.getString("train_discuss_id"));
        });

        server.on("train.getCourseDiscussReply", call ->
                StubServer.ok("discuss_reply", list(server, "train_discuss_reply", call, "discuss_id")));

        server.on("train.saveDiscussReply", call -> {
            save(server, "train_discuss_reply", "discuss_reply_id", call, "discuss_id", "user_id", "content");
            return StubServer.ok();
        });

        server.on("train.saveUpvote", call -> {
            for (JSONObject u : rows(server, "train_upvote")) {
                if (sent(call, u, "object_id", "type", "user_id")) return StubServer.fail("只能点赞一次");
            }
            save(server, "train_upvote", "upvote_id", call, "object_id", "type", "user_id");
            return StubServer.ok("up_count", upvotes(server, call.get("object_id"), null));
        });

        server.on("train.getCourseDegree", call -> {
            List<JSONObject> rows = new ArrayList<>();
            Set<String> users = new HashSet<>();
            int satisfied = 0;
            for (JSONObject d : rows(server, "train_degree")) {
                if (!sent(call, d, "room_id", "course_id")) continue;
                JSONObject row = Talks.withUser(server, d);
                int level = d.getIntValue("level");
                row.put("comment_level_name", level >= 2 && level < LEVEL_NAMES.length ? LEVEL_NAMES[level] : "");
                rows.add(row);
                users.add(d.getString("user_id"));
                if (level >= 4) satisfied++;
            }
            int percent = rows.isEmpty() ? 0 : Math.round(100f * satisfied / rows.size());
            return StubServer.ok("degree", StubServer.page(rows, call.pageNumber()), "total", users.size(), "percent", percent);
        });

        server.on("train.saveDegree", call -> {
            save(server, "train_degree", "degree_id", call, "room_id", "course_id", "user_id", "level", "content");
            return StubServer.ok();
        });

        server.on("train.getCourseQuestion", call -> {
            String answered = call.get("is_answer");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject q : rows(server, "train_question")) {
                int answers = count(server, "train_answer", "question_id", q.getString("course_question_id"));
                if (!sent(call, q, "room_id", "course_id", "user_id")
                        || "1".equals(answered) && answers == 0 || "0".equals(answered) && answers > 0) continue;
                JSONObject row = Talks.withUser(server, q);
                row.put("answer_count", answers);
                rows.add(row);
            }
            return StubServer.ok("question", StubServer.page(rows, call.pageNumber()));
        });

        server.on("train.saveQuestion", call -> {
            JSONObject row = save(server, "train_question", "course_question_id", call, "room_id", "course_id", "user_id", "content");
            // The asker's team in the room, which the answer button of AnswerListActivity reads.
            for (JSONObject member : rows(server, "train_team_user")) {
                if (sent(call, member, "room_id", "user_id")) row.put("team_id", member.getString("team_id"));
            }
            return StubServer.ok("question_id", row.getString("course_question_id"));
        });

        server.on("train.getCourseQuestionAnswer", call ->
                StubServer.ok("answer", list(server, "train_answer", call, "question_id")));

        server.on("train.saveAnswer", call -> {
            save(server, "train_answer", "answer_id", call, "question_id", "course_id", "user_id", "content");
            return StubServer.ok();
        });
    }

    /** The table's rows whose fields hold the given values (key, value, key, value...); with none given, all. */
    static List<JSONObject> rows(StubServer server, String table, String... keyValues) {
        List<JSONObject> rows = new ArrayList<>();
        next:
        for (Object row : server.table(table)) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                if (keyValues[i + 1] == null || !keyValues[i + 1].equals(((JSONObject) row).getString(keyValues[i]))) continue next;
            }
            rows.add((JSONObject) row);
        }
        return rows;
    }

    /** Whether the row holds each of these fields as the call sent it; a field not sent or empty matches all. */
    static boolean sent(StubServer.Call call, JSONObject row, String... keys) {
        for (String key : keys) {
            String value = call.get(key);
            if (!value.isEmpty() && !value.equals(row.getString(key))) return false;
        }
        return true;
    }

    /** The table's rows that match the sent fields; a field not sent or empty matches all. */
    static List<JSONObject> rows(StubServer server, String table, StubServer.Call call, String... keys) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : rows(server, table)) if (sent(call, row, keys)) rows.add(row);
        return rows;
    }

    /** A page of the table's rows that match the sent fields, each with its writer's name and picture. */
    static List<Object> list(StubServer server, String table, StubServer.Call call, String... keys) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : rows(server, table, call, keys)) rows.add(Talks.withUser(server, row));
        return StubServer.page(rows, call.pageNumber());
    }

    /** Adds a row of the sent fields, with a new id and the time, first in the table (lists are newest first). */
    static JSONObject save(StubServer server, String table, String idKey, StubServer.Call call, String... keys) {
        JSONObject row = new JSONObject();
        row.put(idKey, StubServer.id());
        for (String key : keys) row.put(key, call.get(key));
        row.put("create_time", StubServer.now());
        server.table(table).add(0, row);
        return row;
    }

    static int count(StubServer server, String table, String key, String value) {
        return rows(server, table, key, value).size();
    }

    /** Upvotes of a discussion, or only the given user's. */
    static int upvotes(StubServer server, String objectId, String userId) {
        int n = 0;
        for (JSONObject u : rows(server, "train_upvote")) {
            if (objectId.equals(u.getString("object_id")) && "discuss".equals(u.getString("type"))
                    && (userId == null || userId.equals(u.getString("user_id")))) n++;
        }
        return n;
    }
}
