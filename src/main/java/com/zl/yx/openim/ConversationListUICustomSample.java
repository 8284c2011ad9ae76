package com.zl.yx.openim;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;
import com.alibaba.mobileim.utility.IMUtil;
import com.zl.yx.R;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.PreferenceUtil;
import com.zl.yx.util.StringUtils;

import java.util.Map;

/**
 * 自定义消息列表页UI设置示例
 */
public class ConversationListUICustomSample extends IMConversationListUI {
    private final int[] viewTypeArray = new int[]{0};

    private PreferenceUtil preferenceUtil;

    public ConversationListUICustomSample(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 显示EmptyView
     */
    @Override
    public View getCustomEmptyViewInConversationUI(
            Context activityContext) {
        TextView empty = new TextView(activityContext);
        empty.setText("还没有会话哦，快去找人聊聊吧!");
        empty.setGravity(Gravity.CENTER);
        empty.setTextSize(14);
        return empty;
    }

    /**
     * 请在该方法中返回自定义ViewType的个数
     */
    @Override
    public int getCustomItemViewTypeCount() {
        return viewTypeArray.length;
    }

    /**
     * 请根据会话的具体信息来返回具体的自定义ViewType,该viewType必须位于viewTypeArray定义的Type当中
     */
    @Override
    public int getCustomItemViewType(YWConversation ywConversation) {
        //只替换单聊会话的条目
        if (ywConversation.getConversationType() == YWConversationType.P2P) {
            return viewTypeArray[0];
        }
        return super.getCustomItemViewType(ywConversation);
    }

    /**
     * 替换消息列表每行条目
     *
     * @param iyWConversationCallback 当前会话Fragment
     * @param ywConversation          当前Conversation对象
     * @param viewType                使用getCustomItemViewType替换的自定义viewType
     * @param contactHeadLoadHelper   系统默认的头像加载辅助类
     * @return 自定义类型返回自定义view，否则交给默认处理
     */
    @Override
    public View getCustomItemView(Fragment iyWConversationCallback, YWConversation ywConversation, View convertView, int viewType, YWContactHeadLoadHelper contactHeadLoadHelper, ViewGroup parent) {
        if (viewType == viewTypeArray[0]) {
            Log.d("test", "getCustomItemView");
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(
                        iyWConversationCallback.getActivity()).inflate(
                        R.layout.item_list_custom_conversation_p2p,
                        parent, false);
                // ViewHolder 在构造时把自己设为 view 的 tag
                new ViewHolder(view);
            }
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.p2pUnread.setVisibility(View.GONE);
            int unreadCount = ywConversation.getUnreadCount();
            if (unreadCount > 0) {
                holder.p2pUnread.setVisibility(View.VISIBLE);
                if (unreadCount > 99) {
                    holder.p2pUnread.setText("99+");
                } else {
                    holder.p2pUnread.setText(String.valueOf(unreadCount));
                }
            }
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) ywConversation.getConversationBody();
            String userid = conversationBody.getContact().getUserId();
            if (preferenceUtil == null)
                preferenceUtil = new PreferenceUtil(App.getContext(), "user_profile");
            String json = preferenceUtil.getStringPref(userid,"");
            if (!TextUtils.isEmpty(json)){
                Map map = JSON.parseObject(json,Map.class);
                if (map!=null && map.size()>0){
                    Log.e("test","iYWContact");
                    Map data = (Map) map.get(userid);
                    if (data!=null){
                        String headPath = StringUtils.getMapKeyVal(data,"avatarPath");
                        String showName = StringUtils.getMapKeyVal(data,"showName");
                        if (!TextUtils.isEmpty(showName))
                            holder.p2pName.setText(showName);
                        if (TextUtils.isEmpty(headPath)) {
                            holder.p2pHead.setImageResource(R.drawable.default_user_img);
                        }else {
                            ImageLoaderUtils.circleImage(iyWConversationCallback.getActivity(),holder.p2pHead,headPath);
                        }
                    }
                }
            }

            YWIMKit kit = LoginSampleHelper.getInstance().getIMKit();
            YWMessage message = ywConversation.getLastestMessage();
            if (message != null){
                String contentStr = message.getContent();
                SpannableString spannableString = StringUtils.getEmotionContent(iyWConversationCallback.getActivity(), holder.p2pContent,
                        StringUtils.replaceEmotionCharacter(contentStr));
                holder.p2pContent.setText(spannableString);
            }

            holder.p2pTime.setText(IMUtil.getFormatTime(ywConversation.getLatestTimeInMillisecond(), kit.getIMCore().getServerTime()));


            return view;
        }
        return super.getCustomItemView(iyWConversationCallback, ywConversation, convertView, viewType, contactHeadLoadHelper, parent);
    }

    public class ViewHolder {

        /**
         * 单聊条目
         */
        @BindView(R.id.p2p_head)
        ImageView p2pHead;
        @BindView(R.id.p2p_unread)
        TextView p2pUnread;
        @BindView(R.id.p2p_name)
        TextView p2pName;
        @BindView(R.id.p2p_time)
        TextView p2pTime;
        @BindView(R.id.p2p_content)
        TextView p2pContent;

        public ViewHolder(View view) {
            view.setTag(this);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public void onDestroy(Fragment iyWConversationCallback) {
        super.onDestroy(iyWConversationCallback);

    }

    /**
     * 隐藏title栏
     *
     * @return 返回true，则隐藏, 返回false则不隐藏
     */
    @Override
    public boolean needHideTitleView(Fragment iyWConversationCallback) {
        return true;
    }

    /**
     * 隐藏系统的网络不可用提示View
     */
    @Override
    public boolean needHideNullNetWarn(Fragment iyWConversationCallback) {
        return false;
    }

    /**
     * 是否开启下拉刷新功能
     */
    @Override
    public boolean getPullToRefreshEnabled() {
        return true;
    }

    /**
     * 是否开启会话列表搜索功能
     */
    @Override
    public boolean enableSearchConversations(Fragment iyWConversationCallback) {
        return false;
    }

}
