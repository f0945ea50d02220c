/*
 * Sets up the editing screen for a chosen video: sticker controls over the video, play and pause
 * limited to a trim range, and delegates for the reverse and speed timeline views. Playback state
 * is split across three places: the player from getPlayer(), an optional MediaPlayer for
 * background music, and playbackTimer, which polls the player position ten times a second. When a
 * timeline handle moves, its delegate pauses the player, resets the playhead to 0 and calls
 * onTimelineRangeChanged. When dragging stops or the playhead moves, the delegate seeks the
 * player. videoDuration, videoUri and progressRunnable must be set before the timeline setup
 * methods run.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.background.eraser.remover.photo.layers.stickerview.BitmapStickerIcon
import com.background.eraser.remover.photo.layers.stickerview.DeleteIconEvent
import com.background.eraser.remover.photo.layers.stickerview.EditIconEvent
import com.background.eraser.remover.photo.layers.stickerview.FlipHorizontallyEvent
import com.background.eraser.remover.photo.layers.stickerview.Sticker
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.background.eraser.remover.photo.layers.stickerview.ZoomIconEvent
import com.ixvimex.photo.image.resize.cut.tools.R
import com.demo.adsmanage.basemodule.BaseActivity
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Timer
import java.util.TimerTask

/**
 * Declared as a View.OnClickListener, but the click handlers wired in setupVideoControls are
 * lambdas that call onPlayClick and onExportClick.
 */
