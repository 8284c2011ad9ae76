/*
 * Callbacks TalkPresenter drives for the say list: progress, page results, praise and detail
 * updates, and failures. Each position argument is the list index the presenter was given.
 */
package com.zl.yx.dynamic.presenter;

import com.zl.yx.dynamic.DynamicBean;

import java.util.List;

public interface TalkView {
    void showTransimitDialog(DynamicBean mydynamicBean, int position);

    void showProgress();

    void hideProgress();

    void gotoDynamicDetail(DynamicBean talkBean, int position);

    void praiseSuccess(DynamicBean myDynamicBean, int position);

    void requestSuccess(List<DynamicBean> pageBeen);

    void addTalks(List<DynamicBean> listLoad);

    void talkDiscussSuccess(DynamicBean myTalkFromCallback);

    void showLoadFailMsg();

    void seeAnother(DynamicBean item);

}
