/*
 * Collects static helpers used across the app: formatting byte counts, durations and speeds;
 * file-name and file-size helpers; network and keyboard checks; a per-room role cache kept through
 * PreferenceUtil under "room_role_file", which saveRoleToLocal fills and the role lookups read;
 * point-coin requests sent through OesApi; and screen helpers for web pages, photo lists, contact
 * lists and profile navigation. The role lookups find nothing until saveRoleToLocal has stored a
 * list for that room id. goToH5 fetches a resource URL, and its nested callback configures and
 * loads the WebView, or shows a message and finishes the activity on failure.
 */
package com.zl.yx.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.SortModel;
import com.zl.yx.dynamic.DynamicBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

/**
 * 工具类
 */
public class Tools {

    private static final String TAG = "Tools";
    private static final int FZ_PB = 0;//转换分子
    private static final int FZ_KB = 1024;//转换分子
    private static final int FZ_MB = FZ_KB * FZ_KB;//转换分子
    /**
     * Divisors used by formatSize; FZ_GB is 1024^3 = 1,073,741,824, which still fits in an int.
     */
    private static final int FZ_GB = FZ_KB * FZ_KB * FZ_KB;//转换分子
    /**
     * Millisecond lengths of a second, minute and hour used by formatMilliSeconds; TS_HOUR is
     * 3,600,000.
     */
    private static final int TS_SECOND = 1000; //转换为毫秒
    private static final int TS_MINUTE = 60 * TS_SECOND; //转换为毫秒
    private static final int TS_HOUR = 60 * TS_MINUTE; //转换为毫秒


    /**
     * 方法描述：格式化字节大小
     *
     * @param FileSize
     * @return
     */
    public static String formatSize(long FileSize) {
        StringBuilder sBuilder = new StringBuilder();
        // Only the byte bucket has an exclusive upper bound; the others are inclusive. For
        // example, 1023 gives "1023.00 B", 1024 gives "1.00 KB", and exactly 1,048,576 stays in KB
        // as "1024.00 KB". Likewise 1536 → 1536 / 1024 → "1.50 KB".
        if (FileSize < FZ_KB) {
            sBuilder.append(formatDouble(FileSize, 1)).append(" B");
        } else if (FileSize <= FZ_MB) {
            sBuilder.append(formatDouble(FileSize, FZ_KB)).append(" KB");
        } else if (FileSize <= FZ_GB) {
            sBuilder.append(formatDouble(FileSize, FZ_MB)).append(" MB");
        } else if (FileSize <= (long) FZ_MB * FZ_GB) {
            // Reached for sizes up to 2^50 bytes. The bound above casts FZ_MB to long before
            // multiplying, because 2^20 * 2^30 would overflow int.
            sBuilder.append(formatDouble(FileSize, FZ_GB)).append(" GB");
        } else {
            // Above 2^50 the size is first divided by 2^20 with integer division, dropping the
            // remainder, and then by 2^30 inside formatDouble, giving petabytes.
            sBuilder.append(formatDouble(FileSize / FZ_MB, FZ_GB)).append(" PB");
        }

        return sBuilder.toString();
    }

    /**
     * 方法描述：格式化毫秒到 H M S MS
     *
     * @param ms
     * @return
     */
    public static String formatMilliSeconds(long ms) {
        // Peels off whole hours, then minutes, then seconds, subtracting each from ms. A unit is
        // written only when nonzero, but the millisecond remainder is always appended. Example:
        // 3,723,004 → 1 h, remainder 123,004 → 2 m, remainder 3,004 → 3 s, remainder 4 → "1h 2m 3s
        // 4ms " with a trailing space. An input of 0 gives "0ms ".
        StringBuilder sb = new StringBuilder();
        long hour = ms / TS_HOUR;
        if (hour > 0) {
            sb.append(hour).append("h ");
            ms = ms - hour * TS_HOUR;
        }
        long minute = ms / TS_MINUTE;
        if (minute > 0) {
            sb.append(minute).append("m ");
            ms = ms - minute * TS_MINUTE;
        }
        long second = ms / TS_SECOND;
        if (second > 0) {
            sb.append(second).append("s ");
            ms = ms - second * TS_SECOND;
        }
        sb.append(ms).append("ms ");
        return sb.toString();
    }

