// Stand-in for com.cn.ui.view.DeleteImage (not served by any registry): a picture with a delete
// mark in its corner; tapping the mark reports the picture's position.
package com.cn.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Shows an 80 dp centre-cropped image with a red × at its top end. Tapping the × reports the
 * position last set, which is 0 if none was set.
 */
public class DeleteImage extends FrameLayout {
    public interface OnItemClickListener {
        void onImageClick(int position);
    }

    private final ImageView mImageView;
    private int position;
    private OnItemClickListener itemClick;

    public DeleteImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(size, size));
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.RED);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClick != null) itemClick.onImageClick(position);
            }
        });
        addView(delete, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setItemClick(OnItemClickListener itemClick) {
        this.itemClick = itemClick;
    }
}
