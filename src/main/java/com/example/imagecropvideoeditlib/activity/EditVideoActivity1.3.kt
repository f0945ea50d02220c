package com.example.imagecropvideoeditlib.activity

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import java.io.File

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    var progressDialog: Dialog? = null
    var progressBar: CircleProgressBar? = null

    /**
     * Created on first access, so the data source factory costs nothing until playback needs it.
     */
    val dataSourceFactory: DataSource.Factory by lazy {
        DefaultDataSourceFactory(this, "ExoPlayer")
    }
    /**
     * Built lazily on first use; with audio-becoming-noisy handling on, playback pauses when
     * headphones are unplugged.
     */
    val player: SimpleExoPlayer by lazy {
        val trackSelector = DefaultTrackSelector()
        SimpleExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .build()
            .apply {
                setHandleAudioBecomingNoisy(true)
            }
    }

    var duration: Long = 0
    var startMillis: Long = 0
    var endMillis: Long = 0
    var lastStartMillis: Long = 0
    var lastEndMillis: Long = 0
    var speed: Float = 0f
    var playbackSpeed: Float = 0f
    var applySpeedLabel: TextView? = null
    var applyTrimLabel: TextView? = null

    var menuTrim: ConstraintLayout? = null
    var mainPanel: ConstraintLayout? = null
    var menuMusic: ConstraintLayout? = null
    var speedLayout: ConstraintLayout? = null
    var bottomControls2: ConstraintLayout? = null
    var flipPanel: ConstraintLayout? = null
    var constraintLayout: ConstraintLayout? = null

    var playerView: PlayerView? = null
    var timelinePlayView: ReverseVideoTimelinePlayView? = null
    var stickerView: StickerView? = null

    var changed: Boolean = false
    var cancelled = false
    var isProcessing = false
    var pendingPlayback = false
    var wakeLock: PowerManager.WakeLock? = null

    lateinit var outputPath: String
    var videoPath: String = ""
    var hostActivity: EditVideoActivity1? = null

    companion object {
        @JvmField
        val TAG: String = EditVideoActivity1::class.java.simpleName
    }

    fun applySpeed() {
        val speedVideoDirPath = Constants.getSpeedVideoPath(hostActivity!!)
        val file = File(speedVideoDirPath)

        if (!file.exists()) {
            file.mkdirs()
        }

        // A fresh file name is used on each run, so earlier speed results are never overwritten;
        // -y lets ffmpeg replace any file that already exists at the path.
        val outputSpeedPath =
                Constants.getSpeedVideoPath(hostActivity!!) + File.separator + Constants.getUniqueVideoFileName()

        val cmd = CmdList()

        // Video inputs use a filter graph with labelled video and audio outputs [v] and [a], both
        // mapped into the result. Other inputs get a video-only filter.
        if (isVideoFile(videoPath)) {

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

        // The input's duration is passed with the command so progress can be reported as a
        // percentage; every callback hops to the UI thread before touching views.
        EpEditor.execCmd(cmd, VideoUitls.getDuration(videoPath), object : OnEditorListener {
            override fun onSuccess() {
                runOnUiThread {
                    applySpeedLabel!!.isEnabled = true
                    pendingPlayback = true
                    // Splitting on "%" and taking the first piece leaves a plain number, so "100"
                    // becomes 100.
                    progressBar!!.setProgress("100".split("%".toRegex())
                            .toTypedArray()[0].toInt())
                    Log.e("dsfsf", "onSuccess")
                    // Records the new file as the current output before the player is pointed at
                    // it.
                    outputPath = outputSpeedPath
                    progressBar!!.setProgress("0".split("%".toRegex())
                            .toTypedArray()[0].toInt())
                    // The bar is reset to 0 before the dialog closes, so the next operation starts
                    // from an empty bar.
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    pendingPlayback = false
                    // When cancelled is set, the result is loaded with the second argument false
                    // instead of true.
                    if (cancelled) {
                        loadVideo(outputSpeedPath, false, 0, 0, true)
                    } else {
                        loadVideo(outputSpeedPath, true, 0, 0, true)
                    }
                    exitEditorDefault(false)
                    changed = true

                    try {
                        // Released only if still held; releasing an unheld wake lock throws, and
                        // the catch keeps that from stopping the rest of the success path.
                        if (wakeLock != null && wakeLock?.isHeld == true) {
                            wakeLock?.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Progress is also broadcast under this action so receivers outside this
                    // activity can follow the job; 100 marks completion.
                    val intent =
                            Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", 100)
                    sendBroadcast(intent)

                    // After a successful edit, intermediate concat, split and reverse-part files
                    // are removed.
                    if (hasConcatVideo()) {
                        deleteConcatVideo()
                    }

                    // Each directory is checked first, so a missing one is skipped instead of
                    // passed to deleteDir.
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
                    // The dialog is touched only while the activity is not finishing.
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
                    // A failed run can leave a partial output file, so it is deleted to keep it
                    // from being loaded later.
                    if (File(outputSpeedPath).exists()) {
                        File(outputSpeedPath).delete()
                    }
                }
            }

            override fun onProgress(v: Float) {
                runOnUiThread {
                    Log.e("dsfsf", "onProgress" + v)
                    // The progress value is truncated to an int, e.g. 42.7 becomes 42, before it
                    // reaches the bar and the broadcast.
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
     * Euclid's algorithm on width and height, e.g. gcd(1920, 1080) = 120, which reduces the pair
     * to 16:9. With a height of 0 the width is returned unchanged.
     */
    fun gcd(width: Int, height: Int): Int {
        return if (height != 0) gcd(height, width % height) else width
    }

    /**
     * Cuts videoPath from lastStartMillis to lastEndMillis into a new uniquely named file in the
     * trim directory.
     */
    fun trimVideo() {
        val trimVideoDirPath = Constants.getTrimVideoDirPath(hostActivity!!)
        val file = File(trimVideoDirPath)

        if (!file.exists()) {
            file.mkdirs()
        }

        val outputTrimPath = file.absolutePath + File.separator + Constants.getUniqueVideoFileName();
        Log.e("dsfsf", outputTrimPath)
        // Length of the kept range; e.g. start 2000 and end 7000 give 5000 ms.
        val difference = this.lastEndMillis - this.lastStartMillis
        val cmd = CmdList()
        cmd.append("ffmpeg");
        // -ss is placed before -i, so the input is seeked first and timestamps restart at zero.
        // That is why -to below receives the length rather than the absolute end time.
        cmd.append("-ss");
        cmd.append(
                Utils.getMinuteSeconds(this.lastStartMillis)
        );
        cmd.append("-i");
        cmd.append(videoPath);
        cmd.append("-to");
        cmd.append(Utils.getMinuteSeconds(difference));
        // .webm inputs skip the forced libx264/aac codecs and keep ffmpeg's default choice for
        // that output.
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

        // A partial wake lock keeps the CPU running while ffmpeg works with the screen off; a
        // failure to get it is logged and the job still runs.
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

                    // isProcessing stays true only when the activity is finishing; otherwise it is
                    // cleared once the dialog is dismissed.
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
                    exitEditorDefault(false)
                    // When not cancelled the trimmed file is loaded with the second argument true,
                    // otherwise false.
                    if (!cancelled) {
                        loadVideo(outputTrimPath, true, 0, 0, true)
                    } else {
                        loadVideo(outputTrimPath, false, 0, 0, true)
                    }

                    // Marks that the current video differs from the one first opened.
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
     * Runs only when stickers exist; it shows the dialog and clears the selected-sticker handle
     * before saveStickerImage renders them.
     */
    fun clearStickers() {
        if (stickerView!!.stickers.size != 0) {
            progressDialog!!.show()
            stickerView!!.setHandleStickerNull()
            saveStickerImage()
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size. The view must already be laid
     * out, since a width or height of 0 makes createBitmap throw.
     */
    fun createViewBitmap(view: View): Bitmap {
        val returnedBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        view.draw(canvas)
        return returnedBitmap
    }
}
