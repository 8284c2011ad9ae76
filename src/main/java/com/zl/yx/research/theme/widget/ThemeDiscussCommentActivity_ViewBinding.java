package com.zl.yx.research.theme.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ThemeDiscussCommentActivity_ViewBinding implements Unbinder {
  private ThemeDiscussCommentActivity target;

  private View view2131231376;

  private View view2131231002;

  @UiThread
  public ThemeDiscussCommentActivity_ViewBinding(ThemeDiscussCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThemeDiscussCommentActivity_ViewBinding(final ThemeDiscussCommentActivity target, View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.content_et = Utils.findRequiredViewAsType(source, R.id.content_reply_et, "field 'content_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit_reply_btn, "method 'commit_btn'");
    view2131231002 = view;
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
    ThemeDiscussCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.content_et = null;

    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
