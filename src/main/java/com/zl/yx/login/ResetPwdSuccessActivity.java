/*
 * Shows the account and password handed over in the "loginname" and "password" extras after a
 * successful reset, and returns to the login screen from the back arrow.
 */
package com.zl.yx.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;

/**
 * 重置密码 成功
 *
 */
public class ResetPwdSuccessActivity extends BaseActivity{
    private Context mContext;

    @BindView(R.id.t3)
    TextView t3;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.commit_btn)
    Button commit_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd_success_layout);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    private void init() {
        head_title.setText("重置密码");

        Intent intent = getIntent();
        // getStringExtra returns null for an absent extra, so the labels would read "账号：null" and
        // "密码：null".
        String loginname = intent.getStringExtra("loginname");
        String password = intent.getStringExtra("password");
        t3.setText("账号：" +loginname);
        t4.setText("密码：" +password);
    }

    /**
     * The reset screen finished itself before opening this one, so LoginActivity is started
     * explicitly instead of just finishing.
     */
    @OnClick(R.id.left) public void left(){
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    

}
