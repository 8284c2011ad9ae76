/*
 * Shows a paged list of discussion posts for one theme step, switching between the current user's
 * posts and all posts through a two-button radio group. Each load goes through
 * OesApi.getThemeDiscuss with the shared pageIndex, stepId and userId. A DiscussListCallback
 * records the tab type and page when it is created, so late replies from an older tab or page are
 * dropped. Pages arrive in addDiscuss, which replaces the list on page 1, appends otherwise and
 * then advances pageIndex. Pull-to-refresh and every onResume reload page 1, and scrolling to the
 * footer fetches the next page.
 */
package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.zl.yx.research.theme.adapter.ThemeDiscussListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ThemeDiscussListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener,RadioGroup.OnCheckedChangeListener, BaseRecyclerViewAdapter.OnItemClickListener {
	
	@BindView(R.id.head_title)	TextView head_title;
	@BindView(R.id.left) RelativeLayout left;
	@BindView(R.id.commit_btn) Button commit_btn;
	
	@BindView(R.id.common_radio_group)
	CommonRadioGroup radioGroup;
	@BindView(R.id.rb_left)
	RadioButton rbLeft;
	@BindView(R.id.rb_right)
	RadioButton rbRight;
	@BindView(R.id.rb_center)
	RadioButton rbCenter;
	@BindView(R.id.rb_center2)
	RadioButton rbCenter2;

	@BindView(R.id.request_no_data_layout)	LinearLayout requestNoDataLayout;
	private RecyclerView mRecyclerView;
	private ThemeDiscussListAdapter mAdapter;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private LinearLayoutManager mLayoutManager;
	
	private List<Map> mData;
	/**
	 * Next page to request. It is set to 1 by a refresh or a tab change and is raised by one only
	 * after a page has been appended, so after the first page it reads 2.
	 */
	private int pageIndex=1;
	/**
	 * Set before a scroll-triggered request and cleared by every callback, so scrolling keeps at
	 * most one load-more request in flight.
	 */
	private boolean loadingMore = false;
	private String room_id,theme_id;
	private String stepId;
	private String step_state;
	/**
	 * Only compared in DiscussListCallback to drop stale replies; the request itself is filtered
	 * through userId.
	 */
	private String type = "0";//0=我的；1=全部
	/**
	 * An empty userId is sent for the all tab; the mine tab restores the logged-in user's id.
	 */
	private String userId = App.getInstance().getUserId_2();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_discuss_list_layout);
		ButterKnife.bind(this);
		init();
	}
	
	private void init(){
		Intent intent = this.getIntent();
		stepId = intent.getStringExtra("step_id");
		room_id = intent.getStringExtra("room_id");
		theme_id = intent.getStringExtra("theme_id");
		step_state = intent.getStringExtra("step_state");
		Tools.controlState(this, commit_btn, step_state);

		rbLeft.setText(R.string.mine);
		rbRight.setText(R.string.all);
		// Only two tabs are used, so the extra radio buttons are hidden.
		rbCenter.setVisibility(View.GONE);
		rbCenter2.setVisibility(View.GONE);
		radioGroup.setOnCheckedChangeListener(this);

		head_title.setText(R.string.themem_task_discuss);
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.primary,R.color.primary_dark,R.color.primary_light,R.color.accent);
		mSwipeRefreshWidget.setOnRefreshListener(this);

		mRecyclerView = (RecyclerView) findViewById(R.id.discuss_recycle_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new ThemeDiscussListAdapter(this);
		mAdapter.setOnItemClickListener(this);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(
				this, mLayoutManager.getOrientation()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setOnScrollListener(mOnScrollListener);
	}
	
	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

		private int lastVisibleItem;

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();		
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView,
				int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// Fires only once scrolling stops with the last adapter position visible; that
			// position is the footer while isShowFooter is true.
			if(newState == RecyclerView.SCROLL_STATE_IDLE && 
			   lastVisibleItem  == mAdapter.getItemCount() - 1){				
					if(mAdapter.isShowFooter() && !loadingMore){
						loadingMore = true;
						// pageIndex is not incremented here, because addDiscuss already advanced
						// it after the previous page, so this asks for the next unseen page.
						OesApi.getThemeDiscuss(pageIndex, stepId, userId, new DiscussListCallback());
					}								
			}
		}
	};

	public void showProgress(){
		mSwipeRefreshWidget.setRefreshing(true);
	}

	public void hideProgress(){
		mSwipeRefreshWidget.setRefreshing(false);
	}

	public void showLoadFailMsg(String msg){
		// The footer is hidden only when the first page fails, so a failed later page keeps the
		// footer and scrolling to it again requests the same pageIndex.
		if(pageIndex == 1){
			mAdapter.isShowFooter(false);
			mAdapter.notifyDataSetChanged();
		}
		showMessage(getString(R.string.load_fail));
	}
	
	private void showFooter(boolean show){
		mAdapter.isShowFooter(show);
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void showMessage(String msg){
		App.getInstance().showShot(msg);
	}

	public void addDiscuss(Map discuss){
		// The footer is shown by default and hidden below when the reply marks the end of the
		// data.
		showFooter(true);
		if(mData == null){
			mData = new ArrayList<Map>();
		}
		List<Map> data = getListMapFromJson(discuss, "list");
		if(data==null){
			return;
		}
		
		if(pageIndex == 1){
			mData.clear();
			// A first page shorter than Urls.PAZE_SIZE means there are no more pages, so load-more
			// is disabled.
			if(data.size()<Urls.PAZE_SIZE){
				showFooter(false);
			}
			Tools.showNoDataLayout(requestNoDataLayout,data);
		}else{
			// An empty later page ends paging: the footer goes away and pageIndex is not advanced.
			if(data.size()==0){
				showFooter(false);
				return;
			}
		}
		mData.addAll(data);
		mAdapter.setmData(mData);
		// Advancing only after a successful append keeps pageIndex pointing at the next page to
		// request.
		pageIndex++;
	}
	
	public List<Map> getListMapFromJson(Map discuss,String key){
		List<Map> dataList = new ArrayList<Map>();
		// The value under key is turned into a string and parsed as a JSON list; the text "{}"
		// counts as no items and yields an empty list.
		String dataString = discuss.get(key).toString();
		if(!dataString.equals("{}")){
			dataList = (List<Map>) JSON.parse(dataString);
		}
		return dataList;
	}
	
	@Override
	public void onRefresh() {
		// Starting again from page 1 means addDiscuss clears the old rows when the reply arrives.
		pageIndex = 1;
		OesApi.getThemeDiscuss(pageIndex, stepId, userId, new DiscussListCallback());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the list each time the screen comes back to the front, including after returning
		// from the detail or add screens started below.
		onRefresh();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(group == radioGroup){
			if (checkedId == R.id.rb_left) {
				type = "0";
				userId = App.getInstance().getUserId_2();
			} else if (checkedId == R.id.rb_right) {
				type = "1";
				userId = "";
			}
			// On a tab switch the existing rows are cleared at once and page 1 of the new filter
			// is requested; earlier callbacks then see a different type and are ignored.
			pageIndex = 1;
			if(mData != null){
				mData.clear();
				mAdapter.notifyDataSetChanged();
			}
			if (pageIndex == 1){
				showProgress();
			}
			OesApi.getThemeDiscuss(pageIndex, stepId, userId, new DiscussListCallback());
		}
	}
		
	
	@Override
	public void onItemClick(View view, int position) {
		// Position indexes mData directly; the clicked map is passed as JSON to the detail screen
		// together with the room, theme and step state.
		String json = JSON.toJSONString(mData.get(position));
		Intent intent = new Intent(this, ThemeDiscussDetailActivity.class);
		intent.putExtra("discussData", json);
		intent.putExtra("room_id", room_id);
		intent.putExtra("theme_id", theme_id);
		intent.putExtra("step_state", step_state);
		startActivity(intent);
	}

	@OnClick(R.id.left)
	public void left(){
		finish();
	}

	@OnClick(R.id.commit_btn)
	public void commit_btn(){
		Intent intent = new Intent(this, AddThemeDiscussActivity.class);
		intent.putExtra("room_id", room_id);
		intent.putExtra("step_id", stepId);
		intent.putExtra("theme_id", theme_id);
		startActivity(intent);
	}

	/**
	 * A new instance is made for each request, and its field initializers capture type and
	 * pageIndex at that moment.
	 */
	public class DiscussListCallback extends BaseStringCallback{
		private final String requestType = type;
		private final int page = pageIndex;

		@Override
		public void onError(Request request, Exception e) {
			// The load-more flag is cleared before the staleness check, so even a discarded reply
			// frees the scroll trigger.
			loadingMore = false;
			// Example: a request made on the mine tab at page 2 is ignored if the user has since
			// switched to all (type "1") or a refresh has reset pageIndex to 1.
			if (!requestType.equals(type) || page != pageIndex) {
				return;
			}
			hideProgress();
			showLoadFailMsg(getString(R.string.request_error_try_again));
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			loadingMore = false;
			if (!requestType.equals(type) || page != pageIndex) {
				return;
			}
			hideProgress();
			
			// Only a flag of "success" is handled. The "discuss" value is read as a string and
			// parsed again into a map, whose "list" entry addDiscuss reads.
			Map data = (Map) JSON.parse(response);
			String flag = StringUtils.getMapKeyVal(data,"flag");
			if (flag.equals("success")) {
				Map map = (Map) JSON.parse(StringUtils.getMapKeyVal(data, "discuss"));
				addDiscuss(map);
			}
		}
	}
}
