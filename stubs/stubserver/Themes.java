// Stub server (see StubServer): a room's themes (topics) for research — each theme's steps by study
// category (ZJYL guidance, YTSJ practice, CGJJ results, PJZJ grading) with their state from their
// dates, the steps' files, discussions with replies (upvotes are CourseTasks' train.saveUpvote),
// grades with remarks, uploads and their deletion, and a resource's page.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each handler works on the server's tables (theme_topics, theme_steps, theme_files,
 * theme_discuss, theme_discuss_reply, theme_comments) and writes through CourseTasks.save. The
 * topic list adds the caller's score and completion from theme_topic_user, and marks a row as
 * ongoing when now lies between its start and end times. That test compares strings, so it holds
 * only while StubServer.now and the rows share one sortable format. Steps get their category name
 * and, by category, their files, their file count or their grading. Grading counts distinct
 * graders and rounds the share of level-4-or-above grades to a percent: 2 of 3 gives 67, and none
 * gives 0. Each list is paged, with totalRow counting all matching rows.
 */
class Themes {
    private static final Map<String, String> CATEGORY_NAMES = new HashMap<>();

    static {
        CATEGORY_NAMES.put("ZJYL", "专家引领");
        CATEGORY_NAMES.put("YTSJ", "研讨实践");
        CATEGORY_NAMES.put("CGJJ", "成果交流");
        CATEGORY_NAMES.put("PJZJ", "评价总结");
    }

