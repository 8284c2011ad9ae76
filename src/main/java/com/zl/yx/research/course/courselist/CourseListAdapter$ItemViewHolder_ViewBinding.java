/*
 * Fills the seven view fields of one course row holder from the row's own view, failing if any of
 * these ids is missing from the inflated layout. unbind sets them back to null and refuses a
 * second call. Row clicks are not wired here; the holder registers itself as the click listener in
 * its own constructor.
 */
package com.zl.yx.research.course.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class CourseListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.ItemViewHolder target;

  @UiThread
  public CourseListAdapter$ItemViewHolder_ViewBinding(CourseListAdapter.ItemViewHolder target,
      View source) {
    // source is the row's item view, so each lookup is scoped to this one row rather than to the
    // whole list.
    this.target = target;

    // Each lookup also checks the widget class, so an id bound to a different view type fails at
    // bind time.
    target.courseResearchImg = Utils.findRequiredViewAsType(source, R.id.course_research_img, "field 'courseResearchImg'", ImageView.class);
    target.courseResearchTitle = Utils.findRequiredViewAsType(source, R.id.course_research_title, "field 'courseResearchTitle'", TextView.class);
    target.courseResearchTypeValue = Utils.findRequiredViewAsType(source, R.id.course_research_type_value, "field 'courseResearchTypeValue'", TextView.class);
    target.courseResearchType = Utils.findRequiredViewAsType(source, R.id.course_research_type, "field 'courseResearchType'", TextView.class);
    target.courseProgress = Utils.findRequiredViewAsType(source, R.id.course_progress, "field 'courseProgress'", ProgressBar.class);
    target.courseProgressValue = Utils.findRequiredViewAsType(source, R.id.course_progress_value, "field 'courseProgressValue'", TextView.class);
    target.courseResearchUser = Utils.findRequiredViewAsType(source, R.id.course_research_user, "field 'courseResearchUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.ItemViewHolder target = this.target;
    // A null target means unbind has already run; the exception makes a repeated call visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseResearchImg = null;
    target.courseResearchTitle = null;
    target.courseResearchTypeValue = null;
    target.courseResearchType = null;
    target.courseProgress = null;
    target.courseProgressValue = null;
    target.courseResearchUser = null;
  }
}
