/*
 * Shows a user's study record as a web page whose address comes from HeStudyPresenter. init reads
 * the user id and mode from the intent, sets the title, asks the presenter for the page when a
 * user id is present, and configures the WebView. The presenter answers through requestSuccess,
 * which loads the address, or through requestFailed, which shows an error message.
 */
package com.zl.yx.dynamic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.dynamic.presenter.HeStudyPresenter;
import com.zl.yx.dynamic.view.HeStudyView;
import com.zl.yx.util.StringUtils;

public class HeStudyAct extends BaseActivity implements HeStudyView {

    private static final String TAG = "HeStudyAct";
    private HeStudyPresenter heStudyPresenter;
    private String type;
    private String userId;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.showWebContent)
    WebView webView;
    @BindView(R.id.message_load_pb)
    ProgressBar message_load_pb;

    @OnClick(R.id.left)
    void finish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_study);
        ButterKnife.bind(this);
        heStudyPresenter = new HeStudyPresenter(this, this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            type = intent.getStringExtra("type");
        }
        // A mode other than typeHe or typeMy, or a missing one, leaves the layout's own title text
        // in place.
        if (!StringUtils.isEmpty(type)) {
            if (MyAndHeFragment.typeHe.equals(type)) {
                head_title.setText("他的研修足迹");
            } else if (MyAndHeFragment.typeMy.equals(type)) {
                head_title.setText("我的研修足迹");
            }
        }
        // With an empty user id nothing is requested, so the page stays blank.
        if (!StringUtils.isEmpty(userId)) {
            heStudyPresenter.getUserStudy(userId);
        }
        // A wide viewport with overview mode fits the page to the screen width, and zooming works
        // by gesture because the zoom buttons are hidden.
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        //扩大比例的缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        // 页面加载完成前不加载网络图片
        webView.getSettings().setBlockNetworkImage(true);
    }

    @Override
    public void requestSuccess(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Removes every backslash before loading, so an escaped address such as "a\/b" becomes
            // "a/b".
            if (url.contains("\\")) {
                url = url.replace("\\", "");
            }
            Log.d(TAG, "requestSuccess: " + url);
            webView.loadUrl(url);
        }
        // The client is installed whether or not a url was loaded.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At full progress this lifts the network-image block set in init, so images load
                // only after the page itself, and it hides the progress bar.
                if (newProgress == 100 && webView != null && message_load_pb != null) {
                    webView.getSettings().setBlockNetworkImage(false);
                    message_load_pb.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void requestFailed() {
        showMessage("加载数据失败!");
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed with the activity and must not be used afterwards.
            webView.destroy();
        }
        super.onDestroy();
    }


}
