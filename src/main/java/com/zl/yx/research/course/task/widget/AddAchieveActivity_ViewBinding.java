/*
 * Binds AddAchieveActivity's title, list, upload icon, count text and choose-file prompt to views
 * in the given root, wires three click listeners, and clears all of them in unbind. Both the
 * upload icon and the choose-file prompt call chooseFile, so either one opens the picker, and the
 * back view calls left. Required lookups throw if an id is missing, and the debouncing listener
 * fires once for rapid repeated taps.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class AddAchieveActivity_ViewBinding implements Unbinder {
  private AddAchieveActivity target;

  /**
   * Holds the upload icon view so unbind can detach its listener.
   */
  private View view2131231815;

  /**
   * Holds the choose-file prompt view for the same reason.
   */
  private View view2131230784;

  private View view2131231376;

  @UiThread
  public AddAchieveActivity_ViewBinding(AddAchieveActivity target) {
    // Binds against the window's decor view, which needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAchieveActivity_ViewBinding(final AddAchieveActivity target, View source) {
    this.target = target;

    View view;
    target.sub_topbar_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'sub_topbar_title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_file_view, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.sub_topbar_right_img, "field 'achieveChooseFileButtom' and method 'chooseFile'");
    // The view found once is both cast into the field and given the click listener; castView
    // checks that it is an ImageView.
    target.achieveChooseFileButtom = Utils.castView(view, R.id.sub_topbar_right_img, "field 'achieveChooseFileButtom'", ImageView.class);
    view2131231815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFile();
      }
    });
    target.achieve_file_count_tv = Utils.findRequiredViewAsType(source, R.id.achieve_file_count_tv, "field 'achieve_file_count_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_achieve_choose_file, "field 'add_achieve_choose_file' and method 'chooseFile'");
    target.add_achieve_choose_file = Utils.castView(view, R.id.add_achieve_choose_file, "field 'add_achieve_choose_file'", TextView.class);
    view2131230784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFile();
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
    AddAchieveActivity target = this.target;
    // Unbinding twice throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sub_topbar_title = null;
    target.listView = null;
    target.achieveChooseFileButtom = null;
    target.achieve_file_count_tv = null;
    target.add_achieve_choose_file = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131231815.setOnClickListener(null);
    view2131231815 = null;
    view2131230784.setOnClickListener(null);
    view2131230784 = null;
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
  }
}
