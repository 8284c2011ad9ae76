/*
 * Declares the single call that requests one page of the discussion list with its callback.
 */
package com.zl.yx.research.course.task.model;

import com.zl.yx.research.course.task.presenter.DiscussListPresenter;

import java.util.Map;

public interface DiscussListModel {
    public void getDiscussList(Map para, DiscussListPresenter.DiscussListCallback callback);
}
