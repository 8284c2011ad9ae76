// Stand-in for the system's crop screen (the camera/gallery app that answers
// "com.android.camera.action.CROP"), which the phone here lacks: it shows the picture the intent
// names, and "保存" crops its middle to aspectX:aspectY, scales it to outputX x outputY and writes
// it in outputFormat to the intent's MediaStore.EXTRA_OUTPUT.
package com.android.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes the picture named by the intent's data and shows it with save and cancel buttons. Save
 * always crops the centre to the requested aspect, unlike the system crop screen, where the user
 * moves the crop box. It then scales the crop to outputX by outputY and writes it to EXTRA_OUTPUT,
 * and it cancels when no output uri is given rather than returning the bitmap.
 */
public class CropImage extends Activity {
    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            picture = null;
        }
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(button("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        }));
        screen.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }));
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        screen.addView(image);
        setContentView(screen);
    }

    private Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void save() {
        Bundle extras = getIntent().getExtras();
        Uri output = extras == null ? null : (Uri) extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        if (picture == null || output == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int w = picture.getWidth(), h = picture.getHeight();
        int aspectX = extras.getInt("aspectX"), aspectY = extras.getInt("aspectY");
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) w = h * aspectX / aspectY;
            else h = w * aspectY / aspectX;
        }
        Bitmap cropped = Bitmap.createBitmap(picture, (picture.getWidth() - w) / 2, (picture.getHeight() - h) / 2, w, h);
        int outputX = extras.getInt("outputX"), outputY = extras.getInt("outputY");
        if (outputX > 0 && outputY > 0) cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        String format = extras.getString("outputFormat");
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            cropped.compress(format == null ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(format), 90, out);
            setResult(RESULT_OK);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
