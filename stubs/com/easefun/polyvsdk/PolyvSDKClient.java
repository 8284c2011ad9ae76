// Stand-in for the video SDK's client (com.easefun.polyvsdk), which no registry serves: it keeps
// the settings the app gives it and starts and stops the app's own service. It runs no local
// server for downloaded videos (the player plays none, see ijk/IjkVideoView).
package com.easefun.polyvsdk;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PolyvSDKClient {
    private static final PolyvSDKClient instance = new PolyvSDKClient();
    private String config;
    private File downloadDir;
    private final List<File> assistPlayDirs = new ArrayList<>();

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

    /** Further folders searched for downloaded videos after the download folder. */
    public List<File> getAssistPlayDirList() {
        return assistPlayDirs;
    }

    /** The local server's sign of a downloaded video's address, keyed with the account's config. */
    public String getSignToString(String ts, String vidPrefix) {
        return SDKUtil.MD5(ts + vidPrefix + config);
    }

    /** The local server's port: none runs here. */
    public int getPort() {
        return 0;
    }

    /** The account's user id is inside the encrypted config, which the stand-in does not read. */
    public String getUserId() {
        return null;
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
