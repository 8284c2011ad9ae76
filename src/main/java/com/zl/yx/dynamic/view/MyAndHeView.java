/*
 * Callbacks for loading the user's profile and for the sign-in result.
 */
package com.zl.yx.dynamic.view;

import java.util.Map;

/**
 * 我的/他的主页（MyAndHeFragment），MyAndHePresenter 回调
 */
public interface MyAndHeView {

    void loadUserInforSuccess(Map map);

    /** 签到成功，带签到提示语 */
    void alignSuccess(String id);

    void alignFail();
}
