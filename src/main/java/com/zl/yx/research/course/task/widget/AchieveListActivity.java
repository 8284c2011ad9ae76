/*
 * Shows a paged list of uploaded results for one room and course. Page 1 is reloaded on every
 * resume or pull-to-refresh, and the next page is fetched when the user scrolls to the footer.
 * Both paths call OesApi.loadAchieveList with an AchieveListCallback, which remembers the page it
 * was created for and passes successful responses to addAchieve. pageIndex, isLoadingMore and
 * mData are shared between the scroll listener, the callbacks and addAchieve. Tapping a row opens
 * a viewer chosen by the file's type, and the commit button opens AddAchieveActivity.
 */
package com.zl.yx.research.course.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.common.view.IjkFullVideoActivity;
import com.zl.yx.common.view.ViewNetImageActivity;
import com.zl.yx.research.course.task.adapter.AchieveListAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class AchieveListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mSwipeRefreshWidget;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private AchieveListAdapter mAdapter;
    /**
     * Page number of the most recent request; 1 means the list is being rebuilt from scratch. The
     * scroll listener raises it, onRefresh resets it, and it is lowered again when a later-page
     * request fails.
     */
    private int pageIndex = 1;
    /**
     * Set before a next-page request and cleared by either callback outcome, so a second idle
     * scroll cannot start an overlapping load.
     */
    private boolean isLoadingMore = false;

    private String roomId, courseId;

    @BindView(R.id.head_title) TextView head_title;

    /**
     * Rows handed to the adapter; created lazily in addAchieve and cleared whenever page 1
     * arrives.
     */
    private List<Map> mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.achieve_list_layout);
        init();
    }

    private void init(){
        Intent intent = getIntent();
        // Both ids come from the launching intent and are forwarded to every list request and to
        // AddAchieveActivity.
        this.roomId = intent.getStringExtra("roomId");
        this.courseId = intent.getStringExtra("courseId");

        head_title.setText("成果");

        mSwipeRefreshWidget = (SwipeRefreshLayout)findViewById(R.id.achieve_swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark,R.color.primary_light, R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);

        mRecyclerView = (RecyclerView)findViewById(R.id.achieve_list_recycle_view);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new AchieveListAdapter(this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        // No request is sent here; the first load comes from onResume, which runs after onCreate.
        mRecyclerView.addOnScrollListener(mOnScrollListener);

    }

    @OnClick(R.id.left)
    public void left(){
        finish();
    }

    @OnClick(R.id.achieve_list_commit_btn)
    public void commit_btn(){
        Intent intent = new Intent();
        intent.putExtra("roomId", roomId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("from", "course");
        intent.setClass(AchieveListActivity.this, AddAchieveActivity.class);
        startActivity(intent);
    }

    public void hideProgress() {
        mSwipeRefreshWidget.setRefreshing(false);
    }

    public void showLoadFailMsg(String errorMsg)
    {
        // On a first-page failure the footer is hidden so the empty list shows no loading row; on
        // later pages the footer stays so scrolling can retry.
        if(pageIndex == 1)
        {
            mAdapter.isShowFooter(false);
            mAdapter.notifyDataSetChanged();
        }
        App.getInstance().showShot(R.string.load_fail);
    }

    public void showProgress() {
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Updated on every scroll so the idle check below sees the position where scrolling
        // stopped.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling has stopped, the last visible position is the
            // adapter's last item, the footer is showing and no load is running. For example, with
            // getItemCount() of 21 the trigger needs lastVisibleItem 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount()
                    && mAdapter.isShowFooter() && !isLoadingMore) {
                isLoadingMore = true;
                // The page is advanced before the callback is built, so the callback captures the
                // new page number.
                pageIndex ++;
                OesApi.loadAchieveList(pageIndex, roomId, courseId, new AchieveListCallback());
            }
        }
    };


    private void showFooter(boolean isShow)
    {
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }

    public void addAchieve( Map body )
    {
        // The footer is switched back on first; the checks below hide it again when no further
        // page is expected.
        showFooter(true);
        if( mData == null )
            mData = new ArrayList();

        // Rows arrive under the "file" key of the response map.
        List<Map> resultList = (List<Map>)body.get("file");

        // An empty page ends paging: on page 1 the list is emptied so stale rows disappear, while
        // a later page keeps the rows already loaded.
        if( resultList == null || resultList.size() == 0 ){
            if( pageIndex == 1 ){
                mData.clear();
                mAdapter.setmData(mData);
            }
            showFooter(false);
            return;
        }
        // A fresh first page replaces the old rows; if it has fewer rows than Urls.PAZE_SIZE there
        // cannot be a second page, so the footer is hidden.
        if( pageIndex == 1 ){
            mData.clear();
            if( resultList.size() < Urls.PAZE_SIZE )
                showFooter(false);
        }

        mData.addAll(resultList);
        mAdapter.setmData(mData);
    }
    @Override
    public void onRefresh() {
        // Resets to page 1; a next-page request still in flight is then ignored by its callback
        // because its captured page no longer matches.
        pageIndex = 1;
        OesApi.loadAchieveList(pageIndex, roomId, courseId, new AchieveListCallback());
    }

    @Override
    public void onResume(){
        // Reloading on every resume also refreshes the list after returning from
        // AddAchieveActivity.
        super.onResume();
        //再次读取数据
        this.onRefresh();
    }

    private int currentPosition = 0;
    private AchieveListAdapter.OnItemClickListener mOnItemClickListener = new AchieveListAdapter.OnItemClickListener(){
        @Override
        public void onItemClick(View view, int position) {
            // The position is used directly as an index into mData, the list handed to the
            // adapter.
            currentPosition = position;
            Map map = mData.get(position);
            String url = StringUtils.getMapKeyVal(map,"url");
            String name = StringUtils.getMapKeyVal(map,"name");
            String file_suffix = StringUtils.getMapKeyVal(map, "file_suffix");
            // Type checks run in order, so a URL recognised as video wins over the image and
            // document checks; images are recognised by file_suffix, while video and documents are
            // recognised by url.
            if( StringUtils.isVideoFromFile(url) ){
                Intent intent=new Intent(AchieveListActivity.this,IjkFullVideoActivity.class);
                // Video is played by its vid, not by its url.
                intent.putExtra("vid", StringUtils.getMapKeyVal(map, "vid"));
                intent.putExtra("title", name);
                startActivityForResult(intent, 1);
            }
            else if( StringUtils.isImage(file_suffix, false) ){
                Intent intent = new Intent(AchieveListActivity.this, ViewNetImageActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
            else if( StringUtils.isDoc(url) ){
                // The document viewer receives the whole row serialised to JSON rather than single
                // fields.
                String paramMap = JSON.toJSONString(map);
                Intent intent=new Intent(AchieveListActivity.this,ViewAchieveActivity.class);
                intent.putExtra("paramMap", paramMap);
                startActivity(intent);
            }else{
                App.getInstance().showShot("文件类型有误");
            }
        }
    };

    class AchieveListCallback extends BaseStringCallback{
        /**
         * Snapshot of pageIndex taken when the request is created, used to recognise answers to
         * superseded requests.
         */
        private final int page = pageIndex;

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            isLoadingMore = false;
            hideProgress();
            showLoadFailMsg(getString(R.string.request_error_try_again));
            // A failed next page rolls pageIndex back so the next idle scroll asks for the same
            // page again: page 3 fails, pageIndex drops to 2, and the next scroll requests 3.
            // Skipped when a refresh has already moved pageIndex elsewhere.
            if( page > 1 && page == pageIndex )
                pageIndex --;
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            isLoadingMore = false;
            hideProgress();
            Map result = (Map)JSON.parse(response);
            // Rows are added only for the current page and a "success" flag; any other response
            // just stops the spinner.
            if( page == pageIndex && StringUtils.getMapKeyVal(result, "flag").equals("success") ){
                addAchieve(result);
            }
        }
    }
}
