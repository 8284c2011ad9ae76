/*
 * Checks the research tab's room list and a room's pages on a phone that logs in within each test,
 * after the server tables have been seeded. Rooms load ten to a page. An opened room shows its
 * name, member count, hours, the roles kept for it, and its course and theme tabs. The member list
 * is sorted by pinyin and comes with a letter side bar and teams. names lists a member ListView's
 * names from a given row, so header rows can be skipped.
 */
package com.zl.yx.research;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zl.yx.Phone;
import com.zl.yx.R;
import com.zl.yx.common.view.SortModel;
import com.zl.yx.dynamic.widget.HeActivity;
import com.zl.yx.dynamic.widget.StudentGroupedActivity;
import com.zl.yx.research.theme.widget.StudentDetailActivity;
import com.zl.yx.util.Tools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ResearchTest {
    private final Phone phone = new Phone();

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** The names of a member list's rows, from the first after its header rows. */
    private String names(ListView list, int first) {
        StringBuilder names = new StringBuilder();
        // Each item from first onward is a SortModel; the names are joined with single spaces and
        // the trailing space is trimmed.
        for (int i = first; i < list.getCount(); i++) names.append(((SortModel) list.getItemAtPosition(i)).getName()).append(' ');
        return names.toString().trim();
    }

    @Test
    public void theUsersRoomsComeTenAPageAndARoomOpensWithItsNameMembersHoursRolesAndTabs() {
        // Ten extra rooms, x0 to x9, each with u1 as a member whose user_type is empty, push the
        // user's room list past one page of ten.
        for (int i = 0; i < 10; i++) {
            phone.server.table("rooms").add(JSON.parseObject("{room_id:'x" + i + "',room_name:'工作坊" + i + "'}"));
            phone.server.table("room_users").add(JSON.parseObject("{room_id:'x" + i + "',user_id:'u1',user_type:''}"));
        }
        RecyclerView rooms = (RecyclerView) phone.loggedIn().find("message_recycle_view");
        assertEquals(11, rooms.getAdapter().getItemCount()); // a page and the footer
        phone.row(0);
        assertTrue(phone.top() instanceof ResearchAct);
        assertEquals("小学语文名师工作坊", text("head_title"));
        assertEquals("2", text("student_num"));
        assertEquals("2分钟", text("time_interval"));
        // The roles are read back through Tools for room r1 after the room has opened.
        List<Map> roles = Tools.getRolesFromLocal("r1", phone.top());
        assertEquals("u2", roles.get(0).get("user_id"));
        assertEquals("0", roles.get(0).get("role")); // 坊主
        assertEquals("u1", roles.get(1).get("user_id"));
        assertEquals("2", roles.get(1).get("role")); // 组长
        TabLayout tabs = (TabLayout) phone.find("tabs");
        assertEquals("课程研修", tabs.getTabAt(0).getText());
        phone.find("阅读教学的设计与实施");
        phone.tap("主题研修");
        // Tapping the 主题研修 tab moves the pager to page 1, where the theme list shows.
        assertEquals(1, ((ViewPager) phone.find("pager")).getCurrentItem());
        phone.find("阅读教学中的提问设计");

        phone.tap("time_detail");
        assertTrue(phone.top() instanceof RoomTimeDetailActivity);
        assertEquals("小学语文名师工作坊", text("head_title"));

        // Two backs return to the room list, whose position 10 is the footer; scrolling to it
        // loads the short last page.
        phone.back().back();
        rooms.smoothScrollToPosition(10);
        phone.settle();
        assertEquals(12, rooms.getAdapter().getItemCount()); // the short last page hides the footer
    }

    @Test
    public void membersAreSortedByPinyinWithTheSideBarAndTeamsAndAMemberOpensTheirPage() {
        // u4 joins r1, so the member list has three names to sort.
        phone.server.table("room_users").add(JSON.parseObject("{room_id:'r1',user_id:'u4',user_type:''}"));
        phone.server.find("users", "user_id", "u2").put("head_img_url", "board.png"); // a changed picture's key
        phone.loggedIn().row(0).tap("student_detail");
        assertTrue(phone.top() instanceof StudentDetailActivity);
        assertEquals("坊主", text("special_members_type"));
        ListView list = (ListView) phone.find("country_lvcountry");
        // Position 0 is the roles header. The remaining names sort by pinyin initial: C for 陈, L
        // for 李, Z for 张.
        assertEquals("陈老师 李老师 张老师", names(list, 1)); // after the header of roles
        // Position 2 is 李老师, whose icon URL joins the server's base URL, /files/news/ and the key
        // board.png.
        assertEquals(phone.server.baseUrl() + "/files/news/board.png", ((SortModel) list.getItemAtPosition(2)).getIconUrl());
        // The first name row carries its letter group header: C with one member.
        assertEquals("C（1人）", ((TextView) list.getChildAt(1).findViewById(R.id.catalog)).getText().toString());
        View bar = phone.find("sidrbar");
        long now = SystemClock.uptimeMillis();
        // A touch at 25.5/27 of the bar's height falls in the middle of the 26th of 27 equal
        // bands, and the list must then select position 3.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0));
        assertEquals(3, list.getSelectedItemPosition()); // Z: 张老师, past the header

        // The top bar's right button lists the room's teams, and row 0 opens the first team.
        phone.tap("sub_topbar_right_layout").row(0);
        assertTrue(phone.top() instanceof StudentGroupedActivity);
        assertEquals("第一组（2人）", text("head_title"));
        assertEquals("李老师 张老师", names((ListView) phone.find("country_lvcountry"), 0));
        phone.back();

        list.getChildAt(3).performClick(); // the user's own row opens nothing
        phone.settle();
        assertTrue(phone.top() instanceof StudentDetailActivity);
        // Row 2, 李老师, opens HeActivity with u2's row passed as a JSON string in the item extra.
        list.getChildAt(2).performClick();
        phone.settle();
        assertTrue(phone.top() instanceof HeActivity);
        assertEquals("u2", JSON.parseObject(phone.top().getIntent().getStringExtra("item")).getString("user_id"));
    }

    @Test
    public void aRoomWithoutTeamsAndAUserWithoutRoomsSaySo() {
        // The room at row 1 has no teams, so the teams button only shows a toast.
        phone.loggedIn().row(1).tap("student_detail").tap("sub_topbar_right_layout");
        assertEquals("暂无分组", ShadowToast.getTextOfLatestToast());
        phone.back().back();
        // All of u1's room memberships are dropped, and the research fragment, the first in the
        // activity's support manager, is refused. This leaves the no-data layout and an adapter
        // with neither rows nor footer.
        phone.server.table("room_users").removeIf(member -> "u1".equals(((Map) member).get("user_id")));
        ((MainResearchFragment) ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments().get(0)).onRefresh();
        phone.settle();
        assertEquals(View.VISIBLE, phone.find("request_no_data_layout").getVisibility());
        assertEquals(0, ((RecyclerView) phone.find("message_recycle_view")).getAdapter().getItemCount());
    }
}