class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    /**
     * Passed as the context to ColorPickerDialogBuilder.with when a text sticker's color icon is
     * tapped.
     */
    var activity: EditVideoActivity1? = null
    val eventBundle: Bundle = Bundle()

    private var topLayout: ConstraintLayout? = null
    private var bottomLayout2: ConstraintLayout? = null
    private var trimLayout: ConstraintLayout? = null
    private var controlsLayout2: ConstraintLayout? = null
    private var controlLayout: ConstraintLayout? = null
    private var stickerView: StickerView? = null
    private var textSticker: TextSticker? = null
    private var contentLayout: ConstraintLayout? = null
    private var sticker: Sticker? = null

    /**
     * Background-music player. It is started only when hasBackgroundMusic is true, but it is
     * paused whenever it is found playing.
     */
    var mediaPlayer: MediaPlayer? = null
    var hasBackgroundMusic: Boolean = false

    var videoPath: String = ""

    var type: String = ""

    var videoName: String = ""

    var videoUri: Uri? = null

    /**
     * Length that turns handle progress from 0 to 1 into player positions. With 10000 and progress
     * 0.25, seekTo receives 2500.
     */
    private var videoDuration = 0f

    /**
     * Both values are fixed at 0, so the guarded setMinProgressDiff and setMaxProgressDiff calls
     * in the timeline setup pass 0 whenever videoDuration is at least 1000.
     */
    val minDurationMillis: Int = 0
    val endPosition: Int = 0

    /**
     * Position the player seeks back to, and the time the label shows, after trim playback reaches
     * its stop point.
     */
    var endMillis: Long = 0
    /**
     * Stop point for trim playback. It is recomputed from the right handle each time playback
     * starts.
     */
    private var currentPositionMillis: Long = 0

    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Polls the player while it plays. It is replaced with a new Timer on every start and
     * cancelled on every pause.
     */
    var playbackTimer: Timer? = null

    /**
     * Runs refreshSpeedTimeline. It is posted to the trim and reverse timeline views, so
     * setupVideoControls must create it first.
     */
    var progressRunnable: Runnable? = null
    var notFirstTime: Boolean = false
    var reverseTimeline: ReverseVideoTimelinePlayView? = null
    var trimTimeline: TrimVideoTimelinePlayView? = null
    var speedTimeline: SpeedVideoTimelinePlayView? = null

    /**
     * In the code here only TRIM changes behaviour: the polling task stops playback at the right
     * handle only in that mode.
     */
    enum class TypeEditz {
        TRIM,
        REVERSE,
        SPEED,
        MUSIC,
        PLAY,
        NONE;
    }

    /**
     * Must be assigned before the first timer tick reads it; a tick reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var editType: TypeEditz

    var backIcon: ImageView? = null
    var labelText: TextView? = null

    private var titleLabel: TextView? = null
    var leftLabel: TextView? = null
    var extraLabel: TextView? = null

    /**
     * Requires stickerView to be non-null. Gives it four corner icons for delete, zoom, flip and
     * edit, each with a 12sdp radius, and prepares a text sticker template. The operation listener
     * reacts only to added, color and edit events; its other callbacks do nothing.
     */
    fun setupStickers() {
        stickerView!!.setIcons(
            listOf<BitmapStickerIcon>(
                BitmapStickerIcon(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.sticker_ic_close_white_18dp
                    ), 0
                ).apply {
                    setIconEvent(DeleteIconEvent())
                    setIconRadius(resources.getDimension(R.dimen._12sdp))
                },
                BitmapStickerIcon(
                    ContextCompat.getDrawable(this, R.drawable.ic_resize),
                    3
                ).apply {
                    setIconEvent(ZoomIconEvent())
                    setIconRadius(resources.getDimension(R.dimen._12sdp))
                },
                BitmapStickerIcon(
                    ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                    1
                ).apply {
                    setIconEvent(FlipHorizontallyEvent())
                    setIconRadius(resources.getDimension(R.dimen._12sdp))
                },
                BitmapStickerIcon(
                    ContextCompat.getDrawable(this, R.drawable.ic_edit_black_24dp),
                    2
                ).apply {
                    setIconEvent(EditIconEvent())
                    setIconRadius(resources.getDimension(R.dimen._12sdp))
                })
        )

        // Unlocked, so the user can move and edit stickers.
        stickerView!!.setLocked(false)
        stickerView!!.setConstrained(true)

        // Built with a transparent background, black centred text and a resize. It is not added to
        // stickerView here.
        textSticker = TextSticker(this)

        textSticker!!.setDrawable(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.sticker_transparent_background
            )!!
        )
        textSticker!!.setTextColor(Color.BLACK)
        textSticker!!.setTextAlign(Layout.Alignment.ALIGN_CENTER)
        textSticker!!.resizeText()
        stickerView!!.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerZoomFinished(sticker: Sticker) {

            }

            override fun onStickerClicked(sticker: Sticker) {

            }

            override fun onStickerDoubleTapped(sticker: Sticker) {

            }

            // Only text stickers are remembered in the sticker field; adding any other kind leaves
            // the field unchanged.
            override fun onStickerAdded(sticker: Sticker) {
                if (sticker is TextSticker) {
                    this@EditVideoActivity1.sticker = sticker
                }
            }

            override fun onStickerDeleted(sticker: Sticker) {

            }

            override fun onStickerDragFinished(sticker: Sticker) {

            }

            override fun onStickerTouchedDown(sticker: Sticker) {

            }

            override fun onStickerFlipped(sticker: Sticker) {

            }

            override fun onStickerViewTouch() {

            }

            // Opens a flower-wheel picker at density 12, seeded with the sticker's current color.
            // The selection listener and the cancel button call empty helpers, so the color
            // changes only when OK is pressed.
            override fun onStickerColorClicked(sticker: Sticker) {
                if (sticker is TextSticker) {
                    ColorPickerDialogBuilder
                        .with(activity)
                        .setTitle("Choose color")
                        .initialColor(sticker.color)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(object : OnColorSelectedListener {
                            override fun onColorSelected(i: Int) {
                                onColorPicked(i)
                            }
                        })
                        .setPositiveButton("ok",
                            object : ColorPickerClickListener {
                                override fun onClick(
                                    di: DialogInterface?,
                                    i: Int,
                                    integers: Array<Int?>?
                                ) {
                                    (sticker as TextSticker).setColor(i)

                                    stickerView!!.invalidate()
                                }
                            })
                        .setNegativeButton("cancel",
                            object : DialogInterface.OnClickListener {
                                override fun onClick(di: DialogInterface?, i: Int) {
                                    onColorPickerCancelled(
                                        di,
                                        i
                                    )
                                }
                            })
                        .build()
                        .show()
                }
            }

            private fun onColorPickerCancelled(di: DialogInterface?, i: Int) {}

            private fun onColorPicked(i: Int) {}


            override fun onStickerEditClicked(sticker: Sticker) {


                // Editing only starts when the selected sticker is a TextSticker. The current
                // text, typeface string and color are sent to TextStickerFragment_new_activity
                // through comboLauncher, with isedit set to true.
                if (stickerView!!.currentSticker is TextSticker) {
                    val currentSticker =
                        stickerView!!.currentSticker as TextSticker?
                    val fm = supportFragmentManager
                    val tag = "textSticker_frag"
                    fm.findFragmentByTag(tag)

                    comboLauncher!!.launch(
                        Intent(
                            this@EditVideoActivity1,
                            TextStickerFragment_new_activity::class.java
                        ).putExtra("mtext", currentSticker!!.text!!.toString())
                            .putExtra("typre", currentSticker!!.typefaceString)
                            .putExtra("color", currentSticker!!.getmTextColor()).putExtra("isedit", true)
                    )

                }


            }
        })
    }

    @SuppressLint("ClickableViewAccessibility", "ResourceType")
    fun setupVideoControls() {

        backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)


        titleLabel!!.setOnClickListener { view -> onPlayClick(this, view) }


        leftLabel!!.setOnClickListener { view -> onExportClick(this, view) }


        progressRunnable =
            Runnable { this@EditVideoActivity1.refreshSpeedTimeline(this@EditVideoActivity1) }

        playVideoDefault(videoPath, false, 0L, 8000L)

        // Rewinds the background music so it starts in step with the video.
        if (mediaPlayer != null && hasBackgroundMusic) mediaPlayer!!.seekTo(0)
    }

    /**
     * Toggles on the player's playWhenReady flag. It does nothing until isPlayerInitialized
     * reports true.
     */
    fun videoPlayPauseTrim() {
        if (!isPlayerInitialized()) return
        //When video is already playing than pause video
        if (getPlayer().playWhenReady) {
            //When video is already playing than pause video
            if (playbackTimer == null) playbackTimer = Timer()
            playbackTimer!!.cancel()
            getPlayer().playWhenReady = false
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
            }
            backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
        } else {
            // Playback stops at the right handle, wherever it stands; no handle need have moved yet.
            currentPositionMillis = Math.ceil((videoDuration * trimTimeline!!.rightProgress).toDouble()).toLong()
            // A new Timer is needed because a cancelled java.util.Timer rejects new tasks.
            // Example: with videoDuration 10000 and rightProgress 0.8, currentPositionMillis is
            // ceil(8000) = 8000, so in TRIM mode playback stops once the position reaches 8000.
            playbackTimer = Timer()
            // The task fires every 100 ms with no initial delay, so the label updates about ten
            // times a second. Each tick is handed to the UI thread, the only one the player may be
            // read on.
            playbackTimer!!.scheduleAtFixedRate(object : TimerTask() {
                // Holds the last polled position between ticks.
                var currentTime: Long = 0

                override fun run() = runOnUiThread {
                    currentTime = getPlayer().currentPosition

                    val trimRangeDurStr = Utils.getMinuteSeconds(currentTime).toString()
                    // Already on the UI thread here, so this nested runOnUiThread runs the label
                    // update immediately.
                    runOnUiThread { updateTimeLabel(this@EditVideoActivity1, trimRangeDurStr) }

                    if (editType == TypeEditz.TRIM) {
                        //Below code use for pause video when video time reaches end progress of trimview
                        if (currentTime >= currentPositionMillis) {
                            // Cancelling stops further ticks, so the reset below runs once per
                            // playback.
                            playbackTimer!!.cancel()
                            runOnUiThread { resetPlayback(this@EditVideoActivity1) }
                        }
                    }
                }

                // Pauses the player, and pauses the music after seeking it to 5 if it is playing.
                // It then restores the play icon and moves both the player and the label to
                // endMillis.
                private fun resetPlayback(activity: EditVideoActivity1) {
                    getPlayer().playWhenReady = false
                    if (mediaPlayer != null) {
                        if (mediaPlayer!!.isPlaying) {
                            mediaPlayer!!.seekTo(5)
                            mediaPlayer!!.pause()
                        }
                    }
                    backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                    getPlayer().seekTo(endMillis)
                    val trimRangeDurStr = Utils.getMinuteSeconds(endMillis).toString()
                    labelText!!.text = trimRangeDurStr
                }

                private fun updateTimeLabel(
                    activity: EditVideoActivity1,
                    trimRangeDurStr: String
                ) {
                    labelText!!.text = trimRangeDurStr
                }
            }, 0, 100)

            // Playback starts only after the polling task is scheduled, so the first tick already
            // sees the player running.
            getPlayer().playWhenReady = true
            if (mediaPlayer != null && hasBackgroundMusic) mediaPlayer!!.start()
            backIcon!!.setImageResource(R.drawable.ic_pause_)

            // Starts the timeline refresh on the trim view's UI queue.
            trimTimeline!!.post(progressRunnable)
        }
    }

    @SuppressLint("ResourceType")
    fun setupReverseTimeline() {
        if (videoDuration >= minDurationMillis + 1000) reverseTimeline!!.setMinProgressDiff(
            (minDurationMillis / videoDuration).toFloat()
        )
        if (videoDuration >= endPosition + 1000) reverseTimeline!!.setMaxProgressDiff(
            (endPosition / videoDuration).toFloat()
        )
        reverseTimeline!!.setMinProgressDiff(1.toFloat())
        reverseTimeline!!.post(progressRunnable)

        reverseTimeline!!.setDelegate(object :
            ReverseVideoTimelinePlayView.VideoTimelineViewDelegate {

            // Moving either handle pauses playback, puts the playhead back at 0 and lets
            // onTimelineRangeChanged react to the new range.
            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (this@EditVideoActivity1.isPlayerInitialized()) getPlayer().playWhenReady =
                    false
                reverseTimeline!!.setProgress(0.toFloat())
                onTimelineRangeChanged()
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")

                if (this@EditVideoActivity1.isPlayerInitialized()) getPlayer().playWhenReady =
                    false
                reverseTimeline!!.setProgress(0.toFloat())
                onTimelineRangeChanged()
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")

            }

            // Seeks to the left handle when a drag ends. With videoDuration 10000 and leftProgress
            // 0.3, that is position 3000.
            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                getPlayer().seekTo((videoDuration * reverseTimeline!!.leftProgress).toLong())
            }


            // Follows the playhead. Progress 0.5 of a 6000 video seeks to 3000.
            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")

                getPlayer().seekTo((videoDuration * progress).toLong())
            }
        })
        // The video is attached last, after the delegate is in place.
        reverseTimeline!!.setVideoPath(videoUri)
    }

    @SuppressLint("ResourceType")
    fun setupSpeedTimeline() {
        if (videoDuration >= minDurationMillis + 1000) speedTimeline!!.setMinProgressDiff(
            (minDurationMillis / videoDuration).toFloat()
        )
        if (videoDuration >= endPosition + 1000) speedTimeline!!.setMaxProgressDiff(
            (endPosition / videoDuration).toFloat()
        )
        speedTimeline!!.setMinProgressDiff(1.toFloat())
        speedTimeline!!.setProgress(0.toFloat())

        speedTimeline!!.setDelegate(object :
            SpeedVideoTimelinePlayView.VideoTimelineViewDelegate {

            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (this@EditVideoActivity1.isPlayerInitialized()) getPlayer().playWhenReady =
                    false
                // Same handling as the reverse view: pause, playhead back to 0, then
                // onTimelineRangeChanged.
                speedTimeline!!.setProgress(0.toFloat())
                onTimelineRangeChanged()
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")

                if (this@EditVideoActivity1.isPlayerInitialized()) getPlayer().playWhenReady =
                    false
                speedTimeline!!.setProgress(0.toFloat())
                onTimelineRangeChanged()
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")

            }

            // Seeks the player to the left handle's position once the drag ends.
            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                getPlayer().seekTo((videoDuration * speedTimeline!!.leftProgress).toLong())
            }


            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")

                getPlayer().seekTo((videoDuration * progress).toLong())
            }

        })
        // The video is attached after the delegate and the initial progress are set.
        speedTimeline!!.setVideoPath(videoUri)
    }

    companion object {
        @JvmField
        val TAG: String = EditVideoActivity1::class.java.simpleName
    }

}
