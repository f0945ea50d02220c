/*
 * Holds at most one MediaPlayer: play() frees the previous one, builds a new one for the uri and
 * starts it once prepareAsync finishes, then calls onStarted. The getters return 0, -1 or false
 * while no player exists, and release() returns to that state.
 */
package com.example.imagecropvideoeditlib.music.utility

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri

/** A MediaPlayer for the song being trimmed; play() prepares it and starts when ready. */
class AudioPlayer {
    private var mediaPlayer: MediaPlayer? = null
    private var actionComplete: (() -> Unit)? = null

    /** Runs when playback reaches the end of the song. */
    fun setActionComplete(action: () -> Unit) {
        actionComplete = action
    }

    fun play(activity: Activity?, uri: Uri, onStarted: () -> Unit) {
        // With a null activity no player is made and onStarted never runs.
        val context = activity ?: return
        release()
        val player = MediaPlayer()
        mediaPlayer = player
        player.setDataSource(context, uri)
        // The action is read when playback completes, so one set after play() still runs.
        player.setOnCompletionListener { actionComplete?.invoke() }
        player.setOnPreparedListener {
            it.start()
            onStarted()
        }
        player.prepareAsync()
    }

    val audioSessionId: Int
        get() = mediaPlayer?.audioSessionId ?: -1

    val isPlaying: Boolean
        get() = try {
            mediaPlayer?.isPlaying ?: false
        } catch (e: IllegalStateException) {
            false
        }

    val duration: Int
        get() = mediaPlayer?.duration ?: 0

    val currentDuration: Int
        get() = mediaPlayer?.currentPosition ?: 0

    fun start() {
        mediaPlayer?.start()
    }

    fun pause() {
        if (isPlaying) mediaPlayer?.pause()
    }

    fun seekTo(msec: Int) {
        mediaPlayer?.seekTo(msec)
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
