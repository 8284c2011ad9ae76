/*
 * Declares the single call that submits a new discussion's request parameters together with its
 * callback.
 */
package com.zl.yx.research.course.task.model;

import com.zl.yx.research.course.task.presenter.AddDiscussPresenter;

import java.util.Map;

public interface AddDiscussModel {
    public void commit(Map para, AddDiscussPresenter.AddDiscussCallback callback);
}
