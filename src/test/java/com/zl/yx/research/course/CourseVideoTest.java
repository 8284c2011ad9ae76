/*
 * Plays a room's course on a logged-in phone. It covers the instruction tab and tutors, the video
 * list, the player's controls and full screen, position posting and resuming, the end of each
 * video, network checks, and a video set from elsewhere. network fakes the active connection
 * through Robolectric's ConnectivityManager shadow before a video is tapped. watch advances the
 * main looper's clock second by second while waiting for OkHttp's calls, so timers and server
 * answers interleave in order. posted reads what the server's video_times table holds for a video.
 */
package com.zl.yx.research.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.zl.yx.Phone;
import com.zl.yx.dynamic.widget.HeActivity;
import com.zl.yx.research.course.courselist.CourseViewVideoActicity;
import com.zl.yx.research.course.instruction.ViewCourseFZListActivity;
import com.zl.yx.util.OesApi;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;

/** A room's course: its instruction, tutors, videos (played, posted, resumed, ended) and tasks. */
@RunWith(RobolectricTestRunner.class)
public class CourseVideoTest {
    private final Phone phone = new Phone().loggedIn();

    /** Opens the first room's first course (c1: videos 0c1a01_c of 300 s, watched 120, and 0c1a02_c of 240 s). */
    private Phone openCourse() {
        return phone.row(0).row(0);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private IjkVideoView player() {
        return (IjkVideoView) phone.find("videoview");
    }

    /** Makes that network the active one, connected or not. */
    private void network(int type, boolean connected) {
        // Both the active network and the entry for its type are set, so a check that asks either
        // way sees the same state.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, type, 0, connected, state);
        shadowOf(cm).setActiveNetworkInfo(info);
        shadowOf(cm).setNetworkInfo(type, info);
    }

    /** Lets the player run second by second, each second's server answers arriving within it. */
    private void watch(long seconds) {
        Dispatcher http = OkHttpUtils.getOkHttpClient().dispatcher();
        for (long s = 0; s < seconds; s++) {
            // idleFor moves the main looper's clock on by one second and runs whatever falls due
            // in it, such as the player's timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            do {
                while (http.runningCallsCount() + http.queuedCallsCount() > 0) Thread.yield();
                shadowOf(Looper.getMainLooper()).idle();
            } while (http.runningCallsCount() + http.queuedCallsCount() > 0);
        }
        phone.settle();
    }

    private long posted(String phyRscId) {
        for (Object row : phone.server.table("video_times")) {
            JSONObject t = (JSONObject) row;
            if (t.getString("phy_rsc_id").equals(phyRscId)) return t.getLongValue("time");
        }
        // No row for that resource id gives -1, which the unposted case expects.
        return -1;
    }

    @Test
    public void theInstructionTabShowsTheCourseAndItsTutors() {
        openCourse();
        assertTrue(phone.top() instanceof CourseViewVideoActicity);
        assertEquals("正式课 · 必修 · 2学分", text("course_instruction_progress_title"));
        assertEquals("22%", text("instruction_progress_value"));
        // The total of 00:09:00 is the two videos' 300 and 240 seconds, 540 seconds in all.
        assertEquals("观看全部视频（共00:09:00），发表讨论2次，回答问题1次，提交作业1份，提交成果1份", text("course_demand_content"));
        phone.tap("course_fz_ly");
        assertTrue(phone.top() instanceof ViewCourseFZListActivity);
        assertEquals("李老师", text("course_fz_name"));
        assertEquals("坊主", text("course_fz_role"));
        phone.tap("course_fz_image");
        assertTrue(phone.top() instanceof HeActivity);
    }

    @Test
    public void aCourseWithoutVideosOpensWithAnEmptyList() {
        phone.server.table("course_videos").removeIf(v -> ((JSONObject) v).getString("course_id").equals("c2"));
        phone.row(0).row(1);
        assertTrue(phone.top() instanceof CourseViewVideoActicity);
        assertEquals(0, ((ListView) phone.find("view_cours_list")).getCount());
    }

