/*
 * A dialog callback that dismisses the dialog given at construction, not its argument, then
 * finishes the activity.
 */
package com.example.imagecropvideoeditlib.activity

import com.example.imagecropvideoeditlib.fragments.CustomDialog

internal class DismissAndFinishAction(private val dialog: CustomDialog, private val activity: MusicTrimActivity) :
    (CustomDialog) -> Unit {
    override fun invoke(customDialog: CustomDialog) {
        dialog.dismiss()
        activity.finish()
    }
}
