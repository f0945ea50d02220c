// Replacement for the StickerView library's StickerUtils: writes a bitmap to a file as PNG (transparency kept).
package com.background.eraser.remover.photo.layers.stickerview;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StickerUtils {
    public static void saveImageToGallery(File file, Bitmap bitmap) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("StickerUtils", "saveImageToGallery: " + file, e);
        }
    }
}
