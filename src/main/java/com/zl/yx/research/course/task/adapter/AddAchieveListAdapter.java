/*
 * Lists picked media items with a thumbnail, path, upload progress and add/delete buttons, and
 * runs their uploads. Pressing add checks the size with overSize, then uploadItem sends each item
 * by type. A photo goes through a token request (GetImageCallBack) to uploadImageToQiNiu, and a
 * video goes to a VideoUploadTask. After a successful storage upload, ImageUploadServerCallBack
 * handles the server save of the file details. Progress comes back through updateImageStatus and
 * updateProgress, which copy progress and speed onto the listed item and refresh. Deleting removes
 * the item and stops its upload through cancelledItems or the running video task; deleteAllUpload
 * sets a flag that stops image uploads.
 */
package com.zl.yx.research.course.task.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.research.course.task.widget.AddAchieveActivity;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.VideoUploadTask;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vn.tungdx.mediapicker.MediaItem;

public class AddAchieveListAdapter extends BaseAdapter {

	/**
	 * Holds the token from the latest successful token reply; each new reply overwrites it.
	 */
	private String ImageToken;
	/**
	 * Holds the storage key of the most recently finished image upload, which is passed to the
	 * server save call.
	 */
	private String url;
	private String room_id;
	private String from;
	private String theme_id;
	//上传时间节点
	private long uploadLastTimePoint;
	//上传长度
	private long uploadFileLength;
	//上传偏移量
	private long uploadLastOffset;
	//七牛上传管理
	private UploadManager uploadManager;
	//图片上传取消参数
	private boolean isCancelled = false;
	/**
	 * Holds items whose image upload must stop; the cancellation signal checks it. The set is
	 * synchronized, and a new upload of the same item first removes it.
	 */
	private final Set<MediaItem> cancelledItems = Collections.synchronizedSet(new HashSet<MediaItem>());
	/**
	 * Held by reference; cancelUpload removes items from this same list.
	 */
	private List<MediaItem> mMediaSelectedList;
	private String courseId;
	private AddAchieveActivity mContext;
	/**
	 * Only the most recent video task is kept, so cancelling reaches only the last started video
	 * upload.
	 */
	VideoUploadTask videoUploadTask;


	/**
	 * Numbers each item with its starting index. Later removals do not renumber the rest.
	 */
	public AddAchieveListAdapter(AddAchieveActivity context, List<MediaItem> mediaSelectedList, String room_id, String courseId,String from,String theme_id) {
		mContext = context;
		mMediaSelectedList = mediaSelectedList;
		for (int i = 0; i < mMediaSelectedList.size(); i++) {
			mediaSelectedList.get(i).setPosition(i);
		}
		this.room_id = room_id;
		this.courseId = courseId;
		this.from = from;
		this.theme_id = theme_id;
	}

	public void setData(List<MediaItem> mediaSelectedList) {
		mMediaSelectedList = mediaSelectedList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mMediaSelectedList.size();
	}

