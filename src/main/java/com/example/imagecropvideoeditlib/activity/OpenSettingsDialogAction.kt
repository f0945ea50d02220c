/*
 * A dialog callback that closes the dialog it receives and then calls the activity's
 * startInstalledAppDetailsActivity.
 */
package com.example.imagecropvideoeditlib.activity

import com.example.imagecropvideoeditlib.fragments.CustomDialog

internal class OpenSettingsDialogAction(private val activity: MusicTrimActivity) : (CustomDialog) -> Unit {
    override fun invoke(customDialog: CustomDialog) {
        customDialog.dismiss()
        this.activity.startInstalledAppDetailsActivity(this.activity.activity)
    }
}
