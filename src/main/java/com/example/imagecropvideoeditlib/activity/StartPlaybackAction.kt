/*
 * Marks the activity as playing, switches the play button to the pause icon, and seeks the player
 * to the track's start time only when a music model exists.
 */
package com.example.imagecropvideoeditlib.activity

import android.widget.ImageButton
import com.example.imagecropvideoeditlib.R

class StartPlaybackAction(private val activity: MusicTrimActivity) : Function0<Unit> {
    override fun invoke() {
        activity.isPlaying = true
        activity.findViewById<ImageButton>(R.id.imgBtnPlay)
            .setImageResource(R.drawable.ic_pause_new)
        if (activity.musicModel != null) {
            activity.audioPlayer?.seekTo(activity.musicModel!!.startTime.toInt())
        }
    }
}
