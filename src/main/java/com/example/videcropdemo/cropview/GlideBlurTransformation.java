/*
 * Glide bitmap transformation that blurs each loaded image with RenderScript's intrinsic Gaussian
 * blur at a fixed radius of 20. The constructor creates the RenderScript context once, and every
 * transform call on this instance reuses it. Every result is cached under the same constant key.
 */
package com.example.videcropdemo.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideBlurTransformation extends BitmapTransformation {

    public RenderScript renderScript;

    public GlideBlurTransformation(Context context) {
        renderScript = RenderScript.create(context);
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {

        // Blurs a mutable ARGB_8888 copy, not the incoming bitmap. The pool and the requested
        // width and height are not used, so the output keeps the source's size.
        Bitmap blurredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                renderScript,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED
        );
        // The output allocation has the same type, and so the same dimensions, as the input, so
        // copyTo can write the result straight back into the copy.
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(input);

        // Set the blur radius
        scriptIntrinsicBlur.setRadius(20);

        // Start the ScriptInstrinisicBlur
        scriptIntrinsicBlur.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);

        return blurredBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Every instance writes the same bytes, so Glide treats all blurs from this class as one
        // cache variant.
        messageDigest.update("blur transformation".getBytes());
    }

}
