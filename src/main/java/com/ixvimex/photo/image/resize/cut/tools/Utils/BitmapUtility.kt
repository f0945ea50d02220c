package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.widget.ImageView

object BitmapUtility {

    /**
     * Draws the view as it is on screen into a bitmap of its size, over the picture of
     * backgroundView (or white when that has none), e.g. for a blurred copy behind a dialog.
     */
    @JvmStatic
    fun getBitmapFromView(view: View, backgroundView: ImageView): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = backgroundView.drawable
        if (background != null) {
            background.setBounds(0, 0, canvas.width, canvas.height)
            background.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }
}
