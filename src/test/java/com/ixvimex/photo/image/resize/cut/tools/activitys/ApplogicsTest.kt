package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplogicsTest {

    @Test
    fun inverseCropKeepsOnlyThePixelsOutsideTheTracedArea() {
        // The picture (red left half, blue right half) and the hover view's traced strokes, which
        // are drawn on the picture fitted to the screen at half its size: a band x 50..150, y 40..80
        val picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 400) for (y in 0 until 300) picture.setPixel(x, y, if (x < 200) Color.RED else Color.BLUE)
        val traced = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)
        Canvas(traced).drawRect(50f, 40f, 150f, 80f, Paint().apply { color = Color.BLACK })

        // As FreeHandCropActivity.onCropInverseButton calls it
        val temp = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        Canvas(temp).drawBitmap(traced, 0f, 0f, null)
        val temp1 = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        val activity = Robolectric.buildActivity(FreeHandCropActivity::class.java).get()
        val cut = Applogics.inverseCrop(activity, picture.copy(picture.config!!, true), traced, temp, temp1)

        assertEquals(400, cut.width)
        assertEquals(300, cut.height)
        // The band, scaled to the picture (x 100..300, y 80..160), is cleared on both halves
        for ((x, y) in listOf(105 to 85, 150 to 120, 250 to 120, 295 to 155)) assertEquals(Color.TRANSPARENT, cut.getPixel(x, y))
        // Everything around it keeps the picture
        for ((x, y) in listOf(5 to 5, 95 to 120, 150 to 70, 150 to 170, 60 to 290)) assertEquals(Color.RED, cut.getPixel(x, y))
        for ((x, y) in listOf(305 to 120, 250 to 70, 250 to 170, 395 to 5)) assertEquals(Color.BLUE, cut.getPixel(x, y))
    }
}
