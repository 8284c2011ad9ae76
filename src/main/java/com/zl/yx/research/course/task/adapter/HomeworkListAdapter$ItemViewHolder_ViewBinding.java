/*
 * Connects a HomeworkListAdapter row holder to its title, requirement and time views, and clears
 * them on unbind. The field names differ from the IDs: title and demand take homework_title and
 * homework_demand.
 */
package com.zl.yx.research.course.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class HomeworkListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private HomeworkListAdapter.ItemViewHolder target;

  @UiThread
  public HomeworkListAdapter$ItemViewHolder_ViewBinding(HomeworkListAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if homework_title is missing from the row or is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.homework_title, "field 'title'", TextView.class);
    target.demand = Utils.findRequiredViewAsType(source, R.id.homework_demand, "field 'demand'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkListAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.demand = null;
    target.createTime = null;
  }
}