    /**
     * 方法描述：格式化保留小数
     *
     * @param value
     * @param fz
     * @return
     */
    public static String formatDouble(long value, int fz) {
        // Multiplying by 1.00 promotes the long to double before dividing, so 1536 / 1024 yields
        // 1.5 rather than 1. The result is rounded to two decimals and uses the default locale's
        // decimal separator, which may be a comma.
        return String.format(Locale.getDefault(),
                "%.2f", value * 1.00 / fz);

    }

    /**
     * 方法描述：格式化网速
     *
     * @param valueBit
     * @param timeMs
     * @return
     */
    public static String formatSpeed(double valueBit, double timeMs) {
        // Scales the amount to a per-second rate (× 1000 / timeMs) and then to kilo-units (/
        // 1024). Example: 2,048,000 over 1000 ms → 2000, which still exceeds 1024 after truncation
        // to int, so it is shown as 2000 / 1024 → "1.95 MB/s".
        double valueKbps = valueBit * TS_SECOND / timeMs / FZ_KB;
        String str = String.format(Locale.getDefault(), "%.2f KB/s", valueKbps);
        if ((int) valueKbps > FZ_KB) {
            str = String.format(Locale.getDefault(), "%.2f MB/s", valueKbps / FZ_KB);
        }
        return str;
    }

    public static byte[] sha1(String seed) throws NoSuchAlgorithmException,
            UnsupportedEncodingException {
        // Encodes the seed as UTF-8 and returns the raw 20-byte SHA-1 digest, not a hex string.
        byte[] encode = seed.getBytes("utf-8");
        MessageDigest md = MessageDigest.getInstance("sha1");
        return md.digest(encode);
    }

