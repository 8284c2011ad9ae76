/*
 * Connects MessageListActivity's head_title text view and the click handler of the left view to
 * the activity, and undoes both on unbind. The one-argument constructor searches the activity's
 * decor view, and the findRequired calls fail at bind time if an id is missing from the layout.
 * unbind works once only: a second call throws because target is already null.
 */
package com.zl.yx.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the left view.
   */
  private View view2131231376;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.sub_topbar_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'sub_topbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'returnToMain'");
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnToMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_topbar_title = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
