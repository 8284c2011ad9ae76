/*
 * Lets the user write a comment and a rating on a submitted homework record and post them to the
 * server. The launching Intent carries the record as a JSON string, and init parses it for room_id
 * and user_homework_id. The rating listener keeps level current. commit_btn rejects empty text,
 * disables the button and calls OesApi.addHomeworkComment. AddCommentCallback re-enables the
 * button on an error or a non-success flag; on success it shows a toast, credits points with the
 * room id and closes the screen.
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

public class AddHomeworkCommentActivity extends BaseActivity {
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
    private String roomId = "";
    /**
     * Id of the homework record being commented on, read from the JSON extra.
     */
    private String user_homework_id = "";
    /**
     * Rating sent with the comment. It remains "5" unless the selection changes.
     */
    private String level = "5";
    /**
     * Raw JSON text of the homework record as given by the caller. Only the room_id and
     * user_homework_id keys are read from it.
     */
    private String userHomeworkStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_homework_comment_layout);
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        head_title.setText(R.string.i_coming_to_comment_homework);
        final Intent intent = getIntent();
        userHomeworkStr= intent.getStringExtra("userHomeworkStr");
        // The extra is expected to hold a JSON object. It is parsed once here, and both ids are
        // taken from it by key.
        Map map = (Map) JSON.parse(userHomeworkStr);
        roomId = StringUtils.getMapKeyVal(map,"room_id");
        user_homework_id = StringUtils.getMapKeyVal(map, "user_homework_id");
        level_group.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    // Maps the selected rating button to the level value sent to the server
    RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps each button one value higher: rb_level1 sends "2" and rb_level4 sends "5", so
            // picking rb_level2 sets "3". Any other id, such as -1 after the group is cleared,
            // gives "5".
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
        // Only an exactly empty string is rejected, so text made only of spaces is still sent.
        if (this.content_et.getText() == null || this.content_et.getText().toString().equals("")) {
            App.getInstance().showShot(getString(R.string.pls_input_comment_content));
            return;
        }
        // Disabled while the request is in flight so the comment is not posted twice. The error
        // and failure paths turn it back on.
        commit_btn.setEnabled(false);
        OesApi.addHomeworkComment(roomId, user_homework_id,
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
            // The response is read as a JSON object, and only its flag value decides between
            // closing the screen and re-enabling the button.
            Map reMap = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(reMap, "flag");
            if (flag.equals("success")) {
                App.getInstance().showShot(getString(R.string.publish_success));
                // Points are credited under "EVALUATION" with the room id as the key, not the
                // homework id.
                Tools.getPointCoin("EVALUATION", roomId);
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
