package com.image.gallery.imagepicker.model;

import java.util.List;

/**
 * The picker's shared settings: the result extra holding the picked images and the listener the
 * picker calls with them when the user is done.
 */
public class Config {
    public static final String EXTRA_IMAGES = "ImagePickerImages";

    public interface OnPickListener {
        void onPick(List<Image> images);
    }

    private static OnPickListener listener;

    public static void setListener(OnPickListener onPickListener) {
        listener = onPickListener;
    }

    public static void setPickListener(OnPickListener onPickListener) {
        listener = onPickListener;
    }

    public static OnPickListener getListener() {
        return listener;
    }
}
