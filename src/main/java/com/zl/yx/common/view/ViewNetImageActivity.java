/*
 * Shows one network image under a fixed title. The views come from ButterKnife annotations, and
 * the left button closes the page.
 */
package com.zl.yx.common.view;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.Urls;

/**
 * 查看网络图片：extra "url" 是图片地址，不含 http 的相对地址加上资料前缀
 */
public class ViewNetImageActivity extends BaseActivity {
    @BindView(R.id.net_image_view)
    ImageView imageView;
    @BindView(R.id.head_title)
    TextView sub_topbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_net_image_layout);
        sub_topbar_title.setText(R.string.view_image);
        String url = getIntent().getStringExtra("url");
        // A null extra is passed on unchanged, while any URL without http, such as a relative
        // path, gets the teaching-material prefix.
        if (url != null && !url.contains("http")) {
            url = Urls.getTeachUrlPrex() + url;
        }
        ImageLoaderUtils.display(this, imageView, url);
    }

    /**
     * Bound by ButterKnife to the left header button.
     */
    @OnClick(R.id.left)
    void returnMain() {
        finish();
    }
}
