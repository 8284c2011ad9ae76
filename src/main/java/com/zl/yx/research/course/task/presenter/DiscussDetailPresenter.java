/*
 * Loads pages of a discussion's detail through OesApi and hands successful reply maps to the view.
 * Each load builds a new callback that takes the next request number, and a callback only updates
 * content while its number is still the latest.
 */
package com.zl.yx.research.course.task.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.course.task.view.DiscussDetailView;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

public class DiscussDetailPresenter {

    private Context mContext;
    private DiscussDetailView DiscussDetailView;
    /** Counts requests, so a reply to one sent before a later request (e.g. a refresh) is dropped. */
    private int requestCount;

    public DiscussDetailPresenter(Context mContext, DiscussDetailView DiscussDetailView) {
        this.mContext = mContext;
        this.DiscussDetailView = DiscussDetailView;
    }

    /**
     * 加载讨论详情
     *
     * @param reqPageNI 分页参数
     */
    public void loadDiscussDetail(int reqPageNI, String DiscussId) {
        // Only the first page shows the loading indicator; later pages load without it.
        if (reqPageNI == 1)
            DiscussDetailView.showProgress();
        OesApi.getDiscussDetailList(reqPageNI, DiscussId, new DiscussDetailCallback());
    }

    public class DiscussDetailCallback extends BaseStringCallback {
        /**
         * Taken when the callback is built, which is once per loadDiscussDetail call: loading page
         * 1 then refreshing gives numbers 1 and 2, so a late reply to request 1 sees 1 != 2 and
         * stops.
         */
        private final int requestNo = ++requestCount;

        @Override
        public void onError(Request request, Exception e) {
            // The indicator is hidden before the staleness check, so even a dropped reply clears
            // it.
            DiscussDetailView.hideProgress();
            if (requestNo != requestCount) {
                return;
            }
            DiscussDetailView.showLoadFailMsg(mContext.getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // Same order as in onError: the indicator clears first, then an outdated reply returns
            // before its map is parsed or shown.
            DiscussDetailView.hideProgress();
            if (requestNo != requestCount) {
                return;
            }
            Map m = (Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(m, "flag").equals("success")) {
                DiscussDetailView.addDiscuss(m);
            }
        }
    }

}
