/*
 * Shows a static screen: onCreateView inflates the chat layout and returns it without binding
 * views or loading data.
 */
package com.zl.yx.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;

public class FriendChatFragment extends BaseFragment {

    private static final String TAG = "FriendChatFragment";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A new view is inflated on every call rather than cached as the list fragments do.
        View VIEW = inflater.inflate(R.layout.frag_friend_chat, null);

        return VIEW;
    }

    @Override
    public String getTagString() {
        return TAG;
    }
}
