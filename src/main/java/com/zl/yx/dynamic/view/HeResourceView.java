/*
 * Callbacks the resource-list presenter uses to drive progress display, appended pages, loaded
 * data and per-row share-state updates.
 */
package com.zl.yx.dynamic.view;

import java.util.Map;

/**
 * 资源列表界面（HeResourceActivity），HeResourcePresenter 回调
 */
public interface HeResourceView {

    void showProgress();

    void addMessages(Map map);

    void hideProgress();

    void requestSuccess(Map map);

    /** 分享状态修改成功：position 行的新状态 */
    void updatePosition(int position, String msg);
}
