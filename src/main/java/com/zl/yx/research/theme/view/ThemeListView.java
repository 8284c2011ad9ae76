/*
 * Screen callbacks through which ThemeListPresenter reports progress, loaded theme maps and
 * failures.
 */
package com.zl.yx.research.theme.view;

import java.util.List;
import java.util.Map;

public interface ThemeListView {
    void showProgress();
    void hideProgress();
    void addTheme(List<Map> mapList);
    void requestSuccess(List<Map> mapList);
    void showLoadFailMsg();
}
