/*
 * Blurs a bitmap with the RenderScript blur intrinsic at radius 25, then darkens the result with a
 * translucent black fill and returns it as a new mutable bitmap. Any error, out-of-memory
 * included, is printed and turns into a null result. The finally block releases the RenderScript
 * context on every path.
 */
package com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.helper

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
        return try {
            // The 1.0 scale keeps the size, so a 300x200 image stays 300x200 before the copy.
            val width = Math.round(image.width * 1.0f)
            val height = Math.round(image.height * 1.0f)
            val inputBitmap = Bitmap.createScaledBitmap(image, width, height, false)
            // A mutable ARGB_8888 copy is needed both as the blur target and for drawing the
            // overlay through a Canvas.
            val outputBitmap = inputBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val rs = RenderScript.create(context)
            renderScript = rs
            val theIntrinsic: ScriptIntrinsicBlur?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            } else {
                theIntrinsic = null
            }
            val tmpIn = Allocation.createFromBitmap(rs, inputBitmap)
            val tmpOut = Allocation.createFromBitmap(rs, outputBitmap)
            // Below API 17 no blur runs, so the output stays an unblurred copy that still gets the
            // dark overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                theIntrinsic!!.setRadius(25f)
                theIntrinsic.setInput(tmpIn)
                theIntrinsic.forEach(tmpOut)
            }
            tmpOut.copyTo(outputBitmap)
            tmpIn.destroy()
            tmpOut.destroy()
            theIntrinsic?.destroy()
            val canvas = Canvas(outputBitmap)
            canvas.drawColor(Color.parseColor("#48000000"))
            outputBitmap
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            renderScript?.destroy()
        }
    }
}
