/*
 * Connects ResearchAct's layout to its fields and click handlers. The constructor looks up six
 * views inside the given root and fails if any required id is absent. It then attaches debounced
 * listeners to the back, time-detail and student-detail views. unbind reverses all of this and may
 * be called only once.
 */
package com.zl.yx.research;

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

public class ResearchAct_ViewBinding implements Unbinder {
  private ResearchAct target;

  private View view2131231376;

  private View view2131231939;

  private View view2131231812;

  @UiThread
  public ResearchAct_ViewBinding(ResearchAct target) {
    // With only the activity given, lookups start from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResearchAct_ViewBinding(final ResearchAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so an id bound to a different widget
    // type fails here rather than later.
    target.title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'title'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.timeInterval = Utils.findRequiredViewAsType(source, R.id.time_interval, "field 'timeInterval'", TextView.class);
    target.studentNum = Utils.findRequiredViewAsType(source, R.id.student_num, "field 'studentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'returnToPrevious'");
    // The view is kept so that unbind can remove its listener later.
    view2131231376 = view;
    // The debouncing listener ignores further taps until the main thread has run again, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.time_detail, "method 'goToTimeDetail'");
    view2131231939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTimeDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.student_detail, "method 'goToStudentDetail'");
    view2131231812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStudentDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearchAct target = this.target;
    // A second unbind fails fast instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.userImg = null;
    target.timeInterval = null;
    target.studentNum = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231939.setOnClickListener(null);
    view2131231939 = null;
    view2131231812.setOnClickListener(null);
    view2131231812 = null;
  }
}
