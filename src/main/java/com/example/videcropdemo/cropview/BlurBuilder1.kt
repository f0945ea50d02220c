/*
 * Blurs a bitmap with RenderScript's blur intrinsic, creating and tearing down a RenderScript
 * context on every call.
 */
package com.example.videcropdemo.cropview

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

class BlurBuilder1() {

    //Maximum blur radius supported by ScriptIntrinsicBlur
    val defaultRadius: Float = 25f

    /**
     * Returns null for a null image. Otherwise it wraps the input and output bitmaps in
     * allocations, runs the intrinsic at the given radius and copies the result into outputBitmap.
     * defaultRadius is not applied here, so callers must pass the radius themselves.
     */
    fun blur(mContext: Context, image: Bitmap?, radius: Float): Bitmap? {
        Log.e("qwerty", "Radius: $radius")
        if (image == null) return null
        val outputBitmap = Bitmap.createBitmap(image)
        val renderscript = RenderScript.create(mContext)
        val tmpIn: Allocation = Allocation.createFromBitmap(renderscript, image)
        val tmpOut: Allocation = Allocation.createFromBitmap(renderscript, outputBitmap)

        val theIntrinsic: ScriptIntrinsicBlur =
            ScriptIntrinsicBlur.create(renderscript, Element.U8_4(renderscript))
        //set blur radius
        theIntrinsic.setRadius(radius)
        theIntrinsic.setInput(tmpIn)
        theIntrinsic.forEach(tmpOut)
        tmpOut.copyTo(outputBitmap)
        // All four RenderScript objects are destroyed after the copy, so each call releases its
        // native resources before returning.
        tmpIn.destroy()
        tmpOut.destroy()
        theIntrinsic.destroy()
        renderscript.destroy()

        return outputBitmap
    }



}
