package com.zl.yx.util;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

/**
 * 网络连接
 */

public class BaseApi {

    /**
     * 发起Post请求
     * @param params 请求参数
     * @param callback 请求回调
     */
    public static void post(Map params, Callback callback) {
        // Logs the root URL.
        Log.w("",Urls.ROOT_URL);

        // Every request posts to the same root URL with the shared App.headers. The connect
        // timeout is 5000 ms.
        OkHttpUtils.post()
                .url(Urls.ROOT_URL)
                .params(params)
                .headers(App.headers)
                .build()
                .connTimeOut(5000)
                .execute(callback);
    }
}
