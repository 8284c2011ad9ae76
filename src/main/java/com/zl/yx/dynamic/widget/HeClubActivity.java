/*
 * Shows a paged, pull-to-refresh list of a user's workshop rooms, using the user id and a mode
 * string from the launching intent. onRefresh restarts at page 1 and the scroll listener asks for
 * the next page, both through OesApi.getMyWorkRoom with a new MainResearchCallback. Each callback
 * remembers the page it was made for and drops its result once pageIndex has moved on, so a
 * refresh started during a next-page load wins. Successful responses are unwrapped from "room" and
 * passed to addMessages, which replaces the rows on page 1 and appends them later, while the
 * adapter footer marks whether more pages may exist.
 */
package com.zl.yx.dynamic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zl.yx.research.MainResearchAdapter;
import com.zl.yx.research.ResearchAct;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class HeClubActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.request_no_data_layout)
    LinearLayout requestNoDataLayout;
    public static final String TAG = "MainResearchFragment";
    private RecyclerView mRecyclerView;
    private MainResearchAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private LinearLayoutManager mLayoutManager;
    private List<Map> mData;
    /**
     * 1-based page of the last request sent; onRefresh sets it to 1, the scroll listener raises it
     * and onError lowers it again after a failed later page.
     */
    private int pageIndex = 1;
    /**
     * Set when a next-page request is sent and cleared by both callback methods, so repeated idle
     * events at the bottom cannot send the same page twice.
     */
    private boolean mLoadingMore;
    private String userId;
    private String type;

    @OnClick(R.id.left)
    void finish(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_club);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * All of this must be set up before the closing onRefresh call, because the callback path ends
     * in showFooter and setmData on mAdapter. Only the typeMy value gives the "my" title; any
     * other type, including a missing extra, gets the "his" title.
     */
    public void initView() {
        userId = getIntent().getStringExtra("userId");
        type = getIntent().getStringExtra("type");
        if (MyAndHeFragment.typeMy.equals(type)) {
            ((TextView) findViewById(R.id.head_title)).setText("我的坊");
        } else {
            ((TextView) findViewById(R.id.head_title)).setText("他的坊");
        }
        mSwipeRefreshWidget = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary,
                R.color.primary_dark, R.color.primary_light,
                R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.message_recycle_view);
        mRecyclerView.setHasFixedSize(true);                                            // 提高性能
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MainResearchAdapter(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);                          // 设置监听
        mAdapter.setOnItemClickListener(mOnItemClickListener);                         // 设置监听
        onRefresh();
    }

    public void showProgress() {
        mSwipeRefreshWidget.setRefreshing(true);
    }

    private void showFooter(boolean isshow) {
        mAdapter.isShowFooter(isshow);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Receives the "room" map of a successful response. The footer is turned on first and turned
     * off again only when the page shows nothing more can follow: a null or empty list, or fewer
     * items than Urls.PAZE_SIZE. On page 1 the old rows are cleared and the no-data layout is
     * updated from the new list before anything is added.
     */
    public void addMessages(Map map) {
        showFooter(true);
        if (mData == null) {
            mData = new ArrayList<>();
        }

        List<Map> addList = getListMapFromJson(map);
        if (pageIndex == 1) {
            mData.clear();
            Tools.showNoDataLayout(requestNoDataLayout, addList);
        }
        if (addList != null) {
            if (addList.size() != 0) {
                if (addList.size() < Urls.PAZE_SIZE) {
                    showFooter(false);
                }
                mData.addAll(addList);
                mAdapter.setmData(mData);
            } else {
                showFooter(false);
            }
        } else {
            showFooter(false);
        }
    }

    /**
     * Returns an empty list when the "list" value is exactly "{}", otherwise whatever fastjson
     * parses from it, cast to a list of maps with no check on the element types.
     */
    public static List<Map> getListMapFromJson(Map map) {
        List<Map> list = new ArrayList<>();
        String json = StringUtils.getMapKeyVal(map, "list");
        if (!json.equals("{}")) {
            list = (List<Map>) JSON.parse(json);
        }
        return list;
    }

    public void hideProgress() {
        showFooter(false);
        mSwipeRefreshWidget.setRefreshing(false);
    }

    public void requestSuccess(Map messages) {
        addMessages(messages);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        OesApi.getMyWorkRoom(userId, pageIndex, new MainResearchCallback());
    }

    /**
     * Loads the next page when scrolling stops with the last adapter position on screen, the
     * footer shown and no request pending; for example, if getItemCount returns 21,
     * lastVisibleItem must be 20.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount() && mAdapter.isShowFooter() && !mLoadingMore) {
                mLoadingMore = true;
                pageIndex += 1;
                OesApi.getMyWorkRoom(userId, pageIndex, new MainResearchCallback());
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }
    };


    /**
     * 工作坊列表接口回调函数
     */
    public class MainResearchCallback extends BaseStringCallback {
        /**
         * Read when the callback is constructed, which is right after pageIndex was set or raised,
         * so it holds the page this request asked for.
         */
        private final int page = pageIndex;

        @Override
        public void onError(Request request, Exception e) {
            mLoadingMore = false;
            if (page != pageIndex) {
                return;
            }
            hideProgress();
            // A failed later page is undone: if page 3 fails, pageIndex returns to 2 and the
            // footer shows again, so the next scroll to the bottom asks for page 3 again.
            if (page > 1) {
                pageIndex -= 1;
                showFooter(true);
            }
            App.getInstance().showShot(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            mLoadingMore = false;
            if (page != pageIndex) {
                return;
            }
            // hideProgress turns the footer off before the data is read, and addMessages decides
            // whether it comes back. If flag is not "success" nothing is added and the footer
            // stays hidden, so paging stops until the next refresh.
            hideProgress();
            Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            hideProgress();
            if (flag.equals("success")) {
                String jsonStr = StringUtils.getMapKeyVal(map, "room");
                Map messages = (Map) JSON.parse(jsonStr);
                requestSuccess(messages);
            }
        }
    }

    private MainResearchAdapter.OnItemClickListener mOnItemClickListener
            = new MainResearchAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Only in the typeMy mode does a tap open ResearchAct, with the tapped row serialized
            // back to JSON under "room"; in other modes a tap does nothing.
            if (MyAndHeFragment.typeMy.equals(type)) {
                if (mData == null) {
                    return;
                }
                Intent intent = new Intent(HeClubActivity.this, ResearchAct.class);
                intent.putExtra("room", JSON.toJSONString(mData.get(position)));
                startActivity(intent);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainMessageFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainMessageFragment");
    }

    public String getTagString() {
        return TAG;
    }


}
