/*
 * Dialog action that dismisses the clicked dialog, then opens the app's installed-details settings
 * screen.
 */
package com.example.imagecropvideoeditlib.activity

import com.example.imagecropvideoeditlib.fragments.CustomDialog

class PermissionSettingsAction(private val activity: MusicTrimActivity) : Function1<CustomDialog, Unit> {
    override fun invoke(it: CustomDialog) {
        it.dismiss()
        activity.startInstalledAppDetailsActivity(activity.activity)
    }
}
