/*
 * Loads pages of news through OesApi.getMyNews and hands them to a NewsView as a list of maps.
 * Each loadNews call builds a NewsCallback that takes the next number from requestCount. Replies
 * compare that number with the latest value before touching the list.
 */
package com.zl.yx.dynamic.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class NewsPresenter {
    private Context mContext;
    private NewsView newsView;
    /** Counts requests, so a reply to one sent before a later one (e.g. a refresh) is dropped. */
    private int requestCount;

    public NewsPresenter(Context mContext, NewsView newsView) {
        this.mContext = mContext;
        this.newsView = newsView;
    }

    public void loadNews(int page) {
        OesApi.getMyNews(page, new NewsCallback());
    }

    class NewsCallback extends BaseStringCallback {
        /**
         * This runs when loadNews constructs the callback. Two quick calls number the first
         * callback 1 and the second 2, leaving requestCount at 2, so only the second reply is
         * shown.
         */
        private final int requestNo = ++requestCount;

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try {
                // Progress is hidden before the staleness check, so even a dropped reply hides it.
                newsView.hideProgress();
                if (requestNo != requestCount) {
                    return;
                }
                Map resultMap = (Map) JSON.parse(response);
                String status = StringUtils.getMapKeyVal(resultMap, "flag");
                // A flag other than "success" leaves the view unchanged, apart from the progress
                // being hidden.
                if (status.equals("success")) {
                    String noticePageStr = StringUtils.getMapKeyVal(resultMap, "noticePage");
                    // "noticePage" is itself a JSON string whose "list" holds the items. A failure
                    // at any level goes to showLoadFailMsg.
                    Map noticePageMap = JSON.parseObject(noticePageStr, Map.class);
                    String listStr = StringUtils.getMapKeyVal(noticePageMap, "list");
                    List<Map> list = JSON.parseArray(listStr, Map.class);
                    newsView.requestSuccess(list);
                }
            } catch (Exception e) {
                newsView.showLoadFailMsg();
            }
        }

        @Override
        public void onError(Request call, Exception e) {
            newsView.hideProgress();
            if (requestNo != requestCount) {
                return;
            }
            // Only the latest request shows the failure state and the retry toast.
            newsView.showLoadFailMsg();
            App.getInstance().showShot(R.string.request_error_try_again);
        }
    }

}
