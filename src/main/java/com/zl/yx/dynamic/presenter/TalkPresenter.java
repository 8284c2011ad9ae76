/*
 * Backs a user's say list: it loads pages through OesApi, turns each reply into DynamicBean items
 * tagged with a display type, records praises and fetches a single say, passing results to a
 * TalkView. List replies flow from TalkListCallback through getMapList, which calls getZFContent
 * for "ZF" items, to talkView.requestSuccess. talkListRequests is shared by all TalkListCallback
 * instances, so only the newest list request reaches the view. transmitDynamic, showDynamicDetail
 * and toSeeAnother make no request and only forward to the view.
 */
package com.zl.yx.dynamic.presenter;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.dynamic.DynamicBean;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TalkPresenter {
    private static final String TAG = "TalkPresenter";
    private Context mContext;
    private TalkView talkView;
    /** Counts list requests, so a reply to one sent before a later one (e.g. a refresh) is dropped. */
    private int talkListRequests;

    public TalkPresenter(Context mContext, TalkView talkView) {
        this.mContext = mContext;
        this.talkView = talkView;
    }

    public void transmitDynamic(DynamicBean mydynamicBean ,int position){
        talkView.showTransimitDialog(mydynamicBean, position);
    }
    public void showDynamicDetail(DynamicBean myTalkBean,int position) {
        talkView.gotoDynamicDetail(myTalkBean, position);
    }

    public void goodDynamic(DynamicBean myDynamicBean,int position) {
        // The callback keeps the same bean and position, so a successful praise updates that
        // object in place before the view is told.
        OesApi.sayPraise(myDynamicBean.getUser_say_id(),
                new PraiseCallback(myDynamicBean, position));
    }

    public class PraiseCallback extends BaseStringCallback {

        private DynamicBean item;
        int position;

        public PraiseCallback(DynamicBean myDynamicBean,int position) {
            this.item = myDynamicBean;
            this.position = position;
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);

            try {
                Map resultMap = (Map) JSON.parse(response);
                String status = StringUtils.getMapKeyVal(resultMap, "flag");
                if (status.equals("success")) {
                    item.setUpvote_id(item.getUser_say_id());
                    // up_count is a numeric string: "7" becomes 8 and is stored as "8". A
                    // non-numeric count throws and goes to the catch.
                    item.setUp_count(Integer.parseInt(item.getUp_count()) + 1 + "");
                    talkView.praiseSuccess(item, position);
                } else if (status.equals("fail")) {
                    talkView.showLoadFailMsg();
                }
            } catch (Exception e) {
                talkView.showLoadFailMsg();
            }
        }

        @Override
        public void onError(Request call, Exception e) {
            // A transport error only shows a toast; the bean is not changed.
            App.getInstance().showShot(R.string.request_error_try_again);
        }
    }

    public void loadTalks(int page,String userId) {
        // Only the first page shows progress; later pages load without it.
        if (page == 1){
            talkView.showProgress();
        }
        OesApi.getUserSayPage(page,userId, new TalkListCallback());
    }

    public class TalkListCallback extends BaseStringCallback {
        /**
         * Set when loadTalks builds the callback, so each list request takes the next number, and
         * only the one equal to talkListRequests is handled.
         */
        private final int requestNo = ++talkListRequests;

        @Override
        public void onError(Request call, Exception e) {
            // Progress is hidden before the staleness check, so stale replies still hide it.
            talkView.hideProgress();
            if (requestNo != talkListRequests) {
                return;
            }
            talkView.showLoadFailMsg();
            App.getInstance().showShot(R.string.request_error_try_again);
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            Log.d(TAG, "TalkListCallback onResponse: " + response);
            try {
                talkView.hideProgress();
                if (requestNo != talkListRequests) {
                    return;
                }
                Map resultMap = (Map) JSON.parse(response);
                String status = StringUtils.getMapKeyVal(resultMap, "flag");
                if (status.equals("success")) {
                    // getMapList parses the response string again to read its two lists.
                    talkView.requestSuccess(getMapList(response));
                } else if (status.equals("fail")) {
                    talkView.showLoadFailMsg();
                }
            } catch (Exception e) {
                talkView.showLoadFailMsg();
            }
        }
    }

    /**
     * Reads "objList" as DynamicBean items and "mapList" as maps holding each "ZF" item's chain.
     * Items with create_type "YC" get type 1. "ZF" items go through getZFContent and get type 2
     * when a bean was attached, else type 3. Null items and other create types are dropped, and
     * order is kept.
     */
    private List<DynamicBean> getMapList(String response) {
        Map resultMap = (Map) JSON.parse(response);

        List<DynamicBean> dynamicBeanList = JSON.parseArray(StringUtils.getMapKeyVal(resultMap,
                "objList"), DynamicBean.class);
        List<Map> stringStringMapList = JSON.parseArray(StringUtils.getMapKeyVal(resultMap,
                "mapList"), Map.class);

        List<DynamicBean> userMapList = new ArrayList<>();
        for (DynamicBean item : dynamicBeanList){
            if (item == null)continue;
            if (item.getCreate_type().equals("YC")){
                item.setDynamicType(1);
                userMapList.add(item);
            }else if (item.getCreate_type().equals("ZF")){
                DynamicBean item2 = getZFContent(item,stringStringMapList);
                if (item2.getOtherDynamicBean() != null){
                    item2.setDynamicType(2);
                }else {
                    item2.setDynamicType(3);
                }
                userMapList.add(item2);
            }
        }
        return userMapList;
    }

    // Appends the forwarding chain to the content and attaches the original dynamic.
    public DynamicBean getZFContent(DynamicBean srcItem,List<Map> stringStringMapList){
        // desObjectId and desObjectType track the next link to find, starting at the item's own
        // object_id and object_type. Within the mapList entry whose user_say_id matches, each
        // "content" element is checked in array order. Under "ZSAY", the element whose id equals
        // s_object_id is attached, and the element matching the current link appends " //name :
        // content" and moves the link to that element's target. Under "DISC", the element whose
        // train_discuss_id matches is attached.
        String content = srcItem.getContent();
        String desObjectId = srcItem.getObject_id();
        String desObjectType = srcItem.getObject_type();
        for(Map item : stringStringMapList){

            if (srcItem.getUser_say_id().equals(StringUtils.getMapKeyVal(item, "user_say_id"))){
                List<DynamicBean> tempDynamicList =
                        JSON.parseArray(StringUtils.getMapKeyVal(item, "content"), DynamicBean.class);
                for(DynamicBean item4 : tempDynamicList){
                    if (desObjectType.equals("ZSAY")){
                        if (item4.getUser_say_id().equals(srcItem.getS_object_id())){
                            srcItem.setOtherDynamicBean(item4);
                        }else {
                            if (desObjectId.equals(item4.getUser_say_id())){
                                // Example: content "A", object_id s2 of type "ZSAY", s_object_id
                                // s1, and elements [s2 by U with "B" targeting s1, then s1]. s2
                                // matches the link, giving "A //U : B" and link s1; s1 equals
                                // s_object_id and is attached.
                                content += " //" + item4.getUser_name() + " : " + item4.getContent();
                                desObjectId = item4.getObject_id();
                                desObjectType = item4.getObject_type();
                            }
                        }
                    }else if (desObjectType.equals("DISC")){
                        if (desObjectId.equals(item4.getTrain_discuss_id())){
                            srcItem.setOtherDynamicBean(item4);
                        }
                    }
                }
            }
        }
        srcItem.setContent(content);
        return srcItem;
    }

    /**
     * A null bean is ignored.
     */
    public void toSeeAnother(DynamicBean item) {
        if (item != null){
            talkView.seeAnother(item);
        }

    }

    public void getMyTalkByTalkFrag(String talkId) {
        OesApi.getMySay(talkId, new TalkDiscussCallback());
    }

    /**
     * The "userSay" field is a JSON string parsed into the bean; the reply's top-level "upvote_id"
     * is copied onto it.
     */
    public DynamicBean getMyTalkFromCallback(Map response){
        DynamicBean mDynamicBean =   JSON.parseObject(StringUtils.getMapKeyVal(response, "userSay"), DynamicBean.class);
        mDynamicBean.setUpvote_id(StringUtils.getMapKeyVal(response, "upvote_id"));
        return mDynamicBean;
    }
    class TalkDiscussCallback extends BaseStringCallback{

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try{
                talkView.hideProgress();
                Map resultMap = (Map) JSON.parse(response);
                String status = StringUtils.getMapKeyVal(resultMap, "flag");
                // A non-success flag ends here with no view call; parse failures show the
                // load_fail toast.
                if (status.equals("success")){
                    talkView.talkDiscussSuccess(getMyTalkFromCallback(resultMap));
                }
            }catch (Exception e){
                App.getInstance().showShot(R.string.load_fail);
            }
        }

        @Override
        public void onError(Request call, Exception e) {
            App.getInstance().showShot(R.string.request_error_try_again);
        }
    }

}
