/*
 * Loads pages of messages by type and title through OesApi, feeds the parsed list to a
 * MessageListView, and marks a notice read. Each list request gets its own MessageListCallback,
 * whose number is taken from a shared counter when it is built. Replies to superseded requests are
 * therefore ignored, apart from hiding progress.
 */
package com.zl.yx.message.presenter;

import com.alibaba.fastjson.JSON;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.message.MessageJsonUtils;
import com.zl.yx.message.view.MessageListView;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MessageListPresenter{

    private MessageListView messageListView;
    /** Counts list requests, so a reply to one sent before a later one (e.g. a refresh) is dropped. */
    private int listRequests;

    public MessageListPresenter(MessageListView view) {
        this.messageListView = view;

    }

    public void loadMessages(int page,String title,String type){
        // Progress is shown only for the first page; later pages load without it.
        if (page==1){
            messageListView.showProgress();
        }

        OesApi.loadMessagesByType(page,type,title,new MessageListCallback());
    }

    public void readMessage(String noticeId){
        OesApi.saveNotice(noticeId,new MessageListSaveNoticeCallback());
    }

    public class MessageListCallback extends BaseStringCallback {
        /**
         * Numbered at construction: if loads 1 and 2 are sent and reply 1 arrives last, 1 != 2 and
         * it is dropped.
         */
        private final int requestNo = ++listRequests;

        @Override
        public void onError(Request request, Exception e) {
            // Hidden before the staleness check, so even a dropped reply clears the progress
            // indicator.
            messageListView.hideProgress();
            if (requestNo != listRequests) {
                return;
            }
            messageListView.showLoadFailMsg();
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            messageListView.hideProgress();
            if (requestNo != listRequests) {
                return;
            }
            Map map = (Map) JSON.parse(response);
            // Only a flag of "success" adds messages; any other flag is silently ignored.
            if (StringUtils.getMapKeyVal(map,"flag").equals("success")){
                List<Map> list = MessageJsonUtils.getListMapFromJson(map);
                messageListView.addMessages(list);
            }
        }

    }



    public class MessageListSaveNoticeCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {}

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            messageListView.hideProgress();
            Map map = (Map) JSON.parse(response);
            StringUtils.getMapKeyVal(map,"flag").equals("success");
        }

    }
}
