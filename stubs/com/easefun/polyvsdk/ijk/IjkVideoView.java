// Stand-in for the video SDK's player view (com.easefun.polyvsdk.ijk), which decodes and shows the
// video: a plain player with no decoding. setVid asks the video cloud (the stub server,
// Urls.OES_SERVER + /polyv/video) for the video's length and questions; then it keeps a position
// that moves with the clock while it plays, pauses, seeks, pops the questions up at their second and
// completes at the end.
package com.easefun.polyvsdk.ijk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easefun.polyvsdk.QuestionVO;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zl.yx.util.MediaController;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends View implements IMediaPlayer {
    public enum ErrorReason { VIDEO_NOT_FOUND, LOAD_FAILED }

    public interface OnVideoPlayErrorLisener {
        boolean onVideoPlayError(ErrorReason errorReason);
    }

    public interface OnQuestionOutListener {
        void onOut(QuestionVO questionVO);
    }

    public interface OnQuestionAnswerTipsListener {
        void onTips(String tips);
    }

    public interface OnPlayPauseListener {
        void onPause();

        void onPlay();

        void onCompletion();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTime();
        }
    };
    private String vid;
    private boolean prepared;
    private boolean playing;
    /** Whether to play once prepared. */
    private boolean playWhenPrepared;
    private long duration;
    private long position;
    private long startedAt;
    private final List<QuestionVO> questions = new ArrayList<>();
    private boolean openQuestion;
    private View bufferingIndicator;
    private MediaController mediaController;
    private OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private OnVideoPlayErrorLisener onVideoPlayErrorLisener;
    private OnQuestionOutListener onQuestionOutListener;
    private OnQuestionAnswerTipsListener onQuestionAnswerTipsListener;
    private OnPlayPauseListener onPlayPauseListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController == null) return;
                if (mediaController.isShowing()) mediaController.hide();
                else mediaController.show();
            }
        });
    }

    /** Loads the video with that id and plays it from its start once it is known. */
    public void setVid(final String vid) {
        release(true);
        this.vid = vid;
        playWhenPrepared = true;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(VISIBLE);
        OkHttpUtils.get().url(Urls.OES_SERVER + "/polyv/video?vid=" + Uri.encode(vid)).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                if (vid.equals(IjkVideoView.this.vid)) failed(ErrorReason.LOAD_FAILED);
            }

            @Override
            public void onResponse(String response) {
                if (vid.equals(IjkVideoView.this.vid)) prepared(JSON.parseObject(response));
            }
        });
    }

    private void prepared(JSONObject video) {
        if (video.containsKey("error")) {
            failed(ErrorReason.VIDEO_NOT_FOUND);
            return;
        }
        duration = video.getLongValue("duration") * 1000;
        JSONArray list = video.getJSONArray("questions");
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject q = list.getJSONObject(i);
            JSONArray choices = q.getJSONArray("choices");
            questions.add(new QuestionVO(q.getIntValue("type"), q.getIntValue("seconds"), q.getString("question"),
                    choices == null ? new ArrayList<String>() : choices.toJavaList(String.class), q.getIntValue("answer"), q.getString("tips")));
        }
        prepared = true;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
        if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        // Playing once prepared is the play's beginning, not a play after a pause: OnPlayPauseListener hears none.
        if (playWhenPrepared) run();
    }

    private void failed(ErrorReason reason) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
        playWhenPrepared = false;
        if (onVideoPlayErrorLisener != null) onVideoPlayErrorLisener.onVideoPlayError(reason);
    }

    public void start() {
        if (!prepared) {
            playWhenPrepared = vid != null;
            return;
        }
        if (playing) return;
        if (position >= duration) position = 0;
        run();
        if (onPlayPauseListener != null) onPlayPauseListener.onPlay();
    }

    public void pause() {
        playWhenPrepared = false;
        if (!playing) return;
        stopClock();
        if (onPlayPauseListener != null) onPlayPauseListener.onPause();
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        if (playing) stopClock();
        position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (wasPlaying) run();
    }

    public int getCurrentPosition() {
        return (int) (playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position);
    }

    public int getDuration() {
        return (int) duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopPlayback() {
        release(true);
    }

    /** Ends the video; clearTargetState also drops a start asked for before it was known. */
    public void release(boolean clearTargetState) {
        if (playing) stopClock();
        handler.removeCallbacks(tick);
        vid = null;
        prepared = false;
        position = duration = 0;
        questions.clear();
        if (clearTargetState) playWhenPrepared = false;
    }

    private void stopClock() {
        position = Math.min(duration, position + SystemClock.uptimeMillis() - startedAt);
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** Lets the clock run, waking at the next question or the end. */
    private void run() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        long next = duration;
        for (QuestionVO q : questions) {
            if (openQuestion && q.getSeconds() * 1000L >= position) next = Math.min(next, q.getSeconds() * 1000L);
        }
        handler.removeCallbacks(tick);
        handler.postAtTime(tick, startedAt + next - position);
    }

    private void onTime() {
        long from = position;
        stopClock();
        for (QuestionVO q : questions) {
            long at = q.getSeconds() * 1000L;
            if (openQuestion && at >= from && at <= position) {
                questions.remove(q);
                if (onPlayPauseListener != null) onPlayPauseListener.onPause();
                if (onQuestionOutListener != null) onQuestionOutListener.onOut(q);
                else start();
                return;
            }
        }
        if (position < duration) {
            run();
            return;
        }
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
        if (onPlayPauseListener != null) onPlayPauseListener.onCompletion();
    }

    /** The viewer's answer to a popped-up question: a right one plays on, a wrong one gets the question's tips. */
    public void answerQuestion(QuestionVO question, int choice) {
        if (choice != question.getAnswer() && onQuestionAnswerTipsListener != null) onQuestionAnswerTipsListener.onTips(question.getTips());
        else start();
    }

    public void setOpenQuestion(boolean openQuestion) {
        this.openQuestion = openQuestion;
    }

    /** The stand-in's videos have no teaser. */
    public void setOpenTeaser(boolean openTeaser) {
    }

    /** The stand-in's videos have no ads. */
    public void setOpenAd(boolean openAd) {
    }

    /** No picture is drawn, so the layout changes nothing. */
    public void setVideoLayout(int layout) {
    }

    /** Shown while the video is being loaded. */
    public void setMediaBufferingIndicator(View indicator) {
        bufferingIndicator = indicator;
    }

    /** Shown and hidden by a tap on the video. */
    public void setMediaController(MediaController controller) {
        mediaController = controller;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnVideoPlayErrorLisener(OnVideoPlayErrorLisener listener) {
        onVideoPlayErrorLisener = listener;
    }

    public void setOnQuestionOutListener(OnQuestionOutListener listener) {
        onQuestionOutListener = listener;
    }

    public void setOnQuestionAnswerTipsListener(OnQuestionAnswerTipsListener listener) {
        onQuestionAnswerTipsListener = listener;
    }

    public void setOnPlayPauseListener(OnPlayPauseListener listener) {
        onPlayPauseListener = listener;
    }
}
