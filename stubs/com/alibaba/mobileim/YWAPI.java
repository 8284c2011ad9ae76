// Stand-in for the chat SDK's entry point (com.alibaba.mobileim), which no registry serves: the
// chat runs in memory in this process, set up with the app key that the login hands out.
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {
    private static Application application;
    private static String appKey;
    private static YWIMKit kit;

    public static void init(Application app, String key) {
        // The chat's data lives in this process: a new application starts with none.
        if (app != application) YWIMCore.clearAll();
        application = app;
        appKey = key;
    }

    /** The kit of one account of the app key; the chat screens use the one made last. */
    public static YWIMKit getIMKitInstance(String userId, String key) {
        kit = new YWIMKit(application, userId, key);
        return kit;
    }

    public static YWIMKit currentKit() {
        return kit;
    }

    static String getAppKey() {
        return appKey;
    }
}
