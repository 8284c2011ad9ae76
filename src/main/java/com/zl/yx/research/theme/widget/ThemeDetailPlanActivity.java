/*
 * Shows a theme's plan. onCreate binds the views, shows a placeholder title, and requests the
 * theme detail for the "theme_id" intent extra. When the response has flag "success",
 * ThemeDetailCallBack replaces the title with the theme's topic_name and shows topic_desc as HTML.
 * Any other flag leaves the screen with the placeholder title and no content.
 */
package com.zl.yx.research.theme.widget;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 主题方案：按 "theme_id" 加载主题详细，显示其名称与方案内容
 */
public class ThemeDetailPlanActivity extends BaseActivity {
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.theme_detail_plan_content)
    TextView planContent;

    @OnClick(R.id.left)
    void returnMain() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail_plan);
        // Binding must follow setContentView, because the @BindView lookups search the layout it
        // installed.
        ButterKnife.bind(this);
        headTitle.setText(R.string.theme_detail_plan);
        // The request result arrives later in ThemeDetailCallBack, which writes to the views
        // already bound above.
        OesApi.getThemeDetail(getIntent().getStringExtra("theme_id"), new ThemeDetailCallBack());
    }

    private class ThemeDetailCallBack extends BaseStringCallback {
        @Override
        public void onResponse(String s) {
            super.onResponse(s);
            Map result = (Map) JSON.parse(s);
            // A flag other than "success" leaves the placeholder title and an empty plan.
            if (StringUtils.getMapKeyVal(result, "flag").equals("success")) {
                // The "theme" value is read back as a string and parsed again as its own JSON
                // object.
                Map theme = (Map) JSON.parse(StringUtils.getMapKeyVal(result, "theme"));
                headTitle.setText(StringUtils.getMapKeyVal(theme, "topic_name"));
                // topic_desc is treated as HTML markup, so its tags are rendered rather than shown
                // literally.
                planContent.setText(Html.fromHtml(StringUtils.getMapKeyVal(theme, "topic_desc")));
            }
        }
    }
}
