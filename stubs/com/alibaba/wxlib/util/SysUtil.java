// Plain stand-in for the chat SDK's SysUtil: the chat stand-in runs in the app's own process, so
// this process is never the SDK's separate TCMS service process.
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    public static void setApplication(Application app) {
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }
}
