/*
 * Stand-in for the PhotoPicker library (not served by any registry): builder() opens
 * PhotoPickerActivity, which returns the picked image's path under KEY_SELECTED_PHOTOS.
 * Camera, preview and multiple choice are not offered: one photo is picked.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static final int REQUEST_CODE = 233;
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private boolean showGif;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_SHOW_GIF, showGif);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
