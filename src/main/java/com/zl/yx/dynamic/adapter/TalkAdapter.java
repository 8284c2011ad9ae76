/*
 * Feeds a RecyclerView with DynamicBean posts followed by an optional footer row. getItemCount
 * reserves one extra slot while mShowFooter is true, getItemViewType reports TYPE_FOOTER for that
 * slot and the bean's dynamic type for the rest, and onCreateViewHolder turns the type into a
 * FooterViewHolder or a DynamicViewHolder whose layout depends on it. onBindViewHolder fills in
 * the author, text, time, counts and images, and hands forward, comment, like and avatar taps to
 * the TalkPresenter given through setPresenter. Taps and long presses on a whole post go to the
 * listeners registered with setOnItemClickListener and setOnItemLongClickListener.
 */
package com.zl.yx.dynamic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.ui.view.DrawableCenterTextView;
import com.zl.yx.R;
import com.zl.yx.dynamic.DynamicBean;
import com.zl.yx.dynamic.presenter.TalkPresenter;
import com.zl.yx.dynamic.view.ImagePagerActivity;
import com.zl.yx.dynamic.view.MagicTextView;
import com.zl.yx.dynamic.view.MultiImageView;
import com.zl.yx.util.App;
import com.zl.yx.util.DateUtil;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.List;

public class TalkAdapter extends BaseRecycleViewAdapter {


    private static final String TAG = "TalkAdapter";
    Context mContext;

    /**
     * Starts true, so the footer slot is counted until isShowFooter(false) is called.
     */
    private boolean mShowFooter = true;

    private TalkAdapter.MyItemClickListener myItemClickListener;
    private TalkAdapter.MyItemLongClickListener myItemLongClickListener;

    /**
     * These share one number space with bean dynamic types, since getItemViewType passes a bean's
     * type through unchanged: 0 is taken by the footer, and 2 and 3 change how DynamicViewHolder
     * builds its layout.
     */
    public static final int TYPE_FOOTER = 0;  //说明是带有Footer的
    public static final int SS_YC = 1;
    public static final int SS_ZF = 2;    //转发的说说
    public static final int SS_ZF_DEL = 3;  //原帖已删除
    //全局申明dynamicPresenter对象
    public TalkPresenter dynamicPresenter;
    //设置显示和获取显示底部布局
    public void isShowFooter(boolean showFooter) {
        // Changing this alters getItemCount and which position getItemViewType treats as the
        // footer.
        this.mShowFooter = showFooter;
    }

    public boolean isShowFooter() {
        return this.mShowFooter;
    }

    /**
     * When non-empty, tapping a post's avatar does not open that user's page (see the avatar
     * listener in onBindViewHolder).
     */
    private String otherId;
    //构造方法
    public TalkAdapter(Context mContext,String otherId) {
        this.mContext = mContext;
        this.otherId=otherId;
    }

    /**
     * Forward and comment taps are ignored while no presenter has been set.
     */
    public void setPresenter(TalkPresenter dynamicPresenter){
        this.dynamicPresenter = dynamicPresenter;
    }

