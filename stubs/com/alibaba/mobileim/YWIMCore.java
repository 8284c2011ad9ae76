// Stand-in for the chat SDK's core (com.alibaba.mobileim): an account's login, and the
// conversations and messages between the app's users, kept in this process's memory.
package com.alibaba.mobileim;

import android.text.TextUtils;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YWIMCore {
    /** Each account's conversations, by the other user's id. */
    private static final Map<String, Map<String, YWConversation>> conversations = new HashMap<>();

    private final String userId;
    private final String appKey;

    YWIMCore(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    static void clearAll() {
        conversations.clear();
    }

    /** Logs the account in: it needs an id and the app key that the SDK was set up with. */
    public boolean login() {
        return !TextUtils.isEmpty(userId) && appKey.equals(YWAPI.getAppKey());
    }

    /** Nothing is kept for a login, so there is nothing to end. */
    public void logout() {
    }

    public String getAppKey() {
        return appKey;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }

    /** The conversation with another user, made when first asked for. */
    public YWConversation getConversation(String otherUserId) {
        return conversation(userId, otherUserId);
    }

    private static YWConversation conversation(String owner, String other) {
        Map<String, YWConversation> own = conversations.get(owner);
        if (own == null) conversations.put(owner, own = new HashMap<>());
        YWConversation conversation = own.get(other);
        if (conversation == null) own.put(other, conversation = new YWConversation(other));
        return conversation;
    }

    /** Conversations that hold messages, the latest first. */
    public List<YWConversation> getConversationList() {
        List<YWConversation> list = new ArrayList<>();
        Map<String, YWConversation> own = conversations.get(userId);
        if (own != null) {
            for (YWConversation conversation : own.values()) {
                if (conversation.getLastestMessage() != null) list.add(conversation);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getLatestTimeInMillisecond(), a.getLatestTimeInMillisecond()));
        return list;
    }

    /** Sends a text to the conversation's user: it joins both sides, unread on theirs. */
    public void sendMessage(YWConversation conversation, String content) {
        String other = conversation.getConversationBody().getContact().getUserId();
        YWMessage message = new YWMessage(userId, content, getServerTime());
        conversation.addMessage(message, false);
        conversation(other, userId).addMessage(message, true);
    }
}
