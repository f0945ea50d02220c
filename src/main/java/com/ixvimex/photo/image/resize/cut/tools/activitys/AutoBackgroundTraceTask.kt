/*
 * Samples mainBitmap on a coarse grid, column by column from the left and top to bottom within
 * each column, and records every non-transparent sample into the activity's shared path. Each such
 * sample sets foundForeground, is joined by a line from the previous sample and is dotted onto the
 * hover canvas. A transparent sample only moves the pen.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.graphics.Color
import android.util.Log

class AutoBackgroundTraceTask(private val activity: FreeHandCropActivity) {

    fun run() {
        try {
            // Sample the bitmap on a grid of about 400 steps per side and trace visible pixels into the path
            for (i in 0 until activity.mainBitmap!!.width step (activity.mainBitmap!!.width / 400).coerceAtLeast(1)) {
                for (j in 0 until activity.mainBitmap!!.height step (activity.mainBitmap!!.height / 400).coerceAtLeast(1)) {
                    if (activity.mainBitmap!!.getPixel(i, j) != Color.TRANSPARENT) {
                        activity.foundForeground = true

                        activity.mHoverView!!.mX = i.toFloat()
                        activity.mHoverView!!.mY = j.toFloat()

                        if (activity.isFirstPoint) {
                            activity.path.moveTo(i.toFloat(), j.toFloat())
                            activity.isFirstPoint = false
                        } else {
                            activity.path.lineTo(i.toFloat(), j.toFloat())
                            activity.path.quadTo(i.toFloat(), j.toFloat(), i.toFloat(), j.toFloat())
                        }

                        activity.mHoverView!!.myCanvas.drawPoint(i.toFloat(), j.toFloat(), activity.mHoverView!!.mMyPaint)
                        Log.d("EditImageActivity", "autoBackgraoundTras: $j  $i")
                    } else {
                        activity.path.moveTo(i.toFloat(), j.toFloat())
                    }
                }
            }
        } catch (e: Exception) {
            Log.d("EditImageActivity", "autoBackgraoundTras: " + e.message)
        }
    }
}
