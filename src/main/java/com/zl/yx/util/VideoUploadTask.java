/*
 * Uploads one picked media file to the Polyv video service in the background and shows its
 * progress in a list adapter. The constructor reads the file path and builds a main-thread
 * Handler. doInBackground gives the file a UUID name and runs the blocking upload, whose progress
 * and success callbacks post messages to that Handler. onPostExecute parses the service's JSON
 * reply and sends the video's details, with the room and course ids, to the app's server through
 * OesApi.
 */
package com.zl.yx.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.net.PolyvUploadManager;
import com.easefun.polyvsdk.net.Success;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.course.task.adapter.AddAchieveListAdapter;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import vn.tungdx.mediapicker.MediaItem;

public class VideoUploadTask extends AsyncTask<String, Integer, String> {

	private Context mContext;

	private MediaItem item;
	
	private AddAchieveListAdapter listAdapter;

	private String room_id;
	
	private String course_id;

	private Handler handler;

	private long polyv_cataid_social = 1449477475053L;

	private String uploadFilePath;

	private String jsonString;
	
	// change file name
	private String changeFileName ;
	
	// file name
	private String file_name ;
	
	private String file_suffix ;

	private static final int PROGRESS = 0X01;
	private static final int SUCCESS = 0X02;
	private static final int CANCEL = 0X03;

	@Override
	protected void onProgressUpdate(Integer... values) {
		// Only the CANCEL value shows a toast; any other value is ignored.
		if (values[0] == CANCEL) {
			App.getInstance().showShot("\u53d6\u6d88");
		}
	}

	public VideoUploadTask(Context context, AddAchieveListAdapter listAdapter, MediaItem item, String room_id, String course_id) {
		mContext = context;
		this.listAdapter = listAdapter;
		this.item = item;
		this.room_id = room_id ;
		this.course_id = course_id;
		uploadFilePath = item.getPathOrigin(mContext);

		// Bound to the main looper so that callbacks fired on the upload's thread update the item
		// and adapter on the UI thread.
		handler = new Handler(context.getMainLooper()) {

			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

				case PROGRESS:
					long current = msg.getData().getLong("offset");
					long max = msg.getData().getLong("max");
					// Multiplying before dividing keeps integer precision, e.g. offset 512 and max
					// 2048 give 51200 / 2048 = 25. max must be non-zero here.
					int progress = (int) (current * 100 / max);
					item.setProgress(progress);
					listAdapter.updateProgress(item);
					break;

				case SUCCESS:
					// Falls through to default, which only breaks.
					item.setProgress(100);
					listAdapter.updateProgress(item);
				default:
					break;
				}
			}

		};
	}

	@Override
	protected String doInBackground(String... params) {
		// When the task is already cancelled, no upload starts; AsyncTask then calls onCancelled
		// instead of onPostExecute.
		if (isCancelled()) {
			return null;
		}

		// change file name
		File file = new File(uploadFilePath);
		// The upload is sent under changeFileName, while file_name and file_suffix are what get
		// saved to the server record.
		changeFileName = Tools.getUUIDFileName(file.getName());
		file_name = Tools.getFileName(file.getName());
		file_suffix = Tools.getFileSuffix(file.getName());
		// Blocks this worker thread until the upload finishes, and yields the service's JSON reply
		// as the task result.
		jsonString = PolyvUploadManager.getInstance().upload(
				uploadFilePath, changeFileName, "", polyv_cataid_social,
				new com.easefun.polyvsdk.net.Progress() {
					public void run(long offset, long max) {
						Bundle bundle = new Bundle();
						bundle.putLong("offset", offset);
						bundle.putLong("max", max);
						Message msg = new Message();
						msg.what = PROGRESS;
						msg.setData(bundle);
						handler.sendMessage(msg);
					}

				}, new Success() {
					public void run() {
						Message msg = new Message();
						msg.what = SUCCESS;
						handler.sendMessage(msg);
					}
				});
		return jsonString;

	}

	@Override
	protected void onPostExecute(String result) {
		// jsonString holds the same value as result, since doInBackground returns it.
		if (!StringUtils.isEmpty(jsonString)) {
			Map<String, String> map = (Map<String, String>) JSON.parse(result);
			String error = StringUtils.getMapKeyVal(map, "error");
			// "0" is the success code. In that case "data" is a JSON array string whose first
			// entry describes the uploaded video.
			if (error.equals("0")) {
				
				String videoData = StringUtils.getMapKeyVal(map, "data");
				List<Map<String , String>> data = (List<Map<String , String>>) JSON.parse(videoData);
				// Assumes the array has at least one entry.
				Map<String , String> temp = data.get(0);
				
				String first_image_url = StringUtils.getMapKeyVal(temp, "first_image");
		        String vid = StringUtils.getMapKeyVal(temp, "vid");
		        String source_filesize = StringUtils.getMapKeyVal(temp, "source_filesize");
		        String title = StringUtils.getMapKeyVal(temp, "title");
		        // Sends the name and suffix of the original file, not the UUID name used for the
		        // upload.
		        OesApi.savePolyVideoUploadToServer (first_image_url, vid, room_id ,course_id, file_name, file_suffix, title, source_filesize, new BaseStringCallback() {

					@Override
					public void onError(Request request, Exception e) {
						App.getInstance().showShot(R.string.net_error_try_again);
					}

					@Override
					public void onResponse(String response) {
						Map<String, String> optionMap = (Map<String, String>) JSON.parse(response);
						// The success toast shows only when flag equals "success"; other replies
						// show nothing.
						if (StringUtils.getMapKeyVal(optionMap, "flag").equals("success")) {
							App.getInstance().showShot(R.string.upload_success);
						}
					}
				});
				
			} else if (error.equals("fail")) {
				// Only "fail" shows this message; any other error value is passed over silently.
				App.getInstance().showShot("\u4e0a\u4f20\u5931\u8d25");
			}
			
		}

	}

}
