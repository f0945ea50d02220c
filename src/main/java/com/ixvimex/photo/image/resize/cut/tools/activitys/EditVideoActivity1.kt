/*
 * A video-editing activity that keeps view references, a lazily built ExoPlayer and the current
 * edit state, while its companion functions act as click, dialog and result handlers. Each
 * companion function takes the activity as an explicit argument and reaches into its fields with
 * `!!`, so every view a handler touches must be assigned before that handler runs. `editType`
 * records which edit is active; `refreshVideoDuration` uses it to choose a label and timeline, and
 * the reverse-dialog dismiss handler checks it. Results from the launched text editor come back
 * through `activityLauncher` into `handleTextEditResult`, which adds a text sticker to
 * `stickerView` or replaces one.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.os.SystemClock
import android.text.Layout
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.background.eraser.remover.photo.layers.stickerview.Sticker
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.ixvimex.photo.image.resize.cut.tools.R
import com.demo.adsmanage.basemodule.BaseActivity
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.vashisthg.startpointseekbar.StartPointSeekBar
import java.io.File
import java.util.Objects
import java.util.Timer

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    var backButton: ImageButton? = null
    var saveButton: TextView? = null

    var durationText: TextView? = null
    private val eventBundle = Bundle()
    var speedLabel: TextView? = null
    var timeText: TextView? = null

    var seekBar: AppCompatSeekBar? = null

    var outputFile: File? = null

    var playIcon: ImageView? = null
    var bottomLayout2: ConstraintLayout? = null
    var bottomLayout3: ConstraintLayout? = null

    var horizontalFlipIcon: ImageView? = null
    var verticalFlipLabel: TextView? = null
    var horizontalFlipLabel: TextView? = null

    var adjustPanel: ConstraintLayout? = null
    var cancelText: TextView? = null
    var applyText: TextView? = null
    @JvmField
    var activity: EditVideoActivity1? = null

    var musicPath: String = ""

    var reverseTimeline: ReverseVideoTimelinePlayView? = null
    var firebaseAnalytics: FirebaseAnalytics? = null


    var stickerView: StickerView? = null
    lateinit var sticker: Sticker
    lateinit var textSticker: TextSticker
    var titleText: TextView? = null
    var speedText: TextView? = null
    var reverseDurationText: TextView? = null


    var leftPanel: LinearLayout? = null
    var bottomLayout: LinearLayout? = null


    var iconView: ImageView? = null
    var leftLabel: TextView? = null
    var musicLabel: TextView? = null


    var playerView: PlayerView? = null
    /**
     * 3 * 1000 gives 3,000 ms.
     */
    val minDurationMillis: Int = 3 * 1000
    /**
     * 60 * 1000 gives 60,000 ms.
     */
    val endPosition: Int = 60 * 1000
    /**
     * `.toLong()` binds only to the last 1024, so 10 * 1024 is computed as an Int and then
     * promoted when multiplied by the Long; the result is the Long 10,485,760.
     */
    val maxDurationMillis = 10 * 1024 * 1024.toLong()


    var bottomPanel: ConstraintLayout? = null
    var speedTimeline: SpeedVideoTimelinePlayView? = null
    var speedLabelText: TextView? = null
    var speedSeekBar: StartPointSeekBar? = null
    var ivSpeedIcon: ImageView? = null
    var layoutReversePanel: ConstraintLayout? = null
    var controlLayout: ConstraintLayout? = null
    var effectPanel: ConstraintLayout? = null
    var contentLayout: ConstraintLayout? = null
    var filterPanel: ConstraintLayout? = null
    var reverseLabelText: TextView? = null


    var mediaPlayer: MediaPlayer? = null

    var progressDialog: Dialog? = null
    var progressBar: CircleProgressBar? = null


    var videoWidth: Int = 0
    var videoHeight: Int = 0


    var flipLayout: ConstraintLayout? = null
    var controlsLayout: LinearLayout? = null

    var topLayout: ConstraintLayout? = null
    var bottomLayout4: ConstraintLayout? = null
    var bottomLayout5: ConstraintLayout? = null

    var labelText: TextView? = null

    var trimLayout: ConstraintLayout? = null
    var doneLayout: ConstraintLayout? = null

    var layoutPreview: ConstraintLayout? = null
    var titleLabel: TextView? = null
    var applyButtonText: TextView? = null
    var backIcon: ImageView? = null
    var closeIcon: ImageView? = null
    var previewIcon: ImageView? = null
    var progressStep: Int = 0
    private var playbackTimer: Timer? = null
    private var seekTimer: Timer? = null
    private var durationTimer: Timer? = null
    var btnSpeedApply: TextView? = null
    var effectBtn: LinearLayout? = null
    var isActionBusy: Boolean = false

    var cancelButton: TextView? = null

    var endPositionMs: Long = 0L
    var trimDurationText: TextView? = null
    var optionsButton: TextView? = null
    var toolsLayout: ConstraintLayout? = null
    var startMillis = 0L
    var endMillis = 0L
    var outputPath = ""
    var optionsBar: ConstraintLayout? = null
    var isPaused: Boolean = false

    /**
     * Holds the elapsed-realtime timestamp of the last accepted reverse confirmation, for the
     * two-second guard in `confirmReverse`; because it starts at 0, the first tap always passes
     * once the device has been up more than two seconds.
     */
    private var lastClickTime: Long = 0
    var currentStart: Long = 0
    private var isMusicPending: Boolean = false
    private var isReverseScanPending: Boolean = false
    private var currentEnd: Long = 0
    private var isConcatRunning: Boolean = false
    var selectedIndex: Int = 0
    var hasEdits = false


    var displaySpeed: Float = 0.0F
    var wakeLock: PowerManager.WakeLock? = null
    var playbackSpeed: Float = 0.0f



    var isMuted: Boolean = false
    var trimTimeline: TrimVideoTimelinePlayView? = null
    var isPlayFromReverse: Boolean = false
    var hasBackgroundMusic: Boolean = false
    /**
     * Starts as NONE; `confirmReverse` sets it to REVERSE, and `refreshVideoDuration` and
     * `onReverseDialogDismissed` branch on it.
     */
    private var editType = TypeEditz.NONE
    /**
     * Reposted by `updateReverseTimeline` every 17 ms; that function removes it from
     * `reverseTimeline` once the player or player view is gone.
     */
    var progressRunnable: Runnable? = null
    /**
     * Either "hflip" or "vflip", set by the two select functions and handed to `flipVideo` by
     * `applyFlip`; defaults to horizontal.
     */
    var flipMode: String = "hflip"


    enum class TypeEditz {
        TRIM, REVERSE, SPEED, MUSIC, PLAY, NONE
    }

    companion object {
        /**
         * Marks vertical as chosen: the vertical icon (held in `ivSpeedIcon`) and label get
         * `text_color_second`, and the horizontal pair get `text_color`. Both image resources are
         * set again unchanged, so only the tints change. `selectHorizontalFlip` is the exact
         * mirror.
         */
        fun selectVerticalFlip(activity: EditVideoActivity1, view: View) {
            activity.flipMode = "vflip"
            activity.ivSpeedIcon!!.setColorFilter(
                activity.resources.getColor(R.color.text_color_second)
            )

            activity.verticalFlipLabel!!.setTextColor(activity.resources.getColor(R.color.text_color_second))

            activity.ivSpeedIcon!!.setImageResource(R.drawable.ic_verticl)
            activity.horizontalFlipIcon!!.setImageResource(R.drawable.ic_horizontal)
            activity.horizontalFlipIcon!!.setColorFilter(
                activity.resources.getColor(R.color.text_color)
            )

            activity.horizontalFlipLabel!!.setTextColor(activity.resources.getColor(R.color.text_color))


        }

        fun selectHorizontalFlip(activity: EditVideoActivity1, view: View) {
            activity.flipMode = "hflip"
            activity.ivSpeedIcon!!.setColorFilter(activity.resources.getColor(R.color.text_color))

            activity.verticalFlipLabel!!.setTextColor(activity.resources.getColor(R.color.text_color))

            activity.ivSpeedIcon!!.setImageResource(R.drawable.ic_verticl)
            activity.horizontalFlipIcon!!.setImageResource(R.drawable.ic_horizontal)
            activity.horizontalFlipIcon!!.setColorFilter(
                activity.resources.getColor(
                    R.color.text_color_second
                )
            )
            activity.horizontalFlipLabel!!.setTextColor(
                activity.resources.getColor(
                    R.color.text_color_second
                )
            )

        }

        fun applyFlip(activity: EditVideoActivity1, view: View) {
            // The apply text is disabled before the flip starts, so repeated taps are ignored;
            // nothing here turns it back on.
            activity.applyButtonText!!.isEnabled = false
            activity.flipVideo(activity.flipMode)
        }

        // Handles result from the text editor activity
        fun handleTextEditResult(activity: EditVideoActivity1, result: ActivityResult) {
            // Only RESULT_OK is handled, so a cancelled editor leaves the stickers untouched; an
            // OK result without an Intent throws at `data!!`.
            if (result.resultCode == RESULT_OK) {
                val data = result.data

                Log.e("TexTFragment", "onCreate: activity " + data!!.getBooleanExtra("isedit", false))


                // "isedit" true replaces the current sticker and false adds a new one; the else-if
                // is just the negation, so exactly one branch runs. Both build the sticker the
                // same way from the "typre", "mtext" and "color" extras, and colour falls back to
                // 0 if absent.
                if (result.data!!.getBooleanExtra("isedit", false)) {
                    val textSticker = TextSticker(activity)
                    textSticker.setDrawable(
                        Objects.requireNonNull(
                            ContextCompat.getDrawable(
                                activity.applicationContext,
                                R.drawable.sticker_transparent_background
                            )
                        )!!
                    )
                    textSticker.setTypefaceString(result.data!!.getStringExtra("typre"));
                    textSticker.setText(result.data!!.getStringExtra("mtext"))
                    textSticker.setTypeface(Constants.typeface)
                    textSticker.setTextColor(result.data!!.getIntExtra("color", 0))
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    // `resizeText` runs last, after text, typeface, colour and alignment have all
                    // been applied.
                    textSticker.resizeText()
                    activity.stickerView!!.replace(textSticker)


                } else if (!(result.data!!.getBooleanExtra("isedit", false))) {
                    val textSticker = TextSticker(activity)
                    textSticker.setDrawable(
                        Objects.requireNonNull(
                            ContextCompat.getDrawable(
                                activity.applicationContext,
                                R.drawable.sticker_transparent_background
                            )
                        )!!
                    )
                    textSticker.setTypefaceString(result.data!!.getStringExtra("typre"));
                    textSticker.setText(result.data!!.getStringExtra("mtext"))
                    textSticker.setTypeface(Constants.typeface)
                    textSticker.setTextColor(result.data!!.getIntExtra("color", 0))
                    textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    textSticker.resizeText()
                    activity.stickerView!!.addSticker(textSticker)

                }

            }
        }

        fun confirmReverse(activity: EditVideoActivity1, dialog: DialogInterface, which: Int) {
            // Ignore repeated taps within two seconds
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 2000L) {
                return
            }
            // The timestamp moves only on accepted taps, so the window counts from the last
            // accepted one. Example: accepted at 10,000 ms, then a tap at 11,500 gives 1,500 <
            // 2,000 and is dropped, while a tap at 12,100 gives 2,100 and passes.
            activity.lastClickTime = SystemClock.elapsedRealtime()
            // Set before `reverseVideo` so that when the dialog then closes,
            // `onReverseDialogDismissed` sees REVERSE and keeps the back button disabled.
            activity.editType = TypeEditz.REVERSE
            activity.reverseVideo()
        }

        fun onReverseDialogDismissed(activity: EditVideoActivity1, dialog: DialogInterface) {
            // Any other way of closing the dialog undoes `disableBackButton`: the button fades
            // from 0.5 back to full opacity over 300 ms and is re-enabled.
            if (activity.editType != TypeEditz.REVERSE) {
                activity.backButton!!.animate().alpha(1.0f).setDuration(300L)
                activity.backButton!!.isEnabled = true
            }
        }

        fun refreshVideoDuration(activity: EditVideoActivity1) {
            var duration = 0L
            // Everything runs on the UI thread; `duration` is written only inside this lambda and
            // used only there. Reading `player` here creates the player if it does not exist yet.
            activity.runOnUiThread {
                activity.videoDuration = activity.player.duration.toFloat()
                duration = activity.player.duration
                val type = activity.editType
                // Only TRIM, REVERSE and SPEED update a label and a timeline; PLAY, MUSIC and NONE
                // fall through to just start the playback timer.
                if (type == TypeEditz.TRIM) {
                    activity.trimDurationText!!.text = Utils.getMinuteSeconds(duration).toString()
                    activity.initTrimTimeline()
                } else if (type == TypeEditz.REVERSE) {
                    activity.reverseDurationText!!.text = Utils.getMinuteSeconds(duration).toString()
                    activity.initReverseTimeline()
                } else if (type == TypeEditz.SPEED) {
                    activity.speedLabelText!!.text = Utils.getMinuteSeconds(duration).toString()
                    activity.initSpeedTimeline()
                }
                activity.startPlaybackTimer()
            }
        }

        fun disableBackButton(activity: EditVideoActivity1) {
            activity.backButton!!.isEnabled = false
            activity.backButton!!.animate().alpha(0.5f).setDuration(300L)
        }

        fun playCurrentVideo(activity: EditVideoActivity1, view: View) {
            activity.showEditControls(false)
            // Replays `currentPath` from the activity's own state after hiding the edit controls.
            activity.playVideo(activity.currentPath, true, 0L, 0L)
        }

        fun playReversedVideo(activity: EditVideoActivity1, reverseOutputPath: String, view: View) {
            // The ExoPlayer is paused only if it already exists, so this check never forces the
            // lazy player into being just to stop it.
            if (activity.isPlayerInitialized()) {
                activity.player.playWhenReady = false
            }
            if (activity.mediaPlayer != null) {
                if (activity.mediaPlayer!!.isPlaying) {
                    activity.mediaPlayer!!.pause()
                }
            }
            activity.showEditControls(false)
            // These flags are set around the call: `isPlayFromReverse` before playback starts and
            // `hasEdits` after.
            activity.isPlayFromReverse = true
            activity.playVideo(reverseOutputPath, true, 0L, 0L, true)
            activity.hasEdits = true
        }

        // Repeats every 17 ms to refresh the reverse timeline progress
        fun updateReverseTimeline(activity: EditVideoActivity1) {
            // Checking `isPlayerInitialized` rather than touching `player` keeps this loop from
            // creating a player; when the check fails, pending posts are removed and the loop
            // ends. 17 ms gives about 1000 / 17 ≈ 59 refreshes per second.
            if (activity.playerView == null || !activity.isPlayerInitialized()) {
                activity.reverseTimeline!!.removeCallbacks(activity.progressRunnable)
                return
            }
            activity.updateReverseProgress()
            activity.reverseTimeline!!.postDelayed(activity.progressRunnable, 17L)
        }

        fun logMediaScanned(path: String, uri: Uri?) {
            // `uri` may be null, in which case "uri=null" is logged.
            Log.i("ExternalStorage", "Scanned $path:")
            Log.i("ExternalStorage", "-> uri=$uri")
        }


        /**
         * Intent extra keys used by `createIntent` for the output and input paths.
         */
        val VIDEO_CROP_OUTPUT_PATH = "VIDEO_CROP_OUTPUT_PATH"
        val VIDEO_CROP_INPUT_PATH = "VIDEO_CROP_INPUT_PATH"


        /**
         * Stores both paths under the keys above, passing nulls through as null extras; it always
         * returns a new Intent, despite the nullable return type.
         */
        fun createIntent(
            context: Context?, inputPath: String?, outputPath: String?
        ): Intent? {
            val intent = Intent(context, EditVideoActivity1::class.java)
            intent.putExtra(VIDEO_CROP_INPUT_PATH, inputPath)
            intent.putExtra(VIDEO_CROP_OUTPUT_PATH, outputPath)
            return intent
        }
    }

    /**
     * On first access, builds a SimpleExoPlayer that loops everything and attaches it to
     * `playerView`; touching `player` before `playerView` is assigned throws at `playerView!!`.
     */
    private val playerLazy = lazy {
        ExoPlayerFactory.newSimpleInstance(this).also { exoPlayer ->
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
            playerView!!.player = exoPlayer
        }

    }

    private val analyticsLazy = lazy {
        // Builds a DefaultDataSourceFactory with the user-agent string "VideoTrimmer" on first
        // access.
        DefaultDataSourceFactory(this, "VideoTrimmer")
    }

    /**
     * Delegates to `playerLazy`, so the first read of `player` runs the initializer above.
     */
    val player: SimpleExoPlayer by playerLazy




    private var videoPath: String = ""
    private var videoDuration: Float = 0f
    private var videoUri: Uri? = null

    private var currentPath: String = ""


    /**
     * Starts with one entry, so its size is 1 before anything is added.
     */
    var savedVideoPaths = arrayListOf("aa")
    var savedVideoPath1: String = ""


    /**
     * Lets callers test for a player without triggering its creation.
     */
    fun isPlayerInitialized() = playerLazy.isInitialized()


    private var actionCallback: (Int) -> Unit = {}

    /**
     * Registered as a property initializer, which runs during construction; the Activity Result
     * API requires registration before the activity reaches STARTED.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleTextEditResult(this, result)
        }

}
