/*
 * Hides any progress dialog, then always closes the activity.
 */
package com.example.imagecropvideoeditlib.activity

class MakeRequestFinishCallback(private val activity: MusicTrimActivity) {
    fun invoke() {
        activity.progressDialog?.dismiss()
        activity.finish()
    }
}
