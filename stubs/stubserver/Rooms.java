// Stub server (see StubServer): work rooms with their members (roles and teams) and courses, a
// course's instruction, videos and task demands with the user's own counts, the watched positions
// (train.saveTime) that come back with the course and add up to the room's study hours, the one
// video a user may be watching (setCurVideo / checkCurVideo), the room's study-hours page, and the
// video cloud's answer to the player (a video's length and questions).
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Rooms {
    /** The member lists of getWorkRoomInfo by the role (user_type) they hold. */
    private static final String[] ROLES = {"fz_sel", "fdy_sel", "heard_sel"};

    static void register(final StubServer server) {
        server.on("workRoom.getMyWorkRoom", call -> {
            List<JSONObject> rooms = new ArrayList<>();
            JSONObject user = server.find("users", "user_id", user(call));
            for (JSONObject member : CourseTasks.rows(server, "room_users", "user_id", user(call))) {
                JSONObject room = copy(server.find("rooms", "room_id", member.getString("room_id")));
                room.put("user_name", user == null ? "" : user.getString("user_name"));
                room.put("user_count", CourseTasks.rows(server, "room_users", "room_id", room.getString("room_id")).size());
                rooms.add(room);
            }
            return StubServer.ok("room", list(StubServer.page(rooms, call.pageNumber())));
        });

        server.on("workRoom.getWorkRoomInfo", call -> {
            String roomId = call.get("room_id");
            if (server.find("rooms", "room_id", roomId) == null) return StubServer.fail("工作坊不存在");
            Map<String, Object> answer = StubServer.ok("userCount", CourseTasks.rows(server, "room_users", "room_id", roomId).size(),
                    "request_url", server.baseUrl() + "/room/hours?room_id=" + roomId + "&user_id=" + user(call));
            JSONObject studyTime = new JSONObject();
            studyTime.put("userTotal", watchedSeconds(server, roomId, user(call)) / 60 + "分钟");
            answer.put("studyTime", studyTime);
            for (String role : ROLES) {
                List<JSONObject> users = new ArrayList<>();
                for (JSONObject member : CourseTasks.rows(server, "room_users", "room_id", roomId)) {
                    if (role.equals(member.getString("user_type"))) users.add(person(server, member));
                }
                answer.put(role, users);
            }
            return answer;
        });

        server.on("user.getRoomUser", call -> {
            List<JSONObject> users = new ArrayList<>();
            for (JSONObject member : CourseTasks.rows(server, "room_users", "room_id", call.get("room_id"))) users.add(person(server, member));
            List<JSONObject> teams = new ArrayList<>();
            for (JSONObject team : CourseTasks.rows(server, "room_teams", "room_id", call.get("room_id"))) {
                List<JSONObject> teamUsers = new ArrayList<>();
                for (JSONObject member : CourseTasks.rows(server, "train_team_user", "team_id", team.getString("team_id"))) teamUsers.add(person(server, member));
                JSONObject row = copy(team);
                row.put("count", teamUsers.size());
                row.put("team_users", teamUsers);
                teams.add(row);
            }
            return StubServer.ok("users", users, "teams", teams);
        });

        server.on("workRoom.getUserRoomCourse", call -> {
            List<JSONObject> courses = new ArrayList<>();
            for (JSONObject course : CourseTasks.rows(server, "room_courses", "room_id", call.get("room_id"))) {
                JSONObject row = copy(course);
                row.put("process", percent(server, course, user(call)));
                courses.add(row);
            }
            return StubServer.ok("course", list(StubServer.page(courses, call.pageNumber())));
        });

        server.on("train.getCourseByType", call -> {
            List<JSONObject> found = CourseTasks.rows(server, "room_courses", "course_id", call.get("course_id"), "room_id", call.get("room_id"));
            if (found.isEmpty()) return StubServer.fail("课程不存在");
            JSONObject course = found.get(0);
            String userId = user(call);
            switch (call.get("type")) {
                case "ZY": {
                    JSONObject require = new JSONObject();
                    require.put("all_course_len", clock(watched(server, course, userId)[1]));
                    for (String key : new String[]{"discuss_counts", "answer_counts", "homework_counts", "harvest_counts"}) require.put(key, course.getString(key));
                    return StubServer.ok("introduce", course.getString("introduce"), "guide", course.getString("guide"),
                            "percent", percent(server, course, userId), "require", require);
                }
                case "KK": {
                    List<JSONObject> videos = new ArrayList<>();
                    for (JSONObject video : CourseTasks.rows(server, "course_videos", "course_id", course.getString("course_id"))) {
                        JSONObject row = copy(video);
                        row.put("v_seconds", clock(duration(server, video)));
                        row.put("study_time", watched(server, call.get("room_id"), userId, video));
                        videos.add(row);
                    }
                    return StubServer.ok("course", videos.isEmpty() ? new JSONObject() : videos);
                }
                case "RW": {
                    JSONObject task = new JSONObject();
                    String roomId = call.get("room_id"), courseId = course.getString("course_id");
                    for (String key : new String[]{"discuss_counts", "answer_counts", "homework_counts", "harvest_counts", "if_comment"}) task.put(key, course.getString(key));
                    task.put("discuss_counts_user", count(server, "train_discuss", roomId, courseId, userId));
                    task.put("homework_counts_user", count(server, "user_homework", roomId, courseId, userId));
                    task.put("harvest_counts_user", count(server, "room_files", roomId, courseId, userId));
                    task.put("comment_count_user", count(server, "train_degree", roomId, courseId, userId));
                    int answers = 0;
                    for (JSONObject answer : CourseTasks.rows(server, "train_answer", "user_id", userId)) {
                        JSONObject question = server.find("train_question", "course_question_id", answer.getString("question_id"));
                        if (question != null && roomId.equals(question.getString("room_id")) && courseId.equals(question.getString("course_id"))) answers++;
                    }
                    task.put("answer_counts_user", answers);
                    return StubServer.ok("task", task);
                }
                default:
                    return StubServer.fail("未知的类型");
            }
        });

        // The watched position of a video (phy_rsc_id), in seconds, per user and room.
        server.on("train.saveTime", call -> {
            JSONObject row = videoTime(server, call.get("room_id"), call.userId, call.get("phy_rsc_id"));
            if (row == null) {
                row = new JSONObject();
                row.put("user_id", call.userId);
                row.put("room_id", call.get("room_id"));
                row.put("phy_rsc_id", call.get("phy_rsc_id"));
                server.table("video_times").add(row);
            }
            row.put("log_rsc_id", call.get("log_rsc_id"));
            row.put("time", call.content.getLongValue("time"));
            return StubServer.ok();
        });

        // A user watches one video at a time: setting another makes the check of the first fail.
        server.on("train.setCurVideo", call -> {
            if (server.find("videos", "vid", call.get("vid")) == null) return StubServer.fail("视频不存在");
            JSONObject row = server.find("current_videos", "user_id", call.userId);
            if (row == null) {
                row = new JSONObject();
                row.put("user_id", call.userId);
                server.table("current_videos").add(row);
            }
            row.put("vid", call.get("vid"));
            return StubServer.ok();
        });

        server.on("train.checkCurVideo", call -> {
            JSONObject row = server.find("current_videos", "user_id", call.userId);
            return row != null && call.get("vid").equals(row.getString("vid")) ? StubServer.ok() : StubServer.fail("正在观看其他视频");
        });
    }

    /** GET /room/hours?room_id=R&user_id=U: the user's study hours in the room, course by course. */
    static void hours(StubServer server, HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><table>");
        synchronized (server) {
            JSONObject room = server.find("rooms", "room_id", query.get("room_id"));
            page.append("<caption>").append(room == null ? "" : room.getString("room_name")).append("</caption>");
            page.append("<tr><th>课程</th><th>已学</th><th>时长</th></tr>");
            for (JSONObject course : CourseTasks.rows(server, "room_courses", "room_id", query.get("room_id"))) {
                long[] watched = watched(server, course, query.get("user_id"));
                page.append("<tr><td>").append(course.getString("rsc_name")).append("</td><td>").append(clock(watched[0]))
                        .append("</td><td>").append(clock(watched[1])).append("</td></tr>");
            }
            page.append("</table><p>合计 ").append(watchedSeconds(server, query.get("room_id"), query.get("user_id")) / 60).append(" 分钟</p>");
        }
        byte[] body = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** GET /polyv/video?vid=V: the video cloud's record of the video (length in seconds, questions). */
    static void video(StubServer server, HttpExchange exchange) throws IOException {
        JSONObject video;
        synchronized (server) {
            video = server.find("videos", "vid", query(exchange).get("vid"));
        }
        StubServer.send(exchange, video == null ? "{\"error\":\"video not found\"}" : video.toJSONString());
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    /** The user the call asks about: the user_id sent, else the caller. */
    private static String user(StubServer.Call call) {
        return call.get("user_id").isEmpty() ? call.userId : call.get("user_id");
    }

    private static JSONObject copy(JSONObject row) {
        return new JSONObject(new HashMap<>(row));
    }

    private static JSONObject list(List<Object> page) {
        JSONObject list = new JSONObject();
        list.put("list", page);
        return list;
    }

    /** A member as the member lists show one: the user's name, picture, school and subject, with the row's role and team. */
    private static JSONObject person(StubServer server, JSONObject member) {
        JSONObject row = copy(member);
        JSONObject user = server.find("users", "user_id", member.getString("user_id"));
        for (String key : new String[]{"user_name", "school_name", "subject_name", "section_name"}) {
            row.put(key, user == null ? "" : user.getString(key));
        }
        row.put("head_img_url", user == null ? "" : Talks.picture(server, user.getString("head_img_url")));
        return row;
    }

    private static int count(StubServer server, String table, String roomId, String courseId, String userId) {
        return CourseTasks.rows(server, table, "user_id", userId, "room_id", roomId, "course_id", courseId).size();
    }

    /** A course video's length in seconds, from the video cloud's record. */
    private static long duration(StubServer server, JSONObject courseVideo) {
        JSONObject video = server.find("videos", "vid", courseVideo.getString("vid"));
        return video == null ? 0 : video.getLongValue("duration");
    }

    /** The user's saved position in a course video, in seconds. */
    private static long watched(StubServer server, String roomId, String userId, JSONObject courseVideo) {
        JSONObject time = videoTime(server, roomId, userId, courseVideo.getString("phy_rsc_id"));
        return time == null ? 0 : time.getLongValue("time");
    }

    /** The user's watched-position row of a video in a room, or null. */
    private static JSONObject videoTime(StubServer server, String roomId, String userId, String phyRscId) {
        List<JSONObject> times = CourseTasks.rows(server, "video_times", "user_id", userId, "room_id", roomId, "phy_rsc_id", phyRscId);
        return times.isEmpty() ? null : times.get(0);
    }

    /** How much of the course's videos the user has watched, and their length, in seconds. */
    private static long[] watched(StubServer server, JSONObject course, String userId) {
        long[] watched = new long[2];
        for (JSONObject video : CourseTasks.rows(server, "course_videos", "course_id", course.getString("course_id"))) {
            watched[0] += Math.min(watched(server, course.getString("room_id"), userId, video), duration(server, video));
            watched[1] += duration(server, video);
        }
        return watched;
    }

    /** How much of the room's course videos the user has watched, in seconds. */
    private static long watchedSeconds(StubServer server, String roomId, String userId) {
        long total = 0;
        for (JSONObject course : CourseTasks.rows(server, "room_courses", "room_id", roomId)) total += watched(server, course, userId)[0];
        return total;
    }

    /** The share of the course's video length the user has watched, in whole percent. */
    private static int percent(StubServer server, JSONObject course, String userId) {
        long[] watched = watched(server, course, userId);
        return watched[1] == 0 ? 0 : (int) (watched[0] * 100 / watched[1]);
    }

    /** Seconds as HH:mm:ss, the form the app reads lengths in. */
    private static String clock(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
