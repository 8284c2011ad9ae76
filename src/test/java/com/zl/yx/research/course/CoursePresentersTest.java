package com.zl.yx.research.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.zl.yx.Phone;
import com.zl.yx.research.course.courselist.CourseListPresenter;
import com.zl.yx.research.course.courselist.CourseListView;
import com.zl.yx.research.course.instruction.InstructionPresenter;
import com.zl.yx.research.course.instruction.InstructionView;
import com.zl.yx.research.course.videolist.VideoListPresenter;
import com.zl.yx.research.course.videolist.VideoListView;
import com.zl.yx.util.OesApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** What the course screens' presenters hand their views: the room's courses, a course's instruction and videos. */
@RunWith(RobolectricTestRunner.class)
public class CoursePresentersTest {
    private final Phone phone = new Phone().loggedIn();
    private List<Map> rows;
    private Map content;
    private boolean failed;

    private final CourseListView courses = new CourseListView() {
        public void addCourses(List<Map> courses) {
        }

        public void hideProgress() {
        }

        public void requestSuccess(List<Map> dataList) {
            rows = dataList;
        }

        public void showLoadFailMsg() {
        }

        public void showProgress() {
        }
    };

    private final VideoListView videos = new VideoListView() {
        public void setViewContent(List<Map> list) {
            rows = list;
        }

        public void requestError() {
            failed = true;
        }
    };

    @Test
    public void coursesCarryTheUsersProgressFromTheWatchedPositions() {
        new CourseListPresenter(RuntimeEnvironment.getApplication(), courses).loadCourses("r1", 1);
        phone.settle();
        assertEquals(2, rows.size());
        assertEquals("阅读教学的设计与实施", rows.get(0).get("rsc_name"));
        assertEquals("22", rows.get(0).get("process").toString()); // 120 of 540 seconds

        new InstructionPresenter(RuntimeEnvironment.getApplication(), new InstructionView() {
            public void showMessage(String resultMsg) {
            }

            public void setViewContent(Map<String, Object> jsonObject) {
                content = jsonObject;
            }
        }).postRequestToGetData("c1", "r1");
        phone.settle();
        assertEquals("22", content.get("percent").toString());
        assertEquals("00:09:00", ((Map) content.get("require")).get("all_course_len"));

        VideoListPresenter presenter = new VideoListPresenter(videos);
        presenter.postRequestToGetData("c1", "r1");
        phone.settle();
        assertEquals("00:05:00", rows.get(0).get("v_seconds"));
        assertEquals("120", rows.get(0).get("study_time").toString());
        assertEquals("0", rows.get(1).get("study_time").toString());

        OesApi.postVideoPosition("r1", "c1", 200, JSON.parseObject("{\"phy_rsc_id\":\"p2\"}"), null);
        phone.settle();
        presenter.postRequestToGetData("c1", "r1");
        phone.settle();
        assertEquals("200", rows.get(1).get("study_time").toString());
    }

    @Test
    public void aCourseOutsideTheRoomIsAnError() {
        new VideoListPresenter(videos).postRequestToGetData("c1", "r2");
        phone.settle();
        assertTrue(failed);
    }
}
