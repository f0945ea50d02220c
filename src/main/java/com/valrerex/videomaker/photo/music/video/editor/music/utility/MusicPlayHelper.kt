/*
 * Manages one MediaPlayer held in the companion object, shared by every instance. Each play call
 * releases any existing player, builds a new one from a Uri or a path, prepares it synchronously
 * and registers a listener that calls start.
 */
package com.valrerex.videomaker.photo.music.video.editor.music.utility

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri

class MusicPlayHelper {

    companion object {
        /**
         * Lazily created on first read; assigning null makes the next read build a fresh helper.
         */
        var instence: MusicPlayHelper? = null
            get() {
                if (field == null) {
                    field = MusicPlayHelper()
                }
                return field
            }

        var mMediaPlayer: MediaPlayer? = null
    }

    fun play(context: Context, uri: Uri, action: ((ByteArray) -> Unit)? = null) {
        try {
            // Releasing first ensures only one native player exists at a time.
            if (mMediaPlayer != null) {
                release()
            }
            mMediaPlayer = MediaPlayer()
            mMediaPlayer!!.setDataSource(context, uri)
            mMediaPlayer?.prepare()

            mMediaPlayer?.setOnPreparedListener {
                mMediaPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        mMediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
        }
        mMediaPlayer?.release()
        // Clearing the reference lets play and stop treat the player as absent.
        mMediaPlayer = null
    }

    /**
     * Unlike release, this keeps the player object in mMediaPlayer.
     */
    fun stop() {
        mMediaPlayer?.apply {
            if (isPlaying) {
                stop()
            }
        }
    }

    /**
     * Same steps as the Uri overload, but the source is read from a path string.
     */
    fun play(context: Context, path: String, action: ((ByteArray) -> Unit)? = null) {
        try {
            if (mMediaPlayer != null) {
                release()
            }
            mMediaPlayer = MediaPlayer()
            mMediaPlayer!!.setDataSource(path)
            mMediaPlayer?.prepare()

            mMediaPlayer?.setOnPreparedListener {
                mMediaPlayer?.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
