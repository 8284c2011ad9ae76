package com.zl.yx.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zl.yx.Phone;
import com.zl.yx.login.GuideActivity;
import com.zl.yx.util.Urls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    private final Phone phone = new Phone();
    private final Activity activity = phone.open(new Intent(RuntimeEnvironment.getApplication(), GuideActivity.class));

    private void check(boolean notice) {
        UpdateChecker.isNotice = notice;
        UpdateChecker.checkForDialog(activity, Urls.APP_UPDATE_SERVER_URL);
        phone.settle();
    }

    @Test
    public void newerVersionIsOfferedOnceADay() {
        check(false);
        assertEquals("发现新版本 1.1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowDialog.reset();
        check(false);
        assertNull(ShadowDialog.getLatestDialog());
        check(true);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNewerVersionIsToldOnlyWhenAsked() {
        phone.server.data.getJSONObject("app_version").put("version_code", 1);
        check(false);
        assertNull(ShadowToast.getLatestToast());
        check(true);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
