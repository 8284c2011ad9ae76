/*
 * Lists private-message conversations page by page from OesApi.getMyUnRead. It supports
 * pull-to-refresh, loading more on scroll, tapping a row to open a chat and long-pressing a row to
 * delete it. Loading is lazy: lazyLoad refreshes only once the views are prepared and the fragment
 * is visible. A child_message_count_update broadcast with index "1" also triggers a refresh. Each
 * UnReadCallback remembers the page it asked for, so stale or failed replies adjust pageIndex and
 * isLoadingMore correctly. The root view is cached, so view setup runs once even when onCreateView
 * runs again.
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
import android.text.TextUtils;
import android.util.Log;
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
import com.zl.yx.dynamic.adapter.PrivateMessageAdapter;
import com.zl.yx.dynamic.widget.DiscussNowActivity;
import com.zl.yx.util.App;
import com.zl.yx.util.BroadcastManager;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PrivateMessageFragment extends CustomLoadFragment implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "FriendChatFragment";
    @BindView(R.id.swipe_refresh_widget) SwipeRefreshLayout mSwipeRefreshWidget;
    @BindView(R.id.private_message_recycle_view) RecyclerView mRecyclerView;
    @BindView(R.id.request_no_data_layout) LinearLayout requestNoDataLayout;

    /**
     * Set once the views and adapter exist. lazyLoad does nothing before that.
     */
    private boolean isPrepared;
    private LinearLayoutManager mLayoutManager;
    private int pageIndex = 1;
    private boolean isLoadingMore;
    /**
     * A reply with fewer rows than this is treated as the last page.
     */
    private final int PAGE_SIZE = 10;
    private List<Map> mData;
    private PrivateMessageAdapter mAdapter;
    private View mFragmentView;
    /**
     * Refreshes only when the update's index extra is "1". Other indexes are ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String index = intent.getStringExtra("index");
            if(action.equals("child_message_count_update") && "1".equals(index)){
                onRefresh();
            }
        }
    };

    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if(mData == null) return;
            Log.d(TAG, "onItemClick: " + String.valueOf(mData));
            Map map = mData.get(position);
            String user_id2 = StringUtils.getMapKeyVal(map, "contact_id");
            // Picks which name column to show. If contact_id equals from_user_id it uses
            // user_name, otherwise user_name2. For example, contact 7 sent by user 7 gives
            // user_name.
            String user_name = StringUtils.getMapKeyVal(map, user_id2.equals(StringUtils.getMapKeyVal(map, "from_user_id")) ? "user_name" : "user_name2");
            String unread_num = StringUtils.getMapKeyVal(map, "unread_num");
            // An empty contact id shows a network-error toast and opens no chat.
            if(TextUtils.isEmpty(user_id2)){
                App.getInstance().showShot(getString(R.string.servicer_net_error));
                return;
            }
            Intent intent = new Intent(getActivity(), DiscussNowActivity.class);
            intent.putExtra("from", "private_message");
            intent.putExtra("to_user_id",user_id2);
            intent.putExtra("user_name",user_name);
            intent.putExtra("unread_num",unread_num);
            startActivity(intent);
        }
    };

    private BaseRecyclerViewAdapter.OnItemLongClickListener mOnItemLongClickListener = new BaseRecyclerViewAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            if(mData == null) return;
            // Values are copied into finals so the dialog's button listener can use them after
            // this method returns.
            final Map map = mData.get(position);
            final String user_id2 = StringUtils.getMapKeyVal(map, "contact_id");
            final String unread_num = StringUtils.getMapKeyVal(map, "unread_num");

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialogStyle);
            builder.setTitle("删除私信记录");
            builder.setCancelable(false);
            builder.setMessage(Html.fromHtml("确定要删除私信记录吗?<br>删除后数据无法恢复"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Deletes by contact id. unread_num is passed on so the callback can
                            // decide whether other screens need a count update.
                            OesApi.deleteMyUnRead(user_id2, new DeleteMyUnReadCallback(unread_num));
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    };

    private RecyclerView.OnScrollListener mOnScrollListerner = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == mAdapter.getItemCount() - 1 && mAdapter.isShowFooter() && !isLoadingMore){
                // 加载更多
                isLoadingMore = true;
                // The pre-increment runs before the UnReadCallback is constructed, so the
                // callback's page field captures the new page number.
                OesApi.getMyUnRead(++pageIndex, new UnReadCallback());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(mLayoutManager != null){
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
            // Pull-to-refresh is enabled only when the first visible child's top is at or below
            // the list top (getTop() >= 0), or when the list has no children. This keeps the swipe
            // gesture from firing mid-list.
            if(null != mSwipeRefreshWidget)
                mSwipeRefreshWidget.setEnabled(recyclerView == null || recyclerView.getChildCount() == 0 ? true : recyclerView.getChildAt(0).getTop() >=0);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The root view is kept across onCreateView calls. Binding and adapter setup happen once.
        if(mFragmentView == null) {
            View root = inflater.inflate(R.layout.frag_private_message, null);
            mFragmentView = root;
            ButterKnife.bind(this, root);

            mSwipeRefreshWidget.setColorSchemeResources(
                    R.color.primary,
                    R.color.primary_dark,
                    R.color.primary_light,
                    R.color.accent
            );
            mSwipeRefreshWidget.setOnRefreshListener(this);

            mRecyclerView.setHasFixedSize(true);
            mLayoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mLayoutManager);
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mAdapter = new PrivateMessageAdapter(getActivity());
            mAdapter.setOnItemClickListener(mOnItemClickListener);
            mAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
            RecyclerView.ItemDecoration line = new DividerItemDecoration(getActivity(), mLayoutManager.getOrientation());
            mRecyclerView.addItemDecoration(line);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnScrollListener(mOnScrollListerner);

            // Marks setup done so lazyLoad may fetch.
            this.isPrepared = true;
        }
        // Registered with each view and unregistered in onDestroyView.
        registerMsgCountBrodcastReciver();
        return mFragmentView;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration made in onCreateView, so each view lifetime holds exactly
        // one registration.
        BroadcastManager.unregister(getActivity(), broadcastReceiver);
        super.onDestroyView();
    }

    private void registerMsgCountBrodcastReciver() {
        BroadcastManager.register(getActivity(), broadcastReceiver, "child_message_count_update");
    }



    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here is paired with onPageEnd in onPause under the same
        // page name.
        MobclickAgent.onPageStart("PrivateMessageFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PrivateMessageFragment");
    }

    private void hideProgress() {
        if(mSwipeRefreshWidget != null)
            mSwipeRefreshWidget.setRefreshing(false);
    }

    private void showFooter(boolean show) {
        mAdapter.isShowFooter(show);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * The footer is hidden only when the first page fails. A failed later page keeps its footer so
     * the user can scroll to retry.
     */
    public void showLoadFailMsg(String msg) {
        if(pageIndex == 1){
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
        showMessage(msg);
    }

    public void showMessage(String msg) {
        App.getInstance().showShot(msg);
    }

    private class UnReadCallback extends BaseStringCallback {
        /**
         * Captured when the callback is constructed, so replies can be compared against the
         * current pageIndex.
         */
        private final int page = pageIndex;
        @Override
        public void onError(Request request, Exception e) {
            hideProgress();
            if(isAdded()) showLoadFailMsg(getString(R.string.request_error_try_again));
            // Rolls back only if no newer request has changed pageIndex. For example, if page 3
            // fails while pageIndex is still 3, it drops to 2. If a refresh has since reset it to
            // 1, it is left alone.
            if(page > 1 && page == pageIndex) pageIndex--;
            if(page > 1) isLoadingMore = false;
        }

        @Override
        public void onResponse(String response) {
            // Released before the early return below, so a discarded load-more reply does not
            // block later loads.
            if(page > 1) isLoadingMore = false;
            super.onResponse(response);
            // Parsed as (page > 1 && pageIndex == 1) || !isAdded(). A load-more reply that arrives
            // after a refresh has reset to page 1 is dropped, and so is any reply once the
            // fragment is detached.
            if(page > 1 && pageIndex == 1 || !isAdded()) return;

            hideProgress();
            Map resultMap = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(resultMap, "flag");
            if(flag.equals("success")){
                // msgPage holds JSON text that is parsed a second time, and its list entry becomes
                // the rows.
                List<Map> list = getAdapterList((Map)JSON.parse(StringUtils.getMapKeyVal(resultMap, "msgPage")), "list");
                addMessage(list);
                // Sent after each successful load so listeners of message_count_update can update
                // their counts.
                BroadcastManager.sendBroadcast(getActivity(), "message_count_update", "from", "private_message");
            }
        }
    }

    private void addMessage(List<Map> list) {
        // The footer is shown first. Unlike NewsFragment, mData is created before the null check.
        showFooter(true);
        if(mData == null){
            mData = new ArrayList<>();
        }
        if(list == null) return;

        // Page 1 replaces the rows and decides whether the no-data layout shows.
        if(pageIndex == 1){
            mData.clear();
            Tools.showNoDataLayout(requestNoDataLayout,list);
        }
        // A short page hides the footer, which stops the scroll listener from requesting more.
        if(list.size() < PAGE_SIZE){
            showFooter(false);
        }

        mData.addAll(list);
        mAdapter.setmData(mData);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        OesApi.getMyUnRead(pageIndex, new UnReadCallback());
    }

    @Override
    protected void lazyLoad() {
        // Both the setup flag and the visibility flag must be true, so a fetch happens only for a
        // built and visible fragment.
        if(!isPrepared || !isVisible){
            return;
        }
        onRefresh();
    }

    @Override
    public String getTagString() {
        return TAG;
    }
    private class DeleteMyUnReadCallback extends BaseStringCallback {
        private String unread_num;
        public DeleteMyUnReadCallback(String unread_num){
            this.unread_num = unread_num;
        }
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            if(flag.equals("success")){
                App.getInstance().showShot("删除成功");
                // Reloads from page 1 so the deleted conversation disappears from the list.
                onRefresh();
                // The count update is broadcast only when the deleted conversation had unread
                // messages. An empty value or "0" skips it.
                if(!TextUtils.isEmpty(unread_num) && !unread_num.equals("0")){
                    BroadcastManager.sendBroadcast(getActivity(), "message_count_update", "from", "private_message");
                }
            }
        }
    }

}
