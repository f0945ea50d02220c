/*
 * Applies the result of the automatic trace. If traceBackground found any pixel, the traced path
 * is stored as a new stroke in the hover view's lists. Otherwise a toast says nothing was found.
 * Both branches refresh the hover view and switch it to UNERASE_MODE. After that the brush is
 * reset to size 75, the progress dialog is dismissed and saving is enabled.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.FingerPath
import com.ixvimex.photo.image.resize.cut.tools.widgets.HoverViewFreeCrop

internal fun FreeHandCropActivity.applyInverseCropResult() {
    // resultReady is set only by traceBackground after a nonzero pixel.
    if (resultReady) {
        mHoverView!!.mFingerPathList.add(
            FingerPath(
                path, mHoverView!!.mMyPaint
            )
        )
        // The newest entry of mFingerPathList is also kept in mPathRedoList.
        mHoverView!!.mPathRedoList.add(
            mHoverView!!.mFingerPathList[mHoverView!!.mFingerPathList.size - 1]
        )

        // A second FingerPath is built from the same path and paint for the black path list.
        mHoverView!!.mBlackPathList.add(
            FingerPath(
                path,
                mHoverView!!.mMyPaint
            )
        )

        findViewById<View>(R.id.undo).alpha = 0.5f
        // The second assignment wins, so undo ends fully opaque.
        findViewById<View>(R.id.undo).alpha = 1.0f

        mHoverView!!.refreshHoverDotView()
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
        Log.d(
            "EditImageActivity",
            "autoBackgraoundTras: " +
                    "ontext(Dispatchers.M" +
                    " if"
        )
    } else {
        findViewById<View>(R.id.undo).alpha = 0.5f
        // Both assignments use 0.5, so undo stays dimmed when no result was found.
        findViewById<View>(R.id.undo).alpha = 0.5f
        Toast.makeText(
            this,
            "Face not detected",
            Toast.LENGTH_SHORT
        ).show()
        mHoverView!!.refreshHoverDotView()
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
        Log.d(
            "EditImageActivity",
            "autoBackgraoundTras: " +
                    "ontext(Dispatchers.M" +
                    " el"
        )
    }

    // Any exception here is swallowed, so a null sizeSeekBar or progressDialog silently skips the
    // steps after it.
    try {
        onclickSize(null)
        sizeSeekBar!!.progress = 75
        sizeSeekBar!!.max = 100

        if (mHoverView != null) {
            mHoverView!!.setBrushSize(75)
        }
        progressDialog!!.dismiss()
        findViewById<ImageView>(R.id.saveImage).isEnabled = true
    } catch (e: Exception) {
    }
}
