/*
 * Feeds a ListView of users from a list of maps: each row shows an avatar, a name, a
 * follow/unfollow toggle and a message button. getView reads the row's map and wires the click
 * handlers. The toggle sends OesApi.followUser with a FollowUserCallback. That callback re-enables
 * the button and, on a success flag, either drops the row or flips its is_follow entry, then
 * refreshes through updateListView. The type string fixed at construction ("me" or "he") picks
 * between those two outcomes and picks the profile mode an avatar tap opens. Until updateListView
 * supplies data, getCount reports zero rows.
 */
package com.zl.yx.dynamic.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.dynamic.widget.DiscussNowActivity;
import com.zl.yx.dynamic.widget.HeActivity;
import com.zl.yx.util.AdapterDisplayUtils;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FoucusAdapter extends BaseAdapter {

    private Context mContext;
    private List<Map> mData;
    /**
     * Compared against "me" and "he" below; any other value makes avatar taps do nothing and makes
     * a success response only refresh the list.
     */
    private String type;

    public FoucusAdapter(Context context,String type) {
        mContext = context;
        this.type = type;
    }

    /**
     * Keeps the caller's list itself, so the callbacks below change that same list;
     * notifyDataSetChanged then redraws the rows.
     */
    public void updateListView(List<Map> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Map map = mData.get(position);
        ViewHolder holder = null;
        // A fresh row gets a ViewHolder whose constructor stores itself as the view's tag, so the
        // getTag read below serves both new and recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_foucus, null);
            holder = new ViewHolder(convertView);
        }
        holder = (ViewHolder) convertView.getTag();
        final ViewHolder finalHolder = holder;
        AdapterDisplayUtils.display(mContext,finalHolder.focusImg, StringUtils.getMapKeyVal(map,"head_img_url"));
        AdapterDisplayUtils.display(mContext,finalHolder.focusName, StringUtils.getMapKeyVal(map,"user_name"));
        // Only the exact strings "true" and "false" set the toggle text; any other value keeps
        // whatever text the recycled row had.
        final String is_follow = StringUtils.getMapKeyVal(map, "is_follow");
        if (is_follow.equals("true")){
            holder.focusState.setText(mContext.getString(R.string.foucus_cancel));
        }else if (is_follow.equals("false")){
            holder.focusState.setText(mContext.getString(R.string.foucus_add));
        }
        final String user_id = StringUtils.getMapKeyVal(map, "user_id");
        holder.focusState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!TextUtils.isEmpty(user_id)) {
                    // Tapping one's own row is refused by comparing with the id App returns from
                    // getUserId_2.
                    if (App.getInstance().getUserId_2().equals(user_id)) {
                        App.getInstance().showShot(mContext.getString(R.string.no_foucus_youself));
                    } else {
                        if(is_follow.equals("true")){   //已经关注 这次请求就是取消关注
                            // Disabling the view blocks repeat taps until the callback re-enables
                            // it on a response or an error.
                            view.setClickable(false);
                            // A followed user is sent "00B" and an unfollowed one "00A"; the
                            // callback gets the is_follow value read at bind time.
                            OesApi.followUser(user_id, "00B", new FollowUserCallback(type,is_follow,position,view));
                        }else if (is_follow.equals("false")){
                            view.setClickable(false);
                            OesApi.followUser(user_id, "00A", new FollowUserCallback(type,is_follow,position,view));
                        }

                    }
                } else {
                    // An empty user_id shows the server/network error toast and sends no request.
                    App.getInstance().showShot(mContext.getString(R.string.servicer_net_error));
                }
            }
        });

        // The message and avatar handlers below both pass this name on.
        final String user_name = StringUtils.getMapKeyVal(map,"user_name");
        holder.sendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same empty-id and self checks as the toggle; otherwise DiscussNowActivity opens
                // with to_user_id and user_name extras.
                if (!TextUtils.isEmpty(user_id)) {
                    if (App.getInstance().getUserId_2().equals(user_id)) {
                        App.getInstance().showShot(mContext.getString(R.string.no_private_message_youself));
                    } else {
                        Intent intent = new Intent(mContext, DiscussNowActivity.class);
                        intent.putExtra("to_user_id", user_id);
                        intent.putExtra("user_name", user_name);
                        mContext.startActivity(intent);
                    }
                } else {
                    App.getInstance().showShot(mContext.getString(R.string.servicer_net_error));
                }
            }
        });

        finalHolder.focusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From the "me" list the avatar opens HeActivity in mode "he"; from the "he" list
                // it opens it in mode "his_social_cirle".
                if (!TextUtils.isEmpty(type)){
                    if ("me".equals(type)){
                        Tools.toHeActivity(mContext, HeActivity.class,user_id,user_name,"he");
                    }else if ("he".equals(type)){
                        Tools.toHeActivity(mContext, HeActivity.class,user_id,user_name,"his_social_cirle");
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Handles one follow/unfollow response for the row tapped. It keeps that row's view and map so
     * the result updates the same entry.
     */
    private class FollowUserCallback extends BaseStringCallback {

        private String type;
        private String is_follow;
        private int positon;
        private Map item;
        private View v;

        public FollowUserCallback(String type,String is_follow,int position,View v) {
            this.type = type;
            this.is_follow = is_follow;
            this.positon = position;
            // The map is captured now, and the "me" case removes it by identity rather than by
            // index.
            this.item = mData.get(position);
            this.v = v;
        }

        @Override
        public void onResponse(String s) {
            super.onResponse(s);
            // Re-enabled before parsing, so the button is usable again whatever the flag says.
            v.setClickable(true);
            Map map = (Map) JSON.parse(s);
            // Any flag other than success leaves the data and text untouched and shows no toast.
            if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                if(type.equals("me")){  //我的 取消关注
                    App.getInstance().showShot(mContext.getString(R.string.foucus_cancel_success));
                    // In the "me" list the row is removed whatever is_follow was.
                    mData.remove(item);
                }else if(type.equals("he")){
                    // In the "he" list the text and the stored is_follow flip at once, so the next
                    // bind matches. For example, "true" becomes "false" and the button shows the
                    // add-follow text.
                    if (is_follow.equals("true")) {   //取消关注成功
                        App.getInstance().showShot(mContext.getString(R.string.foucus_cancel_success));
                        ((TextView)v).setText(mContext.getString(R.string.foucus_add));
                        mData.get(positon).put("is_follow","false");
                    }else if (is_follow.equals("false")) {    //关注成功
                        App.getInstance().showShot(mContext.getString(R.string.foucus_success));
                        ((TextView)v).setText(mContext.getString(R.string.foucus_cancel));
                        mData.get(positon).put("is_follow","true");
                    }
                }
                // Refreshes with the same list so a removed row disappears and flipped flags
                // redraw.
                updateListView(mData);
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            // On failure the data stays as it was; only the button is re-enabled and a retry toast
            // shown.
            v.setClickable(true);
            App.getInstance().showShot(mContext.getString(R.string.request_error_try_again));
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind through FoucusAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.my_focus_img)
        ImageView focusImg;
        @BindView(R.id.my_focus_state)
        TextView focusState;
        @BindView(R.id.focus_user_name)
        TextView focusName;
        @BindView(R.id.send_message)
        TextView sendMessage;

        public ViewHolder(View view){
            // The tag must be set here because getView reads the holder back only through getTag.
            view.setTag(this);
            ButterKnife.bind(this,view);
        }


    }
}
