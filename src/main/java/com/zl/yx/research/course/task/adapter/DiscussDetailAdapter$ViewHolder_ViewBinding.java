/*
 * Connects a DiscussDetailAdapter.ViewHolder to the avatar, role, name, date and content views of
 * its row, and later disconnects them. The constructor finds each view by ID in the row, checks
 * its type and stores it in the holder. unbind sets every field back to null so the holder no
 * longer holds the row's views.
 */
package com.zl.yx.research.course.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class DiscussDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscussDetailAdapter.ViewHolder target;

  @UiThread
  public DiscussDetailAdapter$ViewHolder_ViewBinding(DiscussDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the requested class. The
    // quoted string names the field in that error.
    target.discussDetailAvadar = Utils.findRequiredViewAsType(source, R.id.discuss_detail_avadar, "field 'discussDetailAvadar'", ImageView.class);
    target.discussDetailRole = Utils.findRequiredViewAsType(source, R.id.discuss_detail_role, "field 'discussDetailRole'", TextView.class);
    target.discussDetailName = Utils.findRequiredViewAsType(source, R.id.discuss_detail_name, "field 'discussDetailName'", TextView.class);
    target.discussDetailDate = Utils.findRequiredViewAsType(source, R.id.discuss_detail_date, "field 'discussDetailDate'", TextView.class);
    target.discussDetailContent = Utils.findRequiredViewAsType(source, R.id.discuss_detail_content, "field 'discussDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so calling unbind twice throws on the null check.
    this.target = null;

    target.discussDetailAvadar = null;
    target.discussDetailRole = null;
    target.discussDetailName = null;
    target.discussDetailDate = null;
    target.discussDetailContent = null;
  }
}
