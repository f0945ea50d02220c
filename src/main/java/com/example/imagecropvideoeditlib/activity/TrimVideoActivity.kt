/*
 * Plays a local video in an ExoPlayer view, lets the user choose a start and end on a timeline
 * strip, and cuts that range with FFmpeg. onCreate reads the "videoPath" extra, binds the views
 * and calls loadVideo. The duration, timeline limits and first trim range are only set up once the
 * player first reports STATE_READY. Handle moves recompute trimStartMs and trimEndMs, which
 * playback and export then read. While playing, a 17 ms runnable moves the timeline playhead and a
 * 100 ms Timer updates the time label and stops at the trim end.
 */
package com.example.imagecropvideoeditlib.activity

import Jni.FFmpegCmd
import VideoHandle.OnEditorListener
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.math.ceil

class TrimVideoActivity : AppCompatActivity() {
    /**
     * Set to this in onCreate so the done-button listener can pass the activity to trimAndExport.
     */
    var activity: TrimVideoActivity? = null
    private var timelineView: TrimVideoTimelinePlayView? = null
    private var doneButton: ImageView? = null
    private var playButton: ImageView? = null
    private var currentDurationText: TextView? = null
    private var totalDurationText: TextView? = null
    private var videoViewWrapper: RelativeLayout? = null
    private var playerView: PlayerView? = null
    private var videoUri: Uri? = null
    private var videoFile: File? = null
    private var sourceFileSize: Long = 0
    private  var estimatedOutputSize: Long = 0

    /**
     * Stays 0 until onVideoLoaded reads the player duration; setupTimeline divides by it only
     * after its size checks.
     */
    private var videoDurationMs = 0f
    private var trimDurationMs: Long = 0
    private var trimStartMs: Long = 0
    /**
     * Millisecond bounds taken from the timeline handle fractions in updateTrimRange and read by
     * playback and export.
     */
    private var trimEndMs: Long = 0

    private var progressRunnable: Runnable? = null
    private var timer: Timer? = null
    var videoPath = ""

    // Trim duration limits
    private val minTrimDurationMs = 3000 // 3 seconds minimum
    /**
     * Turned into fractions of the video length in setupTimeline, since the timeline works in 0..1
     * progress.
     */
    private val maxTrimDurationMs = 60000 // 60 seconds maximum
    private val maxFileSizeBytes = 10 * 1024 * 1024L // 10MB

    /**
     * The player is built on first access of player, which attaches it to playerView, so initView
     * must have run first; REPEAT_MODE_ALL loops the clip.
     */
    private val playerLazy = lazy {
        ExoPlayerFactory.newSimpleInstance(this).also {
            it.repeatMode = Player.REPEAT_MODE_ALL
            playerView!!.player = it
        }
    }

    private val dataSourceFactoryLazy = lazy {
        DefaultDataSourceFactory(this, "VideoTrimmer")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trim_video)
        activity = this
        videoPath = intent.getStringExtra("videoPath")!!
        initView()
        setupBackButton()
        initVideoSource()