    //自定义说说类型获取
    @Override
    public int getItemViewType(int position) {
        // Stays -1 when there is no data, the bean is null or its type is -1. Example: with five
        // beans and the footer on, getItemCount is 6, so position 5 is the footer and positions 0
        // to 4 report their bean's type.
        int itemType=-1;
        // While mShowFooter is true the last position is the footer, the slot getItemCount adds.
        if (mShowFooter && position + 1 == getItemCount()) {
            Log.d(TAG, "getItemViewType: itemType: TYPE_FOOTER  0");
            return TYPE_FOOTER;//如果是最后一个位置
        }
        //获取说说的类型
        if (datas!=null && datas.size()>0){
            DynamicBean dynamicBean = datas.get(position);
            if (dynamicBean !=null && dynamicBean.getDynamicType()!=-1){
                itemType= dynamicBean.getDynamicType();
            }
        }
        Log.d(TAG, "getItemViewType: itemType: "+itemType);
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Inflated without a parent, so the layout params are set by hand to make the footer
            // span the full width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            //宽度铺满，高度自适应
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(view);
        }
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attachment to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_ss_item, parent, false);
        // The view type goes to the holder because the holder uses it to decide whether to inflate
        // the forwarded-post stub and show the deleted notice.
        return new DynamicViewHolder(v,viewType);
    }

    //设置每个item动态实现
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof DynamicViewHolder) {
            // Nothing is bound without data or at the slot just past the last bean, which is where
            // the footer sits.
            if (datas == null || datas.size() == 0 || position == datas.size()) return;
            DynamicViewHolder dynamicViewHolder = (DynamicViewHolder) viewHolder;
            final DynamicBean item = datas.get(position);
            String head_img_url = item.getHead_img_url();
            String user_name = item.getUser_name();
            String school_name = item.getSchool_name();
            String create_time = item.getCreate_time();
            String content = item.getContent();
            int dynamicType = item.getDynamicType();
            // The photo list is checked for null and emptiness before it is used below.
            final List<String> photos = Tools.getPhotos(item.getContent_file());

            DynamicBean otherDynamicBean = item.getOtherDynamicBean();

            ImageLoaderUtils.circleImage(mContext, dynamicViewHolder.headImage, head_img_url);
            // Rows without an avatar URL get their listener removed and clicking disabled, so a
            // recycled holder does not keep the previous post's handler.
            if(!StringUtils.isEmpty(head_img_url)){
                //点击他人头像时查看对方
                dynamicViewHolder.headImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the poster's page only when the poster's id differs from App's
                        // getUserId_2 and the adapter was built without otherId.
                        if (!item.getUser_id().equals(App.getInstance().getUserId_2())&& StringUtils.isEmpty(otherId)){//在不是自己的情况下
                            dynamicPresenter.toSeeAnother(item);
                        }
                       //无法查看自己的
                    }
                });

            }else{
                dynamicViewHolder.headImage.setOnClickListener(null);
                dynamicViewHolder.headImage.setClickable(false);
            }

            if (!StringUtils.isEmpty(user_name)) {
                dynamicViewHolder.nameTv.setText(user_name);
            }

            if (!StringUtils.isEmpty(school_name)) {
                dynamicViewHolder.schoolTv.setText(school_name);
            }
            // Visibility is set on every bind, so a school hidden for one post is shown again when
            // the holder is reused for a post that has one.
            dynamicViewHolder.schoolTv.setVisibility(StringUtils.isEmpty(school_name) ?View.GONE:View.VISIBLE);

            if (!StringUtils.isEmpty(content)) {
                dynamicViewHolder.contentTV.setVisibility(View.VISIBLE);
                // Content is parsed as HTML, so markup in the post text is rendered rather than
                // shown literally.
                dynamicViewHolder.contentTV.setText(Html.fromHtml(content));
            }else {
                dynamicViewHolder.contentTV.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(create_time)) {
                dynamicViewHolder.createTime.setText(DateUtil.getFormatTime(create_time));
            }
            //设置转发按钮
            if(dynamicViewHolder.transmitDynamicTV!=null){

                dynamicViewHolder.transmitDynamicTV.setText(item.getForward_count());
                dynamicViewHolder.transmitDynamicTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if(dynamicPresenter!=null){
                            // position is the adapter position captured at bind time, passed so
                            // the presenter can refer back to this row.
                            dynamicPresenter.transmitDynamic(item, position);
                        }
                    }
                });
            }

            //设置说说评论按钮
            if(dynamicViewHolder.discussDynamicTV!=null){
                dynamicViewHolder.discussDynamicTV.setText(item.getComment_count());
                dynamicViewHolder.discussDynamicTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if(dynamicPresenter!=null){
                            dynamicPresenter.showDynamicDetail(item, position);
                        }
                    }
                });

            }

            //设置说说点赞按钮
            if(dynamicViewHolder.goodDynamicTV!=null){
                // A non-null upvote id marks a post already liked, as the toast below says, and
                // such a post gets the my_good icon instead of good.
                if(item.getUpvote_id() != null){
                    Drawable drawable= mContext.getResources().getDrawable(R.drawable.my_good);//设置开始图片
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    dynamicViewHolder.goodDynamicTV.setCompoundDrawables(drawable,null,null,null);
                }else{
                    Drawable drawable= mContext.getResources().getDrawable(R.drawable.good);//设置开始图片
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    dynamicViewHolder.goodDynamicTV.setCompoundDrawables(drawable,null,null,null);
                }

                dynamicViewHolder.goodDynamicTV.setText(item.getUp_count());
                dynamicViewHolder.goodDynamicTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // A like is sent only once per post and only when a presenter is set;
                        // every other tap shows the already-liked toast.
                        if(dynamicPresenter!=null && item.getUpvote_id() == null){
                            dynamicPresenter.goodDynamic(item, position);
                        }else{
                            Toast.makeText(mContext,"您已对该条说说点赞!",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            //设置多图片查看器
            if(dynamicViewHolder.multiImageView!=null){
                // The grid is shown only when the post has at least one photo, and hidden
                // otherwise so a reused holder drops old images from view.
                if(photos != null && photos.size() > 0) {
                    dynamicViewHolder.multiImageView.setVisibility(View.VISIBLE);
                    dynamicViewHolder.multiImageView.setList(photos);
                    dynamicViewHolder.multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //来到图片显示界面
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                            // This position is the tapped image's index within photos, shadowing
                            // the adapter position, and it becomes the pager's starting page; the
                            // tapped view's measured size is passed along as the image size.
                            ImagePagerActivity.startImagePagerActivity(mContext, photos, position, imageSize);
                        }
                    });
                }else{
                    dynamicViewHolder.multiImageView.setVisibility(View.GONE);
                }
            }

            //设置多图查看器，显示原帖描述
            if(dynamicType == SS_ZF && otherDynamicBean !=null){
                String head_img_url_original = otherDynamicBean.getHead_img_url();//原帖的头像
                String user_name_original = otherDynamicBean.getUser_name();
                String school_name_original = otherDynamicBean.getSchool_name();
                String create_time_original = otherDynamicBean.getCreate_time();
                String content_original = otherDynamicBean.getContent();
                final List<String> orginalPhotos = Tools.getPhotos(otherDynamicBean.getContent_file());

                // Each original-post view is null-checked since the holder sets it only when the
                // inflated stub contains that id.
                if(dynamicViewHolder.headOriginalIv!=null){
                    ImageLoaderUtils.circleImage(mContext, dynamicViewHolder.headOriginalIv, head_img_url_original);
                }

                if(!StringUtils.isEmpty(user_name_original)){
                    if(dynamicViewHolder.nameOriginalTv!=null){
                        dynamicViewHolder.nameOriginalTv.setText(user_name_original);
                    }
                }

                if(dynamicViewHolder.schoolOriginalTV!=null){
                    Log.d(TAG, "onBindViewHolder: schoolOriginalTV :"+school_name_original);
                    if(!StringUtils.isEmpty(school_name_original)) {
                        dynamicViewHolder.schoolOriginalTV.setText(school_name_original);
                    }
                    dynamicViewHolder.schoolOriginalTV.setVisibility(StringUtils.isEmpty(school_name_original)?View.GONE:View.VISIBLE);
                }

                if(dynamicViewHolder.contentOriginalTv!=null){
                    if(!StringUtils.isEmpty(content_original)){
                        dynamicViewHolder.contentOriginalTv.setText(Html.fromHtml(content_original));
                    }
                    dynamicViewHolder.contentOriginalTv.setVisibility(StringUtils.isEmpty(content_original)?View.GONE:View.VISIBLE);
                }

                if(dynamicViewHolder.createOriginalTime!=null && !StringUtils.isEmpty(create_time_original)){
                    dynamicViewHolder.createOriginalTime.setText(DateUtil.getFormatTime(create_time_original));
                }
                //显示原帖图片
                if(dynamicViewHolder.multiOriginalImagView!=null){
                    // Same rule as the post's own images: shown when there is at least one photo
                    // and hidden otherwise, and taps open the pager on the original's photos.
                    if(orginalPhotos != null && orginalPhotos.size() > 0) {
                        dynamicViewHolder.multiOriginalImagView.setVisibility(View.VISIBLE);
                        dynamicViewHolder.multiOriginalImagView.setList(orginalPhotos);
                        dynamicViewHolder.multiOriginalImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //来到图片显示界面
                                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                ImagePagerActivity.startImagePagerActivity(mContext, orginalPhotos, position, imageSize);
                            }
                        });
                    }else{
                        if(dynamicViewHolder.multiOriginalImagView!=null)
                            dynamicViewHolder.multiOriginalImagView.setVisibility(View.GONE);

                    }
                }
            }
        }
    }

    //数量
    @Override
    public int getItemCount() {
        // begin is the footer slot: with no data the count is 1 when the footer is on and 0 when
        // it is off; otherwise it is datas.size() plus that slot.
        int begin = mShowFooter ? 1 : 0;
        if (datas == null) {
            return begin;
        }
        return datas.size() + begin;
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(TalkAdapter.MyItemClickListener listener) {
        // Only one listener is kept; a later call replaces it, and null stops item clicks from
        // being reported.
        this.myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(TalkAdapter.MyItemLongClickListener longClickListener) {
        this.myItemLongClickListener = longClickListener;
    }

    /**
     * Holds one post row; as an inner class it reads the adapter's click listeners directly, and
     * its layout is fixed by the view type given at construction.
     */
    public class DynamicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public int viewType;

        private ImageView headImage;//用户头像
        private TextView nameTv, schoolTv, createTime;
        public DrawableCenterTextView transmitDynamicTV; //转发
        public DrawableCenterTextView discussDynamicTV;//评论功能
        public DrawableCenterTextView goodDynamicTV;//点赞功能
        public MagicTextView contentTV;
        public TextView delete_original_notice;//原贴不存在
        public MultiImageView multiImageView;

        /**
         * Inflated only for SS_ZF holders, in the constructor, which runs once per holder, so a
         * stub is never inflated twice.
         */
        private ViewStub viewStub;//转发中的，原帖的显示

        public ImageView headOriginalIv;
        public TextView nameOriginalTv, createOriginalTime;
        public TextView schoolOriginalTV;
        MagicTextView contentOriginalTv;
        public MultiImageView multiOriginalImagView;
        /**

         * @param v
         * @param viewType 类型
         */
        public DynamicViewHolder(View v, int viewType) {
            super(v);
            this.viewType = viewType;
            headImage = (ImageView) v.findViewById(R.id.headIv);
            nameTv = (TextView) v.findViewById(R.id.nameTv);
            schoolTv = (TextView) v.findViewById(R.id.schoolTV);
            createTime = (TextView) v.findViewById(R.id.createTime);
            contentTV = (MagicTextView) v.findViewById(R.id.contentTv);
            delete_original_notice = (TextView) v.findViewById(R.id.delete_original_notice);

            // multiImageView stays null when the layout has no such view, which is why
            // onBindViewHolder checks it.
            MultiImageView multiImageView1 = (MultiImageView) v.findViewById(R.id.multiImagView);
            if(multiImageView1!=null){
                multiImageView=multiImageView1;//初始化图片浏览器
            }
            // The holder itself handles taps and long presses on the whole row and forwards them
            // to the adapter's listeners.
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
            //初始化viewStub
            viewStub = (ViewStub)v.findViewById(R.id.viewStub);

            // Forwarded posts swap the stub for the ss_zf layout and look up the original post's
            // views inside it.
            if(viewType == SS_ZF){
                //加载布局
                viewStub.setLayoutResource(R.layout.ss_zf);
                //执行inflate()，或者inflate.setVisibility(View.Visible);或者调用setInflatedId、LayoutResourceId两者之一
                viewStub.inflate();

                ImageView headOriginalIvI = (ImageView) v.findViewById(R.id.headOriginalIv);
                if(headOriginalIvI!=null){
                    headOriginalIv = headOriginalIvI;
                }

                TextView nameOriginalTvI = (TextView) v.findViewById(R.id.nameOriginalTv);
                if(nameOriginalTvI!=null){
                    nameOriginalTv = nameOriginalTvI;
                }

                TextView createOriginalTimeI = (TextView) v.findViewById(R.id.createOriginalTime);
                if(createOriginalTimeI!=null){
                    createOriginalTime = createOriginalTimeI;
                }

                TextView schoolOriginalTVI = (TextView) v.findViewById(R.id.schoolOriginalTV);
                if(schoolOriginalTVI!=null){
                    schoolOriginalTV = schoolOriginalTVI;
                }

                MagicTextView contentOriginalTvI = (MagicTextView) v.findViewById(R.id.contentOriginalTv);
                if(contentOriginalTvI!=null){
                    contentOriginalTv = contentOriginalTvI;
                }

                MultiImageView multiOriginalImagViewI = (MultiImageView) v.findViewById(R.id.multiOriginalImagView);
                if(multiOriginalImagViewI!=null){
                    multiOriginalImagView = multiOriginalImagViewI;
                }
            }

            // The deleted-original notice is decided once here from the view type;
            // onBindViewHolder does not touch it, since RecyclerView reuses a holder only for its
            // own type.
            if(viewType == SS_ZF_DEL){
                //设置原帖已删除提示
                delete_original_notice.setVisibility(View.VISIBLE);
            }else{
                delete_original_notice.setVisibility(View.GONE);
            }

            // The action buttons are looked up for every type, and onBindViewHolder null-checks
            // each before use.
            transmitDynamicTV = (DrawableCenterTextView) v.findViewById(R.id.transmitDynamicTV);
            discussDynamicTV = (DrawableCenterTextView) v.findViewById(R.id.discussDynamicTV);
            goodDynamicTV = (DrawableCenterTextView) v.findViewById(R.id.goodDynamicTV);
    }

    @Override
    public void onClick(View v) {
        if (myItemClickListener != null) {
            // Reports the holder's position at click time together with the view type it was
            // created for.
            myItemClickListener.onItemClick(v, getPosition(),viewType);
        }
    }

    //长按
    @Override
    public boolean onLongClick(View v) {
        if (myItemLongClickListener != null) {
            myItemLongClickListener.onItemLongClick(v, getPosition(),viewType);
        }
        // Returning true when a long-click listener is set consumes the long press, so the item
        // click listener does not also fire on release.
        return myItemLongClickListener != null;
    }
}





    //加载更多
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * The footer carries no data; onBindViewHolder binds nothing for it because it is not a
         * DynamicViewHolder.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    //点击事件回调接口定义
    public interface MyItemClickListener {
        /**
         * viewType is the holder's type, so a listener can tell the post types apart.
         */
        void onItemClick(View view, int postion,int viewType);
    }

    //长按事件
    public interface MyItemLongClickListener {
        /**
         * Called on long press with the same arguments as an item click.
         */
        void onItemLongClick(View view, int postion,int viewType);
    }

}
