/*
 * Shows a paged, pull-to-refresh list of files shared by a user and opens each file in a viewer
 * that suits its type. Refresh and bottom-of-list scrolling both go through
 * HeResourcePresenter.loadResource with a new HeResourceCallback, which drops results for a page
 * that is no longer current. Successful responses flow through requestSuccess into addMessages,
 * which fills mData from the response's top-level "files" value. Toggle clicks from the adapter go
 * to the presenter's share method, which reports back through updatePosition to rewrite one row's
 * state.
 */
package com.zl.yx.dynamic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.common.view.IjkFullVideoActivity;
import com.zl.yx.common.view.ViewNetImageActivity;
import com.zl.yx.dynamic.adapter.HeResourceAdapter;
import com.zl.yx.dynamic.presenter.HeResourcePresenter;
import com.zl.yx.dynamic.view.HeResourceView;
import com.zl.yx.research.course.task.widget.ViewAchieveActivity;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HeResourceActivity extends BaseActivity implements HeResourceView, SwipeRefreshLayout.OnRefreshListener,
        HeResourceAdapter.ToggleButtonClick {


    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.request_no_data_layout)
    LinearLayout requestNoDataLayout;
    public static final String TAG = "HeResourceActivity";
    private RecyclerView mRecyclerView;
    private HeResourceAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private LinearLayoutManager mLayoutManager;
    private List<Map> mData;
    private int pageIndex = 1;
    private boolean mLoadingMore;
    private String userId;
    private String type;
    /**
     * Left null in the "my" mode and set to "state" in the typeHe mode; it is passed unchanged to
     * every loadResource call.
     */
    private String state;
    private HeResourcePresenter heResourcePresenter;

    @OnClick(R.id.left)
    void finish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_resource);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            userId = intent.getStringExtra("userId");
        }
        // The typeHe mode keeps the user id from the intent, while every other mode replaces it
        // with application.getUserId_2().
        if(type.equals(MyAndHeFragment.typeHe)){
            head_title.setText("他的资源");
            state="state";
        }else {
            head_title.setText("我的资源");
            userId=application.getUserId_2();
        }
        heResourcePresenter=new HeResourcePresenter(this,this);
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(
                R.color.primary, R.color.primary_dark, R.color.primary_light, R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.message_recycle_view);
        mRecyclerView.setHasFixedSize(true);                                            // 提高性能
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new HeResourceAdapter(this,type,this);
        mAdapter.setOnItemClickListener(mOnItemClickListener);                         // 设置监听
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        onRefresh();
    }

    @Override
    public void showProgress() {
        mSwipeRefreshWidget.setRefreshing(true);
    }

    /**
     * A null map returns at once and leaves rows and footer as they were. Otherwise page 1 clears
     * old rows and updates the no-data layout first, and the footer stays on only for a page of at
     * least Urls.PAZE_SIZE items.
     */
    @Override
    public void addMessages(Map map) {
        if (map == null) {
            return;
        }
        mAdapter.isShowFooter(true);
        if (mData == null) {
            mData = new ArrayList<>();
        }
        List<Map> addList= getAdapterList(map);
        if (pageIndex == 1) {
            mData.clear();
            Tools.showNoDataLayout(requestNoDataLayout, addList);
        }
        if (addList != null) {
            if (addList.size() != 0) {
                if (addList.size() < Urls.PAZE_SIZE) {
                    mAdapter.isShowFooter(false);
                }
                mData.addAll(addList);
                mAdapter.setmData(mData);
            } else {
                mAdapter.isShowFooter(false);
            }
        } else {
            mAdapter.isShowFooter(false);
        }
    }

    /**
     * Reads the top-level "files" value; an empty string or "{}" yields an empty list, and
     * anything else is parsed by fastjson as a List.
     */
    public List<Map> getAdapterList(Map map) {
        List<Map> list = new ArrayList<Map>(){};
        String json = StringUtils.getMapKeyVal(map, "files");
        if (!StringUtils.isEmpty(json)&&!json.equals("{}")) {
            list = JSON.parseObject(json, List.class);
            Log.d(TAG, "getAdapterList: "+list.size());
        }
        return list;
    }

    /**
     * Also clears mLoadingMore, so any response or error for the current page reopens paging.
     */
    @Override
    public void hideProgress() {
        mLoadingMore = false;
        mAdapter.isShowFooter(false);
        mSwipeRefreshWidget.setRefreshing(false);
    }

    @Override
    public void requestSuccess(Map messages) {
        addMessages(messages);
    }

    /**
     * The success message appears even when the position no longer fits mData, for example after a
     * refresh shrank the list. Only in-range rows get "state" set to msg and are redrawn.
     */
    @Override
    public void updatePosition(int position, String msg) {
        showMessage("操作成功!");
        if (mData == null || mData.size() <= 0 || position >= mData.size()) {
            return;
        }
        mAdapter.getItem(position).put("state", msg);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        heResourcePresenter.loadResource(pageIndex, state, userId, new HeResourceCallback());
    }

    /**
     * Triggers when scrolling goes idle with the last adapter position visible, the footer shown
     * and no request pending. pageIndex is raised before the callback is built, so the callback
     * records the new page.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount() && mAdapter.isShowFooter() && !mLoadingMore) {
                mLoadingMore = true;
                pageIndex += 1;
                heResourcePresenter.loadResource(pageIndex, state, userId, new HeResourceCallback());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }
    };

    @Override
    public void onClick(int position, String value, Boolean flag) {
        heResourcePresenter.share(position,value,flag);
    }

    /**
     * 资源列表接口回调函数
     */
    public class HeResourceCallback extends BaseStringCallback {
        /**
         * The page this request was built for, read at construction just after pageIndex was set
         * or raised.
         */
        private final int page = pageIndex;
        @Override
        public void onError(Request request, Exception e) {
            // A result for an older page only clears the loading flag, so a refresh started
            // meanwhile keeps control of the list.
            if (page != pageIndex) {
                mLoadingMore = false;
                return;
            }
            // On failure pageIndex stays at the failed page. Because hideProgress hides the
            // footer, the scroll listener sends nothing more until a refresh.
            hideProgress();
            App.getInstance().showShot(getString(R.string.request_error_try_again));
        }
        @Override
        public void onResponse(String response) {
            Log.d(TAG, "onResponse: "+response);
            if (page != pageIndex) {
                mLoadingMore = false;
                return;
            }
            hideProgress();
            Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            // The whole response map goes to requestSuccess, so the file list is read from its top
            // level. A flag other than "success" leaves the list unchanged with the footer hidden.
            hideProgress();
            if (flag.equals("success")) {
                requestSuccess(map);
            }
        }
    }

    private HeResourceAdapter.OnItemClickListener mOnItemClickListener
            = new HeResourceAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Branch order matters: the url is tested for video first, then file_suffix for an
            // image, then the url for a document. Anything else only shows an error message.
            Map map=mData.get(position);
            String url=StringUtils.getMapKeyVal( map,"url");
            String fileName=StringUtils.getMapKeyVal( map,"file_name");
            String fileSuffix=StringUtils.getMapKeyVal(map,"file_suffix");
            if(StringUtils.isVideoFromFile(url)){
                Intent intent = new Intent(HeResourceActivity.this, IjkFullVideoActivity.class);
                intent.putExtra("vid", StringUtils.getMapKeyVal(map, "vid"));
                intent.putExtra("title", fileName );
                HeResourceActivity.this.startActivityForResult(intent, 1);
            }else if(StringUtils.isImage(fileSuffix,false)){
                Intent it = new Intent(HeResourceActivity.this, ViewNetImageActivity.class);
                it.putExtra("url", url);
                startActivity(it);
            }else if(StringUtils.isDoc(url)){
                // These puts change the map stored in mData itself, not a copy, before it is
                // serialized for ViewAchieveActivity.
                map.put("state","");
                map.put("download","no");
                String doc = JSON.toJSONString(map);
                Intent it = new Intent(HeResourceActivity.this, ViewAchieveActivity.class);
                it.putExtra("paramMap", doc);
                it.putExtra("headTitle", "查看文件");
                startActivity(it);
            }else {
                showMessage("文件类型有误");
            }
        }
    };
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name so the analytics library can
        // time each visit.
        MobclickAgent.onPageStart("MainMessageFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainMessageFragment");
    }

}
