/*
 * Shows the user's progress on five course tasks: discussion, answering, homework, result upload
 * and commenting. Tapping a row opens the list screen for that task. The room, course id and
 * course name come from the fragment arguments. onResume asks TaskPresenter to fetch the task data
 * each time the fragment becomes visible, and setViewContent fills the rows from the reply.
 * onResume and onPause also bracket the page for MobclickAgent analytics.
 */
package com.zl.yx.research.course.task.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.research.course.task.presenter.TaskPresenter;
import com.zl.yx.research.course.task.view.TaskView;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;

import java.util.Map;

public class TaskFragment extends BaseFragment implements TaskView {
	private static final String TAG = "TaskFragment";
	private String roomId;
	private String courseId;
	private String courseName;
	private TaskPresenter taskPresenter;

	// 讨论
	@BindView(R.id.task_discuss_status)
	TextView taskDiscussStatus;
	@BindView(R.id.task_discuss_done_to)
	TextView taskDiscussDoneTo;
	@BindView(R.id.task_discuss_done_from)
	TextView taskDiscussDoneFrom;
	@BindView(R.id.task_discuss_content)
	TextView taskDiscussContent;
	// 答问
	@BindView(R.id.task_answer_status)
	TextView taskAnswerStatus;
	@BindView(R.id.task_answer_done_to)
	TextView taskAnswerDoneTo;
	@BindView(R.id.task_answer_done_from)
	TextView taskAnswerDoneFrom;
	@BindView(R.id.task_answer_content)
	TextView taskAnswerContent;
	// 作业
	@BindView(R.id.task_homework_status)
	TextView taskHomeworkStatus;
	@BindView(R.id.task_homework_done_to)
	TextView taskHomeworkDoneTo;
	@BindView(R.id.task_homework_done_from)
	TextView taskHomeworkDoneFrom;
	@BindView(R.id.task_homework_content)
	TextView taskHomeworkContent;
	// 成果提交
	@BindView(R.id.task_result_upload_status)
	TextView taskResultUploadStatus;
	@BindView(R.id.task_result_upload_done_to)
	TextView taskResultUploadDoneTo;
	@BindView(R.id.task_result_upload_done_from)
	TextView taskResultUploadDoneFrom;
	@BindView(R.id.task_result_upload_content)
	TextView taskResultUploadContent;
	// 评论
	@BindView(R.id.task_comment_status)
	TextView taskCommentStatus;
	@BindView(R.id.task_comment_done_to)
	TextView taskCommentDoneTo;
	@BindView(R.id.task_comment_done_from)
	TextView taskCommentDoneFrom;
	@BindView(R.id.task_comment_content)
	TextView taskCommentContent;

