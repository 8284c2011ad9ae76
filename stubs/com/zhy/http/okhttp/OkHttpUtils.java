// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: the members the app
// calls, doing real HTTP on okhttp3 and answering the callbacks on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** The shared client; its dispatcher tells callers when no request is in flight. */
    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
