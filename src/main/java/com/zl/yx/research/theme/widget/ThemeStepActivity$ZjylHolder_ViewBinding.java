/*
 * Binds a ZjylHolder to a row view and later releases it. The constructor looks up the row's icon
 * image view and title text view and stores them in the holder; unbind nulls both fields.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeStepActivity$ZjylHolder_ViewBinding implements Unbinder {
  private ThemeStepActivity.ZjylHolder target;

  @UiThread
  public ThemeStepActivity$ZjylHolder_ViewBinding(ThemeStepActivity.ZjylHolder target, View source) {
    this.target = target;

    target.itemZjylImg = Utils.findRequiredViewAsType(source, R.id.item_zjyl_img, "field 'itemZjylImg'", ImageView.class);
    target.itemZjylTitle = Utils.findRequiredViewAsType(source, R.id.item_zjyl_title, "field 'itemZjylTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeStepActivity.ZjylHolder target = this.target;
    // Calling unbind again finds target null and throws, so clearing happens at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemZjylImg = null;
    target.itemZjylTitle = null;
  }
}
