/*
 * Contact row adapter over BaseSortAdapter's list. Each row shows a name, a school and a round
 * avatar, plus a catalog letter only on the first row of its section. Rows are reused, but their
 * child views are looked up again on every bind.
 */
package com.zl.yx.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zl.yx.R;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.Urls;

/**
 * 按字母排序的好友列表：每个字母的第一行显示该字母
 */
public class SortAdapter extends BaseSortAdapter {

    private final Context mContext;

    public SortAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SortModel model = list.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_list_contacts, parent, false);
        }
        TextView letter = (TextView) view.findViewById(R.id.catalog);
        // 该分组首次出现的位置才显示字母
        int section = getSectionForPosition(position);
        // If getPositionForSection returns 3 for row 4's section, row 4 hides its letter and only
        // row 3 shows it.
        if (position == getPositionForSection(section)) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(model.getSortLetters());
        } else {
            letter.setVisibility(View.GONE);
        }
        ((TextView) view.findViewById(R.id.tv_user_item_name)).setText(model.getName());
        ((TextView) view.findViewById(R.id.tv_user_item_school)).setText(model.getSchool());
        ImageView icon = (ImageView) view.findViewById(R.id.iv_user_item_icon);
        String iconUrl = model.getIconUrl();
        if (TextUtils.isEmpty(iconUrl)) {
            icon.setImageResource(R.drawable.default_user_img);
        } else {
            // A URL containing http is used as it is, while other URLs get the image prefix; an
            // empty URL shows the default avatar instead.
            ImageLoaderUtils.circleImage(mContext, icon, iconUrl.contains("http") ? iconUrl : Urls.getImgUrlPrex() + iconUrl);
        }
        return view;
    }
}
