/*
 * Commits the path left by traceBackground to the hover view when isReady is true, and shows a
 * toast otherwise. Either way it refreshes the dot view, switches to UNERASE_MODE, resets the
 * brush and seek bar to 75, dismisses the progress dialog and enables saving.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.model.FingerPath
import com.ixvimex.photo.image.resize.cut.tools.widgets.HoverViewFreeCrop

fun FreeHandCropNewActivity.finishTrace()
{
      if (isReady){
          mHoverView!!.mFingerPathList.add(FingerPath(path, mHoverView!!.mMyPaint))
          // The redo list receives the very FingerPath object just appended, read back as the last
          // element.
          mHoverView!!.mPathRedoList.add(mHoverView!!.mFingerPathList[mHoverView!!.mFingerPathList.size - 1])

          // Add the traced path to the black list as well
          mHoverView!!.mBlackPathList.add(
              FingerPath(
                  path, mHoverView!!.mMyPaint
              )
          )


          findViewById<View>(R.id.undo).alpha = 0.5f

          findViewById<View>(R.id.undo).alpha = 1f

          mHoverView!!.refreshHoverDotView()
          mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
          Log.d(TAG, "autoBackgraoundTras: ontext(Dispatchers.M if")
      }else{

          findViewById<View>(R.id.undo).alpha = 0.5f

          findViewById<View>(R.id.undo).alpha = 0.5f

          // Reached while isReady is false, which traceBackground leaves it at when every sampled
          // pixel is 0.
          Toast.makeText(
              this,
              "Face not detected",
              Toast.LENGTH_SHORT
          ).show()


          mHoverView!!.refreshHoverDotView()
          mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
          Log.d(TAG, "autoBackgraoundTras: ontext(Dispatchers.M el")
      }
        // An exception at any step here skips the steps after it, so the dialog may stay open and
        // save may stay disabled.
        try {
            onclickSize(null)
            sizeSeekBar!!.progress=75
            sizeSeekBar!!.max=100

            mHoverView?.setBrushSize(75)

        progressDialog!!.dismiss()

        findViewById<ImageView>(R.id.saveImage).isEnabled=true

        }catch (e:Exception)
        {

        }


}
