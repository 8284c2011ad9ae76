// Stand-in for the media picker library's MediaOptions (see MediaItem): what the picker offers.
package vn.tungdx.mediapicker;

public class MediaOptions {
    final boolean canSelectPhoto;
    final boolean canSelectMultiPhoto;

    private MediaOptions(Builder builder) {
        canSelectPhoto = builder.canSelectPhoto;
        canSelectMultiPhoto = builder.canSelectMultiPhoto;
    }

    public boolean canSelectPhoto() {
        return canSelectPhoto;
    }

    public boolean canSelectMultiPhoto() {
        return canSelectMultiPhoto;
    }

    public static class Builder {
        private boolean canSelectPhoto;
        private boolean canSelectMultiPhoto;

        public Builder selectPhoto() {
            canSelectPhoto = true;
            return this;
        }

        public Builder canSelectMultiPhoto(boolean multi) {
            canSelectMultiPhoto = multi;
            return this;
        }

        public MediaOptions build() {
            return new MediaOptions(this);
        }
    }
}
