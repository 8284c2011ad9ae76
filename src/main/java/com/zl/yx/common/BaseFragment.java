package com.zl.yx.common;

import android.support.v4.app.Fragment;

/**
 * 所有页面 Fragment 的基类：各页面以 getTagString() 给出自己的标签
 */
public abstract class BaseFragment extends Fragment {

    public abstract String getTagString();
}
