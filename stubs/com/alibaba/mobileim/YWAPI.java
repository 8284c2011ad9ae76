// Stand-in for the chat SDK's entry point (com.alibaba.mobileim), which no registry serves: the
// chat runs in memory in this process, set up with the app key that the login hands out.
package com.alibaba.mobileim;

import android.app.Application;

public class YWAPI {
    private static Application application;
    private static String appKey;

    public static void init(Application app, String key) {
        application = app;
        appKey = key;
    }
}
