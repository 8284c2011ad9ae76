/*
 * Base OkHttp string callback that logs each server reply, parses it with fastjson and handles the
 * shared failure format. A reply with flag "fail" and error_code 1002 triggers App.refreshToken1,
 * while any other failure shows its error text as a toast when that text is non-empty. Static
 * helpers turn a JSON array string into a list of maps, whether the string is passed in directly
 * or held under a map key.
 */
package com.zl.yx.common;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 
 * <h2>基本的Okhttp的响应，可以再次封装，这一次封装考虑了error_code的情况</h2>
 */
public abstract class BaseStringCallback extends StringCallback {

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
    }

    @Override
    public void onAfter() {
        super.onAfter();
    }

    @Override
    public void onResponse(String response) {
        Log.w("服务返回数据：", response);
        Map res = (Map) JSON.parse(response);
        String flag = StringUtils.getMapKeyVal(res, "flag");
        // Replies whose flag is not "fail" pass this block with no further action.
        if (flag.equals("fail")) {
            String error_code = StringUtils.getMapKeyVal(res, "error_code");
            if(!StringUtils.isEmpty(error_code) && error_code.equals("1002")){
                App.getInstance().refreshToken1();
            }else {
                String error = StringUtils.getMapKeyVal(res, "error");
                if (!StringUtils.isEmpty(error)) {
                    App.getInstance().showShot(error);
                }
            }
            return;
        }

    }

    @Override
    public void onError(Request request, Exception e) {
        Log.w("服务返回异常：", e);
    }

    /**
     * 此方法转换为Map的方式需要自行操作
     * 获取JSONArray数组
     */
    public static List<Map> getAdapterList(Map data, String key) {
        List list = new ArrayList<Map>() {
        };
        // Example: if the key holds "[{...},{...}]", the result is a list of two maps; if parsing
        // gives null, the list stays empty.
        String str = StringUtils.getMapKeyVal(data, key);
        List<Map> l = handleJsonString(str);
        if (l != null) {
            list.addAll(l);
        }
        return list;
    }

    /**
     * 字符串转列表
     */
    public static List<Map> handleJsonString(String response) {
        ArrayList<Map> list = new ArrayList<>();
        // "{}" gets an empty list here because fastjson parses it to an object, which the List
        // cast below could not accept.
        if (response.equals("{}")) {
            return list;
        }
        List<Map> l = (List) JSON.parse(response);
        return l;
    }

}
