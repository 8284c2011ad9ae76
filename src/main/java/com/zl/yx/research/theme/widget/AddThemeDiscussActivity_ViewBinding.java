/*
 * Wires AddThemeDiscussActivity to its layout through ButterKnife. The back and submit views are
 * both stored as fields and given click handlers that call left() and commit_btn(). The text field
 * and title are lookups only. unbind() clears the fields and listeners and throws if called twice.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AddThemeDiscussActivity_ViewBinding implements Unbinder {
  private AddThemeDiscussActivity target;

  /**
   * Holds the back view so unbind() can detach its listener.
   */
  private View view2131231376;

  /**
   * Holds the submit view for the same reason.
   */
  private View view2131231000;

  @UiThread
  public AddThemeDiscussActivity_ViewBinding(AddThemeDiscussActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddThemeDiscussActivity_ViewBinding(final AddThemeDiscussActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // This view is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    // castView throws if the view found under this id is not a RelativeLayout.
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit_btn'");
    // The activity disables and re-enables this Button directly during a submit, so the cast must
    // give a Button.
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    // Bound after the listeners are set; the order does not matter because the activity does not
    // read these fields until binding returns.
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddThemeDiscussActivity target = this.target;
    // Prevents clearing an activity's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.content_et = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
