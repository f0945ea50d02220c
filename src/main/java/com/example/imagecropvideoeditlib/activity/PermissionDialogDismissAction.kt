/*
 * Dialog action that dismisses the dialog captured at construction, not the one passed in, then
 * closes the activity.
 */
package com.example.imagecropvideoeditlib.activity

import com.example.imagecropvideoeditlib.fragments.CustomDialog

class PermissionDialogDismissAction(
    private val dialog: CustomDialog,
    private val activity: MusicTrimActivity
) : Function1<CustomDialog, Unit> {
    override fun invoke(it: CustomDialog) {
        dialog.dismiss()
        activity.finish()
    }
}
