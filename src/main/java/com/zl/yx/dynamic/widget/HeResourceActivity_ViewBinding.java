/*
 * Connects HeResourceActivity to its layout by filling the head_title and requestNoDataLayout
 * fields and routing clicks on R.id.left to finish(View); unbind clears the fields and the
 * listener.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class HeResourceActivity_ViewBinding implements Unbinder {
  private HeResourceActivity target;

  private View view2131231376;

  @UiThread
  public HeResourceActivity_ViewBinding(HeResourceActivity target) {
    // Looks up every view under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeResourceActivity_ViewBinding(final HeResourceActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'finish'");
    view2131231376 = view;
    // The debouncing listener ignores further clicks that arrive in the same frame, so a quick
    // double tap calls finish only once.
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
    HeResourceActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.requestNoDataLayout = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
