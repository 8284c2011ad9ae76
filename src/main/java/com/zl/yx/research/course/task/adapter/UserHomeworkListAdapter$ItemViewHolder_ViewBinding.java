/*
 * Connects a UserHomeworkListAdapter row holder to its avatar, name, title, state, files and time
 * views, and clears them on unbind. Three fields take IDs with a homework_ prefix: title, state
 * and files. Each lookup checks the view's class before storing it.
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

public class UserHomeworkListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private UserHomeworkListAdapter.ItemViewHolder target;

  @UiThread
  public UserHomeworkListAdapter$ItemViewHolder_ViewBinding(UserHomeworkListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // A missing homework_title or a non-TextView at that ID makes the constructor throw, with the
    // quoted field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.homework_title, "field 'title'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.homework_state, "field 'state'", TextView.class);
    target.files = Utils.findRequiredViewAsType(source, R.id.homework_files, "field 'files'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeworkListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, target is null and a further unbind throws instead of repeating the cleanup.
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.title = null;
    target.state = null;
    target.files = null;
    target.createTime = null;
  }
}
