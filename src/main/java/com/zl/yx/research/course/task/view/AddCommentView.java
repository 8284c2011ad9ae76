/*
 * Callbacks for a comment-posting screen: show a text message or report that the comment was
 * added.
 */
package com.zl.yx.research.course.task.view;

public interface AddCommentView {
    void showMessage(String msg);
    void addCommentSuccess();
}
