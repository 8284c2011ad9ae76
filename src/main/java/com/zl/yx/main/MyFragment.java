/*
 * Shows the signed-in user's profile page. readData fills the text views, rank icons and avatar
 * from the user map held by App, and asks the server for the points total. Tapping the avatar
 * starts steps that must run in this order: the media picker returns a path, openSystemCrop asks
 * the system cropper for a 300x300 file, onActivityResult decodes it into uploadBitmap, a token
 * request yields an upload token, upload sends the bytes to storage, and SaveUserUploadCallBack
 * saves the returned key on the server and in the local user map. The fields uploadFilePath,
 * uploadBitmap and url carry state between these asynchronous steps, while other taps open the
 * profile editor, the social circle screen, the update check or a logout dialog.
 */
package com.zl.yx.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zl.yx.common.BaseFragment;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.ChangeMyInforActivity;
import com.zl.yx.dynamic.widget.SocialCircleActivity;
import com.zl.yx.login.LoginActivity;
import com.zl.yx.openim.UserProfileSampleHelper;
import com.zl.yx.update.UpdateChecker;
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

public class MyFragment extends BaseFragment {

	public static final String TAG = "MyFragment";

	/**
	 * Request code for the crop activity started by openSystemCrop; onActivityResult uses it to
	 * tell the crop result apart from the picker result.
	 */
	private static final int CHOOSE_BIG_PICTURE = 101;

	/**
	 * Request code for the media picker; changeImg passes the literal 100, so this constant must
	 * keep that value for onActivityResult to match the picker's result.
	 */
	private static final int REQUEST_IMAGE = 100;
	/**
	 * Storage key of the uploaded avatar, set in upload's completion handler and read later by
	 * SaveUserUploadCallBack when it updates the local user map.
	 */
	private String url;

	/**
	 * Returned by ButterKnife.bind and used in onDestroyView to null the bound views; the network
	 * callbacks check headImageView and myScore for null because a reply can arrive after that.
	 */
	private Unbinder unbinder;
	@BindView(R.id.my_score)
	TextView myScore;
	@BindView(R.id.headImageView)
	ImageView headImageView;
	@BindView(R.id.tv_myname)
	TextView tvMyname;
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
	@BindView(R.id.tv_mypass)
	TextView tvMypass;
	@BindView(R.id.class_img_ly)
	LinearLayout class_img_ly;
	@BindView(R.id.tv_version)
	TextView tvVersion;

	/**
	 * Created lazily in the logout dialog, then replaced once for each further preference file it
	 * clears.
	 */
	private PreferenceUtil preferenceUtil;

	@OnClick(R.id.my_sex_ly)
	void changeSex() {
		// Passes type code "1" plus the sex value stored by readData; sex stays null until
		// readData has run once.
		changeValue("1", sex);
	}

	@OnClick({ R.id.my_img_ly, R.id.headImageView })
	void changeImg() {
		// Opens the photo picker; the chosen item comes back to onActivityResult under request
		// code 100.
		MediaPickerActivity.open(this, 100, new MediaOptions.Builder().selectPhoto().build());
	}

	@OnClick(R.id.my_school_ly)
	void changeSchool() {
	}

	@OnClick(R.id.my_class_ly)
	void changeClass() {
	}

	@OnClick(R.id.my_pass_ly)
	void changePass() {
		// Passes type code "4" with an empty value instead of a stored one.
		changeValue("4", "");
	}

	@OnClick(R.id.my_exit_bt)
	void exitLogin() {
		exitLoginAlert();
	}

	@OnClick(R.id.version_update)
	void checkVersion() {
		// The static flag is set on UpdateChecker before checkForDialog runs, so the check sees
		// it.
		UpdateChecker.isNotice = true;
		UpdateChecker.checkForDialog(getActivity(), Urls.APP_UPDATE_SERVER_URL);
	}

