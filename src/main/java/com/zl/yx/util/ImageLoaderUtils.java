package com.zl.yx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zl.yx.R;
import com.zl.yx.common.view.AnimateFirstDisplayListener;

/**
 * 图片加载（universal-image-loader）
 */
public class ImageLoaderUtils {

    private static ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    /**
     * 普通图片
     */
    private static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 圆形头像，加载中、地址为空或失败时显示默认头像
     */
    private static DisplayImageOptions circleOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_user_img)
            .showImageForEmptyUri(R.drawable.default_user_img)
            .showImageOnFail(R.drawable.default_user_img)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .displayer(new RoundedBitmapDisplayer(360))
            .build();

    /**
     * 显示网络图片
     */
    public static void display(Context context, ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, options, animateFirstListener);
    }

    /**
     * 显示圆形网络图片
     */
    public static void circleImage(Context context, ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, circleOptions);
    }
}
