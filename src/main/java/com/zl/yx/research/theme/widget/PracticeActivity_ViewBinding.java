/*
 * Wires a PracticeActivity to its layout. The constructor looks up each required view by id, casts
 * it into the matching activity field, and attaches debouncing click listeners that forward taps
 * on four views to the activity's handler methods. The view behind each listener is kept in a
 * private field so unbind can detach it later. Binding needs the content view to be set already,
 * because every lookup starts from the source view. Unbinding is allowed once.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class PracticeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks a binding that has already
   * been released.
   */
  private PracticeActivity target;

  /**
   * These views are held only so unbind can remove their listeners; the view bound to left has no
   * field on the activity at all.
   */
  private View checkMoreClickView;
  private View commitBtnClickView;
  private View uploadBtnClickView;
  private View leftClickView;

  @UiThread
  public PracticeActivity_ViewBinding(PracticeActivity target) {
    // With no explicit root, the search starts at the window's decor view, which contains every
    // view of the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.caseItemsLayout = Utils.findRequiredViewAsType(source, R.id.case_items_layout, "field 'caseItemsLayout'", LinearLayout.class);
    // This view both fills a field and gets a click handler, so it is found once as a plain View,
    // then cast, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.check_more, "field 'checkMore' and method 'check_more'");
    target.checkMore = Utils.castView(view, R.id.check_more, "field 'checkMore'", TextView.class);
    checkMoreClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a quick double tap runs check_more once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.check_more();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.discuss_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'", SwipeRefreshLayout.class);
    target.discussLay = Utils.findRequiredViewAsType(source, R.id.discuss_lay, "field 'discussLay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'commit_btn'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    commitBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_btn, "field 'uploadBtn' and method 'upload'");
    target.uploadBtn = Utils.castView(view, R.id.upload_btn, "field 'uploadBtn'", Button.class);
    uploadBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    // The view is looked up only to attach returnMain; nothing on the activity stores it.
    view = Utils.findRequiredView(source, R.id.left, "method 'returnMain'");
    leftClickView = view;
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
    PracticeActivity target = this.target;
    // A second unbind throws here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.caseItemsLayout = null;
    target.checkMore = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshWidget = null;
    target.discussLay = null;
    target.commitBtn = null;
    target.uploadBtn = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so views
    // that outlive the binding no longer hold it.
    checkMoreClickView.setOnClickListener(null);
    checkMoreClickView = null;
    commitBtnClickView.setOnClickListener(null);
    commitBtnClickView = null;
    uploadBtnClickView.setOnClickListener(null);
    uploadBtnClickView = null;
    leftClickView.setOnClickListener(null);
    leftClickView = null;
  }
}
