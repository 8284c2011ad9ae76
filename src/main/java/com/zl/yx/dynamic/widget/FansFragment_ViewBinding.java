/*
 * Looks up the list view and the progress bar under the fragment's inflated root and stores them
 * in FansFragment's fields. unbind nulls both and throws if the binding was already cleared. The
 * only constructor takes the root view, which the fragment passes from onCreateView.
 */
package com.zl.yx.dynamic.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zl.yx.R;

public class FansFragment_ViewBinding implements Unbinder {

    private FansFragment target;

    @UiThread
    public FansFragment_ViewBinding(FansFragment target, View source) {
        this.target = target;
        target.myFansLv = Utils.findRequiredViewAsType(source, R.id.my_fans_lv, "field 'myFansLv'", ListView.class);
        target.messageLoadPb = Utils.findRequiredViewAsType(source, R.id.message_load_pb, "field 'messageLoadPb'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.myFansLv = null;
        target.messageLoadPb = null;
    }
}