    @Test
    public void aTappedVideoPlaysPausesAndGoesFullScreen() {
        network(ConnectivityManager.TYPE_WIFI, true);
        openCourse().row(1);
        IjkVideoView video = player();
        assertTrue(video.isPlaying());
        assertEquals(View.GONE, phone.find("current_video_first_img").getVisibility());
        // The seek bar stays disabled until the video has been watched to its end.
        assertFalse(phone.find("mediacontroller_seekbar").isEnabled()); // not watched to the end
        phone.tap("videoview").tap("mediacontroller_play_pause");
        // While paused, the position must not move across ten watched seconds.
        int at = video.getCurrentPosition();
        watch(10);
        assertEquals(at, video.getCurrentPosition());

        CourseViewVideoActicity screen = phone.top();
        // mediacontroller_board_change requests landscape and sets the full-screen window flag.
        phone.tap("mediacontroller_board_change");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Requesting an orientation does not turn the configuration here, so the test applies a
        // landscape configuration itself and delivers it to onConfigurationChanged.
        Configuration land = new Configuration(screen.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE; // as the system turns the screen
        screen.getResources().updateConfiguration(land, null);
        screen.onConfigurationChanged(land);
        // The return button leaves full screen: it requests portrait and clears the flag while the
        // screen stays open.
        phone.tap("mediacontroller_return");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertFalse(screen.isFinishing());

        // back in full screen leaves it too, not the screen
        Configuration port = new Configuration(land);
        port.orientation = Configuration.ORIENTATION_PORTRAIT;
        screen.getResources().updateConfiguration(port, null);
        phone.tap("videoview").tap("mediacontroller_board_change");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        screen.getResources().updateConfiguration(land, null);
        phone.back();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theWatchedPositionIsPostedAndReopeningResumesFromIt() {
        network(ConnectivityManager.TYPE_WIFI, true);
        openCourse().row(1);
        watch(40);
        // The server's stored second may trail the 40 played seconds, so any value from 30 to 40
        // is accepted.
        long at = posted("p2");
        assertTrue(at >= 30 && at <= 40);
        phone.back().row(0).tap("current_video_first_img");
        // Reopening from the cover resumes at or after the posted position; the position is in
        // milliseconds, so the bound is at times 1000.
        assertTrue(player().getCurrentPosition() >= at * 1000);

        // on a phone that has kept nothing, from the server's position
        phone.back();
        // Clearing user_video_file leaves nothing kept on the phone, so the first video resumes
        // from the server's 120 seconds, which is 120000 ms.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_video_file", 0).edit().clear().commit();
        phone.row(0).row(0);
        assertTrue(player().getCurrentPosition() >= 120000);
    }

    @Test
    public void theEndPostsTheFullLengthAndPlaysTheNextUntilTheLast() {
        network(ConnectivityManager.TYPE_WIFI, true);
        openCourse().row(0);
        // The first video starts at its watched 120 seconds, so 185 more seconds pass its
        // 300-second end. 300 is posted, the progress reads 100%, and the 240-second second video
        // starts playing.
        watch(185);
        assertEquals(300, posted("p1"));
        assertEquals("100%", text("view_course_progress_value"));
        assertEquals(240000, player().getDuration());
        assertTrue(player().isPlaying());
        // 245 seconds cover the whole 240-second second video. 240 is posted, and with no video
        // after it a toast says so and the cover image returns.
        watch(245);
        assertEquals(240, posted("p2"));
        assertEquals("已是最后一个视频", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, phone.find("current_video_first_img").getVisibility());

        // a video watched to the end plays from its end, and may be dragged
        phone.row(1);
        SeekBar bar = (SeekBar) phone.find("mediacontroller_seekbar");
        assertTrue(bar.isEnabled());
        // On the 240-second video, progress 500 lands at 120000 ms, half its length.
        bar.setProgress(500);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(120000, player().getCurrentPosition());

        // the course done, its instruction says so and gives the required course's point
        int points = phone.server.find("users", "user_id", "u1").getIntValue("points");
        phone.back().row(0);
        assertEquals("100%", text("instruction_progress_value"));
        assertEquals(points + 1, phone.server.find("users", "user_id", "u1").getIntValue("points"));
    }

    @Test
    public void offWifiItAsksFirstAndWithoutNetworkItWarns() {
        // A mobile network that is down stops playback with a toast, before any dialog.
        network(ConnectivityManager.TYPE_MOBILE, false);
        openCourse().row(1);
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertFalse(player().isPlaying());

        // Once mobile is connected, tapping the cover asks first. The negative button keeps the
        // cover and leaves the player stopped; the positive button starts it.
        network(ConnectivityManager.TYPE_MOBILE, true);
        phone.tap("current_video_first_img");
        assertEquals("当前不是WiFi网络，继续播放将使用移动流量，是否继续？", text("dialog_message"));
        phone.tap("dialog_negative");
        assertFalse(player().isPlaying());
        assertEquals(View.VISIBLE, phone.find("current_video_first_img").getVisibility());
        phone.tap("current_video_first_img").tap("dialog_positive");
        assertTrue(player().isPlaying());
    }

    @Test
    public void anotherVideoSetMeanwhileStopsThisOneUnposted() {
        network(ConnectivityManager.TYPE_WIFI, true);
        openCourse().row(1);
        IjkVideoView video = player();
        // Another current video, 0c2a01_c, is set for the user while this one plays. The next
        // check then stops the player, posts nothing for p2 and shows the warning.
        OesApi.setCurVideo("0c2a01_c", "train.setCurVideo", null); // as the user's other phone does
        watch(40);
        assertFalse(video.isPlaying());
        assertEquals(-1, posted("p2"));
        phone.find("网络开了小差！请点击确认后点击视频继续播放！");
        phone.back();
        assertEquals(View.VISIBLE, phone.find("current_video_first_img").getVisibility());
    }
}
