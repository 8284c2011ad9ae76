/*
 * Shows a single resource in a web view. It reads the resource id and title from the launching
 * intent, shows the title and a progress bar, and hands the id, web view and progress bar to
 * Tools.goToH5 to load the content.
 */
package com.zl.yx.research.theme.widget;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.util.Tools;

public class ThemeStepGuidanceActivity extends BaseActivity {
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.message_load_pb)
    ProgressBar messageLoadPb;

    @OnClick(R.id.left)
    void returnMain() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_step_guidance);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String resourceId = getIntent().getStringExtra("resource_id");
        String title = getIntent().getStringExtra("name");
        // If binding left the title or web view unset, nothing is shown or loaded.
        if (headTitle == null || webView == null) {
            return;
        }
        headTitle.setText(title);
        // The progress bar is made visible before goToH5 starts, and goToH5 receives it together
        // with the web view.
        messageLoadPb.setVisibility(View.VISIBLE);
        Tools.goToH5(this, resourceId, webView, messageLoadPb);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed with the activity. Content is loaded only from onCreate.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
