/*
 * Collects a phone number, an SMS code and a new password typed twice, checks them on the device,
 * and sends a reset request through OesApi. Tapping the code label asks for an SMS for an
 * 11-character number. Once that request starts, a Handler runs a 120-second countdown on the
 * label, re-posting itself every second and re-enabling the label at zero. Submitting stops the
 * countdown, and a "success" reply opens the success screen with the phone number and new password
 * as extras. The countdown value recLen is shared by the click handler, the Handler and commit.
 */
package com.zl.yx.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

import org.apache.http.util.TextUtils;

/**
 * 重置密码 填写信息
 *
 */
public class ResetPwdActivity extends BaseActivity{
    @BindView(R.id.captcha_text)
    TextView captcha_text;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.commit_btn)
    Button commit_btn;

    @BindView(R.id.phone_nbr)
    EditText phone_nbr;
    @BindView(R.id.captcha_et)
    EditText captcha_et;
    @BindView(R.id.new_pwd)
    EditText new_pwd;
    @BindView(R.id.new_pwd_again)
    EditText new_pwd_again;

    /**
     * Seconds left before a new code may be requested; the Handler decrements before displaying,
     * so the first label shown reads 119.
     */
    int recLen = 120;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        head_title.setText("重置密码");
    }

    /**
     * Starts LoginActivity explicitly and closes this screen, rather than relying on the back
     * stack.
     */
    @OnClick(R.id.left) public void left(){
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.captcha_text) public void getCaptcha(){
        // Only the text length is checked, not whether it is all digits: 10 characters are
        // rejected, while any 11 characters pass.
        if(!TextUtils.isEmpty(phone_nbr.getText()) && phone_nbr.getText().toString().length() == 11){
            // Resets the countdown to full, and disables the label so repeat requests are blocked
            // until the Handler re-enables it.
            recLen = 120;
            captcha_text.setClickable(false);
            OesApi.getCaptcha(phone_nbr.getText().toString(), new CaptchaCallback());
        }else{
            App.getInstance().showShot("请输入正确手机号码！");
        }
    }

    public class CaptchaCallback extends BaseStringCallback {
        @Override
        public void onBefore(Request request){
            super.onBefore(request);
            // The countdown starts when the request is issued, not when it is answered, so it runs
            // even if sending fails; the first tick comes one second later.
            final Message message = handler.obtainMessage(1);
            handler.sendMessageDelayed(message, 1000);
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);

        }
    }

    final Handler handler = new Handler(){
        @Override
        public void handleMessage(android.os.Message msg) {
            // Each tick decrements, shows the value and re-posts itself while it is above zero.
            // For example, 120 becomes 119 and "119秒后重发" is shown; when it reaches 0 the else
            // branch restores the label and resets it to 120.
            if (msg.what == 1) {
                // 等待时间处理
                recLen--;
                captcha_text.setClickable(false);
                captcha_text.setText(recLen + "秒后重发");
                if (recLen > 0) {
                    Message message = handler.obtainMessage(1);
                    handler.sendMessageDelayed(message, 1000);
                } else {
                    recLen = 120;
                    captcha_text.setText("获取验证码");
                    captcha_text.setClickable(true);
                }
            }  
            super.handleMessage(msg);  
        };  
    };  

    @OnClick(R.id.commit_btn) public void commit(){
        if(TextUtils.isEmpty(phone_nbr.getText())){
            App.getInstance().showShot("请输入正确手机号码！");
            return;
        }
        if(TextUtils.isEmpty(captcha_et.getText())){
            App.getInstance().showShot("请输入短信验证码！");
            return;
        }
        if(TextUtils.isEmpty(new_pwd.getText())){
            App.getInstance().showShot("请输新密码！");
            return;
        }
        if(TextUtils.isEmpty(new_pwd_again.getText())){
            App.getInstance().showShot("请再次输新密码！");
            return;
        }
        if(!new_pwd.getText().toString().equals(new_pwd_again.getText().toString())){
            App.getInstance().showShot("两次输入密码不一致！");
            return;
        }
        // Drops any pending tick, then sends one immediate tick with recLen at 0. The Handler
        // decrements it to -1, which is not above zero, so the label goes straight back to "获取验证码"
        // and becomes clickable.
        handler.removeMessages(1); 
        recLen = 0;
        handler.sendEmptyMessage(1);
        OesApi.resetPassword(phone_nbr.getText().toString(), new_pwd.getText().toString(), captcha_et.getText().toString(), new ResetPasswordCallback());
    }

    public class ResetPasswordCallback extends BaseStringCallback {
        @Override
        public void onBefore(Request request){
            super.onBefore(request);
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // Any flag other than "success" leaves this screen open and shows no message.
            Map map = (Map) JSON.parse(response);
            if(StringUtils.getMapKeyVal(map, "flag").equals("success")){
                App.getInstance().showShot("密码重置成功！");
                Intent intent = new Intent();
                intent.putExtra("loginname", phone_nbr.getText().toString());
                intent.putExtra("password", new_pwd.getText().toString());
                intent.setClass(ResetPwdActivity.this, ResetPwdSuccessActivity.class);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onAfter(){
            super.onAfter();
        }
    }

    /**
     * Builds the same intent and extras as the success branch of ResetPasswordCallback, but from
     * the given arguments.
     */
    public void resetPwdSuccess(String loginname, String password){
        Intent intent = new Intent();
        intent.putExtra("loginname", loginname);
        intent.putExtra("password", password);
        intent.setClass(ResetPwdActivity.this, ResetPwdSuccessActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        
        // Removes queued ticks so the Handler does not update views after the activity is
        // destroyed.
        handler.removeMessages(1);
        
    }

}
