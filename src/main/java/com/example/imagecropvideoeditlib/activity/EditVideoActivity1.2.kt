package com.example.imagecropvideoeditlib.activity

import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.PowerManager
import android.text.Layout
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.google.android.exoplayer2.ui.PlayerView
import java.io.File

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    var countEventTimeStamp = 0L
    var speedPlayButton: ImageView? = null
    var trimPlayButton: ImageView? = null
    var reversePlayButton: ImageView? = null
    var stickerView: StickerView? = null
    var videoPath = ""
    var playerView: PlayerView? = null

    var constraintRoot: ConstraintLayout? = null
    var bottomControls: ConstraintLayout? = null
    var menuTrim: ConstraintLayout? = null
    var constraintLayout: ConstraintLayout? = null
    var applyButtonText: TextView? = null
    var playButton: ImageView? = null
    var actionButton: ImageButton? = null
    var progressDialog: Dialog? = null
    var statusText: TextView? = null
    var progressBar: CircleProgressBar? = null
    var cancelled = false
    var changed = false
    var isConcatRunning = false
    var wakeLock: PowerManager.WakeLock? = null


    private val textEditResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                Log.e(
                    "TexTFragment",
                    "onCreate: activity " + result.data!!.getBooleanExtra("isedit", false)
                )
                if (result.data!!.getBooleanExtra("isedit", false)) {
                    val sticker = TextSticker(this@EditVideoActivity1)
                    sticker.setDrawable(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.sticker_transparent_background
                        )!!
                    )
                    sticker.setTypefaceString(result.data!!.getStringExtra("typre"))
                    sticker.setText(result.data!!.getStringExtra("mtext"))
                    sticker.setTypeface(Constants.typeface)
                    sticker.setTextColor(result.data!!.getIntExtra("color", 0))
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    sticker.resizeText()
                    stickerView!!.replace(sticker)
                } else if (result.data!!.getBooleanExtra("isedit", false).not()) {
                    val sticker = TextSticker(this@EditVideoActivity1)
                    sticker.setDrawable(
                        ContextCompat.getDrawable(
                            applicationContext,
                            R.drawable.sticker_transparent_background
                        )!!
                    )
                    sticker.setTypefaceString(result.data!!.getStringExtra("typre"))
                    sticker.setText(result.data!!.getStringExtra("mtext"))
                    sticker.setTypeface(Constants.typeface)
                    sticker.setTextColor(result.data!!.getIntExtra("color", 0))
                    sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    sticker.resizeText()
                    stickerView!!.addSticker(sticker)
                }
            }
        }


    companion object {
        fun onMediaScanned(s: String?, uri: Uri?) {
            Log.i("ExternalStorage", "Scanned $s:")
            Log.i("ExternalStorage", "-> uri=$uri")
        }

        fun dimPlayButton(activity: EditVideoActivity1) {
            activity.actionButton!!.isEnabled = false
            activity.actionButton!!.animate().alpha(0.5f).duration = 300
        }
    }


    fun flipVideo(flipType: String) {
        progressDialog!!.show()

        val separator = File.separator
        // The second argument is an absolute path, so this resolves to a Flipped folder under the
        // cache directory with the absolute path of the relative folder nested inside it; output
        // files land under that combined path.
        val folder = File(this.cacheDir.absolutePath + separator + File("ImageCrop/Videos/Flipped").getAbsolutePath())
        if (!folder.exists()) {
            folder.mkdirs()
        }

        // Each run writes a new uniquely named file, so earlier results are not overwritten while
        // the player may still be reading them.
        val result = folder.absolutePath + separator + Constants.getUniqueVideoFileName()


        // Builds "ffmpeg -y -i <input> -vf <flipType> -c:a copy -b:v 18320K -preset ultrafast
        // <output>": the audio stream is copied unchanged and only the video is re-encoded through
        // the filter, with -y overwriting any existing output.
        val cmd = CmdList()
        cmd.clear()
        cmd.append("ffmpeg")
        cmd.append("-y")
        cmd.append("-i")
        cmd.append(videoPath)

        cmd.append("-vf")
        // flipType is passed straight as the filter expression, so the caller must supply a valid
        // video filter string.
        cmd.append(flipType)

        cmd.append("-c:a")
        cmd.append("copy")

        cmd.append("-b:v")
        cmd.append("18320K")
        cmd.append("-preset")
        cmd.append("ultrafast")

        cmd.append(result)
        try {
            // A partial wake lock keeps the CPU running while the encode continues with the screen
            // off; failure to get one is logged and the encode still starts.
            val pm = this.getSystemService(POWER_SERVICE) as PowerManager
            this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.javaClass.name)
            wakeLock!!.acquire()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The input duration is passed so progress can be reported relative to the whole clip.
        EpEditor.execCmd(
            cmd,
            VideoUitls.getDuration(videoPath),
            object : OnEditorListener {
                override fun onSuccess() {
                    // Set before the UI-thread hop, so it is true even when the activity is
                    // finishing and the rest of the block is skipped.
                    changed = true
                    runOnUiThread {
                        if (!isFinishing) {
                            exitEditorDefault(false)
                            applyButtonText!!.isEnabled = true
                            try {
                                if (progressDialog!!.isShowing) {
                                    progressDialog!!.dismiss()
                                    // Splitting "0" on "%" and taking the first part yields 0,
                                    // resetting the ring for the next run.
                                    progressBar!!.setProgress("0".split("%".toRegex()).toTypedArray()[0].toInt())
                                }
                            } catch (e: java.lang.Exception) {
                            }
                            // After a cancel the new file is still loaded, but with the second
                            // argument false instead of true.
                            if (!cancelled) {
                                preparePlayer(result, true, 0, 0, true)
                            } else {
                                preparePlayer(result, false, 0, 0, true)
                            }
                            if (cancelled && isVideoPlaying()) {
                                getPlayer().playWhenReady = false
                                playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                                speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                                reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                                trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                            }
                        }
                        // Runs even when the activity is finishing, so the wake lock is not left
                        // held.
                        try {
                            if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A progress of 100 is broadcast on success so listeners see completion
                        // even if the last onProgress value was lower.
                        val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                        intent.putExtra("progress", 100)
                        sendBroadcast(intent)
                        setResult(RESULT_OK)
                        Log.e("qwerty", "onSuccess")
                    }
                }

                override fun onFailure() {
                    runOnUiThread {
                        try {
                            applyButtonText!!.isEnabled = true
                            exitEditorDefault(false)
                            if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                            if (!isFinishing && progressDialog!!.isShowing) {
                                progressDialog!!.dismiss()
                                progressBar!!.setProgress("0".split("%".toRegex()).toTypedArray()[0].toInt())
                            }
                            Toast.makeText(
                                this@EditVideoActivity1,
                                "Failed to convert!",
                                Toast.LENGTH_SHORT
                            ).show()
                            Log.e("qwerty", "onFailure")
                            // A failed run can leave a partial output file; it is removed so it is
                            // never loaded later.
                            if (File(result).exists()) {
                                File(result).delete()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onProgress(progress: Float) {
                    runOnUiThread {
                        // Truncates toward zero, so 42.9 becomes 42 before it is shown and
                        // broadcast.
                        val progress = progress.toInt()
                        progressBar!!.setProgress(progress.toString().split("%".toRegex())
                            .toTypedArray()[0].toInt())
                        // Progress is broadcast only when the output path does not contain "mp3".
                        if(!result.contains("mp3")){
                            val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
                            intent.putExtra("progress", progress)
                            sendBroadcast(intent)
                        }

                    }
                }
            })
    }

    fun isVideoFile(path: String?): Boolean {
        // Returns true only when metadata reports an audio track, so a video without audio gives
        // false; setDataSource throws on a path it cannot open.
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null
    }

    /**
     * Reverses the clip at index size of mArray into destDir as filePrefix + size + fileExtn, so
     * index 3 with prefix "rev_" and ".mp4" writes rev_3.mp4.
     */
    suspend fun reverseClip(
        destDir: File,
        filePrefix: String,
        fileExtn: String,
        size: Int,
        mArray: Array<File>,
        myAction: (Int) -> Unit
    ) {

        val path = File(destDir, filePrefix + size + fileExtn)
        Log.e("qwerty", "Path: " + path.absolutePath)

        // -vf reverse and -af areverse reverse both streams; they buffer the whole clip in memory,
        // which is why the input is passed as separate short clips.
        val cmd = CmdList()
        cmd.append("ffmpeg")
        cmd.append("-y")
        cmd.append("-i")
        cmd.append(mArray[size].absolutePath)

        cmd.append("-vf")
        cmd.append("reverse")

        cmd.append("-af")
        cmd.append("areverse")

        cmd.append("-b:v")
        cmd.append("18320K")
        cmd.append("-preset")
        cmd.append("superfast")

        cmd.append(path.absolutePath)

        // The function returns as soon as the command is started; the result arrives later through
        // myAction.
        EpEditor.execCmd(
            cmd,
            VideoUitls.getDuration(mArray[size].absolutePath),
            object : OnEditorListener {
                override fun onSuccess() {
                    runOnUiThread {

                        Log.e("dsfsf", "Rev onSuccess reverse")

                        // myAction receives 0 on success and 1 on failure, in each case on the UI
                        // thread, and the shared progress is reset to 0 afterwards.
                        myAction(0)
                        Log.e("sdsdsd", "Success Rev")
                        setTempProgress(0)
                    }
                }

                override fun onFailure() {
                    runOnUiThread {
                        Log.e("dsfsf", "Rev onFailure")
                        myAction(1)
                        setTempProgress(0)
                    }
                }

                override fun onProgress(progress: Float) {
                    runOnUiThread {
                        Log.e("dsfsf", "Rev onProgress" + progress)
                        // Progress here is multiplied by 100, so a value of 0.37 becomes 37.
                        val getpercentage = (progress * 100).toInt()

                        // Only values strictly between 0 and 100 that are not below the stored
                        // value are kept, so the shown progress never moves backward during one
                        // clip.
                        if (getpercentage > 0 && getpercentage < 100) {
                            if (getTempProgress() <= getpercentage) {
                                setTempProgress(getpercentage)
                            }
                        }


                    }
                }
            })
    }

}
