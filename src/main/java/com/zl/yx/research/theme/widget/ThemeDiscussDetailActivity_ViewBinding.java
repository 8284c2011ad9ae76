/*
 * Connects ThemeDiscussDetailActivity's annotated fields and click methods to views in a layout.
 * The constructor looks up each required view by id, assigns it to its field, and attaches
 * debounced click listeners for the comment row, the upvote row and the left header button. Those
 * three views are kept so unbind can detach their listeners. unbind then nulls every field and may
 * run only once.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeDiscussDetailActivity_ViewBinding implements Unbinder {
  private ThemeDiscussDetailActivity target;

  private View view2131231492;

  private View view2131231489;

  private View view2131231376;

  @UiThread
  public ThemeDiscussDetailActivity_ViewBinding(ThemeDiscussDetailActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole content of the
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeDiscussDetailActivity_ViewBinding(final ThemeDiscussDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type throws, and the message names the field that
    // failed.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.myDiscussAvadar = Utils.findRequiredViewAsType(source, R.id.my_discuss_avadar, "field 'myDiscussAvadar'", ImageView.class);
    target.myDiscussName = Utils.findRequiredViewAsType(source, R.id.my_discuss_name, "field 'myDiscussName'", TextView.class);
    target.myDiscussDate = Utils.findRequiredViewAsType(source, R.id.my_discuss_date, "field 'myDiscussDate'", TextView.class);
    target.myDiscussContent = Utils.findRequiredViewAsType(source, R.id.my_discuss_content, "field 'myDiscussContent'", TextView.class);
    target.myDiscussApprovalTv = Utils.findRequiredViewAsType(source, R.id.my_discuss_approval_tv, "field 'myDiscussApprovalTv'", TextView.class);
    target.myDiscussCommentTv = Utils.findRequiredViewAsType(source, R.id.my_discuss_comment_tv, "field 'myDiscussCommentTv'", TextView.class);
    // The comment row is both a field and a click target, so it is found once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.my_discuss_comment_ll, "field 'myDiscussCommentLl' and method 'discussComment'");
    target.myDiscussCommentLl = Utils.castView(view, R.id.my_discuss_comment_ll, "field 'myDiscussCommentLl'", LinearLayout.class);
    view2131231492 = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // cannot open the comment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discussComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_discuss_approval_ll, "method 'discussApproval'");
    view2131231489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.discussApproval();
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'returnMain'");
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDiscussDetailActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.myDiscussAvadar = null;
    target.myDiscussName = null;
    target.myDiscussDate = null;
    target.myDiscussContent = null;
    target.myDiscussApprovalTv = null;
    target.myDiscussCommentTv = null;
    target.myDiscussCommentLl = null;

    // Clearing the listeners keeps the views from holding on to the activity after unbinding.
    view2131231492.setOnClickListener(null);
    view2131231492 = null;
    view2131231489.setOnClickListener(null);
    view2131231489 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
