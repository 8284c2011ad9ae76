// Stand-in for the chat SDK's kit (com.alibaba.mobileim): one account's chat, its screens and the
// profile callback that they ask for the users they show.
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.contact.IYWContactProfileCallback;
import com.alibaba.mobileim.kit.ChattingActivity;
import com.alibaba.mobileim.kit.ConversationListFragment;

import java.util.ArrayList;
import java.util.List;

public class YWIMKit {
    private final Context context;
    private final YWIMCore core;
    private IYWContactProfileCallback profileCallback;
    private final List<Runnable> contactListeners = new ArrayList<>();

    YWIMKit(Context context, String userId, String appKey) {
        this.context = context;
        core = new YWIMCore(userId, appKey);
    }

    public YWIMCore getIMCore() {
        return core;
    }

    public Intent getChattingActivityIntent(String userId, String appKey) {
        return new Intent(context, ChattingActivity.class)
                .putExtra(ChattingActivity.EXTRA_USER_ID, userId)
                .putExtra(ChattingActivity.EXTRA_APP_KEY, appKey);
    }

    public Fragment getConversationFragment() {
        return new ConversationListFragment();
    }

    public void setContactProfileCallback(IYWContactProfileCallback callback) {
        profileCallback = callback;
    }

    /** Asks the app for a shown user's profile. */
    public void fetchContactInfo(String userId) {
        if (profileCallback != null) profileCallback.onFetchContactInfo(userId);
    }

    /** Screens shown redraw when the app has new profiles. */
    public void addContactListener(Runnable listener) {
        contactListeners.add(listener);
    }

    public void removeContactListener(Runnable listener) {
        contactListeners.remove(listener);
    }

    public void notifyContactsChanged() {
        for (Runnable listener : new ArrayList<>(contactListeners)) listener.run();
    }
}
