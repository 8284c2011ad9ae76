/*
 * Connects MySettingAct's views to its fields and click handlers, and undoes that in unbind. The
 * constructor looks up every view by id under one root view and casts it to the field's type. The
 * description strings name the field or method that needs each id. They go into the error raised
 * when an id is absent or has the wrong type. Each clickable view is kept in a private field so
 * that unbind can remove its listener. Build one binding per activity and call unbind at most
 * once.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class MySettingAct_ViewBinding implements Unbinder {
  private MySettingAct target;

  /**
   * These fields exist only so unbind can detach listeners. headImageClickView is the same object
   * stored in target.headImageView.
   */
  private View headImageClickView;
  private View sexLayoutView;
  private View imgLayoutView;
  private View schoolLayoutView;
  private View classLayoutView;
  private View passLayoutView;
  private View exitButtonView;
  private View leftView;

  @UiThread
  public MySettingAct_ViewBinding(MySettingAct target) {
    // The default root is the window's decor view, so every lookup searches the whole activity
    // content. setContentView must already have run, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingAct_ViewBinding(final MySettingAct target, View source) {
    this.target = target;

    View view;
    // The head image is both a bound field and a click target, so it is found once and the same
    // view is cast and given a listener.
    view = Utils.findRequiredView(source, R.id.headImageView, "field 'headImageView' and method 'changeImg'");
    target.headImageView = Utils.castView(view, R.id.headImageView, "field 'headImageView'", ImageView.class);
    headImageClickView = view;
    // The debouncing listener drops a second click that comes before the main thread re-enables
    // clicks, so a double tap calls changeImg once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImg();
      }
    });
    target.tvMyname = Utils.findRequiredViewAsType(source, R.id.tv_myname, "field 'tvMyname'", TextView.class);
    target.tvMysex = Utils.findRequiredViewAsType(source, R.id.tv_mysex, "field 'tvMysex'", TextView.class);
    target.tvMyid = Utils.findRequiredViewAsType(source, R.id.tv_myid, "field 'tvMyid'", TextView.class);
    target.tvMyphone = Utils.findRequiredViewAsType(source, R.id.tv_myphone, "field 'tvMyphone'", TextView.class);
    target.tvMyemail = Utils.findRequiredViewAsType(source, R.id.tv_myemail, "field 'tvMyemail'", TextView.class);
    target.tvMyschool = Utils.findRequiredViewAsType(source, R.id.tv_myschool, "field 'tvMyschool'", TextView.class);
    target.tvMyclass = Utils.findRequiredViewAsType(source, R.id.tv_myclass, "field 'tvMyclass'", TextView.class);
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    target.class_img_ly = Utils.findRequiredViewAsType(source, R.id.class_img_ly, "field 'class_img_ly'", LinearLayout.class);
    target.myScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScore'", TextView.class);
    // The sex row gets no field on the target, only a listener, so its description string names
    // just the method.
    view = Utils.findRequiredView(source, R.id.my_sex_ly, "method 'changeSex'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSex();
      }
    });
    // Both headImageView and my_img_ly call changeImg, so tapping either one starts the same image
    // change.
    view = Utils.findRequiredView(source, R.id.my_img_ly, "method 'changeImg'");
    imgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_school_ly, "method 'changeSchool'");
    schoolLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_class_ly, "method 'changeClass'");
    classLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClass();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pass_ly, "method 'changePass'");
    passLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_exit_bt, "method 'exitLogin'");
    exitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin();
      }
    });
    // The clicked view is passed on, so this calls the target's finish(View) method rather than
    // the no-argument finish().
    view = Utils.findRequiredView(source, R.id.left, "method 'finish'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySettingAct target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of touching
    // views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the target's fields to null drops its references to the view tree once the binding
    // is gone.
    target.headImageView = null;
    target.tvMyname = null;
    target.tvMysex = null;
    target.tvMyid = null;
    target.tvMyphone = null;
    target.tvMyemail = null;
    target.tvMyschool = null;
    target.tvMyclass = null;
    target.head_title = null;
    target.class_img_ly = null;
    target.myScore = null;

    // Each listener is removed before its reference is cleared, because the listener closures hold
    // the target and would keep it reachable from the views.
    headImageClickView.setOnClickListener(null);
    headImageClickView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    imgLayoutView.setOnClickListener(null);
    imgLayoutView = null;
    schoolLayoutView.setOnClickListener(null);
    schoolLayoutView = null;
    classLayoutView.setOnClickListener(null);
    classLayoutView = null;
    passLayoutView.setOnClickListener(null);
    passLayoutView = null;
    exitButtonView.setOnClickListener(null);
    exitButtonView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
