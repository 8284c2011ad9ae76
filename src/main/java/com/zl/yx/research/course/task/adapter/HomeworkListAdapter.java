/*
 * Shows the homework published for a course in homework_list_item. Unlike the other task lists it
 * does not call showWriter, so no avatar or publisher name is shown. Only title, requirement and a
 * friendly time are bound.
 */
package com.zl.yx.research.course.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 课程发布的作业：标题、作业要求和发布时间
 */
public class HomeworkListAdapter extends TaskListAdapter {
    public HomeworkListAdapter(Context context) {
        super(context, R.layout.homework_list_item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Map map) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.title.setText(StringUtils.getMapKeyVal(map, "title"));
        // The requirement text comes from the row's "content" key, not from a key named demand.
        itemHolder.demand.setText(StringUtils.getMapKeyVal(map, "content"));
        // create_time is passed through StringUtils.friendly_time before display rather than shown
        // raw.
        itemHolder.createTime.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map, "create_time")));
    }

    public class ItemViewHolder extends RowViewHolder {
        @BindView(R.id.homework_title)
        TextView title;
        @BindView(R.id.homework_demand)
        TextView demand;
        @BindView(R.id.create_time)
        TextView createTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
