/*
 * Lets the user ask a question about a course. init reads roomId and courseId from the launching
 * Intent. commit_btn rejects empty text, disables the button and posts the question through
 * OesApi.addQuestion. AddCommentCallback re-enables the button on an error or a non-success flag.
 * On success it shows a toast, credits points keyed by the returned question_id and closes the
 * screen.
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

public class AddQuestionActivity extends BaseActivity {
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.commit_btn)
    Button commit_btn;
    @BindView(R.id.content_et)
    EditText content_et;
    /**
     * Both ids come from the launching Intent in init and are passed unchanged to
     * OesApi.addQuestion. A missing extra leaves null here.
     */
    private String roomId = "";
    private String courseId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_question_layout);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // The title comes from a string resource.
        head_title.setText(getString(R.string.i_ask));
        final Intent intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        courseId = intent.getStringExtra("courseId");
    }

    @OnClick(R.id.commit_btn)
    public void commit_btn() {
        // Only an exactly empty string is blocked, so text made only of whitespace is posted.
        if (this.content_et.getText() == null || this.content_et.getText().toString().equals("")) {
            App.getInstance().showShot("请填写问题内容！");
            return;
        }
        // Stays disabled until the request ends so the question is not sent twice. onError and a
        // non-success flag turn it back on.
        commit_btn.setEnabled(false);
        OesApi.addQuestion(roomId, courseId,
                this.content_et.getText().toString(),
                new AddCommentCallback());
    }

    /**
     * Handles the server's reply to the question post.
     */
    public class AddCommentCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            commit_btn.setEnabled(true);
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map reMap = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(reMap, "flag");
            // The id of the new question is read before the flag check and used only as the key
            // for the points call on success.
            String questionId=StringUtils.getMapKeyVal(reMap,"question_id");
            if (flag.equals("success")) {
                App.getInstance().showShot(getString(R.string.publish_success));
                // Credits points under "QUESTION" for the newly created question before the
                // activity closes.
                Tools.getPointCoin("QUESTION",questionId);
                finish();
            } else {
                commit_btn.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.left)
    public void left() {
        finish();
    }
}
