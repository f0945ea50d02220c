package com.example.imagecropvideoeditlib.activity

import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.PowerManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DataSource

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

import kotlin.Lazy

@Suppress("DEPRECATION")
@SuppressLint("SetTextI18n")
class EditVideoActivity1 : BaseActivity(),
    View.OnClickListener {

    enum class TypeEditz {
        TRIM, REVERSE,SPEED, MUSIC,PLAY, NONE
    }

    private lateinit var editType: TypeEditz

    companion object {
        private lateinit var TAG: String
        private lateinit var inputPathExtra: String
        /**
         * Both extras use keys read from lateinit fields. Calling this before those fields are
         * assigned throws UninitializedPropertyAccessException.
         */
        fun createIntent(context: Context?, inputPath: String?, outputPath: String?): Intent? {
            val intent = Intent(
                context,
                EditVideoActivity1::class.java
            )
            intent.putExtra(getVIDEO_CROP_INPUT_PATH(), inputPath)
            intent.putExtra(getVIDEO_CROP_OUTPUT_PATH(), outputPath)
            return intent
        }

        fun getVIDEO_CROP_INPUT_PATH(): String {
            return inputPathExtra
        }

        /**
         * The output-path key is the value of TAG, the same field used as a tag.
         */
        fun getVIDEO_CROP_OUTPUT_PATH(): String {
            return TAG
        }
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }



    val className: String
        get() = "com.ixvimex.photo.image.resize.cut.tools.fragments.TextStickerFragment"



    private lateinit var player: Lazy<SimpleExoPlayer>
    private lateinit var dataSourceFactory: Lazy<DataSource.Factory>

    private var constraintLayout: ConstraintLayout? = null
    private var flipPanel: ConstraintLayout? = null
    private var bottomMenu: ConstraintLayout? = null
    private var stickerView: StickerView? = null
    private var musicOptions: ConstraintLayout? = null

    private var seekBar2: AppCompatSeekBar? = null
    private var playButton: ImageView? = null
    private var trimPlayButton: ImageView? = null
    private var speedPlayButton: ImageView? = null
    private var reversePlayButton: ImageView? = null
    private var reverseTimeText: TextView? = null
    private var trimTimeline: TrimVideoTimelinePlayView? = null
    private var speedTimeline: SpeedVideoTimelinePlayView? = null
    private var statusText: TextView? = null
    private var speedCurrentDuration: TextView? = null

    private var creationTime: Long = 0

    private var progressRunnable: Runnable? = null

    @Suppress("DEPRECATION")
    var progressDialog: Dialog? = null
    private var progressBar: CircleProgressBar? = null
    lateinit var currentTimeText: String
    var lastPosition: Long = 0

    var hasSurface = true
    private var cancelled = false
    private var isConcatRunning = false

    var lastStartMillis: Long = 0
    var lastEndMillis: Long = 0

    private var mediaPlayer: MediaPlayer? = null
    private var hasMusic: Boolean = false

    private var wakeLock: PowerManager.WakeLock? = null

    var hostActivity: EditVideoActivity1? = null

    private var trimTimer: Timer? = null

    private var speedTimer:Timer? = null

    inner class PlayerControlDispatcher : DefaultControlDispatcher() {
        override fun dispatchSetPlayWhenReady(
            player: Player,
            playWhenReady: Boolean
        ): Boolean {

            if (playWhenReady) {
                if (mediaPlayer != null && hasMusic) {
                    mediaPlayer!!.start()
                }
                if (editType == TypeEditz.TRIM) {
                    trimPlayButton!!.setImageResource(R.drawable.ic_pause_)
                    // The button image is set here and then set again inside videoPlayPauseTrim,
                    // which decides play or pause from isVideoPlaying() at this moment, before the
                    // base dispatcher changes the player state.
                    videoPlayPauseTrim()
                } else if (editType == TypeEditz.REVERSE) {
                    reversePlayButton!!.setImageResource(R.drawable.ic_pause_)
                }else if (editType == TypeEditz.SPEED) {
                    speedPlayButton!!.setImageResource(R.drawable.ic_pause_)
                    toggleSpeedPlayback()
                }else if (editType == TypeEditz.PLAY){
                    playButton!!.setImageResource(R.drawable.ic_pause_)
                }

            } else {
                // On pause, music is stopped whatever the value of hasMusic. Starting it needs
                // both a player and hasMusic.
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                    }
                }
                if (editType == TypeEditz.TRIM) {
                    trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    videoPlayPauseTrim()
                } else if (editType == TypeEditz.REVERSE) {
                    reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                }else if (editType == TypeEditz.SPEED) {
                    speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    toggleSpeedPlayback()
                }else if (editType == TypeEditz.PLAY){
                    playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                }

            }
            // The base dispatcher is called last, so the toggles above see the player state from
            // before this request.
            return super.dispatchSetPlayWhenReady(player, playWhenReady)
        }
    }


    fun videoPlayPauseTrim() {
        if (isVideoPlaying()) {
            // The timer is created here only so that cancel() has a non-null target when pause
            // comes before any play.
            if (trimTimer == null) {
                trimTimer = Timer()
            }
            trimTimer!!.cancel()
            getPlayer().setPlayWhenReady(false)
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                }
            }
            trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
        } else {

            trimTimer = Timer()
            // A new Timer is created on every play. The previous one is cancelled on the pause
            // path, so only one ticker updates reverseTimeText at a time.
            trimTimer!!.scheduleAtFixedRate(object : TimerTask() {

                var currentTime: Long = 0

                override fun run() {
                    currentTime = getPlayer().currentPosition

                    val trimRangeDurStr: String = Utils.getMinuteSeconds(currentTime).toString()
                    runOnUiThread {
                        reverseTimeText!!.text = trimRangeDurStr
                    }
                    // Stop at the end of the trim range and rewind to its start
                    if (editType == TypeEditz.TRIM && currentTime >= lastEndMillis) {
                        trimTimer!!.cancel()
                        runOnUiThread {
                            getPlayer().setPlayWhenReady(false)
                            if (mediaPlayer != null) {
                                if (mediaPlayer!!.isPlaying) {
                                    // Music is moved to 5 ms before it is paused, so the next
                                    // start plays it from almost the beginning. This happens only
                                    // if it was playing at that moment.
                                    mediaPlayer!!.seekTo(5)
                                    mediaPlayer!!.pause()
                                }
                            }
                            trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                            // The player is rewound to the range start, so the next play begins at
                            // lastStartMillis rather than at the end.
                            getPlayer().seekTo(lastStartMillis)
                            val trimRangeDurStr: String = Utils.getMinuteSeconds(lastStartMillis).toString()
                            reverseTimeText!!.text = trimRangeDurStr
                        }
                    }
                }
            }, 0, 100)

            getPlayer().setPlayWhenReady(true)
            if (mediaPlayer != null && hasMusic) {
                mediaPlayer!!.start()
            }
            trimPlayButton!!.setImageResource(R.drawable.ic_pause_)
            trimTimeline!!.post(progressRunnable)
        }
    }

    fun toggleSpeedPlayback() {
        if (isVideoPlaying()) {
            if (speedTimer == null) {
                speedTimer = Timer()
            }
            speedTimer!!.cancel()
            getPlayer().setPlayWhenReady(false)
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.pause()
                }
            }
            // This sets play-when-ready to false a second time. It is harmless because the call is
            // idempotent.
            getPlayer().setPlayWhenReady(false)
            speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
        } else {

            speedTimer = Timer()
            // The speed ticker only refreshes the time label. Unlike the trim ticker it has no end
            // check, so playback runs until paused or until the media ends.
            speedTimer!!.scheduleAtFixedRate(object : TimerTask() {

                var currentTime: Long = 0

                override fun run() {
                    currentTime = getPlayer().currentPosition

                    val trimRangeDurStr: String = Utils.getMinuteSeconds(currentTime).toString()
                    runOnUiThread {
                        speedCurrentDuration!!.text = trimRangeDurStr
                    }
                }
            }, 0, 100)
            getPlayer().setPlayWhenReady(true)
            if (mediaPlayer != null && hasMusic) {
                mediaPlayer!!.start()
            }
            speedPlayButton!!.setImageResource(R.drawable.ic_pause_)
            speedTimeline!!.post(progressRunnable)
        }
    }

    fun concatReversedParts(){

        val reverseVideos = File(Constants.getPartsReverseVideoPath(hostActivity!!))
        val reverseVideoList = reverseVideos.listFiles()

        //make reverse videos output dir
        val reverseVideoTempPath = File(Constants.getConcatVideoPath(hostActivity!!))
        // The concat output directory is emptied and recreated, so a file left from an earlier run
        // cannot be mistaken for this merge's output.
        if (reverseVideoTempPath.exists()) {
            Constants.deleteDir(reverseVideoTempPath)
        }
        reverseVideoTempPath.mkdirs()

        val outPut = "${Constants.getConcatVideoPath(hostActivity!!)}/myConcatReverseVideo.mp4"

        val inputs = StringBuilder()
        val filterComplex = StringBuilder()

        val epVideos = ArrayList<EpVideo>()
        // Parts are merged in reverse order of their index
        for ((index, clipOriented) in reverseVideoList!!.withIndex()) {
            // Parts are read as reverse_video(N-1) down to reverse_video0, where N is the number
            // of entries in the parts directory. With 3 files, index 0 takes reverse_video2 and
            // index 2 takes reverse_video0. The directory's file names are never read, so any
            // other file in it shifts the count and names a part that may not exist.
            epVideos.add(EpVideo("${reverseVideos.absolutePath}${File.separator}reverse_video${(reverseVideoList.size-1) - index}.mp4"))
            inputs.append(" -i")
            inputs.append(" ${reverseVideos.absolutePath}${File.separator}reverse_video${(reverseVideoList.size-1) - index}.mp4")
            filterComplex.append("[" + (index) + ":0]")

        }

        EpEditor.mergeByLc(hostActivity, epVideos, EpEditor.OutputOption(outPut), object : OnEditorListener {
            override fun onSuccess() {
                Log.e("dsdsddd","Success Concat")
                // The flag is set at the start of this callback. It is cleared again only inside
                // the dialog branch, so it stays true if the activity is finishing, the dialog is
                // null, or the run was cancelled.
                isConcatRunning = true
                try {
                    if (!isFinishing && progressDialog != null && !cancelled) {
                        // The regex split of "0" always yields 0, so the progress bar is reset to
                        // zero before the dialog closes.
                        progressBar!!.setProgress(
                            "0".split("%".toRegex())
                                .toTypedArray()[0].toInt()
                        )
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                        }
                        isConcatRunning = false
                    }
                } catch (e: IllegalStateException) {
                    System.out.print(e.stackTrace)
                } catch (e: Exception) {
                    System.out.print(e.stackTrace)
                }

                try {
                    // The wake lock is released only if it is still held, so a second release from
                    // another path does not throw.
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // A broadcast reports 100 percent completion to any receiver registered for this
                // action.
                val i = Intent("com.ixvimex.photo.image.resize.cut.tools")
                i.putExtra("progress", 100)
                sendBroadcast(i)

                val file1 = File(
                    Constants.getPartsReverseVideoPath(
                        hostActivity!!
                    )
                )
                val file2 = File(
                    Constants.getSplitVideoPath(
                        hostActivity!!
                    )
                )

                // Part and split directories are deleted only after a successful merge. On failure
                // they remain, and only a partial output file is removed.
                Constants.deleteDir(file1)
                Constants.deleteDir(file2)


                // Views are changed on the main thread, since the editor callback can arrive on
                // another thread.
                runOnUiThread {
                    bottomMenu!!.visibility = View.GONE
                    musicOptions!!.visibility = View.VISIBLE
                    initReverseVideo(outPut)
                }
            }

            override fun onFailure() {
                Log.e("dsdsddd","Failed Concat")
                isConcatRunning = false
                try {
                    // Here progressDialog is dereferenced without a null check, but the
                    // surrounding catch absorbs the resulting exception together with everything
                    // else in this block.
                    if (!isFinishing && progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                    }
                    if (wakeLock != null && wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }

                    Toast.makeText(
                        hostActivity,
                        "Failed to reverse!",
                        Toast.LENGTH_SHORT
                    ).show()
                    Log.e("qwerty", "onFailure")
                    if (File(outPut).exists()) {
                        File(outPut).delete()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onProgress(progress: Float) {
                Log.e("dsdsddd","onProgress(): $progress")
            }

        })

    }

    fun toggleAudioPlayback() {
        // Music follows the video state. It is paused or started only when hasMusic is set and a
        // player exists.
        if (isVideoPlaying()) {
            getPlayer().setPlayWhenReady(false)
            if (hasMusic && mediaPlayer != null) {
                mediaPlayer!!.pause()
            }
        } else {
            getPlayer().setPlayWhenReady(true)
            if (hasMusic && mediaPlayer != null) {
                mediaPlayer!!.start()
            }
        }
    }

    fun resetSelection() {

    }

    fun saveStickerImage(){
        saveTextCanvas(createViewBitmap(stickerView!!))
    }


    //clear Flipped Cache
    fun clearFlippedCache() {
        val directory = File(
            cacheDir.absolutePath + File.separator + File("ImageCrop/Videos/Flipped").absolutePath
        )
        // The directory is created only to be removed by the shell command right after. exec
        // starts rm without waiting, so deletion may still be in progress when this returns.
        if (!directory.exists()) {
            directory.mkdirs()
        }
        if (directory.exists()) {
            val deleteCmd = "rm -r " + directory.absolutePath
            val runtime = Runtime.getRuntime()
            try {
                runtime.exec(deleteCmd)
            } catch (ignored: IOException) {
            }
        }
    }




}
