/*
 * Connects HeClubActivity to its layout by looking up the required no-data layout into the
 * activity's field and making the R.id.left view call the activity's finish(View). unbind releases
 * both.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class HeClubActivity_ViewBinding implements Unbinder {
  private HeClubActivity target;

  private View view2131231376;

  @UiThread
  public HeClubActivity_ViewBinding(HeClubActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeClubActivity_ViewBinding(final HeClubActivity target, View source) {
    this.target = target;

    View view;
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'finish'");
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeClubActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestNoDataLayout = null;

    // Removing the listener drops its reference to the activity, which the anonymous listener
    // holds through target.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
