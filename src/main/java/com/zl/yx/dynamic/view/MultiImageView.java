/*
 * Grid of thumbnails, three to a row. setList rebuilds every child from a URL list, and each child
 * reports its own index to one optional listener.
 */
package com.zl.yx.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.zl.yx.util.ImageLoaderUtils;

import java.util.List;

/**
 * 多图：图片按每行三张排列，点击一张时报告其下标
 */
public class MultiImageView extends GridLayout {
    private static final int COLUMNS = 3;
    /**
     * May stay null; taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(COLUMNS);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setList(List<String> urls) {
        // Clears old children first, so rebinding a recycled row replaces its images instead of
        // appending to them.
        removeAllViews();
        // 96 dp converted to pixels; for example, a density of 2.0 gives 192 px square cells.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            // A final copy of the loop index, captured by the click listener so that each image
            // reports its own position.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setPadding(2, 2, 2, 2);
            ImageLoaderUtils.display(getContext(), image, urls.get(i));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
            // The cell is wrapped in GridLayout.LayoutParams so the grid places it at a fixed
            // square size.
            addView(image, new LayoutParams(new android.view.ViewGroup.LayoutParams(size, size)));
        }
    }
}
