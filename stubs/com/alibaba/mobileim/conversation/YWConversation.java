// Stand-in for the chat SDK's conversation (com.alibaba.mobileim): one account's messages with
// another user, and how many of them are unread.
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.List;

public class YWConversation {
    private final YWP2PConversationBody body;
    private final List<YWMessage> messages = new ArrayList<>();
    private int unreadCount;

    public YWConversation(String otherUserId) {
        body = new YWP2PConversationBody(otherUserId);
    }

    public YWConversationType getConversationType() {
        return YWConversationType.P2P;
    }

    public YWP2PConversationBody getConversationBody() {
        return body;
    }

    public List<YWMessage> getMessages() {
        return messages;
    }

    public void addMessage(YWMessage message, boolean unread) {
        messages.add(message);
        if (unread) unreadCount++;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void markRead() {
        unreadCount = 0;
    }

    public YWMessage getLastestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public long getLatestTimeInMillisecond() {
        YWMessage last = getLastestMessage();
        return last == null ? 0 : last.getTimeInMillisecond();
    }
}
