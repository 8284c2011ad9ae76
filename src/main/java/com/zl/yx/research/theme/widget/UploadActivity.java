/*
 * Shows a paged, pull-to-refresh list of files uploaded for one theme step. From the list the user
 * can open an item, long-press to delete an item they uploaded, or go to a screen that adds a new
 * one. Pages come from OesApi.getThemeStepFile: onRefresh asks for page 1, and the scroll listener
 * asks for the next page once scrolling stops on the last row while the footer is shown. Each
 * request gets a ResourceDetailCallBack that remembers its page and drops its result if pageIndex
 * has since moved on. Kept results go through addResource into mDatas, which backs the adapter. A
 * successful delete and any return from the add screen both end in onRefresh.
 */
package com.zl.yx.research.theme.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.zl.yx.research.theme.adapter.UploadAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 上传成果页面
 */
public class UploadActivity  extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.practice_itmes)
    RecyclerView mRecyclerView;
    @BindView(R.id.request_no_data_layout)
    LinearLayout requestNoDataLayout;
    @BindView(R.id.practice_label)
    TextView practiceLabel;
    @BindView(R.id.commit_btn)
    Button commitBtn;
    @BindView(R.id.practice_swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    @BindView(R.id.practice_speak)
    LinearLayout practiceSpeak;

    private String studyCat;
    /**
     * Step id sent with every list request, and passed to the add screen under the key courseId.
     */
    private String stepId;
    private String step_state;
    private String roomId;
    /**
     * Page currently requested. onRefresh resets it to 1 and each load-more adds one; callbacks
     * compare their captured page against it to discard stale replies.
     */
    private int pageIndex = 1;
    /**
     * Set while a load-more request is in flight so that repeated idle events at the bottom don't
     * fire another page request. Both callback paths clear it.
     */
    private boolean isLoadingMore = false;
    /**
     * Page size asked of the server. A page shorter than this is taken as the last one and hides
     * the footer.
     */
    private final int PAGE_SIZE = 10;
    private LinearLayoutManager mLayoutManager;
    private UploadAdapter mAdapter;
    /**
     * Rows gathered across all loaded pages. It is created on the first non-null page and handed
     * to the adapter after every append.
     */
    private List<Map> mDatas;
    private String theme_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        studyCat = getIntent().getStringExtra("study_cat");
        stepId = getIntent().getStringExtra("step_id");
        roomId = getIntent().getStringExtra("room_id");
        theme_id = getIntent().getStringExtra("theme_id");
        step_state = getIntent().getStringExtra("step_state");
        String from = getIntent().getStringExtra("from");
        Tools.controlState(this, commitBtn, step_state);
        // Only the "practice" caller gets the case texts. Any other value of from, including a
        // missing (null) extra, gets the attachment texts.
        if ("practice".equals(from)){
            headTitle.setText(getResources().getString(R.string.upload_case_title));
            practiceLabel.setText(getResources().getString(R.string.upload_case_label));
            commitBtn.setText(getResources().getString(R.string.upload_case_btn));
        }else {
            headTitle.setText(getResources().getString(R.string.upload_attachment_title));
            practiceLabel.setText(getResources().getString(R.string.upload_attachment_label));
            commitBtn.setText(getResources().getString(R.string.upload_attachment_btn));
        }
        practiceSpeak.setVisibility(View.GONE);
        //下拉刷新开关
        mSwipeRefreshWidget.setOnRefreshListener(this);
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark,
                R.color.primary_light, R.color.accent);
        mRecyclerView.setHasFixedSize(true);

        // SET LAYOUT MANAGER TO DEFINE HOW THE ITEMS ARE FLOWN
        mLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // MAKES SMOOTH ANIMATION FOR DATA LOADING
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,mLayoutManager.getOrientation()));
        // SET ADAPTER 设置mData
        mAdapter = new UploadAdapter(this);
        //为mRecyclerView设置Adapter
        mRecyclerView.setAdapter(mAdapter);
        //监听数据加载
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        // RecyclerView的点击事件
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        //长按事件
        mAdapter.setOnItemLongClickListener(mOnLongClickListener);
        // 加载数据
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Toggles the adapter's footer and redraws the whole list. The scroll listener only pages
     * further while the footer is shown.
     */
    private void showFooter(boolean isShow) {
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Appends one page of rows; a null list changes nothing. Page 1 first clears earlier rows and
     * passes the new list to Tools.showNoDataLayout. The footer is shown and then hidden again if
     * the page is short: with PAGE_SIZE 10, a 7-row page ends paging, while exactly 10 rows keep
     * the footer so another page is tried.
     */
    public void addResource(List<Map> datas) {
        if (datas == null) {
            return;
        }
        showFooter(true);
        if (mDatas == null) {
            mDatas = new ArrayList<Map>();
        }
        if (pageIndex == 1) {
            mDatas.clear();
            Tools.showNoDataLayout(requestNoDataLayout, datas);
        }
        if (datas.size() < PAGE_SIZE) {
            showFooter(false);
        }
        mDatas.addAll(datas);
        mAdapter.setmData(mDatas);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 before building the callback makes it capture page 1. Any older callback
        // still in flight then sees a mismatch and drops its data.
        pageIndex = 1;
        OesApi.getThemeStepFile(pageIndex,PAGE_SIZE,stepId,new ResourceDetailCallBack());
    }

    public void showProgress() {
        // 显示刷新
        mSwipeRefreshWidget.setRefreshing(true);
    }

    public void hideProgress() {
        mSwipeRefreshWidget.setRefreshing(false);
    }

    /**
     * On a failed load this only hides the footer, which also stops the scroll listener from
     * paging further.
     */
    public void showLoadFailMsg() {
        mAdapter.isShowFooter(false);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 页面返回事件
     */
    @OnClick(R.id.left)
    void returnMain(){
        finish();
    }



    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // 最后一个可见项的位置
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Recorded on every scroll so the idle check below can tell whether the adapter's last
            // row is on screen.
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Requests more only when scrolling has stopped, the last row is visible, the footer
            // is shown and no load-more is pending. pageIndex is raised before the callback is
            // built, so after page 1 the new callback captures 2.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == mAdapter.getItemCount()
                    && mAdapter.isShowFooter()
                    && !isLoadingMore) {
                isLoadingMore = true;
                pageIndex++;
                OesApi.getThemeStepFile(pageIndex, PAGE_SIZE, stepId, new ResourceDetailCallBack());
            }
        }
    };

    // REFRESH AND LOAD MORE DATA FROM HERE
    private class ResourceDetailCallBack extends BaseStringCallback {
        /**
         * Captures pageIndex when constructed, so it must be created after pageIndex is set. A
         * reply whose page no longer matches is stale: it still clears isLoadingMore and hides the
         * spinner, but touches nothing else.
         */
        private final int page = pageIndex;

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            isLoadingMore = false;

            hideProgress();
            if (page != pageIndex) {
                return;
            }
            showLoadFailMsg();
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            isLoadingMore = false;
            try {
                hideProgress();
                if (page != pageIndex) {
                    return;
                }
                // Expects a JSON object whose flag is success or fail. On success the resource
                // value is itself JSON text with the rows under list, which handleJsonString turns
                // into maps. Any other flag leaves the list as it is. Any exception while parsing
                // lands in the catch and hides the footer.
                Map map = (Map) JSON.parse(response);
                String result = StringUtils.getMapKeyVal(map,"flag");
                if(result.equals("success")){
                    String datas = StringUtils.getMapKeyVal (map,"resource");
                    Map map1 = (Map) JSON.parse(datas);
                    List<Map> list = handleJsonString (StringUtils.getMapKeyVal (map1,"list") );
                    addResource(list);
                }else if(result.equals("fail")){
                    showLoadFailMsg();
                }
            } catch (Exception e) {
                showLoadFailMsg();
            }

        }
    }

    //RecyclerView的点击事件
    private BaseRecyclerViewAdapter.OnItemClickListener mOnItemClickListener = new BaseRecyclerViewAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // position indexes mDatas directly, so adapter positions are taken to match data rows
            // one to one.
            if (mDatas != null){
                Map map = mDatas.get(position);
                String id = StringUtils.getMapKeyVal (map,"resource_id");
                String name = StringUtils.getMapKeyVal (map,"name");
                Intent intent = new Intent(UploadActivity.this, ThemeStepGuidanceActivity.class);
                intent.putExtra("resource_id",id);
                intent.putExtra("name",name);
                startActivity(intent);
            }
        }
    };

    // 长按资源
    private BaseRecyclerViewAdapter.OnItemLongClickListener mOnLongClickListener = new BaseRecyclerViewAdapter.OnItemLongClickListener() {
        @Override
        public void onItemLongClick(View view, int position) {
            Log.i ("----长按了成果列表","------"+position);
            if (mDatas != null){
                Map map = mDatas.get(position);
                final String resource_id = StringUtils.getMapKeyVal (map,"resource_id");//资源id
                final String userName = StringUtils.getMapKeyVal (map,"user_name");//上传者用户名
                Map user = App.getInstance ().getmUser ();
                // Only the uploader may delete: the row's user_name must equal the logged-in
                // user's. With no logged-in user, or for someone else's row, the long press does
                // nothing.
                if(user != null && (userName.equals (StringUtils.getMapKeyVal (user,"user_name"))) ){
                    AlertDialog.Builder builder = new AlertDialog.Builder(UploadActivity.this);
                    builder.setTitle("小e提示");
                    builder.setMessage("确认删除自己的该成果?");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The delete reply is handled by DeleteDetailsCallBack, which reloads
                            // from page 1 on success.
                            OesApi.delAchievements(resource_id,new DeleteDetailsCallBack());
                        }
                    });
                    builder.setNegativeButton("取消",null);
                    builder.show();
                }
            }
        }
    };

    /**
     * Handles the delete reply. Success reloads the list from page 1 through onRefresh; fail or
     * any exception only hides the footer.
     */
    private class DeleteDetailsCallBack extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            hideProgress();
            showLoadFailMsg();
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try {
                hideProgress();
                Map map = (Map) JSON.parse(response);
                String result = StringUtils.getMapKeyVal(map,"flag");
                if(result.equals("success")){
                    onRefresh();
                }else if(result.equals("fail")){
                    showLoadFailMsg();
                }
            } catch (Exception e) {
                showLoadFailMsg();
            }
        }
    }

    /**
     * 上传成果
     */
    @OnClick(R.id.commit_btn)
    void upload(){
        // The step id travels as courseId. Request code 1 is the value onActivityResult checks.
        Intent intent = new Intent(UploadActivity.this, AddAchieveActivity.class);
        intent.putExtra("courseId", stepId);
        intent.putExtra("roomId", roomId);
        intent.putExtra("from", "theme");
        intent.putExtra("theme_id", theme_id);
        startActivityForResult(intent,1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code for request 1, so even a cancelled add screen triggers a
        // refresh.
        if (requestCode == 1){
            onRefresh();
        }
    }
}
