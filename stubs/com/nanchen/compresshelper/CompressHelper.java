// Replacement for CompressHelper (com.nanchen.compresshelper, not served): decodes an image file and writes it
// again as JPEG at the requested quality, as <destination dir>/<file name>.jpg.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    private final int quality;
    private final String fileName;
    private final String destinationDirectoryPath;

    private CompressHelper(Builder b) {
        quality = b.quality;
        fileName = b.fileName;
        destinationDirectoryPath = b.destinationDirectoryPath;
    }

    /** Returns the compressed file, or null when the source cannot be decoded or written. */
    public File compressToFile(File file) {
        // This decodes the image at its full size and writes it with the same pixel dimensions;
        // the published CompressHelper also scales the image down to a maximum width and height
        // before compressing, and this Builder offers no setter for either.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) return null;
        File dir = new File(destinationDirectoryPath);
        if (!dir.exists()) dir.mkdirs();
        File out = new File(dir, (fileName != null ? fileName : file.getName().replaceFirst("\\.[^.]*$", "")) + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }

    public static class Builder {
        private int quality = 80;
        private String fileName;
        private String destinationDirectoryPath;

        public Builder(Context context) {
            destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "CompressHelper";
        }

        public Builder setQuality(int quality) {
            this.quality = Math.max(0, Math.min(100, quality));
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
