/*
 * Shows the signed-in user's profile and lets them change their avatar, sex or password, or log
 * out. readData fills the views from the app's cached user map on create and on each resume, and
 * it also requests the point total. Changing the avatar is a chain of steps: the photo picker,
 * then a system crop that writes small.jpg, then a request for an upload token, then upload sends
 * the cropped bitmap with that token. The key the storage returns is saved to the server and then
 * into the cached user. Logout clears four preference files, exits, opens the login screen and
 * signs out of IM.
 */
package com.zl.yx.dynamic.widget;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.ChangeMyInforActivity;
import com.zl.yx.login.LoginActivity;
import com.zl.yx.openim.LoginSampleHelper;
import com.zl.yx.openim.UserProfileSampleHelper;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;
import com.zl.yx.util.Urls;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

public class MySettingAct extends BaseActivity {

	public static final String TAG = "MySettingAct";
	@BindView(R.id.headImageView)
	ImageView headImageView;
	@BindView(R.id.tv_myname)
	TextView tvMyname;
	@BindView(R.id.my_score)
	TextView myScore;
	@BindView(R.id.tv_mysex)
	TextView tvMysex;
	@BindView(R.id.tv_myid)
	TextView tvMyid;
	@BindView(R.id.tv_myphone)
	TextView tvMyphone;
	@BindView(R.id.tv_myemail)
	TextView tvMyemail;
	@BindView(R.id.tv_myschool)
	TextView tvMyschool;
	@BindView(R.id.tv_myclass)
	TextView tvMyclass;
	@BindView(R.id.head_title)
	TextView head_title;
	@BindView(R.id.class_img_ly)
	LinearLayout class_img_ly;
	private Unbinder unbinder;
	private PreferenceUtil preferenceUtil;

	/**
	 * Request codes that onActivityResult uses to tell the picker result from the crop result.
	 */
	private static final int REQUEST_IMAGE = 100;
	private static final int CHOOSE_BIG_PICTURE=101;

	/**
	 * The avatar row and the avatar image both open the picker, limited to photos.
	 */
	@OnClick({R.id.my_img_ly, R.id.headImageView})
	void changeImg() {
		MediaPickerActivity.open(this, REQUEST_IMAGE,new MediaOptions.Builder().selectPhoto().build());
	}

	@OnClick(R.id.my_sex_ly)
	void changeSex() {
		// Type "1" together with the current sex value, which readData sets, is handed to
		// ChangeMyInforActivity.
		changeValue("1", sex);
	}

	@OnClick(R.id.my_class_ly)
	void changeClass() {
	}

	@OnClick(R.id.my_school_ly)
	void changeSchool() {
	}

	@OnClick(R.id.my_pass_ly)
	void changePass() {
		// Type "4" is the password change, which starts with an empty value.
		changeValue("4", "");
	}

	@OnClick(R.id.my_exit_bt)
	void exitLogin() {
		exitLoginAlert();
	}

	@OnClick(R.id.left)
	void finish(View view) {
		removeAct(this);
	}

