/*
 * Connects a HomeworkCommentListActivity to its layout. The title text and the back and commit
 * views are found under a root view and stored in the activity's fields, and taps on back and
 * commit call left() and commit_btn(). unbind() clears the fields, detaches both listeners and
 * throws if called twice.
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

public class HomeworkCommentListActivity_ViewBinding implements Unbinder {
  private HomeworkCommentListActivity target;

  private View leftView;

  private View commitBtnView;

  @UiThread
  public HomeworkCommentListActivity_ViewBinding(HomeworkCommentListActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkCommentListActivity_ViewBinding(final HomeworkCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    // The same local is reused for the commit view. commitBtnView keeps it so unbind() can remove
    // its listener once target.commit_btn is nulled.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit_btn'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call fail the null check.
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;

    leftView.setOnClickListener(null);
    leftView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
