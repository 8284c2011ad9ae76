/*
 * Binds CommentListActivity's annotated views by looking each one up in a source view and casting
 * it, and wires the left and commit_btn views to the activity's left() and commit_btn() methods.
 * unbind() reverses this once: it nulls the activity's view fields and removes both click
 * listeners, and a second call throws.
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

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  /**
   * The left view is kept so unbind can remove its click listener; view2131231000 keeps commit_btn
   * for the same reason.
   */
  private View view2131231376;

  private View view2131231000;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target,
      View source) {
    this.target = target;

    View view;
    // If the layout has no such view or it has the wrong type, this throws with the quoted text
    // naming the field.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    view2131231376 = view;
    // The debouncing listener filters rapid repeated clicks before calling target.left().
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
    target.myd_text = Utils.findRequiredViewAsType(source, R.id.myd_text, "field 'myd_text'", TextView.class);
    target.pjrs_text = Utils.findRequiredViewAsType(source, R.id.pjrs_text, "field 'pjrs_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.myd_text = null;
    target.pjrs_text = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