    static void register(final StubServer server) {
        server.on("workRoom.getUserRoomTopic", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject t : CourseTasks.rows(server, "theme_topics")) {
                if (!CourseTasks.sent(call, t, "room_id")) continue;
                JSONObject row = new JSONObject(new HashMap<>(t));
                row.put("userscore", "0");
                row.put("is_comp", "");
                for (JSONObject u : CourseTasks.rows(server, "theme_topic_user")) {
                    if (t.getString("train_topic_id").equals(u.getString("train_topic_id")) && CourseTasks.sent(call, u, "user_id")) {
                        row.put("userscore", u.getString("userscore"));
                        row.put("is_comp", u.getString("is_comp"));
                    }
                }
                row.put("ising", ongoing(t) ? "1" : "0");
                rows.add(row);
            }
            return StubServer.ok("topic", pageOf(rows, call.pageNumber(), StubServer.PAGE_SIZE));
        });

        server.on("theme.getThemeDetail", call -> {
            JSONObject theme = server.find("theme_topics", "train_topic_id", call.get("object_id"));
            return theme == null ? StubServer.fail("主题不存在") : StubServer.ok("theme", theme);
        });

        server.on("theme.getThemeStep", call -> {
            JSONObject theme = server.find("theme_topics", "train_topic_id", call.get("object_id"));
            if (theme == null) return StubServer.fail("主题不存在");
            List<JSONObject> steps = new ArrayList<>();
            for (JSONObject s : CourseTasks.rows(server, "theme_steps")) {
                if (!theme.getString("train_topic_id").equals(s.getString("train_topic_id"))) continue;
                JSONObject step = new JSONObject(new HashMap<>(s));
                String id = s.getString("train_topic_step_id");
                String cat = s.getString("study_cat");
                step.put("study_cat_name", CATEGORY_NAMES.get(cat));
                step.put("step_state", ongoing(s) ? "1" : "0");
                if ("ZJYL".equals(cat)) step.put("file", files(server, id));
                if ("CGJJ".equals(cat)) step.put("file_count", files(server, id).size());
                if ("PJZJ".equals(cat)) step.putAll(grading(server, id));
                steps.add(step);
            }
            return StubServer.ok("theme", theme, "themeSteps", steps);
        });

        server.on("theme.getThemeStepFile", call -> {
            Integer size = call.content.getInteger("pageSize");
            return StubServer.ok("resource", pageOf(files(server, call.get("object_id")), call.pageNumber(), size == null ? StubServer.PAGE_SIZE : size));
        });

        // The app sends the step of an upload as course_id.
        server.on("theme.saveUpload", call -> {
            CourseTasks.save(server, "theme_files", "resource_id", call, "theme_id", "room_id", "course_id", "name", "file_suffix", "url", "file_size", "source_type", "user_id");
            return StubServer.ok();
        });

        server.on("roomFile.delAchievements", call -> {
            JSONObject file = server.find("theme_files", "resource_id", call.get("roomFileId"));
            if (file == null || !file.getString("user_id").equals(call.userId)) return StubServer.fail("只能删除自己的成果");
            server.table("theme_files").remove(file);
            return StubServer.ok();
        });

        server.on("workRoom.getResourceRequestUrl", call -> {
            JSONObject file = server.find("theme_files", "resource_id", call.get("object_id"));
            if (file == null) return StubServer.fail("资源不存在");
            String prefix = server.data.getJSONObject("const").getString("qiniu.url.news").replace("{base}", server.baseUrl());
            return StubServer.ok("request_url", prefix + file.getString("url"));
        });

        server.on("theme.getDiscuss", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject d : CourseTasks.rows(server, "theme_discuss")) {
                if (!CourseTasks.sent(call, d, "object_id", "user_id")) continue;
                JSONObject row = Talks.withUser(server, d);
                String id = d.getString("train_discuss_id");
                row.put("up_count", CourseTasks.upvotes(server, id, null));
                row.put("comment_count", CourseTasks.count(server, "theme_discuss_reply", "object_id", id));
                rows.add(row);
            }
            return StubServer.ok("discuss", pageOf(rows, call.pageNumber(), StubServer.PAGE_SIZE));
        });

        server.on("theme.saveDiscuss", call -> {
            JSONObject row = CourseTasks.save(server, "theme_discuss", "train_discuss_id", call, "theme_id", "room_id", "object_id", "user_id", "content");
            return StubServer.ok("discuss_id", row.getString("train_discuss_id"));
        });

        server.on("theme.getDiscussDetail", call -> {
            String id = call.get("object_id");
            JSONObject replies = new JSONObject();
            replies.put("list", CourseTasks.list(server, "theme_discuss_reply", call, "object_id"));
            return StubServer.ok("is_upvote", CourseTasks.upvotes(server, id, call.userId) > 0 ? "1" : "0", "discussReplay", replies);
        });

        server.on("theme.saveDiscussReply", call -> {
            CourseTasks.save(server, "theme_discuss_reply", "reply_id", call, "theme_id", "room_id", "object_id", "user_id", "content");
            return StubServer.ok();
        });

        server.on("theme.getThemePJZJ", call -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : CourseTasks.rows(server, "theme_comments")) {
                if (!CourseTasks.sent(call, c, "object_id")) continue;
                JSONObject row = Talks.withUser(server, c);
                int level = c.getIntValue("comment_level");
                row.put("comment_level_name", level >= 2 && level < CourseTasks.LEVEL_NAMES.length ? CourseTasks.LEVEL_NAMES[level] : "");
                rows.add(row);
            }
            Map<String, Object> answer = StubServer.ok("comments", pageOf(rows, call.pageNumber(), StubServer.PAGE_SIZE));
            answer.putAll(grading(server, call.get("object_id")));
            return answer;
        });

        server.on("theme.savethemePJZJ", call -> {
            CourseTasks.save(server, "theme_comments", "comment_id", call, "object_id", "comment", "comment_level", "user_id");
            return StubServer.ok();
        });
    }

    /** Whether now lies between the row's start_time and end_time. */
    private static boolean ongoing(JSONObject row) {
        String now = StubServer.now();
        return now.compareTo(row.getString("start_time")) >= 0 && now.compareTo(row.getString("end_time")) <= 0;
    }

    /** A step's files, newest first, each with its uploader's name. */
    private static List<JSONObject> files(StubServer server, String stepId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : CourseTasks.rows(server, "theme_files")) {
            if (stepId.equals(f.getString("course_id"))) rows.add(Talks.withUser(server, f));
        }
        return rows;
    }

    /** A step's graders (join_num) and the percent of grades "满意" or better (satisfied). */
    private static Map<String, Object> grading(StubServer server, String stepId) {
        Set<String> users = new HashSet<>();
        int all = 0, satisfied = 0;
        for (JSONObject c : CourseTasks.rows(server, "theme_comments")) {
            if (!stepId.equals(c.getString("object_id"))) continue;
            users.add(c.getString("user_id"));
            all++;
            if (c.getIntValue("comment_level") >= 4) satisfied++;
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("join_num", users.size());
        answer.put("satisfied", all == 0 ? 0 : Math.round(100f * satisfied / all));
        return answer;
    }

    /** A page of pageSize rows with the count of all of them, as {list, totalRow}. */
    private static JSONObject pageOf(List<JSONObject> rows, int pageNumber, int pageSize) {
        JSONObject page = new JSONObject();
        page.put("list", StubServer.page(rows, pageNumber, pageSize));
        page.put("totalRow", rows.size());
        return page;
    }
}
