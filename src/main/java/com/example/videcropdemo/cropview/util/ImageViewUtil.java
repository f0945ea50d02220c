package com.example.videcropdemo.cropview.util;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public final class ImageViewUtil {
    /**
     * Computes the rectangle of a bitmap placed center-inside a view of the given size.
     */
    public static Rect computeCenterInsideRect(int intrinsicWidth, int intrinsicHeight, int viewWidth, int viewHeight) {

        // Compute the offsets to center the bitmap. (Test if the viewport is wider than the
        // image width to determine if it needs to offset left/right or top/bottom.)
        double wf = viewWidth < intrinsicWidth ? ((double) viewWidth) / ((double) intrinsicWidth) : Double.POSITIVE_INFINITY;
        double hf = viewHeight < intrinsicHeight ? ((double) viewHeight) / ((double) intrinsicHeight) : Double.POSITIVE_INFINITY;

        double w;
        double h;

        // If the image fits on both axes, it keeps its intrinsic size and is never scaled up.
        if (wf == Double.POSITIVE_INFINITY && hf == Double.POSITIVE_INFINITY) {
            w = intrinsicWidth;
            h = intrinsicHeight;
        } else if (wf <= hf) {
            w = viewWidth;
            h = (double) intrinsicHeight * viewWidth / intrinsicWidth;
        } else {
            h = viewHeight;
            w = (double) intrinsicWidth * viewHeight / intrinsicHeight;
        }

        int l;
        int t;

        if (w == viewWidth) {
            l = 0;
            t = (int) Math.round((viewHeight - h) / 2);
        } else if (h == viewHeight) {
            l = (int) Math.round((viewWidth - w) / 2);
            t = 0;
        } else {
            l = (int) Math.round((viewWidth - w) / 2);
            t = (int) Math.round((viewHeight - h) / 2);
        }

        // The size is rounded up so that a fractional scaled side is not cut short by a pixel.
        return new Rect(l, t, l + (int) Math.ceil(w), t + (int) Math.ceil(h));
    }

    public static Rect getBitmapRectCenterInside(Bitmap bitmap, View view) {
        return computeCenterInsideRect(bitmap.getWidth(), bitmap.getHeight(), view.getWidth(), view.getHeight());
    }

    public static Rect getBitmapRectCenterInside(int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        return computeCenterInsideRect(bitmapWidth, bitmapHeight, viewWidth, viewHeight);
    }
}
