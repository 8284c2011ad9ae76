// Stand-in for the chat SDK's conversation list screen (com.alibaba.mobileim): the logged-in
// account's conversations, each drawn by the app's IMConversationListUI advice (or a plain line),
// its empty view when there are none; a row opens the chatting screen with that user.
package com.alibaba.mobileim.kit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current kit's conversations in a list that is refilled from the IM core on each resume
 * and redrawn whenever the kit reports a contact change through the refresh runnable, which
 * onCreateView registers and onDestroyView removes. Each row asks the bound IMConversationListUI
 * advice for its view and falls back to a text line of the user id and last message. Tapping a row
 * starts the chatting activity with that contact.
 */
public class ConversationListFragment extends Fragment {
    private final YWIMKit kit = YWAPI.currentKit();
    private final YWContactHeadLoadHelper headLoadHelper = new YWContactHeadLoadHelper();
    private final List<YWConversation> conversations = new ArrayList<>();
    private IMConversationListUI advice;
    private BaseAdapter adapter;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        advice = AdviceBinder.advice(PointCutEnum.CONVERSATION_FRAGMENT_UI_POINTCUT, IMConversationListUI.class);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        if (!advice.needHideTitleView(this)) root.addView(ChattingFragment.text(getActivity(), "消息"));
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        View empty = advice.getCustomEmptyViewInConversationUI(getActivity());
        if (empty == null) empty = ChattingFragment.text(getActivity(), "没有会话");
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(empty, new LinearLayout.LayoutParams(-1, 0, 1));
        list.setEmptyView(empty);
        adapter = new Adapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String userId = conversations.get(position).getConversationBody().getContact().getUserId();
                startActivity(kit.getChattingActivityIntent(userId, kit.getIMCore().getAppKey()));
            }
        });
        kit.addContactListener(refresh);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        conversations.clear();
        conversations.addAll(kit.getIMCore().getConversationList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        kit.removeContactListener(refresh);
        advice.onDestroy(this);
        super.onDestroyView();
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public Object getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return Math.max(1, advice.getCustomItemViewTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return advice.getCustomItemViewType(conversations.get(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            YWConversation conversation = conversations.get(position);
            String userId = conversation.getConversationBody().getContact().getUserId();
            kit.fetchContactInfo(userId);
            View view = advice.getCustomItemView(ConversationListFragment.this, conversation, convertView,
                    getItemViewType(position), headLoadHelper, parent);
            return view != null ? view : ChattingFragment.text(getActivity(), userId + "：" + conversation.getLastestMessage().getContent());
        }
    }
}
