/*
 * Callbacks for a discussion detail screen: show or hide progress, load-failure text, body content
 * as a string map, an added discussion entry and messages.
 */
package com.zl.yx.research.course.task.view;

import java.util.Map;

public interface DiscussDetailView {
    void hideProgress();
    void showLoadFailMsg(String errorMsg);
    void showProgress();
    void setViewContent(Map<String, String> body);
    void addDiscuss(Map info);
    void showMessage(String msg);
}
