// Stand-in for the media picker library vn.tungdx.mediapicker (not served by any registry): what
// the picker offers.
package vn.tungdx.mediapicker;

import java.io.Serializable;

public class MediaOptions implements Serializable {
    final boolean photo;

    private MediaOptions(Builder builder) {
        photo = builder.photo;
    }

    public boolean canSelectPhoto() {
        return photo;
    }

    public static class Builder {
        private boolean photo;

        public Builder selectPhoto() {
            photo = true;
            return this;
        }

        /** The picker always lets several pictures be ticked. */
        public Builder canSelectMultiPhoto(boolean multi) {
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
