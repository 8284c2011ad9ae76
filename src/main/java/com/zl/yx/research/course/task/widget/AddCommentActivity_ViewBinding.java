/*
 * Connects AddCommentActivity's annotated fields to the views of its layout and sends clicks on
 * left and commit_btn to the activity methods of the same names. The constructor looks up each id
 * under a source view, casts it to the field's type and stores it on the target. The two clickable
 * views are also kept here so that unbind can detach their listeners. unbind clears every field it
 * set and can succeed only once per instance.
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

public class AddCommentActivity_ViewBinding implements Unbinder {
  private AddCommentActivity target;

  private View leftClickView;
  private View commitClickView;

  @UiThread
  public AddCommentActivity_ViewBinding(AddCommentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommentActivity_ViewBinding(final AddCommentActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, an exception is thrown whose message
    // names the field given here.
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // The same view is used both for the left field and for the click listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    leftClickView = view;
    // The debouncing listener ignores a click that follows another in quick succession, which
    // limits double submits alongside the activity disabling commit_btn.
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
    target.level_group = Utils.findRequiredViewAsType(source, R.id.level_group, "field 'level_group'", RadioGroup.class);
    target.desc_tv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'desc_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommentActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.content_et = null;
    target.level_group = null;
    target.desc_tv = null;

    // Removing the listeners drops the anonymous classes' references to the old activity.
    leftClickView.setOnClickListener(null);
    leftClickView = null;
    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
