/*
 * Callbacks for a task screen: show a text message or fill the view from a string map.
 */
package com.zl.yx.research.course.task.view;

import java.util.Map;

public interface TaskView {
    void showMessage(String msg);
    void setViewContent(Map<String,String> body);
}
