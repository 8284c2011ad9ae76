/*
 * Connects the seven views of one AddAchieveListAdapter row to AddAchieveViewHolder fields: image,
 * path text, two buttons, progress bar and two progress texts. It releases them again in unbind.
 * It runs from the holder's constructor with the row view as source. After unbind the holder's
 * view fields are null, so no code may use them afterwards.
 */
package com.zl.yx.research.course.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AddAchieveListAdapter$AddAchieveViewHolder_ViewBinding implements Unbinder {
  private AddAchieveListAdapter.AddAchieveViewHolder target;

  @UiThread
  public AddAchieveListAdapter$AddAchieveViewHolder_ViewBinding(
      AddAchieveListAdapter.AddAchieveViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.deleteAchieveBt = Utils.findRequiredViewAsType(source, R.id.delete_achieve_bt, "field 'deleteAchieveBt'", Button.class);
    target.addAchieveBt = Utils.findRequiredViewAsType(source, R.id.add_achieve_bt, "field 'addAchieveBt'", Button.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    // The field progressSpeed is read from the id progress_speed_text, so field name and id differ
    // here.
    target.progressSpeed = Utils.findRequiredViewAsType(source, R.id.progress_speed_text, "field 'progressSpeed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAchieveListAdapter.AddAchieveViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textView = null;
    target.deleteAchieveBt = null;
    target.addAchieveBt = null;
    target.progress = null;
    target.progressText = null;
    target.progressSpeed = null;
  }
}
