// Stand-in for the chat SDK's pointcuts (com.alibaba.mobileim): the conversation list's look, the
// chatting screen's look and its operations.
package com.alibaba.mobileim.aop;

public enum PointCutEnum implements Pointcut {
    CONVERSATION_FRAGMENT_UI_POINTCUT,
    CHATTING_FRAGMENT_UI_POINTCUT,
    CHATTING_FRAGMENT_OPERATION_POINTCUT
}
