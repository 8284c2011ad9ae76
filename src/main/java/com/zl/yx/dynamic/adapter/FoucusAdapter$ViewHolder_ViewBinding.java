/*
 * Binds the four views of a follow-list row by resource id into a FoucusAdapter.ViewHolder, and
 * clears them again later. The constructor fills the holder's fields from the row view; unbind()
 * nulls them and works once per binding.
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

public class FoucusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoucusAdapter.ViewHolder target;

  @UiThread
  public FoucusAdapter$ViewHolder_ViewBinding(FoucusAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing from the
    // row or the view is not of the given class.
    target.focusImg = Utils.findRequiredViewAsType(source, R.id.my_focus_img, "field 'focusImg'", ImageView.class);
    target.focusName = Utils.findRequiredViewAsType(source, R.id.focus_user_name, "field 'focusName'", TextView.class);
    target.focusState = Utils.findRequiredViewAsType(source, R.id.my_focus_state, "field 'focusState'", TextView.class);
    target.sendMessage = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'sendMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoucusAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.focusImg = null;
    target.focusName = null;
    target.focusState = null;
    target.sendMessage = null;
  }
}
