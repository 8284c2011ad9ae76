/*
 * Shows a course's introduction, guide, requirements and progress, and opens a list of members.
 * onCreateView reads ids and display values from the arguments, fills the progress title and asks
 * an InstructionPresenter to load the course. The presenter then calls setViewContent, which fills
 * the texts and progress bar, awards points once at 100 percent and loads the member list. Section
 * taps show their text in a dialog, and the member row starts ViewCourseFZListActivity with that
 * list.
 */
package com.zl.yx.research.course.instruction;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zl.yx.R;
import com.zl.yx.common.BaseFragment;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InstructionFragment extends BaseFragment implements InstructionView {

    private final static String TAG = "InstructionFragment";
    @BindView(R.id.course_intro_content)
    TextView courseIntroContent;
    @BindView(R.id.course_index_content)
    TextView courseIndexContent;
    @BindView(R.id.course_demand_content)
    TextView courseDemandContent;
    @BindView(R.id.instruction_progress)
    ProgressBar instruction_progress;
    @BindView(R.id.instruction_progress_value)
    TextView instruction_progress_value;
    @BindView(R.id.course_instruction_progress_title)
    TextView courseInstructionProgressTitle;
    private String roomId;
    private String courseId;
    /**
     * courseIntroStr, guide and demand hold what setViewContent last stored and are the texts the
     * three section dialogs show.
     */
    private String courseIntroStr;
    private String guide;
    private String demand;
    /**
     * Guards uploadPoints so that points are requested at most once per fragment instance, even if
     * setViewContent runs again.
     */
    private boolean isComplete = false;
    private InstructionPresenter instructionPresenter;
    private Unbinder unbinder;
    private String studyMethod;
    /**
     * Set only by setViewContent, so seeFZ does nothing until the course response has arrived.
     */
    private List<Map> userList;

    public InstructionFragment() {

    }

    @OnClick(R.id.course_intro_ly)
    void IntroLyClick() {
        showHtml(getActivity().getString(R.string.course_intro), courseIntroStr);
    }

    @OnClick(R.id.course_index_ly)
    void indexClick() {
        showHtml(getActivity().getString(R.string.course_index), guide);
    }

    @OnClick(R.id.course_demand_ly)
    void demandClick() {
        showHtml(getActivity().getString(R.string.course_demand), demand);
    }

    private void showHtml(String title, String html) {
        String message;
        // Every title except the requirements title gets two ideographic spaces (U+3000) before
        // the text to indent its first line; the requirements text is shown unchanged. For
        // example, the intro dialog shows the two spaces followed by courseIntroStr.
        if (StringUtils.isEmpty(title) || !title.equals(getString(R.string.course_demand))) {//处理html格式的     加："\u3000\u3000"
            message = "\u3000\u3000" + html;
        } else {
            message = html;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setCancelable(true);
        builder.setPositiveButton("关闭", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.course_fz_ly)
    void FZLyClick() {
        seeFZ();
    }

    private void seeFZ() {
        // A null or empty list opens nothing. The list travels as a Serializable extra, so its
        // concrete type must be serializable, and ViewCourseFZListActivity reads it back under the
        // same userList key.
        if (userList != null && userList.size() > 0) {
            Intent intent = new Intent(getActivity(), ViewCourseFZListActivity.class);
            intent.putExtra("userList", (Serializable) userList);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_instruction_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The arguments must carry roomId, courseId, score, rscType and studyMethod. The helpers
        // below call equals on rscType and studyMethod, so both must be non-null.
        Bundle bundle = getArguments();

        roomId = bundle.getString("roomId");
        courseId = bundle.getString("courseId");
        String score = bundle.getString("score");
        String rscType = bundle.getString("rscType");
        studyMethod = bundle.getString("studyMethod");

        // The title template takes the course type label, the study method label and the score, in
        // that order.
        courseInstructionProgressTitle.setText(String.format(getString(R.string.course_instruction_progress_title), getCourseType(rscType), getStudyMethod(studyMethod), score));
        instructionPresenter = new InstructionPresenter(getActivity(), this);
        instructionPresenter.postRequestToGetData(courseId, roomId);
        return view;
    }

    private void uploadPoints(String studyMethod, int percent) {
        // Only an exact 100 triggers the award, and isComplete then blocks repeats. required or
        // elective picks the point type; any other studyMethod awards nothing but still sets
        // isComplete.
        if (!isComplete) {
            if (percent == 100) {
                if (studyMethod.equals("required")) {
                    //一次性必修课加积分
                    Tools.getPointCoin("REQUIRED", courseId);
                } else if (studyMethod.equals("elective")) {
                    //一次性选修课加积分
                    Tools.getPointCoin("ELECTIVE", courseId);
                }
                isComplete = true;
            }
        }
    }

    private String getCourseType(String type) {
        String courseType = "";
        // Codes 1, 2 and 3 map to the public, learning and special labels; any other code gives an
        // empty label in the title.
        if (type.equals("1")) {
            courseType = getString(R.string.course_public);
        } else if (type.equals("2")) {
            courseType = getString(R.string.course_learning);
        } else if (type.equals("3")) {
            courseType = getString(R.string.course_special);
        }
        return courseType;
    }

    private String getStudyMethod(String studyMethod) {
        String study = "";
        if (studyMethod.equals("required")) {
            study = getString(R.string.course_study_method_required);
        } else if (studyMethod.equals("elective")) {
            study = getString(R.string.course_study_method_optional);
        }
        return study;
    }

    @Override
    public void showMessage(String resultMsg) {
        App.getInstance().showShot(resultMsg);
    }

    @Override
    public void setViewContent(Map<String, Object> jsonObject) {
        // onDestroyView nulls the bound views, so a response that arrives after the view is gone
        // is ignored here.
        if (courseIntroContent == null) {
            return;
        }
        courseIntroStr = StringUtils.getMapKeyVal(jsonObject, "introduce");
        courseIntroContent.setText(courseIntroStr);

        guide = StringUtils.getMapKeyVal(jsonObject, "guide");
        courseIndexContent.setText(guide);

        int progress = 0;
        String percentStr = StringUtils.getMapKeyVal(jsonObject, "percent");
        if (!StringUtils.isEmpty(percentStr)) {
            // A fractional percent is truncated: 87.5 shows as 87%, and 99.9 gives 99, which does
            // not count as complete.
            progress = (int) Double.parseDouble(percentStr);
        }
        instruction_progress.setProgress(progress);
        instruction_progress_value.setText(progress + "%");
        uploadPoints(studyMethod, progress);

        // The require map supplies the five template values in order: all_course_len,
        // discuss_counts, answer_counts, homework_counts and harvest_counts.
        Map require = (Map) jsonObject.get("require");
        demand = String.format(getString(R.string.instruction_demand_str),
                StringUtils.getMapKeyVal(require, "all_course_len"),
                StringUtils.getMapKeyVal(require, "discuss_counts"),
                StringUtils.getMapKeyVal(require, "answer_counts"),
                StringUtils.getMapKeyVal(require, "homework_counts"),
                StringUtils.getMapKeyVal(require, "harvest_counts"));
        courseDemandContent.setText(demand);

        // The member list comes from Tools.getRolesFromLocal for this roomId, not from the
        // response map.
        userList = Tools.getRolesFromLocal(roomId, getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the view fields that setViewContent checks before it writes to them.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public String getTagString() {
        return TAG;
    }
}
