// Stand-in for the chat SDK's contact (com.alibaba.mobileim): a user of the chat by id.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();
}
