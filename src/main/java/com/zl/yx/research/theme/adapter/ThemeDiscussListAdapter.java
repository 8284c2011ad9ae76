/*
 * Feeds discussion entries into RecyclerView rows, each entry a Map from the inherited mData list.
 * onCreateViewHolder inflates the discussion row layout for view type 0 and a footer for any other
 * type. onBindViewHolder fills only the discussion rows, reading avatar, text, author, time and
 * like and comment counts from the map; an empty count is shown as "0". Row taps go through
 * ItemViewHolder to the inherited mOnItemClickListener with the tapped position.
 */
package com.zl.yx.research.theme.adapter;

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
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import org.apache.http.util.TextUtils;

/**
 * 主题研修讨论列表
 */
public class ThemeDiscussListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Context used to load the avatar images.
     */
    private Context mContext;

    public ThemeDiscussListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.discuss_list_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            // The footer is inflated without a parent, so it gets no layout params from the
            // inflater; full-width params are set here by hand.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Footer holders skip this block and get no binding.
        if (holder instanceof ItemViewHolder) {
            Map item = mData.get(position);
            // A null entry returns early and leaves the row's views untouched.
            if (item == null) {
                return;
            }

            String adv_img_url = StringUtils.getMapKeyVal(item, "head_img_url");
            // When the avatar URL is null or empty, the default user picture is set; otherwise the
            // URL is loaded as a circular image.
            if (TextUtils.isEmpty(adv_img_url)) {
                ((ItemViewHolder) holder).user_img.setImageResource(R.drawable.default_user_img);
            } else {
                ImageLoaderUtils.circleImage(mContext, ((ItemViewHolder) holder).user_img, adv_img_url);
            }

            ((ItemViewHolder) holder).content.setText(StringUtils.getMapKeyVal(item, "content"));
            ((ItemViewHolder) holder).user_name.setText(StringUtils.getMapKeyVal(item, "user_name"));
            ((ItemViewHolder) holder).create_time.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(item, "create_time")));

            ((ItemViewHolder) holder).pl_count.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(item, "comment_count"))?"0":StringUtils.getMapKeyVal(item, "comment_count"));
            ((ItemViewHolder) holder).dz_count.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(item, "up_count"))?"0":StringUtils.getMapKeyVal(item, "up_count"));


        }
    }

    public class ItemViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.user_img)
        ImageView user_img;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.user_name)
        TextView user_name;
        @BindView(R.id.create_time)
        TextView create_time;

        @BindView(R.id.dz_count)
        TextView dz_count;
        @BindView(R.id.pl_count)
        TextView pl_count;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills the @BindView fields before any onBindViewHolder
            // call uses them.
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener is set, taps are ignored. getPosition() supplies the row's position
            // at the moment of the tap.
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
