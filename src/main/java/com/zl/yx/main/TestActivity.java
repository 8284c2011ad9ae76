/*
 * Acts as the launch gate. On create it checks that storage read/write and camera permissions are
 * granted, and if any are missing it opens PermissionActivity for a result. Otherwise, or once
 * that page returns anything but its denied code, init runs. init turns off automatic per-activity
 * analytics tracking and posts a message to mHandler, whose handler opens the guide screen on
 * first start or the welcome screen afterwards, then finishes this activity.
 */
package com.zl.yx.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.login.GuideActivity;
import com.zl.yx.login.WelcomeActivity;
import com.zl.yx.util.App;
import com.zl.yx.util.PermissionActivity;
import com.zl.yx.util.PermissionsChecker;

public class TestActivity extends Activity {
    /**
     * The same array is checked in onCreate and also passed to PermissionActivity, so a permission
     * added here is covered by both steps.
     */
    private String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    private int REQUEST_PERMISSION_CODE = 0;
    private PermissionsChecker mPermissionChecker = null;  // 权限检测器
    // 欢迎页面跳转
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    startActivity(new Intent(TestActivity.this, GuideActivity.class));
                    TestActivity.this.finish();
                    break;
                case 1002:
                    startActivity(new Intent(TestActivity.this, WelcomeActivity.class));
                    //淡入淡出
                    overridePendingTransition(R.anim.welcome_fade_out, R.anim.welcome_fade_in);
                    TestActivity.this.finish();
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 缺少权限时, 进入权限配置页面
        mPermissionChecker = new PermissionsChecker(this);
        if (mPermissionChecker.lackPermissions(PERMISSIONS_STORAGE)) {
            startPermissionsActivity();
        } else {
            init();
        }
    }

    public void init() {
        //关闭默认的Activity页面自动统计的模式，改用手动接入的方式
        MobclickAgent.openActivityDurationTrack(false);

        // 首次启动进入引导页, 否则进入欢迎页
        if (App.getInstance().isFirstStart) {
            mHandler.sendEmptyMessage(1001);
        } else {
            mHandler.sendEmptyMessage(1002);
        }
    }


    /**
     * 启动权限配置页面
     */
    private void startPermissionsActivity() {
        Intent permissionActivity = new Intent(this, PermissionActivity.class);
        // The permission list travels under this extra key; the receiving page has to use the same
        // key to find it.
        permissionActivity.putExtra("com.zl.yx.permission.extra_permission", PERMISSIONS_STORAGE);
        // Request code 0 is what ties the result back to the check in onActivityResult.
        startActivityForResult(permissionActivity, REQUEST_PERMISSION_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PERMISSIONS_DENIED (1) from the permission page closes this screen. Any other result, including
        // cancel (0), continues into init.
        if (requestCode == REQUEST_PERMISSION_CODE && resultCode == PermissionActivity.PERMISSIONS_DENIED) {
            finish();
        } else {
            init();
        }
    }
}