	@OnClick(R.id.my_contacts)
	void getContacts() {
		Intent intent = new Intent(getActivity(), SocialCircleActivity.class);
		startActivity(intent);
	}

	/**
	 * Handles the server reply after the avatar key is saved. Only a "success" flag writes the key
	 * into the cached user, refreshes the page while it is still bound, requests points for
	 * UPLOAD_HEAD_IMG and calls clearUerInfo.
	 */
	public class SaveUserUploadCallBack extends BaseStringCallback {

		@Override public void onResponse(String response) {
			super.onResponse(response);

			Map<String, String> mapret = (Map<String, String>) JSON.parse(response);
			String flag = StringUtils.getMapKeyVal(mapret, "flag");
			if (flag.equals("success")) {
				App.getInstance().showShot("修改头像成功!");
				Map<String, String> map = App.getInstance().getmUser();
				map.put("head_img_url", url);
				App.getInstance().saveUser(map, 2);
				// headImageView is null once onDestroyView has run, so readData is skipped when
				// the page's view is gone.
				if (headImageView != null) {
					readData();
				}
				Tools.getPointCoin("UPLOAD_HEAD_IMG", App.getInstance().getUserId_2());
				UserProfileSampleHelper.clearUerInfo();
			}
		}

		@Override
		public void onError(Request request, Exception e) {
			App.getInstance().showShot(getString(R.string.request_error_try_again));
		}
	}

	/**
	 * Path of the picked image; upload reuses its extension for the sent file name.
	 */
	String uploadFilePath;
	/**
	 * Cropped bitmap decoded in onActivityResult and turned into bytes by upload; upload cannot
	 * run before this is set.
	 */
	Bitmap uploadBitmap = null;
	String ImageToken;
	/**
	 * Created on the first upload and reused for later ones.
	 */
	private UploadManager uploadManager;

	Uri imageUri;
	/**
	 * Fixed output file small.jpg on external storage where the cropper writes; each crop
	 * overwrites the previous one.
	 */
	Uri uritempFile;

	/**
	 * Receives the upload token; only a "success" flag moves on to upload, any other reply ends
	 * the avatar flow without a message.
	 */
	public class postImageCallBack extends BaseStringCallback {

		@Override public void onResponse(String response) {
			super.onResponse(response);
			Map<String, String> mapret = (Map<String, String>) JSON.parse(response);
			String flag = StringUtils.getMapKeyVal(mapret, "flag");
			if (flag.equals("success")) {
				ImageToken = StringUtils.getMapKeyVal(mapret, "uptoken");
				upload(ImageToken);
			}
		}

		@Override
		public void onError(final Request request, final Exception e) {
			App.getInstance().showShot(getString(R.string.request_error_try_again));
		}
	}

	/**
	 * Sends uploadBitmap's bytes under a fresh name, with progress passed to updateStatus. On
	 * success the storage key from the response is saved to the server through OesApi; a JSON
	 * error is printed and a failed upload shows the retry message.
	 */
	private void upload(String ImageToken) {
		// 配置上传参数
		if (null == uploadManager) {
			uploadManager = new UploadManager();
		}
		// Every upload option except the progress handler is left null or false.
		UploadOptions opt = new UploadOptions(null, null, false, new UpProgressHandler() {

			public void progress(String key, double percent) {
				updateStatus(percent);
			}
		}, null);

		byte[] bit = Bitmap2Bytes(uploadBitmap);

		// A random UUID plus the picked file's extension, e.g. "/sdcard/a.jpg" gives "<uuid>.jpg";
		// a path with no dot makes substring(-1) throw StringIndexOutOfBoundsException.
		changeFileName = UUID.randomUUID().toString()
				+ uploadFilePath.substring(uploadFilePath.lastIndexOf("."));
		// 上传文件
		uploadManager.put(bit, changeFileName, ImageToken, new UpCompletionHandler() {

			public void complete(String key, ResponseInfo rinfo, JSONObject response) {
				if (rinfo.isOK()) {

					try {
						url = response.getString("key");
						Map<String, String> paramsLocal = new HashMap<String, String>();
						paramsLocal.put("head_img_url", url);
						OesApi.saveUserUploadToServer(paramsLocal, new SaveUserUploadCallBack());
					} catch (JSONException msg) {
						String detailmsg = msg.getMessage();
						System.out.println(detailmsg);
					}
				} else {
					App.getInstance().showShot(getString(R.string.request_error_try_again));
				}
			}
		}, opt);

	}

