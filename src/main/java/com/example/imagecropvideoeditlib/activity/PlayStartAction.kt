/*
 * Marks the activity as playing and switches the play button to the pause icon.
 */
package com.example.imagecropvideoeditlib.activity

import android.widget.ImageButton
import com.example.imagecropvideoeditlib.R

internal class PlayStartAction(private val activity: MusicTrimActivity) : Function0<Unit> {
    override fun invoke() {
        activity.isPlaying = true
        activity.findViewById<ImageButton>(R.id.imgBtnPlay).setImageResource(R.drawable.ic_pause_new)
        // The seek to the model's start time is skipped when the model or the player is null, and
        // the start time is truncated to an Int.
        activity.musicModel?.let { musicModel ->
            activity.audioPlayer?.seekTo(musicModel.startTime.toInt())
        }
    }
}
