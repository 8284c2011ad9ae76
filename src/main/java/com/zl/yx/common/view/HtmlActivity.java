/*
 * Shows a rich-text page built from one JSON extra: the title and body are rendered as HTML, and
 * an optional source header is filled from the same map. The header is hidden when its name is
 * empty.
 */
package com.zl.yx.common.view;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.util.DateUtil;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 富文本页面：extra "message" 为 JSON，head_title 作标题，content 为 HTML 正文；
 * 有 html_header_name 时显示来源头部（名称、时间、头像，无头像时用默认图）
 */
public class HtmlActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Parsed into a plain Map, so every field is read by key through StringUtils.getMapKeyVal.
        Map message = JSON.parseObject(getIntent().getStringExtra("message"), Map.class);
        ((TextView) findViewById(R.id.head_title)).setText(Html.fromHtml(StringUtils.getMapKeyVal(message, "head_title")));
        ((TextView) findViewById(R.id.html_content)).setText(Html.fromHtml(StringUtils.getMapKeyVal(message, "content")));

        String headerName = StringUtils.getMapKeyVal(message, "html_header_name");
        // The name alone decides whether the whole header is shown; the date and image are still
        // filled while it is hidden.
        findViewById(R.id.html_header).setVisibility(StringUtils.isEmpty(headerName) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.html_header_name)).setText(headerName);
        ((TextView) findViewById(R.id.html_header_date)).setText(DateUtil.getFormatTime(StringUtils.getMapKeyVal(message, "html_header_date")));
        ImageView headerImg = (ImageView) findViewById(R.id.html_header_img);
        String img = StringUtils.getMapKeyVal(message, "html_header_img");
        // Checked in order: a URL is loaded as a round image; otherwise org_code "0" shows the
        // launcher icon; otherwise the dynamic_default_news type shows the news icon. If none
        // match, the layout's own image stays.
        if (!StringUtils.isEmpty(img)) {
            ImageLoaderUtils.circleImage(this, headerImg, img);
        } else if ("0".equals(StringUtils.getMapKeyVal(message, "org_code"))) {
            headerImg.setImageResource(R.drawable.round_ic_launcher);
        } else if ("dynamic_default_news".equals(StringUtils.getMapKeyVal(message, "default_header_image_type"))) {
            headerImg.setImageResource(R.drawable.default_news_icon);
        }
    }
}
