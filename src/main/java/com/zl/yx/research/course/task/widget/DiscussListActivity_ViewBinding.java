/*
 * Connects a DiscussListActivity to its layout. The constructor finds the title text, the back and
 * commit views, a CommonRadioGroup and four radio buttons under a root view, and stores them in
 * the activity's fields. Taps on the back and commit views call left() and commit_btn(). unbind()
 * clears those fields and listeners and may run only once.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;
import com.zl.yx.common.view.CommonRadioGroup;

public class DiscussListActivity_ViewBinding implements Unbinder {
  private DiscussListActivity target;

  private View leftView;

  private View commitBtnView;

  @UiThread
  public DiscussListActivity_ViewBinding(DiscussListActivity target) {
    // With no root given, the search starts at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussListActivity_ViewBinding(final DiscussListActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // The view is held both in a typed field and in leftView. leftView lets unbind() remove the
    // click listener after target.left has been nulled.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    leftView = view;
    // The debouncing listener ignores taps that arrive before the reset it posts after each tap
    // has run, so taps queued together call left() once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussListActivity target = this.target;
    // Because target was nulled on the first call, a second call fails here rather than touching
    // released views.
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

    leftView.setOnClickListener(null);
    leftView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
