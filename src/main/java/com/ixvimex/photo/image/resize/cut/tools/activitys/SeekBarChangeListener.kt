/*
 * A seek bar listener that seeks playback to the bar's progress for user drags only.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.widget.SeekBar

class SeekBarChangeListener : SeekBar.OnSeekBarChangeListener {

    lateinit var activity: EditVideoActivity1
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Programmatic updates, such as PlaybackTimerTask's setProgress, are ignored, so they
        // never trigger a seek.
        if (fromUser) {
            activity.playerView!!.getPlayer()!!.seekTo(progress.toLong())
            // The media player is optional and is seeked only when present.
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer!!.seekTo(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
