/*
 * Hands out the IM SDK's conversation list fragment for embedding in the app's own screens.
 */
package com.zl.yx.openim;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 打开 IM 会话列表
 */
public class OpenConversationSampleHelper {

    /**
     * SDK 的会话列表 Fragment
     */
    public static Fragment getOpenConversationListFragment_Sample(Activity activity) {
        // Requires a prior login_Sample call; until then getIMKit returns null.
        return LoginSampleHelper.getInstance().getIMKit().getConversationFragment();
    }
}