	/**
	 * 将Bitmap转为Byte
	 *
	 * @param needToSave 待转换的Bitmap
	 * @return 转换后的Byte数组
	 */
	public byte[] Bitmap2Bytes(Bitmap needToSave) {
		// PNG is lossless, so compress ignores the quality 100; the whole encoded image is
		// returned in memory.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		needToSave.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Progress bookkeeping: updateStatus measures each step against the last time and byte offset
	 * it recorded here.
	 */
	private long uploadFileLength;
	private long uploadLastTimePoint;
	private long uploadLastOffset;

	/**
	 * Throttles progress callbacks: offset is the byte count implied by percentage, e.g. length
	 * 2000 and 0.5 gives 1000, and a call within 100 ms of the last recorded one returns before
	 * touching the stored time or offset.
	 */
	private void updateStatus(final double percentage) {
		final long now = System.currentTimeMillis();
		final long span = now - uploadLastTimePoint;
		final long offset = (long) (uploadFileLength * percentage);
		final long offsetSpan = offset - uploadLastOffset;
		if (span <= 100) {
			return;
		}

		Tools.formatSpeed(offsetSpan, span);

		// Recorded only after the 100 ms check passes, so the next span and offsetSpan are
		// measured from this point.
		uploadLastTimePoint = now;
		uploadLastOffset = offset;
		AsyncRun.run(new Runnable() {

			@Override
			public void run() {
				double percent = percentage;
			}
		});
	}



	/**
	 * Set to the picked file's name in onActivityResult, then replaced in upload by the UUID-based
	 * name that is actually sent.
	 */
	private String changeFileName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Views must be bound before tvVersion is used on the next lines.
		View view = inflater.inflate(R.layout.my_fragment, container, false);
		unbinder = ButterKnife.bind(this, view);
		setTitle(getString(R.string.my));
		tvVersion.setText(getVersion());

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// readData runs here, once the host activity exists, because it uses getActivity() for
		// image loading and the rank icons.
		readData();
	}

	/**
	 * Builds the label from the version_name string plus the package's versionName; any exception
	 * returns the can_not_find_version_name text instead.
	 */
	private String getVersion() {
		try {
			PackageManager packageManage = getActivity().getPackageManager();
			PackageInfo packageInfo = packageManage.getPackageInfo(getActivity().getPackageName(), 0);
			String version = packageInfo.versionName;
			return getString(R.string.version_name) + version;
		} catch (Exception e) {
			e.printStackTrace();
			return getString(R.string.can_not_find_version_name);
		}
	}

	@Override
	public String getTagString() {
		return TAG;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls every bound view and removes the click listeners; calling it a second time throws
		// IllegalStateException.
		unbinder.unbind();
	}

