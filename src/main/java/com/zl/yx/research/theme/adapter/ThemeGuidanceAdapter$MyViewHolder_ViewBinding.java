/*
 * Wires the image, name and progress views of a guidance row into
 * ThemeGuidanceAdapter.MyViewHolder and clears them again. The constructor assigns each field from
 * the row view by id. unbind nulls the fields and drops the holder, so a second unbind throws.
 */
package com.zl.yx.research.theme.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeGuidanceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ThemeGuidanceAdapter.MyViewHolder target;

  @UiThread
  public ThemeGuidanceAdapter$MyViewHolder_ViewBinding(ThemeGuidanceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.itemListThemeGuidanceImg = Utils.findRequiredViewAsType(source, R.id.item_list_theme_guidance_img, "field 'itemListThemeGuidanceImg'", ImageView.class);
    target.itemListThemeGuidanceName = Utils.findRequiredViewAsType(source, R.id.item_list_theme_guidance_name, "field 'itemListThemeGuidanceName'", TextView.class);
    // The progress container is looked up as a FrameLayout. The lookup throws
    // IllegalStateException if the id is missing or the view is another type.
    target.itemListThemeGuidanceProgress = Utils.findRequiredViewAsType(source, R.id.item_list_theme_guidance_progress, "field 'itemListThemeGuidanceProgress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeGuidanceAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemListThemeGuidanceImg = null;
    target.itemListThemeGuidanceName = null;
    target.itemListThemeGuidanceProgress = null;
  }
}
