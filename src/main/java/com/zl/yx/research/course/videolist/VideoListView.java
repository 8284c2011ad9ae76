/*
 * Callbacks the presenter uses to hand back a video list or a failure.
 */
package com.zl.yx.research.course.videolist;

import java.util.List;
import java.util.Map;

public interface VideoListView {
    public void setViewContent(List<Map> list);
    public void requestError();
}
