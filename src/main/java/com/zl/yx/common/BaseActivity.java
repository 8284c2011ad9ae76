/*
 * Base activity for screens that extend it: it locks portrait orientation, tints the status bar on
 * API 19 and later, and binds ButterKnife views once the layout is set. On each resume it
 * refreshes the logged-in user's token, asks for login points when the stored login date is no
 * longer today, and reports the page to Umeng analytics. Each pause stops the App service and
 * closes the analytics page.
 */
package com.zl.yx.common;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.SystemBarTintManager;
import com.zl.yx.util.Tools;

public class BaseActivity extends BaseAbsAct {

	protected App application;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制为竖屏

		// The App instance is cached here because onResume and onPause read it, and they rely on
		// onCreate having run first.
		application = App.getInstance();
		// API 19 is the first level with the translucent system bar flags, so older devices keep
		// the default bars.
		if (Build.VERSION.SDK_INT >= 19) {
			Window window = getWindow();
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 激活状态栏设置
			tintManager.setStatusBarTintEnabled(true);
			// 使用颜色填充statusbar
			tintManager.setStatusBarTintResource(R.color.main_color);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if(application.getmUser() != null){
			application.refreshToken();
		}
		// Example: if the saved login date differs from today's getCurrentDate() string, a LOGIN
		// point request is sent for the current user.
		if (application.getmUser() != null
				&& !StringUtils.getCurrentDate().equals(application.getLoginDate())) {
			Tools.getPointCoin("LOGIN", App.getInstance().getUserId_2());
		}
		// Every subclass reports to Umeng under this same fixed page name.
		MobclickAgent.onPageStart("aaActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		application.stopService();
		MobclickAgent.onPageEnd("aaActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Binding comes after super.setContentView so the views exist before ButterKnife looks
		// them up, and only this int overload binds.
		super.setContentView(layoutResID);
		// 针对所有Activity进行处理
		ButterKnife.bind(this);
	}

	/**
	 * On a recreated activity (savedInstanceState set), removes the fragments the system restored
	 * into containerId, so the fresh ones added next do not lie over them.
	 */
	protected void removeRestoredFragments(Bundle savedInstanceState, int containerId) {
		if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			for (Fragment f : getSupportFragmentManager().getFragments()) {
				if (f != null && f.getId() == containerId) {
					ft.remove(f);
				}
			}
			ft.commit();
		}
	}

}
