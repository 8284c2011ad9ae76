// Stand-in for the com.cn.ui emoji library (not served by any registry): the panel's emoji, and
// showing the tags in a text as their pictures.
package com.cn.ui.emoj;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiUtil {
    static final List<Emoji> EMOJIS = Arrays.asList(new Emoji("[微笑]", "😊"), new Emoji("[大笑]", "😄"),
            new Emoji("[大哭]", "😭"), new Emoji("[点赞]", "👍"), new Emoji("[鲜花]", "🌹"), new Emoji("[爱心]", "❤"));
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");

    /** Sets content into the view with each known tag drawn as its emoji; the text itself keeps the tags. */
    public static void handlerEmojiText(TextView view, String content, Context context) throws IOException {
        SpannableStringBuilder text = new SpannableStringBuilder(content);
        Matcher m = TAG.matcher(content);
        while (m.find()) {
            for (Emoji emoji : EMOJIS) {
                if (emoji.getContent().equals(m.group())) {
                    text.setSpan(new ImageSpan(picture(context, emoji, (int) view.getTextSize())), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.setText(text);
    }

    private static BitmapDrawable picture(Context context, Emoji emoji, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size * 0.8f);
        new Canvas(bitmap).drawText(emoji.glyph, 0, size * 0.8f, paint);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }
}
