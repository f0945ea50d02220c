/*
 * Video-editing screen logic that reverses a clip, saves rendered text as an image, builds speed
 * filters and resets the editing UI. Reversing runs as a callback chain: each segment file is
 * reversed in a coroutine, and the result code it passes to actionCallback starts the next segment
 * or finishes the run. Text and stickers are drawn into bitmaps and written as PNG files in the
 * cache, with currentPath recording the last saved file. editType holds the active tool, and
 * resetEditMode reads it before setting it back to NONE.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.demo.adsmanage.basemodule.BaseActivity
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.imagecropvideoeditlib.constants.Constants
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    var progressDialog: Dialog? = null
    var progressBar: CircleProgressBar? = null
    var musicName: TextView? = null
    /**
     * Holds the active tool; resetEditMode checks it for SPEED before resetting it to NONE.
     */
    lateinit var editType: TypeEditz
    var mediaPlayer: MediaPlayer? = null
    var hasMusic = false
    var isMuted = false
    var activity: EditVideoActivity1? = null
    var backButton: ImageButton? = null
    var tool: ConstraintLayout? = null
    var bottomLayout3: ConstraintLayout? = null
    var adjustPanel: ConstraintLayout? = null
    var effectPanel: ConstraintLayout? = null
    var layoutReversePanel: ConstraintLayout? = null
    var contentLayout: ConstraintLayout? = null
    var controlsPanel: ConstraintLayout? = null
    var stickerView: StickerView? = null
    /**
     * Set to the cached PNG path only after saveTextStickerBitmap finishes writing it.
     */
    var currentPath: String = ""
    /**
     * Replaced on every reverseVideo call; it receives a result code, where 0 means the segment
     * succeeded.
     */
    lateinit var actionCallback: (Int) -> Unit

    /**
     * Hides the keyboard, then removes the fragment tagged "textSticker_frag"; if no such fragment
     * exists, nothing else happens.
     */
    fun removeTextStickerFragment() {
        hideKeyboard(this)
        val fragment = supportFragmentManager.findFragmentByTag("textSticker_frag")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    fun reverseVideo() {
        val videoSegmentsDir = Constants.getSplitVideoPath(activity!!)
        // Sorting by file name sets the order in which segments are reversed.
        val segmentFiles = File(videoSegmentsDir).listFiles().sortedBy { it.name }.toTypedArray()

        val outputDir = File(Constants.getPartsReverseVideoPath(activity!!))
        // Clears output from any earlier run so old reversed parts cannot mix with new ones.
        if (outputDir.exists()) Constants.deleteDir(outputDir)
        outputDir.mkdirs()

        // Reverses the next segment after each success; once all are done, concatenates them.
        actionCallback = { result ->
            selectedIndex++
            if (result == 0 && selectedIndex <= segmentFiles.size - 1) {
                // Example with three segments: a success while selectedIndex is 1 raises it to 2,
                // which is at most 2, so index 2 is reversed; the next success raises it to 3 and
                // control moves to the else branch.
                lifecycleScope.launch {
                    reverseSegment(outputDir, "reverse_video", ".mp4", selectedIndex, segmentFiles, action)
                }
            } else {
                // Success after the last segment concatenates the parts and resets selectedIndex
                // to 0; a failure code instead dismisses the dialog, sets the progress to 0,
                // releases a held wake lock and also resets the index.
                if (result == 0) {
                    reverseAndConcat()
                    selectedIndex = 0
                } else {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.setProgress(Regex("%").split("0")[0].toInt())
                    }
                    if (wakeLock != null && wakeLock!!.isHeld) wakeLock!!.release()
                    selectedIndex = 0
                }
            }
        }

        // Reverses only the first segment; the callback above starts every later one.
        lifecycleScope.launch {
            reverseSegment(outputDir, "reverse_video", ".mp4", selectedIndex, segmentFiles, action)
        }
    }

    fun deleteConcatVideo() {
        // Removes the concatenated output directory if it exists.
        val concatDir = File(Constants.getConcatVideoPath(activity!!))
        if (concatDir.exists()) Constants.deleteDir(concatDir)
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * zero dimensions make Bitmap.createBitmap throw.
     */
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    fun clearStickers() {
        // Does nothing when there are no stickers; otherwise it shows progress, clears the sticker
        // handle and reapplies the stickers.
        if (stickerView!!.stickers.size != 0) {
            progressDialog!!.show()
            stickerView!!.setHandleStickerNull()
            applyStickers()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun saveTextStickerBitmap(bitmap: Bitmap) {
        val root = cacheDir.absolutePath + File.separator + "textSticker"
        val myDir = File(root)
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val fname = "text_canvas.png"
        val file = File(myDir, fname)
        file.renameTo(file)

        val textBgImagePath = cacheDir.absolutePath + File.separator + "textSticker/text_canvas.png"
        val cacheDirPath =
            cacheDir.absolutePath + File.separator + "textSticker/text_canvas.png"
        Log.d("cache uri=", textBgImagePath)
        try {
            val out: OutputStream = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            // Updated only after the stream closes without an exception.
            currentPath = cacheDirPath
            MediaScannerConnection.scanFile(
                this@EditVideoActivity1, arrayOf(cacheDirPath), arrayOf("image/png"),
            ) { path, uri ->
                logMediaScannedListener(path, uri)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes at most one open panel or fragment per call; the back action runs only when nothing
     * was open and isBack is true.
     */
    fun resetEditMode(isBack: Boolean, isApplyMusic: Boolean) {
        backButton!!.animate().alpha(1f).setDuration(300)
        backButton!!.isEnabled = true

        // When music is not being applied, this clears the music state, restores the player volume
        // to 1 and stops the music player.
        if (!isApplyMusic) {
            hasMusic = false
            isMuted = false

            musicName!!.text = "DEFAULT"
            if (!isMuted) {
                getPlayer().volume = 1f
            }

            mediaPlayer?.stop()
        }

        if (isPlayerInitialized()) {
            getPlayer().playWhenReady = false
        }

        // This check must run before editType is reset below; in SPEED mode the music player keeps
        // playing.
        if (mediaPlayer != null && editType != TypeEditz.SPEED) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }

        editType = TypeEditz.NONE

        // Panels are checked in this fixed order, and only the first visible one is hidden before
        // the tool bar is shown again.
        if (bottomLayout3!!.visibility == View.VISIBLE) {
            bottomLayout3!!.visibility = View.GONE
            tool!!.visibility = View.VISIBLE
        } else if (adjustPanel!!.visibility == View.VISIBLE) {
            adjustPanel!!.visibility = View.GONE
            tool!!.visibility = View.VISIBLE
        } else if (effectPanel!!.visibility == View.VISIBLE) {
            effectPanel!!.visibility = View.GONE
            tool!!.visibility = View.VISIBLE
        } else if (layoutReversePanel!!.visibility == View.VISIBLE) {
            layoutReversePanel!!.visibility = View.GONE
            tool!!.visibility = View.VISIBLE
        } else if (contentLayout!!.visibility == View.VISIBLE) {
            contentLayout!!.visibility = View.GONE
            tool!!.visibility = View.VISIBLE
        } else if (controlsPanel!!.visibility == View.VISIBLE) {
            controlsPanel!!.visibility = View.GONE
            tool!!.visibility = View.VISIBLE
        } else if (supportFragmentManager.findFragmentByTag("AddTextFragmentTag") != null) {
            val fragment = supportFragmentManager.findFragmentByTag("AddTextFragmentTag")

            if (fragment!!.isVisible) {
                val fragmentManager = supportFragmentManager.findFragmentByTag("AddTextFragmentTag")
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(fragmentManager!!).commit()
            }
        } else if (isBack) {
            // The flag is set before super.onBackPressed so it is already true when navigation
            // happens.
            com.demo.adsmanage.Commen.Constants.activitychange = true
            super.onBackPressed()
        }
    }

    /**
     * Example: speed "2.0" and tempo "0.5" with audio give
     * "[0:v]setpts=2.0*PTS[v];[0:a]atempo=0.5[a]", which doubles frame timestamps and halves the
     * audio tempo; without audio the result is only "setpts=2.0*PTS".
     */
    fun buildSpeedTempoFilter(
        playbackSpeed: String,
        tempo: String,
        havingAudio: Boolean
    ): String {
        Log.d("TAG", "setSpeedTempo: $playbackSpeed $tempo ")
        return if (havingAudio) {
            "[0:v]setpts=$playbackSpeed*PTS[v];[0:a]atempo=$tempo[a]"
        } else {
            "setpts=${playbackSpeed}*PTS"
        }
    }

    /**
     * Edit modes stored in editType; NONE marks the state with no tool selected.
     */
    enum class TypeEditz {
        TRIM, REVERSE, SPEED, MUSIC, PLAY, NONE
    }

}
