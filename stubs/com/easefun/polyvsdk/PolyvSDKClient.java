// Stand-in for the video SDK's client (com.easefun.polyvsdk), which no registry serves: it keeps
// the settings the app gives it and starts and stops the app's own service.
package com.easefun.polyvsdk;

import android.content.Context;
import android.content.Intent;

import java.io.File;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();
    private String config;
    private File downloadDir;

    public static PolyvSDKClient getInstance() {
        return instance;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setDownloadDir(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public File getDownloadDir() {
        return downloadDir;
    }

    public void initDatabaseService(Context context) {
    }

    public void startService(Context context, Class<?> service) {
        context.startService(new Intent(context, service));
    }

    public void stopService(Context context, Class<?> service) {
        context.stopService(new Intent(context, service));
    }

    public void initCrashReport(Context context) {
    }
}
