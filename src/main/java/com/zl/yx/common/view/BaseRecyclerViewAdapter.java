/*
 * Base RecyclerView adapter over a list of maps that can reserve one extra trailing position for a
 * footer. getItemCount and getItemViewType both read the footer flag, so toggling it changes which
 * position counts as the footer. Holder creation returns null and binding does nothing here. The
 * click and long-click listener fields are only stored.
 */
package com.zl.yx.common.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView 适配器 - 基类
 */
public class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** 是否显示footer */
    private boolean mShowFooter = true;

    /** item类型 */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_FOOTER = 1;

    public OnItemClickListener mOnItemClickListener;
    public OnItemLongClickListener mOnItemLongClickListener;

    /** 数据容器 */
    public List<Map> mData = new ArrayList<>();

    /** 设置footer显示or不显示 */
    public void isShowFooter(boolean showFooter){
        mShowFooter = showFooter;
    }

    public boolean isShowFooter(){
        return mShowFooter;
    }

    @Override
    public int getItemViewType(int position) {
        // With the footer off, every position, including the last, is a normal item.
        if (!mShowFooter) return TYPE_ITEM;
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            // Example: 3 data items plus the footer give a count of 4, so position 3 is the
            // footer.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null data list still yields a count of 1 while the footer is on, so the footer shows
        // alone.
        int begin = mShowFooter ? 1 : 0;
        return mData == null ? begin : mData.size() + begin;
    }

    /** 刷新数据 */
    public void setmData(List<Map> mData) {
        // Keeps the caller's list reference rather than copying it, then redraws every row.
        this.mData = mData;
        notifyDataSetChanged();
    }

    /** 根据下标获取Item */
    public Map getItem(int position){
        // Passing the footer position, which equals mData.size(), throws IndexOutOfBoundsException
        // from the list.
        return mData == null ? null : mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }


    /** FooterViewHolder */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }


    /** 点击事件 */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /** 长按点击事件 */
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
