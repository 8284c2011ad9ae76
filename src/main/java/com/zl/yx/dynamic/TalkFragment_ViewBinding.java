/*
 * Binds TalkFragment's two write buttons and its no-data layout from the fragment's root view, and
 * routes clicks on both buttons to writeTalkClick. unbind clears the fields and detaches both
 * listeners, and it throws if it is called a second time.
 */
package com.zl.yx.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class TalkFragment_ViewBinding implements Unbinder {
  private TalkFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this button.
   */
  private View view2131232076;

  private View view2131232077;

  @UiThread
  public TalkFragment_ViewBinding(final TalkFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.write_talk, "field 'write_talk' and method 'writeTalkClick'");
    target.write_talk = Utils.castView(view, R.id.write_talk, "field 'write_talk'", Button.class);
    view2131232076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeTalkClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.write_talk_round, "field 'write_talk_round' and method 'writeTalkClick'");
    target.write_talk_round = Utils.castView(view, R.id.write_talk_round, "field 'write_talk_round'", Button.class);
    view2131232077 = view;
    // Both buttons share the same handler, so whichever one is visible opens the write screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.writeTalkClick(p0);
      }
    });
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkFragment target = this.target;
    // A repeated unbind fails here because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.write_talk = null;
    target.write_talk_round = null;
    target.requestNoDataLayout = null;

    view2131232076.setOnClickListener(null);
    view2131232076 = null;
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
  }
}
