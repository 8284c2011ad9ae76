/*
 * Shows the replies to a discussion, one map per row, in my_discuss_list_item. The shared
 * showWriter fills the avatar, name and date. The role text depends on both the reply's user_id
 * and the roomId given at construction, so one adapter instance serves a single room.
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
import com.zl.yx.util.Tools;

import java.util.Map;

/**
 * 讨论的回复列表：头像、回复人在该房间的角色、姓名、时间、内容
 */
public class DiscussDetailAdapter extends TaskListAdapter {
    /**
     * Fixed for the adapter's lifetime and passed to every role lookup. Showing replies from
     * another room needs a new adapter.
     */
    private String roomId;

    public DiscussDetailAdapter(Context context, String roomId) {
        super(context, R.layout.my_discuss_list_item);
        this.roomId = roomId;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Map map) {
        ViewHolder itemHolder = (ViewHolder) holder;
        showWriter(itemHolder.discussDetailAvadar, itemHolder.discussDetailName, itemHolder.discussDetailDate, map);
        // The role is recomputed on every bind from the row's user_id, so recycled holders never
        // keep the role of an earlier row.
        itemHolder.discussDetailRole.setText(Tools.getRoleFormUserId(roomId, mContext, StringUtils.getMapKeyVal(map, "user_id")));
        itemHolder.discussDetailContent.setText(StringUtils.getMapKeyVal(map, "content"));
    }

    public class ViewHolder extends RowViewHolder {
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
        }
    }
}
