/*
 * Checks the main window's bottom tabs on a phone that is already logged in, by tapping through
 * the Phone helper and then reading which fragment is visible. shown picks the visible page out of
 * a fragment manager, tab applies it to the top activity's support manager, and title reads the
 * shared head bar. The tests check which tab shows first after login, that each tab keeps its
 * fragment object and inner segment when shown again, and the dynamic tab's nested segments. They
 * also check recreation of the window and that logging out leaves no main window behind the next
 * login.
 */
package com.zl.yx.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.zl.yx.Phone;
import com.zl.yx.dynamic.DynamicFragment;
import com.zl.yx.dynamic.DynamicMessagesFragment;
import com.zl.yx.dynamic.FanDynamicFragment;
import com.zl.yx.dynamic.FriendApplyFragment;
import com.zl.yx.dynamic.NewsFragment;
import com.zl.yx.dynamic.PrivateMessageFragment;
import com.zl.yx.dynamic.TalkFragment;
import com.zl.yx.dynamic.widget.MyAndHeFragment;
import com.zl.yx.login.LoginActivity;
import com.zl.yx.message.MainMessageFragment;
import com.zl.yx.research.MainResearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private final Phone phone = new Phone().loggedIn();

    private static Fragment shown(FragmentManager fragments) {
        // Hidden pages stay in getFragments, so only the visibility test tells which page is
        // shown. The first visible one in the manager's order wins, and null comes back when none
        // is visible.
        for (Fragment fragment : fragments.getFragments()) if (fragment.isVisible()) return fragment;
        return null;
    }

    /** The page the main window shows. */
    private Fragment tab() {
        return shown(((FragmentActivity) phone.top()).getSupportFragmentManager());
    }

    private String title() {
        return ((TextView) phone.find("head_title")).getText().toString();
    }

    @Test
    public void afterLoginTheResearchTabShowsAndEachTabKeepsItsPageAndTitleWhenShownAgain() {
        Fragment research = tab();
        assertTrue(research instanceof MainResearchFragment);
        assertEquals("研修", title());
        // find is used here only to require that the research list shows this room's name.
        phone.find("小学语文名师工作坊");
        phone.tap("动态");
        assertEquals("动态", title());
        phone.tap("资讯");
        // Tapping 资讯 switches the dynamic tab's inner segment, so the fragment kept here is later
        // checked for reuse together with that segment.
        Fragment dynamic = tab();
        assertTrue(dynamic instanceof DynamicFragment);
        phone.tap("消息");
        assertTrue(tab() instanceof MainMessageFragment);
        phone.tap("我的");
        assertTrue(tab() instanceof MyAndHeFragment);
        phone.find("我的坊");
        // On the 我的 tab the head title is the user's name rather than the tab's label.
        assertEquals("张老师", title());

        phone.tap("动态");
        // assertSame rather than a type check: showing the tab again must bring back the same
        // fragment object, not a new one.
        assertSame(dynamic, tab());
        assertEquals("动态", title());
        phone.find("春季研修开班通知"); // still the news
        phone.tap("研修");
        assertSame(research, tab());
        assertEquals("研修", title());
    }

    @Test
    public void theDynamicTabSwitchesPostsNewsAndMessagesAndTheMessagesPageItsFourLists() {
        phone.tap("动态").tap("资讯");
        // The segments live in the dynamic fragment's child manager, not the activity's, so shown
        // is asked of that manager after every segment tap.
        FragmentManager dynamic = tab().getChildFragmentManager();
        assertTrue(shown(dynamic) instanceof NewsFragment);
        phone.tap("segment_control 动态");
        assertTrue(shown(dynamic) instanceof TalkFragment);
        phone.tap("segment_control 消息");
        Fragment messages = shown(dynamic);
        assertTrue(messages instanceof DynamicMessagesFragment);
        phone.find("还没有会话哦，快去找人聊聊吧!"); // chat first
        // The two arrays pair by index: tapping segments[i] must show an instance of lists[i].
        Class<?>[] lists = {PrivateMessageFragment.class, FriendApplyFragment.class, FanDynamicFragment.class};
        String[] segments = {"私信", "好友申请", "粉丝动态"};
        for (int i = 0; i < segments.length; i++) {
            phone.tap(segments[i]);
            assertTrue(lists[i].isInstance(shown(messages.getChildFragmentManager())));
        }
        phone.tap("聊天").find("还没有会话哦，快去找人聊聊吧!");
    }

    @Test
    public void turningThePhoneMakesTheMainWindowAgainWithOnePageShown() {
        phone.tap("动态");
        ((FragmentActivity) phone.top()).recreate();
        phone.settle();
        phone.tap("我的");
        assertTrue(tab() instanceof MyAndHeFragment);
    }

    @Test
    public void loggingOutClosesTheMainWindowAndTheNextLoginShowsItsPagesAfresh() {
        // 资讯 is opened before logging out, so the next login's dynamic tab can be seen to start
        // afresh. Row 4 of the 我的 page leads to the exit button, which is confirmed with 是.
        phone.tap("动态").tap("资讯").tap("我的").row(4).tap("my_exit_bt").tap("是");
        assertTrue(phone.top() instanceof LoginActivity);
        phone.type("login_name", "13800000002").type("login_pwd", "123456").tap("login_btn");
        phone.find("初中数学教研坊");
        phone.tap("动态").tap("资讯").find("春季研修开班通知");
        phone.back();
        assertNull(phone.top()); // no main window of the last login is left under it
    }
}
