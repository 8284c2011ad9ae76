/*
 * Attaches one HeResourceAdapter.ItemViewHolder to the views of an inflated row layout. The
 * constructor looks up five views by id under source, checks each one's class and stores it in the
 * matching holder field. unbind later clears those fields and the stored holder, and can succeed
 * only once per binding.
 */
package com.zl.yx.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class HeResourceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HeResourceAdapter.ItemViewHolder target;

  @UiThread
  public HeResourceAdapter$ItemViewHolder_ViewBinding(HeResourceAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with a message that uses the quoted field description, when the id is
    // absent under source or the view found is of an incompatible class.
    target.he_resource_img = Utils.findRequiredViewAsType(source, R.id.he_resource_img, "field 'he_resource_img'", ImageView.class);
    target.he_resource_title = Utils.findRequiredViewAsType(source, R.id.he_resource_title, "field 'he_resource_title'", TextView.class);
    target.he_resource_date = Utils.findRequiredViewAsType(source, R.id.he_resource_date, "field 'he_resource_date'", TextView.class);
    target.he_resource_share_txt = Utils.findRequiredViewAsType(source, R.id.he_resource_share_txt, "field 'he_resource_share_txt'", TextView.class);
    target.tglShare = Utils.findRequiredViewAsType(source, R.id.tglShare, "field 'tglShare'", ToggleButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeResourceAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.he_resource_img = null;
    target.he_resource_title = null;
    target.he_resource_date = null;
    target.he_resource_share_txt = null;
    target.tglShare = null;
  }
}
