/*
 * Shows course evaluation rows. TaskListAdapter inflates comment_list_item, asks this class for an
 * ItemViewHolder, and calls onBindItem only with non-null row maps. The avatar, name and time come
 * from the shared showWriter, and this class fills in myd and the comment body.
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
 * 课程评价列表：头像、评价人、时间、满意度和评价内容
 */
public class CommentListAdapter extends TaskListAdapter {
    public CommentListAdapter(Context context) {
        super(context, R.layout.comment_list_item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Map map) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        showWriter(itemHolder.userImg, itemHolder.userName, itemHolder.createTime, map);
        // The value of comment_level_name is shown as plain text in myd.
        itemHolder.myd.setText(StringUtils.getMapKeyVal(map, "comment_level_name"));
        itemHolder.content.setText(StringUtils.getMapKeyVal(map, "content"));
    }

    public class ItemViewHolder extends RowViewHolder {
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
            // After super, the row already forwards clicks through RowViewHolder. ButterKnife.bind
            // then fills the @BindView fields through
            // CommentListAdapter$ItemViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
