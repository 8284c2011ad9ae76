/*
 * Screen that edits either the user's sex or password, picked by the "type" intent extra, "1" or
 * "4". init hides both panels and reveals one; any other type leaves both hidden. The sex choice
 * follows the radio buttons and is sent on commit; on a success flag the cached user map is
 * updated and saved. The password panel enables each field only after the one before it has text.
 * It allows commit only when the confirmation matches, checks a length of 6 to 30, and closes on
 * success.
 */
package com.zl.yx.common.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * 修改信息：性别、密码
 */

public class ChangeMyInforActivity extends BaseActivity {

    // 修改性别
    public static final String SEX_CHANGE = "1";
    // 修改年级
    public static final String SCHOOL_CHANGE = "2";
    // 修改班级
    public static final String CLASS_CHANGE = "3";
    // 修改密码
    public static final String PASS_CHANGE = "4";

    // 性别布局
    @BindView(R.id.sex_change_ly)
    RelativeLayout sexChangeLy;

    // 密码布局
    @BindView(R.id.password_change_ly)
    RelativeLayout passwordChangeLy;

    @BindView(R.id.new_password_et) EditText newPasswordEt;
    @BindView(R.id.new_password_again_et) EditText newPasswordAgainEt;
    @BindView(R.id.commit_password_btn) Button commitPasswordBtn;

    @BindView(R.id.used_password_et) EditText usedPasswordEt;

    @BindView(R.id.head_title)
    TextView subTopbarTitle;

    private String type;
    /**
     * In sex mode this holds the current sex code, "1" or "0", passed in by the caller.
     */
    private String value;

    @BindView(R.id.rb_man) RadioButton rbMan;
    @BindView(R.id.rb_woman)RadioButton rbWoman;
    /**
     * "1" for man, "0" for woman; it starts as the incoming value, so committing without touching
     * the radios resends the current sex.
     */
    private String sexChoosed;

    @OnClick(R.id.left) void returnMain(){
        finish();
    }

    @OnCheckedChanged({R.id.rb_man, R.id.rb_woman}) void sexCheckChanged(){
        // Runs for checks and unchecks of either button, so it reads both buttons' state; if
        // neither is checked the previous value stays.
        if (rbMan.isChecked()){
            sexChoosed = "1";
        }else if (rbWoman.isChecked()){
            sexChoosed = "0";
        }
    }

    @OnClick(R.id.commit_sex_btn) void sexChange(){
        Map params = new HashMap();
        params.put("sex", sexChoosed);
        OesApi.saveUserUploadToServer(params, new SaveUserUploadCallBack());
    }



    @OnClick(R.id.commit_password_btn) void passwordCommit(){
        // Only the confirmation length is checked; it equals the new password because the button
        // is enabled only while the two match. E.g. 5 or 31 characters show the error, 6 to 30
        // send the request.
        int nswLen = newPasswordAgainEt.getText().length();
        if (nswLen > 30) {
            App.getInstance().showShot(R.string.password_not_valified);
        } else if (nswLen < 6) {
            App.getInstance().showShot(R.string.password_not_valified);
        } else {
            Map params = new HashMap();
            // Only the old and new passwords are sent; the confirmation stays local.
            params.put("old_password", usedPasswordEt.getText().toString());
            params.put("new_password", newPasswordEt.getText().toString());
            OesApi.editPassword(params, new SavePwdUploadCallBack());
        }
    }

    @OnTextChanged(R.id.used_password_et) void usedPasswordType(){
        // Any edit here re-disables the confirmation field and button, even if they were filled,
        // so the later steps must be redone.
        if (StringUtils.isEmpty(usedPasswordEt.getText().toString())) {
            newPasswordEt.setEnabled(false);
            newPasswordAgainEt.setEnabled(false);
            commitPasswordBtn.setEnabled(false);
        } else {
            newPasswordEt.setEnabled(true);
            newPasswordAgainEt.setEnabled(false);
            commitPasswordBtn.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.new_password_et) void newPasswordType(){
        // Editing the new password always disables commit until the confirmation field is edited
        // again to match.
        if (StringUtils.isEmpty(newPasswordEt.getText().toString())) {
            newPasswordAgainEt.setEnabled(false);
            commitPasswordBtn.setEnabled(false);
        } else {
            newPasswordAgainEt.setEnabled(true);
            commitPasswordBtn.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.new_password_again_et) void newPasswordAgainType(){
        String npt = newPasswordAgainEt.getText().toString();
        if (StringUtils.isEmpty(npt)) {
            commitPasswordBtn.setEnabled(false);
        } else if (npt.equals(newPasswordEt.getText().toString())) {
            commitPasswordBtn.setEnabled(true);
        } else {
            // A mismatch shows the inline error on the confirmation field, and the error clears on
            // the next edit that matches.
            commitPasswordBtn.setEnabled(false);
            newPasswordAgainEt.setError("新密码输入不一致！");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_myinfor);
        // Binding must precede init, since init touches the bound views and its setText calls fire
        // the bound text watchers.
        ButterKnife.bind(this);

        init();
    }

    public void init(){
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");
        value = intent.getStringExtra("value");
        hiddenAll();
        // Without a type extra, both panels stay hidden and the title keeps its layout text.
        if (StringUtils.isEmpty(type)) return;

        if (type.equals(SEX_CHANGE)) {// 改性别
            subTopbarTitle.setText(R.string.sex_modify);
            sexChoosed = value;
            sexChangeLy.setVisibility(View.VISIBLE);
            initSexChange();
        } else if (type.equals(PASS_CHANGE)) {// 改密码
            // Clearing the fields fires the text watchers, which disable the dependent fields,
            // before the button is disabled explicitly.
            usedPasswordEt.setText("");
            newPasswordEt.setText("");
            newPasswordAgainEt.setText("");
            commitPasswordBtn.setEnabled(false);
            subTopbarTitle.setText(R.string.pass_modify);
            passwordChangeLy.setVisibility(View.VISIBLE);
        }
    }

    public void initSexChange() {
        // Sex mode requires the "value" extra; checking a button here also fires sexCheckChanged,
        // which sets sexChoosed to match.
        if (value.equals("1")) {
            rbMan.setChecked(true);
        } else if (value.equals("0")) {
            rbWoman.setChecked(true);
        }
    }


    /**
     * 隐藏所有布局
     */
    public void hiddenAll() {
        sexChangeLy.setVisibility(View.GONE);
        passwordChangeLy.setVisibility(View.GONE);
    }


    /**
     * 性别回调
     */
    public class SaveUserUploadCallBack extends BaseStringCallback {
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // Any flag other than "success" leaves the screen and the cached user unchanged.
            Map result = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(result, "flag");
            if (flag.equals("success")) {
                App.getInstance().showShot(getString(R.string.modify_success));
                Map userObj = App.getInstance().getmUser();
                // Mutates the app's cached user map in place before persisting it, so other
                // screens reading that map see the new sex.
                userObj.put("sex", sexChoosed);
                App.getInstance().saveUser(userObj, 2);
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            App.getInstance().showShot(getString(R.string.request_error_try_again));
        }
    }

    /**
     * 密码回调
     */
    public class SavePwdUploadCallBack extends BaseStringCallback {
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map _result = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(_result, "flag");
            if (flag.equals("success")) {
                App.getInstance().showShot(getString(R.string.modify_pass_success));
                // The screen closes only on success; a failed change leaves the typed passwords in
                // place for another try.
                finish();
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            App.getInstance().showShot(getString(R.string.request_error_try_again));
        }
    }

}
