/*
 * Ties the avatar, name and follow-button views of a fans row to the fields of a
 * FansAdapter.ViewHolder, and nulls them on unbind. Each view is looked up by id in the source
 * view and cast to its declared class. unbind first clears the held target, so it succeeds only on
 * its first call.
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

public class FansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansAdapter.ViewHolder target;

  @UiThread
  public FansAdapter$ViewHolder_ViewBinding(FansAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup fails, naming the quoted field, if the id is absent or has a different view
    // class.
    target.fansImg = Utils.findRequiredViewAsType(source, R.id.fans_img, "field 'fansImg'", ImageView.class);
    target.fansName = Utils.findRequiredViewAsType(source, R.id.fans_name, "field 'fansName'", TextView.class);
    target.fansFoucusBtn = Utils.findRequiredViewAsType(source, R.id.fans_foucus_btn, "field 'fansFoucusBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansImg = null;
    target.fansName = null;
    target.fansFoucusBtn = null;
  }
}