	@Override
	public MediaItem getItem(int position) {
		return mMediaSelectedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View  view;
		AddAchieveViewHolder holder;
		if (convertView != null) {
			view = convertView;
			// Recycled rows reuse the holder stored in the tag, so the listeners, text and
			// visibility below are set again on every call.
			holder = (AddAchieveViewHolder) view.getTag();
		} else {
			view = LayoutInflater.from(mContext).inflate(R.layout.add_achieve_view_item, parent, false);
			holder = new AddAchieveViewHolder(view);
			view.setTag(holder);
		}
		final MediaItem item = mMediaSelectedList.get(position);
		String path = String.format("路径: %s", item.getPathOrigin(mContext));
		holder.textView.setText(path);
		// A long press asks for confirmation. Confirming clears the item's state and removes it
		// the same way the delete button does.
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override public boolean onLongClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
				builder.setTitle("小e提示");
				builder.setMessage("确认删除本成果?");
				builder.setCancelable(true);
				builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						item.setState(false);
						cancelUpload(item);
						dialog.dismiss();
					}
				});
				builder.setNegativeButton("取消",null);
				builder.show();
				return false;
			}
		});
		//利用封装的 Imageloder加载图片管理工具进行图片的加载
		if (item.getUriOrigin() != null) {
			// Prefers the original uri, then the cropped one. With neither, the launcher icon is
			// set as the background.
			ImageLoader.getInstance().displayImage(item.getUriOrigin().toString(), holder.image);
		} else if (item.getUriCropped() != null) {
			ImageLoader.getInstance().displayImage(item.getUriCropped().toString(), holder.image);
		} else {
			holder.image.setBackgroundResource(R.drawable.ic_launcher);
		}
		//进度以及控制按钮的显示和处理逻辑
		if(item.isState()){
			// A state of true shows delete and hides add; false does the opposite. AddListener
			// sets state true, so the row swaps buttons on the next refresh.
			holder.deleteAchieveBt.setVisibility(View.VISIBLE);
			holder.addAchieveBt.setVisibility(View.INVISIBLE);
		}else{
			holder.deleteAchieveBt.setVisibility(View.INVISIBLE);
			holder.addAchieveBt.setVisibility(View.VISIBLE);
		}
		holder.deleteAchieveBt.setOnClickListener(new DeleteListener(item));
		holder.addAchieveBt.setOnClickListener(new AddListener(item));
		holder.progress.setProgress(item.getProgress());
		holder.progressText.setText(item.getProgress() + "%");
		// Speed text is shown only while a speed exists and progress is below 100.
		if(!StringUtils.isEmpty(item.getSpeed()) && item.getProgress() != 100){
			holder.progressSpeed.setVisibility(View.VISIBLE);
			holder.progressSpeed.setText(item.getSpeed());
		}else{
			holder.progressSpeed.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	class DeleteListener implements View.OnClickListener{
		private MediaItem deleteItem;
		public DeleteListener(MediaItem deleteItem){
			this.deleteItem = deleteItem;
		}
		@Override public void onClick(View v) {
			deleteItem.setState(false);
			cancelUpload(deleteItem);
		}
	}

	class AddListener implements View.OnClickListener{
		private MediaItem uploadItem;
		public AddListener(MediaItem item){
			this.uploadItem = item;
		}

		@Override public void onClick(View v) {
			// 开始上传
			if(!overSize(uploadItem)){
				uploadItem.setState(true);
				uploadItem(uploadItem);
			}else{
				uploadItem.setState(true);
				updateProgress(uploadItem);
			}
		}
	}

	public void uploadImage(MediaItem item) {
		OesApi.getImageToken(new GetImageCallBack(item));
	}

	public class GetImageCallBack extends BaseStringCallback {
		private MediaItem item;

		public GetImageCallBack(MediaItem item) {
			this.item = item;
		}

		@Override public void onError(Request request, Exception e) {
			item.setState(false);
			updateProgress(item);
			App.getInstance().showShot(R.string.net_error_try_again);
		}

		@Override public void onResponse(String res) {
			super.onResponse(res);
			Map map = (Map<String, String>) JSON.parse(res);
			String flag = StringUtils.getMapKeyVal(map, "flag");
			// Only a "success" reply stores the token and starts the upload. Any other reply
			// does nothing.
			if (flag.equals("success")) {
				ImageToken = StringUtils.getMapKeyVal(map, "uptoken");
				uploadImageToQiNiu(ImageToken,item);
			}
		}
	}

	private void uploadImageToQiNiu(String uploadToken,final MediaItem item) {
		// Clears isCancelled for every new image upload, which also undoes an earlier
		// deleteAllUpload. The item also leaves the cancel set, so a re-added item can upload.
		isCancelled = false;
		cancelledItems.remove(item);
		// A single UploadManager is created on first use and reused for later uploads.
		if (uploadManager == null) {
			uploadManager = new UploadManager();
		}
		UpProgressHandler progressHandler = new UpProgressHandler() {
			@Override public void progress(String key, double percent) {
				updateImageStatus(percent,item);
			}
		};
		UpCancellationSignal upCancellationSignal = new UpCancellationSignal() {
			@Override public boolean isCancelled() {
				// Polled during the upload; returns true once everything was cancelled or this
				// item was deleted.
				return isCancelled || cancelledItems.contains(item);
			}
		};
		UploadOptions options = new UploadOptions(null, null, false, progressHandler, upCancellationSignal);
		File file = new File(item.getPathOrigin(mContext));
		// The size is kept for the server call and as the base for speed figures, and the offset
		// restarts at 0. These are adapter-wide fields, so a second image upload resets them for
		// both.
		final long fileSize = file.length();
		uploadFileLength = fileSize;
		uploadLastOffset = 0;
		// The storage key is a unique name built from the file name. The server gets the plain
		// name and suffix separately.
		String unique_name = Tools.getUUIDFileName(file.getName());
		final String fileName = Tools.getFileName(file.getName());
		final String fileSuffix = Tools.getFileSuffix(file.getName());
		//上传文件到 七牛返回 Url 文件
		uploadManager.put(file, unique_name,uploadToken,
				new UpCompletionHandler() {
					@Override public void complete(String key, ResponseInfo info, JSONObject response) {
						if (info.isOK()) {
							try {
								url = response.getString("key");
								// A from value of "theme" saves with theme_id and type "ZTBZZYHF";
								// any other value saves with "KCFCG". An upload that is not OK
								// reaches no server call.
								if(from.equals("theme")){
									OesApi.saveThemeQiNiuUploadToServer(theme_id,room_id, courseId, fileName, fileSuffix, url, fileSize, "ZTBZZYHF", new ImageUploadServerCallBack());
								}else{
									OesApi.saveQiNiuUploadToServer(room_id, courseId, fileName, fileSuffix, url, fileSize, "KCFCG", new ImageUploadServerCallBack());
								}
							} catch (JSONException e) {
							}
						}
					}
				}, options);
	}

	private void updateImageStatus(final double percentage,final MediaItem item) {
		// 计算上传速度
		long currentTime = System.currentTimeMillis();
		// uploadLastTimePoint starts at 0, so the first progress callback always passes the 100 ms
		// check below.
		long diffTime = currentTime - uploadLastTimePoint;
		// Example: a 2,000,000-byte file at 0.25 gives an offset of 500,000. With a last offset of
		// 0 and 400 ms elapsed, formatSpeed receives 500,000 bytes over 400 ms.
		long currentOffset = (long)(uploadFileLength * percentage);
		long diffSize = currentOffset - uploadLastOffset;
		// Updates less than 100 ms apart are dropped without moving the time or offset marks, so
		// the next accepted update measures from the last accepted one.
		if(diffTime <= 100){
			return;
		}
		final String speed = Tools.formatSpeed(diffSize,diffTime);
		uploadLastTimePoint = currentTime;
		uploadLastOffset = currentOffset;
		// The item and the list are changed on the main thread through AsyncRun, because
		// updateProgress refreshes the list.
		AsyncRun.run(new Runnable() {
			@Override public void run() {
				int progress = (int)(percentage * 100);
				item.setProgress(progress);
				item.setSpeed(speed);
				AddAchieveListAdapter.this.updateProgress(item);
			}
		});
	}

	public class ImageUploadServerCallBack extends BaseStringCallback {
		@Override
		public void onError(Request request, Exception e) {
			// A failed save only shows a message; the item's state and progress stay as they are.
			App.getInstance().showShot(R.string.net_error_try_again);
		}

		@Override
		public void onResponse(String res) {
			super.onResponse(res);
			Map map = (Map<String, String>) JSON.parse(res);
			String flag = StringUtils.getMapKeyVal(map, "flag");
			if (flag.equals("success")) {
				App.getInstance().showShot(R.string.upload_success);
			}
		}
	}



	public void uploadVideo(MediaItem item) {
		// Replaces the earlier task reference, so only this task can be cancelled later.
		videoUploadTask = new VideoUploadTask(mContext,this,item,room_id, courseId);
		videoUploadTask.execute();
	}




	public void updateProgress(MediaItem item){
		for (MediaItem currentItem : mMediaSelectedList) {
			// Matches items by original path, so progress lands on the listed item even when item
			// is a different object for the same file; then the whole list is refreshed.
			if(TextUtils.equals(item.getPathOrigin(mContext), currentItem.getPathOrigin(mContext))){
				currentItem.setProgress(item.getProgress());
				currentItem.setSpeed(item.getSpeed());
			}
		}
		setData(mMediaSelectedList);
	}

	/**
	 * Removes the item and updates the count, then stops the upload. A photo is stopped through
	 * its entry in the cancel set; a video only if its task is running.
	 */
	public void cancelUpload(MediaItem item){
		mMediaSelectedList.remove(item);
		// The activity's count text is refreshed from the shortened list before the upload is
		// stopped.
		mContext.refreshCountText(mMediaSelectedList);
		if(item.isPhoto()){
			cancelledItems.add(item);
		}else if(item.isVideo()){
			if(videoUploadTask != null && videoUploadTask.getStatus() == android.os.AsyncTask.Status.RUNNING){
				videoUploadTask.cancel(true);
			}
		}
	}

	/**
	 * Items that are neither photo nor video are not uploaded.
	 */
	public void uploadItem(MediaItem item){
		if(item.isPhoto()){
			uploadImage(item);
		}else if(item.isVideo()){
			uploadVideo(item);
		}
	}

	public void deleteAllUpload(){
		// Sets the flag that every image cancellation signal checks, stopping all image uploads in
		// progress. The next uploadImageToQiNiu clears it again.
		if(!isCancelled){
			isCancelled = true;
		}
		if(videoUploadTask != null && videoUploadTask.getStatus() == AsyncTask.Status.RUNNING){
			videoUploadTask.cancel(true);
		}
	}

	static class AddAchieveViewHolder {
		@BindView(R.id.image)
		ImageView image;
		@BindView(R.id.textView)
		TextView textView;
		@BindView(R.id.delete_achieve_bt)
		Button deleteAchieveBt;
		@BindView(R.id.add_achieve_bt)
		Button addAchieveBt;
		@BindView(R.id.progress)
		ProgressBar progress;
		@BindView(R.id.progress_text)
		TextView progressText;
		@BindView(R.id.progress_speed_text)
		TextView progressSpeed;

		AddAchieveViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}


	/**
	 * Returns true and shows a message when the file size is 0 or above the limit; null items and
	 * other media types return false.
	 */
	public boolean overSize(MediaItem item){
		long size = 0;
		if(item != null){
			File file = new File(item.getPathOrigin(mContext));
			try {
				size = Tools.getFileSizes(file);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 10485760 is 10 × 1024 × 1024 bytes and 104857600 is 100 × 1024 × 1024. If
			// getFileSizes throws, size stays 0, which also counts as rejected.
			if(item.isPhoto()){
				// 图片上限 10MB
				if(size == 0 || size > 10485760L){
					App.getInstance().showShot(R.string.upload_image_size_too_big);
					return true;
				}
			}else if(item.isVideo() && (size == 0 || size > 104857600L)){
				// 视频上限 100MB
				App.getInstance().showShot(R.string.upload_video_size_too_big);
				return true;
			}
		}
		return false;
	}



}
