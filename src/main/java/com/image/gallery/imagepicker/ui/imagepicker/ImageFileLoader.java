package com.image.gallery.imagepicker.ui.imagepicker;

import android.content.Context;

/** The picker's image source, kept by its presenter. */
public class ImageFileLoader {
    public final Context context;

    public ImageFileLoader(Context context) {
        this.context = context;
    }
}
