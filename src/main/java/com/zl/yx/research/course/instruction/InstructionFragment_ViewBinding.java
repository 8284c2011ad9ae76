/*
 * Connects InstructionFragment to its layout. The constructor assigns six display views by id and
 * attaches click handlers to four rows, each of which forwards to a fragment method; unbind undoes
 * both. The four clickable views are kept in fields so that unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.zl.yx.research.course.instruction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class InstructionFragment_ViewBinding implements Unbinder {
  private InstructionFragment target;

  /**
   * Holds the member row so that unbind can remove its listener; the three fields after it do the
   * same for the intro, guide and requirements rows.
   */
  private View view2131231036;

  private View view2131231049;

  private View view2131231043;

  private View view2131231028;

  @UiThread
  public InstructionFragment_ViewBinding(final InstructionFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field in the message, if the layout lacks the id or
    // the view has another type, so the layout must contain every id used here.
    target.courseIntroContent = Utils.findRequiredViewAsType(source, R.id.course_intro_content, "field 'courseIntroContent'", TextView.class);
    target.courseIndexContent = Utils.findRequiredViewAsType(source, R.id.course_index_content, "field 'courseIndexContent'", TextView.class);
    target.courseDemandContent = Utils.findRequiredViewAsType(source, R.id.course_demand_content, "field 'courseDemandContent'", TextView.class);
    target.instruction_progress = Utils.findRequiredViewAsType(source, R.id.instruction_progress, "field 'instruction_progress'", ProgressBar.class);
    target.instruction_progress_value = Utils.findRequiredViewAsType(source, R.id.instruction_progress_value, "field 'instruction_progress_value'", TextView.class);
    target.courseInstructionProgressTitle = Utils.findRequiredViewAsType(source, R.id.course_instruction_progress_title, "field 'courseInstructionProgressTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_fz_ly, "method 'FZLyClick'");
    view2131231036 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely, so a
    // quick double tap opens one dialog or screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.FZLyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_intro_ly, "method 'IntroLyClick'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IntroLyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_index_ly, "method 'indexClick'");
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.indexClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.course_demand_ly, "method 'demandClick'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.demandClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that a second call throws. The fragment fields are then nulled,
    // which makes setViewContent return early after the view is destroyed.
    this.target = null;

    target.courseIntroContent = null;
    target.courseIndexContent = null;
    target.courseDemandContent = null;
    target.instruction_progress = null;
    target.instruction_progress_value = null;
    target.courseInstructionProgressTitle = null;

    // Removing the listeners stops these views from keeping a reference to the fragment through
    // the click handlers.
    view2131231036.setOnClickListener(null);
    view2131231036 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
  }
}
