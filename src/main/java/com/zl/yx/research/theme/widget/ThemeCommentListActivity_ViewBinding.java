/*
 * Connects ThemeCommentListActivity to its views and its two click handlers, and disconnects them
 * on unbind. The constructor stores six views in fields, and also stores commitBtn, which is
 * routed to commit_btn(). The left view gets no field and only calls returnMain(). Both clickable
 * views are kept in view2131231000 and view2131231376 so unbind can remove their listeners.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeCommentListActivity_ViewBinding implements Unbinder {
  private ThemeCommentListActivity target;

  /**
   * Holds the left view so that unbind can remove its click listener.
   */
  private View view2131231376;

  private View view2131231000;

  @UiThread
  public ThemeCommentListActivity_ViewBinding(ThemeCommentListActivity target) {
    // With no source given, the activity's window decor view is searched, which contains the
    // layout set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeCommentListActivity_ViewBinding(final ThemeCommentListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the ID is missing or the view has a different class,
    // naming the field in the error.
    target.mydText = Utils.findRequiredViewAsType(source, R.id.myd_text, "field 'mydText'", TextView.class);
    target.pjrsText = Utils.findRequiredViewAsType(source, R.id.pjrs_text, "field 'pjrsText'", TextView.class);
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_recycle_view, "field 'commentRecycleView'", RecyclerView.class);
    target.swipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'", SwipeRefreshLayout.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    // The commit_btn view is found once and then used both for the commitBtn field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'commit_btn'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    view2131231000 = view;
    // DebouncingOnClickListener lets only the first of rapid repeated clicks through, so
    // commit_btn() is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    // The left view is needed only for its click handler, so it is not stored in an activity
    // field.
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
    ThemeCommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mydText = null;
    target.pjrsText = null;
    target.requestNoDataLayout = null;
    target.commentRecycleView = null;
    target.swipeRefreshWidget = null;
    target.headTitle = null;
    target.commitBtn = null;

    // The listeners are removed before the stored views are dropped. Otherwise the views would
    // keep calling the activity's methods after unbinding.
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
