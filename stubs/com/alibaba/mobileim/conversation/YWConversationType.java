// Stand-in for the chat SDK's conversation types (com.alibaba.mobileim): one user with another.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P
}
