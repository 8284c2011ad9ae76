/*
 * Connects the five view fields of a ThemeCommentListAdapter row holder to views in the comment
 * row layout, and clears them again on unbind.
 */
package com.zl.yx.research.theme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeCommentListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ThemeCommentListAdapter.ItemViewHolder target;

  @UiThread
  public ThemeCommentListAdapter$ItemViewHolder_ViewBinding(ThemeCommentListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: a missing id or a wrong widget type fails at construction with the
    // quoted field name, so the layout and the fields must change together.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.myd = Utils.findRequiredViewAsType(source, R.id.myd, "field 'myd'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeCommentListAdapter.ItemViewHolder target = this.target;
    // Only the first unbind succeeds; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.createTime = null;
    target.myd = null;
    target.content = null;
  }
}
