/*
 * Binds the avatar, name, time and content views of a fan list item to the fields of a
 * FanAdapter.ItemViewHolder, and releases them again. The constructor resolves each id inside the
 * source view and casts it to the declared class. unbind clears the stored target before it nulls
 * the four fields, and that is why it can run successfully only once.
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

public class FanAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private FanAdapter.ItemViewHolder target;

  @UiThread
  public FanAdapter$ItemViewHolder_ViewBinding(FanAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup fail, and the quoted field name
    // appears in the error.
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FanAdapter.ItemViewHolder target = this.target;
    // Calling unbind again finds no target and throws an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head = null;
    target.name = null;
    target.time = null;
    target.content = null;
  }
}
