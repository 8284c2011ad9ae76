/*
 * Connects CourseViewVideoActicity to its layout. It fills seven view fields and sends clicks on
 * the two first-frame images and the return control to playVideo, playVideo1 and returnTo. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Views that have click bindings are kept in fields so unbind can detach their listeners
 * after clearing the activity's fields. A second unbind throws.
 */
package com.zl.yx.research.course.courselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.zl.yx.R;

public class CourseViewVideoActicity_ViewBinding implements Unbinder {
  private CourseViewVideoActicity target;

  private View currentVideoFirstImgView;
  private View currentVideoFirstImgBgView;
  private View mediaControllerReturnView;

  @UiThread
  public CourseViewVideoActicity_ViewBinding(CourseViewVideoActicity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseViewVideoActicity_ViewBinding(final CourseViewVideoActicity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoView'", IjkVideoView.class);
    // findRequiredView is followed by castView, so the error text names both the field and the
    // method, and castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.current_video_first_img, "field 'current_video_first_img' and method 'playVideo'");
    target.current_video_first_img = Utils.castView(view, R.id.current_video_first_img, "field 'current_video_first_img'", ImageView.class);
    // Kept so unbind can remove this listener.
    currentVideoFirstImgView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so playVideo runs once per
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.current_video_first_img_bg, "field 'current_video_first_img_bg' and method 'playVideo1'");
    target.current_video_first_img_bg = Utils.castView(view, R.id.current_video_first_img_bg, "field 'current_video_first_img_bg'", ImageView.class);
    currentVideoFirstImgBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playVideo1();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loadingprogress, "field 'progressBar'", ProgressBar.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.video_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.video_view_pager, "field 'viewPager'", ViewPager.class);
    // The return control has only a method binding, and no activity field receives it.
    view = Utils.findRequiredView(source, R.id.mediacontroller_return, "method 'returnTo'");
    mediaControllerReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.returnTo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseViewVideoActicity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.current_video_first_img = null;
    target.current_video_first_img_bg = null;
    target.progressBar = null;
    target.rl = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listeners stops a tap that arrives after unbind from calling into the released
    // activity.
    currentVideoFirstImgView.setOnClickListener(null);
    currentVideoFirstImgView = null;
    currentVideoFirstImgBgView.setOnClickListener(null);
    currentVideoFirstImgBgView = null;
    mediaControllerReturnView.setOnClickListener(null);
    mediaControllerReturnView = null;
  }
}
