/*
 * Full-screen image viewer. The static starter packs the URL list, the tapped index and the tapped
 * thumbnail's size into the intent. onCreate reads them back, builds one ImageView per page on
 * demand, and keeps a "page of total" indicator in step with the pager. Until the real image is
 * loaded, each page is at least as large as the thumbnail was.
 */
package com.zl.yx.dynamic.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.util.ImageLoaderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：从点击的那张开始左右翻看；图片加载完成前至少保持缩略图的大小
 */
public class ImagePagerActivity extends BaseActivity {
    /**
     * Intent extra keys. The starter and onCreate must use the same keys for the values to
     * round-trip.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    /** 点击的缩略图的大小 */
    public static class ImageSize implements Serializable {
        /**
         * Pixel size of the tapped thumbnail. It is Serializable so that it can travel as an
         * intent extra.
         */
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        final List<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // May be null when the caller passed no size; instantiateItem then sets no minimum size.
        final ImageSize imageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        final TextView indicator = (TextView) findViewById(R.id.image_pager_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        // Pages are built lazily and removed in destroyItem, so the pager keeps only the pages
        // near the current one.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, which is what instantiateItem
                // returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ImagePagerActivity.this);
                if (imageSize != null) {
                    image.setMinimumWidth(imageSize.width);
                    image.setMinimumHeight(imageSize.height);
                }
                ImageLoaderUtils.display(ImagePagerActivity.this, image, urls.get(position));
                // The view must be added to the container before it is returned, or the pager
                // shows nothing for this page.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Converts the zero-based index to the one-based number shown; for example, page
                // index 2 of 5 URLs formats with 3 and 5.
                indicator.setText(getString(R.string.image_pager_indicator, position + 1, urls.size()));
            }
        });
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        pager.setCurrentItem(position);
        // setCurrentItem reports no page change when the position is already 0, so the indicator
        // is also set directly here.
        indicator.setText(getString(R.string.image_pager_indicator, position + 1, urls.size()));
    }
}
