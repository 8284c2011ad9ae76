/*
 * Lists a course's comments in a pull-to-refresh RecyclerView, fetching pages through
 * OesApi.loadCommentList with the room and course ids from the launching Intent. onResume reloads
 * page 1, and scrolling to the end while the adapter shows its footer asks for the next page. Each
 * request gets a fresh CommentListCallback that fills the header texts and passes the parsed map
 * to addComment. pageIndex, isLoadingMore and requestGeneration are shared by the scroll listener,
 * onRefresh and the callbacks.
 */
package com.zl.yx.research.course.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.zl.yx.research.course.task.adapter.CommentListAdapter;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class CommentListActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private String courseName;
	private String roomId;
	private String courseId;
	private RecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeRefreshWidget;
	private CommentListAdapter mAdapter;
	private LinearLayoutManager mLayoutManager;
	/**
	 * The 1-based page sent with each request: onRefresh resets it to 1, and load-more increments
	 * it first, so addComment can tell a first page from an appended one.
	 */
	private int pageIndex = 1;
	/** Bumped on every reload so responses to requests sent before it can be told apart. */
	private int requestGeneration;
	/**
	 * True while a load-more request is in flight so an idle scroll at the bottom cannot send a
	 * second one; both callback paths clear it.
	 */
	private boolean isLoadingMore = false;
	private List<Map> mData;

	@BindView(R.id.head_title)
	TextView head_title;
	@BindView(R.id.left)
	RelativeLayout left;
	@BindView(R.id.commit_btn)
	Button commit_btn;
	@BindView(R.id.myd_text)
	TextView myd_text;
	@BindView(R.id.pjrs_text)
	TextView pjrs_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.comment_list_layout);
		ButterKnife.bind(this);
		this.init();
	}

	private void init() {
		Intent intent = this.getIntent();
		roomId = intent.getStringExtra("roomId");
		courseId = intent.getStringExtra("courseId");
		courseName = intent.getStringExtra("courseName");
		head_title.setText(this.getString(R.string.course_comment));

		mSwipeRefreshWidget = (SwipeRefreshLayout) this.findViewById(R.id.swipe_refresh_widget);
		mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light, R.color.accent);
		mSwipeRefreshWidget.setOnRefreshListener(this);

		mRecyclerView = (RecyclerView) this.findViewById(R.id.comment_recycle_view);
		mRecyclerView.setHasFixedSize(true);
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mAdapter = new CommentListAdapter(this);
		mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
				mLayoutManager.getOrientation()));
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(this.mOnScrollListener);
	}

	@OnClick(R.id.left)
	public void left() {
		this.finish();
	}

	@OnClick(R.id.commit_btn)
	public void commit_btn() {
		Intent intent = new Intent();
		intent.putExtra("roomId", roomId);
		intent.putExtra("courseId", courseId);
		intent.putExtra("courseName", courseName);
		intent.setClass(this, AddCommentActivity.class);
		this.startActivity(intent);
	}

	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
		private int lastVisibleItem;

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			/** 获取最后一个可见的ItemPosition **/
			lastVisibleItem = (mLayoutManager.findLastVisibleItemPosition());
		}

		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			// 判断是否滚动到底部
			if (newState == RecyclerView.SCROLL_STATE_IDLE
					&& (lastVisibleItem + 1) == mAdapter.getItemCount()
					&& mAdapter.isShowFooter()
					&& !isLoadingMore) {
				isLoadingMore = true;
				// 加载更多功能的代码
				pageIndex++;
				OesApi.loadCommentList(pageIndex, roomId, courseId,
						new CommentListCallback());
			}
		}
	};

	// 隐藏刷新控件
	public void hideProgress() {
		// Also hides the footer, which blocks load-more until addComment shows it again for a
		// non-empty page.
		mAdapter.isShowFooter(false);
		mSwipeRefreshWidget.setRefreshing(false);
	}

	public void addComment(Map map) {
		mAdapter.isShowFooter(true);
		if (mData == null) {
			mData = new ArrayList<Map>();

		}
		// Rows come from the response's degree list; a missing or empty list hides the footer so
		// scrolling stops requesting pages.
		List l = (List) map.get("degree");
		if (l != null && l.size() != 0) {
			// A page-1 response replaces the old rows, and a short first page disables load-more:
			// if Urls.PAZE_SIZE were 10, a first page of 4 rows hides the footer.
			if (pageIndex == 1) {
				mData.clear();
				if (l.size() < Urls.PAZE_SIZE) {
					mAdapter.isShowFooter(false);
				}
			}
			mData.addAll(l);
			mAdapter.setmData(mData);
		} else {
			mAdapter.isShowFooter(false);
		}
	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		// Starts a new generation so callbacks created before this refresh, including a pending
		// load-more, discard their responses.
		requestGeneration++;
		OesApi.loadCommentList(pageIndex, roomId, courseId,
				new CommentListCallback());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the foreground, which gives the first load after onCreate and a
		// reload after coming back from AddCommentActivity.
		onRefresh();
	}

	public class CommentListCallback extends BaseStringCallback {
		/**
		 * Captured when the callback is constructed, that is, when its request is sent.
		 */
		private final int generation = requestGeneration;

		@Override
		public void onError(Request request, Exception e) {
			super.onError(request, e);
			isLoadingMore = false;
			hideProgress();
			application
					.showShot(getString(R.string.request_error_try_again));
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			// Cleared before the generation check so a discarded stale response still lets
			// load-more run again.
			isLoadingMore = false;
			if (generation != requestGeneration) {
				return;
			}
			hideProgress();
			Map m = (Map) JSON.parse(response);
			// Without a success flag, the header texts and rows stay as they were, though the
			// spinner and footer are already hidden.
			if (StringUtils.getMapKeyVal(m, "flag").equals("success")) {
				String pjrs = "参与评价人：0";
                if (m.get("total") == null){
					pjrs = "参与评价人：0";
				}else{
					// Count and percentage are shown in red through Html.fromHtml; a missing value
					// shows 0 instead.
					pjrs = "参与评价人：" + "<font color=\"red\">"+m.get("total").toString()+"</font>";
				}
				String myd = "课程满意度：0";
                if (m.get("percent") == null){
					myd = "课程满意度：0";
				}else{
					myd = "课程满意度：" + "<font color=\"red\">"+m.get("percent").toString()+"%"+"</font>";
				}
				myd_text.setText(Html.fromHtml(myd));
				pjrs_text.setText(Html.fromHtml(pjrs));
				addComment(m);
			}
		}
	}

}
