/*
 * Hosts a video editing screen that previews a clip in an ExoPlayer `player` alongside an optional
 * background `MediaPlayer` track and three timeline views for trim, reverse and speed. The three
 * progress methods map the player position onto whichever timeline's selected range is visible.
 * `splitVideo` pauses both players and runs an ffmpeg segment command through `EpEditor` under a
 * partial wake lock; on success it hands off to `reverseVideo` on the UI thread. `setupListeners`
 * wires the music picker, mute, music removal and a player listener, and it reads `editType`,
 * `hasBackgroundMusic` and `isMuted2`, which other methods change.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvimex.photo.image.resize.cut.tools.R
import com.demo.adsmanage.basemodule.BaseActivity
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.imagecropvideoeditlib.activity.MusicListActivity
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.utils.click
import com.example.imagecropvideoeditlib.utils.showToast
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import java.util.Timer

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    /**
     * Time in `elapsedRealtime` milliseconds of the last accepted click. The music-picker button
     * and the remove-music panel share it, so a click on either ignores clicks on both for the
     * next 2000 ms.
     */
    private var lastClickTime = 0L
    /**
     * Source clip passed to ffmpeg as `-i` and to `VideoUitls.getDuration` for progress reporting.
     */
    private var videoPath: String = ""
    private var minDurationMillis: Int = 0

    var displaySpeed = 0.0f
    private var selectedIndex = 0
    private var playbackSpeed = 0.0f
    private var videoHeight = 0
    /**
     * When true, pausing, rewinding and removing the background track act on `mediaPlayer`; when
     * false, removal only shows a toast.
     */
    private var hasBackgroundMusic = false
    private var controlLayout: ConstraintLayout? = null
    private var trimLayout: ConstraintLayout? = null
    private var controlsLayout: LinearLayout? = null
    private var controlsLayout2: ConstraintLayout? = null
    private var mediaPlayer: MediaPlayer? = null
    private var wakeLock: PowerManager.WakeLock? = null
    private var activity: EditVideoActivity1? = null
    private lateinit var activityLauncher: ActivityResultLauncher<Intent>

    /**
     * When true, removing background music leaves the player volume unchanged instead of restoring
     * it to 1.
     */
    private var isMuted2 = false
    private var isPaused2 = false
    private var bottomLayout: LinearLayout? = null
    private var bottomLayout2: ConstraintLayout? = null
    private var bottomLayout3: ConstraintLayout? = null
    private var leftPanel: LinearLayout? = null
    private var cancelText: TextView? = null
    private var durationText: TextView? = null
    private var playerView: PlayerView? = null

    private var backIcon: ImageView? = null
    private var closeIcon: ImageView? = null
    private var cropIcon: ImageView? = null


    private var trimTimeline: TrimVideoTimelinePlayView? = null
    private var reverseTimeline: ReverseVideoTimelinePlayView? = null
    private var speedTimeline: SpeedVideoTimelinePlayView? = null

    private var layoutPreview: ConstraintLayout? = null
    private var topLayout: ConstraintLayout? = null


    private var speedLabelText: TextView? = null

    private var backButton: ImageButton? = null
    private var musicLabel: TextView? = null
    private var speedLabel: TextView? = null
    private var leftLabel: TextView? = null

    private var progressDialog: Dialog? = null
    private var progressBar: CircleProgressBar? = null
    /**
     * Read in the position-discontinuity listener to choose which play icon to reset, so it must
     * be assigned before that callback can fire with music playing.
     */
    private lateinit var editType: TypeEditz
    private lateinit var actionCallback: (Int) -> Unit
    private var seekTimer: Timer? = null


    /**
     * Edit modes; the shown listener branches on TRIM, REVERSE and SPEED only, and MUSIC and PLAY
     * branches are empty.
     */
    enum class TypeEditz {
        TRIM, REVERSE, SPEED, MUSIC, PLAY, NONE
    }

    var filterPanel: ConstraintLayout? = null


    companion object {
        /**
         * Being `lateinit`, reading it before any assignment throws
         * `UninitializedPropertyAccessException`.
         */
        lateinit var EXTRA_VIDEO_PATH: String
    }

    /**
     * Same mapping as the speed version: a position before the left handle clamps to 0 and one
     * past the right handle caps at 1. With handles at 0.2 and 0.8, 30 s of 60 s gives (0.5 - 0.2)
     * / 0.6 = 0.5; a hidden timeline gets the raw fraction, and a null `playerView` gives 0.
     */
    fun updateReverseProgress() {
        val value = if (playerView != null) {
            if (reverseTimeline!!.visibility == View.VISIBLE) {
                var leftProgress =
                    player.currentPosition / player.duration.toFloat() - reverseTimeline!!.leftProgress
                if (leftProgress < 0) leftProgress = 0f
                val rightProgress =
                    reverseTimeline!!.rightProgress - reverseTimeline!!.leftProgress
                if (leftProgress / rightProgress > 1) 1F else leftProgress / rightProgress
            } else {
                player.currentPosition / player.duration.toFloat()
            }
        } else {
            0f
        }
        reverseTimeline!!.setProgress(value)
    }

    fun updateSpeedProgress() {
        val value = if (playerView != null) {
            // The position fraction, less the left handle, is divided by the selected width. With
            // handles at 0 and 0.5, 15 s of 60 s gives 0.25 / 0.5 = 0.5.
            if (speedTimeline!!.visibility == View.VISIBLE) {
                var leftProgress =
                    player.currentPosition / player.duration.toFloat() - speedTimeline!!.leftProgress
                if (leftProgress < 0) leftProgress = 0f
                val rightProgress =
                    speedTimeline!!.rightProgress - speedTimeline!!.leftProgress
                if (leftProgress / rightProgress > 1) 1F else leftProgress / rightProgress
            } else {
                player.currentPosition / player.duration.toFloat()
            }
        } else {
            0f
        }
        speedTimeline!!.setProgress(value)
    }

    /**
     * With handles at 0.25 and 0.75 on a 100 s clip, 50 s gives 0.25 / 0.5 = 0.5 and 90 s gives
     * 0.65 / 0.5 = 1.3, which is capped to 1.
     */
    fun updateTrimProgress() {
        val value = if (playerView != null) {
            if (trimTimeline!!.visibility == View.VISIBLE) {
                var leftProgress =
                    player.currentPosition / player.duration.toFloat() - trimTimeline!!.leftProgress
                if (leftProgress < 0) leftProgress = 0f
                val rightProgress =
                    trimTimeline!!.rightProgress - trimTimeline!!.leftProgress
                if (leftProgress / rightProgress > 1) 1F else leftProgress / rightProgress
            } else {
                player.currentPosition / player.duration.toFloat()
            }
        } else {
            0f
        }
        trimTimeline!!.setProgress(value)
    }

    fun splitVideo() {
        // The guard skips pausing when `player` is not yet initialized, so splitting can start
        // before playback was ever set up.
        if (isPlayerInitialized()) {
            player.playWhenReady = false
        }
        mediaPlayer?.let {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }
        // Posted to the main looper so `dimReverseButton` runs 100 ms after the dialog is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            dimReverseButton(this)
        }, 100)
        progressDialog!!.show()
        // The folder is deleted and recreated so segments from an earlier run cannot sit beside
        // the new numbered files.
        val path = Constants.getSplitVideoPath(activity!!)
        val file = File(path)
        if (file.exists()) Constants.deleteDir(file)
        file.mkdirs()

        // Numbered output pattern for the ffmpeg segment muxer
        val splitPath =
            File(file, "split_video" + "%03d" + ".mp4")
        splitPath.absolutePath
        // Re-encodes with libx264 at CRF 22 and the ultrafast preset, and cuts into 6-second
        // segments. Key frames are forced at every 6-second mark, with a GOP of 9 and scene-cut
        // detection off, so cuts land on those marks. For example, a 20 s clip yields
        // `split_video000` to `split_video003` covering 0–6, 6–12, 12–18 and 18–20 s.
        val command = CmdList().apply {
            append("ffmpeg")
            append("-y")
            append("-i")
            append(videoPath)
            append("-c:v")
            append("libx264")
            append("-crf")
            append("22")
            append("-map")
            append("0")
            append("-segment_time")
            append("6")
            append("-g")
            append("9")
            append("-sc_threshold")
            append("0")
            append("-force_key_frames")
            append("expr:gte(t,n_forced*6)")
            append("-f")
            append("segment")
            append("-b:v")
            append("18320K")
            // Audio is stream-copied for every input except paths containing ".webm", which get no
            // audio codec option.
            if (!videoPath.contains(".webm")) {
                append("-c:a")
                append("copy")
            }
            append("-preset")
            append("ultrafast")
            append(splitPath.getAbsolutePath())
        }
        // Keeps the CPU running while encoding; if acquiring fails, the exception is printed and
        // encoding still proceeds.
        try {
            val nm = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = nm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                EditVideoActivity1::class.java.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The clip duration is passed along with the command so the library can report progress
        // for it.
        EpEditor.execCmd(command, VideoUitls.getDuration(videoPath), object : OnEditorListener {
            // The split segments feed straight into `reverseVideo`. The wake lock and dialog are
            // not released in this callback, unlike the failure path.
            override fun onSuccess() {
                runOnUiThread {
                    speedLabelText!!.isEnabled = true
                    Log.e("dsfsf", "onSuccess split")
                    reverseVideo(

                    )
                }
            }

            // Releases the wake lock only if it is held, then dismisses the dialog and resets the
            // bar to 0 only when the dialog was showing.
            override fun onFailure() {
                runOnUiThread {
                    speedLabelText!!.isEnabled = true
                    Log.e("dsfsf", "onFailure")
                    wakeLock?.let { if (it.isHeld) it.release() }
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.progress =
                            "0".split("%".toRegex())
                                .toTypedArray()[0].toInt()
                    }
                }
            }

            // The progress float's text is cut at any "%" and truncated to an int, so 42.7 becomes
            // 42.
            override fun onProgress(progress: Float) {
                runOnUiThread {
                    try {
                        progressBar!!.progress =
                            "100".split("%".toRegex())
                                .toTypedArray()[0].toInt()
                        progressBar!!.progress =
                            progress.toString().split("%".toRegex())
                                .toTypedArray()[0].toFloat().toInt()
                        isPaused2 = false
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                    Log.e("dsfsf", "onProgress$progress")
                }
            }
        })
    }


    fun setupListeners() {

        // Both handlers receive this activity and the clicked view.
        durationText!!.setOnClickListener { onCancelClick(this, it) }
        speedLabel!!.setOnClickListener { onTrimClick(this, it) }


        // On any position discontinuity while background music is playing, the track seeks to 5
        // ms. The current mode's play button is then reset to the play image, and TRIM
        // additionally calls `videoPlayPauseTrim`.
        player.addListener(object : Player.EventListener {
            override fun onPositionDiscontinuity(reason: Int) {
                Log.e("qwerty", "onPositionDiscontinuity")
                if (hasBackgroundMusic) {
                    if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.seekTo(5)
                        if (editType == TypeEditz.TRIM) {
                            backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                            videoPlayPauseTrim()
                        } else if (editType == TypeEditz.REVERSE) {
                            closeIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                        } else if (editType == TypeEditz.SPEED) {
                            cropIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                        } else if (editType == TypeEditz.MUSIC) {
                        } else if (editType == TypeEditz.PLAY) {
                        }
                    }
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                Log.e("qwerty", "onRepeatModeChanged")
            }
        })

        // Pauses the video, and the music if present, before opening the picker. The button is
        // left in its selected background, and the picker is started with request code 2010.
        bottomLayout!!.click {
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return@click
            }

            lastClickTime = SystemClock.elapsedRealtime()
            if (isPlayerInitialized()) {
                player.playWhenReady = false
                if (hasBackgroundMusic) {
                    if (mediaPlayer != null) {
                        mediaPlayer!!.pause()
                    }
                }
            }
            bottomLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
            val intent = Intent(activity, MusicListActivity::class.java)

            startActivityForResult(intent, 2010)
        }

        // Unlike the other two panels, mute has no 2-second click guard.
        controlsLayout!!.click {
            toggleMute()
        }

        // Removes the background track by clearing the flag, resetting the label, restoring full
        // volume unless muted and stopping `mediaPlayer`. It then flashes the panel's selected
        // background for 500 ms.
        leftPanel!!.click {
            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
                return@click
            }
            lastClickTime = SystemClock.elapsedRealtime()
            if (!hasBackgroundMusic) {
                showToast("No song selected")
                return@click
            }

            hasBackgroundMusic = false
            musicLabel!!.text = "DEFAULT"
            if (!isMuted2) {
                player.volume = 1f
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
            }
            leftPanel!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
            Handler(Looper.getMainLooper()).postDelayed(
                { leftPanel!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape) },
                500
            )
        }
    }

    /**
     * Uses this activity's `currentFocus`. When nothing is focused, the `!!` throws, and that
     * exception is logged and ignored like any other failure here.
     */
    fun hideKeyboard(activity: Activity) {
        try {
            (activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
            )
        } catch (e: Exception) {
            Log.e("KeyBoardUtil", e.toString(), e)
        }
    }

    /**
     * Looks up the platform `status_bar_height` dimension by name; returns 0 when the identifier
     * is not found or the lookup throws.
     */
    fun getStatusbarHeight(): Int {
        return try {
            val heightResourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (heightResourceId > 0) resources.getDimensionPixelSize(heightResourceId) else 0
        } catch (e: Exception) {
            0
        }
    }
}
