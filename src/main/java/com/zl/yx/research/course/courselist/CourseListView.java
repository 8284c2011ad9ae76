/*
 * Callbacks the presenter uses to run the course list screen: starting and stopping progress,
 * reporting failure, and delivering a page of course maps.
 */
package com.zl.yx.research.course.courselist;

import java.util.List;
import java.util.Map;

public interface CourseListView {

    /**
     * 添加新课程
     * @param courses
     */
    void addCourses(List<Map> courses);

    /**
     * 加载完成后隐藏进度条
     */
    void hideProgress();

    void requestSuccess(List<Map> dataList);

    /**
     * 加载失败的提示
     */
    void showLoadFailMsg();

    /**
     * 显示进度
     */
    void showProgress();
}
