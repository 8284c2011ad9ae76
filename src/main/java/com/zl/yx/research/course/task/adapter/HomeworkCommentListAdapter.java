package com.zl.yx.research.course.task.adapter;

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

/**
 * 作业的点评：头像、姓名、时间、评分和内容，最后一行是 footer
 */
public class HomeworkCommentListAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;

    public HomeworkCommentListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_comment_list_item, parent, false);
            return new ItemViewHolder(v);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            Map map = mData.get(position);
            if (map == null) return;
            ItemViewHolder item = (ItemViewHolder) holder;
            String headImgUrl = StringUtils.getMapKeyVal(map, "head_img_url");
            if (TextUtils.isEmpty(headImgUrl))
                item.userImg.setImageResource(R.drawable.default_user_img);
            else
                ImageLoaderUtils.circleImage(mContext, item.userImg, headImgUrl);
            item.userName.setText(StringUtils.getMapKeyVal(map, "user_name"));
            item.createTime.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map, "create_time")));
            item.level.setText(String.format(mContext.getString(R.string.homework_comment_level), StringUtils.getMapKeyVal(map, "level")));
            item.content.setText(StringUtils.getMapKeyVal(map, "content"));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_img)
        ImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.level)
        TextView level;
        @BindView(R.id.content)
        TextView content;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
