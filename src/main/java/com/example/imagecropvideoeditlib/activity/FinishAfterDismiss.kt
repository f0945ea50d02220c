/*
 * Closes the progress dialog if there is one, then finishes the activity.
 */
package com.example.imagecropvideoeditlib.activity

fun MusicTrimActivity.finishAfterDismiss() {
    progressDialog?.dismiss()
    finish()
}
