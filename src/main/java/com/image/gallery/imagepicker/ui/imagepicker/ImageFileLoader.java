/*
 * Queries MediaStore's external image or video collection for file paths and turns each one whose
 * file exists into an Image. The context is kept only to reach its ContentResolver.
 */
package com.image.gallery.imagepicker.ui.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.image.gallery.imagepicker.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The picker's image source, kept by its presenter. */
public class ImageFileLoader {
    public final Context context;

    public ImageFileLoader(Context context) {
        this.context = context;
    }

    /** The device's images, or its videos, newest first, as MediaStore lists them (files that exist). */
    public List<Image> loadDeviceImages(boolean isVideo) {
        Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        List<Image> images = new ArrayList<>();
        // Only the DATA column is requested, so index 0 in the cursor is the file path.
        // Try-with-resources closes the cursor even if a read throws.
        try (Cursor cursor = context.getContentResolver().query(collection, new String[]{MediaStore.MediaColumns.DATA},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            // The query may return null, which yields an empty list rather than an error.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) images.add(new Image(path));
            }
        }
        return images;
    }
}
