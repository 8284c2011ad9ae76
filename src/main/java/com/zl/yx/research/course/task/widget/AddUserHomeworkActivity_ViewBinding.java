/*
 * Connects AddUserHomeworkActivity's annotated fields and click handlers to views under a root
 * view. The constructor finds each view by id and casts it to the field's type. For clickable
 * views it installs a debouncing listener that drops rapid repeat taps and calls the matching
 * activity method, and it keeps those views so unbind can detach them. unbind clears the activity
 * fields and the listeners, and a second call throws.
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

public class AddUserHomeworkActivity_ViewBinding implements Unbinder {
  private AddUserHomeworkActivity target;

  private View view2131232029;

  private View view2131231376;

  private View view2131231000;

  @UiThread
  public AddUserHomeworkActivity_ViewBinding(AddUserHomeworkActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddUserHomeworkActivity_ViewBinding(final AddUserHomeworkActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // Looked up untyped first, because the same view both fills the left field and receives the
    // click listener.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    view2131231376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit_btn'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'content_et'", EditText.class);
    target.user_homework_count = Utils.findRequiredViewAsType(source, R.id.user_homework_count, "field 'user_homework_count'", TextView.class);
    target.title_et = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'title_et'", EditText.class);
    // The photo chooser has a click handler but no field, so it is kept only for unbinding.
    view = Utils.findRequiredView(source, R.id.user_homework_choose_photo, "method 'choosePhote'");
    view2131232029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhote();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddUserHomeworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.content_et = null;
    target.user_homework_count = null;
    target.title_et = null;

    // Detaching the listeners drops the references they hold back to the activity.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
    view2131232029.setOnClickListener(null);
    view2131232029 = null;
  }
}
