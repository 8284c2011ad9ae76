/*
 * Keeps one process-wide stack of the activities that registered themselves, so they can be
 * finished singly or all at once. The stack and the single manager are both created lazily on
 * first use and shared through static fields. AppExit finishes everything still listed and then
 * empties the stack.
 */
package com.zl.yx.common;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity 管理：登记打开的 activity，用于统一关闭
 */
public class AppManager {

    /**
     * Static, so every caller shares one registry; it stays null until the first addActivity.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 activity 到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束指定的 activity 并移出堆栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activityStack != null) {
                activityStack.remove(activity);
            }
            activity.finish();
        }
    }

    /**
     * 退出应用程序：关闭所有登记的 activity；不结束进程，调用方之后还要启动登录页
     */
    public void AppExit() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
