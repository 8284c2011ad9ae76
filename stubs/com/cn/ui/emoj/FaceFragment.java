// Stand-in for the com.cn.ui emoji library (not served by any registry): the emoji panel. Tapping
// an emoji or the delete key tells the activity it is attached to, which implements the listener.
package com.cn.ui.emoj;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds one row of keys, one for each entry of EmojiUtil.EMOJIS, plus a delete key. Taps are
 * reported only when the attached context implements OnEmojiClickListener; otherwise they do
 * nothing.
 */
public class FaceFragment extends Fragment {
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }

    private OnEmojiClickListener listener;

    public static FaceFragment Instance() {
        return new FaceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnEmojiClickListener) listener = (OnEmojiClickListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout panel = new LinearLayout(getActivity());
        for (final Emoji emoji : EmojiUtil.EMOJIS) {
            key(panel, emoji.glyph, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onEmojiClick(emoji);
                }
            });
        }
        key(panel, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onEmojiDelete();
            }
        });
        return panel;
    }

    private void key(LinearLayout panel, String text, View.OnClickListener onClick) {
        TextView key = new TextView(getActivity());
        key.setText(text);
        key.setTextSize(22);
        key.setGravity(Gravity.CENTER);
        key.setPadding(12, 12, 12, 12);
        key.setOnClickListener(onClick);
        panel.addView(key);
    }
}
