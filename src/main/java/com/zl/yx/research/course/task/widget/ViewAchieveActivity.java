/*
 * Shows the detail page of a work or result whose data arrives in the intent as "paramMap" JSON,
 * and lets the user download the file. onCreate works out fileDownloadUrl and fileName from that
 * map and loads the page in a WebView. It then decides whether the download button shows, based on
 * a saved per-url flag and the map's "download" entry. downloadFile saves the file to external
 * storage under fileName behind a progress dialog, and on success stores the flag under url, so
 * later visits hide the button.
 */
package com.zl.yx.research.course.task.widget;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.util.App;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.io.File;
import java.util.Map;

import okhttp3.Request;

/**
 * 查看作品或成果详情Activity
 */
@SuppressLint("SetJavaScriptEnabled")
public class ViewAchieveActivity extends BaseActivity{

	@BindView(R.id.show_achieve_web_view)
	WebView mWebView ;			//用于显示网页的WebView
	@BindView(R.id.head_title)
	TextView sub_topbar_title ;	//子活动页面顶部导航条
	@BindView(R.id.achieve_good_iv)
	ImageView achieve_good_image ; //精品图标
	@BindView(R.id.achieve_download_btn)
	Button achieve_download_btn ; //下载按钮
	
	/**
	 * Raw url from paramMap; it also serves as the key for the downloaded flag in preferences.
	 */
	private String url ; //下载地址
	/**
	 * Full download address, set in onCreate and read by downloadFile.
	 */
	private String fileDownloadUrl  =  "" ; //下载地址，根据项目获取带部署前缀
	/**
	 * Name the download is saved under, built in onCreate.
	 */
	private String fileName = "" ; //下载后的保存文件名
	private  ProgressDialog progressDialog ;
	private WebSettings mWebSettings;
	private PreferenceUtil preferenceUtil ;
	private static final String TAG = "ViewAchieveActivity" ;

	@OnClick(R.id.left)
    void returnBack(){
	    finish();
    }

    @OnClick(R.id.achieve_download_btn)
	void download() {
        downloadFile();
    }
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_achieve);

		//获取传过来的成果详情
		sub_topbar_title.setVisibility(View.VISIBLE);
		sub_topbar_title.setText("成果详情");
		String headTitle = getIntent().getStringExtra("headTitle") ;
		// An intent-supplied "headTitle" overrides the default title when it is non-empty.
		if(!StringUtils.isEmpty(headTitle)){
			sub_topbar_title.setText(headTitle);

		}
		
		String jsonString =  getIntent().getStringExtra("paramMap") ;
		Map paramMap = (Map)JSON.parse(jsonString);
		url = StringUtils.getMapKeyVal(paramMap, "url"); 
		// With no url there is nothing to show or download, so the buttons are hidden, a toast is
		// shown and the screen closes.
		if(StringUtils.isEmpty(url)){
			findViewById(R.id.achieve_download_btn).setVisibility(View.GONE);
			findViewById(R.id.achieve_good_iv).setVisibility(View.GONE);
			App.getInstance().showShot("打开文件失败，返回文件列表！") ;
			new Thread(){
				public void run() {
					super.run();
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				};
			}.start();
			this.finish();
			// Returning here keeps the code below from building a URL out of an empty value.
			return;
		}
		else{
			// A relative url gets the project prefix: "/a.doc" becomes Urls.getTeachUrlPrex() +
			// "/a.doc". Any url containing "http" is used as it is.
			if(!url.contains("http"))
				fileDownloadUrl = Urls.getTeachUrlPrex() + url;
			else{
				fileDownloadUrl = url ;
			}
		}
		// The page is loaded through the static-HTML prefix, with the full download address
		// appended.
		showHTML(Urls.REQUEST_WEB_URL_STATIC_HTML_PREFIX + fileDownloadUrl);

		//如果是精品
		if(StringUtils.getMapKeyVal(paramMap, "state").equals("00B")){
			achieve_good_image.setVisibility(View.VISIBLE);
		}else{
			achieve_good_image.setVisibility(View.GONE);
		}
		
		//是否已经下载过
		fileName = new File(StringUtils.getMapKeyVal(paramMap, "name") + "." + 
									StringUtils.getMapKeyVal(paramMap, "file_suffix")).getName() ;
		
		preferenceUtil = new PreferenceUtil(this, "if_download_str");
		// The flag is "1" once a download has succeeded and defaults to "0", so a file already
		// fetched hides the button.
		if(preferenceUtil.getStringPref(url,"0").equals("1"))
			achieve_download_btn.setVisibility(View.GONE);
		else
			achieve_download_btn.setVisibility(View.VISIBLE);
		
		//是否是下载文件
		String downloadStr = StringUtils.getMapKeyVal(paramMap, "download") ;
		// A "download" value of "no" hides the button whatever the saved flag says.
		if(downloadStr.equals("no"))
			achieve_download_btn.setVisibility(View.GONE);
		
	}
	
	public void showHTML(String url){
		Log.d(TAG, "showHTML: url  "+url);
		mWebSettings = mWebView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);//设置浏览器支持js脚本
		
//		设置可以支持缩放，隐藏放大或缩小按钮
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setSupportZoom(true);
		// Built-in zoom is on, but the on-screen buttons are hidden, so zoom works by pinch only.
		mWebSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		mWebSettings.setDisplayZoomControls(false);
		
		mWebView.loadUrl(url);
		
	}
	
	
	public void downloadFile(){
		showDialog();
		 // Saves to the external storage root under fileName. That name is name + "." +
		 // file_suffix, reduced by File.getName() to its last path part, so "a/b" with "pdf" gives
		 // "b.pdf".
		 OkHttpUtils
				.get()
				 .url(fileDownloadUrl)
				 .build()
				 .connTimeOut(5000)
                 .execute(new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(),fileName)
                 {
                     @Override
                     public void inProgress(float progress)
                     {
						 // Progress is scaled by 100 to match setMax(100), so 0.42 shows as 42.
						 progressDialog.setProgress((int)(100 * progress));
                     }

                     @Override
                     public void onError(Request request, Exception e)
                     {
						 progressDialog.dismiss();
						 App.getInstance().showShot("下载失败！");
                     }

                     @Override
                     public void onResponse(File file)
                     {
						// The flag is only read in onCreate, so the button stays visible on this
						// screen until it is opened again.
						preferenceUtil.setStringPref(url, "1");
						 App.getInstance().showShot("下载成功！");
						 progressDialog.dismiss();
                     }
                 });
	}

	/**
	 * 构建Android代码中的ProgressDialog
	 */
	public void showDialog() {
		// A new dialog is built on each download, and the callbacks dismiss whichever dialog the
		// field holds at that moment.
		progressDialog = new ProgressDialog(this);
		progressDialog.setIcon(R.drawable.ic_launcher);
		progressDialog.setTitle("正在下载。。。");
		progressDialog.setMessage("请稍后。。");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		// Cancel only dismisses the dialog; nothing here stops the request, and its callbacks
		// still run.
		progressDialog.setButton2("取消",new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				progressDialog.dismiss();
			}
		});
		progressDialog.show();
	}

}
