/*
 * Shows the home message list. On activity creation it builds a presenter and triggers the first
 * load, and the same load runs on pull-to-refresh and when scrolling stops at the footer.
 * MainMessageCallback receives the raw response, clears the refresh spinner, parses it with
 * fastjson and, on flag "success", passes the map through requestSuccess to addMessages. There
 * MessageJsonUtils flattens it into typed item maps that replace the adapter's data, and the
 * footer stays visible only when a full page of Urls.PAZE_SIZE items came back. Tapping an item
 * opens MessageListActivity with its type and name.
 */
package com.zl.yx.message;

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

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.message.adapter.MainMessageAdapter;
import com.zl.yx.message.presenter.MainMessagePresenter;
import com.zl.yx.message.view.MainMessageView;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Description：
 * 首页资讯
 */

public class MainMessageFragment extends BaseFragment implements MainMessageView, SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "MainMessageFragment";

    // 信息列表
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRecyclerView;
    private MainMessageAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds the list last given to the adapter; each successful load replaces it rather than
     * appending to it.
     */
    private List<Map> mData;
    private MainMessagePresenter mainMessagePresenter;

    @Override
    public String getTagString() {
        return TAG;
    }

    // 重写recyclerView 滚动, 去滚动底部,加载更多数据
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // 最后一项的位置,根据该项位置，判断是否滑动底部
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded on every scroll, so the idle check below sees the last position actually
            // reached.
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                /** getItemCount()-1 去掉脚布局的位置,表示最后一项*/
                if (lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    // The footer flag works as a "more may exist" marker: addMessages hides it
                    // when fewer than a page came back, so no further request is sent.
                    if (mAdapter.isShowFooter()) {
                        mainMessagePresenter.loadMessages(new MainMessageCallback());
                    }
                }
            }
        }
    };

    // recyclerview的点击事件,打开消息列表
    private MainMessageAdapter.OnItemClickListener mOnItemClickListener = new MainMessageAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Item maps come from MessageJsonUtils, so message_type is one of fzw, yxsq, kcf or
            // ztf.
            Map map = mAdapter.getItem(position);

            Intent intent = new Intent(getActivity(), MessageListActivity.class);
            intent.putExtra("type", (String) map.get("message_type"));
            // Only kcf and ztf entries carry a room; fzw and yxsq items open the list with type
            // and name alone.
            if (map.get("message_type").equals("kcf") ||
                    map.get("message_type").equals("ztf")) {
                intent.putExtra("room_id", (String) map.get("room_id"));
            }
            intent.putExtra("name", (String) map.get("name"));
            startActivity(intent);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_message_fragment, null);
        setTitle(getString(R.string.message));
        mSwipeRefreshWidget = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark,
                R.color.primary_light, R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.message_recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MainMessageAdapter(getActivity());
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter is built here because it needs the host activity, and onRefresh uses it,
        // so these two lines must stay in this order.
        mainMessagePresenter = new MainMessagePresenter(getActivity(), this);
        onRefresh();
    }

    @Override
    public void showProgress() {
        mSwipeRefreshWidget.setRefreshing(true);
    }

    @Override
    public void addMessages(Map data) {
        // The footer is shown first so a full page leaves it visible; the checks below turn it off
        // for an empty or short page, e.g. 3 items against a larger page size hides it.
        mAdapter.isShowFooter(true);
        if (mData == null) {
            mData = new ArrayList<>();
        }
        List<Map> list = MessageJsonUtils.getAdapterList(data);
        // An empty result leaves the old mData and adapter contents in place and only hides the
        // footer.
        if (list == null || list.size() == 0) {
            mAdapter.isShowFooter(false);
        } else {
            mData.clear();
            if (list.size() < Urls.PAZE_SIZE) {
                // 如果消息总数 小于加载总数个数,隐藏footer
                mAdapter.isShowFooter(false);
            }
            mData = list;
            mAdapter.setmData(mData);
        }
    }

    @Override
    public void hideProgress() {
        // This runs before addMessages in the response path, and addMessages turns the footer back
        // on for a full page.
        mAdapter.isShowFooter(false);
        mSwipeRefreshWidget.setRefreshing(false);
    }

    @Override
    public void requestSuccess(Map data) {
        addMessages(data);
    }


    @Override
    public void onRefresh() {
        mainMessagePresenter.loadMessages(new MainMessageCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public class MainMessageCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            hideProgress();
            App.getInstance().showShot(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            hideProgress();
            // The body is parsed as a generic fastjson map; any flag other than "success" ends
            // with the spinner cleared and the list unchanged.
            Map hashMap = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(hashMap, "flag");
            hideProgress();
            if (flag.equals("success")) {
                requestSuccess(hashMap);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause must use the same TAG so the page time pairs
        // up.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
