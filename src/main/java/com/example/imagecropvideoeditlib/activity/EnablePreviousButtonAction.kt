/*
 * Re-enables the previous button after a one-second pause, which blocks the thread that calls
 * invoke.
 */
package com.example.imagecropvideoeditlib.activity

import android.widget.ImageButton
import com.example.imagecropvideoeditlib.R

class EnablePreviousButtonAction(private val activity: MusicTrimActivity) : Function0<Unit> {
    private fun enablePreviousButton(activity: MusicTrimActivity) {
        activity.findViewById<ImageButton>(R.id.imgBtnPrevious).isEnabled = true
    }

    override fun invoke() {
        Thread.sleep(1000L)
        // Posted to the UI thread, since Android views must not be changed from other threads.
        activity.runOnUiThread {
            enablePreviousButton(activity)
        }
    }
}
