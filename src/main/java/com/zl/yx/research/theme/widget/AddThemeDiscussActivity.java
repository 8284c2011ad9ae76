/*
 * Posts a new discussion topic for a theme step and returns to the screen that opened it. The
 * room, step and theme ids come from the launching Intent in init(). That same Intent object is
 * kept so it can carry the result back. On success AddDiscussCallback awards points for the new
 * discussion id, then sets result code 200 with isDiscuss=true. PracticeActivity checks for that
 * code before it refreshes its list.
 */
package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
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

/**
 * 发起讨论话题
 */

public class AddThemeDiscussActivity extends BaseActivity {
	
	@BindView(R.id.head_title)
	TextView head_title;
	@BindView(R.id.left)
	RelativeLayout left;
	@BindView(R.id.commit_btn)
	Button commit_btn;
	@BindView(R.id.content_et)
	EditText content_et;
	private String room_id,step_id,theme_id;
	/**
	 * The launching Intent is reused as the result Intent, so the caller gets back its own extras
	 * plus isDiscuss.
	 */
	private Intent intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_discuss_layout);
		ButterKnife.bind(this);
		init();
	}
	
	public void init(){
		head_title.setText("发起讨论话题");
		intent = getIntent();
		step_id = intent.getStringExtra("step_id");
		room_id  =intent.getStringExtra("room_id");
		theme_id = intent.getStringExtra("theme_id");
	}

	/**
	 * 提交
	 */
	@OnClick(R.id.commit_btn)
	public void commit_btn(){
		// Only a fully empty field is blocked; the same prompt text as the rating screen is shown.
		if(content_et.getText() == null || content_et.getText().toString().equals("")){
			App.getInstance().showShot("请填写评价内容！");
		}else{
			
			// Disabled so a second tap cannot post the topic twice while the first request is
			// pending.
			commit_btn.setEnabled(false);
			// Ids are passed in the order theme, room, step, followed by the topic text.
			OesApi.saveThemeDiscuss(theme_id, room_id, step_id, content_et.getText().toString(), new AddDiscussCallback());
		}
		
	}
	
	@OnClick(R.id.left)
	public void left(){
		finish();
	}
	
	public class AddDiscussCallback extends BaseStringCallback{
		@Override
		public void onError(Request request, Exception e) {
			// Re-enables submit; a failed request leaves the screen open with the text intact.
			super.onError(request, e);
			commit_btn.setEnabled(true);
		}

		@Override
		public void onResponse(String result) {
			super.onResponse(result);
			Map map = (Map)JSON.parse(result);
			String flag = StringUtils.getMapKeyVal(map, "flag");
			// Read before the flag is checked, and used only in the success branch to award points
			// for the new topic.
			String discuss_id = StringUtils.getMapKeyVal(map, "discuss_id");
			if(flag.equals("success")){
				App.getInstance().showShot(getString(R.string.publish_success));
				Tools.getPointCoin("COMMUNION",discuss_id);
				// Result code 200 together with this flag is the exact pair PracticeActivity
				// checks for request 20 before reloading its discussion list.
				intent.putExtra("isDiscuss", true);
				setResult(200, intent);
				finish();
			}else{
				commit_btn.setEnabled(true);
			}
		}
	}
	
}
