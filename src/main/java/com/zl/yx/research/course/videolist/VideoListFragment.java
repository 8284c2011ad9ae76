/*
 * Fragment that lists a course's videos and drives which one the host activity plays. After the
 * activity exists it asks VideoListPresenter for the list. setViewContent then normalises each
 * entry's times, saves each entry in preferences by vid, builds the adapter and starts the
 * last-played (or first) video. Clicks and handler messages from the host activity switch videos
 * through the activity's changeToVideo and move the adapter's highlight.
 */
package com.zl.yx.research.course.videolist;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.research.course.courselist.CourseViewVideoActicity;
import com.zl.yx.util.App;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

public class VideoListFragment extends BaseFragment implements VideoListView{

    @BindView(R.id.view_cours_list)
    ListView viewCoursList;
    /**
     * Set in onAttach. The fragment assumes its host is always this activity type.
     */
    CourseViewVideoActicity  acticity;
    private String roomId;
    private String courseId;
    private PreferenceUtil preferenceUtil;
    private String lastVideoVid;

    @BindView(R.id.request_error_ly)
    LinearLayout  request_error_ly;
    /**
     * Given to the activity in onAttach. what 1 redraws the list so progress refreshes. what 2
     * carries a "vid" in its data and advances to the video after it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Log.i("robin", "--更新进度！！");
                    adapter.notifyDataSetChanged();
                }
                break;
                case 2: {
                    Bundle b = msg.getData();
                    showNext(b.getString("vid"));
                }
            }
        }

    };
    private VideoListPresenter videoListPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_course_fragment,container,false);
        ButterKnife.bind(this,view);
        preferenceUtil = new PreferenceUtil(getActivity(),"user_video_file");
        // The arguments must contain roomId and courseId. They build the last-played preference
        // key together with the user id.
        roomId = getArguments().getString("roomId");
        courseId = getArguments().getString("courseId");
        lastVideoVid =preferenceUtil. getStringPref(roomId +courseId + App.getInstance().getUserId_2(),"");

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreateView so the request is sent only after the views are
        // bound. The response callback writes to those views.
        videoListPresenter = new VideoListPresenter(this);
        videoListPresenter.postRequestToGetData(courseId, roomId);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not CourseViewVideoActicity makes this cast throw a ClassCastException.
        acticity = (CourseViewVideoActicity) context;
        acticity.setHandler(mHandler);
    }

    private VideoListAdapter adapter;
    /**
     * Static, so the list is shared by every instance of this fragment and outlives a single view.
     */
    private static List<Map> videoList;
    private String TAG = "CourseViewVideoActicity.java";
    @Override
    public void setViewContent(List<Map> list) {
        // The response can arrive after the fragment has detached, and then there is nothing to
        // update.
        if (getActivity() == null) {
            return;
        }
        request_error_ly.setVisibility( View.GONE);
        viewCoursList.setVisibility( View.VISIBLE);
        videoList = list;
        // On the first visit nothing is stored, so the first video becomes the last-played one and
        // is saved under the key.
        if(StringUtils.isEmpty(lastVideoVid) && !list.isEmpty()){
            lastVideoVid = StringUtils.getMapKeyVal (list.get(0), "vid");
            preferenceUtil.setStringPref(roomId +courseId + App.getInstance().getUserId_2(), lastVideoVid);
        }
        for(Map map : videoList){
            String vid = StringUtils.getMapKeyVal (map, "vid");
            Map lastVideoMap = (Map) preferenceUtil.readOject(vid);
            // With no saved copy, local_time starts from the server's study_time in ms. Otherwise
            // the locally saved local_time is kept, so local progress survives a reload.
            if(lastVideoMap ==null){
                map.put("local_time", Long.parseLong ( StringUtils.getMapKeyVal (map, "study_time")) *1000L);
            }else{
                map.put("local_time",  StringUtils.getMapKeyVal (lastVideoMap, "local_time"));
            }
            // The server's seconds become milliseconds: study_time 90 becomes 90000 ms.
            map.put("study_time", Long.parseLong ( StringUtils.getMapKeyVal (map, "study_time")) *1000L);
            // Each normalised map is saved under its vid. The adapter and the click and next paths
            // later read it from there.
            preferenceUtil.saveOject( vid, map);
        }
        adapter = new VideoListAdapter( getActivity(), videoList, roomId, courseId);
        viewCoursList.setAdapter( adapter);
        //第一次进入播放第一节视频;
        Map  videoMap = (Map) preferenceUtil.readOject( lastVideoVid);
        if (videoMap != null) {
            ((CourseViewVideoActicity)getActivity()).requestSuccess(videoMap, false);
        }
        viewCoursList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The map is read back from preferences by vid, so the activity gets the saved
                // copy with its stored times.
                String vid = StringUtils.getMapKeyVal (videoList.get(position), "vid");
                ((CourseViewVideoActicity)getActivity()).changeToVideo( (Map)preferenceUtil.readOject(vid));
                adapter.setSelectedPosition(position);
                // Invalidating redraws every row, so the old highlight is cleared and the new one
                // is drawn.
                adapter.notifyDataSetInvalidated();
            }
        });
    }

    /**
     * Finds the video with the given vid and plays the one after it. At the last video it shows
     * the video_over message and the start background instead. An unknown vid does nothing.
     */
    public void showNext(String nextVideoVid ){
        if( videoList ==null || videoList.size() <=0)
            return;
        for(int i=0 ;i< videoList.size();i++) {
            String vid = StringUtils.getMapKeyVal (videoList.get(i), "vid");
            if( vid.equals(nextVideoVid)){
                if(i == (videoList.size()-1)){
                    App.getInstance().showShot( getString(R.string.video_over));
                    ((CourseViewVideoActicity)getActivity()).showVideoStartBg();
                    return;
                }else{
                    ((CourseViewVideoActicity)getActivity()).changeToVideo( (Map)preferenceUtil.readOject(
                             StringUtils.getMapKeyVal (videoList.get(i+1), "vid")
                            ));
                    adapter.setSelectedPosition(i + 1);
                    adapter.notifyDataSetInvalidated();
                    return;
                }
            }
        }
    }

    @Override
    public void requestError() {
        if (getActivity() == null) {
            return;
        }
        request_error_ly.setVisibility( View.VISIBLE);
        viewCoursList.setVisibility( View.GONE);
        ( (CourseViewVideoActicity)getActivity()).requestError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end calls are paired in onResume and onPause, so the analytics page
        // time covers the visible period.
        MobclickAgent.onPageStart( "VideoListFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd( "VideoListFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
    @Override
    public String getTagString() {
        return TAG;
    }
}
