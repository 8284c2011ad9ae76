/*
 * Shows the steps of a theme as RecyclerView rows, one Map per entry from the inherited mData
 * list. View type 0 gets the step row and any other type gets a full-width footer.
 * onBindViewHolder writes study_cat_name as the title and step_name as the content, then switches
 * on study_cat to choose the icon. For CGJJ and PJZJ it also replaces the content with a formatted
 * summary. Taps pass the row position to the inherited mOnItemClickListener.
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
public class ThemeStepAdapter extends BaseRecyclerViewAdapter {

    /**
     * Context used for drawables and string templates.
     */
    private Context mContext;

    public ThemeStepAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_theme_step_research, parent, false);
            return new MyViewHolder(view);
        } else {
            // The footer gets explicit full-width params because it is inflated with no parent.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof MyViewHolder) {
            Map item = mData.get(position);
            if (item == null) {
                return;
            }

            ((MyViewHolder) holder).itemListThemeStepTitle.setText(StringUtils.getMapKeyVal(item, "study_cat_name"));
            ((MyViewHolder) holder).itemListThemeStepContent.setText(StringUtils.getMapKeyVal(item, "step_name"));

            // The content text set just above is the default, and only CGJJ and PJZJ overwrite it.
            // A study_cat that matches none of the four cases changes neither the icon nor the
            // content, so the icon stays as the view already had it.
            switch(StringUtils.getMapKeyVal(item, "study_cat")){
//            1.        如果 study_cat= ZJYL，将 study_method ＝1设置为图片 theme_step_video，其他设置为图片 theme_step_text
                case "ZJYL":
                    String study_method = StringUtils.getMapKeyVal(item, "study_method");
                    // Only "1" selects the video icon. "2" and every other value, including null,
                    // select the text icon.
                    if("1".equals(study_method)){
                        ((MyViewHolder) holder).itemListThemeStepImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.theme_step_video));
                    }else if("2".equals(study_method)){
                        ((MyViewHolder) holder).itemListThemeStepImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.theme_step_text));
                    }else{
                        ((MyViewHolder) holder).itemListThemeStepImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.theme_step_text));
                    }
                    // Without this break, ZJYL would fall through into YTSJ and get the practise
                    // icon.
                    break;
//            2.        如果 study_cat= YTSJ，将图片设置为 theme_step_practise
                case "YTSJ":
                    ((MyViewHolder) holder).itemListThemeStepImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.theme_step_practise));
                    break;
//            3.        如果 study_cat= CGJJ，将图片设置为 theme_step_result，内容中显示 file_count
                case "CGJJ":
                    ((MyViewHolder) holder).itemListThemeStepImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.theme_step_result));
                    ((MyViewHolder) holder).itemListThemeStepContent.setText(String.format(mContext.getResources().getString(R.string.theme_step_result),StringUtils.getMapKeyVal(item, "file_count")));
                    // The CGJJ content becomes the theme_step_result template with file_count in
                    // its placeholder; for example, a file_count of "3" is substituted there.
                    break;
//            4.        如果 study_cat= PJZJ，将图片设置为 theme_step_comment，内容中显示 satisfied 和 join_num
                case "PJZJ":
                    ((MyViewHolder) holder).itemListThemeStepImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.theme_step_comment));
                    ((MyViewHolder) holder).itemListThemeStepContent.setText(String.format(mContext.getResources().getString(R.string.theme_step_comment),StringUtils.getMapKeyVal(item, "satisfied"),StringUtils.getMapKeyVal(item, "join_num")));
                    // PJZJ fills theme_step_comment with satisfied and join_num in that order, so
                    // the template's first placeholder takes satisfied.
                    break;
            }

        }
    }

    public class MyViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.item_list_theme_step_img)
        ImageView itemListThemeStepImg;
        @BindView(R.id.item_list_theme_step_title)
        TextView itemListThemeStepTitle;
        @BindView(R.id.item_list_theme_step_content)
        TextView itemListThemeStepContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fields are bound once per holder here, and onBindViewHolder relies on them.
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener is registered, a tap does nothing.
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
