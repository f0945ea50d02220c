/*
 * Scans workingBitmap on a coarse grid, column by column from top to bottom, and builds the
 * activity's shared path from every nonzero pixel it hits. Each hit also moves the hover view's
 * marker and draws a point on its canvas. It sets resultReady, which applyInverseCropResult later
 * reads.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.util.Log

internal fun FreeHandCropActivity.traceBackground() {
    // Any exception, such as a null workingBitmap or mHoverView, ends the scan and is only logged.
    // Points added before it stay in path.
    try {
        // Samples about a 400 by 400 grid, e.g. width 1200 gives step 3. Width or height under 400
        // gives step 1, so every pixel along that side is sampled.
        for (x in 0 until workingBitmap!!.width step (workingBitmap!!.width / 400).coerceAtLeast(1)) {
            for (y in 0 until workingBitmap!!.height step (workingBitmap!!.height / 400).coerceAtLeast(1)) {
                val pixel = workingBitmap!!.getPixel(x, y)
                if (pixel != 0) {
                    resultReady = true
                    var mX = x.toFloat()
                    mHoverView!!.mX = mX
                    mHoverView!!.mY = y.toFloat()
                    // The first hit starts the path. Later hits extend it with lines.
                    if (isFirstPoint) {
                        path.moveTo(mX, y.toFloat())
                        isFirstPoint = false
                    } else {
                        path.lineTo(mX, y.toFloat())
                        path.quadTo(mX, y.toFloat(), mX, y.toFloat())
                    }
                    mHoverView!!.myCanvas.drawPoint(
                        mX,
                        y.toFloat(),
                        mHoverView!!.mMyPaint
                    )
                    Log.d("EditImageActivity", "autoBackgraoundTras: " + y + "  " + x)
                } else {
                    // A zero pixel moves the current point without drawing, so the next hit's
                    // lineTo starts from this grid position.
                    path.moveTo(x.toFloat(), y.toFloat())
                }

            }
        }

    } catch (e: Exception) {
        Log.d("EditImageActivity", "autoBackgraoundTras: " + e.message)
    }
}
