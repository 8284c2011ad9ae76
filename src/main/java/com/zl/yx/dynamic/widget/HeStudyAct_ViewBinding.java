/*
 * Looks up HeStudyAct's title text, progress bar and web view under a root view and stores them in
 * the activity's fields. It also makes the view with id left call target.finish(View) when
 * clicked. The one-argument constructor uses the window's decor view as that root. unbind undoes
 * all of this and can succeed only once.
 */
package com.zl.yx.dynamic.widget;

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

public class HeStudyAct_ViewBinding implements Unbinder {
  private HeStudyAct target;

  private View view1269;

  @UiThread
  public HeStudyAct_ViewBinding(HeStudyAct target) {
    // The decor view holds the whole window, so this works only after the activity has set its
    // content view; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeStudyAct_ViewBinding(final HeStudyAct target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.message_load_pb = Utils.findRequiredViewAsType(source, R.id.message_load_pb, "field 'message_load_pb'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.showWebContent, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'finish'");
    view1269 = view;
    // A debouncing listener ignores a repeat click posted before the first is handled, so a double
    // tap calls finish once.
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
    HeStudyAct target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.message_load_pb = null;
    target.webView = null;

    // Removing the listener drops the anonymous class, which holds a reference to the activity.
    view1269.setOnClickListener(null);
    view1269 = null;
  }
}
