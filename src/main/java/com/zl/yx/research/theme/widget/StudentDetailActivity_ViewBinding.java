/*
 * Binds StudentDetailActivity's list, letter overlay, side bar and progress bar fields to their
 * views. It forwards taps on the back view and the group view to goBack and goStudentGroup through
 * debouncing listeners. The binding must be made after the content view is set, and unbind
 * releases the fields and listeners once.
 */
package com.zl.yx.research.theme.widget;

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

public class StudentDetailActivity_ViewBinding implements Unbinder {
  private StudentDetailActivity target;

  /**
   * Kept only so unbind can remove the listeners; neither view has a field on the activity.
   */
  private View leftClickView;
  private View groupClickView;

  @UiThread
  public StudentDetailActivity_ViewBinding(StudentDetailActivity target) {
    // Uses the window's decor view as the search root, which contains every view of the content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentDetailActivity_ViewBinding(final StudentDetailActivity target, View source) {
    this.target = target;

    View view;
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.country_lvcountry, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.messageLoadPb = Utils.findRequiredViewAsType(source, R.id.message_load_pb, "field 'messageLoadPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'goBack'");
    leftClickView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap does not run goBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.sub_topbar_right_layout, "method 'goStudentGroup'");
    groupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goStudentGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentDetailActivity target = this.target;
    // A null target means unbind already ran, and a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.messageLoadPb = null;

    // Detaching the listeners frees the anonymous classes' references to the activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    groupClickView.setOnClickListener(null);
    groupClickView = null;
  }
}
