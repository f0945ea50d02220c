// Replacement for the in-house VasuImagePicker (not published): starts ImagePickerActivity, which hands the pick
// on to the system picker and returns the image's file path with result code 1881 under "ImagePickerData".
// The system picker has no folder mode, title, colour or size options, so those settings are not used.
package com.vasu.image.video.pickrandom.galleryapp;

import android.app.Activity;
import android.content.Intent;

public class VasuImagePicker {

    public static class ActivityBuilder {
        private final Activity activity;
        private boolean keepScreenOn;
        private int requestCode;

        public ActivityBuilder(Activity activity) {
            this.activity = activity;
        }

        public ActivityBuilder setFolderMode(boolean folderMode) { return this; }

        public ActivityBuilder setFolderTitle(String title) { return this; }

        /** Only one image is returned, so multiple mode and the image count are not used. */
        public ActivityBuilder setMultipleMode(boolean multipleMode) { return this; }

        public ActivityBuilder setImageCount(int count) { return this; }

        public ActivityBuilder setMaxSize(int maxSize) { return this; }

        public ActivityBuilder setBackgroundColor(String color) { return this; }

        public ActivityBuilder setAlwaysShowDoneButton(boolean show) { return this; }

        public ActivityBuilder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ActivityBuilder setKeepScreenOn(boolean keepScreenOn) {
            this.keepScreenOn = keepScreenOn;
            return this;
        }

        public void start() {
            Intent intent = new Intent(activity, ImagePickerActivity.class)
                    .putExtra(ImagePickerActivity.EXTRA_KEEP_SCREEN_ON, keepScreenOn);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
