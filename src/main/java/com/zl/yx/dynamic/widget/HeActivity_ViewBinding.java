/*
 * Binds a HeActivity to its views. The constructor looks up six fields in the source view, which
 * is the decor view by default, and attaches debounced click listeners that call sendFriendClick,
 * cancelSendFriend and finish(View). The three clickable views are kept in view2131231748,
 * view2131231747 and view2131231376 so that unbind can detach their listeners after clearing the
 * activity's fields.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class HeActivity_ViewBinding implements Unbinder {
  private HeActivity target;

  private View view2131231376;

  private View view2131231748;

  private View view2131231747;

  @UiThread
  public HeActivity_ViewBinding(HeActivity target) {
    // The one-argument form searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeActivity_ViewBinding(final HeActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.he_act_viewstub = Utils.findRequiredViewAsType(source, R.id.he_act_viewstub, "field 'he_act_viewstub'", ViewStub.class);
    target.sendFriendLy = Utils.findRequiredViewAsType(source, R.id.sendFriendLy, "field 'sendFriendLy'", LinearLayout.class);
    target.friendEV = Utils.findRequiredViewAsType(source, R.id.friendEV, "field 'friendEV'", EditText.class);
    // findRequiredView throws with this description if the id is missing, so the layout must
    // contain every bound id.
    view = Utils.findRequiredView(source, R.id.sendFriendBt, "field 'sendFriendBt' and method 'sendFriendClick'");
    target.sendFriendBt = Utils.castView(view, R.id.sendFriendBt, "field 'sendFriendBt'", Button.class);
    view2131231748 = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendFriendClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sendCancelFriendBt, "field 'sendCancelFriendBt' and method 'cancelSendFriend'");
    target.sendCancelFriendBt = Utils.castView(view, R.id.sendCancelFriendBt, "field 'sendCancelFriendBt'", Button.class);
    view2131231747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelSendFriend();
      }
    });
    // The left view has no field on the activity; it is stored here only so that its listener can
    // be removed later.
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
    HeActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.he_act_viewstub = null;
    target.sendFriendLy = null;
    target.friendEV = null;
    target.sendFriendBt = null;
    target.sendCancelFriendBt = null;

    // Detaching the listeners drops their references to the activity.
    view2131231748.setOnClickListener(null);
    view2131231748 = null;
    view2131231747.setOnClickListener(null);
    view2131231747 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
