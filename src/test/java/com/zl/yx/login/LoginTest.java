/*
 * Robolectric tests of start-up and login against the fake server: permissions, the guide, login,
 * remembered login, password reset by captcha and token refresh. Unlike the other tests, the Phone
 * here starts logged out, and atLogin walks the first-start path (granting permissions, then the
 * guide's start button) to reach LoginActivity. Assertions read the logged-in user, server
 * constants and the access token held by App.getInstance().
 */
package com.zl.yx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zl.yx.Phone;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.main.MainActivity;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Logged out, so each test reaches login through the start-up screens.
     */
    private final Phone phone = new Phone();

    private Phone atLogin() {
        return phone.launch().answerPermissions(true).tap("guide_start");
    }

    private void logIn(String loginName, String password) {
        phone.type("login_name", loginName).type("login_pwd", password).tap("login_btn");
    }

    @Test
    public void firstStartGoesFromPermissionsThroughGuideAndWelcomeToLogin() {
        phone.launch();
        assertTrue(phone.top() instanceof com.zl.yx.util.PermissionActivity);
        phone.answerPermissions(true);
        assertTrue(phone.top() instanceof GuideActivity);
        phone.tap("guide_start");
        assertTrue(phone.top() instanceof LoginActivity);
    }

    @Test
    public void refusedPermissionsCloseTheApp() {
        phone.launch().answerPermissions(false);
        // Refusing leaves no activity on top.
        assertNull(phone.top());
    }

    @Test
    public void rightPasswordOpensMainWithUserAndConstSaved() {
        atLogin();
        logIn("13800000001", "123456");
        assertTrue(phone.top() instanceof MainActivity);
        App app = App.getInstance();
        assertEquals("u1", app.getUserId_2());
        // The server constants loaded at login point qiniu.url.news at the fake server.
        assertTrue(StringUtils.getMapKeyVal(app.getConstInfo(), "qiniu.url.news").startsWith(phone.server.baseUrl()));
        assertTrue(app.getInitYWAPI());
    }

    @Test
    public void wrongPasswordShowsTheServersErrorAndStays() {
        atLogin();
        logIn("13800000001", "wrong");
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rememberedLoginLogsInByItselfUntilThePasswordChanges() {
        atLogin();
        // Ticking remember_pwd before logging in is what lets restart() log in without the form.
        phone.tap("remember_pwd");
        logIn("13800000001", "123456");
        phone.restart();
        assertTrue(phone.top() instanceof MainActivity);

        // Changing the stored password makes the remembered login fail on the next restart, which
        // returns to login with the pwd_changed_try_again message.
        phone.server.find("users", "user_id", "u1").put("password", "changed");
        phone.restart();
        assertTrue(phone.top() instanceof LoginActivity);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.pwd_changed_try_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordWithTheCaptchaThenLogInWithTheNewOne() {
        atLogin().tap("forget_pwd");
        // A ten-digit number is refused before any captcha is sent.
        phone.type("phone_nbr", "1380000000").tap("captcha_text");
        assertEquals("请输入正确手机号码！", ShadowToast.getTextOfLatestToast());

        phone.type("phone_nbr", "13800000002").tap("captcha_text");
        // Reads the captcha the server generated for this number.
        String captcha = phone.server.captchas.get("13800000002");
        phone.type("new_pwd", "654321").type("new_pwd_again", "654321");
        // Whichever of 000000 and 111111 differs from the real captcha is typed, so the code is
        // wrong whatever the server generated.
        phone.type("captcha_et", "000000".equals(captcha) ? "111111" : "000000").tap("commit_btn");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof ResetPwdActivity);

        phone.type("captcha_et", captcha).tap("commit_btn");
        assertTrue(phone.top() instanceof ResetPwdSuccessActivity);
        phone.tap("left");
        logIn("13800000002", "654321");
        assertTrue(phone.top() instanceof MainActivity);
    }

    @Test
    public void expiredTokenIsRefreshedAndLaterCallsCarryTheNewOne() {
        atLogin();
        logIn("13800000001", "123456");
        // The token saved at login, compared after the refresh.
        String oldToken = StringUtils.getMapKeyVal(App.getInstance().getmUser(), "access_token");
        phone.server.expireTokens();
        final String[] answers = new String[2];
        // The first call meets the expired token: its answer contains 1002 and the stored
        // access_token changes; this callback also runs BaseStringCallback's own onResponse.
        OesApi.pointCoin("SIGN", "u1", "", "", new BaseStringCallback() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                answers[0] = response;
            }
        });
        phone.settle();
        assertTrue(answers[0].contains("1002"));
        assertNotEquals(oldToken, StringUtils.getMapKeyVal(App.getInstance().getmUser(), "access_token"));
        // The second call carries the new token and succeeds; this callback does not call super.
        OesApi.pointCoin("SIGN", "u1", "", "", new BaseStringCallback() {
            @Override
            public void onResponse(String response) {
                answers[1] = response;
            }
        });
        phone.settle();
        assertTrue(answers[1].contains("success"));
    }
}
