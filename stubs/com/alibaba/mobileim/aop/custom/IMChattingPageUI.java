// Stand-in for the chat SDK's chatting screen look (com.alibaba.mobileim): the defaults that an
// app's advice class overrides. ChattingFragment asks for the title view, the text bubbles, the
// head picture and the reply bar; the rest belong to parts (voice, faces, pictures) it lacks.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
    }

    /** null: the screen's own title. */
    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public boolean needHideVoiceView() {
        return false;
    }

    public boolean needHideFaceView() {
        return false;
    }

    /** Resource ids below: 0 for the default. */
    public int getLeftTextMsgBackgroundResId() {
        return 0;
    }

    public int getRightTextMsgBackgroundResId() {
        return 0;
    }

    public int getLeftImageMsgBackgroundResId() {
        return 0;
    }

    public int getRightImageMsgBackgroundResId() {
        return 0;
    }

    public int getFaceViewBgResId() {
        return 0;
    }

    public int getVoiceViewBgResId() {
        return 0;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }

    public int getKeyboardViewBgResId() {
        return 0;
    }

    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }

    public int getSendButtonBgId() {
        return 0;
    }

    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }

    public boolean isNeedRoundRectHead() {
        return false;
    }

    /** Above 0 the reply bar shows, that high. */
    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    public ReplyBarItem getCustomPhotoReplyBarItem() {
        return null;
    }

    public boolean needHideChattingReplyBar() {
        return false;
    }
}