	/**
	 * Scratch values reused by setViewContent to hold each row's format string and its formatted
	 * text.
	 */
	String text;
	String res;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.task_fragment, container, false);
		ButterKnife.bind(this, view);
		// The fragment must be given arguments containing roomId, courseId and courseName; without
		// an argument bundle, getArguments returns null and the next line throws.
		Bundle bundle = getArguments();
		roomId = bundle.getString("roomId");
		courseId = bundle.getString("courseId");
		courseName = bundle.getString("courseName");
		// The presenter is created here and used from onResume, which the fragment lifecycle runs
		// after onCreateView.
		taskPresenter = new TaskPresenter(getActivity(), this);
		return view;
	}

	/**
	 * Each row opens its list screen with the same room and course; only the comment screen also
	 * receives courseName.
	 */
	@OnClick(R.id.task_discuss)
	void taskDiscuss() {
		Intent intent = new Intent(getActivity(), DiscussListActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("roomId", roomId);
		startActivity(intent);
	}

	@OnClick(R.id.task_answer)
	void taskAnswer() {
		Intent intent = new Intent(getActivity(), QuestionListActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("roomId", roomId);
		startActivity(intent);
	}

	@OnClick(R.id.task_homework)
	void taskHomework() {
		Intent intent = new Intent(getActivity(), HomeworkListActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("roomId", roomId);
		startActivity(intent);
	}

	@OnClick(R.id.task_result_upload)
	void taskResultUpload() {
		Intent intent = new Intent(getActivity(), AchieveListActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("roomId", roomId);
		startActivity(intent);
	}

	@OnClick(R.id.task_comment)
	void taskComment() {
		Intent intent = new Intent(getActivity(), CommentListActivity.class);
		intent.putExtra("courseId", courseId);
		intent.putExtra("roomId", roomId);
		intent.putExtra("courseName", courseName);
		startActivity(intent);
	}

	@Override
	public void showMessage(String msg) {
		App.getInstance().showShot(msg);
	}

	/**
	 * Reads the task map from the reply and repeats one pattern for each of the five rows. The
	 * user's count goes in DoneFrom and the required count in DoneTo. The status reads done only
	 * when StringUtils.isBiggerStr(required, user) returns true; otherwise it reads undone.
	 */
	@Override
	public void setViewContent(Map requestResult) {
		Map map = (Map) requestResult.get("task");

		String discussCounts = StringUtils.getMapKeyVal(map, "discuss_counts");
		String discussCountsUser = StringUtils.getMapKeyVal(map, "discuss_counts_user");
		taskDiscussDoneFrom.setText(discussCountsUser);
		taskDiscussDoneTo.setText(discussCounts);
		if (!StringUtils.isBiggerStr(discussCounts, discussCountsUser)) {
			taskDiscussStatus.setText(R.string.undone);
		} else {
			taskDiscussStatus.setText(R.string.done);
		}
		res = getResources().getString(R.string.discuss_demand_str);
		// The required count fills the placeholder in the resource string; String.format does not
		// return null, so the isEmpty check only skips an empty result.
		text = String.format(res, discussCounts);
		if (!StringUtils.isEmpty(text)) {
			taskDiscussContent.setText(text);
		}

		String answerCounts = StringUtils.getMapKeyVal(map, "answer_counts");
		String answerCountsUser = StringUtils.getMapKeyVal(map, "answer_counts_user");
		taskAnswerDoneFrom.setText(answerCountsUser);
		taskAnswerDoneTo.setText(answerCounts);
		if (!StringUtils.isBiggerStr(answerCounts, answerCountsUser)) {
			taskAnswerStatus.setText(R.string.undone);
		} else {
			taskAnswerStatus.setText(R.string.done);
		}
		res = getResources().getString(R.string.answer_demand_str);
		text = String.format(res, answerCounts);
		if (!StringUtils.isEmpty(text)) {
			taskAnswerContent.setText(text);
		}

		String homeworkCounts = StringUtils.getMapKeyVal(map, "homework_counts");
		String homeworkCountsUser = StringUtils.getMapKeyVal(map, "homework_counts_user");
		taskHomeworkDoneFrom.setText(homeworkCountsUser);
		taskHomeworkDoneTo.setText(homeworkCounts);
		if (!StringUtils.isBiggerStr(homeworkCounts, homeworkCountsUser)) {
			taskHomeworkStatus.setText(R.string.undone);
		} else {
			taskHomeworkStatus.setText(R.string.done);
		}
		res = getResources().getString(R.string.homework_demand_str);
		text = String.format(res, homeworkCounts);
		if (!StringUtils.isEmpty(text)) {
			taskHomeworkContent.setText(text);
		}

		String harvestCounts = StringUtils.getMapKeyVal(map, "harvest_counts");
		String harvestCountsUser = StringUtils.getMapKeyVal(map, "harvest_counts_user");
		taskResultUploadDoneFrom.setText(harvestCountsUser);
		taskResultUploadDoneTo.setText(harvestCounts);
		if (!StringUtils.isBiggerStr(harvestCounts, harvestCountsUser)) {
			taskResultUploadStatus.setText(R.string.undone);
		} else {
			taskResultUploadStatus.setText(R.string.done);
		}
		res = getResources().getString(R.string.upload_demand_str);
		text = String.format(res, harvestCounts);
		if (!StringUtils.isEmpty(text)) {
			taskResultUploadContent.setText(text);
		}

		// For the comment row the target comes from if_comment rather than a count field, and it
		// is compared and formatted the same way as the other rows.
		String ifComment = StringUtils.getMapKeyVal(map, "if_comment");
		String commentCountUser = StringUtils.getMapKeyVal(map, "comment_count_user");
		taskCommentDoneFrom.setText(commentCountUser);
		taskCommentDoneTo.setText(ifComment);
		if (!StringUtils.isBiggerStr(ifComment, commentCountUser)) {
			taskCommentStatus.setText(R.string.undone);
		} else {
			taskCommentStatus.setText(R.string.done);
		}
		res = getResources().getString(R.string.comment_demand_str);
		text = String.format(res, ifComment);
		if (!StringUtils.isEmpty(text)) {
			taskCommentContent.setText(text);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the counts after the user returns from any of the
		// task screens.
		taskPresenter.postRequestToGetData(courseId, roomId);
		MobclickAgent.onPageStart("TaskFragment");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onPageStart in onResume so each visible period is recorded as one page view.
		MobclickAgent.onPageEnd("TaskFragment");
	}

	@Override
	public String getTagString() {
		return TAG;
	}
}
