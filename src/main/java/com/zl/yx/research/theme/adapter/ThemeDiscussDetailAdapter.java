/*
 * Shows the posts of one discussion in a RecyclerView, with a footer for any view type other than
 * 0. Each post row is filled from a string-keyed map in the inherited mData list with the avatar,
 * a role label derived from user_role_type, the author name, the relative creation time and the
 * content. A tap on a row reports the view and its position to the inherited item click listener.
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
import com.zl.yx.util.Tools;

import java.util.Map;

public class ThemeDiscussDetailAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;
    private String roomId;
    public ThemeDiscussDetailAdapter(Context context, String roomId) {
        mContext = context;
        this.roomId = roomId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a post row; any other value gets the footer layout.
        if(viewType == 0){
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_discuss_list_item, parent, false);
            return new ViewHolder(v);
        }else{
            // Inflating without a parent leaves the footer with no layout params, so they are set
            // here to full width and wrapped height.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer,null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders are skipped, so mData is indexed only for post rows.
        if(holder instanceof ViewHolder) {
            Map<String,Object> map = mData.get(position);
            // A null entry returns before any view is set.
            if (map == null) return;

            String head_img_url = StringUtils.getMapKeyVal(map,"head_img_url");
            // A null or empty avatar URL shows the default image; any other value is loaded into a
            // circular image.
            if(TextUtils.isEmpty(head_img_url))
                ((ViewHolder) holder).discussDetailAvadar.setImageResource(R.drawable.default_user_img);
            else
                ImageLoaderUtils.circleImage(mContext, ((ViewHolder) holder).discussDetailAvadar, head_img_url);

            // The role label comes from Tools.getRoleFormUserType, and an empty result is shown as
            // blank text. The role colour is set on every bind, and the name, date and content
            // follow from the same map.
            String role = Tools.getRoleFormUserType(mContext, StringUtils.getMapKeyVal(map, "user_role_type"));
            ((ViewHolder) holder).discussDetailRole.setText(StringUtils.isEmpty(role) ? "" : role);

            ((ViewHolder) holder).discussDetailRole.setTextColor(mContext.getResources().getColor(R.color.discuss_userType));

            ((ViewHolder) holder).discussDetailName.setText(StringUtils.getMapKeyVal(map, "user_name"));

            ((ViewHolder) holder).discussDetailDate.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map, "create_time")));

            ((ViewHolder) holder).discussDetailContent.setText(StringUtils.getMapKeyVal(map, "content"));

        }
    }

    /**
     * Row holder for one post. Binding through ButterKnife fills its five fields, and the holder
     * itself handles the row's clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.discuss_detail_avadar)
        ImageView discussDetailAvadar;

        @BindView(R.id.discuss_detail_role)
        TextView discussDetailRole;

        @BindView(R.id.discuss_detail_name)
        TextView discussDetailName;

        @BindView(R.id.discuss_detail_date)
        TextView discussDetailDate;

        @BindView(R.id.discuss_detail_content)
        TextView discussDetailContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener the click does nothing; the position comes from the holder when
            // the click happens.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
