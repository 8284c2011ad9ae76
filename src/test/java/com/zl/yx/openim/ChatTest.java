/*
 * Checks chat through the IM kit reached via LoginSampleHelper, on a phone that starts logged out.
 * loggedIn launches the app, grants permissions, passes the guide and logs in as the first
 * account; chatWithU2 opens the kit's chat with u2 over the current screen. The tests send
 * messages and then read the conversation list in the dynamic tab's 消息 segment, across a logout, a
 * login as the second account and an app restart.
 */
package com.zl.yx.openim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.ChattingActivity;
import com.zl.yx.Phone;
import com.zl.yx.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final Phone phone = new Phone();

    private Phone loggedIn() {
        return logIn(phone.launch().answerPermissions(true).tap("guide_start"));
    }

    private Phone logIn(Phone atLogin) {
        return atLogin.type("login_name", "13800000001").type("login_pwd", "123456").tap("login_btn");
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private void chatWithU2() {
        // The intent targets u2's chat; the second argument is passed through as written.
        Intent intent = LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent("u2", "23015524");
        phone.open(intent);
    }

    @Test
    public void theChatIsTheLoggedInUsersAndTheRememberedLoginLogsItInAgain() {
        loggedIn();
        chatWithU2();
        phone.type("edit", "明天见").tap("发送").back();
        phone.tap("我的").row(4).tap("my_exit_bt").tap("是");
        // remember_pwd is tapped before this login, so that after the restart the app is logged in
        // as the second account again.
        phone.tap("remember_pwd").type("login_name", "13800000002").type("login_pwd", "123456").tap("login_btn");
        phone.tap("动态").tap("segment_control 消息");
        assertEquals("张老师", text("p2p_name"));
        assertEquals("明天见", text("p2p_content"));
        phone.restart().tap("动态").tap("segment_control 消息");
        assertEquals("明天见", text("p2p_content"));
    }

    @Test
    public void chattingScreenIsTitledByTheAdviceAndShowsASentMessage() {
        loggedIn();
        chatWithU2();
        assertTrue(phone.top() instanceof ChattingActivity);
        assertEquals("李老师", text("head_title"));
        phone.type("edit", "明天见").tap("发送");
        assertEquals("明天见", text("明天见"));
        phone.tap("left");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void conversationListShowsEachConversationThroughTheAdviceOrItsEmptyView() {
        loggedIn().tap("动态").tap("segment_control 消息");
        phone.find("还没有会话哦，快去找人聊聊吧!");

        chatWithU2();
        phone.type("edit", "下午开会").tap("发送").back();
        YWConversation conversation = LoginSampleHelper.getInstance().getIMKit().getIMCore().getConversation("u2");
        assertEquals("李老师", text("p2p_name"));
        assertEquals("下午开会", text("p2p_content"));
        // The time cell shows the conversation's latest time as HH:mm, which is formatted here in
        // the same default time zone.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(conversation.getLatestTimeInMillisecond())), text("p2p_time"));
        phone.row(0);
        // Row 0 reopens the chat, which shows the sent message.
        assertEquals("下午开会", text("下午开会"));
    }
}
