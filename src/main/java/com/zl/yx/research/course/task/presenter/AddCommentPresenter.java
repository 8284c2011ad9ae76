/*
 * Validates a comment, wraps it with the room id, level and current user id into a
 * train.saveDegree request, and sends it through the comment model. The reply goes to the inner
 * callback, which tells the view about success or shows a generic error when the request fails.
 */
package com.zl.yx.research.course.task.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.course.task.model.AddCommentModel;
import com.zl.yx.research.course.task.model.AddCommentModelImpl;
import com.zl.yx.research.course.task.view.AddCommentView;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AddCommentPresenter {
    private Context mContext;
    private AddCommentView addCommentView;
    private AddCommentModel addCommentModel;

    public AddCommentPresenter(Context mContext, AddCommentView addCommentView) {
        this.mContext = mContext;
        this.addCommentView = addCommentView;
        addCommentModel = new AddCommentModelImpl();
    }

    public void addComment(String trainId, String content, String paper) {
        Map m_content = new HashMap<>();
        // A blank comment stops here with a prompt, so no request is sent and neither callback
        // method ever runs.
        if (StringUtils.isBlank(content)) {
            addCommentView.showMessage("请输入内容");
            return;
        }

        m_content.put("room_id", trainId);
        m_content.put("level", paper);

        m_content.put("user_id", App.getInstance().getUserId_2());
        m_content.put("content", content);

        Map<String, Object> para = new HashMap<>();
        para.put("method", "train.saveDegree");
        // The inner fields travel as one JSON string under "content", beside the method name,
        // rather than as separate parameters; the map then passes through Urls.genTokenPara and
        // its result is what gets sent.
        para.put("content", JSON.toJSONString(m_content));

        Map map = Urls.genTokenPara(para);
        addCommentModel.commit(map, new AddCommentCallback());
    }

    public class AddCommentCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            addCommentView.showMessage(mContext.getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // Only a reply whose flag is "success" reaches the view; any other flag leaves it
            // unchanged and shows no message.
            if (StringUtils.getMapKeyVal((Map) JSON.parse(response), "flag").equals("success")) {
                addCommentView.addCommentSuccess();
            }
        }
    }
}
