/*
 * Landscape-only player for one video. The vid extra is handed to the ijk video view and a
 * MediaController is tied to that view. Playback follows the activity lifecycle, starting on
 * resume, pausing on pause and stopping on destroy; the controller's return button finishes the
 * activity.
 */
package com.zl.yx.common.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.util.MediaController;

/**
 * 全屏播放视频：extra "vid" 是视频 id，"title" 是显示的标题；控制条可暂停、拖动进度，返回键关闭
 */
public class IjkFullVideoActivity extends BaseActivity {
    private IjkVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.activity_ijk_full_video);
        ((TextView) findViewById(R.id.video_title)).setText(getIntent().getStringExtra("title"));
        videoView = (IjkVideoView) findViewById(R.id.videoview);
        videoView.setVid(getIntent().getStringExtra("vid"));
        // The controller is given the video view both as its player and as its anchor, and is
        // shown at once.
        MediaController mediaController = new MediaController(this, true);
        mediaController.setIjkVideoView(videoView);
        mediaController.setAnchorView(videoView);
        mediaController.setOnRetrunListener(new MediaController.OnRetrunListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoView.setMediaController(mediaController);
        mediaController.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first resume, so playback begins without a tap and resumes after every
        // return to the activity.
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