	private String sex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_setting);
		// Views are bound before readData because readData writes into them.
		unbinder = ButterKnife.bind(this);
		head_title.setText(getString(R.string.my_setting));
		readData();
		addAct(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_IMAGE) {
			if (resultCode == RESULT_OK) {
				List<MediaItem> mListMediaItem = MediaPickerActivity.getMediaItemSelected(data);
				// Only a selection of exactly one photo moves on to cropping; an empty or multiple
				// selection is ignored.
				if(mListMediaItem!= null && mListMediaItem.size()==1) {
					uploadFilePath = mListMediaItem.get(0).getPathOrigin(MySettingAct.this);

					changeFileName = new File(uploadFilePath).getName();

					openSystemCrop();
				}
			}
		}else if (requestCode == CHOOSE_BIG_PICTURE) {
			if (resultCode == RESULT_OK) {
				// The crop screen's output is read back from uritempFile; if it cannot be decoded,
				// the upload chain stops here.
				uploadBitmap= Tools.decodeBitmap(this, uritempFile);
				if (uploadBitmap == null) {
					return;
				}
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				uploadBitmap.compress(Bitmap.CompressFormat.JPEG, 75, os);
				// postImageCallBack receives the token and continues with upload.
				OesApi.getImageToken(new postImageCallBack());
			}
		}
	}

	public void openSystemCrop(){
		// The crop asks for a 1:1 square scaled to 300×300 and written as JPEG to small.jpg at the
		// root of external storage.
		imageUri = Uri.fromFile(new File(uploadFilePath));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent, CHOOSE_BIG_PICTURE);
	}

	/**
	 * These fields carry state between the steps of the avatar chain: the picked path, the crop
	 * output URI, the decoded bitmap, the token and the returned key.
	 */
	private UploadManager uploadManager;
	String ImageToken;

	String uploadFilePath;
	private String changeFileName;
	private long uploadFileLength;
	private long uploadLastTimePoint;
	private long uploadLastOffset;
	Uri imageUri;
	Uri uritempFile;
	private String url;
	Bitmap uploadBitmap = null;
	/**
	 * One UploadManager is created on first use and reused for later uploads.
	 */
	private void upload(String token) {
		if (uploadManager == null) {
			uploadManager = new UploadManager();
		}
		UploadOptions options = new UploadOptions(null, null, false,
				new UpProgressHandler() {
					@Override
					public void progress(String key, double percent) {
						updateStatus(percent);
					}
				}, null);

		// The bytes come from the decoded crop bitmap, not from the picked file.
		byte[] values = Bitmap2Bytes(uploadBitmap);
		// The storage key is a random UUID plus the picked file's extension: for
		// "/sdcard/DCIM/a.jpg" it becomes the UUID followed by ".jpg".
		changeFileName = UUID.randomUUID().toString() + uploadFilePath.substring(uploadFilePath.lastIndexOf("."));
		uploadManager.put(values, changeFileName, token,
				new UpCompletionHandler() {
					@Override
					public void complete(String key, ResponseInfo info, JSONObject res) {
						// Only a successful upload saves the new key on the server; otherwise
						// the user is told it failed.
						if (info.isOK()) {
							try {
								// The returned "key" is kept in url so SaveUserUploadCallBack can
								// write it into the cached user.
								url = res.getString("key");
								Map params=new HashMap();
								params.put("head_img_url", url);
								OesApi.saveUserUploadToServer(params, new SaveUserUploadCallBack());

							} catch (JSONException e) {
								String str=e.getMessage();
								System.out.println(str);
							}
						} else {
							App.getInstance().showShot(getString(R.string.request_error_try_again));
						}
					}
				}, options);
	}

	/**
	 * PNG is lossless, so the quality of 100 has no effect on the output.
	 */
	public byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Progress updates are throttled: if the last recorded update was at 1000 ms and this one
	 * comes at 1080 ms, it returns early; at 1150 ms it goes on and records the new time and
	 * offset.
	 */
	private void updateStatus(final double percentage) {
		long currentTime = System.currentTimeMillis();
		long detaTime = currentTime - uploadLastTimePoint;
		long allUploadedLen = (long) (uploadFileLength * percentage);
		long detaLen = allUploadedLen - uploadLastOffset;
		if (detaTime <= 100){
			return;
		}

		Tools.formatSpeed(detaLen, detaTime);

		uploadLastTimePoint = currentTime;
		uploadLastOffset = allUploadedLen;

		AsyncRun.run(new Runnable() {
			@Override
			public void run() {
				double percentNum = percentage;
			}
		});
	}

	/**
	 * Once the server has stored the new avatar key, this updates the cached user, redraws, awards
	 * points for the avatar upload and clears the cached IM profile.
	 */
	public class SaveUserUploadCallBack extends BaseStringCallback {
		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			Map map= (Map) JSON.parse(response);
			String success=StringUtils.getMapKeyVal(map,"flag");
			if (success.equals("success")){
				App.getInstance().showShot("修改头像成功!");
				Map userMap= App.getInstance().getmUser();
				userMap.put("head_img_url", url);
				App.getInstance().saveUser(userMap,2);
				// headImageView is null after onDestroy has unbound the views, so a late response
				// skips the redraw.
				if (headImageView != null) {
					readData();
				}

				Tools.getPointCoin("UPLOAD_HEAD_IMG", App.getInstance().getUserId_2());

				//修改自己的头像
				UserProfileSampleHelper.clearUerInfo();
			}
		}

		@Override
		public void onError(Request request, Exception e) {
			App.getInstance().showShot(getString(R.string.request_error_try_again));
		}
	}

	/**
	 * Handles the token request; a non-success flag ends the avatar chain without a message, while
	 * a network error shows a toast.
	 */
	public class postImageCallBack extends BaseStringCallback {
		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			Map map= (Map) JSON.parse(response);
			String success=StringUtils.getMapKeyVal(map,"flag");
			if (success.equals("success")){
				ImageToken= StringUtils.getMapKeyVal(map,"uptoken");
				upload(ImageToken);
			}
		}

		@Override
		public void onError(Request request, Exception e) {
			App.getInstance().showShot(getString(R.string.request_error_try_again));
		}
	}

	/**
	 * Returns the app's version name behind a label; any lookup failure returns the fallback
	 * string instead.
	 */
	private String getVersion() {
		try {
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			String versionName = packageInfo.versionName;
			return getString(R.string.version_name) + versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return getString(R.string.can_not_find_version_name);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * Each text view is set only when its value is non-empty, so an empty field keeps its previous
	 * text; the class line is always set, possibly to an empty string.
	 */
	public void readData(){
		Map userMap= App.getInstance().getmUser();
		String headUrl=StringUtils.getMapKeyVal(userMap, "head_img_url");
		if (!StringUtils.isEmpty(headUrl)){
			if (StringUtils.isEmpty(headUrl)) {
				headImageView.setBackgroundResource(R.drawable.default_user_img);
			} else {
				if (headUrl.contains("http")) {
					ImageLoaderUtils.circleImage(this, headImageView, headUrl);
				} else {
					ImageLoaderUtils.circleImage(this, headImageView, Urls.getImgUrlPrex() + headUrl);
				}
			}
		}

		String userName=StringUtils.getMapKeyVal(userMap, "user_name");
		if (!StringUtils.isEmpty(userName)) {
			tvMyname.setText(userName);
		}

		sex=StringUtils.getMapKeyVal(userMap, "sex");
		if (!StringUtils.isEmpty(sex)) {
			String x="";
			// "1" shows 男 (male), "0" shows 女 (female), and any other value shows empty text.
			if (sex.equals("1")){
				x="男";
			}else if (sex.equals("0")){
				x="女";
			}
			tvMysex.setText(x);
		}

		String cerId=StringUtils.getMapKeyVal(userMap, "cer_id");
		if (!StringUtils.isEmpty(cerId)){
			tvMyid.setText(cerId);
		}

		String mobile=StringUtils.getMapKeyVal(userMap, "mobile");
		if (!StringUtils.isEmpty(mobile)){
			tvMyphone.setText(mobile);
		}

		String email=StringUtils.getMapKeyVal(userMap, "email");
		if (!StringUtils.isEmpty(email)){
			tvMyemail.setText(email);
		}

		String schoolName=StringUtils.getMapKeyVal(userMap, "school_name");
		if (!StringUtils.isEmpty(schoolName)){
			tvMyschool.setText(schoolName);
		}

		String sectionName=StringUtils.getMapKeyVal(userMap, "section_name");
		String subjectName=StringUtils.getMapKeyVal(userMap, "subject_name");
		// The section name and subject name are joined with a space: "初中" and "数学" give "初中 数学",
		// and a subject alone gives "数学".
		StringBuffer sb=new StringBuffer();
		if (!StringUtils.isEmpty(sectionName)) {
			sb.append(sectionName+ " ");
		}if (!StringUtils.isEmpty(subjectName)){
			sb.append(subjectName);
		}
		tvMyclass.setText(sb);

		// The point total is requested on every readData call, which includes both onCreate and
		// onResume.
		getPoints();

		String cX=StringUtils.getMapKeyVal(userMap,"class");
		String dX=StringUtils.getMapKeyVal(userMap,"degree");
		// class selects the icon and degree gives how many to show: degree 3 adds three 20×20 px
		// icons, each with a 1 px right margin. A resId of 0 leaves the layout unchanged, and
		// removeAllViews stops icons piling up on repeated calls.
		if (!StringUtils.isEmpty(dX) && !StringUtils.isEmpty(cX)) {
			int classLevle=Integer.parseInt(cX);
			int resId=Tools.getClassImg(classLevle);
			if (resId != 0) {
				class_img_ly.removeAllViews();
				int lightNum=Integer.parseInt(dX);
				for (int i=0;i<lightNum;i++){
					ImageView imgView=new ImageView(this);
					LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(20,20);
					lp.setMargins(0,0,1,0);
					imgView.setLayoutParams(lp);
					imgView.setImageResource(resId);
					class_img_ly.addView(imgView);
				}
			}
		}

	}

	private void getPoints(){
		OesApi.getPoints(new getPointsCallback());
	}

	public class getPointsCallback extends BaseStringCallback{
		@Override
		public void onResponse(String response) {
			super.onResponse(response);
			Map<String,Object> jsonObject=(Map)JSON.parse(response);
			String flag=StringUtils.getMapKeyVal(jsonObject,"flag");
			if (flag.equals("success")){
				// userinfo is read as a string and parsed again into a map.
				Map userInfo=(Map)JSON.parse(StringUtils.getMapKeyVal(jsonObject,"userinfo"));
				if (userInfo!=null){
					String point=StringUtils.getMapKeyVal(userInfo,"points");
					// A points value of "120" shows as "120积分".
					String mypointStr=String.format("%1$s积分", point);
					// myScore can be null if the response arrives after the views were unbound.
					if (myScore != null) {
						myScore.setText(mypointStr);
					}
				}
			}
		}
	}

	/**
	 * ChangeMyInforActivity receives a type code and the current value as extras.
	 */
	public void changeValue(String type, String mValue) {
		Intent intent = new Intent(this, ChangeMyInforActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("value", mValue);
		startActivity(intent);
	}

	public void exitLoginAlert() {
		AlertDialog.Builder abd = new AlertDialog.Builder(MySettingAct.this);
		abd.setTitle(R.string.quit_title);
		abd.setMessage(R.string.quit_logout);
		abd.setPositiveButton(R.string.quit_yes_button,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//再次初始化，否则清除不了 sharedPre 里存的值
				if (preferenceUtil==null){
					preferenceUtil = new PreferenceUtil(MySettingAct.this,"user_login_file");
				}
				preferenceUtil.removePref();
				
				//退出视频
				preferenceUtil = new PreferenceUtil(MySettingAct.this,"user_video_file");
				// The same field is reused to clear each preference file in turn: login, video,
				// room role, then IM profile.
				preferenceUtil.removePref();
				
				//清除房间主账号
				preferenceUtil = new PreferenceUtil(MySettingAct.this,"room_role_file");
				preferenceUtil.removePref();

				//退出IM
				preferenceUtil=new PreferenceUtil(MySettingAct.this,"user_profile");
				preferenceUtil.removePref();

				dialog.dismiss();

				// The app's activities are exited before the login screen opens, and IM logout
				// runs last.
				AppExit();
				Intent intent = new Intent(MySettingAct.this,LoginActivity.class);
				MySettingAct.this.startActivity(intent);

				// 退出IM登录
				LoginSampleHelper.getInstance().loginOut_Sample();
			}
		});
		abd.setNegativeButton(R.string.quit_no_button,new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

			}
		});
		abd.create().show();
	}

	@Override
	public void onResume() {
		super.onResume();
		setTitle(getString(R.string.my));
		// readData runs again on resume so the views reflect the cached user map after returning
		// from another screen.
		readData();
		MobclickAgent.onPageStart("MyFragmentAct"); //统计页面(仅有Activity的应用中SDK自动调用，不需要单独写）
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page started in onResume under the same name.
		MobclickAgent.onPageEnd("MyFragmentAct");
	}
}
