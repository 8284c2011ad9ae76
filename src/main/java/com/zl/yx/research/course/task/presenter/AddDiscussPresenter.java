/*
 * Checks a new discussion post for content, packs the room id, current user id and text into a
 * train.saveDiscuss request, and sends it through the discussion model. The inner callback reports
 * success to the view or shows a generic error message when the request fails.
 */
package com.zl.yx.research.course.task.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.course.task.model.AddDiscussModel;
import com.zl.yx.research.course.task.model.AddDiscussModelImpl;
import com.zl.yx.research.course.task.view.AddDiscussView;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class AddDiscussPresenter {
    private Context mContext;
    private AddDiscussView addDiscussView;
    private AddDiscussModel addDiscussModel;

    public AddDiscussPresenter(Context mContext, AddDiscussView addDiscussView) {
        this.mContext = mContext;
        this.addDiscussView = addDiscussView;
        addDiscussModel = new AddDiscussModelImpl();
    }

    public void addDiscuss(String trainId, String content) {
        Map m_content = new HashMap<>();
        // Blank content returns early with a prompt; nothing is sent, so the view gets no success
        // or error call.
        if (StringUtils.isBlank(content)) {
            addDiscussView.showMessage("请输入内容");
            return;
        }

        m_content.put("room_id", trainId);
        m_content.put("user_id", App.getInstance().getUserId_2());
        m_content.put("content", content);

        Map<String, Object> para = new HashMap<>();
        para.put("method", "train.saveDiscuss");
        // The room, user and text go as a single JSON string under "content", next to the method
        // name, before Urls.genTokenPara builds the final map.
        para.put("content", JSON.toJSONString(m_content));


        Map map = Urls.genTokenPara(para);
        addDiscussModel.commit(map, new AddDiscussCallback());
    }

    public class AddDiscussCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            addDiscussView.showMessage(mContext.getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // Success is reported only for a "success" flag; other replies are dropped without a
            // message.
            if (StringUtils.getMapKeyVal((Map) JSON.parse(response), "flag").equals("success")) {
                addDiscussView.addDiscussSuccess();
            }
        }
    }
}
