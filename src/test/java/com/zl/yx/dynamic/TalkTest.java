/*
 * Robolectric tests that drive the talk (say) screens through the Phone helper, which taps, types
 * and finds views by id or text, and then check both the UI and the fake server's tables. The says
 * helper loads the list through a dynamic-proxy TalkView rather than the UI, so stored results can
 * be checked whatever screen is open. openDetail builds on it, serialising the matching
 * DynamicBean into the "item" extra of a TalkDetailAct intent. listed reads the RecyclerView's
 * TalkAdapter data to give the ids of the says shown.
 */
package com.zl.yx.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zl.yx.Phone;
import com.zl.yx.dynamic.adapter.TalkAdapter;
import com.zl.yx.dynamic.presenter.TalkPresenter;
import com.zl.yx.dynamic.presenter.TalkView;
import com.zl.yx.dynamic.view.ImagePagerActivity;
import com.zl.yx.dynamic.widget.HeTalkActivity;
import com.zl.yx.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {
    /**
     * JUnit builds a new TalkTest for each test method, so every test gets its own logged-in Phone
     * and server; tests treat u1 as the logged-in user.
     */
    private final Phone phone = new Phone().loggedIn();

    /** The says list as TalkPresenter loads it for TalkFragment (all, or one user's). */
    @SuppressWarnings("unchecked")
    private List<DynamicBean> says(String otherId) {
        // A one-element array lets the lambda below, which may only capture effectively final
        // locals, hand the list back out.
        final List<?>[] got = new List<?>[1];
        // Only requestSuccess is captured and every other TalkView call does nothing, so a load
        // that never calls requestSuccess leaves got[0] null, and null is returned.
        TalkView view = (TalkView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{TalkView.class}, (p, m, args) -> {
            if (m.getName().equals("requestSuccess")) got[0] = (List<?>) args[0];
            return null;
        });
        // Only page 1 is loaded, so callers see at most the first page; otherId null means all
        // users' says.
        new TalkPresenter(phone.top(), view).loadTalks(1, otherId);
        // The list arrives after the request completes, so got[0] is read only after settle().
        phone.settle();
        return (List<DynamicBean>) got[0];
    }

    /** Opens a say's detail as TalkFragment.gotoDynamicDetail does. */
    private void openDetail(String userSayId) {
        // Only says on the first page can be opened, matched by exact id; an unknown id opens
        // nothing.
        for (DynamicBean bean : says(null)) {
            if (bean.getUser_say_id().equals(userSayId)) {
                // The whole bean is passed as JSON text, not just its id.
                phone.open(new Intent(phone.top(), TalkDetailAct.class).putExtra("item", JSON.toJSONString(bean)));
            }
        }
    }

    /** The says the shown list holds, by id. */
    private List<String> listed() {
        List<String> ids = new ArrayList<>();
        // Reads the adapter's data rather than the visible rows, so rows scrolled off screen still
        // count; the current screen must hold dynamic_recycle_view with a TalkAdapter.
        for (DynamicBean bean : ((TalkAdapter) ((RecyclerView) phone.find("dynamic_recycle_view")).getAdapter()).getDatas()) {
            ids.add(bean.getUser_say_id());
        }
        return ids;
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * Climbs parents until reaching the direct child of a ListView, which is the row view the
     * list's long-click handling targets; the view passed must sit inside a ListView.
     */
    private static View row(View inList) {
        while (!(inList.getParent() instanceof ListView)) inList = (View) inList.getParent();
        return inList;
    }

    @Test
    public void postWithAnEmojiAndAPictureIsThenInTheUsersSays() throws Exception {
        // A three-byte file is written where the picture chooser lists it; the final assertion
        // checks that exactly those three bytes were uploaded.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/class.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        phone.open(new Intent(phone.top(), AddTalkActivity.class).putExtra("from", "talk"));
        phone.type("addTalkET", "好天气");
        ((EditText) phone.find("addTalkET")).setSelection(3);
        // The caret is first set to offset 3, the end of the typed text; the panel inserts the
        // emoji as the bracketed code the assertion expects, not as the Unicode character.
        phone.tap("emoji_title_menu").tap("😊");
        assertEquals("好天气[微笑]", text("addTalkET"));
        // Row 0 is the photo written above; one child in chooseImagesLy means one chosen picture.
        phone.tap("chooseButton").row(0).tap("完成");
        assertEquals(1, ((ViewGroup) phone.find("chooseImagesLy")).getChildCount());

        // The says count is taken first to show that the cancelled commit stores nothing.
        int says = phone.server.table("says").size();
        phone.find("commit_btn").performClick(); // cancelled before the picture's token comes
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog's positive button is what cancels, so the count must be unchanged.
        phone.settle();
        assertEquals(says, phone.server.table("says").size());

        // The second commit goes through, and 确定 on the success message returns to MainActivity.
        phone.tap("commit_btn");
        assertEquals("发表说说成功!", text("message_show_textview"));
        phone.tap("确定");
        assertTrue(phone.top() instanceof MainActivity);

        // The user's says come newest first, so get(0) is the one just posted.
        DynamicBean say = says("u1").get(0);
        assertEquals("好天气[微笑]", say.getContent());
        assertTrue(say.getContent_file().length() > 0);
        // Uploaded files are kept under "news/" followed by the say's content_file key.
        assertEquals(3, phone.server.files.get("news/" + say.getContent_file()).length);
    }

    @Test
    public void addTalkRefusesEmptyOverlongAndKeyboardEmojiText() {
        phone.open(new Intent(phone.top(), AddTalkActivity.class));
        // Counted so both refused commits can be shown to add no say.
        int says = phone.server.table("says").size();
        phone.tap("commit_btn");
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        // A new char array is all '\0', and replace turns each into 字, giving 141 characters, one
        // over the 140 limit.
        phone.type("addTalkET", new String(new char[141]).replace('\0', '字')).tap("commit_btn");
        assertEquals("输入超过最长140个字符!", ShadowToast.getTextOfLatestToast());
        assertEquals(says, phone.server.table("says").size());

        // A keyboard emoji is refused with a toast and not kept in the field.
        phone.type("addTalkET", "hi").type("addTalkET", "😀");
        assertEquals("不支持的表情!", ShadowToast.getTextOfLatestToast());
        assertEquals("hi", text("addTalkET"));
        // The panel's delete key removes the whole inserted emoji code in one step, bringing the
        // text back to "hi".
        phone.tap("emoji_title_menu").tap("😊").tap("删除");
        assertEquals("hi", text("addTalkET"));
    }

    @Test
    public void detailShowsRepliesTakesOnePraiseAndDeletesTheUsersReply() {
        openDetail("s2");
        assertEquals("分享一个识字游戏的小办法", text("talk_detail_content"));
        assertNotNull(phone.find("学到了"));
        assertEquals("评论 1", text("talk_detail_reponse_count"));

        // A posted comment raises the shown count from 1 to 2 without reopening the detail.
        phone.type("talk_detail_comment_edit", "很实用").tap("talk_detail_comment_edit_submit");
        assertEquals("评论成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("评论 2", text("talk_detail_reponse_count"));

        // s2 is the user's own say, and a praise credits its writer, so u1's points are read
        // before and after.
        int points = phone.server.find("users", "user_id", "u1").getIntValue("points");
        phone.tap("talk_detail_good");
        assertEquals("1", text("talk_detail_good"));
        assertEquals(points + 1, phone.server.find("users", "user_id", "u1").getIntValue("points")); // the writer's points
        // The second praise is refused and the stored count stays 1; u1's says come as s3 then s2,
        // so get(1) is s2.
        phone.tap("talk_detail_good");
        assertEquals("您已对该条说说点赞!", ShadowToast.getTextOfLatestToast());
        assertEquals("1", says("u1").get(1).getUp_count());

        // Long-clicking the row of the reply just posted offers deletion; 确认 removes it and the
        // count falls back to 1.
        row(phone.find("很实用")).performLongClick();
        phone.tap("确认");
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("评论 1", text("talk_detail_reponse_count"));
        assertFalse(phone.screen().contains("很实用"));
    }

    @Test
    public void detailRefusesAnEmptyCommentAndOthersRepliesOnOthersSays() {
        // A reply by u2 on u2's own say s1, so it is neither the user's reply nor on the user's
        // say.
        JSONObject reply = new JSONObject();
        reply.put("say_reply_id", "r9");
        reply.put("object_id", "s1");
        reply.put("user_id", "u2");
        reply.put("content", "谢谢");
        phone.server.table("say_replies").add(reply);
        openDetail("s1");
        // Submitting with the field empty shows a toast instead of posting.
        phone.tap("talk_detail_comment_edit_submit");
        assertEquals("评论内容为空", ShadowToast.getTextOfLatestToast());
        // No dialog appears for u2's reply, while the seeded reply 同感！ gets one.
        row(phone.find("谢谢")).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());
        row(phone.find("同感！")).performLongClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tappingAPictureOpensThePicturesAtThatOne() {
        openDetail("s1");
        ((ViewGroup) phone.find("talk_detail_multi_img")).getChildAt(1).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof ImagePagerActivity);
        // The pager opens at the tapped index 1, and the indicator counts from 1, so it shows 2/2.
        assertEquals(1, ((ViewPager) phone.find("image_pager")).getCurrentItem());
        assertEquals("2/2", text("image_pager_indicator"));
        // Each picture URL is the server base URL, then /files/news/, then the picture key.
        assertEquals(phone.server.baseUrl() + "/files/news/class2.png",
                ((ImagePagerActivity) phone.top()).getIntent().getStringArrayListExtra(ImagePagerActivity.INTENT_IMGURLS).get(1));
    }

    @Test
    public void theDynamicTabListsTheSaysTakesAPraiseAndShowsANewSay() {
        phone.tap("动态");
        // The dynamic tab shows every seeded say, newest first.
        assertEquals(Arrays.asList("s3", "s2", "s1"), listed());
        JSONObject u2 = phone.server.find("users", "user_id", "u2");
        int points = u2.getIntValue("points");
        phone.tap("goodDynamicTV"); // s3, the user's forward of u2's s1
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text("goodDynamicTV"));
        assertEquals(points + 1, u2.getIntValue("points")); // the forwarded say's writer
        // Counted so the refused second praise can be shown to store no upvote.
        int upvotes = phone.server.table("say_upvotes").size();
        phone.tap("goodDynamicTV");
        assertEquals("您已对该条说说点赞!", ShadowToast.getTextOfLatestToast());
        assertEquals(upvotes, phone.server.table("say_upvotes").size());

        // The say is posted from the tab's write button, and 确定 returns to the tab, where it shows
        // as a fourth entry.
        phone.tap("write_talk_round").type("addTalkET", "新的一条").tap("commit_btn").tap("确定");
        assertEquals(4, listed().size());
        assertEquals("新的一条", text("contentTv"));
    }

    @Test
    public void theListPagesTenSaysAndASayOpenedFromItComesBackWithItsCounts() {
        // Nine more says make 12, more than one page of 10.
        for (int i = 0; i < 9; i++) {
            JSONObject say = JSON.parseObject("{\"user_id\":\"u2\",\"content\":\"早\",\"create_type\":\"YC\",\"create_time\":\"2024-02-01 09:00:00\"}");
            say.put("user_say_id", "x" + i);
            phone.server.table("says").add(0, say);
        }
        phone.tap("动态");
        RecyclerView list = (RecyclerView) phone.find("dynamic_recycle_view");
        assertEquals(10, listed().size());
        // With 10 rows plus a footer, position 10 is the footer; scrolling to it loads the
        // remaining 2.
        list.smoothScrollToPosition(10);
        phone.settle();
        assertEquals(12, listed().size());
        assertEquals(12, list.getAdapter().getItemCount()); // the last page: no footer left

        // Back at the top, so the discussDynamicTV and goodDynamicTV found belong to the first
        // row, which is the say opened and then commented on and praised.
        list.scrollToPosition(0);
        phone.settle();
        phone.tap("discussDynamicTV");
        phone.type("talk_detail_comment_edit", "很实用").tap("talk_detail_comment_edit_submit").tap("talk_detail_good").back();
        assertEquals("1", text("discussDynamicTV"));
        assertEquals("1", text("goodDynamicTV"));
    }

    @Test
    public void myPostsRowListsOnlyTheUsersOwnSays() {
        // Row 3 of the 我的 tab opens HeTalkActivity showing only u1's says.
        phone.tap("我的").row(3);
        assertTrue(phone.top() instanceof HeTalkActivity);
        assertEquals("我的说说日志", text("head_title"));
        assertEquals(Arrays.asList("s3", "s2"), listed());
        ((RecyclerView) phone.find("dynamic_recycle_view")).scrollToPosition(1);
        phone.settle();
        phone.find("分享一个识字游戏的小办法"); // the last say shows: with no more pages, no footer takes its place
        // The write button stays visible on the user's own say list.
        assertTrue(phone.find("write_talk").isShown());
    }
}
