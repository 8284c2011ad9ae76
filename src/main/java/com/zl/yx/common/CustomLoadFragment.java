/*
 * Tracks whether the fragment is on screen and calls lazyLoad each time it becomes shown once its
 * view exists. This covers both hide/show switching and ViewPager visibility hints.
 */
package com.zl.yx.common;

import android.os.Bundle;
import android.view.View;

/**
 * 懒加载 Fragment 的基类：只在被显示时（加入且未隐藏，或在 ViewPager 中被选中）加载数据
 */
public abstract class CustomLoadFragment extends BaseFragment {

    /** 当前是否对用户可见 */
    protected boolean isVisible;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A hint that arrives before the view exists only sets the flag, so this check runs the
        // first load.
        isVisible = !isHidden() && getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        shown(isVisibleToUser);
    }

    /** FragmentFactory 切换时以 hide/show 显示 */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        shown(!hidden);
    }

    private void shown(boolean shown) {
        isVisible = shown;
        // lazyLoad runs again on every reshow, so subclasses must tolerate repeated calls.
        if (shown && getView() != null) {
            lazyLoad();
        }
    }

    /** 视图已建好且可见时加载数据 */
    protected abstract void lazyLoad();
}
