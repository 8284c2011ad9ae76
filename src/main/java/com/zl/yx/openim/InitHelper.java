package com.zl.yx.openim;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.zl.yx.util.App;

/**
 * 初始化即时通讯 SDK
 */
public class InitHelper {
    public static void initYWSDK(Application application, String appKey) {
        YWAPI.init(application, appKey);
        App.getInstance().setInitYWAPI(true);
    }
}
