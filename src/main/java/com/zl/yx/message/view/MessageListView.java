/*
 * Screen callbacks MessageListPresenter drives to append parsed message pages, report load
 * failures and toggle progress.
 */
package com.zl.yx.message.view;

import java.util.List;
import java.util.Map;

public interface MessageListView {

    void addMessages(List<Map> msgList);

    void showLoadFailMsg();

    void showProgress();

    void hideProgress();

    void showMessage(String content);
}
