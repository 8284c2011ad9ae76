/*
 * Binds ViewCourseFZListActivity's title and list views by id and wires the back button at
 * R.id.left to returnPage; unbind undoes all three.
 */
package com.zl.yx.research.course.instruction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ViewCourseFZListActivity_ViewBinding implements Unbinder {
  private ViewCourseFZListActivity target;

  private View view2131231376;

  /**
   * Uses the window's decor view as the root, so the lookups search the content set by
   * setContentView, which must run before this.
   */
  @UiThread
  public ViewCourseFZListActivity_ViewBinding(ViewCourseFZListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewCourseFZListActivity_ViewBinding(final ViewCourseFZListActivity target,
      View source) {
    this.target = target;

    View view;
    target.subTopbarTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'subTopbarTitle'", TextView.class);
    target.courseFzLv = Utils.findRequiredViewAsType(source, R.id.course_fz_lv, "field 'courseFzLv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'returnPage'");
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewCourseFZListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTopbarTitle = null;
    target.courseFzLv = null;

    // The stored view is needed here to detach the listener that refers to the activity. As in the
    // other bindings, a second unbind throws.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
