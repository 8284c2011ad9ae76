/*
 * Binds the four views of a MainMessageAdapter row holder by id from the row view and clears them
 * again on unbind. Binding fails at construction if any id is missing or the view has a different
 * type. target is set to null first, so a second unbind call throws IllegalStateException instead
 * of clearing the fields twice.
 */
package com.zl.yx.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class MainMessageAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MainMessageAdapter.ItemViewHolder target;

  @UiThread
  public MainMessageAdapter$ItemViewHolder_ViewBinding(MainMessageAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each field name string appears only in the error message when the view is absent or has the
    // wrong type.
    target.messageIconIv = Utils.findRequiredViewAsType(source, R.id.message_icon_iv, "field 'messageIconIv'", ImageView.class);
    target.messageNameTv = Utils.findRequiredViewAsType(source, R.id.message_name_tv, "field 'messageNameTv'", TextView.class);
    target.messageContentTv = Utils.findRequiredViewAsType(source, R.id.message_content_tv, "field 'messageContentTv'", TextView.class);
    target.messageDateTv = Utils.findRequiredViewAsType(source, R.id.message_date_tv, "field 'messageDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMessageAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageIconIv = null;
    target.messageNameTv = null;
    target.messageContentTv = null;
    target.messageDateTv = null;
  }
}
