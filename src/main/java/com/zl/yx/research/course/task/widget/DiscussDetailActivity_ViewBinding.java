/*
 * Connects DiscussDetailActivity's annotated fields and click handlers to the views in its layout,
 * and undoes that on unbind. The constructor finds each view by id, stores it in the activity's
 * field, and attaches debounced listeners that call returnMain, discussComment and
 * discussApproval. The three clickable views are also kept in this class so unbind can detach
 * their listeners. unbind sets the activity's fields and the listeners to null, and it can run
 * only once.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class DiscussDetailActivity_ViewBinding implements Unbinder {
  private DiscussDetailActivity target;

  private View leftView;
  private View discussCommentView;
  private View discussApprovalView;

  @UiThread
  public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target) {
    // When only the activity is given, its window's decor view is the root under which ids are
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussDetailActivity_ViewBinding(final DiscussDetailActivity target, View source) {
    this.target = target;

    // The findRequired calls fail with an exception naming the quoted field or method when the id
    // is not in the layout.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'returnMain'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    leftView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap runs returnMain only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnMain();
      }
    });
    target.myDiscussAvadar = Utils.findRequiredViewAsType(source, R.id.my_discuss_avadar, "field 'myDiscussAvadar'", ImageView.class);
    target.myDiscussName = Utils.findRequiredViewAsType(source, R.id.my_discuss_name, "field 'myDiscussName'", TextView.class);
    target.myDiscussDate = Utils.findRequiredViewAsType(source, R.id.my_discuss_date, "field 'myDiscussDate'", TextView.class);
    target.myDiscussContent = Utils.findRequiredViewAsType(source, R.id.my_discuss_content, "field 'myDiscussContent'", TextView.class);
    target.myDiscussApprovalTv = Utils.findRequiredViewAsType(source, R.id.my_discuss_approval_tv, "field 'myDiscussApprovalTv'", TextView.class);
    target.myDiscussCommentTv = Utils.findRequiredViewAsType(source, R.id.my_discuss_comment_tv, "field 'myDiscussCommentTv'", TextView.class);
    // This view backs only a click handler, not a field, so the reference kept here is what unbind
    // uses to remove its listener.
    view = Utils.findRequiredView(source, R.id.my_discuss_comment_ll, "method 'discussComment'");
    discussCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discussComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_discuss_approval_ll, "method 'discussApproval'");
    discussApprovalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discussApproval();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscussDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.myDiscussAvadar = null;
    target.myDiscussName = null;
    target.myDiscussDate = null;
    target.myDiscussContent = null;
    target.myDiscussApprovalTv = null;
    target.myDiscussCommentTv = null;

    // Removing the listeners drops the views' references to these anonymous listeners, which hold
    // the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    discussCommentView.setOnClickListener(null);
    discussCommentView = null;
    discussApprovalView.setOnClickListener(null);
    discussApprovalView = null;
  }
}
