/*
 * Connects AddHomeworkCommentActivity's annotated fields, including the rating group, to the views
 * of its layout. Clicks on left and commit_btn go to the activity methods of the same names. The
 * constructor looks up each id under a source view, casts it to the field's type and stores it on
 * the target. The clickable views are also kept so unbind can remove their listeners. unbind
 * clears every field it set and can succeed only once.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AddHomeworkCommentActivity_ViewBinding implements Unbinder {
  private AddHomeworkCommentActivity target;

  private View leftClickView;
  private View commitClickView;

  @UiThread
  public AddHomeworkCommentActivity_ViewBinding(AddHomeworkCommentActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHomeworkCommentActivity_ViewBinding(final AddHomeworkCommentActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong class, an exception is thrown that names the
    // field given here.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    leftClickView = view;
    // The debouncing listener drops a click that closely follows another, alongside the activity
    // disabling commit_btn while a post is pending.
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
    // The rating group is bound here, and the activity attaches its change listener to it in init
    // after binding.
    target.level_group = Utils.findRequiredViewAsType(source, R.id.level_group, "field 'level_group'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddHomeworkCommentActivity target = this.target;
    // A repeated unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.content_et = null;
    target.level_group = null;

    // Removing the listeners drops the anonymous classes' references to the old activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
