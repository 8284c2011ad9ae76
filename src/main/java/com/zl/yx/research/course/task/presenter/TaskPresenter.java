/*
 * Requests one task's information for a room through OesApi and fills the view with the reply map
 * when its flag is "success". A failed request surfaces as a generic message through showMessage,
 * while replies that cannot be parsed or carry another flag change nothing on screen.
 */
package com.zl.yx.research.course.task.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.course.task.view.TaskView;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

/**
 * 课程-任务
 */

public class TaskPresenter {

    private Context mContext;
    private TaskView taskView;

    public TaskPresenter(Context mContext, TaskView taskView) {
        this.mContext = mContext;
        this.taskView = taskView;
    }

    public void postRequestToGetData(String roomId,String taskId) {
        OesApi.getTaskInfor(roomId,taskId, new TaskCallback());
    }

    /**
     * Public so callers can show messages too; the callback's error path goes through it as well.
     */
    public void showMessage(String msg) {
        taskView.showMessage(msg);
    }

    public class TaskCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            showMessage(mContext.getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);

            // Logs the raw reply under the "--devlog" tag before parsing, whatever its content.
            Log.i("--devlog",""+response);
            try {
                Map m = (Map) JSON.parse(response);
                if (StringUtils.getMapKeyVal(m, "flag").equals("success")) {
                    taskView.setViewContent(m);
                }
            } catch (Exception e) {
                // malformed responses are ignored
            }
        }
    }
}
