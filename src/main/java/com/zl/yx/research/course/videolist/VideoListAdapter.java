/*
 * Feeds a ListView of course videos, where each row shows a cover image, a title and a percentage
 * watched. getView reads each video's saved copy from the "user_video_file" preferences store,
 * keyed by its vid. When a vid has no saved copy yet, getView writes the row map there first. A
 * row gets a gray background when it is the position set by setSelectedPosition. Before any
 * position is set, the gray goes instead to the row whose vid matches the last-played vid stored
 * for this room, course and user.
 */
package com.zl.yx.research.course.videolist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.util.App;
import com.zl.yx.util.DateUtil;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

public class VideoListAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map> list;
    private String roomId;
    private String courseId;
    private PreferenceUtil preferenceUtil;
    private Map lastVideoMap;
    private String lastVideoVid;
    /**
     * -1 means the user has not picked a row yet. getView then falls back to highlighting the
     * last-played video.
     */
    private int selectedPosition = -1;
    public VideoListAdapter(Context mContext, List<Map>list, String roomId, String course){
        this.mContext = mContext;
        this.list = list;
        this.roomId = roomId;
        this.courseId = course;
        preferenceUtil = new PreferenceUtil(mContext,"user_video_file");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the copy saved under the row's vid, not the list element. It can be null if that
        // vid was never saved.
        return  preferenceUtil.readOject(StringUtils.getMapKeyVal (list.get(position), "vid"));
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. The click listener in the fragment uses the position instead.
        return 0;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The last-played key is roomId + courseId + user id, the same key the fragment writes. It
        // is read again on every getView so a change made elsewhere shows on the next redraw.
        lastVideoVid =preferenceUtil.getStringPref(roomId +courseId + App.getInstance().getUserId_2(),"");
        lastVideoMap  = (Map) preferenceUtil.readOject( lastVideoVid);
        ViewCourseHolder viewHolder;
        // A recycled row keeps its holder in the tag, so the views are bound only once per
        // inflated row.
        if(convertView!=null){
            viewHolder = (ViewCourseHolder) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_course_list_item,parent,false);
            viewHolder = new ViewCourseHolder(convertView);
            convertView.setTag(viewHolder);
        }
        Map  videoMap = (Map) list.get(position);
        // Scaled by 1000 so it is in the same millisecond unit as the study_time the fragment
        // stores.
        long duration = DateUtil.getSeconds(StringUtils.getMapKeyVal (videoMap, "v_seconds")) * 1000L;

        String  firstImage = StringUtils.getMapKeyVal (videoMap, "first_image");
        String videoName = StringUtils.getMapKeyVal (videoMap, "rsc_name");
        String vid =StringUtils.getMapKeyVal (videoMap, "vid");
        // setImageDrawable(null) clears any image a recycled row still shows before the
        // placeholder background is set.
        if(StringUtils.isEmpty(firstImage)){
            viewHolder.viewCourseImg.setImageDrawable(null);
            viewHolder.viewCourseImg.setBackgroundResource(R.drawable.nim_video_play_icon);
        }
        else{
            ImageLoaderUtils.display(mContext, viewHolder.viewCourseImg, firstImage);
        }
        viewHolder.viewCourseResearchTitle.setText(videoName);
        // The saved copy, not the list element, holds the latest study_time, so progress follows
        // playback that was saved after the list was built.
        Map savedVideoMap = (Map) preferenceUtil.readOject(vid);
        if (savedVideoMap != null) {
            long lastStudyTime = 0;
            // An empty study_time counts as 0 ms. A non-numeric value makes parseLong throw.
            if( !StringUtils.isEmpty (  StringUtils.getMapKeyVal (savedVideoMap, "study_time"))){
                lastStudyTime = Long.parseLong ( StringUtils.getMapKeyVal (savedVideoMap, "study_time"));
            }
            int i = 0;
            i = getProgress(duration, lastStudyTime);
            viewHolder.viewCourseProgress.setProgress(i);
            viewHolder.viewCourseProgressValue.setText(i +"%");
        }else{
            // Saving here means later lookups of this vid (getItem, clicks, showNext) find a map
            // instead of null.
            preferenceUtil.saveOject( vid, videoMap);
            int i = 0;
            i = getProgress(duration, 0);
            viewHolder.viewCourseProgress.setProgress( i);
            viewHolder.viewCourseProgressValue.setText( i + "%");
        }
        // An explicit selection always wins. The last-played fallback applies only while
        // selectedPosition is still -1.
        if(selectedPosition == position){
            convertView.setBackgroundColor( ContextCompat.getColor( mContext, R.color.graywhite));
        }
        else if(this.selectedPosition == -1){
            // The background is reset first because a recycled row may still carry the gray from
            // an earlier position.
            convertView.setBackgroundColor( 0);
            if(!StringUtils.isEmpty(lastVideoVid)){
                if(lastVideoMap!=null && !StringUtils.isEmpty (StringUtils.getMapKeyVal (lastVideoMap, "vid"))){
                    if( lastVideoVid.equals(vid)){
                        convertView.setBackgroundColor( ContextCompat.getColor( mContext, R.color.graywhite));
                    }
                }
            }
        }
        else{
            convertView.setBackgroundColor( 0);
        }
        return convertView;
    }

    // Less than 500 ms left counts as finished; any started video shows at least 1%
    private int getProgress(long duration, long currentTime) {
        int i = 0;
        // Example: a duration of 200000 ms at 50000 ms gives 50000*100/200000 = 25. A duration of
        // 0 with a time of 0 falls to the else branch and shows 100.
        if( ( duration - currentTime) > 500 ){
            i = (int)(currentTime *100 / duration);
        }else{
            i = 100;
        }
        if(i ==0 && currentTime > 0){
            i = 1;
        }
        return i;
    }

    /**
     * Holds the four row views. The generated binder fills them during ButterKnife.bind.
     */
    static class ViewCourseHolder{
        @BindView(R.id.view_course_img)
        ImageView viewCourseImg;
        @BindView(R.id.view_course_research_title)
        TextView viewCourseResearchTitle;
        @BindView(R.id.view_course_progress)
        ProgressBar viewCourseProgress;
        @BindView(R.id.view_course_progress_value)
        TextView viewCourseProgressValue;
        ViewCourseHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
