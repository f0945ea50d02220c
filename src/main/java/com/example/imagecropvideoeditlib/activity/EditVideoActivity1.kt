package com.example.imagecropvideoeditlib.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.Sticker
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.example.imagecropvideoeditlib.utils.playbackSpeed1
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.vashisthg.startpointseekbar.StartPointSeekBar
import java.io.File
import java.util.Timer

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    enum class TypeEditz {
        TRIM, REVERSE, SPEED, MUSIC, PLAY, NONE
    }

    var activity: EditVideoActivity1? = null
    var playerView: PlayerView? = null
    private var playbackSpeed: Float = 0F
    private var playbackSpeed2: Float = 0F

    private var sticker: Sticker? = null
    private var stickerView: StickerView? = null
    private var textSticker: TextSticker? = null

    private var mainPanel: ConstraintLayout? = null
    private var bottomMenu: ConstraintLayout? = null
    private var cropLayout: ConstraintLayout? = null
    private var flipLayout: ConstraintLayout? = null
    private var speedLayout: ConstraintLayout? = null
    private var musicLayout: ConstraintLayout? = null
    private var effectOptions: ConstraintLayout? = null
    private var closeLayout: ConstraintLayout? = null
    private var stickerLayout: ConstraintLayout? = null
    private var flipHorizontalLayout: ConstraintLayout? = null
    private var menuTrim: ConstraintLayout? = null
    private var flipVerticalLayout: ConstraintLayout? = null
    private var closeBottomBar: ConstraintLayout? = null
    private var applyTrimBottomBar: ConstraintLayout? = null
    private var constraintRoot: ConstraintLayout? = null
    private var bottomControls: ConstraintLayout? = null
    private var bottomControls2: ConstraintLayout? = null
    private var menuMusic: ConstraintLayout? = null

    var playButton: ImageView? = null
    private var actionButton: ImageButton? = null

    private var trimTimeline: TrimVideoTimelinePlayView? = null
    var trimPlayButton: ImageView? = null
    var trimTimeText: TextView? = null
    var backButton: TextView? = null
    var applyText: TextView? = null
    var applyTrimLabel: TextView? = null
    private var trimTimer: Timer? = null
    private var playTimer: Timer? = null
    private var progressTimer: Timer? = null
    private var timerCount: Int = 0

    private var addMusicLayout: LinearLayout? = null
    private var cutLayout: LinearLayout? = null
    private var removeMusicLayout: LinearLayout? = null
    private var playToolContainer: LinearLayout? = null
    private var musicNameText: TextView? = null
    private var musicDurationText: TextView? = null
    private var applyMusicLabel: TextView? = null
    private var cancelMusicLabel: TextView? = null
    private var mediaPlayer: MediaPlayer? = null
    private var hasMusic = false
    var isSpeedChanged: Boolean = false

    var seekBar: StartPointSeekBar? = null
    private var textSizeSeekBar: AppCompatSeekBar? = null
    private var videoPath: String = ""
    /**
     * 3000 and 60000 are in milliseconds when taken as timeline positions.
     */
    private val initialTrimIndex = 3000
    private val initialPosition = 60000

    private var reversePlayButton: ImageView? = null
    private var reverseCurrentDuration: TextView? = null
    private var reverseTimeline: ReverseVideoTimelinePlayView? = null
    private var backwardText: TextView? = null
    private var applyReverseLabel: TextView? = null
    private var speedPlayButton: ImageView? = null
    private var speedCurrentDuration: TextView? = null
    private var speedTimeline: SpeedVideoTimelinePlayView? = null
    private var speedLabel: TextView? = null
    private var speedDurationText: TextView? = null
    private var applySpeedLabel: TextView? = null
    private var cancelSpeedLabel: TextView? = null

    private var flipHorizontalImage: ImageView? = null
    private var flipHorizontalText: TextView? = null
    private var flipVerticalImage: ImageView? = null
    private var flipVerticalText: TextView? = null
    private var cancelFlipButton: TextView? = null
    private var applyButtonText: TextView? = null
    /**
     * Horizontal is the default choice until the user taps the vertical option.
     */
    private var flipType: String = "hflip"

    private var lastUpdateTime = 0L

    private var overlayPath: String = ""
    private val bundle: Bundle = Bundle()
    private var musicPath: String = ""
    private var inputPath: String = ""
    private var outputUri: Uri? = null
    private var outputFile: File? = null
    /**
     * 10 * 1024 * 1024 = 10,485,760.
     */
    private val creationTime = 10 * 1024 * 1024L
    private var frameCounter: Int = 0
    private var statusText: TextView? = null
    private var stickerName: TextView? = null

    private var lastStartMillis: Long = 0L
    private var lastEndMillis: Long = 0L
    private var videoDuration: Float = 0F
    private var trimStartMillis: Long = 0L
    private var trimEndMillis: Long = 0L
    private var currentPosition: Long = 0L
    private var progressRunnable: Runnable? = null
    private var progressDialog: Dialog? = null
    private var progressBar: CircleProgressBar? = null
    private var editType: TypeEditz = TypeEditz.NONE

    private var isReverseApplied = false
    private var isProcessing = false
    private var hasPendingTasks = false
    private var originalAudioAdjusted = false
    private var isAudioSwitchShown = false
    var cancelled = false
    private var isReversePlaying = false

    private var resultPath: String = ""
    private var tempPath: String = ""
    private var wakeLock: PowerManager.WakeLock? = null
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Created on first access and bound to playerView at that moment, so playerView must already
     * be assigned or the !! throws; repeatMode 2 is the ExoPlayer constant for repeating all
     * items.
     */
    val player: SimpleExoPlayer by lazy {
        ExoPlayerFactory.newSimpleInstance(this).also {
            it.repeatMode = 2
            playerView!!.player = it
        }
    }

    val dataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(this, "VideoTrimmer")
    }

    private var actionCallback: (Int) -> Unit = {}

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    private fun onCloseWithoutMusicClick() {
        // The extra false is passed here only; the other close paths use closeSubPanel's default
        // for that argument.
        closeSubPanel(false, false)
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onCloseClick() {
        closeSubPanel(false)
    }

    private fun onFlipVerticalClick() {
        // The string is passed unchanged to applyFlip when the user confirms.
        flipType = "vflip"
        flipVerticalImage!!.setColorFilter(resources.getColor(R.color.text_color_second))
        flipVerticalText!!.setTextColor(resources.getColor(R.color.text_color_second))
        flipVerticalImage!!.setImageResource(R.drawable.ic_verticl)
        flipHorizontalImage!!.setImageResource(R.drawable.ic_horizontal)
        flipHorizontalImage!!.setColorFilter(resources.getColor(R.color.text_color))
        flipHorizontalText!!.setTextColor(resources.getColor(R.color.text_color))
    }

    private fun onFlipHorizontalClick() {
        // Only the selected option is tinted with text_color_second; the other goes back to
        // text_color, so exactly one option looks active.
        flipType = "hflip"
        flipVerticalImage!!.setColorFilter(resources.getColor(R.color.text_color))
        flipVerticalText!!.setTextColor(resources.getColor(R.color.text_color))
        flipVerticalImage!!.setImageResource(R.drawable.ic_verticl)
        flipHorizontalImage!!.setImageResource(R.drawable.ic_horizontal)
        flipHorizontalImage!!.setColorFilter(resources.getColor(R.color.text_color_second))
        flipHorizontalText!!.setTextColor(resources.getColor(R.color.text_color_second))
    }

    private fun onRestoreVideoClick() {
        closeSubPanel(false)
        // Reloads the untouched input file from position 0, dropping any edits shown in the
        // preview.
        playVideo(inputPath, true, 0L, 0L)
    }

    private fun onApplyFlipClick() {
        // Disabled before applying so a repeated tap cannot start a second flip job.
        applyButtonText!!.isEnabled = false
        applyFlip(flipType)
    }

    private fun onApplyReverseClick(reverseOutputPath: String) {
        if (isVideoPlaying()) {
            player.playWhenReady = false
        }
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
        closeSubPanel(false)
        isReverseApplied = true
        // Both players are paused before the reversed file is loaded so the old video and its
        // music do not keep playing under the new one.
        playVideo(reverseOutputPath, true, 0L, 0L, true)
        // Set after playVideo, so anything that playVideo reads from this flag still sees the
        // previous value.
        isReversePlaying = true
    }

    private fun onCloseFlipClick() {
        closeSubPanel(false)
    }

    // Refreshes the reverse timeline and reschedules itself every 17 ms
    private fun runReverseProgress() {
        // The stop check does not return, so the update and repost below still run;
        // removeCallbacks only clears copies already queued, and the new post keeps the loop alive
        // at about 60 updates per second.
        if (playerView == null || !isVideoPlaying()) {
            reverseTimeline!!.removeCallbacks(progressRunnable)
        }
        updateReverseProgress()
        reverseTimeline!!.postDelayed(progressRunnable, 17L)
    }

    private fun onCancelSpeedClick() {
        // The pause and close run 400 ms later while the speed reset below runs at once, so the
        // player is already back at 1x before the panel closes.
        Handler(Looper.getMainLooper()).postDelayed({ pauseAndClose() }, 400L)
        playbackSpeed1(player, 1f)
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    private fun onOutputScanned(path: String?, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path:")
        Log.i("ExternalStorage", "-> uri=$uri")
    }

    private fun pauseAndClose() {
        player.playWhenReady = false
        closeSubPanel(false)
    }

    private fun onFileScanned(path: String?, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path:")
        Log.i("ExternalStorage", "-> uri=$uri")
    }

    private fun onApplySpeedClick() {
        applySpeedLabel!!.isEnabled = false
        // Pausing is delayed 400 ms while speed is reset to 1x and applySpeed starts at once;
        // disabling the label first blocks a second apply during that window.
        Handler(Looper.getMainLooper()).postDelayed({ pausePlayback() }, 400L)
        playbackSpeed1(player, 1f)
        applySpeed()
    }

    private fun pausePlayback() {
        if (isVideoPlaying()) {
            player.playWhenReady = false
        }
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    private fun closeSubPanelTask() {
        closeSubPanel(false)
    }

    // Refreshes the speed timeline and reschedules itself every 17 ms
    private fun runSpeedProgress() {
        // Same pattern as the reverse loop: removing queued callbacks does not end the loop
        // because the repost still follows.
        if (playerView == null || !isVideoPlaying()) {
            speedTimeline!!.removeCallbacks(progressRunnable)
        }
        updateSpeedProgress()
        speedTimeline!!.postDelayed(progressRunnable, 17L)
    }

    private fun onReverseConfirm() {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastUpdateTime < 2000L) {
            return
        }
        lastUpdateTime = SystemClock.elapsedRealtime()
        editType = TypeEditz.REVERSE
        startProcessing()
    }

    private fun onReverseDialogDismiss() {
        // Once REVERSE is chosen the action button stays disabled, so the dialog closing does not
        // re-enable it while processing starts.
        if (editType != TypeEditz.REVERSE) {
            actionButton!!.animate().alpha(1f).setDuration(300L)
            actionButton!!.isEnabled = true
        }
    }

    private fun onCloseTrimClick() {
        closeSubPanel(false)
    }

    private fun onApplyMusicClick() {
        // Disabled before applying so a repeated tap cannot start a second music job.
        applyMusicLabel!!.isEnabled = false
        if (isVideoPlaying()) {
            player.playWhenReady = false
        }
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
        applyMusic()
    }

    // Refreshes the trim timeline and reschedules itself every 17 ms
    private fun runTrimProgress() {
        // Same pattern as the reverse loop: removing queued callbacks does not end the loop
        // because the repost still follows.
        if (playerView == null || !isVideoPlaying()) {
            trimTimeline!!.removeCallbacks(progressRunnable)
        }
        updateTrimProgress()
        trimTimeline!!.postDelayed(progressRunnable, 17L)
    }

    /**
     * runOnUiThread runs the block later when called off the main thread, so any read of duration
     * placed after the block would still see 0; duration is only valid inside it.
     */
    private fun onPlayerPrepared() {
        var duration = 0L
        runOnUiThread {
            // Cached as a float so timeline setup can divide by it; before the player knows the
            // length, duration may not be a real value, so this must run after preparation.
            videoDuration = player.duration.toFloat()
            duration = player.duration
            // Only TRIM, REVERSE and SPEED have a timeline to build; other modes just refresh the
            // controls.
            when (editType) {
                TypeEditz.TRIM -> {
                    trimTimeText!!.text = Utils.getMinuteSeconds(duration).toString()
                    setupTrimTimeline()
                }
                TypeEditz.REVERSE -> {
                    reverseCurrentDuration!!.text = Utils.getMinuteSeconds(duration).toString()
                    setupReverseTimeline()
                }
                TypeEditz.SPEED -> {
                    speedCurrentDuration!!.text = Utils.getMinuteSeconds(duration).toString()
                    setupSpeedTimeline()
                }
                else -> {}
            }
            refreshControls()
        }
    }

    companion object {

        val VIDEO_CROP_INPUT_PATH = "VIDEO_CROP_INPUT_PATH"
        val VIDEO_CROP_OUTPUT_PATH: String = "VIDEO_CROP_OUTPUT_PATH"

        /**
         * Both paths are optional here; the extras are stored as given, including null.
         */
        fun createIntent(context: Context?, inputPath: String?, outputPath: String?): Intent? {
            val intent = Intent(context, EditVideoActivity1::class.java)
            intent.putExtra(VIDEO_CROP_INPUT_PATH, inputPath)
            intent.putExtra(VIDEO_CROP_OUTPUT_PATH, outputPath)
            return intent
        }
    }
}
