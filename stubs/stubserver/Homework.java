// Stub server (see StubServer): a course's homework, the users' submissions and their comments, and
// the course's achievement files.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class Homework {
    static void register(final StubServer server) {
        server.on("train.getCourseHomework", call -> StubServer.ok("room_homework",
                StubServer.page(CourseTasks.rows(server, "room_homework", call, "room_id", "course_id"), call.pageNumber())));

        server.on("train.getCourseUserHomework", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject row : CourseTasks.rows(server, "user_homework", call, "room_homework_id")) rows.add(submission(server, row));
            return StubServer.ok("user_homework", StubServer.page(rows, call.pageNumber()));
        });

        server.on("train.getUserHomeworkById", call -> {
            JSONObject row = server.find("user_homework", "user_homework_id", call.get("user_homework_id"));
            if (row == null) return StubServer.fail("作业不存在");
            return StubServer.ok("user_homework", submission(server, row), "file", row.getJSONArray("file"));
        });

        server.on("train.saveUserHomework", call -> {
            JSONObject row = saved(call, "user_homework_id");
            row.put("file", JSON.parseArray(call.get("file")));
            row.put("state", "00A");
            server.table("user_homework").add(0, row);
            return StubServer.ok("user_homework_id", row.getString("user_homework_id"));
        });

        // The list screen reads the comments under "user_homework".
        server.on("train.getCourseUserHomeworkComment", call ->
                StubServer.ok("user_homework", CourseTasks.list(server, "user_homework_comments", call, "user_homework_id")));

        server.on("train.saveUserHomeworkComment", call -> {
            server.table("user_homework_comments").add(0, saved(call, "user_homework_comment_id"));
            return StubServer.ok();
        });

        server.on("train.getCourseFile", call -> StubServer.ok("file", CourseTasks.list(server, "room_files", call, "room_id", "course_id")));

        server.on("train.saveUpload", call -> {
            JSONObject row = saved(call, "room_file_id");
            row.put("state", "00A");
            server.table("room_files").add(0, row);
            return StubServer.ok();
        });
    }

    /** A new row of the fields sent, with its id and time. */
    private static JSONObject saved(StubServer.Call call, String idKey) {
        JSONObject row = new JSONObject(new HashMap<>(call.content));
        row.put(idKey, StubServer.id());
        row.put("create_time", StubServer.now());
        return row;
    }


    /** A submission with its author and the count of its comments. */
    private static JSONObject submission(StubServer server, JSONObject row) {
        JSONObject copy = Talks.withUser(server, row);
        int marks = 0;
        for (Object c : server.table("user_homework_comments")) {
            if (row.getString("user_homework_id").equals(((JSONObject) c).getString("user_homework_id"))) marks++;
        }
        copy.put("mark_count", marks);
        return copy;
    }
}
