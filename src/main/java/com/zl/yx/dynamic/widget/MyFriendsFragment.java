/*
 * Shows the signed-in user's friends in a list sorted by pinyin, with an A–Z side bar for jumping
 * to a letter. onCreateView binds the views and calls init, which wires the side bar and list
 * listeners, attaches an empty SortAdapter and starts a fetch. The fetch runs again each time the
 * fragment is shown after being hidden. UserFriendCallback hides the progress bar and, on a
 * "success" flag, passes the "friends" array to addFriends, which builds SortModel rows, sorts
 * them and gives them to the adapter. Tapping a row opens a one-to-one chat with that friend; the
 * handler looks up the row in mData by its list position.
 */
package com.zl.yx.dynamic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.SideBar;
import com.zl.yx.common.view.SortAdapter;
import com.zl.yx.common.view.SortModel;
import com.zl.yx.openim.LoginSampleHelper;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.PinyinComparator;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MyFriendsFragment extends BaseFragment {
    public static final String TAG = "MyFriendsFragment";

    /**
     * These fields are package-visible because the generated MyFriendsFragment_ViewBinding assigns
     * them directly.
     */
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sort_layout)
    RelativeLayout sortLayout;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.message_load_pb)
    ProgressBar messageLoadPb;
    private SortAdapter adapter;
    private PinyinComparator pinyinComparator;
    /**
     * Sorted rows last given to the adapter; the value is null until the first successful
     * response, and the click handler checks for that.
     */
    private List<SortModel> mData;

    private Unbinder unbinder;
    /**
     * Raw friend maps taken from the last response that had a "success" flag.
     */
    private List<Map> friends;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_friends, null);
        // The Unbinder is kept so that onDestroyView can null the bound views again.
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面(仅有Activity的应用中SDK自动调用，不需要单独写）
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    private void init() {
        //实例化汉字转拼音类
        pinyinComparator = new PinyinComparator();

        // While the side bar is touched, it shows the current letter in this dialog TextView.
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(mOnTouchingLetterChangedListener);

        //ListView item监听
        sortListView.setOnItemClickListener(mOnItemClickListener);

        // The adapter starts empty and is only filled in addFriends.
        adapter = new SortAdapter(getActivity());
        sortListView.setAdapter(adapter);

        // The fetch runs last, after the listeners and the adapter exist, because the callback
        // writes into the adapter.
        getDataFromServlet();
    }

    //url-->Servlet-->获取Json-->初始化成mData
    private void getDataFromServlet() {
        // The progress bar stays visible until onResponse or onError hides it.
        showProgress(View.VISIBLE);
        OesApi.getUserFriend(new UserFriendCallback());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The list is fetched again each time the fragment becomes visible after being hidden.
        if (!hidden){
            getDataFromServlet();
        }
    }
    //把好友列表转换成mData，排序后刷新列表
    private void addFriends(List<Map> friends) {
        // A null list returns early, so the adapter keeps whatever it showed before; a response
        // with no friends empties the list.
        if (friends == null) return;
        // Each friend map becomes one SortModel row, and the whole list is replaced.
        mData = Tools.filledSortModel(friends);
        //根据a-z进行排序源数据
        Collections.sort(mData, pinyinComparator);
        adapter.updateListView(mData);
    }

    //ListView 的点击事件，根据mData.get(position)获取SortModel,打开与该好友的单聊界面
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A tap outside the adapter's current rows, or before any data has arrived, does
            // nothing: with 5 rows, position 5 returns here.
            if (position > adapter.getCount() - 1 || mData == null)
                return;
            String uid = mData.get(position).getUserId();
            // The chat screen needs both the friend's user id and the app key from the constants
            // map; if either is empty, no chat opens.
            String appKey = StringUtils.getMapKeyVal(App.getInstance().getConstInfo(), "OpenIM_appkey");
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(appKey)) return;
            // 启动单聊界面。

            Intent intent = LoginSampleHelper.getInstance().getIMKit().getChattingActivityIntent(uid, appKey);
            startActivity(intent);
            // This runs right after startActivity so the slide-in transition applies to the chat
            // screen.
            getActivity().overridePendingTransition(R.anim.contacts_right_in, R.anim.contacts_left_out);
        }
    };

    //右侧a-z侧边栏的触摸事件，当手指点击位置改变时，改变dialog的文本
    private SideBar.OnTouchingLetterChangedListener mOnTouchingLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            // The touched letter's first character is mapped to the first row in that section; -1
            // means no friend falls under that letter, so the list does not move.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position);
            }
        }
    };

    private class UserFriendCallback extends BaseStringCallback {
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            showProgress(View.GONE);
            Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            // Only a "success" flag replaces the list; any other flag keeps the rows already
            // shown.
            if (flag.equals("success")) {
                friends = getAdapterList(map, "friends");
                addFriends(friends);
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // On error only the spinner is hidden; the list keeps its previous contents.
            showProgress(View.GONE);
        }
    }

    private void showProgress(int visibility) {
        // The view can already be null here because a callback may arrive after onDestroyView has
        // run unbind.
        if (messageLoadPb!=null){
            messageLoadPb.setVisibility(visibility);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view, so later callbacks reach the null check in showProgress.
        unbinder.unbind();
    }

    @Override
    public String getTagString() {
        return TAG;
    }
}
