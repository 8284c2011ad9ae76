/*
 * Binds UserHomeworkDetailActivity's ten view fields from a view tree and routes clicks on left
 * and commit_btn to the activity's left and commit_btn methods; unbind clears the fields and both
 * listeners. Of the two constructors, the one-argument form takes the activity alone and uses its
 * window's decor view as the tree.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class UserHomeworkDetailActivity_ViewBinding implements Unbinder {
  private UserHomeworkDetailActivity target;

  /**
   * view2131231376 keeps the left view and view2131231000 the commit_btn view so unbind can remove
   * their listeners.
   */
  private View view2131231376;

  private View view2131231000;

  @UiThread
  public UserHomeworkDetailActivity_ViewBinding(UserHomeworkDetailActivity target) {
    // The decor view is the root of the whole window, so lookups reach every view placed by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHomeworkDetailActivity_ViewBinding(final UserHomeworkDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
    // Views that are both a field and a click target are found once, then cast to the field type;
    // the cast throws if the view has another class.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
    view2131231376 = view;
    // Debouncing drops rapid repeat taps, so a quick double tap calls left, and so finish, only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.left();
      }
    });
    view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit_btn'");
    target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
    view2131231000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
    // Each remaining lookup throws at bind time if the layout lacks the id or the view's type
    // differs.
    target.homework_content = Utils.findRequiredViewAsType(source, R.id.homework_content, "field 'homework_content'", TextView.class);
    target.homework_detail_img = Utils.findRequiredViewAsType(source, R.id.homework_detail_img, "field 'homework_detail_img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.homework_detail_name = Utils.findRequiredViewAsType(source, R.id.homework_detail_name, "field 'homework_detail_name'", TextView.class);
    target.homework_detail_state = Utils.findRequiredViewAsType(source, R.id.homework_detail_state, "field 'homework_detail_state'", TextView.class);
    target.homework_detail_if_comment = Utils.findRequiredViewAsType(source, R.id.homework_detail_if_comment, "field 'homework_detail_if_comment'", TextView.class);
    target.homework_detail_filelist = Utils.findRequiredViewAsType(source, R.id.homework_detail_filelist, "field 'homework_detail_filelist'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeworkDetailActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_title = null;
    target.left = null;
    target.commit_btn = null;
    target.homework_content = null;
    target.homework_detail_img = null;
    target.title = null;
    target.homework_detail_name = null;
    target.homework_detail_state = null;
    target.homework_detail_if_comment = null;
    target.homework_detail_filelist = null;

    // Listeners are detached through the kept views, since the activity's left and commit_btn
    // fields are already null at this point.
    view2131231376.setOnClickListener(null);
    view2131231376 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
