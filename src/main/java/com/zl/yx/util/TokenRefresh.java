/*
 * Refreshes the stored access token. postRequest sends the current user id and the access token
 * from App's user map to the token endpoint with a 5-second connect timeout, and TokenCallback
 * handles the reply. A "success" flag copies the returned access_token into the user map and saves
 * it with App's current loginType. Any other flag, or a network error, leaves the stored token
 * unchanged; errors are only logged.
 */
package com.zl.yx.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class TokenRefresh {

    App app;

    public TokenRefresh() {
        app = App.getInstance();
    }

    public void postRequest() {
        Map params = new HashMap<>();
        params.put("user_id", Const.getUserId());
        params.put("access_token", app.getmUser().get("access_token"));
        OkHttpUtils.post()
                .url(Urls.TOKEN_ROOT_URL)
                .params(params)
                .build()
                .connTimeOut(5000)
                .execute(new TokenCallback());
    }


    class TokenCallback extends StringCallback {


        @Override
        public void onError(Request request, Exception e) {
            Log.e("Refresh Token....", "token refresh request failed", e);
        }

        @Override
        public void onResponse(String response) {
            Log.w("Refresh Token....", "tokeing...." + response);
            final Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            if (flag.equals("success")) {

                Map m = app.getmUser();
                m.put("access_token", map.get("access_token"));
                app.saveUser(m, app.loginType);
            } else if (flag.equals("fail")) {

            }

        }
    }

}
