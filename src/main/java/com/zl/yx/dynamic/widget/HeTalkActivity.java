/*
 * Activity that shows one user's talk log in a TalkFragment. It reads the "userId" and "type"
 * extras and picks a header title by comparing type with MyAndHeFragment's constants. It passes
 * both values on to the fragment. ButterKnife binding in onCreate must come before head_title is
 * used, and the presenter is created with the activity itself.
 */
package com.zl.yx.dynamic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.dynamic.TalkFragment;
import com.zl.yx.dynamic.presenter.HeTalkPresenter;
import com.zl.yx.dynamic.view.HeTalkView;
import com.zl.yx.util.StringUtils;

public class HeTalkActivity extends BaseActivity implements HeTalkView{

    HeTalkPresenter heTalkPresenter;
    String other_id;
    String type;
    @BindView(R.id.head_title)
    TextView head_title;

    @OnClick(R.id.left)
    void finish(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_he_talk2);

        // Binding here fills head_title, so it must come before the setText calls below.
        ButterKnife.bind(this);
        heTalkPresenter = new HeTalkPresenter(this,this);

        Intent intent = getIntent();
        if(intent != null) {
            other_id = intent.getStringExtra("userId");
            type = intent.getStringExtra("type");
            // The empty check comes first so equals runs only on a non-empty type. A type matching
            // neither constant gets a blank title.
            if(!StringUtils.isEmpty(type)&&type.equals(MyAndHeFragment.typeHe)){
                head_title.setText("他的说说日志");
            } else if(!StringUtils.isEmpty(type)&&type.equals(MyAndHeFragment.typeMy)){
                head_title.setText("我的说说日志");
            } else {
                head_title.setText("");
            }


            TalkFragment fragment = new TalkFragment();
            Bundle bundle = new Bundle();
            // The fragment gets the raw extras, and each of them may be null if missing.
            bundle.putString("type", type);
            bundle.putString("other_id", other_id);
            fragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().replace(R.id.he_talk_content, fragment).commit();
        }
    }

    /**
     * Only the superclass runs here, so a new intent reaching this instance does not change the
     * shown user or fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
