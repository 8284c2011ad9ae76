// Stand-in for Qiniu's Android SDK (see com.qiniu.android.storage.UploadManager): runs work on the
// main thread.
package com.qiniu.android.utils;

import android.os.Handler;
import android.os.Looper;

public class AsyncRun {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void run(Runnable r) {
        main.post(r);
    }
}
