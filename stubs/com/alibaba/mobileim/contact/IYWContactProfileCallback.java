// Stand-in for the chat SDK's profile callback (com.alibaba.mobileim): the chat screens ask the app
// for each user they show; the app answers later through YWIMKit.notifyContactsChanged.
package com.alibaba.mobileim.contact;

public interface IYWContactProfileCallback {
    void onFetchContactInfo(String userId);
}
