/*
 * Shows uploaded items in a RecyclerView. onCreateViewHolder picks the item or footer layout by
 * view type, and onBindViewHolder fills an item row from the map at that position in the inherited
 * mData. Each row's holder passes clicks and long clicks, with its position, to the listeners
 * inherited from BaseRecyclerViewAdapter.
 */
package com.zl.yx.research.theme.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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

public class UploadAdapter extends BaseRecyclerViewAdapter {
    private Context mContext;

    public UploadAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a normal row; any other type gets the footer layout.
        if(viewType==0){
            View v =LayoutInflater.from(parent.getContext()).inflate(R.layout.item_practise,parent,false);
            RecyclerView.ViewHolder holder =new MyViewHolder(v);
            return holder;
        }
        // The footer is inflated without a parent, so its root gets no layout params from the XML;
        // setting them here gives it full width and its content height.
        View v=View.inflate(parent.getContext(), R.layout.footer,null);
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        return new FooterViewHolder(v);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Only MyViewHolder rows are filled here; footer holders get nothing beyond the base class
        // binding.
        super.onBindViewHolder(holder, position);
        if(holder instanceof MyViewHolder){
            Map map =mData.get(position);
            // The icon is chosen from the file name in url, and create_time is shown as formatted
            // by StringUtils.friendly_time.
            String url=StringUtils.getMapKeyVal(map,"url");
            ((MyViewHolder) holder).parcticeImg.setImageDrawable(mContext.getResources().getDrawable(StringUtils.getFileImageFromFileName(url)));
            ((MyViewHolder) holder).practiceTitle.setText(StringUtils.getMapKeyVal(map,"name"));
            ((MyViewHolder) holder).practiceContentName.setText(StringUtils.getMapKeyVal(map,"user_name"));
            ((MyViewHolder) holder).practiceContentDate.setText(StringUtils.friendly_time(StringUtils.getMapKeyVal(map,"create_time")));
        }
    }


    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        @BindView(R.id.parctice_img)
        ImageView parcticeImg;
        @BindView(R.id.practice_title)
        TextView practiceTitle;
        @BindView(R.id.practice_content_name)
        TextView practiceContentName;
        @BindView(R.id.practice_content_date)
        TextView practiceContentDate;


        public MyViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            Log.i("-----长按事件","长按事件响应了!");
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no click is reported for the same touch.
            return true;
        }
    }

}
