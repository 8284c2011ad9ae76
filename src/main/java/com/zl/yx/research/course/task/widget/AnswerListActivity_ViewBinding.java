/*
 * Connects AnswerListActivity's title, back area, answer button and question text fields to views
 * under a root view. Clicks on the back area and the answer button go to left() and commit_btn()
 * through debouncing listeners that drop rapid repeat taps. Both clicked views are kept so unbind
 * can remove their listeners; unbind clears the fields and throws on a second call.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AnswerListActivity_ViewBinding implements Unbinder {
  private AnswerListActivity target;

  private View view2131231376;

  private View view2131231000;

  @UiThread
  public AnswerListActivity_ViewBinding(AnswerListActivity target) {
    // Searches the window's decor view, so the layout must already be set, as onCreate does before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerListActivity_ViewBinding(final AnswerListActivity target, View source) {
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    // A display-only view with a field but no listener, so unbind only nulls it.
    target.answer_question_content = Utils.findRequiredViewAsType(source, R.id.answer_question_content, "field 'answer_question_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.answer_question_content = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
