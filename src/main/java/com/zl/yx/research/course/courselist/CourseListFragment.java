/*
 * Shows a room's courses in a pull-to-refresh list that loads page by page, and opens a course's
 * video screen on tap. The fragment is the CourseListView for a CourseListPresenter: onRefresh and
 * the scroll listener ask the presenter for a page, and the presenter answers with hideProgress,
 * then requestSuccess or showLoadFailMsg. pageIndex, mDatas and isLoadingMore are the shared
 * state. Page 1 replaces the list, later pages append, and the flag blocks a second load-more
 * until hideProgress. Views are bound in onCreateView before onActivityCreated builds the
 * presenter and starts the first load.
 */
package com.zl.yx.research.course.courselist;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.util.App;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CourseListFragment extends BaseFragment implements CourseListView,SwipeRefreshLayout.OnRefreshListener{

    public static final String TAG = "CourseListFragment";

    /**
     * 内容
     */
    @BindView(R.id.course_list_swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @BindView(R.id.course_research_list_view)
    RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private CourseListAdapter mAdapter;

    @BindView(R.id.request_no_data_layout)
    LinearLayout requestNoDataLayout;

    private String user_name;
    private String room_id;
    /**
     * Every course loaded so far, page 1 first. It is null until the first page arrives, and item
     * clicks index into it by adapter position.
     */
    private List<Map> mDatas;
    /**
     * The 1-based page number of the last request. onRefresh resets it to 1 and each load-more
     * adds 1.
     */
    private int pageIndex;

    private Unbinder mUnBinder;
    private CourseListPresenter courseListPresenter;
    /**
     * True from a load-more request until hideProgress, so a second idle scroll event does not
     * request the same next page again.
     */
    private boolean isLoadingMore;

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // The position of the last visible row, updated on every scroll so the idle check below
        // sees the final value.
        private int lastVisibleItem;
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            /**
             * 列表不在顶部时禁用下拉刷新
             */
            int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0)
                    ? 0 : recyclerView.getChildAt(0).getTop();
            // An empty list gives a top of 0, so refresh stays enabled when there are no rows.
            mSwipeRefreshWidget.setEnabled(topRowVerticalPosition >= 0);
        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 滚动停止且已到最后一项时加载下一页
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 == mAdapter.getItemCount()) {
                // Both checks are needed. The footer is hidden once a short or empty page shows
                // there is no more, and isLoadingMore stops a repeat while a request is pending.
                // For example, with 11 items the last visible position must be 10 before page 2 is
                // requested.
                if(mAdapter.isShowFooter() && !isLoadingMore){
                    isLoadingMore = true;
                    //计算是第几页
                    pageIndex +=1;
                    //加载更多功能的代码
                    courseListPresenter.loadCourses(room_id,pageIndex);
                }
            }
        }
    };
    private CourseListAdapter.OnItemClickListener mOnItemClickListener = new CourseListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int postion) {
            // Before the first page arrives there is nothing to open.
            if(mDatas == null){
                return;
            }
            //去观看课程 // intent--extraData--JSON字符串
            Intent it = new Intent(getActivity(), CourseViewVideoActicity.class);
            // The receiving activity gets the clicked course as a fastjson string under "course",
            // together with room_id.
            it.putExtra("course", JSON.toJSONString(mDatas.get(postion)));
            it.putExtra("room_id",room_id);
            startActivity(it);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent passed, the layout params on the layout's root are not applied against
        // container.
        View rootView = inflater.inflate(R.layout.course_list_fragment,null);
        mUnBinder = ButterKnife.bind(this,rootView);
        //设置下拉进度的主题颜色
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary,
                R.color.primary_dark,
                R.color.primary_light,
                R.color.accent);
        //设置下拉刷新的监听
        mSwipeRefreshWidget.setOnRefreshListener(this);

        // 改善性能
        mRecyclerView.setHasFixedSize(true);

        //LayoutManager
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        //设置动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The fragment's arguments must carry user_name here and room_id for onActivityCreated,
        // because getArguments() is used without a check.
        user_name = getArguments().getString("user_name");
        mAdapter = new CourseListAdapter(getActivity(),user_name);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        //分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),mLayoutManager.getOrientation()));
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);

        // 监听事件
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // room_id and the presenter are set only after the views exist, and onRefresh needs both
        // to request page 1.
        room_id = getArguments().getString("room_id");
        courseListPresenter = new CourseListPresenter(getActivity(),this);
        onRefresh();
    }


    /**显示刷新进度**/
    @Override
    public void showProgress() {
        mSwipeRefreshWidget.setRefreshing(true);
    }

    /**
     * Toggles the adapter's footer and redraws the whole list.
     */
    private void showFooter(boolean isShow){
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addCourses(List<Map> mDatas) {
        // The footer is turned back on for every result because hideProgress hid it just before.
        // The branches below hide it again when no further page is expected.
        showFooter(true);
        if(this.mDatas == null){
            this.mDatas = new ArrayList<>();
        }
        // Page 1 replaces the list. If it has fewer than Urls.PAZE_SIZE items there is no next
        // page, so the footer stays hidden and load-more cannot trigger.
        if(pageIndex == 1){
            this.mDatas.clear();
            if(mDatas.size()<Urls.PAZE_SIZE){
                showFooter(false);
            }
            //显示没有数据提示
            Tools.showNoDataLayout(requestNoDataLayout,mDatas);
        } else if(mDatas.size() == 0){
            // A later page that comes back empty ends paging and leaves the list unchanged.
            showFooter(false);
            return;
        }
        // Page 1 lands on the cleared list and later pages append, and the adapter receives the
        // same list instance each time.
        this.mDatas.addAll(mDatas);
        mAdapter.setmData(this.mDatas);
    }

    @Override
    public void hideProgress() {
        //正在加载为false
        isLoadingMore = false;
        // The footer is hidden when any load finishes, success or error, and addCourses shows it
        // again when more pages may follow.
        mAdapter.isShowFooter(false);
        mAdapter.notifyDataSetChanged();
        // Null once onDestroyView has unbound the views; a late response still ends here.
        if(mSwipeRefreshWidget != null)
        mSwipeRefreshWidget.setRefreshing(false);
    }

    @Override
    public void showLoadFailMsg() {
        // getResources needs the fragment to be attached, and a reply can arrive after it has been
        // detached.
        if(isAdded())
        App.getInstance().showShot(getResources().getString(R.string.request_error_try_again));
    }

    @Override
    public void requestSuccess(List<Map> dataList) {
            addCourses(dataList);
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads from page 1, which addCourses treats as a full replacement.
        pageIndex =1;
        courseListPresenter.loadCourses(room_id,pageIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three bound view fields to null, while the adapter and presenter stay
        // referenced.
        if(mUnBinder != null){
            mUnBinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics library can time visits to this page
        // under TAG.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public String getTagString() {
        return TAG;
    }
}
