/*
 * Callbacks for a discussion list: show or hide progress, failure text, result content as a string
 * map, appending one discussion entry and messages.
 */
package com.zl.yx.research.course.task.view;

import java.util.Map;

public interface DiscussListView {
    void hideProgress();
    void showLoadFailMsg(String errorMsg);
    void showProgress();
    void setViewContent(Map<String, String> result);
    void addDiscuss(Map info);
    void showMessage(String msg);
}
