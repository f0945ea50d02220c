/*
 * Turns the result of the automatic trace into an editable stroke on the hover view. If
 * foundForeground is set, activity.path is added as a FingerPath to the drawing, redo and
 * black-path lists; otherwise a "Face not detected" toast is shown. Both branches then switch the
 * hover view to UNERASE_MODE, reset the brush to 75 and close the progress dialog, reading the
 * flag and path filled earlier by AutoBackgroundTraceTask.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.FingerPath
import com.ixvimex.photo.image.resize.cut.tools.widgets.HoverViewFreeCrop

class AutoBackgroundApplyTask(private val activity: FreeHandCropActivity) {

    fun run() {
        if (activity.foundForeground) {
            activity.mHoverView!!.mFingerPathList.add(FingerPath(activity.path, activity.mHoverView!!.mMyPaint))
            // The redo list receives the same FingerPath instance that was just added to
            // mFingerPathList.
            activity.mHoverView!!.mPathRedoList.add(activity.mHoverView!!.mFingerPathList[activity.mHoverView!!.mFingerPathList.size - 1])
            // The black list gets its own FingerPath object, built from the same path and paint.
            activity.mHoverView!!.mBlackPathList.add(FingerPath(activity.path, activity.mHoverView!!.mMyPaint))
            activity.findViewById<View>(R.id.undo).setAlpha(0.5f)
            activity.findViewById<View>(R.id.undo).setAlpha(1.0f)
            activity.mHoverView!!.refreshHoverDotView()
            activity.mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
            Log.d("EditImageActivity", "autoBackgraoundTras: ontext(Dispatchers.M if")
        } else {
            activity.findViewById<View>(R.id.undo).setAlpha(0.5f)
            activity.findViewById<View>(R.id.undo).setAlpha(0.5f)
            Toast.makeText(activity, "Face not detected", Toast.LENGTH_SHORT).show()
            activity.mHoverView!!.refreshHoverDotView()
            activity.mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
            Log.d("EditImageActivity", "autoBackgraoundTras: ontext(Dispatchers.M el")
        }

        // Any exception is swallowed, so a failure here skips the remaining steps, including
        // enabling saveImage.
        try {
            activity.onclickSize(null)
            activity.brushSizeSeekBar!!.progress = 75
            activity.brushSizeSeekBar!!.max = 100

            if (activity.mHoverView != null) {
                activity.mHoverView!!.setBrushSize(75)
            }
            activity.progressDialog!!.dismiss()
            activity.findViewById<ImageView>(R.id.saveImage).isEnabled = true
        } catch (ignored: Exception) {
        }
    }
}
