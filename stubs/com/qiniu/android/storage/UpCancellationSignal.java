// Stand-in for Qiniu's UpCancellationSignal (see UploadManager): asked while the file is sent.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
