/*
 * Feeds a RecyclerView with fan items drawn from map data held by BaseRecyclerViewAdapter, plus a
 * footer row for any view type other than 0. onCreateViewHolder chooses the layout from the view
 * type, and onBindViewHolder fills only item rows with avatar, name, content and a relative time.
 * Taps and long presses on an item row are handed to the listeners kept in the base class,
 * together with the holder's position.
 */
package com.zl.yx.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.utility.IMUtil;
import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.AdapterDisplayUtils;
import com.zl.yx.util.StringUtils;

import java.util.Map;

public class FanAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;

    public FanAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only type 0 produces an item row; every other value, whatever it is, falls through to
        // the footer.
        switch (viewType) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fan_list_item, parent, false);
                holder = new ItemViewHolder(itemView);
                break;
            }
            default: {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.footer, null);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new FooterViewHolder(itemView);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are created here but never bound.
        if (holder instanceof ItemViewHolder) {
            Map itemData = mData.get(position);
            // A null entry is skipped, so the recycled holder keeps whatever it showed before.
            if (itemData == null) {
                return;
            }
            ItemViewHolder h = (ItemViewHolder) holder;
            AdapterDisplayUtils.display(mContext, h.head, StringUtils.getMapKeyVal(itemData, "head_img_url"));
            AdapterDisplayUtils.display(mContext, h.name, StringUtils.getMapKeyVal(itemData, "user_name"));
            // Content goes through displayHtmlForm, unlike the other fields, which use display.
            AdapterDisplayUtils.displayHtmlForm(h.content, StringUtils.getMapKeyVal(itemData, "content"));
            // create_time is converted to milliseconds and then formatted against the current
            // time.
            AdapterDisplayUtils.display(mContext, h.time, IMUtil.getFormatTime(StringUtils.dateToMillis(StringUtils.getMapKeyVal(itemData, "create_time")), System.currentTimeMillis()));
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, getPosition());
            }
            // The long press is consumed even when no listener is set, so it never falls through
            // to other handling.
            return true;
        }
    }
}
