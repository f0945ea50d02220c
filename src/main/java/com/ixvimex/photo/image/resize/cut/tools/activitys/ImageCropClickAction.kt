/*
 * Bottom-sheet callback that closes the sheet, logs an "imagecrop_click" event tagged
 * "save_image", re-enables the done button and then starts the activity's fileResize task.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment

import com.ixvimex.photo.image.resize.cut.tools.R

class ImageCropClickAction(
    private val bottomSheetDialog: BottomSheetFragment?,
    private val activity: CompressMultiImagesActivity
) : () -> Unit {

    override fun invoke() {
        bottomSheetDialog!!.dismiss()
        // The shared bundle is cleared first, so keys left from earlier events are not logged with
        // this one.
        activity.bundlemain.clear()
        activity.bundlemain.putString("compress_category", "save_image")
        activity.mFirebaseAnalytics!!.logEvent("imagecrop_click", activity.bundlemain)
        (activity.findViewById<View>(R.id.imgcomBtnDone) as ConstraintLayout).isEnabled = true
        val applicationContext = activity.applicationContext
        // The resize task is started with an empty argument array.
        activity.fileResize(applicationContext).execute(*arrayOfNulls(0))
    }
}
