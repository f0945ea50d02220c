/*
 * A timer task that on each run copies the player's current position into the activity's seek bar.
 * It also shows that position, formatted by Utils.getMinuteSeconds, in the title text.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import java.util.TimerTask

class PlaybackTimerTask : TimerTask() {

    /**
     * Must be assigned before the task first runs, or run throws.
     */
    lateinit var activity: EditVideoActivity1
    override fun run() {
        // Until the player is initialized, each run does nothing.
        if (activity.isPlayerInitialized()) {
            activity.seekBar!!.setProgress(activity.player.getCurrentPosition().toInt())
            val trimRangeDurStr: String = Utils.getMinuteSeconds(activity.player.getCurrentPosition()).toString()
            // The title update is posted to the UI thread because run executes on the timer's
            // thread.
            activity.runOnUiThread(Runnable { showTrimRangeDuration(activity, trimRangeDurStr) })
        }
    }

    companion object {
        fun showTrimRangeDuration(activity: EditVideoActivity1,trimRangeDurStr: String) {

            activity.titleText!!.setText(trimRangeDurStr)
        }
    }
}
