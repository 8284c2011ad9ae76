/*
 * Lists the members of one group. They arrive as a JSON array in the "team_users" intent extra,
 * and the screen title comes from the "title" extra. init parses the array into maps, and Tools
 * turns those into SortModel rows. The rows are sorted with PinyinComparator and handed to
 * StudentGroupedAdapter. The side bar then scrolls the list to the first row for a touched letter.
 */
package com.zl.yx.dynamic.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.view.SideBar;
import com.zl.yx.common.view.SortModel;
import com.zl.yx.dynamic.adapter.StudentGroupedAdapter;
import com.zl.yx.util.PinyinComparator;
import com.zl.yx.util.Tools;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StudentGroupedActivity extends BaseActivity {

    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.country_lvcountry)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;
    @BindView(R.id.message_load_pb)
    ProgressBar messageLoadPb;

    private List<SortModel> mData;
    private StudentGroupedAdapter adapter;

    @OnClick(R.id.left)
    void goBack() {
        finish();
    }

    /**
     * Uses the first character of the touched label and asks the adapter for the first row in that
     * section. -1 means no row has that letter, so the list stays where it is.
     */
    private SideBar.OnTouchingLetterChangedListener mOnTouchingLetterChangedListener = new SideBar.OnTouchingLetterChangedListener() {
        @Override
        public void onTouchingLetterChanged(String s) {
            //该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                sortListView.setSelection(position);
            }
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_grouped);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // The data comes with the intent rather than from a request, so the progress bar is hidden
        // at once.
        messageLoadPb.setVisibility(View.GONE);
        String team_users = getIntent().getStringExtra("team_users");
        String name = getIntent().getStringExtra("title");
        headTitle.setText(name);
        // Each array element becomes a Map, which filledSortModel turns into a SortModel row.
        List<Map> dataList = JSON.parseArray(team_users, Map.class);
        mData = Tools.filledSortModel(dataList);
        // Sorting must finish before the adapter is built, so that the section lookup in the
        // letter listener finds positions in sorted order.
        PinyinComparator pinyinComparator = new PinyinComparator();
//        根据a-z进行排序源数据
        Collections.sort(mData, pinyinComparator);
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(mOnTouchingLetterChangedListener);
        // The adapter shares mData, so rows appear in pinyin order and line up with the side-bar
        // lookups.
        adapter = new StudentGroupedAdapter(this, mData);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(mOnItemClickListener);
    }
}
