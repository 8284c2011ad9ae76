/*
 * Fades an image in over 500 ms the first time a given URI finishes loading into a view. Shown
 * URIs are kept in a static synchronized list that every listener instance shares, so later loads
 * of the same URI appear without animation.
 */
package com.zl.yx.common.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 图片加载第一次显示监听器
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    /**
     * Nothing in this class removes entries, so the list grows by one for each distinct URI shown,
     * and contains() scans it linearly.
     */
    public static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

    boolean cacheFound;
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap skips both the fade and the recording, so a later successful load of that
        // URI still animates.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !displayedImages.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                displayedImages.add(imageUri);
            }
        }
    }
}
