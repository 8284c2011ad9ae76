/*
 * Binds a YtsjHolder to a row view and later releases it. The constructor looks up the row's title
 * and interval text views and stores them in the holder; unbind nulls both fields.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeStepActivity$YtsjHolder_ViewBinding implements Unbinder {
  private ThemeStepActivity.YtsjHolder target;

  @UiThread
  public ThemeStepActivity$YtsjHolder_ViewBinding(ThemeStepActivity.YtsjHolder target, View source) {
    this.target = target;

    target.itemYtsjTitle = Utils.findRequiredViewAsType(source, R.id.item_ytsj_title, "field 'itemYtsjTitle'", TextView.class);
    target.itemYtsjInterval = Utils.findRequiredViewAsType(source, R.id.item_ytsj_interval, "field 'itemYtsjInterval'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeStepActivity.YtsjHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemYtsjTitle = null;
    target.itemYtsjInterval = null;
  }
}
