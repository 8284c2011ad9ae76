/*
 * Shows a paged list of messages for one room and type, loaded through MessageListPresenter, which
 * calls back into this view through showProgress, addMessages, hideProgress or showLoadFailMsg.
 * onCreate reads the type, room_id and name extras, wires up the swipe refresh and the
 * RecyclerView, then loads page 1. Pull-to-refresh loads page 1 again, and the scroll listener
 * asks for pageIndex once the footer row is scrolled into view. pageIndex, loadingMore and the
 * adapter's footer flag are shared by these paths, and mData is the same list object the adapter
 * displays. Tapping a row marks it read if it is unread and opens HtmlActivity with the row as
 * JSON.
 */
package com.zl.yx.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.common.view.HtmlActivity;
import com.zl.yx.message.adapter.MessageListAdapter;
import com.zl.yx.message.presenter.MessageListPresenter;
import com.zl.yx.message.view.MessageListView;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 消息列表
 */
public class MessageListActivity extends BaseActivity implements MessageListView, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "MessageListActivity";

    /**
     * 消息
     */
    private List<Map> mData;
    /**
     * Next page to request: onResumeFresh resets it to 1, and addMessages advances it only when a
     * non-empty page arrives.
     */
    private int pageIndex = 1;
    /**
     * True while a next-page request from the scroll listener has not yet answered.
     */
    private boolean loadingMore = false;
    private String type = "";
    /**
     * 视图
     */
    @BindView(R.id.head_title)
    TextView sub_topbar_title;

    /**
     * 消息列表
     */
    private SwipeRefreshLayout mSwipeRefreshWidget;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private MessageListAdapter mAdapter;
    private String room_id;
    private String title;
    /**
     * presenter
     */
    private MessageListPresenter messageListPresenter;


    @OnClick(R.id.left)
    void returnToMain() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list);
        ButterKnife.bind(this);
        // getStringExtra gives null for an absent extra; type and room_id are passed as read here
        // to every loadMessages call.
        type = getIntent().getStringExtra("type");
        room_id = getIntent().getStringExtra("room_id");
        title = getIntent().getStringExtra("name");
        sub_topbar_title.setText(title);
        if (messageListPresenter ==null) {
            messageListPresenter = new MessageListPresenter(this);
        }
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light,
                R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.message_recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MessageListAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // The adapter and both listeners must exist before this call, because onResumeFresh uses
        // the adapter's footer and the presenter answers into addMessages.
        onResumeFresh();
    }


    /**
     * Copies only isView, content and notice_id from a row and adds this screen's title as
     * head_title; HtmlActivity receives this map as JSON, so no other row fields reach it.
     */
    private Map getMap(Map map) {
        Map tmap = new HashMap() {
            {
            }
        };
        tmap.put("head_title",title);
        tmap.put("isView",StringUtils.getMapKeyVal(map,"isView"));
        tmap.put("content",StringUtils.getMapKeyVal(map,"content"));
        tmap.put("notice_id",StringUtils.getMapKeyVal(map,"notice_id"));
        return tmap;
    }

    @Override
    public void showProgress() {
        mSwipeRefreshWidget.setRefreshing(true);
    }

    @Override
    public void addMessages(List<Map> list) {
        //显示加载更多
        mAdapter.isShowFooter(true);

        //设置首页
        if (mData == null || pageIndex == 1) {
            mData = new ArrayList<Map>();
            mAdapter.setmData(mData);
        }

        // A page of fewer than 15 rows is treated as the last one, and the footer is hidden so the
        // scroll listener stops asking for more; for example, 15 rows keep the footer (16 adapter
        // items) and 7 rows hide it.
        if (list == null || list.size() == 0 || list.size() < 15) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
        // An empty page stops here without advancing pageIndex.
        if (list == null || list.size() == 0) {
            return;
        }
        // Example: page 1 returns 15 rows, so mData holds 15 and pageIndex becomes 2 for the next
        // scroll load; setmData is called again only to notify the adapter.
        mData.addAll(list);
        mAdapter.setmData(mData);
        pageIndex++;
    }

    @Override
    public void hideProgress() {
        // Clearing loadingMore here is what lets the scroll listener request another page.
        loadingMore = false;
        mSwipeRefreshWidget.setRefreshing(false);
    }

    @Override
    public void showLoadFailMsg() {
        // Only a failed first page hides the footer; after a failed later page the footer stays,
        // so scrolling to the end again retries the same pageIndex.
        if (pageIndex == 1) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
        showMessage(getString(R.string.load_fail));
    }

    @Override
    public void showMessage(String msg) {
        App.getInstance().showShot(msg);
    }

    /**
     * 从第一页重新加载
     */
    public void onResumeFresh() {
        // Hiding the footer first keeps the scroll listener from sending a page request while page
        // 1 reloads; addMessages turns it back on.
        mAdapter.isShowFooter(false);
        mAdapter.notifyDataSetChanged();
        // With pageIndex at 1, addMessages replaces mData instead of appending to it.
        pageIndex = 1;
        messageListPresenter.loadMessages(pageIndex,type,room_id);
    }

    /**
     * 下拉时刷新数据
     */
    @Override
    public void onRefresh() {
        onResumeFresh();
    }

    /**
     * 滚动监听
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded on every scroll, because onScrollStateChanged does not receive a position
            // of its own.
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads only when scrolling stops with the last adapter position visible, which is the
            // footer while it is shown (position 15 of 16 items for 15 rows); loadingMore blocks
            // repeat requests until hideProgress runs.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == mAdapter.getItemCount() && mAdapter.isShowFooter()
                    && !loadingMore) {
                //加载更多数据
                loadingMore = true;
                messageListPresenter.loadMessages(pageIndex,type,room_id);
            }
        }
    };

    /**
     * 适配器点击事件
     */
    private MessageListAdapter.OnItemClickListener mOnItemClickListener = new MessageListAdapter.OnItemClickListener() {

        private String mapKeyVal;

        @Override
        public void onItemClick(View view, int position) {
            // getMap builds a new map, so the isView value read below comes from a copy of the
            // row.
            Map data = getMap(mAdapter.getItem(position));
            String json = JSON.toJSONString(data);
            mapKeyVal = StringUtils.getMapKeyVal(data, "isView");
            // Only rows with isView "0" are reported as read; setViewed then sets "1" on the
            // adapter's own row, which hides the unread icon and stops a second tap from reporting
            // it again. The JSON was built before this, so it still carries "0".
            if(!StringUtils.isEmpty(mapKeyVal) && mapKeyVal.equals("0")){
                messageListPresenter.readMessage(StringUtils.getMapKeyVal(data,"notice_id"));
                //标为已读
                mAdapter.setViewed(position);
            }
            //富文本
            Intent intent = new Intent(MessageListActivity.this, HtmlActivity.class);
            intent.putExtra("message",json);
            startActivity(intent);

        }
    };

}
