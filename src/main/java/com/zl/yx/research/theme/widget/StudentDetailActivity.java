/*
 * Shows the members of a room as a pinyin-sorted list with a letter side bar, a header of special
 * members with role labels, and a dialog of the room's teams. onCreate binds the views and calls
 * init, which sets up the side bar and adapter and sends one room-user request. RoomUserCallback
 * then fills the list through addFriends and the team labels through addTeams. teams and
 * teamLabels come from the same response list in the same order, so an index chosen in the dialog
 * picks the matching team map. Until that response succeeds, teamLabels is null and the group
 * button only shows a message.
 */
package com.zl.yx.research.theme.widget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.SideBar;
import com.zl.yx.common.view.SortModel;
import com.zl.yx.dynamic.widget.HeActivity;
import com.zl.yx.dynamic.widget.StudentGroupedActivity;
import com.zl.yx.research.theme.adapter.StudentDetailAdapter;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.PinyinComparator;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class StudentDetailActivity extends BaseActivity {
    @BindView(R.id.country_lvcountry)
    ListView                      sortListView;
    @BindView(R.id.dialog)
    TextView                      dialog;
    @BindView(R.id.sidrbar)
    SideBar                       sideBar;
    @BindView(R.id.message_load_pb)
    ProgressBar                   messageLoadPb;
    private StudentDetailAdapter  adapter;
    private String                room_id;
    /**
     * Raw team maps from the response; the entry at index i belongs to the label teamLabels[i].
     */
    private List<Map>             teams;
    private PinyinComparator      pinyinComparator;
    private List<SortModel>       mData;
    /**
     * Stays null until addTeams receives a non-empty list, and goStudentGroup checks for exactly
     * that.
     */
    private String[]              teamLabels;
    private AdapterView.OnItemClickListener mOnItemClickListener     = new AdapterView.OnItemClickListener() {
                                                                         @Override
                                                                         public void onItemClick(
                                                                                 AdapterView<?> parent,
                                                                                 View view,
                                                                                 int position,
                                                                                 long id) {

                                                                         }
                                                                     };
    private SideBar.OnTouchingLetterChangedListener mOnTouchingLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Asks the adapter for the row where the touched letter begins; a result of -1 is
            // skipped, so the list does not move.
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                // One is added because adddHeader puts a header view at list index 0, while
                // adapter positions count only the adapter's rows; for example, adapter position 3
                // is list row 4.
                sortListView.setSelection(position + 1);
            }
        }
    };

    @OnClick(R.id.left)
    void goBack() {
        finish();
    }

    @OnClick(R.id.sub_topbar_right_layout)
    void goStudentGroup() {
        // Covers both cases: the response has not arrived yet, or the room has no teams.
        if (teamLabels == null || teamLabels.length == 0) {
            App.getInstance().showShot(getString(R.string.student_detail_no_group));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialogStyle);
        // Tapping label i opens StudentGroupedActivity with team i's team_users value and the
        // label itself as the title.
        builder.setItems(teamLabels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(StudentDetailActivity.this, StudentGroupedActivity.class);
                intent.putExtra("team_users", StringUtils.getMapKeyVal(teams.get(i), "team_users"));
                intent.putExtra("title", teamLabels[i]);
                String jsonString = JSON.toJSONString(teams);
                startActivity(intent);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // room_id is used both for the server request and for the locally stored roles read in
        // adddHeader.
        room_id  = intent.getStringExtra("room_id");
        pinyinComparator = new PinyinComparator();
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(mOnTouchingLetterChangedListener);
        adapter = new StudentDetailAdapter(this);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(mOnItemClickListener);
        // The progress bar stays visible until RoomUserCallback hides it in either onResponse or
        // onError.
        showProgress(View.VISIBLE);
        OesApi.getRoomUser(room_id, new RoomUserCallback());
    }

    private void adddHeader(ListView listView) {
        if (listView == null)
            return;
        // The header is inflated and added before the stored roles are checked, so it appears even
        // when none exist and then shows an empty members layout.
        View view = LayoutInflater.from(this).inflate(R.layout.special_members_items, null);
        listView.addHeaderView(view);
        LinearLayout members_layout = (LinearLayout) view.findViewById(R.id.special_members_layout);
        // The rows come from Tools.getRolesFromLocal for this room; each map becomes one row
        // through memberView.
        List<Map> mMembersData = Tools.getRolesFromLocal(room_id, this);
        if (mMembersData == null)
            return;
        for (int i = 0; i < mMembersData.size(); i++) {
            memberView(mMembersData, i, members_layout);
        }
    }

    /**
     * Builds one header row from a member map: avatar, school, role label and name. It colours the
     * label and name by role and makes the row open HeActivity for that user.
     */
    private void memberView(List<Map> mMembersData, int i, LinearLayout members_layout) {
        View member_view = LayoutInflater.from(this).inflate(R.layout.item_list_special_member,
                null);
        members_layout.addView(member_view);
        Map mMap = mMembersData.get(i);
        ImageView img = (ImageView) member_view.findViewById(R.id.special_members_img);
        String head_img_url = StringUtils.getMapKeyVal(mMap, "head_img_url");
        // A missing avatar URL shows the default drawable instead of starting an image load.
        if (TextUtils.isEmpty(head_img_url)) {
            img.setImageResource(R.drawable.default_user_img);
        } else {
            ImageLoaderUtils.circleImage(this, img, head_img_url);
        }
        TextView school = (TextView) member_view.findViewById(R.id.special_members_school);
        String schoolName = StringUtils.getMapKeyVal(mMap, "school_name");
        if (TextUtils.isEmpty(schoolName))
            schoolName = "";
        school.setText(schoolName);
        TextView special_members_type = (TextView) member_view.findViewById(R.id.special_members_type);
        String role = StringUtils.getMapKeyVal(mMap, "role");
        String userType = getUserTypeFromRole(role);
        // Missing names, schools and role labels become empty strings, so the TextViews never show
        // the word null.
        special_members_type.setText(TextUtils.isEmpty(userType) ? "" : userType);
        TextView special_members_name = (TextView)member_view.findViewById(R.id.special_members_name);
        final String user_name = StringUtils.getMapKeyVal(mMap,  "user_name");
        special_members_name.setText(TextUtils.isEmpty(user_name) ? "" : user_name);
        // The comparison uses the localized strings because getUserTypeFromRole returns those. The
        // fz label gets its own colours, fdy and zz share one pair, and any other label keeps the
        // layout's defaults.
        if (!TextUtils.isEmpty(userType)) {
            if (userType.equals(getString(R.string.fz))) {
                special_members_type.setBackgroundColor(getResources().getColor(R.color.special_member_fz_bg));
                special_members_name.setTextColor(getResources().getColor(R.color.special_member_fz_color));
            } else if (userType.equals(getString(R.string.fdy))
                    || userType.equals(getString(R.string.zz))) {
                special_members_type.setBackgroundColor(getResources().getColor(R.color.special_member_fdy_zz_bg));
                special_members_name.setTextColor(getResources().getColor(R.color.special_member_fdy_zz_color));
            }
        }
        // user_id and user_name are final so the click listener below can capture them.
        final String user_id = StringUtils.getMapKeyVal(mMap, "user_id");
        member_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.toHeActivity(StudentDetailActivity.this, HeActivity.class, user_id, user_name, "he");
            }
        });
        String logStr = "user_name:" + user_name + ",userType:" + userType + ",role:" + role;
        Log.e("specialMembers", logStr);
    }

    /**
     * Maps role code "0" to R.string.fz, "1" to R.string.fdy and "2" to R.string.zz. An empty or
     * unknown code gives an empty string; for example, role "1" yields getString(R.string.fdy).
     */
    private String getUserTypeFromRole(String role) {
        if (TextUtils.isEmpty(role))
            return "";
        StringBuffer userType = new StringBuffer("");
        if (role.equals("0")) {
            userType.append(getString(R.string.fz));
        } else if (role.equals("1")) {
            userType.append(getString(R.string.fdy));
        } else if (role.equals("2")) {
            userType.append(getString(R.string.zz));
        } else {
            userType.append("");
        }
        return userType.toString();
    }

    private void showProgress(int visibility) {
        if (messageLoadPb != null) {
            messageLoadPb.setVisibility(visibility);
        }
    }

    /**
     * Formats one label per team from student_contacts_catalog with team_name and count. A null or
     * empty list returns early and leaves teamLabels as it was.
     */
    private void addTeams(List<Map> list) {
        List<String> items = new ArrayList<String>();
        if (list == null || list.size() == 0) return;
        for (int i = 0; i < list.size(); i++) {
            String teamName = StringUtils.getMapKeyVal(list.get(i), "team_name");
            String count = StringUtils.getMapKeyVal(list.get(i), "count");
            items.add(String.format(getString(R.string.student_contacts_catalog), teamName, count));
        }
        // The array form is what AlertDialog.Builder.setItems takes in goStudentGroup.
        teamLabels = (String[]) items.toArray(new String[items.size()]);
    }

    /**
     * Converts the user maps to SortModel entries, sorts them, hands them to the adapter and then
     * adds the special-members header. An empty or missing user list leaves the list and header
     * untouched.
     */
    private void addFriends(List<Map> list) {
        if (list == null || list.size() == 0) return;
        mData = Tools.filledSortModel(list);
        // Sorting happens before the data reaches the adapter, so rows are already in pinyin order
        // when the side bar jumps by letter.
        Collections.sort(mData, pinyinComparator);
        adapter.updateListView(mData);
        adddHeader(sortListView);
    }

    private class RoomUserCallback extends BaseStringCallback{
        @Override
        public void onResponse(String response) {
            // The progress bar is hidden before parsing, so it disappears even when flag is not
            // success and nothing is shown.
            super.onResponse(response);
            showProgress(View.GONE);
            Map map = (Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                // Users are handled before teams. The list and header fill first; the teams list
                // is stored in the field before its labels are built, so the dialog's indexes line
                // up with it.
                List<Map> users = getAdapterList(map, "users");
                addFriends(users);
                teams = getAdapterList(map, "teams");
                addTeams(teams);
            }
        }
        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // On failure only the progress bar is hidden; teamLabels stays null, so the group
            // button keeps showing the no-group message.
            showProgress(View.GONE);
        }
    }
}
