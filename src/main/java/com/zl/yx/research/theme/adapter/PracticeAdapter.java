/*
 * Shows a list of discussion posts in a RecyclerView, with each row built from a string-keyed map
 * in the inherited mData list. Any view type other than 0 gets a footer row. onCreateViewHolder
 * picks the layout by view type. onBindViewHolder copies the avatar, content, author, relative
 * time and two counts into the row. Each row holder forwards clicks with its position to the
 * inherited item click listener when one is set.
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

public class PracticeAdapter extends BaseRecyclerViewAdapter {
    /**
     * Context used to load avatar images, held for the adapter's lifetime.
     */
    private Context mContext;
    public PracticeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.discuss_list_item,parent, false);
            return new ItemViewHolder(v);
        }else{
            // Inflated with no parent, so the footer gets no layout params from the list; the next
            // line gives it full width and content height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseRecyclerViewAdapter.FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall through untouched; only post rows carry data.
        if(holder instanceof ItemViewHolder) {
            Map<String,Object> map = mData.get(position);
            // A null entry skips binding entirely, so none of the row's views are set for that
            // position.
            if (map == null) return;

            // Every field is read by key from the map. The two counts fall back to "0" when
            // StringUtils.isEmpty reports them empty, so comment_count "12" with no up_count shows
            // 12 in pl_count and 0 in dz_count.
            String head_img_url = StringUtils.getMapKeyVal(map, "head_img_url");
            // An empty or missing avatar URL falls back to the bundled default image; any other
            // value is loaded as a circle.
            if (TextUtils.isEmpty(head_img_url))
                ((ItemViewHolder) holder).user_img.setImageResource(R.drawable.default_user_img);
            else
                ImageLoaderUtils.circleImage(mContext, ((ItemViewHolder) holder).user_img, head_img_url);

            ((ItemViewHolder) holder)
                    .content.setText(StringUtils.getMapKeyVal(map,"content"));

            ((ItemViewHolder) holder)
                    .user_name.setText(StringUtils.getMapKeyVal(map,"user_name"));

            ((ItemViewHolder) holder)
                    .create_time.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map,"create_time")));

            ((ItemViewHolder) holder)
                    .pl_count.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map,"comment_count")) ? "0" : StringUtils.getMapKeyVal(map,"comment_count"));

            ((ItemViewHolder) holder)
                    .dz_count.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map,"up_count")) ? "0" : StringUtils.getMapKeyVal(map,"up_count"));

        }
    }

    /**
     * Holds the six row views, which ButterKnife.bind fills through the matching binding class,
     * and serves as the row's own click listener.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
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
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored until a listener is set; the position passed is read from the
            // holder when the click happens, not captured at bind time.
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(v, getPosition());
        }
    }
}
