/*
 * Shows one course question and a paged list of its answers, with pull-to-refresh and load-more on
 * scroll. The question JSON in the intent gives the text shown above the list and the question id
 * used by every page request. onRefresh, which also runs on each resume, resets to page 1, and the
 * scroll listener requests pageIndex when the footer is reached. Each AnserListCallback remembers
 * the page it was made for, and addQuestion merges the results into mData and advances pageIndex.
 * The answer button opens AddAnswerActivity and is shown according to role checks on the room and
 * the question's team.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.research.course.task.adapter.AnswerListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AnswerListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
	
	@BindView(R.id.head_title)
	TextView head_title;
	
	@BindView(R.id.left)
	RelativeLayout left;
	
	@OnClick(R.id.left)
	public void left() {
		finish();
	}

	private SwipeRefreshLayout mSwipeRefreshWidget;
	private RecyclerView mRecyclerView;
	private LinearLayoutManager mLayoutManager;
	private AnswerListAdapter mAdapter;

	/**
	 * Next page to request; a reply for page 1 replaces the whole list.
	 */
	private int pageIndex = 1;

	/**
	 * Stops a second load-more while one is pending; onRefresh does not check it.
	 */
	private boolean isLoadingMore = false;
	
	private String questionId = "";
	
	
	@BindView(R.id.answer_question_content)
	TextView answer_question_content;
	
	@BindView(R.id.commit_btn)
	Button commit_btn;
	
	private String roomId;// 房间ID
	private String course_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_list_layout);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		Intent data = getIntent();
		roomId = data.getStringExtra("roomId");
		course_id = data.getStringExtra("course_id");
		String questionStr = data.getStringExtra("questionStr");
		Map questionMap = (Map) JSON.parse(questionStr);
		questionId = StringUtils.getMapKeyVal(questionMap, "course_question_id");
		String contentStr = StringUtils.getMapKeyVal(questionMap, "content");
		answer_question_content.setText(contentStr);
		head_title.setText(getString(R.string.question_detail));
		
		mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.primary,
				R.color.primary_dark, R.color.primary_light, R.color.accent);
		mSwipeRefreshWidget.setOnRefreshListener(this);
		mRecyclerView = (RecyclerView) findViewById(R.id.answer_recycle_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new AnswerListAdapter(this,roomId);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(mOnScrollListener);
		// If Tools.isFZorFDY holds for the room the button always shows; otherwise visibility
		// follows Tools.isZZ for the question's team_id.
		boolean isFz = Tools.isFZorFDY(roomId, this);
		if (isFz) {
			commit_btn.setVisibility(View.VISIBLE);
		} else {
			String teamId = StringUtils.getMapKeyVal(questionMap, "team_id");
			boolean isZZ = Tools.isZZ(teamId,roomId,this);
			// INVISIBLE rather than GONE, so the hidden button keeps its layout space.
			commit_btn.setVisibility(isZZ?View.VISIBLE:View.INVISIBLE);
		}
	}
	

	@OnClick(R.id.commit_btn)
	public void commit_btn() {
		Intent intent = new Intent();
		intent.putExtra("roomId", roomId);
		intent.putExtra("course_id", course_id);
		intent.putExtra("questionId", questionId);
		intent.setClass(this, AddAnswerActivity.class);
		startActivity(intent);
	}

	public void showProgress() {

	}

	public void hideProgress() {
		mSwipeRefreshWidget.setRefreshing(false);
	}

	public void showLoadFailMsg(String message) {
		// Only a failed first page hides the footer. On later pages the footer stays and pageIndex
		// is unchanged, so scrolling to the end again retries the same page.
		if (pageIndex == 1) {
			mAdapter.isShowFooter(false);
			mAdapter.notifyDataSetChanged();
		}
		App.getInstance().showShot(R.string.load_fail);
	}

	private void showFooter(boolean isShow) {
		mAdapter.isShowFooter(isShow);
		mAdapter.notifyDataSetChanged();
	}
	
	private List<Map> mData; 
	
	/**
	 * The footer is shown first and hidden again for an empty page. pageIndex advances only for a
	 * non-empty page, so an empty reply turns load-more off without moving on.
	 */
	public void addQuestion(Map map) {
		showFooter(true);
		if(mData == null){
			mData = new ArrayList<Map>();
		}
		
		List<Map> datas = (List<Map>) map.get("answer");
		if (datas == null || datas.size()==0) {
			showFooter(false);
			return;
		}
		
		if (pageIndex == 1) {//是否是第一页，第一页的话，清空
			mData.clear();
			// A first page with fewer than Urls.PAZE_SIZE answers means there is nothing more to
			// fetch, so the footer, and with it load-more, is turned off.
			if (datas.size() < Urls.PAZE_SIZE) {
				showFooter(false);
			}
		}
		mData.addAll(datas);
		mAdapter.setmData(mData);
		pageIndex++;
	}
	
	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
		// Updated on every scroll, so the idle check uses the final visible position.
		private int lastVisibleItem;

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
		
			// Loads the next page when scrolling stops with the last adapter position visible, but
			// only while the footer is shown and no next page is already being loaded.
			if (newState == RecyclerView.SCROLL_STATE_IDLE
					&& lastVisibleItem + 1 == mAdapter.getItemCount()
					&& mAdapter.isShowFooter()
					&& !isLoadingMore) {
				isLoadingMore = true;
				OesApi.loadAnswerList(pageIndex,questionId, new AnserListCallback());
			}
		}
	};
	
	
	public class AnserListCallback extends BaseStringCallback{
		/**
		 * Records pageIndex when the request is made, because the outer field may change before
		 * the reply arrives.
		 */
		private final int page = pageIndex;

		@Override
		public void onError(Request request, Exception e) {
			super.onError(request, e);
			isLoadingMore = false;
			hideProgress();
			showLoadFailMsg(getString(R.string.request_error_try_again));
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			// The flag and the spinner are reset before the stale check, so even a dropped reply
			// unblocks the next load-more.
			isLoadingMore = false;
			hideProgress();
			// E.g. a load-more for page 3 that is still pending when refresh resets pageIndex to 1
			// is discarded here.
			if (page != pageIndex) {
				return;
			}
			Map map = (Map) JSON.parse(response);
			if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
				addQuestion(map);
			} 
		}
		
	}

	@Override
	public void onRefresh() {
		// mData is left alone here; it is cleared only when the page-1 reply reaches addQuestion.
		pageIndex= 1;
		showProgress();
		OesApi.loadAnswerList(pageIndex,questionId,new AnserListCallback());
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads from page 1 on the first display after onCreate and again whenever the screen
		// returns to the foreground.
		onRefresh();
	}

}
