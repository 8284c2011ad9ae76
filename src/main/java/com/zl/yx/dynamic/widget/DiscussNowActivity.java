/*
 * Runs a one-to-one message thread with another user. On start it reads the partner's id, name,
 * unread count and origin from the intent, wires the list, input field and refresh listener, then
 * loads the conversation; each successful send triggers another load. A text watcher keeps the
 * send button clickable only while the field has text, and it rolls back any insertion that
 * contains emoji. Leaving the screen, or loading while messages were unread, broadcasts
 * count-update events.
 */
package com.zl.yx.dynamic.widget;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.dynamic.adapter.DiscussNowAdapter;
import com.zl.yx.research.theme.view.PullToRefresh;
import com.zl.yx.update.UpdateChecker;
import com.zl.yx.util.App;
import com.zl.yx.util.BroadcastManager;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;
import com.zl.yx.util.Tools;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class DiscussNowActivity extends BaseActivity implements PullToRefresh.OnRefreshListener {

    static private final String TAG = "DiscussNowActivity";

    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.message_content_send)
    EditText messageContentSend;
    @BindView(R.id.pull_to_refresh_discuss)
    PullToRefresh pullToRefreshDiscuss;
    @BindView(R.id.message_send)
    Button messageSend;
    @BindView(R.id.message_load_pb)
    ProgressBar messageLoadPb;
    @BindView(R.id.message_layout)
    LinearLayout messageLayout;

    /**
     * Intent extras; unread_num is compared as a string, so null, empty and "0" all count as
     * nothing unread.
     */
    private String unread_num;
    private String user_name;
    private String to_user_id;
    private String from;

    /**
     * beforeTextChanged snapshots the text before each change into inputAfterText, except while
     * resetText is set, so the snapshot taken before an emoji insert survives the rollback's own
     * change.
     */
    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!resetText) {
                inputAfterText = charSequence.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // The send button's background and clickability follow whether the field is empty
            // after this change.
            if (!TextUtils.isEmpty(charSequence)) {
                messageSend.setBackground(getResources().getDrawable(R.drawable.discuss_now_send_bg));
                messageSend.setClickable(true);
            } else {
                messageSend.setBackground(getResources().getDrawable(R.drawable.discuss_now_receive_bg));
                messageSend.setClickable(false);
            }
            if (!resetText) {
                if (count >= 2) {// 表情符号的字符长度最小为2
                    Log.d(TAG, "DiscussNowActivity onTextChanged: charSequence " + charSequence);
                    // Only the newly inserted range, from start to start plus count, is checked,
                    // so a paste of several characters is inspected as one piece.
                    CharSequence input = charSequence.subSequence(start, start + count);

                    if (StringUtils.containsEmoji(input.toString())) {
                        // The setText below fires this watcher again at once. resetText makes that
                        // nested pass skip the snapshot and the emoji check and clear the flag in
                        // the else branch, so the restore is not itself rolled back.
                        resetText = true;
                        App.getInstance().showShot(getString(R.string.only_support_word));
                        messageContentSend.setText(inputAfterText);
                        // Puts the cursor at the end of the restored text.
                        CharSequence text = messageContentSend.getText();
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            } else {
                resetText = false;
            }

            // Fires only when the inserted text ends exactly at offset 140, e.g. typing one
            // character at start 139 (139 + 1 = 140); an insert that jumps past 140 gives no
            // toast.
            if (start + count == 140) {
                App.getInstance().showShot(getString(R.string.word_limit));
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * The last list received from the server; it is replaced on every successful load.
     */
    private List<Map> msgSessionPage;
    private boolean resetText;
    private String inputAfterText;
    /**
     * isHide lets the progress bar be hidden once. isSendOut is set after the first successful
     * send and never cleared, which stops later loads from sending the unread-count broadcast.
     */
    private boolean isHide = false;//隐藏加载图标状态
    private boolean isSendOut = false;//是否给别人发过消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_now_layout);
        ButterKnife.bind(this);
        init();
    }

    /**
     * These fields must be assigned before the onRefresh call at the end, because the request uses
     * to_user_id.
     */
    private void init() {
        Intent intent = this.getIntent();
        from = intent.getStringExtra("from");
        unread_num = intent.getStringExtra("unread_num");
        user_name = intent.getStringExtra("user_name");
        to_user_id = intent.getStringExtra("to_user_id");
        headTitle.setText(user_name);
        mAdapter = new DiscussNowAdapter(this);
        pullToRefreshDiscuss.setAdapter(mAdapter);
        pullToRefreshDiscuss.setBottomView(messageLayout);
        pullToRefreshDiscuss.setOnRefreshListener(this);
        messageContentSend.addTextChangedListener(mTextWatcher);
        pullToRefreshDiscuss.setOnItemClickListener(mOnItemClickListener);
        onRefresh();
    }

    @OnClick(R.id.left)
    void back(){
        // Example: unread_num "3" with from "private_message" sends the child count update before
        // finishing; unread_num "0" or any other origin just finishes.
        if (!TextUtils.isEmpty(unread_num) && !unread_num.equals("0")) {
            if ("private_message".equals(from)) {
                BroadcastManager.sendBroadcast(this, "child_message_count_update", "index", "1");
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the same broadcast rule as back() then
        // runs.
        super.onBackPressed();
        if (!TextUtils.isEmpty(unread_num) && !unread_num.equals("0")) {
            if ("private_message".equals(from)) {
                BroadcastManager.sendBroadcast(this, "child_message_count_update", "index", "1");
            }
        }
    }


    @OnClick(R.id.message_send)
    void sendMessage(){
        String message = messageContentSend.getText().toString();
        // The network is checked before the field is cleared, so when offline the typed text stays
        // in place.
        if (!UpdateChecker.isNetworkAvailable(this)) {
            App.getInstance().showShot(getString(R.string.net_error_try_again));
            return;
        }

        if (message != null && !message.equals("")) {
            // Clearing the field fires the watcher, which already sets the grey background and
            // disables the button; the next two lines set the same state directly.
            messageContentSend.setText(null);
            messageSend.setBackground(getResources().getDrawable(R.drawable.discuss_now_receive_bg));
            messageSend.setClickable(false);
            OesApi.sendPrivateLetter(message, to_user_id, new SendPrivateLetterCallback());
        } else {
            App.getInstance().showShot(getString(R.string.private_message_without_message));
        }
    }

    private DiscussNowAdapter mAdapter;

    /**
     * Tapping any row only hides the keyboard.
     */
    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Tools.hideKeyboard(DiscussNowActivity.this);
        }
    };

    private void addDiscuss(List<Map> list) {
        // A null or empty list leaves the adapter's rows as they were.
        if (list != null && list.size() != 0) {
            mAdapter.updateListView(list);
        } else {
            return;
        }
    }

    /**
     * Used only to delay the offline notice in onRefresh.
     */
    static Handler handler = new Handler();

    @Override
    public void onRefresh() {
        // When online it requests the conversation for to_user_id. When offline it waits 1000 ms,
        // then ends the pull indicator and shows the network toast.
        if (UpdateChecker.isNetworkAvailable(this)) {
            OesApi.getMyUnReadDetail(to_user_id, new getDiscussYTCallBack());
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pullToRefreshDiscuss.finishLoading(true);
                    App.getInstance().showShot(getString(R.string.net_error_try_again));
                }
            }, 1000);
        }
    }

    private void hideProgress() {
        // isHide makes this run once; later responses skip it.
        if (!isHide) {
            if (messageLoadPb != null) {
                messageLoadPb.setVisibility(View.GONE);
                isHide = true;
            }
        }
    }

    private class SendPrivateLetterCallback extends BaseStringCallback {
        @Override
        public void onResponse(String response) {

            super.onResponse(response);

            // The response is parsed as a JSON object. Only a "flag" of "success" counts, and then
            // the thread is reloaded from the server.
            Map jsonmap = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(jsonmap, "flag");

            if(flag.equals("success")){
                isSendOut = true;//给别人发过消息了
                onRefresh();
            }
        }
    }

    /**
     * The load-more hooks of PullToRefresh are left empty; only the full refresh is used.
     */
    @Override
    public void pauseReceiveing() {
    }

    @Override
    public void receiveingMore() {
    }

    private class getDiscussYTCallBack extends BaseStringCallback {
        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // The progress bar and pull indicator are cleared before parsing, so they stop even
            // when the flag is not success.
            hideProgress();
            if (pullToRefreshDiscuss != null) {
                pullToRefreshDiscuss.finishLoading(true);
            }
            Map map = (Map) JSON.parse(response);
            String flag = StringUtils.getMapKeyVal(map, "flag");
            if (flag.equals("success")) {
                // getAdapterList is inherited; its "msgSessionPage" list replaces the shown rows
                // through addDiscuss.
                msgSessionPage = getAdapterList(map, "msgSessionPage");
                addDiscuss(msgSessionPage);


                // 收到的信息获取历史信息时也更新未读数
                if(!TextUtils.isEmpty(unread_num) && !unread_num.equals("0") && !isSendOut){
                    BroadcastManager.sendBroadcast(DiscussNowActivity.this,"message_count_update","from","private_message");
                }

            }
        }


        @Override
        public void onError(Request request, Exception e) {
            super.onError(request, e);
            hideProgress();
            if (pullToRefreshDiscuss != null) {
                pullToRefreshDiscuss.finishLoading(true);
            }
        }
    }
}
