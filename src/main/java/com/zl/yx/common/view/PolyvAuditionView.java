/*
 * Overlay placed over the player area, with a text and one button. show adds it at full size to a
 * parent, and the button removes it and resumes the video. It keeps the last parent and question
 * so refresh can lay it out again, and subclasses change the text and button through bind and
 * onButton.
 */
package com.zl.yx.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.QuestionVO;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.zl.yx.R;

/**
 * 片头试看：播放器弹出的提示盖在播放区上，点继续观看后接着播放
 */
public class PolyvAuditionView extends FrameLayout {
    /**
     * Must be set before the button is pressed, since onButton starts it.
     */
    protected IjkVideoView videoView;
    protected final TextView text;
    protected final Button button;
    private ViewGroup parent;
    private QuestionVO questionVO;

    public PolyvAuditionView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.polyv_question_view, this);
        text = (TextView) findViewById(R.id.question_text);
        button = (Button) findViewById(R.id.question_button);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton();
            }
        });
    }

    public void setIjkVideoView(IjkVideoView videoView) {
        this.videoView = videoView;
    }

    /** 盖在 parent 上显示 */
    public void show(ViewGroup parent, QuestionVO questionVO) {
        // Detaches first, so calling show again moves the overlay instead of adding it twice.
        hide();
        this.parent = parent;
        this.questionVO = questionVO;
        bind(questionVO);
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public boolean isShowing() {
        // Showing simply means attached to any parent.
        return getParent() != null;
    }

    /** 按播放区的新尺寸重新显示（横竖屏切换后） */
    public void refresh() {
        // Re-adding gives it fresh MATCH_PARENT layout params in the stored parent.
        if (parent != null && questionVO != null) show(parent, questionVO);
    }

    protected void bind(QuestionVO questionVO) {
        text.setText(questionVO.getQuestion());
        button.setText(R.string.video_go_on);
    }

    protected void onButton() {
        hide();
        videoView.start();
    }
}
