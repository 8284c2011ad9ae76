/*
 * Connects ChangeMyInforActivity's annotated fields and handlers to its views. The constructor
 * looks up each required view by id, casts it into the activity field, and attaches text watchers,
 * debounced click listeners or checked-change listeners that call the activity's methods. Each
 * view carrying a listener is kept in a field, with its watcher where it has one, so unbind can
 * detach exactly what was added. unbind clears the activity's fields and listeners and may run
 * only once; a second call throws IllegalStateException.
 */
package com.zl.yx.common.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ChangeMyInforActivity_ViewBinding implements Unbinder {
  private ChangeMyInforActivity target;

  /**
   * These view and watcher fields exist only so unbind can remove the very instances attached in
   * the constructor.
   */
  private View view2131232026;

  private TextWatcher view2131232026TextWatcher;

  private View view2131231527;

  private TextWatcher view2131231527TextWatcher;

  private View view2131231524;

  private TextWatcher view2131231524TextWatcher;

  private View view2131231001;

  private View view2131231630;

  private View view2131231632;

  private View view2131231376;

  private View view2131231003;

  @UiThread
  public ChangeMyInforActivity_ViewBinding(ChangeMyInforActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeMyInforActivity_ViewBinding(final ChangeMyInforActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method in the failure message if the id is missing
    // or has the wrong type.
    target.subTopbarTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'subTopbarTitle'", TextView.class);
    target.sexChangeLy = Utils.findRequiredViewAsType(source, R.id.sex_change_ly, "field 'sexChangeLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.used_password_et, "field 'usedPasswordEt' and method 'usedPasswordType'");
    target.usedPasswordEt = Utils.castView(view, R.id.used_password_et, "field 'usedPasswordEt'", EditText.class);
    view2131232026 = view;
    // Only onTextChanged forwards to the activity, so the handler already sees the new text in the
    // field; the other two callbacks are empty.
    view2131232026TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.usedPasswordType();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131232026TextWatcher);
    view = Utils.findRequiredView(source, R.id.new_password_et, "field 'newPasswordEt' and method 'newPasswordType'");
    target.newPasswordEt = Utils.castView(view, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    view2131231527 = view;
    view2131231527TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.newPasswordType();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231527TextWatcher);
    view = Utils.findRequiredView(source, R.id.new_password_again_et, "field 'newPasswordAgainEt' and method 'newPasswordAgainType'");
    target.newPasswordAgainEt = Utils.castView(view, R.id.new_password_again_et, "field 'newPasswordAgainEt'", EditText.class);
    view2131231524 = view;
    view2131231524TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.newPasswordAgainType();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131231524TextWatcher);
    view = Utils.findRequiredView(source, R.id.commit_password_btn, "field 'commitPasswordBtn' and method 'passwordCommit'");
    target.commitPasswordBtn = Utils.castView(view, R.id.commit_password_btn, "field 'commitPasswordBtn'", Button.class);
    view2131231001 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // finished dispatching, so a quick double tap submits the password once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordCommit();
      }
    });
    target.passwordChangeLy = Utils.findRequiredViewAsType(source, R.id.password_change_ly, "field 'passwordChangeLy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_man, "field 'rbMan' and method 'sexCheckChanged'");
    target.rbMan = Utils.castView(view, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    view2131231630 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      // Fires on both checking and unchecking with the flag ignored; the activity reads both
      // buttons itself to decide the value.
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.sexCheckChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_woman, "field 'rbWoman' and method 'sexCheckChanged'");
    target.rbWoman = Utils.castView(view, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    view2131231632 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.sexCheckChanged();
      }
    });
    // The back and sex-commit views are bound only for their click methods, so no activity field
    // is set for them.
    view = Utils.findRequiredView(source, R.id.left, "method 'returnMain'");
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_sex_btn, "method 'sexChange'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMyInforActivity target = this.target;
    // The target is cleared first, which makes any later call fail here instead of touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields drops its references to views after unbinding.
    target.subTopbarTitle = null;
    target.sexChangeLy = null;
    target.usedPasswordEt = null;
    target.newPasswordEt = null;
    target.newPasswordAgainEt = null;
    target.commitPasswordBtn = null;
    target.passwordChangeLy = null;
    target.rbMan = null;
    target.rbWoman = null;

    ((TextView) view2131232026).removeTextChangedListener(view2131232026TextWatcher);
    // Watchers are removed by the stored instance, while click and checked listeners below are
    // cleared by setting null.
    view2131232026TextWatcher = null;
    view2131232026 = null;
    ((TextView) view2131231527).removeTextChangedListener(view2131231527TextWatcher);
    view2131231527TextWatcher = null;
    view2131231527 = null;
    ((TextView) view2131231524).removeTextChangedListener(view2131231524TextWatcher);
    view2131231524TextWatcher = null;
    view2131231524 = null;
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    ((CompoundButton) view2131231630).setOnCheckedChangeListener(null);
    view2131231630 = null;
    ((CompoundButton) view2131231632).setOnCheckedChangeListener(null);
    view2131231632 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
  }
}
