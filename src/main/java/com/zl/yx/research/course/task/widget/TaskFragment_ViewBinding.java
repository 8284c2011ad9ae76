/*
 * Wires a TaskFragment to its view tree: the constructor looks up twenty TextViews into the
 * fragment's fields and attaches click listeners to five row views, each calling the fragment's
 * matching handler, and unbind reverses all of it. The five rows cover discuss, answer, homework,
 * result upload and comment, each with content, done-to, done-from and status labels. The
 * constructor runs once per view tree on the UI thread, and unbind is meant to be called once
 * afterwards; a second unbind throws.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private TaskFragment target;

  /**
   * Each view field keeps one clicked row so unbind can remove its listener: view2131231879 holds
   * task_discuss_ly, view2131231863 task_answer_ly, view2131231887 task_homework_ly,
   * view2131231895 task_result_upload_ly and view2131231871 task_comment_ly.
   */
  private View view2131231879;

  private View view2131231863;

  private View view2131231887;

  private View view2131231895;

  private View view2131231871;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if source has no view with the id or that view is not a
    // TextView; the quoted text names the field in that error message.
    target.taskDiscussContent = Utils.findRequiredViewAsType(source, R.id.task_discuss_content, "field 'taskDiscussContent'", TextView.class);
    target.taskDiscussDoneTo = Utils.findRequiredViewAsType(source, R.id.task_discuss_done_to, "field 'taskDiscussDoneTo'", TextView.class);
    target.taskDiscussDoneFrom = Utils.findRequiredViewAsType(source, R.id.task_discuss_done_from, "field 'taskDiscussDoneFrom'", TextView.class);
    target.taskDiscussStatus = Utils.findRequiredViewAsType(source, R.id.task_discuss_status, "field 'taskDiscussStatus'", TextView.class);
    target.taskAnswerContent = Utils.findRequiredViewAsType(source, R.id.task_answer_content, "field 'taskAnswerContent'", TextView.class);
    target.taskAnswerDoneTo = Utils.findRequiredViewAsType(source, R.id.task_answer_done_to, "field 'taskAnswerDoneTo'", TextView.class);
    target.taskAnswerDoneFrom = Utils.findRequiredViewAsType(source, R.id.task_answer_done_from, "field 'taskAnswerDoneFrom'", TextView.class);
    target.taskAnswerStatus = Utils.findRequiredViewAsType(source, R.id.task_answer_status, "field 'taskAnswerStatus'", TextView.class);
    target.taskHomeworkContent = Utils.findRequiredViewAsType(source, R.id.task_homework_content, "field 'taskHomeworkContent'", TextView.class);
    target.taskHomeworkDoneTo = Utils.findRequiredViewAsType(source, R.id.task_homework_done_to, "field 'taskHomeworkDoneTo'", TextView.class);
    target.taskHomeworkDoneFrom = Utils.findRequiredViewAsType(source, R.id.task_homework_done_from, "field 'taskHomeworkDoneFrom'", TextView.class);
    target.taskHomeworkStatus = Utils.findRequiredViewAsType(source, R.id.task_homework_status, "field 'taskHomeworkStatus'", TextView.class);
    target.taskResultUploadContent = Utils.findRequiredViewAsType(source, R.id.task_result_upload_content, "field 'taskResultUploadContent'", TextView.class);
    target.taskResultUploadDoneTo = Utils.findRequiredViewAsType(source, R.id.task_result_upload_done_to, "field 'taskResultUploadDoneTo'", TextView.class);
    target.taskResultUploadDoneFrom = Utils.findRequiredViewAsType(source, R.id.task_result_upload_done_from, "field 'taskResultUploadDoneFrom'", TextView.class);
    target.taskResultUploadStatus = Utils.findRequiredViewAsType(source, R.id.task_result_upload_status, "field 'taskResultUploadStatus'", TextView.class);
    target.taskCommentContent = Utils.findRequiredViewAsType(source, R.id.task_comment_content, "field 'taskCommentContent'", TextView.class);
    target.taskCommentDoneTo = Utils.findRequiredViewAsType(source, R.id.task_comment_done_to, "field 'taskCommentDoneTo'", TextView.class);
    target.taskCommentDoneFrom = Utils.findRequiredViewAsType(source, R.id.task_comment_done_from, "field 'taskCommentDoneFrom'", TextView.class);
    target.taskCommentStatus = Utils.findRequiredViewAsType(source, R.id.task_comment_status, "field 'taskCommentStatus'", TextView.class);
    // Rows are looked up without a cast because only their click is used; the description names
    // the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.task_discuss_ly, "method 'taskDiscuss'");
    view2131231879 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on the
    // row runs taskDiscuss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskDiscuss();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_answer_ly, "method 'taskAnswer'");
    view2131231863 = view;
    // target is declared final so these anonymous listeners can capture it; they call the fragment
    // directly rather than through this.target, so they keep working until unbind detaches them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskAnswer();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_homework_ly, "method 'taskHomework'");
    view2131231887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskHomework();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_result_upload_ly, "method 'taskResultUpload'");
    view2131231895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskResultUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_comment_ly, "method 'taskComment'");
    view2131231871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.taskComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    // this.target doubles as the bound flag: copying it to a local and nulling the field first
    // makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views, so code reading them
    // after unbind sees null rather than a detached view.
    target.taskDiscussContent = null;
    target.taskDiscussDoneTo = null;
    target.taskDiscussDoneFrom = null;
    target.taskDiscussStatus = null;
    target.taskAnswerContent = null;
    target.taskAnswerDoneTo = null;
    target.taskAnswerDoneFrom = null;
    target.taskAnswerStatus = null;
    target.taskHomeworkContent = null;
    target.taskHomeworkDoneTo = null;
    target.taskHomeworkDoneFrom = null;
    target.taskHomeworkStatus = null;
    target.taskResultUploadContent = null;
    target.taskResultUploadDoneTo = null;
    target.taskResultUploadDoneFrom = null;
    target.taskResultUploadStatus = null;
    target.taskCommentContent = null;
    target.taskCommentDoneTo = null;
    target.taskCommentDoneFrom = null;
    target.taskCommentStatus = null;

    // Listeners are removed before the view fields are nulled, because these fields are the only
    // handles left to reach those views.
    view2131231879.setOnClickListener(null);
    view2131231879 = null;
    view2131231863.setOnClickListener(null);
    view2131231863 = null;
    view2131231887.setOnClickListener(null);
    view2131231887 = null;
    view2131231895.setOnClickListener(null);
    view2131231895 = null;
    view2131231871.setOnClickListener(null);
    view2131231871 = null;
  }
}
