/*
 * Quiz overlay built on the audition overlay: bind lists the choices as radio buttons, and the
 * button submits the checked one to the video view. The button works in two stages. The first
 * press submits, and once showAnswerTips has made the tips visible, a second press hides the
 * overlay and resumes the video.
 */
package com.zl.yx.common.view;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.easefun.polyvsdk.QuestionVO;
import com.zl.yx.R;

/**
 * 视频中的弹题：选一项提交，答对接着播放，答错显示提示（showAnswerTips），再点继续观看
 */
public class PolyvQuestionView extends PolyvAuditionView {
    private final RadioGroup choices;
    private final TextView tips;
    private QuestionVO questionVO;

    public PolyvQuestionView(Context context) {
        super(context);
        choices = (RadioGroup) findViewById(R.id.question_choices);
        tips = (TextView) findViewById(R.id.question_tips);
    }

    @Override
    protected void bind(QuestionVO questionVO) {
        this.questionVO = questionVO;
        text.setText(questionVO.getQuestion());
        // Clears the previous question's buttons so choices never pile up across questions.
        choices.removeAllViews();
        for (String choice : questionVO.getChoices()) {
            RadioButton item = new RadioButton(getContext());
            item.setText(choice);
            item.setTextColor(getResources().getColor(R.color.white));
            choices.addView(item);
        }
        choices.setVisibility(View.VISIBLE);
        tips.setVisibility(View.GONE);
        button.setText(R.string.video_answer);
    }

    /** 答错时的提示 */
    public void showAnswerTips(String answerTips) {
        tips.setText(answerTips);
        tips.setVisibility(View.VISIBLE);
        button.setText(R.string.video_go_on);
    }

    @Override
    protected void onButton() {
        if (tips.getVisibility() == View.VISIBLE) {
            super.onButton();
            return;
        }
        // With nothing checked, the id is -1, no view is found and the index is -1. Checking the
        // third choice gives 2.
        int checked = choices.indexOfChild(choices.findViewById(choices.getCheckedRadioButtonId()));
        if (checked < 0) return;
        videoView.answerQuestion(questionVO, checked);
        // If answering made the tips visible, the overlay stays up for the second press.
        if (tips.getVisibility() != View.VISIBLE) hide();
    }
}
