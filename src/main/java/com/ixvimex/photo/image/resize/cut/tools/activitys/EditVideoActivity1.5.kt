/*
 * Runs video edits through ffmpeg command lists handed to EpEditor: a speed change, a trim and the
 * reversal of one segment, plus loading a looping background-music MediaPlayer. speedVideo and
 * trimVideo follow the same path: create the output folder and a unique output name, build the
 * command, take a partial wake lock, show progressDialog, then handle the EpEditor callbacks on
 * the UI thread. Progress goes to progressBar and out as a broadcast. On success the new output is
 * played, hasEdits is set and the split and part-reverse folders are cleared; on failure the
 * partial output is deleted. wakeLock, progressDialog, progressBar and activity are shared by both
 * edits, and the !! uses throw if any is unset when a job runs.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import Jni.VideoUitls

import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.demo.adsmanage.basemodule.BaseActivity
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.google.android.exoplayer2.SimpleExoPlayer
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass

import java.io.File
import java.util.ArrayList
import java.util.Timer

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    /**
     * Held only while an ffmpeg speed or trim job runs; each job replaces it with a new lock, and
     * its success and failure handlers release it if it is still held.
     */
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * A successful speed change inserts its output at index 0, so the newest result comes first.
     */
    lateinit var savedVideoPaths: ArrayList<String>

    /**
     * Ends false after every speed job; on success it is true only briefly while the UI is
     * updated.
     */
    var isConcatRunning: Boolean = false

    /**
     * Becomes true after any successful speed or trim job.
     */
    var hasEdits: Boolean = false

    /**
     * Input for both speedVideo and trimVideo; its duration is passed to EpEditor for progress.
     */
    var videoPath: String = ""

    /**
     * Set by prepareMusicPlayer to the music file path chosen as the data source.
     */
    var musicPath: String = ""

    lateinit var editType: TypeEditz

    var progressDialog: Dialog? = null

    var progressBar: CircleProgressBar? = null

    var bottomLayout2: ConstraintLayout? = null

    /**
     * Built on first access from activity, so activity must be non-null by then or the !! throws.
     */
    val player: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(activity!!).build()
    }
    /**
     * After a successful edit this chooses playVideo's second argument: false when paused, true
     * otherwise.
     */
    var isPaused: Boolean = false

    var leftLabel: TextView? = null

    var rightLabel: TextView? = null

    var saveButton: TextView? = null

    var speedTimeline: SpeedVideoTimelinePlayView? = null

    /**
     * True while trimVideo's success handler runs; it goes back to false only when the activity is
     * not finishing, and on failure.
     */
    var isPaused2: Boolean = false

    /**
     * Trim bounds: endMillis is the start passed to -ss, and the span is currentPositionMillis
     * minus endMillis.
     */
    var currentPositionMillis: Long = 0

    var endMillis: Long = 0


    /**
     * Used as the Context for paths, toasts and the player; every !! on it throws while it is
     * still null.
     */
    var activity: EditVideoActivity1? = null

    /**
     * Passed as a string, together with playbackSpeed, into buildSpeedTempoFilter.
     */
    var displaySpeed: Float = 0F





    /**
     * Recreated by each prepareMusicPlayer call after the previous one is released, and set to
     * loop.
     */
    var mediaPlayer: MediaPlayer? = null

    var musicTitleText: TextView? = null



    /**
     * Highest percent seen from a reverse job, kept between 1 and 99; it is reset to 0 when the
     * job succeeds or fails.
     */
    var tempProgress: Int = 0





    var trimLayout: ConstraintLayout? = null

    var layoutPreview: ConstraintLayout? = null

    var controlLayout: ConstraintLayout? = null

    var hasBackgroundMusic: Boolean = false

    var speedText: TextView? = null

    var isMuted: Boolean = false

    /**
     * When true, prepareMusicPlayer calls toggleMute after muting the video player.
     */
    var isMuted2: Boolean = false

    var playbackSpeed:Float = 0f

    var bottomLayout:LinearLayout? = null

    var selectedIndex: Int = 0

    var controlsLayout2: ConstraintLayout? = null

    var durationTimer:Timer? = null

    var contentLayout:ConstraintLayout? = null


    // Reverses one segment with ffmpeg; myAction receives 0 on success and 1 on failure.
    suspend fun reverseSegment(
        destDir: File,
        filePrefix: String,
        fileExtn: String,
        i: Int,
        files: Array<File>,
        myAction: (Int) -> Unit
    ) {
        // The output is named prefix, index and extension inside destDir; prefix "part", i 3 and
        // ".mp4" give part3.mp4, and -y overwrites an existing file.
        val outputFile = File(destDir, filePrefix + i + fileExtn)
        Log.e("qwerty", "Path: " + outputFile.absolutePath)
        val cmdList = CmdList()
        cmdList.append("ffmpeg")
        cmdList.append("-y")
        cmdList.append("-i")
        cmdList.append(files[i].absolutePath)
        // reverse flips the frames and areverse flips the audio, so the output plays backwards
        // with sound.
        cmdList.append("-vf")
        cmdList.append("reverse")
        cmdList.append("-af")
        cmdList.append("areverse")
        cmdList.append("-b:v")
        cmdList.append("18320K")
        cmdList.append("-preset")
        cmdList.append("superfast")
        cmdList.append(outputFile.absolutePath)
        // The input duration is given to EpEditor for progress; files[i] throws
        // ArrayIndexOutOfBoundsException when i is outside the array.
        EpEditor.execCmd(
            cmdList,
            VideoUitls.getDuration(files[i].absolutePath).toLong(),
            object : OnEditorListener {
                // myAction runs before tempProgress is reset, so it can still read the last
                // percent.
                private fun handleFailure() {
                    Log.e("dsfsf", "Rev onFailure")
                    myAction(1)
                    tempProgress = 0
                }

                private fun handleProgress(progress: Float) {
                    Log.e("dsfsf", "Rev onProgress$progress")
                    // The fraction is scaled to a percent, e.g. 0.427 becomes 42; only values from
                    // 1 to 99 that are not below the stored one are kept, so tempProgress never
                    // falls during a job.
                    val percent = (progress * 100).toInt()
                    if (percent > 0 && percent < 100 && tempProgress <= percent) {
                        tempProgress = percent
                    }
                }

                private fun handleSuccess() {
                    Log.e("dsfsf", "Rev onSuccess reverse")
                    myAction(0)
                    Log.e("sdsdsd", "Success Rev")
                    tempProgress = 0
                }

                // Each callback is posted with runOnUiThread, so the handlers change activity
                // state on the main thread.
                override fun onFailure() = runOnUiThread { handleFailure() }

                override fun onProgress(progress: Float) = runOnUiThread { handleProgress(progress) }

                override fun onSuccess() = runOnUiThread { handleSuccess() }

            })

    }


    /**
     * Writes a speed-changed copy of videoPath into the speed-video folder and, on success, plays
     * it and puts it first in savedVideoPaths.
     */
    fun speedVideo() {
        val speedVideoPath: String? = Constants.getSpeedVideoPath(activity!!)
        val file: File = File(speedVideoPath)
        // mkdirs also creates missing parent folders, so the output path below can be written.
        if (!file.exists()) {
            file.mkdirs()
        }
        val outputFilePath = Constants.getSpeedVideoPath(activity!!) + File.separator + Constants.getUniqueVideoFileName()
        val cmdList = CmdList()
        // When isValidVideo accepts the file, a filter graph with video and audio outputs is built
        // and both [v] and [a] are mapped; otherwise only a video filter is applied, built with
        // the flag false and without a preset.
        if (isValidVideo(videoPath)) {
            cmdList.clear()
            cmdList.append("ffmpeg")
            cmdList.append("-y")
            cmdList.append("-i")
            cmdList.append(videoPath)
            cmdList.append("-filter_complex")
            cmdList.append(
                buildSpeedTempoFilter(
                    displaySpeed.toString(),
                    playbackSpeed.toString(),true
                )
            )
            cmdList.append("-map")
            cmdList.append("[v]")
            cmdList.append("-map")
            cmdList.append("[a]")
            cmdList.append("-b:v")
            cmdList.append("18320K")
            cmdList.append("-preset")
            cmdList.append("ultrafast")
            cmdList.append(outputFilePath)
        } else {
            cmdList.clear()
            cmdList.append("ffmpeg")
            cmdList.append("-y")
            cmdList.append("-i")
            cmdList.append(videoPath)
            cmdList.append("-filter:v")
            cmdList.append(
                buildSpeedTempoFilter(
                    displaySpeed.toString(), playbackSpeed.toString(),false

                )
            )
            cmdList.append("-b:v")
            cmdList.append("18320K")
            cmdList.append(outputFilePath)
        }
        // The wake lock keeps the CPU running during a long encode; an exception here is only
        // logged, so the job still starts without the lock.
        try {
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock =
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this::class.java.name)
            wakeLock?.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Throws if progressDialog was never set; the dialog stays up until one of the handlers
        // dismisses it.
        progressDialog!!.show()
        EpEditor.execCmd(
            cmdList,
            VideoUitls.getDuration(videoPath).toLong(),
            object : OnEditorListener {
                override fun onSuccess() {
                    runOnUiThread { handleSuccess(outputFilePath) }
                }

                override fun onFailure() {
                    this@EditVideoActivity1.runOnUiThread { handleFailure() }
                }

                override fun onProgress(progress: Float) {
                    this@EditVideoActivity1.runOnUiThread{ handleProgress(progress) }

                }

                // Restores the save button, releases the lock and closes the dialog, then deletes
                // any partial output so a failed file is not left in the folder.
                private fun handleFailure() {
                    saveButton!!.isEnabled = true
                    Log.e("dsfsf", "onFailure")
                    isConcatRunning = false
                    try {
                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // The dismiss is skipped while the activity is finishing, and the progress bar
                    // is reset only together with the dismiss.
                    if (!isFinishing && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.progress = 0
                    }
                    Toast.makeText(activity, "Failed to speed Video!", Toast.LENGTH_SHORT).show()
                    val file = File(outputFilePath)
                    Log.e("qwerty","onFailure()")
                    if (file.exists()) {
                        File(outputFilePath).delete()
                    }


                }

                private fun handleProgress(progress: Float) {
                    Log.e("dsfsf", "onProgress$progress")
                    // The raw float is truncated for the bar, e.g. 37.8 becomes 37, and the same
                    // value is broadcast under the action string.
                    progressBar!!.progress =
                        progress.toInt()

                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", progress.toInt())
                    sendBroadcast(intent)
                }

                // Records the output, closes the dialog and starts playback of the new file; only
                // then is the lock released, a final 100 broadcast and the leftover concat, split
                // and part-reverse files deleted.
                private fun handleSuccess(outputPath: String) {
                    saveButton!!.isEnabled = true
                    isConcatRunning = true
                    progressBar!!.progress = 100
                    Log.e("dsfsf", "onSuccess")
                    savedVideoPaths.add(0, outputPath)
                    progressBar!!.progress = 0
                    if(progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }

                    isConcatRunning = false
                    if(isPaused){
                        playVideo(outputPath, false,0L,0L,true)
                    }else{
                        playVideo(outputPath, true,0L,0L,true)
                    }









                    exitWithDefaults(false)
                    hasEdits = true

                    try {
                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent2 = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent2.putExtra("progress", 100)
                    sendBroadcast(intent2)

                    // The concat video and the split and part-reverse folders are removed once the
                    // new output exists, so later edits start without them.
                    if (hasConcatVideo()) {
                        deleteConcatVideo()

                    }
                    val folder =
                        File(Constants.getSplitVideoPath(activity!!))
                    if (folder.exists()) {
                        Constants.deleteDir(folder)
                    }
                    val folder2 =
                        File(Constants.getPartsReverseVideoPath(activity!!))
                    if (folder2.exists()) {
                        Constants.deleteDir(folder2)
                    }

                }

            })
    }


    /**
     * Releases any previous MediaPlayer and loads musicPass into a new looping one, preferring
     * editPath when it names an existing file and otherwise using the Uri in path. Afterwards the
     * video player is silenced. With a null musicPass no data source is set, so prepare throws,
     * and the exception is only logged.
     */
    fun prepareMusicPlayer(musicPass: MusicPass?) {
        try {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            // An empty editPath, or one whose file is missing, falls back to the content Uri in
            // path; getPathFromUri's result is forced with !!, so a null path throws into the
            // catch.
            if (musicPass == null || musicPass.editPath == "" || !File(musicPass.editPath!!).exists()) {
                if (musicPass != null) {
                    mediaPlayer!!.setDataSource(activity!!, Uri.parse(musicPass.path))
                    musicPath = getPathFromUri(Uri.parse(musicPass.path))!!
                    musicTitleText!!.text = musicPass.title
                }
            } else {
                mediaPlayer!!.setDataSource(musicPass.editPath)
                musicPath = musicPass.editPath!!

                musicTitleText!!.text = musicPass.title
            }

            mediaPlayer!!.prepare()
            mediaPlayer!!.isLooping = true
            // Reached only if prepare succeeded; otherwise the video position is left as it was.
            player.seekTo(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when loading failed, because it sits outside the try.
        onMusicPlayerPrepared()
        // The video's own audio is muted so that only the music plays; when isMuted2 is set,
        // toggleMute is then called.
        player.volume = 0F
        if (isMuted2) {
            toggleMute()
        }
    }

    /**
     * Cuts the span from endMillis to currentPositionMillis out of videoPath into the trim folder
     * and plays the result on success.
     */
    fun trimVideo() {
        val folder: File =
            File(Constants.getTrimVideoDirPath(activity!!))
        if (!folder.exists()) {
            folder.mkdirs()
        }
        val outputTrimPath = folder.absolutePath + File.separator + Constants.getUniqueVideoFileName()
        Log.e("dsfsf", outputTrimPath)

        // For endMillis 2000 and currentPositionMillis 7000 this gives 5000, so the cut starts at
        // 2 s and runs for 5 s; -ss before -i seeks the input, so -to counts from that start.
        val duration = currentPositionMillis.minus(endMillis)
        val cmdList = CmdList()
        cmdList.append("ffmpeg")
        cmdList.append("-ss")
        cmdList.append(Utils.getMinuteSeconds(endMillis))

        cmdList.append("-i")
        cmdList.append(videoPath)
        cmdList.append("-to")
        cmdList.append(Utils.getMinuteSeconds(duration))
        // A path containing ".webm" skips the libx264 and aac settings and keeps ffmpeg's default
        // encoders; any other input is re-encoded to H.264 video and AAC audio.
        if (!videoPath.contains(".webm")) {
            cmdList.append("-c:v")
            cmdList.append("libx264")
            cmdList.append("-c:a")
            cmdList.append("aac")
            cmdList.append("-strict")
            cmdList.append("experimental")
        }
        cmdList.append("-b:v")
        cmdList.append("18320K")
        cmdList.append("-preset")
        cmdList.append("ultrafast")
        cmdList.append(outputTrimPath)
        // Same wake lock handling as in speedVideo: the lock is taken before the job and released
        // by either handler.
        try {
            val powerManager: PowerManager =
                getSystemService(POWER_SERVICE) as PowerManager
            wakeLock =
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this::class.java.name)
            if (wakeLock != null) {
                wakeLock!!.acquire()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        progressDialog!!.show()
        EpEditor.execCmd(
            cmdList,
            VideoUitls.getDuration(videoPath).toLong(),
            object : OnEditorListener {
                override fun onSuccess() {
                    runOnUiThread { handleSuccess(outputTrimPath) }

                }

                override fun onFailure() {
                    this@EditVideoActivity1.runOnUiThread { handleFailure() }
                }


                override fun onProgress(progress: Float) {
                    this@EditVideoActivity1.runOnUiThread{ handleProgress(progress) }

                }

                private fun handleProgress(progress: Float) {
                    Log.e("dsfsf", "onProgress$progress")
                    progressBar!!.progress =
                        progress.toInt()

                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", progress.toInt())
                    sendBroadcast(intent)
                }

                // Re-enables leftLabel, then closes the dialog only when the activity is not
                // finishing; isPaused2 stays true if it is finishing.
                private fun handleSuccess(outputPath: String) {
                    leftLabel!!.isEnabled = true
                    Log.e("dsfsf", "onSuccess")
                    isPaused2 = true
                    try {
                        progressBar!!.progress = 100
                        if (!isFinishing) {
                            progressBar!!.progress = 0
                            if(progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                            }

                            isPaused2 = false
                        }

                    } catch (e: java.lang.Exception) {
                        e.stackTrace
                    }
                    try {
                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val intent2 = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent2.putExtra("progress", 100)
                    sendBroadcast(intent2)
                    exitWithDefaults(false)
                    // Playback starts with true when not paused and with false when paused, as in
                    // speedVideo.
                    if (!isPaused) {
                        playVideo(outputPath, true,0L,0L,true)
                    }else{
                        playVideo(outputPath, false,0L,0L,true)
                    }
                    hasEdits = true
                    // Same cleanup as after a successful speed job.
                    if (hasConcatVideo()) {
                        deleteConcatVideo()
                    }
                    val folder =
                        File(Constants.getSplitVideoPath(activity!!))
                    if (folder.exists()) {
                        Constants.deleteDir(folder)
                    }
                    val folder2 =
                        File(Constants.getPartsReverseVideoPath(activity!!))
                    if (folder2.exists()) {
                        Constants.deleteDir(folder2)
                    }

                }

                // Clears isPaused2, releases the lock, closes the dialog unless the activity is
                // finishing, shows a toast and deletes the partial trim output.
                private fun handleFailure() {
                    leftLabel!!.isEnabled = true
                    isPaused2 = false
                    Log.e("dsfsf", "onFailure")
                    try {
                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (!isFinishing && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                       progressBar!!.progress = 0
                    }
                    Toast.makeText(activity, "Failed to trim Video!", Toast.LENGTH_SHORT).show()
                    val file = File(outputTrimPath)
                    Log.e("qwerty","onFailure()")
                    if (file.exists()) {
                        File(outputTrimPath).delete()
                    }


                }

            })
    }
}
