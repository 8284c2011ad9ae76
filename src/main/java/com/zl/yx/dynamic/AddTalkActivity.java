/*
 * Screen for writing a short text post with optional photos and an emoji panel, then publishing
 * it. Submitting checks that the trimmed text is 1 to 140 characters and shows one shared progress
 * dialog. With photos, it asks OesApi for an upload token, uploads the first selected photo under
 * a random UUID key and then saves the post naming that key; without photos it saves the text
 * directly. Each network callback rewrites the dialog text and button and sets isFinish, which the
 * dialog button reads to decide whether to close the screen; that button also sets isCancelled.
 */
package com.zl.yx.dynamic;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.alibaba.fastjson.JSON;
import com.cn.ui.emoj.Emoji;
import com.cn.ui.emoj.EmojiUtil;
import com.cn.ui.emoj.FaceFragment;
import com.cn.ui.view.DeleteImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.zl.yx.R;
import com.zl.yx.common.BaseActivity;
import com.zl.yx.common.BaseStringCallback;
import com.zl.yx.util.OesApi;
import com.zl.yx.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;
import vn.tungdx.mediapicker.activities.MediaPickerActivity;

/**
 * Acts as listener for thumbnail delete taps, emoji panel picks and deletes, and the emoji
 * checkbox toggle, wired in onCreate and refreshImgToPage.
 */
