/*
 * Shows main message rows from a list of maps; each row has an icon picked by message_type, a
 * name, a title and a friendly create time, and an optional footer row follows the last message.
 * When mShowFooter is true, getItemCount adds one and getItemViewType reports the last position as
 * the footer, so item positions match indexes in mData. Row taps reach the registered
 * OnItemClickListener with the holder's position. isShowFooter(boolean) only stores the flag, so
 * callers must notify the adapter for the change to show.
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
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 处理消息的适配器
 */

public class MainMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    /**
     * The list is held by reference, not copied, so changes a caller makes to the same list appear
     * after the next notify.
     */
    private List<Map> mData ;
    private boolean mShowFooter = true;
    private OnItemClickListener mOnItemClickListener;

    public MainMessageAdapter(Context context) {
        mData = new ArrayList<Map>();
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (!mShowFooter) {
            return TYPE_ITEM;
        }
        // Example: 4 messages with the footer shown give 5 items, and only position 4 is the
        // footer.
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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.main_message_list_item, parent, false);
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
            // The instanceof check skips footer holders, so position here is always a valid index
            // into mData.
            Map data = mData.get(position);
            if (data == null) {
                return;
            }
            ItemViewHolder itemHolder = ((ItemViewHolder) holder);
            itemHolder.messageIconIv.setBackgroundResource(getImage((String)data.get("message_type")));
            itemHolder.messageNameTv.setText((String) data.get("name"));
            itemHolder.messageContentTv.setText((String)data.get("title"));
            itemHolder.messageDateTv.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(data, "create_time")));
        }
    }

    /**
     * Maps a message_type to a drawable; an unmatched type returns 0, which setBackgroundResource
     * takes as no background.
     */
    public int getImage(String name){
        if(name.equals("fzw")){
              return  R.drawable.fzw;
        }else if(name.equals("yxsq")){
            return  R.drawable.yxsq;
        }else if(name.equals("kcf")){
            return  R.drawable.kcf;
        }else if(name.equals("ztf")){
            return  R.drawable.kcf;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The footer counts as one item even when mData is null or empty.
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
        // Returns null only when no list is set; position must be a message index.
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
        @BindView(R.id.message_content_tv)
        TextView messageContentTv;
        @BindView(R.id.message_date_tv)
        TextView messageDateTv;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing until a listener is registered.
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
