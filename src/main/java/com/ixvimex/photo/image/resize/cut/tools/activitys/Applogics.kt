package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

/** The free-hand crop's inverse cut (FreeHandCropActivity's Crop inverse). */
object Applogics {

    /**
     * Returns [bitmap] less the traced area: [mask] holds the traced strokes, opaque on
     * transparent, at the size of the picture as fitted to the screen. It is scaled onto [temp] at
     * the picture's size, and the picture is drawn onto [temp1] with the strokes cleared, so only
     * the pixels outside the traced area are kept. With no mask, nothing is cut.
     */
    fun inverseCrop(activity: Activity, bitmap: Bitmap, mask: Bitmap?, temp: Bitmap, temp1: Bitmap): Bitmap {
        if (mask == null) return bitmap
        val maskCanvas = Canvas(temp)
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        maskCanvas.drawBitmap(mask, null, Rect(0, 0, temp.width, temp.height), null)
        val canvas = Canvas(temp1)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawBitmap(temp, 0f, 0f, paint)
        return temp1
    }
}
