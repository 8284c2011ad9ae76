/*
 * Shows the paged comments on one user homework. The homework's JSON arrives as an intent extra,
 * and its user_homework_id is sent with every request. onRefresh() runs on swipe and on each
 * onResume(), and reloads page 1; the scroll listener requests the page held in pageIndex. Each
 * HomeworkListCallback passes a successful reply to addQuestion(), which replaces or appends rows
 * and then advances pageIndex. The adapter's footer flag decides whether more pages are requested.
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.research.course.task.adapter.HomeworkCommentListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HomeworkCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.commit_btn)
    Button commit_btn;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.left)
    RelativeLayout left;

    /**
     * Kept raw so commit_btn() can forward it unchanged to the add-comment screen.
     */
    private String userHomeworkStr;
    private String userHomeworkId;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView      mRecyclerView;
    private LinearLayoutManager     mLayoutManager;
    private HomeworkCommentListAdapter       mAdapter;

    /**
     * Next page to fetch. onRefresh() resets it, and only addQuestion() raises it, after a
     * non-empty page is stored.
     */
    private int                     pageIndex = 1;
    /**
     * Set when a load-more request starts and cleared by either callback, so at most one runs at a
     * time. Refresh requests don't set it.
     */
    private boolean                 isLoadingMore = false;
    private List<Map> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_comment_list_layout);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        userHomeworkStr = intent.getStringExtra("userHomeworkStr");
        Map userHomeworkMap = (Map) JSON.parse(userHomeworkStr);
        userHomeworkId = StringUtils.getMapKeyVal(userHomeworkMap, "user_homework_id");
        head_title.setText(R.string.homework_comment);
        commit_btn.setText(R.string.i_want_comment_homework);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light, R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.homework_comment_recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new HomeworkCommentListAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    @OnClick(R.id.left)
    public void left() {
        finish();
    }

    @OnClick(R.id.commit_btn)
    public void commit_btn() {
        //跳转到添加评论页面
        Intent intent = new Intent();
        intent.putExtra("userHomeworkStr", userHomeworkStr);
        intent.setClass(this, AddHomeworkCommentActivity.class);
        // Since onResume() reloads page 1, coming back from the add-comment screen refreshes the
        // list.
        startActivity(intent);
    }

    public void showProgress() {

    }

    public void hideProgress() {
        mSwipeRefreshWidget.setRefreshing(false);
    }

    private void showFooter(boolean isShow) {
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }

    public void showLoadFailMsg(String msg) {
        // Only a failed first page hides the footer. Later failures keep the rows and footer, so
        // scrolling can retry.
        if (pageIndex == 1) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
        App.getInstance().showShot(R.string.load_fail);
    }

    public void addQuestion(Map map) {
        // The footer is hidden below only for an empty page or for a first page shorter than
        // Urls.PAZE_SIZE. A short later page keeps it, so one more scroll request is made, and its
        // empty reply ends paging.
        showFooter(true);
        if (mData == null) {
            mData = new ArrayList<>();
        }
        List data = (List) map.get("user_homework");
        // An empty reply leaves pageIndex unchanged and, on page 1, empties the list shown.
        if (data == null || data.size() == 0) {
            if (pageIndex == 1) {
                mData.clear();
                mAdapter.setmData(mData);
            }
            showFooter(false);
            return;
        }
        // Page 1 replaces the rows so a refresh doesn't duplicate them. If PAZE_SIZE were 10, a
        // first page of 7 rows would hide the footer.
        if (pageIndex == 1) {
            mData.clear();
            if (data.size() < Urls.PAZE_SIZE) {
                showFooter(false);
            }
        }

        mData.addAll(data);
        mAdapter.setmData(mData);
        // Example: a refresh stores page 1 and pageIndex becomes 2, so the next scroll request
        // asks for page 2.
        pageIndex++;
    }

    /**
     * 滑动监听事件
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires only once scrolling stops with the last adapter position visible, the footer
            // shown and no load pending.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == mAdapter.getItemCount()
                    && mAdapter.isShowFooter()
                    && !isLoadingMore) {
                isLoadingMore = true;
                OesApi.getCourseUserHomeworkComment(pageIndex, userHomeworkId,
                        new HomeworkListCallback());
            }
        }
    };

    public class HomeworkListCallback extends BaseStringCallback {
        /**
         * Captures pageIndex when the request is built. A reply whose page no longer matches is
         * dropped after the spinner and loading flag are cleared, for example a page-2 reply that
         * arrives after onRefresh() reset pageIndex to 1.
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
            isLoadingMore = false;
            hideProgress();
            if (page != pageIndex) {
                return;
            }
            Map jsonObject = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(jsonObject, "flag");
            if (flag.equals("success")) {
                addQuestion(jsonObject);
            }
        }
    }

    /**
     * item点击事件
     */
    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            mAdapter.getItem(position);
        }
    };

    @Override
    public void onRefresh() {
        // Resetting pageIndex before the callback is built makes it capture page 1, which turns
        // any pending later-page reply stale.
        pageIndex = 1;
        showProgress();
        OesApi.getCourseUserHomeworkComment(pageIndex, userHomeworkId,
                new HomeworkListCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }
}
