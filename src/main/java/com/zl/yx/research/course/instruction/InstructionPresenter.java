/*
 * Loads course details for InstructionFragment over the network and passes the outcome to an
 * InstructionView. postRequestToGetData sends the request with an InstructionCallback. A parsed
 * response with a success flag goes to setViewContent, while a request error or a failure in
 * handling goes to showMessage as a retry prompt. Callbacks run whenever the response arrives, so
 * the view has to cope with being called after its screen is gone.
 */
package com.zl.yx.research.course.instruction;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;

public class InstructionPresenter {
    private InstructionView instructionView;
    private Context mContext;

    public InstructionPresenter(Context context, InstructionView instructionView) {
        mContext = context;
        this.instructionView = instructionView;
    }

    //得到返回的数据
    public void postRequestToGetData(String course_id, String roomId) {
        // The course id, the room id and the fixed ZY code go to OesApi.getCourseInfor, and the
        // callback is also given both ids.
        OesApi.getCourseInfor(course_id, roomId, "ZY", new InstructionCallback(course_id, roomId));
    }

    public void showMessage(String message) {
        instructionView.showMessage(message);
    }


    public void handleResponse(Map jsonObject) throws JSONException {
        instructionView.setViewContent(jsonObject);
    }

    public class InstructionCallback extends BaseStringCallback {
        private String course_id;
        private String roomId;

        public InstructionCallback(String course_id, String roomId) {
            this.course_id = course_id;
            this.roomId = roomId;
        }

        @Override
        public void onError(Request paramRequest, Exception paramException) {
            // A network failure reaches the user only as the generic retry string; the exception
            // detail is not shown.
            super.onError(paramRequest, paramException);
            showMessage(mContext.getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try {
                Map responseObject = (Map) JSON.parse(response);
                // Only a "success" flag updates the view. Any other flag is dropped without a
                // message; a parse failure or an exception from the view shows the retry message.
                if (StringUtils.getMapKeyVal(responseObject, "flag").equals("success")) {
                    handleResponse(responseObject);
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMessage(mContext.getString(R.string.request_error_try_again));
            }
        }
    }
}
