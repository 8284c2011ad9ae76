/*
 * Connects FriendApplyFragment's list, no-data layout and refresh widget to views in an inflated
 * layout, and clears them again. The constructor finds each id in source and fails when a view is
 * missing or has another type. unbind drops the fragment reference and nulls its fields, and may
 * run only once.
 */
package com.zl.yx.dynamic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class FriendApplyFragment_ViewBinding implements Unbinder {
  private FriendApplyFragment target;

  @UiThread
  public FriendApplyFragment_ViewBinding(FriendApplyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.friend_apply_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
    target.mSwipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendApplyFragment target = this.target;
    // Calling unbind twice reaches this with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.requestNoDataLayout = null;
    target.mSwipeRefreshWidget = null;
  }
}
