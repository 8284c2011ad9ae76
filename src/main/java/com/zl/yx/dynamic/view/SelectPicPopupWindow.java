/*
 * Popup for reposting a talk. The caller's click listener handles the confirm button and reads the
 * comment and ids through the getters. The cancel button only dismisses the popup. The talk passed
 * in decides which user counts as the original author.
 */
package com.zl.yx.dynamic.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.zl.yx.R;
import com.zl.yx.dynamic.DynamicBean;

/**
 * 转发说说的弹出窗口：填写转发评论，"转发"交给调用者的点击监听，"取消"关闭
 */
public class SelectPicPopupWindow extends PopupWindow {
    private final EditText editText;
    private final DynamicBean dynamicBean;

    public SelectPicPopupWindow(Activity context, View.OnClickListener onClickListener, DynamicBean dynamicBean) {
        // Full width and as tall as its content. The final true makes the popup focusable, so its
        // EditText can take keyboard input.
        super(context.getLayoutInflater().inflate(R.layout.pop_transform, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.dynamicBean = dynamicBean;
        View view = getContentView();
        editText = (EditText) view.findViewById(R.id.transform_pop_edit);
        // Only the confirm button gets the caller's listener; the popup does not dismiss itself on
        // confirm.
        view.findViewById(R.id.transform_pop_ok).setOnClickListener(onClickListener);
        view.findViewById(R.id.transform_pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Semi-transparent dark backdrop behind the popup's content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    /** 被转发的说说 */
    public String getUserSayId() {
        return dynamicBean.getUser_say_id();
    }

    /** 原创者：转发的说说取其原帖作者 */
    public String getYcUserId() {
        DynamicBean original = dynamicBean.getOtherDynamicBean();
        // For a repost (create_type "ZF") that carries its original talk, this returns the
        // original author; otherwise it returns this talk's own author, including for a "ZF" talk
        // with no original attached.
        return "ZF".equals(dynamicBean.getCreate_type()) && original != null ? original.getUser_id() : dynamicBean.getUser_id();
    }

    /**
     * Same as dismiss; also used by the cancel button.
     */
    public void finish() {
        dismiss();
    }
}
