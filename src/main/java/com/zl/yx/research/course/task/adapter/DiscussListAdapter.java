/*
 * Shows the course discussion list in discuss_list_item. For each non-null row map, showWriter
 * fills the writer columns, and this class sets the content, dz_count and pl_count. Both counts
 * fall back to "0" when empty, so a row never shows a blank count.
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
 * 课程讨论列表：头像、发起人、时间、内容、点赞数和评论数
 */
public class DiscussListAdapter extends TaskListAdapter {
    public DiscussListAdapter(Context context) {
        super(context, R.layout.discuss_list_item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Map map) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        showWriter(itemHolder.user_img, itemHolder.user_name, itemHolder.create_time, map);
        itemHolder.content.setText(StringUtils.getMapKeyVal(map, "content"));
        // Counts are read as strings and shown unchanged, for example "12" stays "12", and they
        // are never parsed as numbers.
        String upCount = StringUtils.getMapKeyVal(map, "up_count");
        String commentCount = StringUtils.getMapKeyVal(map, "comment_count");
        // An empty up_count or comment_count, as judged by StringUtils.isEmpty, becomes "0".
        // Because the value is set on every bind, a recycled row cannot keep an older row's count.
        itemHolder.dz_count.setText(StringUtils.isEmpty(upCount) ? "0" : upCount);
        itemHolder.pl_count.setText(StringUtils.isEmpty(commentCount) ? "0" : commentCount);
    }

    public class ItemViewHolder extends RowViewHolder {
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
        }
    }
}
