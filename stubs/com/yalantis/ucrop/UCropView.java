// Part of the replacement for the app's uCrop fork (com.yalantis.ucrop; upstream uCrop is not
// served for AndroidX builds): the crop area of UCropActivity and UCropFragment. It shows the image
// with a crop frame the user moves (drag inside) and resizes (drag a corner); free style lets the
// frame take any shape, otherwise it keeps the image's aspect ratio. crop() writes the framed part.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class UCropView extends View {
    /** The crop frame as fractions (0..1) of the image's width and height. */
    final RectF frame = new RectF(0, 0, 1, 1);
    private final Bitmap bitmap;
    private final boolean freeStyle;
    private final RectF image = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int frameColor;
    private final int handleColor;
    private final float touch;
    private int corner = -1; // 0..3 = left-top, right-top, right-bottom, left-bottom; 4 = move
    private float lastX;
    private float lastY;

    UCropView(Context context, Bitmap bitmap, Bundle options) {
        super(context);
        this.bitmap = bitmap;
        // Free style is the only crop-shape option read. uCrop's aspect ratio options are ignored,
        // so a non-free frame can only keep the image's own ratio.
        freeStyle = options.getBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
        frameColor = options.getInt(UCrop.Options.EXTRA_CROP_FRAME_COLOR, Color.WHITE);
        handleColor = options.getInt(UCrop.Options.EXTRA_UCROP_COLOR_CONTROLS_WIDGET_ACTIVE, Color.WHITE);
        touch = 24 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        float pad = touch / 2;
        float scale = Math.min((getWidth() - 2 * pad) / bitmap.getWidth(), (getHeight() - 2 * pad) / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        canvas.drawBitmap(bitmap, null, image, paint);
        RectF f = onScreen();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(image.left, image.top, image.right, f.top, paint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, paint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(touch / 12);
        paint.setColor(frameColor);
        canvas.drawRect(f, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        for (float[] p : new float[][]{{f.left, f.top}, {f.right, f.top}, {f.right, f.bottom}, {f.left, f.bottom}}) {
            canvas.drawCircle(p[0], p[1], touch / 4, paint);
        }
    }

    private RectF onScreen() {
        return new RectF(image.left + frame.left * image.width(), image.top + frame.top * image.height(),
                image.left + frame.right * image.width(), image.top + frame.bottom * image.height());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (image.isEmpty()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF f = onScreen();
                float[][] corners = {{f.left, f.top}, {f.right, f.top}, {f.right, f.bottom}, {f.left, f.bottom}};
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touch) corner = i;
                }
                if (corner < 0 && f.contains(x, y)) corner = 4;
                break;
            case MotionEvent.ACTION_MOVE:
                move((x - lastX) / image.width(), (y - lastY) / image.height());
                invalidate();
                break;
            default:
                corner = -1;
        }
        lastX = x;
        lastY = y;
        return corner >= 0;
    }

    private void move(float dx, float dy) {
        final float min = 0.05f;
        if (corner == 4) {
            dx = Math.max(-frame.left, Math.min(1 - frame.right, dx));
            dy = Math.max(-frame.top, Math.min(1 - frame.bottom, dy));
            frame.offset(dx, dy);
            return;
        }
        if (!freeStyle) {
            // Same fraction of width and height keeps the image's aspect ratio.
            float d = Math.abs(dx) > Math.abs(dy) ? dx : dy;
            boolean sameSign = corner == 0 || corner == 2;
            dx = d;
            dy = sameSign ? d : -d;
        }
        RectF r = new RectF(frame);
        if (corner == 0 || corner == 3) r.left = Math.max(0, Math.min(r.right - min, r.left + dx));
        if (corner == 1 || corner == 2) r.right = Math.min(1, Math.max(r.left + min, r.right + dx));
        if (corner == 0 || corner == 1) r.top = Math.max(0, Math.min(r.bottom - min, r.top + dy));
        if (corner == 2 || corner == 3) r.bottom = Math.min(1, Math.max(r.top + min, r.bottom + dy));
        if (!freeStyle && Math.abs(r.width() - r.height()) > 1e-4f) return;
        frame.set(r);
    }

    private static InputStream open(Context context, Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : context.getContentResolver().openInputStream(uri);
    }

    /** Decodes uri at most maxSide pixels on its longer side, turned upright by its EXIF orientation. */
    static Bitmap load(Context context, Uri uri, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) options.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Cannot decode " + uri);
        int degrees = 0;
        try (InputStream in = open(context, uri)) {
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException | RuntimeException ignored) {
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Crops the source to frame (fractions of the image) and writes it to the output Uri, as PNG or
     * WebP when its name ends so, else JPEG. Returns UCrop's result Intent; throws on failure.
     */
    static android.content.Intent crop(Context context, Uri source, Uri output, RectF frame) throws IOException {
        // The output size follows only this 4096 px decode and the frame, because uCrop's maximum
        // result size options are not read in this stub.
        Bitmap bitmap = load(context, source, 4096);
        int left = Math.round(frame.left * bitmap.getWidth());
        int top = Math.round(frame.top * bitmap.getHeight());
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(frame.width() * bitmap.getWidth())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(frame.height() * bitmap.getHeight())));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        String name = String.valueOf(output.getLastPathSegment()).toLowerCase(java.util.Locale.ROOT);
        // This stub picks the format from the output name and fixes quality at 90, whereas uCrop
        // takes the compression format and quality from the options Bundle.
        Bitmap.CompressFormat format = name.endsWith(".png") ? Bitmap.CompressFormat.PNG
                : name.endsWith(".webp") ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                : context.getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(format, 90, out)) throw new IOException("Cannot write " + output);
        }
        // The result carries only the output Uri, width and height, while uCrop's result also
        // holds the crop aspect ratio and the X and Y offsets.
        return new android.content.Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, width)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, height);
    }
}
