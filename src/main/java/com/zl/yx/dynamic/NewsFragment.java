/*
 * Shows news entries as a paged list in a pull-to-refresh RecyclerView. NewsPresenter fetches each
 * page and reports back through the NewsView callbacks. onActivityCreated runs the first refresh.
 * A pull-down resets pageIndex to 1, and scrolling to the end while the footer is shown requests
 * the next page. addNews replaces the rows for page 1 and appends them for later pages. A short
 * page hides the footer, which stops further loads. isLoadingMore blocks duplicate next-page
 * requests until hideProgress clears it. Tapping a row turns it into a header/content map,
 * serializes it to JSON and opens HtmlActivity with it.
 */
package com.zl.yx.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.common.view.HtmlActivity;
import com.zl.yx.dynamic.adapter.NewsAdapter;
import com.zl.yx.dynamic.presenter.NewsPresenter;
import com.zl.yx.dynamic.presenter.NewsView;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener , NewsView {

    public static final String TAG = "TalkFragment";
    private int pageIndex = 1;
    private boolean isLoadingMore;
    /**
     * Rows gathered across all loaded pages. It stays null until addNews first gets a non-null
     * list, and the item click reads it by adapter position.
     */
    private List<Map> mData;
    private NewsAdapter mAdapter;
    private NewsPresenter newsPresenter;
    @BindView(R.id.swipe_refresh_widget) SwipeRefreshLayout mSwipeRefreshWidget;
    @BindView(R.id.dynamic_recycle_view) RecyclerView mRecyclerView;
    @BindView(R.id.request_no_data_layout) LinearLayout requestNoDataLayout;


    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The position indexes mData directly, because the adapter is handed this same list
            // through setMData.
            String message = JSON.toJSONString(getMap(mData.get(position))) ;
            Intent intent = new Intent(getActivity(), HtmlActivity.class);
            intent.putExtra("message", message);
            startActivity(intent);
        }
    };

    /**
     * Renames a news row's fields into the html_header_*, head_title, content and org_code keys
     * sent as the message extra. The header image is always empty, and default_header_image_type
     * is always the fixed value dynamic_default_news.
     */
    private Map getMap(Map map) {
        Log.d(TAG, "getMap: map" + map.toString());

        Map newMap = new HashMap(){{
        }};
        newMap.put("html_header_name", StringUtils.getMapKeyVal(map,"site_name"));
        newMap.put("html_header_img", "");
        newMap.put("html_header_date",StringUtils.getMapKeyVal(map,"create_time"));
        newMap.put("head_title", StringUtils.getMapKeyVal(map, "title"));
        newMap.put("content", StringUtils.getMapKeyVal(map, "content"));
        newMap.put("default_header_image_type", "dynamic_default_news");
        newMap.put("org_code", StringUtils.getMapKeyVal(map, "org_code"));
        return newMap;
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Kept up to date on every scroll step so it is current when scrolling stops.
        private int lastVisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only when scrolling has settled on the last adapter position, the footer
            // is shown and no load is running. For example, with getItemCount 11 and
            // lastVisibleItem 10, 10 + 1 == 11 passes.
            if(newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == mAdapter.getItemCount() && mAdapter.isShowFooter() && !isLoadingMore){
                // 加载更多
                isLoadingMore = true;
                // The pre-increment moves pageIndex to 2 before the request, so addNews sees
                // pageIndex != 1 and appends instead of clearing.
                newsPresenter.loadNews(++pageIndex);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.frag_news, null);
        // Binding has to come before the view setup below, because the @BindView fields are null
        // until then.
        ButterKnife.bind(this, root);
        setTitle(getString(R.string.dynamic));

        // Created here so that onRefresh, called from onActivityCreated, has a presenter.
        newsPresenter = new NewsPresenter(getActivity(), this);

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
        mAdapter = new NewsAdapter(getActivity());
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        RecyclerView.ItemDecoration line = new DividerItemDecoration(getActivity(), mLayoutManager.getOrientation());
        mRecyclerView.addItemDecoration(line);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, made once the activity exists and getActivity() is usable.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes addNews clear the old rows when the reply arrives.
        pageIndex = 1;
        newsPresenter.loadNews(pageIndex);
    }

    @Override
    public void addNews(List<Map> list) {
        // The footer is turned on before the null check, so a null list still leaves it showing.
        showFooter(true);
        if(list == null) return;

        if(mData == null){
            mData = new ArrayList<>();
        }
        // Only the first page clears the list and decides whether the no-data layout shows.
        if(pageIndex == 1){
            mData.clear();
            Tools.showNoDataLayout(requestNoDataLayout,list);
        }
        // A page shorter than Urls.PAZE_SIZE is taken as the last page. Hiding the footer makes
        // the scroll listener's isShowFooter() test fail, so no further page is requested.
        if(list.size() < Urls.PAZE_SIZE){
            showFooter(false);
        }

        mData.addAll(list);
        // When there are no rows the list is made INVISIBLE, which keeps its space in the layout.
        if (mData.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
        mAdapter.setmData(mData);
    }
    @Override
    public void requestSuccess(List<Map> list) {
        addNews(list);
    }

    @Override
    public void showLoadFailMsg() {
        mAdapter.isShowFooter(false);
        mAdapter.notifyDataSetChanged();
    }



    /**
     * This overload with a boolean only toggles the adapter footer and is not one of the
     * overridden NewsView methods.
     */
    public void showProgress(boolean isShow) {
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        mSwipeRefreshWidget.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        // Clearing the flag here lets the next settle on the last row request another page.
        isLoadingMore = false;
        // Guards against the view being gone or unbound when a late callback calls this.
        if (null != mSwipeRefreshWidget) {
            mSwipeRefreshWidget.setRefreshing(false);
        }
    }

    @Override
    public String getTagString() {
        return TAG;
    }



    private void showFooter(boolean show) {
        mAdapter.isShowFooter(show);
        mAdapter.notifyDataSetChanged();
    }

}
