/*
 * Connects a StudentGroupedAdapter.ViewHolder to the views of one contact row and later releases
 * them. The constructor looks up the letter, avatar, name and school views by id in source and
 * casts each to its type, and unbind nulls those four fields. The holder is kept only between the
 * two calls, so unbind can succeed once.
 */
package com.zl.yx.dynamic.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public final class StudentGroupedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentGroupedAdapter.ViewHolder target;

  @UiThread
  public StudentGroupedAdapter$ViewHolder_ViewBinding(StudentGroupedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.catalog, "field 'tvLetter'", TextView.class);
    target.ivUserItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_item_icon, "field 'ivUserItemIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_item_name, "field 'tvTitle'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_item_school, "field 'tvSchool'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentGroupedAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetter = null;
    target.ivUserItemIcon = null;
    target.tvTitle = null;
    target.tvSchool = null;
  }
}
