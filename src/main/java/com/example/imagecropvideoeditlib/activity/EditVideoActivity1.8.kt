package com.example.imagecropvideoeditlib.activity

import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import Jni.VideoUitls
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.utils.playbackSpeed1
import com.google.android.exoplayer2.ui.PlayerView
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    val initialTrimIndex = 0
    enum class TypeEditz {
        TRIM,
        REVERSE,
        SPEED,
        MUSIC,
        PLAY,
        NONE
    }
    var constraintLayout: ConstraintLayout? = null
    var actionButton: ImageButton? = null
    var playerView: PlayerView? = null
    var playbackSpeed2: Float = 0F

    fun instantiateFragment(className: String): Fragment? {
        var fragment: Fragment? = null
        try {
            // Any failure to load or create the class, or a class that is not a Fragment, is
            // swallowed and yields null.
            fragment = Class.forName(className).newInstance() as Fragment
        } catch (e: Exception) {
        }
        return fragment
    }
    fun hasConcatVideo(): Boolean {
        val concatVideoPath = Constants.getConcatVideoPath(hostActivity!!)
        val file = File(concatVideoPath)
        return file.exists()
    }
    fun deleteConcatVideo() {
        val concatVideoPath = Constants.getConcatVideoPath(hostActivity!!)
        val file = File(concatVideoPath)
        if (file.exists()) {
            Constants.deleteDir(file)
        }
    }
    fun reset() {
       mergeMusicVideo()
    }
    var lastEndMillis: Long = 0
    var reverseTimeline: ReverseVideoTimelinePlayView? = null
    var isSpeedChanged = false
    var applyReverseLabel: TextView? = null
    var statusText: TextView? = null
    var progressRunnable: Runnable? = null
    var progressDialog: Dialog? = null
    var progressBar: CircleProgressBar? = null
    var changed = false
    var cancelled = false
    var isProcessing = false
    var isConcatRunning = false
    var mediaPlayer: MediaPlayer? = null
    var hasMusic = false

    fun buildSpeedFilter(playbackSpeed: String, tempo: String, havingAudio: Boolean): String {
        Log.d("TAG", "setSpeedTempo: $playbackSpeed $tempo ")
        // With audio, the filter names both streams ([0:v] and [0:a]) and labels the outputs [v]
        // and [a]; without audio only the video filter is returned, with no stream labels.
        return if (havingAudio) {
            "[0:v]setpts=" + playbackSpeed + "*PTS[v];[0:a]atempo=" + tempo + "[a]"
        } else {
            "setpts=$playbackSpeed*PTS"
        }
    }

    var wakeLock: PowerManager.WakeLock? = null
    var hostActivity: EditVideoActivity1? = null
    var overlayPath = ""
    var inputPath = ""

    fun saveTextCanvas(bitmap: Bitmap) {
        val path =
            cacheDir.absolutePath + File.separator + "textSticker"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }

        val timestamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss"
        )
            .format(Date())
        // The name is fixed, so each call overwrites the previous canvas; the timestamp above is
        // not part of it.
        val outputFile = File(dir, "text_canvas.png")
        outputFile.renameTo(outputFile)

        val newPath = cacheDir.absolutePath + File.separator + "textSticker/"+"text_canvas.png"
        val scanPath = cacheDir.absolutePath + File.separator + "textSticker/"+"text_canvas.png"
        Log.d("cache uri=", newPath)
        MediaScannerConnection.scanFile(
            this,
            arrayOf(scanPath.toString()), arrayOf("video/mp4")
        ) { scannedPath, _ ->
            Log.e("TAG", "Finished scanning $scannedPath")
        }
        // overlayPath is set before the bitmap is written, so it points at the file even if
        // compression fails.
        overlayPath = scanPath
        try {
            val out = FileOutputStream(outputFile)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    var editType: TypeEditz = TypeEditz.NONE
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            2010 -> {
                if (resultCode == RESULT_OK) {
                    hasMusic = true
                    // A null data Intent or missing "model" extra makes this cast throw, since the
                    // target type is non-null.
                    val model = data?.getSerializableExtra("model") as MusicPass
                    setMusic(model)
                    changed = true
                }
            }
            1080 -> {

            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun splitVideo() {
        if (isVideoPlaying())
            getPlayer().playWhenReady = false
        if (mediaPlayer != null && mediaPlayer!!.isPlaying)
            mediaPlayer!!.pause()

        // The play button is dimmed after a 100 ms delay so it runs after the pause calls above
        // have taken effect.
        Handler(Looper.getMainLooper()).postDelayed(
            { dimPlayButton() },
            100
        )
        progressDialog!!.show()
        val splitPath = Constants.getSplitVideoPath(hostActivity!!)
        // Any earlier split output is removed first so stale segments from a longer video cannot
        // sit beside the new ones and be picked up later.
        val splitVideoDir = File(splitPath)
        if (splitVideoDir.exists()) {
            Constants.deleteDir(splitVideoDir)
        }
        splitVideoDir.mkdirs()
        val fileNameFormat = "split_video%03d.mp4"
        val splitVideoFilePath = File(splitVideoDir, fileNameFormat)
        splitVideoFilePath.absolutePath
        // Re-encode into 6-second segments with a forced key frame at each cut
        val cmdList = CmdList()
        cmdList.append("ffmpeg")
        cmdList.append("-y")
        cmdList.append("-i")
        cmdList.append(videoPath)
        cmdList.append("-c:v")
        cmdList.append("libx264")
        cmdList.append("-crf")
        cmdList.append("22")
        cmdList.append("-map")
        cmdList.append("0")
        cmdList.append("-segment_time")
        cmdList.append("6")
        cmdList.append("-g")
        cmdList.append("9")
        // A zero scene-change threshold stops the encoder from inserting extra key frames, leaving
        // the -g and forced-key-frame settings to decide where they go.
        cmdList.append("-sc_threshold")
        cmdList.append("0")
        cmdList.append("-force_key_frames")
        // Forcing a key frame whenever t reaches n_forced*6 (0, 6, 12 s...) lines key frames up
        // with -segment_time 6, so each cut falls on a key frame and every segment starts
        // decodable.
        cmdList.append("expr:gte(t,n_forced*6)")
        cmdList.append("-f")
        cmdList.append("segment")
        cmdList.append("-b:v")
        cmdList.append("18320K")
        // Audio is stream-copied for every input except .webm; for .webm inputs no audio codec is
        // given, so ffmpeg picks the segment muxer's default.
        if (!videoPath.contains(".webm")) {
            cmdList.append("-c:a")
            cmdList.append("copy")
        }
        cmdList.append("-preset")
        cmdList.append("ultrafast")
        cmdList.append(splitVideoFilePath.absolutePath)
        // A partial wake lock keeps the CPU running while the encode is in progress with the
        // screen off; failure to get one is only logged and the encode still starts.
        try {
            val powerManager =
                getSystemService(POWER_SERVICE) as PowerManager
            val wl = powerManager.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                javaClass.name
            )
            wakeLock = wl
            wakeLock!!.acquire()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The listener callbacks may arrive off the main thread, so every view update below is
        // posted with runOnUiThread.
        EpEditor.execCmd(cmdList, VideoUitls.getDuration(videoPath), object : OnEditorListener {
            override fun onSuccess() {
                this@EditVideoActivity1.runOnUiThread(Runnable {
                    applyReverseLabel!!.isEnabled = true
                    Log.e("dsfsf", "onSuccess split")
                    // Reversing starts only after the split has fully succeeded, since it works on
                    // the segment files written above.
                    reverseVideo()
                })
            }

            override fun onFailure() {
                this@EditVideoActivity1.runOnUiThread(Runnable {
                    applyReverseLabel!!.isEnabled = true
                    Log.e("dsfsf", "onFailure")
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        // This parses "0" after dropping anything from a percent sign on, so the
                        // bar is reset to 0.
                        progressBar!!.progress = "0".split("%".toRegex()).toTypedArray()[0].toInt()
                    }
                })

            }

            override fun onProgress(progress: Float) {
                this@EditVideoActivity1.runOnUiThread(Runnable {
                    try {

                        progressBar!!.progress = "100".split("%".toRegex()).toTypedArray()[0].toInt()
                        // progress is a Float; its string form such as "0.5" holds a decimal
                        // point, so toInt() throws NumberFormatException and the catch below
                        // swallows it, leaving the bar at the 100 set on the line before.
                        progressBar!!.progress = progress.toString().split("%".toRegex()).toTypedArray()[0].toInt()
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        isProcessing = false
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                    Log.e("dsfsf", "onProgress$progress")
                })
            }

        })
    }
    var videoPath = ""

    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("textSticker_frag") != null) {
            if (Constants.isBackEnable) {
                closeTextStickerFragment()
            } else {
                closeTextStickerFragment()
            }
        } else {
            val type = editType
            if (type == TypeEditz.SPEED) {
                // For speed edits the panel is closed after 500 ms while playback speed is reset
                // to 1.0 at once.
                Handler(Looper.getMainLooper()).postDelayed({ closeEditPanel(true) }, 500L)
                playbackSpeed1(getPlayer(), 1.0F)
            } else if (type == TypeEditz.REVERSE) {
                preparePlayer(videoPath, false, 0L, 0L)
                closeEditPanel(false)
            } else if (type == TypeEditz.MUSIC) {
                closeEditPanel(false, false)
            } else {
                closeEditPanel(true)
            }
        }
    }
}
