/*
 * Connects a QuestionListAdapter row holder to its avatar, name, time, content and answer count
 * views, and disconnects them on unbind. Each view is found by ID in the row and cast to the
 * field's class. A second unbind throws.
 */
package com.zl.yx.research.course.task.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class QuestionListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.ItemViewHolder target;

  @UiThread
  public QuestionListAdapter$ItemViewHolder_ViewBinding(QuestionListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Any ID missing from question_list_item or bound to another view type makes this constructor
    // throw, naming the field.
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.create_time, "field 'createTime'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.answerCount = Utils.findRequiredViewAsType(source, R.id.answer_count, "field 'answerCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListAdapter.ItemViewHolder target = this.target;
    // Nulling target here is what lets the check above reject a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImg = null;
    target.userName = null;
    target.createTime = null;
    target.content = null;
    target.answerCount = null;
  }
}
