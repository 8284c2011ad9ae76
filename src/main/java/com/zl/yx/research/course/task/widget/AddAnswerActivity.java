/*
 * Posts a text answer to a question. The user types into content_et, commit_btn sends the text
 * with the course and question ids through OesApi.addAnswer, and AddAnswerCallback handles the
 * reply. The button is disabled while a request is pending and re-enabled on error or a
 * non-success flag; a success flag shows a toast and closes the screen.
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

import java.util.Map;

import okhttp3.Request;

public class AddAnswerActivity extends BaseActivity{

    @BindView(R.id.content_et)
    EditText content_et;

    @BindView(R.id.head_title)
    TextView head_title;

    @BindView(R.id.commit_btn)
    Button commit_btn;

    @BindView(R.id.left)
    RelativeLayout left;

    /**
     * Overwritten in init from intent extras under the keys roomId, course_id and questionId; a
     * missing extra leaves null, not the empty default.
     */
    private String roomId = "";
    private String course_id = "";
    private String questionId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_answer_layout);
        ButterKnife.bind(this);
        init();
    }

    public void init(){
        head_title.setText("回答问题");

        Intent intent = getIntent();
        this.roomId = intent.getStringExtra("roomId");
        this.course_id = intent.getStringExtra("course_id");
        this.questionId = intent.getStringExtra("questionId");
    }

    @OnClick(R.id.commit_btn)
    public void commit_btn(){
        // Empty text is rejected before any request; whitespace-only text still passes.
        if( content_et.getText() == null || content_et.getText().toString().equals("") ){
            App.getInstance().showShot("请填写回答内容！");
            return ;
        }
        // Disabling first prevents a second submit while the request is in flight.
        commit_btn.setEnabled(false);
        OesApi.addAnswer( course_id, questionId, content_et.getText().toString(), new AddAnswerCallback() );
    }

    @OnClick(R.id.left)
    public void left(){
        finish();
    }

    public class AddAnswerCallback extends BaseStringCallback{
        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            commit_btn.setEnabled(true);
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map result = (Map)JSON.parse(response);
            // flag must equal "success"; anything else lets the user try again.
            if( StringUtils.getMapKeyVal( result, "flag" ).equals("success") ){
                App.getInstance().showShot("发布成功！");
                finish();
            } else {
                commit_btn.setEnabled(true);
            }
        }
    }
}
