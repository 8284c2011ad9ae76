/*
 * Connects RoomTimeDetailActivity's title, web view and progress bar fields to the views in its
 * layout, and routes taps on the back view to returnToPre. unbind clears the fields and the
 * listener and throws if it is called twice.
 */
package com.zl.yx.research;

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

/**
 * 工作室学习时长详情Activity View绑定类
 */

public class RoomTimeDetailActivity_ViewBinding implements Unbinder {
  private RoomTimeDetailActivity target;

  private View view2131231376;

  @UiThread
  public RoomTimeDetailActivity_ViewBinding(RoomTimeDetailActivity target) {
    // Uses the window's decor view as the lookup root, so this works only after the activity has
    // set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomTimeDetailActivity_ViewBinding(final RoomTimeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.room_time_web, "field 'webView'", WebView.class);
    target.messageLoadPb = Utils.findRequiredViewAsType(source, R.id.message_load_pb, "field 'messageLoadPb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'returnToPre'");
    // Held so that unbind can detach the listener that captures target.
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToPre();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomTimeDetailActivity target = this.target;
    // A null target means unbind has already run; the exception makes a repeated call visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.webView = null;
    target.messageLoadPb = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
