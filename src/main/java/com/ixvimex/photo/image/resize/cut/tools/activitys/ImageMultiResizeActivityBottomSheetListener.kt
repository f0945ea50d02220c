/*
 * Handles the Positive and Negative buttons of a bottom sheet shown over ImageMultiResizeActivity,
 * working through the activity's binding, analytics bundle and shared companion-object state. A
 * positive click dismisses the sheet, blocks the done button for a moment, logs an analytics
 * event, resets the compress size values, marks the run as a save, and then starts the activity's
 * fileResize task over every stored image path. A negative click only dismisses the sheet.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.os.Handler
import android.widget.Toast
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment

class ImageMultiResizeActivityBottomSheetListener(
    private val activity: ImageMultiResizeActivity
) : BottomSheetFragment.OnButtonClickListener {

    override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
        bottomSheetDialog!!.dismiss()
        activity.binding.imgBtnDone.isEnabled = false
        // Handler() with no Looper argument posts to the calling thread's looper, so the done
        // button comes back 500 ms later through enableDoneButton.
        Handler().postDelayed({ enableDoneButton(activity) }, 500)
        activity.bundle.putString("ImageCrop", "resize_image")
        activity.firebaseAnalytics!!.logEvent("ImageCrop", activity.bundle)
        if (activity.selectedOption == "Custom") {
            // In Custom mode both the width and the height fields must be non-empty. If either is
            // empty, only a toast appears and no resize starts, but the delayed re-enable still
            // runs.
            if (activity.binding.editHeight.getText().length > 0 && activity.binding.editWidth.getText().length > 0) {
                ImageMultiResizeActivity.img_compress_height = 0
                ImageMultiResizeActivity.img_compress_width = 0
                ImageMultiResizeActivity.customWidth = null
                ImageMultiResizeActivity.customWidth = null
                // Setting issave to true marks this run as a save, whereas a tap in the resolution
                // list sets it to false.
                ImageMultiResizeActivity.issave = true
                activity
                    .fileResize(ImageMultiResizeActivity.image_pathList!!, activity.applicationContext)
                    .execute()
            } else {
                Toast.makeText(activity, "Please Enter Value", Toast.LENGTH_SHORT).show()
            }
        } else {
            // Preset options skip the field check and go straight to the same reset and resize
            // steps.
            ImageMultiResizeActivity.img_compress_height = 0
            ImageMultiResizeActivity.img_compress_width = 0
            ImageMultiResizeActivity.customWidth = null
            ImageMultiResizeActivity.customWidth = null
            ImageMultiResizeActivity.issave = true
            activity
                .fileResize(ImageMultiResizeActivity.image_pathList!!, activity.applicationContext)
                .execute()
        }
    }

    /**
     * Negative only closes the sheet and changes no activity state.
     */
    override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
        bottomSheetDialog!!.dismiss()
    }

    override fun onDismissDialog(fragment: BottomSheetFragment?) {
    }

    companion object {
        /**
         * Runs from the posted delay and touches the activity's binding, so the activity's views
         * must still exist when it fires.
         */
        fun enableDoneButton(activity :ImageMultiResizeActivity) {
            // Re-enable the button after the delay
            activity.binding.imgBtnDone.setEnabled(true)
        }
    }
}