	/**
	 * Fills the page from App's cached user map and starts a points request on every call. Text
	 * views are set only for non-empty values, so an empty value leaves the earlier text on
	 * screen.
	 */
	public void readData() {

		Map<String, String> map = App.getInstance().getmUser();
		String string = StringUtils.getMapKeyVal(map, "head_img_url");
		if (!StringUtils.isEmpty(string)) {
			if (StringUtils.isEmpty(string)) {
				headImageView.setBackgroundResource(R.drawable.default_user_img);
			} else {
				// Values containing "http" are used as full URLs; others get Urls.getImgUrlPrex()
				// put in front.
				if (string.contains("http")) {
					ImageLoaderUtils.display(getActivity(), headImageView, string);
				} else {
					ImageLoaderUtils.display(getActivity(), headImageView, Urls.getImgUrlPrex() + string);
				}
			}
		}

		getPoints();

		string = StringUtils.getMapKeyVal(map, "class");
		String degree = StringUtils.getMapKeyVal(map, "degree");
		// class picks the icon and degree the count, e.g. degree "3" adds three 20x20 px icons
		// with a 1 px right margin; both must parse as integers or parseInt throws
		// NumberFormatException, and an icon id of 0 leaves the layout unchanged.
		if (!StringUtils.isEmpty(degree) && !StringUtils.isEmpty(string)) {

			int imageResID = Tools.getClassImg(Integer.parseInt(string));
			if (imageResID != 0) {
				// Cleared first so that repeated readData calls do not stack icons.
				class_img_ly.removeAllViews();
				for (int i = 0; i < Integer.parseInt(degree); i++) {
					ImageView imageView = new ImageView(getActivity());
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
					params.setMargins(0, 0, 1, 0);
					imageView.setLayoutParams(params);
					imageView.setImageResource(imageResID);
					class_img_ly.addView(imageView);
				}
			}
		}

		string = StringUtils.getMapKeyVal(map, "user_name");
		if (!StringUtils.isEmpty(string)) {
			tvMyname.setText(string);
		}

		// Kept in a field so changeSex can pass the current value; "1" and "0" pick the two labels
		// and any other value clears the text.
		sex = StringUtils.getMapKeyVal(map, "sex");
		if (!StringUtils.isEmpty(sex)) {
			if (sex.equals("1")) {
				tvMysex.setText("男");
			} else if (sex.equals("0")) {
				tvMysex.setText("女");
			} else {
				tvMysex.setText("");
			}
		}

		string = StringUtils.getMapKeyVal(map, "cer_id");
		if (!StringUtils.isEmpty(string)) {
			tvMyid.setText(string);
		}

		string = StringUtils.getMapKeyVal(map, "mobile");
		if (!StringUtils.isEmpty(string)) {
			tvMyphone.setText(string);
		}

		string = StringUtils.getMapKeyVal(map, "email");
		if (!StringUtils.isEmpty(string)) {
			tvMyemail.setText(string);
		}

		string = StringUtils.getMapKeyVal(map, "school_name");
		if (!StringUtils.isEmpty(string)) {
			tvMyschool.setText(string);
		}

		// section_name is shown first, then subject_name after a space; unlike the other fields,
		// tvMyclass is always set, even to an empty string.
		String subject = StringUtils.getMapKeyVal(map, "section_name");
		String cla = StringUtils.getMapKeyVal(map, "subject_name");
		StringBuffer sb = new StringBuffer();
		if (!StringUtils.isEmpty(subject)) {
			sb.append(subject + " ");
		}
		if (!StringUtils.isEmpty(cla)) {
			sb.append(cla);
		}
		tvMyclass.setText(sb);

	}

	private String sex;

	private void getPoints() {
		OesApi.getPoints(new getPointsCallback());
	}

	/**
	 * Reads points from the "userinfo" value, a JSON string inside the outer reply, and shows it
	 * with the 积分 suffix, e.g. "120" becomes "120积分"; the text is skipped once myScore is unbound.
	 */
	public class getPointsCallback extends BaseStringCallback {

		@Override public void onResponse(String response) {
			super.onResponse(response);
			Map<String, String> map = (Map<String, String>) JSON.parse(response);
			String flag = StringUtils.getMapKeyVal(map, "flag");
			if (flag.equals("success")) {
				String info = StringUtils.getMapKeyVal(map, "userinfo");
				Map<String, String> m = (Map<String, String>) JSON.parse(info);
				if (m != null && myScore != null) {
					info = StringUtils.getMapKeyVal(m, "points");
					myScore.setText(String.format("%1$s积分", info));
				}
			}
		}

	}

