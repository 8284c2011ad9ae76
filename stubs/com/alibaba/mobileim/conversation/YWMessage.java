// Stand-in for the chat SDK's message (com.alibaba.mobileim): a text, who wrote it and when.
package com.alibaba.mobileim.conversation;

public class YWMessage {
    private final String authorUserId;
    private final String content;
    private final long time;

    public YWMessage(String authorUserId, String content, long time) {
        this.authorUserId = authorUserId;
        this.content = content;
        this.time = time;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getContent() {
        return content;
    }

    public long getTimeInMillisecond() {
        return time;
    }
}
