/*
 * Connects ViewNetImageActivity to its layout: the constructor looks up the image view and title
 * text view by id and stores them in the activity's fields, and wires clicks on the left view to
 * returnMain; unbind reverses this.
 */
package com.zl.yx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ViewNetImageActivity_ViewBinding implements Unbinder {
  private ViewNetImageActivity target;

  private View view2131231376;

  @UiThread
  public ViewNetImageActivity_ViewBinding(ViewNetImageActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewNetImageActivity_ViewBinding(final ViewNetImageActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.net_image_view, "field 'imageView'", ImageView.class);
    target.sub_topbar_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'sub_topbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'returnMain'");
    view2131231376 = view;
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
    ViewNetImageActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.sub_topbar_title = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
