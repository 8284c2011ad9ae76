/*
 * Connects a FoucusFragment to its layout: the constructor finds the list view and progress bar in
 * the given source view and stores them in the fragment's fields, and unbind sets those fields
 * back to null.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class FoucusFragment_ViewBinding implements Unbinder {
  private FoucusFragment target;

  @UiThread
  public FoucusFragment_ViewBinding(FoucusFragment target, View source) {
    this.target = target;

    target.myFoucusLv = Utils.findRequiredViewAsType(source, R.id.my_foucus_lv, "field 'myFoucusLv'", ListView.class);
    target.messageLoadPb = Utils.findRequiredViewAsType(source, R.id.message_load_pb, "field 'messageLoadPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoucusFragment target = this.target;
    // A second unbind throws, because the first call already cleared target; the fragment must not
    // use the two fields after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myFoucusLv = null;
    target.messageLoadPb = null;
  }
}
