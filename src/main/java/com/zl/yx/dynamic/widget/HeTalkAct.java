/*
 * Activity that fills he_talk_content with a TalkFragment. It passes the fixed type "he" and the
 * "item" string taken from its launching intent. Its finish(View) handler closes the screen when
 * the left view is clicked.
 */
package com.zl.yx.dynamic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.dynamic.TalkFragment;

public class HeTalkAct extends BaseActivity {
    private String item;

    @OnClick(R.id.left)
    void finish(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_talk);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // With no intent, no fragment is added and the container stays empty.
        if(intent != null) {
            this.item = intent.getStringExtra("item");

            TalkFragment fragment = new TalkFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "he");
            // If the intent has no "item" extra, item is null and the fragment receives null.
            bundle.putString("item", item);
            fragment.setArguments(bundle);
            // Replace, not add, so any fragment already in the container is swapped out rather
            // than stacked.
            getSupportFragmentManager().beginTransaction().replace(R.id.he_talk_content, fragment).commit();
        }
    }
}
