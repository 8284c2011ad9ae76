/*
 * Lists theme guidance resources as RecyclerView rows with an icon and a name, each row a Map from
 * the inherited mData list. View type 0 gets the guidance row layout and any other type gets a
 * full-width footer. onBindViewHolder picks the icon in one of two branches. Entries that the file
 * name check treats as video show their first_image as a circular image; the rest show an icon
 * chosen from file_suffix. Row taps are passed with their position to the inherited
 * mOnItemClickListener.
 */
package com.zl.yx.research.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 主题管理
 */
@SuppressWarnings("ALL")
public class ThemeGuidanceAdapter extends BaseRecyclerViewAdapter {

    /**
     * Context used for image loading and for resolving drawables.
     */
    private Context mContext;
    /**
     * Set only by the two-argument constructor; it stays null when the one-argument constructor is
     * used.
     */
    private String study_method;

    public ThemeGuidanceAdapter(Context context) {
        mContext = context;
    }

    public ThemeGuidanceAdapter(Context context, String study_method) {
        mContext = context;
        this.study_method = study_method;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_theme_guidance, parent, false);
            return new MyViewHolder(view);
        } else {
            // Inflating with a null parent leaves the footer without layout params, so explicit
            // full-width ones are set.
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

            // The string passed to the check is name + "." + suffix. For example, the values a and
            // mp4 give "a.mp4", so file_suffix becomes the extension of the checked string.
            String file_name = StringUtils.getMapKeyVal(item, "user_name")+"."+StringUtils.getMapKeyVal(item, "file_suffix");

            if(StringUtils.isVideoFromFile(file_name)){
                String adv_img_url = StringUtils.getMapKeyVal(item, "first_image");
                // A video entry whose first_image is null or empty falls back to the default video
                // icon.
                if (!TextUtils.isEmpty(adv_img_url)) {
                    ImageLoaderUtils.circleImage(mContext, ((MyViewHolder) holder).itemListThemeGuidanceImg, adv_img_url);
                } else {
                    ((MyViewHolder) holder).itemListThemeGuidanceImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_vedio_icon));

                }
            }else{
                String file_suffix = StringUtils.getMapKeyVal(item, "file_suffix");
                // The suffix gets a leading dot before the icon lookup, so pdf becomes .pdf. An
                // empty suffix gets the default file icon.
                if (!TextUtils.isEmpty(file_suffix)) {
                    ((MyViewHolder) holder).itemListThemeGuidanceImg.setImageDrawable(mContext.getResources().getDrawable(StringUtils.getFileImageFromFileName("."+file_suffix)));
                } else {
                    ((MyViewHolder) holder).itemListThemeGuidanceImg.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_file_icon));
                }
            }

            ((MyViewHolder) holder).itemListThemeGuidanceName.setText(StringUtils.getMapKeyVal(item, "rsc_name"));
        }
    }

    public class MyViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

        @BindView(R.id.item_list_theme_guidance_img)
        ImageView itemListThemeGuidanceImg;
        @BindView(R.id.item_list_theme_guidance_name)
        TextView itemListThemeGuidanceName;
        @BindView(R.id.item_list_theme_guidance_progress)
        FrameLayout itemListThemeGuidanceProgress;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // If no listener is set, taps do nothing.
            if(mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }
}
