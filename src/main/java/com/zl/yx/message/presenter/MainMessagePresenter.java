/*
 * Passes a message load straight to OesApi with the caller's callback, which handles the reply;
 * the constructor only stores the given context and view.
 */
package com.zl.yx.message.presenter;

import android.content.Context;

import com.zhy.http.okhttp.callback.Callback;
import com.zl.yx.message.view.MainMessageView;
import com.zl.yx.util.OesApi;

public class MainMessagePresenter {

    private MainMessageView mainMessageView;
    private Context mContext;

    public MainMessagePresenter(Context context,MainMessageView view) {
        this.mContext = context;
        this.mainMessageView = view;

    }

    public void loadMessages(final Callback loadTypeCallback){
        OesApi.loadMessages(loadTypeCallback);
    }

}
