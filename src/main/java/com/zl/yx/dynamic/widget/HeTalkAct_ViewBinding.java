/*
 * Connects the view with id left in HeTalkAct to its finish(View) method. This binding sets no
 * activity fields, so unbind only detaches that click listener and clears the stored view and
 * target.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class HeTalkAct_ViewBinding implements Unbinder {
  private HeTalkAct target;

  private View view10fb;

  @UiThread
  public HeTalkAct_ViewBinding(HeTalkAct target) {
    // Searching from the decor view needs the layout to be set already, or the required lookup of
    // left fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeTalkAct_ViewBinding(final HeTalkAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "method 'finish'");
    view10fb = view;
    // The debounced listener ignores a second click posted before the first is handled.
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
    HeTalkAct target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener releases the anonymous class and the activity it references.
    view10fb.setOnClickListener(null);
    view10fb = null;
  }
}
