// Stand-in for the chat SDK's one-to-one conversation body (com.alibaba.mobileim): the other user.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class YWP2PConversationBody {
    private final IYWContact contact;

    YWP2PConversationBody(final String userId) {
        contact = new IYWContact() {
            @Override
            public String getUserId() {
                return userId;
            }
        };
    }

    public IYWContact getContact() {
        return contact;
    }
}
