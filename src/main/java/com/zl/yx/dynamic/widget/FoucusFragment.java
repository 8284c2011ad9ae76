/*
 * Shows the list of users followed by the current user or by another user. onCreateView binds the
 * layout, then initViews reads "type" and "userId" and attaches a FoucusAdapter. initData then
 * requests the follow list, and the callback hides the progress bar and passes the "follows" list
 * to the adapter. Revealing a hidden fragment reloads the list, and analytics page events bracket
 * resume and pause.
 */
package com.zl.yx.dynamic.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.dynamic.adapter.FoucusAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FoucusFragment extends BaseFragment {

    public static final String TAG = "FoucusFragment";

    @BindView(R.id.my_foucus_lv)
    ListView myFoucusLv;
    @BindView(R.id.message_load_pb)
    ProgressBar messageLoadPb;

    private String type;
    private String userId;
    private FoucusAdapter adapter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_foucus, null);
        unbinder = ButterKnife.bind(this, view);
        // initViews must run before initData, which reads type and userId and whose callback fills
        // the adapter that initViews sets.
        initViews();
        initData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    private void initViews() {
        Bundle bundle = getArguments();
        // Both keys come from the arguments Bundle; a fragment created without arguments fails
        // here.
        type = bundle.getString("type");
        userId = bundle.getString("userId");
        adapter = new FoucusAdapter(getActivity(), type);
        myFoucusLv.setAdapter(adapter);
    }

    private void initData() {
        showProgress(View.VISIBLE);
        // The type is sent with the request, so the server receives "me" or "he" along with the
        // id.
        if (type.equals("me")) {
            // This local userId shadows the field, so for "me" the argument id is ignored in
            // favour of App's current user.
            String userId = App.getInstance().getUserId_2();//当前用户ID
            OesApi.getUserFollow(userId, type, new UserFollowCallback());
        } else if (type.equals("he")) {
            // For "he", an empty id stops before the request: it toasts, hides the bar and
            // returns.
            if (TextUtils.isEmpty(userId)) {
                App.getInstance().showShot(getString(R.string.servicer_net_error));
                showProgress(View.GONE);
                return;
            }
            OesApi.getUserFollow(userId, type, new UserFollowCallback());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // initData shows the bar again itself. A type other than "me" or "he" leaves the bar
            // visible and sends no request.
            showProgress(View.VISIBLE);
            initData();
        }
    }

    private class UserFollowCallback extends BaseStringCallback {
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // The bar is hidden before parsing, so both success and failure flags end the spinner.
            showProgress(View.GONE);
            Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            if (flag.equals("success")) {
                List<Map> follows = getAdapterList(map, "follows");
                addFollows(follows);
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            showProgress(View.GONE);
        }
    }

    /**
     * 设置加载进度条的可见性
     *
     * @param vis
     */
    private void showProgress(int vis) {
        // unbind in onDestroyView nulls the bar, so late responses skip it.
        if (messageLoadPb != null) {
            messageLoadPb.setVisibility(vis);
        }
    }

    private void addFollows(List<Map> list) {
        // A null list leaves the current rows in place.
        if (list != null) {
            adapter.updateListView(list);
        } else {
            return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTagString() {
        return TAG;
    }
}
