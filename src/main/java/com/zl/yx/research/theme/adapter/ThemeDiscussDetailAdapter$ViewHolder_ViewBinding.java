/*
 * Connects the five view fields of a ThemeDiscussDetailAdapter row holder (avatar, role, name,
 * date and content) to views in the discussion row layout, and releases them on unbind.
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

public class ThemeDiscussDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ThemeDiscussDetailAdapter.ViewHolder target;

  @UiThread
  public ThemeDiscussDetailAdapter$ViewHolder_ViewBinding(ThemeDiscussDetailAdapter.ViewHolder target,
      View source) {
    // Stored only so that unbind can null the same fields later.
    this.target = target;

    // Each field must match a view of the stated type; otherwise construction fails with an error
    // naming the quoted field.
    target.discussDetailAvadar = Utils.findRequiredViewAsType(source, R.id.discuss_detail_avadar, "field 'discussDetailAvadar'", ImageView.class);
    target.discussDetailRole = Utils.findRequiredViewAsType(source, R.id.discuss_detail_role, "field 'discussDetailRole'", TextView.class);
    target.discussDetailName = Utils.findRequiredViewAsType(source, R.id.discuss_detail_name, "field 'discussDetailName'", TextView.class);
    target.discussDetailDate = Utils.findRequiredViewAsType(source, R.id.discuss_detail_date, "field 'discussDetailDate'", TextView.class);
    target.discussDetailContent = Utils.findRequiredViewAsType(source, R.id.discuss_detail_content, "field 'discussDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDiscussDetailAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discussDetailAvadar = null;
    target.discussDetailRole = null;
    target.discussDetailName = null;
    target.discussDetailDate = null;
    target.discussDetailContent = null;
  }
}
