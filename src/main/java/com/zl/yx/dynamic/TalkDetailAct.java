/*
 * Shows one post passed in as JSON in the "item" extra, together with its replies, and lets the
 * user like it, reply to it, delete replies and type emoji. onCreate parses the post into
 * fromListBean, and refreshUI fills the header. For a "ZF" post, loadOriginalSay also fills the
 * inflated original-post block. loadData then fetches the replies, and TalkDetailCallback passes
 * them through setData into the list adapter. Posting a reply or deleting one ends in loadData so
 * the list is fetched again, while a like only updates fromListBean locally and redraws the
 * header. The emoji panel and the soft keyboard are kept exclusive through the emoji CheckBox and
 * the touch handlers.
 */
package com.zl.yx.dynamic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.cn.ui.emoj.Emoji;
import com.cn.ui.emoj.EmojiUtil;
import com.cn.ui.emoj.FaceFragment;
import com.cn.ui.view.DrawableCenterTextView;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.adapter.ListViewAdapter;
import com.zl.yx.common.adapter.viewholders.GodViewHolder;
import com.zl.yx.dynamic.view.ImagePagerActivity;
import com.zl.yx.dynamic.view.MagicTextView;
import com.zl.yx.dynamic.view.MultiImageView;
import com.zl.yx.util.App;
import com.zl.yx.util.DateUtil;
import com.zl.yx.util.DisplayUtil;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TalkDetailAct extends BaseActivity implements FaceFragment.OnEmojiClickListener,CompoundButton.OnCheckedChangeListener{
    /**
     * Reply list last set on this screen; TalkDetailCallback replaces it with each parsed response
     * before calling setData.
     */
    List<DynamicBean> datas = new ArrayList<>();
    @BindView(R.id.emoji_layout)
    RelativeLayout emoji_layout;
    @BindView(R.id.comment_listview)
    ListView comment_listview;
    @BindView(R.id.talk_detail_name)
    TextView talk_detail_name;
    @BindView(R.id.talk_detail_school)
    TextView talk_detail_school;
    @BindView(R.id.talk_detail_date)
    TextView talk_detail_date;
    @BindView(R.id.talk_detail_good)
    DrawableCenterTextView talk_detail_good;
    @BindView(R.id.talk_detail_reponse_count)
    TextView talk_detail_reponse_count;
    @BindView(R.id.talk_detail_img)
    ImageView talk_detail_img;
    @BindView(R.id.talk_detail_content)
    MagicTextView talk_detail_content;
    @BindView(R.id.talk_detail_multi_img)
    MultiImageView talk_detail_multi_img;
    @BindView(R.id.talk_detail_comment_edit)
    EditText talk_detail_comment_edit;
    @BindView(R.id.talk_detail_emoj_img)
    CheckBox talk_detail_emoj_img;

    //转发原文的viewStub
    @BindView(R.id.talk_detail_zf_viewStub)
    ViewStub talk_detail_zf_viewStub;



    FaceFragment faceFragment;

    /**
     * Post parsed from the "item" extra; it is null when parsing yields nothing, in which case
     * onCreate skips all filling and loading.
     */
    DynamicBean fromListBean;

    /**
     * Id of the displayed post; it is used to fetch replies, to post replies and to send likes.
     */
    private String user_say_id;

    /**
     * Author credited by the Tools.getPointCoin calls: the original author for a "ZF" post,
     * otherwise the post's own author, and null when a forwarded original is absent.
     */
    private String say_user_id;
    /**
     * 输入键盘是否显示
     */
    private boolean isShowedKeyBoard = false;

    ListViewAdapter<DynamicBean> adapter;

    private static final String TAG = "TalkDetailAct";

    /**
     * Bound to the submit button; validation and sending happen in commentCommit.
     */
    @OnClick(R.id.talk_detail_comment_edit_submit)
    void submitComent(View view){
        commentCommit();
    }

    @OnClick(R.id.talk_detail_good)
    void upGood(View view){
        upGoodConduct();
    }
    /**
     * 点击输入框
     */
    @OnTouch(R.id.talk_detail_comment_edit)
    boolean addTalkETTouch(View view){
        hideEmojiKeyBoard();
        return false;
    }
    /**
     * Touching the scroll area closes both the soft keyboard and the emoji panel, and returns
     * false so scrolling is not consumed.
     */
    @OnTouch(R.id.talk_detail_scroll)
    boolean scrollTouch(View view){

        hideSoftKeyboard();
        hideEmojiKeyBoard();
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_talk_detail);
        ButterKnife.bind(this);
        TextView title = findViewById(R.id.head_title);
        title.setText("说说详情");
        Intent intent = getIntent();
        String item = intent.getStringExtra("item");
        findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each reply row shows avatar, name, school, formatted time and HTML content, and carries
        // a long-press handler for deleting the reply.
        adapter = new ListViewAdapter<DynamicBean>(R.layout.talk_detail_comment_item) {

            @Override
            protected void onBindData(GodViewHolder holder, int position, DynamicBean item) {
                ImageView imageView = holder.findViewById(R.id.talk_detail_comment_img);
                ImageLoaderUtils.circleImage(TalkDetailAct.this, imageView, item.getHead_img_url());
                holder .setText(R.id.talk_detail_comment_name, item.getUser_name())
                        .setText(R.id.talk_detail_comment_school, item.getSchool_name())
                        .setText(R.id.talk_detail_comment_date, DateUtil.getFormatTime(item.getCreate_time()));
                MagicTextView textView =  holder.findViewById(R.id.talk_detail_comment_content);
                textView.setText(Html.fromHtml(item.getContent()));
                holder.getItemView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The delete dialog is offered only if the current user wrote the post or
                        // wrote this reply. Returning false leaves the long press unconsumed.
                        if(fromListBean != null){
                            //上级的user_id
                            String frombean_user_id = fromListBean.getUser_id();
                            Map<String, String> mUser = App.getInstance().getmUser();
                            //当前用户
                            if(null != mUser){
                                String user_id = StringUtils.getMapKeyVal(mUser, "user_id");
                                if(frombean_user_id.equals(user_id)){
                                    deleteReplyAction(item.getSay_reply_id());
                                }else if(user_id.equals(item.getUser_id())){
                                    deleteReplyAction(item.getSay_reply_id());
                                }
                            }
                        }
                        return false;
                    }
                });
            }
        };
        adapter.addItems(datas);
        comment_listview.setAdapter(adapter);
        comment_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        // Parsing happens after the adapter exists, because refreshUI and loadData below both rely
        // on bound views and on the adapter.
        fromListBean = JSON.parseObject(item, DynamicBean.class);
        if(fromListBean != null){
            user_say_id = fromListBean.getUser_say_id();
            refreshUI(fromListBean);
            // A forwarded post ("ZF") takes its point-coin author from the original inside
            // loadOriginalSay, so say_user_id is only set here for non-forwarded posts.
            if(fromListBean.getCreate_type().equals("ZF")){
                loadOriginalSay(fromListBean.getOtherDynamicBean());
            }else{
                say_user_id  = fromListBean.getUser_id();
            }
            loadData();
        }
        talk_detail_emoj_img.setOnCheckedChangeListener(this);
    }

    /**
     * Asks for confirmation before calling OesApi.deleteReply. Cancelling does nothing, and a
     * successful response is handled by deleteReplyCallback.
     */
    private void deleteReplyAction(final String replyId){
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
        normalDialog.setTitle("小e提示");
        normalDialog.setMessage("确认删除这条评论?");
        normalDialog.setPositiveButton("确认",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                OesApi.deleteReply(replyId, new deleteReplyCallback());
            }
        });
        normalDialog.setNegativeButton("取消",null);
        // 显示
        normalDialog.show();
    }
    /**
     * A "success" flag shows a message and reloads the reply list from the server. Other flags and
     * parse exceptions are ignored silently, and network errors show a retry message.
     */
    public class deleteReplyCallback extends BaseStringCallback{
        @Override
        public void onError(Request request, Exception e) {
            showMessage(getString(R.string.request_error_try_again));
        }
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try{
                Map map = (Map) JSON.parse(response);
                String flag = StringUtils.getMapKeyVal(map, "flag");
                if(flag.equals("success")){
                    deleteSuccess();
                }else if(flag.equals("fail")){
                }
            }catch (Exception e){

            }
        }
    }
    /**
     * Measures the popup with UNSPECIFIED specs so its size is known before showing it. It then
     * centres the popup horizontally over the anchor and places it directly above it: x = left +
     * width/2 - popupWidth/2, y = top - popupHeight.
     */
    private void showPopWindows(final View v,final int position){
        final View contentView= LayoutInflater.from(this).inflate(R.layout.popup_layout,null);
        final PopupWindow mPopWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED);
        int popMWidth = contentView.getMeasuredWidth();
        int popMHeight = contentView.getMeasuredHeight();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        mPopWindow.showAtLocation(v, Gravity.NO_GRAVITY,location[0]+v.getWidth()/2-popMWidth/2,location[1]-popMHeight);
        mPopWindow.update();
        final String txtMessage = (String) v.getTag();
        contentView.findViewById(R.id.tv_copy_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("长按删除评论","-------");
                // Removes the row only from the local list and adapter; no server request is made
                // here.
                datas.remove(position);
                adapter.notifyDataSetChanged();
                if(mPopWindow!=null){
                    mPopWindow.dismiss();
                }
            }
        });
    }
    /**
     * 根据传入参数动态引用转发view
     * @param dynamicBean
     */
    private void loadOriginalSay(DynamicBean dynamicBean){
        // A ViewStub can be inflated only once (a second inflate throws), so this must run at most
        // once per activity; onCreate is the only caller. A null original inflates the ss_zf_del
        // layout instead of the original-post layout.
        if(null != dynamicBean){
            talk_detail_zf_viewStub.setLayoutResource(R.layout.ss_zf);
            talk_detail_zf_viewStub.inflate();
            say_user_id  = fromListBean.getOtherDynamicBean().getUser_id();
            final String head_img_url = dynamicBean.getHead_img_url();
            final String user_name = dynamicBean.getUser_name();
            final String school_name = dynamicBean.getSchool_name();
            final String create_time = dynamicBean.getCreate_time();
            final String content = dynamicBean.getContent();
            final List originalPhones  = Tools.getPhotos(dynamicBean.getContent_file());

            ImageView head = findViewById(R.id.headOriginalIv);
            TextView name = findViewById(R.id.nameOriginalTv);
            TextView create_time_tv = findViewById(R.id.createOriginalTime);
            TextView school = findViewById(R.id.schoolOriginalTV);
            final MagicTextView content_tv = findViewById(R.id.contentOriginalTv);
            final MultiImageView multiImageView = findViewById(R.id.multiOriginalImagView);

            if(!StringUtils.isEmpty(head_img_url)){
                ImageLoaderUtils.circleImage(this, head, head_img_url);
            }
            if(!StringUtils.isEmpty(user_name)){
                name.setText(user_name);
            }
            if(!StringUtils.isEmpty(school_name)){
                school.setText(school_name);
            }
            // School and content views are hidden when their value is empty, so an empty field
            // leaves no blank line.
            school.setVisibility(StringUtils.isEmpty(school_name)? View.GONE:View.VISIBLE);
            if(!StringUtils.isEmpty(content)){
                content_tv.setText(Html.fromHtml(content));
            }
            content_tv.setVisibility(StringUtils.isEmpty(content)? View.GONE : View.VISIBLE);
            if(!StringUtils.isEmpty(create_time)){
                create_time_tv.setText(DateUtil.getFormatTime(create_time));
            }
            // The image grid appears only when the original has at least one photo; tapping one
            // opens the pager at that index, sized from the tapped view's measured size.
            if(originalPhones != null && originalPhones.size() > 0){
                multiImageView.setVisibility(View.VISIBLE);
                multiImageView.setList(originalPhones);
                multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.startImagePagerActivity(TalkDetailAct.this, originalPhones, position, imageSize);
                    }
                });
            }else{
                multiImageView.setVisibility(View.GONE);
            }

        }else{
            talk_detail_zf_viewStub.setLayoutResource(R.layout.ss_zf_del);
            talk_detail_zf_viewStub.inflate();
        }
    }

    /**
     * 点赞
     */
    public void upGoodConduct(){
        // upvote_id being non-null means this user already liked the post, so no request is sent;
        // after a successful like, SayPraiseCallback sets it to block repeats.
        if(fromListBean == null){
            return;
        }
        if(fromListBean.getUpvote_id() == null){
            OesApi.sayPraise(user_say_id, new SayPraiseCallback());
        }else{
            showMessage("您已对该条说说点赞!");
        }
    }
    /**
     * Rejects empty text and text over 140 characters (141 characters shows the limit message)
     * before sending the reply with OesApi.replySay.
     */
    public void commentCommit(){
        if(talk_detail_comment_edit != null){
            String content = talk_detail_comment_edit.getText().toString();
            if(StringUtils.isEmpty(content)){
                showMessage("评论内容为空");
                return;
            }else if(content.length() > 140){
                showMessage("输入超过最长140个字符!");
                return;
            }
        }
        OesApi.replySay(user_say_id,
                talk_detail_comment_edit.getText().toString(),
                new CommentCallback());
    }
    /**
     * Requests the reply list for user_say_id; the result reaches the adapter through
     * TalkDetailCallback and setData.
     */
    public void loadData(){
        OesApi.getMySay(user_say_id,new TalkDetailCallback());
    }
    /**
     * The comment count comes from the size of the fetched list, replacing the count set from the
     * post in refreshUI. The adapter is cleared before refilling so a reload does not duplicate
     * rows.
     */
    public void setData(List<DynamicBean> list){
        if(list != null){
            talk_detail_reponse_count.setText(String.format(getString(R.string.comment_count_format),list.size()));
        }
        adapter.clear();
        adapter.addItems(list);
        // Recomputes the list view's height from its rows after the data changes.
        DisplayUtil.setListViewHeightBasedOnChildren(comment_listview,300);
    }
    /**
     * Fills the header from a post. It is called once at start and again after a like, so every
     * field it writes is rewritten each time.
     */
    public void refreshUI(DynamicBean dynamicBean){
        final String head_img_url = dynamicBean.getHead_img_url();
        final String user_name = dynamicBean.getUser_name();
        final String school_name = dynamicBean.getSchool_name();
        final String create_time = dynamicBean.getCreate_time();
        final String content = dynamicBean.getContent();
        final String content_file = dynamicBean.getContent_file();
        // Empty name, avatar, date or content leaves the previous text or image in place rather
        // than clearing it.
        if(!StringUtils.isEmpty(head_img_url)){
            ImageLoaderUtils.circleImage(this,talk_detail_img,head_img_url);
        }
        if(!StringUtils.isEmpty(user_name)){
            talk_detail_name.setText(user_name);
        }
        if(!StringUtils.isEmpty(school_name)){
            talk_detail_school.setText(school_name);
        }
        talk_detail_school.setVisibility(StringUtils.isEmpty(school_name)? View.GONE:View.VISIBLE);
        if(!StringUtils.isEmpty(content)){
            talk_detail_content.setText(Html.fromHtml(content));
        }
        if(!StringUtils.isEmpty(create_time)){
            talk_detail_date.setText(DateUtil.getFormatTime(create_time));
        }
        talk_detail_content.setVisibility(StringUtils.isEmpty(content)? View.GONE : View.VISIBLE);
        // The like count is passed as a String, so it is shown as text, not looked up as a
        // resource id.
        talk_detail_good.setText(dynamicBean.getUp_count());
        if(dynamicBean.getComment_count() != null){
            talk_detail_reponse_count.setText(String.format(getString(R.string.comment_count_format),dynamicBean.getComment_count()));
        }

        // A liked post shows the my_good icon and an unliked one shows the good icon.
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // its minimum size first.
        if(dynamicBean.getUpvote_id() != null){
            Drawable drawable= getResources().getDrawable(R.drawable.my_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            talk_detail_good.setCompoundDrawables(drawable, null, null, null);
        }else{
            Drawable drawable= getResources().getDrawable(R.drawable.good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            talk_detail_good.setCompoundDrawables(drawable, null,null, null);
        }

        // Image grid visibility changes only when content_file is non-empty; an empty content_file
        // keeps the grid's current state.
        if (!StringUtils.isEmpty(content_file)) {
            final List photos = Tools.getPhotos(content_file);
            if(photos != null && photos.size() > 0){
                talk_detail_multi_img.setVisibility(View.VISIBLE);
                talk_detail_multi_img.setList(photos);
                talk_detail_multi_img.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                        ImagePagerActivity.startImagePagerActivity(TalkDetailAct.this, photos, position, imageSize);
                    }
                });
            }else{
                talk_detail_multi_img.setVisibility(View.GONE);
            }
        }
    }
    /**
     * On "success", the objList string is parsed into DynamicBean items, stored in datas and shown
     * through setData. Other flags and parse exceptions are ignored silently.
     */
    public class TalkDetailCallback extends BaseStringCallback{
        @Override
        public void onError(Request request, Exception e) {
            showMessage(getString(R.string.request_error_try_again));
        }
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try{
                Map map = (Map) JSON.parse(response);
                String flag = StringUtils.getMapKeyVal(map, "flag");
                if(flag.equals("success")){
                    String objList = StringUtils.getMapKeyVal(map, "objList");
                    datas = JSON.parseArray(objList, DynamicBean.class);
                    setData(datas);
                }else if(flag.equals("fail")){
                }
            }catch (Exception e){

            }
        }

    }
    /**
     * On success, the like is applied locally: the count goes up by one (for example "4" becomes
     * "5"), upvote_id is set and the header is redrawn, with no refetch. The server is then told
     * to award "PRAISE_SAY" points to say_user_id.
     */
    public class SayPraiseCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            showMessage(getString(R.string.request_error_try_again));
        }
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try{
                Map map = (Map) JSON.parse(response);
                String flag = StringUtils.getMapKeyVal(map, "flag");
                if(flag.equals("success")){
                    showMessage("点赞成功!");
                    // Up_count is stored as a string, so it is parsed, incremented and turned back
                    // into a string.
                    fromListBean.setUp_count(""+(Integer.parseInt(fromListBean.getUp_count()) + 1));
                    fromListBean.setUpvote_id(fromListBean.getUser_say_id());
                    refreshUI(fromListBean);
                    Tools.getPointCoin("PRAISE_SAY", say_user_id, "", null);
                }else if(flag.equals("fail")){
                }
            }catch (Exception e){

            }
        }
    }
    /**
     * On success, the input is cleared and the replies are reloaded, then both input panels are
     * closed. Points are requested only when say_user_id is known.
     */
    public class CommentCallback extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            showMessage(getString(R.string.request_error_try_again));
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            try{
                Map map = (Map) JSON.parse(response);
                String flag = StringUtils.getMapKeyVal(map, "flag");
                if(flag.equals("success")){
                    commentSuccess();
                    hideSoftKeyboard();
                    hideEmojiKeyBoard();
                    if(!StringUtils.isEmpty(say_user_id)){
                        Tools.getPointCoin("COMMMENT_SAY", say_user_id, "", null);
                    }
                }else if(flag.equals("fail")){
                }
            }catch (Exception e){

            }
        }
    }
    /**
     * Clears the input and shows the message before loadData, so the new reply appears after the
     * refetch rather than being added locally.
     */
    public void commentSuccess(){
        if(talk_detail_comment_edit != null){
            talk_detail_comment_edit.setText("");
        }
        showMessage("评论成功!");
        loadData();
    }
    private void deleteSuccess(){
        showMessage("删除成功!");
        loadData();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Checking the box hides the soft keyboard and shows the emoji panel unless a hardware
        // keyboard is out; unchecking hides the panel.
        if(compoundButton.getId() == R.id.talk_detail_emoj_img){
            if(checked){
                hideSoftKeyboard();
                if(!isShowedKeyBoard){
                    showEmojiKeyBoard();
                }
            }else{
                hideEmojiKeyBoard();
            }
        }
    }

    /**
     * Setting the box to checked when it already is does not fire the listener again. The
     * FaceFragment is created and attached to emoji_layout only the first time; later calls just
     * make the layout visible.
     */
    private void showEmojiKeyBoard(){
        talk_detail_emoj_img.setChecked(true);
        emoji_layout.setVisibility(View.VISIBLE);
        if(faceFragment==null){
            faceFragment = FaceFragment.Instance();
            getSupportFragmentManager().beginTransaction().replace(R.id.emoji_layout,faceFragment).commit();
        }
    }
    /**
     * Unchecking the box fires onCheckedChanged(false), which calls this method again. The second
     * call changes nothing, so no loop occurs.
     */
    private void hideEmojiKeyBoard(){
        Log.d("TalkDetailAct", "showEmojiKeyBoard: false");
        talk_detail_emoj_img.setChecked(false);
        emoji_layout.setVisibility(View.GONE);
    }
    /**
     * Closes the soft keyboard through the comment input's window token, so it works while the
     * input is attached to a window.
     */
    public void hideSoftKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(talk_detail_comment_edit.getWindowToken(),0);
    }
    public void showSoftKeyboard(){
        //获取焦点
        talk_detail_comment_edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(talk_detail_comment_edit, InputMethodManager.SHOW_FORCED);

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int ori = newConfig.orientation;  //获取屏幕方向
        if (ori == newConfig.ORIENTATION_LANDSCAPE) {
        } else if (ori == newConfig.ORIENTATION_PORTRAIT) {
        }
        //检测实体键盘的状态：推出或者滑出
        if (newConfig.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
            isShowedKeyBoard = false;
            showMessage("keyboard is invisible");
        } else if (newConfig.hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_NO) {
            isShowedKeyBoard = true;
            showMessage("keyboard is visible");
        }
    }

    @Override
    public void onEmojiDelete() {
        String text = talk_detail_comment_edit.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // When the text ends with "]" but contains no "[", there is no token to remove, so a
        // single DEL key event is sent instead.
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                talk_detail_comment_edit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            talk_detail_comment_edit.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        talk_detail_comment_edit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            int index = talk_detail_comment_edit.getSelectionEnd();
            Editable editable = talk_detail_comment_edit.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        displayTextView();
    }

    /**
     * Re-renders emoji codes in the input through EmojiUtil and moves the cursor to the end. An
     * IOException there is only printed, leaving the text as it was.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(talk_detail_comment_edit, talk_detail_comment_edit.getText().toString(), this);
            talk_detail_comment_edit.setSelection(talk_detail_comment_edit.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
