/*
 * ButterKnife-style binder for the adapter's row holder. The constructor looks up the four row
 * views in the inflated row layout and stores them in the holder's fields. unbind() clears them
 * and can run only once.
 */
package com.zl.yx.research.course.videolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class VideoListAdapter$ViewCourseHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewCourseHolder target;

  @UiThread
  public VideoListAdapter$ViewCourseHolder_ViewBinding(VideoListAdapter.ViewCourseHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the layout lacks the id or the view has another
    // type, so a broken layout is caught while the row is built rather than when it is first
    // drawn.
    target.viewCourseImg = Utils.findRequiredViewAsType(source, R.id.view_course_img, "field 'viewCourseImg'", ImageView.class);
    target.viewCourseResearchTitle = Utils.findRequiredViewAsType(source, R.id.view_course_research_title, "field 'viewCourseResearchTitle'", TextView.class);
    target.viewCourseProgress = Utils.findRequiredViewAsType(source, R.id.view_course_progress, "field 'viewCourseProgress'", ProgressBar.class);
    target.viewCourseProgressValue = Utils.findRequiredViewAsType(source, R.id.view_course_progress_value, "field 'viewCourseProgressValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ViewCourseHolder target = this.target;
    // A second unbind throws, since target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCourseImg = null;
    target.viewCourseResearchTitle = null;
    target.viewCourseProgress = null;
    target.viewCourseProgressValue = null;
  }
}
