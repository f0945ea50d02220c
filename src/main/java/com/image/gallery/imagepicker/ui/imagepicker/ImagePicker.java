/*
 * Builds the picker's launch Intent step by step. The static with() factories bind it to an
 * Activity or a Fragment. Each setter either stores its option as an Intent extra or simply
 * returns this. start() then launches for a result. The extra keys here are the ones
 * ImagePickerActivity reads back in onCreate.
 */
package com.image.gallery.imagepicker.ui.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens ImagePickerActivity for a result under the request code; the picked images come back under
 * Config.EXTRA_IMAGES (and to Config's listener). The plain picker shows one grid with Done always
 * there, so folder mode, max size and always-show-done change nothing.
 */
public class ImagePicker {
    public static final String EXTRA_IS_VIDEO = "isVideo";
    public static final String EXTRA_FOLDER_TITLE = "folderTitle";
    public static final String EXTRA_MULTIPLE_MODE = "multipleMode";
    public static final String EXTRA_IMAGE_COUNT = "imageCount";
    public static final String EXTRA_BACKGROUND_COLOR = "backgroundColor";
    public static final String EXTRA_KEEP_SCREEN_ON = "keepScreenOn";

    private final Activity activity;
    private final Fragment fragment;
    private final Intent intent;
    /**
     * Stays 0 unless setRequestCode is called; the caller matches this code in onActivityResult.
     */
    private int requestCode;

    private ImagePicker(Activity activity, Fragment fragment, Context context) {
        this.activity = activity;
        this.fragment = fragment;
        // The Intent is created once, so the setters can be called in any order before start().
        intent = new Intent(context, ImagePickerActivity.class);
    }

    public static ImagePicker with(Activity activity) {
        return new ImagePicker(activity, null, activity);
    }

    public static ImagePicker with(Fragment fragment) {
        // requireContext throws if the fragment is not attached, so with(Fragment) must be called
        // while it is attached.
        return new ImagePicker(null, fragment, fragment.requireContext());
    }

    public ImagePicker setFolderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker setFolderTitle(String folderTitle) {
        intent.putExtra(EXTRA_FOLDER_TITLE, folderTitle);
        return this;
    }

    public ImagePicker setMultipleMode(boolean multipleMode) {
        intent.putExtra(EXTRA_MULTIPLE_MODE, multipleMode);
        return this;
    }

    public ImagePicker setImageCount(int imageCount) {
        // The activity reads this as the limit on picks in multiple mode; when it is unset, the
        // activity uses 1.
        intent.putExtra(EXTRA_IMAGE_COUNT, imageCount);
        return this;
    }

    public ImagePicker setMaxSize(int maxSize) {
        return this;
    }

    public ImagePicker setIsVideo(boolean isVideo) {
        intent.putExtra(EXTRA_IS_VIDEO, isVideo);
        return this;
    }

    public ImagePicker setBackgroundColor(String backgroundColor) {
        // Must be a string that Color.parseColor accepts, because the activity parses it with no
        // fallback.
        intent.putExtra(EXTRA_BACKGROUND_COLOR, backgroundColor);
        return this;
    }

    public ImagePicker setAlwaysShowDoneButton(boolean alwaysShowDoneButton) {
        return this;
    }

    public ImagePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public ImagePicker setKeepScreenOn(boolean keepScreenOn) {
        intent.putExtra(EXTRA_KEEP_SCREEN_ON, keepScreenOn);
        return this;
    }

    /** The result goes to the activity's or the fragment's onActivityResult. */
    public void start() {
        // The factory used sets exactly one of fragment and activity; the other is null.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
