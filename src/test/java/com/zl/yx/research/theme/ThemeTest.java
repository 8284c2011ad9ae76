/*
 * Robolectric tests that drive the app's theme-research screens through a logged-in Phone and the
 * data seeded on its server. Each test opens either room r1's theme tab or theme t1's steps
 * screen. It then taps, types and scrolls through the screens, and checks the shown texts, which
 * activity is on top, the toasts, and sometimes the rows the server holds. Some tests add rows to
 * server tables before opening a screen, so that paging, filtering by room and owner checks have
 * data to work on. The private helpers look views up by id name and wrap the casts and settling
 * that the tests repeat.
 */
package com.zl.yx.research.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zl.yx.Phone;
import com.zl.yx.R;
import com.zl.yx.research.course.task.widget.AddAchieveActivity;
import com.zl.yx.research.theme.widget.AddThemeCommentActivity;
import com.zl.yx.research.theme.widget.AddThemeDiscussActivity;
import com.zl.yx.research.theme.widget.PracticeActivity;
import com.zl.yx.research.theme.widget.ThemeCommentListActivity;
import com.zl.yx.research.theme.widget.ThemeDetailPlanActivity;
import com.zl.yx.research.theme.widget.ThemeDiscussCommentActivity;
import com.zl.yx.research.theme.widget.ThemeDiscussDetailActivity;
import com.zl.yx.research.theme.widget.ThemeListFragment;
import com.zl.yx.research.theme.widget.ThemeStepActivity;
import com.zl.yx.research.theme.widget.ThemeStepGuidanceActivity;
import com.zl.yx.research.theme.widget.UploadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * JUnit makes a new ThemeTest instance for each test method, so each test gets its own Phone
     * from loggedIn().
     */
    private final Phone phone = new Phone().loggedIn();

    /**
     * Throws ClassCastException if the view found under that id is not a TextView.
     */
    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private RecyclerView list(String id) {
        return (RecyclerView) phone.find(id);
    }

    /**
     * With an empty adapter this asks for position -1. In the paging tests, reaching the last
     * position is what loads the next page, as the counts asserted after the call show.
     */
    private void scrollToEnd(RecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
    }

    /** Room r1's theme tab. */
    private ThemeListFragment showThemes() {
        // Row 0 of the first list is room r1; the tap on the "主题研修" tab is what shows the theme
        // list.
        phone.row(0).tap("主题研修");
        // Takes the fragment at index 1 of the top activity's support fragment manager to be the
        // theme list; if the tabs were added in another order, the cast fails.
        return (ThemeListFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments().get(1);
    }

    /** Theme t1's steps, opened as ThemeListFragment opens them. */
    private void openSteps() {
        // themeData is a JSON string carrying only the theme id and name. The steps screen must
        // get the rest of what it shows, such as the plan and the steps, from the server.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ThemeStepActivity.class)
                .putExtra("themeData", "{\"train_topic_id\":\"t1\",\"topic_name\":\"阅读教学中的提问设计\"}").putExtra("room_id", "r1"));
    }

    /** Taps row n of the practice (YTSJ) steps. */
    private void practiceStep(int n) {
        ListView steps = (ListView) phone.find("theme_step_lv_ytsj");
        // getChildAt counts only the rows that are laid out, so n must be a row that is on screen;
        // the position and the view must name the same row.
        steps.performItemClick(steps.getChildAt(n), n, 0);
        phone.settle();
    }

    private static int drawableOf(View image) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable constants.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void themesOfTheRoomShowTheirGradeAndStateArePagedRefreshedAndOpenTheirSteps() {
        ThemeListFragment fragment = showThemes();
        RecyclerView list = list("theme_research_list_view");
        // The seed has two themes in r1: t1, still running, and one that has ended.
        assertEquals(2, list.getAdapter().getItemCount());
        View ongoing = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("总分：20", ((TextView) ongoing.findViewById(R.id.theme_research_score)).getText().toString());
        // A theme that is still running has no grade yet.
        assertEquals("未评", ((TextView) ongoing.findViewById(R.id.theme_research_grade)).getText().toString());
        assertEquals(R.drawable.theme_state_jxz, drawableOf(ongoing.findViewById(R.id.theme_research_state)));
        View ended = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("已得：9", ((TextView) ended.findViewById(R.id.theme_research_score_acquired)).getText().toString());
        TextView grade = ended.findViewById(R.id.theme_research_grade);
        assertEquals("优秀", grade.getText().toString());
        // The grade "优秀" is also shown in its own colour, which is checked against the resource
        // value.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getColor(R.color.theme_research_grade_excellence), grade.getCurrentTextColor());
        assertEquals(R.drawable.theme_state_yjs, drawableOf(ended.findViewById(R.id.theme_research_state)));

        // Nine more themes for r1 make eleven in that room. The theme added for r2 must not
        // appear, or the counts below would be one higher.
        for (int i = 0; i < 9; i++) {
            phone.server.table("theme_topics").add(JSON.parseObject("{train_topic_id:'x" + i + "',room_id:'r1',topic_name:'主题" + i
                    + "',score:'5',start_time:'2024-01-01 00:00:00',end_time:'2099-12-31 23:59:59'}"));
        }
        phone.server.table("theme_topics").add(JSON.parseObject("{train_topic_id:'y',room_id:'r2',topic_name:'别的工作室'}"));
        // Calling onRefresh directly reloads the list from its first page, so the rows just added
        // are read.
        fragment.onRefresh();
        phone.settle();
        // Eleven themes with a page of ten give ten rows plus the footer, which also makes 11
        // items.
        assertEquals(11, list.getAdapter().getItemCount()); // a page and the footer
        scrollToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount()); // the eleventh theme, the footer gone

        // Position 0 must be on screen again before findViewHolderForAdapterPosition can return
        // its holder.
        list.scrollToPosition(0);
        phone.settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.settle();
        assertTrue(phone.top() instanceof ThemeStepActivity);
        assertEquals("阅读教学中的提问设计", text("head_title"));
    }

    @Test
    public void stepsAreSortedByCategoryAndThePlanButtonShowsThePlan() {
        openSteps();
        // On this screen the plan text shows with a comma; on the plan page below, the same text
        // shows with a line break.
        assertEquals("围绕课堂提问,设计两轮课例研讨", text("theme_plan_content"));
        ListView practice = (ListView) phone.find("theme_step_lv_ytsj");
        // The two practice steps are each shown with a date range. Step 1's range lies wholly in
        // the future, which the test of step states below relies on.
        assertEquals(2, practice.getAdapter().getCount());
        assertEquals(1, ((ListView) phone.find("theme_step_lv_zjyl")).getAdapter().getCount());
        assertEquals("第二轮课例研讨", ((TextView) practice.getAdapter().getView(1, null, practice).findViewById(R.id.item_ytsj_title)).getText().toString());
        assertEquals("2099/01/01 - 2099/12/31", ((TextView) practice.getAdapter().getView(1, null, practice).findViewById(R.id.item_ytsj_interval)).getText().toString());

        phone.tap("theme_plan_detail");
        assertTrue(phone.top() instanceof ThemeDetailPlanActivity);
        assertEquals("阅读教学中的提问设计", text("head_title"));
        assertEquals("围绕课堂提问\n设计两轮课例研讨", text("theme_detail_plan_content"));
    }

    @Test
    public void aGuidanceStepOpensTheResourcesPage() throws Exception {
        openSteps();
        // Row 0 here is the guidance step; opening it starts ThemeStepGuidanceActivity.
        phone.row(0);
        assertTrue(phone.top() instanceof ThemeStepGuidanceActivity);
        assertEquals("提问的层次", text("head_title"));
        String url = shadowOf((WebView) phone.find("webView")).getLastLoadedUrl();
        assertEquals(phone.server.baseUrl() + "/files/news/questions.pdf", url);
        // Requesting the loaded URL checks that the seeded server really serves the file, not just
        // that the page was pointed at it.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode()); // the seeded file is served
        phone.home();
        // Going home only stops the activity, so its WebView must not be destroyed yet.
        assertFalse(shadowOf((WebView) phone.find("webView")).wasDestroyCalled());
    }

    @Test
    public void practiceShowsCasesAndDiscussionsAndANewDiscussionAppears() {
        openSteps();
        practiceStep(0);
        assertTrue(phone.top() instanceof PracticeActivity);
        assertEquals("第一轮课例研讨", text("head_title"));
        // Only two cases are shown inline; the check_more label carries the total of three.
        assertEquals(2, ((android.view.ViewGroup) phone.find("case_items_layout")).getChildCount());
        assertEquals("查看更多(3)", text("check_more"));
        assertEquals(1, list("discuss_recycle_view").getAdapter().getItemCount());

        phone.tap("commit_btn");
        assertTrue(phone.top() instanceof AddThemeDiscussActivity);
        // The typed discussion is committed from the add screen, which closes and returns to the
        // practice screen; that screen must reload, as the count of 2 shows.
        phone.type("content_et", "第二个问题").tap("commit_btn");
        assertTrue(phone.top() instanceof PracticeActivity);
        assertEquals(2, list("discuss_recycle_view").getAdapter().getItemCount());
        assertEquals("第二个问题", text("content"));

        phone.tap("check_more");
        assertTrue(phone.top() instanceof UploadActivity);
        assertEquals("案例列表", text("head_title"));
        // The full case list in UploadActivity holds all three cases that check_more counted.
        assertEquals(3, list("practice_itmes").getAdapter().getItemCount());
    }

    @Test
    public void aFileUploadedForTheThemeShowsInTheStepsCases() throws Exception {
        // A 1 KB file of zeros in DCIM gives the file chooser an entry to list; row(0) below picks
        // it.
        File picture = new File(Environment.getExternalStorageDirectory(), "DCIM/lesson2.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[1024]);
        }
        openSteps();
        practiceStep(0);
        phone.tap("upload_btn");
        assertTrue(phone.top() instanceof AddAchieveActivity);
        phone.tap("add_achieve_choose_file").row(0).tap("完成").tap("add_achieve_bt");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The server stores the name without its extension and ties the file to theme t1.
        JSONObject saved = phone.server.find("theme_files", "name", "lesson2");
        assertEquals("t1", saved.getString("theme_id"));

        phone.back();
        assertTrue(phone.top() instanceof PracticeActivity);
        // The case total goes from 3 to 4, and the new upload is the case title found first.
        assertEquals("查看更多(4)", text("check_more"));
        assertEquals("lesson2", text("case_resource_title"));
    }

    @Test
    public void onlyAStepInProgressTakesDiscussionsAndUploads() {
        openSteps();
        practiceStep(0);
        // Step 0 is in progress, so both actions are live.
        assertTrue(phone.find("commit_btn").isClickable());
        assertTrue(phone.find("upload_btn").isClickable());
        phone.back();
        // Step 1 runs 2099/01/01 to 2099/12/31 and has not started yet, so both buttons are shown
        // but not clickable.
        practiceStep(1);
        assertEquals("第二轮课例研讨", text("head_title"));
        assertFalse(phone.find("commit_btn").isClickable());
        assertFalse(phone.find("upload_btn").isClickable());
    }

    @Test
    public void discussionShowsRepliesCountsTheUpvoteOnceAndTakesAReply() {
        openSteps();
        practiceStep(0);
        // Row 0 opens the first discussion of the practice step.
        phone.row(0);
        assertTrue(phone.top() instanceof ThemeDiscussDetailActivity);
        assertEquals("第一轮课例中哪些提问最有效？", text("my_discuss_content"));
        assertEquals("追问最有效", text("discuss_detail_content"));
        assertEquals("评论1", text("my_discuss_comment_tv"));

        // Tapping twice means the second tap is refused with a toast, and the count stays at 1.
        phone.tap("my_discuss_approval_ll").tap("my_discuss_approval_ll");
        assertEquals("只能点赞一次", ShadowToast.getTextOfLatestToast());
        assertEquals("点赞1", text("my_discuss_approval_tv"));

        phone.tap("my_discuss_comment_ll");
        assertTrue(phone.top() instanceof ThemeDiscussCommentActivity);
        phone.tap("commit_reply_btn");
        // An empty reply is refused with a toast, and the reply screen stays open.
        assertEquals("请填写回复内容！", ShadowToast.getTextOfLatestToast());
        phone.type("content_reply_et", "同意").tap("commit_reply_btn");
        assertTrue(phone.top() instanceof ThemeDiscussDetailActivity);
        assertEquals("评论2", text("my_discuss_comment_tv"));
        // The new reply is the first detail content found after returning, and the comment count
        // goes from 1 to 2.
        assertEquals("同意", text("discuss_detail_content"));

        // Back on the practice screen the row has the new counts; opened again, the upvote is refused.
        phone.back();
        // The practice row's counters must reflect the changes made on the detail screen: one
        // upvote and two comments.
        assertEquals("1", text("dz_count"));
        assertEquals("2", text("pl_count"));
        phone.row(0).tap("my_discuss_approval_ll");
        assertEquals("只能点赞一次", ShadowToast.getTextOfLatestToast());
        // The refused taps, both here and on the detail screen before, leave train_upvote at two
        // rows.
        assertEquals(2, phone.server.table("train_upvote").size());
    }

    @Test
    public void aDiscussionOfAStepNotInProgressTakesNoReply() {
        // Opened directly with step_state "0", a state other than in progress, for a discussion of
        // theme t2.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), ThemeDiscussDetailActivity.class).putExtra("room_id", "r1")
                .putExtra("theme_id", "t2").putExtra("step_state", "0")
                .putExtra("discussData", "{\"train_discuss_id\":\"td2\",\"content\":\"批改符号要统一吗？\"}"));
        phone.tap("my_discuss_comment_ll");
        assertTrue(phone.top() instanceof ThemeDiscussDetailActivity);
        assertEquals("该步骤不在进行中", ShadowToast.getTextOfLatestToast());
        // After the refusal the comment area also stops taking taps.
        assertFalse(phone.find("my_discuss_comment_ll").isClickable());
    }

    @Test
    public void gradingListsTheGradesAndAnAddedOneShows() {
        openSteps();
        phone.tap("theme_step_pjzj");
        assertTrue(phone.top() instanceof ThemeCommentListActivity);
        assertEquals("收获很大", text("content"));
        assertEquals("非常满意", text("myd"));
        assertEquals("参与评价人：1", text("pjrs_text"));

        phone.tap("commit_btn");
        assertTrue(phone.top() instanceof AddThemeCommentActivity);
        assertEquals("评价主题：阅读教学中的提问设计", text("desc_tv"));
        // Picking rb_level2 stands for "一般", as the list shows after the commit.
        phone.tap("rb_level2").type("content_et", "还要多练").tap("commit_btn");
        assertTrue(phone.top() instanceof ThemeCommentListActivity);
        assertEquals(2, list("comment_recycle_view").getAdapter().getItemCount());
        assertEquals("还要多练", text("content"));
        assertEquals("一般", text("myd"));
        assertEquals("参与评价人：2", text("pjrs_text"));
        // Of the two graders, one chose "非常满意" and one chose "一般"; the satisfaction figure shown
        // is 1 of 2, that is 50%.
        assertEquals("主题满意度：50%", text("myd_text"));
    }

    @Test
    public void uploadsArePagedAndOnlyTheUsersOwnFileIsDeleted() {
        // Ten files by another user, u2, under course st4, the achievement step's files. Together
        // with the seeded own file "成果报告" this makes eleven.
        for (int i = 0; i < 10; i++) {
            phone.server.table("theme_files").add(JSON.parseObject("{resource_id:'x" + i + "',course_id:'st4',name:'旧成果" + i
                    + "',file_suffix:'doc',url:'old" + i + ".doc',user_id:'u2',create_time:'2024-01-01 09:00:00'}"));
        }
        openSteps();
        phone.tap("theme_step_cgsc");
        assertTrue(phone.top() instanceof UploadActivity);
        assertEquals("成果上传", text("head_title"));
        RecyclerView list = list("practice_itmes");
        // Eleven files with a page of ten give ten rows plus the footer.
        assertEquals(11, list.getAdapter().getItemCount());
        scrollToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount()); // the eleventh file, the footer gone

        list.scrollToPosition(1);
        phone.settle();
        // Long-pressing a file that belongs to another user must open no delete dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick(); // another user's file
        assertNull(ShadowDialog.getLatestDialog());
        list.scrollToPosition(0);
        phone.settle();
        assertEquals("成果报告", text("practice_title"));
        // The user's own file, "成果报告", is first. Confirming the dialog deletes it on the server,
        // which the missing f5 row proves, and removes it from the list, so "旧成果0" moves up to
        // position 0.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        phone.tap("确认");
        assertEquals("旧成果0", text("practice_title"));
        assertNull(phone.server.find("theme_files", "resource_id", "f5"));
    }
}
