/*
 * Loads a user's profile and sends the user sign request through OesApi, reporting results to a
 * MyAndHeView. loadUserInfor's reply carries the profile as a nested JSON string under "userinfo",
 * which is parsed into a Map for the view. align's reply chooses its message from the "days"
 * count.
 */
package com.zl.yx.dynamic.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.dynamic.view.MyAndHeView;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

public class MyAndHePresenter {
    private static final String TAG = "MyAndHePresenter";
    MyAndHeView myAndHeView;
    Context mContext;

    public MyAndHePresenter(Context mContext, MyAndHeView myAndHeView) {
        this.myAndHeView = myAndHeView;
        this.mContext = mContext;
    }

    public void loadUserInfor(String userId){
        OesApi.loadUserInfor(userId, new LoadUserInforCallback());
    }
    public void align(){
        OesApi.userSign(new AlignCallback());
    }

    public class AlignCallback extends BaseStringCallback {
        @Override
        public void onError(Request call, Exception e) {
            super.onError(call, e);
            myAndHeView.alignFail();
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Map resultMap = (Map) JSON.parse(response);
            String status = StringUtils.getMapKeyVal(resultMap, "flag");
            if (status.equals("success")){

                // Traced: days "10" is all digits and 10 % 5 == 0, so the text under key "SIGN10"
                // is sent. Days "7" sends the text under "SIGN". An empty or non-numeric days
                // sends an empty string.
                String days = StringUtils.getMapKeyVal(resultMap, "days");
                if (!StringUtils.isEmpty(days)){
                    if (TextUtils.isDigitsOnly(days)){
                        // every fifth day has its own sign message
                        if (Integer.parseInt(days) % 5 == 0){
                            myAndHeView.alignSuccess(StringUtils.getMapKeyVal(resultMap, "SIGN" + days));
                        }else {
                            myAndHeView.alignSuccess(StringUtils.getMapKeyVal(resultMap, "SIGN"));
                        }
                    }else{
                        myAndHeView.alignSuccess("");
                    }
                }else {
                    myAndHeView.alignSuccess("");
                }
            }else {
                // A non-success flag and a transport error both end in alignFail.
                myAndHeView.alignFail();
            }
        }
    }

    class LoadUserInforCallback extends BaseStringCallback{
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Log.d(TAG, "onResponse: " + response);
            // A parse failure, including a missing or non-object "userinfo", is caught and
            // ignored, so the view gets no call; a non-success flag likewise gets none.
            try {
                Map resultMap = (Map) JSON.parse(response);
                String status = StringUtils.getMapKeyVal(resultMap,
                        "flag");
                if (status.equals("success")){
                    Map userInfoMap = (Map) JSON.parse(StringUtils.getMapKeyVal(resultMap, "userinfo"));
                    myAndHeView.loadUserInforSuccess(userInfoMap);
                }
            }catch (Exception e){

            }
        }

        @Override
        public void onError(Request call, Exception e) {

        }
    }


}
