/*
 * Callbacks a message screen implements to receive messages, load results and progress changes.
 */
package com.zl.yx.message.view;

import java.util.Map;

public interface MainMessageView {

    void addMessages(Map message);

    void requestSuccess(Map loadDate);

    void showProgress();

    void hideProgress();

}
