package com.zl.yx.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.zl.yx.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FullVideoTest {
    private final Phone phone = new Phone();

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    private void play(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Drags the seek bar to that share of its width, as a finger would. */
    private void drag(SeekBar bar, float share) {
        long t = SystemClock.uptimeMillis();
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
        }
        phone.settle();
    }

    @Test
    public void playsPausesSeeksAndReachesTheEnd() {
        // as UserHomeworkDetailActivity opens a handed-in video
        phone.open(new Intent(RuntimeEnvironment.getApplication(), IjkFullVideoActivity.class)
                .putExtra("vid", "v1").putExtra("title", "课堂实录"));
        IjkVideoView video = (IjkVideoView) phone.find("videoview");
        assertEquals("01:35", text("mediacontroller_time_total"));
        assertEquals("暂停", text("mediacontroller_play_pause"));
        int at = video.getCurrentPosition();
        play(10);
        assertEquals(at + 10000, video.getCurrentPosition());

        phone.tap("mediacontroller_play_pause");
        assertEquals("播放", text("mediacontroller_play_pause"));
        at = video.getCurrentPosition();
        play(10);
        assertEquals(at, video.getCurrentPosition());

        drag((SeekBar) phone.find("mediacontroller_seekbar"), 0.9f);
        assertTrue(Math.abs(video.getCurrentPosition() - 85500) < 1000);
        assertEquals(text("mediacontroller_time_current"), "01:25");

        phone.tap("mediacontroller_play_pause");
        play(15);
        assertEquals(95000, video.getCurrentPosition());
        assertEquals("播放", text("mediacontroller_play_pause"));
        assertEquals("01:35", text("mediacontroller_time_current"));
    }
}
