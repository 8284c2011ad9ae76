// Stand-in for the chat SDK's chatting screen (com.alibaba.mobileim): the conversation with one
// user. The app's IMChattingPageUI advice gives the title view, the text bubbles, the head picture
// and the reply bar, its IMChattingPageOperateion advice the system message's text; each message
// shows with its time, and a typed text is sent with the send button.
package com.alibaba.mobileim.kit;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMCore;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMUtil;

public class ChattingFragment extends Fragment {
    private static final String SYSTEM_INFO = "现在可以开始聊天了";

    private final YWIMKit kit = YWAPI.currentKit();
    private IMChattingPageUI ui;
    private YWConversation conversation;
    private LinearLayout root;
    private ArrayAdapter<YWMessage> adapter;
    private final Runnable showTitle = new Runnable() {
        @Override
        public void run() {
            View title = ui.getCustomTitleView(ChattingFragment.this, getActivity(), getLayoutInflater(), conversation);
            if (title == null) title = text(getActivity(), conversation.getConversationBody().getContact().getUserId());
            root.removeViewAt(0);
            root.addView(title, 0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ui = AdviceBinder.advice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingPageUI.class);
        IMChattingPageOperateion operation = AdviceBinder.advice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, IMChattingPageOperateion.class);
        final YWIMCore core = kit.getIMCore();
        String userId = getArguments().getString(ChattingActivity.EXTRA_USER_ID);
        conversation = core.getConversation(userId);
        conversation.markRead();

        root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(new View(getActivity()));
        showTitle.run();
        String system = operation.getSystemMessageContent(this, conversation, SYSTEM_INFO);
        if (system != null && system.length() > 0) root.addView(text(getActivity(), system));

        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        adapter = new ArrayAdapter<YWMessage>(getActivity(), 0, conversation.getMessages()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return messageView(getItem(position), core);
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));

        ReplyBarItem photo = ui.getCustomPhotoReplyBarItem();
        if (!ui.needHideChattingReplyBar() && ui.getCustomChattingReplyBarHeight() > 0 && photo != null) {
            TextView bar = text(getActivity(), photo.getItemLabel());
            bar.setCompoundDrawablesWithIntrinsicBounds(photo.getItemImageRes(), 0, 0, 0);
            root.addView(bar, new LinearLayout.LayoutParams(-1, ui.getCustomChattingReplyBarHeight()));
        }

        LinearLayout input = new LinearLayout(getActivity());
        final EditText edit = new EditText(getActivity());
        edit.setId(android.R.id.edit);
        input.addView(edit, new LinearLayout.LayoutParams(0, -2, 1));
        Button send = new Button(getActivity());
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edit.getText().toString().trim().length() == 0) return;
                core.sendMessage(conversation, edit.getText().toString());
                edit.setText("");
                adapter.notifyDataSetChanged();
            }
        });
        input.addView(send);
        root.addView(input);

        kit.addContactListener(showTitle);
        kit.fetchContactInfo(userId);
        return root;
    }

    /** A message: its time, then the head picture and the bubble, the own on the right. */
    private View messageView(YWMessage message, YWIMCore core) {
        boolean own = !message.getAuthorUserId().equals(conversation.getConversationBody().getContact().getUserId());
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.VERTICAL);
        TextView time = text(getActivity(), IMUtil.getFormatTime(message.getTimeInMillisecond(), core.getServerTime()));
        time.setGravity(Gravity.CENTER);
        row.addView(time);
        LinearLayout line = new LinearLayout(getActivity());
        line.setGravity(own ? Gravity.END : Gravity.START);
        ImageView head = new ImageView(getActivity());
        head.setImageResource(ui.getDefaultHeadImageResId());
        TextView bubble = text(getActivity(), message.getContent());
        bubble.setBackgroundResource(own ? ui.getRightTextMsgBackgroundResId() : ui.getLeftTextMsgBackgroundResId());
        line.addView(own ? bubble : head);
        line.addView(own ? head : bubble);
        row.addView(line);
        return row;
    }

    static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        return view;
    }

    @Override
    public void onDestroyView() {
        kit.removeContactListener(showTitle);
        super.onDestroyView();
    }
}
