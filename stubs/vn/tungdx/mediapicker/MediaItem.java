// Stand-in for the media picker library vn.tungdx.mediapicker (not served by any registry): one
// picked file, with the upload state the app keeps on it.
package vn.tungdx.mediapicker;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;

/**
 * The URI is kept as a string because android.net.Uri is not Serializable; getUriCropped always
 * returns null, and getPathOrigin ignores its context.
 */
public class MediaItem implements Serializable {
    public static final int PHOTO = 1;
    public static final int VIDEO = 2;

    private final int type;
    private final String uriOrigin;
    private int position;
    private boolean state;
    private int progress;
    private String speed;

    public MediaItem(int type, Uri uriOrigin) {
        this.type = type;
        this.uriOrigin = uriOrigin.toString();
    }

    public Uri getUriOrigin() {
        return Uri.parse(uriOrigin);
    }

    /** The picker crops nothing. */
    public Uri getUriCropped() {
        return null;
    }

    public String getPathOrigin(Context context) {
        return getUriOrigin().getPath();
    }

    public boolean isPhoto() {
        return type == PHOTO;
    }

    public boolean isVideo() {
        return type == VIDEO;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
