/*
 * Shows a paged, pull-to-refresh list of talk posts for the current user, or for another user
 * given by the other_id argument, and lets the user write, open, like and forward posts. The
 * fragment acts as the view for TalkPresenter: it calls loadTalks, showDynamicDetail and
 * getMyTalkByTalkFrag, and the presenter answers through the TalkView callbacks. pageIndex,
 * isLoadingMore and mData tie paging together, and conductItemPosition links opening a detail
 * screen with refreshing that row when the fragment resumes. onCreateView must run before
 * onActivityCreated, because the first onRefresh uses the presenter created there.
 */
package com.zl.yx.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.DividerItemDecoration;
import com.zl.yx.dynamic.adapter.TalkAdapter;
import com.zl.yx.dynamic.presenter.TalkPresenter;
import com.zl.yx.dynamic.presenter.TalkView;
import com.zl.yx.dynamic.view.SelectPicPopupWindow;
import com.zl.yx.dynamic.widget.HeActivity;
import com.zl.yx.dynamic.widget.MyAndHeFragment;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 我的或者他人的说说
 */
public class TalkFragment extends BaseFragment implements TalkView, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "TalkFragment";


    /**
     * The current page number. onRefresh resets it to 1, and load-more pre-increments it. addTalks
     * treats page 1 as a replace rather than an append.
     */
    private int pageIndex = 1;
    /**
     * Blocks a second load-more request while one is pending. It is set before loadTalks and
     * cleared in addTalks and showLoadFailMsg.
     */
    private boolean isLoadingMore = false;
    private List<DynamicBean> mData = new ArrayList<>();
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Records the last visible position on every scroll step, so the idle check below sees
            // where the list stopped.
            lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires only when scrolling stops on the adapter's last item. For example, if
            // getItemCount returns 11, the check passes when position 10 is visible, because 10 +
            // 1 == 11.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 == mAdapter.getItemCount()) {
                // A visible footer means more pages may exist. The prefix increment requests the
                // next page, so page 1 becomes 2.
                if (mAdapter.isShowFooter() && !isLoadingMore) {
                    // 加载更多
                    isLoadingMore = true;
                    talkPresenter.loadTalks(++pageIndex, otherId);
                }
            }
        }

    };
    private TalkAdapter.MyItemClickListener mOnItemClickListener = new TalkAdapter.MyItemClickListener() {
        @Override
        public void onItemClick(View v, int position, int state) {
            // Adapter positions index mData directly, because addTalks hands mData itself to the
            // adapter.
            talkPresenter.showDynamicDetail(mData.get(position), position);
        }
    };
    private TalkAdapter.MyItemLongClickListener mOnItemLongClickListener = new TalkAdapter.MyItemLongClickListener() {
        @Override
        public void onItemLongClick(View v, int positon, int state) {
        }
    };
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private TalkAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshWidget;
    private TalkPresenter talkPresenter;

    /**
     * An empty type shows only the round write button, MyAndHeFragment.typeHe shows neither
     * button, and any other value shows only the flat button.
     */
    private String type;// type 表示发表说说还是查看别人发表的说说
    private String otherId; // 查看别人的id
    private SelectPicPopupWindow menuWindow;
    public static final int REQUEST_CODE_01 = 1;// 用于接收发表说说的请求码
    @BindView(R.id.write_talk)
    Button write_talk;
    @BindView(R.id.write_talk_round)
    Button write_talk_round;
    @BindView(R.id.request_no_data_layout)
    LinearLayout requestNoDataLayout;


    /**
     * Both write buttons open AddTalkActivity marked as coming from "talk" and wait for a result
     * under REQUEST_CODE_01.
     */
    @OnClick({R.id.write_talk, R.id.write_talk_round})
    void writeTalkClick(View view) {
        Intent intent = new Intent(getActivity(), AddTalkActivity.class);
        intent.putExtra("from", "talk");
        startActivityForResult(intent, REQUEST_CODE_01);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // The list is reloaded from page 1 only when the result is RESULT_OK and its extras carry
        // a non-null "result" string. The string's content is not read.
        if (resultCode == Activity.RESULT_OK) { // 发表说说后返回
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String result = bundle.getString("result");
                if (result != null) {
                    onRefresh();
                }
            }
        }
    }

    private int conductItemPosition = -1;// 表示当前操作的item下标，此字段用于跳转详情和回显时使用

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frag_dynamics, null);
        // Binding must come before the visibility code below, because it is what assigns
        // write_talk and write_talk_round.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
            otherId = bundle.getString("other_id");
        }
        // 底部发表说说按钮是否显示
        if (StringUtils.isEmpty(type)) {
            write_talk.setVisibility(View.GONE);
            write_talk_round.setVisibility(View.VISIBLE);

        } else {
            write_talk_round.setVisibility(View.GONE);
            if (MyAndHeFragment.typeHe.equals(type)) {
                write_talk.setVisibility(View.GONE);
            } else {
                write_talk.setVisibility(View.VISIBLE);
            }

        }

        // The presenter is created here so that it exists before onActivityCreated triggers the
        // first load.
        talkPresenter = new TalkPresenter(getActivity(), this);

        mSwipeRefreshWidget = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_widget);
        // 设置下拉进度的主题颜色
        mSwipeRefreshWidget.setColorSchemeResources(R.color.primary, R.color.primary_dark, R.color.primary_light,
                R.color.accent);
        mSwipeRefreshWidget.setOnRefreshListener(this);
        // **************RecyclerView 操作
        mRecyclerView = (RecyclerView) view.findViewById(R.id.dynamic_recycle_view);
        mRecyclerView.setHasFixedSize(true);
        // 声明一个LinearLayoutManager对象
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // otherId is given to the adapter as well as to loadTalks, so both know whose posts are
        // shown.
        mAdapter = new TalkAdapter(getActivity(), otherId);
        mAdapter.setPresenter(talkPresenter);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mAdapter.setOnItemLongClickListener(mOnItemLongClickListener);
        // 设置分隔线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(5, Color.rgb(244, 244, 244), getActivity(),
                mLayoutManager.getOrientation()));
        mRecyclerView.setAdapter(mAdapter);
        // 设置滚动监听
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first page is requested here, once the host activity exists.
        onRefresh();
    }

    private void showFooter(boolean isShow) {
        // Toggles the adapter's footer row and redraws the whole list. Load-more only starts while
        // the footer is shown.
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void addTalks(List<DynamicBean> dynamicBeen) {
        // The flag is cleared first, so even a null reply allows the next load-more.
        isLoadingMore = false;
        if (dynamicBeen == null) {
            return;
        }
        // The footer is turned on and then off again for a short page. With a page size of 10, a
        // reply of 7 items hides it, and the scroll listener stops requesting more.
        showFooter(true);
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Page 1 comes from a refresh, so the old rows are dropped before the new ones are added.
        if (pageIndex == 1) {
            // 下拉刷新
            mData.clear();
            // 如果无数据显示无数据页面
            Tools.showNoDataLayout(requestNoDataLayout, dynamicBeen);
        }
        if (dynamicBeen.size() < Urls.PAZE_SIZE) {
            // 数据不足一页时设置为不可上拉加载
            showFooter(false);
        }
        mData.addAll(dynamicBeen);
        // INVISIBLE keeps the list's layout space while there are no rows.
        if (mData.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
        // The same mData list is handed over on every call, so the adapter and this fragment share
        // one list.
        mAdapter.setDatas(mData);
    }

    @Override
    public void requestSuccess(List<DynamicBean> dynamicBeen) {
        addTalks(dynamicBeen);
    }

    @Override
    public void praiseSuccess(DynamicBean dynamicBean, int position) {
        alert("点赞成功");
        if (dynamicBean != null) {
            // A post of type "ZF" awards the praise points to the author of the embedded original
            // post; any other type awards them to the post's own author. The row at position is
            // then replaced with the returned bean.
            if (dynamicBean.getCreate_type().equals("ZF")) {
                // 转发
                Tools.getPointCoin("PRAISE_SAY",
                        dynamicBean.getOtherDynamicBean().getUser_id(), "", null);
            } else {
                // 原创
                Tools.getPointCoin("PRAISE_SAY",
                        dynamicBean.getUser_id(), "", null);
            }
        }
        mAdapter.getDatas().set(position, dynamicBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void gotoDynamicDetail(DynamicBean dynamicBean, int position) {
        // Remembers which row was opened so that onResume can refresh it. The post travels to
        // TalkDetailAct as a JSON string in the "item" extra.
        conductItemPosition = position;
        Intent intent = new Intent(getActivity(), TalkDetailAct.class);
        intent.putExtra("item", JSON.toJSONString(dynamicBean).toString());
        startActivity(intent);
    }

    @Override
    public void talkDiscussSuccess(DynamicBean dynamicBean) {
        // The bounds check and the user_say_id match guard against the list having been refreshed
        // while the detail screen was open, which could leave a different post, or none, at that
        // index.
        if (dynamicBean != null && conductItemPosition >= 0
                && conductItemPosition < mAdapter.getDatas().size()) {
            DynamicBean tempBean = mAdapter.getDatas().get(conductItemPosition);
            if (dynamicBean.getUser_say_id().equals(tempBean.getUser_say_id())) {
                if (tempBean.getUpvote_id() == null) {
                    // upvote_id is only filled in when the local row has none; an empty incoming
                    // value is stored as null.
                    tempBean.setUpvote_id(StringUtils.isEmpty(dynamicBean.getUpvote_id()) ? null : dynamicBean.getUpvote_id());
                }
                // 显示评论显示赞和评论的数量
                tempBean.setComment_count(dynamicBean.getComment_count());
                tempBean.setUp_count(dynamicBean.getUp_count());
                mAdapter.getDatas().set(conductItemPosition, tempBean);
                mAdapter.notifyDataSetChanged();
            }
        }
        // The position is reset in every case, so later resumes do not request the same post
        // again.
        conductItemPosition = -1;
    }

    @Override
    public void seeAnother(DynamicBean dynamicBean) {
        if (dynamicBean != null) {
            String dynamic = JSON.toJSONString(dynamicBean);
            Intent intent = new Intent(getActivity(), HeActivity.class);
            intent.putExtra("item", dynamic);
            // Opens the other user's page, passing the post as JSON and the type "he".
            intent.putExtra("type", "he");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume...");
        // When the fragment comes back from a detail screen, it asks the presenter for the latest
        // copy of that post so its counts can be updated.
        if (conductItemPosition != -1 && conductItemPosition < mAdapter.getDatas().size()) {
            DynamicBean itemBean = mAdapter.getDatas().get(conductItemPosition);
            talkPresenter.getMyTalkByTalkFrag(itemBean.getUser_say_id());
        }
    }

    @Override
    public void showLoadFailMsg() {
        isLoadingMore = false;
        // Hiding the footer after a failure also stops load-more until a later successful load
        // shows the footer again, for example a pull-to-refresh.
        mAdapter.isShowFooter(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes addTalks clear the list instead of appending.
        pageIndex = 1;
        talkPresenter.loadTalks(pageIndex, otherId);
    }

    @Override
    public void showTransimitDialog(DynamicBean dynamicBean, int position) {
        // 实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(getActivity(), onClickListener, dynamicBean);
        // 显示窗口
        menuWindow.showAtLocation(mRecyclerView, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置


    }
    // 为弹出窗口实现监听类
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the OK button is handled. The 140-character limit applies to non-empty text, so
            // an empty comment is still sent. The callback receives the original author's id for
            // the points award, and the popup closes before the response arrives.
            if (v.getId() == R.id.transform_pop_ok) {
                // 转发
                // 提交转发内容
                String editInfo = menuWindow.getEditText();
                // 转发评论内容
                if (!StringUtils.isEmpty(editInfo)) {
                    if (editInfo.length() > 140) {
                        Toast.makeText(getContext(), "转发评论内容超过140字,请重试！",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                OesApi.saveMySay(menuWindow.getUserSayId(),
                        editInfo, "", new TalkFragment.SaveMySayCallback(
                                menuWindow.getYcUserId()));
                menuWindow.finish();
            }
        }

    };

    /**
     * Handles the forward request's reply. On flag "success" it awards points to sayUserId, if
     * that id is non-empty, and reloads page 1. On "fail" it shows an error, and any other flag
     * shows nothing.
     */
    class SaveMySayCallback extends BaseStringCallback {
        private String sayUserId;

        public SaveMySayCallback(String sayUserId) {

            this.sayUserId = sayUserId;
        }

        @Override
        public void onError(Request request, Exception e) {
            alert("转发失败!");
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try {
                Log.d(TAG, "onResponse: " + response);
                Map res = (Map) JSON.parse(response);

                String flag = StringUtils
                        .getMapKeyVal(res, "flag");
                if (flag.equals("success")) {
                   alert("转发成功!");
                    // 积分
                    if (!StringUtils.isEmpty(sayUserId)) {
                        Tools.getPointCoin("SAY", sayUserId,
                                "", null);
                    }
                    onRefresh();
                } else if (flag.equals("fail")) {
                    alert("转发失败!");
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * This overload toggles the footer row. The no-arg showProgress below drives the pull-down
     * spinner instead.
     */
    public void showProgress(boolean isShow) {
        mAdapter.isShowFooter(isShow);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        // Shows the swipe layout's refresh spinner; hideProgress stops it.
        mSwipeRefreshWidget.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshWidget.setRefreshing(false);
    }

    @Override
    public String getTagString() {
        return TAG;
    }


}
