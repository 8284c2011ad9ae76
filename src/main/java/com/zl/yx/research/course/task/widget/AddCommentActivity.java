/*
 * Lets the user write a text review of a course, choose a rating and post both to the server.
 * onCreate inflates the layout and binds the views, then init reads roomId, courseId and
 * courseName from the launching Intent and attaches the rating listener. The listener keeps the
 * level field current. commit_btn checks that the text is not empty, disables the button and sends
 * roomId, courseId, the text and level through OesApi.addComment. AddCommentCallback re-enables
 * the button on a network error or a non-success flag; on success it shows a toast, credits points
 * for the course and closes the screen.
 */
package com.zl.yx.research.course.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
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

public class AddCommentActivity extends BaseActivity {
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.commit_btn)
    Button commit_btn;
    @BindView(R.id.content_et)
    EditText content_et;
    @BindView(R.id.level_group)
    RadioGroup level_group;
    @BindView(R.id.desc_tv)
    TextView desc_tv;
    private String roomId = "";
    private String courseId = "";
    /**
     * Rating sent to the server. It stays "5" until the user changes the selection, so an
     * untouched group posts the top level.
     */
    private String level = "5";
    private String courseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_comment_layout);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. It also has to come before init, which writes to head_title and desc_tv.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        head_title.setText("课程评价");
        final Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, and that null replaces the
        // empty-string default.
        roomId = intent.getStringExtra("roomId");
        courseId = intent.getStringExtra("courseId");
        courseName = intent.getStringExtra("courseName");
        // Puts the course name into the format string held in resources and shows it as the
        // description.
        desc_tv.setText(String.format(getResources().getString(R.string.comment_course_name), courseName));
        level_group.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    // Maps the selected rating button to the level value sent to the server
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each button maps to the next value up: rb_level1 gives "2" and rb_level4 gives "5",
            // so checking rb_level3 sets "4". Any other id, including -1 when the group is
            // cleared, falls back to "5".
            switch (checkedId) {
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
            }
        }
    };

    @OnClick(R.id.commit_btn)
    public void commit_btn() {
        // Only an exactly empty string is rejected, so text made only of spaces passes and is
        // posted.
        if (this.content_et.getText() == null || this.content_et.getText().toString().equals("")) {
            App.getInstance().showShot("请填写评价内容！");
            return;
        }
        // The button stays disabled while the request is pending, so repeated taps cannot send a
        // second copy. onError and a non-success flag turn it back on.
        commit_btn.setEnabled(false);
        OesApi.addComment(roomId, courseId,
                this.content_et.getText().toString(),
                level, new AddCommentCallback());
    }

    public class AddCommentCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            commit_btn.setEnabled(true);
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // The body is parsed as a JSON object and read as a raw Map, and its flag value alone
            // decides the outcome.
            Map reMap = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(reMap, "flag");
            if (flag.equals("success")) {
                App.getInstance().showShot(getString(R.string.publish_success));
                // Credits points under "RESOURCE_DEGREE" with the course id as the key before the
                // activity closes.
                Tools.getPointCoin("RESOURCE_DEGREE", courseId);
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
