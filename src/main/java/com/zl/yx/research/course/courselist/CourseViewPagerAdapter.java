/*
 * Supplies the three pages of a course screen, an InstructionFragment, a VideoListFragment and a
 * TaskFragment, creating a new one for each position in getItem. The constructor stores the
 * course's identifiers and settings and loads the tab titles from string resources. getItem gives
 * each page the same six values in a Bundle, and getPageTitle reads from the same titles array.
 * Positions 0 to 2 must stay aligned across tabTitles, the switch and PAGE_COUNT.
 */
package com.zl.yx.research.course.courselist;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.research.course.instruction.InstructionFragment;
import com.zl.yx.research.course.task.widget.TaskFragment;
import com.zl.yx.research.course.videolist.VideoListFragment;

public class CourseViewPagerAdapter extends FragmentPagerAdapter{

    private Context mContext;
    private String[] tabTitles;
    /**
     * Must equal tabTitles.length and the number of switch cases, since the pager asks for
     * positions 0 to PAGE_COUNT - 1.
     */
    final int PAGE_COUNT = 3;
    private String courseId;
    private String roomId;
    private String courseName;
    private String score;
    private String rscType;
    private String studyMethod;

    public CourseViewPagerAdapter(Context context,FragmentManager fm,String courseId,String roomId,String courseName,String score,String rscType,String studyMethod) {
        super(fm);
        this.mContext = context;
        this.courseId = courseId;
        this.roomId = roomId;
        this.courseName = courseName;
        this.score = score;
        this.rscType = rscType;
        this.studyMethod = studyMethod;
        initTab(mContext);
    }

    public void initTab(Context context){
        // The title order matches the fragment order in getItem.
        this.tabTitles = new String[]{context.getString(R.string.instruction),context.getString(R.string.watch_class),context.getString(R.string.task)};
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment baseFragment = null;
        // Each page receives the same six strings, passed on exactly as the constructor received
        // them.
        Bundle bundle = new Bundle();
        bundle.putString("roomId",roomId);
        bundle.putString("courseId",courseId);
        bundle.putString("courseName",courseName);
        bundle.putString("score",score);
        bundle.putString("rscType",rscType);
        bundle.putString("studyMethod",studyMethod);
        switch (position){
            case 0:
                baseFragment = new InstructionFragment();
                break;
            case 1:
                baseFragment = new VideoListFragment();
                break;
            case 2:
                baseFragment = new TaskFragment();
                break;
        }
        baseFragment.setArguments(bundle);
        return baseFragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
