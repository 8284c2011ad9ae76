/*
 * Shows a social-circle screen for the current user ("me") or for another user ("he"), as chosen
 * by the "type" and "userId" intent extras. A segment control switches between fragment pages. The
 * pages share one container, where they are hidden and shown. Each page is created once by
 * FragmentFactory from an int index and cached in arrayMap. For "me" the indexes start at 30 and
 * for "he" at 31, and the tapped segment index is added to either base. Every page gets the same
 * type and userId as arguments.
 */
package com.zl.yx.dynamic.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.ui.segmentcontrol.SegmentControl;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.util.App;
import com.zl.yx.util.FragmentFactory;

public class SocialCircleActivity extends BaseActivity {

    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.segment_control)
    SegmentControl segmentControl;

    private Fragment mFragment;
    /**
     * Starts at -1 so the first tap on any segment passes the check. Tapping segment 0 first maps
     * to the page init already shows, so switchContent changes nothing.
     */
    private int preIndex = -1;
    private String type;
    private String userId;
    private SegmentControl.OnSegmentControlClickListener mOnSegmentControlClickListener = new SegmentControl.OnSegmentControlClickListener() {
        @Override
        public void onSegmentControlClick(int index) {
            if (preIndex != index) {
                // Segment 1 gives 25+5+1 = 31 for "me" and 26+5+1 = 32 for "he".
                // switchContentIndex then uses only the index for the current type.
                switchContentIndex(25 + 5 + index, 26 + 5 + index);
            }
            preIndex = index;
        }
    };
    /**
     * Raw map from boxed Integer index to the fragment built for it, so returning to a segment
     * reuses its fragment.
     */
    private ArrayMap arrayMap = new ArrayMap();
    /**
     * One Bundle instance is written and passed to every fragment, so all pages hold the same
     * arguments object.
     */
    private Bundle bundle = new Bundle();


    @OnClick(R.id.left)
    void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_circle);
        ButterKnife.bind(this);
        // Runs before init, which adds the first page into the same social_circle_content
        // container.
        removeRestoredFragments(savedInstanceState, R.id.social_circle_content);
        init();
    }

    private void init() {
        type = getIntent().getStringExtra("type");
        userId = getIntent().getStringExtra("userId");
        // If either extra is missing, a message is shown and init returns before the listener is
        // set or any page is added, leaving the screen empty.
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(userId)) {
            App.getInstance().showShot(getString(R.string.servicer_net_error));
            return;
        }
        // A non-empty type other than "me" or "he" leaves the title and segments unset.
        // switchContentIndex then matches neither branch.
        if (type.equals("me")) {
            headTitle.setText(getString(R.string.my_social_circle));
            segmentControl.setText(getString(R.string.my_social_circle_segment_my_friend),
                    getString(R.string.my_social_circle_segment_my_focus),
                    getString(R.string.my_social_circle_segment_my_fans));
        } else if (type.equals("he")) {
            headTitle.setText(getString(R.string.his_social_circle));
            segmentControl.setText(getString(R.string.his_social_circle_segment_his_focus),
                    getString(R.string.his_social_circle_segment_his_fans));
        }
        segmentControl.setOnSegmentControlClickListener(mOnSegmentControlClickListener);
        // default select first
        switchContentIndex(25 + 5, 26 + 5);
    }

    /**
     * Receives both candidate indexes and forwards only the one for the current type. Any other
     * type selects no page.
     */
    private void switchContentIndex(int index, int indexHe) {
        if (type.equals("me")) {
            switchContent(index);
        } else if (type.equals("he")) {
            switchContent(indexHe);
        }
    }

    public void switchContent(int index) {
        Fragment fragment;
        // The int index is boxed as the map key. A null result from the factory is stored too, so
        // the factory is asked again on the next visit.
        if (arrayMap.get(index) == null) {
            fragment = FragmentFactory.createFragment(index, this);
            arrayMap.put(index, fragment);
        } else {
            fragment = (BaseFragment) arrayMap.get(index);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The first page is only added, since there is nothing to hide yet. Choosing the page that
        // is already current falls through both branches and commits nothing.
        if (mFragment == null && fragment != null) {
            mFragment = fragment;
            setArguments(fragment, bundle, type, userId);
            ft.add(R.id.social_circle_content, mFragment).commit();
        } else if (mFragment != fragment) {
            // Arguments are set only on a fragment that is not yet added. An already-added
            // fragment is just shown again, with its state kept.
            if (!fragment.isAdded()) {
                setArguments(fragment, bundle, type, userId);
                ft.hide(mFragment).add(R.id.social_circle_content, fragment).commit();
            } else {
                ft.hide(mFragment).show(fragment).commit();
            }
            mFragment = fragment;
        }
    }

    /**
     * The parameters shadow the fields of the same names. Each call overwrites the shared bundle's
     * keys with the current type and userId.
     */
    private void setArguments(Fragment fragment, Bundle bundle, String type, String userId) {
        bundle.putString("type", type);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
    }
}
