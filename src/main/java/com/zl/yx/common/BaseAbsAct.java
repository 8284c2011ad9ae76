/*
 * Gives activities short forms for registering with, removing from and exiting through the shared
 * AppManager singleton, and for showing a Toast that uses this activity as its context.
 */
package com.zl.yx.common;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 
 * <h2>对activity的基础操作，其它类的操作可以在这里进行一次封装</h2>
 */

public abstract class BaseAbsAct extends FragmentActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 添加activity
     *
     * @param activity 当前activity对象
     */
    protected void addAct(Activity activity) {
        AppManager.getAppManager().addActivity(activity);
    }

    /**
     * 移除activity
     *
     * @param activity 当前activity对象
     */
    protected void removeAct(Activity activity) {
        // Removal is handed to the manager's finishActivity, not done here.
        AppManager.getAppManager().finishActivity(activity);
    }

    /**
     * 退出应用程序
     */
    protected void AppExit() {
        AppManager.getAppManager().AppExit();
    }

    protected void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The duration goes straight to Toast, so callers pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    protected void showMessage(String msg, int duration) {
        Toast.makeText(this, msg, duration).show();
    }

}
