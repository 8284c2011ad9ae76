/*
 * Lists the members passed in by InstructionFragment and opens a profile screen when an avatar is
 * tapped. onCreate reads the userList extra and hands it to a CourseFZListAdapter with this
 * activity as listener. onItemClick turns the chosen row back into JSON for HeActivity.
 */
package com.zl.yx.research.course.instruction;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.dynamic.widget.HeActivity;

import java.util.List;
import java.util.Map;

public class ViewCourseFZListActivity extends BaseActivity implements CourseFZListAdapter.clickListener {
    private static final String TAG = "ViewCourseFZ";

    @BindView(R.id.head_title)
    TextView subTopbarTitle;
    @BindView(R.id.course_fz_lv)
    ListView courseFzLv;
    List<Map> userList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_fz_list);
        ButterKnife.bind(this);
        subTopbarTitle.setText(getString(R.string.course_fz_title));
        // The extra is read under the userList key that InstructionFragment writes, and that
        // fragment starts this screen only with a non-empty list.
        userList = (List<Map>) getIntent().getSerializableExtra("userList");
        CourseFZListAdapter adapter = new CourseFZListAdapter(this, userList, this);
        courseFzLv.setAdapter(adapter);
    }

    @OnClick(R.id.left)
    void returnPage() {
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // The row map is sent as a JSON string under item, with type set to he, instead of as a
        // Serializable.
        String itemString = JSON.toJSONString(userList.get(position));
        Log.d(TAG, "onItemClick: itemString " + itemString);
        Intent intent = new Intent(ViewCourseFZListActivity.this, HeActivity.class);
        intent.putExtra("item", itemString);
        intent.putExtra("type", "he");
        startActivity(intent);
    }
}
