/*
 * Posts a parameter map as a form request to the fixed root URL. It attaches the app-wide headers
 * and a five-second connect timeout, and hands the outcome to the caller's OkHttpUtils callback.
 */
package com.zl.yx.common.mvp;

import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zl.yx.util.App;
import com.zl.yx.util.Urls;

import java.util.Map;

public class BaseModel {

    public void save() {

    }

    public void post(Map iParams, Callback cb){
        Log.w("", Urls.ROOT_URL);
        OkHttpUtils.post()
                .url(Urls.ROOT_URL)
                .params(iParams)
                .headers(App.headers)
                .build()
                .connTimeOut(5000L)
                .execute(cb);
    }
}
