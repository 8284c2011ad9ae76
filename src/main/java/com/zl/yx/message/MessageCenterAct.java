/*
 * Hosts a screen with a back button, a title, tabs, a pager and two counters, with views bound
 * through ButterKnife after the layout is set. ResearchCallback handles a server response: on flag
 * "success" it parses the nested studyTime object, collects role entries through saveRolesToLocal,
 * and fills the user count and total study time if the views are still bound.
 * SampleFragmentPagerAdapter supplies two pages, a course list and a theme list, with titles from
 * string resources. Page analytics open in onResume and close in onPause under the name
 * ResearchAct.
 */
package com.zl.yx.message;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.course.courselist.CourseListFragment;
import com.zl.yx.research.theme.widget.ThemeListFragment;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class MessageCenterAct extends BaseActivity {

    @BindView(R.id.head_title)
    TextView title;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.time_interval)
    TextView timeInterval;
    @BindView(R.id.student_num)
    TextView studentNum;

    @OnClick(R.id.left)
    void returnToPrevious() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        initUI();// 布局绑定
    }

    /**
     * 初始化显示信息
     */
    public void initUI() {
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ResearchAct"); //统计页面
    }

    public class ResearchCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            App.getInstance().showShot(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            Map resultMap = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(resultMap, "flag");
            if (flag.equals("success")) {
                // studyTime arrives as a JSON string inside the response and is parsed on its own;
                // userTotal is read from it below.
                Map time = (Map) JSON.parse(StringUtils.getMapKeyVal(resultMap, "studyTime"));

                saveRolesToLocal(resultMap);

                if (studentNum != null && timeInterval != null) {        // 有时候回调时,界面被摧毁,视图变量可以清空
                    studentNum.setText(StringUtils.getMapKeyVal(resultMap, "userCount"));
                    timeInterval.setText(StringUtils.getMapKeyVal(time, "userTotal"));
                }
            }
        }
    }


    // 查看学时明细
    @OnClick(R.id.time_detail)
    void goToTimeDetail() {
    }

    // 跳转到学生信息
    @OnClick(R.id.student_detail)
    void goToStudentDetail() {
    }

    /**
     * 收集角色信息
     */
    public void saveRolesToLocal(Map userMap) {
        // Each non-empty group is tagged with a role code and appended in a fixed order: fz_sel as
        // 0, fdy_sel as 1, heard_sel as 2.
        List<Map> roles = new ArrayList<>();

        List<Map> fzList = (List<Map>) JSON.parse(StringUtils.getMapKeyVal(userMap, "fz_sel"));
        // The raw string is compared with "[]", so an empty array skips tagging; the list itself
        // was already parsed above.
        if (!StringUtils.getMapKeyVal(userMap, "fz_sel").equals("[]")) {
            for (Map item : fzList) {
                item.put("role", "0");
            }
            roles.addAll(fzList);
        }

        List<Map> fdyList = (List<Map>) JSON.parse(StringUtils.getMapKeyVal(userMap, "fdy_sel"));
        if (!StringUtils.getMapKeyVal(userMap, "fdy_sel").equals("[]")) {
            for (Map item : fdyList) {
                item.put("role", "1");
            }
            roles.addAll(fdyList);
        }

        List<Map> headList = (List<Map>) JSON.parse(StringUtils.getMapKeyVal(userMap, "heard_sel"));
        if (!StringUtils.getMapKeyVal(userMap, "heard_sel").equals("[]")) {
            for (Map item : headList) {
                item.put("role", "2");
            }
            roles.addAll(headList);
        }
    }

    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles;
        /**
         * PAGE_COUNT has to match both the tabTitles length and the cases in getItem, since each
         * position indexes into both.
         */
        final int PAGE_COUNT = 2;

        public SampleFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            initTab(context);
        }

        public void initTab(Context context) {
            tabTitles = new String[]{context.getString(R.string.course_research),
                    context.getString(R.string.theme_research)
            };
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new, empty Bundle as its arguments.
            Bundle bundle = new Bundle();
            BaseFragment fragment = null;
            // Position 0 gives the course list and position 1 the theme list, in the same order as
            // the titles in initTab.
            switch (position) {
                case 0:
                    fragment = new CourseListFragment();
                    break;
                case 1:
                    fragment = new ThemeListFragment();
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the analytics page start and end pair up.
        MobclickAgent.onPageEnd("ResearchAct");
    }

}
