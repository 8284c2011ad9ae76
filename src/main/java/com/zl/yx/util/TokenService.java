/*
 * Runs a repeating task on a Handler for as long as the service is started, sending a token
 * refresh request every ten minutes while a user is logged in. Each start command restarts the
 * countdown, and onDestroy cancels the task.
 */
package com.zl.yx.util;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 运行期间定时通过 TokenRefresh 刷新 access_token；App.refreshToken 启动，App.stopService 停止。
 */
public class TokenService extends Service {
    private static final long REFRESH_INTERVAL = 10 * 60 * 1000; // 十分钟刷新一次
    /**
     * The Handler is bound to the looper of the thread that creates the service.
     */
    private final Handler handler = new Handler();
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            if (App.getInstance().getmUser() != null) {
                new TokenRefresh().postRequest();
            }
            // The task reschedules itself even when nobody is logged in, so the loop continues
            // until its callbacks are removed.
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing the task before posting it means repeated start commands keep only one loop.
        // The first refresh comes a full interval after the start, not right away.
        handler.removeCallbacks(refresh);
        handler.postDelayed(refresh, REFRESH_INTERVAL);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(refresh);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
