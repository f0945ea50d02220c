/*
 * Plays a local video file whose path arrives in the launching intent as "videoPath", using a
 * UniversalVideoView driven by a UniversalMediaController. Before playing, a
 * MediaMetadataRetriever check confirms the file has a video track; if it does not, the file is
 * deleted and the screen closes. onCreate runs initView, initListener, then loadVideo, which wires
 * the view to the controller, calls preparePlayer and starts playback. The view's size callback
 * goes through the companion to adjustAspectRatio, which resizes the view to fit the display.
 * onPause records paused, wasPlaying and pausePosition so that onStart can resume from that
 * position.
 */
package com.example.imagecropvideoeditlib.activity

import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.example.imagecropvideoeditlib.R
import com.universalvideoview.UniversalMediaController
import com.universalvideoview.UniversalVideoView
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class VideoPlayActivity : AppCompatActivity(),UniversalMediaController.OnHomeVideoClick {

    private var activity: VideoPlayActivity? = null
    private val sampleVideoUrl: String = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4"
    private val seekPositionKey = "SEEK_POSITION_KEY"
    var videoPath: String? = null
    var paused: Boolean = false
    var pausePosition: Int = 0
    var wasPlaying: Boolean = false
    var mBottomLayout: View? = null
    var mVideoLayout: ConstraintLayout? = null
    private val activityName = "VideoPlayerActivity1"
    /**
     * Position taken from currentPosition inside the view's onPause callback; loadVideo seeks to
     * it only when it is above zero.
     */
    private var mSeekPosition = 0
    var mVideoView: UniversalVideoView? = null
    var mMediaController: UniversalMediaController? = null
    /**
     * Read from the "isOpenFromMyCreation" extra, defaulting to false; it is assigned after
     * loadVideo returns, so nothing in loadVideo can see it.
     */
    var openedFromMyCreation=false

    /**
     * Holds this activity once onCreate runs.
     */
    var homeVideoClickListener: UniversalMediaController.OnHomeVideoClick? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)

        activity = this
        homeVideoClickListener = this
        initView()
        initListener()
        loadVideo()
        openedFromMyCreation=intent.getBooleanExtra("isOpenFromMyCreation",false)

    }

    fun initView() {
        mVideoLayout = findViewById(R.id.video_layout)

    }

    fun initListener() {

    }


    fun loadVideo() {

        videoPath = intent.getStringExtra("videoPath")
        // The early return matters: after finish() the rest of loadVideo would still wire up and
        // start a view for a deleted file.
        if(!isValidVideo(videoPath!!)){
            Toast.makeText(this,"Video is Corrupted Please try again",Toast.LENGTH_SHORT).show()
            File(videoPath).delete()
            finish()
            return
        }
        if (videoPath == "") {
            this.onBackPressed()
        }
        mVideoView = findViewById(R.id.videoView)
        mMediaController = findViewById(R.id.media_controller)
        // The controller is attached before preparePlayer sets the path, and start is called only
        // after both steps.
        mVideoView!!.setMediaController(mMediaController)
        preparePlayer()

        // Any intent carrying a "type" extra hides the controller's home button, whatever the
        // extra's value.
        if(intent!=null && intent.hasExtra("type")){
            mMediaController!!.setHomeVisiblity(View.INVISIBLE)
        }

        mVideoView!!.setFullscreen(false)

        if (mSeekPosition > 0) {
            mVideoView!!.seekTo(mSeekPosition)
        }

        mVideoView!!.start()
        mMediaController!!.setTitle("My Creation")
        mVideoView!!.setOnCompletionListener { mediaPlayer: MediaPlayer? ->
            onPlaybackCompleted(
                mediaPlayer
            )
        }
        mVideoView!!.setVideoViewCallback(object : UniversalVideoView.VideoViewCallback {
            override fun onScaleChange(isFullscreen: Boolean) {}
            // Saves the position and pauses only while the view reports playing, so a second pause
            // callback leaves mSeekPosition unchanged.
            override fun onPause(mediaPlayer: MediaPlayer) {
                Log.d(
                    "xyzyxyz",
                    "onPause UniversalVideoView callback"
                )
                if (mVideoView != null && mVideoView!!.isPlaying()) {
                    mSeekPosition = mVideoView!!.currentPosition
                    Log.d(
                        "xyzyxyz",
                        "onPause mSeekPosition=$mSeekPosition"
                    )
                    mVideoView!!.pause()
                }
            }

            override fun onStart(mediaPlayer: MediaPlayer) {
                Log.d(
                    "xyzyxyz",
                    "onStart UniversalVideoView callback"
                )
            }

            override fun onBufferingStart(mediaPlayer: MediaPlayer) {
                Log.d(
                    "xyzyxyz",
                    "onBufferingStart UniversalVideoView callback"
                )
            }

            override fun onBufferingEnd(mediaPlayer: MediaPlayer) {
                Log.d(
                    "xyzyxyz",
                    "onBufferingEnd UniversalVideoView callback"
                )
            }
        })
    }

    /**
     * Returns true only when the retriever reports METADATA_KEY_HAS_VIDEO as exactly "yes". A
     * missing file, an unreadable stream or any exception from setDataSource falls through to
     * false.
     */
    fun isValidVideo(uri:String): Boolean {
        try {
            val mediaMetadataRetriever = MediaMetadataRetriever()
            FileInputStream(File(uri).absolutePath).use { stream ->
                try {
                    mediaMetadataRetriever.setDataSource(stream.fd)
                    val hasVideo = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
                    return "yes" == hasVideo
                } finally {
                    // The finally block releases the retriever before use closes the stream,
                    // whether or not extraction succeeded.
                    mediaMetadataRetriever.release()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }


    fun preparePlayer() {
        // The size callback arrives once the view knows the video's dimensions, and
        // adjustAspectRatio needs those dimensions to resize the view.
        mVideoView!!.setOnVideoSize { width: Int, height: Int ->
            onVideoSizeChanged(
                this,
                width,
                height
            )
        }

        mVideoView!!.setVideoPath(videoPath)
        mVideoView!!.requestFocus()
    }

    override fun onDestroy() {
        if (mVideoView != null) {
            if (mVideoView!!.isPlaying) {
                mVideoView!!.pause()
                mVideoView!!.stopPlayback()
                mVideoView = null
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        paused = true
        try {
            // The try catches the NullPointerException that occurs when mVideoView was never
            // assigned, for example after an invalid file.
            wasPlaying = mVideoView!!.isPlaying

        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mVideoView != null) {
            if (mVideoView!!.isPlaying) {
                pausePosition = mVideoView!!.currentPosition
                mVideoView!!.pause()
            }
        }

    }

    /**
     * Runs only after onPause has set paused. Both branches seek to pausePosition and start. When
     * the video had not been playing, pauseVideo runs 400 ms later, so the video ends up paused at
     * that position.
     */
    override fun onStart() {
        super.onStart()
        if (paused) {
            paused = false
            if (wasPlaying) {
                mVideoView!!.seekTo(pausePosition)
                mVideoView!!.start()

            } else {
                mVideoView!!.seekTo(pausePosition)
                mVideoView!!.start()
                Handler().postDelayed({ pauseVideo(this) }, 400)
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * The view is stopped and cleared only if it is playing. Result code 1080 is set with an empty
     * Intent on every back press.
     */
    override fun onBackPressed() {
        if (mVideoView != null && mVideoView!!.isPlaying()) {
            mVideoView!!.pause()
            mVideoView!!.stopPlayback()
            mVideoView = null
        }
        var data=Intent()
        setResult(1080, data)
        super.onBackPressed()
    }

    /**
     * The controller's back button takes the same path as the system back, so it returns the same
     * result.
     */
    override fun getBackClick() {
        this.onBackPressed()
    }

    override fun getHomeClick() {
    }


    /**
     * These helpers take the activity as a parameter, so the lambdas in loadVideo, onStart and
     * preparePlayer only forward to them.
     */
    companion object {
        private fun onPlaybackCompleted(mediaPlayer: MediaPlayer?) {
            Log.d("xyzyxyz", "onCompletion ")
        }

        private fun pauseVideo(activity: VideoPlayActivity) {
            activity.mVideoView?.pause()
        }

        private fun onVideoSizeChanged(
            activity: VideoPlayActivity,
            width: Int,
            height: Int
        ) {
            activity.adjustAspectRatio(width, height)
        }
    }

    /**
     * Fits the video inside the full display size, not the parent layout. Example: display
     * 1080x1920 and video 1920x1080 give a ratio of 0.5625 and a height of 607, and since 1920 >
     * 607 the view becomes 1080x607. A 1000x2000 video gives a ratio of 2.0 and a height of 2160,
     * which is not below 1920, so the view becomes 960x1920.
     */
    fun adjustAspectRatio(videoWidth: Int, videoHeight: Int) {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val viewWidth = metrics.widthPixels
        val viewHeight = metrics.heightPixels
        // Converting to a double avoids integer division; a zero width makes the ratio Infinity,
        // which leads to the else branch and a width of 0.
        val aspectRatio = videoHeight / videoWidth.toDouble()
        val newWidth: Int
        val newHeight: Int
        if (viewHeight > (viewWidth * aspectRatio).toInt()) {
            newWidth = viewWidth
            newHeight = (viewWidth * aspectRatio).toInt()
        } else {
            newWidth = (viewHeight / aspectRatio).toInt()
            newHeight = viewHeight
        }
        Log.v(
            "xyzyxyz",
            "video=" + videoWidth + "x" + videoHeight +
                " view=" + viewWidth + "x" + viewHeight +
                " newView=" + newWidth + "x" + newHeight +
                " off=" + (viewWidth - newWidth) / 2 + "," + (viewHeight - newHeight) / 2
        )

        // Only width and height are changed; the centering offsets are logged but never applied to
        // the layout params.
        val layoutParams: ViewGroup.LayoutParams = mVideoView!!.getLayoutParams()
        layoutParams.width = newWidth
        layoutParams.height = newHeight
        mVideoView!!.setLayoutParams(layoutParams)
    }
}
