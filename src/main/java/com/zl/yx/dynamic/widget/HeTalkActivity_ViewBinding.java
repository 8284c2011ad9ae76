/*
 * Binds HeTalkActivity's head_title field to its view and routes clicks on the left view to
 * finish(View). unbind clears both and throws if called again.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class HeTalkActivity_ViewBinding implements Unbinder {
  private HeTalkActivity target;

  private View view10fb;

  @UiThread
  public HeTalkActivity_ViewBinding(HeTalkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeTalkActivity_ViewBinding(final HeTalkActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the layout has no head_title view of type TextView.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'finish'");
    view10fb = view;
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
    HeTalkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field stops the activity from holding the view after unbinding.
    target.head_title = null;

    view10fb.setOnClickListener(null);
    view10fb = null;
  }
}
