package com.example.videcropdemo.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A blurred picture of a view: the view is drawn at a quarter of its size, blurred with three box
 * passes (close to a Gaussian of the given radius, in view pixels) and handed back at that size.
 */
public class BlurDrawable {
    private static final int DOWNSCALE = 4;

    private final View view;
    private final int radius;

    public BlurDrawable(View view, int radius) {
        this.view = view;
        this.radius = radius;
    }

    /** The blurred bitmap, or null while the view has no size. */
    public Bitmap getBitmap() {
        int width = view.getWidth() / DOWNSCALE;
        int height = view.getHeight() / DOWNSCALE;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / DOWNSCALE, 1f / DOWNSCALE);
        view.draw(canvas);
        int r = Math.max(1, radius / DOWNSCALE / 3);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each channel over 2r+1 pixels along a row (horizontal) or a column. */
    private static void boxBlur(int[] src, int[] dst, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int count = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = horizontal ? src[line * width + k] : src[k * width + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                dst[index] = (int) (a / count) << 24 | (int) (red / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
            }
        }
    }
}
