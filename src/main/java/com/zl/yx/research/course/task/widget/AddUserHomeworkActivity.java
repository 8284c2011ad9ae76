/*
 * Lets the user write a homework title and body, pick photos, and submit them against a room
 * homework entry. The homework JSON passed in the intent supplies room_id and room_homework_id,
 * which go into the submit call together with the course id. With no photos selected, commit
 * submits at once with an empty file list. Otherwise it fetches an upload token, uploads the
 * photos one at a time while appending each name and returned key to resultFileMap, and then asks
 * for confirmation before submitting. The token callback, the upload chain and the dialogs share
 * currentPosition, pd, ImageToken, isCancelled and resultFileMap, so the token callback must set
 * them up before the first upload.
 */
package com.zl.yx.research.course.task.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class AddUserHomeworkActivity extends BaseActivity {

	@BindView(R.id.head_title)
	TextView head_title;

	@BindView(R.id.left)
	RelativeLayout left;

	@BindView(R.id.commit_btn)
	Button commit_btn;

	@BindView(R.id.content_et)
	EditText content_et;

	@BindView(R.id.user_homework_count)
	TextView user_homework_count;

	@BindView(R.id.title_et)
	EditText title_et;
	
	/**
	 * Photos chosen so far; null until the first picker result arrives.
	 */
	private List<MediaItem> mMediaSelectedList;

	private static final int REQUEST_MEDIA = 100;
	MediaOptions.Builder builder = new MediaOptions.Builder();
	MediaOptions options = null;

	@OnClick(R.id.user_homework_choose_photo)
	void choosePhote() {
		// Opens the picker in multi-photo mode; the selection comes back in onActivityResult under
		// REQUEST_MEDIA.
		options = builder.selectPhoto().canSelectMultiPhoto(true).build();
		MediaPickerActivity.open(this, REQUEST_MEDIA, options);
	}
	
	
	private String roomId = "";
	private String courseId = "";
	private String roomHomeworkId = "";

	private Map homework;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_user_homework_layout);
		ButterKnife.bind(this);
		init();
	}

	public void init() {
		head_title.setText(R.string.i_am_commit_homework);
		courseId = getIntent().getStringExtra("courseId");
		String homeworkStr = getIntent().getStringExtra("HomeworkStr");
		// StringUtils.getMapKeyVal reads the ids out of the parsed map, and commintToServer later
		// sends them.
		homework = (Map) JSON.parse(homeworkStr);
		roomId = StringUtils.getMapKeyVal(homework, "room_id");
		roomHomeworkId = StringUtils.getMapKeyVal(homework, "room_homework_id");
		// No photos are selected yet, so the count label starts at zero.
		refreshCountText(null);
	}


	@OnClick(R.id.commit_btn)
	public void commit_btn() {
		// The trimmed text is used only for the empty checks; commintToServer reads the fields
		// again untrimmed.
		String title = title_et.getText().toString().trim();
		String content = content_et.getText().toString().trim();
		if (StringUtils.isEmpty(title)) {
			App.getInstance().showShot(getString(R.string.pls_input_title));
			title_et.requestFocus();
			return;
		}
		if (StringUtils.isEmpty(content)) {
			App.getInstance().showShot(getString(R.string.pls_input_content));
			content_et.requestFocus();
			return;
		}
		// With photos, submitting waits for the token reply and the upload chain; without, the
		// empty list is serialised as [] so the request still carries a file array.
		if(mMediaSelectedList != null && mMediaSelectedList.size()>0){
			OesApi.getImageToken(new GetImageCallBack());
		}else{
			resultFileMap = new ArrayList<Map>();
			commintToServer();
		}
	}
	
	/**
	 * Index of the next photo to upload, which is also the value shown on the progress bar.
	 */
	private int currentPosition;
	private int totalSize;
	private ProgressDialog pd;
	
	//上传七牛云
	private UploadManager uploadManager;
	private String url;
	private String file_name;
	private String file_suffix;
	private long file_size;
	private String ImageToken;
	
	
	/**
	 * Only one upload runs at a time: each successful upload increments currentPosition and calls
	 * back here. E.g. with 3 photos, positions 0, 1 and 2 upload in turn, then 3 equals the size
	 * and the confirmation appears. If isCancelled is set before the end, neither branch runs and
	 * the chain stops.
	 */
	public void uploadImageToQiNiu(){
		if(currentPosition < mMediaSelectedList.size()&&!isCancelled){
			MediaItem item = mMediaSelectedList.get(currentPosition);
			uploadImageToQiNiu(item);
		}else if(currentPosition == mMediaSelectedList.size()){
			//上传完成
			pd.cancel();
			showConfirmDialog();
		}
	}
	
	private void uploadImageToQiNiu(MediaItem item) {
		if(uploadManager == null){
			uploadManager = new UploadManager();
		}
		// Per-file progress is ignored; pd advances once per finished file instead.
		UpProgressHandler progressHandler = new UpProgressHandler() {  
            @Override  
            public void progress(String key, double percent) {
            }  
        };  
		// The Qiniu uploader polls this signal, which reads the flag set by the progress dialog's
		// cancel button.
		UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
			@Override
			public boolean isCancelled() {
				return isCancelled;
			}
		};
        UploadOptions op = new UploadOptions(null, null, false, progressHandler, upCancellationSignal);  
		File file = new File(item.getPathOrigin(this));
		file_size = file.length() / 8;
		// The storage key comes from Tools.getUUIDFileName, while file_name keeps the original
		// name that is sent to the server.
		String key = Tools.getUUIDFileName(file.getName());
		file_name  = Tools.getFileName(file.getName());
		file_suffix  = Tools.getFileSuffix(file.getName());
		uploadManager.put(file, key, ImageToken, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				// Only a successful upload advances the chain; the key in the response body is
				// stored as this file's url.
				if(info.isOK()){
					try {
						url = response.getString("key");
						Map fileMap = new HashMap<>();
						fileMap.put("name", file_name);
						fileMap.put("url", url);
						resultFileMap.add(fileMap);
						// Pre-increment, so the bar shows the number of finished files before the
						// next upload starts.
						pd.setProgress(++currentPosition);
						uploadImageToQiNiu();
					} catch (JSONException e) {
					}
				}
			}
		}, op);
	}
    
	
	/**
	 * 把所有的文件提交到服务器
	 */
	public void commintToServer(){
		// Null text is treated as an empty string before both fields are sent.
		String title = title_et.getText() == null?"":title_et.getText().toString();
		String content = content_et.getText()==null?"":content_et.getText().toString();
		String fileStr = JSON.toJSONString(resultFileMap);
		OesApi.addUserHomework(content,roomId, courseId,roomHomeworkId,title,fileStr, new AddUserHomeworkCallback());
	}

	/**
	 * 显示确认对话框
	 */
	public void showConfirmDialog() {
		// Shown only after every photo has uploaded. Choosing no just closes the dialog; pressing
		// commit again fetches a new token and uploads every photo again.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.closure_upload_success_confirm_to_server);
		builder.setTitle(R.string.quit_title);
		builder.setPositiveButton(R.string.quit_yes_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();
				commintToServer();
			}
		});
		builder.setNegativeButton(R.string.quit_no_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	// 上传是否已被取消
	private volatile boolean isCancelled = false;
	
	
	
	/**
	 * Name and url maps for the uploaded files, serialised to JSON by commintToServer.
	 */
	List<Map> resultFileMap;//返回的结果集

	/**
	 * 获取Image Video token
	 */
	public class GetImageCallBack extends BaseStringCallback {
		@Override
		public void onError(Request request, Exception e) {
			super.onError(request, e);
			App.getInstance().showShot(getString(R.string.net_error_try_again));
		}

		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			Map map = (Map) JSON.parse(response);
			// An upload starts only on a success flag with a non-empty uptoken and a non-empty
			// selection. Per-run state is reset here, so a repeated commit starts from the first
			// photo with an empty result list.
			if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
				ImageToken = StringUtils.getMapKeyVal(map, "uptoken");
				if(mMediaSelectedList != null && mMediaSelectedList.size()>0 && !StringUtils.isEmpty(ImageToken)){
					currentPosition = 0;
					totalSize = mMediaSelectedList.size();
					resultFileMap = new ArrayList<Map>();
					isCancelled = false;
					pd = new ProgressDialog(AddUserHomeworkActivity.this);
					pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);    
					pd.setMessage(getString(R.string.closure_uploading));  
					pd.setMax(totalSize);  
					// Back cannot dismiss the dialog; the negative button sets isCancelled, which
					// stops the current and any following upload.
					pd.setCancelable(false); 
				    pd.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							isCancelled = true;
							pd.cancel();
						}
				    });
				    pd.show();
				    uploadImageToQiNiu();
				}
			}
		}
	}
	
	
	public class AddUserHomeworkCallback extends BaseStringCallback{
		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			Map map = (Map) JSON.parse(response);
			// On success the screen closes; any other flag leaves the form open with no message.
			if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
				App.getInstance().showShot(R.string.publish_success);
				finish();
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_MEDIA:
			if (resultCode == Activity.RESULT_OK) {
				imageCount = 0;
				List<MediaItem> tempList = MediaPickerActivity.getMediaItemSelected(data);
				// The first pick adopts the picker's list as is; later picks append only items
				// whose original URI is not already held. E.g. holding A and B, then picking B and
				// C, gives A, B, C.
				if(mMediaSelectedList == null){
					mMediaSelectedList = tempList;
				}else if(tempList != null ){
					for(MediaItem item:tempList){
						Boolean isNew = true;
						for(MediaItem oldItem:mMediaSelectedList){
							if(item.getUriOrigin().equals(oldItem.getUriOrigin())){
								isNew = false;
							}
						}
						if(isNew){
							mMediaSelectedList.add(item);
						}
					}
				}
				
				refreshCountText(mMediaSelectedList);
			}
			break;
		}
	}
	
	int imageCount = 0;// 图片的数量
	
	/**
	 * 刷新文字
	 */
	public void refreshCountText(List<MediaItem> selectdMap) {
		// The passed list is adopted only when a selection already exists; the label shows the
		// passed list's size, or zero for null.
		if(mMediaSelectedList != null){
			mMediaSelectedList = selectdMap;
		}
		imageCount = 0;
		if (selectdMap != null && selectdMap.size() >= 0) {
			imageCount = selectdMap.size();
		}
		// add_achieve_count is a format string that takes the image count.
		String imageStr = String.format(getString(R.string.add_achieve_count), imageCount);
		user_homework_count.setText(imageStr);
	}
	
	@OnClick(R.id.left)
	public void left() {
		finish();
	}
}
