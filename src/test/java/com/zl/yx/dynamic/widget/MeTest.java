/*
 * Robolectric tests of the user's own screens: settings and profile edits, the password change,
 * the friends list with its letter side bar, the about page, the 我的 tab and the daily sign-in. The
 * u1 field is the row the fake server keeps for the logged-in user, so changes the app sends show
 * up in it, and values the test puts into it are what the app reads on its next request.
 * openSettings opens MySettingAct directly with the extras the tab's settings row would pass.
 */
package com.zl.yx.dynamic.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.kit.ChattingActivity;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.zl.yx.Phone;
import com.zl.yx.R;
import com.zl.yx.common.view.ChangeMyInforActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class MeTest {
    private final Phone phone = new Phone().loggedIn();
    /**
     * Read again after each action to see what the server stored.
     */
    private final JSONObject u1 = phone.server.find("users", "user_id", "u1");

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** Opens the settings as MyAndHeFragment's "我的个人设置" row does. */
    private void openSettings() {
        phone.open(new Intent(phone.top(), MySettingAct.class).putExtra("type", "me").putExtra("userId", "u1"));
    }

    @Test
    public void settingsShowTheProfilePointsAndClassBadges() {
        // Points are set before opening, so the screen shows 12积分.
        u1.put("points", 12);
        openSettings();
        assertEquals("张老师", text("tv_myname"));
        assertEquals("女", text("tv_mysex"));
        assertEquals("实验小学", text("tv_myschool"));
        assertEquals("小学 语文", text("tv_myclass"));
        assertEquals("12积分", text("my_score"));
        assertEquals(3, ((ViewGroup) phone.find("class_img_ly")).getChildCount());
    }

    @Test
    public void aPickedPictureIsCroppedUploadedAndSavedAsTheUsersPicture() throws Exception {
        // A real 600×400 PNG gives the cropper pixels to work on; the 300×300 upload checked below
        // shows the crop makes it square and reduces it.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        openSettings();
        // headImageView opens the picker, row 0 is the photo, 完成 picks it and 保存 saves the crop.
        phone.tap("headImageView").row(0).tap("完成").tap("保存");
        assertTrue(phone.top() instanceof MySettingAct);
        assertEquals("修改头像成功!", ShadowToast.getTextOfLatestToast());
        // The user row now holds the uploaded key, and the file is stored under "news/" followed
        // by that key.
        String key = u1.getString("head_img_url");
        Bitmap uploaded = BitmapFactory.decodeByteArray(phone.server.files.get("news/" + key), 0, phone.server.files.get("news/" + key).length);
        assertEquals(300, uploaded.getWidth());
        assertEquals(300, uploaded.getHeight());
    }

    @Test
    public void sexIsChangedThroughChangeMyInfor() {
        openSettings();
        // u1 starts as 女, so rb_woman is checked; picking 男 stores sex "1", and the settings
        // screen shows 男 after going back.
        phone.tap("my_sex_ly");
        assertTrue(((RadioButton) phone.find("rb_woman")).isChecked());
        phone.tap("rb_man").tap("commit_sex_btn");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", u1.getString("sex"));
        phone.back();
        assertEquals("男", text("tv_mysex"));

        phone.tap("my_sex_ly");
        // With the server stopped, the next commit fails and shows the generic failure toast.
        phone.server.stop();
        phone.tap("rb_woman").tap("commit_sex_btn");
        assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the old, new and repeated password fields in that order, then submits.
     */
    private void changePassword(String old, String password, String again) {
        phone.type("used_password_et", old).type("new_password_et", password).type("new_password_again_et", again)
                .tap("commit_password_btn");
    }

    @Test
    public void passwordChangesWithTheOldOne() {
        openSettings();
        phone.tap("my_pass_ly");
        // 123456 is u1's seeded password.
        changePassword("123456", "654321", "654321");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof MySettingAct);
        assertEquals("654321", u1.getString("password"));
    }

    @Test
    public void passwordChangeRefusesAWrongOldOneAShortOneAndAMismatch() {
        openSettings();
        phone.tap("my_pass_ly");
        // A wrong old password is refused, and the change screen stays open.
        changePassword("111111", "654321", "654321");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.top() instanceof ChangeMyInforActivity);

        // Five characters is below the 6 to 30 length range.
        changePassword("123456", "12345", "12345");
        assertEquals("密码长度应为6到30位", ShadowToast.getTextOfLatestToast());

        // A mismatch is caught while typing: the button is disabled and the repeat field shows the
        // error, so nothing is sent and the password stays 123456.
        phone.type("new_password_et", "654321").type("new_password_again_et", "654322");
        assertFalse(phone.find("commit_password_btn").isEnabled());
        assertEquals("新密码输入不一致！", ((TextView) phone.find("new_password_again_et")).getError().toString());
        assertEquals("123456", u1.getString("password"));
    }

    @Test
    public void friendsAreSortedByPinyinTheSideBarJumpsAndAFriendOpensTheChat() {
        phone.tap("我的").row(2); // 我的社交圈, friends first
        ListView list = (ListView) phone.find("country_lvcountry");
        // Rows follow the pinyin order of names, and the third row starts a new letter group, so
        // its catalog header shows W.
        assertEquals("陈老师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_item_name)).getText().toString());
        assertEquals("李老师", ((TextView) list.getChildAt(1).findViewById(R.id.tv_user_item_name)).getText().toString());
        assertEquals("W", ((TextView) list.getChildAt(2).findViewById(R.id.catalog)).getText().toString());

        // the side bar's letters A..Z and #: touching W jumps to 王老师
        android.view.View bar = phone.find("sidrbar");
        long now = SystemClock.uptimeMillis();
        // The bar is split into 27 equal bands, A to Z then #; a y of 22.5/27 of the height falls
        // in band 22, which is W, so W's first row (2) is selected and the dialog view shows W.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 22.5f / 27, 0));
        assertEquals(2, list.getSelectedItemPosition());
        assertEquals("W", text("dialog"));

        // Tapping a friend's row opens the IM chat, titled with the friend's name.
        phone.row(1);
        assertTrue(phone.top() instanceof ChattingActivity);
        assertEquals("李老师", text("head_title"));
    }

    @Test
    public void aboutUsShowsItsTextWithThePortalLink() {
        phone.open(new Intent(phone.top(), AboutUsAct.class).putExtra("type", "me").putExtra("userId", "u1"));
        TextView page = (TextView) phone.find("about_us_main_pager");
        assertTrue(page.getText().toString().endsWith("\n官方主页：www.portal.example"));
        URLSpan[] links = ((Spanned) page.getText()).getSpans(0, page.length(), URLSpan.class);
        assertEquals("http://www.portal.example", links[0].getURL());
    }

    @Test
    public void myTabShowsNamePicturePointsAndRankAndItsRowsOpenTheirScreens() throws Exception {
        u1.put("head_img_url", "board.png"); // a stored picture's key, as the settings save it
        u1.put("points", 7);
        // u2's 9 points beat u1's 7, so u1 ranks 2nd.
        phone.server.find("users", "user_id", "u2").put("points", 9);
        phone.tap("我的");
        assertEquals("张老师", text("head_title"));
        assertEquals("积  分\n7", text("he_point"));
        assertEquals("排  名\n2位", text("he_rank"));
        ImageView picture = (ImageView) phone.find("he_img");
        // Polls up to 100 times, 20 ms apart (about 2 seconds), until the rounded picture arrives,
        // calling settle after each sleep.
        for (int i = 0; i < 100 && !(picture.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable); i++) {
            Thread.sleep(20); // the image loader's own threads
            phone.settle();
        }
        assertTrue(picture.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);

        // One entry per row of the tab, in order; null marks row 5, the version check, which shows
        // an update dialog instead of opening a screen.
        Class<?>[] screens = {HeClubActivity.class, HeResourceActivity.class, SocialCircleActivity.class, HeTalkActivity.class,
                MySettingAct.class, null, AboutUsAct.class};
        for (int row = 0; row < screens.length; row++) {
            phone.row(row);
            if (screens[row] == null) assertEquals("发现新版本 1.1", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            else assertTrue(screens[row].isInstance(phone.top()));
            phone.back();
        }
        // With version_code set to 1 on the server, the same row reports that the app is current.
        phone.server.data.getJSONObject("app_version").put("version_code", 1);
        phone.row(5);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signingInGivesItsPointOnceAndATapAfterwardsDoesNothing() {
        // align_my is the sign-in button; the first tap of the day records a sign and gives one
        // point.
        phone.tap("我的").tap("align_my");
        assertEquals("今日签到成功!\n已获取1个积分", text("alert_mess"));
        phone.back();
        assertEquals("已签到", text("align_my"));
        // The points line is refreshed to the new server value.
        assertEquals("积  分\n" + u1.getIntValue("points"), text("he_point"));
        // Counted so the second tap on 已签到 can be shown to record no new sign.
        int signs = phone.server.table("user_signs").size();
        phone.tap("align_my");
        assertEquals(signs, phone.server.table("user_signs").size());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefusedAndTheTabShowsItWhenShownAgain() {
        phone.tap("我的");
        // A sign for today is added after the tab has loaded, as if the user had signed in
        // elsewhere.
        JSONObject elsewhere = new JSONObject();
        elsewhere.put("user_id", "u1");
        elsewhere.put("sign_date", LocalDate.now().toString());
        phone.server.table("user_signs").add(elsewhere);
        int points = u1.getIntValue("points");
        // The server refuses and the points stay the same; the button keeps showing 签到 until the
        // tab is shown again, when 研修 then 我的 reloads it as 已签到.
        phone.tap("align_my");
        assertEquals("签到失败!\n今日已签到", text("alert_mess"));
        phone.back();
        assertEquals(points, u1.getIntValue("points"));
        assertEquals("签到", text("align_my"));
        phone.tap("研修").tap("我的");
        assertEquals("已签到", text("align_my"));
    }
}
