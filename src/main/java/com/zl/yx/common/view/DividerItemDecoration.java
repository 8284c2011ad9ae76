/*
 * Draws a divider after every RecyclerView child and reserves that much space below each item
 * (vertical) or to its right (horizontal). The divider is either the theme's listDivider drawable
 * or a solid colour of a given pixel size. getItemOffsets makes room for it, and onDraw paints
 * into that room.
 */
package com.zl.yx.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：默认取主题的 listDivider，也可指定高度(px)和颜色
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mSize;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // Drawables without an intrinsic size report -1, so the max keeps the divider at least
        // 1px. With no theme divider the size is 0 and nothing is drawn.
        mSize = mDivider == null ? 0 : Math.max(mDivider.getIntrinsicHeight(), 1);
        mOrientation = orientation;
    }

    public DividerItemDecoration(int size, int color, Context context, int orientation) {
        // Here the thickness comes only from size; for example, 2 gives a 2px band.
        mDivider = new ColorDrawable(color);
        mSize = size;
        mOrientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The band starts just below the child's bottom margin and spans the parent's
                // padded width. For example, a child bottom of 100 with margin 8 and size 2 gives
                // a band from 108 to 110.
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, mSize);
        else outRect.set(0, 0, mSize, 0);
    }
}
