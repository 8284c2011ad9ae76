/*
 * Shows an about screen. It binds the layout's views, sets the header text and appends a second
 * line to the main-page text view. On that line everything after the five-character label is a
 * tappable link drawn in the theme colour. Tapping the left header view closes the screen.
 */
package com.zl.yx.dynamic.widget;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;

public class AboutUsAct extends BaseActivity {

    @BindView(R.id.head_title)
    TextView    headTitle;
    @BindView(R.id.about_us_num)
    TextView    No;
    @BindView(R.id.about_us_main_pager)
    TextView    mainPage;

    /**
     * Bound to the left header view; the view argument is unused and the call goes to the
     * activity's no-argument finish.
     */
    @OnClick(R.id.left)
    void finish(View v) {finish();}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        headTitle.setText("关于我们");
        // Offset 5 in the three setSpan calls is the length of the label before the address, so
        // the link, style and colour cover only the address, up to the end of the string.
        SpannableString spString =  new SpannableString("官方主页：www.portal.example");
        URLSpan urlSpan = new URLSpan("http://www.portal.example");
        spString.setSpan(urlSpan,5, spString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
        spString.setSpan(boldSpan,5, spString
                .length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color = getResources().getColor(R.color.main_color);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spString.setSpan(span,5, spString
                .length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mainPage.append("\n");
        mainPage.append(spString);
        // Without a LinkMovementMethod the URLSpan is drawn but taps on it do nothing.
        mainPage.setMovementMethod(new LinkMovementMethod());
    }

}