	/**
	 * Opens the profile editor for the given field.
	 *
	 * @param type  field type code
	 * @param value current value
	 */
	public void changeValue(String type, String value) {
		// Started without a request code, so an edit shows up here only when readData runs again,
		// for example when the page becomes visible.
		Intent intent = new Intent(getActivity(), ChangeMyInforActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("value", value);
		startActivity(intent);
	}

	/**
	 * Asks for confirmation; on yes it clears the login, video, room role and profile preference
	 * files and opens LoginActivity.
	 */
	public void exitLoginAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setTitle(R.string.quit_title);

		builder.setMessage(R.string.quit_logout);

		builder.setPositiveButton(R.string.quit_yes_button, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (preferenceUtil == null) {
					preferenceUtil = new PreferenceUtil(getActivity(), "user_login_file");
				}
				preferenceUtil.removePref();
				preferenceUtil = new PreferenceUtil(getActivity(), "user_video_file");
				preferenceUtil.removePref();
				preferenceUtil = new PreferenceUtil(getActivity(), "room_role_file");
				preferenceUtil.removePref();
				preferenceUtil = new PreferenceUtil(getActivity(), "user_profile");
				preferenceUtil.removePref();
				dialog.dismiss();
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				startActivity(intent);

				// Finishing the host activity removes it from the back stack, so back from the
				// login screen does not return to this page.
				getActivity().finish();
			}
		});

		builder.setNegativeButton(R.string.quit_no_button, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Two stages: the picker result under REQUEST_IMAGE starts cropping, the crop result under
		// CHOOSE_BIG_PICTURE starts the upload, and other codes are ignored.
		if (requestCode == REQUEST_IMAGE) {
			if (resultCode == getActivity().RESULT_OK) {
				List<MediaItem> mResults = MediaPickerActivity.getMediaItemSelected(data);

				// Only a single selected item continues; zero or several stop the flow here.
				if (mResults != null && mResults.size() == 1) {
					uploadFilePath = mResults.get(0).getPathOrigin(getActivity());
					File file = new File(uploadFilePath);
					changeFileName = file.getName();

					openSystemCrop();
				}
			}
		} else
		if (requestCode == CHOOSE_BIG_PICTURE) {
			if (resultCode == getActivity().RESULT_OK) {
				// Decodes the cropper's output file; a null bitmap ends the flow before any token
				// is requested.
				uploadBitmap = Tools.decodeBitmap(getActivity(), uritempFile);
				if (uploadBitmap == null) {
					return;
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				uploadBitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);
				// The token reply continues in postImageCallBack, which calls upload.
				OesApi.getImageToken(new postImageCallBack());
			}
		}
	}

	/**
	 * Asks the system crop activity for a 1:1, 300x300 crop of the picked file, written as JPEG;
	 * the result returns under CHOOSE_BIG_PICTURE.
	 */
	public void openSystemCrop() {
		imageUri = Uri.fromFile(new File(uploadFilePath));
		Intent intent1 = new Intent("com.android.camera.action.CROP");
		intent1.setDataAndType(imageUri, "image/*");
		intent1.putExtra("crop", "true");
		intent1.putExtra("aspectX", 1);// 裁剪框比例
		intent1.putExtra("aspectY", 1);
		intent1.putExtra("outputX", 300);// 输出图片大小
		intent1.putExtra("outputY", 300);
		// uritempFile must be set here because onActivityResult later decodes the crop from it.
		uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/" + "small.jpg");
		intent1.putExtra("output", uritempFile);
		intent1.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		startActivityForResult(intent1, CHOOSE_BIG_PICTURE);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Becoming visible again refreshes the title and data and reports the page start to
		// MobclickAgent; onPause reports the page end.
		if (!hidden) {
			setTitle(getString(R.string.my));
			readData();
			MobclickAgent.onPageStart(TAG);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}
}
