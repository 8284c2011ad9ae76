package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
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
 * 回复主题讨论：按 "discuss_id"、"room_id"、"theme_id" 发表回复，成功后以 200 和 isComment 返回
 */
public class ThemeDiscussCommentActivity extends BaseActivity {
	@BindView(R.id.head_title) TextView head_title;
	@BindView(R.id.content_reply_et) EditText content_et;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss_comment);
		ButterKnife.bind(this);
		head_title.setText(R.string.comment_discuss);
		intent = getIntent();
	}

	@OnClick(R.id.commit_reply_btn)
	public void commit_btn() {
		String content = content_et.getText().toString();
		if (content.equals("")) {
			App.getInstance().showShot("请填写回复内容！");
			return;
		}
		findViewById(R.id.commit_reply_btn).setEnabled(false);
		OesApi.saveThemeDiscussReply(content, intent.getStringExtra("theme_id"), intent.getStringExtra("room_id"),
				intent.getStringExtra("discuss_id"), new AddReplyCallback());
	}

	@OnClick(R.id.left)
	public void left() {
		finish();
	}

	private class AddReplyCallback extends BaseStringCallback {
		@Override
		public void onError(Request request, Exception e) {
			super.onError(request, e);
			findViewById(R.id.commit_reply_btn).setEnabled(true);
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			Map m = (Map) JSON.parse(response);
			if (StringUtils.getMapKeyVal(m, "flag").equals("success")) {
				App.getInstance().showShot(getString(R.string.publish_success));
				intent.putExtra("isComment", true);
				Tools.getPointCoin("COMMUNION", intent.getStringExtra("discuss_id"));
				setResult(200, intent);
				finish();
			}else{
				findViewById(R.id.commit_reply_btn).setEnabled(true);
			}
		}
	}
}
