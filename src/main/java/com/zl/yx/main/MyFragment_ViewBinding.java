/*
 * Connects MyFragment's layout to its fields and click handlers. The constructor looks up each
 * required view, casts it into the matching fragment field and wraps clickable views in
 * DebouncingOnClickListener calls to the fragment's methods. Each clickable view is also kept in a
 * field so unbind can later remove its listener. unbind may run once, after which the fragment's
 * view fields are null, and headImageView and my_img_ly both lead to changeImg.
 */
package com.zl.yx.main;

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

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private MyFragment target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners; each is assigned
   * right after its findRequiredView call.
   */
  private View view2131231276;

  private View view2131231510;

  private View view2131231503;

  private View view2131231506;

  private View view2131231487;

  private View view2131231505;

  private View view2131231498;

  private View view2131232041;

  private View view2131231488;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.myScore = Utils.findRequiredViewAsType(source, R.id.my_score, "field 'myScore'", TextView.class);
    // Found once and used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.headImageView, "field 'headImageView' and method 'changeImg'");
    target.headImageView = Utils.castView(view, R.id.headImageView, "field 'headImageView'", ImageView.class);
    view2131231276 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls changeImg only once.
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
    target.tvMypass = Utils.findRequiredViewAsType(source, R.id.tv_mypass, "field 'tvMypass'", TextView.class);
    target.class_img_ly = Utils.findRequiredViewAsType(source, R.id.class_img_ly, "field 'class_img_ly'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Views bound only for clicks get no field in MyFragment; the local view variable is reused
    // for each of them.
    view = Utils.findRequiredView(source, R.id.my_sex_ly, "method 'changeSex'");
    view2131231510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_img_ly, "method 'changeImg'");
    view2131231503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_school_ly, "method 'changeSchool'");
    view2131231506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeSchool();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_class_ly, "method 'changeClass'");
    view2131231487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeClass();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pass_ly, "method 'changePass'");
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_exit_bt, "method 'exitLogin'");
    view2131231498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.version_update, "method 'checkVersion'");
    view2131232041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_contacts, "method 'getContacts'");
    view2131231488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getContacts();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the following lines can still reach the
    // fragment.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, MyFragment's callbacks see null views, which is why they check headImageView and
    // myScore before using them.
    target.myScore = null;
    target.headImageView = null;
    target.tvMyname = null;
    target.tvMysex = null;
    target.tvMyid = null;
    target.tvMyphone = null;
    target.tvMyemail = null;
    target.tvMyschool = null;
    target.tvMyclass = null;
    target.tvMypass = null;
    target.class_img_ly = null;
    target.tvVersion = null;

    // Listeners are removed so the views no longer hold the fragment through their click handlers.
    view2131231276.setOnClickListener(null);
    view2131231276 = null;
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231503.setOnClickListener(null);
    view2131231503 = null;
    view2131231506.setOnClickListener(null);
    view2131231506 = null;
    view2131231487.setOnClickListener(null);
    view2131231487 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131232041.setOnClickListener(null);
    view2131232041 = null;
    view2131231488.setOnClickListener(null);
    view2131231488 = null;
  }
}
