/*
 * Shows a follower list for either the current user or another user. onCreateView inflates and
 * binds the layout, reads "type" and "userId" from the arguments, attaches a FansAdapter and
 * requests the fans. The callback hides the progress bar and hands the "fans" list to the adapter.
 * Showing the fragment again after it was hidden repeats the request, and analytics page start and
 * end events bracket resume and pause.
 */
package com.zl.yx.dynamic.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.zl.yx.dynamic.adapter.FansAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FansFragment extends BaseFragment {

    public static final String TAG = "FansFragment";

    @BindView(R.id.my_fans_lv)
    ListView myFansLv;
    @BindView(R.id.message_load_pb)
    ProgressBar messageLoadPb;

    private FansAdapter adapter;
    private String type;
    private String userId;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's root layout params are not applied against the container.
        View view = inflater.inflate(R.layout.fragment_fans, null);
        unbinder = ButterKnife.bind(this, view);
        // init runs after binding because it uses myFansLv.
        init();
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

    private void init() {

        //获取从activity传递过来的数据
        Bundle bundle = getArguments();
        // The arguments Bundle must carry these keys; a fragment created without arguments fails
        // here.
        type = bundle.getString("type");
        userId = bundle.getString("userId");

        adapter = new FansAdapter(getActivity(), type);
        myFansLv.setAdapter(adapter);

        getDataFromServelet(type, userId);
    }

    private void getDataFromServelet(String type, String userId) {
        showProgress(View.VISIBLE);
        // "me" ignores the userId argument and uses App's current user id, while "he" uses the
        // argument. Any other type shows the progress bar and sends no request.
        if (type.equals("me")) {
            String userId2 = App.getInstance().getUserId_2();
            OesApi.getUserFans(userId2, new UserFansCallback());
        } else if (type.equals("he")) {
            OesApi.getUserFans(userId, new UserFansCallback());
        }
    }

    private class UserFansCallback extends BaseStringCallback {
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // The bar is hidden before parsing, so it ends on both success and failure flags.
            showProgress(View.GONE);
            Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            if (flag.equals("success")) {
                List<Map> fans = getAdapterList(map, "fans");
                addFans(fans);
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
        // After onDestroyView, unbind nulls messageLoadPb, so a response that arrives later skips
        // the bar.
        if (messageLoadPb != null) {
            messageLoadPb.setVisibility(vis);
        }
    }

    private void addFans(List<Map> list) {
        // A null list leaves the current rows in place.
        if (list != null) {
            adapter.updateListView(list);
        } else {
            return;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getDataFromServelet(type, userId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public String getTagString() {
        // Returns the same TAG used for the analytics page events.
        return TAG;
    }
}
