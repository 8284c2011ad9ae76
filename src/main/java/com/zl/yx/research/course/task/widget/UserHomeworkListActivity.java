/*
 * Shows a paged list of the users' submissions for one homework record, which arrives in the
 * intent as JSON, and lets the user open a submission or add a new one. A pull-down refresh, or
 * any return to the screen through onResume, resets pageIndex to 1 and requests the first page.
 * Stopping a scroll on the last row requests the next page. Each HomeworkListCallback remembers
 * the page it was created for and ignores a reply once pageIndex has moved on. addQuestion then
 * merges the rows into mData and advances pageIndex. pageIndex, isLoadingMore and mData are shared
 * by the refresh path, the scroll path and the callbacks.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.research.course.task.adapter.UserHomeworkListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class UserHomeworkListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.head_title) TextView head_title;
    @BindView(R.id.left) RelativeLayout left;
    @BindView(R.id.commit_btn) Button commit_btn;
    @BindView(R.id.homework_list_head_content) TextView homework_list_head_content;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private UserHomeworkListAdapter mAdapter;
    private List<Map> mData;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * Next page to request: onRefresh sets it to 1, and only addQuestion raises it, after a
     * non-empty page has been appended.
     */
    private int pageIndex=1;
    /**
     * Set only by the scroll listener and cleared by either callback outcome, so at most one
     * scroll-triggered request is pending; onRefresh neither checks nor sets it.
     */
    private boolean isLoadingMore=false;
    private String courseId;
    /**
     * Parsed homework record: its "room_homework_id" keys every list request, its "content" fills
     * the header, and the whole map is passed on when adding a submission.
     */
    private Map homework;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_homework_list_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent= getIntent();
        courseId=intent.getStringExtra("courseId");
        homework= (Map) JSON.parse(intent.getStringExtra("homeworkStr"));
        // Falls back to an empty string when "content" is missing or empty.
        homework_list_head_content.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(homework,"content"))?
        "": StringUtils.getMapKeyVal(homework,"content"));
        head_title.setText("提交的作业");
        mSwipeRefreshWidget= (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        // 给SwipeRefreshLayout下拉刷新进度条设置颜色变化,整个旋转过程，颜色变化
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary,
                R.color.primary_dark,
                R.color.primary_light,
                R.color.accent);
        // 给SwipeRefreshLayout设置监听器
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.user_homework_recycle_view);
        mRecyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new UserHomeworkListAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        // The scroll listener is the only trigger for loading pages after the first.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    @OnClick(R.id.left)
    public void left(){
        this.finish();
    }

    @OnClick(R.id.commit_btn)
    public void commit_btn(){
        Intent intent=new Intent();
        // Passes the homework back out as JSON, together with courseId, so the add screen gets the
        // same record this screen received.
        intent.putExtra("HomeworkStr",JSON.toJSONString(homework));
        intent.putExtra("courseId",courseId);
        intent.setClass(this,AddUserHomeworkActivity.class);
        startActivity(intent);
    }

    /**
     * 请求用户作业列表接口
     */
    public class HomeworkListCallback extends BaseStringCallback {
        /**
         * Captured when the callback is created, that is, at request time. If page 3 is in flight
         * and the user refreshes, pageIndex becomes 1, the page 3 reply compares 3 != 1 and is
         * dropped.
         */
        private final int page=pageIndex;
        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // Clearing the flag on failure lets the next idle scroll at the bottom try the same
            // page again, because pageIndex did not change.
            isLoadingMore=false;
            hideProgress();
            showLoadFailMsg(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            isLoadingMore=false;
            hideProgress();
            // The stale check runs after the spinner and the loading flag are reset, so a dropped
            // reply still ends the loading state.
            if(page!=pageIndex){
                return;
            }
            Map map= (Map) JSON.parse(response);
            // Replies whose "flag" is not "success" are ignored with no message, and the list
            // stays as it was.
            if(StringUtils.getMapKeyVal(map,"flag").equals("success")){
                addQuestion(map);
            }
        }
    }
    public void hideProgress() {
        mSwipeRefreshWidget.setRefreshing(false);
    }

    public void showProgress(){

    }
    public void showLoadFailMsg(String message) {
        // On a failed first page the footer is hidden, so the scroll listener cannot ask for page
        // 2 of a list that never loaded.
        if (pageIndex == 1) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
        App.getInstance().showShot(R.string.load_fail);
    }
    private void showFooter(boolean isShowFooter) {
        mAdapter.isShowFooter(isShowFooter);
        mAdapter.notifyDataSetChanged();
    }

    public void addQuestion(Map map) {
        // The footer is shown by default, and the branches below hide it when no further page is
        // expected.
        showFooter(true);
        if(mData==null){
            mData=new ArrayList<>();
        }
        List temList= (List<Map>) map.get("user_homework");
        // An empty reply returns without advancing pageIndex. On page 1 it first clears the rows
        // already shown.
        if(temList==null || temList.size()==0){
            if (pageIndex == 1) {
                mData.clear();
                mAdapter.setmData(mData);
            }
            showFooter(false);
            return;
        }
        if (pageIndex == 1) {
            mData.clear();
            // A first page shorter than Urls.PAZE_SIZE means there is nothing more to load, so the
            // footer is hidden straight away.
            if (temList.size() < Urls.PAZE_SIZE) {
                // 如果作业小于10条，则不需要上拉加载,
                // 如果作业大于10条，并且数据已经全部加载（第二次执行上拉加载没有加载到数据）不需要上拉加载
                showFooter(false);
            }
        }
        mData.addAll(temList);
        mAdapter.setmData(mData);
        // Advancing only after a successful append means a later scroll asks for the page after
        // the last one received.
        pageIndex++;
    }

    /**
     * 上拉加载
     **/
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Refreshed on every scroll event so that the idle check below sees the final position.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads only when scrolling has stopped, the last adapter position is visible, the
            // footer is still offered and no scroll load is pending.
            if ((newState == RecyclerView.SCROLL_STATE_IDLE)
                    && (lastVisibleItem + 1 == mAdapter.getItemCount())
                    && mAdapter.isShowFooter()
                    && !isLoadingMore) {
                isLoadingMore=true;
                OesApi.getCourseUserHomework(pageIndex, StringUtils.getMapKeyVal(homework,"room_homework_id"),
                        new HomeworkListCallback());
            }
        }
    };
    /**
     * item点击监听
     **/
    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Opens the detail screen with the row's "user_homework_id" and the whole row as JSON.
            Map map= mAdapter.getItem(position);
            String homeworkStr= JSON.toJSONString(map);
            Intent intent=new Intent(UserHomeworkListActivity.this, UserHomeworkDetailActivity.class);
            intent.putExtra("homeworkId",StringUtils.getMapKeyVal(map,"user_homework_id"));
            intent.putExtra("userHomeworkStr",homeworkStr);
            startActivity(intent);
        }
    };



    @Override
    public void onRefresh() {
        // Resetting to 1 also makes any in-flight callback for a later page stale, so its reply is
        // discarded.
        pageIndex=1;
        showProgress();
        OesApi.getCourseUserHomework(pageIndex, StringUtils.getMapKeyVal(homework,"room_homework_id"),
                new HomeworkListCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, which includes the first display and every return
        // from the add or detail screens.
        onRefresh();
    }
}
