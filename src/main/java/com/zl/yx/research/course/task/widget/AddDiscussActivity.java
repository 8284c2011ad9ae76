/*
 * Lets the user start a discussion topic for a course. init reads roomId and courseId from the
 * launching Intent, and commit_btn posts the entered text through OesApi.addDiscuss once it has
 * checked that the text is not empty. AddDiscussCallback re-enables the button on an error or a
 * non-success flag. On success it credits points using the returned discuss_id, adds
 * isDiscuss=true to the Intent that started this screen, returns that Intent as the result with
 * code 200 and finishes, so the caller can tell that a topic was created.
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

public class AddDiscussActivity extends BaseActivity {
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.commit_btn)
    Button commit_btn;
    @BindView(R.id.content_et)
    EditText content_et;
    private String roomId = "";
    private String courseId = "";
    /**
     * Kept as a field after init because the success callback reuses this same Intent as the
     * result data.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_discuss_layout);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        head_title.setText("发起讨论话题");
        intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        courseId = intent.getStringExtra("courseId");
    }

    @OnClick(R.id.commit_btn)
    public void commit_btn() {
        // The check compares only against "", so text made only of whitespace is still posted.
        if (this.content_et.getText() == null || this.content_et.getText().toString().equals("")) {
            App.getInstance().showShot("请填写评价内容！");
            return;
        }
        // Stays disabled while the request is pending. onError and a non-success flag turn it back
        // on.
        commit_btn.setEnabled(false);
        OesApi.addDiscuss(roomId, courseId, this.content_et.getText().toString(),
                new AddDiscussCallback());
    }

    public class AddDiscussCallback extends BaseStringCallback {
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
            // Read before the flag is tested, but used only on the success path, as the key for
            // the points call.
            String discussId=StringUtils.getMapKeyVal(reMap,"discuss_id");
            if (flag.equals("success")) {
                    App.getInstance().showShot(getString(R.string.publish_success));
                Tools.getPointCoin("COMMUNION",discussId);
                intent.putExtra("isDiscuss",true);
                // The caller receives result code 200 together with the isDiscuss extra and the
                // original roomId and courseId extras, because the incoming Intent is sent back.
                setResult(200,intent);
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
