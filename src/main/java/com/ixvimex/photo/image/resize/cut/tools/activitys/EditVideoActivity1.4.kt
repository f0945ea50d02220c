/*
 * Previews a clip with ExoPlayer, optionally alongside a MediaPlayer carrying background music,
 * and applies edits through the EpEditor/FFmpeg bindings. The flip and reverse jobs run
 * asynchronously. Each shows progressDialog and holds a partial wake lock while it runs. On
 * completion it dismisses the dialog, releases the lock, broadcasts a final progress of 100 and
 * swaps the preview to the new output on the UI thread. videoPath is the current working source,
 * and playVideo replaces it when asked, so a successful flip normally becomes the input of the
 * next one. Flags such as hasEdits, isPaused, isMuted2 and hasBackgroundMusic are shared by the
 * playback, mute and completion paths, and the layout views they touch are dereferenced with !!,
 * so they must be assigned before these methods run.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvimex.photo.image.resize.cut.tools.R
import com.demo.adsmanage.basemodule.BaseActivity
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File
import java.io.IOException
import java.util.ArrayList

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {


    /**
     * reverseAndConcat dereferences this with !! for every path lookup and passes it as the
     * EpEditor context, so it must be assigned before that call.
     */
    var activity: EditVideoActivity1? = null

    var outputFile: File? = null
    var videoUri: Uri? = null
    var hasBackgroundMusic = false // track if music was applied

    /**
     * Working source read by flipVideo; playVideo replaces it only when its isPlayFromReverse
     * argument is true.
     */
    var videoPath: String = ""
    var sourcePath: String = ""
    /**
     * Created anew for each flip; each completion path releases it only while it is still held, so
     * a lock that was never acquired or already released is not released again.
     */
    var wakeLock: PowerManager.WakeLock? = null



    var bottomLayout: LinearLayout? = null
    var toolsLayout: LinearLayout? = null
    var contentLayout: ConstraintLayout? = null

    var previewIcon: ImageView? = null
    var cropIcon: ImageView? = null
    var closeIcon: ImageView? = null
    var applyButtonText: TextView? = null



    var layoutReversePanel: ConstraintLayout? = null
    var bottomPanel: ConstraintLayout? = null

    var bottomLayout2: ConstraintLayout? = null
    var trimLayout: ConstraintLayout? = null
    var controlLayout: ConstraintLayout? = null
    val minDurationMillis = 0;
    var iconView: ImageView? = null
    var progressDialog: Dialog? = null
    var progressBar: CircleProgressBar? = null

    var isMuted2 = false
    /**
     * Set true and then back to false in the concat success path, so it ends true only when
     * progressDialog was null or playback was paused at that moment.
     */
    var isConcatRunning = false
    var savedVideoPaths =  ArrayList<String>()

    var controlsLayout: LinearLayout? = null
    var mediaPlayer: MediaPlayer? = null
    /**
     * Decides whether edited output starts playing, and whether the concat success path dismisses
     * the dialog.
     */
    var isPaused = false

    var playerView: PlayerView? = null

    var timelinePlayView: SpeedVideoTimelinePlayView? = null
    var selectedPosition = 0


    var backIcon: ImageView? = null


    /**
     * Mute state applies to both the ExoPlayer and any music MediaPlayer, with the icon and
     * background swapped to match. Unmuting restores the video track only when hasBackgroundMusic
     * is false, so applied music stays the only audio, while the MediaPlayer goes back to full
     * volume either way. Any toggle marks the session as edited.
     */
    fun toggleMute() {

        if (!isMuted2) {
            // Mute audio
            isMuted2 = true
            if (playerView != null) player.volume = 0.0f
            mediaPlayer?.setVolume(0f, 0f)
            previewIcon!!.setImageResource(R.drawable.ic_mute)
            controlsLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
        } else {
            // Unmute audio
            isMuted2 = false
            if (playerView != null && !hasBackgroundMusic) player.volume = 1.0f
            mediaPlayer?.setVolume(1f, 1f)
            previewIcon!!.setImageResource(R.drawable.ic_volum)
            controlsLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
        }
        hasEdits = true
    }

    var optionLayout: ConstraintLayout? = null

    var iconView2: TextView? = null
    var labelText: TextView? = null
    var infoText: TextView? = null
    var statusText: TextView? = null
    var hintText: TextView? = null


    /**
     * Set by mute toggles and by successful flips; no shown method clears it.
     */
    var hasEdits = false

    fun reverseAndConcat() {



        val partsReverseVideoPath = Constants.getPartsReverseVideoPath(activity!!)
        val partsDir: File = File(partsReverseVideoPath)
        // The listing is used only for its count. Names are rebuilt from indices, so the parts
        // must be named reverse_video0.mp4 up to reverse_video(count-1).mp4.
        val files = partsDir.listFiles()

        val concatVideoPath: String = Constants.getConcatVideoPath(activity!!)
        val concatDir = File(concatVideoPath)
        // Wiping and recreating the concat folder keeps an earlier merged output from surviving
        // into this run.
        if (concatDir.exists()) {
            Constants.deleteDir(concatDir)
        }

        concatDir.mkdirs()


        val  outputPath = Constants.getConcatVideoPath(activity!!) +"/myConcatReverseVideo.mp4"

        val epVideos = ArrayList<EpVideo>()

        // The parts are merged in reverse order
        for (i in 0 until files.size){


            // With three part files, i = 0, 1, 2 requests reverse_video2, reverse_video1,
            // reverse_video0, so the last segment comes first.
            epVideos.add(EpVideo(partsDir.absolutePath + File.separator + "reverse_video" + (files.size-1-i) + ".mp4"))

        }


        EpEditor.mergeByLc(
            activity,
            epVideos,
            EpEditor.OutputOption(outputPath),
            object : OnEditorListener {

                override fun onSuccess() {
                    Log.e("dsdsddd", "Success Concat")
                    isConcatRunning = true



                    try {
                        if (!isFinishing) {
                            if (progressDialog != null && !isPaused) {
                                // Splitting "0" on "%" and parsing the first piece always yields
                                // 0, so this just resets the bar for the next job.
                                progressBar!!.progress =
                                    ("0".split("%".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray())[0].toInt()
                                if (progressDialog!!.isShowing) progressDialog!!.dismiss()
                                isConcatRunning = false
                            }
                        }
                    } catch (e: IllegalStateException) {
                        val exceptionAsString = e.stackTrace
                        print(exceptionAsString)
                    } catch (e: Exception) {
                        val exceptionAsString = e.stackTrace
                        print(exceptionAsString)
                    }

                    try {
                        if (wakeLock != null && (wakeLock!!.isHeld)) wakeLock!!.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // A final progress of 100 is broadcast so receivers outside this screen see
                    // the job finish.
                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", 100)
                    sendBroadcast(intent)

                    val partsReverseDir: File = File(Constants.getPartsReverseVideoPath(activity!!))
                    val parts: File = File(Constants.getSplitVideoPath(activity!!))
                    // Once the merged file exists, the intermediate split and reversed segments
                    // are removed and only the concat output remains.
                    Constants.deleteDir(partsReverseDir)
                    Constants.deleteDir(parts)




                    // runOnUiThread runs the block at once if already on the main thread and
                    // queues it otherwise, so the view changes are made on the main thread either
                    // way.
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            bottomPanel!!.visibility = View.GONE
                            layoutReversePanel!!.visibility = View.VISIBLE
                            showReverseOutput(outputPath)




                        }
                    })
                }

                override fun onFailure() {
                    Log.e("dsdsddd", "Failed Concat")
                    isConcatRunning = false

                    try {
                        if (!isFinishing) {
                            if (progressDialog!!.isShowing()) progressDialog!!.dismiss()
                        }
                        if (wakeLock != null && (wakeLock!!.isHeld)) wakeLock!!.release()
                        runOnUiThread { Toast.makeText(activity, "Failed to reverse!", Toast.LENGTH_SHORT).show() }
                        Log.e("qwerty", "onFailure")
                        // A failed merge can leave a partial file behind, and deleting it keeps a
                        // stale output from being picked up later.
                        if (File(outputPath).exists()) {
                            File(outputPath).delete()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The merge progress is only logged; the progress bar is not advanced during
                // concatenation.
                override fun onProgress(progress: Float) {
                    Log.e("dsdsddd", "onProgress(): " + progress)
                }
            }
        )


    }


    /**
     * Reads the MediaStore DATA column from the first row returned for the Uri. The finally block
     * closes the cursor even when the column lookup throws.
     */
    fun getPathFromUri(uri: Uri?): String {
        val projection = arrayOf(MediaStore.Video.Media.DATA)
        val cursor = contentResolver.query(uri!!, projection, null, null, null)
        try {
            val column_index = cursor!!.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            cursor.moveToFirst()
            val path = cursor.getString(column_index)
            return path
        } finally {
            cursor?.close()
        }
    }

    lateinit var typeEdit: TypeEditz

    /**
     * Makes sure the Flipped cache folder exists, then removes it recursively through a shell rm
     * -r. An IOException from exec is swallowed, and the spawned process is not waited on, so the
     * folder can still exist when this returns.
     */
    fun clearFlippedDirectory() {

        val flippedFolder = File(cacheDir.absolutePath + File.separator + File("ImageCrop/Videos/Flipped").absolutePath)
        // Create the directory if it does not exist
        if (!flippedFolder.exists()) {
            flippedFolder.mkdirs()
        }


        if (flippedFolder.exists()) {
            val command = "rm -r " + flippedFolder.absolutePath
            val runtime = Runtime.getRuntime()
            try {
                runtime.exec(command)
            } catch (e: IOException) {
            }
        }

    }

    /**
     * Loads a path into the shared ExoPlayer and keeps any background music aligned with it. When
     * isPlayFromReverse is true the path also becomes the working videoPath for later edits. The
     * startAt and endAt arguments are not read here.
     */
    fun playVideo(videoPath: String, isPlayVideo: Boolean, startAt: Long, endAt: Long, isPlayFromReverse: Boolean) {

        if(isPlayFromReverse) {
            this.videoPath = videoPath
        }

        // These are assigned before the blank check, so even a blank path overwrites videoUri and
        // outputFile.
        videoUri = Uri.parse(videoPath)
        outputFile = File(videoPath)


        if (videoPath.isNullOrBlank()){
            return
        }

        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(videoUri)

        player.setPlayWhenReady(isPlayVideo)
        if (mediaPlayer != null) {
            // Music is rewound to 0 so it lines up with the freshly prepared video, and it follows
            // the same play or pause choice.
            if (hasBackgroundMusic) {
                // Ensure music starts from beginning and play/pause based on flag
                mediaPlayer!!.seekTo(0)
                if (isPlayVideo) mediaPlayer!!.start() else mediaPlayer!!.pause()
            }
        }

            player.prepare(mediaSource)

        // Delay duration detection
        Handler(Looper.getMainLooper()).postDelayed({ fetchDuration(this@EditVideoActivity1) }, 800)
    }

    /**
     * Re-encodes videoPath through FFmpeg with flipType as the video filter, writing into the
     * Flipped cache folder. Success re-enables apply, resets the dialog, plays the result and
     * makes it the new working source. Failure resets the UI and deletes any partial file.
     */
    fun flipVideo(flipType: String) {
        // Flip the video using the given video filter
        progressDialog!!.show()


        val cacheDir = cacheDir
        val videoFolder =
            File(cacheDir.absolutePath + File.separator + File("ImageCrop/Videos/Flipped").absolutePath)
        if (!videoFolder.exists()) {
            videoFolder.mkdirs()
        }


        val outputPath = videoFolder.absolutePath + File.separator + Constants.uniqueVideoFileName
        val cmdList = CmdList()
        cmdList.clear()
        // -y overwrites an existing output, -vf applies flipType as the filter, audio is
        // stream-copied, and video is re-encoded at 18320K with the ultrafast preset.
        cmdList.append("ffmpeg")
        cmdList.append("-y")
        cmdList.append("-i")
        cmdList.append(videoPath)
        cmdList.append("-vf")
        cmdList.append(flipType)
        cmdList.append("-c:a")
        cmdList.append("copy")
        cmdList.append("-b:v")
        cmdList.append("18320K")
        cmdList.append("-preset")
        cmdList.append("ultrafast")
        cmdList.append(outputPath)


        try {
            // A partial wake lock keeps the CPU running during the encode while the screen is off;
            // a failure to acquire it is only printed.
            val powerManager = getSystemService(POWER_SERVICE) as PowerManager
            wakeLock = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                EditVideoActivity1::class.java.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        EpEditor.execCmd(
            cmdList,
            VideoUitls.getDuration(videoPath),
           object : OnEditorListener {
            override fun onSuccess() {
                // Video flip success
                hasEdits = true
                runOnUiThread(object : Runnable {
                    override fun run() {



                        if (!isFinishing) {

                            exitWithDefaults(this@EditVideoActivity1, false, false, 2, null)

                            applyButtonText!!.isEnabled = true

                            try {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                    progressBar!!.progress = ("0".split("%".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray())[0].toInt()
                                }
                            } catch (e: Exception) {
                            }


                            // isPlayFromReverse is true in both branches, so outputPath becomes
                            // videoPath and the next flip starts from this result.
                            if (!isPaused) {
                                playVideo(
                                    outputPath,
                                    true,
                                    0,
                                    0, true
                                )
                            } else {
                                playVideo(
                                    outputPath,
                                    false,
                                    0,
                                    0, true
                                )
                            }


                            // When paused, playback is forced off after prepare and all four icons
                            // are set to the play image.
                            if (isPaused && isPlayerInitialized()) {
                                player.playWhenReady = false
                                iconView!!.setImageResource(R.drawable.ic_play_btn_orange)
                                cropIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                                closeIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                                backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                            }


                        }

                        // The wake lock is released outside the isFinishing check, so it is freed
                        // even when the activity is closing.
                        try {
                            if (wakeLock != null && (wakeLock!!.isHeld)) wakeLock!!.release()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        val intent = Intent(
                            "com.ixvimex.photo.image.resize.cut.tools")
                        intent.putExtra("progress", 100)
                        sendBroadcast(intent)


                        // RESULT_OK tells the calling activity that an edited video was produced.
                        setResult(Activity.RESULT_OK)

                        Log.e("qwerty", "onSuccess")

                    }
                })
            }

            override fun onFailure() {
                // Video flip failed
                runOnUiThread(object : Runnable {
                    override fun run() {

                        try {
                            // Apply is re-enabled before anything else can throw, so a retry stays
                            // possible; the partial output is deleted further down.
                            applyButtonText!!.isEnabled = true
                            exitWithDefaults(this@EditVideoActivity1, false, false, 2, null)
                            if (wakeLock != null && (wakeLock!!.isHeld)) wakeLock!!.release()

                            if (!isFinishing) {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                    progressBar!!.progress = ("0".split("%".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray())[0].toInt()
                                }

                            }
                            Toast.makeText(
                                this@EditVideoActivity1,
                                "Failed to convert!",
                                Toast.LENGTH_SHORT
                            ).show()
                            Log.e("qwerty", "onFailure")
                            if (File(outputPath).exists()) {
                                File(outputPath).delete()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }




                    }
                })
            }

            override fun onProgress(progress: Float) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        // The float is truncated before parsing: 42.7 becomes "42", which has no
                        // "%" to strip, so the bar is set to 42.
                        progressBar!!.progress =
                            (progress.toInt().toString().split("%".toRegex())
                                .dropLastWhile { it.isEmpty() }.toTypedArray())[0].toInt()


                        // Progress is broadcast only for outputs whose path does not contain
                        // "mp3"; the bar above is updated in every case.
                        if (!outputPath.contains("mp3")) {
                            val intent = Intent(
                                "com.ixvimex.photo.image.resize.cut.tools")
                            intent.putExtra("progress", progress.toInt())
                            sendBroadcast(intent)
                        }
                    }
                })
            }
        })
    }


    /**
     * Returns true only when MediaMetadataRetriever reports a non-null has-audio entry for the
     * file. If setDataSource throws, the exception propagates, but finally still releases the
     * retriever.
     */
    fun isValidVideo(filePath: String): Boolean {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(filePath)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null
        } finally {
            retriever.release()
        }
    }
}
