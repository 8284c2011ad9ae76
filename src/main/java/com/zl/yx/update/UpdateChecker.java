package com.zl.yx.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zl.yx.R;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

/**
 * 检查更新：向服务器询问最新版本，比当前版本新时弹框提示（每天最多一次）；
 * isNotice 为 true（用户主动检查）时，没有新版本也会提示。
 */
public class UpdateChecker {
    public static boolean isNotice = false;

    public static void checkForDialog(final Activity activity, String url) {
        final boolean notice = isNotice;
        isNotice = false;
        if (!notice && UpdateInterval.isUpdateDate(activity)) {
            return;
        }
        OkHttpUtils.get().url(url).build().connTimeOut(5000).execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (notice) App.getInstance().showShot(activity.getString(R.string.net_error_try_again));
            }

            @Override
            public void onResponse(String response) {
                Map map = (Map) JSON.parse(response);
                int versionCode = Integer.parseInt("0" + StringUtils.getMapKeyVal(map, "version_code"));
                if (versionCode > App.mVersionCode) {
                    if (activity.isFinishing()) return;
                    showDialog(activity, map);
                    UpdateInterval.recordRemindTime(activity);
                } else if (notice) {
                    App.getInstance().showShot(activity.getString(R.string.update_newest));
                }
            }
        });
    }

    private static void showDialog(final Activity activity, Map map) {
        final String apkUrl = StringUtils.getMapKeyVal(map, "url");
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.update_title, StringUtils.getMapKeyVal(map, "version_name")))
                .setMessage(StringUtils.getMapKeyVal(map, "description"))
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
