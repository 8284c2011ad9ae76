/*
 * Customizes the IM SDK's chat page. It builds a title bar whose back area closes the activity and
 * whose title is the contact's cached display name. It chooses bubble drawables for sent and
 * received messages and leaves most other resources at 0, which the SDK's contract treats as its
 * default. The name lookup reads JSON cached in the "user_profile" preferences under the contact's
 * user id.
 */
package com.zl.yx.openim;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.zl.yx.R;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * IM聊天界面UI相关设置样例
 */
public class ChattingCustomAdviceSample extends IMChattingPageUI {

    /**
     * Created lazily on the first title build and reused afterwards, since a Context is only
     * available inside getCustomTitleView.
     */
    private PreferenceUtil preferenceUtil;

    public ChattingCustomAdviceSample(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 设置聊天详情页的标题栏，标题取本地缓存的对方昵称
     */
    @Override
    public View getCustomTitleView(Fragment iyWConversationCallback, Context activity, LayoutInflater layoutInflater, YWConversation ywConversation) {
        View view = layoutInflater.inflate(R.layout.openim_default_head,null);

        ((RelativeLayout)view.findViewById(R.id.left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity)v.getContext()).finish();
            }
        });
        TextView title = (TextView) view.findViewById(R.id.head_title);

        // The cast assumes a one-to-one conversation; another conversation body type would throw
        // ClassCastException here.
        YWP2PConversationBody conversationBody = (YWP2PConversationBody)ywConversation.getConversationBody();
        String userid = conversationBody.getContact().getUserId();

        if (preferenceUtil==null)
            preferenceUtil=new PreferenceUtil(activity,"user_profile");
        // An empty default means no cached profile, which leaves the layout's own title text.
        String json = preferenceUtil.getStringPref(userid,"");

        if (!TextUtils.isEmpty(json)){
            Map map = JSON.parseObject(json,Map.class);
            if (map!=null && map.size()>0){
                // The cached JSON is keyed by the user id again: preference "u1" holding
                // {"u1":{"showName":"Sam"}} sets the title to "Sam".
                Map data = (Map) map.get(userid);
                if (data!=null){
                    String showName = StringUtils.getMapKeyVal(data,"showName");
                    // An empty name keeps the title from the layout rather than blanking it.
                    if (!TextUtils.isEmpty(showName))
                        title.setText(showName);
                }
            }
        }

        return view;
    }

    /**
     * 是否隐藏语音部分的view<br>
     * true:隐藏<br>
     * false:展示<br>
     */
    @Override
    public boolean needHideVoiceView() {
        return false;
    }

    /**
     * 是否隐藏表情部分的view<br>
     * true:隐藏<br>
     * false:展示<br>
     */
    @Override
    public boolean needHideFaceView() {
        return false;
    }

    /**
     * 获取自定义消息容器背景资源ID，传0或者不实现则使用默认
     */
    @Override
    public int getLeftTextMsgBackgroundResId() {
        // Incoming text uses the receive drawable and outgoing text the send drawable; image
        // messages below reuse the same pair.
        return R.drawable.receive;
    }

    /**
     * 获取自定义消息容器背景资源ID，传0或者不实现则使用默认
     */
    @Override
    public int getRightTextMsgBackgroundResId() {
        return R.drawable.send;
    }

    @Override
    public int getLeftImageMsgBackgroundResId() {
        return R.drawable.receive;
    }

    @Override
    public int getRightImageMsgBackgroundResId() {
        return R.drawable.send;
    }
    
    /**
     * 获取自定义滑动的表情view背景资源ID，传0或者不实现则使用默认
     */
    @Override
    public int getFaceViewBgResId() {
        return 0;
    }

    @Override
    /**
     *  获取自定义语音录制按钮背景资源ID，传0或者不实现则使用默认
     **/
    public int getVoiceViewBgResId() {
        return 0;
    }

    @Override
    public int getDefaultHeadImageResId() {
        // 默认头像
        return R.drawable.default_user_img;
    }

    /**
     * 自定义键盘区
     */
    @Override
    public int getKeyboardViewBgResId() {
        return 0;
    }

    /**
     * 设置在右下角显示的默认区域的展开上传部分，展开区域的被选项的背景
     */
    @Override
    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    /**
     * 设置在右下角显示的默认区域的展开上传部分，展开区域的未被选中的背景
     */
    @Override
    public int getExpandViewUnCheckedBgResId() {
        return 0;
    }
    
    /**
     * 设置发送按钮的背景
     */
    @Override
    public int getSendButtonBgId() {
        return 0;
    }

    /**
     * 底部输入框的高度,如果设置为0，则使用默认高度
     */
    @Override
    public int getCustomChattingInputEditTextHeight() {
        return 0;
    }

    /**
     * 是否需要把myHeadView和friendHeadView改为圆角的头像<br>
     * true:改为圆角<br>
     * false:不改为圆角<br>
     */
    @Override
    public boolean isNeedRoundRectHead() {
        return false;
    }

    /**
     * 回复区的高度，设置高度大于0，则展示，否则不展示<br>
     */
    @Override
    public int getCustomChattingReplyBarHeight() {
        return 0;
    }

    /**
     * 拍照的回复区条目
     */
    public ReplyBarItem getCustomPhotoReplyBarItem() {
        // A fresh item is built on each call, labelled 照相 (take photo) with the photo icon.
        ReplyBarItem result = new ReplyBarItem();
        result.setItemLabel("照相");
        result.setItemImageRes(R.drawable.photo);
        return result;
    }
    

    /**
     * 是否需要隐藏中间的回复区域<br>
     */
    @Override
    public boolean needHideChattingReplyBar() {
        return false;
    }
}
