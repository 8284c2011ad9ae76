/*
 * Research home. It lists the current user's workrooms page by page, through swipe-to-refresh and
 * load-more on scroll. Each request gets a fresh MainResearchCallback stored in mPendingCallback.
 * Only that callback's result is applied, so a refresh supersedes an earlier load-more. Page 1
 * replaces mData and later pages append to it. The adapter's footer stays shown only while full
 * pages keep arriving. Tapping a row opens ResearchAct with that room serialized to JSON.
 */
package com.zl.yx.research;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.dynamic.widget.HeClubActivity;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 研修首页：当前用户的工作坊，分页加载，点击进入工作坊
 */
public class MainResearchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "MainResearchFragment";
    private View requestNoDataLayout;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private LinearLayoutManager mLayoutManager;
    private MainResearchAdapter mAdapter;
    /**
     * All rows loaded so far, in page order; the adapter is given this same list.
     */
    private final List<Map> mData = new ArrayList<>();
    /**
     * The page currently being requested or most recently loaded; it starts at 1.
     */
    private int pageIndex = 1;
    /**
     * The callback of the one request in flight, or null when idle. It also blocks another
     * load-more while a request is pending.
     */
    private MainResearchCallback mPendingCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_research_fragment, container, false);
        setTitle(getString(R.string.tab_research));
        requestNoDataLayout = view.findViewById(R.id.request_no_data_layout);
        mSwipeRefreshWidget = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.message_recycle_view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), mLayoutManager.getOrientation()));
        mAdapter = new MainResearchAdapter(getActivity());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 滑到底部且仍显示加载更多时，请求下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()
                        && mAdapter.isShowFooter() && mPendingCallback == null) {
                    // The page is advanced before the request; onError steps it back if the
                    // request fails.
                    pageIndex += 1;
                    mPendingCallback = new MainResearchCallback();
                    OesApi.getMyWorkRoom(App.getInstance().getUserId_2(), pageIndex, mPendingCallback);
                }
            }
        });
        mAdapter.setOnItemClickListener(new MainResearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ResearchAct.class);
                // The row's position indexes mData directly; the room is passed as a JSON string
                // under the "room" key.
                intent.putExtra("room", JSON.toJSONString(mData.get(position)));
                startActivity(intent);
            }
        });
        // Starts the first page as soon as the view is built.
        onRefresh();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The fragment is shown and hidden rather than recreated, so the shared title is set again
        // when it becomes visible.
        if (!hidden) {
            setTitle(getString(R.string.tab_research));
        }
    }

    @Override
    public void onRefresh() {
        // Replacing mPendingCallback makes any load-more still in flight stale; its later response
        // is ignored.
        pageIndex = 1;
        mPendingCallback = new MainResearchCallback();
        OesApi.getMyWorkRoom(App.getInstance().getUserId_2(), pageIndex, mPendingCallback);
    }

    /**
     * 工作坊列表接口回调：第一页替换原有数据，不足一页时不再加载更多
     */
    public class MainResearchCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            // A superseded request's error is ignored, so it cannot disturb the current request's
            // page or spinner.
            if (this != mPendingCallback) {
                return;
            }
            mPendingCallback = null;
            // Rolls back the advance made for load-more; for example, a failed page 3 returns
            // pageIndex to 2, so the next scroll asks for page 3 again.
            if (pageIndex > 1) {
                pageIndex -= 1;
            }
            mSwipeRefreshWidget.setRefreshing(false);
            App.getInstance().showShot(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            if (this != mPendingCallback) {
                return;
            }
            // Cleared before parsing, so the scroll listener can start the next load after this
            // response.
            mPendingCallback = null;
            // Stops the spinner for both the refresh and the load-more paths.
            mSwipeRefreshWidget.setRefreshing(false);
            Map map = (Map) JSON.parse(response);
            if (!StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                return;
            }
            // The "room" field holds a JSON string, which is parsed and converted into a list of
            // row maps.
            List<Map> addList = HeClubActivity.getListMapFromJson((Map) JSON.parse(StringUtils.getMapKeyVal(map, "room")));
            if (pageIndex == 1) {
                mData.clear();
                // Decided from page 1 alone: an empty first page shows the no-data layout.
                Tools.showNoDataLayout(requestNoDataLayout, addList);
            }
            mData.addAll(addList);
            // A page shorter than Urls.PAZE_SIZE is taken as the last page, which hides the footer
            // and stops further load-more.
            mAdapter.isShowFooter(addList.size() == Urls.PAZE_SIZE);
            mAdapter.setmData(mData);
        }
    }

    @Override
    public String getTagString() {
        return TAG;
    }
}
