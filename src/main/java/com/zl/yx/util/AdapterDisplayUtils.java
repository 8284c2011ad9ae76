/*
 * Puts a string into an adapter row view. Text views and buttons get it as text, and image views
 * load it as an image address. An empty string gives a default user picture or clears the text.
 */
package com.zl.yx.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.yx.R;

/**
 * Adapter中图片加载  其他显示
 */
public class AdapterDisplayUtils {

    public static void display(Context context, View view, String text) {
        // Button extends TextView, so the one cast covers both. A view of any other type is left
        // unchanged.
        if (view instanceof TextView || view instanceof Button)
            ((TextView) view).setText(TextUtils.isEmpty(text) ? "" : text);
        else if (view instanceof ImageView) {
            if (TextUtils.isEmpty(text)) {
                ((ImageView) view).setImageResource(R.drawable.default_user_img);
            } else {
                // A non-empty string is passed to circleImage, whereas displayIcon below uses the
                // plain display call.
                ImageLoaderUtils.circleImage(context, (ImageView) view, text);
            }
        }
    }

    public static void displayIcon(Context ctx, ImageView view, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl)) {
            view.setImageResource(R.drawable.default_user_img);
        } else
            ImageLoaderUtils.display(ctx, (view), imgUrl);

    }

    public static void displayHtmlForm(TextView view, String htmlStr) {
        // Empty or null input clears the view instead of reaching Html.fromHtml.
        view.setText(TextUtils.isEmpty(htmlStr) ? "" : Html.fromHtml(htmlStr));
    }


}
