/*
 * Callbacks that a discussion-posting screen receives: a text message or notice that posting
 * succeeded.
 */
package com.zl.yx.research.course.task.view;

public interface AddDiscussView {
    void showMessage(String msg);
    void addDiscussSuccess();
}
