/*
 * Shows a room's courses as RecyclerView rows, each built from a Map of course fields, with an
 * optional footer row at the end. getItemCount adds one slot when the footer is shown, and
 * getItemViewType gives that last slot the footer type. For that slot, onCreateViewHolder inflates
 * the footer layout and onBindViewHolder leaves it untouched. Callers replace the data with
 * setmData, toggle the footer with isShowFooter, and receive row taps through OnItemClickListener.
 */
package com.zl.yx.research.course.courselist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程列表适配器
 */
public class CourseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Replaced as a whole by setmData; it may become null, which getItemCount treats as zero
     * courses.
     */
    private List<Map> mData = new ArrayList<>();// 课程列表数据

    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts true, so a fresh adapter shows just the footer row until data arrives.
     */
    private boolean mShowFooter = true;

    private Context mContext;
    /**
     * The same name is printed on every row as the studying user; the course maps are not read for
     * it.
     */
    private String user_name;

    public CourseListAdapter(Context mContext,String user_name){
        this.mContext = mContext;
        this.user_name = user_name;
    }

    @Override
    public int getItemViewType(int position) {
        if (!mShowFooter) {
            return TYPE_ITEM;
        }
        //最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 动态加载adapter数据中的list列表
     * @param list 需要显示的列表
     */
    public void setmData(List<Map> list){
        // The caller's list is kept by reference, not copied, so later changes to it appear only
        // after another notify.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * 是否显示FooterView
     */
    public void isShowFooter(boolean mShowFooter) {
        // Only stores the flag and sends no notify, so the row count changes on the next refresh,
        // such as a setmData call.
        this.mShowFooter = mShowFooter;
    }

    /**
     * 是否显示FooterView
     */
    public boolean isShowFooter(){
        return this.mShowFooter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_course_research, parent, false);// 绑定item视图
            ItemViewHolder holder = new ItemViewHolder(v);// 设置ViewHolder，在ViewHolder中完成setOnClick方法
            return holder;
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            //这里的view的布局比较随意，注意宽高
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            // 获取当前的Map数据对象进行数据绑定
            Map currentMap = mData.get(position);
            if (currentMap == null) return;
            String courseImgUrl = StringUtils.getMapKeyVal(currentMap,"first_image");
            // 显示课程缩略图
            if (StringUtils.isEmpty(courseImgUrl)){
                ((ItemViewHolder) holder).courseResearchImg.setImageDrawable(null);
                ((ItemViewHolder) holder).courseResearchImg.setBackgroundResource(R.drawable.course_list_default_img);
            }else {
                ImageLoaderUtils.display(mContext,((ItemViewHolder) holder).courseResearchImg,courseImgUrl);
            }
            // 绑定课程名称
            ((ItemViewHolder) holder).courseResearchTitle.setText(StringUtils.getMapKeyVal(currentMap,"rsc_name"));
            // 绑定课程类型
            ((ItemViewHolder) holder).courseResearchType.setText(StringUtils.getMapKeyVal(currentMap,"item_text"));
            // 判断课程型是选修还是必修
            String courseType = StringUtils.getMapKeyVal(currentMap,"study_method");
            // Any other study_method clears the label's text.
            if ("elective".equals(courseType)){
                ((ItemViewHolder) holder).courseResearchTypeValue.setText(R.string.course_type_elective);
                ((ItemViewHolder) holder).courseResearchTypeValue.setTextColor(mContext.getResources().getColor(R.color.course_optional));
            }else if ("required".equals(courseType)){
                ((ItemViewHolder) holder).courseResearchTypeValue.setText(R.string.course_type_required);
                ((ItemViewHolder) holder).courseResearchTypeValue.setTextColor(mContext.getResources().getColor(R.color.course_requried));
            }else {
                ((ItemViewHolder) holder).courseResearchTypeValue.setText("");
            }
            // 设置课程学习进度
            if (!TextUtils.isEmpty(StringUtils.replaceBlank(StringUtils.getMapKeyVal(currentMap,"process")))){
                ((ItemViewHolder) holder).courseProgress.setProgress((int) Double.parseDouble(StringUtils.replaceBlank(StringUtils.getMapKeyVal(currentMap,"process"))));
            }else {
                ((ItemViewHolder) holder).courseProgress.setProgress(0);
            }
            ((ItemViewHolder) holder).courseProgressValue.setText(String.format(mContext.getString(R.string.course_progress_value),StringUtils.getMapKeyVal(currentMap,"process")));
            // 设置学习用户名称
            ((ItemViewHolder) holder).courseResearchUser.setText(String.format(mContext.getString(R.string.course_research_user),user_name));
        }
    }

    @Override
    public int getItemCount() {
        // begin counts the footer slot, which is present even when mData is null.
        int begin =mShowFooter ? 1 : 0;
        if (mData == null) {
            return begin;
        }
        return mData.size() + begin;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.course_research_img)
        ImageView courseResearchImg;

        @BindView(R.id.course_research_title)
        TextView courseResearchTitle;

        @BindView(R.id.course_research_type_value)
        TextView courseResearchTypeValue;

        @BindView(R.id.course_research_type)
        TextView courseResearchType;

        @BindView(R.id.course_progress)
        ProgressBar courseProgress;

        @BindView(R.id.course_progress_value)
        TextView courseProgressValue;

        @BindView(R.id.course_research_user)
        TextView courseResearchUser;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The holder is its own click listener, so each row sets one listener at creation and
            // keeps it as the row is recycled.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until setOnItemClickListener has been called; the position reported
            // is the holder's current position in the list.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());// 这里的getPoistion方法值得重视
            }

        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the footer view only; onBindViewHolder binds nothing to it.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 设置Item的点击事件
     * @param listener 监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Item的点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
