package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeDetailPlanActivity_ViewBinding implements Unbinder {
  private ThemeDetailPlanActivity target;

  private View view2131231376;

  @UiThread
  public ThemeDetailPlanActivity_ViewBinding(ThemeDetailPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeDetailPlanActivity_ViewBinding(final ThemeDetailPlanActivity target, View source) {
    this.target = target;

    View view;
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.planContent = Utils.findRequiredViewAsType(source, R.id.theme_detail_plan_content, "field 'planContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'returnMain'");
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returnMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeDetailPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.planContent = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
