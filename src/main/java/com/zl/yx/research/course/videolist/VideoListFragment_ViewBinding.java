/*
 * Binder for the fragment's layout. The constructor finds the list and the error layout and
 * assigns them to the fragment. unbind() clears both and may run only once.
 */
package com.zl.yx.research.course.videolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    // Both views are required, so a missing id or a wrong view type fails when the binding is
    // made.
    target.viewCoursList = Utils.findRequiredViewAsType(source, R.id.view_cours_list, "field 'viewCoursList'", ListView.class);
    target.request_error_ly = Utils.findRequiredViewAsType(source, R.id.request_error_ly, "field 'request_error_ly'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewCoursList = null;
    target.request_error_ly = null;
  }
}
