/*
 * Feeds a ListView with one member row per map in the list given to the constructor, reusing row
 * views through a ViewHolder kept in each row's tag. getView reads keys such as head_img_url and
 * user_name from the row map and gets the role's text and color from ColorManager. It sends avatar
 * taps to the clickListener with the row's position. The list is held, not copied, so getCount
 * follows later changes to it.
 */
package com.zl.yx.research.course.instruction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.util.ColorManager;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CourseFZListAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    private Context mContext;
    private List<Map> mData;
    private clickListener listener;

    public CourseFZListAdapter(Context ctx, List<Map> data, clickListener listener) {
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
        mData = data;
        this.listener = listener;

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in its tag. A fresh row is inflated without
        // attaching to parent and stores a new holder, so the view lookups run once per row view.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.course_fz_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        final Map item = mData.get(position);
        String headImgUrl = StringUtils.getMapKeyVal(item, "head_img_url");
        // With no URL, the old image of a recycled row is cleared before the default background is
        // set; otherwise a stale avatar from another row would stay visible.
        if (StringUtils.isEmpty(headImgUrl)) {
            holder.courseFzImage.setImageDrawable(null);
            holder.courseFzImage.setBackgroundResource(R.drawable.default_user_img);
        } else {
            ImageLoaderUtils.circleImage(mContext, holder.courseFzImage, headImgUrl);
        }
        // The listener is set on every bind, because a recycled view would otherwise report the
        // position of the row it showed before.
        holder.courseFzImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });

        // The role map must hold the display text under text and the color as a decimal integer
        // string under color, which parseInt turns into the value setTextColor takes.
        Map roleItemObject = ColorManager.getTextColor(mContext, item, "role");
        holder.courseFzRole.setText(StringUtils.getMapKeyVal(roleItemObject, "text"));
        holder.courseFzRole.setTextColor(Integer.parseInt(StringUtils.getMapKeyVal(roleItemObject, "color")));

        holder.courseFzName.setText(StringUtils.getMapKeyVal(item, "user_name"));
        holder.courseFzGrade.setText(StringUtils.getMapKeyVal(item, "subject_name"));
        holder.courseFzCourse.setText(StringUtils.getMapKeyVal(item, "section_name"));
        holder.courseFzSchool.setText(StringUtils.getMapKeyVal(item, "school_name"));

        return convertView;
    }

    public interface clickListener {
        void onItemClick(int position);
    }

    class ViewHolder {
        @BindView(R.id.course_fz_image)
        ImageView courseFzImage;
        @BindView(R.id.course_fz_role)
        TextView courseFzRole;
        @BindView(R.id.course_fz_name)
        TextView courseFzName;
        @BindView(R.id.course_fz_grade)
        TextView courseFzGrade;
        @BindView(R.id.course_fz_course)
        TextView courseFzCourse;
        @BindView(R.id.course_fz_school)
        TextView courseFzSchool;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
