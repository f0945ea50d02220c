/*
 * Launches MyPhotoActivity with zero transition animations around the start call, then enables
 * clCreation again so the user can reopen it.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent

class OpenMyPhotoFallbackAction(private val activity: MainActivity2) : () -> Unit {
    override fun invoke() {
        activity.overridePendingTransition(0, 0)
        activity.startActivity(
            Intent(
                activity,
                MyPhotoActivity::class.java
            )
        )
        activity.overridePendingTransition(0, 0)
        activity.binding.mainView.clCreation.isEnabled = true
    }
}
