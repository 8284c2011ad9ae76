package com.zl.yx.common.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;

/**
 * 全屏播放视频：extra "vid" 是视频 id，"title" 是显示的标题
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
    }

    @Override
    public void onResume() {
        super.onResume();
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
