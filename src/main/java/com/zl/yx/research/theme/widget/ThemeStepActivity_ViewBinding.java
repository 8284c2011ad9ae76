/*
 * Connects ThemeStepActivity to its layout. The constructor looks up four views into the
 * activity's fields and attaches click listeners that call the activity's four click methods,
 * keeping each clicked view in a field. unbind reverses both steps, nulling the activity's view
 * fields and removing each listener, and may run only once.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeStepActivity_ViewBinding implements Unbinder {
  private ThemeStepActivity target;

  private View view2131231376;

  private View view2131231919;

  private View view2131231927;

  private View view2131231934;

  @UiThread
  public ThemeStepActivity_ViewBinding(ThemeStepActivity target) {
    // The window's decor view is used as the search root, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeStepActivity_ViewBinding(final ThemeStepActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view in turn. Each view is also saved in its own
    // field so unbind can reach it later.
    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.themePlanContent = Utils.findRequiredViewAsType(source, R.id.theme_plan_content, "field 'themePlanContent'", TextView.class);
    target.themeStepLvYtsj = Utils.findRequiredViewAsType(source, R.id.theme_step_lv_ytsj, "field 'themeStepLvYtsj'", ListView.class);
    target.themeStepLvZjyl = Utils.findRequiredViewAsType(source, R.id.theme_step_lv_zjyl, "field 'themeStepLvZjyl'", ListView.class);
    // findRequiredView throws when the id is absent, so a layout lacking any of these views fails
    // while binding, not on the first click.
    view = Utils.findRequiredView(source, R.id.left, "method 'returnMain'");
    view2131231376 = view;
    // A DebouncingOnClickListener ignores clicks that follow an accepted one before the main
    // thread re-enables clicks. A quick double tap therefore opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnMain();
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_plan_detail, "method 'toThemeDtail'");
    view2131231919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toThemeDtail();
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_step_cgsc, "method 'toCGSC'");
    view2131231927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCGSC();
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_step_pjzj, "method 'toPLZJ'");
    view2131231934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPLZJ();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeStepActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.themePlanContent = null;
    target.themeStepLvYtsj = null;
    target.themeStepLvZjyl = null;

    // Each listener captures target. Removing it stops the views from holding the activity after
    // unbinding.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231919.setOnClickListener(null);
    view2131231919 = null;
    view2131231927.setOnClickListener(null);
    view2131231927 = null;
    view2131231934.setOnClickListener(null);
    view2131231934 = null;
  }
}
