/*
 * Connects ThemeDiscussListActivity's annotated fields and click handlers to views in its layout,
 * and undoes that in unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. The back and add buttons also get click listeners that
 * call target.left() and target.commit_btn(). References to those two views are kept so unbind can
 * remove their listeners after nulling every bound field.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;
import com.zl.yx.common.view.CommonRadioGroup;

public class ThemeDiscussListActivity_ViewBinding implements Unbinder {
  private ThemeDiscussListActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View leftView;
  private View commitBtnView;

  @UiThread
  public ThemeDiscussListActivity_ViewBinding(ThemeDiscussListActivity target) {
    // For an activity, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeDiscussListActivity_ViewBinding(final ThemeDiscussListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and the quoted description
    // names the field in the error.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    leftView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one is handled,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit_btn'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.common_radio_group, "field 'radioGroup'", CommonRadioGroup.class);
    target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.rbCenter = Utils.findRequiredViewAsType(source, R.id.rb_center, "field 'rbCenter'", RadioButton.class);
    target.rbCenter2 = Utils.findRequiredViewAsType(source, R.id.rb_center2, "field 'rbCenter2'", RadioButton.class);
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDiscussListActivity target = this.target;
    // A second unbind call fails, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.radioGroup = null;
    target.rbLeft = null;
    target.rbRight = null;
    target.rbCenter = null;
    target.rbCenter2 = null;
    target.requestNoDataLayout = null;

    leftView.setOnClickListener(null);
    leftView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
