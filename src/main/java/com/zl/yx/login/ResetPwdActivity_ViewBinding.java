/*
 * Finds ResetPwdActivity's views by id under a root view and assigns them to its fields, wiring
 * clicks on three of them to getCaptcha, left and commit. Each clickable view is also kept in a
 * field of its own so unbind can detach its listener. unbind then clears the activity's fields and
 * those listeners. Binding must happen after the layout is set, because a required view that is
 * missing makes ButterKnife throw.
 */
package com.zl.yx.login;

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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View view2131230936;

  private View view2131231376;

  private View view2131231000;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.captcha_text, "field 'captcha_text' and method 'getCaptcha'");
    target.captcha_text = Utils.castView(view, R.id.captcha_text, "field 'captcha_text'", TextView.class);
    view2131230936 = view;
    // The debouncing listener drops clicks that arrive before the next frame, so a quick double
    // tap calls getCaptcha only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
    target.phone_nbr = Utils.findRequiredViewAsType(source, R.id.phone_nbr, "field 'phone_nbr'", EditText.class);
    target.captcha_et = Utils.findRequiredViewAsType(source, R.id.captcha_et, "field 'captcha_et'", EditText.class);
    target.new_pwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'new_pwd'", EditText.class);
    target.new_pwd_again = Utils.findRequiredViewAsType(source, R.id.new_pwd_again, "field 'new_pwd_again'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity target = this.target;
    // Clearing target first makes unbind a one-time call; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.captcha_text = null;
    target.left = null;
    target.head_title = null;
    target.commit_btn = null;
    target.phone_nbr = null;
    target.captcha_et = null;
    target.new_pwd = null;
    target.new_pwd_again = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // click classes.
    view2131230936.setOnClickListener(null);
    view2131230936 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
