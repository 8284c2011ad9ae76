/*
 * Connects five views of StudentGroupedActivity's layout to its fields: the title, the list, the
 * letter dialog, the side bar and the progress bar. It also routes clicks on the left view to
 * goBack. Every lookup is required, so a missing id or a view of the wrong type fails at
 * construction. unbind nulls the fields and removes the click listener, and a second call throws.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;
import com.zl.yx.common.view.SideBar;

public class StudentGroupedActivity_ViewBinding implements Unbinder {
  private StudentGroupedActivity target;

  /**
   * Held only so unbind can detach the back-button listener.
   */
  private View leftView;

  @UiThread
  public StudentGroupedActivity_ViewBinding(StudentGroupedActivity target) {
    // The decor view is the search root, so the layout must already be set when the binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentGroupedActivity_ViewBinding(final StudentGroupedActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    // The progress bar is bound here, but init hides it right after binding.
    target.messageLoadPb = Utils.findRequiredViewAsType(source, R.id.message_load_pb, "field 'messageLoadPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'goBack'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentGroupedActivity target = this.target;
    // target is nulled first, so calling unbind twice throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.messageLoadPb = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
