/*
 * Mirrors seek bar progress into the activity's start label and player, rewinding and pausing once
 * the start label matches the end label. The activity field must be set before any callback fires,
 * since it is lateinit.
 */
package com.ixvimex.photo.image.resize.cut.tools.mp3cut

import android.util.Log
import android.widget.SeekBar
import android.widget.TextView

import com.ixvimex.photo.image.resize.cut.tools.R

class ShareMp3ActivityInitAction7 : SeekBar.OnSeekBarChangeListener {
    lateinit var activity: ShareMp3Activity

    override fun onProgressChanged(pSeekBar: SeekBar, progress: Int, fromUser: Boolean) {
        var txtStart = activity.findViewById<TextView>(R.id.txtStart)
        txtStart.text = activity.timerConversion(progress.toLong())

        Log.d(
            activity.TAG,
            "initAction: onProgressChanged ${activity.musicPath}===${activity.timerConversion(progress.toLong()+1)}"
        )
        if (fromUser) {
            // Only user drags move the player; progress changes made in code just refresh the
            // label.
            activity.mediaPlayer!!.seekTo(progress)
        }
        if (activity.isSeeking.not()) {
            // Compares formatted label strings, so the stop fires as soon as both labels show the
            // same formatted time, not the same millisecond.
            if (txtStart.text == activity.findViewById<TextView>(R.id.txtEnd).text) {
                activity.mediaPlayer!!.seekTo(0)
                activity.mediaPlayer!!.pause()
                activity.imagePlay.setImageResource(R.drawable.ic_music_play)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        var txtStart = activity.findViewById<TextView>(R.id.txtStart)
        var txtEnd = activity.findViewById<TextView>(R.id.txtEnd)
        // Clears the seeking flag only when the drag ends on a position whose label equals the end
        // time.
        if (txtStart.text == txtEnd.text) {
            activity.isSeeking = false
        }

    }

}
