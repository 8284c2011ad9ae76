/*
 * Binds the four widgets of UploadAdapter.MyViewHolder to its item view: the constructor looks
 * each field up by id, and unbind clears the target and its fields so the holder stops holding the
 * views.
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

public class UploadAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UploadAdapter.MyViewHolder target;

  @UiThread
  public UploadAdapter$MyViewHolder_ViewBinding(UploadAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.parcticeImg = Utils.findRequiredViewAsType(source, R.id.parctice_img, "field 'parcticeImg'", ImageView.class);
    target.practiceTitle = Utils.findRequiredViewAsType(source, R.id.practice_title, "field 'practiceTitle'", TextView.class);
    target.practiceContentName = Utils.findRequiredViewAsType(source, R.id.practice_content_name, "field 'practiceContentName'", TextView.class);
    target.practiceContentDate = Utils.findRequiredViewAsType(source, R.id.practice_content_date, "field 'practiceContentDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parcticeImg = null;
    target.practiceTitle = null;
    target.practiceContentName = null;
    target.practiceContentDate = null;
  }
}
