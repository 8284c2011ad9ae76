/*
 * Attaches one NewsAdapter.ItemViewHolder to the views of an inflated news row. The constructor
 * looks up five views by id under source, checks each one's class and stores it in the holder.
 * unbind clears those fields and the held holder, and throws if it is called again.
 */
package com.zl.yx.dynamic.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;
import com.zl.yx.dynamic.view.MagicTextView;
import com.zl.yx.dynamic.view.MultiImageView;

public class NewsAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private NewsAdapter.ItemViewHolder target;

  @UiThread
  public NewsAdapter$ItemViewHolder_ViewBinding(NewsAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
    // These two lookups expect the custom MagicTextView and MultiImageView classes, so the layout
    // must declare those classes or subclasses at these ids.
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", MagicTextView.class);
    target.multiImagView = Utils.findRequiredViewAsType(source, R.id.multiImagView, "field 'multiImagView'", MultiImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdapter.ItemViewHolder target = this.target;
    // Clearing target before the fields makes any repeated call fail here rather than reach a null
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headIv = null;
    target.nameTv = null;
    target.createTime = null;
    target.contentTv = null;
    target.multiImagView = null;
  }
}
