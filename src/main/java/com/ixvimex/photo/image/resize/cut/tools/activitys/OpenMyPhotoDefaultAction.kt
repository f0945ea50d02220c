/*
 * Starts MyPhotoActivity with the transition animation set to none on both sides, then turns
 * clCreation back on for later taps.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent

class OpenMyPhotoDefaultAction(private val activity: MainActivity2) : () -> Unit {
    override fun invoke() {
        activity.overridePendingTransition(0,0)
        activity.startActivity(
            Intent(
                activity,
                MyPhotoActivity::class.java)
        )
        activity.overridePendingTransition(0,0)
        activity.binding.mainView.clCreation.isEnabled = true
    }
}
