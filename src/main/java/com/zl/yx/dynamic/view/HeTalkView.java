package com.zl.yx.dynamic.view;

/**
 * 他人说说日志界面（HeTalkActivity），HeTalkPresenter 持有
 */
public interface HeTalkView {
}
