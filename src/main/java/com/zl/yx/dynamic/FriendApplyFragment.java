/*
 * Shows a paged, pull-to-refresh list of friend applications and keeps it in step with broadcasts.
 * onRefresh and the scroll listener call OesApi.getFrdApply, and each FrdApplyCallback remembers
 * its page so that only a reply for the current pageIndex reaches addMessage. A successful load
 * broadcasts message_count_update, and a child_message_count_update broadcast whose index is 2
 * triggers a reload. A long press deletes one application after confirmation, then reloads from
 * page one and may broadcast a count update.
 */
package com.zl.yx.dynamic;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.zl.yx.dynamic.adapter.FriendApplyAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.BroadcastManager;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FriendApplyFragment extends CustomLoadFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "FriendChatFragment";
    @BindView(R.id.friend_apply_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @BindView(R.id.request_no_data_layout)
    LinearLayout requestNoDataLayout;
    private View mFragmentView;
    private FriendApplyAdapter mAdapter;
    /**
     * Null until the first reply arrives and cleared when page 1 arrives; the long-press handler
     * relies on that null check.
     */
    private List<Map> mData;
    /**
     * Page last asked for. It is raised before a load-more request and lowered when that later
     * page fails.
     */
    private int pageIndex = 1;
    /**
     * Guards against starting a second load-more request while one is in flight. hideProgress
     * clears it.
     */
    private boolean isLoadingMore;
    /**
     * A reply with fewer rows than this is treated as the last page and hides the footer.
     */
    private final int PAGE_SIZE = 10;
    private LinearLayoutManager mLayoutManager;

    private boolean isPrepared;//标志位，标志已经初始化完成。
    private BroadcastReceiver broadcastReceiver=new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action=intent.getAction();
            String source=intent.getStringExtra("index");

            // Only this action with index "2" reloads from page 1. A missing extra is null, so the
            // update is ignored.
            if(action.equals("child_message_count_update") && "2".equals(source)){
                onRefresh();

            }
        }
    };

    private RecyclerView.OnScrollListener mOnScrollListerner = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 说明：newState ==RecyclerView.SCROLL_STATE_IDLE)  表示RecyclerView 已经停止滑动了。
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem == (mAdapter.getItemCount() - 1) && mAdapter.isShowFooter() && !isLoadingMore) {
                // Runs only when scrolling has stopped on the adapter's last position with the
                // footer flag on and no load in flight.
                isLoadingMore = true;
                // Raised before the callback is constructed, so the callback's requestPage records
                // this new page.
                pageIndex+=1;
                OesApi.getFrdApply(pageIndex, new FrdApplyCallback());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (mLayoutManager != null) {
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }

            if (mSwipeRefreshWidget != null) {
                // Top of the first attached child, or 0 when there is none, so an empty list can
                // still be pulled to refresh.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0) ?
                                0 : recyclerView.getChildAt(0).getTop();
                // Refresh is allowed only while that child's top is not above the list's top edge.
                mSwipeRefreshWidget.setEnabled(topRowVerticalPosition >= 0);
            }
        }
    };

    private BaseRecyclerViewAdapter.OnItemLongClickListener mOnItemLongClickListener=new BaseRecyclerViewAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {

            // Nothing has loaded yet, so there is no row to delete.
            if(mData==null){
                return;
            }
            Map map=mData.get(position);
            // Passed to ClearFrdCallback, which uses it to decide whether to send a count update
            // after deletion.
            String apply_state=StringUtils.getMapKeyVal(map, "apply_state");
            final String friend_apply_id= StringUtils.getMapKeyVal(map,"friend_apply_id");

            AlertDialog.Builder builder= new AlertDialog.Builder(getActivity(),R.style.dialogStyle);
            builder.setTitle("删除申请记录");
            builder.setCancelable(false);
            builder.setMessage(Html.fromHtml("确定要删除申请记录吗?<br>删除后数据无法恢复"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The state and id are read at long-press time, not when the button is
                            // tapped.
                            OesApi.clearFrdApply(friend_apply_id,new ClearFrdCallback(apply_state));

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
            mFragmentView = inflater.inflate(R.layout.frag_friend_apply, null);
            // Fills the bound fields, so it must precede every use of them below.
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
            mAdapter = new FriendApplyAdapter(getActivity());
            mAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
            mRecyclerView.addItemDecoration(new DividerItemDecoration(
                    getActivity(), mLayoutManager.getOrientation()));
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(mOnScrollListerner);

            // Lets lazyLoad request data now that the views and adapter exist.
            isPrepared = true;

        }
        // Registered with each view and unregistered in onDestroyView, so a destroyed fragment
        // gets no broadcasts.
        registerMsgCountBrodcastReciver();

        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the parent tears down the view, matching the registration made in
        // onCreateView.
        BroadcastManager.unregister(getActivity(), broadcastReceiver);
        super.onDestroyView();
    }


    /**
     * Listens only for child_message_count_update; onReceive filters further by the index extra.
     */
    private void registerMsgCountBrodcastReciver() {

        BroadcastManager.register(getActivity(), broadcastReceiver, "child_message_count_update");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FriendApplyFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FriendApplyFragment");
    }


    /**
     * Both callbacks call this before any stale check, so the spinner and loading flag are cleared
     * for every reply.
     */
    private void hideProgress() {
        isLoadingMore = false;
        if (mSwipeRefreshWidget != null) {
            mSwipeRefreshWidget.setRefreshing(false);
        }
    }

    private void showFooter(boolean show) {
        mAdapter.isShowFooter(show);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Hides the footer only when page 1 failed. After a later failure it stays, so scrolling can
     * retry.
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
     * The footer is turned on first, so a null list returns with the footer shown and the rows
     * unchanged.
     */
    private void addMessage(List<Map> list) {
        showFooter(true);

        if(mData==null){
            mData = new ArrayList<>();
        }

        if (list==null){
            return;
        }
        // Page 1 replaces the rows, and the no-data layout reflects only this page.
        if(pageIndex == 1){
            mData.clear();
            Tools.showNoDataLayout(requestNoDataLayout,list);
        }

        // Example: 4 rows end paging by hiding the footer, while 10 rows leave it on for another
        // request.
        if (list.size() < PAGE_SIZE) {
            showFooter(false);
        }


        mData.addAll(list);

        mAdapter.setmData(mData);

    }


    @Override
    public void onRefresh() {
        // Also turns any in-flight later-page reply stale, since its requestPage no longer equals
        // pageIndex.
        pageIndex = 1;
        OesApi.getFrdApply(pageIndex, new FrdApplyCallback());
    }

    @Override
    protected void lazyLoad() {
        // Both conditions must hold: views built (isPrepared) and the page visible (isVisible,
        // from the parent class).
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

    private class FrdApplyCallback extends BaseStringCallback {
        /**
         * Fixed when the callback is built and compared with pageIndex on reply to drop outdated
         * results.
         */
        private final int requestPage = pageIndex;


        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // The spinner stops on every failure, first page or later. A failed later page is
            // asked for again by the next scroll.
            hideProgress();
            // Stale or detached replies return early and leave pageIndex untouched. getString
            // needs an attached fragment.
            if (requestPage != pageIndex || !isAdded()) {
                return;
            }
            showLoadFailMsg(getString(R.string.request_error_try_again));
            // Example: page 2 fails, pageIndex drops back to 1, and the next scroll asks for 2
            // again.
            if (requestPage > 1) pageIndex--;
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            hideProgress();
            // Also skipped once the fragment is detached, because the broadcast below uses
            // getActivity().
            if (requestPage != pageIndex || !isAdded()) {
                return;
            }
            Map resultObj=(Map)JSON.parse(response);
            // Only a success reply loads rows and sends the broadcast. Any other reply changes
            // nothing beyond the cleared loading state.
            if(StringUtils.getMapKeyVal(resultObj, "flag").equals("success")){
                // The frdApplyPage value is itself JSON text, parsed a second time before its list
                // entry is read.
                List<Map> page=getAdapterList((Map)JSON.parse(StringUtils.getMapKeyVal(resultObj, "frdApplyPage")),"list");
                addMessage(page);

                //消除未读信息状态
                BroadcastManager.sendBroadcast(
                        getActivity(),
                        "message_count_update",
                        "from", "friend_apply");
            }
        }
    }
    /**
     * Handles a delete reply. state holds the deleted record's apply_state, read when the row was
     * long-pressed.
     */
    private class ClearFrdCallback extends BaseStringCallback{

        private String state;

        public  ClearFrdCallback(String state){
            this.state=state;
        }
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map resultObj=(Map)JSON.parse(response);
            if(StringUtils.getMapKeyVal(resultObj, "flag").equals("success")){
                App.getInstance().showShot("删除成功");
                // Reloads from page 1, so the removed record disappears and paging restarts.
                onRefresh();

                // The count update is broadcast only when the deleted record's state was 00B.
                // Other states just reload.
                if(state.equals("00B")){
                     BroadcastManager.sendBroadcast(
                            getActivity(),
                             "message_count_update",
                            "from","friend_apply");
                }
            }
        }


    }

}
