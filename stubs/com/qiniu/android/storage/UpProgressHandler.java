// Stand-in for Qiniu's UpProgressHandler (see UploadManager): called on the upload's thread.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
