/*
 * Finishes the inverse crop once tracing has run. When isReady is set, it stores activity.path as
 * a FingerPath in the hover view's drawn, redo and black lists; otherwise it shows a toast.
 * isReady and path are the fields CropInversePixelTrace fills while tracing. Both branches refresh
 * the dots and switch to UNERASE_MODE, then reset the brush to 75, dismiss the progress dialog and
 * enable saving.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.FingerPath
import com.ixvimex.photo.image.resize.cut.tools.widgets.HoverViewFreeCrop

class CropInverseFinish(
    private val activity: FreeHandCropNewActivity
) {

    operator fun invoke() {
        if (activity.isReady) {

            activity.mHoverView!!.mFingerPathList.add(FingerPath(activity.path, activity.mHoverView!!.mMyPaint))
            // The redo list gets the same FingerPath object that was just appended, which is the
            // last element of mFingerPathList.
            activity.mHoverView!!.mPathRedoList.add(activity.mHoverView!!.mFingerPathList[activity.mHoverView!!.mFingerPathList.size - 1])

            activity.mHoverView!!.mBlackPathList.add(FingerPath(activity.path, activity.mHoverView!!.mMyPaint))


            // The second write wins, so undo ends fully opaque at 1.0.
            activity.findViewById<View>(R.id.undo).alpha = 0.5f
            activity.findViewById<View>(R.id.undo).alpha = 1.0f

            activity.mHoverView!!.refreshHoverDotView()
            activity.mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)

            Log.d(activity.TAG,"autoBackgraoundTras: ontext(Dispatchers.M if")

        } else {
            // Undo stays dimmed at 0.5 because no path was added.
            activity.findViewById<View>(R.id.undo).alpha = 0.5f
            activity.findViewById<View>(R.id.undo).alpha = 0.5f
            Toast.makeText(activity, "Face not detected", Toast.LENGTH_SHORT).show()


            activity.mHoverView!!.refreshHoverDotView()
            activity.mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
            Log.d(activity.TAG,"autoBackgraoundTras: ontext(Dispatchers.M el")
        }

        // Any exception is swallowed and the remaining steps are skipped, so the dialog may stay
        // open and saveImage may stay disabled.
        try {
            activity.onclickSize(null)
            activity.sizeSeekBar!!.progress = 75
            activity.sizeSeekBar!!.max = 100
            if (activity.mHoverView != null) {
                activity.mHoverView!!.setBrushSize(75)
            }
            activity.progressDialog!!.dismiss()
            activity.findViewById<ImageView>(R.id.saveImage).isEnabled = true
        } catch (e: java.lang.Exception) {
        }

        return Unit
    }


}
