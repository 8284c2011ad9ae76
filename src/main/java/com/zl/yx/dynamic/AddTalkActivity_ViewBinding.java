/*
 * Binds AddTalkActivity to its layout: the constructor looks up each required view by id, stores
 * the editor, image row, title, emoji checkbox and emoji panel in the activity's fields, and
 * attaches listeners that forward touches and clicks to the activity's handler methods. Every view
 * that gets a listener is also kept in a field here, so unbind can detach the listener, null the
 * activity's fields and drop its own references; a second unbind throws.
 */
package com.zl.yx.dynamic;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AddTalkActivity_ViewBinding implements Unbinder {
  private AddTalkActivity target;

  private View addTalkETTouchView;

  private View chooseButtonView;

  private View leftView;

  private View actAddTalkLyView;

  private View commitBtnView;

  @UiThread
  public AddTalkActivity_ViewBinding(AddTalkActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AddTalkActivity_ViewBinding(final AddTalkActivity target, View source) {
    this.target = target;

    View view;
    // The editor is looked up once and used both as the field value and as the touch source, so
    // the cast and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.addTalkET, "field 'addTalkET' and method 'addTalkETTouch'");
    target.addTalkET = Utils.castView(view, R.id.addTalkET, "field 'addTalkET'", EditText.class);
    addTalkETTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The handler's return value is passed through; a false result lets the editor still
        // handle the touch itself.
        return target.addTalkETTouch(p0);
      }
    });
    target.chooseImagesLy = Utils.findRequiredViewAsType(source, R.id.chooseImagesLy, "field 'chooseImagesLy'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'title'", TextView.class);
    target.emoji_title_menu = Utils.findRequiredViewAsType(source, R.id.emoji_title_menu, "field 'emoji_title_menu'", CheckBox.class);
    target.emoji_layout = Utils.findRequiredViewAsType(source, R.id.emoji_layout, "field 'emoji_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.chooseButton, "method 'chooseImage'");
    chooseButtonView = view;
    // The binding library's debouncing listener ignores clicks in quick succession and forwards
    // the rest to chooseImage with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'finishSelf'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSelf(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_add_talk_ly, "method 'addTalkLy'");
    actAddTalkLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addTalkLy(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "method 'submit'");
    commitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTalkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.addTalkET = null;
    target.chooseImagesLy = null;
    target.title = null;
    target.emoji_title_menu = null;
    target.emoji_layout = null;

    // Removing each listener drops that listener's captured reference to the activity.
    addTalkETTouchView.setOnTouchListener(null);
    addTalkETTouchView = null;
    chooseButtonView.setOnClickListener(null);
    chooseButtonView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    actAddTalkLyView.setOnClickListener(null);
    actAddTalkLyView = null;
    commitBtnView.setOnClickListener(null);
    commitBtnView = null;
  }
}
