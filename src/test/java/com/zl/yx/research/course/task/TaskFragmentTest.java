/*
 * Checks the task tab of course c1 in room r1. The tab shows the user's done counts against each
 * demand and the done or not-done status, and each task button opens its list screen with the
 * course and room ids. The counts refresh when the tab shows again, and a failed request brings an
 * error toast and leaves the status blank.
 */
package com.zl.yx.research.course.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zl.yx.Phone;
import com.zl.yx.research.course.task.widget.AchieveListActivity;
import com.zl.yx.research.course.task.widget.CommentListActivity;
import com.zl.yx.research.course.task.widget.DiscussListActivity;
import com.zl.yx.research.course.task.widget.HomeworkListActivity;
import com.zl.yx.research.course.task.widget.QuestionListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskFragmentTest {
    private final Phone phone = new Phone().loggedIn();

    /** The task tab of course c1, from room r1's course list. */
    private void showTasks() {
        // Row 0 of the room list, then row 0 of its courses, then the 任务 ("tasks") tab.
        phone.row(0).row(0).tap("任务");
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void showsTheDemandsWithTheUsersCountsAndOpensEachList() {
        showTasks();
        // One discussion of the two required gives 未完成 ("not done"); one result upload meets its
        // demand, and there is no course comment yet.
        assertEquals("1", text("task_discuss_done_from"));
        assertEquals("2", text("task_discuss_done_to"));
        assertEquals("未完成", text("task_discuss_status"));
        assertEquals("至少发表2次讨论", text("task_discuss_content"));
        assertEquals("1", text("task_result_upload_done_from"));
        assertEquals("已完成", text("task_result_upload_status"));
        assertEquals("0", text("task_comment_done_from"));
        assertEquals("评价课程1次", text("task_comment_content"));

        Class<?>[] screens = {DiscussListActivity.class, QuestionListActivity.class, HomeworkListActivity.class,
                AchieveListActivity.class, CommentListActivity.class};
        String[] taps = {"讨论", "答问", "作业", "成果提交", "评价"};
        // Each tap must open the screen at the same index with courseId c1 and roomId r1; back
        // returns to the tab for the next tap.
        for (int i = 0; i < taps.length; i++) {
            phone.tap(taps[i]);
            assertTrue(screens[i].isInstance(phone.top()));
            assertEquals("c1", phone.top().getIntent().getStringExtra("courseId"));
            assertEquals("r1", phone.top().getIntent().getStringExtra("roomId"));
            phone.back();
        }
    }

    @Test
    public void aNewDiscussionCountsWhenTheTabShowsAgain() {
        showTasks();
        // Posting a second discussion and going back raises the count to 2 and marks the demand
        // 已完成 ("done").
        phone.tap("讨论").tap("commit_btn").type("content_et", "朗读要先范读").tap("commit_btn");
        phone.back();
        assertEquals("2", text("task_discuss_done_from"));
        assertEquals("已完成", text("task_discuss_status"));
    }

    @Test
    public void aFailedRequestSaysSo() {
        // The room opens while the server runs; the server stops before the course and its tasks
        // load.
        phone.row(0);
        phone.server.stop();
        phone.row(0).tap("任务");
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The failed request leaves the status text blank.
        assertEquals("", text("task_discuss_status"));
    }
}
