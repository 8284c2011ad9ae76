/*
 * Login screen. It checks that both fields are filled, then sends the credentials through
 * OesApi.login. On a "success" flag, the callback merges the tokens and the typed password into
 * the returned user map. It saves that map, the remember-password choice and the server constants,
 * and may start the IM SDK. Then it opens MainActivity and closes itself. Any other flag leaves
 * the screen unchanged without a message.
 */
package com.zl.yx.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.main.MainActivity;
import com.zl.yx.openim.InitHelper;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

import org.apache.http.util.TextUtils;

/**
 * 登录：账号、密码、记住密码、忘记密码
 */
public class LoginActivity extends BaseActivity {
    /**
     * These views are filled in by LoginActivity_ViewBinding, as are the two click handlers.
     */
    @BindView(R.id.login_name)
    EditText login_name;
    @BindView(R.id.login_pwd)
    EditText login_pwd;
    @BindView(R.id.remember_pwd)
    CheckBox remember_pwd;
    @BindView(R.id.login_btn)
    Button login_btn;
    @BindView(R.id.forget_pwd)
    TextView forget_pwd;

    /**
     * The typed password is kept for the response callback, which stores it with the user data.
     */
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_layout);
        // Restores the remember-password checkbox from the state the application keeps.
        remember_pwd.setChecked(application.userPasswordRemember);
    }

    @OnClick(R.id.forget_pwd) public void forgetPwd(){
        startActivity(new Intent(this, ResetPwdActivity.class));
    }

    @OnClick(R.id.login_btn) public void login(){
        // An empty name or password shows a short message and sends no request.
        if(TextUtils.isEmpty(login_name.getText())){
            App.getInstance().showShot(getString(R.string.input_login_name));
            return;
        }
        if(TextUtils.isEmpty(login_pwd.getText())){
            App.getInstance().showShot(getString(R.string.input_password));
            return;
        }
        pwd = login_pwd.getText().toString();
        OesApi.login(login_name.getText().toString(), pwd, new LoginCallback());
    }

    /**
     * An inner class, so it can reach pwd, the checkbox and the activity's application object when
     * the response arrives.
     */
    public class LoginCallback extends BaseStringCallback {
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map map = (Map) JSON.parse(response);
            // getMapKeyVal's result is compared as a string; any value other than "success" ends
            // the handler without feedback.
            if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                Map user_map = (Map) (map.get("userinfo"));
                // The secret key and access token arrive beside userinfo rather than inside it, so
                // they are copied into the user map before it is saved.
                user_map.put("secret_key", StringUtils.getMapKeyVal(map, "secret_key"));
                user_map.put("access_token", StringUtils.getMapKeyVal(map, "access_token"));
                user_map.put("pwd", pwd);
                application.setIsRememberPassword(remember_pwd.isChecked());
                application.saveUser(user_map, 2);

                // The "const" map holds server-side settings; the OpenIM app key below is read
                // from it.
                Map constMap = (Map) (map.get("const"));
                application.saveConstInfor(constMap);

                //openIM
                if (!App.getInstance().mustRunFirstInsideApplicationOnCreate()) {
                    String openim_key = StringUtils.getMapKeyVal(constMap, "OpenIM_appkey");
                    InitHelper.initYWSDK(App.getInstance(), openim_key);
                }
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Closing the login screen means that back from the main screen does not return
                // here.
                finish();
            }
        }

        @Override
        public void onError(Request call, Exception e) {
            super.onError(call, e);
            // Network failures show a retry message; the user stays on the login screen.
            App.getInstance().showShot(getString(R.string.net_error_try_again));
        }
    }
}
