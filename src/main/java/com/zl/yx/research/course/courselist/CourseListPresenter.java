package com.zl.yx.research.course.courselist;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

/**
 * Requests one page of a room's courses and reports the result to the view.
 */
public class CourseListPresenter {

    private CourseListView courseListView;
    private Context mContext;
    /** Counts requests, so a reply to one sent before a later one (e.g. a refresh) is dropped. */
    private int requestCount;

    public CourseListPresenter(Context context,CourseListView courseListView) {
        mContext = context;
        this.courseListView = courseListView;
    }

    /**
     * 加载课程信息
     * @param room_id
     * @param page_index
     */
    public void loadCourses(String room_id,int page_index){
        OesApi.getUserRoomCourse(room_id,page_index,new CourseListCallback());
    }

    public class CourseListCallback extends BaseStringCallback{
        private final int requestNo = ++requestCount;

        @Override
        public void onError(Request request, Exception e) {
            if (requestNo != requestCount) {
                return;
            }
            courseListView.hideProgress();
            courseListView.showLoadFailMsg();
        }

        @Override
        public void onResponse(String responseBody) {
            super.onResponse(responseBody);
            // The latest request's reply stops progress and sets the footer, so an older one
            // changes nothing.
            if (requestNo != requestCount) {
                return;
            }
            try {
                // Progress is hidden before parsing, so it stops even when parsing fails or the
                // flag is not "success".
                courseListView.hideProgress();

                Map temMap = (Map) JSON.parse(responseBody);
                String flag = StringUtils.getMapKeyVal(temMap,"flag");
                // "course" holds a JSON string that is parsed a second time. The rows are taken
                // from its "list" key.
                Map courseMap = (Map)JSON.parse(StringUtils.getMapKeyVal(temMap,"course"));
                // Any other flag reports a load failure to the view. A missing flag throws here
                // and ends in the catch below.
                if(flag.equals("success")){
                    courseListView.requestSuccess(this.getAdapterList(courseMap,"list"));
                } else {
                    courseListView.showLoadFailMsg();
                }
            } catch (Exception e) {
                // Any parse or cast failure ends here.
                courseListView.showLoadFailMsg();
            }
        }
    }

}
