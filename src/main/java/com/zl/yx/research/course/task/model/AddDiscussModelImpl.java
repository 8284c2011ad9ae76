/*
 * Implements discussion submission by passing the built parameter map and callback unchanged to
 * the inherited post, with no logic.
 */
package com.zl.yx.research.course.task.model;

import com.zl.yx.common.mvp.BaseModel;
import com.zl.yx.research.course.task.presenter.AddDiscussPresenter;

import java.util.Map;

public class AddDiscussModelImpl extends BaseModel implements AddDiscussModel {
    @Override
    public void commit(Map para, AddDiscussPresenter.AddDiscussCallback callback) {
        super.post(para, callback);
    }
}
