/*
 * Shows contacts grouped by sort letter, reading SortModel entries from the inherited list. For
 * each row it reuses or inflates a view and shows a letter header with the group's member count
 * only on a group's first row. It fills in school, name and avatar, and opens the person's page on
 * tap. Section positions and counts come from the inherited section methods.
 */
package com.zl.yx.research.theme.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.Tools;

public class StudentDetailAdapter extends BaseSortAdapter {

	private Context mContext;

	public StudentDetailAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final SortModel mContent = list.get(position);
		ViewHolder viewHolder;
		// A recycled view already carries its holder as a tag, set in the ViewHolder constructor;
		// only new rows are inflated.
		if (view != null)
			viewHolder = (ViewHolder) view.getTag();
		else {
			view = LayoutInflater.from(mContext).inflate(R.layout.item_list_contacts, null);
			viewHolder = new ViewHolder(view);
		}

		//当前位置对应的分组
		int section = getSectionForPosition(position);
		//获取每组的项目数量
		int numForSection = getSectionNums(section);

		//如果当前位置等于该分组首次位置则显示字母进行分组
		if(position == getPositionForSection(section))
		{
			// The header shows only at the first position of its section: if a section starts at
			// position 3, row 3 shows it and rows 4 onward hide it.
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(String.format(mContext.getString(R.string.student_contacts_catalog), mContent.getSortLetters(), numForSection));
		} else {
			// GONE must be set explicitly, because a recycled row may still show a header from its
			// earlier position.
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		String school = mContent.getSchool();
		// A null or empty school or name becomes blank text, so a recycled row never keeps the old
		// value.
		viewHolder.tvSchool.setText(TextUtils.isEmpty(school) ? "" : school);
		final String name = mContent.getName();
		viewHolder.tvTitle.setText(TextUtils.isEmpty(name) ? "" : name);

		String iconUrl = mContent.getIconUrl();

		// Without an icon URL the default avatar is set, which also replaces any image left on a
		// recycled row.
		if (!TextUtils.isEmpty(iconUrl)) {
			ImageLoaderUtils.circleImage(mContext, viewHolder.ivUserItemIcon, iconUrl);
		} else {
			viewHolder.ivUserItemIcon.setImageResource(R.drawable.default_user_img);
		}

		final String userId = mContent.getUserId();

		// The listener is replaced on every bind so that it captures this row's userId and name,
		// not those of the model the view showed before.
		viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.toHeActivity(mContext, HeActivity.class,userId,name,"he");
			}
		});

		return view;
	}

	static final class ViewHolder {

		@BindView(R.id.catalog)
		TextView tvLetter;
		@BindView(R.id.iv_user_item_icon)
		ImageView ivUserItemIcon;
		@BindView(R.id.tv_user_item_name)
		TextView tvTitle;
		@BindView(R.id.tv_user_item_school)
		TextView tvSchool;

		/**
		 * Whole row view, kept so getView can attach the click listener to the entire row.
		 */
		View rootView;

		public ViewHolder(View view) {
			// Tagging first lets later getView calls recover this holder from the recycled view.
			view.setTag(this);
			this.rootView = view;
			ButterKnife.bind(this, view);
		}
	}
}
