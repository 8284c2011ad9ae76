/*
 * Screen callbacks NewsPresenter uses to toggle progress and to deliver or fail a page of news
 * maps.
 */
package com.zl.yx.dynamic.presenter;

import java.util.List;
import java.util.Map;

public interface NewsView {

    void showProgress();

    void requestSuccess(List<Map> list);

    void showLoadFailMsg();

    void hideProgress();

    void addNews(List<Map> list);
}
