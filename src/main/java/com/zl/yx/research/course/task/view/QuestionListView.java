/*
 * Callbacks for a question list: show or hide progress, failure text, body content as a string
 * map, adding a question entry and messages.
 */
package com.zl.yx.research.course.task.view;

import java.util.Map;

public interface QuestionListView {
    void hideProgress();
    void showLoadFailMsg(String errorMsg);
    void showProgress();
    void setViewContent(Map<String, String> body);
    void addQuestion(Map result);
    void showMessage(String msg);
}