    /**
     * 检测WIFI是否连接
     *
     * @param context
     * @return
     */
    public static Boolean detectWifi(Context context) {
        boolean netState = false;
        // Checks only the Wi-Fi network's own state, regardless of which network is currently
        // active.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取WIFI网络的当前状态
        NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info.isConnected()) {
            netState = true;// 判断处于连接/漫游
        }
        return netState;
    }

    /**
     * 检测是否网络连接
     *
     * @param context
     * @return
     */
    public static Boolean detectNetConnected(Context context) {
        boolean netState = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks at the active network of any type; no active network gives null and maps to false.
        // It tests isAvailable rather than isConnected.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            netState = true;
        }
        return netState;
    }

    /**
     * 获取UUID.*后缀
     *
     * @param fileName
     * @return
     */
    public static String getUUIDFileName(String fileName) {
        // Keeps only the text after the last dot and pairs it with a random UUID, so "a.b.jpg"
        // becomes "<uuid>.jpg". Without a dot, or with only a trailing dot ("name." splits into
        // one piece because split drops trailing empty strings), the result is an empty string.
        String fileType = "";
        String tempInfo[] = fileName.split("\\.");
        if (tempInfo.length >= 2) {
            fileType = UUID.randomUUID().toString() + "." + tempInfo[tempInfo.length - 1];

        }

        return fileType;

    }

    /**
     * 去除后缀获取文件名
     *
     * @param fileName
     * @return
     */
    public static String getFileName(String fileName) {
        // Returns everything before the last dot, so "a.b.jpg" gives "a.b"; a name with no dot
        // gives "" rather than the name itself.
        String fileType = "";
        String tempInfo[] = fileName.split("\\.");
        if (tempInfo.length >= 2) {
            fileType = fileName.substring(0, fileName.lastIndexOf("."));

        }

        return fileType;

    }


    /**
     * 获取文件后缀
     *
     * @param fileName
     * @return
     */
    public static String getFileSuffix(String fileName) {
        // Returns the text after the last dot, e.g. "jpg" for "a.b.jpg"; the split check makes a
        // dotless name yield "".
        String fileType = "";
        String tempInfo[] = fileName.split("\\.");
        if (tempInfo.length >= 2) {
            fileType = fileName.substring(fileName.lastIndexOf(".") + 1);

        }

        return fileType;

    }

    /**
     * 获得文件大小，文件不存在时创建该文件并返回0
     *
     * @param f
     * @throws Exception
     */
    public static long getFileSizes(File f) throws Exception {
        // For an existing file, the size comes from FileInputStream.available(), an int count of
        // readable bytes. For a missing file, an empty file is created and 0 is returned. Failures
        // from opening or creating are thrown to the caller.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
            System.out.println("文件夹不存在");
        }
        return size;
    }

    /**
     * Decodes the picture at uri and closes its stream. Returns null when the file can't be
     * opened or isn't a picture.
     */
    public static Bitmap decodeBitmap(Context context, Uri uri) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs after decodeStream has produced its value, so the stream is closed on both the
            // success path and the not-found path; a failure while closing is only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 关闭键盘
     *
     * @param mActivity
     */
    public static void hideKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view in the activity has focus, because the window token is taken
        // from the focused view.
        if (mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 打开键盘
     */
    public static void showKeyboard(Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard for the focused view; with no focused view, nothing happens.
        if (mActivity.getCurrentFocus() != null) {
            imm.showSoftInput(mActivity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 缓存课程的角色信息，包括负责人，访问者等
     *
     * @param roomId
     * @param roles
     * @param mContext
     */
    public static void saveRoleToLocal(String roomId, List<Map> roles, Context mContext) {
        // Roles are stored under the room id in the "room_role_file" preferences. A null or empty
        // list is not written, so any list saved earlier for that room stays in place.
        PreferenceUtil util = new PreferenceUtil(mContext, "room_role_file");
        if (roles != null && roles.size() > 0) {
            util.saveOject(roomId, roles);
        }
    }


    /**
     * 判断课程是否为FZ或FDY
     *
     * @param roomId
     * @param mContext
     */
    public static boolean isFZorFDY(String roomId, Context mContext) {
        // Compares entries against App's getUserId_2. Returns true on the first cached entry for
        // this user whose role is "0" or "1", and false when nothing is cached for the room.
        String currentId = App.getInstance().getUserId_2();
        List<Map> roles = getRolesFromLocal(roomId, mContext);
        if (roles != null && roles.size() > 0) {
            for (Map map : roles) {
                if (StringUtils.getMapKeyVal(map, "user_id").equals(currentId)) {
                    if (StringUtils.getMapKeyVal(map, "role").equals("0") ||
                            StringUtils.getMapKeyVal(map, "role").equals("1")) {
                        return true;
                    }
                }

            }
        }
        return false;
    }


    /**
     * 判断主题是否为大组的组长
     *
     * @param teamRoles
     * @return
     */
    public static boolean isZZ(String teamRoles, String roomId, Context mContext) {
        boolean isZZ = false;
        // An empty team id returns false before the cache is read.
        if (StringUtils.isEmpty(teamRoles)) {
            return false;
        }
        String currentId = App.getInstance().getUserId_2();
        List<Map> roles = getRolesFromLocal(roomId, mContext);
        if (roles != null && roles.size() > 0) {
            // Matches on team id and user id only; the entry's role value is not checked.
            for (Map map : roles) {
                if (StringUtils.getMapKeyVal(map, "team_id").equals(teamRoles)
                        && StringUtils.getMapKeyVal(map, "user_id").equals(currentId)
                        ) {
                    isZZ = true;
                    break;
                }

            }
        }
        return isZZ;
    }


    /**
     * 根据roomId获取角色信息
     *
     * @param roomId
     * @param mContext
     * @param userId
     * @return
     */
    public static String getRoleFormUserId(String roomId, Context mContext, String userId) {
        StringBuffer buffer = new StringBuffer("");
        // An empty roomId or userId returns "" without reading the cache.
        if (!StringUtils.isEmpty(roomId) && !StringUtils.isEmpty(userId)) {
            List<Map> roles = getRolesFromLocal(roomId, mContext);
            if (roles != null) {
                // Adds a label for every cached entry of this user, each followed by a space, so a
                // user listed with roles "0" and "2" gets both labels. Role values other than 0–2
                // add nothing.
                for (Map map : roles) {
                    if (StringUtils.getMapKeyVal(map, "user_id").equals(userId)) {
                        if (StringUtils.getMapKeyVal(map, "role").equals("0")) {
                            buffer.append(mContext.getString(R.string.fz) + " ");
                        } else if (StringUtils.getMapKeyVal(map, "role").equals("1")) {
                            buffer.append(mContext.getString(R.string.fdy) + " ");
                        } else if (StringUtils.getMapKeyVal(map, "role").equals("2")) {
                            buffer.append(mContext.getString(R.string.zz) + " ");
                        }
                    }
                }
            }
            String role = buffer.toString();
            // A user with no matching entries, or a room with no cached list, falls back to
            // R.string.xy.
            if (StringUtils.isEmpty(role)) {
                role = mContext.getString(R.string.xy);
            }
            return role;
        } else {
            return "";
        }
    }


    /**
     * 获取本地的角色等身份信息
     *
     * @param roomId
     * @param mContext
     * @return
     */
    public static List<Map> getRolesFromLocal(String roomId, Context mContext) {
        // Delegates to the overload below with the arguments swapped; both read the same cache.
        return getRolesFromLocal(mContext, roomId);
    }

    public static List<Map> getRolesFromLocal(Context mContext, String roomId) {
        PreferenceUtil util = new PreferenceUtil(mContext, "room_role_file");
        // Unchecked cast of whatever PreferenceUtil stored for the room id; every caller in this
        // class checks the result for null.
        List<Map> rolesList = (List<Map>) util.readOject(roomId);
        return rolesList;
    }

    /**
     * 根据UserType的值获取相对应的值，用于讨论
     *
     * @param context
     * @param userType
     * @return
     */
    public static String getRoleFormUserType(Context context, String userType) {
        StringBuffer buffer = new StringBuffer("");
        if (!StringUtils.isEmpty(userType)) {
            // Normalises the input with StringUtils.replaceBlank and lowercasing, then splits on
            // commas and picks a single label by priority: heard_sel, then fdy_sel, then fz_sel.
            // Example: "fz_sel,fdy_sel" yields only the R.string.fdy label. No match, or empty
            // input, yields "".
            String userTypeStr = StringUtils.replaceBlank(userType).toLowerCase();
            final List<String> types = Arrays.asList(userTypeStr.split(","));
            if (types.contains("heard_sel")) {
                buffer.append(context.getString(R.string.zz));
            } else {
                if (types.contains("fdy_sel")) {
                    buffer.append(context.getString(R.string.fdy));
                } else {
                    if (types.contains("fz_sel")) {
                        buffer.append(context.getString(R.string.fz));
                    } else {
                        buffer.append("");
                    }
                }
            }
        }

        return buffer.toString();
    }


    /**
     * 判断服务是否运行
     *
     * @param servicename
     * @return
     */
    public static boolean isServiceWork(Context mContext, String servicename) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 40 running services reported by the system are inspected, and servicename
        // must equal the fully qualified class name exactly.
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName().toString();
            if (mName.equals(servicename)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }


    public static void controlState(final Context context, final View view, String state) {
        // State "1" makes the view clickable; any other value, including null, disables it and
        // paints it light gray. Enabling does not reset the background.
        if ("1".equals(state)) {
            view.setClickable(true);
        } else {
            view.setClickable(false);
            view.setBackgroundColor(context.getResources().getColor(R.color.lightgray));
        }
    }


    /**
     * 请求上学币支付接口
     *
     * @param code
     * @param objectId
     */
    public static void getPointCoin(final String code, String objectId) {
        // The note always starts with the user id text. Each known code appends its own phrase,
        // and an unknown code sends the bare user id note.
        String uid = App.getInstance().getUserId_2();
        final String user_id = uid;
        String d = "用户id:";
        String note = d + uid;
        if ("THEME_DEGREE".equals(code)) {
            note += ",进行主题评论";
        } else if ("QUESTION".equals(code)) {
            note += ",进行提问操作";
        } else if ("LOGIN".equals(code)) {
            note += ",首次登录操作";
        } else if ("EVALUATION".equals(code)) {
            note += ",进行互评操作";
        } else if ("COMMUNION".equals(code)) {
            note += ",进行发帖或者评论";
        } else if ("RESOURCE_DEGREE".equals(code)) {
            note += ",课程评价";
        } else if ("UPLOAD_HEAD_IMG".equals(code)) {
            note += ",首次上传头像像";
        } else if ("REQUIRED".equals(code)) {
            note += ",完成必修课程";
        } else if ("ELECTIVE".equals(code)) {
            note += ",完成选修课程";
        } else if ("SIGN".equals(code)) {
            // For SIGN, the caller's objectId becomes the note instead, and an empty object id is
            // sent.
            note = objectId;
            objectId = "";
        }
        Log.d("getPointCoin", "code: " + code + " note :" + note + " user_id:" + user_id + " object_id:" + objectId);
        OesApi.pointCoin(code, user_id, objectId, note, new BaseStringCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Map<String, Object> map = (Map) JSON.parse(response);
                // Only a "success" flag is acted on here, and for LOGIN it then records the login
                // date through App.saveLoginDate; other flags cause no action in this override.
                if ("success".equals(StringUtils.getMapKeyVal(map, "flag"))) {
                    Log.w("test", "上积分成功:" + code);
                    if ("LOGIN".equals(code)) {
                        App.getInstance().saveLoginDate();
                    }
                }
            }
        });
    }

    /**
     * 请求上学币支付接口
     *
     * @param code
     * @param user_id
     * @param note
     * @param stringCallback
     */
    public static void getPointCoin(String code, String user_id, String note, final StringCallback stringCallback) {
        // Unlike the overload above, object_id is always the current user's id, while user_id
        // comes from the caller.
        String uid = App.getInstance().getUserId_2();
        String d = "用户id:";
        String userNote = d + uid;
        String object_id = uid;
        // SIGN keeps a caller note and builds a default only when it is empty. COMMMENT_SAY and
        // PRAISE_SAY are both sent as code SAY with different notes. SAY and every other code have
        // the caller's note replaced.
        if ("SIGN".equals(code)) {
            if (StringUtils.isEmpty(note)) {
                note = userNote + ",签到成功";
            }
        } else if ("COMMMENT_SAY".equals(code)) {
            note = userNote + ",完成评论";
            code = "SAY";
        } else if ("PRAISE_SAY".equals(code)) {
            note = userNote + ",点赞";
            code = "SAY";
        } else if ("SAY".equals(code)) {
            note = userNote + ",完成转发";
        } else {
            note = userNote;
        }
        Log.d("getPointCoin", "code: " + code + " note :" + note + " user_id:" + user_id + " object_id:" + object_id);
        OesApi.pointCoin(code, user_id, object_id, note, stringCallback);

    }

    public static void showNoDataLayout(View emptyLayout, List beans) {
        if (emptyLayout != null) {
            // A null list counts as empty; a null layout makes the call a no-op.
            if (beans == null || beans.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    public static void goToH5(Activity mActivity, String resourceId, WebView webView, final ProgressBar pb) {
        // The resource URL is fetched asynchronously; the callback later configures and loads
        // webView, and hides pb once the page finishes.
        H5StringCallback h5StringCallback = new H5StringCallback(mActivity, webView, pb);
        OesApi.getResourceRequestUrl(resourceId, h5StringCallback);
    }

    private static class H5StringCallback extends BaseStringCallback {

        /**
         * new Handler() binds to the Looper of the thread that constructs the callback, so goToH5
         * must run on a thread with a Looper, normally the main thread, where the delayed runnable
         * then executes.
         */
        private Handler handler = new Handler();
        private WebView webView;
        private ProgressBar pb;
        private Activity context;

        public H5StringCallback(Activity context, WebView webView, ProgressBar pb) {
            this.webView = webView;
            this.context = context;
            this.pb = pb;
        }

        private void friendlyOnError(final int messageRes) {
            // Waits 1200 ms before showing the message and finishing the activity, so the message
            // appears and then the screen closes.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    App.getInstance().showShot(context.getResources().getString(messageRes));
                    context.finish();
                }
            }, 1200);
        }

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // Network failures take the same delayed message-and-finish path.
            friendlyOnError(R.string.net_error_try_again);
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map m = (Map) JSON.parse(response);
            // A flag other than "success" leaves the WebView untouched and the activity open.
            if (StringUtils.getMapKeyVal(m, "flag").equals("success")) {
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDefaultTextEncodingName("UTF-8");
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.setHorizontalScrollBarEnabled(false);//水平不显示
                webView.setVerticalScrollBarEnabled(false); //垂直不显示
                webView.getSettings().setSupportZoom(true); // 支持缩放
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setDisplayZoomControls(false);
                // Network images stay blocked until progress reaches 100, when the chrome client
                // below unblocks them and hides the progress bar.
                webView.getSettings().setBlockNetworkImage(true); // 把图片加载放在最后来加载渲染
                String url = StringUtils.getMapKeyVal(m, "request_url");
                // An empty request_url triggers the delayed error, but the settings and chrome
                // client are still applied.
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                } else {
                    friendlyOnError(R.string.not_available_type);
                }
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        super.onProgressChanged(view, progress);
                        if (progress == 100) {
                            //网站内容加载问题完成后才显示图片
                            if (webView != null && pb != null) {
                                webView.getSettings().setBlockNetworkImage(false);
                                pb.setVisibility(View.GONE);
                            }

                        }
                    }
                });
            }
        }
    }

    public static List<String> getPhotos(String photos) {
        // Empty input returns a new mutable list. Otherwise the result is Arrays.asList over the
        // split array, which is fixed-size, so add and remove throw UnsupportedOperationException.
        if (StringUtils.isEmpty(photos)) {
            return new ArrayList<>();
        } else {
            String[] photosArr = photos.split(",");
            for (int i = 0; i < photosArr.length; i++) {
                // Entries containing "http" anywhere, which includes https, are kept as full URLs;
                // others get the prefix from Urls.getImgUrlPrex, so "a.jpg" becomes prefix +
                // "a.jpg".
                if (!photosArr[i].contains("http")) {
                    photosArr[i] = Urls.getImgUrlPrex() + photosArr[i];
                }
                Log.d(TAG, "getPhotos: " + photosArr[i]);
            }
            return Arrays.asList(photosArr);
        }
    }

    public static List<SortModel> filledSortModel(List<Map> mapList) {
        List<SortModel> res = new ArrayList<>();
        for (int i = 0; i < mapList.size(); i++) {
            Map map = mapList.get(i);
            SortModel sortModel = new SortModel();
            sortModel.setUserId(StringUtils.getMapKeyVal(map, "user_id"));
            String nameKey = "user_name";
            String nameStr = StringUtils.getMapKeyVal(map, nameKey);
            sortModel.setName(nameStr);
            String schoolName = StringUtils.getMapKeyVal(map, "school_name");
            sortModel.setSchool(schoolName);
            // The sort letter is the first character of the name's pinyin. Only an uppercase A–Z
            // letter is kept; anything else, lowercase included, becomes "#". substring(0, 1)
            // needs a non-empty pinyin string.
            String pinyin = StringUtils.transformPinYin(nameStr);
            pinyin = pinyin.substring(0, 1);
            if (pinyin.matches("[A-Z]")) {
                sortModel.setSortLetters(pinyin);
            } else {
                sortModel.setSortLetters("#");
            }
            sortModel.setIconUrl(StringUtils.getMapKeyVal(map, "head_img_url"));
            res.add(sortModel);
        }
        return res;
    }

    /**
     * 点击通讯录|圈子 item 跳转
     *
     * @param context
     */
    public static void toHeActivity(Context context, Class activity, String userId, String userName) {

        // An empty userId shows R.string.servicer_net_error, and the current user's own id does
        // nothing. Any other id opens the activity, passing a DynamicBean that holds only id and
        // name as a JSON string under "item".
        if (!TextUtils.isEmpty(userId)) {
            if (!userId.equals(App.getInstance().getUserId_2())) {
                Intent intent = new Intent(context, activity);
                DynamicBean item = new DynamicBean();
                item.setUser_id(userId);
                item.setUser_name(userName);
                intent.putExtra("item", JSON.toJSONString(item));
                context.startActivity(intent);
            }
        } else {
            App.getInstance().showShot(context.getString(R.string.servicer_net_error));
        }

    }

    /**
     * 点击通讯录|圈子 item 跳转
     *
     * @param context
     */
    public static void toHeActivity(Context context, Class activity, String userId, String userName, String num) {

        if (!TextUtils.isEmpty(userId)) {
            if (!userId.equals(App.getInstance().getUserId_2())) {
                Intent intent = new Intent(context, activity);
                DynamicBean item = new DynamicBean();
                item.setUser_id(userId);
                item.setUser_name(userName);
                intent.putExtra("item", JSON.toJSONString(item));
                // Same as the overload above, plus the caller's num string under the "type" extra.
                intent.putExtra("type", num);
                context.startActivity(intent);
            }
        } else {
            App.getInstance().showShot(context.getString(R.string.servicer_net_error));
        }

    }

    public static int getClassImg(int grade) {
        // Grades 1 to 6 map to a level drawable; any other grade returns 0, which is not a valid
        // resource id.
        int ref = 0;
        switch (grade){
            case 1:
                ref = R.drawable.level_star;//星星
                break;
            case 2:
                ref = R.drawable.level_moon;//月亮
                break;
            case 3:
                ref = R.drawable.level_sun;//太阳
                break;
            case 4:
                ref = R.drawable.level_medal;//勋章
                break;
            case 5:
                ref = R.drawable.level_crown1;//小皇冠
                break;
            case 6:
                ref = R.drawable.level_crown2;//大皇冠
                break;
        }
        return ref;
    }
}
