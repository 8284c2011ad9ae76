package com.zl.yx.util;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 视频 SDK 的后台服务，由 App.initPolyvCilent 通过 PolyvSDKClient 启动，App.onTerminate 停止。
 */
public class PolyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
