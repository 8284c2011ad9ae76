/*
 * Connects AboutUsAct to its layout. The constructor looks up each required view by id under a
 * root view, stores it in the activity's fields and routes clicks on the left view to the
 * activity's finish(View). unbind reverses all of this and may run only once; a second call finds
 * target null and throws.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AboutUsAct_ViewBinding implements Unbinder {

    private AboutUsAct target;
    private View       leftView;

    @UiThread
    public AboutUsAct_ViewBinding(AboutUsAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsAct_ViewBinding(final AboutUsAct target, View source) {
        this.target = target;
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.No = Utils.findRequiredViewAsType(source, R.id.about_us_num, "field 'No'", TextView.class);
        target.mainPage = Utils.findRequiredViewAsType(source, R.id.about_us_main_pager, "field 'mainPage'", TextView.class);
        leftView = Utils.findRequiredView(source, R.id.left, "method 'finish'");
        // The debouncing listener drops rapid repeat clicks, so a double tap calls finish once.
        leftView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.finish(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.headTitle = null;
        target.No = null;
        target.mainPage = null;

        // Removing the listener drops the view's reference to the anonymous class, which holds the
        // activity.
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
