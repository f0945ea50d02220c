/*
 * Drives a video editing screen that previews one working file in an ExoPlayer. Flip, trim, speed
 * and reverse each run an ffmpeg CmdList through EpEditor under the shared wake lock and progress
 * dialog. A committed result is loaded with isPlayFromReverse true, which makes it videoPath and
 * so the input of the next edit. Reverse is a chain: splitVideo, then reverseVideo running
 * reverseClip on each part, then concatReversedParts. editType names the open panel and steers
 * onPlayerPrepared, the play buttons, the timelines and back handling, and closeSubPanel resets
 * it. Music, mute and stickers take effect only at save time, in mergeMusicVideo.
 */
package com.example.imagecropvideoeditlib.activity

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.provider.MediaStore
import android.text.Layout
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.background.eraser.remover.photo.layers.stickerview.BitmapStickerIcon
import com.background.eraser.remover.photo.layers.stickerview.DeleteIconEvent
import com.background.eraser.remover.photo.layers.stickerview.EditIconEvent
import com.background.eraser.remover.photo.layers.stickerview.FlipHorizontallyEvent
import com.background.eraser.remover.photo.layers.stickerview.Sticker
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.background.eraser.remover.photo.layers.stickerview.ZoomIconEvent
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.example.imagecropvideoeditlib.utils.ISize
import com.example.imagecropvideoeditlib.utils.SizeFromVideoFile
import com.example.imagecropvideoeditlib.utils.click
import com.example.imagecropvideoeditlib.utils.setPlaybackSpeed
import com.example.imagecropvideoeditlib.utils.roundToOneDecimalPlace
import com.example.imagecropvideoeditlib.utils.showToast
import com.example.videcropdemo.data.MySharedPref
import com.example.videcropdemo.util.AdHelper
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import com.vashisthg.startpointseekbar.StartPointSeekBar
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

/**
 * Implements View.OnClickListener so that setupClickListeners can register the activity itself on
 * each menu entry and play button. onClick tells them apart by view id, so a registered view whose
 * id has no branch in the when does nothing.
 */
