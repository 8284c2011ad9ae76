/*
 * Binds the six row views of a CourseFZListAdapter.ViewHolder by resource id and clears them
 * again. The constructor fills the holder's fields from the inflated row. unbind nulls those
 * fields and may run only once, because it clears target first.
 */
package com.zl.yx.research.course.instruction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class CourseFZListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseFZListAdapter.ViewHolder target;

  @UiThread
  public CourseFZListAdapter$ViewHolder_ViewBinding(CourseFZListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has another
    // type, so the layout and the holder's fields must stay in step.
    target.courseFzImage = Utils.findRequiredViewAsType(source, R.id.course_fz_image, "field 'courseFzImage'", ImageView.class);
    target.courseFzRole = Utils.findRequiredViewAsType(source, R.id.course_fz_role, "field 'courseFzRole'", TextView.class);
    target.courseFzName = Utils.findRequiredViewAsType(source, R.id.course_fz_name, "field 'courseFzName'", TextView.class);
    target.courseFzGrade = Utils.findRequiredViewAsType(source, R.id.course_fz_grade, "field 'courseFzGrade'", TextView.class);
    target.courseFzCourse = Utils.findRequiredViewAsType(source, R.id.course_fz_course, "field 'courseFzCourse'", TextView.class);
    target.courseFzSchool = Utils.findRequiredViewAsType(source, R.id.course_fz_school, "field 'courseFzSchool'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFZListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseFzImage = null;
    target.courseFzRole = null;
    target.courseFzName = null;
    target.courseFzGrade = null;
    target.courseFzCourse = null;
    target.courseFzSchool = null;
  }
}
