/*
 * Shows one discussion post handed over as JSON, lists its replies page by page, and lets the user
 * upvote the post or open a screen to write a reply. initData fills the header from the JSON and
 * sets up a swipe-to-refresh RecyclerView. Replies are loaded by DiscussDetailPresenter, which is
 * given this activity as its view, and land in addDiscuss. After setup, the upvote and comment
 * counts live only as the text of their labels: each increment parses the number back out of the
 * label, and backData returns those numbers to the caller as the activity result. pageIndex and
 * isLoadingMore are shared by refresh, the scroll listener and the failure path, so that a second
 * load-more does not start while one is pending.
 */
package com.zl.yx.research.course.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.zl.yx.research.course.task.adapter.DiscussDetailAdapter;
import com.zl.yx.research.course.task.presenter.DiscussDetailPresenter;
import com.zl.yx.research.course.task.view.DiscussDetailView;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class DiscussDetailActivity extends BaseActivity implements DiscussDetailView, SwipeRefreshLayout.OnRefreshListener {

    //添加评论
    private static final int REQUEST_DISCUSS_COMMENT = 100;
    /**
     * ButterKnife fills these bound views when bind(this) runs in onCreate, and unbind sets them
     * back to null.
     */
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.my_discuss_avadar)
    ImageView myDiscussAvadar;
    @BindView(R.id.my_discuss_name)
    TextView myDiscussName;
    @BindView(R.id.my_discuss_date)
    TextView myDiscussDate;
    @BindView(R.id.my_discuss_content)
    TextView myDiscussContent;
    @BindView(R.id.my_discuss_approval_tv)
    TextView myDiscussApprovalTv;
    @BindView(R.id.my_discuss_comment_tv)
    TextView myDiscussCommentTv;

    /**
     * 上拉加载更多
     */
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private DiscussDetailAdapter mAdapter;
    private DiscussDetailPresenter discussDetailPresenter;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * Holds every reply loaded so far across pages; it is created on the first addDiscuss and
     * cleared when a page-1 response arrives.
     */
    private List<Map> mData;

    private int pageIndex = 1;        //当前页默认是1，注意，每次下拉刷新都应该把该变量设置成1，以加载第一页数据
    private boolean isLoadingMore = false;

    /**
     * These start as the values from the passed-in JSON; up_count and comment_count are later
     * overwritten with the number parsed from the labels, not with values from the server.
     */
    private String comment_count;
    private String up_count;
    /**
     * "1" means the user has already upvoted; discussApproval refuses a second upvote, and
     * ApprovalCallback sets this after a successful one.
     */
    private String is_upvote;
    private String discuss_id;
    private String roomId;

    /**
     * The launching intent, kept so backData can put the updated counts on it and return it as the
     * result.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_detail);
        // bind must run before initData, because initData writes to the bound views at once.
        ButterKnife.bind(this);
        initData();

    }

    public void initData() {
        head_title.setText(R.string.discuss_detail);
        intent = getIntent();
        // Precondition: the intent carries extras holding discussData and roomId.
        String discussData = intent.getExtras().getString("discussData");
        roomId = intent.getExtras().getString("roomId");
        // Without the post JSON there is nothing to show, so the screen closes; the return stops
        // the rest of setup from running on a finishing activity.
        if (StringUtils.isEmpty(discussData)) {
            finish();
            return;
        }
        // fastjson turns the JSON object into a Map, and each field is then read by key through
        // StringUtils.getMapKeyVal.
        Map map = (Map) JSON.parse(discussData);
        String imgUrl = StringUtils.getMapKeyVal(map, "head_img_url");
        is_upvote = StringUtils.getMapKeyVal(map, "is_upvote");
        discuss_id = StringUtils.getMapKeyVal(map, "train_discuss_id");
        up_count = StringUtils.getMapKeyVal(map, "up_count");
        comment_count = StringUtils.getMapKeyVal(map, "comment_count");
        if (TextUtils.isEmpty(imgUrl)) {
            myDiscussAvadar.setImageResource(R.drawable.default_user_img);
        } else {
            ImageLoaderUtils.circleImage(this, myDiscussAvadar, imgUrl);
        }

        myDiscussName.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map, "user_name")) ? "" : StringUtils.getMapKeyVal(map, "user_name"));
        //格式化时间串
        myDiscussDate.setText(StringUtils.friendly_time(StringUtils.isEmpty(StringUtils.getMapKeyVal(map, "create_time")) ? "" : StringUtils.getMapKeyVal(map, "create_time")));
        myDiscussContent.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map, "content")) ? "" : StringUtils.getMapKeyVal(map, "content"));
        // Each count label is a two-character prefix followed by the number, for example up_count
        // "3" gives "点赞3"; backData and the increment code depend on this layout when they cut off
        // the first two characters.
        myDiscussApprovalTv.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map, "up_count")) ? "点赞0" : "点赞" + StringUtils.getMapKeyVal(map, "up_count"));
        myDiscussCommentTv.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map, "comment_count")) ? "评论0" : "评论" + StringUtils.getMapKeyVal(map, "comment_count"));

        // The activity is passed in as the DiscussDetailView, so load results come back through
        // the view methods in this class.
        discussDetailPresenter = new DiscussDetailPresenter(this, this);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light, R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.my_discuss_list);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new DiscussDetailAdapter(this, roomId);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
    }

    @OnClick(R.id.left)
    void returnMain() {
        // The result has to be set before finish, so the list screen receives the updated counts.
        backData();
        finish();
    }

    @Override
    public void onBackPressed() {
        backData();
        // super.onBackPressed finishes the activity, so backData runs first for the same reason as
        // in returnMain.
        super.onBackPressed();
    }

    /**
     * 回退数据
     */
    private void backData() {
        if (myDiscussApprovalTv == null && myDiscussApprovalTv == null) {
            return;
        }
        // subSequence(2, length) removes the two-character prefix: "点赞4" becomes "4" and "评论12"
        // becomes "12".
        String approval = (String) myDiscussApprovalTv.getText().subSequence(2, myDiscussApprovalTv.getText().length());
        String comment = (String) myDiscussCommentTv.getText().subSequence(2, myDiscussCommentTv.getText().length());
        intent.putExtra("dianZan", approval);
        intent.putExtra("pingLun", comment);
        // DiscussListActivity copies dianZan and pingLun into the tapped item only for result code
        // 100 under its request code 10.
        setResult(100, intent);
    }

    @OnClick(R.id.my_discuss_comment_ll)
    void discussComment() {
        // The result from the reply editor comes back in onActivityResult under
        // REQUEST_DISCUSS_COMMENT.
        Intent intent = new Intent(this, DiscussCommentActivity.class);
        intent.putExtra("discuss_id", discuss_id);
        startActivityForResult(intent, REQUEST_DISCUSS_COMMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result with isComment true counts as a posted reply; the label goes up by one
        // locally instead of reloading the count.
        if (requestCode == REQUEST_DISCUSS_COMMENT && resultCode == 200) {
            if (data.getBooleanExtra("isComment", false)) {
                comment_count = (String) myDiscussCommentTv.getText().subSequence(2, myDiscussCommentTv.getText().length());
                // Example: "评论4" gives comment_count "4" and the label becomes "评论5"; an empty
                // number becomes "评论1".
                myDiscussCommentTv.setText(StringUtils.isEmpty(comment_count) ? "评论1" : "评论" + (Integer.parseInt(comment_count) + 1));
            }
        }
    }

    @OnClick(R.id.my_discuss_approval_ll)
    void discussApproval() {
        if (is_upvote.equals("1")) {
            App.getInstance().showShot( "只能点赞一次");
            return;
        }
        // The label changes only in ApprovalCallback, after the server reports success.
        OesApi.saveUpvote(discuss_id, "discuss", new ApprovalCallback());
    }

    @Override
    public void setViewContent(Map<String, String> map) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // This is the only place in this class that resets isLoadingMore after a load-more;
        // resetting it lets the scroll listener fire again.
        isLoadingMore = false;
        mSwipeRefreshWidget.setRefreshing(false);
    }

    /**
     * 滚动监听，用于是否加载更多数据
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // Position of the last visible row, updated on every scroll and read when scrolling stops.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        /**
         * 在新的滚动状态开始时调用
         * @param recyclerView RecyclerView对象
         * @param newState 当前滚动状态  包含：SCROLL_STATE_IDLE（0）、SCROLL_STATE_DRAGGING（1）、SCROLL_STATE_SETTLING(2);
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads the next page only when scrolling has stopped, the last row is on screen
            // (lastVisibleItem + 1 equals the item count), the footer is showing and no load-more
            // is pending.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == mAdapter.getItemCount()
                    && mAdapter.isShowFooter()
                    && !isLoadingMore) {
                isLoadingMore = true;
                // pageIndex is raised before the request, so a failure has to step it back;
                // showLoadFailMsg does this for pages after the first.
                discussDetailPresenter.loadDiscussDetail(++pageIndex, discuss_id);
            }
        }
    };

    @Override
    public void showLoadFailMsg(String msg) {
        // A failed first page hides the footer, which stops further load-more; a failed later page
        // rolls pageIndex back so the next scroll asks for the same page again.
        if (pageIndex == 1) {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        } else {
            pageIndex--;
        }
        showMessage(getString(R.string.load_fail));
    }

    @Override
    public void showMessage(String message) {
        App.getInstance().showShot(message);
    }

    private void showFooter(boolean isShow) {
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void addDiscuss(Map map) {
        // The footer is shown first and hidden again below when this response shows there is
        // nothing more: an empty reply list, or a first page shorter than Urls.PAZE_SIZE.
        showFooter(true);
        if (mData == null) {
            mData = new ArrayList<>();
        }
        List listMap = (List) map.get("discuss_reply");
        // An empty page returns before mData is touched, so on page 1 the replies already shown
        // stay on screen.
        if (listMap == null || listMap.size() == 0) {
            showFooter(false);
            return;
        }
        // Page 1 replaces the list instead of appending to it, so a refresh does not duplicate
        // replies.
        if (pageIndex == 1) {
            mData.clear();
            if (listMap.size() < Urls.PAZE_SIZE) {
                showFooter(false);
            }
        }
        mData.addAll(listMap);
        mAdapter.setmData(mData);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes addDiscuss clear the old replies when this response arrives.
        pageIndex = 1;
        discussDetailPresenter.loadDiscussDetail(pageIndex, discuss_id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, which also covers the first load after onCreate and the
        // return from the reply editor.
        onRefresh();
    }

    /**
     * 数据请求
     */
    public class ApprovalCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            hideProgress();
            showMessage(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            hideProgress();
            Map resultMap = (Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(resultMap, "flag").equals("success")) {
                // The count is read from the label, not from up_count: "点赞3" gives "3" and the
                // label becomes "点赞4". Setting is_upvote to "1" then blocks another tap.
                up_count = (String) myDiscussApprovalTv.getText().subSequence(2, myDiscussApprovalTv.getText().length());
                myDiscussApprovalTv.setText(StringUtils.isEmpty(up_count) ? "点赞1" : "点赞" + (Integer.parseInt(up_count) + 1));
                is_upvote = "1";
            }
        }
    }
}
