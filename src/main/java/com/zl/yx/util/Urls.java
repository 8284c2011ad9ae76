/*
 * Holds server endpoints and request-parameter builders. The endpoint strings are static and
 * derived from OES_SERVER once, when the class is initialised, so assigning OES_SERVER later does
 * not change them. genPara builds a fresh map of common fields and then copies in the caller's
 * entries, and genTokenPara adds the logged-in user's access_token on top.
 */
package com.zl.yx.util;

import java.util.HashMap;
import java.util.Map;

public class Urls {

    public static String APP_UPDATE_SERVER_URL = "http://api.oes.example/oes/api/getAppVersion";

    public static final int TIME_OUT = 5000;
    public static final int PAZE_SIZE = 10;
    public static final String END_URL = "/pageSize=10";
    /**
     * 服务器地址
     */
    public static String OES_SERVER = "http://api.oes.example/oes";


    /**
     * 浏览文件预览地址
     */
    public static String REQUEST_WEB_URL_STATIC_HTML_PREFIX = OES_SERVER + "/viewDoc/viewDoc.html?url=";


    /**
     * Refresh Token 地址
     */
    public static String TOKEN_ROOT_URL = OES_SERVER + "/api/refreshToken";

    /**
     * API请求地址
     */
    public static String ROOT_URL = OES_SERVER + "/api/router";

    /**
     * 生成公有参数
     */
    public static Map genPara(Map<String, Object> params) {
        Map<String, Object> map = new HashMap<>();
        map.put("secret_key", "no");
        map.put("v", "1.0");
        map.put("timestamp", DateUtil.getCurrentTimeStr());
        map.put("apptype", "android");
        // Caller entries are copied last, so a caller key such as "v" or "timestamp" overrides the
        // default.
        for (Map.Entry<String, Object> entry : params.entrySet()) {

            map.put(entry.getKey(), entry.getValue());
        }
        return map;
    }

    /**
     * 生成带有access token的参数
     */
    public static Map genTokenPara(Map<String, Object> params) {
        Map<String, Object> map = genPara(params);
        // Put after genPara, so it overwrites any access_token the caller passed.
        map.put("access_token", (String) App.getInstance().getmUser().get("access_token"));
        return map;
    }


    /**
     * 获取资讯图片http资源前缀
     *
     * @return
     */
    public static String getImgUrlPrex() {
        return StringUtils.getMapKeyVal(App.getInstance().getConstInfo(), "qiniu.url.news");
    }

    public static String getTeachUrlPrex() {
        return StringUtils.getMapKeyVal(App.getInstance().getConstInfo(), "qiniu.url.teach");
    }

}
