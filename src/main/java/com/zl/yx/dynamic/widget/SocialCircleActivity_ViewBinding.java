/*
 * Connects head_title and segment_control to SocialCircleActivity's fields and routes clicks on
 * the left view to goBack. unbind clears both fields and the listener, and a second call throws.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.ui.segmentcontrol.SegmentControl;
import com.zl.yx.R;

public class SocialCircleActivity_ViewBinding implements Unbinder {
  private SocialCircleActivity target;

  /**
   * Kept only so unbind can remove the back-button listener.
   */
  private View leftView;

  @UiThread
  public SocialCircleActivity_ViewBinding(SocialCircleActivity target) {
    // Searching from the decor view requires setContentView to have run first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialCircleActivity_ViewBinding(final SocialCircleActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segment_control, "field 'segmentControl'", SegmentControl.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'goBack'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialCircleActivity target = this.target;
    // target is nulled before any cleanup, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.segmentControl = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
