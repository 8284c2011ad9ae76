/*
 * Shows incoming friend requests in a RecyclerView. Each item row has the requester's avatar,
 * name, message and time, plus either agree/refuse buttons or a result label. Any other view type
 * is a footer. Rows read their values from maps in the inherited mData list. Tapping agree or
 * refuse disables the button and calls OesApi with a callback. On a success flag the callback
 * swaps the buttons for the label, writes the new apply_state into the row's map and broadcasts a
 * message-count update. Agreeing also shows a short confirmation dialog. Clicks and long clicks on
 * a row go to the listeners held by BaseRecyclerViewAdapter.
 */
package com.zl.yx.dynamic.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.utility.IMUtil;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.BroadcastManager;
import com.zl.yx.util.ImageLoaderUtils;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

public class FriendApplyAdapter extends BaseRecyclerViewAdapter {
    /**
     * Used for image loading, string lookups, the success dialog and the broadcasts sent from the
     * callbacks.
     */
    private Context mContext;



    public FriendApplyAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is a request row; every other type gets the footer layout.
        if (viewType == 0)
        {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_apply_list_item, parent, false);
            return new ItemViewHolder(layout);
        }
        else
        {
            // Inflating without a parent leaves the root with no layout params; in the values
            // below, -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            //将布局设置成matchParent
            layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
            return new FooterViewHolder(layout);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fall through and receive no binding.
        if (holder instanceof ItemViewHolder)
        {
            final Map map = mData.get(position);
            // A null entry leaves the recycled holder showing its previous row.
            if(map == null) return ;
            String content = StringUtils.getMapKeyVal(map, "apply_content");
            ((ItemViewHolder)holder).content.setText(content);

            String head = StringUtils.getMapKeyVal(map, "head_img_url");
            // An empty avatar URL shows the bundled default image; otherwise the URL is handed to
            // ImageLoaderUtils.circleImage.
            if (TextUtils.isEmpty(head)) {
                ((ItemViewHolder)holder).head.setImageResource(R.drawable.default_user_img);
            } else {
                ImageLoaderUtils.circleImage(mContext,((ItemViewHolder)holder).head, head);
            }

            final String user_name = StringUtils.getMapKeyVal(map, "user_name");
            ((ItemViewHolder) holder).name.setText(user_name);

            String createTime = StringUtils.getMapKeyVal(map, "create_time");

            // create_time is turned into milliseconds, and IMUtil formats it against the current
            // time.
            long time = StringUtils.dateToMillis(createTime);
            ((ItemViewHolder) holder).time.setText(IMUtil.getFormatTime(time, System.currentTimeMillis()));

            final String apply_state = StringUtils.getMapKeyVal(map,"apply_state");
            // 00B shows the agree/refuse buttons, 00A the agreed label and 00X the refused label.
            // The callbacks write 00A or 00X back, so rebinds match. Any other value keeps the
            // recycled holder's visibility.
            if(apply_state.equals("00B")){
                ((ItemViewHolder) holder).acceptLayout.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).acceptedTv.setVisibility(View.GONE);
            }else if(apply_state.equals("00A")){
                ((ItemViewHolder) holder).acceptLayout.setVisibility(View.GONE);
                ((ItemViewHolder) holder).acceptedTv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).acceptedTv.setText("已同意");
            }else if(apply_state.equals("00X")){
                ((ItemViewHolder) holder).acceptLayout.setVisibility(View.GONE);
                ((ItemViewHolder) holder).acceptedTv.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).acceptedTv.setText("已拒绝");
            }

            // The listeners are set again on each bind, so they carry this row's id, name and map.
            final String friend_apply_id = StringUtils.getMapKeyVal(map, "friend_apply_id");
            ((ItemViewHolder) holder).agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling blocks a second submission while the request is pending; the
                    // callbacks' onError re-enables it.
                    view.setClickable(false);
                    // The callback receives the holder's layout and label to update, the name for
                    // the dialog text, and the row's map to record the result.
                    OesApi.agreeFrdApply(friend_apply_id,new AgreeFrdCallback(view,((ItemViewHolder) holder).acceptLayout,((ItemViewHolder) holder).acceptedTv,user_name,map));
                }
            });

            ((ItemViewHolder) holder).refuse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setClickable(false);
                    // Same flow as agree, with RefuseCallback and no user name, since no dialog
                    // follows a refusal.
                    OesApi.refuseFrdApply(friend_apply_id,new RefuseCallback(view,((ItemViewHolder) holder).acceptLayout,((ItemViewHolder) holder).acceptedTv,map));
                }
            });
        }
    }


    /**
     * Binds its views through ButterKnife and forwards clicks on the whole row to the adapter's
     * item listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.agree)
        TextView agree;
        @BindView(R.id.refuse)
        TextView refuse;
        @BindView(R.id.accept_layout)
        LinearLayout acceptLayout;
        @BindView(R.id.accepted_tv)
        TextView acceptedTv;
        @BindView(R.id.content)
        TextView content;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);  //为ItemView设置监听器
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The holder's getPosition() is the position passed on; nothing happens when no
                // listener is set.
                mOnItemClickListener.onItemClick(v, getPosition());
            }
        }
        @Override
        public boolean onLongClick(View v) {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press even when no listener is set.
            return true;
        }
    }

    /**
     * Handles the agree response. It holds the tapped button, the row's layout and label, the
     * requester's name and the row's map.
     */
    private class AgreeFrdCallback extends BaseStringCallback {

        private View v;
        private LinearLayout acceptLayout;
        private TextView acceptedTv;
        private String userName;
        private Map apply;
        public AgreeFrdCallback(View v,LinearLayout acceptLayout,TextView acceptedTv,String userName,Map apply) {
            this.v = v;
            this.acceptLayout = acceptLayout;
            this.acceptedTv = acceptedTv;
            this.userName = userName;
            this.apply = apply;
        }

        @Override
        public void onResponse(String s) {
            super.onResponse(s);
            Map map = (Map) JSON.parse(s);
            // On success the buttons are swapped for the label, the row's data keeps the new state
            // for later binds, and a broadcast tells listeners that message counts changed. Any
            // other flag shows no confirmation.
            if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                acceptLayout.setVisibility(View.GONE);
                acceptedTv.setVisibility(View.VISIBLE);
                acceptedTv.setText("已同意");
                apply.put("apply_state", "00A");
                BroadcastManager.sendBroadcast(mContext, "message_count_update", "from", "friend_apply");
            } else {
                return;
            }

            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            WindowManager.LayoutParams  params = dialog.getWindow().getAttributes();
            dialog.getWindow().setAttributes(params);
            Window window = dialog.getWindow();
            // show() comes before setContentView so the custom layout replaces the content
            // AlertDialog sets up when first shown.
            dialog.show();
            window.setContentView(R.layout.friend_apply_success);
            ImageView img = (ImageView) window.findViewById(R.id.friend_apply_img);
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.friend_apply_success_img));
            TextView messgeTv = (TextView) window.findViewById(R.id.friend_apply_message);
            // friend_apply_success is a format string filled with the requester's name.
            messgeTv.setText(String.format(mContext.getString(R.string.friend_apply_success),userName));

            // new Handler() posts to the looper of the thread running this callback; the dialog
            // then closes itself after 1500 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // isShowing avoids dismissing a dialog the user already closed.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 1500);

        }

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // Only the tapped button is re-enabled; the row's layout, label and map stay as they
            // were before the request.
            if (!v.isClickable()) {
                v.setClickable(true);
            }
        }
    }

    /**
     * Handles the refuse response like AgreeFrdCallback, but it records 00X, shows the refused
     * label and opens no dialog.
     */
    private class RefuseCallback extends BaseStringCallback {
        private View v;
        private LinearLayout acceptLayout;
        private TextView acceptedTv;
        private Map apply;

        public RefuseCallback(View v,LinearLayout acceptLayout,TextView acceptedTv,Map apply) {
            this.v = v;
            this.acceptLayout = acceptLayout;
            this.acceptedTv = acceptedTv;
            this.apply = apply;
        }

        @Override
        public void onResponse(String s) {
            super.onResponse(s);
            Map map = (Map) JSON.parse(s);
            // A non-success flag changes nothing on screen and sends no broadcast.
            if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                acceptLayout.setVisibility(View.GONE);
                acceptedTv.setVisibility(View.VISIBLE);
                acceptedTv.setText("已拒绝");
                apply.put("apply_state", "00X");
                BroadcastManager.sendBroadcast(mContext, "message_count_update", "from", "friend_apply");
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            if (!v.isClickable()) {
                v.setClickable(true);
            }
        }
    }

}
