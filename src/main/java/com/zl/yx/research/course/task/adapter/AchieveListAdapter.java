/*
 * Shows a list of file entries, each a Map, in a RecyclerView with an optional trailing footer
 * row. getItemCount and getItemViewType both depend on mShowFooter, so a shown footer is always
 * the last position and data rows fill positions 0 to size-1. onBindViewHolder fills each row from
 * map keys and a preference lookup, and row clicks are forwarded through OnItemClickListener.
 * Callers replace the list with setmData, which refreshes the whole list.
 */
package com.zl.yx.research.course.task.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AchieveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Map> mData = new ArrayList<>();
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	/**
	 * Defaults to true, so a new adapter reports one footer row before any data arrives. Changing
	 * it through isShowFooter(boolean) sends no notification, so the caller must refresh the list.
	 */
	private boolean mShowFooter = true;
	private Context mContext = null;



	public AchieveListAdapter(Context context){
		mContext = context;
	}


	@Override
	public int getItemViewType(int position) {
		if (!mShowFooter) {
			return TYPE_ITEM;
		}
		// 最后一个,应该加载Footer
		if (position + 1 == getItemCount()) {
			// Example: three maps with the footer on give a count of 4, so position 3 is the
			// footer and positions 0 to 2 are items.
			return TYPE_FOOTER;
		} else {
			return TYPE_ITEM;
		}
	}

	/**
	 * Keeps the caller's list itself rather than a copy. Passing null leaves only the footer row,
	 * if shown, and makes getItem return null.
	 */
	public void setmData(List<Map> mData) {
		this.mData = mData;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.achieve_list_item, parent, false);
			ItemViewHolder holder = new ItemViewHolder(view);
			return holder;
		}
		// footer页面进行个性化
		View foot_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
		// The footer is inflated without a parent, so its layout params are set here by hand to
		// full width and content height.
		foot_view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		FooterViewHolder footerHolder = new FooterViewHolder(foot_view);
		return footerHolder;
	}

	public void isShowFooter(boolean showFooter) {
		this.mShowFooter = showFooter;
	}

	public boolean isShowFooter() {
		return this.mShowFooter;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ItemViewHolder) {
			// Footer holders skip this branch, so the position here always falls inside the data
			// list.
			Map map = mData.get(position);
			if(map == null){
				return;
			}
			//查看是否有 state 有就显示“优”标示
			String state = StringUtils.getMapKeyVal(map,"state");
			// With no state value the marker is hidden.
			if(!StringUtils.isEmpty(state)){
				// Only the exact state "00B" shows the marker; any other non-empty value hides it.
				if(state.equals("00B")){
					((ItemViewHolder) holder).ifGood.setVisibility(View.VISIBLE);
				}else{
					((ItemViewHolder) holder).ifGood.setVisibility(View.INVISIBLE);
				}
			}else{
				((ItemViewHolder) holder).ifGood.setVisibility(View.INVISIBLE);
			}
			//加载项目中的图片资源
			String url = StringUtils.getMapKeyVal(map,"url");
			if(StringUtils.isEmpty(url)){
				url = StringUtils.getMapKeyVal(map,"url");
			}
			// Download flags live in the "if_download_str" preference store, keyed by the file
			// url. A stored "1" shows the download marker, and the default "0" hides it.
			PreferenceUtil preferenceUtil = new PreferenceUtil(mContext, "if_download_str");
			String download = preferenceUtil.getStringPref(StringUtils.getMapKeyVal(map,"url"), "0");
			if(!StringUtils.isEmpty(download)){
				if(download.equals("1")){
					((ItemViewHolder) holder).ifDownload.setVisibility(View.VISIBLE);
				}else{
					((ItemViewHolder) holder).ifDownload.setVisibility(View.INVISIBLE);
				}
			}
			//处理列表默认显示图片
			String suffix = StringUtils.getMapKeyVal(map,"file_suffix");
			// For an image suffix the url itself is loaded into the thumbnail asynchronously.
			// Other files get a drawable chosen from the url's file name.
			boolean is_img_file =  StringUtils.isImage(suffix,false);
			if(is_img_file){
				//异步加载显示图片
				ImageLoaderUtils.display(mContext,((ItemViewHolder) holder).userImg,url);
			}else{
				int drawable = StringUtils.getFileImageFromFileName(url);
				((ItemViewHolder) holder).userImg.setImageResource(drawable);
			}
			//绑定各项数据
			((ItemViewHolder) holder).fileTitle.setText(StringUtils.getMapKeyVal(map,"name"));
			((ItemViewHolder) holder).userName.setText(StringUtils.getMapKeyVal(map,"user_name"));
			String create_time = StringUtils.getMapKeyVal(map,"create_time");
			// create_time is shown as the relative text from StringUtils.friendly_time, not as the
			// raw value.
			String diff_time = StringUtils.friendly_time(create_time);
			((ItemViewHolder) holder).createTime.setText(diff_time);
		}
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder implements	View.OnClickListener{

		@BindView(R.id.user_img)
		ImageView userImg;
		@BindView(R.id.file_title)
		TextView fileTitle;
		@BindView(R.id.user_name)
		TextView userName;
		@BindView(R.id.create_time)
		TextView createTime;
		@BindView(R.id.if_download)
		TextView ifDownload;
		@BindView(R.id.if_good)
		TextView ifGood;

		/**
		 * Binding fills the annotated fields from the row view, and the whole row becomes
		 * clickable.
		 */
		public ItemViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				// With no listener set, clicks are ignored. Otherwise the listener gets the
				// clicked row view and its adapter position.
				mOnItemClickListener.onItemClick(v,getPosition());
			}
		}
	}
	public class FooterViewHolder extends RecyclerView.ViewHolder {

		public FooterViewHolder(View view) {
			super(view);
		}
	}

	@Override
	public int getItemCount() {
		// Example: footer on with five maps gives 6; footer on with null data gives 1.
		int begin = mShowFooter ? 1 : 0;
		if(mData == null) {
			return begin;
		}
		return mData.size() + begin;
	}

	/**
	 * Indexes the data list directly, so callers must pass a data position; the footer position is
	 * not in the list.
	 */
	public Map getItem(int position) {
		if(mData == null) {
			return null;
		} else {
			return mData.get(position);
		}
	}


	/**
	 * Set through setOnItemClickListener and may stay null, which onClick checks.
	 */
	private OnItemClickListener mOnItemClickListener;
	//define interface
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}
	public void setOnItemClickListener(OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}


}
