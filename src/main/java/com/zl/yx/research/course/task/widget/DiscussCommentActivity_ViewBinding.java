/*
 * Binds DiscussCommentActivity's annotated views from a source view, wiring left to left() and the
 * commit_reply_btn view, stored in the commit_btn field, to commit_btn(). unbind() can run once:
 * it nulls the four view fields and clears both click listeners, and calling it again throws
 * IllegalStateException.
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

public class DiscussCommentActivity_ViewBinding implements Unbinder {
  private DiscussCommentActivity target;

  /**
   * Held so unbind can clear the left view's listener; view2131231002 does the same for the reply
   * button.
   */
  private View view2131231376;

  private View view2131231002;

  @UiThread
  public DiscussCommentActivity_ViewBinding(DiscussCommentActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussCommentActivity_ViewBinding(final DiscussCommentActivity target,
      View source) {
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
    // If the layout lacks commit_reply_btn this throws, naming field and method commit_btn in the
    // message.
    view = Utils.findRequiredView(source, R.id.commit_reply_btn, "field 'commit_btn' and method 'commit_btn'");
    target.commit_btn = Utils.castView(view, R.id.commit_reply_btn, "field 'commit_btn'", Button.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_reply_et, "field 'content_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw rather than touch released views.
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.content_et = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
  }
}
