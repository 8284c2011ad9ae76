/*
 * Connects AddDiscussActivity's annotated fields to the views of its layout and sends clicks on
 * left and commit_btn to the activity methods of the same names. Each id is looked up under a
 * source view, cast to the field's type and stored on the target. The two clickable views are also
 * kept here so their listeners can be detached later. unbind clears every field it set and can
 * succeed only once.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AddDiscussActivity_ViewBinding implements Unbinder {
  private AddDiscussActivity target;

  private View leftClickView;
  private View commitClickView;

  @UiThread
  public AddDiscussActivity_ViewBinding(AddDiscussActivity target) {
    // Searches from the window's decor view, so setContentView has to run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiscussActivity_ViewBinding(final AddDiscussActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type throws an exception whose message names the field
    // given here.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    leftClickView = view;
    // Ignores a click that follows another in quick succession, which adds to the disabled button
    // as a guard against double posting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit_btn'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    commitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDiscussActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.content_et = null;

    // Clearing the listeners releases the anonymous classes' hold on the old activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
