package com.example.imagecropvideoeditlib.activity

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.PowerManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.example.imagecropvideoeditlib.utils.ISize
import com.example.imagecropvideoeditlib.utils.SizeFromVideoFile
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    override fun onResume() {
        super.onResume()
        Log.e("qwerty", "onResume")
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            hostActivity!!, "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        // A result other than 0 (permission granted) sends the user to the main screen and
        // finishes this one, so none of the dialog handling below runs.
        if (checkSelfPermission != 0) {
            Log.e("qwerty", "onResume=1")
            openMainActivity()
        } else {
            Log.e("qwerty", "onResume=2")
            // Visibility 0 is VISIBLE. The action button is enabled while the bottom menu is shown
            // or in PLAY mode, and disabled in every other edit mode.
            if (bottomMenu!!.visibility == 0) {
                actionButton!!.isEnabled = true
            } else if (editType === TypeEditz.PLAY) {
                actionButton!!.isEnabled = true
            } else {
                actionButton!!.isEnabled = false
            }
            addMusicLayout?.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
            // A cancelled operation closes its progress dialog and resets the progress ring
            try {
                // Only the first matching branch runs. Each branch needs the dialog fragment
                // tagged "dialog" to still be attached and the cancelled flag to be set, and it
                // clears only its own operation flag.
                if (this.isProcessing && progressDialog != null && supportFragmentManager.findFragmentByTag(
                        "dialog"
                    ) != null && cancelled
                ) {
                    isProcessing = false
                    try {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            // Splitting "0" on "%" gives ["0"], so this always resets the ring to
                            // 0.
                            progressBar!!.setProgress(
                                Regex("%").split(("0"), 0).toTypedArray<String>()[0].toInt()
                            )
                        }
                    } catch (e: IllegalStateException) {
                        Log.e("errorVideoModule", e.message.toString())
                    } catch (e2: Exception) {
                        Log.e("errorVideoModule", e2.message.toString())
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
                        // After a cancelled speed change, the output file is still opened in the
                        // single player screen under request code 1080.
                        val intent: Intent = Intent(
                            this.hostActivity, Class.forName(
                                "com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"
                            )
                        )
                        intent.putExtra("videoPath", this.outputPath)
                        startActivityForResult(intent, 1080)
                    } catch (e3: IllegalStateException) {
                        Log.e("errorVideoModule", e3.message.toString())
                    } catch (e4: Exception) {
                        Log.e("errorVideoModule", e4.message.toString())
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
                    } catch (e5: IllegalStateException) {
                        Log.e("errorVideoModule", e5.message.toString())
                    } catch (e6: Exception) {
                        Log.e("errorVideoModule", e6.message.toString())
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
                        // A pending playback resumes here from the current output path.
                        playVideo(this.outputPath, false, 0, 0, true)
                    } catch (e7: IllegalStateException) {
                        Log.e("errorVideoModule", e7.message.toString())
                    } catch (e8: Exception) {
                        Log.e("errorVideoModule", e8.message.toString())
                    }
                }
            } catch (e9: Exception) {
                Log.e("qwerty", e9.message.toString())
            }
        }
        // The flag is cleared on every resume, so a cancellation is handled at most once and only
        // on the next resume.
        this.cancelled = false
    }

    override fun onStart() {
        super.onStart()
        Log.e("qwerty", "onStart")
    }

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    fun openMainActivity() {
        try {
            // finish() runs only if startActivity did not throw. If the class cannot be loaded,
            // this screen stays open and the error is only printed.
            startActivity(
                Intent(
                    this.hostActivity,
                    Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2")
                )
            )
            finish()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }

    /**
     * Maps the player position into the selected reverse range as a 0..1 fraction. For example,
     * with left 0.2, right 0.6 and position 0.4, the offset is 0.2 and the progress is 0.2 / 0.4 =
     * 0.5. Positions before the left edge give 0, and positions past the right edge are clamped to
     * 1.
     */
    fun updateReverseProgress() {
        val progress: Float
        val scaled: Float
        if (this.playerView != null) {
            // Position and duration are in milliseconds, so this is the fraction played.
            val position = player.currentPosition.toFloat() / player.duration
            if (reverseTimeline!!.visibility == 0) {
                val offset =
                    position - reverseTimeline!!.leftProgress
                scaled = (if (offset < 0.0f) 0.0f else offset) / (reverseTimeline!!.rightProgress - reverseTimeline!!.leftProgress)
                progress = if (scaled > 1.0f) 1.0f else scaled
            } else {
                // When the timeline is hidden, the raw fraction of the whole clip is shown.
                progress = position
            }
        } else {
            progress = 0.0f
        }
        reverseTimeline!!.progress = progress
    }

    var addMusicLayout: LinearLayout? = null

    /**
     * The fraction played is divided by the width of the selected span and capped at 1. The left
     * edge is not subtracted here. For example, position 0.3 with a span of 0.6 gives 0.5.
     */
    fun updateSpeedProgress() {
        val progress: Float
        if (this.playerView != null) {
            val position: Float = player.currentPosition.toFloat() / player.duration
            if (speedTimeline!!.visibility == 0) {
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

    fun setupProgressDialog() {
        progressDialog!!.setCancelable(false)
        // Sets the window's background drawable before the content view is attached.
        progressDialog!!.window!!.setBackgroundDrawableResource(17170445)
        progressDialog!!.setContentView(R.layout.new_video_progress_dialog)
        progressBar =
            progressDialog!!.findViewById<CircleProgressBar>(R.id.custom_progress4)
        val displayMetrics: DisplayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val widthPixels: Int = displayMetrics.widthPixels
        // The dialog takes 85% of the screen width, e.g. 1080 px gives 918 px. A height of -2 is
        // WRAP_CONTENT.
        progressDialog!!.window!!.setLayout((widthPixels.toDouble() * 0.85).toInt(), -2)
    }

    /**
     * Same mapping as the reverse timeline, using the trim handles.
     */
    fun updateTrimProgress() {
        val progress: Float
        val scaled: Float
        if (this.playerView != null) {
            val position = player.currentPosition.toFloat() / player.duration
            if (trimTimeline!!.visibility == 0) {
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

    fun openTextSticker() {
        val intent = Intent(this, TextStickerFragment_new_activity::class.java)
        intent.putExtra(
            "mtext",
            ""
        )
        intent.putExtra("typre", "")
        intent.putExtra("color", 0)
        intent.putExtra("isedit", false)
        this.activityResultLauncher.launch(intent)
    }

    fun updateTrimLabels() {
        // Handle fractions are scaled by playbackSpeed2 and rounded up. For example, with left
        // 0.25, right 0.75 and a factor of 1000, start is 250, end is 750 and lastPosition is 500.
        this.lastStartMillis = ceil((trimTimeline!!.leftProgress * this.playbackSpeed2).toDouble())
            .toLong()
        this.lastEndMillis = ceil((trimTimeline!!.rightProgress * this.playbackSpeed2).toDouble())
            .toLong()
        lastPosition = lastEndMillis - lastStartMillis
        // lastPosition divided by the float factor gives a fraction, which is multiplied by
        // lastUpdateTime and truncated to Long.
        endMillis = (this.lastUpdateTime * (lastPosition / this.playbackSpeed2)).toLong()
        val minuteSeconds: String = Utils.getMinuteSeconds(lastStartMillis)
            .toString()
        // Only the label belonging to the current edit mode is updated. Other modes leave every
        // label unchanged.
        if (editType === TypeEditz.TRIM) {
            reverseTimeText!!.text = minuteSeconds
        } else if (editType === TypeEditz.REVERSE) {
            reverseCurrentDuration!!.text = minuteSeconds
        } else if (editType === TypeEditz.SPEED) {
            speedCurrentDuration!!.text = minuteSeconds
        }
    }

    /**
     * Reduces the video size to its simplest ratio for the player frame. For example, 1920x1080
     * has a gcd of 120, which gives "16:9".
     */
    fun applyVideoRatio(videoFilePath: String?) {
        val width: ISize = SizeFromVideoFile(
            videoFilePath
        )
        videoWidth = width.width()
        videoHeight = width.height()
        val gcd: Int = gcd(videoWidth, videoHeight)
        val i2 = videoWidth / gcd
        val i3 = videoHeight / gcd
        val constraintSet = ConstraintSet()
        // The current constraints are cloned first so that applying the set changes only the
        // player frame's ratio.
        constraintSet.clone(constraintRoot)
        constraintSet.setDimensionRatio(
            findViewById<FrameLayout>(R.id.frameLayoutVideoPlayer).id,
            "$i2:$i3"
        )
        constraintSet.applyTo(constraintRoot)
    }

    /**
     * Toggles playback. Pausing stops the label timer, the video and any background music. Playing
     * starts all three and schedules the progress runnable.
     */
    fun togglePlayback() {
        if (isVideoPlaying()) {
            // The timer is created only so that cancel() below has something to act on.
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
        // playback starts.
        this.playTimer = Timer()
        // Refreshes the elapsed time label every 100 ms while playing
        playTimer!!.scheduleAtFixedRate(object : TimerTask() {
            var currentTime: Long = 0

            override fun run() {
                currentTime = player.currentPosition
                val minuteSeconds: String =
                    Utils.getMinuteSeconds(currentTime)
                        .toString()
                // The task runs on the timer's own thread, so the view is updated through
                // runOnUiThread.
                runOnUiThread { reverseCurrentDuration!!.text = minuteSeconds }
            }
        }, 0, 100)
        this.player.playWhenReady = true
        // Music is started only when a MediaPlayer exists and hasMusic is set.
        if (this.mediaPlayer != null && this.hasMusic) {
            mediaPlayer!!.start()
        }
        reversePlayButton!!.setImageResource(R.drawable.ic_pause_)
        reverseTimeline!!.post(this.progressRunnable)
    }

    var actionButton: ImageButton? = null
    var bottomMenu: ConstraintLayout? = null
    var action: (Int) -> Unit = {}

    var isProcessing: Boolean = false
    var isSpeedChanged: Boolean = false
    var isConcatRunning: Boolean = false
    var pendingPlayback: Boolean = false
    var cancelled: Boolean = false
    var outputPath: String = ""

    var editType: TypeEditz = TypeEditz.NONE
    var playTimer: Timer? = null
    var mediaPlayer: MediaPlayer? = null
    var hasMusic: Boolean = false
    var i: Int = 0
    var progressDialog: Dialog? = null
    var progressBar: CircleProgressBar? = null
    var statusText: TextView? = null

    var lastUpdateTime: Long = 0
    var playbackSpeed2: Float = 0f
    var tempProgress: Int = 0
    var playerView: PlayerView? = null
    var progressRunnable: Runnable? = null
    var trimTimeline: TrimVideoTimelinePlayView? = null
    var endMillis: Long = 0
    var currentTimeText: String = ""
    var reverseTimeText: TextView? = null
    var speedCurrentDuration: TextView? = null
    var reverseCurrentDuration: TextView? = null
    var lastEndMillis: Long = 0
    var lastStartMillis: Long = 0
    var lastPosition: Long = 0
    var reversePlayButton: ImageView? = null
    public override fun onClick(v: View) {
    }

    var wakeLock: PowerManager.WakeLock? = null

    var videoWidth: Int = 0
    var videoHeight: Int = 0
    var speedTimeline: SpeedVideoTimelinePlayView? = null

    var reverseTimeline: ReverseVideoTimelinePlayView? = null
    var constraintLayout: ConstraintLayout? = null
    var bottomControls2: ConstraintLayout? = null
    var constraintRoot: ConstraintLayout? = null
    var hostActivity: EditVideoActivity1? = null

    /**
     * Registered when the activity is constructed because result launchers must be registered
     * before the activity is started. The result is ignored.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }


    /**
     * Current edit mode. It selects which duration label is updated and whether the action button
     * is enabled on resume.
     */
    enum class TypeEditz {
        TRIM,
        REVERSE,
        SPEED,
        MUSIC,
        PLAY,
        NONE
    }
}
