/*
 * Robolectric tests of another user's page (HeActivity) and of the social-circle screens, driven
 * through the Phone helper and checked against the fake server's tables. openLi gives u2 the
 * newest say and a picture, then opens his page from the dynamic tab, so most tests start on
 * HeActivity for u2. The row helper builds JSONObject rows from alternating keys and values, both
 * to insert seed data and, in follows, to compare whole rows by equality. Bar buttons, rows and
 * segments are then tapped and their effects checked in the follows, friend_applies and user_files
 * tables.
 */
package com.zl.yx.dynamic.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.kit.ChattingActivity;
import com.zl.yx.Phone;
import com.zl.yx.R;
import com.zl.yx.common.view.IjkFullVideoActivity;
import com.zl.yx.common.view.ViewNetImageActivity;
import com.zl.yx.research.course.task.widget.ViewAchieveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Another user's page (HeActivity) and the social circles. */
@RunWith(RobolectricTestRunner.class)
public class HeTest {
    private final Phone phone = new Phone().loggedIn();

    /**
     * Reads arguments two at a time: each even position must be a String key, and an odd number of
     * arguments ends in an ArrayIndexOutOfBoundsException on the last key.
     */
    private static JSONObject row(Object... keyValues) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        return row;
    }

    /** 李老师 (u2) gets a picture and the newest post; tapping its author on the dynamic tab opens his page. */
    private void openLi() {
        phone.server.find("users", "user_id", "u2").put("head_img_url", "board.png");
        phone.server.table("says").add(row("user_say_id", "s9", "user_id", "u2", "content", "新学期", "create_type", "YC", "create_time", "2024-03-09 08:00:00"));
        phone.tap("动态").tap("headIv");
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * A stored follow matches only if it has exactly these two keys and values, because JSONObject
     * equality compares the whole map; a row with any extra field would not count.
     */
    private boolean follows(String userId, String otherId) {
        for (Object f : phone.server.table("follows")) {
            if (f.equals(row("user_id", userId, "other_id", otherId))) return true;
        }
        return false;
    }

    @Test
    public void hisPageShowsTheRelationAndOpensHisRoomsResourcesAndPosts() {
        openLi();
        assertTrue(phone.top() instanceof HeActivity);
        assertEquals("李老师", text("head_title"));
        // His room count is found by the exact wording of the summary line.
        assertNotNull(phone.find("他参与了2个坊"));
        assertEquals("取消关注", text("he_act_second"));
        phone.tap("聊天");
        assertTrue(phone.top() instanceof ChattingActivity);

        // Back on his page, row 0 lists his rooms.
        phone.back().row(0);
        assertEquals("他的坊", text("head_title"));
        assertNotNull(phone.find("初中数学教研坊"));
        phone.row(0); // his rooms don't open
        assertTrue(phone.top() instanceof HeClubActivity);

        phone.back().row(3);
        assertEquals("他的说说日志", text("head_title"));
        assertEquals(2, ((RecyclerView) phone.find("dynamic_recycle_view")).getAdapter().getItemCount()); // his two says of four
    }

    @Test
    public void followingAndFriendshipChangeFromTheBar() {
        openLi();
        // Unfollowing asks for confirmation; 是 confirms, and the u1→u2 follow row is removed.
        phone.tap("取消关注").tap("是");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertFalse(follows("u1", "u2"));
        // 关注 restores the row without a dialog, and the second button reads 取消关注 again.
        phone.tap("关注");
        assertTrue(follows("u1", "u2"));
        assertEquals("取消关注", text("he_act_second"));

        // Once the friendship is deleted, the first button becomes 私信, which opens
        // DiscussNowActivity for him instead of the IM chat.
        phone.tap("删除好友").tap("是");
        assertEquals("删除好友成功", ShadowToast.getTextOfLatestToast());
        assertEquals("私信", text("he_act_first"));
        phone.tap("私信");
        assertTrue(phone.top() instanceof DiscussNowActivity);
        assertEquals("李老师", text("head_title"));

        // 141 characters are refused with a toast before anything is sent.
        phone.back().tap("申请好友").type("friendEV", new String(new char[141]).replace('\0', '好')).tap("sendFriendBt");
        assertEquals("最多输入140个字！", ShadowToast.getTextOfLatestToast());
        // The row count before sending gives the index at which the new apply is appended.
        int applies = phone.server.table("friend_applies").size();
        // Blank text still sends, with the default content asserted below.
        phone.type("friendEV", "  ").tap("sendFriendBt");
        assertEquals("好友申请已发送!", text("alert_mess"));
        JSONObject apply = phone.server.table("friend_applies").getJSONObject(applies);
        assertEquals("u2", apply.getString("to_user_id"));
        assertEquals("请求加你为好友", apply.getString("apply_content"));
        phone.back();
        // Closing the alert hides the apply form, and the third button still reads 申请好友.
        assertEquals(View.GONE, phone.find("sendFriendLy").getVisibility());
        assertEquals("申请好友", text("he_act_third"));
    }

    @Test
    public void hisResourcesAreHisSharedFilesEachOpeningItsViewer() {
        // Four files for u2, three with state 00B and one with 00A; only the three 00B files are
        // counted and listed.
        phone.server.table("user_files").add(row("user_file_id", "f3", "user_id", "u2", "file_name", "课例", "file_suffix", "mp4", "url", "lesson.mp4", "vid", "v1", "state", "00B"));
        phone.server.table("user_files").add(row("user_file_id", "f4", "user_id", "u2", "file_name", "板书", "file_suffix", "png", "url", "board.png", "state", "00B"));
        phone.server.table("user_files").add(row("user_file_id", "f5", "user_id", "u2", "file_name", "教案", "file_suffix", "txt", "url", "plan.txt", "state", "00B"));
        phone.server.table("user_files").add(row("user_file_id", "f6", "user_id", "u2", "file_name", "草稿", "file_suffix", "txt", "url", "draft.txt", "state", "00A"));
        openLi();
        assertNotNull(phone.find("他分享了3个资源"));
        phone.row(1);
        assertEquals("他的资源", text("head_title"));
        assertEquals(3, ((RecyclerView) phone.find("message_recycle_view")).getAdapter().getItemCount());
        // tglShare is hidden on another user's resource list.
        assertEquals(View.GONE, phone.find("tglShare").getVisibility());
        // Each of the three rows opens a different viewer.
        phone.row(0);
        assertTrue(phone.top() instanceof ViewAchieveActivity);
        phone.back().row(1);
        assertTrue(phone.top() instanceof ViewNetImageActivity);
        phone.back().row(2);
        assertTrue(phone.top() instanceof IjkFullVideoActivity);

        phone.back();
        // Ten more files make 13, and onRefresh reloads the list from its first page.
        for (int i = 0; i < 10; i++) phone.server.table("user_files").add(row("user_file_id", "g" + i, "user_id", "u2", "file_name", "课件" + i, "file_suffix", "txt", "url", "plan.txt", "state", "00B"));
        ((HeResourceActivity) phone.top()).onRefresh();
        phone.settle();
        RecyclerView files = (RecyclerView) phone.find("message_recycle_view");
        assertEquals(11, files.getAdapter().getItemCount()); // a page and the footer
        // Position 10 is the footer after the first 10 rows; scrolling there loads the last 3, and
        // with no pages left the footer goes, leaving 13 items.
        files.smoothScrollToPosition(10);
        phone.settle();
        assertEquals(13, files.getAdapter().getItemCount());
    }

    @Test
    public void followingFromMyCircleChangesMyFollowsAndFans() {
        // Row 2 of the 我的 tab opens the user's social circle.
        phone.tap("我的").row(2);
        assertEquals("我的社交圈", text("head_title"));
        assertNotNull(phone.find("陈老师")); // friends first
        phone.tap("我的粉丝").tap("关注"); // 王老师 follows me; I follow back
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(follows("u1", "u3"));

        // After following back, 王老师 (u3) appears among the user's follows.
        phone.tap("我的关注");
        assertNotNull(phone.find("王老师"));
        phone.tap("取消关注"); // the first row, 李老师
        assertFalse(follows("u1", "u2"));
        assertFalse(phone.screen().contains("李老师"));
        phone.tap("我的粉丝");
        assertEquals("关注", text("fans_foucus_btn")); // 李老师 still follows me

        // The fans list also empties once follows is cleared, so fans are read from the same
        // follows table; each list being empty when its segment is tapped again shows that every
        // tap reloads.
        phone.server.table("friends").clear();
        phone.server.table("follows").clear(); // each list shown again is empty
        assertEquals(0, ((ListView) phone.tap("我的好友").find("country_lvcountry")).getCount());
        assertEquals(0, ((ListView) phone.tap("我的关注").find("my_foucus_lv")).getCount());
        assertEquals(0, ((ListView) phone.tap("我的粉丝").find("my_fans_lv")).getCount());
    }

    @Test
    public void segmentsShowTheirListsInMyCircleAndHis() {
        phone.tap("我的").row(2);
        // The friends segment comes twice to check that switching back shows its list again.
        String[] mine = {"我的好友", "我的关注", "我的粉丝", "我的好友"};
        String[] lists = {"country_lvcountry", "my_foucus_lv", "my_fans_lv", "country_lvcountry"};
        for (int i = 0; i < mine.length; i++) assertTrue(mine[i], phone.tap(mine[i]).find(lists[i]).isShown());

        phone.back();
        // u2 follows u3, so 王老师 is among his follows but not among his fans.
        phone.server.table("follows").add(row("user_id", "u2", "other_id", "u3"));
        openLi();
        // Row 2 of his page opens his circle, which starts on his follows list, whereas the user's
        // own circle starts on friends.
        phone.row(2);
        assertEquals("他的社交圈", text("head_title"));
        assertTrue(phone.find("my_foucus_lv").isShown());
        assertNotNull(phone.find("王老师")); // whom he follows
        phone.tap("他的粉丝");
        assertTrue(phone.find("my_fans_lv").isShown());
        assertFalse(phone.screen().contains("王老师"));

        // his follow opens that user's page as seen from his circle: the bar only tells the relation
        phone.tap("他的关注");
        ((View) phone.find("王老师").getParent()).findViewById(R.id.my_focus_img).performClick();
        phone.settle();
        assertEquals("王老师", text("head_title"));
        // The bar reflects u1's own relation to u3, here 删除好友, while 关注 leaves the follows table
        // unchanged.
        assertEquals("删除好友", text("he_act_third"));
        phone.tap("关注");
        assertFalse(follows("u1", "u3"));
    }
}
