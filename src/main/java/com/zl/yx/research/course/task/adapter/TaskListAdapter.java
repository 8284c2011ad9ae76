/*
 * Base for the course task lists. BaseRecyclerViewAdapter supplies mData, TYPE_ITEM,
 * FooterViewHolder and mOnItemClickListener. onCreateViewHolder inflates the subclass's item
 * layout for TYPE_ITEM and a shared footer for any other type. onBindViewHolder hands each
 * non-null row map to the subclass's onBindItem. Subclasses build their holders on RowViewHolder
 * for row clicks and use showWriter for the common avatar, name and time columns.
 */
package com.zl.yx.research.course.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 课程任务各列表（讨论、回复、评价、问答）的共同部分：一行一个 map，显示 footer 时最后一行为 footer
 */
public abstract class TaskListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Used for image loading and string resources while binding rows.
     */
    protected Context mContext;
    /**
     * Layout resource inflated for every TYPE_ITEM row, fixed per subclass through the
     * constructor.
     */
    private int itemLayout;

    protected TaskListAdapter(Context context, int itemLayout) {
        mContext = context;
        this.itemLayout = itemLayout;
    }

    protected abstract RecyclerView.ViewHolder onCreateItemHolder(View view);

    /** 绑定一行数据，map 不为 null */
    protected abstract void onBindItem(RecyclerView.ViewHolder holder, Map map);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_ITEM gets the footer.
        if (viewType == TYPE_ITEM) {
            // Inflating with parent and false takes the row's layout params from the RecyclerView
            // without attaching it, since RecyclerView attaches the view itself.
            return onCreateItemHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false));
        }
        // With a null root the footer's XML layout params are dropped, so they are set here to
        // full width and wrap height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footers are never bound. A null entry in mData is skipped, so a recycled holder at that
        // position keeps whatever it last showed.
        if (!(holder instanceof FooterViewHolder) && mData.get(position) != null) {
            onBindItem(holder, mData.get(position));
        }
    }

    /** 发布人的头像（圆形，没有时显示默认头像）、姓名和发布时间 */
    protected void showWriter(ImageView headImg, TextView userName, TextView createTime, Map map) {
        String headImgUrl = StringUtils.getMapKeyVal(map, "head_img_url");
        // An empty URL sets the default image explicitly, so a recycled holder does not keep a
        // previous writer's avatar.
        if (StringUtils.isEmpty(headImgUrl)) {
            headImg.setImageResource(R.drawable.default_user_img);
        } else {
            ImageLoaderUtils.circleImage(mContext, headImg, headImgUrl);
        }
        userName.setText(StringUtils.getMapKeyVal(map, "user_name"));
        // create_time is shown through StringUtils.friendly_time rather than as the raw value.
        createTime.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map, "create_time")));
    }

    /** 一行的 holder：点击整行时把位置报给 mOnItemClickListener */
    public class RowViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RowViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, and each holder is its own listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set. Otherwise the holder's position is
            // reported together with the clicked view.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
