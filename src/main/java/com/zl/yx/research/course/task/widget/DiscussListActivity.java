/*
 * Lists a course's discussion posts under two filters chosen with a radio group, with
 * pull-to-refresh and loading more at the bottom, and opens a post in DiscussDetailActivity or a
 * new one in AddDiscussActivity. Every request goes through OesApi.loadCourseDiscussList with a
 * new DiscussListCallback, which records the filter and page when it is created and drops any
 * response whose filter or page no longer matches. Successful responses go to addDiscuss, which
 * replaces mData on page 1 and appends to it otherwise. A result from the detail screen patches
 * the tapped item's counts in place, and a result from the add screen reloads page 1.
 */
package com.zl.yx.research.course.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.common.view.CommonRadioGroup;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.research.course.task.adapter.DiscussListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class DiscussListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, BaseRecyclerViewAdapter.OnItemClickListener {
	@BindView(R.id.head_title)
	TextView head_title;
	@BindView(R.id.left)
	RelativeLayout left;
	@BindView(R.id.commit_btn)
	Button commit_btn;
	@BindView(R.id.common_radio_group)
	CommonRadioGroup radioGroup;
	@BindView(R.id.rb_left)
	RadioButton rbLeft;
	@BindView(R.id.rb_center)
	RadioButton rbCenter;
	@BindView(R.id.rb_center2)
	RadioButton rbCenter2;
	@BindView(R.id.rb_right)
	RadioButton rbRight;
	/**
	 * 上拉加载更多
	 */
	private RecyclerView mRecyclerView;
	private LinearLayoutManager mLayoutManager;
	private DiscussListAdapter mAdapter;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private int pageIndex = 1;        //当前页默认是1，注意，每次下拉刷新都应该把该变量设置成1，以加载第一页数据
	private boolean isLoadingMore = false;
	private int prePosition;        //最近点击的条目位置
	/**
	 * The list handed to the adapter through setmData; onItemClick and onActivityResult index into
	 * it by adapter position.
	 */
	private List<Map> mData = new ArrayList<Map>();

	private String courseId;
	private String roomId;
	private String type = "0";      //0为我的，1为全部

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.discuss_list_layout);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		// Only the two outer buttons are used, so the two center ones are hidden.
		rbLeft.setText(R.string.mine);
		rbRight.setText(R.string.all);
		rbCenter.setVisibility(View.GONE);
		rbCenter2.setVisibility(View.GONE);

		radioGroup.setOnCheckedChangeListener(this);

		Intent intent = getIntent();
		roomId = intent.getStringExtra("roomId");
		courseId = intent.getStringExtra("courseId");

		head_title.setText(R.string.task_discuss);
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light, R.color.accent);
		mSwipeRefreshWidget.setOnRefreshListener(this);
		mRecyclerView = (RecyclerView) findViewById(R.id.discuss_recycle_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new DiscussListAdapter(this);
		mAdapter.setOnItemClickListener(this);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(mOnScrollListener);
		// Loads the first page once at startup; onResume does not reload, so coming back from
		// another screen refreshes only through onActivityResult.
		onRefresh();
	}

	@OnClick(R.id.left)
	public void left(){
		finish();
	}

	@OnClick(R.id.commit_btn)
	public void commit_btn(){
		Intent intent = new Intent();
		intent.putExtra("roomId", roomId);
		intent.putExtra("courseId", courseId);
		intent.setClass(DiscussListActivity.this, AddDiscussActivity.class);
		// Request code 20 marks the add screen; onActivityResult reloads when it returns 200 with
		// isDiscuss true.
		startActivityForResult(intent, 20);
	}

	public void setViewContent(Map<String, String> map) {

	}

	public void showProgress() {

	}

	public void hideProgress() {
		// In this screen isLoadingMore is reset in the callback, not here.
		mSwipeRefreshWidget.setRefreshing(false);
	}

	/**
	 * 滚动监听，用于是否加载更多数据
	 */
	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

		private int lastVisibleItem;

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
		}

		/**
		 * 在新的滚动状态开始时调用
		 * @param recyclerView RecyclerView对象
		 * @param newState 当前滚动状态  包含：SCROLL_STATE_IDLE（0）、SCROLL_STATE_DRAGGING（1）、SCROLL_STATE_SETTLING(2);
 		 */
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			if (newState == RecyclerView.SCROLL_STATE_IDLE
					&& lastVisibleItem + 1 == mAdapter.getItemCount()
					&& mAdapter.isShowFooter()
					&& !isLoadingMore) {
				isLoadingMore = true;
				// ++pageIndex runs before the callback is built, so the callback records the page
				// number it is loading.
				OesApi.loadCourseDiscussList(++pageIndex, type, roomId, courseId, new DiscussListCallback());
			}
		}
	};

	/**
	 * 数据请求
	 */
	public class DiscussListCallback extends BaseStringCallback {
		/**
		 * Filter and page at the moment the request is made; both handlers compare them with the
		 * current values to spot stale responses. Example: a page-2 request is pending when the
		 * user pulls to refresh, pageIndex becomes 1, and the late page-2 response is dropped.
		 */
		private final String requestType = type;
		private final int page = pageIndex;

		@Override
		public void onError(Request request, Exception e) {
			// This is cleared before the staleness check, so a dropped response still lets
			// load-more fire again.
			isLoadingMore = false;
			if (!requestType.equals(type) || page != pageIndex) {
				return;
			}
			hideProgress();
			showLoadFailMsg(getString(R.string.request_error_try_again));
			// Only a later page is rolled back, so the next scroll retries it; page 1 stays at 1.
			if (pageIndex > 1) {
				pageIndex--;
			}
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			isLoadingMore = false;
			if (!requestType.equals(type) || page != pageIndex) {
				return;
			}
			hideProgress();
			Map resultMap = (Map) JSON.parse(response);
			// A response whose flag is not success leaves the list as it is and shows no message.
			if (StringUtils.getMapKeyVal(resultMap, "flag").equals("success")) {
				addDiscuss(resultMap);
			}
		}
	}

	public void showLoadFailMsg(String msg) {
		// Hiding the footer after a failed first page stops load-more from firing against an empty
		// list; the generic load-failure string is shown instead of msg.
		if (pageIndex == 1) {
			mAdapter.isShowFooter(false);
			mAdapter.notifyDataSetChanged();
		}
		showMessage(getString(R.string.load_fail));
	}

	@Override
	public void showMessage(String message) {
		App.getInstance().showShot(message);
	}

	private void showFooter(boolean isShow) {
		mAdapter.isShowFooter(isShow);
		mAdapter.notifyDataSetChanged();
	}


	public void addDiscuss(Map map) {
		showFooter(true);
		if (mData == null) {
			mData = new ArrayList<>();
		}
		List listMap = (List) map.get("discuss");
		// An empty page ends paging; on page 1 it also empties the list, so a filter with no posts
		// shows nothing instead of the previous filter's posts.
		if (listMap == null || listMap.size() == 0) {
			showFooter(false);
			if (pageIndex == 1) {
				mData.clear();
				mAdapter.setmData(mData);
			}
			return;
		}
		// Page 1 replaces the list, so a refresh or a filter switch does not keep old rows.
		if (pageIndex == 1) {
			mData.clear();
			if (listMap.size() < Urls.PAZE_SIZE) {
				showFooter(false);
			}
		}
		mData.addAll(listMap);
		mAdapter.setmData(mData);
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes addDiscuss replace the list and lets the new callback's page match.
		pageIndex = 1;
		OesApi.loadCourseDiscussList(pageIndex, type, roomId, courseId, new DiscussListCallback());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group == radioGroup) {
			if (checkedId == R.id.rb_left) {
				type = "0";
			} else if (checkedId == R.id.rb_right) {
				type = "1";
			}
			// Switching filters resets to page 1 and clears the list at once; a request still
			// pending for the old filter is then dropped by its callback because type has changed.
			pageIndex = 1;
			mData.clear();
			mAdapter.notifyDataSetChanged();
			if (pageIndex == 1) {
				showProgress();
			}
			OesApi.loadCourseDiscussList(pageIndex, type, roomId, courseId, new DiscussListCallback());
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// The item is passed as JSON text because DiscussDetailActivity parses discussData back
		// into a Map.
		String discussJson = JSON.toJSONString(mData.get(position));
		Intent intent = new Intent(DiscussListActivity.this, DiscussDetailActivity.class);
		intent.putExtra("discussData", discussJson);
		intent.putExtra("roomId", roomId);
		startActivityForResult(intent, 10);
		// Remembers which row was opened, so the counts returned later go to the same index.
		prePosition = position;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 with result 100 is the detail screen's result, carrying the counts as plain
		// numbers without their label prefixes.
		if (requestCode == 10 && resultCode == 100 && mData != null && mAdapter != null) {
			String pingLun = data.getStringExtra("pingLun");
			String dianZan = data.getStringExtra("dianZan");
			// The item map is updated in place and put back at the same index, then handed to the
			// adapter so the row is redrawn.
			Map itemMap = mData.get(prePosition);
			itemMap.put("comment_count", pingLun);
			itemMap.put("up_count", dianZan);
			mData.remove(prePosition);
			mData.add(prePosition, itemMap);
			mAdapter.setmData(mData);
		} else if (requestCode == 20 && resultCode == 200) {
			if (data.getBooleanExtra("isDiscuss", false)) {
				onRefresh();
			}
		}
	}
}
