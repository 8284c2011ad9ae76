// Stand-in for Qiniu's Android SDK (see UploadManager): told how far an upload is.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
