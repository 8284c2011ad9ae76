// Stand-in for the media picker library vn.tungdx.mediapicker (not served by any registry): one
// picked file.
package vn.tungdx.mediapicker;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;

public class MediaItem implements Serializable {
    public static final int PHOTO = 1;

    private final int type;
    private final String uriOrigin;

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
}
