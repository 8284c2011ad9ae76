package com.zl.yx.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.zl.yx.R;

import java.util.Locale;

/**
 * 播放器的控制条：返回、播放/暂停、进度（拖动跳转）、时间、画面比例和横竖屏切换，
 * 盖在播放器之上（setAnchorView），显示时每秒刷新
 */
public class MediaController extends FrameLayout {
    /** 画面比例的种数，onVideoChange 依次给出 0 到 3 */
    private static final int VIDEO_LAYOUTS = 4;

    private IjkVideoView videoView;
    private final Button playPause;
    private final SeekBar seekBar;
    private final TextView timeCurrent;
    private final TextView timeTotal;
    private int videoLayout = 1;
    private boolean dragging;
    private OnRetrunListener onRetrunListener;
    private OnBoardChangeListener onBoardChangeListener;
    private OnVideoChangeListener onVideoChangeListener;
    private final Handler handler = new Handler();
    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            refresh();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * @param fullScreen 全屏播放时不显示横竖屏切换
     */
    public MediaController(Context context, boolean fullScreen) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.media_controller, this);
        playPause = (Button) findViewById(R.id.mediacontroller_play_pause);
        seekBar = (SeekBar) findViewById(R.id.mediacontroller_seekbar);
        timeCurrent = (TextView) findViewById(R.id.mediacontroller_time_current);
        timeTotal = (TextView) findViewById(R.id.mediacontroller_time_total);
        findViewById(R.id.mediacontroller_board_change).setVisibility(fullScreen ? GONE : VISIBLE);
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) videoView.pause();
                else videoView.start();
                refresh();
            }
        });
        findViewById(R.id.mediacontroller_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetrunListener != null) onRetrunListener.onClick(v);
            }
        });
        findViewById(R.id.mediacontroller_board_change).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBoardChangeListener == null) return;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    onBoardChangeListener.onLandscape();
                } else {
                    onBoardChangeListener.onPortrait();
                }
            }
        });
        findViewById(R.id.mediacontroller_video_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoLayout = (videoLayout + 1) % VIDEO_LAYOUTS;
                if (onVideoChangeListener != null) onVideoChangeListener.onVideoChange(videoLayout);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser) timeCurrent.setText(format((long) videoView.getDuration() * progress / bar.getMax()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                dragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                dragging = false;
                videoView.seekTo((long) videoView.getDuration() * bar.getProgress() / bar.getMax());
                refresh();
            }
        });
    }

    public void setIjkVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    /** 加到播放器所在的布局里，盖在播放器上 */
    public void setAnchorView(View anchor) {
        ViewGroup parent = (ViewGroup) anchor.getParent();
        // 换了视频时新的控制条替下旧的
        for (int i = parent.getChildCount() - 1; i >= 0; i--) if (parent.getChildAt(i) instanceof MediaController) parent.removeViewAt(i);
        parent.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        hide();
    }

    /** 未看完的视频不能拖动进度 */
    public void setDragSeekbar(boolean drag) {
        seekBar.setEnabled(drag);
    }

    public void show() {
        setVisibility(VISIBLE);
        handler.removeCallbacks(update);
        update.run();
    }

    public void hide() {
        setVisibility(GONE);
        handler.removeCallbacks(update);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(update);
    }

    private void refresh() {
        playPause.setText(videoView.isPlaying() ? R.string.video_pause : R.string.video_play);
        long duration = videoView.getDuration();
        timeTotal.setText(format(duration));
        if (dragging) return;
        timeCurrent.setText(format(videoView.getCurrentPosition()));
        seekBar.setProgress(duration == 0 ? 0 : (int) ((long) videoView.getCurrentPosition() * seekBar.getMax() / duration));
    }

    /** 毫秒转为 分:秒，满一小时为 时:分:秒 */
    private static String format(long ms) {
        long s = ms / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void setOnRetrunListener(OnRetrunListener listener) {
        onRetrunListener = listener;
    }

    public void setOnBoardChangeListener(OnBoardChangeListener listener) {
        onBoardChangeListener = listener;
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        onVideoChangeListener = listener;
    }

    public interface OnRetrunListener {
        void onClick(View v);
    }

    /** 横竖屏切换：当前竖屏时 onPortrait，横屏时 onLandscape */
    public interface OnBoardChangeListener {
        void onPortrait();

        void onLandscape();
    }

    public interface OnVideoChangeListener {
        void onVideoChange(int layout);
    }
}
