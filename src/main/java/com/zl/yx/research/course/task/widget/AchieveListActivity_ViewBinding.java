/*
 * Connects AchieveListActivity's head_title field and its two click handlers to views in the given
 * root, and undoes that in unbind. Views are looked up with Utils.findRequiredView, which throws
 * if an id is absent from the layout. Clicks go through DebouncingOnClickListener, so rapid
 * repeated taps fire the handler once.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AchieveListActivity_ViewBinding implements Unbinder {
  private AchieveListActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131231376;

  private View view2131230743;

  @UiThread
  public AchieveListActivity_ViewBinding(AchieveListActivity target) {
    // The one-argument form binds against the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AchieveListActivity_ViewBinding(final AchieveListActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "method 'left'");
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.achieve_list_commit_btn, "method 'commit_btn'");
    view2131230743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AchieveListActivity target = this.target;
    // A second unbind throws; after the first, target is null and every view reference is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;

    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131230743.setOnClickListener(null);
    view2131230743 = null;
  }
}