@Suppress("DEPRECATION")
@SuppressLint("SetTextI18n")
class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    /**
     * Names the open editing panel. onClick sets TRIM, SPEED and MUSIC when a panel opens,
     * onReverseConfirm and the reuse branch of the Reverse menu set REVERSE, and closeSubPanel
     * returns it to NONE. onPlayerPrepared, onBackPressed, updateTrimLabels, activeHandleProgress
     * and the control dispatcher all branch on it.
     */
    enum class TypeEditz {
        TRIM, REVERSE, SPEED, MUSIC, PLAY, NONE
    }

    var activity: EditVideoActivity1? = null
    var playerView: PlayerView? = null
    /**
     * Preview tempo chosen with the speed seek bar. It goes to setPlaybackSpeed while previewing
     * and to buildSpeedFilter as the atempo value, while speed holds the matching setpts factor.
     * initReverseVideo sets it to 0 and setupPlayer sets it back to 1.
     */
    private var playbackSpeed: Float = 0F
    private val clipDurationMs: Float get() = videoDuration // the clip length in ms, read once the player knows it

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
    /**
     * Ticker for the trim panel's elapsed-time label. videoPlayPauseTrim cancels it on pause and
     * replaces it on each play, and onDestroy cancels it so that no tick runs after the views are
     * gone.
     */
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
    /**
     * Plays the chosen music next to the video. setupMusic creates it prepared and looping, and
     * elsewhere it is started, paused or moved wherever the video is. It can still exist after the
     * track was removed, while hasMusic is false, which is why several paths test both.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * True from the music picker's RESULT_OK until the track is removed, fails to load, or
     * closeSubPanel runs with isApplyMusic false. mergeMusicVideo adds the music input only when
     * this is set and the video's own audio is not muted.
     */
    private var hasMusic = false
    /**
     * Set while a saved result may still be waiting to be shown. If the activity was paused when
     * the save finished, onResume finds it together with cancelled and opens the player screen on
     * outputPath itself.
     */
    var isSpeedChanged: Boolean = false

    var seekBar: StartPointSeekBar? = null
    private var textSizeSeekBar: AppCompatSeekBar? = null
    /**
     * The working file that every ffmpeg job reads. loadVideo replaces it only when
     * isPlayFromReverse is true, which the job callbacks and the reverse Apply button pass, so
     * each committed edit becomes the input of the next one.
     */
    private var videoPath: String = ""
    /**
     * Gaps in ms for the reverse and speed timelines, turned into fractions by dividing by
     * clipDurationMs. With a 30000 ms clip the 3000 ms minimum becomes 0.1 of the timeline. The
     * 60000 ms maximum only applies to clips of at least 61000 ms.
     */
    private val minTimelineGapMs = 3000
    private val maxTimelineGapMs = 60000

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
     * Passed unchanged to ffmpeg's -vf option, so it must be a filter name. Only the two flip
     * options change it, between hflip and vflip, and it keeps the last choice across panel
     * openings.
     */
    private var flipType: String = "hflip"

    /**
     * elapsedRealtime of the last accepted Reverse confirmation, used to ignore repeated taps.
     * initReverseVideo sets it back to 0, so the next confirmation is always accepted.
     */
    private var lastUpdateTime = 0L

    /**
     * Path of the rendered sticker layer. saveTextCanvas sets it once the PNG is written, and
     * mergeMusicVideo reads it as the second ffmpeg input whenever stickers exist.
     */
    private var overlayPath: String = ""
    private val bundle: Bundle = Bundle()
    /**
     * File path of the chosen track, given to ffmpeg as a looped input. setupMusic takes it from
     * the edited file when that exists, otherwise it resolves the content URI through
     * convertMediaUriToPath.
     */
    private var musicPath: String = ""
    /**
     * Starts as the launch extra that onCreate requires, and the restore button plays it.
     * mergeMusicVideo reassigns it to the new save output path before building its command.
     */
    private var inputPath: String = ""
    private var outputUri: Uri? = null
    private var outputFile: File? = null
    private val creationTime = 10 * 1024 * 1024L
    private var frameCounter: Int = 0
    private var statusText: TextView? = null
    private var stickerName: TextView? = null

    /**
     * Start of the selected range in ms; lastEndMillis is its end. updateTrimLabels derives both
     * from the active timeline's handles, videoPlayPauseTrim also refreshes the end, and trimVideo
     * cuts the span between them.
     */
    private var lastStartMillis: Long = 0L
    private var lastEndMillis: Long = 0L
    /**
     * Backing value of clipDurationMs. onPlayerPrepared copies player.duration into it after every
     * load, so it describes the most recently loaded file.
     */
    private var videoDuration: Float = 0F
    private var trimStartMillis: Long = 0L
    private var trimEndMillis: Long = 0L
    private var currentPosition: Long = 0L
    private var progressRunnable: Runnable? = null
    private var progressDialog: Dialog? = null
    private var progressBar: CircleProgressBar? = null
    /**
     * Starts as NONE, so a back press before any panel opens takes the plain closeSubPanel(true)
     * path.
     */
    private var editType: TypeEditz = TypeEditz.NONE

    private var isReverseApplied = false
    /**
     * Raised while a trim result is being finished and lowered once the dialog is closed. If the
     * activity was finishing and the dialog was not closed, it stays raised and onResume's first
     * branch can close the dialog.
     */
    private var isProcessing = false
    private var hasPendingTasks = false
    private var originalAudioAdjusted = false
    private var isAudioSwitchShown = false
    /**
     * Set in onPause and cleared at the end of onResume. Job callbacks that end while it is set
     * load their result paused and skip navigation, which leaves onResume to finish the dialog and
     * screen changes.
     */
    var cancelled = false
    private var isReversePlaying = false

    private var resultPath: String = ""
    private var tempPath: String = ""
    /**
     * One partial wake lock field shared by all jobs. Each job creates and acquires a new lock
     * just before calling ffmpeg, and its success or failure path releases it if it is still held,
     * which keeps the CPU running while the screen is off.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Pixel size of the file, read by applyVideoRatio. mergeMusicVideo scales the sticker PNG to
     * exactly these values before overlaying it.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Created on first access and bound to playerView at that moment, so playerView must already
     * be assigned or the !! throws.
     */
    val player: SimpleExoPlayer by lazy {
        ExoPlayerFactory.newSimpleInstance(this).also {
            // Loops the preview forever. Each wrap back to the start is reported as a position
            // discontinuity, which initMusicVideo's listener uses to send the music back near its
            // beginning.
            it.repeatMode = Player.REPEAT_MODE_ALL
            playerView!!.player = it
        }
    }

    /**
     * Built once and reused by every loadVideo call to create a ProgressiveMediaSource for local
     * files. The second argument is the user agent string that the factory passes on.
     */
    val dataSourceFactory: DefaultDataSourceFactory by lazy {
        DefaultDataSourceFactory(this, "VideoTrimmer")
    }

    /**
     * Receives the result code of any launch made through resultLauncher. It does nothing until
     * some code replaces it.
     */
    private var actionCallback: (Int) -> Unit = {}

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result)
        }

    /**
     * Closing with isApplyMusic false makes closeSubPanel drop the chosen track, stop the music
     * player and return the video to full volume.
     */
    private fun onCloseWithoutMusicClick() {
        closeSubPanel(false, false)
    }

    private fun onBackClick() {
        onBackPressed()
    }

    /**
     * Used by the music panel's cancel label. Because isApplyMusic defaults to true, any chosen
     * track stays in place.
     */
    private fun onCloseClick() {
        closeSubPanel(false)
    }

    /**
     * Selects vertical flipping and swaps the highlight colors. Only flipType reaches the export;
     * the icons and colors are display state.
     */
    private fun onFlipVerticalClick() {
        flipType = "vflip"
        flipVerticalImage!!.setColorFilter(resources.getColor(R.color.text_color_second))
        flipVerticalText!!.setTextColor(resources.getColor(R.color.text_color_second))
        flipVerticalImage!!.setImageResource(R.drawable.ic_verticl)
        flipHorizontalImage!!.setImageResource(R.drawable.ic_horizontal)
        flipHorizontalImage!!.setColorFilter(resources.getColor(R.color.text_color))
        flipHorizontalText!!.setTextColor(resources.getColor(R.color.text_color))
    }

    private fun onFlipHorizontalClick() {
        flipType = "hflip"
        flipVerticalImage!!.setColorFilter(resources.getColor(R.color.text_color))
        flipVerticalText!!.setTextColor(resources.getColor(R.color.text_color))
        flipVerticalImage!!.setImageResource(R.drawable.ic_verticl)
        flipHorizontalImage!!.setImageResource(R.drawable.ic_horizontal)
        flipHorizontalImage!!.setColorFilter(resources.getColor(R.color.text_color_second))
        flipHorizontalText!!.setTextColor(resources.getColor(R.color.text_color_second))
    }

    /**
     * Plays inputPath from the start. isPlayFromReverse is left false, so videoPath still names
     * the last committed edit.
     */
    private fun onRestoreVideoClick() {
        closeSubPanel(false)
        loadVideo(inputPath, true, 0L, 0L)
    }

    /**
     * The label stays disabled until flipVideo's success or failure path enables it again, so a
     * second tap cannot start another encode.
     */
    private fun onApplyFlipClick() {
        applyButtonText!!.isEnabled = false
        flipVideo(flipType)
    }

    /**
     * Commits the reversed preview. Both players are paused and the panel is closed first, so
     * editType is NONE when the load completes. Passing isPlayFromReverse true makes the reversed
     * file the working videoPath.
     */
    private fun onApplyReverseClick(reverseOutputPath: String) {
        if (isVideoPlaying()) {
            player.playWhenReady = false
        }
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
        closeSubPanel(false)
        isReverseApplied = true
        loadVideo(reverseOutputPath, true, 0L, 0L, true)
        isReversePlaying = true
    }

    private fun onCloseFlipClick() {
        closeSubPanel(false)
    }

    // Refreshes the reverse timeline and reschedules itself every 17 ms
    private fun runReverseProgress() {
        updateReverseProgress()
        // Once playback stops the loop ends after this last update; the play button posts it again.
        if (playerView == null || !isVideoPlaying()) {
            reverseTimeline!!.removeCallbacks(progressRunnable)
            return
        }
        // postDelayed on the timeline view runs on the main thread. 17 ms is about one frame at 60
        // Hz (1000 / 60 ≈ 16.7), so the marker moves once per frame.
        reverseTimeline!!.postDelayed(progressRunnable, 17L)
    }

    /**
     * Resets the preview tempo to 1x at once and closes the panel 400 ms later through
     * pauseAndClose. No encode runs on this path.
     */
    private fun onCancelSpeedClick() {
        Handler(Looper.getMainLooper()).postDelayed({ pauseAndClose() }, 400L)
        setPlaybackSpeed(player, 1f)
        if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
            mediaPlayer!!.pause()
        }
    }

    private fun onOutputScanned(path: String?, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path:")
        Log.i("ExternalStorage", "-> uri=$uri")
    }

    /**
     * Stops the video, then closes. closeSubPanel skips pausing the music while editType is SPEED,
     * which is why the speed callers pause it themselves.
     */
    private fun pauseAndClose() {
        player.playWhenReady = false
        closeSubPanel(false)
    }

    private fun onFileScanned(path: String?, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path:")
        Log.i("ExternalStorage", "-> uri=$uri")
    }

    /**
     * Returns the preview to 1x before encoding. The selected values stay in speed and
     * playbackSpeed, which applySpeed reads, and the delayed pause stops the preview shortly after
     * the job starts.
     */
    private fun onApplySpeedClick() {
        applySpeedLabel!!.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({ pausePlayback() }, 400L)
        setPlaybackSpeed(player, 1f)
        applySpeed()
    }

    /**
     * Each check matches the current player state, so calling this when nothing is playing changes
     * nothing.
     */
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
        // Same pattern as the reverse loop: it ends after a last update once playback stops.
        updateSpeedProgress()
        if (playerView == null || !isVideoPlaying()) {
            speedTimeline!!.removeCallbacks(progressRunnable)
            return
        }
        speedTimeline!!.postDelayed(progressRunnable, 17L)
    }

    private fun onReverseConfirm() {
        // Ignore repeated taps within two seconds
        if (SystemClock.elapsedRealtime() - lastUpdateTime < 2000L) {
            return
        }
        lastUpdateTime = SystemClock.elapsedRealtime()
        // REVERSE is set here, before the dialog's dismiss listener runs after the Ok click.
        // onReverseDialogDismiss therefore sees it and keeps the done button disabled during the
        // job.
        editType = TypeEditz.REVERSE
        startProcessing()
    }

    /**
     * Restores the done button only when the dialog closed without a confirmation. This undoes the
     * dimming applied when the Reverse menu was tapped.
     */
    private fun onReverseDialogDismiss() {
        if (editType != TypeEditz.REVERSE) {
            actionButton!!.animate().alpha(1f).setDuration(300L)
            actionButton!!.isEnabled = true
        }
    }

    private fun onCloseTrimClick() {
        closeSubPanel(false)
    }

    private fun onApplyTrimClick() {
        // trimVideo enables the label again when the job ends
        applyTrimLabel!!.isEnabled = false
        pausePlayback()
        trimVideo()
    }

    /**
     * Keeps the track: isApplyMusic true leaves hasMusic and musicPath set for mergeMusicVideo.
     * The label disabled by onApplyMusicClick is enabled again here.
     */
    private fun applyMusic() {
        applyMusicLabel!!.isEnabled = true
        closeSubPanel(false, true)
    }

    /**
     * Reverse begins with splitting. The remaining steps are started from splitVideo's success
     * callback.
     */
    private fun startProcessing() = splitVideo()

    /**
     * Shows the pause icon while the video is playing and the play icon otherwise, as read from
     * isVideoPlaying at the moment of the call.
     */
    private fun refreshControls() =
        playButton!!.setImageResource(if (isVideoPlaying()) R.drawable.ic_pause_btn_orange else R.drawable.ic_play_btn_orange)

    /**
     * Forwards only the result code; the returned Intent is not passed on.
     */
    private fun handleActivityResult(result: ActivityResult) = actionCallback(result.resultCode)

    private fun onDialogClick(dialog: DialogInterface, which: Int) = dialog.dismiss()

    /**
     * Pauses both players before closing, so nothing keeps playing under the bottom menu.
     */
    private fun onApplyMusicClick() {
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
        // Same pattern as the reverse loop: it ends after a last update once playback stops.
        updateTrimProgress()
        if (playerView == null || !isVideoPlaying()) {
            trimTimeline!!.removeCallbacks(progressRunnable)
            return
        }
        trimTimeline!!.postDelayed(progressRunnable, 17L)
    }

    /**
     * Runs from the delayed post in loadVideo rather than from a player event. It copies
     * player.duration into videoDuration, which every timeline conversion uses. It then shows the
     * duration and builds the timeline for the panel that editType names; with NONE only the play
     * icon is refreshed.
     */
    private fun onPlayerPrepared() {
        var duration = 0L
        // The caller already posts on the main looper, so runOnUiThread runs this block at once,
        // and duration is assigned inside it before any use.
        runOnUiThread {
            videoDuration = player.duration.toFloat()
            duration = player.duration
            // Loads that end with the panel already closed, such as job results, arrive here with
            // editType NONE and set up no timeline.
            when (editType) {
                TypeEditz.TRIM -> {
                    trimTimeText!!.text = Utils.getMinuteSeconds(duration).toString()
                    initTrimView()
                }
                TypeEditz.REVERSE -> {
                    txtTotalDurationReverse!!.text = Utils.getMinuteSeconds(duration).toString()
                    setupReverseTimeline()
                }
                TypeEditz.SPEED -> {
                    txtTotalDurationSpeed!!.text = Utils.getMinuteSeconds(duration).toString()
                    setupSpeedTimeline()
                }
                else -> {}
            }
            refreshControls()
        }
    }

    var countEventTimeStamp = 0L
    var constraintLayout: ConstraintLayout? = null
    /**
     * Set by every successful flip, trim and speed job, and by picking music or toggling mute. The
     * done button refuses to save when this is false and there are no stickers either.
     */
    var changed = false
    /**
     * True while a concat result has not yet been shown. concatReversedParts clears it at once
     * unless the activity is finishing or paused; in that case onResume closes the dialog.
     */
    var isConcatRunning = false

    /**
     * Receives the text editor's result. On RESULT_OK a new TextSticker is built from the returned
     * text, typeface string and color. isedit true replaces the selected sticker; otherwise the
     * sticker is added. A result other than OK changes nothing.
     */
    private val textEditResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.e(
                    "TexTFragment",
                    "onCreate: activity " + result.data!!.getBooleanExtra("isedit", false)
                )
                if (result.data!!.getBooleanExtra("isedit", false)) {
                    val sticker = TextSticker(this@EditVideoActivity1)
                    sticker.setDrawable(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.sticker_transparent_background
                        )!!
                    )
                    sticker.setTypefaceString(result.data!!.getStringExtra("typre"))
                    sticker.setText(result.data!!.getStringExtra("mtext"))
                    sticker.setTypeface(Constants.typeface)
                    sticker.setTextColor(result.data!!.getIntExtra("color", 0))
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    sticker.resizeText()
                    stickerView!!.replace(sticker)
                } else if (result.data!!.getBooleanExtra("isedit", false).not()) {
                    val sticker = TextSticker(this@EditVideoActivity1)
                    sticker.setDrawable(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.sticker_transparent_background
                        )!!
                    )
                    sticker.setTypefaceString(result.data!!.getStringExtra("typre"))
                    sticker.setText(result.data!!.getStringExtra("mtext"))
                    sticker.setTypeface(Constants.typeface)
                    sticker.setTextColor(result.data!!.getIntExtra("color", 0))
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    sticker.resizeText()
                    // This branch runs for every OK result without isedit, including the new-text
                    // launch from openTextSticker, which sends isedit false.
                    stickerView!!.addSticker(sticker)
                }
            }
        }

    /**
     * Re-encodes videoPath into a new file under the cache's Flipped folder, with flipType as the
     * video filter and the audio copied unchanged. Success closes the panel, hides the dialog and
     * loads the result as the new videoPath. Failure deletes any partial output and shows a toast.
     */
    fun flipVideo(flipType: String) {
        progressDialog!!.show()

        val separator = File.separator
        // The relative File is made absolute before being appended to the cache path.
        // clearFlippedCache builds the folder the same way, so the two must change together to
        // keep pointing at one place.
        val folder = File(this.cacheDir.absolutePath + separator + File("ImageCrop/Videos/Flipped").getAbsolutePath())
        if (!folder.exists()) {
            folder.mkdirs()
        }

        val result = folder.absolutePath + separator + Constants.uniqueVideoFileName

        val cmd = CmdList()
        cmd.clear()
        cmd.append("ffmpeg")
        // -y lets ffmpeg overwrite an existing output without asking, since nothing can answer a
        // prompt here.
        cmd.append("-y")
        cmd.append("-i")
        cmd.append(videoPath)

        // A filter forces the video to be decoded and encoded again; the copy option below leaves
        // the audio alone.
        cmd.append("-vf")
        cmd.append(flipType)

        cmd.append("-c:a")
        cmd.append("copy")

        // Every job in this activity sets the same target video bitrate. -preset ultrafast asks
        // the encoder to favour speed over file size.
        cmd.append("-b:v")
        cmd.append("18320K")
        cmd.append("-preset")
        cmd.append("ultrafast")

        cmd.append(result)
        try {
            val pm = this.getSystemService(POWER_SERVICE) as PowerManager
            // The lock is tagged with the class name, keeps the CPU awake during the encode, and
            // is released on both success and failure.
            this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.javaClass.name)
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The input's duration is passed along with the command. Each callback below moves its
        // work to the UI thread with runOnUiThread before touching views or the player.
        EpEditor.execCmd(
            cmd,
            VideoUitls.getDuration(videoPath),
            object : OnEditorListener {
                override fun onSuccess() {
                    // Marks the session as edited even when the activity is finishing, so a later
                    // save is allowed.
                    changed = true
                    runOnUiThread {
                        if (!isFinishing) {
                            closeSubPanel(false)
                            applyButtonText!!.isEnabled = true
                            try {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                    // Splitting "0" on percent signs and parsing the first piece
                                    // just yields 0, so this resets the ring for the next job.
                                    progressBar!!.setProgress("0".split("%".toRegex()).toTypedArray()[0].toInt())
                                }
                            } catch (e: java.lang.Exception) {
                            }
                            // If the activity was paused during the encode, the result still
                            // becomes videoPath but is loaded without playing.
                            if (!cancelled) {
                                loadVideo(result, true, 0, 0, true)
                            } else {
                                loadVideo(result, false, 0, 0, true)
                            }
                            if (cancelled && isVideoPlaying()) {
                                player.playWhenReady = false
                                playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                                speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                                reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                                trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                            }
                        }
                        try {
                            if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Every job sends its progress under this same broadcast action and ends
                        // with 100, for any receiver outside this screen.
                        val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                        intent.putExtra("progress", 100)
                        sendBroadcast(intent)
                        // Reports RESULT_OK to whoever started this activity once an edit has
                        // succeeded.
                        setResult(RESULT_OK)
                        Log.e("qwerty", "onSuccess")
                    }
                }

                override fun onFailure() {
                    runOnUiThread {
                        try {
                            applyButtonText!!.isEnabled = true
                            closeSubPanel(false)
                            if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                            if (!isFinishing && progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                                progressBar!!.setProgress("0".split("%".toRegex()).toTypedArray()[0].toInt())
                            }
                            Toast.makeText(
                                this@EditVideoActivity1,
                                "Failed to convert!",
                                Toast.LENGTH_SHORT
                            ).show()
                            Log.e("qwerty", "onFailure")
                            // Removes any partial output, so a failed run leaves no file behind.
                            if (File(result).exists()) {
                                File(result).delete()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // The float is truncated to an Int, so 42.7 becomes 42. The split finds no percent
                // sign in a plain number, and the parse gives the same value back.
                override fun onProgress(progress: Float) {
                    runOnUiThread {
                        val progress = progress.toInt()
                        progressBar!!.setProgress(progress.toString().split("%".toRegex())
                            .toTypedArray()[0].toInt())
                        // Progress is broadcast only when the output path does not contain mp3.
                        if(!result.contains("mp3")){
                            val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                            intent.putExtra("progress", progress)
                            sendBroadcast(intent)
                        }

                    }
                }
            })
    }

    /**
     * Tells whether the file has an audio stream: METADATA_KEY_HAS_AUDIO is null when there is
     * none. The retriever is released in finally, and an exception from setDataSource still
     * reaches the caller.
     */
    fun hasAudioTrack(path: String?): Boolean {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null
        } finally {
            retriever.release()
        }
    }

    /**
     * Reverses part number size of mArray into destDir, named prefix + size + extension, for
     * example reverse_video3.mp4. Both frames and audio are reversed. myAction receives 0 when the
     * part succeeded and 1 when it failed, and reverseVideo uses that to start the next part or
     * stop.
     */
    suspend fun reverseClip(
        destDir: File,
        filePrefix: String,
        fileExtn: String,
        size: Int,
        mArray: Array<File>,
        myAction: (Int) -> Unit
    ) {

        // concatReversedParts rebuilds file names from indexes, so the prefix and extension used
        // here must match the names it expects.
        val path = File(destDir, filePrefix + size + fileExtn)
        Log.e("qwerty", "Path: " + path.absolutePath)

        val cmd = CmdList()
        cmd.append("ffmpeg")
        cmd.append("-y")
        cmd.append("-i")
        cmd.append(mArray[size].absolutePath)

        // The reverse and areverse filters hold their whole input in memory before writing
        // anything, so each call handles one short split part instead of the full video.
        cmd.append("-vf")
        cmd.append("reverse")

        cmd.append("-af")
        cmd.append("areverse")

        cmd.append("-b:v")
        cmd.append("18320K")
        cmd.append("-preset")
        cmd.append("superfast")

        cmd.append(path.absolutePath)

        // Uses the part's own duration. The callbacks below call myAction on the UI thread, so the
        // next part is launched from there.
        EpEditor.execCmd(
            cmd,
            VideoUitls.getDuration(mArray[size].absolutePath),
            object : OnEditorListener {
                override fun onSuccess() {
                    runOnUiThread {

                        Log.e("dsfsf", "Rev onSuccess reverse")

                        myAction(0)
                        Log.e("sdsdsd", "Success Rev")
                        tempProgress = 0
                    }
                }

                override fun onFailure() {
                    runOnUiThread {
                        Log.e("dsfsf", "Rev onFailure")
                        myAction(1)
                        tempProgress = 0
                    }
                }

                override fun onProgress(progress: Float) {
                    runOnUiThread {
                        Log.e("dsfsf", "Rev onProgress" + progress)
                        // Scales the value by 100, so 0.42 becomes 42. It is kept in tempProgress
                        // only when it lies strictly between 0 and 100 and does not go backwards.
                        val getpercentage = (progress * 100).toInt()

                        if (getpercentage > 0 && getpercentage < 100) {
                            if (tempProgress <= getpercentage) {
                                tempProgress = getpercentage
                            }
                        }

                    }
                }
            })
    }

    /**
     * elapsedRealtime of the last accepted tap on add or remove music; taps within 2000 ms of it
     * are ignored. Both buttons share it, so a tap on one also blocks the other.
     */
    var lastClickTime: Long = 0
    var startMillis: Long = 0
    var endMillis: Long = 0
    /**
     * setpts factor for the exported video: each frame time is multiplied by it. 0.5 halves the
     * duration and doubles the pace; 2 would double the duration.
     */
    var speed: Float = 0f
    var flipPanel: ConstraintLayout? = null
    var timelinePlayView: ReverseVideoTimelinePlayView? = null
    /**
     * Raised and lowered inside the same speed success block. onResume reloads outputPath when it
     * finds this still set together with cancelled.
     */
    var pendingPlayback = false
    /**
     * Assigned this at the top of onCreate. Every method that reads it must run after that, or the
     * lateinit access throws.
     */
    lateinit var hostActivity: EditVideoActivity1

    /**
     * Encodes videoPath at the chosen speed into a new file in the speed folder. It uses a filter
     * graph for video and audio, or a video-only filter, depending on hasAudioTrack. Success loads
     * the result as the new videoPath and deletes the concat, split and reversed-part folders,
     * which were made from the previous video.
     */
    fun applySpeed() {
        val speedVideoDirPath = Constants.getSpeedVideoPath(hostActivity!!)
        val file = File(speedVideoDirPath)

        if (!file.exists()) {
            file.mkdirs()
        }

        val outputSpeedPath =
                Constants.getSpeedVideoPath(hostActivity!!) + File.separator + Constants.uniqueVideoFileName

        val cmd = CmdList()

        // Inputs with an audio track use a filter graph with labelled video and audio outputs [v]
        // and [a], both mapped into the result. Inputs without one get a video-only filter.
        if (hasAudioTrack(videoPath)) {

            cmd.clear()
            cmd.append("ffmpeg")
            cmd.append("-y")
            cmd.append("-i")
            cmd.append(videoPath)
            cmd.append("-filter_complex")
            cmd.append(
                    buildSpeedFilter(
                            speed.toString(),
                            playbackSpeed.toString(),
                            true
                    )
            )
            // The -map options select the labelled outputs of the filter graph, so the result
            // carries only the processed video and audio.
            cmd.append("-map")
            cmd.append("[v]")
            cmd.append("-map")
            cmd.append("[a]")
            cmd.append("-b:v")
            cmd.append("18320K")
            cmd.append("-preset")
            cmd.append("ultrafast")
            cmd.append(outputSpeedPath)
        } else {

            cmd.clear()
            cmd.append("ffmpeg")
            cmd.append("-y")
            cmd.append("-i")
            cmd.append(videoPath)
            // The plain video filter needs no labels, so no -map options follow here.
            cmd.append("-filter:v")
            cmd.append(
                    buildSpeedFilter(
                            speed.toString(),
                            playbackSpeed.toString(),
                            false
                    )
            )
            cmd.append("-b:v")
            cmd.append("18320K")
            cmd.append(outputSpeedPath)
        }

        try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    this.javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        progressDialog!!.show()

        // Progress values go to the ring and the broadcast as ints. Success and failure both
        // release the wake lock and enable the apply label again.
        EpEditor.execCmd(cmd, VideoUitls.getDuration(videoPath), object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    applySpeedLabel!!.isEnabled = true
                    pendingPlayback = true
                    progressBar!!.setProgress("100".split("%".toRegex())
                            .toTypedArray()[0].toInt())
                    Log.e("dsfsf", "onSuccess")
                    // Remembered so that onResume can reload the result if the activity was paused
                    // at the time.
                    outputPath = outputSpeedPath
                    progressBar!!.setProgress("0".split("%".toRegex())
                            .toTypedArray()[0].toInt())
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    pendingPlayback = false
                    if (cancelled) {
                        loadVideo(outputSpeedPath, false, 0, 0, true)
                    } else {
                        loadVideo(outputSpeedPath, true, 0, 0, true)
                    }
                    // The panel is closed after loadVideo was called, but onPlayerPrepared runs
                    // 800 ms later, when editType is already NONE, so the speed timeline is not
                    // rebuilt.
                    closeSubPanel(false)
                    changed = true

                    try {
                        if (wakeLock != null && wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent =
                            Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", 100)
                    sendBroadcast(intent)

                    // A cached reversed video was built from the file before the speed change.
                    // Removing it makes the next Reverse tap split and reverse the new file.
                    if (hasConcatVideo()) {
                        deleteConcatVideo()
                    }

                    var dir = File(Constants.getSplitVideoPath(hostActivity!!))
                    if (dir.exists()) {
                        Constants.deleteDir(dir)
                    }

                    dir = File(Constants.getPartsReverseVideoPath(hostActivity!!))
                    if (dir.exists()) {
                        Constants.deleteDir(dir)
                    }

                }
            }

            override fun onFailure() {
                runOnUiThread {
                    applySpeedLabel!!.isEnabled = true
                    Log.e("dsfsf", "onFailure")
                    pendingPlayback = false
                    try {
                        if (wakeLock != null && wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!isFinishing) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            progressBar!!.setProgress("0".split("%".toRegex())
                                    .toTypedArray()[0].toInt())
                        }
                    }
                    Toast.makeText(
                            hostActivity,
                            "Failed to speed Video!",
                            Toast.LENGTH_SHORT
                    ).show()
                    Log.e("qwerty", "onFailure()")
                    // Deletes the partial file, so a failed run leaves nothing in the speed
                    // folder.
                    if (File(outputSpeedPath).exists()) {
                        File(outputSpeedPath).delete()
                    }
                }
            }

            override fun onProgress(v: Float) {
                runOnUiThread {
                    Log.e("dsfsf", "onProgress" + v)
                    progressBar!!.setProgress(v.toInt().toString().split("%".toRegex())
                            .toTypedArray()[0].toInt())
                    val intent =
                            Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", v.toInt())
                    sendBroadcast(intent)
                }
            }
        })
    }

    /**
     * Euclid's algorithm. For 1920 and 1080 it steps through (1080, 840), (840, 240), (240, 120)
     * and (120, 0), and returns 120. applyVideoRatio uses this to reduce the size to 16:9. Two
     * zeros give 0.
     */
    fun gcd(width: Int, height: Int): Int {
        return if (height != 0) gcd(height, width % height) else width
    }

    /**
     * Cuts the range from lastStartMillis to lastEndMillis out of videoPath into a new file in the
     * trim folder, re-encoding unless the input is webm. Success closes the panel and loads the
     * cut as the new videoPath. Like speed, it also deletes the reverse caches made from the
     * previous file.
     */
    fun trimVideo() {
        val trimVideoDirPath = Constants.getTrimVideoDirPath(hostActivity!!)
        val file = File(trimVideoDirPath)

        if (!file.exists()) {
            file.mkdirs()
        }

        val outputTrimPath = file.absolutePath + File.separator + Constants.uniqueVideoFileName;
        Log.e("dsfsf", outputTrimPath)
        // Length of the range in ms: a start of 2000 and an end of 7000 give 5000.
        val difference = this.lastEndMillis - this.lastStartMillis
        val cmd = CmdList()
        cmd.append("ffmpeg");
        // With -ss before -i, ffmpeg seeks in the input and restarts timestamps at zero. The -to
        // value below therefore acts as a length, not an absolute end time.
        cmd.append("-ss");
        cmd.append(
                Utils.getMinuteSeconds(this.lastStartMillis)
        );
        cmd.append("-i");
        cmd.append(videoPath);
        cmd.append("-to");
        cmd.append(Utils.getMinuteSeconds(difference));
        // webm input gets none of these codec options, so ffmpeg picks codecs from the output
        // name. Other input is encoded to H.264 video and AAC audio.
        if (!this.videoPath.contains(".webm")) {
            cmd.append("-c:v");
            cmd.append("libx264");
            cmd.append("-c:a");
            cmd.append("aac");
            cmd.append("-strict");
            cmd.append("experimental");
        }
        cmd.append("-b:v");
        cmd.append("18320K");
        cmd.append("-preset");
        cmd.append("ultrafast");
        cmd.append(outputTrimPath);

        try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    this.javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        progressDialog!!.show()

        EpEditor.execCmd(cmd, VideoUitls.getDuration(videoPath), object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    applyTrimLabel!!.isEnabled = true
                    Log.e("dsfsf", "onSuccess")

                    // Raised for the closing steps and lowered once the dialog is dismissed. It
                    // stays raised when the activity is finishing.
                    isProcessing = true
                    try {
                        progressBar!!.setProgress("100".split("%".toRegex())
                                .toTypedArray()[0].toInt())
                        if (!isFinishing) {
                            progressBar!!.setProgress("0".split("%".toRegex())
                                    .toTypedArray()[0].toInt())
                            if (progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }
                            isProcessing = false
                        }

                    } catch (e: Exception) {
                        e.stackTrace
                    }

                    try {
                        if (wakeLock != null && wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val intent =
                            Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", 100)
                    sendBroadcast(intent)
                    // Closing before the load completes means editType is NONE when
                    // onPlayerPrepared runs, so the trim timeline is not set up again for the new
                    // file.
                    closeSubPanel(false)
                    // A result that finished while the activity was paused is loaded without
                    // autoplay.
                    if (!cancelled) {
                        loadVideo(outputTrimPath, true, 0, 0, true)
                    } else {
                        loadVideo(outputTrimPath, false, 0, 0, true)
                    }

                    changed = true

                    if (hasConcatVideo()) {
                        deleteConcatVideo()
                    }

                    var dir = File(Constants.getSplitVideoPath(hostActivity!!))
                    if (dir.exists()) {
                        Constants.deleteDir(dir)
                    }

                    dir = File(Constants.getPartsReverseVideoPath(hostActivity!!))
                    if (dir.exists()) {
                        Constants.deleteDir(dir)
                    }
                    }
            }

            // Failure enables the label, releases the lock, closes the dialog and removes any
            // partial output. videoPath and the open panel stay as they were, so the user can try
            // again.
            override fun onFailure() {
                runOnUiThread {
                    applyTrimLabel!!.isEnabled = true
                    isProcessing = false
                    Log.e("dsfsf", "onFailure")
                    try {
                        if (wakeLock != null && wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!isFinishing) {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            progressBar!!.setProgress("0".split("%".toRegex())
                                    .toTypedArray()[0].toInt())
                        }
                    }
                    Toast.makeText(
                            hostActivity,
                            "Failed to trim Video!",
                            Toast.LENGTH_SHORT
                    ).show()
                    Log.e("qwerty", "onFailure()")
                    if (File(outputTrimPath).exists()) {
                        File(outputTrimPath).delete()
                    }
                }
            }

            override fun onProgress(v: Float) {
                runOnUiThread {
                    Log.e("dsfsf", "onProgress" + v)
                    progressBar!!.setProgress(v.toInt().toString().split("%".toRegex())
                            .toTypedArray()[0].toInt())
                    val intent =
                            Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", v.toInt())
                    sendBroadcast(intent)
                }
            }
        })

    }

    /**
     * Acts only when at least one sticker exists: it shows the progress dialog, then renders the
     * sticker view into the PNG at overlayPath. With no stickers, overlayPath keeps its old value,
     * and mergeMusicVideo does not read it on that path.
     */
    fun clearStickers() {
        if (stickerView!!.stickers.size != 0) {
            progressDialog!!.show()
            stickerView!!.setHandleStickerNull()
            saveStickerImage()
        }
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap, so areas without stickers
     * stay transparent in the overlay. A view with zero width or height makes createBitmap throw.
     */
    fun createViewBitmap(view: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }

    /**
     * initView stores the reverse panel here. onClick and concatReversedParts make it visible for
     * reverse editing, and closeSubPanel hides it.
     */
    var musicOptions: ConstraintLayout? = null

    /**
     * Whether the video's own audio is silenced. toggleMute flips it, picking music clears it, and
     * on save mergeMusicVideo strips the audio track when it is set and no music is used.
     */
    var isOriginalAudioMuted = false
    /**
     * Length of the selected range in ms, set by updateTrimLabels; initReverseVideo clears it.
     */
    var lastPosition = 0L
    var seekBar2: AppCompatSeekBar? = null
    var videoFile: File? = null

    /**
     * Common exit for every panel. It enables the done button, drops the track when isApplyMusic
     * is false, pauses the players and sets editType to NONE. It then hides the first visible
     * panel, checked in the order trim, flip, play, reverse, music, speed, and shows the bottom
     * menu. With no panel visible it removes a visible text fragment. Only when there is no such
     * fragment and isBack is true does the default back action run.
     */
    fun closeSubPanel(isBack: Boolean, isApplyMusic: Boolean = true) {
        actionButton!!.animate().alpha(1f).setDuration(300)
        actionButton!!.isEnabled = true
        // Dropping the track resets its state and label and returns the video to full volume. The
        // MediaPlayer object itself is kept.
        if(!isApplyMusic){
            hasMusic = false
            isOriginalAudioMuted = false
            musicNameText!!.text = "DEFAULT"
            if (!isOriginalAudioMuted) player.volume = 1f
            mediaPlayer?.stop()
        }
        if(isVideoPlaying()){
            player.playWhenReady = false
        }
        // During SPEED the music is left as it is; the speed panel's own buttons pause it before
        // closing.
        if(mediaPlayer != null && editType != TypeEditz.SPEED){
            if(mediaPlayer!!.isPlaying){
                mediaPlayer!!.pause()
            }
        }
        // Reset before the visibility checks, so any load still pending sees no open panel.
        editType = TypeEditz.NONE
        if (stickerLayout!!.visibility == View.VISIBLE) {
            stickerLayout!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (flipLayout!!.visibility == View.VISIBLE) {
            flipLayout!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (cropLayout!!.visibility == View.VISIBLE) {
            cropLayout!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (musicOptions!!.visibility == View.VISIBLE) {
            musicOptions!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (musicLayout!!.visibility == View.VISIBLE) {
            musicLayout!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (effectOptions!!.visibility == View.VISIBLE) {
            effectOptions!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (supportFragmentManager.findFragmentByTag("AddTextFragmentTag") != null) {
            // A fragment registered under this tag is removed only when it is visible. If it
            // exists but is hidden, nothing happens and the back press is consumed.
            if (supportFragmentManager.findFragmentByTag("AddTextFragmentTag")!!.isVisible) {
                val addTextFragment =
                    supportFragmentManager.findFragmentByTag("AddTextFragmentTag")
                supportFragmentManager.beginTransaction().remove(addTextFragment!!).commit()
            }
        } else {
            // Reached only with no panel open and no fragment under that tag; the default back
            // action then closes the screen.
            if (isBack) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Kept so that the next initMusicVideo call can remove it first. Without that, each opening of
     * the music panel would add one more listener to the player.
     */
    private var positionListener: Player.EventListener? = null

    /**
     * Wires the music panel: the apply and cancel labels, a player listener that realigns the
     * music on loops and seeks, and the add, mute and remove buttons. It runs each time the panel
     * opens, so each click handler is replaced rather than added.
     */
    fun initMusicVideo() {
        cancelMusicLabel!!.setOnClickListener { onCloseClick() }
        applyMusicLabel!!.setOnClickListener { onApplyMusicClick() }

        positionListener?.let { player.removeListener(it) }
        positionListener = object : Player.EventListener {
            // Fires when the video loops under REPEAT_MODE_ALL or jumps because of a seek. Only
            // while music is playing, it moves the music to 5 ms. In trim mode it also calls
            // videoPlayPauseTrim, which sees the video playing and pauses it along with its
            // ticker.
            override fun onPositionDiscontinuity(reason: Int) {
                Log.e("qwerty","onPositionDiscontinuity")
                if(hasMusic && (mediaPlayer!=null) && mediaPlayer!!.isPlaying){
                    mediaPlayer!!.seekTo(5)

                    if(editType == TypeEditz.TRIM){
                        trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                        videoPlayPauseTrim()
                    }else if(editType == TypeEditz.REVERSE){
                        reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    }else if(editType == TypeEditz.SPEED){
                        speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    }else{
                        if(editType == TypeEditz.PLAY){

                        }
                    }
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                Log.e("qwerty","onRepeatModeChanged")
            }
        }
        player.addListener(positionListener!!)

        // Pauses both players, highlights the button and opens the music list with request code
        // 2010, which onActivityResult handles. onResume restores the button background.
        addMusicLayout!!.click {
            // Ignore repeated taps within two seconds
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 2000) {
                return@click
            }
            lastClickTime = SystemClock.elapsedRealtime()
            if (isVideoPlaying()) {
                player.playWhenReady = false
                if (hasMusic && mediaPlayer != null) {
                    mediaPlayer!!.pause()
                }
            }
            addMusicLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
            startActivityForResult(
                Intent(
                    hostActivity,
                    MusicListActivity::class.java
                ), 2010
            )
        }

        // Mute toggles at once and is not covered by the double-tap guard.
        cutLayout!!.click {
            toggleMute()
        }

        removeMusicLayout!!.click {
            if ((SystemClock.elapsedRealtime() - lastClickTime) < 2000) {
                return@click
            }
            lastClickTime = SystemClock.elapsedRealtime()
            // Without a chosen track only a toast is shown, and the state stays unchanged.
            if (!hasMusic) {
                showToast(this, "No song selected")
                return@click
            }
            hasMusic = false
            musicNameText!!.text = "DEFAULT"
            if (!isOriginalAudioMuted) {
                player.volume = 1.0f
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
            }
            // Highlights the button for 500 ms as feedback.
            removeMusicLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
            Handler(Looper.getMainLooper()).postDelayed({
                removeMusicLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
            }, 500)
        }
    }

    /**
     * Colors the status and navigation bars and sets the window background. It then wires the back
     * button, the flip panel's two options and its apply and cancel labels.
     */
    fun initTopBar() {
        val window: Window
        val background: Drawable
        // statusBarColor and navigationBarColor need API 21, so older devices keep their default
        // bars.
        if (Build.VERSION.SDK_INT >= 21) {
            window = this.window
            background =
                this.resources.getDrawable(R.drawable.ic_top_bar)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                this.resources.getColor(android.R.color.transparent)
            window.navigationBarColor =
                this.resources.getColor(R.color.nav_color_one)
            window.setBackgroundDrawable(background)
        }

        val imgBack: ImageButton = findViewById(R.id.imgBack)
        imgBack.setOnClickListener { onBackClick() }
        // closeLayout holds the vertical flip option, so this tap selects vertical flipping.
        closeLayout!!.setOnClickListener { onFlipVerticalClick() }
        flipHorizontalLayout!!.setOnClickListener { onFlipHorizontalClick() }
        applyButtonText!!.setOnClickListener { onApplyFlipClick() }
        cancelFlipButton!!.setOnClickListener { onCloseFlipClick() }
    }

    /**
     * Prepares the reverse panel for a reversed file. It clears the range and double-tap state,
     * binds restore and apply, installs the reverse progress loop and loads the file paused.
     * isPlayFromReverse stays false, so videoPath changes only when Apply is pressed.
     */
    fun initReverseVideo(reverseOutputPath: String) {
        Log.d("TAGS","initReverseVideo: $reverseOutputPath")
        lastUpdateTime = 0L
        endMillis = 0L
        playbackSpeed = 0f
        lastPosition = 0L
        lastStartMillis = 0L
        lastEndMillis = 0L

        backwardText!!.setOnClickListener { onRestoreVideoClick() }
        applyReverseLabel!!.setOnClickListener { onApplyReverseClick(reverseOutputPath) }

        // Each panel installs its own loop in the shared progressRunnable. The play buttons and
        // timeline setups post whatever is stored there, so this must be set before they run.
        progressRunnable = Runnable { runReverseProgress() }
        loadVideo(reverseOutputPath, false, 0, 0, false)
        if (mediaPlayer != null && hasMusic) mediaPlayer!!.seekTo(0)
    }

    /**
     * Registers the activity on each menu entry and play button; onClick matches them by view id.
     */
    fun setupClickListeners() {
        actionButton!!.setOnClickListener(this)
        menuTrim!!.setOnClickListener(this)
        flipPanel!!.setOnClickListener(this)
        bottomControls!!.setOnClickListener(this)
        speedLayout!!.setOnClickListener(this)
        menuMusic!!.setOnClickListener(this)
        constraintLayout!!.setOnClickListener(this)
        mainPanel!!.setOnClickListener(this)
        bottomControls2!!.setOnClickListener(this)
        trimPlayButton!!.setOnClickListener(this)
        playButton!!.setOnClickListener(this)
        reversePlayButton!!.setOnClickListener(this)
        speedPlayButton!!.setOnClickListener(this)
    }

    var videoRatio: Float = 0f
    var isReady = false
    var outputPath1 = ""
    var currentTimeView: TextView? = null
    var playTotalDuration: TextView? = null

    /**
     * Resets the speed panel to 1x, binds its cancel and apply labels and the seek bar, installs
     * the speed progress loop and loads videoPath paused. onCreate also runs it, so the player is
     * first created and bound here.
     */
    fun setupPlayer() {
        speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)

        backButton!!.setOnClickListener { onCancelSpeedClick() }
        applySpeedLabel!!.setOnClickListener { onApplySpeedClick() }

        // The seek bar starts at 0, which maps to a finalValue of 1.0 and so to normal speed.
        seekBar!!.progress = 0.0
        speed = 1.0f
        playbackSpeed = 1.0f

        seekBar!!.setOnSeekBarChangeListener(object :
            StartPointSeekBar.OnSeekBarChangeListener {
            override fun onOnSeekBarValueChange(bar: StartPointSeekBar?, value: Double) {

                // finalValue is 1 plus half of div: div -1.0 gives 0.5, 0 gives 1.0, and 0.6 gives
                // 1.3.
                val div: Float = roundToOneDecimalPlace(value)
                val finalValue: Float = 1 + (div / 2)

                // Below 0.2 nothing changes and the previous values stay. At a boundary shared by
                // two branches, such as 0.5, the earlier branch wins. For example, 1.2 picks speed
                // 0.75 with playbackSpeed 1.25, and because it is above 1.0 the preview plays at
                // 1.35.
                if (finalValue >= 0.2) {
                    // map the seek bar value to an export speed and a preview playback speed
                    when {
                        finalValue > 0 && finalValue <= 0.2 -> {
                            speed = 1.75f
                            playbackSpeed = 0.65f
                        }

                        finalValue >= 0.2 && finalValue <= 0.5 -> {
                            speed = 1.5f
                            playbackSpeed = 0.68f

                        }

                        finalValue >= 0.5 && finalValue <= 0.8 -> {
                            speed = 1.25f
                            playbackSpeed = 0.75f

                        }

                        finalValue >= 0.8 && finalValue <= 1.05 -> {
                            speed = 1.0f
                            playbackSpeed = 1.0f

                        }

                        finalValue >= 1.05 && finalValue <= 1.3 -> {
                            speed = 0.75f
                            playbackSpeed = 1.25f
                        }

                        finalValue >= 1.3 -> {
                            speed = 0.5f
                            playbackSpeed = 2.0f

                        }
                    }
                    // Above 1.0 the preview gets an extra 0.1; at exactly 1.0 (the middle) it
                    // plays at 1x, as shown.
                    if (finalValue > 1.0) {
                        setPlaybackSpeed(player, playbackSpeed +0.1f)

                    } else if (finalValue <= 1.0) {
                        setPlaybackSpeed(player, playbackSpeed)
                    }

                }
            }

            override fun onStartTrackingTouch(startPointSeekBar: StartPointSeekBar?) {

            }

            override fun onStopTrackingTouch(startPointSeekBar: StartPointSeekBar?) {

            }

        })
        // In speed mode, runSpeedProgress drives the timeline marker.
        progressRunnable = Runnable { runSpeedProgress() }

        // Loads the working file paused. The seek bar changes only the preview rate until Apply is
        // pressed.
        loadVideo(videoPath, isPlayVideo = false, startMillis = 0, endMillis = 0)
    }

    /**
     * Produces the saved file in the background-music folder. With stickers, it overlays the PNG
     * and either maps in the music or drops the audio. Without stickers, it replaces the audio
     * with music, strips the audio when muted, or, with neither, copies videoPath as is. While the
     * activity is active, the result opens in a player screen, after an ad unless ads are removed.
     */
    fun mergeMusicVideo() {
        val onSaveFolder = Constants.getBackgroundMusicVideoPath(hostActivity!!)

        val file: File = File(onSaveFolder)
        if (!file.exists()) {
            file.mkdirs()
        }
        val outPutPath = Constants.uniqueVideoFileName
        val outputMute = file.absolutePath + File.separator + outPutPath
        try {
            // The empty output file is created and scanned before encoding; -y lets ffmpeg
            // overwrite it.
            val newFile = File(outputMute)
            newFile.createNewFile()
            MediaScannerConnection.scanFile(this, arrayOf(outputMute), arrayOf("video/mp4"),
                MediaScannerConnection.OnScanCompletedListener { path, uri ->
                    onOutputScanned(path, uri)
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // When stickers exist, clearStickers has already shown the dialog before this runs.
        if (stickerView!!.stickers.size == 0 && !isFinishing) {
            progressDialog!!.show()
        }
        // inputPath now names the save output, so a later restore plays this file.
        inputPath = outputMute
        val cmds: CmdList = CmdList()

        // ffmpeg numbers inputs in order: 0 is the video, 1 the sticker PNG and, when music is
        // used, 2 the track.
        if (stickerView!!.stickers.size != 0) {
            var outPath = inputPath
            cmds.clear()

            cmds.append("ffmpeg")
            cmds.append("-y")
            cmds.append("-i")
            cmds.append(videoPath)
            cmds.append("-i")
            cmds.append(overlayPath)

            if(hasMusic && !isOriginalAudioMuted) {
                cmds.append("-stream_loop")
                cmds.append("-1")
                cmds.append("-i")
                cmds.append(musicPath)
            }

            cmds.append("-filter_complex")
            // Scales input 1 to the video's own size and draws it at the top-left corner over
            // input 0. With a 1080x1920 video the PNG is stretched to 1080x1920, whatever size it
            // was rendered at.
            cmds.append("[1:v]scale=$videoWidth:$videoHeight[ovrl];[0:v][ovrl]overlay=x=0:y=0")

            // map video stream from original video and audio stream from music
            if(hasMusic && !isOriginalAudioMuted) {
                // -stream_loop -1 repeats the track, and -shortest ends the output when the video
                // ends. The maps take video from input 0 and audio from the track alone.
                cmds.append("-stream_loop")
                cmds.append("-1")
                cmds.append("-i")
                cmds.append(musicPath)
                cmds.append("-shortest")
                cmds.append("-map")
                cmds.append("0:v:0")
                cmds.append("-map")
                cmds.append("2:a:0")
            } else if(isOriginalAudioMuted) {
                // When the video's audio is muted and no music is used, -an removes every audio
                // stream from the output.
                cmds.append("-c")
                cmds.append("copy")
                cmds.append("-an")
            }

            // Non-webm input is encoded with x264 at CRF 18, in yuv420p, a pixel format most
            // players accept, with AAC audio. -strict -2 allows encoders that ffmpeg marks as
            // experimental.
            if (!videoPath.contains(".webm")) {
                cmds.append("-codec:v")
                cmds.append("libx264")
                cmds.append("-crf")
                cmds.append("18")

                cmds.append("-pix_fmt")
                cmds.append("yuv420p")

                cmds.append("-c:a")
                cmds.append("aac")

                cmds.append("-strict")
                cmds.append("-2")
            }

            cmds.append("-b:v")
            cmds.append("18320K")
            cmds.append("-preset")
            cmds.append("ultrafast")

            cmds.append(outPath)
        } else {
            var outPath = inputPath

            // No stickers but music: video comes from input 0 and audio only from the looped
            // track, and the output ends with the shorter stream.
            if(hasMusic && !isOriginalAudioMuted) {

                cmds.clear()

                cmds.append("ffmpeg")
                cmds.append("-i")
                cmds.append(videoPath)
                cmds.append("-stream_loop")
                cmds.append("-1")
                cmds.append("-i")
                cmds.append(musicPath)
                cmds.append("-shortest")
                cmds.append("-map")
                cmds.append("0:v:0")
                cmds.append("-map")
                cmds.append("1:a:0")
                // -y still applies to the whole command at this position, because it is a global
                // option.
                cmds.append("-y")

                if (!videoPath.contains(".webm")) {
                    cmds.append("-c:a")
                    cmds.append("copy")
                }

                cmds.append("-b:v")
                cmds.append("18320K")
                cmds.append("-preset")
                cmds.append("ultrafast")
                cmds.append(outPath)
            } else {
                // Reached when there is no music to add. If the video's audio is not muted either,
                // nothing needs encoding.
                if(!isOriginalAudioMuted) {

                    // isSpeedChanged marks a pending result, so onResume can open it if the
                    // activity is paused before navigation.
                    applySpeedLabel!!.isEnabled = true
                    isSpeedChanged = true

                    // nothing to encode: copy the source video as it is
                    try {
                        val newFile = File(outPath)
                        newFile.createNewFile()

                        // overwrite true replaces the empty file created just before. Any failure
                        // deletes it and returns with a toast.
                        File(videoPath).copyTo(File(outPath), overwrite = true)
                        MediaScannerConnection.scanFile(
                            hostActivity,
                            arrayOf(outPath),
                            arrayOf("video/mp4"),
                            MediaScannerConnection.OnScanCompletedListener { path, uri ->
                                onFileScanned(
                                    path,
                                    uri
                                )
                            })

                        outputPath = outPath
                    } catch (e: Exception) {
                        e.printStackTrace()
                        File(outPath).delete()
                        isSpeedChanged = false
                        if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                        Toast.makeText(hostActivity, "Failed to saved Video!", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // Opens the result only while the screen is active; otherwise onResume handles
                    // it through isSpeedChanged.
                    if (!cancelled && !isFinishing) {

                        if (progressDialog!!.isShowing) {

                            progressDialog!!.dismiss()

                            progressBar!!.progress =
                                "0".split(Regex("%")).toTypedArray()[0].toInt()
                        }

                        isSpeedChanged = false
                        // This preference decides whether an ad is shown before the player screen
                        // opens.
                        val checkAds = MySharedPref(hostActivity).isRemoveAds()

                        if (!checkAds) {
                           // The player screen is looked up by class name at run time, so a
                           // missing or renamed class throws ClassNotFoundException here rather
                           // than failing at build time.
                           val intent=Intent(hostActivity,Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"))
                            // Both callbacks add the path and open the same screen, so the saved
                            // video is shown whichever one AdHelper calls.
                            AdHelper.showAd(hostActivity!!, {
                                intent.putExtra("videoPath", outPath)
                                startActivityForResult(intent, 1080)
                            }, {
                                intent.putExtra("videoPath", outPath)
                                startActivityForResult(intent, 1080)
                            })

                        } else {
                            val intent = Intent(hostActivity, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"))
                            intent.putExtra("videoPath", outPath)
                            startActivityForResult(intent, 1080)
                            Log.e("qwerty", videoPath)
                        }
                    }

                    // The copy path ends here without starting ffmpeg or taking the wake lock.
                    return
                }

                cmds.clear()

                cmds.append("ffmpeg")
                cmds.append("-y")
                cmds.append("-i")
                cmds.append(videoPath)
                // -c copy keeps the video stream as it is and -an drops the audio, so only the
                // mute is applied.
                cmds.append("-c")
                cmds.append("copy")
                cmds.append("-an")
                cmds.append("-b:v")
                cmds.append("18320K")
                if (!videoPath.contains(".webm")) {

                    cmds.append("-c:a")
                    cmds.append("copy")
                }
                cmds.append("-preset")
                cmds.append("ultrafast")
                cmds.append(outPath)
            }
        }

        // keep the CPU running while ffmpeg encodes
        try {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The callbacks refer to this copy of the output path.
        val outPathCopy = outputMute

        EpEditor.execCmd(cmds, VideoUitls.getDuration(videoPath), object : OnEditorListener {
            override fun onFailure() {
                runOnUiThread {

                    // Deletes the failed output at once, so the later existence check finds
                    // nothing.
                    File(outPathCopy).delete()

                    applySpeedLabel!!.isEnabled = true

                    Log.e("qwerty", "onFailure $musicPath")

                    isSpeedChanged = false
                    if (!isFinishing) {

                        if (progressDialog!!.isShowing) {

                            progressDialog!!.dismiss()

                            progressBar!!.progress =
                                "0".split(Regex("%")).toTypedArray()[0].toInt()
                        }
                    }

                    try {
                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    Toast.makeText(hostActivity, "Failed to saved Video!", Toast.LENGTH_SHORT)
                        .show()

                    Log.e("qwerty", "onFailure()")

                    if (File(outPathCopy).exists()) {
                        File(outPathCopy).delete()
                    }
                }
            }

            override fun onProgress(progress: Float) {

                runOnUiThread {
                    Log.e("qwerty", "onProgress$progress")

                    progressBar!!.progress =
                        progress.toInt().toString().split(Regex("%")).toTypedArray()[0]
                            .toInt()

                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", progress.toInt())
                    sendBroadcast(intent)
                }
            }

            // Success scans the file so the gallery sees it, stores it in outputPath, and opens
            // the player screen while the activity is active. If the activity is paused,
            // isSpeedChanged stays set so that onResume opens it.
            override fun onSuccess() {

                runOnUiThread {
                    applySpeedLabel!!.isEnabled = true

                    progressBar!!.progress =
                        "100".split(Regex("%")).toTypedArray()[0].toInt()

                    Log.e("qwerty", "onSuccess split")
                    Log.e("qwerty", "onSuccess $outPathCopy")

                    isSpeedChanged = true

                    try {

                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", 100)
                    sendBroadcast(intent)

                    MediaScannerConnection.scanFile(hostActivity, arrayOf(outPathCopy), arrayOf("video/mp4"), MediaScannerConnection.OnScanCompletedListener { path, uri -> logScanResult(path, uri) })

                    outputPath = outPathCopy

                    if (!isFinishing && !cancelled) {

                        progressBar!!.progress =
                            "0".split(Regex("%")).toTypedArray()[0].toInt()

                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        isSpeedChanged = false

                        val checkAds = MySharedPref(hostActivity).isRemoveAds()

                        if (!checkAds) {
                            val intent=Intent(hostActivity,Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"))
                            AdHelper.showAd(hostActivity!!, {
                                intent.putExtra("videoPath", outPathCopy)
                                startActivityForResult(intent, 1080)
                            }, {
                                intent.putExtra("videoPath", outPathCopy)
                                startActivityForResult(intent, 1080)
                            })
                        } else {
                            val intent = Intent(hostActivity, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"))
                            intent.putExtra("videoPath", outPathCopy)
                            startActivityForResult(intent, 1080)
                        }
                    }
                }
            }
        })
    }

    /**
     * Flips isOriginalAudioMuted. Muting silences both the video and the music. Unmuting restores
     * the music, and the video only when no track is chosen, since a track replaces the video's
     * audio. Either way the session counts as changed.
     */
    fun toggleMute() {
        if (!isOriginalAudioMuted) {
            isOriginalAudioMuted = true
            if (playerView != null) {
                // Reading player creates it on first access, which needs playerView set; the check
                // prevents that from happening without a view.
                player.volume = 0F
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.setVolume(0f, 0f)
            }

            findViewById<ImageView>(R.id.imgMute).setImageResource(R.drawable.ic_mute)
            cutLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)

        } else {
            isOriginalAudioMuted = false
            // With a track chosen the video stays at zero volume, as set when the track was
            // loaded.
            if (playerView != null && !hasMusic) {
                player.volume = 1F
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.setVolume(1f, 1f)
            }
            findViewById<ImageView>(R.id.imgMute).setImageResource(R.drawable.ic_volum)
            cutLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
        }

        // Lets the done button save even when mute is the only change.
        changed = true
    }

    private fun logScanResult(path: String, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path:")
        Log.i("ExternalStorage", "-> uri=$uri")

    }

    /**
     * Highest in-range progress of the part being reversed, reset to 0 when each part ends.
     */
    var tempProgress = 0

    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Returns the same bundle object every time; the save handler clears it before adding the
     * event parameters.
     */
    val bundlemain: Bundle get() = bundle
    private var reverseTimeText: TextView? = null

    private var reverseOffset = 0
    private var applyCmdLabel: TextView? = null

    /**
     * Gives the sticker view delete, zoom, flip and edit icons with one shared radius, unlocks and
     * constrains the view, prepares a template text sticker and installs a listener. The listener
     * remembers the last text sticker added, opens the text editor when a sticker is edited, and
     * shows a color picker when its color is clicked.
     */
    fun setupStickerView() {
        val delete: BitmapStickerIcon
        val zoom: BitmapStickerIcon
        val flip: BitmapStickerIcon
        val edit: BitmapStickerIcon
        delete = BitmapStickerIcon(
            ContextCompat.getDrawable(
                this,
                R.drawable.sticker_ic_close_white_18dp
            ), 0
        )
        delete.iconEvent = DeleteIconEvent()
        zoom = BitmapStickerIcon(
            ContextCompat.getDrawable(this, R.drawable.ic_resize),
            3
        )
        zoom.iconEvent = ZoomIconEvent()
        flip = BitmapStickerIcon(
            ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
            1
        )
        flip.iconEvent = FlipHorizontallyEvent()
        edit = BitmapStickerIcon(
            ContextCompat.getDrawable(this, R.drawable.ic_edit_black_24dp),
            2
        )
        edit.iconEvent = EditIconEvent()
        delete.iconRadius = resources.getDimension(R.dimen._12sdp)
        zoom.iconRadius = resources.getDimension(R.dimen._12sdp)
        flip.iconRadius = resources.getDimension(R.dimen._12sdp)
        edit.iconRadius = resources.getDimension(R.dimen._12sdp)
        stickerView!!.setIcons(listOf(delete, zoom, flip, edit))
        stickerView!!.isLocked = false
        stickerView!!.setConstrained(true)
        // A template sticker with a transparent background and black centered text. The stickers
        // actually added are built in textEditResult.
        textSticker = TextSticker(this)
        textSticker!!.drawable =
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.sticker_transparent_background
            )!!

        textSticker!!.setTextColor(Color.BLACK)
        textSticker!!.textAlign = Layout.Alignment.ALIGN_CENTER
        textSticker!!.resizeText()
        stickerView!!.onStickerOperationListener =
            object : StickerView.OnStickerOperationListener {
                override fun onStickerZoomFinished(sticker2: Sticker) {}

                override fun onStickerDoubleTapped(sticker2: Sticker) {}

                override fun onStickerDeleted(sticker2: Sticker) {}

                override fun onStickerAdded(sticker2: Sticker) {
                    if (sticker2 is TextSticker) {
                        // Only text stickers are remembered; other sticker types leave the field
                        // unchanged.
                        sticker = sticker2
                    }
                }

                override fun onStickerClicked(sticker2: Sticker) {}

                override fun onStickerTouchedDown(sticker2: Sticker) {}

                override fun onStickerFlipped(sticker2: Sticker) {}

                override fun onStickerDragFinished(sticker2: Sticker) {}

                override fun onStickerViewTouch() {}

                override fun onStickerEditClicked(sticker2: Sticker) {
                    // Reads the view's current sticker rather than the argument. It passes that
                    // sticker's text, typeface string and color with isedit true, so the result
                    // replaces it.
                    if (stickerView!!.currentSticker is TextSticker) {
                        val FragName = "textSticker_frag"
                        val textSticker = stickerView!!.currentSticker as TextSticker
                        supportFragmentManager.findFragmentByTag(FragName)
                        val intent = Intent(this@EditVideoActivity1, TextStickerFragment_new_activity::class.java)
                        comboLauncher.launch(
                            intent.putExtra("mtext", textSticker.text!!)
                                .putExtra("typre", textSticker.typefaceString)
                                .putExtra("color", textSticker.getmTextColor()).putExtra("isedit", true)
                        )
                    }
                }

                override fun onStickerColorClicked(sticker2: Sticker) {
                    if (sticker2 is TextSticker) {
                        // The picker opens on the sticker's current color. Only the positive
                        // button applies a choice, and the view is invalidated so it redraws at
                        // once.
                        ColorPickerDialogBuilder
                            .with(hostActivity)
                            .setTitle("Choose color")
                            .initialColor(sticker2.color)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener { selectedColor -> }
                            .setPositiveButton("ok") { dialog, selectedColor, allColors ->
                                sticker2.setColor(selectedColor)
                                stickerView!!.invalidate()
                            }
                            .setNegativeButton(
                                "cancel"
                            ) { dialog, which -> }
                            .build()
                            .show()
                    }
                }
            }
    }

    /**
     * Alias for textEditResult, so edits and new text share one result handler.
     */
    val comboLauncher: ActivityResultLauncher<Intent>
        get() = textEditResult

    /**
     * Resets the trim panel's play icon, binds its cancel and apply labels, installs the trim
     * progress loop and loads videoPath paused. onPlayerPrepared then builds the trim timeline,
     * because editType is already TRIM.
     */
    fun setupTrimControls() {
        trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
        // applyText holds the trim cancel label from initView, so tapping it closes the panel.
        applyText!!.setOnClickListener { view ->
            onCloseTrimClick()
        }
        applyTrimLabel!!.setOnClickListener { view ->
            onApplyTrimClick()
        }
        progressRunnable = Runnable { runTrimProgress() }
        loadVideo(
            videoPath,
            isPlayVideo = false,
            startMillis = 0,
            endMillis = 80 * 100
        )
        // Restarts the track from its beginning to match the newly loaded video; loadVideo already
        // does the same when hasMusic is set.
        if (mediaPlayer != null && hasMusic) mediaPlayer!!.seekTo(0)
    }

    /**
     * Replaces the player's media with path, sets whether it plays once ready, restarts any track
     * from 0, prepares the source and posts onPlayerPrepared 800 ms later. startMillis and
     * endMillis are not read. A blank path returns before the player is touched.
     */
    fun loadVideo(
        path: String,
        isPlayVideo: Boolean,
        startMillis: Long,
        endMillis: Long,
        isPlayFromReverse: Boolean = false
    ) {

        // Only loads of committed results pass true; previews leave videoPath as it was.
        if (isPlayFromReverse) {
            videoPath = path
        }
        // outputUri is updated before the blank check. The timeline setups later pass it to
        // setVideoPath as the file to show.
        outputUri = Uri.parse(path)
        outputFile = File(path)
        if (path.isBlank())
            return
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(outputUri!!)
        // Set before prepare, so when isPlayVideo is true playback starts by itself once the
        // player is ready.
        player.playWhenReady = isPlayVideo
        if (mediaPlayer != null) {
            // Restart the added music together with the video
            if (hasMusic) {
                mediaPlayer!!.seekTo(0)
                if (isPlayVideo) mediaPlayer!!.start() else mediaPlayer!!.pause()
            }
        }
        player.prepare(mediaSource)
        // The delay stands in for a ready callback; onPlayerPrepared reads player.duration when it
        // fires.
        Handler(Looper.getMainLooper()).postDelayed({
            onPlayerPrepared()
        }, 800)
    }

    /**
     * Resolves a content URI to a file path by reading the DATA column of the first row. The
     * cursor is closed in finally. A null cursor or an empty result throws, and setupMusic catches
     * that.
     */
    fun convertMediaUriToPath(uri: Uri?): String {
        val proj = arrayOf(MediaStore.Audio.Media.DATA)
        val cursor = contentResolver.query(uri!!, proj, null, null, null)
        try {
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            cursor.moveToFirst()
            return cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    fun setupReverseTimeline() {
        // Both guards use clipDurationMs as the divisor and require it to be at least 1000 past a
        // zero offset, so the divisions never run with zero speed; with the offsets at 0 they
        // would yield 0 anyway.
        if (clipDurationMs >= minTimelineGapMs + 1000) {
            reverseTimeline!!.setMinProgressDiff(minTimelineGapMs / clipDurationMs)
        }
        if (clipDurationMs >= maxTimelineGapMs + 1000) {
            reverseTimeline!!.setMaxProgressDiff(maxTimelineGapMs / clipDurationMs)
        }
        reverseTimeline!!.setMinProgressDiff(1f)
        // Starts the marker loop once; runReverseProgress keeps reposting itself while the video
        // plays.
        reverseTimeline!!.post(progressRunnable)
        reverseTimeline!!.setDelegate(object :
            ReverseVideoTimelinePlayView.VideoTimelineViewDelegate {
            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                }
                // Moving a handle pauses the video, puts the marker back at the start of the range
                // and recomputes the range labels.
                reverseTimeline!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                }
                reverseTimeline!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")
                // A timeline fraction maps to a player position by scaling with clipDurationMs;
                // with 10000 and progress 0.25 it seeks to 2500.
                player.seekTo((clipDurationMs * progress).toLong())
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")
            }

            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                // After a drag the player jumps to the left handle; for example, 0.2 of a 10000 ms
                // clip is 2000.
                player.seekTo((clipDurationMs * reverseTimeline!!.leftProgress).toLong())
            }

        })
        // outputUri is the file from the last loadVideo call, so the timeline shows the clip being
        // previewed.
        reverseTimeline!!.setVideoPath(outputUri)
    }

    /**
     * Same setup as the reverse timeline, for the speed panel, except that the marker is set to 0
     * instead of starting the progress loop; the speed play button starts the loop.
     */
    fun setupSpeedTimeline() {
        if (clipDurationMs >= minTimelineGapMs + 1000) {
            speedTimeline!!.setMinProgressDiff(minTimelineGapMs / clipDurationMs)
        }
        if (clipDurationMs >= maxTimelineGapMs + 1000) {
            speedTimeline!!.setMaxProgressDiff(maxTimelineGapMs / clipDurationMs)
        }
        speedTimeline!!.setMinProgressDiff(1f)
        speedTimeline!!.setProgress(0f)
        speedTimeline!!.setDelegate(object :
            SpeedVideoTimelinePlayView.VideoTimelineViewDelegate {
            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                }
                speedTimeline!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                }
                speedTimeline!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")
                // Same scaling as the reverse timeline: progress fraction times clipDurationMs
                // gives the seek position.
                player.seekTo((clipDurationMs * progress).toLong())
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")
            }

            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                player.seekTo((clipDurationMs * speedTimeline!!.leftProgress).toLong())
            }

        })
        speedTimeline!!.setVideoPath(outputUri)
    }

    /**
     * Loads the picked track into a new looping MediaPlayer, from the edited file when it exists,
     * otherwise from the content URI, whose file path is looked up for ffmpeg. Any exception
     * releases the player and clears all music state. After success it toggles playback and
     * silences the video. If the video's audio was muted, it calls toggleMute, which clears the
     * mute and restores music volume while the video stays at 0.
     */
    fun setupMusic(model: MusicPass?) {
        try {
            // Releases any earlier player before a new one replaces it, so switching tracks keeps
            // only one player.
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            // With a null model no data source is set, so prepare throws and the catch clears the
            // music state.
            if (model != null && model.editPath != "" && File(model.editPath).exists()) {
                mediaPlayer!!.setDataSource(model.editPath)
                musicPath = model.editPath
                musicNameText!!.text = model.title
            } else if (model != null) {
                mediaPlayer!!.setDataSource(hostActivity!!, Uri.parse(model.path))
                musicPath = convertMediaUriToPath(Uri.parse(model.path))!!
                musicNameText!!.text = model.title
            }
            // prepare is synchronous, so the track is ready before toggleAudioPlayback starts it.
            mediaPlayer!!.prepare()
            mediaPlayer!!.isLooping = true
            // The video restarts from 0 so that it begins together with the music.
            player.seekTo(0)
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
            hasMusic = false
            musicNameText!!.text = "DEFAULT"
            if (!isOriginalAudioMuted) player.volume = 1f
            Toast.makeText(this, "Failed to load music", Toast.LENGTH_SHORT).show()
            return
        }
        // These steps run only after setup succeeded; the video's own audio is silenced so only
        // the added music is heard.
        toggleAudioPlayback()
        player.volume = 0f
        if (isOriginalAudioMuted) {
            toggleMute()
        }
    }

    /**
     * Looks up the platform's status_bar_height dimension by name and returns its pixel size. It
     * returns 0 when the resource is missing or the lookup throws.
     */
    val statusbarHeight: Int
        get() {
            var result = 0
            try {
                val resourceId =
                    resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    result = resources.getDimensionPixelSize(resourceId)
                }
            } catch (e: Exception) {
            }
            return result
        }

    fun initTrimView() {
        if (clipDurationMs >= VIDEO_MIN_DURATION_IN_MILLIS + 1000) {
            // The trim handles are positioned as fractions from 0 to 1, so this divides by
            // clipDurationMs to get a fraction. For example, 1000 / 20000 gives a minimum gap of
            // 0.05. The check at 2000 or more keeps the fraction at 0.5 or below.
            timelineViewTrim!!.setMinProgressDiff(VIDEO_MIN_DURATION_IN_MILLIS / clipDurationMs)
        }
        if (clipDurationMs >= VIDEO_MAX_DURATION_IN_MILLIS + 1000) {
            // This works the same way as the minimum. For example, 10000 / 20000 caps the handle
            // gap at 0.5 of the timeline. It is only applied when clipDurationMs is at least
            // 11000, so the fraction stays below 1.
            timelineViewTrim!!.setMaxProgressDiff(VIDEO_MAX_DURATION_IN_MILLIS / clipDurationMs)
        }
        // This runs after the two branches above, so the minimum gap ends up as 0.3 of the
        // timeline, or the maximum gap when that is smaller.
        timelineViewTrim!!.setMinProgressDiff(minOf(0.3f, timelineViewTrim!!.maxProgressDiff))
        // Moving a handle pauses playback, resets the play icon and recomputes the labels.
        // Play-progress changes and drags seek the player to the handle fraction times
        // clipDurationMs.
        timelineViewTrim!!.setDelegate(object : TrimVideoTimelinePlayView.VideoTimelineViewDelegate {

            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                    // btnPlayTrim is the same view as trimPlayButton; initView assigns both.
                    btnPlayTrim!!.setImageResource(R.drawable.ic_play_btn_orange)
                }
                timelineViewTrim!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                    btnPlayTrim!!.setImageResource(R.drawable.ic_play_btn_orange)
                }
                timelineViewTrim!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")
                // Progress is a fraction of the timeline, so multiplying by clipDurationMs gives
                // the seek position. For example, 0.25 * 20000 seeks to 5000.
                player.seekTo((clipDurationMs * progress).toLong())
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")
            }

            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                player.seekTo((clipDurationMs * timelineViewTrim!!.leftProgress).toLong())
            }
        })
        // The timeline shows the last loaded file, taken from outputUri.
        timelineViewTrim!!.setVideoPath(outputUri)
    }

    /**
     * Hides the keyboard and removes the text fragment registered under this tag, if there is one;
     * a missing fragment is ignored.
     */
    fun removeTextStickerFragment() {
        hideKeyboard(this)
        val fragment = supportFragmentManager.findFragmentByTag("textSticker_frag")
        if (fragment != null) supportFragmentManager.beginTransaction()
            .remove(fragment).commit()
    }

    /**
     * Hides the soft keyboard for the focused view. With nothing focused, currentFocus is null,
     * and the resulting exception is logged.
     */
    fun hideKeyboard(activity: Activity) {
        try {
            val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            Log.e("KeyBoardUtil", e.toString(), e)
        }
    }

    /**
     * Counts as playing only when the player is READY and set to play. Buffering, idle and ended
     * states read as paused, so the toggles then start playback.
     */
    fun isVideoPlaying(): Boolean =
        player.playbackState == Player.STATE_READY && player.playWhenReady

    /**
     * Reverses the split parts one at a time. action is called after each part. On success it
     * launches the next index or, after the last part, concatReversedParts. On failure it releases
     * the lock and closes the dialog. i is the shared index and is reset to 0 whenever the chain
     * ends.
     */
    fun reverseVideo() {
        // Names such as split_video000.mp4 are zero-padded, so name order equals time order for up
        // to 1000 parts.
        val trimFile =
            File(Constants.getSplitVideoPath(hostActivity!!)).listFiles().sortedBy { it.name }.toTypedArray()
        val OUTPUT_PATH = File(Constants.getPartsReverseVideoPath(hostActivity!!))
        // Starts from an empty parts folder, so no reversed part from an earlier run is joined in.
        if(OUTPUT_PATH.exists()) Constants.deleteDir(OUTPUT_PATH)
        OUTPUT_PATH.mkdirs()
        val filePrefix = "reverse_video"
        val fileExtn = ".mp4"
        // Called after each part is reversed; 0 means the part succeeded
        action = {
            i++
            if (it == 0 && i <= trimFile.size - 1) {
                // i counts the parts already handled. With 3 parts, the calls after parts 0 and 1
                // launch parts 1 and 2. The call after part 2 raises i to 3, which is past size -
                // 1, so the concat branch runs.
                lifecycleScope.launch {
                    reverseClip(OUTPUT_PATH, filePrefix, fileExtn, i, trimFile, action)
                }
            } else if (it == 0) {
                concatReversedParts()
                i = 0
            } else {
                // A failed part ends the chain. Parts already reversed stay in the folder until
                // the next run clears it.
                if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                    progressBar!!.progress = "0".split(Regex("%")).toTypedArray()[0].toInt()
                }
                i = 0
            }
        }
        // Starts with the current i, which is 0 unless an earlier chain was left unfinished.
        lifecycleScope.launch {
            reverseClip(OUTPUT_PATH, filePrefix, fileExtn, i, trimFile, action)
        }
    }

    fun initView() {
        // Looks up every view once. The fields are read with !! everywhere else, so this must run
        // before any method that touches them.
        playerView = findViewById(R.id.playerView)
        constraintVideoPlayer = findViewById(R.id.constraintVideoPlayer)
        imgMenuTrim = findViewById(R.id.imgMenuTrim)
        imgMenuFlip = findViewById(R.id.imgMenuFlip)
        imgMenuReverse = findViewById(R.id.imgMenuReverse)
        imgMenuSpeed = findViewById(R.id.imgMenuSpeed)
        imgMenuMusic = findViewById(R.id.imgMenuMusic)
        imgMenuFlipVertical = findViewById(R.id.imgMenuFlipVertical)
        imgMenuFlipHorizontal = findViewById(R.id.imgMenuFlipHorizontal)
        imgMenuText = findViewById(R.id.imgMenuText)
        imgDone = findViewById(R.id.imgDone)
        constraintBottomMenu = findViewById(R.id.constraintBottomMenu)
        contraintMenuTrim = findViewById(R.id.contraintMenuTrim)
        contraintMenuFlip = findViewById(R.id.contraintMenuFlip)
        contraintMenuPlay = findViewById(R.id.contraintMenuPlay)
        contraintMenuReverse = findViewById(R.id.contraintMenuReverse)
        contraintMenuMusic = findViewById(R.id.contraintMenuMusic)
        contraintMenuSpeed = findViewById(R.id.contraintMenuSpeed)
        lblBtnApplyTrim = findViewById(R.id.lblBtnApplyTrim)
        lblBtnCancelTrim = findViewById(R.id.lblBtnCancelTrim)
        btnPlayTrim = findViewById(R.id.btnPlayTrim)
        btnPlayVideo = findViewById(R.id.btnPlayVideo)
        btnPlayReverse = findViewById(R.id.btnPlayReverse)
        txtCurDurationPlay = findViewById(R.id.txtCurDurationPlay)
        txtTotalDurationPlay = findViewById(R.id.txtTotalDurationPlay)
        txtCurDurationTrim = findViewById(R.id.txtCurDurationTrim)
        txtTotalDurationTrim = findViewById(R.id.txtTotalDurationTrim)
        timelineViewTrim = findViewById(R.id.timelineViewTrim)
        seekbarPlay = findViewById(R.id.seekbarPlay)
        lblBtnCancelPlay = findViewById(R.id.lblBtnCancelPlay)
        txtCurDurationReverse = findViewById(R.id.txtCurDurationReverse)
        txtTotalDurationReverse = findViewById(R.id.txtTotalDurationReverse)
        timelineViewReverse = findViewById(R.id.timelineViewReverse)
        lblBtnApplyReverse = findViewById(R.id.lblBtnApplyReverse)
        lblBtnCancelReverse = findViewById(R.id.lblBtnCancelReverse)
        linearMuteMusic = findViewById(R.id.linearMuteMusic)
        linearRemoveMusic = findViewById(R.id.linearRemoveMusic)
        linearAddMusic = findViewById(R.id.linearAddMusic)
        linearTitleMusic = findViewById(R.id.linearTitleMusic)
        txtMusicTitle = findViewById(R.id.txtMusicTitle)
        lblBtnCancelMusic = findViewById(R.id.lblBtnCancelMusic)
        lblBtnApplyMusic = findViewById(R.id.lblBtnApplyMusic)
        timelineViewSpeed = findViewById(R.id.timelineViewSpeed)
        txtCurDurationSpeed = findViewById(R.id.txtCurDurationSpeed)
        txtTotalDurationSpeed = findViewById(R.id.txtTotalDurationSpeed)
        btnPlaySpeed = findViewById(R.id.btnPlaySpeed)
        lblBtnApplySpeed = findViewById(R.id.lblBtnApplySpeed)
        lblBtnCancelSpeed = findViewById(R.id.lblBtnCancelSpeed)
        seekSpeed = findViewById(R.id.seekSpeed)
        btnCancelFlip = findViewById(R.id.btnCancelFlip)
        btnApplyFlip = findViewById(R.id.btnApplyFlip)
        imgFlipH = findViewById(R.id.imgFlipH)
        tvFlipH = findViewById(R.id.tvFlipH)
        tvFlipV = findViewById(R.id.tvFlipV)
        imgFlipV = findViewById(R.id.imgFlipV)
        clFlipHorizontal = findViewById(R.id.clFlipHorizontal)
        clFlipVertical = findViewById(R.id.clFlipVertical)
        stickerView = findViewById(R.id.stickerView)
        // the rest of the screen reads the same views under these names
        actionButton = imgDone; menuTrim = imgMenuTrim; flipPanel = imgMenuFlip; bottomControls = imgMenuReverse
        speedLayout = imgMenuSpeed; menuMusic = imgMenuMusic; constraintLayout = imgMenuFlipVertical
        mainPanel = imgMenuFlipHorizontal; bottomControls2 = imgMenuText; constraintRoot = constraintVideoPlayer
        bottomMenu = constraintBottomMenu; stickerLayout = contraintMenuTrim; flipLayout = contraintMenuFlip
        cropLayout = contraintMenuPlay; musicOptions = contraintMenuReverse; musicLayout = contraintMenuMusic
        effectOptions = contraintMenuSpeed; playButton = btnPlayVideo
        trimTimeline = timelineViewTrim; trimPlayButton = btnPlayTrim; trimTimeText = txtTotalDurationTrim
        reverseTimeText = txtCurDurationTrim; applyText = lblBtnCancelTrim; applyTrimLabel = lblBtnApplyTrim
        reverseTimeline = timelineViewReverse; reversePlayButton = btnPlayReverse
        reverseCurrentDuration = txtCurDurationReverse; backwardText = lblBtnCancelReverse; applyReverseLabel = lblBtnApplyReverse
        speedTimeline = timelineViewSpeed; speedPlayButton = btnPlaySpeed; speedCurrentDuration = txtCurDurationSpeed
        backButton = lblBtnCancelSpeed; applySpeedLabel = lblBtnApplySpeed; seekBar = seekSpeed
        addMusicLayout = linearAddMusic; cutLayout = linearMuteMusic; removeMusicLayout = linearRemoveMusic
        musicNameText = txtMusicTitle; applyMusicLabel = lblBtnApplyMusic; cancelMusicLabel = lblBtnCancelMusic
        flipHorizontalImage = imgFlipH; flipHorizontalText = tvFlipH; flipVerticalImage = imgFlipV; flipVerticalText = tvFlipV
        closeLayout = clFlipVertical; flipHorizontalLayout = clFlipHorizontal; applyButtonText = btnApplyFlip; cancelFlipButton = btnCancelFlip
    }

    private var constraintVideoPlayer: ConstraintLayout? = null
    private var imgMenuTrim: ConstraintLayout? = null
    private var imgMenuReverse: ConstraintLayout? = null
    private var imgMenuSpeed: ConstraintLayout? = null
    private var imgMenuMusic: ConstraintLayout? = null
    private var imgMenuFlip: ConstraintLayout? = null
    private var imgMenuFlipVertical: ConstraintLayout? = null
    private var imgMenuFlipHorizontal: ConstraintLayout? = null
    private var imgMenuText: ConstraintLayout? = null
    private var imgDone: ImageButton? = null
    private var constraintBottomMenu: ConstraintLayout? = null
    private var contraintMenuTrim: ConstraintLayout? = null
    private var contraintMenuFlip: ConstraintLayout? = null
    private var contraintMenuPlay: ConstraintLayout? = null
    private var contraintMenuReverse: ConstraintLayout? = null
    private var contraintMenuMusic: ConstraintLayout? = null
    private var contraintMenuSpeed: ConstraintLayout? = null
    private var seekbarPlay: AppCompatSeekBar? = null
    private var txtCurDurationPlay: TextView? = null
    private var txtTotalDurationPlay: TextView? = null
    private var btnPlayVideo: ImageView? = null
    private var lblBtnCancelPlay: TextView? = null
    private var lblBtnApplyTrim: TextView? = null
    private var lblBtnCancelTrim: TextView? = null
    private var btnPlayTrim: ImageView? = null
    private var txtCurDurationTrim: TextView? = null
    private var txtTotalDurationTrim: TextView? = null
    private var timelineViewTrim: TrimVideoTimelinePlayView? = null
    private var lblBtnApplyReverse: TextView? = null
    private var lblBtnCancelReverse: TextView? = null
    private var btnPlayReverse: ImageView? = null
    private var txtCurDurationReverse: TextView? = null
    private var runnable: Runnable? = null
    private var txtTotalDurationReverse: TextView? = null
    private var timelineViewReverse: ReverseVideoTimelinePlayView? = null
    private var circleProgressBar: CircleProgressBar? = null

    private var linearMuteMusic: LinearLayout? = null
    private var linearRemoveMusic: LinearLayout? = null
    private var linearAddMusic: LinearLayout? = null
    private var linearTitleMusic: LinearLayout? = null
    private var txtMusicTitle: TextView? = null
    private var lblBtnCancelMusic: TextView? = null
    private var lblBtnApplyMusic: TextView? = null

    private var timelineViewSpeed: SpeedVideoTimelinePlayView? = null
    private var lblBtnApplySpeed: TextView? = null
    private var lblBtnCancelSpeed: TextView? = null
    private var btnPlaySpeed: ImageView? = null
    private var txtCurDurationSpeed: TextView? = null
    private var txtTotalDurationSpeed: TextView? = null
    private var seekSpeed: StartPointSeekBar? = null
    private var btnCancelFlip: TextView? = null
    private var btnApplyFlip: TextView? = null
    private var imgFlipH: ImageView? = null
    private var tvFlipH: TextView? = null
    private var tvFlipV: TextView? = null
    private var imgFlipV: ImageView? = null
    private var clFlipHorizontal: ConstraintLayout? = null
    private var clFlipVertical: ConstraintLayout? = null

    /**
     * Both limits are used in the same units as clipDurationMs in initTrimView, where they are
     * divided by it to get timeline fractions.
     */
    private val VIDEO_MIN_DURATION_IN_MILLIS = 1000
    private val VIDEO_MAX_DURATION_IN_MILLIS = 10000

    private var currentTimeText = "00:00"

    /**
     * Set by reverseVideo and passed to each reverseClip call as its completion callback, which
     * lets the callback hand itself on to the next part.
     */
    var action: (Int) -> Unit = {}

    /**
     * Creates a fragment by class name through its no-argument constructor. Any failure, such as
     * an unknown class, returns null.
     */
    fun instantiateFragment(className: String): Fragment? {
        var fragment: Fragment? = null
        try {
            fragment = Class.forName(className).newInstance() as Fragment
        } catch (e: Exception) {
        }
        return fragment
    }
    /**
     * True when the concat folder exists. The Reverse menu uses this to reuse an earlier reversed
     * video. Trim, speed and onCreate remove the folder, so a reversed video of a different file
     * is not picked up.
     */
    fun hasConcatVideo(): Boolean {
        val concatVideoPath = Constants.getConcatVideoPath(hostActivity!!)
        val file = File(concatVideoPath)
        return file.exists()
    }
    /**
     * Removes the concat folder with everything in it; nothing happens when it is absent.
     */
    fun deleteConcatVideo() {
        val concatVideoPath = Constants.getConcatVideoPath(hostActivity!!)
        val file = File(concatVideoPath)
        if (file.exists()) {
            Constants.deleteDir(file)
        }
    }
    /**
     * Starts the save. The bottom sheet calls it directly, or after 600 ms when stickers exist.
     */
    fun reset() {
       mergeMusicVideo()
    }

    /**
     * The parameters are used, in order, as the setpts factor and the atempo value. With audio,
     * 0.5 and 2.0 give "[0:v]setpts=0.5*PTS[v];[0:a]atempo=2.0[a]", whose labels match
     * applySpeed's -map options. Without audio the result is just "setpts=0.5*PTS".
     */
    fun buildSpeedFilter(playbackSpeed: String, tempo: String, havingAudio: Boolean): String {
        Log.d("TAG", "setSpeedTempo: $playbackSpeed $tempo ")
        return if (havingAudio) {
            "[0:v]setpts=" + playbackSpeed + "*PTS[v];[0:a]atempo=" + tempo + "[a]"
        } else {
            "setpts=$playbackSpeed*PTS"
        }
    }

    /**
     * Writes the bitmap as a PNG under a fixed name in the cache's textSticker folder and points
     * overlayPath at it. compress runs synchronously, so the file is complete when this returns.
     */
    fun saveTextCanvas(bitmap: Bitmap) {
        val path =
            cacheDir.absolutePath + File.separator + "textSticker"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val timestamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss"
        )
            .format(Date())
        // Because the name is fixed, each save overwrites the previous overlay instead of adding a
        // file.
        val outputFile = File(dir, "text_canvas.png")
        outputFile.renameTo(outputFile)

        val newPath = cacheDir.absolutePath + File.separator + "textSticker/"+"text_canvas.png"
        val scanPath = cacheDir.absolutePath + File.separator + "textSticker/"+"text_canvas.png"
        Log.d("cache uri=", newPath)
        try {
            val out = FileOutputStream(outputFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            // overlayPath is set and the file scanned only once the bitmap is written.
            overlayPath = scanPath
            MediaScannerConnection.scanFile(
                this,
                arrayOf(scanPath.toString()), arrayOf("image/png")
            ) { scannedPath, _ ->
                Log.e("TAG", "Finished scanning $scannedPath")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Request code 2010 is the music picker from initMusicVideo. 1080 is the saved-video player,
     * whose result is ignored. Other codes go to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2010 -> {
                if (resultCode == RESULT_OK) {
                    // hasMusic is set before setupMusic, which clears it again if the track cannot
                    // be loaded.
                    hasMusic = true
                    val model = data?.getSerializableExtra("model") as MusicPass
                    setupMusic(model)
                    changed = true
                }
            }
            1080 -> {

            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * First step of reverse. It pauses both players, dims the done button after 100 ms, shows the
     * dialog and splits videoPath into numbered 6-second parts in a cleared folder. Success hands
     * off to reverseVideo with the dialog still open. Failure releases the lock and closes the
     * dialog.
     */
    fun splitVideo() {
        if (isVideoPlaying())
            player.playWhenReady = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying)
            mediaPlayer!!.pause()

        Handler(Looper.getMainLooper()).postDelayed(
            { dimPlayButton(this) },
            100
        )
        progressDialog!!.show()
        val splitPath = Constants.getSplitVideoPath(hostActivity!!)
        val splitVideoDir = File(splitPath)
        if (splitVideoDir.exists()) {
            Constants.deleteDir(splitVideoDir)
        }
        splitVideoDir.mkdirs()
        // ffmpeg fills %03d with the segment number, giving split_video000.mp4, split_video001.mp4
        // and so on.
        val fileNameFormat = "split_video%03d.mp4"
        val splitVideoFilePath = File(splitVideoDir, fileNameFormat)
        splitVideoFilePath.absolutePath
        // Re-encode into 6-second segments with a forced key frame at each cut
        val cmdList = CmdList()
        cmdList.append("ffmpeg")
        cmdList.append("-y")
        cmdList.append("-i")
        cmdList.append(videoPath)
        cmdList.append("-c:v")
        cmdList.append("libx264")
        // CRF 22 sets the x264 quality level for the parts.
        cmdList.append("-crf")
        cmdList.append("22")
        // Keeps every stream of the input, so the audio is split along with the video.
        cmdList.append("-map")
        cmdList.append("0")
        cmdList.append("-segment_time")
        cmdList.append("6")
        // Limits the GOP to 9 frames. -sc_threshold 0 stops extra key frames at scene changes, so
        // key frames come only from this limit and the forced times.
        cmdList.append("-g")
        cmdList.append("9")
        cmdList.append("-sc_threshold")
        cmdList.append("0")
        // n_forced counts the key frames already forced, so the expression fires at 0, 6, 12 s and
        // so on, matching -segment_time 6. The segment muxer can only cut video at key frames.
        cmdList.append("-force_key_frames")
        cmdList.append("expr:gte(t,n_forced*6)")
        cmdList.append("-f")
        cmdList.append("segment")
        cmdList.append("-b:v")
        cmdList.append("18320K")
        // Audio is copied for non-webm input; for webm, ffmpeg picks the audio codec.
        if (!videoPath.contains(".webm")) {
            cmdList.append("-c:a")
            cmdList.append("copy")
        }
        cmdList.append("-preset")
        cmdList.append("ultrafast")
        cmdList.append(splitVideoFilePath.absolutePath)
        try {
            val powerManager =
                getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        EpEditor.execCmd(cmdList, VideoUitls.getDuration(videoPath), object : OnEditorListener {
            override fun onSuccess() {
                this@EditVideoActivity1.runOnUiThread(Runnable {
                    applyReverseLabel!!.isEnabled = true
                    Log.e("dsfsf", "onSuccess split")
                    // The next stage runs on the UI thread, where reverseVideo installs its
                    // callback and starts the first part.
                    reverseVideo()
                })
            }

            // Any parts already written stay in the split folder; splitVideo clears it on the next
            // run.
            override fun onFailure() {
                this@EditVideoActivity1.runOnUiThread(Runnable {
                    applyReverseLabel!!.isEnabled = true
                    Log.e("dsfsf", "onFailure")
                    if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.progress = "0".split("%".toRegex()).toTypedArray()[0].toInt()
                    }
                })

            }

            override fun onProgress(progress: Float) {
                this@EditVideoActivity1.runOnUiThread(Runnable {
                    try {

                        progressBar!!.progress = "100".split("%".toRegex()).toTypedArray()[0].toInt()
                        // progress is a Float; its string form such as "42.0" holds a decimal
                        // point, so it is read as a Float and then cut to an Int. The dialog stays
                        // open: the reverse and concat still follow, and the concat closes it.
                        progressBar!!.progress = progress.toString().split("%".toRegex()).toTypedArray()[0].toFloat().toInt()
                        isProcessing = false
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                    Log.e("dsfsf", "onProgress$progress")
                })
            }

        })
    }

    /**
     * Back first removes a text fragment under this tag if one is present. Otherwise editType
     * decides. SPEED resets the preview rate now and closes the panel 500 ms later. REVERSE
     * reloads videoPath, dropping the reversed preview. MUSIC closes and drops the track. Anything
     * else closes with isBack true, which leaves the screen when no panel is open.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("textSticker_frag") != null) {
            if (Constants.isBackEnable) {
                removeTextStickerFragment()
            } else {
                removeTextStickerFragment()
            }
        } else {
            val type = editType
            if (type == TypeEditz.SPEED) {
                // The panel is still visible when the delayed close runs, so isBack true only
                // hides it.
                Handler(Looper.getMainLooper()).postDelayed({ closeSubPanel(true) }, 500L)
                setPlaybackSpeed(player, 1.0F)
            } else if (type == TypeEditz.REVERSE) {
                // videoPath still names the unreversed file, because the reversed one was only
                // previewed.
                loadVideo(videoPath, false, 0L, 0L)
                closeSubPanel(false)
            } else if (type == TypeEditz.MUSIC) {
                closeSubPanel(false, false)
            } else {
                closeSubPanel(true)
            }
        }
    }

    private var reverseOutputPath: String? = null
    var finishing = false

    /**
     * Order matters here. hostActivity is set first, then the dialog that every job uses, then the
     * views, sticker view, top bar and listeners, and only then setupPlayer, which first creates
     * the player and binds it to playerView. Without storage permission the main screen opens
     * instead and no views are looked up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_video1)

        hostActivity = this
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The input path extra is required; if it is missing, this throws.
        inputPath = intent.getStringExtra(VIDEO_CROP_INPUT_PATH)!!
        videoPath = inputPath
        // The dialog is created on both paths, so job code can show it once the views are set up.
        progressDialog = Dialog(this)
        setupProgressDialog()
        // Clears the Flipped cache folder left by earlier runs.
        clearFlippedCache()

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            openMainActivity()
        } else {
            initView()
            setupStickerView()
            initTopBar()
            setupClickListeners()
            // Also loads videoPath paused once. The later loadVideo replaces that load with an
            // autoplaying one of inputPath.
            setupPlayer()

            // Hides any panel that is visible from the layout and shows the bottom menu, leaving
            // editType NONE.
            closeSubPanel(false)
            if (!(MySharedPref(hostActivity).isRemoveAds())) {

                AdHelper.loadAd.invoke(this, {}) {
                    AdHelper.loadAd.invoke(this, {}, {})

                }

            }
            // Removes concat and speed folders left in the cache, so a reversed video of another
            // file is not reused.
            if (hasConcatVideo()) {
                deleteConcatVideo()
            }

            val videoFilePath = Constants.getSpeedVideoPath(hostActivity!!)
            val videoFile = File(videoFilePath)
            if (videoFile.exists()) {
                Constants.deleteDir(videoFile)
            }

            loadVideo(inputPath, true, 0L, 0L)
            // Routes the PlayerView's own play, pause and stop actions through
            // PlayerControlDispatcher, so the music and the panel icons follow them.
            playerView!!.setControlDispatcher(PlayerControlDispatcher())
        }

        // On the no-permission path the views were never assigned, so this is skipped there.
        if (constraintRoot != null) applyVideoRatio(videoPath)

    }

    /**
     * A menu entry dims and disables the done button and opens its panel. Each play button toggles
     * playback for its panel, and the done button leads to the save sheet.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            // stickerLayout holds the trim panel. editType is set before setupTrimControls so that
            // onPlayerPrepared builds the trim timeline.
            R.id.imgMenuTrim -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                editType = TypeEditz.TRIM
                bottomMenu!!.visibility = View.GONE
                stickerLayout!!.visibility = View.VISIBLE
                setupTrimControls()
            }

            R.id.imgMenuFlip -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                bottomMenu!!.visibility = View.GONE
                flipLayout!!.visibility = View.VISIBLE
                resetSelection()
            }

            R.id.imgMenuReverse -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)

                // An earlier reversed video is reused when the concat folder exists; otherwise the
                // user confirms a new split and reverse.
                if (hasConcatVideo()) {
                    editType = TypeEditz.REVERSE
                    bottomMenu!!.visibility = View.GONE
                    musicOptions!!.visibility = View.VISIBLE
                    initReverseVideo(Constants.getConcatVideoPath(hostActivity!!) + "/myConcatReverseVideo.mp4")
                } else {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(hostActivity!!)
                    builder.setTitle("Reverse Video")
                    builder.setMessage("This process could take some time for reverse video!")
                    builder.setPositiveButton("Ok") { dialog, which -> onReverseConfirm() }
                    // Cancelling still triggers the dismiss listener below, which runs
                    // onReverseDialogDismiss.
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog, which -> onDialogClick(dialog, which) }
                    // This runs however the dialog closes, including after Ok, so onReverseDialogDismiss
                    // always follows the choice.
                    builder.setOnDismissListener { dialog -> onReverseDialogDismiss() }
                    builder.show()
                }
            }

            R.id.imgMenuSpeed -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                editType = TypeEditz.SPEED
                bottomMenu!!.visibility = View.GONE
                effectOptions!!.visibility = View.VISIBLE
                // Resets the panel to 1x and reloads videoPath paused.
                setupPlayer()

            }

            // editType is MUSIC before initMusicVideo, so the listener and back handling treat
            // this as the music panel.
            R.id.imgMenuMusic -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                editType = TypeEditz.MUSIC
                bottomMenu!!.visibility = View.GONE
                musicLayout!!.visibility = View.VISIBLE
                initMusicVideo()
            }

            // Pauses the video and music and resets every play icon before the text editor opens.
            R.id.imgMenuText -> {
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                    playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    speedPlayButton!!.setImageResource((R.drawable.ic_play_btn_orange))
                    reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)

                }
                if (hasMusic == true) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                    }
                }
                // clearStickers makes the same call before the sticker view is rendered.
                stickerView!!.setHandleStickerNull()
                openTextSticker()
            }

            R.id.btnPlayVideo -> {
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                    mediaPlayer?.let {
                        if(it.isPlaying)
                            it.pause()
                    }
                    playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                } else {
                    player.playWhenReady = true
                    if (mediaPlayer != null && hasMusic)
                        mediaPlayer!!.start()
                    playButton!!.setImageResource(R.drawable.ic_pause_btn_orange)
                }
            }

            R.id.btnPlayTrim -> {
                videoPlayPauseTrim()
            }

            R.id.btnPlayReverse -> {
                togglePlayback()
            }

            R.id.btnPlaySpeed -> {
                toggleSpeedPlayback()
            }

            // Closes any panel, then refuses to save when nothing has changed and no sticker
            // exists. Otherwise it disables the done and text buttons, pauses both players and
            // shows a confirmation sheet under the tag "dialog", which is the tag onResume looks
            // for.
            R.id.imgDone -> {
                bottomControls2!!.isEnabled = false
                closeSubPanel(false)
                if (!changed) {
                    if (stickerView!!.stickers.size == 0) {
                        showToast("Can't go ahead without any change")
                        actionButton!!.isEnabled = true
                        bottomControls2!!.isEnabled = true
                        return
                    }
                }
                actionButton!!.isEnabled = false
                bottomControls2!!.isEnabled = false
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying == true) {
                        mediaPlayer!!.pause()
                    }
                }
                val bSheet = BottomSheetFragment(
                    "SAVE",
                    "Are you sure want to save?",
                    "Save",
                    "Cancel",
                    R.drawable.ic_dialog_save,
                    object : BottomSheetFragment.OnButtonClickListener {

                        // Every way out of the sheet enables both buttons again.
                        override fun onDismissDialog(v: BottomSheetFragment?) {
                            actionButton!!.isEnabled = true
                            bottomControls2!!.isEnabled = true
                        }

                        override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                            bottomSheetDialog!!.dismiss()
                            actionButton!!.isEnabled = true
                            bottomControls2!!.isEnabled = true
                        }

                        // Save logs an analytics event, renders the stickers to the overlay PNG,
                        // and starts mergeMusicVideo through reset.
                        override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                            bottomSheetDialog!!.dismiss()
                            actionButton!!.isEnabled = true
                            bottomControls2!!.isEnabled = true
                            bundlemain.clear()
                            bundlemain.putString("edit_category", "save_video")
                            mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)
                            clearStickers()
                            // When stickers exist, the save starts 600 ms later; otherwise it
                            // starts at once.
                            if ((stickerView!!.stickers.size != 0)) {
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({ reset() }, 600)
                            } else {
                                reset()
                            }

                        }
                    })

                bSheet.show(supportFragmentManager, "dialog")
            }
        }
    }

    /**
     * Cancels every ticker, then releases the video and music players.
     */
    override fun onDestroy() {
        super.onDestroy()
        trimTimer?.cancel()
        playTimer?.cancel()
        speedTimer?.cancel()
        // Reading player creates it on first access, which needs playerView. This check keeps the
        // no-permission path from creating it here.
        if (playerView != null) {
            if (isVideoPlaying()) {
                player.playWhenReady = false
                player.stop()
            }
            player.release()
        }

        // The music player is released whenever one exists, including one whose track was
        // removed.
        if (mediaPlayer != null) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.stop()
            }
            mediaPlayer!!.release()
        }

    }

    /**
     * Marks the screen as in the background for job callbacks, and pauses the video, the music and
     * all play icons.
     */
    override fun onPause() {
        super.onPause()
        // Running jobs see this and load their result paused; onResume clears it.
        cancelled = true

        if (isVideoPlaying()) {
            player.playWhenReady = false
            playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
            speedPlayButton!!.setImageResource((R.drawable.ic_play_btn_orange))
            reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
            trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)

        }
        if (hasMusic == true) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }

    }

    private var fLayout: ConstraintLayout? = null

    /**
     * Sizes the player view and the reverse timeline. Fit keeps the aspect ratio and stretch fills
     * the screen minus 50 px; the isZoom preference picks one. Example fit: on a 1080x2280 screen
     * (ratio about 0.47), a 1920x1080 video (about 1.78) is wider, so the width is 1080 and the
     * height 1080 / 1.78 ≈ 607.
     */
    private fun applyVideoLayout( videoWidth: Int,  videoHeight: Int) {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val videoRatio = videoWidth / videoHeight.toFloat()
        val screenRatio = screenWidth / screenHeight.toFloat()

        val layoutParams = playerView!!.layoutParams
        val reverseparams = reverseTimeline?.layoutParams
        val isZoom = MySharedPref(hostActivity).isZoom
        when ((if (isZoom) "stretch" else "fit")) {
            "fit" -> {
                // A narrower video, such as 480x1280 (ratio 0.375), on the same screen gets a
                // height of 2230 and a width of 2280 * 0.375 = 855.
                if (videoRatio > screenRatio) {
                    // Video is wider than the screen, fit to width
                    layoutParams.width = screenWidth
                    layoutParams.height = (screenWidth / videoRatio).toInt()
                    reverseparams?.width = screenWidth
                    reverseparams?.height = (screenWidth / videoRatio).toInt()
                    
                } else {
                    // Video is taller than the screen, fit to height
                    layoutParams.height = screenHeight-50
                    layoutParams.width = (screenHeight * videoRatio).toInt()
                    reverseparams?.height = screenHeight-50
                    reverseparams?.width = (screenHeight * videoRatio).toInt()
                    
                }
            }

            "stretch" -> {
                // Stretch to fill the whole screen
                layoutParams.width = screenWidth
                layoutParams.height = (screenHeight-50)
                reverseparams?.width = screenWidth
                reverseparams?.height = (screenHeight-50)
          }
        }
        // Apply the layout
        playerView!!.layoutParams = layoutParams
        reverseTimeline?.layoutParams = reverseparams
        fLayout?.let { it.layoutParams = reverseparams }

    }

    // Stopping the player rewinds it to the start instead of releasing the media
    inner class PlayerControlDispatcher : DefaultControlDispatcher() {
        override fun dispatchStop(player: Player, reset: Boolean): Boolean {
            player.playWhenReady = false
            player.seekTo(0)
            return true
        }

        /**
         * Receives play and pause requests from the PlayerView controls before the player applies
         * them. It starts or pauses the music and updates the active panel's icon. In TRIM and
         * SPEED it also calls the panel's toggle, which still sees the old state, so the toggle
         * makes the same change itself and starts or stops its ticker. The super call then applies
         * the request.
         */
        override fun dispatchSetPlayWhenReady(
            player: Player,
            playWhenReady: Boolean
        ): Boolean {

            if (playWhenReady) {
                if (mediaPlayer != null && hasMusic) {
                    mediaPlayer!!.start()
                }
                if (editType == TypeEditz.TRIM) {
                    trimPlayButton!!.setImageResource(R.drawable.ic_pause_)
                    videoPlayPauseTrim()
                } else if (editType == TypeEditz.REVERSE) {
                    reversePlayButton!!.setImageResource(R.drawable.ic_pause_)
                }else if (editType == TypeEditz.SPEED) {
                    speedPlayButton!!.setImageResource(R.drawable.ic_pause_)
                    toggleSpeedPlayback()
                }else if (editType == TypeEditz.PLAY){
                    playButton!!.setImageResource(R.drawable.ic_pause_)
                }

            } else {
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                    }
                }
                if (editType == TypeEditz.TRIM) {
                    trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    videoPlayPauseTrim()
                } else if (editType == TypeEditz.REVERSE) {
                    reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                }else if (editType == TypeEditz.SPEED) {
                    speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    toggleSpeedPlayback()
                }else if (editType == TypeEditz.PLAY){
                    playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                }

            }
            return super.dispatchSetPlayWhenReady(player, playWhenReady)
        }
    }

    /**
     * Without write permission it returns to the main screen. Otherwise it restores the done and
     * add-music buttons. If a job ended while the activity was paused and the save sheet tagged
     * "dialog" is present, it finishes that job's UI: it closes the dialog and, for a save or
     * speed result, opens or reloads outputPath. Only the first matching check acts.
     */
    override fun onResume() {
        super.onResume()
        Log.e("qwerty", "onResume")
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            hostActivity!!, "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        // A result other than PERMISSION_GRANTED sends the user to the main screen and
        // finishes this one, so none of the dialog handling below runs.
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            Log.e("qwerty", "onResume=1")
            openMainActivity()
        } else {
            Log.e("qwerty", "onResume=2")
            // The action button is enabled while the bottom menu is shown or in PLAY mode, and
            // disabled in every other edit mode.
            if (bottomMenu!!.visibility == View.VISIBLE) {
                actionButton!!.isEnabled = true
            } else if (editType === TypeEditz.PLAY) {
                actionButton!!.isEnabled = true
            } else {
                actionButton!!.isEnabled = false
            }
            // Clears the highlight left by the add-music tap once the picker returns.
            addMusicLayout?.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
            // A cancelled operation closes its progress dialog and resets the progress ring
            try {
                if (this.isProcessing && progressDialog != null && supportFragmentManager.findFragmentByTag(
                        "dialog"
                    ) != null && cancelled
                ) {
                    isProcessing = false
                    try {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            progressBar!!.setProgress(
                                Regex("%").split(("0"), 0).toTypedArray<String>()[0].toInt()
                            )
                        }
                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e: Exception) {
                        Log.e("errorVideoModule", e.message.toString())
                    }
                } else if (this.isSpeedChanged && progressDialog != null && supportFragmentManager.findFragmentByTag(
                        "dialog"
                    ) != null && cancelled
                ) {
                    isSpeedChanged = false
                    try {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            progressBar!!.setProgress(
                                Regex("%").split(("0"), 0).toTypedArray<String>()[0].toInt()
                            )
                        }
                        // Opens the saved result in the player screen, which mergeMusicVideo
                        // skipped while the activity was paused.
                        val intent: Intent = Intent(
                            this.hostActivity, Class.forName(
                                "com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"
                            )
                        )
                        intent.putExtra("videoPath", this.outputPath)
                        startActivityForResult(intent, 1080)
                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e: Exception) {
                        Log.e("errorVideoModule", e.message.toString())
                    }
                } else if (this.isConcatRunning && progressDialog != null && supportFragmentManager.findFragmentByTag(
                        "dialog"
                    ) != null && cancelled
                ) {
                    this.isConcatRunning = false
                    try {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            progressBar!!.setProgress(
                                Regex("%").split(("0"), 0).toTypedArray<String>()[0].toInt()
                            )
                        }
                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e: Exception) {
                        Log.e("errorVideoModule", e.message.toString())
                    }
                } else if (this.pendingPlayback && progressDialog != null && supportFragmentManager.findFragmentByTag(
                        "dialog"
                    ) != null && cancelled
                ) {
                    this.pendingPlayback = false
                    try {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            progressBar!!.setProgress(
                                Regex("%").split(("0"), 0).toTypedArray<String>()[0].toInt()
                            )
                        }
                        // Reloads the last speed result paused, as its success callback would have
                        // done.
                        loadVideo(this.outputPath, false, 0, 0, true)
                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e: Exception) {
                        Log.e("errorVideoModule", e.message.toString())
                    }
                }
            } catch (e: Exception) {
                Log.e("qwerty", e.message.toString())
            }
        }
        // Cleared last, so every check above still sees that the activity had been paused.
        this.cancelled = false
    }

    override fun onStart() {
        super.onStart()
        Log.e("qwerty", "onStart")
    }

    /**
     * Opens the main screen by class name and finishes this one. If the class cannot be loaded,
     * the exception is printed and this screen stays open.
     */
    fun openMainActivity() {
        try {
            startActivity(
                Intent(
                    this.hostActivity,
                    Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2")
                )
            )
            finish()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the reverse timeline marker to the player position, expressed as a fraction of the
     * selected range. With position 0.5 and handles at 0.2 and 0.8 it gives (0.5 - 0.2) / 0.6 =
     * 0.5. Results are clamped to 0..1, and without a playerView the marker goes to 0.
     */
    fun updateReverseProgress() {
        val progress: Float
        val scaled: Float
        if (this.playerView != null) {
            // Player position as a fraction of the whole duration; for example, 2500 of 10000 is
            // 0.25.
            val position = player.currentPosition.toFloat() / player.duration
            if (reverseTimeline!!.visibility == View.VISIBLE) {
                val offset =
                    position - reverseTimeline!!.leftProgress
                scaled = (if (offset < 0.0f) 0.0f else offset) / (reverseTimeline!!.rightProgress - reverseTimeline!!.leftProgress)
                progress = if (scaled > 1.0f) 1.0f else scaled
            } else {
                // When the timeline is hidden, the whole-clip fraction is used unchanged.
                progress = position
            }
        } else {
            progress = 0.0f
        }
        reverseTimeline!!.progress = progress
    }

    /**
     * Like the reverse version, but the position is divided by the range width without subtracting
     * the left handle. With handles at 0 and 1, position 0.3 gives 0.3.
     */
    fun updateSpeedProgress() {
        val progress: Float
        if (this.playerView != null) {
            val position: Float = player.currentPosition.toFloat() / player.duration
            if (speedTimeline!!.visibility == View.VISIBLE) {
                val scaled = (if (position < 0.0f) 0.0f else position) / (speedTimeline!!.rightProgress - speedTimeline!!.leftProgress)
                progress = if (scaled > 1.0f) 1.0f else scaled
            } else {
                progress = position
            }
        } else {
            progress = 0.0f
        }
        speedTimeline!!.progress = progress
    }

    /**
     * Sets up the shared progress dialog: a transparent background, the progress layout, and the
     * ring in progressBar that every job updates.
     */
    fun setupProgressDialog() {
        // The dialog is not cancelable, so only job callbacks and onResume close it.
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog!!.setContentView(R.layout.new_video_progress_dialog)
        progressBar =
            progressDialog!!.findViewById<CircleProgressBar>(R.id.custom_progress4)
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val widthPixels: Int = displayMetrics.widthPixels
        // The dialog takes 85% of the screen width, e.g. 1080 px gives 918 px.
        progressDialog!!.window!!.setLayout((widthPixels.toDouble() * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Same range-relative conversion as updateReverseProgress, applied to the trim timeline.
     */
    fun updateTrimProgress() {
        val progress: Float
        val scaled: Float
        if (this.playerView != null) {
            val position = player.currentPosition.toFloat() / player.duration
            if (trimTimeline!!.visibility == View.VISIBLE) {
                val offset =
                    position - trimTimeline!!.leftProgress
                scaled = (if (offset < 0.0f) 0.0f else offset) / (trimTimeline!!.rightProgress - trimTimeline!!.leftProgress)
                progress = if (scaled > 1.0f) 1.0f else scaled
            } else {
                progress = position
            }
        } else {
            progress = 0.0f
        }
        trimTimeline!!.progress = progress
    }

    /**
     * Opens the text editor with empty text and isedit false, so textEditResult adds a new
     * sticker.
     */
    fun openTextSticker() {
        val intent = Intent(this, TextStickerFragment_new_activity::class.java)
        intent.putExtra(
            "mtext",
            ""
        )
        intent.putExtra("typre", "")
        intent.putExtra("color", 0)
        intent.putExtra("isedit", false)
        textEditResult.launch(intent)
    }

    /**
     * Returns the left or right handle of the open panel's timeline. Any state other than REVERSE
     * and SPEED uses the trim timeline.
     */
    private fun activeHandleProgress(left: Boolean): Float = when (editType) {
        TypeEditz.REVERSE -> if (left) reverseTimeline!!.leftProgress else reverseTimeline!!.rightProgress
        TypeEditz.SPEED -> if (left) speedTimeline!!.leftProgress else speedTimeline!!.rightProgress
        else -> if (left) trimTimeline!!.leftProgress else trimTimeline!!.rightProgress
    }

    fun updateTrimLabels() {
        // Handle fractions are scaled by clipDurationMs and rounded up. For example, with left
        // 0.25, right 0.75 and a factor of 1000, start is 250, end is 750 and lastPosition is 500.
        this.lastStartMillis = ceil((activeHandleProgress(true) * this.clipDurationMs).toDouble())
            .toLong()
        this.lastEndMillis = ceil((activeHandleProgress(false) * this.clipDurationMs).toDouble())
            .toLong()
        lastPosition = lastEndMillis - lastStartMillis
        endMillis = (this.lastUpdateTime * (lastPosition / this.clipDurationMs)).toLong()
        // The start time is shown in the label of whichever panel is open; in other states it is
        // computed but not shown.
        val minuteSeconds: String = Utils.getMinuteSeconds(lastStartMillis)
            .toString()
        if (editType === TypeEditz.TRIM) {
            reverseTimeText!!.text = minuteSeconds
        } else if (editType === TypeEditz.REVERSE) {
            reverseCurrentDuration!!.text = minuteSeconds
        } else if (editType === TypeEditz.SPEED) {
            speedCurrentDuration!!.text = minuteSeconds
        }
    }

    /**
     * Reads the file's pixel size, keeps it for the overlay scale, reduces it by gcd and sets that
     * ratio on the player frame inside constraintRoot. For 1280x720 the gcd is 80, which gives
     * "16:9".
     */
    fun applyVideoRatio(videoFilePath: String?) {
        val size: ISize = SizeFromVideoFile(
            videoFilePath
        )
        videoWidth = size.width()
        videoHeight = size.height()
        val gcd: Int = gcd(videoWidth, videoHeight)
        val ratioWidth = videoWidth / gcd
        val ratioHeight = videoHeight / gcd
        val constraintSet = ConstraintSet()
        // The ConstraintSet copies constraintRoot's constraints, changes only the frame's ratio,
        // and applies them back.
        constraintSet.clone(constraintRoot)
        constraintSet.setDimensionRatio(
            findViewById<FrameLayout>(R.id.frameLayoutVideoPlayer).id,
            "$ratioWidth:$ratioHeight"
        )
        constraintSet.applyTo(constraintRoot)
    }

    /**
     * Play and pause for the reverse panel. Pausing cancels the ticker and pauses the video and
     * music. Playing starts a new ticker that writes the elapsed time every 100 ms, starts the
     * video and any track, and starts the marker loop.
     */
    fun togglePlayback() {
        if (isVideoPlaying()) {
            if (this.playTimer == null) {
                this.playTimer = Timer()
            }
            playTimer!!.cancel()
            this.player.playWhenReady = false
            if (this.mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
            reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
            return
        }
        reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
        // A cancelled java.util.Timer cannot accept new tasks, so a fresh one is needed each time
        // playback starts; the old one is cancelled first, as a pause by another path leaves it on.
        playTimer?.cancel()
        this.playTimer = Timer()
        // Refreshes the elapsed time label every 100 ms while playing
        playTimer!!.scheduleAtFixedRate(object : TimerTask() {
            var currentTime: Long = 0

            override fun run() = runOnUiThread {
                currentTime = player.currentPosition
                val minuteSeconds: String =
                    Utils.getMinuteSeconds(currentTime)
                        .toString()
                // Each tick is handed to the UI thread, the only one the player may be read on.
                runOnUiThread { reverseCurrentDuration!!.text = minuteSeconds }
            }
        }, 0, 100)
        this.player.playWhenReady = true
        if (this.mediaPlayer != null && this.hasMusic) {
            mediaPlayer!!.start()
        }
        reversePlayButton!!.setImageResource(R.drawable.ic_pause_)
        // Starts the marker loop, which stops itself once the video pauses.
        reverseTimeline!!.post(this.progressRunnable)
    }
    /**
     * Path of the last finished speed or save output. onResume reads it to reload or open the
     * result after a pause.
     */
    var outputPath: String = ""
    /**
     * Index of the part that reverseVideo is currently reversing.
     */
    var i: Int = 0

    val activityResultLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Gives BaseActivity this activity as its context.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    var hasSurface = true

    private var speedTimer:Timer? = null

    /**
     * Play and pause for the trim panel. Pausing cancels the ticker and pauses the video and
     * music. Playing takes the right handle as the stop point, starts a ticker that updates the
     * time every 100 ms and stops at that point, starts the video and any track, and starts the
     * marker loop.
     */
    fun videoPlayPauseTrim() {
        if (isVideoPlaying()) {
            if (trimTimer == null) {
                trimTimer = Timer()
            }
            trimTimer!!.cancel()
            player.setPlayWhenReady(false)
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                }
            }
            trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
        } else {

            // Playback stops at the right handle, wherever it stands; no handle need have moved yet.
            lastEndMillis = ceil((trimTimeline!!.rightProgress * clipDurationMs).toDouble()).toLong()
            trimTimer?.cancel()
            trimTimer = Timer()
            // A new Timer is created on every play. The previous one is cancelled just above, so
            // only one ticker updates reverseTimeText at a time. Each tick is handed to the UI
            // thread, the only one the player may be read on.
            trimTimer!!.scheduleAtFixedRate(object : TimerTask() {

                var currentTime: Long = 0

                override fun run() = runOnUiThread {
                    currentTime = player.currentPosition

                    val trimRangeDurStr: String = Utils.getMinuteSeconds(currentTime).toString()
                    runOnUiThread {
                        reverseTimeText!!.text = trimRangeDurStr
                    }
                    // Stop at the end of the trim range and rewind to its start
                    if (editType == TypeEditz.TRIM && currentTime >= lastEndMillis) {
                        trimTimer!!.cancel()
                        runOnUiThread {
                            player.setPlayWhenReady(false)
                            if (mediaPlayer != null) {
                                if (mediaPlayer!!.isPlaying) {
                                    mediaPlayer!!.seekTo(5)
                                    mediaPlayer!!.pause()
                                }
                            }
                            trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                            player.seekTo(lastStartMillis)
                            val trimRangeDurStr: String = Utils.getMinuteSeconds(lastStartMillis).toString()
                            reverseTimeText!!.text = trimRangeDurStr
                        }
                    }
                }
            }, 0, 100)

            // Plays from the current position. After a stop at the range end, that is
            // lastStartMillis, where the ticker left the player.
            player.setPlayWhenReady(true)
            if (mediaPlayer != null && hasMusic) {
                mediaPlayer!!.start()
            }
            trimPlayButton!!.setImageResource(R.drawable.ic_pause_)
            // Starts the trim marker loop once; runTrimProgress stops when the video pauses.
            trimTimeline!!.post(progressRunnable)
        }
    }

    /**
     * Play and pause for the speed panel, with an elapsed-time ticker every 100 ms but no stop
     * point.
     */
    fun toggleSpeedPlayback() {
        if (isVideoPlaying()) {
            if (speedTimer == null) {
                speedTimer = Timer()
            }
            speedTimer!!.cancel()
            player.setPlayWhenReady(false)
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                }
            }
            player.setPlayWhenReady(false)
            speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
        } else {

            speedTimer?.cancel()
            speedTimer = Timer()
            // The previous ticker is cancelled just above, so only one ticker writes
            // speedCurrentDuration.
            speedTimer!!.scheduleAtFixedRate(object : TimerTask() {

                var currentTime: Long = 0

                override fun run() = runOnUiThread {
                    currentTime = player.currentPosition

                    val trimRangeDurStr: String = Utils.getMinuteSeconds(currentTime).toString()
                    runOnUiThread {
                        speedCurrentDuration!!.text = trimRangeDurStr
                    }
                }
            }, 0, 100)
            player.setPlayWhenReady(true)
            if (mediaPlayer != null && hasMusic) {
                mediaPlayer!!.start()
            }
            speedPlayButton!!.setImageResource(R.drawable.ic_pause_)
            speedTimeline!!.post(progressRunnable)
        }
    }

    /**
     * Joins the reversed parts into one file in a cleared concat folder. Parts are added in
     * reverse index order, so the source's last segment, already reversed, comes first and the
     * whole clip plays backwards. Success removes the parts and split folders and opens the
     * reverse panel on the joined file. Failure closes the dialog and deletes the output.
     */
    fun concatReversedParts(){

        val reverseVideos = File(Constants.getPartsReverseVideoPath(hostActivity!!))
        val reverseVideoList = reverseVideos.listFiles()

        //make reverse videos output dir
        val reverseVideoTempPath = File(Constants.getConcatVideoPath(hostActivity!!))
        if (reverseVideoTempPath.exists()) {
            Constants.deleteDir(reverseVideoTempPath)
        }
        reverseVideoTempPath.mkdirs()

        val outPut = "${Constants.getConcatVideoPath(hostActivity!!)}/myConcatReverseVideo.mp4"

        val inputs = StringBuilder()
        val filterComplex = StringBuilder()

        val epVideos = ArrayList<EpVideo>()
        // Parts are merged in reverse order of their index
        for ((index, clipOriented) in reverseVideoList!!.withIndex()) {
            // With 3 files, index 0 adds reverse_video2.mp4, index 1 adds reverse_video1.mp4 and
            // index 2 adds reverse_video0.mp4. The names come from the file count, not from the
            // listed names.
            epVideos.add(EpVideo("${reverseVideos.absolutePath}${File.separator}reverse_video${(reverseVideoList.size-1) - index}.mp4"))
            inputs.append(" -i")
            inputs.append(" ${reverseVideos.absolutePath}${File.separator}reverse_video${(reverseVideoList.size-1) - index}.mp4")
            filterComplex.append("[" + (index) + ":0]")

        }

        EpEditor.mergeByLc(hostActivity, epVideos, EpEditor.OutputOption(outPut), object : OnEditorListener {
            override fun onSuccess() {
                Log.e("dsdsddd","Success Concat")
                // Marked as running, then cleared once the dialog is closed while the screen is
                // active; if the activity is paused, onResume closes the dialog.
                isConcatRunning = true
                try {
                    if (!isFinishing && progressDialog != null && !cancelled) {
                        progressBar!!.setProgress(
                            "0".split("%".toRegex())
                                .toTypedArray()[0].toInt()
                        )
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        isConcatRunning = false
                    }
                } catch (e: IllegalStateException) {
                    System.out.print(e.stackTrace)
                } catch (e: Exception) {
                    System.out.print(e.stackTrace)
                }

                try {
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val i = Intent("com.ixvimex.photo.image.resize.cut.tools")
                i.putExtra("progress", 100)
                sendBroadcast(i)

                val partsReverseDir = File(
                    Constants.getPartsReverseVideoPath(
                        hostActivity!!
                    )
                )
                val splitDir = File(
                    Constants.getSplitVideoPath(
                        hostActivity!!
                    )
                )

                // The parts are no longer needed once joined. The concat output is kept so the
                // Reverse menu can reuse it.
                Constants.deleteDir(partsReverseDir)
                Constants.deleteDir(splitDir)

                // Shows the reverse panel and previews the joined file. editType is still REVERSE,
                // so onPlayerPrepared builds the reverse timeline, and videoPath changes only on
                // Apply.
                runOnUiThread {
                    bottomMenu!!.visibility = View.GONE
                    musicOptions!!.visibility = View.VISIBLE
                    initReverseVideo(outPut)
                }
            }

            override fun onFailure() {
                Log.e("dsdsddd","Failed Concat")
                isConcatRunning = false
                try {
                    if (!isFinishing && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }

                    Toast.makeText(
                        hostActivity,
                        "Failed to reverse!",
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e("qwerty", "onFailure")
                    // Removes a partial joined file.
                    if (File(outPut).exists()) {
                        File(outPut).delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(progress: Float) {
                Log.e("dsdsddd","onProgress(): $progress")
            }

        })

    }

    /**
     * Flips video playback and keeps any chosen track in step with it.
     */
    fun toggleAudioPlayback() {
        if (isVideoPlaying()) {
            player.setPlayWhenReady(false)
            if (hasMusic && mediaPlayer != null) {
                mediaPlayer!!.pause()
            }
        } else {
            player.setPlayWhenReady(true)
            if (hasMusic && mediaPlayer != null) {
                mediaPlayer!!.start()
            }
        }
    }

    fun resetSelection() {

    }

    /**
     * Renders the whole sticker view to a bitmap and saves it as the overlay PNG.
     */
    fun saveStickerImage(){
        saveTextCanvas(createViewBitmap(stickerView!!))
    }

    //clear Flipped Cache
    fun clearFlippedCache() {
        // Builds the same Flipped folder path as flipVideo and creates it if missing, then runs rm
        // -r on it in a separate process. runtime.exec returns without waiting for that process,
        // and an IOException from starting it is ignored.
        val directory = File(
            cacheDir.absolutePath + File.separator + File("ImageCrop/Videos/Flipped").absolutePath
        )
        if (!directory.exists()) {
            directory.mkdirs()
        }
        if (directory.exists()) {
            val deleteCmd = "rm -r " + directory.absolutePath
            val runtime = Runtime.getRuntime()
            try {
                runtime.exec(deleteCmd)
            } catch (ignored: IOException) {
            }
        }
    }

    companion object {

        /**
         * Extra key for the path that onCreate requires.
         */
        val VIDEO_CROP_INPUT_PATH = "VIDEO_CROP_INPUT_PATH"
        val VIDEO_CROP_OUTPUT_PATH: String = "VIDEO_CROP_OUTPUT_PATH"

        /**
         * Builds an Intent to this activity that carries both paths as extras; onCreate reads only
         * the input path.
         */
        fun createIntent(context: Context?, inputPath: String?, outputPath: String?): Intent? {
            val intent = Intent(context, EditVideoActivity1::class.java)
            intent.putExtra(VIDEO_CROP_INPUT_PATH, inputPath)
            intent.putExtra(VIDEO_CROP_OUTPUT_PATH, outputPath)
            return intent
        }

        fun onMediaScanned(s: String?, uri: Uri?) {
            Log.i("ExternalStorage", "Scanned $s:")
            Log.i("ExternalStorage", "-> uri=$uri")
        }

        /**
         * Disables actionButton and fades it to half opacity over 300 ms, the same look each panel
         * applies while it is open.
         */
        fun dimPlayButton(activity: EditVideoActivity1) {
            activity.actionButton!!.isEnabled = false
            activity.actionButton!!.animate().alpha(0.5f).duration = 300
        }

        @JvmField
        val TAG: String = EditVideoActivity1::class.java.simpleName
    }
}
