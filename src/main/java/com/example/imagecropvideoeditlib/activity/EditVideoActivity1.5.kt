package com.example.imagecropvideoeditlib.activity

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.utils.playbackSpeed1
import com.example.imagecropvideoeditlib.utils.roundToOneDecimalPlace
import com.example.videcropdemo.data.MySharedPref
import com.example.videcropdemo.util.AdHelper
import com.google.android.exoplayer2.ui.PlayerView
import com.vashisthg.startpointseekbar.StartPointSeekBar
import java.io.File

/**
 * Screen for changing playback speed and exporting the video with an optional sticker overlay and
 * background music. All views and hostActivity must be assigned before any method here runs,
 * because they are dereferenced with !!.
 */
class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    var videoPath = ""
    var constraintLayout: ConstraintLayout? = null
    var playbackSpeed: Float = 0.toFloat()
    var speed: Float = 0f
    var videoRatio: Float = 0f
    var seekBar: StartPointSeekBar? = null
    var speedLabel: TextView? = null
    var applySpeedLabel: TextView? = null
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    lateinit var outputPath: String
    var changed = false
    var stickerView: StickerView? = null
    var outputFile: File? = null
    var outputUri: Uri? = null
    var overlayPath = ""
    var progressDialog: Dialog? = null
    var isSpeedChanged = false
    var cancelled = false
    var isOriginalAudioMuted = false
    var isReady = false

    var musicPath = ""
    var mediaPlayer: MediaPlayer? = null
    var hasMusic = false
    var cutLayout: LinearLayout? = null
    var outputPath1 = ""
    var applyText: TextView? = null
    var currentTimeView: TextView? = null
    var playTotalDuration: TextView? = null
    var lastPosition: Long = 0L
    lateinit var inputPath: String
    var speedPlayButton: ImageView ?= null
    var playerView: PlayerView? = null
    var backButton: TextView? = null
    var progressRunnable: Runnable? = null
    var wakeLock: PowerManager.WakeLock? = null
    var hostActivity: EditVideoActivity1? = null

    var progressBar: CircleProgressBar? = null

    /**
     * Resets the slider, export speed and preview speed to 1x, then starts preview from the
     * beginning.
     */
    fun setupPlayer() {
        speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)

        backButton!!.setOnClickListener { onSpeedNormalClick(this, it) }
        applySpeedLabel!!.setOnClickListener { onSpeedApplyClick(this, it) }

        seekBar!!.progress = 0.0
        speed = 1.0f
        playbackSpeed = 1.0f



        seekBar!!.setOnSeekBarChangeListener(object :
            StartPointSeekBar.OnSeekBarChangeListener {
            override fun onOnSeekBarValueChange(bar: StartPointSeekBar?, value: Double) {

                // The slider value is rounded to one decimal, halved and offset by 1. For example,
                // a value of 1.0 gives 1 + 0.5 = 1.5, and a value of -1.0 gives 0.5.
                val div: Float = roundToOneDecimalPlace(value)
                val finalValue: Float = 1 + (div / 2)

                // Slider results below 0.2 leave both speeds unchanged.
                if (finalValue >= 0.2) {
                    // map the seek bar value to an export speed and a preview playback speed
                    when {
                        finalValue > 0 && finalValue <= 0.2 -> {
                            speed = 1.75f
                            playbackSpeed = 0.65f
                        }

                        // The ranges share their end points, and the first matching branch wins.
                        // For example, 0.5 selects 1.5/0.68, not 1.25/0.75.
                        finalValue >= 0.2 && finalValue <= 0.5 -> {
                            speed = 1.5f
                            playbackSpeed = 0.68f

                        }

                        finalValue >= 0.5 && finalValue <= 0.8 -> {
                            speed = 1.25f
                            playbackSpeed = 0.75f

                        }

                        finalValue >= 0.8 && finalValue <= 1.05 -> {
                            speed = 1.0f
                            playbackSpeed = 1.0f

                        }

                        finalValue >= 1.05 && finalValue <= 1.3 -> {
                            speed = 0.75f
                            playbackSpeed = 1.25f
                        }

                        // Example: finalValue 1.5 sets export speed 0.5 and preview speed 2.0, and
                        // the preview then runs at 2.1.
                        finalValue >= 1.3 -> {
                            speed = 0.5f
                            playbackSpeed = 2.0f

                        }
                    }
                    // At or above 1.0 the preview gets an extra 0.1. At exactly 1.0 this gives
                    // 1.1, because the first branch is checked first.
                    if (finalValue >= 1.0) {
                        playbackSpeed1(getPlayer(), playbackSpeed +0.1f)

                    } else if (finalValue <= 1.0) {
                        playbackSpeed1(getPlayer(), playbackSpeed)
                    }

                }
            }

            override fun onStartTrackingTouch(startPointSeekBar: StartPointSeekBar?) {

            }

            override fun onStopTrackingTouch(startPointSeekBar: StartPointSeekBar?) {

            }

        })
        // The runnable holds scheduleSpeedUpdate for this activity. It is only created here; it is
        // not posted or scheduled at this point.
        progressRunnable = Runnable { scheduleSpeedUpdate(this) }

        playVideoDefault(videoPath, isInit = false, position = 0, lastPosition = 0)
    }

    /**
     * Builds one ffmpeg command from the sticker, music and mute state, then runs it in the
     * background. With no stickers, music off and sound on, it copies the file directly and
     * returns without running ffmpeg.
     */
    fun mergeMusicVideo() {
        val onSaveFolder = Constants.getBackgroundMusicVideoPath(hostActivity!!)

        val file: File = File(onSaveFolder)
        if (!file.exists()) {
            file.mkdirs()
        }
        val outPutPath = Constants.getUniqueVideoFileName()
        // The target file is created and scanned before encoding starts, so it exists even if the
        // encode later fails. Both failure paths delete it.
        val outputMute = file.absolutePath + File.separator + outPutPath
        try {
            val newFile = File(outputMute)
            newFile.createNewFile()
            MediaScannerConnection.scanFile(this, arrayOf(outputMute), arrayOf("video/mp4"),
                MediaScannerConnection.OnScanCompletedListener { path, uri ->
                    logMediaScanned(path, uri)
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The dialog is only shown when there are no stickers.
        if (stickerView!!.stickers.size == 0 && !isFinishing) {
            progressDialog!!.show()
        }
        // inputPath is reused here as the output location for this export.
        inputPath = outputMute
        val cmds: CmdList = CmdList()

        if (stickerView!!.stickers.size != 0) {
            var outPath = inputPath
            cmds.clear()

            cmds.append("ffmpeg")
            cmds.append("-y")
            cmds.append("-i")
            cmds.append(videoPath)
            cmds.append("-i")
            // Input order matters. 0 is the video, 1 is the overlay image, and 2 is the music. The
            // "2:a:0" mapping below depends on this order.
            cmds.append(overlayPath)

            if(hasMusic && !isOriginalAudioMuted) {
                // -stream_loop -1 repeats the music endlessly, so -shortest is needed to end the
                // output when the video ends.
                cmds.append("-stream_loop")
                cmds.append("-1")
                cmds.append("-i")
                cmds.append(musicPath)
            }

            cmds.append("-filter_complex")
            // The overlay is scaled to the stored video size and placed at the top-left corner. If
            // videoWidth or videoHeight is still 0, the scale target is 0.
            cmds.append("[1:v]scale=$videoWidth:$videoHeight[ovrl];[0:v][ovrl]overlay=x=0:y=0")

            // map video stream from original video and audio stream from music
            if(hasMusic && !isOriginalAudioMuted) {
                cmds.append("-stream_loop")
                cmds.append("-1")
                cmds.append("-i")
                cmds.append(musicPath)
                cmds.append("-shortest")
                cmds.append("-map")
                cmds.append("0:v:0")
                cmds.append("-map")
                cmds.append("2:a:0")
            } else if(isOriginalAudioMuted) {
                cmds.append("-c")
                cmds.append("copy")
                cmds.append("-an")
            }

            // The x264, yuv420p and AAC settings are skipped when the path contains ".webm".
            if (!videoPath.contains(".webm")) {
                cmds.append("-codec:v")
                cmds.append("libx264")
                cmds.append("-crf")
                cmds.append("18")

                cmds.append("-pix_fmt")
                cmds.append("yuv420p")

                cmds.append("-c:a")
                cmds.append("aac")

                cmds.append("-strict")
                cmds.append("-2")
            }

            cmds.append("-b:v")
            cmds.append("18320K")
            cmds.append("-preset")
            cmds.append("ultrafast")

            cmds.append(outPath)
        } else {
            // Without stickers there are only two inputs, so the music is input 1 and is mapped as
            // "1:a:0".
            var outPath = inputPath

            if(hasMusic && !isOriginalAudioMuted) {

                cmds.clear()

                cmds.append("ffmpeg")
                cmds.append("-i")
                cmds.append(videoPath)
                cmds.append("-stream_loop")
                cmds.append("-1")
                cmds.append("-i")
                cmds.append(musicPath)
                cmds.append("-shortest")
                cmds.append("-map")
                cmds.append("0:v:0")
                cmds.append("-map")
                cmds.append("1:a:0")
                cmds.append("-y")

                if (!videoPath.contains(".webm")) {
                    cmds.append("-c:a")
                    cmds.append("copy")
                }

                cmds.append("-b:v")
                cmds.append("18320K")
                cmds.append("-preset")
                cmds.append("ultrafast")
                cmds.append(outPath)
            } else {
                // Only case with no encoding: no stickers, no music, sound on.
                if(!isOriginalAudioMuted) {

                    applySpeedLabel!!.isEnabled = true
                    isSpeedChanged = true

                    // nothing to encode: copy the source video as it is
                    try {
                        val newFile = File(outPath)
                        newFile.createNewFile()

                        // The copy overwrites the empty file created above. If it fails, the
                        // partial file is removed.
                        File(videoPath).copyTo(File(outPath), overwrite = true)
                        MediaScannerConnection.scanFile(
                            hostActivity,
                            arrayOf(outPath),
                            arrayOf("video/mp4"),
                            MediaScannerConnection.OnScanCompletedListener { path, uri ->
                                logMediaScanCompleted(
                                    path,
                                    uri
                                )
                            })

                        // outputPath is only set when the copy succeeds.
                        outputPath = outPath
                    } catch (e: Exception) {
                        e.printStackTrace()
                        File(outPath).delete()
                    }


                    if (!cancelled && !isFinishing) {

                        if (progressDialog!!.isShowing) {

                            progressDialog!!.dismiss()

                            // Splitting "0" on "%" returns "0", so this just sets the progress to
                            // 0.
                            progressBar!!.progress =
                                "0".split(Regex("%")).toTypedArray()[0].toInt()
                        }

                        isSpeedChanged = false
                        val checkAds = MySharedPref(hostActivity).isRemoveAds()

                        if (!checkAds) {
                           // The player screen is loaded by class name at runtime. If that class
                           // is absent, Class.forName throws.
                           val intent=Intent(hostActivity,Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"))
                            // The same navigation runs in both ad callbacks, so the player opens
                            // whether the ad is shown or not.
                            AdHelper.showAd(hostActivity!!, {
                                intent.putExtra("videoPath", outPath)
                                // The player screen is started with request code 1080.
                                startActivityForResult(intent, 1080)
                            }, {
                                intent.putExtra("videoPath", outPath)
                                startActivityForResult(intent, 1080)
                            })

                        } else {
                            val intent = Intent(hostActivity, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"))
                            intent.putExtra("videoPath", outPath)
                            startActivityForResult(intent, 1080)
                            Log.e("qwerty", videoPath)
                        }
                    }

                    // The early return skips the wake lock and ffmpeg below.
                    return
                }

                // Muted, with no stickers: copies the video stream and drops the audio with -an.
                cmds.clear()

                cmds.append("ffmpeg")
                cmds.append("-i")
                cmds.append(videoPath)
                cmds.append("-c")
                cmds.append("copy")
                cmds.append("-an")
                cmds.append("-b:v")
                cmds.append("18320K")
                if (!videoPath.contains(".webm")) {

                    cmds.append("-c:a")
                    cmds.append("copy")
                }
                cmds.append("-preset")
                cmds.append("ultrafast")
                cmds.append(outPath)
            }
        }

        // keep the CPU running while ffmpeg encodes
        try {
            val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
            // This partial wake lock is released only in onSuccess and onFailure. A run that
            // reports neither keeps holding it.
            wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Captured so the callbacks use the file from this run, even if inputPath is reassigned
        // later.
        val outPathCopy = outputMute

        // The source video duration is passed so the library can report progress.
        EpEditor.execCmd(cmds, VideoUitls.getDuration(videoPath), object : OnEditorListener {
            override fun onFailure() {
                // Callbacks can come from a worker thread, so view updates are posted to the UI
                // thread.
                runOnUiThread {

                    File(outPathCopy).delete()

                    applySpeedLabel!!.isEnabled = true

                    Log.e("qwerty", "onFailure $musicPath")

                    isSpeedChanged = false
                    if (!isFinishing) {


                        if (progressDialog!!.isShowing) {

                            progressDialog!!.dismiss()

                            progressBar!!.progress =
                                "0".split(Regex("%")).toTypedArray()[0].toInt()
                        }
                    }

                    try {
                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The toast is shown even when the activity is finishing.
                    Toast.makeText(hostActivity, "Failed to saved Video!", Toast.LENGTH_SHORT)
                        .show()

                    Log.e("qwerty", "onFailure()")

                    if (File(outPathCopy).exists()) {
                        File(outPathCopy).delete()
                    }
                }
            }

            override fun onProgress(progress: Float) {

                runOnUiThread {
                    Log.e("qwerty", "onProgress$progress")

                    // The integer string contains no "%", so this is progress truncated to an Int.
                    // For example, 42.7 gives 42.
                    progressBar!!.progress =
                        progress.toInt().toString().split(Regex("%")).toTypedArray()[0]
                            .toInt()

                    // The progress is also broadcast, so other components can follow it.
                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", progress.toInt())
                    sendBroadcast(intent)
                }
            }

            override fun onSuccess() {

                runOnUiThread {
                    applySpeedLabel!!.isEnabled = true

                    progressBar!!.progress =
                        "100".split(Regex("%")).toTypedArray()[0].toInt()

                    Log.e("qwerty", "onSuccess split")
                    Log.e("qwerty", "onSuccess $outPathCopy")

                    isSpeedChanged = true

                    try {

                        if (wakeLock != null && wakeLock!!.isHeld) {
                            wakeLock!!.release()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                    intent.putExtra("progress", 100)
                    sendBroadcast(intent)

                    MediaScannerConnection.scanFile(hostActivity, arrayOf(outPathCopy), arrayOf("video/mp4"), MediaScannerConnection.OnScanCompletedListener { path, uri -> logScanResult(path, uri) })


                    // outputPath is set before the cancelled and finishing check, so it records
                    // the file even when no navigation follows.
                    outputPath = outPathCopy

                    // Navigation is skipped if the user cancelled or the activity is closing.
                    if (!isFinishing && !cancelled) {

                        progressBar!!.progress =
                            "0".split(Regex("%")).toTypedArray()[0].toInt()

                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        isSpeedChanged = false

                        val checkAds = MySharedPref(hostActivity).isRemoveAds()

                        if (!checkAds) {
                            val intent=Intent(hostActivity,Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"))
                            AdHelper.showAd(hostActivity!!, {
                                intent.putExtra("videoPath", outPathCopy)
                                startActivityForResult(intent, 1080)
                            }, {
                                intent.putExtra("videoPath", outPathCopy)
                                startActivityForResult(intent, 1080)
                            })
                        } else {
                            val intent = Intent(hostActivity, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.Video_singalPlayerActivity"))
                            intent.putExtra("videoPath", outPathCopy)
                            startActivityForResult(intent, 1080)
                        }
                    }
                }
            }
        })
    }

    /**
     * Switches the mute state of the original audio. Both the preview player and the music player
     * are muted or unmuted.
     */
    fun toggleMute() {
        if (!isOriginalAudioMuted) {
            isOriginalAudioMuted = true
            if (playerView != null) {
                getPlayer().volume = 0F
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.setVolume(0f, 0f)
            }

            findViewById<ImageView>(R.id.imgMute).setImageResource(R.drawable.ic_mute)
            cutLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)

        } else {
            isOriginalAudioMuted = false
            // When unmuting with music present, the video player stays silent, so the preview
            // plays only the music, just as the export maps only the music audio.
            if (playerView != null && !hasMusic) {
                getPlayer().volume = 1F
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.setVolume(1f, 1f)
            }
            findViewById<ImageView>(R.id.imgMute).setImageResource(R.drawable.ic_volum)
            cutLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
        }

        // Marks that the user has made an edit.
        changed = true
    }

    private fun logScanResult(path: String, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path:")
        Log.i("ExternalStorage", "-> uri=$uri")

    }


}
