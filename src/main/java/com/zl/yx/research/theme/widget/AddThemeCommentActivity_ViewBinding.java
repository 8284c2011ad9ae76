/*
 * Wires AddThemeCommentActivity to its layout through ButterKnife. It copies four views into the
 * activity's fields and routes clicks on the submit and back views to commit_btn() and left().
 * unbind() reverses each step and may run only once per binding.
 */
package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AddThemeCommentActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which is how a second unbind() call is detected.
   */
  private AddThemeCommentActivity target;

  /**
   * The submit view is kept only so unbind() can remove its click listener later.
   */
  private View view2131231000;

  /**
   * Holds the back view for the same reason, so its listener can be detached in unbind().
   */
  private View view2131231376;

  @UiThread
  public AddThemeCommentActivity_ViewBinding(AddThemeCommentActivity target) {
    // Binds against the window's decor view, so every id must be found somewhere in the layout set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddThemeCommentActivity_ViewBinding(final AddThemeCommentActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.levelGroup = Utils.findRequiredViewAsType(source, R.id.level_group, "field 'levelGroup'", RadioGroup.class);
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'commit_btn'");
    view2131231000 = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, which limits double submits from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'left'");
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddThemeCommentActivity target = this.target;
    // A second unbind() fails loudly here instead of clearing fields on an activity that is
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headTitle = null;
    target.descTv = null;
    target.levelGroup = null;
    target.contentEt = null;

    // Detaching the listeners stops the stored views from calling back into the released activity.
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
