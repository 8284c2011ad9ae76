/*
 * Eagerly created singleton that holds the IM kit for the current user. login_Sample creates the
 * kit and sets up profile lookups before logging in. loginOut_Sample logs out through that same
 * kit.
 */
package com.zl.yx.openim;

import android.util.Log;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;

/**
 * IM 登录与退出
 */
public class LoginSampleHelper {
    private static final String TAG = "LoginSampleHelper";
    private static LoginSampleHelper sInstance = new LoginSampleHelper();

    private YWIMKit mIMKit;

    public static LoginSampleHelper getInstance() {
        return sInstance;
    }

    public YWIMKit getIMKit() {
        // Null until login_Sample has run.
        return mIMKit;
    }

    /**
     * 用应用的账号登录 IM
     */
    public void login_Sample(String userId, String appKey) {
        // Each login replaces the kit with one for the given user and app key.
        mIMKit = YWAPI.getIMKitInstance(userId, appKey);
        // Must follow the kit assignment, because initProfileCallback reads the kit through
        // getIMKit.
        UserProfileSampleHelper.initProfileCallback();
        // Only a false return is logged; the login is not retried.
        if (!mIMKit.getIMCore().login()) {
            Log.e(TAG, "IM 登录失败: " + userId);
        }
    }

    /**
     * 退出 IM 登录
     */
    public void loginOut_Sample() {
        // Before any login there is no kit, and nothing is done.
        if (mIMKit != null) {
            mIMKit.getIMCore().logout();
        }
    }
}
