/*
 * Supplies the messages screen's four segments to the inherited DynamicFragment: one array of
 * fragment indexes and one of title resources, paired by position.
 */
package com.zl.yx.dynamic;

import com.zl.yx.R;
import com.zl.yx.util.Const;

/**
 * 消息页：聊天、私信、好友申请、粉丝动态四段切换
 */
public class DynamicMessagesFragment extends DynamicFragment {
    @Override
    protected int[] getIndexes() {
        // Keep this order in step with getTitles, so that entry i of each array describes the same
        // segment: chat, private message, friend request, fans.
        return new int[]{Const.MAIN_FRAGMENT_TWENTY, Const.MAIN_FRAGMENT_TWENTY_ONE,
                Const.MAIN_FRAGMENT_TWENTY_TWO, Const.MAIN_FRAGMENT_TWENTY_THREE};
    }

    @Override
    protected int[] getTitles() {
        return new int[]{R.string.dynamic_chat, R.string.dynamic_private_message,
                R.string.dynamic_friend_apply, R.string.dynamic_fan};
    }
}
