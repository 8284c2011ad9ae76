/*
 * Binds the ten view fields of MyAndHeFragment to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class MyAndHeFragment_ViewBinding implements Unbinder {
  private MyAndHeFragment target;

  @UiThread
  public MyAndHeFragment_ViewBinding(MyAndHeFragment target, View source) {
    this.target = target;

    target.heImage = Utils.findRequiredViewAsType(source, R.id.he_img, "field 'heImage'", ImageView.class);
    target.heArea = Utils.findRequiredViewAsType(source, R.id.he_area, "field 'heArea'", TextView.class);
    target.heSchool = Utils.findRequiredViewAsType(source, R.id.he_school, "field 'heSchool'", TextView.class);
    target.heSction = Utils.findRequiredViewAsType(source, R.id.he_section, "field 'heSction'", TextView.class);
    target.hePoint = Utils.findRequiredViewAsType(source, R.id.he_point, "field 'hePoint'", TextView.class);
    target.heDegress = Utils.findRequiredViewAsType(source, R.id.he_degress, "field 'heDegress'", LinearLayout.class);
    target.heRank = Utils.findRequiredViewAsType(source, R.id.he_rank, "field 'heRank'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.activity_he_list, "field 'listView'", ListView.class);
    target.he_sex_img = Utils.findRequiredViewAsType(source, R.id.he_sex_img, "field 'he_sex_img'", ImageView.class);
    target.align_my = Utils.findRequiredViewAsType(source, R.id.align_my, "field 'align_my'", TextView.class);
  }

  /**
   * Clearing target first makes a second call throw; afterwards the fragment's view fields are
   * null, so code that still uses them fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyAndHeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heImage = null;
    target.heArea = null;
    target.heSchool = null;
    target.heSction = null;
    target.hePoint = null;
    target.heDegress = null;
    target.heRank = null;
    target.listView = null;
    target.he_sex_img = null;
    target.align_my = null;
  }
}
