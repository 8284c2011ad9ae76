/*
 * ButterKnife binding for the conversation list row holder. The constructor looks up the five row
 * views in the given source view and assigns them to the holder's fields, and unbind clears them
 * again.
 */
package com.zl.yx.openim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ConversationListUICustomSample$ViewHolder_ViewBinding implements Unbinder {
  private ConversationListUICustomSample.ViewHolder target;

  @UiThread
  public ConversationListUICustomSample$ViewHolder_ViewBinding(ConversationListUICustomSample.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // appears in that error.
    target.p2pHead = Utils.findRequiredViewAsType(source, R.id.p2p_head, "field 'p2pHead'", ImageView.class);
    target.p2pUnread = Utils.findRequiredViewAsType(source, R.id.p2p_unread, "field 'p2pUnread'", TextView.class);
    target.p2pName = Utils.findRequiredViewAsType(source, R.id.p2p_name, "field 'p2pName'", TextView.class);
    target.p2pTime = Utils.findRequiredViewAsType(source, R.id.p2p_time, "field 'p2pTime'", TextView.class);
    target.p2pContent = Utils.findRequiredViewAsType(source, R.id.p2p_content, "field 'p2pContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationListUICustomSample.ViewHolder target = this.target;
    // Nulling target first makes a second unbind fail here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.p2pHead = null;
    target.p2pUnread = null;
    target.p2pName = null;
    target.p2pTime = null;
    target.p2pContent = null;
  }
}
