/*
 * Connects UserHomeworkListActivity's four annotated fields to their views inside a root view, and
 * routes clicks on the "left" and "commit_btn" views to the activity methods of the same names.
 * The one-argument constructor uses the window's decor view as that root. The two clicked views
 * are kept so that unbind can remove their listeners after it clears the activity's fields.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class UserHomeworkListActivity_ViewBinding implements Unbinder {
    private UserHomeworkListActivity target;

    private View view2131231376;
    private View view2131231000;

    @UiThread
    public UserHomeworkListActivity_ViewBinding(UserHomeworkListActivity target) {
        // Looks up views from the whole window, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserHomeworkListActivity_ViewBinding(final UserHomeworkListActivity target, View source) {
        this.target = target;

        View view;
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        // These views serve as both a field and a click target, so each is looked up once, cast
        // for the field and kept for its listener.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
        view2131231376 = view;
        // DebouncingOnClickListener passes the click on to target.left(), and the one for
        // commit_btn passes it to target.commit_btn().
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
        target.homework_list_head_content = Utils.findRequiredViewAsType(source, R.id.homework_list_head_content, "field 'homework_list_head_content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomeworkListActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head_title = null;
        target.left = null;
        target.commit_btn = null;
        target.homework_list_head_content = null;

        // The listeners are removed so that the views no longer call back into the released
        // activity.
        view2131231376.setOnClickListener(null);
        view2131231376 = null;
        view2131231000.setOnClickListener(null);
        view2131231000 = null;
    }
}
