/*
 * Connects MessageCenterAct to its layout: the constructor finds each required view in the source
 * view, stores it in the activity's fields and attaches debounced click listeners that call the
 * activity's back, time-detail and student-detail methods. unbind reverses this, nulling the
 * fields and detaching the listeners, and can run only once.
 */
package com.zl.yx.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class MessageCenterAct_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private MessageCenterAct target;

    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View returnView;

    private View timeDetailView;

    private View studentDetailView;

    @UiThread
    public MessageCenterAct_ViewBinding(MessageCenterAct target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageCenterAct_ViewBinding(final MessageCenterAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name if the id is missing or has
        // another type, so layout changes must keep these ids and view types.
        target.title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'title'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
        target.timeInterval = Utils.findRequiredViewAsType(source, R.id.time_interval, "field 'timeInterval'", TextView.class);
        target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left, "method 'returnToPrevious'");
        returnView = view;
        // DebouncingOnClickListener drops clicks that follow too quickly after one it has passed
        // on, so a quick double tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.returnToPrevious();
            }
        });
        view = Utils.findRequiredView(source, R.id.time_detail, "method 'goToTimeDetail'");
        timeDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToTimeDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.student_detail, "method 'goToStudentDetail'");
        studentDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToStudentDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageCenterAct target = this.target;
        // A second unbind throws instead of passing silently, because target was nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the null check in ResearchCallback relies on to detect that
        // the views are gone.
        target.title = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.userImg = null;
        target.timeInterval = null;
        target.studentNum = null;

        returnView.setOnClickListener(null);
        returnView = null;
        timeDetailView.setOnClickListener(null);
        timeDetailView = null;
        studentDetailView.setOnClickListener(null);
        studentDetailView = null;
    }
}
