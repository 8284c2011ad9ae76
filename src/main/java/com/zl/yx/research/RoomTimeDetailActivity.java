/*
 * Shows a workroom's study-time page in a WebView. It reads the room name and URL from the intent,
 * hides the loading bar once the page finishes, and closes on the back button.
 */
package com.zl.yx.research;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;

/**
 * 工作室学习时长详情：在网页中打开 ResearchAct 传来的 request_url，标题为工作室名称
 */
public class RoomTimeDetailActivity extends BaseActivity {

    @BindView(R.id.head_title)
    TextView headTitle;

    @BindView(R.id.room_time_web)
    WebView webView;

    @BindView(R.id.message_load_pb)
    ProgressBar messageLoadPb;

    @OnClick(R.id.left)
    void returnToPre() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_time_detail);
        // Binding must come before headTitle, webView and messageLoadPb are used below.
        ButterKnife.bind(this);
        headTitle.setText(getIntent().getStringExtra("room_name"));
        // JavaScript is enabled so the loaded page can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Guarded because the callback can arrive when the bar field is null.
                if (messageLoadPb != null) {
                    messageLoadPb.setVisibility(View.GONE);
                }
            }
        });
        // The client is installed before loading, so onPageFinished is sure to hide the loading
        // bar.
        webView.loadUrl(getIntent().getStringExtra("request_url"));
    }
}
