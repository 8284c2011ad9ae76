/*
 * Connects ViewAchieveActivity's four annotated fields to their views in a root view, and routes
 * clicks on the download button to download() and clicks on "left" to returnBack(). The
 * one-argument constructor searches the window's decor view. Both clicked views are kept so that
 * unbind can remove their listeners after it clears the fields.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class ViewAchieveActivity_ViewBinding implements Unbinder {
    private ViewAchieveActivity target;

    private View view2131230740;
    private View view2131231376;

    @UiThread
    public ViewAchieveActivity_ViewBinding(ViewAchieveActivity target) {
        // Looks up views from the whole window, so the layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ViewAchieveActivity_ViewBinding(final ViewAchieveActivity target, View source) {
        this.target = target;

        View view;
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.show_achieve_web_view, "field 'mWebView'", WebView.class);
        target.sub_topbar_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'sub_topbar_title'", TextView.class);
        target.achieve_good_image = Utils.findRequiredViewAsType(source, R.id.achieve_good_iv, "field 'achieve_good_image'", ImageView.class);
        // The download button is both a field and a click target, so one lookup supplies the cast
        // field and the view that gets the listener.
        view = Utils.findRequiredView(source, R.id.achieve_download_btn, "field 'achieve_download_btn' and method 'download'");
        target.achieve_download_btn = Utils.castView(view, R.id.achieve_download_btn, "field 'achieve_download_btn'", Button.class);
        view2131230740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.download();
            }
        });
        // "left" is only a click target with no field on the activity, so it is looked up but not
        // cast or stored on target.
        view = Utils.findRequiredView(source, R.id.left, "method 'returnBack'");
        view2131231376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.returnBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewAchieveActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.sub_topbar_title = null;
        target.achieve_good_image = null;
        target.achieve_download_btn = null;

        // The listeners are removed so that clicks after unbinding no longer reach the released
        // activity.
        view2131230740.setOnClickListener(null);
        view2131230740 = null;
        view2131231376.setOnClickListener(null);
        view2131231376 = null;
    }
}
