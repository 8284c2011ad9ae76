/*
 * Shows a chat-style discussion list in which each row is a message map, drawn from a right-hand
 * layout when the sender is the current user and from a left-hand layout otherwise. updateListView
 * swaps in the whole list and getView binds time, text and avatar through a view holder stored as
 * the row's tag. A touch listener on each message text records where the finger went down, and the
 * long-click handler reads that point to open a copy popup there. The popup is rebuilt on every
 * long press so that its copy button reads the text of the message that was pressed. The copied
 * text is trimmed before it reaches the system clipboard.
 */
package com.zl.yx.dynamic.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.utility.IMUtil;
import com.zl.yx.R;
import com.zl.yx.util.App;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.StringUtils;

import java.util.List;
import java.util.Map;

/**
 * 讨论区
 */
public class DiscussNowAdapter extends BaseAdapter {
    /**
     * These two values are the view types returned by getItemViewType and must stay within
     * 0..getViewTypeCount()-1.
     */
    private static final int TYPE_MSG_SEND = 0;
    private static final int TYPE_MSG_RECEIVE = 1;
    public Context mContext;
    private List<Map> mData;
    /**
     * Only one popup exists at a time; getPopupWindowInstance dismisses the old one before
     * replacing it.
     */
    private PopupWindow mPopupWindow;

    public DiscussNowAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so ListView never calls the position-based methods before
        // the first updateListView.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * The adapter keeps the caller's list itself, not a copy, so later changes to that list show
     * up only after another notifyDataSetChanged.
     */
    public void updateListView(List<Map> list) {
        mData = list;
        notifyDataSetChanged();
    }

    public boolean isMyself(Map map) {
        // The user id returned by App is the receiver of equals, so a row with a missing
        // from_user_id is simply treated as received.
        return App.getInstance().getUserId_2().equals(StringUtils.getMapKeyVal(map, "from_user_id"));
    }

    @Override
    public int getItemViewType(int position) {
        // This reads mData directly and relies on being called only for positions below getCount.
        return isMyself(mData.get(position)) ? TYPE_MSG_SEND : TYPE_MSG_RECEIVE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Because there are two view types, ListView only hands back a recycled view that came
        // from the same layout, so inflation is needed only when convertView is null.
        if (convertView == null) {
            switch (type) {
                case TYPE_MSG_SEND: {
                    convertView = View.inflate(mContext, R.layout.item_list_discuss_now_right, null);
                    break;
                }
                case TYPE_MSG_RECEIVE: {
                    convertView = View.inflate(mContext, R.layout.item_list_discuss_now_left, null);
                    break;
                }
            }
            // The holder stores itself as the view's tag in its constructor, which is why it is
            // not assigned here and why the getTag cast below works.
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Map msgMap = mData.get(position);
        // 1.加载时间
        String time = StringUtils.getMapKeyVal(msgMap, "create_time");
        // create_time is turned into milliseconds and then formatted relative to the current time.
        holder.messageTime.setText(IMUtil.getFormatTime(StringUtils.dateToMillis(time), System.currentTimeMillis()));
        // 2.加载内容
        holder.messageContent.setText(StringUtils.getMapKeyVal(msgMap, "content"));
        String headImgUrl = StringUtils.getMapKeyVal(msgMap, "head_img_url");
        // With no avatar URL the drawable is cleared, so a recycled row does not keep the previous
        // sender's image, and the default picture is shown as the background instead.
        if (StringUtils.isEmpty(headImgUrl)) {
            holder.messageImg.setImageDrawable(null);
            holder.messageImg.setBackgroundResource(R.drawable.default_user_img);
        } else {
            ImageLoaderUtils.circleImage(mContext,holder.messageImg,headImgUrl);
        }

        holder.messageContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //显示popupWindow
                getPopupWindowInstance(v);
                // The popup is placed at the last raw touch-down point shifted 40 px to the left.
                // For example, a press at (300, 500) shows it at (260, 500).
                mPopupWindow.showAtLocation(v, Gravity.LEFT | Gravity.TOP, downX - 40, downY);
                return true;
            }

        });
        holder.messageContent.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                }
                // Returning false leaves the event unconsumed, so the long-click detection still
                // receives it.
                return false;
            }
        });
        return convertView;
    }

    /**
     * Every row writes to these same two fields, so they always hold the most recent touch-down
     * anywhere in the list.
     */
    private int downX;
    private int downY;

    //获取PopupWindow实例
    private void getPopupWindowInstance(View v) {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
        // 每次重新创建,使复制的是当前长按的消息
        initPopuptWindow(v);
    }

    /**
     * The pressed view is captured here so that the copy button, when tapped, reads that row's
     * current text.
     */
    private void initPopuptWindow(final View messageView) {
        // 获取自定义布局文件popup_window.xml的视图
        View popupWindow_view = LayoutInflater.from(mContext).
                inflate(R.layout.popup_window, null, false);
        // 创建PopupWindow实例,宽度和高度均为WRAP_CONTENT
        mPopupWindow = new PopupWindow(popupWindow_view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.pw_animation_style);
        // 设置PopupWindow可获得焦点
        mPopupWindow.setFocusable(true);
        // 设置PopupWindow是否能响应外部点击事件
        mPopupWindow.setOutsideTouchable(true);
        // 设置PopupWindow背景
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.lbs_popup_bg));

        TextView copy = (TextView) popupWindow_view.findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast holds because the long-click listener is only set on messageContent,
                // which is a TextView.
                TextView msgView = (TextView) messageView;
                String content = msgView.getText().toString();
                copy(content, mContext);
                App.getInstance().showShot(mContext.getString(R.string.copy_to_clipboard));
                mPopupWindow.dismiss();

            }
        });
    }

    private void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }


    /**
     * The constructor must run on a freshly inflated row; it tags the view before binding its
     * three child views.
     */
    static class ViewHolder {
        @BindView(R.id.message_time)
        TextView messageTime;
        @BindView(R.id.message_content)
        TextView messageContent;
        @BindView(R.id.message_img)
        ImageView messageImg;
        public ViewHolder(View convertView) {
            convertView.setTag(this);
            ButterKnife.bind(this, convertView);
        }
    }


}
