/*
 * Wires QuestionListActivity's annotated fields to views found under a root view. Clicks on the
 * back area and the commit button are routed to the activity's left and commit_btn methods through
 * debouncing listeners. unbind reverses this by nulling the fields and detaching both click
 * listeners, and it may run only once.
 */
package com.zl.yx.research.course.task.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zl.yx.R;
import com.zl.yx.common.view.CommonRadioGroup;

public class QuestionListActivity_ViewBinding implements Unbinder {
    private QuestionListActivity target;

    private View leftView;
    private View commitBtnView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set;
     * QuestionListActivity calls setContentView before binding.
     */
    @UiThread
    public QuestionListActivity_ViewBinding(QuestionListActivity target){
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionListActivity_ViewBinding(final QuestionListActivity target, View source){
        this.target = target;

        // The required lookups throw with the given description if an id is missing from the
        // layout, so every bound id must exist there.
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'left'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", RelativeLayout.class);
        // The view is kept so unbind can remove its click listener later.
        leftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.left();
            }
        });
        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commit_btn' and method 'commit_btn'");
        target.commit_btn = Utils.castView(view, R.id.commit_btn, "field 'commit_btn'", Button.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commit_btn();
            }
        });

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.common_radio_group, "field 'radioGroup'", CommonRadioGroup.class);
        target.rbLeft = Utils.findRequiredViewAsType(source, R.id.rb_left, "field 'rbLeft'", RadioButton.class);
        target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
        target.rbCenter = Utils.findRequiredViewAsType(source, R.id.rb_center, "field 'rbCenter'", RadioButton.class);
        target.rbCenter2 = Utils.findRequiredViewAsType(source, R.id.rb_center2, "field 'rbCenter2'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionListActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.head_title = null;
        target.left = null;
        target.commit_btn = null;

        target.radioGroup = null;
        target.rbLeft = null;
        target.rbRight = null;
        target.rbCenter = null;
        target.rbCenter2 = null;

        // Detaching the listeners stops clicks from reaching the activity after unbind.
        leftView.setOnClickListener(null);
        leftView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
    }
}
