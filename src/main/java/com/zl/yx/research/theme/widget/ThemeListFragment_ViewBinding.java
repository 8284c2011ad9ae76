/*
 * Connects ThemeListFragment's annotated fields to views inside the fragment's inflated root view,
 * and clears them again in unbind. Each lookup is by id, must succeed, and is cast to the field's
 * declared type; no click handlers are bound here.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeListFragment_ViewBinding implements Unbinder {
  private ThemeListFragment target;

  @UiThread
  public ThemeListFragment_ViewBinding(ThemeListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.theme_research_list_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshWidget = Utils.findRequiredViewAsType(source, R.id.theme_list_swipe_refresh_widget, "field 'mSwipeRefreshWidget'", SwipeRefreshLayout.class);
    target.requestNoDataLayout = Utils.findRequiredViewAsType(source, R.id.request_no_data_layout, "field 'requestNoDataLayout'", LinearLayout.class);
    target.constructionIv = Utils.findRequiredViewAsType(source, R.id.construction_iv, "field 'constructionIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeListFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshWidget = null;
    target.requestNoDataLayout = null;
    target.constructionIv = null;
  }
}
