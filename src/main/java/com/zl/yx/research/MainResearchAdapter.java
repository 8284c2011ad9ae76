/*
 * Binds workroom rows for the research home and the club list. It reuses TaskListAdapter's paging
 * and footer handling, and supplies only the row layout, the holder and the binding of image,
 * name, intro and member count.
 */
package com.zl.yx.research;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.yx.R;
import com.zl.yx.research.course.task.adapter.TaskListAdapter;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 工作坊列表（研修首页、他的坊）：图片、名称、简介和成员数，显示 footer 时最后一行为 footer
 */
public class MainResearchAdapter extends TaskListAdapter {

    public MainResearchAdapter(Context context) {
        // Every item row is inflated from main_research_item.
        super(context, R.layout.main_research_item);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Map map) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        String imgUrl = StringUtils.getMapKeyVal(map, "small_img_url");
        // An empty small_img_url falls back to the default room image. This also overwrites any
        // image left on a recycled row.
        if (StringUtils.isEmpty(imgUrl)) {
            itemHolder.img.setImageResource(R.drawable.research_room_img_src);
        } else {
            ImageLoaderUtils.display(mContext, itemHolder.img, imgUrl);
        }
        itemHolder.name.setText(StringUtils.getMapKeyVal(map, "room_name"));
        itemHolder.intro.setText(StringUtils.getMapKeyVal(map, "room_intro"));
        // The member count is inserted into the room_user_count format string as text taken from
        // the map.
        itemHolder.userCount.setText(String.format(mContext.getString(R.string.room_user_count), StringUtils.getMapKeyVal(map, "user_count")));
    }

    /**
     * Looks up its four views once, so binding does not repeat findViewById.
     */
    public class ItemViewHolder extends RowViewHolder {
        ImageView img;
        TextView name;
        TextView intro;
        TextView userCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.research_room_img);
            name = (TextView) itemView.findViewById(R.id.research_room_name);
            intro = (TextView) itemView.findViewById(R.id.research_room_intro);
            userCount = (TextView) itemView.findViewById(R.id.research_room_user_count);
        }
    }
}
