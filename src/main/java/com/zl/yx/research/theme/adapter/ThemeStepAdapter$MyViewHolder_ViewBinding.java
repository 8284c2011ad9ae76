/*
 * Wires the icon, title and content views of a theme step row into ThemeStepAdapter.MyViewHolder
 * and clears them on unbind. Each field is looked up by id in the row view. unbind nulls all three
 * fields and forgets the holder, so calling it twice throws.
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

public class ThemeStepAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ThemeStepAdapter.MyViewHolder target;

  @UiThread
  public ThemeStepAdapter$MyViewHolder_ViewBinding(ThemeStepAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type makes the lookup throw IllegalStateException naming
    // the quoted field.
    target.itemListThemeStepImg = Utils.findRequiredViewAsType(source, R.id.item_list_theme_step_img, "field 'itemListThemeStepImg'", ImageView.class);
    target.itemListThemeStepTitle = Utils.findRequiredViewAsType(source, R.id.item_list_theme_step_title, "field 'itemListThemeStepTitle'", TextView.class);
    target.itemListThemeStepContent = Utils.findRequiredViewAsType(source, R.id.item_list_theme_step_content, "field 'itemListThemeStepContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeStepAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemListThemeStepImg = null;
    target.itemListThemeStepTitle = null;
    target.itemListThemeStepContent = null;
  }
}