        findViewById<RelativeLayout>(R.id.videoViewWrapper)!!.setOnClickListener { togglePlayback() }
        playButton!!.setOnClickListener { togglePlayback() }
        doneButton!!.setOnClickListener { trimAndExport(videoPath, activity!!) }
    }

    override fun onDestroy() {
        timer?.cancel()
        timelineView?.removeCallbacks(progressRunnable)
        // Checking the lazy first avoids building a player only to release it.
        if (playerLazy.isInitialized()) {
            player.release()
        }
        super.onDestroy()
    }

    /**
     * Builds and runs an FFmpeg command for the current trim range; the three callbacks only log,
     * each posted to the UI thread.
     */
    private fun trimAndExport(videoPath: String, activity: TrimVideoActivity) {

        val startFFmpeg = Utils.getMinuteSeconds(trimStartMs)
        val endFFmpeg = Utils.getMinuteSeconds(trimEndMs)
        Log.e("dsfsf", "$startFFmpeg-$endFFmpeg")

        // -ss before -i seeks the input and resets timestamps, so -to works as a length, which is
        // why trimDurationMs is passed; -c copy copies streams without re-encoding, so the cut can
        // land on keyframes.
        val cmd = arrayOf("ffmpeg","-ss",Utils.getMinuteSeconds(trimStartMs).toString(),"-i",videoPath,"-to",
            Utils.getMinuteSeconds(trimDurationMs), "-c", "copy",
            "${Constants.getTrimVideoDirPath(activity)}${File.separator}${Constants.uniqueVideoFileName}")
        FFmpegCmd.exec(cmd, 0, object : OnEditorListener {
            override fun onSuccess() {
                activity.runOnUiThread {
                    Log.e("dsfsf", "onSuccess") }
            }

            override fun onFailure() {
                activity.runOnUiThread {
                    Log.e("dsfsf", "onFailure") }
            }

            override fun onProgress(progress: Float) {
                activity.runOnUiThread {
                    Log.e("dsfsf", "onProgress$progress") }
            }
        })
    }

    private fun initView() {
        timelineView = findViewById(R.id.timelineView)
        doneButton = findViewById(R.id.imgDone)
        playButton = findViewById(R.id.btnPlay)
        currentDurationText = findViewById(R.id.txtCurDuration)
        totalDurationText = findViewById(R.id.txtTotalDuration)
        videoViewWrapper = findViewById(R.id.videoViewWrapper)
        playerView = findViewById(R.id.playerView)
    }

    private fun initVideoSource() {
        videoUri = Uri.parse(videoPath)
        videoFile = File(videoPath)
        // progressRunnable must exist before playback can start, because togglePlayback and
        // updateProgress post and remove this same instance.
        progressRunnable = Runnable { updateProgress() }
        loadVideo(videoPath, 0, 8000L)
    }

    private fun setupBackButton() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { onBackClicked() }
    }

    private fun setupTimeline() {
        timelineView!!.let { timeline ->
            timeline.setMinProgressDiff(0.3f)

            // The minimum gap only applies when the video is at least 4000 ms long. For a 20000 ms
            // clip it is 3000/20000 = 0.15; shorter clips keep the 0.3 default.
            if (videoDurationMs >= minTrimDurationMs + 1000) {
                val minProgressDiff = minTrimDurationMs / videoDurationMs
                timeline.setMinProgressDiff(minProgressDiff)
            }
            // Example: a 120000 ms clip caps the selection at 60000/120000 = 0.5, while a 20000 ms
            // clip sets no cap.
            if (videoDurationMs >= maxTrimDurationMs + 1000) {
                val maxProgressDiff = maxTrimDurationMs / videoDurationMs
                timeline.setMaxProgressDiff(maxProgressDiff)
            }

            // Moving either handle pauses playback, puts the playhead back to 0 and recomputes the
            // range. Scrubbing seeks to that fraction of the whole video.
            timeline.setDelegate(object : TrimVideoTimelinePlayView.VideoTimelineViewDelegate {
                override fun onLeftProgressChanged(progress: Float) {
                    Log.e("trimView", "onLeftProgressChanged " + progress)
                    if (isPlaying) {
                        player.playWhenReady = false
                    }
                    timeline.setProgress(0f)
                    updateTrimRange()
                }

                override fun onRightProgressChanged(progress: Float) {
                    Log.e("trimView", "onRightProgressChanged " + progress)
                    if (isPlaying) {
                        player.playWhenReady = false
                    }
                    timeline.setProgress(0f)
                    updateTrimRange()
                }

                override fun onPlayProgressChanged(progress: Float) {
                    Log.e("trimView", "onPlayProgressChanged " + progress)
                    player.seekTo((videoDurationMs * progress).toLong())
                }

                override fun didStartDragging() {
                    Log.e("trimView", "didStartDragging")
                }

                override fun didStopDragging() {
                    Log.e("trimView", "didStopDragging")
                    // When dragging ends, the player seeks to the left handle, so playback resumes
                    // from the new start.
                    player.seekTo((videoDurationMs * timeline.leftProgress).toLong())
                }
            })
            timeline.setVideoPath(videoUri)
        }
    }

    private fun updateTrimRange() {
        timelineView!!.let { timeline ->
            trimStartMs = ceil(timeline.leftProgress * videoDurationMs).toLong()
            trimEndMs = ceil(timeline.rightProgress * videoDurationMs).toLong()
            trimDurationMs = trimEndMs - trimStartMs

            estimatedOutputSize = (trimDurationMs / videoDurationMs * sourceFileSize).toLong()
            val text = Utils.getMinuteSeconds(trimStartMs).toString()
            currentDurationText!!.text = text
        }
    }

    // ─────────────────────────────────────────
    //  Progress + timer updates
    // ─────────────────────────────────────────

    private fun updateProgress() {
        // The loop stops itself once paused; togglePlayback restarts it by posting the runnable
        // again.
        if (playerView == null || !isPlaying) {
            timelineView!!.removeCallbacks(progressRunnable)
            return
        }
        updateTimelineProgress()
        // 17 ms gives roughly 60 playhead updates per second.
        timelineView!!.postDelayed(progressRunnable, 17L)
    }

    /**
     * Maps the absolute position to a fraction inside the trim window. Example: position 0.4 with
     * handles 0.25 and 0.6 gives (0.4-0.25)/0.35 ≈ 0.43; the result is clamped to 0..1. If the
     * timeline is hidden, the raw fraction is used.
     */
    fun updateTimelineProgress() {
        val currentProgress = if (playerView != null) {
            val current = player.currentPosition
            val total = player.duration
            val p = current.toFloat() / total
            if (timelineView!!.visibility == View.VISIBLE) {
                var adjusted = p - timelineView!!.leftProgress
                if (adjusted < 0) adjusted = 0f
                adjusted /= (timelineView!!.rightProgress - timelineView!!.leftProgress)
                if (adjusted > 1) adjusted = 1f
                adjusted
            } else {
                p
            }
        } else 0f
        timelineView!!.setProgress(currentProgress)

    }

    // ─────────────────────────────────────────
    //  Video source management
    // ─────────────────────────────────────────

    fun loadVideo(videoUrl: String, _videoStartLocation: Long, _videoEndLocation: Long) {
        // A blank path returns without preparing the player, so onVideoLoaded and the timeline
        // setup never run.
        if (videoUrl.isBlank()) return

        // Reads videoUri, so initVideoSource must set it before this call.
        val mediaSource = ProgressiveMediaSource.Factory(getDataSourceFactory())
            .createMediaSource(videoUri!!)

        // Set before prepare so playback starts as soon as the media is ready.
        player.playWhenReady = true
        // Read the duration and set up the timeline once the player is ready
        player.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_READY) {
                    // The listener removes itself, so setup runs once; later READY states after
                    // seeks or loops do not rebuild the timeline.
                    player.removeListener(this)
                    onVideoLoaded()
                }
            }
        })
        player.prepare(mediaSource)

    }

    /**
     * The duration must be stored before setupTimeline and updateTrimRange, because both divide or
     * multiply by it.
     */
    private fun onVideoLoaded() {
        videoDurationMs = player.duration.toFloat()
        totalDurationText!!.text = Utils.getMinuteSeconds(videoDurationMs.toLong()).toString()
        setupTimeline()
        updateTrimRange()

    }

    fun getDataSourceFactory(): DataSource.Factory = dataSourceFactoryLazy.value

    val player: SimpleExoPlayer by playerLazy

    val isPlaying: Boolean
        get() = player.playbackState == Player.STATE_READY && player.playWhenReady
    private fun onBackClicked() {
        this.finish()
    }

    /**
     * Pausing cancels the Timer and stops the player. Starting begins a new Timer and the playhead
     * loop.
     */
    private fun togglePlayback() {
        if (isPlaying) {
            // A Timer is created when none exists, so cancel has something to act on.
            if (timer == null) {
                timer = Timer()
            }
            timer!!.cancel()
            player.playWhenReady = false
        } else {
            timer = Timer()
            // Polls every 100 ms; each tick runs on the UI thread.
            timer!!.scheduleAtFixedRate(object : TimerTask() {
                var currentTime: Long = 0

                // Timer ticks run on a background thread, so the whole body is posted to the UI
                // thread. The nested runOnUiThread calls are then already on it and run at once.
                override fun run() = runOnUiThread {
                    currentTime = player.currentPosition
                    val text = Utils.getMinuteSeconds(currentTime).toString()
                    runOnUiThread { currentDurationText!!.text = text }

                    // At the trim end, the timer stops, the player pauses and seeks back to
                    // trimStartMs, and the label resets. The next play then starts from the range
                    // start.
                    if (currentTime >= trimEndMs) {
                        timer!!.cancel()
                        runOnUiThread {
                            player.playWhenReady = false
                            player.seekTo(trimStartMs)

                            val text = Utils.getMinuteSeconds(trimStartMs).toString()
                            currentDurationText!!.text = text
                        }
                    }
                }
            }, 0, 100)
            player.playWhenReady = true
            // Posting starts the updateProgress loop. It checks isPlaying on each run, so it ends
            // on its own after a pause.
            timelineView!!.post(progressRunnable)
        }

    }
}
