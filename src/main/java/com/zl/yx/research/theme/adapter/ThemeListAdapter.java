/*
 * Shows theme research topics, one Map per row from the inherited mData list. View type 0 inflates
 * the research row and any other type inflates a full-width footer. onBindViewHolder fills the
 * title and the formatted total and acquired scores. It then maps is_comp to a grade text and
 * color through setScoreState, and maps ising to a state icon. Row taps go to the inherited
 * mOnItemClickListener with their position.
 */
package com.zl.yx.research.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 主题管理
 */
@SuppressWarnings("ALL")
public class ThemeListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Context used for string templates and color resources.
     */
    private Context mContext;

    public ThemeListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_theme_research, parent, false);
            return new MyViewHolder(view);
        } else {
            // No parent is passed when inflating, so full-width, wrap-content params are set
            // explicitly.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
    }

    /**
     * Sets the grade label and its color together. Every is_comp branch calls this, so a recycled
     * row cannot keep the previous row's color under a new label. colorRes is resolved through the
     * context.
     */
    private void setScoreState(TextView tv, int stringRes, int colorRes){
        tv.setText(stringRes);
        tv.setTextColor(mContext.getResources().getColor(colorRes));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            Map item = mData.get(position);
            if (item == null) {
                return;
            }

            // Both scores stay strings and are fed into the resource templates as they are. For
            // example, a score of "20" fills the placeholder of theme_research_score.
            String score = StringUtils.getMapKeyVal(item, "score");
            String userscore = StringUtils.getMapKeyVal(item, "userscore");

            ((MyViewHolder) holder).themeResearchTitle.setText(StringUtils.getMapKeyVal(item, "topic_name"));

            ((MyViewHolder) holder).themeResearchScore.setText(String.format(mContext.getString(R.string.theme_research_score),score));
            ((MyViewHolder) holder).themeResearchScoreAcquired.setText(String.format(mContext.getString(R.string.theme_research_score_acquired),userscore));
            // 根据 is_comp 显示等级：4 未通过，3 达标，2 良好，1 优秀，其他为未评
            String is_comp = StringUtils.getMapKeyVal(item, "is_comp");

            // Each equality check starts from the constant, so a null is_comp does not throw and
            // ends in the final else. For example, "3" gives the qualified text and color, while
            // "5" or null gives the uncommented one.
            if ("4".equals(is_comp)) {
                setScoreState(((MyViewHolder) holder).themeResearchGrade,R.string.theme_research_grade_fail,R.color.theme_research_grade_fail);
            } else if ("3".equals(is_comp)) {
                setScoreState(((MyViewHolder) holder).themeResearchGrade,R.string.theme_research_grade_qualified,R.color.theme_research_grade_qualified);
            } else if ("2".equals(is_comp)) {
                setScoreState(((MyViewHolder) holder).themeResearchGrade,R.string.theme_research_grade_well,R.color.theme_research_grade_well);
            } else if ("1".equals(is_comp)) {
                setScoreState(((MyViewHolder) holder).themeResearchGrade,R.string.theme_research_grade_excellence,R.color.theme_research_grade_excellence);
            } else {
                setScoreState(((MyViewHolder) holder).themeResearchGrade,R.string.theme_research_grade_uncomment,R.color.theme_research_grade_uncomment);
            }

            // Only the exact value "0" picks theme_state_yjs. Any other value, including null or
            // empty, picks theme_state_jxz.
            String ising = StringUtils.getMapKeyVal(item, "ising");

            if("0".equals(ising)){
                ((MyViewHolder) holder).themeResearchState.setImageResource(R.drawable.theme_state_yjs);
            }else{
                ((MyViewHolder) holder).themeResearchState.setImageResource(R.drawable.theme_state_jxz);
            }
        }
    }

    public class MyViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.theme_research_title)
        TextView themeResearchTitle;
        @BindView(R.id.theme_research_score)
        TextView themeResearchScore;
        @BindView(R.id.theme_research_score_acquired)
        TextView themeResearchScoreAcquired;
        @BindView(R.id.theme_research_grade)
        TextView themeResearchGrade;
        @BindView(R.id.theme_research_state)
        ImageView themeResearchState;

        public MyViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields here, before onBindViewHolder uses them.
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // If no listener is set, taps are ignored.
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
