// Stand-in for the media picker library vn.tungdx.mediapicker (not served by any registry): a
// screen listing the picture files on the device's storage; the ones ticked are returned as
// MediaItems when "完成" is tapped.
package vn.tungdx.mediapicker.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vn.tungdx.mediapicker.MediaItem;
import vn.tungdx.mediapicker.MediaOptions;

/**
 * Builds its screen in code. When the options allow photos, it walks external storage recursively
 * and lists files with common image extensions for multiple choice; without them the list is
 * empty. "完成" returns the ticked files as PHOTO MediaItems in a result extra, which
 * getMediaItemSelected reads back, giving null for a missing intent.
 */
public class MediaPickerActivity extends Activity {
    private static final String EXTRA_OPTIONS = "extra_media_options";
    private static final String EXTRA_SELECTED = "extra_media_selected";
    private static final String PHOTO_NAME = "(?i).*\\.(jpe?g|png|gif|bmp|webp)";

    private final List<File> files = new ArrayList<>();

    public static void open(Fragment fragment, int requestCode, MediaOptions options) {
        Intent intent = new Intent(fragment.getActivity(), MediaPickerActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void open(Activity activity, int requestCode, MediaOptions options) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        intent.putExtra(EXTRA_OPTIONS, options);
        activity.startActivityForResult(intent, requestCode);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<MediaItem> getMediaItemSelected(Intent data) {
        return data == null ? null : (ArrayList<MediaItem>) data.getSerializableExtra(EXTRA_SELECTED);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaOptions options = (MediaOptions) getIntent().getSerializableExtra(EXTRA_OPTIONS);
        if (options != null && options.canSelectPhoto()) find(Environment.getExternalStorageDirectory());
        List<String> names = new ArrayList<>();
        for (File file : files) names.add(file.getName());

        final ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<MediaItem> selected = new ArrayList<>();
                SparseBooleanArray checked = list.getCheckedItemPositions();
                for (int i = 0; i < files.size(); i++) {
                    if (checked.get(i)) selected.add(new MediaItem(MediaItem.PHOTO, Uri.fromFile(files.get(i))));
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SELECTED, selected));
                finish();
            }
        });
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(done);
        screen.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(screen);
    }

    private void find(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) find(child);
            else if (child.getName().matches(PHOTO_NAME)) files.add(child);
        }
    }
}
