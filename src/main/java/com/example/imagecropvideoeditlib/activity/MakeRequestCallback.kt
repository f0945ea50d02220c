/*
 * After songs load, this hides any progress dialog, closes the activity on a null or empty list,
 * and otherwise reads intent extras only when the list size exceeds "pos".
 */
package com.example.imagecropvideoeditlib.activity

class MakeRequestCallback(private val activity: MusicTrimActivity) {
    fun invoke() {
        activity.progressDialog?.dismiss()
        if (activity.songList == null) {
            activity.finish()
            return
        }
        if (activity.songList!!.size == 0) {
            activity.finish()
            return
        }
        if (activity.songList != null) {
            // With no "pos" extra the default is -1, so any non-empty list passes, while "pos" 3
            // with three songs closes the activity.
            if (activity.songList!!.size > activity.intent?.getIntExtra("pos", -1)!!) {
                activity.readIntentExtras()
            } else {
                activity.finish()
            }
        }
    }
}
