/*
 * Connects ThemeStepGuidanceActivity to its layout. The constructor looks up the title, web view
 * and progress bar into the activity's fields and wires the back view's click to returnMain,
 * keeping that view in a field. unbind nulls the fields and removes the listener, and may run only
 * once.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeStepGuidanceActivity_ViewBinding implements Unbinder {
  private ThemeStepGuidanceActivity target;

  private View view2131231376;

  @UiThread
  public ThemeStepGuidanceActivity_ViewBinding(ThemeStepGuidanceActivity target) {
    // Searches from the activity window's decor view, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeStepGuidanceActivity_ViewBinding(final ThemeStepGuidanceActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.messageLoadPb = Utils.findRequiredViewAsType(source, R.id.message_load_pb, "field 'messageLoadPb'", ProgressBar.class);
    // Throws at bind time if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.left, "method 'returnMain'");
    view2131231376 = view;
    // Debouncing drops clicks that come before clicks are re-enabled, so a double tap calls finish
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeStepGuidanceActivity target = this.target;
    // Clearing twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.webView = null;
    target.messageLoadPb = null;

    // The listener holds the activity through target. Removing it lets the back view drop that
    // reference.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
