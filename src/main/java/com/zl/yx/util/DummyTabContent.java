/*
 * Gives TabHost tabs placeholder content: every call to createTabContent returns a new, empty View
 * built from the context stored at construction.
 */
package com.zl.yx.util;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * 
 *
 * TableHost不规范写法的解决方案，创建了TableHost内容
 * 理论上应该返回空view，但有的系统不支持返回空View，故代替TabWidget。
 *
 */
public class DummyTabContent implements TabHost.TabContentFactory {
	private Context mContext;

	/**
	 * constructor for DummyTabContent
	 *
	 * @param context Context
	 */
	public DummyTabContent(Context context) {
		mContext = context;
	}

	@Override
	public View createTabContent(String tag) {
		View v = new View(mContext);
		return v;
	}
}
