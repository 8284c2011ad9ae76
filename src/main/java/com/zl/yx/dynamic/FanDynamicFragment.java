/*
 * Shows a paged, pull-to-refresh list of fan events and lets the user delete one with a long
 * press. onRefresh and the scroll listener both request a page through OesApi.getEvt. Each
 * FanCallback remembers which page it asked for, so only a reply for the current pageIndex reaches
 * addMessage, which fills mData and the adapter. pageIndex, isLoadingMore and mData are shared by
 * the listener, the callbacks and the refresh path, and hideProgress clears the loading state
 * after every reply. A delete that succeeds reloads the list from page one.
 */
package com.zl.yx.dynamic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.CustomLoadFragment;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.dynamic.adapter.FanAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FanDynamicFragment extends CustomLoadFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "FriendChatFragment";
    @BindView(R.id.fan_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.request_no_data_layout)
    LinearLayout requestNoDataLayout;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    private View mFragmentView;
    private FanAdapter mAdapter;
    /**
     * Rows shown by the adapter. It is null until the first reply arrives, which is why the
     * long-press handler checks it, and it is cleared each time page 1 arrives.
     */
    private List<Map> mData;
    /**
     * Page last asked for, starting at 1. It is raised before a load-more request and lowered
     * again when that later page fails.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more request is in flight, so one stop at the footer starts only one
     * request. hideProgress resets it after each reply or error.
     */
    private boolean isLoadingMore;
    /**
     * A page shorter than this is taken as the last one and hides the footer, which stops further
     * load-more requests.
     */
    private final int PAGE_SIZE = 10;
    private LinearLayoutManager mLayoutManager;

    private boolean isPrepared;//标志位，标志已经初始化完成。

    private RecyclerView.OnScrollListener mOnScrollListerner = new RecyclerView.OnScrollListener() {
        // Refreshed on every scroll from the layout manager and read once scrolling stops.
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 说明：newState ==RecyclerView.SCROLL_STATE_IDLE)  表示RecyclerView 已经停止滑动了。
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem == (mAdapter.getItemCount() - 1) && mAdapter.isShowFooter() && !isLoadingMore) {
                // Reached only when scrolling has stopped with the adapter's last position in
                // view, the footer flag on and no load in flight.
                isLoadingMore = true;
                // pageIndex is raised before the callback is built, so the callback's requestPage
                // records the new page.
                pageIndex+=1;
                OesApi.getEvt(pageIndex, new FanCallback());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mLayoutManager != null) {
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

            if (mSwipeRefreshWidget != null) {
                // Top of the first attached child. It is 0 for a missing or empty list, so
                // pull-to-refresh stays usable when nothing is shown.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Pull-to-refresh is enabled only when that child's top is not above the list's
                // top edge, so a downward drag in the middle of the list scrolls instead of
                // refreshing.
                mSwipeRefreshWidget.setEnabled(topRowVerticalPosition >= 0);
            }
        }
    };
    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
        }
    };
    private BaseRecyclerViewAdapter.OnItemLongClickListener mOnItemLongClickListener=new BaseRecyclerViewAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {

            // No reply has arrived yet, so there is no row to delete.
            if(mData==null){
                return;
            }
            Map map=mData.get(position);
            // Read before the dialog is shown and captured by the confirm button's handler.
            final String user_event_id= StringUtils.getMapKeyVal(map,"user_event_id");

            AlertDialog.Builder builder= new AlertDialog.Builder(getActivity(),R.style.dialogStyle);
            builder.setTitle("删除粉丝动态");
            // The dialog can be closed only through its two buttons.
            builder.setCancelable(false);
            builder.setMessage(Html.fromHtml("确定要删除粉丝动态吗?<br>删除后数据无法恢复"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // DeleteEvtCallback acts only on a success reply, which triggers a
                            // reload from page 1.
                            OesApi.deleteEvt(user_event_id,new DeleteEvtCallback());

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    };



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        /*防止重叠，不重复加载，需要加上，否则会因为返回后又重新创建Fragment而重新加载Fragment 中的View */
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.frag_fan_dynamic, null);
            // Must follow inflation, because every bound field used below is filled by this call.
            ButterKnife.bind(this, mFragmentView);

            mSwipeRefreshWidget.setColorSchemeResources(
                    R.color.primary,
                    R.color.primary_dark,
                    R.color.primary_light,
                    R.color.accent);
            mSwipeRefreshWidget.setOnRefreshListener(this);


            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new FanAdapter(getActivity());
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(
                    getActivity(), mLayoutManager.getOrientation()));
            mRecyclerView.setAdapter(mAdapter);
            // Added only on the first creation; adding it again would start duplicate load-more
            // requests for one scroll.
            mRecyclerView.addOnScrollListener(mOnScrollListerner);

            // lazyLoad checks this flag, so no data is requested before the views and adapter
            // exist.
            isPrepared = true;
        }

        return mFragmentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FanDynamicFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FanDynamicFragment");
    }


    /**
     * Both callbacks call this first, so any reply, stale or not, ends the loading state.
     */
    private void hideProgress() {
        isLoadingMore = false;
        if (mSwipeRefreshWidget != null) {
            mSwipeRefreshWidget.setRefreshing(false);
        }
    }

    /**
     * Sets the adapter's footer flag and redraws the whole list.
     */
    private void showFooter(boolean show) {
        mAdapter.isShowFooter(show);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * The footer is hidden only for page 1, where nothing has loaded. After a later-page failure
     * it stays, so the user can scroll to it again.
     */
    public void showLoadFailMsg(String message) {
        if (pageIndex == 1) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
        showMessage(message);
    }

    public void showMessage(String message) {
        App.getInstance().showShot(message);
    }

    /**
     * The footer is shown first and hidden again below for a short page. A null list therefore
     * leaves the footer on and the data unchanged.
     */
    private void addMessage(List<Map> list) {
        showFooter(true);
        if(mData==null){
            mData = new ArrayList<>();
        }
        if (list==null){
            return;
        }
        // Page 1 replaces the whole list, and the no-data layout is updated from this page alone.
        if(pageIndex == 1){
            mData.clear();
            Tools.showNoDataLayout(requestNoDataLayout,list);
        }
        // For example, 7 items hide the footer and end paging. Exactly 10 keep it, so the next
        // page is asked for even if it turns out empty.
        if (list.size() < PAGE_SIZE) {
            showFooter(false);
        }
        mData.addAll(list);
        // The adapter receives the same growing list after every page.
        mAdapter.setmData(mData);

    }


    @Override
    public void onRefresh() {
        // Resetting to 1 also makes any in-flight later-page reply stale, because its requestPage
        // no longer matches.
        pageIndex = 1;
        OesApi.getEvt(pageIndex, new FanCallback());
    }

    @Override
    protected void lazyLoad() {
        // isVisible is kept by the parent fragment class. Together the two checks stop a load
        // before the views exist or while the page is not visible.
        if (!isPrepared || !isVisible) {
            return;
        }

        //填充各控件的数据
        onRefresh();
    }
    @Override
    public String getTagString() {
        return TAG;
    }

    private class FanCallback extends BaseStringCallback {
        /**
         * Set when the callback is created, right after pageIndex is updated, and compared with
         * pageIndex on reply.
         */
        private final int requestPage = pageIndex;


        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // Stops the refresh spinner for both first-page and later-page failures. A failed
            // later page is asked for again by the next scroll.
            hideProgress();
            // A stale reply, or one that arrives after the fragment is detached, leaves pageIndex
            // alone. getString below needs an attached fragment.
            if (requestPage != pageIndex || !isAdded()) {
                return;
            }
            showLoadFailMsg(getString(R.string.request_error_try_again));
            // Example: page 3 fails, pageIndex returns to 2, and the next scroll asks for 3 again.
            if (requestPage > 1) pageIndex--;
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            hideProgress();
            // Drops stale replies, for example a page 2 that arrives after a pull-to-refresh has
            // reset pageIndex to 1.
            if (requestPage != pageIndex) {
                return;
            }
            Map resultObj=(Map)JSON.parse(response);
            // A reply whose flag is not success changes nothing beyond the loading state already
            // cleared.
            if(StringUtils.getMapKeyVal(resultObj, "flag").equals("success")){
                // The evtPage value is itself JSON text, so it is parsed again before its list
                // entry is taken.
                List<Map> page=getAdapterList((Map)JSON.parse(StringUtils.getMapKeyVal(resultObj, "evtPage")),"list");
                addMessage(page);
            }
        }
    }


    /**
     * Handles the reply to a delete started from the long-press dialog.
     */
    private class DeleteEvtCallback extends BaseStringCallback{


        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map resultObj=(Map)JSON.parse(response);
            if(StringUtils.getMapKeyVal(resultObj, "flag").equals("success")){
                App.getInstance().showShot("删除成功");
                // Reloads from page 1, so the deleted row disappears and paging starts over.
                onRefresh();

            }
        }


    }

}
