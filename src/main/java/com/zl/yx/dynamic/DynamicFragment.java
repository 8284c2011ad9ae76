/*
 * Page with a three-segment control whose segments swap child fragments inside dynamic_content.
 * Children are created once per FragmentFactory index, cached in a map and then hidden or shown
 * rather than replaced, so each keeps its state. mFragment tracks the child on screen. getIndexes
 * and getTitles must keep the same length and order, since a click's position indexes both.
 */
package com.zl.yx.dynamic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn.ui.segmentcontrol.SegmentControl;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.util.Const;
import com.zl.yx.util.FragmentFactory;

/**
 * 动态页：动态、资讯、消息三段切换，各段的 Fragment 由 FragmentFactory 创建
 */
public class DynamicFragment extends BaseFragment {
    /**
     * Cache keyed by FragmentFactory index. It outlives view rebuilds, so old children are reused
     * and added again only when not attached.
     */
    private final ArrayMap<Integer, Fragment> fragments = new ArrayMap<>();
    private Fragment mFragment;

    /** 各段对应 FragmentFactory 的索引 */
    protected int[] getIndexes() {
        // Overridable; segment position i opens the fragment for entry i.
        return new int[]{Const.MAIN_FRAGMENT_TEN, Const.MAIN_FRAGMENT_ELEVEN, Const.MAIN_FRAGMENT_TWELVE};
    }

    protected int[] getTitles() {
        return new int[]{R.string.dynamic_talk, R.string.dynamic_news, R.string.tab_message};
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        setTitle(getString(R.string.dynamic));
        SegmentControl segmentControl = (SegmentControl) view.findViewById(R.id.segment_control);
        int[] titles = getTitles();
        String[] texts = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            texts[i] = getString(titles[i]);
        }
        segmentControl.setText(texts);
        // FragmentFactory 缓存本页，新的主界面（如再次登录后）会重建它的视图：子页面重新加入，段从第一段重新开始
        mFragment = null;
        segmentControl.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                switchContent(getIndexes()[index]);
            }
        });
        switchContent(getIndexes()[0]);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The shared header title may have been changed by another page, so it is set again when
        // this page is shown.
        if (!hidden) {
            setTitle(getString(R.string.dynamic));
        }
    }

    private void switchContent(int index) {
        Fragment fragment = fragments.get(index);
        if (fragment == null) {
            fragment = FragmentFactory.createFragment(index, getActivity());
            fragments.put(index, fragment);
        }
        // Clicking the current segment again does nothing.
        if (fragment == mFragment) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (mFragment != null) {
            ft.hide(mFragment);
        }
        // A fragment that is already added is only shown again, while a new one is added; the
        // previous fragment is hidden in the same transaction.
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            ft.add(R.id.dynamic_content, fragment);
        }
        ft.commit();
        mFragment = fragment;
    }

    @Override
    public String getTagString() {
        return getClass().getSimpleName();
    }
}
