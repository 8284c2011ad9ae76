/*
 * Calls the video list presenter directly with course c1 and room r2, then waits for the phone to
 * settle. The test view's requestError sets failed, and the test requires it to be set. The phone
 * is logged in before the request is made.
 */
package com.zl.yx.research.course;

import static org.junit.Assert.assertTrue;

import com.zl.yx.Phone;
import com.zl.yx.research.course.videolist.VideoListPresenter;
import com.zl.yx.research.course.videolist.VideoListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The video list presenter's error branch: a course asked for outside its room. */
@RunWith(RobolectricTestRunner.class)
public class CoursePresentersTest {
    private final Phone phone = new Phone().loggedIn();
    private boolean failed;

    private final VideoListView videos = new VideoListView() {
        public void setViewContent(List<Map> list) {
        }

        public void requestError() {
            failed = true;
        }
    };

    @Test
    public void aCourseOutsideTheRoomIsAnError() {
        new VideoListPresenter(videos).postRequestToGetData("c1", "r2");
        phone.settle();
        assertTrue(failed);
    }
}
