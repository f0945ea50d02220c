/*
 * An activity for editing one video. It holds references to an ExoPlayer view, an optional
 * MediaPlayer, trim and speed timeline views, flip controls and a sticker overlay. setupTimelines
 * and bindClickListeners attach click handlers to views that must already be bound. The companion
 * functions take the activity as a parameter. Before starting speedVideo or trimVideo, they pause
 * the ExoPlayer and any MediaPlayer that is playing. The two refresh functions keep a timeline's
 * progress moving by reposting the shared progressRunnable every 17 ms, and stop once the player
 * view or player is gone.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.ixvimex.photo.image.resize.cut.tools.R
import com.demo.adsmanage.basemodule.BaseActivity
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.utils.setPlaybackSpeed
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    /**
     * hasConcatVideo reads this with !!, so it must be assigned before that call, or a
     * NullPointerException is thrown.
     */
    var activity: EditVideoActivity1? = null

    /**
     * A second player next to the ExoPlayer. Every companion handler pauses it only when it is
     * non-null and currently playing, so leaving it null is allowed.
     */
    var mediaPlayer: MediaPlayer? = null

    val eventBundle = Bundle()


    var playerView: PlayerView? = null

    val endPosition = 0
    var videoDuration = 0f

    var currentPositionMs = 0L
    var endPositionMs = 0L

    var outputPath = ""

    var backIcon: ImageView? = null
    var iconView: ImageView? = null
    var closeIcon: ImageView? = null
    var filterPanel: ConstraintLayout? = null
    var cropIcon: ImageView? = null


    var speedTimeline: SpeedVideoTimelinePlayView? = null
    var trimTimeline: TrimVideoTimelinePlayView? = null

    val maxDurationMillis = 0L
    val minDurationMillis = 0

    var topLayout: ConstraintLayout? = null
    var bottomLayout2: ConstraintLayout? = null

    var controlLayout: ConstraintLayout? = null


    lateinit var activityLauncher: ActivityResultLauncher<Intent?>


    var controlsLayout2: ConstraintLayout? = null

    var flipLayout: ConstraintLayout? = null

    var trimLayout: ConstraintLayout? = null

    var layoutOverlay: ConstraintLayout? = null
    var leftLabel: TextView? = null
    var startMillis: Long = 0

    var saveButton: TextView? = null

    var hasBackgroundMusic = false

    var endMillis: Long = 0
    var durationText: TextView? = null

    var backButton: ImageButton? = null


    var currentPositionMillis = 0L

    // Reposts itself to keep the timeline progress updated
    var progressRunnable: Runnable? = null

    var speedText: TextView? = null


    var isMuted2 = false


    var cancelText: TextView? = null


    var applyButtonText: TextView? = null


    var flipMode: String = "hflip"


    var stickerView: StickerView? = null
    var textSticker: TextSticker? = null


    /**
     * Returns true only when a file exists at the path Constants builds for this activity. An
     * empty or unreadable file still counts as present.
     */
    fun hasConcatVideo(): Boolean {
        val path = Constants.getConcatVideoPath(activity!!)
        val file: File = File(path)
        return file.exists()
    }


    fun setupTimelines() {
        // On API 21 and above, the status bar is made transparent, the navigation bar is tinted,
        // and the window background is set to the top-bar drawable.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the two bar colours to take effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = getWindow()
            val topDrawable: Drawable = getResources().getDrawable(R.drawable.ic_top_bar)

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.setStatusBarColor(getResources().getColor(android.R.color.transparent))

            window.setNavigationBarColor(getResources().getColor(R.color.nav_color))

            window.setBackgroundDrawable(topDrawable)
        }

        // The id comes from another module's R class, so the current layout must contain a view
        // with that id. Otherwise findViewById returns null and the next call throws.
        val imgBack = findViewById<ImageButton>(com.example.audiotrimmer.R.id.imgBack)
        imgBack.setOnClickListener { v -> onBackClick(this, v) }

        // doneLayout, cancelLayout, applyButtonText and cancelText are dereferenced with !!, so
        // all four must be bound before this runs. doneLayout goes to selectVerticalFlip and
        // cancelLayout to selectHorizontalFlip.
        doneLayout!!.setOnClickListener(View.OnClickListener { v ->
            selectVerticalFlip(
                this,
                v
            )
        })

        cancelLayout!!.setOnClickListener(View.OnClickListener { v ->
            selectHorizontalFlip(
                this,
                v
            )
        })

        applyButtonText!!.setOnClickListener(View.OnClickListener { v ->
            applyFlip(
                this,
                v
            )
        })

        cancelText!!.setOnClickListener { v ->
            onDoneClick(this, v)
        }
    }


    var doneLayout: ConstraintLayout? = null

    var cancelLayout: ConstraintLayout? = null


    /**
     * Routes every one of these thirteen views to this activity's own onClick. Each must be
     * non-null at call time, or the first null one throws.
     */
    fun bindClickListeners() {
        backButton!!.setOnClickListener(this)

        topLayout!!.setOnClickListener(this)
        layoutOverlay!!.setOnClickListener(this)
        bottomLayout2!!.setOnClickListener(this)
        trimLayout!!.setOnClickListener(this)
        controlsLayout2!!.setOnClickListener(this)
        flipLayout!!.setOnClickListener(this)
        controlLayout!!.setOnClickListener(this)
        filterPanel!!.setOnClickListener(this)
        backIcon!!.setOnClickListener(this)
        iconView!!.setOnClickListener(this)
        closeIcon!!.setOnClickListener(this)
        cropIcon!!.setOnClickListener(this)
    }


    companion object {
        /**
         * Reading this before something assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var EXTRA_VIDEO_PATH: String

        /**
         * Unlike stopPlayback, this does not check isPlayerInitialized, so the player must already
         * exist. It leaves the MediaPlayer alone.
         */
        fun pausePlayback(activity: EditVideoActivity1) {
            activity.getPlayer().setPlayWhenReady(false)
            activity.exitWithDefaults(false)
        }

        fun onNormalSpeedClick(activity: EditVideoActivity1, view: View) {
            // The speed reset and MediaPlayer pause happen at once. The pause and
            // exitWithDefaults(false) run 400 ms later on the main thread, and the posted Runnable
            // keeps the activity reachable until then.
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable {
                    pausePlayback(
                        activity
                    )
                }, 400
            )

            setPlaybackSpeed(activity.getPlayer(), 1.0f)
            val mediaPlayer = activity.mediaPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                activity.mediaPlayer!!.pause()
            }
        }

        fun onStartClick(activity: EditVideoActivity1, view: View) {
            // saveButton is disabled first, so further taps on it do nothing while this path
            // continues. The player stop is delayed 400 ms, but speed is reset to 1.0 immediately
            // before speedVideo is called.
            activity.saveButton!!.setEnabled(false)
            Handler(Looper.getMainLooper()).postDelayed(Runnable { stopPlayback(activity) }, 400)
            setPlaybackSpeed(activity.getPlayer(), 1.0f)
            activity.speedVideo()
        }

        /**
         * Guarding with isPlayerInitialized lets this run before the player exists without
         * touching it.
         */
        fun stopPlayback(activity: EditVideoActivity1) {
            if (activity.isPlayerInitialized()) {
                activity.getPlayer().setPlayWhenReady(false)
            }
            val mediaPlayer = activity.mediaPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                activity.mediaPlayer!!.pause()
            }
        }

        fun refreshTimeline(activity: EditVideoActivity1) {
            // When either the view or the player is missing, pending progressRunnable posts are
            // removed, so the loop ends instead of rescheduling.
            if (activity.playerView == null || !activity.isPlayerInitialized()) {
                activity.speedTimeline!!.removeCallbacks(activity.progressRunnable)
                return
            }
            activity.updateSpeedProgress()
            // A 17 ms delay gives roughly 1000 / 17 ≈ 59 progress updates per second.
            activity.speedTimeline!!.postDelayed(activity.progressRunnable, 17)
        }


        fun onExportClick(activity: EditVideoActivity1, view: View?) {
            // Both players are paused before trimVideo so playback does not keep advancing during
            // the trim. leftLabel is disabled first.
            activity.leftLabel!!.setEnabled(false)
            if (activity.isPlayerInitialized()) {
                activity.getPlayer().setPlayWhenReady(false)
            }
            val mediaPlayer = activity.mediaPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                activity.mediaPlayer!!.pause()
            }
            activity.trimVideo()
        }

        /**
         * Same loop as refreshTimeline, but it drives trimTimeline and updateTrimProgress. Both
         * loops post the one shared progressRunnable.
         */
        fun refreshSpeedTimeline(activity: EditVideoActivity1) {
            if (activity.playerView == null || !activity.isPlayerInitialized()) {
                activity.trimTimeline!!.removeCallbacks(activity.progressRunnable)
                return
            }
            activity.updateTrimProgress()
            activity.trimTimeline!!.postDelayed(activity.progressRunnable, 17)
        }
    }
}