public class AddTalkActivity extends BaseActivity implements DeleteImage.OnItemClickListener, FaceFragment.OnEmojiClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.head_title)
    TextView title;
    //选择相片的结果
    private static final int REQUEST_MEDIA = 100;
    /**
     * Its size is read only in chooseImage, where the picker opens unless it holds exactly three
     * entries.
     */
    Map imageMap = new HashMap();
    /**
     * One builder is kept; openSelector builds fresh options from it on every open.
     */
    MediaOptions.Builder builder = new MediaOptions.Builder();
    //选择参数
    MediaOptions options = null;
    //取消
    private boolean isCancelled = false;
    private static final String TAG = "AddTalkActivity";
    @BindView(R.id.addTalkET)
    EditText addTalkET;
    @BindView(R.id.chooseImagesLy)
    LinearLayout chooseImagesLy;
    FaceFragment faceFragment;
    @BindView(R.id.emoji_title_menu)
    CheckBox emoji_title_menu;
    @BindView(R.id.emoji_layout)
    RelativeLayout emoji_layout;
    private StringBuffer userWrite;
    private AlertDialog dialog;
    private TextView message_show_textview;
    /**
     * Value of the launching intent's "from" extra; finishMySelf sets a result only when it equals
     * "talk".
     */
    private String from;

    @OnClick(R.id.chooseButton)
    void chooseImage(View view) {
        // The choose button is also hidden by canChooseImg once three or more photos are selected.
        if (imageMap.size() != 3) {
            startChooseImage();
        }
    }

    @OnClick(R.id.left)
    void finishSelf(View view) {
        finishMySelf(false);
    }

    @OnClick(R.id.act_add_talk_ly)
    void addTalkLy(View view) {
        // Tapping the background closes both the emoji panel and the soft keyboard.
        hideEmojiKeyBoard();
        hideSoftKeyboard();
    }

    @OnTouch(R.id.addTalkET)
    boolean addTalkETTouch(View view) {
        hideEmojiKeyBoard();
        // Returning false leaves the touch unconsumed, so the editor still takes focus and places
        // its cursor after the emoji panel is hidden.
        return false;
    }


    private void showEmojiKeyBoard() {
        emoji_title_menu.setChecked(true);
        emoji_layout.setVisibility(View.VISIBLE);
    }

    private void hideEmojiKeyBoard() {
        emoji_title_menu.setChecked(false);
        // When the box was checked, unchecking it fires onCheckedChanged, which runs this method
        // again; INVISIBLE keeps the panel's space in the layout.
        emoji_layout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_talk);
        Intent intent = getIntent();
        if (intent != null) {
            from = intent.getStringExtra("from");
        }
        // Binding must follow setContentView so the ids resolve, and precede any use of title and
        // the other bound fields.
        ButterKnife.bind(this);
        title.setText("写说说");
        // The list must exist before any picker result, delete tap or submit reads it.
        mMediaSelectedList = new ArrayList<>();
        // The dialog is built once and reused by every submit; building it also stores
        // message_show_textview for later message updates.
        dialog = getEditCustomDialog();
        emoji_title_menu.setOnCheckedChangeListener(this);
        userWrite = new StringBuffer();
        faceFragment = FaceFragment.Instance();
        // Places the emoji grid fragment in the emoji panel container; its picks and deletes
        // arrive at onEmojiClick and onEmojiDelete.
        getSupportFragmentManager().beginTransaction().replace(R.id.emoji_layout, faceFragment).commit();
        // The watcher reverts two-character insertions that StringUtils.containsEmoji flags.
        addTalkET.addTextChangedListener(mTextWatcher);
    }

    //取代TextView变化的监听事件
    private boolean resetText;
    /**
     * Editor text captured before each user edit, restored when an inserted emoji is rejected.
     */
    private String inputAfterText;

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // While resetText is set the snapshot is kept, so the restoring setText cannot
            // overwrite it.
            if (!resetText) {
                inputAfterText = s.toString();
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!resetText) {
                // Only insertions of exactly two characters are checked; typing at index 5 gives
                // subSequence(5, 7).
                if (i2 == 2) {
                    Log.d(TAG, "DiscussNowActivity onTextChanged: " + "charSequence " + charSequence);
                    CharSequence subSequence = charSequence.subSequence(i, i2 + i);
                    if (StringUtils.containsEmoji(subSequence.toString())) {
                        // Set before setText because setText fires this watcher again; that nested
                        // onTextChanged takes the else branch and clears the flag.
                        resetText = true;
                        showMessage("不支持的表情!");
                        //是表情符号就将文本还原为输入表情符号之前的内容
                        addTalkET.setText(inputAfterText);
                        //将光标移至文本末尾
                        CharSequence text = addTalkET.getText();
                        // An EditText's text is an Editable and therefore a Spannable, so the
                        // cursor can be moved after the restored text.
                        if (text instanceof Spannable) {
                            Spannable spanText = (Spannable) text;
                            Selection.setSelection(spanText, text.length());
                        }
                    }
                }
            } else {
                // This is the nested call caused by the restore; clearing the flag re-enables
                // checking for the next edit.
                resetText = false;
            }

        }

        @Override
        public void afterTextChanged(Editable arg0) {
        }
    };

    public void startChooseImage() {
        openSelector();
    }

    private String ImageToken;

    @OnClick(R.id.commit_btn)
    void submit(View view) {
        // Length is measured after trimming, so whitespace-only text counts as empty, and exactly
        // 140 trimmed characters is still accepted.
        if (addTalkET.getText().toString().trim().length() == 0) {
            showMessage("请输入内容!");
            addTalkET.requestFocus();
        } else if (addTalkET.getText().toString().trim().length() > 140) {
            showMessage("输入超过最长140个字符!");
        } else {
            showUploadDialog();
            // With photos, the token request starts the chain that ends in saveMySay; without, the
            // text is saved with empty strings as its first and last arguments.
            if (mMediaSelectedList.size() > 0) {
                uploadImage(mMediaSelectedList.get(0));
            } else {
                OesApi.saveMySay("", addTalkET.getText().toString(), "", new uploadSayServerCallBack());
            }
        }
    }

    //保存成功和失败之后点击确定是否关闭说说
    private boolean isFinish = false;

    //创建dialog
    public AlertDialog getEditCustomDialog() {
        View view = getLayoutInflater().inflate(R.layout.add_talk_dialog, null);
        // Kept in a field so the token, upload and save callbacks can rewrite the dialog message.
        message_show_textview = (TextView) view.findViewById(R.id.message_show_textview);
        message_show_textview.setText("正在发表说说...");
        AlertDialog.Builder builder = new AlertDialog.Builder(AddTalkActivity.this);
        builder.setView(view);
        builder.setTitle(R.string.quit_title);
        AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * 点击cancel按钮
     */
    public void showUploadDialog() {
        // The positive button is registered again on each submit; the result callbacks only change
        // its label.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                isCancelled = true;
                dialogInterface.dismiss();
                // The screen closes only after a successful save has set isFinish; after a failure
                // the dialog is dismissed and the user stays on the screen.
                if (isFinish) {
                    finishMySelf(true);
                }
            }
        });
        // Each submit starts from the publishing text and an uncancelled state.
        message_show_textview.setText("正在发表说说...");
        isCancelled = false;
        dialog.show();
    }


    public void finishMySelf(boolean flag) {
        // Unless from is "talk" and flag is true, the screen finishes with no result set.
        if (!StringUtils.isEmpty(from))
            if ("talk".equals(from)) {
                if (flag) {
                    // Only the dialog button after a successful publish passes true here, so only
                    // then does a caller that sent "talk" receive RESULT_OK.
                    Intent intent = new Intent();
                    //把返回数据存入Intent
                    intent.putExtra("result", "My name is xyz");
                    //设置返回数据
                    this.setResult(RESULT_OK, intent);
                }
            }
        finish();
    }

    public void openSelector() {
        // REQUEST_MEDIA ties the picker's answer to the check in onActivityResult.
        options = builder.selectPhoto().selectPhoto().build();
        MediaPickerActivity.open(this, REQUEST_MEDIA, options);
    }

    public void canChooseImg(boolean chooseStatus) {
        // GONE removes the choose button from the layout rather than just hiding it.
        findViewById(R.id.chooseButton).setVisibility(chooseStatus ? View.VISIBLE : View.GONE);
    }

    private List<MediaItem> mMediaSelectedList;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_MEDIA && resultCode == RESULT_OK) {
            List<MediaItem> mediaItemList = MediaPickerActivity.getMediaItemSelected(data);
            // The first pick is taken whole; later picks are merged below.
            if (mMediaSelectedList.size() == 0) {
                if (null != mediaItemList && mediaItemList.size() > 0) {
                    mMediaSelectedList.addAll(mediaItemList);
                }
            } else if (null != mediaItemList && mediaItemList.size() > 0) {
                for (MediaItem item : mediaItemList) {
                    // isSame stays true only when no already selected item has the same origin
                    // URI, so a photo picked again is not added twice.
                    Boolean isSame = true;
                    for (MediaItem items : mMediaSelectedList) {
                        if (item.getUriOrigin().equals(items.getUriOrigin())) {
                            isSame = false;
                        }
                    }
                    if (isSame) {
                        mMediaSelectedList.add(item);
                    }
                }
            }
            // After merging, thumbnails are rebuilt and the choose button hidden once three or
            // more photos are held; two held plus two new distinct picks gives four and hides it.
            refreshImgToPage();
            if (mMediaSelectedList.size() > 2) {
                canChooseImg(false);
            } else {
                canChooseImg(true);
            }
        }
    }

    public void refreshImgToPage() {
        // Every thumbnail is rebuilt from the list, so each view's position equals its list index.
        chooseImagesLy.removeAllViews();
        for (int i = 0; i < mMediaSelectedList.size(); i++) {
            DeleteImage deleteImage = new DeleteImage(this, null);
            MediaItem item = mMediaSelectedList.get(i);
            ImageView im = deleteImage.getmImageView();
            // The origin URI is preferred, the cropped URI is used only when no origin URI is set,
            // and an item with neither gets no image.
            if (item.getUriOrigin() != null) {
                ImageLoader.getInstance().displayImage(item.getUriOrigin().toString(), im);
            } else if (item.getUriCropped() != null) {
                ImageLoader.getInstance().displayImage(item.getUriCropped().toString(), im);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 10, 0);
            deleteImage.setLayoutParams(layoutParams);
            // This is the position onImageClick receives, so it must match the index in
            // mMediaSelectedList.
            deleteImage.setPosition(i);
            deleteImage.setItemClick(this);
            chooseImagesLy.addView(deleteImage, i);
        }
    }


    @Override
    public void onImageClick(int position) {
        showMessage("删除" + position);
        // The list entry at the tapped index is dropped and the row rebuilt, which renumbers the
        // remaining thumbnails.
        chooseImagesLy.removeView(chooseImagesLy.getChildAt(position));
        mMediaSelectedList.remove(position);
        refreshImgToPage();
        // A delete can bring the count back to two or fewer and show the choose button again.
        if (mMediaSelectedList.size() > 2) {
            canChooseImg(false);
        } else {
            canChooseImg(true);
        }
    }

    public void uploadImage(MediaItem item) {
        // The callback carries the item so the upload starts on the right file once the token
        // arrives.
        OesApi.getImageToken(new GetImageCallBack(item));
    }

    /**
     * Handles the upload-token reply: a "flag" of "success" stores "uptoken" in ImageToken and
     * starts the upload; any other flag or a network error shows failure in the dialog.
     */
    public class GetImageCallBack extends BaseStringCallback {
        private MediaItem item;

        public GetImageCallBack(MediaItem item) {
            this.item = item;
        }

        @Override
        public void onError(Request request, Exception e) {
            showPublishFailed();
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            // The reply is parsed with fastjson into a Map and its values read through
            // StringUtils.getMapKeyVal.
            Map responseMap = (Map) JSON.parse(response);
            String status = StringUtils.getMapKeyVal(responseMap, "flag");
            if (status.equals("success")) {
                ImageToken = StringUtils.getMapKeyVal(responseMap, "uptoken");
                //上传图片到七牛
                uploadImageToQiNiu(ImageToken, item);
            } else {
                showPublishFailed();
            }
        }
    }

    @Override
    public void onEmojiDelete() {
        String tmp = addTalkET.getText().toString();
        // An empty editor has nothing to delete.
        if (tmp.isEmpty()) {
            return;
        }
        // A trailing "]" is taken as the end of a bracketed emoji token and removed whole from the
        // last "[" to the end: in "hi[smile]" the last "[" is at index 2, and delete(2, 9) leaves
        // "hi".
        if ("]".equals(tmp.substring(tmp.length() - 1, tmp.length()))) {
            int i = tmp.lastIndexOf("[");
            // A "]" with no "[" anywhere in the text is removed as one character by a simulated
            // DEL key press.
            if (i == -1) {
                KeyEvent delKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                addTalkET.onKeyDown(KeyEvent.KEYCODE_DEL, delKeyEvent);
                displayTextView();
                return;
            }
            addTalkET.getText().delete(i, tmp.length());
            displayTextView();
            return;
        }
        // Any other final character triggers the same DEL key press, which acts at the editor's
        // cursor like a real key.
        KeyEvent delKeyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        addTalkET.onKeyDown(KeyEvent.KEYCODE_DEL, delKeyEvent);
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // getSelectionEnd is -1 when the editor has no selection, in which case the emoji text
            // is appended.
            int index = addTalkET.getSelectionEnd();
            Editable editable = addTalkET.getEditableText();
            if (index < 0) {
                editable.append(emoji.getContent());
            } else {
                editable.insert(index, emoji.getContent());
            }
        }
        // Runs even for a null emoji, re-rendering the text and moving the cursor to the end.
        displayTextView();
    }

    private void displayTextView() {
        try {
            // The whole editor text goes to EmojiUtil.handlerEmojiText, and the cursor is then
            // placed at the end wherever it was before.
            EmojiUtil.handlerEmojiText(addTalkET, addTalkET.getText().toString(), this);
            addTalkET.setSelection(addTalkET.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.emoji_title_menu:
                // Checking the box swaps the soft keyboard for the emoji panel; unchecking hides
                // the panel without reopening the keyboard.
                if (isChecked) {
                    //使表情键盘替换系统键盘
                    showEmojiKeyBoard();
                    hideSoftKeyboard();
                } else {
                    hideEmojiKeyBoard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(addTalkET.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public void showSoftKeyboard() {
        // Focus comes first so the forced show targets the editor.
        addTalkET.requestFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.showSoftInput(addTalkET, InputMethodManager.SHOW_FORCED);
    }

    private UploadManager uploadManager;


    /**
     * Key of the latest uploaded photo, replaced for each upload and sent to saveMySay.
     */
    private String file_name;

    /**
     * 上传图片到七牛
     */
    private void uploadImageToQiNiu(final String token, MediaItem item) {
        // The cancellation signal reads isCancelled while the upload runs.
        // One UploadManager is created on first use and then reused.
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        // No custom parameters or MIME type are given, CRC checking is off and progress updates
        // are ignored.
        UploadOptions mUploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {

                    public void progress(String key, double percent) {
                    }
                }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCancelled;
            }
        });

        // The file is the item's origin path, resolved with this activity as context.
        File file = new File(item.getPathOrigin(this));
        //随即生成文件名
        file_name = UUID.randomUUID().toString();
        Log.d(TAG, "uploadImageToQiNiu: file_name:" + file_name);
        // The UUID is the storage key; the completion handler passes file_name, not the returned
        // key, to saveMySay.
        uploadManager.put(file, file_name, token,
                new UpCompletionHandler() {

                    public void complete(String key, ResponseInfo info,
                                         JSONObject response) {
                        // A failed ResponseInfo or a reply without "key" shows failure; on success
                        // the returned key is stored in url before the post is saved.
                        if (info.isOK()) {
                            try {
                                url = response.getString("key");

                                OesApi.saveMySay("", addTalkET.getText().toString(), file_name, new uploadSayServerCallBack());

                            } catch (JSONException e) {
                                showPublishFailed();
                            }

                        } else {
                            showPublishFailed();
                        }
                    }
                }, mUploadOptions);
    }

    /**
     * Handles the save-post reply: success sets the success message, relabels the button and sets
     * isFinish so the button closes the screen; anything else shows failure and keeps the screen
     * open.
     */
    public class uploadSayServerCallBack extends BaseStringCallback {
        @Override
        public void onError(Request request, Exception e) {
            showPublishFailed();
        }

        @Override
        public void onResponse(String response) {
            super.onResponse(response);
            //解析json
            Map map = (Map) JSON.parse(response);
            if (StringUtils.getMapKeyVal(map, "flag").equals("success")) {
                message_show_textview.setText("发表说说成功!");
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("确定");
                isFinish = true;
            } else {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("返回");
                message_show_textview.setText("发表说说失败!");
                isFinish = false;
            }
        }
    }

    /**
     * Shared failure state for token, upload and save errors; isFinish stays false, so the dialog
     * button dismisses without closing the screen.
     */
    private void showPublishFailed() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("返回");
        message_show_textview.setText("发表说说失败!");
        isFinish = false;
    }

    private String url;
}
