/*
 * Application subclass that sets things up when the process starts. It reads the app version and
 * saved login state from the login preference file, starts crash reporting, configures the image
 * loader and the Polyv video client, and fills the static request headers. It then holds the
 * logged-in user map and the constant map for the whole process. saveUser and saveConstInfor keep
 * these in memory and write them to preferences. Toast helpers and TokenService start and stop
 * calls complete it.
 */
package com.zl.yx.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.widget.Toast;

import com.alibaba.wxlib.util.SysUtil;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class App extends Application {
    /**
     * Assigned the running Application in onCreate; getInstance constructs an object itself only
     * if it is called before that.
     */
    private static App instance;
    /**
     * Restored from preferences at start only under the remember rule in initAppValues; otherwise
     * it stays null until saveUser.
     */
    public Map mUser = null;
    public Map constInfo = null;
    private PreferenceUtil preferenceUtil;
    /**
     * The default 1 equals Const.NO_USER_LOGIN; initAppValues or saveUser replace it.
     */
    public int loginType = 1;
    public boolean userPasswordRemember = false;
    public  boolean isFirstStart = true;
    /**
     * Static and shared by every request: BaseApi.post sends this map as its headers, and onCreate
     * adds the key and secret entries.
     */
    public static Map<String, String>headers = new HashMap<>();
    public static int mVersionCode;
    public static String mVersionName;
    /**
     * Set only by mustRunFirstInsideApplicationOnCreate, so getContext returns null until that
     * method has run.
     */
    static private Context sContext;
    private boolean isInitYWAPI = false;

    public static synchronized App getInstance() {
        if (instance == null) instance = new App();
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Multidex is installed before the SDK setup below, so classes kept in secondary dex files
        // can load during it.
        MultiDex.install(this);
        initAppValues();
        String appID = "YOUR_BUGLY_APP_ID";
        boolean isDebug = false;
        // The false flag keeps the crash reporter out of debug mode.
        CrashReport.initCrashReport(getApplicationContext(), appID, isDebug);
        initPolyData();
        // instance is assigned only after the SDK setup above, so a getInstance call made during
        // that setup would not get this object.
        instance = this;
        //设置接口请求的头信息
        headers.put("APP-Key", "YOUR_APP_KEY");
        headers.put("APP-Secret", "YOUR_APP_SECRET");

    }

    static public Context getContext() {
        return sContext;
    }
    /**
     * Registers this application with SysUtil and stores the application context for getContext.
     * It returns whether the current process is the TCMS service process, so the caller can branch
     * on it.
     */
    public boolean mustRunFirstInsideApplicationOnCreate() {
        SysUtil.setApplication(this);
        sContext = getApplicationContext();
        return SysUtil.isTCMSServiceProcess(sContext);
    }

    public void setInitYWAPI(boolean isInitYWAPI){
        this.isInitYWAPI = isInitYWAPI;
    }

    public boolean getInitYWAPI(){
        return this.isInitYWAPI;
    }
    public void initAppValues(){
        if(preferenceUtil == null) preferenceUtil = new PreferenceUtil(this, Const.USER_LOGIN_FILE);
        try {
            // Only versionCode and versionName are read. If the lookup throws, the catch leaves
            // the static values as they were, which is 0 and null on a fresh process.
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS);
            mVersionCode = packageInfo.versionCode;
            mVersionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        userPasswordRemember = preferenceUtil.getBooleanPref(Const.USERPASSWORDREMEMBER, false);
        isFirstStart = preferenceUtil.getBooleanPref(Const.ISFIRSTSTART, true);
        // Example: remember=true with firstStart=false restores both maps and sets loginType to
        // USER_NAME_LOGIN (2). Any other combination leaves mUser, constInfo and loginType
        // unchanged, which is null, null and 1 on a fresh start.
        if(userPasswordRemember && !isFirstStart) {
            mUser = (Map) preferenceUtil.readOject(Const.USER_INFOR);
            constInfo = (Map) preferenceUtil.readOject(Const.CONST_INFOR);//常量实体
            loginType = Const.USER_NAME_LOGIN;
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PolyvSDKClient.getInstance().stopService(getApplicationContext(), PolyService.class);
    }

    public void saveLoginDate(){
        // preferenceUtil is used without a null check here and in saveConstInfor, setFirstStart
        // and setIsRememberPassword, so these calls rely on initAppValues having run in onCreate.
        preferenceUtil.setStringPref(Const.USER_LOGIN_DATE, StringUtils.getCurrentDate());
    }

    public String getLoginDate(){
        return preferenceUtil.getStringPref(Const.USER_LOGIN_DATE, "");
    }

    /**
     * 保存user信息
     *
     * @param m,loginType
     */
    public void saveUser(Map m, int loginType) {
        if(preferenceUtil == null) preferenceUtil = new PreferenceUtil(this, Const.USER_LOGIN_FILE);
        mUser = m;
        // The user map is persisted only while remembering is on; otherwise it lives in memory and
        // is gone when the process ends. The first-start flag and login type are saved in either
        // case.
        if(userPasswordRemember) preferenceUtil.saveOject(Const.USER_INFOR, m);
        preferenceUtil.setBooleanPref(Const.ISFIRSTSTART, false);
        preferenceUtil.setIntPref(Const.USER_LOGIN_TYPE, loginType);
        this.loginType = loginType;
        isFirstStart = false;
    }
    /**
     * 保存常量信息
     *
     * @param m
     */
    public void saveConstInfor(Map m) {
        constInfo = m;
        // Unlike the user map, constants are always written, but initAppValues reads them back
        // only under the same remember rule.
        preferenceUtil.saveOject(Const.CONST_INFOR, constInfo);
    }

    public Map getConstInfo(){
        return constInfo;
    }

    public Map getmUser() {
        return mUser;
    }

    /**
     * 获取登陆的user_id 非私聊系统用户id
     * @return user_id
     */
    public String getUserId_2() {
        // Reads from the in-memory map, so it reflects the last saveUser call or the map restored
        // at start.
        return StringUtils.getMapKeyVal(mUser, "user_id");
    }
    public String getPwd() {
        return StringUtils.getMapKeyVal(mUser, "password");
    }

    public void setFirstStart(Boolean first){
        isFirstStart = first;
        // The field and the stored flag change together, so the next start's initAppValues sees
        // the same value.
        preferenceUtil.setBooleanPref(Const.ISFIRSTSTART, first);
    }

    public void setIsRememberPassword(Boolean remember){
        userPasswordRemember = remember;
        preferenceUtil.setBooleanPref(Const.USERPASSWORDREMEMBER, remember);
    }

    private void initPolyData(){
        /*Path where the picture is cache*/
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(),
                "polyvSDK/Cache");
        // Global image loader setup: 2 worker threads at lowered priority, LIFO so the newest
        // request is served first, a weak memory cache of 2 MB that keeps one size per image, a
        // limited disk cache, a 5 s connect timeout and a 30 s read timeout.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(2)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileCount(100)
                .diskCache(createLimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .imageDownloader(new BaseImageDownloader(getApplicationContext(), 5 * 1000, 30 * 1000))
                .writeDebugLogs()
                .build();
        // The image loader must be initialized before any display request, and onCreate reaches
        // this before any activity starts.
        ImageLoader.getInstance().init(config);

        initPolyvCilent();
    }

    private DiskCache createLimitedDiskCache(File cacheDir) {
        try {
            // LRU disk cache capped at 50 * 1024 * 1024 = 52,428,800 bytes and 100 files, with
            // file names built from hash codes. If it cannot be opened, an unbounded cache in the
            // same directory is used instead.
            return new LruDiscCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            e.printStackTrace();
            return new UnlimitedDiscCache(cacheDir);
        }
    }

    public void initPolyvCilent(){
        File downloadDir = null;
        // Without mounted external storage, downloadDir stays null and is passed to the client as
        // null.
        if ((Environment.getExternalStorageState()).equals(Environment.MEDIA_MOUNTED)) {
            downloadDir = new File(Environment.getExternalStorageDirectory().getPath() + "/polyvdownload");
            if (!downloadDir.exists())
                downloadDir.mkdir();
        }
        PolyvSDKClient client = PolyvSDKClient.getInstance();
        /*
         * 在此处输入保利威的账号密钥 才具备客户端其他功能
         * */
        client.setConfig("+ao/3H/h/KgRNxlCxvp9iib6wINpyscF71knjbjsxukGumRgXWswFzC3Fvyo2sjjmnU3wObT4Jw56c7LqTQNzv3UMobGdDCqrMm4qQEQ9Ao3B3jz+7AY8jRuivEpEg8nFujGMxN7aivOMymjb5mJzw==");
        client.setDownloadDir(downloadDir);
        client.initDatabaseService(this);
        // Starts PolyService, the same class that onTerminate stops.
        client.startService(getApplicationContext(), PolyService.class);
        client.initCrashReport(getApplicationContext());
    }

    /**
     * Toast展示短提示
     * @param id
     */
    public void showShot(int id){
        showShot(getString(id));
    }

    public void showShot(String info){
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    public void showLong(String info){
        Toast.makeText(this, info, Toast.LENGTH_LONG).show();
    }

    /*
    * 服务相关
    */
    public void refreshToken() {
        // TokenService is started only when Tools.isServiceWork returns false for this name. The
        // string must match TokenService's full class name for the check to find it.
        if(!Tools.isServiceWork(this,"com.zl.yx.util.TokenService"))
            startService();
    }

    public void refreshToken1(){
        // Unlike refreshToken, this sends the TokenRefresh request directly instead of going
        // through the service.
        new TokenRefresh().postRequest();
    }

    public void startService(){
        // Both methods build an explicit intent for TokenService, so stopService targets the
        // service that startService started.
        startService(new Intent(App.this, TokenService.class));
    }
    public void stopService(){
        stopService(new Intent(App.this, TokenService.class));
    }

}
