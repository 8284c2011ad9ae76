/*
 * Sends relation requests about another user through OesApi and reports follow and friend outcomes
 * to a HeView. getUserRelation passes the caller's own callback through unchanged. followUser and
 * updateUserFriend build inner callbacks that keep the state string sent, so the reply handler
 * knows which view method to call. Each reply is parsed as JSON, and its "flag" field is compared
 * with "success".
 */
package com.zl.yx.dynamic.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.Callback;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.dynamic.view.HeView;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

public class HePresenter {
    private static final String TAG = "HePresenter";
    HeView heView;
    Context mContext;


    public HePresenter(HeView heView, Context mContext) {
        this.heView = heView;
        this.mContext = mContext;
    }

    /**
     * The reply goes straight to the supplied callback; this presenter never reads it.
     */
    public void getUserRelation(String user_id,Callback callback){
        OesApi.getUserRelation(user_id,callback);
    }

    public void followUser(String my_id,String state){
        OesApi.followUser(my_id, state, new FollowUserCallback(state));
    }

    public void updateUserFriend(String my_id,String userId,String state){
        OesApi.updateUserFriend(my_id, userId, state, new UpdateUserFriendCallback(state));
    }

    class FollowUserCallback extends BaseStringCallback{
        private String state;

        public FollowUserCallback(String state) {
            this.state = state;
        }

        @Override
        public void onResponse(String response) {
            Map resultMap = (Map) JSON.parse(response);
            Log.d(TAG, "onResponse: " + response);
            String status = StringUtils.getMapKeyVal(resultMap, "flag");
            if (status.equals("success")){
                // On success, "00A" reports FollowOk and "00B" reports unFollowOk; any other
                // state, or a non-success flag, leads to no view call.
                if (state.equals("00A")){
                    heView.FollowOk();
                }else if (state.equals("00B")){
                    heView.unFollowOk();
                }

            }
        }

        @Override
        public void onError(Request request, Exception e) {

        }
    }

    class UpdateUserFriendCallback extends BaseStringCallback{
        private String state;

        public UpdateUserFriendCallback(String state) {
            this.state = state;
        }

        @Override
        public void onError(Request call, Exception e) {
            // Failure is reported for "00A" only, both here on a transport error and below on a
            // non-success flag; a failed "00B" request produces no view call.
            if (state.equals("00A")){
                heView.addFriendFailed();
            }
        }

        @Override
        public void onResponse(String response) {
            Map resultMap = (Map) JSON.parse(response);
            Log.d(TAG, "onResponse: " + response);
            String status = StringUtils.getMapKeyVal(resultMap, "flag");
            // On success, "00A" maps to addFriendOk and "00B" maps to deleteFriendOk.
            if (status.equals("success")){
                if (state.equals("00A")){
                    heView.addFriendOk();
                }else if (state.equals("00B")){
                    heView.deleteFriendOk();
                }
            }else {
                if (state.equals("00A")){
                    heView.addFriendFailed();
                }
            }

        }

    }

}
