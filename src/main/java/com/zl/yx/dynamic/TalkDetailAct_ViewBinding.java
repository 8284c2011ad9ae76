/*
 * Binds the views of the talk detail screen to fields of a TalkDetailAct and routes their events
 * to its methods. The constructor looks up each required id under the given root view, casts it to
 * the field's type and assigns it to the target. Four views also get listeners: the like view and
 * the submit button take clicks, and the comment box and the scroll view take touches. Their
 * references are kept so that unbind can detach those listeners after clearing the fields, and
 * unbind may run only once.
 */
package com.zl.yx.dynamic;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.ui.view.DrawableCenterTextView;
import com.zl.yx.R;
import com.zl.yx.dynamic.view.MagicTextView;
import com.zl.yx.dynamic.view.MultiImageView;

public class TalkDetailAct_ViewBinding implements Unbinder {
  private TalkDetailAct target;

  /**
   * These four view fields exist only so that unbind can remove the listeners set on those views.
   * They are not exposed to the target.
   */
  private View view2131231848;

  private View view2131231840;

  private View view2131231841;

  private View view2131231856;

  @UiThread
  public TalkDetailAct_ViewBinding(TalkDetailAct target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window. It must run after the content view is set, because Utils.findRequiredView throws
    // when a required id is missing.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Suppresses the lint check that flags setting touch listeners on views without a matching
   * performClick call.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public TalkDetailAct_ViewBinding(final TalkDetailAct target, View source) {
    this.target = target;

    View view;
    target.talk_detail_img = Utils.findRequiredViewAsType(source, R.id.talk_detail_img, "field 'talk_detail_img'", ImageView.class);
    target.talk_detail_name = Utils.findRequiredViewAsType(source, R.id.talk_detail_name, "field 'talk_detail_name'", TextView.class);
    target.talk_detail_date = Utils.findRequiredViewAsType(source, R.id.talk_detail_date, "field 'talk_detail_date'", TextView.class);
    target.talk_detail_school = Utils.findRequiredViewAsType(source, R.id.talk_detail_school, "field 'talk_detail_school'", TextView.class);
    // Uses findRequiredView rather than findRequiredViewAsType because the same view must also get
    // a listener. The description string names both the field and the method, so a missing-view
    // error points at both.
    view = Utils.findRequiredView(source, R.id.talk_detail_good, "field 'talk_detail_good' and method 'upGood'");
    target.talk_detail_good = Utils.castView(view, R.id.talk_detail_good, "field 'talk_detail_good'", DrawableCenterTextView.class);
    view2131231848 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so upGood is not run twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upGood(p0);
      }
    });
    target.talk_detail_content = Utils.findRequiredViewAsType(source, R.id.talk_detail_content, "field 'talk_detail_content'", MagicTextView.class);
    target.talk_detail_reponse_count = Utils.findRequiredViewAsType(source, R.id.talk_detail_reponse_count, "field 'talk_detail_reponse_count'", TextView.class);
    target.comment_listview = Utils.findRequiredViewAsType(source, R.id.comment_listview, "field 'comment_listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.talk_detail_comment_edit, "field 'talk_detail_comment_edit' and method 'addTalkETTouch'");
    target.talk_detail_comment_edit = Utils.castView(view, R.id.talk_detail_comment_edit, "field 'talk_detail_comment_edit'", EditText.class);
    view2131231840 = view;
    // Every touch event on the comment box, whether down, move or up, calls addTalkETTouch without
    // the MotionEvent. Its boolean return decides whether the EditText's own touch handling
    // (focus, cursor) is skipped.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.addTalkETTouch(p0);
      }
    });
    target.talk_detail_multi_img = Utils.findRequiredViewAsType(source, R.id.talk_detail_multi_img, "field 'talk_detail_multi_img'", MultiImageView.class);
    target.talk_detail_zf_viewStub = Utils.findRequiredViewAsType(source, R.id.talk_detail_zf_viewStub, "field 'talk_detail_zf_viewStub'", ViewStub.class);
    target.talk_detail_emoj_img = Utils.findRequiredViewAsType(source, R.id.talk_detail_emoj_img, "field 'talk_detail_emoj_img'", CheckBox.class);
    target.emoji_layout = Utils.findRequiredViewAsType(source, R.id.emoji_layout, "field 'emoji_layout'", RelativeLayout.class);
    // The submit button has no field in the target, only a handler, so this reference is the only
    // thing that keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.talk_detail_comment_edit_submit, "method 'submitComent'");
    view2131231841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitComent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_detail_scroll, "method 'scrollTouch'");
    view2131231856 = view;
    // The scroll view's touch events go to scrollTouch, whose return value decides whether the
    // event is consumed before the scroll view handles it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.scrollTouch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkDetailAct target = this.target;
    // A second unbind call fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.talk_detail_img = null;
    target.talk_detail_name = null;
    target.talk_detail_date = null;
    target.talk_detail_school = null;
    target.talk_detail_good = null;
    target.talk_detail_content = null;
    target.talk_detail_reponse_count = null;
    target.comment_listview = null;
    target.talk_detail_comment_edit = null;
    target.talk_detail_multi_img = null;
    target.talk_detail_zf_viewStub = null;
    target.talk_detail_emoj_img = null;
    target.emoji_layout = null;

    // Detaching each listener stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131231848.setOnClickListener(null);
    view2131231848 = null;
    view2131231840.setOnTouchListener(null);
    view2131231840 = null;
    view2131231841.setOnClickListener(null);
    view2131231841 = null;
    view2131231856.setOnTouchListener(null);
    view2131231856 = null;
  }
}
