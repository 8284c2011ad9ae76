/*
 * Shows a paged, pull-to-refresh list of questions for one room and course, filtered by four tabs:
 * the current user's questions, all, answered and unanswered. The tab handler, the refresh gesture
 * and onResume each reset to page 1 and call OesApi.loadQuestionList. The scroll listener requests
 * the next page when the list settles at its last row. Each request gets a fresh
 * QuestionListCallback that records the tab and page it was made for, so replies for an older tab
 * or page are dropped. Accepted rows are merged into mData by addQuestion, which also decides
 * whether the load-more footer stays visible.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zl.yx.common.view.CommonRadioGroup;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.research.course.task.adapter.QuestionListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * @className: QuestionListActivity
 * @Description: 答问列表类
 */
public class QuestionListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        ,RadioGroup.OnCheckedChangeListener{
    /**
     * 1-based page of the most recent request; reset to 1 for every new query and incremented
     * before each load-more call.
     */
    private int pageIndex = 1;
    /**
     * Set while a load-more request is in flight so the scroll listener does not start a second
     * one; both callback paths clear it.
     */
    private boolean isLoadingMore = false;
    private QuestionListAdapter mAdapter;
    /**
     * Rows shown by the adapter; created by the first addQuestion call, so it stays null until a
     * reply has been accepted.
     */
    private List<Map> mData;

    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRecyclerView;
    /**
     * Filters sent with every request: userId is the current user only on the mine tab and empty
     * otherwise, and isAnswered is "1", "0" or empty depending on the tab.
     */
    private String roomId, courseId, userId, isAnswered;

    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.commit_btn)
    Button commit_btn;

    @BindView(R.id.common_radio_group)
    CommonRadioGroup radioGroup;
    @BindView(R.id.rb_left)
    RadioButton rbLeft;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.rb_center)
    RadioButton rbCenter;
    @BindView(R.id.rb_center2)
    RadioButton rbCenter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.question_list_layout);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        Intent intent = getIntent();
        // roomId and courseId come from the launching intent and are passed unchanged to every
        // list request and to the screens opened from here.
        roomId = intent.getStringExtra("roomId");
        courseId = intent.getStringExtra("courseId");

        head_title.setText(getString(R.string.task_answer));

        rbLeft.setText(R.string.mine);
        rbCenter.setText(R.string.all);
        rbCenter2.setText("已解答");
        rbRight.setText("未解答");
        // The initial filter matches the mine tab; no request is made here because onResume
        // triggers the first load.
        userId = App.getInstance().getUserId_2();
        isAnswered = "";
        radioGroup.setOnCheckedChangeListener(this);

        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark,
                R.color.primary_light, R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.discuss_recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new QuestionListAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(
                this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * Maps the checked tab to the two filters, then restarts from page 1, clearing the existing
     * rows at once so the old tab's data is not shown while the new page loads.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group == radioGroup){
            if (checkedId == R.id.rb_left){
                userId = App.getInstance().getUserId_2();
                isAnswered = "";
            }else if (checkedId == R.id.rb_center){
                userId = "";
                isAnswered = "";
            }else if (checkedId == R.id.rb_center2){
                userId = "";
                isAnswered = "1";
            }else if (checkedId == R.id.rb_right){
                userId = "";
                isAnswered = "0";
            }
            pageIndex = 1;
            if (mData != null) {
                mData.clear();
                mAdapter.notifyDataSetChanged();
            }
            if (pageIndex == 1) {
                showProgress();
            }
            // The callback is built after pageIndex is reset, so it records page 1 and the new
            // tab, and any reply still pending for the old tab will be ignored.
            OesApi.loadQuestionList(pageIndex, roomId, courseId, userId, isAnswered, new QuestionListCallback());
        }
    }

    @OnClick(R.id.left)
    public void left(){finish();}

    /**
     * Opens the question editor for the same room and course; the list reloads when this screen
     * resumes.
     */
    @OnClick(R.id.commit_btn)
    public void commit_btn(){
        Intent intent = new Intent();
        intent.putExtra("roomId", roomId);
        intent.putExtra("courseId", courseId);
        intent.setClass(this, AddQuestionActivity.class);
        startActivity(intent);
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Updated on every scroll so the idle check below sees the final position.
        private int lastVisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            this.lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 是否滑倒底部，下拉加载更多
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 == mAdapter.getItemCount() && mAdapter.isShowFooter() && !isLoadingMore) {
                // Reached only when scrolling stopped with the last adapter position visible, the
                // footer shown and no load pending; for example, with 20 items a lastVisibleItem
                // of 19 triggers it.
                isLoadingMore = true;
                // ++pageIndex is evaluated before the callback is constructed, so the callback
                // records the new page; from page 1 it becomes 2.
                OesApi.loadQuestionList(++pageIndex, roomId, courseId, userId, isAnswered, new QuestionListCallback());
            }
        }
    };

    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The clicked row is serialized back to JSON for the answers screen; the course id
            // travels under the key course_id here, not courseId.
            String questionStr = JSON.toJSONString(mAdapter.getItem(position));
            Intent intent = new Intent(QuestionListActivity.this, AnswerListActivity.class);
            intent.putExtra("questionStr", questionStr);
            intent.putExtra("roomId", roomId);
            intent.putExtra("course_id", courseId);
            startActivity(intent);
        }
    };

    /**
     * Called on every accepted reply to stop the refresh spinner and drop the footer before
     * addQuestion decides on it again.
     */
    public void hideProgress() {
        mAdapter.isShowFooter(false);
        mSwipeRefreshWidget.setRefreshing(false);
    }

    public void showProgress() {
    }

    /**
     * For a failed first page the adapter is redrawn without its footer. In every case a fixed
     * failure toast is shown, and errMessage does not appear in it.
     */
    public void showLoadFailMsg(String errMessage) {
        if (pageIndex == 1) {
            // 隐藏底部条目
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
        App.getInstance().showShot(getString(R.string.load_fail));
    }

    private void showFooter(boolean show) {
        mAdapter.isShowFooter(show);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the footer first, then hides it when no rows came back or when the first page is
     * shorter than Urls.PAZE_SIZE, since either means there is no further page. An empty first
     * page clears the list; an empty later page keeps the rows already shown.
     */
    public void addQuestion(Map result) {
        showFooter(true);

        if (mData == null) {
            mData = new ArrayList<>();
        }
        List<Map> list = (List<Map>)result.get("question");

        if (list == null || list.size() == 0) {
            if (pageIndex == 1) {
                mData.clear();
                mAdapter.setmData(mData);
            }
            // 设置footer为没有更多
            showFooter(false);
        } else {
            if (pageIndex == 1) {
                mData.clear();
                if (list.size() < Urls.PAZE_SIZE) {
                    showFooter(false);
                }
            }
            // Rows from later pages are appended after the rows already shown.
            mData.addAll(list);
            mAdapter.setmData(mData);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 without clearing mData first; addQuestion clears it when the reply
        // arrives, so old rows stay visible until then.
        pageIndex = 1;
        OesApi.loadQuestionList(pageIndex, roomId, courseId, userId, isAnswered, new QuestionListCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here loads the first page on start and again after returning from the
        // question or answer screens.
        onRefresh();
    }

    /**
     * Captures the checked tab and the page number when the request is built. A reply whose tab or
     * page no longer matches the activity's state is ignored, but isLoadingMore is still cleared.
     */
    public class QuestionListCallback extends BaseStringCallback {
        private final int requestTab = radioGroup.getCheckedRadioButtonId();
        private final int page = pageIndex;

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            isLoadingMore = false;
            if (requestTab != radioGroup.getCheckedRadioButtonId() || page != pageIndex) {
                return;
            }
            QuestionListActivity.this.hideProgress();
            QuestionListActivity.this.showLoadFailMsg(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            isLoadingMore = false;
            if (requestTab != radioGroup.getCheckedRadioButtonId() || page != pageIndex) {
                return;
            }
            QuestionListActivity.this.hideProgress();
            // Only a reply whose flag field equals success reaches addQuestion; any other flag
            // leaves the list unchanged.
            Map result = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(result, "flag");
            if (flag.equals("success")) {
                // 调用addQuestion添加数据
                QuestionListActivity.this.addQuestion(result);
            }
        }
    }
}
