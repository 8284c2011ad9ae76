/*
 * Shows one research room: the launching Intent carries the room as JSON text, and initUI takes
 * the title, avatar, room_id and user_name from it. A two-tab pager holds a course list and a
 * theme list, and each tab receives room_id and user_name as fragment arguments. Every onResume
 * requests the room info again. Its callback fills in the member count and study time and caches
 * the room's role lists locally through saveRolesToLocal. The two detail buttons pass request_url
 * or room_id on to other screens, so request_url is only available after a successful room-info
 * response.
 */
package com.zl.yx.research;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import com.zl.yx.research.theme.widget.StudentDetailActivity;
import com.zl.yx.research.theme.widget.ThemeListFragment;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 研修主界面
 */
public class ResearchAct extends BaseActivity {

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

    private String room_id;

    private String room_name;

    private String user_name;

    /**
     * Filled only by a successful room-info response and carried to the time-detail screen; until
     * then it is unset.
     */
    private String request_url;

    @OnClick(R.id.left)
    void returnToPrevious(){
        finish();
    }

    @OnClick(R.id.time_detail)
    void goToTimeDetail(){
        Intent intent = new Intent(this,RoomTimeDetailActivity.class);
        intent.putExtra("request_url",request_url);
        intent.putExtra("room_name",room_name);
        startActivity(intent);
    }

    @OnClick(R.id.student_detail)
    void goToStudentDetail(){
        Intent intent = new Intent(this,StudentDetailActivity.class);
        intent.putExtra("room_id",room_id);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.research_fragment);
        // Binding must follow setContentView so the views exist, and must precede initUI, which
        // writes to the bound fields.
        ButterKnife.bind(this);
        initUI();
    }

    public void initUI() {
        // getItem reads room_id and user_name at the moment each page is created, not when the
        // adapter is built here.
        SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        //从Intent中获取数据.
        String room = getIntent().getStringExtra("room");
        // The extra is a JSON object as text; fastjson turns it into a Map that
        // StringUtils.getMapKeyVal then reads by key.
        Map mRoom = (Map) JSON.parse(room);
        room_name = StringUtils.getMapKeyVal(mRoom,"room_name");
        room_id = StringUtils.getMapKeyVal(mRoom,"room_id");
        user_name = StringUtils.getMapKeyVal(mRoom,"user_name");
        title.setText(room_name);
        String headUrl = StringUtils.getMapKeyVal(mRoom,"small_img_url");
        // An empty or missing image URL falls back to the bundled room drawable; otherwise the URL
        // is loaded as a circular image.
        if (TextUtils.isEmpty(headUrl)){
            userImg.setImageResource(R.drawable.research_room_img_src);
        }else {
            ImageLoaderUtils.circleImage(this,userImg,headUrl);
        }
    }

    /**
     * Fixed two-page adapter: page 0 is the course list and page 1 the theme list, titled from
     * string resources in that same order.
     */
    class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 2;
        private String tabTitles[];

        public void initTab(Context mContext) {
            tabTitles = new String[]{mContext.getString(R.string.course_research), mContext.getString(R.string.theme_research)};
        }

        public SampleFragmentPagerAdapter(FragmentManager fm, Context mContext) {
            super(fm);
            initTab(mContext);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is expected to be 0 or 1, because tabTitles has exactly PAGE_COUNT entries.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            // Each new fragment gets a fresh bundle holding the current room_id and user_name, so
            // both tabs load data for the same room.
            Bundle bundle = new Bundle();
            bundle.putString("room_id",room_id);
            bundle.putString("user_name",user_name);
            switch (position) {
                case 0:
                    fragment = new CourseListFragment() ;
                    break;
                case 1:
                    fragment = new ThemeListFragment() ;
                    break;
                default:
                    break;
            }
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing: this start is paired with onPageEnd under the same name in
        // onPause.
        MobclickAgent.onPageStart("ResearchAct");
        // Requested on every resume, so returning from a detail screen refreshes the counts; the
        // result arrives in ResearchCallback.
        OesApi.getWorkRoomInfo(room_id,new ResearchCallback());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ResearchAct");
    }


    /**
     * 工作室信息获取回调
     */
    public class ResearchCallback extends BaseStringCallback{

        @Override
        public void onError(Request request, Exception e) {
            // A failed request only shows a short toast; the header text and any earlier
            // request_url stay as they were.
            App.getInstance().showShot(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            // Only a response whose flag is "success" updates anything; any other flag is ignored
            // without a message.
            Map resultMap = (Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(resultMap,"flag").equals("success")){
                request_url = StringUtils.getMapKeyVal(resultMap,"request_url");
                String studyTime = StringUtils.getMapKeyVal(resultMap,"studyTime");
                // studyTime is itself JSON text nested inside the response, so it is parsed a
                // second time to read userTotal.
                Map studyTimeMap = (Map) JSON.parse(studyTime);
                saveRolesToLocal(resultMap);
                if (studentNum!=null && timeInterval!=null){
                    studentNum.setText(StringUtils.getMapKeyVal(resultMap,"userCount"));
                    timeInterval.setText(StringUtils.getMapKeyVal(studyTimeMap,"userTotal"));
                }


            }
        }
    }

    /**
     * 将工作室的用户角色信息缓存本地
     * @param infoMap 包含用户信息
     */
    public void saveRolesToLocal(Map infoMap){
        // The three lists are appended in a fixed order: owners first, then deputies, then
        // members. Each user map is tagged with the role code "0", "1" or "2". Example: fz_sel
        // with one user and fdy_sel and heard_sel both "[]" give a one-element list whose map has
        // role "0".
        List<Map> roles = new ArrayList<>();
        // 圈主信息
        String fz_sel = StringUtils.getMapKeyVal(infoMap,"fz_sel");
        List<Map> userInfos = (List<Map>) JSON.parse(fz_sel);
        // A list whose raw text is exactly "[]" is skipped, so nothing is tagged or appended for
        // that role.
        if (!StringUtils.getMapKeyVal(infoMap,"fz_sel").equals("[]")){
            // 添加相应角色的角色ID
            for (Map user:userInfos){
                // The tag is written into the parsed map itself, so it travels with the user entry
                // into the saved list.
                user.put("role","0");
            }
            roles.addAll(userInfos);
        }
        // 副圈主信息
        String fdy_sel = StringUtils.getMapKeyVal(infoMap,"fdy_sel");
        userInfos = (List<Map>) JSON.parse(fdy_sel);
        if (!StringUtils.getMapKeyVal(infoMap,"fdy_sel").equals("[]")){
            // 添加相应角色的角色ID
            for (Map user:userInfos){
                user.put("role","1");
            }
            roles.addAll(userInfos);
        }
        // 研修员信息
        String heard_sel = StringUtils.getMapKeyVal(infoMap,"heard_sel");
        userInfos = (List<Map>) JSON.parse(heard_sel);
        if (!StringUtils.getMapKeyVal(infoMap,"heard_sel").equals("[]")){
            // 添加相应角色的角色ID
            for (Map user:userInfos){
                user.put("role","2");
            }
            roles.addAll(userInfos);
        }
        // The combined list is stored under this room's id and is rebuilt from the latest response
        // on every successful refresh.
        Tools.saveRoleToLocal(room_id,roles,this);
    }
}
