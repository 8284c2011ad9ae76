/*
 * Shows a list of SortModel contacts as rows grouped under sort letters, each row with a name, an
 * avatar and a school. getView reuses a recycled row or inflates a new one, reads its ViewHolder
 * from the view's tag, and uses the section lookups inherited from BaseSortAdapter to decide
 * whether this row carries its group's header. Tapping an avatar opens HeActivity for that row's
 * user.
 */
package com.zl.yx.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.common.view.BaseSortAdapter;
import com.zl.yx.common.view.SortModel;
import com.zl.yx.dynamic.widget.HeActivity;
import com.zl.yx.util.AdapterDisplayUtils;
import com.zl.yx.util.Tools;

import java.util.List;

public class StudentGroupedAdapter extends BaseSortAdapter {
    private Context mContext;

    public StudentGroupedAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        // Keeps the caller's list by reference in the inherited field that getView reads.
        this.list = list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SortModel model = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_contacts, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(convertView);
        }
        // Both branches end here: a fresh row got its tag from the ViewHolder constructor, and a
        // recycled row still carries it.
        viewHolder = (ViewHolder) convertView.getTag();

        // 获得位置
        int section = getSectionForPosition(position);
        //用来显示一共有几位学生
        final int nums = getSectionNums(section);
        // 如果当前位置等于该分类首字母的Char的位置（意思是，假如现在是A开头的C，那么将只有第一个是A开头的C有字母显示，后面那些不会重复显示）
        if (position == getPositionForSection(section)) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            // Fills the catalog string with the group's letter and its row count; for example, the
            // first of three rows under A gets A and 3.
            viewHolder.tvLetter.setText(String.format(mContext.getString(R.string.student_contacts_catalog), model.getSortLetters(), nums));
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        AdapterDisplayUtils.display(mContext,viewHolder.tvTitle,model.getName());
        AdapterDisplayUtils.display(mContext,viewHolder.ivUserItemIcon,model.getIconUrl());
        AdapterDisplayUtils.display(mContext,viewHolder.tvSchool,model.getSchool());
        final String name = model.getName();
        final String viewUserId  = model.getUserId();

        // The listener is replaced on every call, so a recycled row opens the user it now shows,
        // not the one bound before.
        viewHolder.ivUserItemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.toHeActivity(mContext, HeActivity.class,viewUserId,name,"he");
            }
        });

        return convertView;
    }

    static final class ViewHolder {

        @BindView(R.id.catalog) //首字母
        TextView tvLetter;
        @BindView(R.id.iv_user_item_icon) //用户头像
        ImageView ivUserItemIcon;
        @BindView(R.id.tv_user_item_name) //名字姓名
        TextView tvTitle;
        @BindView(R.id.tv_user_item_school)
        TextView tvSchool;

        public ViewHolder(View view) {
            view.setTag(this);
            ButterKnife.bind(this, view);
        }
    }
}
