/*
 * Shows a paged list of research themes for one room, with pull-to-refresh and load-more on
 * scroll. Loading is handed to ThemeListPresenter.getTheme(room_id, page), and results come back
 * through the ThemeListView callbacks requestSuccess, showProgress, hideProgress and
 * showLoadFailMsg. pageIndex is set to 1 by onRefresh, which first runs once the host activity is
 * created, and it is raised before each load-more request. Tapping a row opens ThemeStepActivity
 * with that theme as JSON.
 */
package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.research.theme.adapter.ThemeListAdapter;
import com.zl.yx.research.theme.presenter.ThemeListPresenter;
import com.zl.yx.research.theme.view.ThemeListView;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThemeListFragment extends BaseFragment implements ThemeListView,
		SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = "ThemeListFragment";
	@BindView(R.id.theme_research_list_view)	RecyclerView mRecyclerView;
	@BindView(R.id.theme_list_swipe_refresh_widget)	SwipeRefreshLayout mSwipeRefreshWidget;
	@BindView(R.id.request_no_data_layout)	LinearLayout requestNoDataLayout;
	@BindView(R.id.construction_iv)	ImageView constructionIv;

	private ThemeListAdapter mAdapter;

	private LinearLayoutManager mLayoutManager;
	private List<Map> mDatas;
	private ThemeListPresenter themeListPresenter;
	private String room_id;
	/**
	 * Page currently being requested. Unlike the discussion list, it is incremented before a
	 * load-more call rather than after a reply.
	 */
	private int pageIndex;
	/**
	 * A page shorter than this is taken as the last one.
	 */
	private final int PAGE_SIZE = 10;
	private boolean isLoadingMore;
	/**
	 * Starts as true, which hides the construction image and shows the list; false would show only
	 * the image.
	 */
	private boolean isConstructioned = true;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.theme_research_fragment, container, false);
		ButterKnife.bind(this, rootView);
		initView();
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		onRefresh();
	}

	private void initView(){
		// Requires the fragment to have been created with arguments holding room_id.
		room_id = getArguments().getString("room_id");
		if(isConstructioned){
			constructionIv.setVisibility(View.GONE);
		}else {
			mSwipeRefreshWidget.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.GONE);
		}
		themeListPresenter = new ThemeListPresenter(getActivity(), this);
		mSwipeRefreshWidget.setOnRefreshListener(this);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.primary,
				R.color.primary_dark,
				R.color.primary_light,
				R.color.accent);

		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.addItemDecoration(new DividerItemDecoration(
				getActivity(), mLayoutManager.getOrientation()));

		mAdapter = new ThemeListAdapter(getActivity());
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(mOnScrollListener);
		mAdapter.setOnItemClickListener(mOnItemClickListener);
	}

	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

		private int lastVisibleItem;

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
			// Top edge of the first attached child, or 0 when nothing is attached.
			int topRowVerticalPosition =
					(recyclerView == null || recyclerView.getChildCount() == 0) ?
							0 : recyclerView.getChildAt(0).getTop();
			// Pull-to-refresh is enabled only while the first child is not scrolled above the top.
			// For example, a top of -20 px disables it, so the swipe gesture does not compete with
			// scrolling back up.
			mSwipeRefreshWidget.setEnabled(topRowVerticalPosition >= 0);
		}
		
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if(newState == RecyclerView.SCROLL_STATE_IDLE && 
			   (lastVisibleItem + 1)  == mAdapter.getItemCount()){
				if(mAdapter.isShowFooter() && !isLoadingMore){
					isLoadingMore = true;
					// The prefix increment means that after page 1 this requests page 2.
					// isLoadingMore stays set until the presenter calls hideProgress.
					themeListPresenter.getTheme(room_id, ++pageIndex);
				}				
			}			
		}
	};

	private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener(){
		@Override
		public void onItemClick(View view, int position) {
			// Ignores taps that come before any data has arrived.
			if(mDatas == null){
				return;
			}
			Intent intent = new Intent(getActivity(), ThemeStepActivity.class);
			intent.putExtra("themeData", JSON.toJSONString(mDatas.get(position)));
			intent.putExtra("room_id", room_id);
			startActivity(intent);
		}
	};

	private void showFooter(boolean show){
		mAdapter.isShowFooter(show);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void addTheme(List<Map> data) {
		if(data == null){
			return;
		}
		// The footer is shown first, and a short page below hides it again.
		showFooter(true);
		if(mDatas == null){
			mDatas = new ArrayList<Map>();
		}
		// Page 1 replaces the list and decides whether the no-data layout is shown.
		if(pageIndex == 1){
			mDatas.clear();
			Tools.showNoDataLayout(requestNoDataLayout,data);
		}
		if(data.size()<PAGE_SIZE){
			showFooter(false);
		}
		mDatas.addAll(data);
		mAdapter.setmData(mDatas);
	}

	@Override
	public void showProgress() {
		mSwipeRefreshWidget.setRefreshing(true);
	}

	@Override
	public void hideProgress() {
		// Clearing the load-more flag here lets the scroll listener send the next request once the
		// presenter finishes.
		isLoadingMore = false;
		mSwipeRefreshWidget.setRefreshing(false);
	}

	@Override
	public void showLoadFailMsg() {
		// Any failure hides the footer, which stops scroll-triggered loads until a refresh brings
		// back a full page.
		mAdapter.isShowFooter(false);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void requestSuccess(List<Map> result){
		addTheme(result);
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		themeListPresenter.getTheme(room_id, pageIndex);
	}

	@Override
	public String getTagString() {
		return TAG;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reports the page start and end to the analytics agent under TAG, paired between onResume
		// and onPause.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}
