/*
 * Shows the reviews of a homework in homework_comment_list_item. showWriter fills the reviewer's
 * avatar, name and time. This class formats the level into a string resource and shows the review
 * content.
 */
package com.zl.yx.research.course.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 作业的点评：头像、点评人、时间、评分和内容
 */
public class HomeworkCommentListAdapter extends TaskListAdapter {
    public HomeworkCommentListAdapter(Context context) {
        super(context, R.layout.homework_comment_list_item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Map map) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        showWriter(itemHolder.userImg, itemHolder.userName, itemHolder.createTime, map);
        // The row's "level" value is substituted with String.format into the
        // homework_comment_level resource. It is inserted even when empty, so the surrounding text
        // of that resource is always shown.
        itemHolder.level.setText(String.format(mContext.getString(R.string.homework_comment_level), StringUtils.getMapKeyVal(map, "level")));
        itemHolder.content.setText(StringUtils.getMapKeyVal(map, "content"));
    }

    public class ItemViewHolder extends RowViewHolder {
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
