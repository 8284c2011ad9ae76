/*
 * Lets the user pick photos with MediaPickerActivity and lists them through AddAchieveListAdapter,
 * which is built with the room, course, origin and theme ids from the launching intent. Each pick
 * result is merged into mMediaSelectedList, skipping items whose origin URI is already present.
 * refreshCountText then recounts the items and pushes the list to the adapter. The choose-file
 * prompt is hidden while picking and shown again whenever the list is empty. When the screen is
 * destroyed, the adapter's deleteAllUpload is called.
 */
package com.zl.yx.research.course.task.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.research.course.task.adapter.AddAchieveListAdapter;

import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class AddAchieveActivity extends BaseActivity{

    /**
     * Request code matched in onActivityResult to recognise the picker's reply.
     */
    private static final int REQUEST_MEDIA = 100;

    @BindView(R.id.head_title)
    TextView sub_topbar_title;

    @BindView(R.id.sub_topbar_right_img)
    ImageView achieveChooseFileButtom;

    @BindView(R.id.add_achieve_choose_file)
    TextView add_achieve_choose_file;

    @BindView(R.id.achieve_file_count_tv)
    TextView achieve_file_count_tv;

    @BindView(R.id.list_file_view)
    ListView listView;

    /**
     * Selected media, passed to the adapter at construction and again through setData after each
     * merge; merges append to this list in place.
     */
    private List<MediaItem> mMediaSelectedList;

    private AddAchieveListAdapter listViewAdapter;

    private String roomId;
    private String courseId;

    @OnClick(R.id.left)
    public void left(){
        finish();
    }

    @OnClick({R.id.sub_topbar_right_img, R.id.add_achieve_choose_file})
    public void chooseFile(){
        // The prompt is hidden before the picker opens; a cancelled pick with nothing selected
        // shows it again.
        this.add_achieve_choose_file.setVisibility(View.GONE);
        this.openSelector();
    }

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.add_achieve_layout);
        init();
    }

    public void init(){
        this.sub_topbar_title.setText(R.string.upload_result);
        this.achieveChooseFileButtom.setVisibility(View.VISIBLE);
        this.achieveChooseFileButtom.setBackgroundResource(R.drawable.upload_icon);
        Intent intent = getIntent();
        this.roomId = intent.getStringExtra("roomId");
        this.courseId = intent.getStringExtra("courseId");
        String theme_id = intent.getStringExtra("theme_id");
        String from = intent.getStringExtra("from");

        this.mMediaSelectedList = new ArrayList();
        this.listViewAdapter = new AddAchieveListAdapter(AddAchieveActivity.this, mMediaSelectedList, roomId, courseId, from, theme_id);
        this.listView.setAdapter(listViewAdapter);
        // Called with the empty list so the prompt is visible and the count reads zero at start.
        this.refreshCountText(mMediaSelectedList);
    }

    int imageCount = 0, videoCount = 0;
    /**
     * The builder is a field reused by every openSelector call; only photo selection with multiple
     * picks is enabled.
     */
    MediaOptions.Builder builder = new MediaOptions.Builder();
    MediaOptions options = null;

    public void openSelector(){
        options = builder.selectPhoto()
                .canSelectMultiPhoto(true)
                .build();
        MediaPickerActivity.open(this, REQUEST_MEDIA, options);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEDIA)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // Counts are reset here and recomputed by refreshCountText.
                imageCount = 0;videoCount = 0;
                List<MediaItem> list = MediaPickerActivity.getMediaItemSelected(data);
                if(mMediaSelectedList == null){
                    mMediaSelectedList = list;
                }else{
                    if( list != null ){
                        for(MediaItem item : list){
                            // isIn stays true only when no existing item has the same origin URI;
                            // matching items are skipped, so picking the same photo twice keeps
                            // one entry.
                            Boolean isIn = true;
                            for(MediaItem old : mMediaSelectedList){
                                if( item.getUriOrigin().equals(old.getUriOrigin()) ){
                                    isIn = false;
                                }
                            }
                            if( isIn ){
                                mMediaSelectedList.add(item);
                            }
                        }
                        // Recounts only after a merge with a non-null result.
                        refreshCountText(mMediaSelectedList);
                    }
                }
            }else if (resultCode == Activity.RESULT_CANCELED){
                // Cancelling with nothing selected restores the prompt hidden by chooseFile.
                if(mMediaSelectedList.size() == 0){
                    add_achieve_choose_file.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void refreshCountText(List<MediaItem> list)
    {
        // Both callers here pass mMediaSelectedList itself, so this assignment leaves the field
        // pointing at the same list.
        if( this.mMediaSelectedList != null ){
            this.mMediaSelectedList = list;
        }
        videoCount = 0;imageCount = 0;
        if( !( list == null || list.size() < 0 ) ){
            // An empty list shows the choose-file prompt again.
            if( list.size() == 0 ){
                add_achieve_choose_file.setVisibility(View.VISIBLE);
            }
            for (MediaItem item : list)
            {
                if (item.isPhoto())
                {
                    imageCount++;
                }else
                if (item.isVideo())
                {
                    videoCount++;
                }
            }
            listViewAdapter.setData(list);
        }
        // The label is filled from the add_achieve_count format with the photo count; for example,
        // three photos give that format with 3.
        achieve_file_count_tv.setText(String.format(getString(R.string.add_achieve_count), imageCount));
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Guard for the case where init never created the adapter.
        if( listViewAdapter != null )
            listViewAdapter.deleteAllUpload();
    }

}
