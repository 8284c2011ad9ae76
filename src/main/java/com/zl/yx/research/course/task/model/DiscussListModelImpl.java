/*
 * Fetches the discussion list by passing the already built parameter map and callback unchanged to
 * the inherited post, with no logic of its own.
 */
package com.zl.yx.research.course.task.model;

import com.zl.yx.common.mvp.BaseModel;
import com.zl.yx.research.course.task.presenter.DiscussListPresenter;

import java.util.Map;

public class DiscussListModelImpl extends BaseModel implements DiscussListModel {
    @Override
    public void getDiscussList(Map para, DiscussListPresenter.DiscussListCallback callback) {
        super.post(para, callback);
    }
}
