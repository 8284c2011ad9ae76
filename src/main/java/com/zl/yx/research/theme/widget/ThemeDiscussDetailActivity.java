/*
 * Shows one discussion fragment passed in as JSON, then loads its replies from the server page by
 * page into a RecyclerView with pull-to-refresh and scroll-triggered loading. initData fills the
 * header from the intent and wires the list. onResume calls onRefresh for page 1, and the scroll
 * listener asks for later pages. Both requests go through DiscussListCallback, which passes parsed
 * replies to addDiscuss. pageIndex and isLoadingMore are shared by the scroll listener and the
 * callbacks, and each callback remembers its own page so late answers are ignored. Upvote and
 * comment counts live only as view text and are handed back to the caller by backData on exit.
 */
package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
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
import com.zl.yx.research.theme.adapter.ThemeDiscussDetailAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ThemeDiscussDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.head_title)
    TextView head_title;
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
    @BindView(R.id.my_discuss_comment_ll)
    LinearLayout myDiscussCommentLl;

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ThemeDiscussDetailAdapter mAdapter;

    private String room_id;     //协作室id
    private String theme_id;    //主题id
    private String discuss_id;  //协作片段id
    /**
     * Compared with "1" in discussComment: new comments are only allowed while this is "1".
     */
    private String step_state;    //当前步骤

    /**
     * Reply rows gathered across pages; created lazily in addDiscuss and cleared whenever page 1
     * arrives.
     */
    private List<Map> mData;

    /**
     * 1-based number of the last requested page. onRefresh sets it to 1, the scroll listener adds
     * one, and a failed load-more takes one back off.
     */
    private int pageIndex = 1;
    /**
     * True while a load-more request is in flight so the scroll listener does not send a second
     * one; both callback paths clear it.
     */
    private boolean isLoadingMore;
    /**
     * Kept so backData can put the counts into the Intent that started this screen and return it
     * through setResult.
     */
    private Intent intent;
    private String up_count;    //点赞数量
    private String comment_count;   //评论数量
    /**
     * "1" means the current user already upvoted; set from every accepted list response and after
     * a successful upvote.
     */
    private String is_upvote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_detail);
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        head_title.setText(R.string.discuss_detail);
        intent = getIntent();
        room_id = intent.getStringExtra("room_id");
        theme_id = intent.getStringExtra("theme_id");
        step_state=intent.getStringExtra("step_state");
        String discussData =intent.getExtras().getString("discussData");
        // Without the fragment JSON there is nothing to show, so the screen closes before any list
        // view is wired.
        if (StringUtils.isEmpty(discussData)){
            finish();
            return;
        }
        // The extra is one JSON object; its keys fill the header, and train_discuss_id becomes the
        // id used for every later request.
        Map map =(Map) JSON.parse(discussData);
        String head_img_url = StringUtils.getMapKeyVal(map, "head_img_url");
        discuss_id=StringUtils.getMapKeyVal(map,"train_discuss_id");
        up_count=StringUtils.getMapKeyVal(map,"up_count");      //点赞数量
        comment_count=StringUtils.getMapKeyVal(map,"comment_count");    //评论数量
        if (TextUtils.isEmpty(head_img_url)){
            myDiscussAvadar.setImageResource(R.drawable.default_user_img);
        }else{
            ImageLoaderUtils.circleImage(this, myDiscussAvadar, head_img_url);
        }
        myDiscussName.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map,"user_name"))
                ?"" :StringUtils.getMapKeyVal(map,"user_name"));
        myDiscussDate.setText(StringUtils.friendly_time(StringUtils.isEmpty(StringUtils.getMapKeyVal(map,"create_time"))
        ?"" :StringUtils.getMapKeyVal(map,"create_time")));
        myDiscussContent.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map,"content"))
                ?"" :StringUtils.getMapKeyVal(map,"content"));
        // Both counters are a two-character label followed by the number, e.g. "点赞12". Later code
        // reads the number back from index 2 onward, so the label length must stay two.
        myDiscussApprovalTv.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map,"up_count"))
                ?"点赞0" :"点赞"+StringUtils.getMapKeyVal(map,"up_count"));
        myDiscussCommentTv.setText(StringUtils.isEmpty(StringUtils.getMapKeyVal(map,"comment_count"))
                ?"评论0"  :"评论"+StringUtils.getMapKeyVal(map,"comment_count"));


        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary,
                R.color.primary_dark, R.color.primary_light,
                R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.my_discuss_list);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets the room id alongside the rows it will be given later through setmData.
        mAdapter = new ThemeDiscussDetailAdapter(this,room_id);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        // This listener is the only trigger for pages after the first.
        mRecyclerView.setOnScrollListener(mOnScrollListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by discussComment, and only result code 200 counts as an
        // update.
        if (requestCode == 100 && resultCode == 200) {
            //接收评论Activity返回的更新
            boolean isComment=data.getBooleanExtra("isComment", false);
            if (isComment){
                //评论数量更新
                comment_count = (String) myDiscussCommentTv.getText().subSequence(2, myDiscussCommentTv.getText().length());
                myDiscussCommentTv.setText(StringUtils.isEmpty(comment_count) ? "评论1" : "评论" + (Integer.parseInt(comment_count) + 1));
            }
        }
    }

    public void showProgress() {

    }

    /**
     * Stops the pull-to-refresh spinner; both callbacks call it on success and on error.
     */
    public void hideProgress() {
        mSwipeRefreshWidget.setRefreshing(false);
    }

    public void showLoadFailMsg(String msg) {
        // After a failed first page the footer row is hidden so the empty list does not show a
        // loading row. The message shown is always R.string.load_fail.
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

    private void showFooter(boolean hasMore) {
        mAdapter.isShowFooter(hasMore);
        //设置Adapter上拉刷新FooterView的状态为有更多数据和没有更多数据
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据是否有数据判断是否加载更多内容
     */
    public void addDiscuss(Map mapData) {
        // The footer is on by default and is turned off below once a page shows there is nothing
        // more.
        showFooter(true);
        if (mData == null)
            mData = new ArrayList<>();
        List mListTemp = getListMapFromJson(mapData, "list");
        // A null list leaves mData and the adapter unchanged.
        if (mListTemp == null) {
            return;
        }
        if (pageIndex == 1) {
            mData.clear();
            // A first page shorter than a full page means nothing more exists. For example, with a
            // page size of 20 and 7 rows, the footer is hidden and scrolling will not load page 2.
            if (mListTemp.size() < Urls.PAZE_SIZE) {
                showFooter(false);
            }
        } else {
            //如果是加载更多的时候,没有更多数据则不会显示上拉刷新的FooterView
            if (0 == mListTemp.size()) {
                showFooter(false);
                return;
            }
        }
        mData.addAll(mListTemp);
        // The adapter always gets the same list instance, now holding every page loaded so far.
        mAdapter.setmData(mData);
    }

    /**
     * 解析json为可用的list
     * 如果内容为{}， 则返回空list
     */
    public List<Map> getListMapFromJson(Map jsonObject, String head) {
        List informListTemp = new ArrayList<>();
        // The value under head is turned back into text and parsed again; the literal "{}" stands
        // for no rows and gives an empty list.
        String json = jsonObject.get(head).toString();
        if (!json.equals("{}")){
            informListTemp=(List) JSON.parse(json);
            return informListTemp;
        }else{
            return informListTemp;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh and every onResume restart from page 1. The callback built on the next
        // line therefore remembers page 1.
        pageIndex=1;
        mData=this.mData;
        OesApi.getThemeDiscussDetail(pageIndex, discuss_id,room_id,new DiscussListCallback());
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }



    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The next page is requested only when all four hold: scrolling has stopped, the last
            // adapter item is visible, the footer is on, and no load-more is running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == mAdapter.getItemCount() - 1 && mAdapter.isShowFooter() && !isLoadingMore) {
                //加载更多
                isLoadingMore = true;
                pageIndex += 1;
                OesApi.getThemeDiscussDetail(pageIndex, discuss_id,room_id,new DiscussListCallback());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Updated on every scroll so onScrollStateChanged can compare it with the last adapter
            // position.
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }
    };


    @OnClick(R.id.my_discuss_approval_ll)
    void discussApproval() {
        // Only one upvote per user; is_upvote comes from the list response or a successful upvote
        // here.
        if ("1".equals(is_upvote)){ //已经点赞
            App.getInstance().showShot("只能点赞一次");
            return;
        }else{
            OesApi.saveUpvote(discuss_id,"discuss", new ApprovalCallback());
        }
    }
    @OnClick(R.id.left)
    void returnMain(){
        // The result must be set before finish so the caller receives the counts.
        backData();
        finish();
    }
    @Override
    public void onBackPressed() {
        backData();
        super.onBackPressed();
    }
    private void backData() {
        if (myDiscussApprovalTv == null && myDiscussApprovalTv == null)
            return;
        // Drops the two-character label, e.g. "点赞3" gives "3".
        String dianZan = (String) myDiscussApprovalTv.getText().subSequence(2, myDiscussApprovalTv.getText().length());
        String pingLun = (String) myDiscussCommentTv.getText().subSequence(2, myDiscussCommentTv.getText().length());
        intent.putExtra("dianZan", dianZan);
        intent.putExtra("pingLun", pingLun);
        // Returns result code 100 with the counts under the keys dianZan and pingLun.
        setResult(100, intent);
    }
    @OnClick(R.id.my_discuss_comment_ll)
    void discussComment() {
        if (!"1".equals(step_state)) {
            // Outside step "1" the row is also made unclickable, so later taps do nothing.
            myDiscussCommentLl.setClickable(false);
            showMessage("该步骤不在进行中");
            return;
        }
        Intent intent = new Intent(this, ThemeDiscussCommentActivity.class);
        intent.putExtra("discuss_id", discuss_id);
        intent.putExtra("room_id", room_id);
        intent.putExtra("theme_id", theme_id);
        // Request code 100 is the one onActivityResult checks for a new comment.
        startActivityForResult(intent, 100);
    }
    //讨论列表
    public class DiscussListCallback extends BaseStringCallback {
        /**
         * pageIndex is always updated before a callback is built, so this holds the page the
         * request was sent for.
         */
        private final int page = pageIndex;

        @Override
        public void onError(Request request, Exception e) {
            hideProgress();
            // pageIndex has moved on since this request, e.g. a refresh reset it to 1 while page 3
            // was loading. The error only clears the flag and changes nothing else.
            if (page != pageIndex) {
                isLoadingMore = false;
                return;
            }
            showLoadFailMsg(getString(R.string.request_error_try_again));
            // A failed load-more steps the page back, e.g. from 3 to 2, so the next scroll to the
            // bottom asks for page 3 again.
            if (isLoadingMore && pageIndex > 1) {
                pageIndex -= 1;
            }
            isLoadingMore = false;
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            isLoadingMore = false;
            hideProgress();
            // A late answer for an old page, such as page 2 arriving after a refresh, is dropped
            // so it cannot mix into the fresh list.
            if (page != pageIndex) {
                return;
            }
            Map jsonObject=(Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(jsonObject, "flag").equals("success")){
                is_upvote = StringUtils.getMapKeyVal(jsonObject, "is_upvote");
                // discussReplay is itself a JSON string; its "list" key holds the reply rows read
                // by getListMapFromJson.
                Map mapData =(Map)JSON.parse(StringUtils.getMapKeyVal(jsonObject, "discussReplay"));
                addDiscuss(mapData);
            }
        }
    }
    //点赞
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
            Map jsonObject = (Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(jsonObject, "flag").equals("success")) {
                if (myDiscussApprovalTv==null)
                    return;
                // Same label stripping as backData. The count goes up by one on screen without
                // reloading, e.g. "点赞2" becomes "点赞3".
                up_count = (String) myDiscussApprovalTv.getText().subSequence(2, myDiscussApprovalTv.getText().length());
                myDiscussApprovalTv.setText(StringUtils.isEmpty(up_count) ? "点赞1" : "点赞" + (Integer.parseInt(up_count) + 1));
                is_upvote="1";
            }
        }
    }
}
