/*
 * Shows message rows from a list of maps: an optional image from first_img, a title, a friendly
 * create time and an unread icon driven by isView, plus a footer row after the last message while
 * mShowFooter is true. The list is held by reference, so MessageListActivity fills the same list
 * it passed in and calls setmData again to redraw. setViewed changes a row's isView in place, and
 * the next bind turns that into a hidden unread icon. The footer flag changes only the count and
 * the view types; callers notify the adapter themselves.
 */
package com.zl.yx.message.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 处理消息的适配器
 */

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<Map> mData ;
    private boolean mShowFooter = true;
    private OnItemClickListener mOnItemClickListener;

    public MessageListAdapter(Context context) {
        mData = new ArrayList<Map>();
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (!mShowFooter) {
            return TYPE_ITEM;
        }
        // With the footer shown, the last position is the footer: 15 messages give 16 items and
        // position 15 is the footer, which MessageListActivity's scroll check depends on.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void setmData(List<Map> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    /**
     * 已读状态
     */
    public void setViewed(int positon){
        // Negative or out-of-range positions, including the footer's, are ignored. The row map is
        // changed in place, so the caller's list also sees isView "1".
        if(mData!=null && positon>=0 && mData.size()>positon){
            Map map = mData.get(positon);
            map.put("isView","1");
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.message_list_one_item, parent, false);
            return new ItemViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.footer, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(view);
    }


    public void isShowFooter(boolean showFooter){
        this.mShowFooter = showFooter;
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // The instanceof check keeps footer positions out, so position indexes mData directly.
            Map data = mData.get(position);
            if (data == null) {
                return;
            }
            String mapKeyVal = StringUtils.getMapKeyVal(data, "first_img");
            // Rows without first_img hide the image view; the else branch makes it visible again,
            // since a recycled holder may have been hidden.
            if(StringUtils.isEmpty(mapKeyVal)){
                ((ItemViewHolder)holder).messageIconIv.setVisibility(View.GONE);
            }else{
                ItemViewHolder itemHolder = ((ItemViewHolder) holder);
                itemHolder.messageIconIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.display(mContext,itemHolder.messageIconIv,mapKeyVal);
            }
            // isView "0" shows the unread icon and "1" makes it INVISIBLE, so the row keeps the
            // icon's space in its layout.
            if(StringUtils.getMapKeyVal(data,"isView").equals("0")){
                ((ItemViewHolder) holder).message_read_icon.setVisibility(View.VISIBLE);
            }else if(StringUtils.getMapKeyVal(data,"isView").equals("1")){
                ((ItemViewHolder) holder).message_read_icon.setVisibility(View.INVISIBLE);
            }
            ItemViewHolder itemHolder = ((ItemViewHolder) holder);
            itemHolder.messageNameTv.setText(StringUtils.getMapKeyVal(data,"title"));
            itemHolder.messageDateTv.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(data, "create_time")));
        }
    }


    @Override
    public int getItemCount() {
        // The footer counts even when mData is null.
        int count = mShowFooter ? 1 : 0;
        if (mData == null) {
            return count;
        }
        return mData.size() + count;
    }


    /**
     * 通过数据获取ITEM数据
     */
    public Map getItem(int position) {
        // position must be a message index; the footer position lies outside mData.
        return mData == null ? null : mData.get(position);
    }

    /**
     * ViewHolder
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.message_icon_iv)
        ImageView messageIconIv;
        @BindView(R.id.message_name_tv)
        TextView messageNameTv;
        @BindView(R.id.message_date_tv)
        TextView messageDateTv;
        @BindView(R.id.message_read_icon)
        ImageView message_read_icon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped until setOnItemClickListener has been called.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View footerView){
            super(footerView);
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
