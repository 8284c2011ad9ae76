/*
 * Text view used for talk, comment and article bodies; it declares only the XML-inflation
 * constructor.
 */
package com.zl.yx.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 说说、评论与资讯的正文
 */
public class MagicTextView extends TextView {
    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
