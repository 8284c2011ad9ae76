/*
 * Shows a paged list of comments for one theme step, with satisfaction and participant figures
 * above it, and lets the user open AddThemeCommentActivity to add a comment. Every onResume calls
 * onRefresh, which resets to page 1 and sends a request. Scrolling to the last row while the
 * footer is shown requests the next page. Each ThemeCommentCallBack records the page current when
 * it was created and ignores its result if pageIndex has changed since, so a refresh during a
 * load-more drops the stale page. Successful responses go through addComment, which replaces the
 * data on page 1 and appends it on later pages.
 */
package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.research.theme.adapter.ThemeCommentListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ThemeCommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.myd_text)
     TextView mydText;
    @BindView(R.id.pjrs_text)
    TextView pjrsText;
    @BindView(R.id.request_no_data_layout)
    LinearLayout requestNoDataLayout;
    @BindView(R.id.comment_recycle_view)
    RecyclerView commentRecycleView;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.commit_btn)
    Button commitBtn;


    private ThemeCommentListAdapter mAdapter;
    private List<Map> mData;
    private String step_state;
    /**
     * One-based page counter: incremented before a load-more, reset by onRefresh, and decremented
     * when a later page fails.
     */
    private int pageIndex = 1;
    /**
     * Blocks a second load-more while one is in flight; both callback methods clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * A page with fewer than 10 items is taken as the last one and hides the footer.
     */
    private final int PAGE_SIZE = 10;
    private String stepId, topicName, themeId;
    private LinearLayoutManager mLayoutManager;

    private RecyclerView.OnScrollListener mOnScrollListerner = new RecyclerView.OnScrollListener() {

        // Updated on every scroll event, so the idle check below sees the latest last visible
        // position.
        private int lastVisibleItem;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A next page is requested only when scrolling has stopped with the final adapter item
            // visible, the footer is on and no load is running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                if (mAdapter.isShowFooter() && !isLoadingMore) {
                    isLoadingMore = true;
                    pageIndex++;
                    OesApi.getThemePJZJ(pageIndex, stepId, new ThemeCommentCallBack());
                }
            }
        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_list_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        headTitle.setText("主题评价总结");
        Intent intent = getIntent();
        stepId = intent.getStringExtra("step_id");
        themeId = intent.getStringExtra("theme_id");
        topicName = intent.getStringExtra("topic_name");
        step_state = intent.getStringExtra("step_state");
        Tools.controlState(this, commitBtn, step_state);
        swipeRefreshWidget.setColorSchemeResources(R.color.primary,
                R.color.primary_dark, R.color.primary_light, R.color.accent);
        swipeRefreshWidget.setOnRefreshListener(this);
        commentRecycleView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        commentRecycleView.setLayoutManager(mLayoutManager);
        commentRecycleView.setItemAnimator(new DefaultItemAnimator());
        commentRecycleView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mAdapter = new ThemeCommentListAdapter(this);
        commentRecycleView.setAdapter(mAdapter);
        // The listener reads mLayoutManager, which is assigned above before scrolling can start.
        commentRecycleView.setOnScrollListener(mOnScrollListerner);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because onRefresh runs on every resume, returning from AddThemeCommentActivity reloads
        // page 1.
        onRefresh();
    }

    private void showFooter(boolean pageOfHasNext) {
        mAdapter.isShowFooter(pageOfHasNext);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String msg) {
        App.getInstance().showShot(msg);
    }

    public void addComment(Map map){
        // The footer is turned on first and turned off again below for a short page. For example,
        // page 2 returning 4 items hides the footer, which stops further load-mores.
        showFooter(true);
        if (mData == null){
            mData = new ArrayList<>();
        }
        List<Map> items = getListMapFromJson(map, "list");
        if (items == null){
            return;
        }
        // Page 1 replaces the current rows, as a refresh should; any later page is appended after
        // them.
        if (pageIndex == 1){
            mData.clear();
        }
        if (items.size() < PAGE_SIZE){
            showFooter(false);
        }
        mData.addAll(items);
        mAdapter.setmData(mData);
    }

    /**
     * The literal value "{}" is read as an empty list; any other value is parsed as a JSON array
     * of maps.
     */
    public List<Map> getListMapFromJson(Map map, String key){
        List<Map> items = new ArrayList<>();
        String json =  map.get(key).toString();
        if (!json.equals("{}")){
            items = (List)JSON.parse(json);
        }
        return items;
    }

    @Override
    public void onRefresh() {
        // pageIndex is reset before the callback is created, so the callback records page 1 and
        // responses for older pages are dropped.
        pageIndex = 1;
        OesApi.getThemePJZJ(pageIndex, stepId, new ThemeCommentCallBack());
    }

    public void hideProgress() {
        swipeRefreshWidget.setRefreshing(false);
    }

    private void isShowFooter(boolean state) {
        mAdapter.isShowFooter(state);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A failed first page hides the footer. A failed later page moves pageIndex back, so the next
     * scroll retries it; for example, a failed page 3 leaves pageIndex 2, and the next load-more
     * asks for 3 again.
     */
    public void showLoadFailMsg(String msg) {
        if (pageIndex == 1) {
            isShowFooter(false);
        } else {
            pageIndex--;
        }
        showMessage(getString(R.string.load_fail));
    }

    @OnClick(R.id.left)
    void returnMain(){
        finish();
    }

    @OnClick(R.id.commit_btn)
    public void commit_btn(){
        Intent intent = new Intent(this, AddThemeCommentActivity.class);
        intent.putExtra("step_id", stepId);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("theme_id", themeId);
        startActivity(intent);
    }

    private class ThemeCommentCallBack extends BaseStringCallback{
        /**
         * Captured when the request is created, so it is compared against whatever pageIndex holds
         * when the reply arrives.
         */
        private final int page = pageIndex;

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // The loading flag and the refresh spinner are reset before the page check, so even a
            // stale reply unblocks load-more and stops the spinner.
            isLoadingMore = false;
            hideProgress();
            if (page != pageIndex) {
                return;
            }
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
            Map mapJson = (Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(mapJson, "flag").equals("success")) {
                String join_num = StringUtils.getMapKeyVal(mapJson, "join_num");
                // The label shows 0 when the value is null; otherwise the value is wrapped in a
                // red font tag that Html.fromHtml renders below.
                join_num = (join_num == null) ? "参与评价人：" + "0"
                        : "参与评价人：" + "<font color=\"red\">"
                        + StringUtils.getMapKeyVal(mapJson, "join_num") + "</font>";
                String satisfied = StringUtils.getMapKeyVal(mapJson, "satisfied");
                // The satisfaction value gets a percent sign inside the red span.
                satisfied = (satisfied == null) ? "主题满意度：" + "0"
                        : "主题满意度：" + "<font color=\"red\">"
                        + StringUtils.getMapKeyVal(mapJson, "satisfied") + "%</font>";
                mydText.setText(Html.fromHtml(satisfied));
                pjrsText.setText(Html.fromHtml(join_num));
                // The comments field holds a nested JSON string, which is parsed again into a map
                // whose "list" entry holds the comment items.
                String commentJsonString = StringUtils.getMapKeyVal(mapJson, "comments");
                Map map = (Map) JSON.parse(commentJsonString);
                addComment(map);
            }
        }
    }
}
