/*
 * Attaches one PrivateMessageAdapter.ItemViewHolder to the views of an inflated conversation row.
 * The constructor looks up five views by id under source, checks each one's class and stores it in
 * the holder. unbind clears those fields and the held holder, and throws on a repeated call.
 */
package com.zl.yx.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class PrivateMessageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PrivateMessageAdapter.ItemViewHolder target;

  @UiThread
  public PrivateMessageAdapter$ItemViewHolder_ViewBinding(PrivateMessageAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message that uses the quoted field description, when the id is
    // missing or the view's class does not match.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.unread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'unread'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMessageAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The null check above makes a second unbind fail instead of clearing the fields again.
    this.target = null;

    target.head = null;
    target.unread = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
