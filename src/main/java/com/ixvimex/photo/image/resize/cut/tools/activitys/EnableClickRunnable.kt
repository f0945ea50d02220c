/*
 * Makes clMusicTrim2 on the main view clickable again when run.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

class EnableClickRunnable(private val activity: MainActivity2) : Runnable {

    override fun run() {
        activity.binding.mainView.clMusicTrim2.isClickable = true
    }
}
