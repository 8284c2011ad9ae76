/*
 * Shows another user's page. The user JSON from the launching intent goes to a MyAndHeFragment,
 * and its user_id drives a relation request through HePresenter. When that request succeeds, a
 * bottom bar is inflated from a ViewStub, and reFreshUI labels and wires the bar's three text
 * views from the relation map. Presenter callbacks such as FollowOk or deleteFriendOk edit the
 * shared relationMap and call reFreshUI again, so the bar is redrawn from the updated flags. The
 * bar opens the friend-request panel, which is sent or dismissed with its two buttons.
 */
package com.zl.yx.dynamic.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.dynamic.presenter.HePresenter;
import com.zl.yx.dynamic.view.HeView;
import com.zl.yx.openim.LoginSampleHelper;
import com.zl.yx.util.App;
import com.zl.yx.util.StringUtils;

import java.util.Map;

import okhttp3.Request;

public class HeActivity extends BaseActivity implements HeView {

    private static final String TAG = "HeActivity";

    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.he_act_viewstub)
    ViewStub he_act_viewstub;

    @BindView(R.id.sendFriendLy)
    LinearLayout sendFriendLy;
    @BindView(R.id.friendEV)
    EditText friendEV;
    @BindView(R.id.sendFriendBt)
    Button sendFriendBt;
    @BindView(R.id.sendCancelFriendBt)
    Button sendCancelFriendBt;

    /**
     * Raw JSON of the viewed user from the intent; it stays empty when there is no intent, and
     * then no relation request is made.
     */
    String item = "";
    /**
     * user_id parsed from item; the friend request sent from the panel goes to this id.
     */
    String other_id = "";

    private HePresenter hePresenter;

    /**
     * Relation flags from the last successful response, plus other_id and user_name. It is null
     * until relationRequestSuccess runs, and the presenter callbacks then edit it in place before
     * each redraw.
     */
    private Map relationMap = null;

    /**
     * Last is_friend and is_follow values read by reFreshUI; these defaults are replaced on the
     * first redraw.
     */
    String isFriend = "false";
    String isFollowed = "false";

    /**
     * Views inside the inflated bottom bar; they are null until relationRequestSuccess inflates
     * the stub.
     */
    TextView privateMess;
    TextView followTV;
    TextView friendTV;

    /**
     * Mode string from the intent; the value "his_social_cirle" makes reFreshUI show the bar
     * read-only.
     */
    private String type;

    @OnClick(R.id.left)
    void finish(View view) {
        finish();
    }

    @OnClick(R.id.sendFriendBt)
    void sendFriendClick(View view) {
        // The 140-character limit is checked on the untrimmed text, so spaces count. For example,
        // 141 characters shows the word-limit message and nothing is sent.
        if (friendEV.getText().toString().length() > 140) {
            showMessage(getString(R.string.word_limit));
            return;
        }
        // Blank input (for example only spaces, trimmed length 0) sends a default request message
        // instead; any other input is sent as typed, untrimmed.
        if (friendEV.getText().toString().trim().length() == 0)
            hePresenter.updateUserFriend(other_id, "请求加你为好友", "00A");
        else
            hePresenter.updateUserFriend(other_id, friendEV.getText().toString(), "00A");
    }

    @OnClick(R.id.sendCancelFriendBt)
    void cancelSendFriend() {
        // Only hides the panel; the typed text stays until the friend-request button clears it.
        sendFriendLy.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_he);
        ButterKnife.bind(this);
        // Created before the relation request below, because that request goes through the
        // presenter.
        hePresenter = new HePresenter(this, this);

        Intent intent = getIntent();
        if (intent != null) {
            item = intent.getStringExtra("item");
            type = intent.getStringExtra("type");
            // The fragment gets the same item and type through its arguments bundle; replace swaps
            // out whatever already sits in the container.
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("item", item);
            MyAndHeFragment myAndHeFragment = new MyAndHeFragment();
            myAndHeFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.he_club_content_ly, myAndHeFragment).commit();
        }

        // The relation request runs only when item parses to a map with a non-empty user_id;
        // otherwise the bottom bar is never inflated.
        if (!StringUtils.isEmpty(item)) {
            Map map = JSON.parseObject(item, Map.class);
            if (map != null) {
                other_id = StringUtils.getMapKeyVal(map, "user_id");
                String user_name = StringUtils.getMapKeyVal(map, "user_name");
                if (!StringUtils.isEmpty(other_id))
                    hePresenter.getUserRelation(other_id, new GetUserRelationCallback(other_id, user_name));
            }
        }
    }


    /**
     * okhttp异步请求接口
     */
    class GetUserRelationCallback extends StringCallback {
        /**
         * Keeps the viewed user's id and name so they can be put into the relation map, where
         * reFreshUI reads them.
         */
        private String other_id;
        private String user_name;

        public GetUserRelationCallback(String other_id, String user_name) {
            this.other_id = other_id;
            this.user_name = user_name;

        }

        /**
         * Failures are ignored, so the bottom bar stays uninflated.
         */
        @Override
        public void onError(Request request, Exception e) {

        }

        @Override
        public void onResponse(String json) {
            // Only a response whose flag is "success" reaches the UI; the id and name captured at
            // construction are added to the parsed map before it becomes relationMap.
            Map map = (Map) JSON.parse(json);
            Log.d(TAG, "onResponse: " + json);
            if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                map.put("other_id", other_id);
                map.put("user_name", user_name);
                relationRequestSuccess(map);
            }
        }
    }

    /**
     * Stores is_follow as "false", so after the redraw the follow view offers to follow again.
     */
    @Override
    public void unFollowOk(){
        showMessage("取消关注成功");
        relationMap.put("is_follow", "false");
        reFreshUI(relationMap);
    }

    @Override
    public void FollowOk(){
        showMessage("关注成功");
        relationMap.put("is_follow", "true");
        reFreshUI(relationMap);
    }

    @Override
    public void addFriendOk() {
        hideSoftKeyboard();
        sendFriendLy.setVisibility(View.GONE);
        showAlert("好友申请已发送!", 0);
        relationMap.put("is_friend", "false");
        reFreshUI(relationMap);
    }

    @Override
    public void addFriendFailed() {

    }
    public void hideSoftKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit field's window token, so friendEV must already be bound.
        imm.hideSoftInputFromWindow(friendEV.getWindowToken(), 0);
    }

    @Override
    public void deleteFriendOk(){
        sendFriendLy.setVisibility(View.GONE);
        showMessage("删除好友成功");
        relationMap.put("is_friend", "false");
        reFreshUI(relationMap);
    }

    private void relationRequestSuccess(Map map) {

        // Must succeed at most once per activity, because a ViewStub can be inflated only the
        // first time.
        if (map != null && he_act_viewstub != null) {
            he_act_viewstub.setLayoutResource(R.layout.he_act_bottom);
            View inflatedView = he_act_viewstub.inflate();

            relationMap = map;

            // The three views are looked up in the inflated layout and reused by every later
            // reFreshUI call.
            privateMess = (TextView) inflatedView.findViewById(R.id.he_act_first);
            followTV = (TextView) inflatedView.findViewById(R.id.he_act_second);
            friendTV = (TextView) inflatedView.findViewById(R.id.he_act_third);

            reFreshUI(relationMap);

        }
    }

    /**
     * Copies other_id and user_name into finals that the click listeners capture, so each redraw
     * installs listeners bound to the current values. Example: in normal mode, is_friend "true"
     * and is_follow "false" give the labels chat, delete friend and follow.
     */
    private void reFreshUI(Map map) {
        Log.d(TAG, "reFreshUI: "+map);
        final String other_id = StringUtils.getMapKeyVal(map, "other_id");
        final String user_name = StringUtils.getMapKeyVal(map, "user_name");
        isFriend = StringUtils.getMapKeyVal(map, "is_friend");
        isFollowed = StringUtils.getMapKeyVal(map, "is_follow");

        // In this mode all three views are made unclickable and gray, and only their labels change
        // with the flags.
        if ("his_social_cirle".equals(type)) {

            privateMess.setClickable(false);
            privateMess.setBackgroundColor(getResources().getColor(R.color.lightgray));

            friendTV.setClickable(false);
            friendTV.setBackgroundColor(getResources().getColor(R.color.lightgray));
            // A flag that is empty, or is neither "true" nor "false", leaves the label as it was.
            if (!StringUtils.isEmpty(isFriend) && ("true".equals(isFriend))) {
                if (privateMess != null)
                    privateMess.setText("聊天");
                if (friendTV != null)
                    friendTV.setText("删除好友");

            } else if (!StringUtils.isEmpty(isFriend) && ("false".equals(isFriend))) {
                if (privateMess != null)
                    privateMess.setText("私信");
                if (friendTV != null)
                    friendTV.setText("申请好友");
            }

            followTV.setClickable(false);
            followTV.setBackgroundColor(getResources().getColor(R.color.lightgray));
            if (!StringUtils.isEmpty(isFollowed) && ("true".equals(isFollowed))) {
                if (followTV != null)
                    followTV.setText("取消关注");
            } else if (!StringUtils.isEmpty(isFollowed) && ("false".equals(isFollowed))) {
                if (followTV != null)
                    followTV.setText("关注");
            }
        } else {

            // Restores clickability in the normal mode after any read-only styling.
            privateMess.setClickable(true);
            friendTV.setClickable(true);
            if (!StringUtils.isEmpty(isFriend) && ("true".equals(isFriend))) {

                if (privateMess != null){
                    privateMess.setText("聊天");
                    privateMess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The chat opens only when the IM kit is available; otherwise the tap
                            // does nothing. The app key comes from App's constant info map.
                            if (LoginSampleHelper.getInstance().getIMKit() != null) {
                                String appkey = StringUtils.getMapKeyVal(App.getInstance().getConstInfo(), "OpenIM_appkey");
                                Intent intent = LoginSampleHelper.getInstance().getIMKit()
                                        .getChattingActivityIntent(other_id, appkey);
                                startActivity(intent);
                                overridePendingTransition(R.anim.contacts_right_in,
                                        R.anim.contacts_left_out);
                            }
                        }
                    });
                }

                if (friendTV != null){
                    friendTV.setText("删除好友");
                    // Deletion goes through the confirmation dialog with type 0.
                    friendTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 确认删除
                            showAlertDialog("确认删除好友?", other_id, 0);

                        }
                    });
                }
            } else if (!StringUtils.isEmpty(isFriend) && ("false".equals(isFriend))) {
                if (privateMess != null){
                    privateMess.setText("私信");
                    privateMess.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Non-friends get the in-app discussion screen instead of the IM chat,
                            // which is passed the id, the name and an unread count of "0".
                            Intent intent = new Intent(HeActivity.this, DiscussNowActivity.class);
                            intent.putExtra("to_user_id", other_id);
                            intent.putExtra("user_name", user_name);
                            intent.putExtra("unread_num", "0");
                            startActivity(intent);
                        }
                    });
                }
                if (friendTV != null){
                    friendTV.setText("申请好友");
                    // Opening the request panel first clears any earlier text; the request itself
                    // is sent with sendFriendBt.
                    friendTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //申请好友
                            friendEV.setText("");
                            sendFriendLy.setVisibility(View.VISIBLE);
                        }
                    });
                }

            }

            followTV.setClickable(true);
            // Unfollowing is confirmed with dialog type 1, while following is sent directly with
            // "00A"; FollowOk or unFollowOk then flips the stored flag.
            if (!StringUtils.isEmpty(isFollowed) && ("true".equals(isFollowed))) {
                if (followTV != null){
                    followTV.setText("取消关注");
                    followTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 确认取消关注
                            showAlertDialog("取消关注?", other_id, 1);

                        }
                    });
                }

            } else if (!StringUtils.isEmpty(isFollowed) && ("false".equals(isFollowed))) {
                if (followTV != null){
                    followTV.setText("关注");
                    followTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 关注
                            hePresenter.followUser(other_id, "00A");
                        }
                    });
                }
            }
        }

    }

    /**
     * Writes into the bound header view, so call it only after ButterKnife.bind.
     */
    protected void setTitleText(String name) {
        head_title.setText(name);
    }

    /**
     * On confirm, type 1 calls followUser and type 0 calls updateUserFriend with an empty message,
     * both with "00B"; any other type only dismisses. Cancel just dismisses.
     */
    public void showAlertDialog(String msg, final String other_id, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setTitle(R.string.quit_title);
        builder.setPositiveButton(R.string.quit_yes_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (type == 1)
                            hePresenter.followUser(other_id, "00B");
                        else if (type == 0)
                            hePresenter.updateUserFriend(other_id, "", "00B");

                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(R.string.quit_no_button,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        AlertDialog alert = builder.create();

        alert.show();
    }

    /**
     * The window content is set after show, once the dialog has built its own layout, so
     * alert_view replaces that layout and its views are found through the window.
     */
    private void showAlert(String msg, int time) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = 550;
        lp.height = 470;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.alert_view);

        ImageView imageView = (ImageView) window.findViewById(R.id.alert_img);
        imageView.setImageDrawable(getResources().
                getDrawable(R.drawable.cg));
        TextView textView = (TextView) window.findViewById(R.id.alert_mess);
        textView.setText(msg);
        TextView btView = (TextView) window.findViewById(R.id.alert_bt);
        // The dialog has no title buttons, so this view's click is the explicit way to close it.
        btView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
