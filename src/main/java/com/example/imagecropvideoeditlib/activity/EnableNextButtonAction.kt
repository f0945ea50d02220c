/*
 * Re-enables the next button one second after being invoked, and the wait blocks whichever thread
 * calls invoke.
 */
package com.example.imagecropvideoeditlib.activity

import android.widget.ImageButton
import com.example.imagecropvideoeditlib.R

class EnableNextButtonAction(private val activity: MusicTrimActivity) : Function0<Unit> {
    fun enableNextButton(activity: MusicTrimActivity) {
        activity.findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = true
    }

    override fun invoke() {
        Thread.sleep(1000L)
        // The change is posted because Android views may only be changed on the UI thread.
        activity.runOnUiThread {
            enableNextButton(activity)
        }
    }
}
