/*
 * Connects UploadActivity's view fields and click handlers to the views in its layout, and later
 * clears them. The constructor looks up each required view by id, casting it to the field's type.
 * It wraps the commit and back buttons in debouncing listeners that call upload and returnMain.
 * unbind empties the fields and removes those listeners, and can succeed only once: a second call
 * throws IllegalStateException because target is already null.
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

public class UploadActivity_ViewBinding implements Unbinder {
  private UploadActivity target;

  private View commitBtnView;
  private View leftView;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    // Uses the window's decor view as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.practice_itmes, "field 'mRecyclerView'", RecyclerView.class);
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
    target.practiceLabel = Utils.findRequiredViewAsType(source, R.id.practice_label, "field 'practiceLabel'", TextView.class);
    // commit_btn is both a field and a click target, so it is found untyped, cast separately, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'upload'");
    target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", Button.class);
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    target.mSwipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.practice_swipe_refresh_widget, "field 'mSwipeRefreshWidget'", SwipeRefreshLayout.class);
    target.practiceSpeak = Utils.findRequiredViewAsType(source, R.id.practice_speak, "field 'practiceSpeak'", LinearLayout.class);
    // left has only a click handler and no field, so just the view is kept.
    view = Utils.findRequiredView(source, R.id.left, "method 'returnMain'");
    leftView = view;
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
    UploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.mRecyclerView = null;
    target.requestNoDataLayout = null;
    target.practiceLabel = null;
    target.commitBtn = null;
    target.mSwipeRefreshWidget = null;
    target.practiceSpeak = null;

    // Removing the listeners stops the views from holding a path back to the activity after
    // unbind.
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
