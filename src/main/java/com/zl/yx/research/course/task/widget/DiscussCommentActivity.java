/*
 * Posts a reply to a discussion: the typed text and the discuss_id extra go to
 * OesApi.saveDiscussReply, and on success the activity returns result code 200 with isComment set
 * to true on its launching Intent, then finishes.
 */
package com.zl.yx.research.course.task.widget;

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

public class DiscussCommentActivity extends BaseActivity {
	@BindView(R.id.head_title) TextView head_title;
	@BindView(R.id.left) RelativeLayout left;
	@BindView(R.id.commit_reply_btn) Button commit_btn;
	@BindView(R.id.content_reply_et) EditText content_et;
	/**
	 * The launching Intent, kept so the same object carries isComment back as the result.
	 */
	private Intent intent;
	private String discuss_id = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discuss_comment);
		ButterKnife.bind(this);
		init();
	}

	public void init(){
		head_title.setText(R.string.comment_discuss);
		intent = this.getIntent();
		discuss_id = intent.getStringExtra("discuss_id");
	}

	@OnClick(R.id.commit_reply_btn)
	public void commit_btn() {
		// Only an empty box is refused; whitespace-only text is still sent.
		if (content_et.getText() != null && !content_et.getText().toString().equals("")){
			// Disabled until the response arrives so repeated taps cannot post duplicate replies;
			// each failure path re-enables it.
			commit_btn.setEnabled(false);
			OesApi.saveDiscussReply(content_et.getText().toString(), discuss_id,
					new AddDiscussReplyCallback());
		}else {
			App.getInstance().showShot("请填写回复内容！");
		}
	}

	@OnClick(R.id.left)
	public void left() {
		this.finish();
	}

	public class AddDiscussReplyCallback extends BaseStringCallback {
		@Override
		public void onError(Request request, Exception e) {
			super.onError(request, e);
			commit_btn.setEnabled(true);
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			Map m = (Map) JSON.parse(response);
			if (StringUtils.getMapKeyVal(m, "flag").equals("success")) {
				App.getInstance().showShot(getString(R.string.publish_success));
				intent.putExtra("isComment",true);
				// Called with COMMUNION and the discussion id only after a successful post, before
				// the result is set.
				Tools.getPointCoin("COMMUNION", discuss_id);
				setResult(200,intent);
				finish();
			}else{
				// A non-success flag only re-enables the button, with no message, so the user can
				// retry.
				commit_btn.setEnabled(true);
			}
		}
	}
}
