/*
 * Looks up the eight views of a friend-request row by id, stores them in a
 * FriendApplyAdapter.ItemViewHolder, and clears them on unbind(). The constructor runs on the UI
 * thread with the row view as its source. After unbind() the holder's fields are null and this
 * binding cannot be used again.
 */
package com.zl.yx.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class FriendApplyAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FriendApplyAdapter.ItemViewHolder target;

  @UiThread
  public FriendApplyAdapter$ItemViewHolder_ViewBinding(FriendApplyAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.agree = Utils.findRequiredViewAsType(source, R.id.agree, "field 'agree'", TextView.class);
    target.refuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuse'", TextView.class);
    // acceptLayout is the only field typed as a LinearLayout, so its lookup fails if the view with
    // that id is of another class.
    target.acceptLayout = Utils.findRequiredViewAsType(source, R.id.accept_layout, "field 'acceptLayout'", LinearLayout.class);
    target.acceptedTv = Utils.findRequiredViewAsType(source, R.id.accepted_tv, "field 'acceptedTv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendApplyAdapter.ItemViewHolder target = this.target;
    // A repeated unbind() is reported by throwing instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.time = null;
    target.agree = null;
    target.refuse = null;
    target.acceptLayout = null;
    target.acceptedTv = null;
    target.content = null;
  }
}
