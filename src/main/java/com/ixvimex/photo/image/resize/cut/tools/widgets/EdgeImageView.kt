/*
 * Draws the normal image, then an optional bitmap at the top-left, then clears a band along the
 * view's edges. The init block builds both paints before any draw, and setBitmap swaps the bitmap
 * and asks for a redraw.
 */
package com.ixvimex.photo.image.resize.cut.tools.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class EdgeImageView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context!!, attrs, defStyle) {
    @JvmField
    var strokePaint: Paint? = null
    @JvmField
    var bitmap: Bitmap? = null
    @JvmField
    var bitmapPaint: Paint? = null

    companion object
    {

    }



    fun initPaints() {
        // Software layer so the CLEAR xfermode erases the view's edge
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        strokePaint = Paint()
        strokePaint!!.isAntiAlias = true
        strokePaint!!.style = Paint.Style.STROKE
        strokePaint!!.color = Color.TRANSPARENT
        // The stroke is centred on the view bounds, so only about 6 pixels of this 12-pixel width
        // fall inside the view and get cleared.
        strokePaint!!.strokeWidth = 12f
        strokePaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bitmapPaint!!.isAntiAlias = true

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap != null) {
            // An identity Matrix draws the bitmap at its own pixel size from (0,0), so it is
            // neither scaled nor fitted to the view.
            canvas.drawBitmap(bitmap!!, Matrix(), bitmapPaint)
        }
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), strokePaint!!)
    }

    fun setBitmap(mBitmap: Bitmap?) {
        bitmap = mBitmap
        invalidate()
    }

    init {
        initPaints()
    }
}
