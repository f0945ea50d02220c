/*
 * Listens to a seek bar on behalf of a ShareMp3Activity, which must be assigned before the bar
 * reports any change. It copies the bar position into the start-time label and moves the
 * activity's mediaPlayer only on user drags. When no touch is active, it stops and rewinds
 * playback.
 */
package com.ixvimex.photo.image.resize.cut.tools.mp3cut

import android.util.Log
import android.widget.SeekBar
import android.widget.TextView

import com.ixvimex.photo.image.resize.cut.tools.R

class InitAction7SeekListener : SeekBar.OnSeekBarChangeListener {
    lateinit  var activity: ShareMp3Activity
    override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
        activity.findViewById<TextView>(R.id.txtStart).text = activity.timerConversion(i.toLong())
        Log.d(
            activity.TAG,
            "initAction: onProgressChanged " + activity.musicPath + "===" + activity.timerConversion((i + 1).toLong())
        )
        if (b) {
            activity.mediaPlayer!!.seekTo(i)
        }
        if (!activity.isSeeking) {
            // The track counts as finished when the start label matches the end label, so any
            // position within the final whole second matches.
            if (activity.findViewById<TextView>(R.id.txtStart).getText() == activity.findViewById<TextView>(R.id.txtEnd).getText()) {
                activity.mediaPlayer!!.seekTo(0)
                activity.mediaPlayer!!.pause()
                activity.imagePlay!!.setImageResource(R.drawable.ic_music_play)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (activity.findViewById<TextView>(R.id.txtStart).getText() == activity.findViewById<TextView>(R.id.txtEnd).getText()) {
            activity.isSeeking = false
        }
    }
}
