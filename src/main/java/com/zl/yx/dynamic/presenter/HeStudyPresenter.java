/*
 * Asks OesApi for a user's study data and forwards the outcome to a HeStudyView: the "request_url"
 * value when the flag is "success", otherwise requestFailed.
 */
package com.zl.yx.dynamic.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.dynamic.view.HeStudyView;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

public class HeStudyPresenter {
    private static final String TAG = "HeStudyPresenter";

    HeStudyView heStudyView ;
    Context mContext;
    public HeStudyPresenter(HeStudyView heStudyView, Context mContext) {
        this.heStudyView = heStudyView;
        this.mContext = mContext;
    }

    public void getUserStudy(String userId){
        OesApi.getUserStudy(userId, new HeStudyCallback());
    }

    /**
     * Only onResponse is overridden, so transport errors use the inherited onError, and no
     * HeStudyView method is called from this class for them.
     */
    class HeStudyCallback extends BaseStringCallback{
        @Override
        public void onResponse(String response) {
            Map resultMap = (Map) JSON.parse(response);
            Log.d(TAG, "onResponse: " + response);
            String status = StringUtils.getMapKeyVal(resultMap, "flag");
            if (status.equals("success")){
                // The "request_url" field is passed to requestSuccess as is.
                String request_id = StringUtils.getMapKeyVal(resultMap,
                        "request_url");

                heStudyView.requestSuccess(request_id);

            }else {
                heStudyView.requestFailed();
            }
        }

    }
}
