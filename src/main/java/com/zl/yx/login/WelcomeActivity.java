/*
 * Acts as a splash screen that chooses between the login and main screens. onCreate checks storage
 * and camera permissions and hands off to PermissionActivity when any is missing. init then either
 * logs in again with stored credentials, when the remember flag is set and a saved user exists, or
 * schedules the login screen after one second. mHandler is the only exit: message 2 opens
 * MainActivity, any other value opens LoginActivity, and every message finishes this activity. A
 * successful login stores the user, its tokens and the constants before scheduling the main screen
 * after two seconds.
 */
package com.zl.yx.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.main.MainActivity;
import com.zl.yx.openim.InitHelper;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.PermissionActivity;
import com.zl.yx.util.PermissionsChecker;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.SystemBarTintManager;

import java.util.Map;

import okhttp3.Request;

public class WelcomeActivity extends Activity {
	
	private PreferenceUtil preferenceUtil;
	private String pwd;

	/**
	 * Read from the "cookieRemember" preference in init and passed to App after a successful
	 * login.
	 */
	public boolean userPasswordRemember = false;//是否记住密码
	
	private App application;

	//所需权限
	private String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.CAMERA
	};
	/**
	 * Matched against requestCode in onActivityResult to recognise the permission screen's result.
	 */
	private int REQUEST_PERMISSION_CODE = 0;
	/**
	 * 权限检查类
	 */
	private PermissionsChecker mPermissionChecker = null;
	
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Any value other than 2, including unknown ones, falls back to the login screen.
			switch (msg.what) {
			case 1:
				startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
				break;
			case 2:
				startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
				break;
			default:
				startActivity(new Intent(WelcomeActivity.this,LoginActivity.class));
				break;
			}
			// Finishing after each switch keeps the back button from returning to this splash
			// screen.
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		application=App.getInstance();
		//透明状态栏
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			// On API 19 and above, the status and navigation bars become translucent, and the
			// status bar is tinted with the main colour.
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.main_color);//通知栏所需颜色
		}
		setContentView(R.layout.welcome_layout);
		mPermissionChecker = new PermissionsChecker(this);
		//缺少权限时, 进入权限配置页面
		if (mPermissionChecker.lackPermissions(PERMISSIONS_STORAGE)) {
			startPermissionsActivity();
		} else {
			init();
		}
	}

	//友盟统计
	@Override
	protected void onResume() {
		super.onResume();
		//页面起始
		MobclickAgent.onPageStart("aaActivity");
		//统计时长
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		//页面结束
		MobclickAgent.onPageEnd("aaActivity");
		//停止时长
		MobclickAgent.onPause(this);
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a denied result for this request closes the app; any other result, even for another
		// request code, continues with init.
		if (requestCode == REQUEST_PERMISSION_CODE && resultCode == PermissionActivity.PERMISSIONS_DENIED) {
			finish();
		} else {
			init();
		}
	}

	private void startPermissionsActivity() {
		Intent intent = new Intent(this, PermissionActivity.class);
		// The permission list travels to PermissionActivity under this extra key.
		intent.putExtra("com.zl.yx.permission.extra_permission", PERMISSIONS_STORAGE);
		startActivityForResult(intent, REQUEST_PERMISSION_CODE);
	}

	public void init(){

		// Created lazily once and reused if init runs again after the permission screen.
		if (preferenceUtil == null)
			preferenceUtil = new PreferenceUtil(this, "user_login_file");

		userPasswordRemember = preferenceUtil.getBooleanPref("cookieRemember", false);

		if(userPasswordRemember) {
			Map user_map = App.getInstance().getmUser();

			if(user_map !=null) {
				// 使用保存的账号密码自动登录
				String user_name = StringUtils.getMapKeyVal(user_map, "login_name");
				// Kept in a field because the login reply does not carry it, and the callback puts
				// it back into the saved user map.
				pwd = StringUtils.getMapKeyVal(user_map, "pwd");
				OesApi.login(user_name, pwd, new LoginCallback());
			} else {
				// The remember flag is set but no user is stored, so this falls back to the login
				// screen.
				mHandler.sendEmptyMessageDelayed(1, 1000L);
			}
		}else {
			mHandler.sendEmptyMessageDelayed(1, 1000L);
		}
	}

	public class LoginCallback extends BaseStringCallback{
		@Override
		public void onResponse(String response) {
			Log.i("alice-TAG---LOGIN", "login response received");
			Map map = (Map) JSON.parse(response);
			if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
				Map user_map = (Map)(map.get("userinfo"));
				// Copies the top-level secret_key and access_token into the user map so they are
				// saved together with the user info.
				user_map.put("secret_key", StringUtils.getMapKeyVal(map, "secret_key"));
				user_map.put("access_token", StringUtils.getMapKeyVal(map, "access_token"));
				user_map.put("pwd", pwd);
				application.setIsRememberPassword(userPasswordRemember);
				application.saveUser(user_map, 2);

				Map constMap = (Map)(map.get("const"));
				application.saveConstInfor(constMap);
				// The main screen opens two seconds later, while the OpenIM setup below runs on
				// the current message.
				mHandler.sendEmptyMessageDelayed(2, 2000L);

				//openIM
				if (!App.getInstance().mustRunFirstInsideApplicationOnCreate()) {
					String openim_key = StringUtils.getMapKeyVal(constMap, "OpenIM_appkey");
					InitHelper.initYWSDK(App.getInstance(), openim_key);
				}

			} else {
				// A rejected login clears the remember flag, so the next launch goes straight to
				// the login screen instead of retrying the stored password.
				preferenceUtil.setBooleanPref("cookieRemember", false);
				App.getInstance().showLong(getString(R.string.pwd_changed_try_again));
				mHandler.sendEmptyMessageDelayed(1, 1000L);
			}
		}

		@Override
		public void onError(Request call, Exception e){
			super.onError(call, e);
			Log.i("alice-error", String.valueOf(e.getMessage()));
			App.getInstance().showShot(getString(R.string.net_error_try_again));
			// A network error also goes to the login screen but keeps the remember flag, so the
			// next launch tries the stored credentials again.
			mHandler.sendEmptyMessageDelayed(1, 1000L);
		}
	}

}
