/*
 * Shows the homework submitted by learners in user_homework_list_item. showWriter fills the
 * submitter's avatar, name and time. This class adds the title, the state text and the attachment
 * names. The attachments come from a JSON array held as a string in the row's "file" value, from
 * which only each element's "name" is used.
 */
package com.zl.yx.research.course.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 学员提交的作业：头像、姓名、提交时间、标题、批阅状态和附件名
 */
public class UserHomeworkListAdapter extends TaskListAdapter {
    public UserHomeworkListAdapter(Context context) {
        super(context, R.layout.user_homework_list_item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Map map) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        showWriter(itemHolder.userImg, itemHolder.userName, itemHolder.createTime, map);
        itemHolder.title.setText(StringUtils.getMapKeyVal(map, "title"));
        // The raw "state" value is turned into display text by StringUtils.getStateString before
        // it is shown.
        itemHolder.state.setText(StringUtils.getStateString(StringUtils.getMapKeyVal(map, "state")));
        // 附件名，逗号分隔
        List<String> names = new ArrayList<>();
        // The "file" value is parsed with fastjson and treated as a list of maps.
        List<Map> files = (List<Map>) JSON.parse(StringUtils.getMapKeyVal(map, "file"));
        // A null parse result leaves names empty, so the files view ends up showing an empty
        // string.
        if (files != null) {
            for (Map file : files) names.add(StringUtils.getMapKeyVal(file, "name"));
        }
        // Names are joined with a full-width comma. For example, elements named a.doc and b.pdf
        // show as "a.doc，b.pdf". Because the text is set on every bind, recycled rows never keep
        // old names.
        itemHolder.files.setText(TextUtils.join("，", names));
    }

    public class ItemViewHolder extends RowViewHolder {
        @BindView(R.id.user_img)
        ImageView userImg;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.homework_title)
        TextView title;
        @BindView(R.id.homework_state)
        TextView state;
        @BindView(R.id.homework_files)
        TextView files;
        @BindView(R.id.create_time)
        TextView createTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
