/*
 * ButterKnife binding for LoginActivity. The constructor looks up the five views by id, stores
 * them in the activity's fields and attaches debounced click listeners that call login and
 * forgetPwd. unbind reverses all of this, and it may run only once.
 */
package com.zl.yx.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View viewLoginBtn;

  private View viewForgetPwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // string names the field in that error.
    target.login_name = Utils.findRequiredViewAsType(source, R.id.login_name, "field 'login_name'", EditText.class);
    target.login_pwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'login_pwd'", EditText.class);
    target.remember_pwd = Utils.findRequiredViewAsType(source, R.id.remember_pwd, "field 'remember_pwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'login_btn' and method 'login'");
    target.login_btn = Utils.castView(view, R.id.login_btn, "field 'login_btn'", Button.class);
    viewLoginBtn = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession, so a double
    // tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd, "field 'forget_pwd' and method 'forgetPwd'");
    target.forget_pwd = Utils.castView(view, R.id.forget_pwd, "field 'forget_pwd'", TextView.class);
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind is an error, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_name = null;
    target.login_pwd = null;
    target.remember_pwd = null;
    target.login_btn = null;
    target.forget_pwd = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
  }
}
