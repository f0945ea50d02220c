/*
 * Re-enables the activity's next button one second after being invoked.
 */
package com.example.imagecropvideoeditlib.activity

import android.widget.ImageButton
import com.example.imagecropvideoeditlib.R

internal class EnableNextAfterDelay(private val activity: MusicTrimActivity) : Function0<Unit> {
    override fun invoke() {
        // This blocks the calling thread for a full second, so the view change must be posted back
        // through runOnUiThread.
        Thread.sleep(1000)
        this.activity.runOnUiThread { enableNextButton(this.activity) }
    }

    companion object {
        private fun enableNextButton(activity: MusicTrimActivity) {
            activity.findViewById<ImageButton>(R.id.imgBtnNext).isEnabled = true
        }
    }
}
