/*
 * Handles the buttons of the bottom sheet on the multi-resize screen. Negative only dismisses the
 * sheet. Positive dismisses it, disables the done button for 500 ms and logs an analytics event.
 * It then clears the shared static resize state and runs fileResize over the static path list. In
 * Custom mode, both the height and width fields must hold text first, or a toast is shown instead.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.os.Handler
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.ixvimex.photo.image.resize.cut.tools.R

class BottomSheetButtonListener(private val activity: ImageMultiResizeActivity) : BottomSheetFragment.OnButtonClickListener {


    override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
        bottomSheetDialog!!.dismiss()
    }

    override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
        bottomSheetDialog!!.dismiss()
        activity.findViewById<ImageButton>(R.id.imgBtnDone).isEnabled = false
        // While the button is disabled, taps cannot start a second resize run; the companion
        // helper turns it back on after the delay.
        Handler().postDelayed({ enableDoneButton(activity) }, 500)
        activity.bundle.putString("resize_category", "save_image")
        activity.firebaseAnalytics!!.logEvent("imagecrop_click", activity.bundle)


        // Only Custom checks the typed fields; any other option goes straight to resizing.
        if (activity.selectedOption == "Custom") {
            activity.findViewById<EditText>(R.id.edit_height).text.run {
                if (length > 0) {
                    activity.findViewById<EditText>(R.id.edit_width).text.run {
                        if (length > 0) {
                            // Before each run, the compress sizes are zeroed, the custom sizes are
                            // nulled and issave is set, so values from an earlier run are reset.
                            ImageMultiResizeActivity.img_compress_height = 0
                            ImageMultiResizeActivity.img_compress_width = 0
                            ImageMultiResizeActivity.customWidth = null
                            ImageMultiResizeActivity.customHeight = null
                            ImageMultiResizeActivity.issave = true
                            // image_pathList must be set before Positive is tapped, because !!
                            // throws if it is null.
                            activity.fileResize(
                                ImageMultiResizeActivity.image_pathList!!,
                                activity.applicationContext
                            ).execute()
                        } else {
                            Toast.makeText(activity, "Please Enter Value", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(activity, "Please Enter Value", Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            ImageMultiResizeActivity.img_compress_height = 0
            ImageMultiResizeActivity.img_compress_width = 0
            ImageMultiResizeActivity.customWidth = null
            ImageMultiResizeActivity.customHeight = null
            ImageMultiResizeActivity.issave = true
            activity.fileResize(ImageMultiResizeActivity.image_pathList!!, activity.applicationContext).execute()
        }
    }


    /**
     * A dismissal needs no action here.
     */
    override fun onDismissDialog(fragment: BottomSheetFragment?) {

    }

    companion object {


        private fun enableDoneButton(activity: ImageMultiResizeActivity) {
            activity.findViewById<ImageButton>(R.id.imgBtnDone).isEnabled = true
        }
    }
}
