/*
 * Shows the course questions in question_list_item. showWriter fills the asker columns, and this
 * class shows the question content and a formatted answer count. An empty count is displayed as
 * zero through the answer_count string resource.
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
 * 课程问题列表：头像、提问人、时间、问题内容和回答数
 */
public class QuestionListAdapter extends TaskListAdapter {
    public QuestionListAdapter(Context context) {
        super(context, R.layout.question_list_item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Map map) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        showWriter(itemHolder.userImg, itemHolder.userName, itemHolder.createTime, map);
        itemHolder.content.setText(StringUtils.getMapKeyVal(map, "content"));
        String answerCount = StringUtils.getMapKeyVal(map, "answer_count");
        // The count is passed as the format argument of R.string.answer_count. For example, an
        // empty answer_count formats "0", while "3" formats "3".
        itemHolder.answerCount.setText(mContext.getString(R.string.answer_count, StringUtils.isEmpty(answerCount) ? "0" : answerCount));
    }

    public class ItemViewHolder extends RowViewHolder {
        @BindView(R.id.user_img)
        ImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.create_time)
        TextView createTime;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.answer_count)
        TextView answerCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
