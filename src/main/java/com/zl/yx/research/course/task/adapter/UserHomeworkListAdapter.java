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

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 学员提交的作业：头像、姓名、标题、批阅状态、附件名和提交时间，最后一行是 footer
 */
public class UserHomeworkListAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;

    public UserHomeworkListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_homework_list_item, parent, false);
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
            item.title.setText(StringUtils.getMapKeyVal(map, "title"));
            item.state.setText(StringUtils.getStateString(StringUtils.getMapKeyVal(map, "state")));
            // 附件名，逗号分隔
            List<String> names = new ArrayList<>();
            List<Map> files = (List<Map>) JSON.parse(StringUtils.getMapKeyVal(map, "file"));
            if (files != null) {
                for (Map file : files) names.add(StringUtils.getMapKeyVal(file, "name"));
            }
            item.files.setText(TextUtils.join("，", names));
            item.createTime.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map, "create_time")));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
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
