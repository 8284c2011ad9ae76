/*
 * Connects the four view fields of a StudentDetailAdapter row holder to views in the contacts item
 * layout and clears them on unbind, which works only once.
 */
package com.zl.yx.research.theme.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public final class StudentDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StudentDetailAdapter.ViewHolder target;

  @UiThread
  public StudentDetailAdapter$ViewHolder_ViewBinding(StudentDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The catalog view backs the letter header field. Each lookup fails with the quoted field name
    // if the id is missing or the view is of another type.
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.catalog, "field 'tvLetter'", TextView.class);
    target.ivUserItemIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_item_icon, "field 'ivUserItemIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_item_name, "field 'tvTitle'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_user_item_school, "field 'tvSchool'", TextView.class);
  }

  @Override
  public void unbind() {
    StudentDetailAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLetter = null;
    target.ivUserItemIcon = null;
    target.tvTitle = null;
    target.tvSchool = null;
  }
}
