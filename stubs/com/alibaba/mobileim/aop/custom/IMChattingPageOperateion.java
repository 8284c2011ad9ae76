// Stand-in for the chat SDK's chatting operations (com.alibaba.mobileim): the default that an
// app's advice class overrides; ChattingFragment asks it.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMChattingPageOperateion {
    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    /** The text of a system message; "" shows none. */
    public String getSystemMessageContent(Fragment fragment, YWConversation conversation, String systemInfo) {
        return systemInfo;
    }
}
