/*
 * Samples sourceBitmap on a grid and grows the shared path through every non-transparent sample,
 * drawing each one as a point on the hover view's canvas. It sets isReady and isFirstPoint, which
 * finishTrace then reads, so it must run first.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.graphics.Path
import android.util.Log

fun FreeHandCropNewActivity.traceBackground() {
    try {
        val width = sourceBitmap!!.width
        val height = sourceBitmap!!.height

        val focalSteps = 400
        // Integer division sets the stride: a 1200-px width gives 3, and any width under 800 px
        // gives 1 after coerceAtLeast.
        val xSteps = (width / focalSteps).coerceAtLeast(1)
        val ySteps = (height / focalSteps).coerceAtLeast(1)

        // Sample the bitmap on a grid; every non-transparent sample extends the path
        for (x in 0 until width step xSteps) {
            // y is the inner loop, so the path runs down each column before stepping right.
            for (y in 0 until height step ySteps) {
                val pixel = sourceBitmap!!.getPixel(x, y)

                // getPixel returns packed ARGB, so only fully transparent black is 0; opaque black
                // (alpha 0xFF) still counts as a hit.
                if (pixel != 0) {
                    isReady = true
                    mHoverView!!.mX = x.toFloat()
                    mHoverView!!.mY = y.toFloat()
                    if (isFirstPoint)
                    {
                        path.moveTo(x.toFloat(), y.toFloat())
                        isFirstPoint = false
                    } else {
                        path.lineTo(x.toFloat(), y.toFloat())
                        path.quadTo(x.toFloat(), y.toFloat(), x.toFloat(), y.toFloat())
                    }

                    mHoverView!!.myCanvas.drawPoint(
                        x.toFloat(),
                        y.toFloat(),
                        mHoverView!!.mMyPaint
                    )

                    Log.d(TAG, "autoBackgraoundTras: $y  $x")

                } else {
                    // A transparent sample only moves the pen, so the next lineTo starts here and
                    // gaps are not bridged.
                    path.moveTo(x.toFloat(), y.toFloat())
                }
            }
        }
    } catch (e: Exception) {
        Log.d(TAG, "autoBackgraoundTras: ${e.message}")
    }
}
