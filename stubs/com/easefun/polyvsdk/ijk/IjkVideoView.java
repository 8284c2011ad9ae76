// Stand-in for the video SDK's player view (com.easefun.polyvsdk.ijk), which decodes and shows the
// video: a plain player that keeps the position of the video it is given while it plays. No decoding.
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class IjkVideoView extends View {
    private String vid;
    private boolean playing;
    private long position;
    private long startedAt;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the video with that id, from its start. */
    public void setVid(String vid) {
        stopPlayback();
        this.vid = vid;
    }

    public void start() {
        if (vid == null || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        if (!playing) return;
        position += SystemClock.uptimeMillis() - startedAt;
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        position = 0;
        vid = null;
    }
}
