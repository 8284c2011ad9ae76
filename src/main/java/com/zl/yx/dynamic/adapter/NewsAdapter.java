/*
 * Binds news entries, each a raw Map from the inherited mData list, to rows built from
 * adapter_news_item, with view type 1 mapped to a footer row. Each row shows an icon chosen by
 * org_code, the site name, a formatted creation time, an HTML-rendered title and, when content_img
 * lists images, a MultiImageView grid. Tapping an image opens ImagePagerActivity on the whole
 * photo list, and tapping a row goes to the inherited item-click listener. The static getPhotos
 * turns the comma-separated content_img value into full image URLs.
 */
package com.zl.yx.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.dynamic.presenter.NewsPresenter;
import com.zl.yx.dynamic.view.ImagePagerActivity;
import com.zl.yx.dynamic.view.MagicTextView;
import com.zl.yx.dynamic.view.MultiImageView;
import com.zl.yx.util.DateUtil;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Urls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class NewsAdapter extends BaseRecyclerViewAdapter {

    public NewsPresenter newsPresenter;

    Context mContext;

    public NewsAdapter(Context context) {
        this.mContext = context;
    }

    public void setPresenter(NewsPresenter p) {
        newsPresenter = p;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the root layout params, so full width and wrapped height
        // are set by hand.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseRecyclerViewAdapter.FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_news_item, parent, false);
            return new ItemViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Binding is skipped for a missing or empty list and for position equal to
            // mData.size(), the slot after the last entry.
            if (mData == null || mData.size() == 0 || position == mData.size()) return;
            if (holder instanceof ItemViewHolder) {
                Map map = mData.get(position);
                if (map == null) return;

                String site_name = StringUtils.getMapKeyVal(map, "site_name");
                String create_time = StringUtils.getMapKeyVal(map, "create_time");

                String title = StringUtils.getMapKeyVal(map, "title");
                String content_img = StringUtils.getMapKeyVal(map, "content_img");


                String org_code = StringUtils.getMapKeyVal(map, "org_code");
                // Only an org_code of exactly "0" gets the round launcher icon; an empty or any
                // other code gets the default news icon.
                if(!StringUtils.isEmpty(org_code) && org_code.equals("0")){
                    ((ItemViewHolder)holder).headIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.round_ic_launcher));
                }else {
                    ((ItemViewHolder)holder).headIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.default_news_icon));
                }

                // Each text is cleared when its value is empty, so a recycled holder never shows
                // the previous row's text.
                if(!StringUtils.isEmpty(site_name)){
                    ((ItemViewHolder)holder).nameTv.setText(site_name);
                } else ((ItemViewHolder)holder).nameTv.setText("");

                if(!StringUtils.isEmpty(create_time)){
                    ((ItemViewHolder)holder).createTime.setText(DateUtil.getFormatTime(create_time));
                } else ((ItemViewHolder)holder).createTime.setText("");

                // The title is parsed as HTML, so its tags render as formatting instead of
                // appearing as text.
                if(!StringUtils.isEmpty(title)){
                    ((ItemViewHolder)holder).contentTv.setText(Html.fromHtml(title));
                } else ((ItemViewHolder)holder).contentTv.setText("");

                // 显示多图
                if ((!StringUtils.isEmpty(content_img))) {
                    // The grid is shown only when content_img yields at least one entry; otherwise
                    // it is hidden.
                    final List<String> photos = getPhotos(content_img);
                    if (photos != null && photos.size() > 0) {
                        ((ItemViewHolder) holder).multiImagView.setVisibility(View.VISIBLE);
                        ((ItemViewHolder) holder).multiImagView.setList(photos);
                        ((ItemViewHolder) holder).multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The position here is the index of the tapped image within
                                // photos, not the row position; the pager opens at that image,
                                // sized from the tapped view's measured width and height.
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                ImagePagerActivity.startImagePagerActivity(mContext, photos, position, imageSize);
                            }
                        });
                    } else ((ItemViewHolder) holder).multiImagView.setVisibility(View.GONE);
                } else ((ItemViewHolder) holder).multiImagView.setVisibility(View.GONE);
            }
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.headIv)
        ImageView headIv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.createTime)
        TextView createTime;
        @BindView(R.id.contentTv)
        MagicTextView contentTv;
        @BindView(R.id.multiImagView)
        MultiImageView multiImagView;


        public ItemViewHolder(View itemView, int type) {
            super(itemView);
            // Fills the five @BindView fields through the matching ViewBinding class, which throws
            // if any id is missing from the layout.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the listener field inherited from BaseRecyclerViewAdapter and does nothing
            // until one is set.
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    /**
     * Returns an empty list for empty input. Otherwise it splits on commas and prefixes each piece
     * without "http" with Urls.getImgUrlPrex(). Example: "a.jpg,b.jpg" yields two entries, each
     * the prefix followed by its file name, while a piece containing "http" is kept as it is.
     */
    public static List<String> getPhotos(String content_img){
        if (StringUtils.isEmpty(content_img)) return new ArrayList<>();

        String[] results = content_img.split(",");

        for (int i = 0; i < results.length; i++){
            if(!results[i].contains("http")){
                results[i] = Urls.getImgUrlPrex()+results[i];
            }
        }

        // Arrays.asList wraps the array in a fixed-size list, so elements can be replaced but not
        // added or removed.
        return Arrays.asList(results);
    }

}
