/*
 * Drives the upload of achievement files for course c1 on a Robolectric phone, moving through the
 * list screen, the upload screen and the media picker, and then checking the mock server's tables.
 * Each test calls atUpload first so that the upload screen is on top. deviceFile puts files where
 * the picker lists them, so it has to run before the picker opens for the file to appear there.
 * The tests check the success toast and the rows the server keeps, and they check that pictures
 * over 10M and videos over 100M are refused without adding a row.
 */
package com.zl.yx.research.course.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;
import com.zl.yx.Phone;
import com.zl.yx.common.view.IjkFullVideoActivity;
import com.zl.yx.research.course.task.widget.AchieveListActivity;
import com.zl.yx.research.course.task.widget.AddAchieveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

@RunWith(RobolectricTestRunner.class)
public class AchieveTest {
    private final Phone phone = new Phone();

    /** Course c1's achievements, opened as TaskFragment opens them, and the upload screen from there. */
    private void atUpload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AchieveListActivity.class);
        phone.loggedIn().open(intent.putExtra("courseId", "c1").putExtra("roomId", "r1"));
        phone.tap("achieve_list_commit_btn");
        assertTrue(phone.top() instanceof AddAchieveActivity);
    }

    /**
     * Makes a file of exactly size bytes under DCIM on external storage; setLength sets the length
     * without writing the bytes, and mkdirs covers a storage that has no DCIM folder yet.
     */
    private static File deviceFile(String name, long size) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** The picker, opened from the upload screen, answers with one video (it lists only pictures). */
    private void pickVideo(File video) {
        phone.tap("add_achieve_choose_file");
        ArrayList<MediaItem> picked = new ArrayList<>();
        picked.add(new MediaItem(MediaItem.VIDEO, Uri.fromFile(video)));
        // The result is set on the real picker and the picker is then finished, so the upload
        // screen receives it as a normal activity result; settle lets that delivery run.
        MediaPickerActivity picker = phone.top();
        picker.setResult(Activity.RESULT_OK, new Intent().putExtra("extra_media_selected", picked));
        picker.finish();
        phone.settle();
    }

    @Test
    public void listShowsTheCoursesFilesAndAnUploadedPictureJoinsThem() throws Exception {
        // The picture is made before the picker opens, so it is the first row the picker lists.
        deviceFile("board2.png", 2048);
        atUpload();
        // Back on the list, the seeded files show, among them a lesson plan (教案) and its uploader.
        phone.back();
        assertTrue(phone.screen().contains("教案"));
        assertTrue(phone.screen().contains("李老师"));

        phone.tap("achieve_list_commit_btn").tap("add_achieve_choose_file").row(0).tap("完成");
        // Picking again through the top bar still leaves one file selected, as the 已选择1个文件 ("1
        // file selected") check shows.
        phone.tap("sub_topbar_right_img").row(0).tap("完成");
        assertTrue(phone.screen().contains("已选择1个文件"));
        phone.tap("add_achieve_bt");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The new upload is read at index 0 of room_files; its size has to equal the 2048 bytes
        // written, and its suffix comes from the file name.
        JSONObject saved = phone.server.table("room_files").getJSONObject(0);
        assertEquals("png", saved.getString("file_suffix"));
        assertEquals("c1", saved.getString("course_id"));
        assertEquals(2048, saved.getLongValue("file_size"));

        phone.back();
        // The list shows the file by its name without the suffix.
        assertTrue(phone.screen().contains("board2"));
    }

    @Test
    public void uploadedVideoGoesThroughTheVideoCloudAndPlaysFromTheList() throws Exception {
        atUpload();
        pickVideo(deviceFile("class.mp4", 4096));
        phone.tap("add_achieve_bt");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The saved row carries the vid from the video cloud, and the matching videos row records
        // the size as the string "4096".
        String vid = phone.server.table("room_files").getJSONObject(0).getString("vid");
        assertEquals("4096", phone.server.find("videos", "vid", vid).getString("source_filesize"));
        assertEquals("mp4", phone.server.table("room_files").getJSONObject(0).getString("file_suffix"));

        // The new video is the first row of the list, and tapping it opens the full-screen player
        // with that vid.
        phone.back().row(0);
        assertTrue(phone.top() instanceof IjkFullVideoActivity);
        assertEquals(vid, phone.<IjkFullVideoActivity>top().getIntent().getStringExtra("vid"));
    }

    @Test
    public void filesOverTheSizeLimitsAreNotUploaded() throws Exception {
        // 10485761 is 10 × 1024 × 1024 + 1, one byte over the 10M limit named in the toast.
        deviceFile("huge.png", 10485761L);
        atUpload();
        phone.tap("add_achieve_choose_file").row(0).tap("完成").tap("add_achieve_bt");
        assertEquals("图片为空或超过10M，不能上传", ShadowToast.getTextOfLatestToast());
        // The refused picture is removed before the video is picked.
        phone.tap("delete_achieve_bt");

        // 104857601 is 100 × 1024 × 1024 + 1, one byte over the 100M limit.
        pickVideo(deviceFile("huge.mp4", 104857601L));
        phone.tap("add_achieve_bt");
        assertEquals("视频为空或超过100M，不能上传", ShadowToast.getTextOfLatestToast());
        // The table still holds two rows, so neither refused file was saved.
        assertEquals(2, phone.server.table("room_files").size());
    }
}
