package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.util.Log

class CropInversePixelTrace(
    private val activity: FreeHandCropNewActivity
){

    // Samples the bitmap on a coarse grid and traces every non-transparent pixel into the path
    operator fun invoke(): Any {
        try
        {
            // Step is width/400, so a 1200 px wide bitmap samples every 3rd column. Under 400 px
            // the step is held at 1, so every pixel is sampled.
            for (i in 0 until activity.baseBitmap!!.width step (activity.baseBitmap!!.width/400).coerceAtLeast(1))
            {
                for (j in 0 until activity.baseBitmap!!.height step (activity.baseBitmap!!.height/400).coerceAtLeast(1))
                {

                    // Zero is a fully transparent pixel, so any other colour counts as content.
                    if (activity.baseBitmap!!.getPixel(i ,j)!=0)
                    {
                        // Finding any content lets the finish step commit the path.
                        activity.isReady=true
                        activity.mHoverView!!.mX = i.toFloat()
                        activity.mHoverView!!.mY = j.toFloat()

                        // The first hit starts the path with moveTo; later hits connect with
                        // lineTo.
                        if (activity.isFirstPoint) {
                            activity.path.moveTo(i.toFloat(),j.toFloat())
                            activity.isFirstPoint = false
                        }
                        else
                        {
                            activity.path.lineTo(i.toFloat(),j.toFloat())
                            activity.path.quadTo(i.toFloat(),j.toFloat(),i.toFloat(),j.toFloat())
                        }

                        activity.mHoverView!!.myCanvas.drawPoint(i.toFloat(),j.toFloat(),activity.mHoverView!!.mMyPaint)
                        Log.d(activity.TAG, "autoBackgraoundTras: $j  $i")
                    }
                    else
                    {
                        // Transparent samples only move the pen, so no segment is drawn across
                        // them.
                        activity.path.moveTo(i.toFloat(),j.toFloat())
                    }


                }

            }

        }
        catch (e:Exception)
        {
            // Returns Log.d's Int on failure and Unit otherwise, hence the Any return type.
            return Log.d(activity.TAG, "autoBackgraoundTras: ${e.message}")
        }
        return Unit
    }

}
