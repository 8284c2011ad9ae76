/*
 * Loads another user's files page by page and switches a file's share state, telling a
 * HeResourceView which list row to refresh. loadResource hands the caller's callback to OesApi
 * unchanged. share builds a ShareCallback that carries the row position and the state string sent.
 */
package com.zl.yx.dynamic.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.Callback;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.dynamic.view.HeResourceView;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

public class HeResourcePresenter {
    private static final String TAG = "HeResourcePresenter";
    HeResourceView heResourceView;
    Context mContext;


    public HeResourcePresenter(HeResourceView heResourceView, Context mContext) {
        this.heResourceView = heResourceView;
        this.mContext = mContext;
    }

    public void loadResource(int page,String userId,String fileType,
                             Callback callback){
        OesApi.getUserFile(page, userId, fileType, callback);
    }

    public void share(int position,String resourceId,boolean share){
        // share=true sends "00B" and share=false sends "00A"; that same string is passed to
        // updatePosition on success.
        String state = share?"00B":"00A";
        OesApi.shareUserFile(resourceId, state, new ShareCallback(position, state));
    }

    public class ShareCallback extends BaseStringCallback{
        private int position;
        private String state;

        public ShareCallback(int position, String state) {
            this.position = position;
            this.state = state;
        }

        @Override
        public void onResponse(String response) {

            Map resultMap = (Map) JSON.parse(response);
            String status = StringUtils.getMapKeyVal(resultMap,
                    "flag");
            // Only a "success" flag updates the row; other flags and transport errors leave it as
            // it was.
            if (status.equals("success")){
                heResourceView.updatePosition(position, state);
            }
        }

        @Override
        public void onError(Request call, Exception e) {

        }
    }


}
