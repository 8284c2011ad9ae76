/*
 * Dialog built from the custom_dialog layout by a Builder that collects string resource ids and
 * click listeners; create() then fills the title, message and two buttons. Every text is a
 * resource id, and a button id of 0 means that button was not set and is hidden. Clicks pass the
 * dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE to the listener, following the DialogInterface
 * contract.
 */
package com.zl.yx.common.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zl.yx.R;

/**
 * 应用样式的提示框：标题、内容、确定和取消按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Holds resource ids rather than strings; any field left unset stays 0.
     */
    public static class Builder {
        private final Context context;
        private int title;
        private int message;
        private int positiveText;
        private int negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, because a window feature has to be requested before
            // content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
            button(dialog, R.id.dialog_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            button(dialog, R.id.dialog_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        /** 没有设置的按钮不显示 */
        private static void button(final CustomDialog dialog, int id, int text, final DialogInterface.OnClickListener listener, final int which) {
            // Shared by both buttons; which tells the listener which of the two was pressed.
            Button button = (Button) dialog.findViewById(id);
            if (text == 0) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // The dialog is not dismissed here, so it stays open unless the listener closes it. A
            // null listener makes the button do nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onClick(dialog, which);
                }
            });
        }
    }
}
