/*
 * Plays the videos of one course in the top area of the screen and shows a tabbed pager for the
 * same course below it. The pager is built from a JSON course map passed in the intent. Callers
 * hand a video map to requestSuccess or changeToVideo, which save the map in PreferenceUtil under
 * its vid and store that vid as current under roomId+courseId+user id. The server is then asked
 * through OesApi.setCurVideo to accept the vid before the player loads it. While the video plays,
 * a one-second timer calls record, which writes the position into the saved map as local_time, and
 * from time to time it checks with the server and posts study progress. Progress also decides
 * whether seeking is allowed and whether in-video questions open; when a video ends at its full
 * length, the handler given through setHandler gets message 1 (refresh) and message 2 (start the
 * next video).
 */
package com.zl.yx.research.course.courselist;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.easefun.polyvsdk.QuestionVO;
import com.easefun.polyvsdk.ijk.IjkVideoView;
import com.easefun.polyvsdk.ijk.OnPreparedListener;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zl.yx.R;
import com.zl.yx.common.view.CustomDialog;
import com.zl.yx.common.view.PolyvAuditionView;
import com.zl.yx.common.view.PolyvQuestionView;
import com.zl.yx.util.App;
import com.zl.yx.util.DateUtil;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.MediaController;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.Map;

import okhttp3.Request;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class CourseViewVideoActicity extends AppCompatActivity {
    /**
     * Copied from the intent's course map in onCreate and passed to the pager adapter; they stay
     * null when the map is null.
     */
    private String score;
    private String rscType;
    private String studyMethod;

    /**
     * The on-screen return button follows the same rule as the back key: leave landscape first,
     * otherwise close.
     */
    @OnClick(R.id.returnhomepage)
    void returnTo(){
        returnMain();
    }

    /**
     * Tapping either the cover image or its background layer starts the same playback path, which
     * checks the network first.
     */
    @OnClick(R.id.current_video_first_img)
    void playVideo(){
        startToPlay();
    }

    @OnClick(R.id.current_video_first_img_bg)
    void playVideo1(){
        startToPlay();
    }

    @BindView(R.id.videoview)
    IjkVideoView videoView;

    @BindView(R.id.current_video_first_img)
    ImageView current_video_first_img;

    @BindView(R.id.current_video_first_img_bg)
    ImageView current_video_first_img_bg;

    @BindView(R.id.loadingprogress)
    ProgressBar progressBar;

    @BindView(R.id.video_tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.video_view_pager)
    ViewPager viewPager;

    @BindView(R.id.rl)
    RelativeLayout rl;

    private MediaController mediaController = null;

    /**
     * Display width and height in pixels, measured once in initVideoCanva; adjusted_h is the 4:3
     * portrait height derived from w.
     */
    int w = 0;
    int h = 0;
    int adjusted_h = 0;

    /**
     * video id.
     */
    private String vid;

    /**
     * video title.
     */
    private String title;

    private App application;
    Map course;
    private String courseId;
    private String courseName;
    private PreferenceUtil preferenceUtil;
    private Unbinder mUnBinder;
    private String roomId;
    /**
     * Resume point in milliseconds. It is loaded from the saved map's local_time and updated by
     * record, and onPrepared seeks to it; getCurrentPosition falls back to it.
     */
    private long stopPosition=0;
    /**
     * Counts one-second record ticks; reaching 30 triggers a server check and resets it to 0.
     */
    private int recordCount = 0;
    /**
     * Set through setHandler. It receives what=1 after progress is saved and what=2 with the
     * finished vid. It must be set before removeTimer runs, which happens in onPause, onDestroy
     * and several player callbacks, because removeTimer calls it without a null check.
     */
    public Handler mHandler;
    /**
     * 问答框
     */
    private PolyvQuestionView questionView = null;
    /**
     * 片头试看
     */
    private PolyvAuditionView auditionView = null;

    private boolean isRunning = false;

    private String TAG="CourseViewVideoActicity.java";

    /**
     * 视频封面图地址
     */
    private String firstImgUrl="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //不锁屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
        setContentView(R.layout.activity_course_video);
        mUnBinder = ButterKnife.bind(this);
        application = App.getInstance();
        preferenceUtil = new PreferenceUtil(this, "user_video_file");
        // The course extra is a JSON object string; fastjson turns it into a Map whose course_id,
        // course_name, score, rsc_type and study_method feed the pager.
        course = (Map) JSON.parse(getIntent().getStringExtra("course"));
        roomId = getIntent().getStringExtra("room_id");

        if(course != null){
            courseId = StringUtils.getMapKeyVal(course,"course_id");
            courseName = StringUtils.getMapKeyVal(course,"course_name");
            score = StringUtils.getMapKeyVal(course,"score");
            rscType = StringUtils.getMapKeyVal(course,"rsc_type");
            studyMethod = StringUtils.getMapKeyVal(course,"study_method");
        }
        //初始化页面
        viewPager.setAdapter(new CourseViewPagerAdapter(this,getSupportFragmentManager(),courseId,roomId,courseName,score,rscType,studyMethod));
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(1, true);
        // Sizes the player container before any video arrives, so the cover area has its final
        // height from the start.
        initVideoCanva();
    }
    
    public void setHandler(Handler handler){
		this.mHandler = handler;
    }

    /**
     * 初始化播放窗口
     */
    public void initVideoCanva(){
        Point wm = new Point();
        getWindowManager().getDefaultDisplay().getSize(wm);
        w = wm.x;
        h = wm.y;
        // Height of a 4:3 box: width divided by 4/3, rounded up, so a screen 1080 pixels wide
        // gives 810.
        adjusted_h = (int) Math.ceil(w / (4.0f / 3.0f));
        rl = (RelativeLayout) findViewById(R.id.rl);
        // The container keeps this portrait size until changeToLandscape swaps it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, adjusted_h);
        rl.setLayoutParams(layoutParams);
    }
    

    /**
     * 初始化播放器
     */
    public void initVideView(Map video){
        videoView = (IjkVideoView) findViewById(R.id.videoview);
        // Questions open only while the saved study time is more than 800 ms short of the full
        // length; see openQuestion.
        videoView.setOpenQuestion(openQuestion(video));
        progressBar = (ProgressBar) findViewById(R.id.loadingprogress);
        videoView.setMediaBufferingIndicator(progressBar);
        videoView.setVideoLayout(1);
        videoView.setOpenTeaser(false);
        videoView.setOpenAd(false);
        videoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                // Reads the saved map for the current vid instead of using the parameter, so drag
                // permission follows the study_time saved most recently.
                Map video = (Map) preferenceUtil.readOject(vid);
                isDrag(video);
                videoView.setVideoLayout(1);
            	// A saved position means resume: hide the cover, restart the record timer and
            	// seek. With 0, playback starts from the beginning and nothing is done here.
            	if(stopPosition > 0){
                    Log.d(TAG,"seek to stopPosition:"+stopPosition);
                    current_video_first_img.setVisibility(View.GONE);
                    current_video_first_img_bg.setVisibility(View.GONE);
                    // Clearing before starting keeps only one sendRunnable chain scheduled.
                    removeTimer();
                    startTimer();
                    isRunning = true;
                    videoView.seekTo(stopPosition);
                }
            }
        });
        //播完了自动跳到下一个video
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                Log.d(TAG,"VIDEO IS OVER..");
                isRunning = false;
                removeTimer();
                // requestSuccess stores the current vid under roomId+courseId+user id; the saved
                // map is read back through that pointer.
                String currentId = preferenceUtil.getStringPref(roomId+courseId+application.getUserId_2(), "");
                Map video = (Map) preferenceUtil.readOject(currentId);
                // local_time is in milliseconds and v_seconds is converted to seconds and then to
                // milliseconds. Both must be numeric text, because Long.parseLong throws on
                // anything else.
                long studyTime = Long.parseLong(StringUtils.getMapKeyVal(video,"local_time"));
                long totalTime = DateUtil.getSeconds(StringUtils.getMapKeyVal(video,"v_seconds"))*1000;
                long timeInterval = Math.abs(studyTime - totalTime);
                // The video counts as finished only when the last recorded position is within 1.5
                // s of the full length. For example, v_seconds giving 300 s yields 300000 ms, and
                // a local_time of 299000 passes. A larger gap leaves progress and the next video
                // untouched.
                if(timeInterval < 1500){
                    String vSeconds = StringUtils.getMapKeyVal(video,"v_seconds");
                    // Posts the full length in seconds and marks both positions complete, so
                    // isDrag and openQuestion treat this video as finished.
                    OesApi.postVideoPosition(roomId,courseId, DateUtil.getSeconds(vSeconds),video,null);
                    video.put("local_time",DateUtil.getSeconds(vSeconds)*1000);
                    video.put("study_time",DateUtil.getSeconds(vSeconds)*1000);
                    preferenceUtil.saveOject(vid,video);
                    // Refresh is sent before the next-video request, and both go to the outside
                    // handler.
                    mHandler.sendEmptyMessage(1);
                    startNextVideo(currentId);
                }
            }
        });

        videoView.setOnVideoPlayErrorLisener(new IjkVideoView.OnVideoPlayErrorLisener() {

            @Override
            public boolean onVideoPlayError(IjkVideoView.ErrorReason errorReason) {
                isRunning = false;
                removeTimer();
                // Stops the record timer so no position is saved while the player is in error.
                return false;
            }
        });

        videoView.setOnQuestionOutListener(new IjkVideoView.OnQuestionOutListener() {

            @Override
            public void onOut(final QuestionVO questionVO) {
                // Moved onto the UI thread because showing a question adds views to rl.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Type 0 is a question and type 1 a preview prompt; any other type is
                        // ignored. Each view is created on first use and reused afterwards.
                        switch (questionVO.getType()) {
                            case 0:// 问答
                                if (questionView == null) {
                                    questionView = new PolyvQuestionView(CourseViewVideoActicity.this);
                                    questionView.setIjkVideoView(videoView);
                                }
                                questionView.show(rl, questionVO);
                                break;
                            case 1:// 试看
                                if (auditionView == null) {
                                    auditionView = new PolyvAuditionView(CourseViewVideoActicity.this);
                                    auditionView.setIjkVideoView(videoView);
                                }
                                auditionView.show(rl, questionVO);
                                break;
                            default:
                                break;
                        }
                    }

                });
            }

        });


        // Pause and play bracket the record timer, so progress is sampled only while the video
        // runs.
        videoView.setOnPlayPauseListener(new IjkVideoView.OnPlayPauseListener() {
            @Override
            public void onPause() {
                Log.d(TAG,"video is onpause....setOnPlayPauseListener");
                removeTimer();
                isRunning=false;
            }

            @Override
            public void onPlay() {
            	Log.d(TAG,"video is onplay....setOnPlayPauseListener");
            	startTimer();
            	isRunning = true;
            }

            @Override
            public void onCompletion() {
            }

        });

        videoView.setOnQuestionAnswerTipsListener(new IjkVideoView.OnQuestionAnswerTipsListener() {
            @Override
            public void onTips(String tips) {
                // Relies on a question view created by an earlier type-0 question.
                questionView.showAnswerTips(tips);
            }
        });

        mediaController = new MediaController(this, false);
        mediaController.setIjkVideoView(videoView);
        mediaController.setAnchorView(videoView);
        mediaController.setOnRetrunListener(new MediaController.OnRetrunListener() {
            @Override
            public void onClick(View v) {
                returnMain();
            }
        });
        videoView.setMediaController(mediaController);
        // The callbacks are crossed: onPortrait switches to landscape and onLandscape back to
        // portrait, so each acts as a toggle away from the state it names.
        mediaController.setOnBoardChangeListener(new MediaController.OnBoardChangeListener() {

            @Override
            public void onPortrait() {
                changeToLandscape();
            }

            @Override
            public void onLandscape() {
                changeToPortrait();
            }
        });

        mediaController.setOnVideoChangeListener(new MediaController.OnVideoChangeListener() {

            @Override
            public void onVideoChange(final int layout) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Applies the layout chosen in the controller, on the UI thread.
                        videoView.setVideoLayout(layout);
                        switch (layout) {
                            default:
                                break;
                        }
                    }
                });
            }

        });
    }


    /**
     *  返回按钮事件
     */
    public void returnMain(){
    	// In landscape, the return action only leaves full screen; the screen closes only from
    	// portrait.
    	int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏，竖屏化
        	changeToPortrait();
        } else {//竖屏，返回上一个界面
            finish();
        }
    }

    /**
     * Makes the given map the current video. The fields, the current-vid pointer and the saved
     * copy are all updated first, so later lookups by vid in onPrepared, record and the callbacks
     * find this map. With is true, or in landscape, playback starts at once; otherwise the cover
     * is shown and the user must tap it.
     */
    public void requestSuccess(Map video,boolean is){
        vid = StringUtils.getMapKeyVal(video,"vid");
        title =StringUtils.getMapKeyVal(video,"rsc_name");
        // local_time must be a millisecond count; it becomes the resume point.
        stopPosition = Long.parseLong(StringUtils.getMapKeyVal(video,"local_time"));
        firstImgUrl = StringUtils.getMapKeyVal(video,"first_image");
        Log.d(TAG,"requestSuccess vid:"+vid+" stop:"+stopPosition);

        preferenceUtil.setStringPref(roomId+courseId+App.getInstance().getUserId_2(), vid);
        preferenceUtil.saveOject(vid,video);

        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE || is) {
            startToPlay();
        } else {
            //req for first image
            if(StringUtils.isEmpty(firstImgUrl)){
                current_video_first_img.setBackgroundResource(R.drawable.ic_launcher);
            }else{
                ImageLoaderUtils.display(this, current_video_first_img, firstImgUrl);
            }
        }
        videoView.setOpenQuestion(openQuestion(video));
        // Runs after startToPlay; setCurVideo answers asynchronously, and the player only gets the
        // vid in setVideoIdCallBack.
        initVideView(video);
    }

    /**
     * Seeking is allowed only for a finished video. For example, v_seconds giving 300 s is 300000
     * ms; a study_time of 299500 differs by 500, which is under 1000, so dragging is allowed.
     */
    public void isDrag(Map map){
        long total_time = DateUtil.getSeconds(StringUtils.getMapKeyVal(map,"v_seconds"))*1000;
        long study_time = Long.parseLong(StringUtils.getMapKeyVal(map,"study_time"));
        long interval = Math.abs(study_time-total_time);

        // 已学完的视频才允许拖动进度条
        boolean isDrag = interval < 1000;
        if(mediaController != null){
            mediaController.setDragSeekbar(isDrag);
        }
    }

    /**
     * Hides only the background layer; the cover image itself stays as it was.
     */
    public void requestError(){
        current_video_first_img_bg.setVisibility(View.GONE);
    }
    
    /**
     * 学习时间未接近视频总时长时显示弹题
     */
    public boolean openQuestion(Map map){
        boolean isOpen;
        long totalTime = DateUtil.getSeconds(StringUtils.getMapKeyVal(map,"v_seconds"))*1000;
        long studyTime = Long.parseLong(StringUtils.getMapKeyVal(map,"study_time"));

        if(Math.abs(totalTime - studyTime) <= 800){
            isOpen = false;
        }else{
            isOpen = true;
        }
        Log.d(TAG,"------------------------->>>>> Show Question:"+isOpen);
        return isOpen;
    }
    
    /**
     * Stops recording for the old video before switching; is=true makes the new one start playing
     * whatever the orientation.
     */
    public void changeToVideo(Map video){
        Log.d(TAG,"changeToVideo vid:"+StringUtils.getMapKeyVal(video,"vid")+" stop:"+StringUtils.getMapKeyVal(video,"local_time"));
        removeTimer();
        requestSuccess(video,true);
    }

    /**
     * 开始下一个
     */
    public void startNextVideo(String currentId){
    	Bundle b = new Bundle();
        b.putString("vid",currentId);
        Message m = new Message();
        m.what = 2;
        m.setData(b);
        mHandler.sendMessage(m);
    }

    /**
     * 开始进行视频播放
     */
    public void startToPlay() {
        isRunning = true;
        //判断网络
        if(!Tools.detectNetConnected(this)){
            App.getInstance().showShot(R.string.warning_of_network);
            return ;
        }
        //判断wifi
        if(Tools.detectWifi(this)){
            startToPlay1();
        }else{
            showAlert();
        }
    }
    
    /**
     * set vid
     */
    public void startToPlay1() {
        // The server must accept the vid before the player loads it; the answer arrives in
        // setVideoIdCallBack.
        OesApi.setCurVideo(vid,"train.setCurVideo",new setVideoIdCallBack());
        Log.d(TAG,"set vid:"+vid);
    }
    
    /**
     * Call Back Class
     */
    class setVideoIdCallBack extends StringCallback {

		@Override
		public void onError(Request request, Exception e) {
            removeTimer();
            stopPlay();
            current_video_first_img.setVisibility(View.VISIBLE);
            current_video_first_img_bg.setVisibility(View.VISIBLE);
            application.showShot(R.string.load_fail);
		}

		@Override
		public void onResponse(String response) {
			Map map = (Map) JSON.parse(response);
			String flag = StringUtils.getMapKeyVal(map,"flag");
			// The flag value "success" is the only one that starts playback.
			if(flag.equals("success")){
                current_video_first_img.setVisibility(View.GONE);
                current_video_first_img_bg.setVisibility(View.GONE);
				videoView.setVid(vid);
                Map video = (Map) preferenceUtil.readOject(vid);
                // Reloads the resume point from storage, since record may have moved it after
                // requestSuccess; onPrepared seeks to it once the player is ready.
                stopPosition = Long.parseLong(StringUtils.getMapKeyVal(video,"local_time"));
				Log.d(TAG,"SET vid : "+vid+" success");
                Log.d(TAG,"START TO PLAY: "+vid+" stopposition:"+stopPosition);
                startTimer();
        	}else{
                // Same reset as onError: stop recording and playback, show the cover again, and
                // tell the user loading failed.
                removeTimer();
                stopPlay();
                current_video_first_img.setVisibility(View.VISIBLE);
                current_video_first_img_bg.setVisibility(View.VISIBLE);
                application.showShot(R.string.load_fail);
			}
		}

    }

    /**
     * Confirming continues with startToPlay1 over mobile data. Declining stops only a video that
     * is already playing and otherwise just closes the dialog.
     */
    private void showAlert() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(R.string.no_wifi_statue);
        builder.setTitle(R.string.quit_title);

        builder.setPositiveButton(R.string.quit_yes_button,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startToPlay1();
                    }
                });

        builder.setNegativeButton(R.string.quit_no_button,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if (videoView != null && videoView.isPlaying() == true) {
                            removeTimer();
                            stopPlay();
                            current_video_first_img.setVisibility(View.VISIBLE);
                            current_video_first_img_bg.setVisibility(View.VISIBLE);
                        }

                    }
                });

        builder.create().show();
    }

    public void changeToLandscape() {
        // Swaps the dimensions measured in portrait, so the container fills the rotated screen.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(h, w);
        rl.setLayoutParams(layoutParams);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hideStatusBar();
    }

    public void changeToPortrait() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, adjusted_h);
        rl.setLayoutParams(layoutParams);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showStatusBar();
    }

    //全屏
    private void hideStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Sets only the fullscreen bit and keeps the other window flags; showStatusBar clears the
        // same bit.
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    //退出全屏
    private void showStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(params);
    }

    /**
     * 获取当前播放的时间
     *
     * @return time
     */
    public long getCurrentPosition() {
        long current = 0;
        if (videoView != null) {
            current = videoView.getCurrentPosition();
        }
        if (current == 0) {
            current = stopPosition;
        }
        return current;
    }


    // 此处应处理屏幕切换
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Restores the video layout after rotation, hides the controller, and hides and refreshes
        // whichever overlay is showing so it fits the new size.
        videoView.setVideoLayout(1);
        mediaController.hide();
        if (questionView != null && questionView.isShowing()) {
            questionView.hide();
            questionView.refresh();
        } else if (auditionView != null && auditionView.isShowing()) {
            auditionView.hide();
            auditionView.refresh();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /**
         * 将事件, 传递给自定义控制器
         */
        if (mediaController != null && mediaController.dispatchKeyEvent(event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 设置返回键动作
    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen through returnMain instead of closing the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            returnMain();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG,"onDestroy................");
        // Stops the timer and releases the player before unbinding the views.
        removeTimer();
        stopPlay();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause has stopped playback, the cover is shown again, and the user taps it to
        // resume from the saved local_time.
        showVideoStartBg();
        application.refreshToken();
        MobclickAgent.onPageStart("CourseViewVideoActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    /**
     * 显示封面图
     */
    public void showVideoStartBg(){
        current_video_first_img.setVisibility(View.VISIBLE);
        current_video_first_img_bg.setVisibility(View.VISIBLE);
        if(!StringUtils.isEmpty(firstImgUrl)){
            ImageLoaderUtils.display(this, current_video_first_img, firstImgUrl);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen forces portrait, stops recording and playback, and calls the app's
        // stopService.
        int mOrientation = getResources().getConfiguration().orientation;
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏，竖屏化
            changeToPortrait();
        }
        removeTimer();
        stopPlay();
        application.stopService();
        MobclickAgent.onPageEnd("CourseViewVideoActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * After stopPlayback and release, playing again goes back through startToPlay, which sets the
     * vid on the player anew.
     */
    public void stopPlay(){
        isRunning=false;
        Log.d(TAG,"stop play................");
        if (videoView != null){
            videoView.stopPlayback();
            videoView.release(true);
        }
        if (questionView != null) {
            questionView.hide();
        }
        if (auditionView != null) {
            auditionView.hide();
        }
    }

    /**
     * Called each second by the timer. It saves the current position as local_time and, every 30
     * ticks or when isLastThirtySecond reports true, asks the server to confirm the current video
     * before progress is posted.
     */
    public void record(){
        long currentTime = getCurrentPosition();
        // A zero position is skipped, so the saved local_time is never reset to 0 here.
        if(currentTime == 0){
            return;
        }
        stopPosition = currentTime;
        String currentId = preferenceUtil.getStringPref(roomId+courseId+application.getUserId_2(), "");
        // The map is found through the current-vid pointer and saved back under vid;
        // requestSuccess keeps the two equal.
        Map video = (Map) preferenceUtil.readOject(currentId);
        video.put("local_time",stopPosition);

        preferenceUtil.saveOject(vid,video);
        Log.d(TAG,"record vid:"+currentId+" stop:"+stopPosition);

        recordCount++;

        // At one tick per second, a count of 30 means about every 30 seconds of playback; near the
        // end the check can run on each tick.
        if(recordCount == 30 || StringUtils.isLastThirtySecond(StringUtils.getMapKeyVal(video,"local_time"),DateUtil.getSeconds(StringUtils.getMapKeyVal(video,"v_seconds"))*1000)){
            Log.i(TAG,"30 second...........");
            Log.d(TAG,"local_time"+StringUtils.getMapKeyVal(video,"local_time"));
            Log.d(TAG,"study_time"+StringUtils.getMapKeyVal(video,"study_time"));
            Log.d(TAG,"total_time"+ DateUtil.getSeconds(StringUtils.getMapKeyVal(video,"v_seconds"))*1000);
            // The server check runs only when isBiggerLongTimeStr accepts local_time against
            // study_time and the full length; otherwise no request is sent.
            if(StringUtils.isBiggerLongTimeStr(StringUtils.getMapKeyVal(video,"local_time"),StringUtils.getMapKeyVal(video,"study_time"),DateUtil.getSeconds(StringUtils.getMapKeyVal(video,"v_seconds"))*1000)){
                Log.d(TAG,"check vid:"+vid);
                OesApi.setCurVideo(vid,"train.checkCurVideo",new CheckCurVideoCallback(video));
            }
            // Reset after either trigger, even when no check was sent.
            recordCount = 0;
        }
    }

    /**
     * Created on the thread that builds the activity, so record runs on that thread's looper.
     */
    private Handler sendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    record();
                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Each run queues one record message and schedules itself again one second later, until
     * removeTimer removes it.
     */
    private Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            sendHandler.sendEmptyMessage(1);
            sendHandler.postDelayed(this, 1000);
        }
    };

    /**
     * 同一个视频
     */
    public void oneSameVideo(){
        Log.d(TAG,"同一个视频............");
        removeTimer();
        stopPlay();
        current_video_first_img.setVisibility(View.VISIBLE);
        current_video_first_img_bg.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(CourseViewVideoActicity.this);
        builder.setMessage("网络开了小差！请点击确认后点击视频继续播放！");
        builder.setTitle(R.string.quit_title);
        builder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    public void showMessage(String msg){
        App.getInstance().showShot(msg);
    }
    /**
     * 开始计时
     */
    private void startTimer(){
    	Log.d(TAG,"Start Timer");
        sendHandler.postDelayed(sendRunnable,3 * 1000);
    }
    /**
     * 停止计时
     */
    private void removeTimer(){
    	Log.d(TAG,"Remove Timer");
        mHandler.removeMessages(1);
    	mHandler.removeMessages(2);
        sendHandler.removeMessages(1);
        sendHandler.removeCallbacks(sendRunnable);
    }


    /**
     * Keeps the map as it was when the check was sent; on success its local_time becomes the new
     * study_time.
     */
    public class CheckCurVideoCallback extends StringCallback {

        Map callBackMap;

        public CheckCurVideoCallback(Map callBackMap){
            this.callBackMap = callBackMap;
        }

        @Override
        public void onError(Request request, Exception e) {
            Log.d(TAG,"CheckCurVideoCallback error............");
            oneSameVideo();
        }

        @Override
        public void onResponse(String response) {
            Map map = (Map) JSON.parse(response);
            if(StringUtils.getMapKeyVal(map,"flag").equals("success")){
                // For example, if v_seconds gives 600 s and isLastThirtySecond reports true, time
                // becomes 600000 and 600 is posted; otherwise the recorded local_time is used.
                long time = Long.parseLong(StringUtils.getMapKeyVal(callBackMap,"local_time"));
                if(StringUtils.isLastThirtySecond(StringUtils.getMapKeyVal(callBackMap,"local_time"),DateUtil.getSeconds(StringUtils.getMapKeyVal(callBackMap,"v_seconds"))*1000)){
                    Log.d(TAG,"最后30秒...........");
                    time = DateUtil.getSeconds(StringUtils.getMapKeyVal(callBackMap,"v_seconds"))*1000;
                }
                //netsend record studytime
                OesApi.postVideoPosition(roomId,courseId, time/1000,callBackMap,null);
                Log.d(TAG,"post to server... time:"+time/1000);
                // study_time moves forward only after the server accepts the vid, and this in turn
                // drives isDrag and openQuestion.
                callBackMap.put("study_time",time);
                preferenceUtil.saveOject(vid,callBackMap);
				mHandler.sendEmptyMessage(1);
            }else{
                Log.d(TAG,"CheckCurVideoCallback fail............");
                oneSameVideo();
            }
        }
    }

}
