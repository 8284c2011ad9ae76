// Stand-in for Qiniu's Android SDK (com.qiniu.android), whose real uploads go to Qiniu's cloud:
// the answer of an upload to the stub server's file store.
package com.qiniu.android.http;

public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
