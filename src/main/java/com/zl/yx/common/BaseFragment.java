/*
 * Base for page fragments: each subclass supplies a tag string, and helpers set the host
 * activity's head_title text and show short toasts.
 */
package com.zl.yx.common;

import android.support.v4.app.Fragment;
import android.widget.TextView;
import android.widget.Toast;

import com.zl.yx.R;

/**
 * 各页面 Fragment 的基类：标题、提示与标识
 */
public abstract class BaseFragment extends Fragment {

    /** 标识该 Fragment */
    public abstract String getTagString();

    /** 设置所在界面的标题 */
    protected void setTitle(String title) {
        // Does nothing while detached, or when the host layout has no head_title view.
        TextView headTitle = getActivity() == null ? null : (TextView) getActivity().findViewById(R.id.head_title);
        if (headTitle != null) {
            headTitle.setText(title);
        }
    }

    protected void alert(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
