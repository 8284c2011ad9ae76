/*
 * Shows one practice step of a theme: a short block of case files at the top and a paged,
 * pull-to-refresh list of discussion topics below. init() reads the ids from the Intent, sets up
 * the list and calls onRefresh() for page 1. onResume() reloads the case files every time the
 * screen returns. Discussion loading shares pageIndex, discussLoading and discussRequestId between
 * onRefresh(), the scroll listener and DiscussItemsCallback, so only the newest request may change
 * the list. Child screens are opened with request code 10 for topic detail, which returns updated
 * counts, and 20 for a new topic, which triggers a refresh.
 */
package com.zl.yx.research.theme.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zl.yx.research.course.task.widget.AddAchieveActivity;
import com.zl.yx.research.theme.adapter.PracticeAdapter;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class PracticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.upload_btn)
    Button uploadBtn;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.discuss_lay)
    RelativeLayout discussLay;
    @BindView(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @BindView(R.id.discuss_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.check_more)
    TextView checkMore;
    @BindView(R.id.case_items_layout)
    LinearLayout caseItemsLayout;
    private PracticeAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Holds every loaded discussion row across pages; the same list is handed to the adapter after
     * each change.
     */
    private List<Map> mDatas;
    private String step_id, room_id, theme_id, step_state, study_cat;
    /**
     * pageIndex is the 1-based page last requested. prePosition is the row opened in the detail
     * screen, which onActivityResult patches.
     */
    private int pageIndex,prePosition;
    /**
     * Used only to decide whether "check more" appears; the case request itself passes its own
     * page size of 2.
     */
    private final int CASE_PAGE_SIZE = 2;
    private List<Map> discuss;
    /**
     * Incremented for each discussion request. For example, if page 2 is pending as request 2 and
     * the user pulls to refresh as request 3, the page-2 reply is dropped because 2 no longer
     * matches.
     */
    private int discussRequestId;
    /**
     * True while a discussion request is outstanding; it blocks scroll paging but not
     * pull-to-refresh.
     */
    private boolean discussLoading;
    @OnClick(R.id.left)
    void returnMain() {
        finish();
    }

    /**
     * 发起讨论
     */
    @OnClick(R.id.commit_btn)
    void commit_btn() {
        Intent intent = new Intent(this, AddThemeDiscussActivity.class);
        intent.putExtra("room_id", room_id);
        intent.putExtra("step_id", step_id);
        intent.putExtra("theme_id", theme_id);
        // Request code 20 pairs with the branch in onActivityResult that refreshes when a topic
        // was added.
        startActivityForResult(intent,20);
    }

    @OnClick(R.id.check_more)
    void check_more() {
        Intent intent = new Intent(this, UploadActivity.class);
        intent.putExtra("theme_id", theme_id);
        intent.putExtra("study_cat", study_cat);
        intent.putExtra("step_id", step_id);
        intent.putExtra("step_state",step_state);
        intent.putExtra("room_id", room_id);
        intent.putExtra("from", "practice");
        // Opened without a result, because case files reload anyway in onResume when this screen
        // comes back.
        startActivity(intent);
    }

    @OnClick(R.id.upload_btn)
    void upload() {
        Intent intent = new Intent(this, AddAchieveActivity.class);
        intent.putExtra("courseId", step_id);
        intent.putExtra("roomId", room_id);
        intent.putExtra("from", "theme");
        intent.putExtra("theme_id", theme_id);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        step_id = getIntent().getStringExtra("step_id");
        room_id = getIntent().getStringExtra("room_id");
        theme_id = getIntent().getStringExtra("theme_id");
        step_state = getIntent().getStringExtra("step_state");
        study_cat = getIntent().getStringExtra("study_cat");
        String title = getIntent().getStringExtra("title");
        headTitle.setText(title);
        //判断状态可以控制按钮功能
        Tools.controlState(this, commitBtn, step_state);
        Tools.controlState(this, uploadBtn, step_state);
        // The adapter and scroll listener are attached before onRefresh() runs, so a fast reply
        // always finds mAdapter set.
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light, R.color.accent);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(PracticeActivity.this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, mLayoutManager.getOrientation()));
        mAdapter = new PracticeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        onRefresh();
    }

    @Override
    public void onResume() {
        // Runs on first start too, since onResume follows onCreate, so the case block loads once
        // at launch and again on every return.
        super.onResume();
        //加载案例
        loadCaeses();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns code 100 with the new comment and like counts. These are
        // written into the row the user opened, without refetching the list.
        if(requestCode == 10 && resultCode == 100){
	        if(mDatas != null && mAdapter != null){
				String ping_lun = data.getStringExtra("pingLun");
				String dian_zan = data.getStringExtra("dianZan");
				Map map = mDatas.get(prePosition);
				map.put("comment_count", ping_lun);
				map.put("up_count", dian_zan);
				// The same map is removed and reinserted at its index; setmData then redraws the
				// list with the updated counts.
				mDatas.remove(prePosition);
				mDatas.add(prePosition,map);
				mAdapter.setmData(mDatas);
	        }
        }else if(requestCode == 20 && resultCode == 200){
        	// Reloads page 1 only when the new-topic screen confirmed a post, which keeps the new
        	// topic visible at the top of the refreshed list.
        	boolean isDiscuss = data.getBooleanExtra("isDiscuss", false);
        	if(isDiscuss){
        		onRefresh();
        	}
        }
    }

    /**
     * Handles only a successful reply; any other flag leaves the case block as it was.
     */
    private class CaseItemsCallback extends BaseStringCallback {
        @Override
        public void onResponse(String result) {
            super.onResponse(result);
            Map map = (Map) JSON.parse(result);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            if (flag.equals("success")) {
                // The "resource" value is itself a JSON string, so it is parsed a second time
                // before its "list" is taken.
                Map resource = (Map) JSON.parse(StringUtils.getMapKeyVal(map, "resource"));
                List<Map> data = getAdapterList(resource,"list");
                caseItemsRequestSuccess(resource,data);
            }
        }
    }
    /**
     * 加载案例数据
     */
    private void loadCaeses() {
        //查看案例信息
        OesApi.getThemeStepFile(1, 2, step_id, new CaseItemsCallback());
    }

    /**
     * Rebuilds the case block from one reply, adding one inflated row per file and a "check more"
     * link when more files exist than the block shows.
     */
    private void caseItemsRequestSuccess(Map map, final List<Map> result) {
        // Rows from an earlier load are cleared before an empty or missing list returns.
        if(caseItemsLayout != null){
            caseItemsLayout.removeAllViews();
        }
        if(map == null || result == null || result.size() == 0 || caseItemsLayout == null ||
                checkMore == null){
            return;
        }
        // Spaces are stripped before parsing; a non-numeric totalRow throws here. For example, "5"
        // is greater than 2, so "查看更多(5)" is shown with the count in red, while "2" hides the
        // link.
        String total_no = StringUtils.replaceBlank(StringUtils.getMapKeyVal(map, "totalRow"));
        int total_page = Integer.parseInt(total_no);
        if (total_page > CASE_PAGE_SIZE) {
            checkMore.setVisibility(View.VISIBLE);
            checkMore.setText(Html.fromHtml("查看更多(<font color=\"red\">" + total_no + "</font>)"));
        } else {
            checkMore.setVisibility(View.GONE);
        }
        for (int i = 0; i < result.size(); i++) {
            View view = View.inflate(PracticeActivity.this, R.layout.item_list_case_resource, null);
            ImageView case_resource_img = (ImageView) view.findViewById(R.id.case_resource_img);
            TextView case_resource_title = (TextView) view.findViewById(R.id.case_resource_title);
            TextView case_resource_time = (TextView) view.findViewById(R.id.case_resource_time);
            TextView case_resource_name = (TextView) view.findViewById(R.id.case_resource_name);
            caseItemsLayout.addView(view);
            String type = StringUtils.getMapKeyVal(result.get(i), "file_suffix");
            int resId = StringUtils.getFileImageFromFileSuffix(type);
            case_resource_img.setImageResource(resId);
            case_resource_title.setText(StringUtils.getMapKeyVal(result.get(i), "name"));
            case_resource_time.setText(StringUtils.getMapKeyVal(result.get(i), "create_time"));
            case_resource_name.setText(StringUtils.getMapKeyVal(result.get(i), "user_name"));
            // The row index is stored as the tag and read back on click to find that file in the
            // captured result list.
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();
                    Intent intent = new Intent(PracticeActivity.this, ThemeStepGuidanceActivity.class);
                    intent.putExtra("name", StringUtils.getMapKeyVal(result.get(tag), "name"));
                    intent.putExtra("resource_id", StringUtils.getMapKeyVal(result.get(tag), "resource_id"));
                    startActivity(intent);
                }
            });
        }
    }
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear mDatas instead of appending to it.
        pageIndex = 1;
        discussLoading = true;
        // The pre-increment gives this callback the new id, so any reply already in flight becomes
        // stale.
        OesApi.getDiscuss(pageIndex, step_id,new DiscussItemsCallback(++discussRequestId));
    }

    private class DiscussItemsCallback extends BaseStringCallback {
        private final int requestId;

        DiscussItemsCallback(int requestId) {
            this.requestId = requestId;
        }

        @Override
        public void onError(Request request, Exception e) {
            // A stale failure is ignored so it cannot hide the spinner or footer for a newer
            // request.
            if (requestId != discussRequestId) {
                return;
            }
            discussLoading = false;
            hideProgress();
            showLoadFailMsg();
        }

        @Override
        public void onResponse(String result) {
            super.onResponse(result);
            // Replies to superseded requests stop here and leave the list untouched.
            if (requestId != discussRequestId) {
                return;
            }
            discussLoading = false;
            hideProgress();
            Map map = (Map) JSON.parse(result);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            if (flag.equals("success")) {
                // The "discuss" value is a nested JSON string parsed again; its "list" becomes the
                // page's rows.
                Map discuss = (Map) JSON.parse(StringUtils.getMapKeyVal(map, "discuss"));
                PracticeActivity.this.discuss = getAdapterList(discuss,"list");
                discussItemsRequestSuccess(discuss,PracticeActivity.this.discuss);
            } else {
                showLoadFailMsg();
            }
        }
    }

    /**
     * Footer visibility is also the scroll listener's signal that another page may exist.
     */
    private void showFooter(boolean isShow) {
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }

    public void showProgress() {
        mSwipeRefreshWidget.setRefreshing(true);
    }

    public void hideProgress() {
        mSwipeRefreshWidget.setRefreshing(false);
    }

    /**
     * Hiding the footer after a failure also stops scroll paging until a refresh succeeds.
     */
    public void showLoadFailMsg() {
        mAdapter.isShowFooter(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Merges one page into mDatas, clearing it first when the page is 1. The footer is shown, then
     * hidden when the page is short. For example, 10 rows keep the footer so page 2 can load,
     * while 7 rows hide it and paging ends.
     */
    private void discussItemsRequestSuccess(Map map,final List<Map> result) {
        if(result == null){
            return;
        }
        showFooter(true);
        if (mDatas == null)
            mDatas = new ArrayList<Map>();
        if (pageIndex == 1) { // 新数据
            mDatas.clear();
        }
        if(result.size()< PAGE_SIZE)
            showFooter(false);
        mDatas.addAll(result);
        mAdapter.setmData(mDatas);
    }

    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            if (mDatas != null) {
                Intent intent = new Intent(PracticeActivity.this, ThemeDiscussDetailActivity.class);
                intent.putExtra("room_id", room_id);
                intent.putExtra("theme_id",theme_id);
                intent.putExtra("step_state",step_state);
                intent.putExtra("discussData",JSON.toJSONString(mDatas.get(position)));
                startActivityForResult(intent,10);
                // Saved so the counts returned under request code 10 are written back into this
                // same row.
                prePosition = position;
            }
        }
    };

    private final int PAGE_SIZE = 10;
    // 显示加载更多的最小条目
    private final int SHOW_MOST_ITEM_NUMS = 2;

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Refreshed on every scroll event so the idle check below sees the final position.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The next page is requested only when scrolling stops with the last adapter item
            // visible, the footer shown and no discussion request pending.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !discussLoading
                    && lastVisibleItem + 1 == mAdapter.getItemCount() && mAdapter.isShowFooter()) {
                // The flag is set before the call so another idle event cannot start a duplicate
                // request. pageIndex is increased first, so after page 1 the request asks for page
                // 2.
                discussLoading = true;
                OesApi.getDiscuss(++pageIndex, step_id, new DiscussItemsCallback(++discussRequestId));
            }
        }
    };
}
