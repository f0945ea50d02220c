package com.example.imagecropvideoeditlib.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Layout
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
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
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import java.io.File

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    private var videoPath: String = ""
    private val bundle: Bundle = Bundle()
    private var hostActivity: EditVideoActivity1? = null
    private lateinit var dataSourceFactory: Lazy<DataSource.Factory>
    private var outputUri: Uri? = null
    private var outputFile: File? = null
    private var constraintLayout: ConstraintLayout? = null

    var tempProgress = 0
    private var playbackSpeed2: Float = 0f
    private val initialPosition = 0
    private var lastPosition: Long = 0
    private val initialTrimIndex = 0
    private var lastEndMillis: Long = 0

    var mFirebaseAnalytics: FirebaseAnalytics? = null
    val bundlemain: Bundle get() = bundle
    val action: (Int) -> Unit get() = actionCallback
    val i: Int get() = frameCounter

    //Trim
    private var trimTimeline: TrimVideoTimelinePlayView? = null
    private var trimTimeText: TextView? = null
    private var trimPlayButton: ImageView? = null
    private var applyText: TextView? = null
    private var applyTrimLabel: TextView? = null

    //Reverse
    private var reverseTimeline: ReverseVideoTimelinePlayView? = null
    private var reverseTimeText: TextView? = null
    private var reversePlayButton: ImageView? = null
    private var backwardText: TextView? = null
    private var applyReverseLabel: TextView? = null

    //SpeedTimeline
    private var speedTimeline: SpeedVideoTimelinePlayView? = null

    private var reverseOffset = 0
    private lateinit var actionCallback: (Int) -> Unit
    private var frameCounter = 0

    private var isOriginalAudioMuted = false
    private var endMillis: Long = 0

    private var progressRunnable: Runnable? = null
    private var progressDialog: Dialog? = null

    //video
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var applyCmdLabel: TextView? = null

    //Sticker
    private var textSticker: TextSticker? = null
    private var sticker: Sticker? = null
    private var stickerView: StickerView? = null

    private var mainPanel: ConstraintLayout? = null

    // Music
    private var musicPath = ""
    private var mediaPlayer: MediaPlayer? = null
    private var musicNameText: TextView? = null
    private var hasMusic = false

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
        // The order of icons here matches the position numbers 0 to 3 passed to each icon above.
        stickerView!!.setIcons(listOf(delete, zoom, flip, edit))
        stickerView!!.isLocked = false
        // Constrained mode keeps stickers within the view bounds.
        stickerView!!.setConstrained(true)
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
                        // Only the most recently added text sticker is remembered; other sticker
                        // types leave it unchanged.
                        sticker = sticker2
                    }
                }

                override fun onStickerClicked(sticker2: Sticker) {}

                override fun onStickerTouchedDown(sticker2: Sticker) {}

                override fun onStickerFlipped(sticker2: Sticker) {}

                override fun onStickerDragFinished(sticker2: Sticker) {}

                override fun onStickerViewTouch() {}

                override fun onStickerEditClicked(sticker2: Sticker) {
                    if (stickerView!!.currentSticker is TextSticker) {
                        val FragName = "textSticker_frag"
                        val textSticker = stickerView!!.currentSticker as TextSticker
                        supportFragmentManager.findFragmentByTag(FragName)
                        val intent = Intent(this@EditVideoActivity1, TextStickerFragment_new_activity::class.java)
                        // The current text, typeface and color are passed so the editor opens
                        // prefilled, and isedit marks an edit rather than a new sticker.
                        comboLauncher.launch(
                            intent.putExtra("mtext", textSticker.text!!)
                                .putExtra("typre", textSticker.typefaceString)
                                .putExtra("color", textSticker.getmTextColor()).putExtra("isedit", true)
                        )
                    }
                }

                override fun onStickerColorClicked(sticker2: Sticker) {
                    if (sticker2 is TextSticker) {
                        ColorPickerDialogBuilder
                            .with(hostActivity)
                            .setTitle("Choose color")
                            .initialColor((sticker2 as TextSticker).color)
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener { selectedColor -> }
                            .setPositiveButton("ok") { dialog, selectedColor, allColors ->
                                (sticker2 as TextSticker).setColor(selectedColor)
                                // Redraws so the new color appears at once.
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
     * Exposes the launcher, which must be initialized before any edit click, or the lateinit
     * access throws.
     */
    val comboLauncher: ActivityResultLauncher<Intent>
        get() = activityResultLauncher

    fun setupTrimControls() {
        trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
        applyText!!.setOnClickListener { view ->
            onTrimCloseClick(this, view)
        }
        applyTrimLabel!!.setOnClickListener { view ->
            onTrimApplyClick(this, view)
        }
        progressRunnable = Runnable { scheduleTrimUpdate(this) }
        loadVideo(
            videoPath,
            isPlayVideo = false,
            startMillis = 0,
            endMillis = 80 * 100
        )
        // The added music restarts with the video so both start in step.
        if (mediaPlayer != null && hasMusic) mediaPlayer!!.seekTo(0)
    }


    fun loadVideo(
        path: String,
        isPlayVideo: Boolean,
        startMillis: Long,
        endMillis: Long,
        isPlayFromReverse: Boolean = false
    ) {

        // Only a reverse-triggered load replaces videoPath, so later reloads such as
        // setupTrimControls use the reversed file; other loads leave the stored path unchanged.
        if (isPlayFromReverse) {
            videoPath = path
        }
        // Uri and File are set from the path before the blank check, so a blank path still
        // replaces both and then returns without preparing a new source.
        outputUri = Uri.parse(path)
        outputFile = File(path)
        if (path.isBlank())
            return
        val mediaSource = ProgressiveMediaSource.Factory(getDataSourceFactory())
            .createMediaSource(outputUri)
        getPlayer().playWhenReady = isPlayVideo
        if (mediaPlayer != null) {
            // Restart the added music together with the video
            if (hasMusic) {
                mediaPlayer!!.seekTo(0)
                if (isPlayVideo) mediaPlayer!!.start() else mediaPlayer!!.pause()
            }
        }
        getPlayer().prepare(mediaSource)
        // Duration is read about 800 ms after prepare rather than at once, which gives the player
        // time to load the source; a slower load may still report no duration.
        Handler(Looper.getMainLooper()).postDelayed({
            loadDurationAsync(this)
        }, 800)
    }

    fun convertMediaUriToPath(uri: Uri?): String {
        val proj = arrayOf(MediaStore.Audio.Media.DATA)
        // Throws if uri or the cursor is null; if the row has no DATA value the returned path may
        // be null.
        val cursor = contentResolver.query(uri!!, proj, null, null, null)
        val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
        // Only the first row is read; an empty result would make getString fail.
        cursor.moveToFirst()
        val path = cursor.getString(column_index)
        cursor.close()
        return path
    }

    fun setupReverseTimeline() {
        // Both guards use playbackSpeed2 as the divisor and require it to be at least 1000 past a
        // zero offset, so the divisions never run with zero speed; with the offsets at 0 they
        // would yield 0 anyway.
        if (playbackSpeed2 >= initialTrimIndex + 1000) {
            reverseTimeline!!.setMinProgressDiff(initialTrimIndex / playbackSpeed2)
        }
        if (playbackSpeed2 >= initialPosition + 1000) {
            reverseTimeline!!.setMaxProgressDiff(initialPosition / playbackSpeed2)
        }
        // This runs after the guarded calls, so the minimum difference always ends as 1 whatever
        // the branch above set.
        reverseTimeline!!.setMinProgressDiff(1f)
        // The update runnable is posted to the view so it runs on the UI thread once the view is
        // attached; it must be assigned first, as setupTrimControls does.
        reverseTimeline!!.post(progressRunnable)
        reverseTimeline!!.setDelegate(object :
            ReverseVideoTimelinePlayView.VideoTimelineViewDelegate {
            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (isVideoPlaying()) {
                    getPlayer().playWhenReady = false
                }
                // Moving either trim handle pauses playback and resets the play cursor to the
                // start before the labels are refreshed.
                reverseTimeline!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")
                if (isVideoPlaying()) {
                    getPlayer().playWhenReady = false
                }
                reverseTimeline!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")
                // A timeline fraction maps to a player position by scaling with playbackSpeed2;
                // with 10000 and progress 0.25 it seeks to 2500.
                getPlayer().seekTo((playbackSpeed2 * progress).toLong())
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")
            }

            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                // When dragging ends the player jumps to the left handle, so playback resumes from
                // the new trim start.
                getPlayer().seekTo((playbackSpeed2 * reverseTimeline!!.leftProgress).toLong())
            }

        })
        reverseTimeline!!.setVideoPath(outputUri)
    }

    fun setupSpeedTimeline() {
        if (playbackSpeed2 >= initialTrimIndex + 1000) {
            speedTimeline!!.setMinProgressDiff(initialTrimIndex / playbackSpeed2)
        }
        if (playbackSpeed2 >= initialPosition + 1000) {
            speedTimeline!!.setMaxProgressDiff(initialPosition / playbackSpeed2)
        }
        // As in the reverse timeline, this unconditional call overrides whatever minimum the
        // guarded branch set.
        speedTimeline!!.setMinProgressDiff(1f)
        speedTimeline!!.setProgress(0f)
        speedTimeline!!.setDelegate(object :
            SpeedVideoTimelinePlayView.VideoTimelineViewDelegate {
            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (isVideoPlaying()) {
                    getPlayer().playWhenReady = false
                }
                speedTimeline!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")
                if (isVideoPlaying()) {
                    getPlayer().playWhenReady = false
                }
                speedTimeline!!.setProgress(0f)
                updateTrimLabels()
            }

            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")
                // Same scaling as the reverse timeline: progress fraction times playbackSpeed2
                // gives the seek position.
                getPlayer().seekTo((playbackSpeed2 * progress).toLong())
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")
            }

            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                getPlayer().seekTo((playbackSpeed2 * speedTimeline!!.leftProgress).toLong())
            }

        })
        speedTimeline!!.setVideoPath(outputUri)
    }

    fun setupMusic(model: MusicPass?) {
        try {
            mediaPlayer = MediaPlayer()
            // A local edited file takes priority; otherwise the model's content Uri is used and
            // resolved to a file path. A null model leaves the player without a data source, so
            // prepare throws and is caught below.
            if (model != null && model.editPath != "" && File(model.editPath).exists()) {
                mediaPlayer!!.setDataSource(model.editPath)
                musicPath = model.editPath
                musicNameText!!.text = model.title
            } else if (model != null) {
                mediaPlayer!!.setDataSource(hostActivity!!, Uri.parse(model.path))
                musicPath = convertMediaUriToPath(Uri.parse(model.path))!!
                musicNameText!!.text = model.title
            }
            // prepare is synchronous and blocks the calling thread until the audio is ready.
            mediaPlayer!!.prepare()
            // Looping keeps the music playing for the whole video even when the track is shorter.
            mediaPlayer!!.isLooping = true
            getPlayer().seekTo(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These steps run even if setup failed above; the video's own audio is silenced so only
        // the added music is heard.
        toggleAudioPlayback()
        getPlayer().volume = 0f
        // If the original audio was muted, toggling here keeps the mute state consistent with the
        // new track.
        if (isOriginalAudioMuted) {
            toggleMute()
        }
    }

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
}
