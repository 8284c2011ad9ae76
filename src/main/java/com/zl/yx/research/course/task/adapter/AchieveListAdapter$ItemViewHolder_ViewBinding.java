/*
 * Looks up the six row views of AchieveListAdapter.ItemViewHolder by resource id and stores them
 * in the holder's fields, then nulls them again in unbind. The constructor needs the inflated row
 * as source. unbind may run only once, because it clears target before touching the fields.
 */
package com.zl.yx.research.course.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AchieveListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AchieveListAdapter.ItemViewHolder target;

  @UiThread
  public AchieveListAdapter$ItemViewHolder_ViewBinding(AchieveListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout without one of these ids fails here with an exception
    // naming the field, instead of leaving a null field.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.fileTitle = Utils.findRequiredViewAsType(source, R.id.file_title, "field 'fileTitle'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.ifDownload = Utils.findRequiredViewAsType(source, R.id.if_download, "field 'ifDownload'", TextView.class);
    target.ifGood = Utils.findRequiredViewAsType(source, R.id.if_good, "field 'ifGood'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AchieveListAdapter.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.fileTitle = null;
    target.userName = null;
    target.createTime = null;
    target.ifDownload = null;
    target.ifGood = null;
  }
}
