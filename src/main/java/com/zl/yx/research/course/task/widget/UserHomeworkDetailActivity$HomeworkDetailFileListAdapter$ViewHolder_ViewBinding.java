/*
 * Fills a file-list row holder with its icon ImageView and name TextView from the row view, and
 * clears both on unbind; it sets no click handlers, since item clicks are handled by the list in
 * UserHomeworkDetailActivity.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class UserHomeworkDetailActivity$HomeworkDetailFileListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserHomeworkDetailActivity.HomeworkDetailFileListAdapter.ViewHolder target;

  @UiThread
  public UserHomeworkDetailActivity$HomeworkDetailFileListAdapter$ViewHolder_ViewBinding(UserHomeworkDetailActivity.HomeworkDetailFileListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id or the view has another type.
    target.detailFileImg = Utils.findRequiredViewAsType(source, R.id.detail_file_img, "field 'detailFileImg'", ImageView.class);
    target.detalFileName = Utils.findRequiredViewAsType(source, R.id.detail_file_name, "field 'detalFileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeworkDetailActivity.HomeworkDetailFileListAdapter.ViewHolder target = this.target;
    // target is nulled before the fields, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailFileImg = null;
    target.detalFileName = null;
  }
}
