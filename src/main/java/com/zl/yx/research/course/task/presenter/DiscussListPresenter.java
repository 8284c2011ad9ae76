/*
 * Builds a train.getCourseDiscuss request for one page of discussions, optionally limited to a
 * room and to the current user's own posts, and sends it through the list model. The inner
 * callback hides the loading indicator and either passes a successful reply map to the view or
 * shows a generic failure message; no request counter is kept, so every reply reaches the view.
 */
package com.zl.yx.research.course.task.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.course.task.model.DiscussListModel;
import com.zl.yx.research.course.task.model.DiscussListModelImpl;
import com.zl.yx.research.course.task.view.DiscussListView;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.apache.http.util.TextUtils;

public class DiscussListPresenter {
    private Context mContext;
    private DiscussListView discussListView;
    private DiscussListModel discussListModel;

    public DiscussListPresenter(Context mContext, DiscussListView discussListView) {
        this.mContext = mContext;
        this.discussListView = discussListView;
        discussListModel = new DiscussListModelImpl();
    }

    /**
     * 加载讨论列表
     *
     * @param reqPageNI 分页参数
     */
    public void loadDiscussList(int reqPageNI, String isMine, String trainId) {

        Map m_content = new HashMap<>();
        // Progress appears only for page 1; further pages load quietly.
        if (reqPageNI == 1)
            discussListView.showProgress();

        // Filters are added only when given: loadDiscussList(2, "1", "abc") sends room_id abc, the
        // current user_id and pageNumber 2 with no progress shown, while an empty trainId and an
        // isMine other than "1" leave only pageNumber.
        if (!TextUtils.isEmpty(trainId)) {
            m_content.put("room_id", trainId);
        }

        if (!TextUtils.isEmpty(isMine) && isMine.equals("1")) {
            m_content.put("user_id", App.getInstance().getUserId_2());
        }
        m_content.put("pageNumber", reqPageNI);

        Map<String, Object> para = new HashMap<>();
        para.put("method", "train.getCourseDiscuss");
        para.put("content", JSON.toJSONString(m_content));


        Map map = Urls.genTokenPara(para);
        discussListModel.getDiscussList(map, new DiscussListCallback());
    }

    public class DiscussListCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            discussListView.hideProgress();
            discussListView.showLoadFailMsg(mContext.getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            discussListView.hideProgress();
            Map m = (Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(m, "flag").equals("success")) {
                discussListView.addDiscuss(m);
            }
        }
    }

}
