/*
 * Lists comments in a RecyclerView, where view type 0 inflates a comment row and any other type a
 * footer. Rows are filled from string-keyed maps in the inherited mData list with the avatar,
 * comment text, author, relative time and comment_level_name text. A tap passes the view and its
 * position to the inherited item click listener.
 */
package com.zl.yx.research.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.Map;

public class ThemeCommentListAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;
    public ThemeCommentListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets a comment row; every other type value yields the footer holder.
        if(viewType == 0){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_list_item, parent, false);
            return new ItemViewHolder(v);
        }else{
            // With no parent during inflation the footer lacks layout params, so full width and
            // wrapped height are set by hand.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseRecyclerViewAdapter.FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check keeps footer holders from being cast and filled.
        if(holder instanceof ItemViewHolder) {
            Map<String,Object> map = mData.get(position);
            // A null map skips the row without touching its views.
            if (map == null) return;

            String head_img_url = StringUtils.getMapKeyVal(map, "head_img_url");
            // TextUtils.isEmpty treats null and "" alike, so both show the default avatar instead
            // of starting an image load.
            if (TextUtils.isEmpty(head_img_url))
                ((ItemViewHolder) holder).userImg.setImageResource(R.drawable.default_user_img);
            else
                ImageLoaderUtils.circleImage(mContext, ((ItemViewHolder) holder).userImg, head_img_url);

            ((ItemViewHolder) holder).content.setText(StringUtils.getMapKeyVal(map,"comment"));

            ((ItemViewHolder) holder).userName.setText(StringUtils.getMapKeyVal(map,"user_name"));

            ((ItemViewHolder) holder).createTime.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map,"create_time")));

            ((ItemViewHolder) holder).myd.setText(StringUtils.getMapKeyVal(map,"comment_level_name"));

        }
    }

    /**
     * Row holder whose fields ButterKnife.bind fills through the matching binding class. It is
     * package-private, so it is reachable only within this package.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.user_img)
        ImageView userImg;

        @BindView(R.id.user_name)
        TextView userName;

        @BindView(R.id.create_time)
        TextView createTime;

        @BindView(R.id.myd)
        TextView myd;

        @BindView(R.id.content)
        TextView content;

        public ItemViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            // With no listener the tap is dropped; otherwise the position is read from the holder
            // at click time.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

}
