/*
 * Holds a HeTalkView and Context given at construction; it makes no requests and calls no view
 * methods.
 */
package com.zl.yx.dynamic.presenter;

import android.content.Context;

import com.zl.yx.dynamic.view.HeTalkView;

public class HeTalkPresenter {
    private static final String TAG = "HePresenter";
    HeTalkView heView;
    Context mContext;


    public HeTalkPresenter(HeTalkView heView, Context mContext) {
        this.heView = heView;
        this.mContext = mContext;
    }


}
