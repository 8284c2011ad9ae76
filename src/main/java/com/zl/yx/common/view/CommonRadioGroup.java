/*
 * Horizontal RadioGroup that fills itself from common_radio_group at construction. Only the
 * XML-inflation constructor exists, so it is created from layouts.
 */
package com.zl.yx.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.zl.yx.R;

/**
 * 列表页通用的切换栏：横排四个按钮 rb_left、rb_center、rb_center2、rb_right，默认选中 rb_left；
 * 页面设置各按钮文字并隐藏不用的按钮
 */
public class CommonRadioGroup extends RadioGroup {

    public CommonRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.common_radio_group, this);
    }
}
