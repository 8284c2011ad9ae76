/*
 * Connects a DiscussListAdapter row holder to its six views and later disconnects them. The
 * constructor finds each view by ID in the row and casts it to the field's type. unbind nulls all
 * six fields, and a second unbind throws.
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

public class DiscussListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private DiscussListAdapter.ItemViewHolder target;

  @UiThread
  public DiscussListAdapter$ItemViewHolder_ViewBinding(DiscussListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // The lookup order does not matter. Any ID missing from the inflated row makes the constructor
    // throw, naming the field in the error message.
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
    DiscussListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the null check above.
    this.target = null;

    target.user_img = null;
    target.content = null;
    target.user_name = null;
    target.create_time = null;
    target.dz_count = null;
    target.pl_count = null;
  }
}
