/*
 * Declares the single call that submits a comment's request parameters together with its callback.
 */
package com.zl.yx.research.course.task.model;

import com.zl.yx.research.course.task.presenter.AddCommentPresenter;

import java.util.Map;

public interface AddCommentModel {
    public void commit(Map para, AddCommentPresenter.AddCommentCallback callback);
}
