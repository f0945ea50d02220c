/*
 * Drives a video editing screen whose mode, held in editType, decides which play/pause icon reacts
 * and which timeline is active. An ExoPlayer obtained lazily plays the clip. An optional
 * MediaPlayer plays a background track chosen through an activity-result launcher, and
 * PlayerControlDispatcher starts and pauses it together with the video. The trim timeline reports
 * handle and playhead fractions, which are multiplied by videoDuration to get seek positions. The
 * companion object builds the launch Intent and routes button taps back into the instance through
 * resetEditMode or onBackPressed.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.fragments.TextStickerFragment
import com.demo.adsmanage.basemodule.BaseActivity
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DataSource
import com.google.firebase.analytics.FirebaseAnalytics
import com.vashisthg.startpointseekbar.StartPointSeekBar
import java.io.File
import java.util.Timer

class EditVideoActivity1: BaseActivity(), View.OnClickListener {
    /**
     * PlayerControlDispatcher reads this on every play/pause, so it must be assigned before the
     * playback controls are used; MUSIC and NONE change no icon.
     */
    private lateinit var editType: EditVideoActivity1.TypeEditz
    /**
     * Used as milliseconds: timeline fractions from 0 to 1 are multiplied by it to get ExoPlayer
     * seek positions.
     */
    private var videoDuration: Float = 0f
    private val eventBundle = Bundle()
    private var iconView: ImageView? = null
    private var backIcon: ImageView? = null
    private var closeIcon: ImageView? = null
    private var cropIcon: ImageView? = null
    private var trimTimeline: TrimVideoTimelinePlayView? = null
    private var speedTimeline: SpeedVideoTimelinePlayView? = null
    private var speedSeekBar: StartPointSeekBar? = null
    private var menuLayout: LinearLayout? = null
    private var mainLayout: ConstraintLayout? = null
    private var editLayout: ConstraintLayout? = null
    private var headerText: TextView? = null
    private var infoText: TextView? = null
    private var labelText: TextView? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var activity: EditVideoActivity1? = null
    private var videoUri: Uri? = null
    private var outputFile: File? = null
    /**
     * Only a RESULT_OK result that has extras is used. The audio_path string becomes musicPath,
     * the video is muted through playerMute, and a MediaPlayer is built for that file.
     * MediaPlayer.create returns null when the file cannot be prepared, which is why later code
     * null-checks mediaPlayer.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerActivityForResult { result -> //it:ActivityResult
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == RESULT_OK && data != null)
                if (data.extras != null) {
                    data.extras?.let {
                        musicPath = data.extras!!.getString("audio_path").toString()
                        hasBackgroundMusic = true
                        playerMute()
                        mediaPlayer = MediaPlayer.create(this, Uri.fromFile(File(musicPath)))
                    }
                }
        }
    lateinit var action: (progress: Int) -> Unit

    /**
     * Both lazies are lateinit, so reading player or dataSourceFactory before they are assigned
     * throws UninitializedPropertyAccessException; the wrapped object is created on the first
     * .value access.
     */
    private lateinit var playerLazy: Lazy<SimpleExoPlayer>
    private lateinit var analyticsLazy: Lazy<DataSource.Factory>
    private var cancelText: TextView? = null
    private var saveButton: TextView? = null
    var tempProgress = 0
    var i = 0
    private var stickerView: StickerView? = null
    private var mediaPlayer: MediaPlayer? = null
    private var musicPath = ""
    private var isMuted = false
    private var hasBackgroundMusic = false
    private var hasEdits = false
    private val minDurationMillis = 0
    private val endPosition = 0
    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    private fun setupTrimTimeline() {
        // Durations are turned into fractions of the clip, the unit the timeline uses: a 2,000 ms
        // minimum on a 10,000 ms video gives 0.2.
        val minDurationMs = (minDurationMillis / videoDuration)
        val maxDurationMs = endPosition / videoDuration
        // Limits are applied only when the clip is at least one second longer than the limit, so a
        // shorter clip skips these calls.
        if (videoDuration >= minDurationMillis + 1000) {
            trimTimeline!!.setMinProgressDiff(minDurationMs)
        }
        if (videoDuration >= endPosition + 1000) {
            trimTimeline!!.setMaxProgressDiff(maxDurationMs)
        }
        // This call runs after the duration-based one, so 0.3 of the timeline is the last minimum
        // passed to the view.
        trimTimeline!!.setMinProgressDiff(0.3f)
        trimTimeline!!.setDelegate(object : TrimVideoTimelinePlayView.VideoTimelineViewDelegate {
            // Moving either handle pauses a playing video, shows the play icon and puts the play
            // marker back to 0 before updateTrimPosition runs.
            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                if (isPlayerInitialized) {
                    player.playWhenReady = false
                    backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                }
                trimTimeline!!.setProgress(0f)
                updateTrimPosition()
            }

            // Example: progress 0.25 on a 40,000 ms clip seeks to 10,000 ms.
            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")
                player.seekTo((videoDuration * progress).toLong())
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")
                if (isPlayerInitialized) {
                    player.playWhenReady = false
                    backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                }
                trimTimeline!!.setProgress(0f)
                updateTrimPosition()
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")
            }

            // When a drag ends, playback jumps to the left handle, so the preview starts at the
            // trim start.
            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                player.seekTo(
                    (videoDuration * trimTimeline!!.leftProgress).toLong()
                )
            }
        })
        trimTimeline!!.setVideoPath(videoUri)
    }

    /**
     * True only while the player is ready and set to play, that is, actually playing; a buffering
     * or paused player reads false.
     */
    private val isPlayerInitialized: Boolean
        get() = player.playbackState == Player.STATE_READY && player.playWhenReady

    private fun applyStickers() {
        // stickerView must be set here; its current rendering is captured as a bitmap and handed
        // to saveTextStickerBitmap.
        saveTextStickerBitmap(getViewBitmap(stickerView!!))
    }


    var progressRunnable: Runnable? = null

    private var playbackTimer: Timer? = null
    private var isPaused2 = false

    private var startMillis: Long = 0
    private var endMillis: Long = 0
    private var playbackSpeed = 2f

    private  val dataSourceFactory: DataSource.Factory
        get() {
            return analyticsLazy.value
        }

    val player: SimpleExoPlayer
        get() {
            return playerLazy.value
        }

    private fun reloadTrim() {
        exportVideo()
    }

    private var isConcatRunning = false

    /**
     * Euclid's algorithm: gcd(1920, 1080) goes 1920 mod 1080 = 840, 1080 mod 840 = 240, 840 mod
     * 240 = 120, 240 mod 120 = 0, giving 120; gcd(0, 0) returns 0.
     */
    private fun gcd(a: Int, b: Int): Int {
        return if (b == 0) a else gcd(b, a % b)
    }

    private fun resetSpeedState() {

    }

    /**
     * Intercepts play/pause requests from the player controls so that the music and icon side
     * effects happen before super applies the new playWhenReady.
     */
    inner class PlayerControlDispatcher : DefaultControlDispatcher() {
        override fun dispatchSetPlayWhenReady(
            player: Player,
            playWhenReady: Boolean,
        ): Boolean {
            if (playWhenReady) {
                // Background music starts only when a track was chosen; the pause branch checks
                // isPlaying instead, so a track that was never started is left alone.
                if (mediaPlayer != null && hasBackgroundMusic) mediaPlayer!!.start()
                if (editType == TypeEditz.TRIM) {
                    backIcon!!.setImageResource(R.drawable.ic_pause_)
                    videoPlayPauseTrim()
                } else if (editType == TypeEditz.REVERSE) {
                    closeIcon!!.setImageResource(R.drawable.ic_pause_)
                } else if (editType == TypeEditz.SPEED) {
                    cropIcon!!.setImageResource(R.drawable.ic_pause_)
                    updateSpeedPosition()
                } else if (editType == TypeEditz.PLAY) {
                    iconView!!.setImageResource(R.drawable.ic_pause_)
                }
            } else {
                if (mediaPlayer != null && mediaPlayer!!.isPlaying) mediaPlayer!!.pause()
                if (editType == TypeEditz.TRIM) {
                    backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                    videoPlayPauseTrim()
                } else if (editType == TypeEditz.REVERSE) {
                    closeIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                } else if (editType == TypeEditz.SPEED) {
                    cropIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                    updateSpeedPosition()
                } else if (editType == TypeEditz.PLAY) {
                    iconView!!.setImageResource(R.drawable.ic_play_btn_orange)
                }
            }
            // Delegating last means the default handling still changes the player's state, and its
            // result is passed back to the caller.
            return super.dispatchSetPlayWhenReady(player, playWhenReady)
        }
    }


    /**
     * Passed to instantiateFragment, this name yields a TextStickerFragment.
     */
    val className: String
        get() = TextStickerFragment::class.java.name
    val bundlemain: Bundle
        get() {
            return eventBundle
        }
    val comboLauncher: ActivityResultLauncher<Intent>
        get() {
            return activityLauncher
        }

    fun instantiateFragment(className: String): Fragment? {
        var fragment: Fragment? = null
        // Any failure, such as an unknown class, a missing no-argument constructor or a class that
        // is not a Fragment, is swallowed and null is returned, so callers must handle null.
        try {
            fragment = Class.forName(className).newInstance() as Fragment
        } catch (ignored: Exception) {
        }
        return fragment
    }

    enum class TypeEditz {
        TRIM, REVERSE, SPEED, MUSIC, PLAY, NONE
    }

    companion object {


        val VIDEO_CROP_OUTPUT_PATH: String = ""


        val VIDEO_CROP_INPUT_PATH: String = ""


        /**
         * Stores the input and output paths as extras for the new activity to read; the Intent is
         * always non-null despite the nullable return type.
         */
        fun createIntent(context: Context?, inputPath: String?, outputPath: String?): Intent? {
            val intent = Intent(context, EditVideoActivity1::class.java)
            intent.putExtra(VIDEO_CROP_INPUT_PATH, inputPath)
            intent.putExtra(VIDEO_CROP_OUTPUT_PATH, outputPath)
            return intent
        }

        fun onBackClick(activity: EditVideoActivity1, view: View) {
            activity.onBackPressed()

        }

        /**
         * Done, trim and play taps all end the current edit mode the same way, through
         * resetEditMode(false).
         */
        private fun onDoneClick(activity: EditVideoActivity1, view: View) {
            activity.resetEditMode(false)
        }

        private fun onDoneAction(activity: EditVideoActivity1) {
            activity.resetEditMode(false)
        }

        private fun onDialogClick(dialog: DialogInterface, which: Int) {}
        /**
         * Unlike the other handlers, cancel names isApplyMusic = false explicitly when calling
         * resetEditMode.
         */
        private fun onCancelClick(activity: EditVideoActivity1, view: View) {
            activity.resetEditMode(isBack = false, isApplyMusic = false)
        }

        private fun onTrimClick(activity: EditVideoActivity1, view: View) {
            activity.resetEditMode(false)
        }

        private fun onPlayClick(activity: EditVideoActivity1, view: View) {
            activity.resetEditMode(false)
        }
    }
}
