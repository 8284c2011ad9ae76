/*
 * Lists fans or followed users from map data, with an avatar, a name and a follow button that
 * toggles between follow and unfollow. getView reads is_follow to set the button text and wires a
 * click that sends OesApi.followUser and disables the button until FollowUserCallback answers. On
 * success the callback writes the new state back into the row's map and refreshes the list, so the
 * next bind reads the updated value. Avatar taps open HeActivity with a mode chosen from the
 * adapter's type.
 */
package com.zl.yx.dynamic.adapter;

import android.content.Context;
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
import com.zl.yx.dynamic.widget.HeActivity;
import com.zl.yx.util.AdapterDisplayUtils;
import com.zl.yx.util.App;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class FansAdapter extends BaseAdapter {
    private List<Map> mData;
    private Context mContext;
    /**
     * Only "me" and "he" lead anywhere; any other value, or an empty one, makes avatar taps do
     * nothing.
     */
    private String type;
    public FansAdapter(Context context,String t) {
        mContext = context;
        this.type=t;
    }

    public void updateListView(List<Map> list) {
        mData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Like getView, this reads mData directly and is only safe for positions below getCount.
        return mData.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Map fans = mData.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_fans, null);
            new ViewHolder(convertView);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // 加载头像
        AdapterDisplayUtils.display(mContext, holder.fansImg, StringUtils.getMapKeyVal(fans, "head_img_url"));
        AdapterDisplayUtils.display(mContext, holder.fansName, StringUtils.getMapKeyVal(fans, "user_name"));
        // Only the exact strings "true" and "false" change the button text; any other value leaves
        // the text from the recycled row.
        final String is_follow = StringUtils.getMapKeyVal(fans, "is_follow");
        // 关注按钮文字
        if (is_follow.equals("true")) {
            holder.fansFoucusBtn.setText(mContext.getString(R.string.foucus_cancel));
        } else if (is_follow.equals("false")) {
            holder.fansFoucusBtn.setText(mContext.getString(R.string.foucus_add));
        }
        final String user_id = StringUtils.getMapKeyVal(fans, "user_id");
        if (null != fans) {
            holder.fansFoucusBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty user_id is reported with the network-error message and sends no
                    // request.
                    if (!TextUtils.isEmpty(user_id)) {
                        //不能将自己关注自己
                        if (App.getInstance().getUserId_2().equals(user_id)) {
                            App.getInstance().showShot(mContext.getString(R.string.no_foucus_youself));
                        } else {
                            String options = "";
                            if (is_follow.equals("true")) {
                                // Disabling the button blocks repeat taps while the request is
                                // pending; both callback paths turn it back on.
                                v.setClickable(false);
                                // "00B" goes with the true state and a callback told false, and
                                // "00A" with the false state and a callback told true. The
                                // callback's flag is therefore the state to reach on success.
                                options = "00B";
                                OesApi.followUser(user_id, options, new FollowUserCallback(v, false, fans));
                            } else if (is_follow.equals("false")) {
                                v.setClickable(false);
                                options = "00A";
                                OesApi.followUser(user_id, options, new FollowUserCallback(v, true, fans));
                            }
                        }
                    } else {
                        App.getInstance().showShot(mContext.getString(R.string.servicer_net_error));
                    }
                }
            });
        }
        final String user_name = StringUtils.getMapKeyVal(fans, "user_name");
        holder.fansImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A "me" list opens the user in "he" mode, while a "he" list opens it in
                // "his_social_cirle" mode.
                if (!TextUtils.isEmpty(type)){
                    if ("me".equals(type)){
                        Tools.toHeActivity(mContext, HeActivity.class, user_id, user_name, "he");
                    }else if ("he".equals(type)){
                        Tools.toHeActivity(mContext, HeActivity.class, user_id, user_name, "his_social_cirle");
                    }
                }
            }
        });
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The holder attaches itself to the row as its tag before binding, and getView later reads it
     * back with getTag.
     */
    static class ViewHolder {
        @BindView(R.id.fans_img)
        ImageView fansImg;
        @BindView(R.id.fans_name)
        TextView fansName;
        @BindView(R.id.fans_foucus_btn)
        TextView fansFoucusBtn;

        ViewHolder(View convertView) {
            convertView.setTag(this);

            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Carries the pressed button, the target follow state and the row's own map, so a reply can
     * update both the view and the data behind it.
     */
    private class FollowUserCallback extends BaseStringCallback {
        private View v;
        private boolean is_follow;
        private Map fans;

        public FollowUserCallback(View v, boolean is_follow, Map fans) {
            super();
            this.v = v;
            this.is_follow = is_follow;
            this.fans = fans;

        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // The button is turned back on for every reply, whether or not it reports success.
            v.setClickable(true);
            Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            // Any flag other than "success" leaves the map and the button text unchanged and shows
            // no message.
            if (flag.equals("success")) {
                App.getInstance().showShot(mContext.getString(is_follow ? R.string.foucus_success : R.string.foucus_cancel_success));
                ((TextView) v).setText(mContext.getString(is_follow ? R.string.foucus_cancel : R.string.foucus_add));
                // Writing the state into the shared map matters because the click listener
                // captured the old is_follow. notifyDataSetChanged then rebinds the row so that a
                // fresh listener reads the new value.
                fans.put("is_follow", is_follow ? "true" : "false");
                notifyDataSetChanged();
            }
        }

        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            v.setClickable(true);
            // The error path only re-enables the button and shows a retry message; the row's state
            // is left as it was.
            App.getInstance().showShot(mContext.getString(R.string.request_error_try_again));
        }
    }
}
