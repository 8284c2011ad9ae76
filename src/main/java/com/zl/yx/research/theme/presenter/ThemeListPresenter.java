/*
 * Loads a page of a user's theme list through OesApi and reports the outcome to a ThemeListView.
 * Each getTheme call creates a new ThemeListCallback, which takes the next request number. When a
 * reply arrives, progress is hidden, and the result is shown only if no later request has started.
 */
package com.zl.yx.research.theme.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.theme.view.ThemeListView;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

public class ThemeListPresenter {

    private ThemeListView themeListView;
    private Context mContext;
    /** Counts requests, so a reply to one sent before a later request (e.g. a refresh) is dropped. */
    private int requestCount;

    public ThemeListPresenter(Context mContext, ThemeListView view) {
        this.mContext = mContext;
        this.themeListView=view;
    }

     //获取主题列表
    public void getTheme(String user_id, int page){
        OesApi.getUserRoomTopic(user_id,page,new ThemeListCallback());
    }

     //处理主题列表请求的结果
    public class ThemeListCallback extends BaseStringCallback {
        /**
         * Evaluated when the callback is constructed, so the newest callback holds the current
         * requestCount.
         */
        private final int requestNo = ++requestCount;

        @Override
        public void onError(Request request, Exception e) {
            themeListView.hideProgress();
            if(requestNo != requestCount){
                return;
            }
            themeListView.showLoadFailMsg();
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try{
                themeListView.hideProgress();
                if(requestNo != requestCount){
                    return;
                }
                Map resultMap= (Map) JSON.parse(response);
                String flag=StringUtils.getMapKeyVal(resultMap,"flag");
                // The topic value is itself a JSON string and is parsed a second time; its list
                // entry becomes the adapter rows.
                Map subResultMap= (Map) JSON.parse(StringUtils.getMapKeyVal(resultMap,"topic"));
                // Any other flag value leaves the view untouched; a parse error or other exception
                // shows the failure message.
                if(flag.equals("success")){
                    themeListView.requestSuccess(getAdapterList(subResultMap,"list"));
                }else if(flag.equals("fail")){
                    themeListView.showLoadFailMsg();
                }
            }catch (Exception e){
                themeListView.showLoadFailMsg();
            }
        }
    }

}
