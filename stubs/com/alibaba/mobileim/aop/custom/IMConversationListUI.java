// Stand-in for the chat SDK's conversation list look (com.alibaba.mobileim): the defaults that an
// app's advice class overrides; ConversationListFragment asks it.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

public class IMConversationListUI {
    public IMConversationListUI(Pointcut pointcut) {
    }

    /** null: the list's own empty text. */
    public View getCustomEmptyViewInConversationUI(Context activityContext) {
        return null;
    }

    public int getCustomItemViewTypeCount() {
        return 0;
    }

    /** -1: the list's own item. */
    public int getCustomItemViewType(YWConversation ywConversation) {
        return -1;
    }

    /** null: the list's own item. */
    public View getCustomItemView(Fragment fragment, YWConversation ywConversation, View convertView, int viewType,
                                  YWContactHeadLoadHelper contactHeadLoadHelper, ViewGroup parent) {
        return null;
    }

    public void onDestroy(Fragment fragment) {
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    public boolean needHideNullNetWarn(Fragment fragment) {
        return false;
    }

    public boolean getPullToRefreshEnabled() {
        return false;
    }

    public boolean enableSearchConversations(Fragment fragment) {
        return false;
    }
}
