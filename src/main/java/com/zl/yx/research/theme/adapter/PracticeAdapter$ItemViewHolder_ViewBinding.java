/*
 * Connects the six widget fields of a PracticeAdapter row holder to views found by id in the row
 * layout, and releases them again. The constructor fills every field at once. Unbind clears the
 * fields and may run only once for each binding.
 */
package com.zl.yx.research.theme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class PracticeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PracticeAdapter.ItemViewHolder target;

  @UiThread
  public PracticeAdapter$ItemViewHolder_ViewBinding(PracticeAdapter.ItemViewHolder target,
      View source) {
    // The holder is kept so that unbind can later null the same fields; it is the only state this
    // object holds.
    this.target = target;

    // Each lookup must find a view of the given type under this id; otherwise ButterKnife fails
    // with a message naming the quoted field.
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.create_time = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'create_time'", TextView.class);
    target.dz_count = Utils.findRequiredViewAsType(source, R.id.dz_count, "field 'dz_count'", TextView.class);
    target.pl_count = Utils.findRequiredViewAsType(source, R.id.pl_count, "field 'pl_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already cleared and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_img = null;
    target.content = null;
    target.user_name = null;
    target.create_time = null;
    target.dz_count = null;
    target.pl_count = null;
  }
}
