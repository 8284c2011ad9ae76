/*
 * Shows file resources, each a raw Map, as RecyclerView rows, with an optional footer row after
 * the last item. setmData swaps the list and redraws; getItemCount and getItemViewType reserve one
 * extra position for the footer while mShowFooter is set. Each item row shows a remote or
 * suffix-based image, a name and a formatted date. Unless type equals MyAndHeFragment.typeHe, it
 * also shows a share toggle whose checked state follows the item's state value. Row taps go to the
 * OnItemClickListener, and toggle taps go to the ToggleButtonClick given to the constructor.
 */
package com.zl.yx.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.dynamic.widget.MyAndHeFragment;
import com.zl.yx.util.DateUtil;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeResourceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<Map> mData = new ArrayList<>();
    private boolean mShowFooter = true;
    private String type;
    /**
     * Receives every share-toggle tap and is called without a null check, so it must be set
     * whenever type is not MyAndHeFragment.typeHe.
     */
    private ToggleButtonClick toggleClick;

    private static final String TAG = "HeResourceAdapter";

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;  //说明是带有Footer的

    private HeResourceAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public HeResourceAdapter(Context mContext,String type,ToggleButtonClick toggleClick) {
        this.mContext = mContext;
        this.type = type;
        this.toggleClick = toggleClick;
    }

    public interface ToggleButtonClick{
        /**
         * Receives the row position captured at bind time, the item's user_file_id value and the
         * toggle's checked state after the tap.
         */
        void onClick(int postion,String user_file_id,Boolean ischeck);
    }

    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        if (!mShowFooter) {
            return TYPE_ITEM;
        }
        // Worked case: three items with the footer on give a count of four, so position 3 is the
        // footer and positions 0 to 2 are items.
        if ((position + 1) == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list appear on the next
     * bind; getItemCount also accepts null here.
     */
    public void setmData(List<Map> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_he_resource, parent, false);
            return new ItemViewHolder(view);
        } else {
            // Inflating with no parent drops the root layout params, so full width and wrapped
            // height are set here by hand.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeResourceAdapter.FooterViewHolder(view);
        }
    }

    /**
     * Only stores the flag; getItemCount and getItemViewType read it on every call.
     */
    public void isShowFooter(boolean showFooter) {
        this.mShowFooter = showFooter;
    }

    public boolean isShowFooter() {
        return this.mShowFooter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {

            // Only item holders reach this point, and they exist only at positions below
            // mData.size(), so the index always names a real entry.
            final Map map = mData.get(position);
            if (map == null) return;

            String first_image = StringUtils.getMapKeyVal(map, "first_image");
            // The suffix icon is worked out for every row but shown only when first_image is empty
            // or holds no "http".
            int imageId = StringUtils.getFileImageFromFileSuffix(StringUtils.getMapKeyVal(map, "file_suffix"));

            // Example: a first_image containing "http" is loaded into the view by
            // ImageLoaderUtils; an empty value falls back to the icon for file_suffix.
            if (!StringUtils.isEmpty(first_image) && first_image.contains("http")) {
                ImageLoaderUtils.display(mContext, ((ItemViewHolder) holder).he_resource_img, first_image);
            } else {
                ((ItemViewHolder) holder).he_resource_img.setImageResource(imageId);
            }

            String file_name = StringUtils.getMapKeyVal(map,"file_name");
            if(!StringUtils.isEmpty(file_name)){
                ((ItemViewHolder) holder).he_resource_title.setText(file_name);
            }

            String date = StringUtils.getMapKeyVal(map,"create_time");
            if(!StringUtils.isEmpty(date)){
                ((ItemViewHolder) holder).he_resource_date.setText(DateUtil.getFormatTime(date));
            }

            // With the typeHe mode both share views are hidden; in any other mode both are shown
            // and the toggle is synced with state.
            if(type.equals(MyAndHeFragment.typeHe)){
                ((ItemViewHolder) holder).he_resource_share_txt.setVisibility(View.GONE);
                ((ItemViewHolder) holder).tglShare.setVisibility(View.GONE);
            }else {
                String state = StringUtils.getMapKeyVal(map,"state");

                ((ItemViewHolder) holder).he_resource_share_txt.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).tglShare.setVisibility(View.VISIBLE);

                // A state of exactly "00B" leaves the toggle checked and the label "分享"; an empty
                // or any other state leaves it unchecked with "不分享".
                if(!StringUtils.isEmpty(state) && state.equals("00B")){
                    if(!((ItemViewHolder) holder).tglShare.isChecked()){
                        ((ItemViewHolder) holder).tglShare.setChecked(true);
                    }
                    ((ItemViewHolder) holder).he_resource_share_txt.setText("分享");
                }else {
                    if(((ItemViewHolder) holder).tglShare.isChecked()){
                        ((ItemViewHolder) holder).tglShare.setChecked(false);
                    }
                    ((ItemViewHolder) holder).he_resource_share_txt.setText("不分享");
                }

                ((ItemViewHolder) holder).tglShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击share选中或取消操作
                        String user_file_id = StringUtils.getMapKeyVal(map,"user_file_id");
                        Log.d(TAG, "onCheckedChanged: user_file_id" + user_file_id);
                        // ToggleButton flips its checked state before it calls the click listener,
                        // so isChecked here is the state after the tap.
                        toggleClick.onClick(position,user_file_id,((ToggleButton) v).isChecked());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // begin is the footer slot, counted even when mData is null, so an adapter with no data
        // still shows one footer row.
        int begin = mShowFooter ? 1 : 0;
        if (mData == null) {
            return begin;
        }
        return mData.size() + begin;
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.he_resource_img)
        ImageView he_resource_img;
        @BindView(R.id.he_resource_title)
        TextView he_resource_title;
        @BindView(R.id.he_resource_date)
        TextView he_resource_date;
        @BindView(R.id.he_resource_share_txt)
        TextView he_resource_share_txt;
        @BindView(R.id.tglShare)
        ToggleButton tglShare;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Passes the tapped row view and the holder's position; nothing happens until
                // setOnItemClickListener has supplied a listener.
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Returns the raw map at position, or null when the list itself is null.
     */
    public Map getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    public void setOnItemClickListener(HeResourceAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
