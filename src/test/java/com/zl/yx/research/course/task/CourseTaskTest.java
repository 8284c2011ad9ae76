/*
 * Covers the task screens of course c1 in room r1: discussions and their detail, course comments,
 * and questions with their answers, each opened with the extras TaskFragment sends. Tests read the
 * screen through the visible list's adapter rows and through text views. Before a screen opens,
 * they change the mock server's tables to set up paging; addRows adds rows by another user, u2.
 * Lists page by ten, so scrolling to the end loads the rest, and after a post the screen reloads
 * from its first page with the new item first. The room roles saved through Tools decide whether
 * the answer button shows.
 */
package com.zl.yx.research.course.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zl.yx.Phone;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.research.course.task.widget.AddDiscussActivity;
import com.zl.yx.research.course.task.widget.AnswerListActivity;
import com.zl.yx.research.course.task.widget.CommentListActivity;
import com.zl.yx.research.course.task.widget.DiscussDetailActivity;
import com.zl.yx.research.course.task.widget.DiscussListActivity;
import com.zl.yx.research.course.task.widget.QuestionListActivity;
import com.zl.yx.util.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CourseTaskTest {
    private final Phone phone = new Phone().loggedIn();

    /** Opens a task screen as TaskFragment does, with the room r1 and course c1 of the seed. */
    private void openTask(Class<?> screen) {
        phone.open(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("courseId", "c1").putExtra("roomId", "r1").putExtra("courseName", "识字教学"));
    }

    /**
     * The rows are the adapter's data, so they count what has loaded, not what is laid out on
     * screen.
     */
    private List<Map> rows() {
        return ((BaseRecyclerViewAdapter) list().getAdapter()).mData;
    }

    private RecyclerView list() {
        // Tries the list ids of the discussion, my-discussion, comment and answer screens in turn
        // and returns the first one the top screen holds; a screen with none of them throws.
        for (String id : new String[]{"discuss_recycle_view", "my_discuss_list", "comment_recycle_view", "answer_recycle_view"}) {
            int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "com.zl.yx");
            View view = phone.top().findViewById(res);
            if (view != null) return (RecyclerView) view;
        }
        throw new IllegalStateException("no list");
    }

    private void scrollToEnd() {
        // Scrolling to the last loaded row starts the next page; settle lets the request and the
        // list update finish.
        list().smoothScrollToPosition(list().getAdapter().getItemCount() - 1);
        phone.settle();
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private void addRows(String table, String idKey, int n) {
        // Adds n rows with ids x0 up to x(n-1), all in room r1 and course c1, by user u2 and with
        // the same creation time; idKey names the table's id column.
        for (int i = 0; i < n; i++) {
            phone.server.table(table).add(JSON.parseObject("{\"" + idKey + "\":\"x" + i + "\",\"room_id\":\"r1\",\"course_id\":\"c1\","
                    + "\"user_id\":\"u2\",\"content\":\"旧的" + i + "\",\"create_time\":\"2024-01-01 09:00:00\"}"));
        }
    }

    @Test
    public void discussionsPageByTenSwitchMineAndAllAndANewOneComesFirst() {
        addRows("train_discuss", "train_discuss_id", 10);
        openTask(DiscussListActivity.class);
        // The first tab shows only the user's own discussion.
        assertEquals(1, rows().size());
        assertEquals("分享一个识字教学的小游戏", text("content"));

        // The right tab lists all discussions: the ten added plus the seeded ones fill a first
        // page of ten, and reaching the end loads the other two, 12 in all.
        phone.tap("rb_right");
        assertEquals(10, rows().size());
        scrollToEnd();
        assertEquals(12, rows().size());

        // The first tap opens the add screen; the second posts empty content, which is refused
        // with the toast and adds no row.
        phone.tap("commit_btn");
        phone.tap("commit_btn");
        assertEquals("请填写评价内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(12, phone.server.table("train_discuss").size());
        assertTrue(phone.top() instanceof AddDiscussActivity);

        phone.type("content_et", "新的话题").tap("commit_btn");
        assertTrue(phone.top() instanceof DiscussListActivity);
        // After a post the list reloads from its first page, so the new topic is row 0 and the
        // count falls back to ten.
        assertEquals("新的话题", rows().get(0).get("content"));
        assertEquals(10, rows().size());
    }

    @Test
    public void discussionDetailShowsRepliesTakesOneAndCountsTheUpvoteOncePerUser() {
        openTask(DiscussListActivity.class);
        // Row 0 of the all tab is a seeded discussion with one reply.
        phone.tap("rb_right").row(0);
        assertTrue(phone.top() instanceof DiscussDetailActivity);
        assertEquals("如何在课堂上用好提问？", text("my_discuss_content"));
        assertEquals("先让学生猜一猜", text("discuss_detail_content"));
        assertEquals("评论1", text("my_discuss_comment_tv"));

        // Tapping the comment area opens the reply box; an empty reply is refused, while a typed
        // one raises the count from 1 to 2 and shows first.
        phone.tap("my_discuss_comment_ll").tap("commit_reply_btn");
        assertEquals("请填写回复内容！", ShadowToast.getTextOfLatestToast());
        phone.type("content_reply_et", "同意").tap("commit_reply_btn");
        assertEquals("评论2", text("my_discuss_comment_tv"));
        assertEquals("同意", text("discuss_detail_content"));

        // The second tap is refused with the toast, so the count stays at 2 after this user's one
        // upvote.
        phone.tap("my_discuss_approval_ll").tap("my_discuss_approval_ll");
        assertEquals("只能点赞一次", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞2", text("my_discuss_approval_tv"));

        // The list takes the counts back; its row still says not upvoted, so only the server stops a second one.
        phone.back();
        assertEquals("2", text("dz_count"));
        assertEquals("2", text("pl_count"));
        // Reopening the detail and tapping upvote again leaves 点赞2 and two train_upvote rows.
        phone.row(0).tap("my_discuss_approval_ll");
        assertEquals("点赞2", text("my_discuss_approval_tv"));
        assertEquals(2, phone.server.table("train_upvote").size());
    }

    @Test
    public void commentsListTheCoursesAndAPostedOneShowsWithItsGrade() {
        openTask(CommentListActivity.class);
        assertEquals(1, rows().size());
        // The one seeded comment is 满意 ("satisfied"), which gives one rater and 100% satisfaction.
        assertEquals("满意", text("myd"));
        assertEquals("参与评价人：1", text("pjrs_text"));
        assertEquals("课程满意度：100%", text("myd_text"));

        phone.tap("commit_btn");
        // The add screen names the course from the courseName extra.
        assertEquals("评价课程：识字教学", text("desc_tv"));
        // rb_level1 is the 不满意 ("unsatisfied") grade; with one satisfied rater out of two,
        // satisfaction falls to 50%.
        phone.tap("rb_level1").type("content_et", "太难了").tap("commit_btn");
        assertTrue(phone.top() instanceof CommentListActivity);
        assertEquals(2, rows().size());
        assertEquals("太难了", text("content"));
        assertEquals("不满意", text("myd"));
        assertEquals("参与评价人：2", text("pjrs_text"));
        assertEquals("课程满意度：50%", text("myd_text"));
    }

    @Test
    public void questionsMineAllAnsweredAndPagedAndAnAskedOneShows() {
        addRows("train_question", "course_question_id", 10);
        openTask(QuestionListActivity.class);
        // The first tab shows only the user's own question, and the newly asked one joins it in
        // first place.
        assertEquals(1, rows().size());

        phone.tap("commit_btn").type("content_et", "怎么分组？").tap("commit_btn");
        assertTrue(phone.top() instanceof QuestionListActivity);
        assertEquals(2, rows().size());
        assertEquals("怎么分组？", text("content"));

        // rb_center lists all questions, ten on the first page and then 13 once reaching the end
        // loads the rest.
        phone.tap("rb_center");
        assertEquals(10, rows().size());
        scrollToEnd();
        assertEquals(13, rows().size());

        // rb_center2 keeps only answered questions, here one with a single answer; rb_right keeps
        // the unanswered ones, each with an answer_count of 0.
        phone.tap("rb_center2");
        assertEquals(1, rows().size());
        assertEquals("回答 1", text("answer_count"));
        phone.tap("rb_right");
        for (Map question : rows()) assertEquals(0, question.get("answer_count"));
    }

    @Test
    public void answersListAndOneIsPostedByAGroupLeader() {
        // Role 2 in team t1 gives u1 the 组长 ("group leader") label on the answer it posts.
        saveRoles("{user_id:'u1',role:'2',team_id:'t1'}");
        openTask(QuestionListActivity.class);
        phone.row(0);
        assertTrue(phone.top() instanceof AnswerListActivity);
        assertEquals("作业什么时候交？", text("answer_question_content"));
        assertEquals("本周五之前", text("discuss_detail_content"));
        // The seeded answer is by a 学员 ("trainee").
        assertEquals("学员", text("discuss_detail_role"));

        phone.tap("commit_btn").type("content_et", "周四也行").tap("commit_btn");
        assertTrue(phone.top() instanceof AnswerListActivity);
        assertEquals(2, rows().size());
        assertEquals("周四也行", text("discuss_detail_content"));
        // trim lets the role text carry surrounding spaces.
        assertEquals("组长", text("discuss_detail_role").trim());
    }

    @Test
    public void answerButtonFollowsTheUsersRoleInTheRoom() {
        // Each role set pairs with the visibility at the same index: roles 0 and 1 show the
        // button, a set holding only another user hides it, and role 2 shows it only when its team
        // matches the question's team t1.
        String[] roles = {"{user_id:'u1',role:'0'}", "{user_id:'u1',role:'1'}", "{user_id:'u2',role:'0'}",
                "{user_id:'u1',role:'2',team_id:'t2'}", "{user_id:'u1',role:'2',team_id:'t1'}"};
        int[] shown = {View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE};
        for (int i = 0; i < roles.length; i++) {
            saveRoles(roles[i]);
            // The question arrives as a JSON string in questionStr carrying team t1, with the room
            // and course ids as extras.
            phone.open(new Intent(RuntimeEnvironment.getApplication(), AnswerListActivity.class).putExtra("roomId", "r1")
                    .putExtra("course_id", "c1").putExtra("questionStr", "{course_question_id:'q1',team_id:'t1',content:'问'}"));
            // The role set is the assertion message, so a failure names its case.
            assertEquals(roles[i], shown[i], phone.find("commit_btn").getVisibility());
        }
    }

    /** The room's roles as ResearchAct keeps them, the user with each. */
    private void saveRoles(String roles) {
        // The objects are wrapped in brackets so they parse as a list of maps, which is saved
        // under room r1.
        Tools.saveRoleToLocal("r1", JSON.parseArray("[" + roles + "]", Map.class), RuntimeEnvironment.getApplication());
    }
}
