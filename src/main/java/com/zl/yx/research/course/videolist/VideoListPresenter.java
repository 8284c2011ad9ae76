/*
 * Fetches a course's video list through OesApi and reports to a VideoListView. A JSON reply whose
 * flag is "success" becomes a list of maps passed to setViewContent. Any other flag, or a
 * transport error, calls requestError.
 */
package com.zl.yx.research.course.videolist;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class VideoListPresenter {
    private VideoListView videoListView;
    public VideoListPresenter(VideoListView videoListView){
         this.videoListView = videoListView;
    }

    public void postRequestToGetData(String cid,String rid){
        // The course id and room id are passed in the order (cid, rid), which is swapped from this
        // method's own parameters.
        OesApi.getCourseInfor( cid, rid,"KK", new VideoListCallback());
    }

    public  class VideoListCallback extends BaseStringCallback {

        @Override
        public void onResponse(String response) {
            super.onResponse(response );
            Log.i( "robinmoss", ""+response);
            Map data = (Map) JSON.parse(response);
            // A reply with no flag key, or a body that is not a JSON object, does not reach
            // requestError by this path.
            if( StringUtils.getMapKeyVal (data, "flag").equals("success")){
                videoListView.setViewContent(getListMapFromJson(data));
            }
            else{
                videoListView.requestError();
            }
        }
        @Override
        public void onError(Request request, Exception e) {
             videoListView.requestError();
        }
    }

    public static  List<Map> getListMapFromJson(Map data){
        List<Map> list = new ArrayList<>();
        // An empty course object "{}" gives an empty list. Any other value is parsed as a JSON
        // array of maps.
        String dataString = data.get("course").toString();
        if (dataString.equals("{}")) {
            return list;
        }
        else
            list = (List<Map>)JSON.parse(dataString);
        return list;
    }
}
