/*
 * Result callbacks for loading the study footprint page's URL.
 */
package com.zl.yx.dynamic.view;

/**
 * 研修足迹界面（HeStudyAct），HeStudyPresenter 回调
 */
public interface HeStudyView {

    void requestSuccess(String url);

    void requestFailed();
}
