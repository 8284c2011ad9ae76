/*
 * Binds AddAnswerActivity's title, back view, submit button and content field to views in the
 * given root. Clicks on the back view go to left and clicks on the submit button go to commit_btn,
 * and unbind clears everything. Each lookup is required, so a layout missing one of these ids
 * throws while binding.
 */
package com.zl.yx.research.course.task.widget;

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

public class AddAnswerActivity_ViewBinding implements Unbinder {
  private AddAnswerActivity target;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131231376;

  /**
   * Submit button view, kept for the same reason.
   */
  private View view2131231000;

  @UiThread
  public AddAnswerActivity_ViewBinding(AddAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAnswerActivity_ViewBinding(final AddAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit_btn'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    view2131231000 = view;
    // Debouncing collapses rapid repeated taps into one commit_btn call; the activity's own
    // disable step guards the rest of the request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching cleared views.
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.content_et = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
