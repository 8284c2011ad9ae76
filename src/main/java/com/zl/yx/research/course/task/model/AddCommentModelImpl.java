/*
 * Implements comment submission by handing the prepared parameter map and callback unchanged to
 * the inherited post, adding no logic.
 */
package com.zl.yx.research.course.task.model;

import com.zl.yx.common.mvp.BaseModel;
import com.zl.yx.research.course.task.presenter.AddCommentPresenter;

import java.util.Map;

public class AddCommentModelImpl extends BaseModel implements AddCommentModel {
    @Override
    public void commit(Map para, AddCommentPresenter.AddCommentCallback callback) {
        super.post(para, callback);
    }
}
