// Stand-in for Qiniu's Android SDK (see UploadManager): asked whether to stop an upload.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
