/*
 * Exercises the message pages against phone.server, whose tables the tests seed, edit and read
 * back. The 消息 tab lists notice types and opens a paged notice list. The dynamic tab's 消息 segment
 * holds the letters, friend-apply and fan-event lists, reached through messages. Helpers read
 * views by id, scroll RecyclerViews, simulate stops at a list's end and point calls at a failing
 * path for one scroll. Others copy server rows so that a list spans more than one page. Many
 * checks count rows from the adapter's data list directly.
 */
package com.zl.yx.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zl.yx.Phone;
import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.common.view.HtmlActivity;
import com.zl.yx.dynamic.widget.DiscussNowActivity;
import com.zl.yx.util.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private final Phone phone = new Phone().loggedIn();

    /** Opens a list of the messages page: the dynamic tab's 消息 segment, then that list's segment. */
    private void messages(String segment) {
        phone.tap("动态").tap("segment_control 消息").tap(segment);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /**
     * The row is scrolled into view and the list is looked up again after settling, because
     * findViewHolderForAdapterPosition only returns holders for laid-out rows. A row that cannot
     * be laid out gives null, and itemView then throws.
     */
    private View item(String listId, int n) {
        ((RecyclerView) phone.find(listId)).scrollToPosition(n);
        phone.settle();
        return ((RecyclerView) phone.find(listId)).findViewHolderForAdapterPosition(n).itemView;
    }

    /** Long-presses row n and confirms the delete dialog. */
    private void deleteRow(String listId, int n) {
        // The long press brings up the delete confirmation, and 确定 confirms it.
        item(listId, n).performLongClick();
        phone.tap("确定");
    }

    /** Scrolling stops at the list's end the given times, before any next page has answered. */
    private void stopAtEnd(RecyclerView list, int times) {
        // Starts from the last adapter position, so every simulated stop happens at the list's
        // end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
        for (int i = 0; i < times; i++) {
            // Each DRAGGING-then-IDLE pair goes through RecyclerView's private setScrollState,
            // which notifies scroll listeners as a real drag ending would, without moving the
            // list. settle runs only after the loop, so with times 2 both stops arrive before any
            // page request is answered.
            ReflectionHelpers.callInstanceMethod(list, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
            ReflectionHelpers.callInstanceMethod(list, "setScrollState", ReflectionHelpers.ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        }
        phone.settle();
    }

    /** Pulls the list up a little, then scrolls it to its end. */
    private void scrollToEnd(String listId) {
        RecyclerView list = (RecyclerView) phone.find(listId);
        // Pulling back one pixel first makes the following scroll to the last position a real
        // movement, even when the list already rests at its end.
        list.smoothScrollBy(0, -1);
        phone.settle();
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        phone.settle();
    }

    /** Scrolls the list to its end while every call to the server fails. */
    private void scrollToEndWhileCallsFail(String listId) {
        // ROOT_URL is a static read by every request. It is saved, pointed at the /down path of
        // the same server for this one scroll, and then put back, so a later scroll reaches the
        // server again.
        String router = Urls.ROOT_URL;
        Urls.ROOT_URL = phone.server.baseUrl() + "/down";
        scrollToEnd(listId);
        Urls.ROOT_URL = router;
    }

    /** Adds n copies of the server's row with that id, under the ids p0, p1, and so on. */
    private void addCopies(String table, String key, String id, int n) {
        for (int i = 0; i < n; i++) {
            // The row is cloned so the server's own row stays as it was. Each copy then gets the
            // key p0, p1 and so on, which keeps ids distinct; with n 10 the table gains ten rows
            // that match the source row in every other field.
            JSONObject copy = (JSONObject) phone.server.find(table, key, id).clone();
            copy.put(key, "p" + i);
            phone.server.table(table).add(copy);
        }
    }

    private int rows(String listId) {
        // Counts the adapter's mData list rather than getItemCount, which for these lists also
        // counts a footer row when one is shown.
        return ((BaseRecyclerViewAdapter) ((RecyclerView) phone.find(listId)).getAdapter()).mData.size();
    }

    private static String string(int id, Object... args) {
        // Formats the app's own string resource with the arguments, so toasts and dialog texts are
        // compared with what the app builds.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private void addNotice(String id, String time) {
        // Each notice belongs to room r1 with type kcf, under the name 语文研修课程房 that the opened
        // list's title is later expected to show, and is titled 通知 followed by its id.
        JSONObject notice = new JSONObject();
        notice.put("notice_id", id);
        notice.put("type", "kcf");
        notice.put("room_id", "r1");
        notice.put("name", "语文研修课程房");
        notice.put("title", "通知" + id);
        notice.put("create_time", time);
        phone.server.table("notices").add(notice);
    }

    @Test
    public void noticesByTypeOpenTheirPagedListAndAnOpenedNoticeIsRead() {
        // Fifteen notices, x10 to x24, with create times a day apart, make the room's notice list
        // outgrow one page of 15.
        for (int i = 10; i < 25; i++) addNotice("x" + i, "2024-02-" + i + " 08:00:00");
        phone.tap("消息");
        assertEquals("发展网", text("message_name_tv"));
        RecyclerView types = (RecyclerView) phone.find("message_recycle_view");
        assertEquals(4, types.getAdapter().getItemCount()); // fzw, yxsq, kcf r1, ztf r2
        phone.row(2);
        assertTrue(phone.top() instanceof MessageListActivity);
        assertEquals("语文研修课程房", text("head_title"));
        RecyclerView notices = (RecyclerView) phone.find("message_recycle_view");
        assertEquals(16, notices.getAdapter().getItemCount()); // a page of 15 and the footer
        // Position 15 is the footer of the first page; scrolling to it asks for the next page.
        notices.smoothScrollToPosition(15);
        phone.settle();
        assertEquals(17, notices.getAdapter().getItemCount()); // the short last page hides the footer

        notices.scrollToPosition(0);
        phone.settle();
        // The read icon is visible before the notice is opened and INVISIBLE after coming back, so
        // the return updates the row as well as the server.
        assertEquals(View.VISIBLE, item("message_recycle_view", 0).findViewById(R.id.message_read_icon).getVisibility());
        phone.row(0);
        assertTrue(phone.top() instanceof HtmlActivity);
        assertEquals("请于本周五前提交第一单元作业。", text("html_content").trim());
        // The serialized notice_reads table must name m3, so the first row is notice m3 and
        // opening it posts a read for that id.
        assertTrue(phone.server.table("notice_reads").toString().contains("\"notice_id\":\"m3\""));
        phone.back();
        assertEquals(View.INVISIBLE, item("message_recycle_view", 0).findViewById(R.id.message_read_icon).getVisibility());

        MessageListActivity screen = phone.top();
        // A refresh restarts paging from the first page. With the list back at one page plus
        // footer, two quick stops at its end must load the next page only once, giving 17 again.
        screen.onRefresh();
        phone.settle();
        stopAtEnd(notices, 2);
        assertEquals(17, notices.getAdapter().getItemCount()); // the next page once
        screen.onRefresh();
        phone.settle();
        // With the tokens expired, the first stop's page request is refused and leads to a token
        // refresh. The second stop then loads the page, and the count of 17 shows that the refused
        // request added nothing.
        phone.server.expireTokens();
        stopAtEnd(notices, 1); // refused, and the token refreshed
        stopAtEnd(notices, 1);
        assertEquals(17, notices.getAdapter().getItemCount());

        // With no notices left, a refresh empties the adapter entirely, footer included, so the
        // count is 0.
        phone.server.table("notices").clear();
        screen.onRefresh();
        phone.settle();
        assertEquals(0, notices.getAdapter().getItemCount());
    }

    @Test
    public void lettersAreListedBySenderAndTheThreadTakesLettersSentAtOnceInTheirOrder() {
        phone.server.find("users", "user_id", "u2").put("head_img_url", "board.png"); // a changed picture's key
        messages("私信");
        assertEquals("李老师", text("name"));
        assertEquals("周五的教研活动你参加吗？", text("content"));
        // The sender row shows 2 unread letters before the thread is opened.
        assertEquals("2", text("unread"));
        phone.row(0);
        assertTrue(phone.top() instanceof DiscussNowActivity);
        assertEquals("李老师", text("head_title"));
        // The user's own letters sit on the RIGHT, the other person's on the LEFT.
        assertEquals(Gravity.RIGHT, side("李老师，课件收到了吗？"));
        assertEquals(Gravity.LEFT, side("收到了，谢谢！"));

        phone.type("message_content_send", "好的，我参加").tap("message_send");
        phone.type("message_content_send", "几点开始？").tap("message_send");
        assertEquals(Gravity.RIGHT, side("好的，我参加"));
        // Two letters sent one after the other must land on consecutive rows, the second directly
        // below the first.
        assertEquals(place("好的，我参加") + 1, place("几点开始？"));
        phone.tap("left");
        assertEquals("几点开始？", text("content"));
        // After the thread has been opened, the unread badge is hidden and the row shows the
        // newest letter.
        assertEquals(View.INVISIBLE, phone.find("unread").getVisibility());
        // the newest letter is the user's, so the row shows its receiver's picture
        assertEquals(phone.server.baseUrl() + "/files/news/board.png",
                ((Map) ((BaseRecyclerViewAdapter) ((RecyclerView) phone.find("private_message_recycle_view")).getAdapter()).mData.get(0)).get("head_img_url2"));
    }

    /** The letter's row in the thread. */
    private int place(String letter) {
        // getPositionForView gives the adapter position of the row that holds the letter's text
        // view.
        return ((ListView) phone.find("pull_to_refresh_discuss")).getPositionForView(phone.find(letter));
    }

    private int side(String letter) {
        // The letter's text view sits in a view whose LinearLayout gravity tells which side the
        // bubble is on.
        return ((LinearLayout.LayoutParams) ((View) phone.find(letter).getParent()).getLayoutParams()).gravity;
    }

    @Test
    public void emptyOverlongAndNonWordLettersAreRefused() {
        messages("私信");
        phone.row(0);
        // The server's letter count is taken first, so the end of the test can show that none of
        // the refused inputs was sent.
        int letters = phone.server.table("letters").size();
        phone.tap("message_send");
        assertEquals(string(R.string.private_message_without_message), ShadowToast.getTextOfLatestToast());
        // Builds 141 copies of 字, one over the 140 limit; the field keeps 140 characters and a
        // toast warns.
        phone.type("message_content_send", new String(new char[141]).replace('\0', '字'));
        assertEquals(string(R.string.word_limit), ShadowToast.getTextOfLatestToast());
        assertEquals(140, text("message_content_send").length());
        // Typing 好 and then 好😀: the emoji is not a word character, so the toast appears and the
        // field holds 好.
        phone.type("message_content_send", "好").type("message_content_send", "好😀");
        assertEquals(string(R.string.only_support_word), ShadowToast.getTextOfLatestToast());
        assertEquals("好", text("message_content_send"));
        assertEquals(letters, phone.server.table("letters").size());
    }

    @Test
    public void deletingASendersLettersEmptiesTheList() {
        messages("私信");
        // Deleting row 0 leaves no rows, which also shows the no-data layout and empties the
        // server's letters table.
        deleteRow("private_message_recycle_view", 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("private_message_recycle_view"));
        assertEquals(View.VISIBLE, phone.find("request_no_data_layout").getVisibility());
        assertTrue(phone.server.table("letters").isEmpty());
    }

    @Test
    public void appliesAreAgreedIntoFriendsRefusedAndCleared() {
        // A copy of fa1 under the id fa3, with a later create time, makes three applies. The
        // friends table is emptied so that the rows written by agreeing can be compared exactly.
        JSONObject apply = (JSONObject) phone.server.find("friend_applies", "friend_apply_id", "fa1").clone();
        apply.put("friend_apply_id", "fa3");
        apply.put("create_time", "2024-03-01 08:00:00");
        phone.server.table("friend_applies").add(apply);
        phone.server.table("friends").clear();
        messages("好友申请");
        assertEquals(3, rows("friend_apply_recycler_view"));
        item("friend_apply_recycler_view", 0).findViewById(R.id.agree).performClick();
        phone.settle();
        assertEquals(string(R.string.friend_apply_success, "李老师"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.friend_apply_message)).getText().toString());
        assertEquals("已同意", ((TextView) item("friend_apply_recycler_view", 0).findViewById(R.id.accepted_tv)).getText().toString());
        // Agreeing writes the friendship both ways, u1 to u2 and u2 to u1, as the serialized table
        // shows.
        assertEquals("[{\"friend_id\":\"u2\",\"user_id\":\"u1\"},{\"friend_id\":\"u1\",\"user_id\":\"u2\"}]", phone.server.table("friends").toString());

        item("friend_apply_recycler_view", 1).findViewById(R.id.refuse).performClick();
        phone.settle();
        // Refusing row 1 stores apply_state 00X on fa3 on the server, and the row shows 已拒绝.
        assertEquals("00X", phone.server.find("friend_applies", "friend_apply_id", "fa3").getString("apply_state"));
        assertEquals("已拒绝", ((TextView) item("friend_apply_recycler_view", 1).findViewById(R.id.accepted_tv)).getText().toString());

        // Deleting row 2 drops it from the list, leaving 2 rows, and removes fa2 from the server.
        deleteRow("friend_apply_recycler_view", 2);
        assertEquals(2, rows("friend_apply_recycler_view"));
        assertNull(phone.server.find("friend_applies", "friend_apply_id", "fa2"));
    }

    @Test
    public void fanEventsAreThoseOfFansAndFollowsOneCanBeDeletedAndPostingAndFollowingMakeThem() {
        messages("粉丝动态");
        assertEquals(2, rows("fan_recycler_view")); // u2's, not the user's own
        assertEquals("关注了张老师", text("content"));
        // Deleting row 0 removes event e1 from the server's user_events table.
        deleteRow("fan_recycler_view", 0);
        assertEquals(1, rows("fan_recycler_view"));
        assertNull(phone.server.find("user_events", "user_event_id", "e1"));

        // the user posts and follows back 王老师; 李老师 follows the user and sees both, the newer first
        phone.tap("segment_control 动态").tap("write_talk_round").type("addTalkET", "新的一条").tap("commit_btn").tap("确定");
        // From the 我的 page, row 2 and then 我的粉丝 open the fan list, where 关注 follows back.
        phone.tap("我的").row(2).tap("我的粉丝").tap("关注").back();
        phone.row(4).tap("my_exit_bt").tap("是");
        phone.type("login_name", "13800000002").type("login_pwd", "123456").tap("login_btn");
        messages("粉丝动态");
        // The follow came after the post, so it is row 0 and the post is row 1.
        assertEquals("关注了王老师", ((TextView) item("fan_recycler_view", 0).findViewById(R.id.content)).getText().toString());
        phone.tap("私信").tap("粉丝动态"); // the list kept from the last login loads when shown again
        assertEquals("关注了王老师", ((TextView) item("fan_recycler_view", 0).findViewById(R.id.content)).getText().toString());
        assertEquals("发表了说说：新的一条", ((TextView) item("fan_recycler_view", 1).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aHiddenMessageListLoadsAgainOnlyWhenShown() {
        messages("私信");
        // A copy of letter l3 from u4 adds a second sender while the letters list is hidden behind
        // the 聊天 segment. The list stays at 1 row until it is shown again, then reloads to 2.
        JSONObject letter = (JSONObject) phone.server.find("letters", "letter_id", "l3").clone();
        letter.put("user_id", "u4");
        phone.server.table("letters").add(letter);
        phone.tap("聊天");
        assertEquals(1, rows("private_message_recycle_view"));
        phone.tap("私信");
        assertEquals(2, rows("private_message_recycle_view"));
    }

    @Test
    public void appliesPastAPageLoadTheNextPageOfApplies() {
        // Ten copies of fa2 join the existing applies to make 12, which is more than the first
        // page of 10.
        addCopies("friend_applies", "friend_apply_id", "fa2", 10);
        messages("好友申请");
        assertEquals(10, rows("friend_apply_recycler_view"));
        item("friend_apply_recycler_view", 0).findViewById(R.id.agree).performClick();
        phone.settle();
        // While calls fail, the next page's request fails and the list keeps its 10 rows.
        scrollToEndWhileCallsFail("friend_apply_recycler_view");
        assertEquals(10, rows("friend_apply_recycler_view"));
        scrollToEnd("friend_apply_recycler_view"); // the failed page, not the one after it
        // The retried page brings the last 2 applies, 12 in all, and being short it hides the
        // footer.
        assertEquals(12, rows("friend_apply_recycler_view"));
        assertFalse(((BaseRecyclerViewAdapter) ((RecyclerView) phone.find("friend_apply_recycler_view")).getAdapter()).isShowFooter());
        assertEquals(View.GONE, item("friend_apply_recycler_view", 0).findViewById(R.id.accept_layout).getVisibility()); // still agreed when shown again
    }

    @Test
    public void fanEventsPastAPageLoadTheFailedPageOnTheNextScroll() {
        // Nine copies of e1 fill a first page of 10 fan events. After the failed scroll, the next
        // scroll loads the failed page and adds the last event, giving 11.
        addCopies("user_events", "user_event_id", "e1", 9);
        messages("粉丝动态");
        assertEquals(10, rows("fan_recycler_view"));
        scrollToEndWhileCallsFail("fan_recycler_view");
        scrollToEnd("fan_recycler_view");
        assertEquals(11, rows("fan_recycler_view"));
    }

    @Test
    public void agreeingAnApplyTheServerNoLongerHasConfirmsNothing() {
        messages("好友申请");
        // The apply is removed on the server after the list has loaded. The row still shows it,
        // but agreeing gets the 申请不存在 toast and no dialog opens.
        phone.server.table("friend_applies").remove(phone.server.find("friend_applies", "friend_apply_id", "fa1"));
        item("friend_apply_recycler_view", 0).findViewById(R.id.agree).performClick();
        phone.settle();
        assertEquals("申请不存在", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
