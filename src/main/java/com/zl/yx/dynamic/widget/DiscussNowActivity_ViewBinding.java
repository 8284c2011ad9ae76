/*
 * Binds DiscussNowActivity to its layout. The constructor finds six required views by id, casts
 * them into the activity's fields and attaches debounced click listeners that call sendMessage on
 * the send button and back on the left view. It keeps the two clicked views so unbind can detach
 * their listeners before nulling the activity's fields. unbind works once and throws if called
 * again.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;
import com.zl.yx.research.theme.view.PullToRefresh;

public class DiscussNowActivity_ViewBinding implements Unbinder {

    private DiscussNowActivity target;
    private View messageSendView;
    private View leftView;

    @UiThread
    public DiscussNowActivity_ViewBinding(DiscussNowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscussNowActivity_ViewBinding(final DiscussNowActivity target, View source) {
        this.target = target;
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.messageContentSend = Utils.findRequiredViewAsType(source, R.id.message_content_send, "field 'messageContentSend'", EditText.class);
        target.pullToRefreshDiscuss = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_discuss, "field 'pullToRefreshDiscuss'", PullToRefresh.class);
        View view;
        // The send button is both a field and a click target. It is fetched once as a plain View,
        // then cast with the field name used in the error message, and that same view gets the
        // listener.
        view = Utils.findRequiredView(source, R.id.message_send, "field 'messageSend' and method 'sendMessage'");
        target.messageSend = Utils.castView(view, R.id.message_send, "field 'messageSend'", Button.class);
        messageSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.sendMessage();
            }
        });
        target.messageLoadPb = Utils.findRequiredViewAsType(source, R.id.message_load_pb, "field 'messageLoadPb'", ProgressBar.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", LinearLayout.class);
        // The left view only triggers back, so no activity field is assigned for it.
        view = Utils.findRequiredView(source, R.id.left, "method 'back'");
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, which marks the
        // binding as used.
        DiscussNowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.headTitle = null;
        target.messageContentSend = null;
        target.pullToRefreshDiscuss = null;
        target.messageSend = null;
        target.messageLoadPb = null;
        target.messageLayout = null;

        // Detaching the listeners drops the views' references to the anonymous classes that hold
        // the activity.
        messageSendView.setOnClickListener(null);
        messageSendView = null;
        leftView.setOnClickListener(null);
        leftView = null;
    }
}
