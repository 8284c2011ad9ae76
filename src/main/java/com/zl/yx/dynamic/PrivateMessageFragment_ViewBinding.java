/*
 * ButterKnife view binding for PrivateMessageFragment. The constructor resolves the recycler view,
 * the swipe layout and the no-data layout by id inside the fragment's root view and stores them in
 * its fields. unbind clears the three fields and the target reference, so calling it twice throws
 * IllegalStateException. The fragment creates this binding once, when it first builds its cached
 * root view.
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

public class PrivateMessageFragment_ViewBinding implements Unbinder {
  private PrivateMessageFragment target;

  @UiThread
  public PrivateMessageFragment_ViewBinding(PrivateMessageFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view is of another class, and the message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.private_message_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_widget, "field 'mSwipeRefreshWidget'", SwipeRefreshLayout.class);
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateMessageFragment target = this.target;
    // A null target means the bindings were already released, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshWidget = null;
    target.requestNoDataLayout = null;
  }
}
