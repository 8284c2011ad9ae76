/*
 * Static navigation helpers that build explicit Intents for a target activity class, optionally
 * carrying int or string extras, and start them from the given Context. One variant also finishes
 * the calling activity, and startActivityIntentSafe starts an arbitrary intent only when some
 * activity can handle it.
 */
package com.zl.yx.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ToActivityUtil {
    public static void startActivityIntentSafe(Context func, Intent intent) {
        // An intent that no installed activity can resolve is silently dropped rather than
        // started.
        int i = func.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0 ? 1 : 0;
        if (i != 0) {
            func.startActivity(intent);
        }
    }

    public static void toNextActivity(Context context, Class<?> cls, String[] params, int type[]) {
        Intent intent = new Intent(context, cls);
        // params and type are parallel arrays walked by type's length, so params needs at least as
        // many keys as there are values.
        for (int i = 0; i < type.length; i++) {
            intent.putExtra(params[i], type[i]);
        }

        context.startActivity(intent);

    }

    public static void toNextActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);

    }

    public static void toNextActivity(Context context, Class<?> cls, String[][] params) {
        Intent intent = new Intent(context, cls);
        for (String[] array : params) {
            // Each inner array holds the extra's key at index 0 and its string value at index 1.
            intent.putExtra(array[0], array[1]);
        }
        context.startActivity(intent);
    }

    public static void toNextActivityAndFinish(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public static void finish(Activity context) {
        context.finish();
    }

}
