/*
 * Shows a user profile screen in one of three modes chosen by the "type" argument: another user's
 * profile ("he"), the signed-in user's own profile ("me"), or another user's profile whose list
 * cannot be tapped ("his_social_cirle"). initView reads the arguments, chooses whose id to load,
 * builds the menu rows through initList and asks MyAndHePresenter for that user's info. The
 * presenter replies through loadUserInforSuccess, and initData then fills the header views and the
 * count hints of the rows. Row taps go through click to goTo, which passes the mode and user id to
 * the opened activity. In "me" mode a sign-in label calls the presenter, then requests a point
 * reward handled by PointCoinCallback, and every result is reported with showAlert.
 */
package com.zl.yx.dynamic.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.adapter.ListViewAdapter;
import com.zl.yx.common.adapter.viewholders.GodViewHolder;
import com.zl.yx.dynamic.DynamicBean;
import com.zl.yx.dynamic.presenter.MyAndHePresenter;
import com.zl.yx.dynamic.view.MyAndHeView;
import com.zl.yx.update.UpdateChecker;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import vn.tungdx.mediapicker.utils.Utils;

public class MyAndHeFragment extends BaseFragment implements MyAndHeView, View.OnClickListener {
    private static final String TAG = "MyAndHeFragment";
    /**
     * Values of the "type" argument that select the mode; they are compared with equals, so any
     * other value matches no branch and initList builds no rows.
     */
    public static String typeHe = "he";
    public static String typeMy = "me";
    public static String typeHisSocialCirle = "his_social_cirle";
    @BindView(R.id.he_img)
    ImageView heImage;
    @BindView(R.id.he_area)
    TextView heArea;
    @BindView(R.id.he_school)
    TextView heSchool;
    @BindView(R.id.he_section)
    TextView heSction;
    @BindView(R.id.he_point)
    TextView hePoint;
    @BindView(R.id.he_degress)
    LinearLayout heDegress;
    @BindView(R.id.he_rank)
    TextView heRank;
    @BindView(R.id.activity_he_list)
    ListView listView;
    @BindView(R.id.he_sex_img)
    ImageView he_sex_img;
    @BindView(R.id.align_my)
    TextView align_my;
    /**
     * Menu rows, each a map with "title", "type" and sometimes "hint"; initData reads rows 0, 1
     * and 2 back through the adapter by index, so their order matters.
     */
    List<Map> dataList = new ArrayList<>();
    ListViewAdapter<Map> adapter;
    /**
     * Stays empty when there are no arguments, so no mode matches.
     */
    String type = "";
    /**
     * Id sent to the presenter and to every opened activity; taken from the bean, but replaced by
     * the signed-in user's id in "me" mode.
     */
    String userId = "";
    MyAndHePresenter myAndHePresenter;
    DynamicBean bean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_* attributes from XML are not applied;
        // ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.my_and_he, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup runs here because the views are already bound and getActivity() returns the host,
        // which the presenter and the dialogs need.
        initView();
    }

    public void initView() {
        Bundle args = getArguments();
        String beanS = null;
        if (args != null) {
            beanS = args.getString("item");
            // The "item" argument is JSON text parsed into the bean; only its user id is used
            // below.
            bean = JSON.parseObject(beanS, DynamicBean.class);
            type = args.getString("type");
        }
        Log.d(TAG, "initView: type " + type);
        myAndHePresenter = new MyAndHePresenter(getActivity(), this);
        if (bean != null && bean.getUser_id() != null) {
            userId = bean.getUser_id();
        }
        // "me" mode ignores the bean's id and shows the sign-in label; every other mode hides the
        // label.
        if (typeMy.equals(type)) {
            userId = App.getInstance().getUserId_2();
            align_my.setVisibility(View.VISIBLE);
            align_my.setOnClickListener(this);
        } else {
            align_my.setVisibility(View.GONE);
        }


        // Each row shows its title and hint; in "he" mode a row whose hint is empty hides its
        // arrow, e.g. the fourth row, which initList builds without a hint.
        adapter = new ListViewAdapter<Map>(R.layout.he_list_item) {
            @Override
            protected void onBindData(GodViewHolder vh, int position, Map m) {
                vh.setText(R.id.he_list_item_title, StringUtils.getMapKeyVal(m, "title"))
                        .setText(R.id.he_list_item_hint, StringUtils.getMapKeyVal(m, "hint"));

                if (StringUtils.isEmpty(StringUtils.getMapKeyVal(m, "hint"))
                        && typeHe.equals(type)) {
                    View view = vh.findViewById(R.id.he_list_item_arraw);
                    view.setVisibility(View.GONE);
                }
            }
        };
        adapter.addItems(dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                click(position);
            }
        });

        // 联网获取用户信息
        myAndHePresenter.loadUserInfor(userId);
        // The rows are built right after the request is sent; initData looks up rows 0–2 by index,
        // so they must exist before a reply is handled.
        initList();
    }

    /**
     * Builds the fixed menu rows once: the size check makes later calls leave the list unchanged.
     * The two other-user modes start with zero-count hints that initData overwrites, while "me"
     * rows have no hints.
     */
    public void initList() {
        // Runs on every call, so the list is re-enabled before the his_social_cirle branch can
        // disable it again.
        listView.setEnabled(true);
        if (dataList.size() == 0){
            if (typeHe.equals(type)) {
                Map map = new HashMap();
                map.put("title", "他的坊");
                map.put("type", type);
                map.put("hint", "他参与了0个坊");
                Map map2 = new HashMap();
                map2.put("title", "他的资源");
                map2.put("type", type);
                map2.put("hint", "他分享了0个资源");
                Map map3 = new HashMap();
                map3.put("title", "他的社交圈");
                map3.put("type", type);
                map3.put("hint", "他有0个好友");
                Map map4 = new HashMap();
                map4.put("title", "他的说说日志");
                map4.put("type", type);
                dataList.add(map);
                dataList.add(map2);
                dataList.add(map3);
                dataList.add(map4);
            } else if (typeMy.equals(type)) {
                Map map = new HashMap();
                map.put("title", "我的坊");
                map.put("type", type);
                Map map2 = new HashMap();
                map2.put("title", "我的资源");
                map2.put("type", type);
                Map map7 = new HashMap();
                map7.put("type", type);
                map7.put("title", "我的社交圈");
                Map map4 = new HashMap();
                map4.put("title", "我的说说日志");
                map4.put("type", type);
                Map map3 = new HashMap();
                map3.put("title", "我的个人设置");
                map3.put("type", type);
                Map map5 = new HashMap();
                map5.put("title", "检查更新");
                map5.put("type", type);
                Map map6 = new HashMap();
                map6.put("title", "关于我们");
                map6.put("type", type);
                // Added in display order, not variable order: the social circle row is third to
                // match case 2 in click, and settings, update check and about us land on positions
                // 4, 5 and 6.
                dataList.add(map);
                dataList.add(map2);
                dataList.add(map7);
                dataList.add(map4);
                dataList.add(map3);
                dataList.add(map5);
                dataList.add(map6);
            } else if (typeHisSocialCirle.equals(type)) {
                // Rows match the "he" mode, but the disabled list never delivers taps to click.
                listView.setEnabled(false);
                Map map = new HashMap();
                map.put("title", "他的坊");
                map.put("type", type);
                map.put("hint", "他参与了0个坊");
                Map map2 = new HashMap();
                map2.put("title", "他的资源");
                map2.put("type", type);
                map2.put("hint", "他分享了0个资源");
                Map map3 = new HashMap();
                map3.put("title", "他的社交圈");
                map3.put("type", type);
                map3.put("hint", "他有0个好友");
                Map map4 = new HashMap();
                map4.put("title", "他的说说日志");
                map4.put("type", type);
                dataList.add(map);
                dataList.add(map2);
                dataList.add(map3);
                dataList.add(map4);
            }

            adapter.addItems(dataList);
        }
    }

    /**
     * Fills the header and counts from the user info map. Count hints change only in the two
     * other-user modes, where rows 0–2 carry hints; a missing "rooms" or "friends" keeps the
     * zero-count hint from initList, while a missing "files_fx" resets row 1 to zero.
     */
    public void initData(Map data) {
        if (data != null) {
            if (typeHe.equals(type) || typeHisSocialCirle.equals(type)) {
                Map map = adapter.getItem(0);
                String rooms = StringUtils.getMapKeyVal(data, "rooms");
                if (!StringUtils.isEmpty(rooms)) {
                    map.put("hint", String.format("他参与了%1$s个坊", rooms));
                }
                Map map2 = adapter.getItem(1);
                String files_fx = StringUtils.getMapKeyVal(data, "files_fx");
                if (!StringUtils.isEmpty(files_fx)) {
                    map2.put("hint", String.format("他分享了%1$s个资源", files_fx));
                } else map2.put("hint", "他分享了0个资源");
                Map map3 = adapter.getItem(2);
                String friends = StringUtils.getMapKeyVal(data, "friends");
                if (!StringUtils.isEmpty(friends)) {
                    map3.put("hint", String.format("他有%1$s个好友", friends));
                }
                adapter.notifyDataSetChanged();
            }
            String areaid = StringUtils.getMapKeyVal(data, "merger_name");
            if (!StringUtils.isEmpty(areaid)) {
                heArea.setText(Utils.getMyArea(areaid));
            }

            // School and subject are set even when empty, unlike the other header texts, which
            // keep their old value.
            heSchool.setText(StringUtils.getMapKeyVal(data, "school_name"));
            heSction.setText(StringUtils.getMapKeyVal(data, "subject_name"));
            String points = StringUtils.getMapKeyVal(data, "points");
            if (!StringUtils.isEmpty(points)) {
                // For points "120" the view shows two lines: the label, then 120.
                hePoint.setText(String.format("积  分\n%1$s", points));
            }
            String points_sort = StringUtils.getMapKeyVal(data, "points_sort");
            if (!StringUtils.isEmpty(points_sort)) {
                heRank.setText(String.format("排  名\n%1$s位", points_sort));
            }

            // degree is the number of badge icons and class picks the icon resource; e.g. class 2
            // with degree 3 draws three 30×30 px icons, each with a 1 px right margin.
            // removeAllViews keeps repeated loads from stacking icons, but a resource id of 0
            // skips the redraw and leaves the old icons.
            String _class = StringUtils.getMapKeyVal(data, "class");
            String degree = StringUtils.getMapKeyVal(data, "degree");
            if (!StringUtils.isEmpty(degree)) {
                if (!StringUtils.isEmpty(_class)) {
                    int resource_id = Tools.getClassImg(Integer.parseInt(_class));
                    if (resource_id != 0) {
                        heDegress.removeAllViews();
                        for (int i = 0; i < Integer.parseInt(degree); i++) {
                            // 动态生成一个ImageView
                            ImageView imageGold = new ImageView(getActivity());
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(30, 30);
                            layoutParams.setMargins(0, 0, 1, 0);
                            imageGold.setLayoutParams(layoutParams);
                            imageGold.setImageResource(resource_id);
                            heDegress.addView(imageGold);
                        }
                    }
                }
            }

            String sex = StringUtils.getMapKeyVal(data, "sex");
            if (!StringUtils.isEmpty(sex)) {
                // Only these two exact values change the background; any other value leaves it as
                // it was.
                if (sex.equals("男")) {
                    he_sex_img.setBackground(getResources().getDrawable(R.drawable.icon_boy));
                } else if (sex.equals("女")) {
                    he_sex_img.setBackground(getResources().getDrawable(R.drawable.icon_girl));
                }
            }
        }
        String userName = StringUtils.getMapKeyVal(data, "user_name");
        if (!StringUtils.isEmpty(userName)) {
            // The other-user modes put the title on the host activity, cast to HeActivity; "me"
            // mode uses setTitle instead.
            if (typeHe.equals(type) || typeHisSocialCirle.equals(type)) {
                ((HeActivity) getActivity()).setTitleText(userName);
            } else {
                setTitle(userName);
            }
        }
        String headImgUrl = StringUtils.getMapKeyVal(data, "head_img_url");
        if (!StringUtils.isEmpty(headImgUrl)) {
            ImageLoaderUtils.circleImage(getActivity(), heImage, headImgUrl);
        }
        // Only the exact string "false" enables signing in; any other value, including a missing
        // key, shows the signed label and makes it unclickable.
        if ("false".equals(StringUtils.getMapKeyVal(data, "is_sign"))) {
            align_my.setText("签到");
            align_my.setClickable(true);
        } else {
            align_my.setText("已签到");
            align_my.setClickable(false);
        }
    }

    /**
     * Maps a row position to its screen; positions 0–3 exist in every mode, 4–6 only in "me" mode,
     * and position 6 checks the mode again before opening about us.
     */
    public void click(int position) {
        switch (position) {
            case 0:
                goTo(HeClubActivity.class);
                break;
            case 2:
                goTo(SocialCircleActivity.class);
                break;
            case 3:
                goTo(HeTalkActivity.class);
                break;
            case 1:
                goTo(HeResourceActivity.class);
                break;
            case 4:
                goTo(MySettingAct.class);
                break;
            case 5:
                // Sets the static isNotice flag before starting the check against the update
                // server URL.
                UpdateChecker.isNotice = true;
                UpdateChecker.checkForDialog(getActivity(), Urls.APP_UPDATE_SERVER_URL);
                break;
            case 6:
                if (type.equals(MyAndHeFragment.typeMy)) {
                    goTo(AboutUsAct.class);
                }
                break;
        }
    }

    /**
     * Every opened screen receives the current mode and userId as the "type" and "userId" extras.
     */
    public void goTo(Class<?> clz) {
        Intent intent = new Intent(getActivity(), clz);
        intent.putExtra("type", type);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads user info each time the fragment becomes visible again, so counts, points and
        // sign-in state refresh.
        if (!hidden) {
            myAndHePresenter.loadUserInfor(userId);
        }
    }

    @Override
    public void loadUserInforSuccess(Map map) {
        initData(map);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.align_my) {
            // Sign-in is requested only while the label reads "签到"; initData and PointCoinCallback
            // switch it to "已签到" once signed.
            if (align_my.getText().toString().equals("签到")) {
                myAndHePresenter.align();
            }
        }
    }

    @Override
    public void alignSuccess(String id) {
        // Requests the SIGN point reward with the signed-in user's id and the id the presenter
        // returned; the reply goes to PointCoinCallback.
        Tools.getPointCoin("SIGN", App.getInstance().getUserId_2(), id, new PointCoinCallback());
    }

    @Override
    public void alignFail() {
        showAlert("签到失败!\n今日已签到");
    }

    /**
     * Handles the point reward reply: a "success" flag shows the points earned, locks the label
     * and reloads user info so points and rank refresh; any other flag or a network error shows a
     * failure alert.
     */
    class PointCoinCallback extends StringCallback {

        @Override
        public void onError(Request request, Exception e) {
            showAlert("签到失败!");
        }

        @Override
        public void onResponse(String s) {
            Map map = (Map) JSON.parse(s);
            if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                Log.d(TAG, "onResponse: 今日签到成功!\n已获取" + StringUtils.getMapKeyVal(map, "points") + "个积分");
                showAlert("今日签到成功!\n已获取" + StringUtils.getMapKeyVal(map, "points") + "个积分");
                align_my.setText("已签到");
                align_my.setClickable(false);
                myAndHePresenter.loadUserInfor(userId);
            } else {
                Log.d(TAG, "onResponse: 签到失败!");
                showAlert("签到失败!");
            }
        }
    }

    /**
     * Size is fixed at 550×370 px and set before show(); the custom layout goes onto the window
     * after show(), since showing the dialog installs its default content first.
     */
    private void showAlert(String str) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        params.width = 550;
        params.height = 370;
        dialog.getWindow().setAttributes(params);

        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_view);
        ImageView imageView = (ImageView) window.findViewById(R.id.alert_img);
        Drawable drawable = getResources().getDrawable(R.drawable.aligned);
        imageView.setImageDrawable(drawable);
        TextView textView = (TextView) window.findViewById(R.id.alert_mess);
        textView.setText(str);
        TextView bt = (TextView) window.findViewById(R.id.alert_bt);
        // The button only dismisses the dialog; the same image is shown for success and failure.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public String getTagString() {
        return TAG;
    }
}
