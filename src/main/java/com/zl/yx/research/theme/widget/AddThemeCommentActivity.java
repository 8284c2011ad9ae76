/*
 * Collects a text rating and a score for one theme step and posts them to the server. The step id,
 * theme id and theme name arrive as Intent extras in init(). A radio-group listener keeps the
 * chosen score in the level field, and commit_btn() reads that field when it sends the request.
 * AddCommentCallback then either awards points and closes the screen, or re-enables the submit
 * button.
 */
package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.Map;

import okhttp3.Request;

public class AddThemeCommentActivity extends BaseActivity {
	
	@BindView(R.id.head_title)
	TextView headTitle;
	@BindView(R.id.desc_tv)
	TextView descTv;
	@BindView(R.id.level_group)
	RadioGroup levelGroup;
	@BindView(R.id.content_et)
	EditText contentEt;
	/**
	 * Starts at "5", the same value that the fourth radio button and the default case give, so a
	 * user who never touches the group still submits "5".
	 */
	private String level = "5";
	private String stepId;
	private String themeId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_theme_comment_layout);
		ButterKnife.bind(this);
		init();
	}
	
	public void init(){
		headTitle.setText("我来评价主题");
		Intent intent = getIntent();
		stepId = intent.getStringExtra("step_id");
		themeId = intent.getStringExtra("theme_id");
		String themeName = intent.getStringExtra("topic_name");
		descTv.setText(String.format(getResources().getString(R.string.comment_theme_name),themeName));
		levelGroup.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	
	
	/**
	 *  评价提交
	 */
	@OnClick(R.id.commit_btn)
	public void commit_btn(){
		// Only a completely empty field is rejected; text made only of spaces passes this check
		// and is sent.
		if(contentEt.getText() == null || contentEt.getText().toString().equals("")){
			App.getInstance().showShot("请填写评价内容！");
		}else{
			// The button stays disabled while the request is pending so repeated taps cannot post
			// duplicate ratings; each failure path in AddCommentCallback turns it back on.
			findViewById(R.id.commit_btn).setEnabled(false);
			// The rating is saved against stepId, while themeId is used only for the points award
			// after a successful save.
			OesApi.savethemePJZJ(stepId, contentEt.getText().toString(), level, new AddCommentCallback());
		}
		
	}
	
	/**
	 *  返回
	 */
	@OnClick(R.id.left)
	public void left(){
		finish();
	}
	
	
	public class AddCommentCallback extends BaseStringCallback{
		@Override
		public void onError(Request request, Exception e) {
			super.onError(request, e);
			findViewById(R.id.commit_btn).setEnabled(true);
		}

		@Override
		public void onResponse(String result) {
			super.onResponse(result);
			Map map = (Map)JSON.parse(result);
			String flag = StringUtils.getMapKeyVal(map, "flag");
			if(flag.equals("success")){
				App.getInstance().showShot(getString(R.string.publish_success));
				// Points are requested under the "THEME_DEGREE" key for this theme before the
				// screen closes, and only when the flag is "success".
				Tools.getPointCoin("THEME_DEGREE",themeId);
				finish();
			}else{
				findViewById(R.id.commit_btn).setEnabled(true);
			}
		}
	}
	
	RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener(){

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Button order maps to scores offset by one: rb_level1 sends "2" and rb_level4 sends
			// "5", so no button sends "1".
			switch(checkedId){
			case R.id.rb_level1:
				level = "2";
				break;
			case R.id.rb_level2:
				level = "3";
				break;
			case R.id.rb_level3:
				level = "4";
				break;
			case R.id.rb_level4:
				level = "5";
				break;
			default:
				level = "5";
				break;
			}
		}};
	
}
