/*
 * Lists private-message conversations, each a raw Map from the inherited mData list, with view
 * type 0 as a conversation row and any other type as a footer. Each row shows an avatar and a name
 * picked by switchImageUrlOrName, according to whether contact_id matches the sender or the
 * receiver id. It also shows a formatted time, the message content and an unread badge. Row taps
 * and long presses go to the inherited click and long-click listeners.
 */
package com.zl.yx.dynamic.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.mobileim.utility.IMUtil;
import com.zl.yx.R;
import com.zl.yx.common.view.BaseRecyclerViewAdapter;
import com.zl.yx.util.AdapterDisplayUtils;
import com.zl.yx.util.StringUtils;

import java.util.Map;

public class PrivateMessageAdapter extends BaseRecyclerViewAdapter {

    private Context mContext;

    /**
     * These keys tell switchImageUrlOrName whether to return the avatar URL or the display name.
     */
    private final String TYPE_IMAGEURL = "imageUrl";
    private final String TYPE_NAME = "name";

    public PrivateMessageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.private_message_list_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new BaseRecyclerViewAdapter.FooterViewHolder(view);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {

            final Map map = mData.get(position);
            if (map == null) return;

            AdapterDisplayUtils.display(mContext, ((ItemViewHolder) holder).head, switchImageUrlOrName(map, TYPE_IMAGEURL));
            AdapterDisplayUtils.display(mContext, ((ItemViewHolder) holder).name, switchImageUrlOrName(map, TYPE_NAME));
            // create_time is converted to milliseconds and formatted by IMUtil.getFormatTime
            // against the current time.
            AdapterDisplayUtils.display(mContext, ((ItemViewHolder) holder).time, IMUtil.getFormatTime
                    (StringUtils.dateToMillis(StringUtils.getMapKeyVal(map, "create_time")), System.currentTimeMillis()));
            AdapterDisplayUtils.display(mContext, ((ItemViewHolder) holder).content, StringUtils.getMapKeyVal(map, "content"));

            String count = StringUtils.getMapKeyVal(map, "unread_num");
            // The badge is hidden for an empty count or "0"; for example, "7" shows as 7 and "150"
            // as "99+". A count that is not a whole number makes Integer.parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(count) && !count.equals("0")) {
                // Restores a badge that an earlier bind of this recycled holder made invisible.
                if (((ItemViewHolder) holder).unread.getVisibility() == View.INVISIBLE)
                    ((ItemViewHolder) holder).unread.setVisibility(View.VISIBLE);
                if (Integer.parseInt(count) < 100) ((ItemViewHolder) holder).unread.setText(count);
                else ((ItemViewHolder) holder).unread.setText("99+");
            } else {
                ((ItemViewHolder) holder).unread.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Returns null when the map or any of the three ids is null, when contact_id equals neither
     * user id, or when type is neither key. Example: with contact_id "5" and from_user_id "5" it
     * yields head_img_url or user_name; with to_user_id "5" instead it yields head_img_url2 or
     * user_name2.
     */
    private String switchImageUrlOrName(Map map, String type) {
        if (map == null) return null;

        String contact_id = StringUtils.getMapKeyVal(map, "contact_id");
        String from_user_id = StringUtils.getMapKeyVal(map, "from_user_id");
        String to_user_id = StringUtils.getMapKeyVal(map, "to_user_id");

        // If contact_id matches both ids, the sender fields win because that branch is tested
        // first.
        if (contact_id == null || from_user_id == null || to_user_id == null) return null;
        // 联系人是发送方时取第一组字段，是接收方时取带 2 的字段
        if (contact_id.equals(from_user_id)) {
            if (type.equals(TYPE_IMAGEURL)) return StringUtils.getMapKeyVal(map, "head_img_url");
            else if (type.equals(TYPE_NAME)) return StringUtils.getMapKeyVal(map, "user_name");
        } else if (contact_id.equals(to_user_id)) {
            if (type.equals(TYPE_IMAGEURL)) return StringUtils.getMapKeyVal(map, "head_img_url2");
            else if (type.equals(TYPE_NAME)) return StringUtils.getMapKeyVal(map, "user_name2");
        }
        return null;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.unread)
        TextView unread;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.content)
        TextView content;

        public ItemViewHolder(View itemView) {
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
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, getPosition());
            }
            // Returning true consumes the long press, so no click follows for the same touch, even
            // when no long-click listener is set.
            return true;
        }
    }
}
