package com.zl.yx.research.course.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 课程发布的作业：标题、作业要求和发布时间，最后一行是 footer
 */
public class HomeworkListAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;

    public HomeworkListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_list_item, parent, false);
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
            item.title.setText(StringUtils.getMapKeyVal(map, "title"));
            item.demand.setText(StringUtils.getMapKeyVal(map, "content"));
            item.createTime.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map, "create_time")));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.homework_title)
        TextView title;
        @BindView(R.id.homework_demand)
        TextView demand;
        @BindView(R.id.create_time)
        TextView createTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
