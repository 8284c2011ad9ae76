/*
 * Binds the message time, content and avatar views of a discussion row to the matching fields of a
 * DiscussNowAdapter.ViewHolder, and clears them again on unbind. The constructor looks up each
 * view by id inside the source view. unbind drops the holder reference first and then nulls its
 * fields, so it can run only once per binding.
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

public class DiscussNowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscussNowAdapter.ViewHolder target;

  @UiThread
  public DiscussNowAdapter$ViewHolder_ViewBinding(DiscussNowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is missing from the
    // row layout or the view is not of the requested class.
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'messageContent'", TextView.class);
    target.messageImg = Utils.findRequiredViewAsType(source, R.id.message_img, "field 'messageImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussNowAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTime = null;
    target.messageContent = null;
    target.messageImg = null;
  }
}
