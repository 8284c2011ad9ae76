/*
 * Connects a CommentListAdapter row holder to the five views of its row and later disconnects
 * them. The constructor finds each view by ID inside the row and stores it in the matching holder
 * field. unbind clears those fields again so the holder no longer references the row's views.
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

public class CommentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.ItemViewHolder target;

  @UiThread
  public CommentListAdapter$ItemViewHolder_ViewBinding(CommentListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the row or the view has a different
    // type. The quoted text names the field in that error.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.myd = Utils.findRequiredViewAsType(source, R.id.myd, "field 'myd'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and fails loudly instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.createTime = null;
    target.myd = null;
    target.content = null;
  }
}
