/*
 * Returns a blurred, darkened copy of a bitmap made with RenderScript's intrinsic blur, or null if
 * any Exception or OutOfMemoryError is thrown. The image is scaled, copied into a mutable
 * ARGB_8888 bitmap, blurred through two Allocations and then covered with a translucent black
 * fill. The RenderScript context is destroyed in finally on every path.
 */
package com.ixvimex.photo.image.resize.cut.tools.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

object BlurBuilder {

    fun blur(context: Context?, image: Bitmap): Bitmap? {
        var renderScript: RenderScript? = null
        try {
            // At scale 1.0 a 1080x720 image stays 1080x720, while 0.5 would blur a 540x360 copy.
            // ScriptIntrinsicBlur accepts a radius up to 25.
            var BITMAP_SCALE = 1.0f
            val BLUR_RADIUS = 22f
            val width = Math.round(image.width * BITMAP_SCALE)
            val height = Math.round(image.height * BITMAP_SCALE)
            var inputBitmap: Bitmap? = Bitmap.createScaledBitmap(image, width, height, false)
            // The copy is mutable, which the Canvas drawing further down requires, and it also
            // receives the blurred pixels.
            val outputBitmap = inputBitmap!!.copy(Bitmap.Config.ARGB_8888, true)
            val rs = RenderScript.create(context)
            // The RenderScript context is held outside the try block so that finally can destroy
            // it even when a later step throws.
            renderScript = rs
            // Below API 17 no blur script is created, and every blur step guarded by the same
            // check is skipped.
            val intrinsicBlur: ScriptIntrinsicBlur? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            } else {
                null
            }
            val tmpIn: Allocation = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut: Allocation = Allocation.createFromBitmap(rs, outputBitmap)

            //Set blur radius
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                intrinsicBlur!!.setRadius(BLUR_RADIUS)
            }

            //Start Blur effect
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                intrinsicBlur!!.setInput(tmpIn)
                intrinsicBlur.forEach(tmpOut)
            }
            // The result has to be copied out of the allocation before both allocations are
            // destroyed.
            tmpOut.copyTo(outputBitmap)
            tmpIn.destroy()
            tmpOut.destroy()
            intrinsicBlur?.destroy()
            val canvas = Canvas(outputBitmap)
            // The ARGB colour has alpha 0x48, which is about 28% black, so it darkens the blurred
            // image.
            canvas.drawColor(Color.parseColor("#48000000"))
            return outputBitmap
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            renderScript?.destroy()
        }
        return null
    }
}
