/*
 * Shows one user's homework submission: each onResume reads roomId, userHomeworkStr and homeworkId
 * from the launching intent and requests the homework by id through OesApi.
 * UserHomeworkDetailCallback parses the JSON reply and, when flag is success, requestSuccess fills
 * the avatar, title, name, review state, comment label and content, and loads the reply's file
 * list into HomeworkDetailFileListAdapter. Tapping a file opens a video, image or document viewer
 * depending on its URL; the comment button opens HomeworkCommentListActivity with the intent's
 * userHomeworkStr.
 */
package com.zl.yx.research.course.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.IjkFullVideoActivity;
import com.zl.yx.common.view.ViewNetImageActivity;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

//用户作业详情
public class UserHomeworkDetailActivity extends BaseActivity {
	@BindView(R.id.head_title) TextView head_title;
	@BindView(R.id.left) RelativeLayout left;
	@BindView(R.id.commit_btn) Button commit_btn;
	@BindView(R.id.homework_content) TextView homework_content;
	@BindView(R.id.homework_detail_img) ImageView homework_detail_img;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.homework_detail_name) TextView homework_detail_name;
	@BindView(R.id.homework_detail_state) TextView homework_detail_state;
	@BindView(R.id.homework_detail_if_comment) TextView homework_detail_if_comment;
	@BindView(R.id.homework_detail_filelist) ListView homework_detail_filelist;
	/**
	 * These are filled from the intent in init; fileList is shared by the adapter and the item
	 * click listener, which both read it by position.
	 */
	private String roomId = "";
	String userHomeworkStr = "";
	String homeworkId = "";
	private List<Map> fileList;
	private HomeworkDetailFileListAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_homework_detail_layout);
		ButterKnife.bind(this);
	}
	@Override
	public void onResume(){
		super.onResume();
		// Loading from onResume rather than onCreate refetches the homework each time the screen
		// comes back to the front, such as after the comment list closes.
		init();
	}

	public void init(){
		head_title.setText(R.string.homework_detail);
		Intent intent = getIntent();
		roomId = intent.getStringExtra("roomId");
		userHomeworkStr = intent.getStringExtra("userHomeworkStr");
		homeworkId = intent.getStringExtra("homeworkId");
		OesApi.getUserHomeworkById(homeworkId,new UserHomeworkDetailCallback());
	}

	public class UserHomeworkDetailCallback extends BaseStringCallback {
		@Override
		public void onResponse(String response){
			super.onResponse(response);
			Log.w("服务返回数据：",response);
			Map jsonMap = (Map) JSON.parse(response);
			String flag = StringUtils.getMapKeyVal(jsonMap,"flag");
			// A reply whose flag is anything other than success leaves the screen as it was, with
			// no message.
			if(flag.equals("success")){
				requestSuccess(jsonMap);
			}
		}
	}

	public void requestSuccess(Map jsonMap){
		// The reply nests the homework as a JSON string under user_homework, so it is parsed a
		// second time; this local shadows the field, which keeps the intent's value used by
		// commit_btn.
		String userHomeworkStr = StringUtils.getMapKeyVal(jsonMap,"user_homework");
		Map homeworkMap =  (Map) JSON.parse(userHomeworkStr);
		//设置头像
		String img = StringUtils.getMapKeyVal(homeworkMap,"head_img_url");
		if(StringUtils.isEmpty(img)){
			homework_detail_img.setImageResource(R.drawable.default_user_img);	
		}else{	
			ImageLoaderUtils.circleImage(this,homework_detail_img,img);
		}
		//设置标题
		String titleVal = StringUtils.getMapKeyVal(homeworkMap,"title");
		title.setText(StringUtils.isEmpty(titleVal)?"":titleVal);
		//姓名
		String userName = StringUtils.getMapKeyVal(homeworkMap,"user_name");
		homework_detail_name.setText(StringUtils.isEmpty(userName)?"":userName);
		//是否批阅
		String aState = StringUtils.getMapKeyVal(homeworkMap,"state");
		String state = StringUtils.getStateString(aState);
		homework_detail_state.setText(state);
		//点评数
		String markCount = StringUtils.getMapKeyVal(homeworkMap,"mark_count");
		// A mark_count of 0 or empty hides the reviewed label; INVISIBLE keeps its space so the
		// row does not shift.
		if(StringUtils.isEmpty(markCount) || markCount.equals("0")){
			homework_detail_if_comment.setVisibility(View.INVISIBLE);
		}else{
			homework_detail_if_comment.setVisibility(View.VISIBLE);
		}
		String commentCom = StringUtils.getMapKeyVal(homeworkMap,"mark_count");
		// For example, a mark_count of 3 formats the button label with 3, and a missing count
		// shows 0.
		commit_btn.setText(String.format(getString(R.string.homework_comment_x),StringUtils.isEmpty(commentCom)?"0":commentCom));
		//作业内容
		String content = StringUtils.getMapKeyVal(homeworkMap,"content");
		homework_content.setText(content);
		//作业文件列表
		String filepath = StringUtils.getMapKeyVal(jsonMap,"file");
		fileList =  (List<Map>)JSON.parse(filepath);
		// With no files the adapter is removed, so a list set on an earlier resume does not
		// linger.
		if(fileList != null && fileList.size()>0){
			adapter = new HomeworkDetailFileListAdapter();
			homework_detail_filelist.setAdapter(adapter);
			homework_detail_filelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Map itemMap = fileList.get(position);
					String imgUrl = StringUtils.getMapKeyVal(itemMap,"url");
					String file_name = StringUtils.getMapKeyVal(itemMap,"name");
					// The type is judged from the URL and checked in order video, image, document;
					// a video is played by its vid, not its URL, and the document viewer receives
					// the whole item serialized back to JSON.
					if(StringUtils.isVideoFromFile(imgUrl)){	
						Intent intent = new Intent(UserHomeworkDetailActivity.this, IjkFullVideoActivity.class);	
						intent.putExtra("vid", StringUtils.getMapKeyVal(itemMap,"vid"));
						intent.putExtra("title", file_name);	
						startActivityForResult(intent, 1);			
					}else if(StringUtils.isImage(imgUrl)){	
						Intent intent = new Intent(UserHomeworkDetailActivity.this, ViewNetImageActivity.class);	
						intent.putExtra("url", imgUrl);	
						startActivity(intent);							
					}else if(StringUtils.isDoc(imgUrl)){	
						String param = JSON.toJSONString(itemMap);
						Intent intent = new Intent(UserHomeworkDetailActivity.this, ViewAchieveActivity.class);	
						intent.putExtra("paramMap", param);	
						startActivity(intent);							
					}else{	
						App.getInstance().showShot("文件类型有误");
					}
				}
			});
		}else{
			homework_detail_filelist.setAdapter(null);
		}
	}

	@OnClick(R.id.commit_btn)
	public void commit_btn(){
		Intent sendHomeworkIntent = new Intent(UserHomeworkDetailActivity.this,HomeworkCommentListActivity.class);
		sendHomeworkIntent.putExtra("userHomeworkStr",userHomeworkStr);
		startActivity(sendHomeworkIntent);
	}

	@OnClick(R.id.left)
	public void left(){
		finish();
	}

	public class HomeworkDetailFileListAdapter extends BaseAdapter{
		@Override
		public int getCount(){
			// Reads the fileList field at call time; the adapter is created only after fileList is
			// known to be non-empty.
			return fileList.size();
		}
		@Override
		public Object getItem(int position){
			return fileList.get(position);
		}
		@Override
		public long getItemId(int position){
			// Items have no stable id, so every position reports 0.
			return 0;
		}

		@Override
		public View getView(int position,View view,ViewGroup parent){
			ViewHolder holder;
			// Rows are recycled: a new row is inflated and stores its ViewHolder as the tag, and a
			// reused row gets the holder back from that tag.
			if(view == null){
				view = LayoutInflater.from(UserHomeworkDetailActivity.this).inflate(R.layout.homework_detail_list_file_item,null);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}else{	
				holder = (ViewHolder) view.getTag();	
			}
			Map fileMap = fileList.get(position);
			String fileName = StringUtils.getMapKeyVal(fileMap,"name");
			String fileUrl = StringUtils.getMapKeyVal(fileMap,"url");

			// The icon is picked from the file URL, not the displayed name, and set as the
			// background.
			holder.detailFileImg.setBackground(getResources().getDrawable(StringUtils.getFileImageFromFileName(fileUrl)));
			holder.detalFileName.setText(fileName);
			return view;
		}

		public class ViewHolder{
			@BindView(R.id.detail_file_img) ImageView detailFileImg;
			@BindView(R.id.detail_file_name) TextView detalFileName;

			ViewHolder(View view){
				ButterKnife.bind(this,view);
			}
		}
	}

}
