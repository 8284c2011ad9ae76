/*
 * Lists the homework published in a room for a course, with both ids taken from intent extras and
 * sent with every request. A clicked homework opens its user submissions in
 * UserHomeworkListActivity. onRefresh(), also run on each onResume(), loads page 1. The scroll
 * listener advances pageIndex before asking for the next page, and HomeworkListCallback steps it
 * back when that request fails. addQuestion() replaces or appends rows without touching pageIndex,
 * and the adapter's footer flag decides whether more pages are requested.
 */
package com.zl.yx.research.course.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.zl.yx.research.course.task.adapter.HomeworkListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HomeworkListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.left)
    RelativeLayout left;

    //房间id
    private String roomId;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView      mRecyclerView;
    private LinearLayoutManager     mLayoutManager;
    private HomeworkListAdapter       mAdapter;

    private int                     pageIndex = 1;
    /**
     * Set when a load-more request starts and cleared by either callback, so at most one runs at a
     * time.
     */
    private boolean                 isLoadingMore = false;
    private List<Map> mData;
    private String courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_list_layout);
        // Binding must follow setContentView() so the views exist, and must precede init(), which
        // writes to head_title.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        roomId = intent.getStringExtra("roomId");
        courseId = intent.getStringExtra("courseId");
        head_title.setText(getString(R.string.published_course_title));
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light, R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.homework_recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new HomeworkListAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    @OnClick(R.id.left)
    public void left() {
        finish();
    }


    public void showProgress() {

    }

    public void hideProgress() {
        mSwipeRefreshWidget.setRefreshing(false);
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
        // The footer is shown first and hidden only for an empty page or a first page shorter than
        // Urls.PAZE_SIZE, which ends load-more.
        mAdapter.isShowFooter(true);
        if (mData == null) {
            mData = new ArrayList<>();
        }
        List data = (List) map.get("room_homework");
        // A missing or empty room_homework list ends paging by hiding the footer. Rows already
        // shown stay, except on a first page, which clears them.
        if (data == null || data.size() == 0) {
            mAdapter.isShowFooter(false);
            if (pageIndex == 1) {
                mData.clear();
                mAdapter.setmData(mData);
            }
            return;
        }
        // Page 1 replaces the rows so a refresh doesn't duplicate them. If PAZE_SIZE were 10, a
        // first page of 6 rows would hide the footer and one of 10 would keep it.
        if (pageIndex == 1) {
            mData.clear();
            if (data.size() < Urls.PAZE_SIZE) {
                mAdapter.isShowFooter(false);
            }
        }

        mData.addAll(data);
        mAdapter.setmData(mData);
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
                // pageIndex is raised before the callback is built, so the callback captures the
                // new page. Starting from 1, this requests page 2, and the callback holds 2.
                OesApi.loadHomeworkList(++pageIndex, roomId, courseId, new HomeworkListCallback());
            }
        }
    };

    public class HomeworkListCallback extends BaseStringCallback {
        /**
         * A reply is applied only while its page still equals pageIndex. Example: if a page-2
         * request fails, pageIndex drops back to 1, so the next scroll asks for page 2 again. If
         * onRefresh() reset pageIndex to 1 in the meantime, the page-2 reply is ignored and
         * nothing is decremented.
         */
        private final int page = pageIndex;

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            isLoadingMore = false;
            if (page != pageIndex) {
                return;
            }
            hideProgress();
            showLoadFailMsg(getString(R.string.request_error_try_again));
            // Page 1 is never decremented, so pageIndex stays at 1 or more.
            if (page > 1) {
                pageIndex--;
            }
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            isLoadingMore = false;
            if (page != pageIndex) {
                return;
            }
            hideProgress();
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
    private HomeworkListAdapter.OnItemClickListener mOnItemClickListener = new HomeworkListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The clicked row is turned back into JSON so the next screen receives it as a string
            // extra along with courseId.
            String roomHomeworkStr = JSON.toJSONString(mAdapter.getItem(position));
            //转到发布的作业列表界面
            Intent intent = new Intent(HomeworkListActivity.this, UserHomeworkListActivity.class);
            intent.putExtra("homeworkStr", roomHomeworkStr);
            intent.putExtra("courseId", courseId);
            startActivity(intent);
        }
    };

    @Override
    public void onRefresh() {
        // Resetting pageIndex before the callback is built makes it capture page 1, which turns
        // any pending later-page reply stale.
        pageIndex = 1;
        showProgress();
        OesApi.loadHomeworkList(pageIndex, roomId, courseId, new HomeworkListCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }
}
