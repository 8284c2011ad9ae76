/*
 * Covers course c1's homework: the list, the submissions to one homework, handing one in with a
 * picture, a submission's detail with its files, and the reviews. homeworkList logs in and opens
 * the list, and every test moves on from it through rows, taps and back presses on the Robolectric
 * phone. Some tests add rows to the mock server's tables to force paging, point the API root at a
 * dead address so one request fails, or read back a file the server stored.
 */
package com.zl.yx.research.course.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.zl.yx.Phone;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.common.view.IjkFullVideoActivity;
import com.zl.yx.common.view.ViewNetImageActivity;
import com.zl.yx.research.course.task.adapter.HomeworkListAdapter;
import com.zl.yx.research.course.task.widget.AddUserHomeworkActivity;
import com.zl.yx.research.course.task.widget.HomeworkCommentListActivity;
import com.zl.yx.research.course.task.widget.HomeworkListActivity;
import com.zl.yx.research.course.task.widget.UserHomeworkDetailActivity;
import com.zl.yx.research.course.task.widget.UserHomeworkListActivity;
import com.zl.yx.research.course.task.widget.ViewAchieveActivity;
import com.zl.yx.util.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    private final Phone phone = new Phone();

    /** Course c1's homework list, opened as TaskFragment opens it. */
    private Phone homeworkList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class);
        phone.loggedIn().open(intent.putExtra("courseId", "c1").putExtra("roomId", "r1"));
        return phone;
    }

    @Test
    public void listShowsTheCoursesHomeworkAndOpensItsSubmissions() throws Exception {
        // The list shows this course's homework text and leaves out 单元测验分析.
        String screen = homeworkList().screen();
        assertTrue(screen.contains("提交一份第一单元的教学设计，可附板书照片。"));
        assertFalse(screen.contains("单元测验分析"));

        // Ten copies of the seeded submission uh1 under new ids make eleven rows, one past a page
        // of ten; clone leaves uh1 itself unchanged.
        for (int i = 0; i < 10; i++) {
            JSONObject row = (JSONObject) phone.server.find("user_homework", "user_homework_id", "uh1").clone();
            row.put("user_homework_id", "more" + i);
            phone.server.table("user_homework").add(row);
        }
        phone.row(0);
        assertTrue(phone.top() instanceof UserHomeworkListActivity);
        assertTrue(phone.screen().contains("《春》教学设计"));
        assertTrue(phone.screen().contains("李老师"));

        // scrolling stops at the end twice before the next page comes
        RecyclerView list = (RecyclerView) phone.find("user_homework_recycle_view");
        // Scrolls to the last of the first ten rows.
        list.scrollToPosition(10);
        phone.settle();
        for (int i = 0; i < 2; i++) {
            // dispatchOnScrollStateChanged is not public, so ReflectionHelpers calls it; each call
            // tells the scroll listeners the list went idle.
            ReflectionHelpers.callInstanceMethod(RecyclerView.class, list, "dispatchOnScrollStateChanged",
                    ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        }
        phone.settle();
        // Once the second page loads, the adapter holds all 11 submissions.
        assertEquals(11, ((BaseRecyclerViewAdapter) list.getAdapter()).mData.size());
    }

    @Test
    public void homeworkPastTheFirstPageLoadsOnScrolling() throws Exception {
        // Nine more homework rows for the course push it past one page.
        for (int i = 0; i < 9; i++) {
            JSONObject row = new JSONObject();
            row.put("room_homework_id", "more" + i);
            row.put("room_id", "r1");
            row.put("course_id", "c1");
            row.put("title", "加练" + i);
            phone.server.table("room_homework").add(row);
        }
        homeworkList();
        RecyclerView list = (RecyclerView) phone.find("homework_recycle_view");
        // The first page gives 11 items before anything more loads.
        assertEquals(11, list.getAdapter().getItemCount());
        String router = Urls.ROOT_URL;
        // Port 1 on the local host refuses connections, so the next page's first request fails;
        // the old root is restored before the retry.
        Urls.ROOT_URL = "http://127.0.0.1:1/"; // the network fails for the first try
        list.smoothScrollToPosition(10);
        phone.settle();
        Urls.ROOT_URL = router;
        // Scrolling back to the top and down again retries the page, which brings the count to 12,
        // with 加练8, the last row added, at position 10.
        list.smoothScrollToPosition(0);
        phone.settle();
        list.smoothScrollToPosition(10);
        phone.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("加练8", ((HomeworkListAdapter) list.getAdapter()).getItem(10).get("title"));

        // With the table emptied, a refresh replaces the list and leaves no items.
        phone.server.table("room_homework").clear();
        phone.<HomeworkListActivity>top().onRefresh();
        phone.settle();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void handedInHomeworkShowsInTheListWithItsUploadedFiles() throws Exception {
        // A three-byte picture on external storage is the file the picker lists first.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/plan-photo.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // Row 0 opens the homework's submissions, and the commit button opens its hand-in screen.
        homeworkList().row(0).tap("commit_btn");
        assertTrue(phone.top() instanceof AddUserHomeworkActivity);

        // Submitting without a title is refused with 请输入标题 ("enter a title").
        phone.tap("commit_btn");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        phone.tap("user_homework_choose_photo").row(0).tap("完成");
        assertTrue(phone.screen().contains("已选择1个文件"));
        // 是 ("yes") confirms the hand-in.
        phone.type("title_et", "我的教学设计").type("content_et", "三个环节").tap("commit_btn").tap("是");

        assertTrue(phone.top() instanceof UserHomeworkListActivity);
        assertTrue(phone.screen().contains("我的教学设计"));
        assertTrue(phone.screen().contains("plan-photo"));
        // The saved submission points to homework rh1, and its file list holds the stored key.
        JSONObject saved = phone.server.table("user_homework").getJSONObject(0);
        assertEquals("rh1", saved.getString("room_homework_id"));
        String key = saved.getJSONArray("file").getJSONObject(0).getString("url");
        assertTrue(key.endsWith(".png"));
        // The server serves the picture under /files/teach/ plus the key, and the same three bytes
        // come back.
        assertEquals(3, download(phone.server.baseUrl() + "/files/teach/" + key).length);
    }

    private static byte[] download(String url) throws Exception {
        // Reads the whole response body of a GET on url; try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void detailOpensEachFileInItsViewerAndDownloadsADocumentOnce() throws Exception {
        // The first submission of the first homework opens its detail.
        homeworkList().row(0).row(0);
        assertTrue(phone.top() instanceof UserHomeworkDetailActivity);
        String screen = phone.screen();
        assertTrue(screen.contains("以朗读带动理解，分三个环节。"));
        assertTrue(screen.contains("优秀"));
        assertTrue(screen.contains("课堂实录"));

        // Rows 0, 1 and 2 are its picture, video and document, each opened in its own viewer; the
        // video screen gets vid v1 and starts playing.
        phone.row(0);
        assertTrue(phone.top() instanceof ViewNetImageActivity);
        phone.back().row(1);
        assertTrue(phone.top() instanceof IjkFullVideoActivity);
        assertEquals("v1", phone.<IjkFullVideoActivity>top().getIntent().getStringExtra("vid"));
        assertTrue(((IjkVideoView) phone.find("videoview")).isPlaying());
        phone.back().row(2);
        assertTrue(phone.top() instanceof ViewAchieveActivity);
        // The document is saved as 教案.txt at the root of external storage, and its text begins
        // with the seeded content.
        phone.tap("achieve_download_btn");
        assertEquals("下载成功！", ShadowToast.getTextOfLatestToast());
        File saved = new File(Environment.getExternalStorageDirectory(), "教案.txt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).startsWith("第一单元教学设计"));

        // Reopening the document after the download hides the download button.
        phone.back().row(2);
        assertEquals(View.GONE, phone.find("achieve_download_btn").getVisibility());
    }

    @Test
    public void aCommentIsRefusedEmptyAndShowsOnceAdded() throws Exception {
        // The review button's label carries the number of reviews: one before the new review and
        // two after it.
        homeworkList().row(0).row(0).tap("点评(1)");
        assertTrue(phone.top() instanceof HomeworkCommentListActivity);
        assertTrue(phone.screen().contains("环节清楚，朗读指导具体。"));

        // The first tap opens the add screen; the second, with no text, is refused.
        phone.tap("commit_btn").tap("commit_btn");
        assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());
        // rb_level2 gives the score shown as 评分：3.
        phone.type("content_et", "板书可再简洁").tap("rb_level2").tap("commit_btn");
        assertTrue(phone.top() instanceof HomeworkCommentListActivity);
        assertTrue(phone.screen().contains("板书可再简洁"));
        assertTrue(phone.screen().contains("评分：3"));
        phone.back();
        assertTrue(phone.screen().contains("点评(2)"));
    }
}
