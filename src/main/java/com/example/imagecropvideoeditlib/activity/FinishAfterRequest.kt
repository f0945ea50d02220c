/*
 * Dismisses the progress dialog, then either reloads the intent extras or finishes the activity.
 */
package com.example.imagecropvideoeditlib.activity

fun MusicTrimActivity.finishAfterRequest() {
    progressDialog?.dismiss()
    if (songList == null) {
        this.finish()
        return
    }
    if (songList!!.size == 0) {
        this.finish()
        return
    }
    // If "pos" is missing it defaults to -1, so any non-empty list passes this check.
    if (songList!!.size > intent!!.getIntExtra("pos", -1)) {
        readIntentExtras()
    } else {
        this.finish()
    }
}
