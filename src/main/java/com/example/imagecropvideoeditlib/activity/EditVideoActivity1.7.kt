package com.example.imagecropvideoeditlib.activity

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.vashisthg.startpointseekbar.StartPointSeekBar
import java.io.File
import kotlinx.coroutines.launch

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    fun initTrimView() {
        if (playbackSpeed2 >= VIDEO_MIN_DURATION_IN_SECONDS + 1000) {
            // The trim handles are positioned as fractions from 0 to 1, so this divides by
            // playbackSpeed2 to get a fraction. For example, 1000 / 20000 gives a minimum gap of
            // 0.05. The check at 2000 or more keeps the fraction at 0.5 or below.
            timelineViewTrim!!.setMinProgressDiff(VIDEO_MIN_DURATION_IN_SECONDS / playbackSpeed2)
        }
        if (playbackSpeed2 >= VIDEO_MAX_DURATION_IN_SECONDS + 1000) {
            // This works the same way as the minimum. For example, 10000 / 20000 caps the handle
            // gap at 0.5 of the timeline. It is only applied when playbackSpeed2 is at least
            // 11000, so the fraction stays below 1.
            timelineViewTrim!!.setMaxProgressDiff(VIDEO_MAX_DURATION_IN_SECONDS / playbackSpeed2)
        }
        // This runs after the two branches above, so the minimum gap always ends up as 0.3 of the
        // timeline, whatever they set.
        timelineViewTrim!!.setMinProgressDiff(0.3f)
        timelineViewTrim!!.setDelegate(object : TrimVideoTimelinePlayView.VideoTimelineViewDelegate {

            override fun onLeftProgressChanged(progress: Float) {
                Log.e("trimView", "onLeftProgressChanged $progress")
                // Moving a handle pauses playback first, so the player stays put while the
                // selection changes.
                if (isVideoPlaying) {
                    player.playWhenReady = false
                    btnPlayTrim!!.setImageResource(R.drawable.ic_play_btn_orange)
                }
                // The play cursor goes back to the start of the timeline because the selected
                // range has moved.
                timelineViewTrim!!.setProgress(0f)
                seekBarUI()
            }

            override fun onRightProgressChanged(progress: Float) {
                Log.e("trimView", "onRightProgressChanged $progress")
                if (isVideoPlaying) {
                    player.playWhenReady = false
                    btnPlayTrim!!.setImageResource(R.drawable.ic_play_btn_orange)
                }
                timelineViewTrim!!.setProgress(0f)
                seekBarUI()
            }

            override fun onPlayProgressChanged(progress: Float) {
                Log.e("trimView", "onPlayProgressChanged $progress")
                // Progress is a fraction of the timeline, so multiplying by playbackSpeed2 gives
                // the seek position. For example, 0.25 * 20000 seeks to 5000.
                player.seekTo((playbackSpeed2 * progress).toLong())
            }

            override fun didStartDragging() {
                Log.e("trimView", "didStartDragging")
            }

            override fun didStopDragging() {
                Log.e("trimView", "didStopDragging")
                // When a drag ends, the player jumps to the left handle so playback starts at the
                // beginning of the selection.
                player.seekTo((playbackSpeed2 * timelineViewTrim!!.leftProgress).toLong())
            }
        })
        timelineViewTrim!!.setVideoPath(outputUri)
    }

    fun removeTextStickerFragment() {
        hideKeyboard(this)
        val fragment = supportFragmentManager.findFragmentByTag("textSticker_frag")
        // The fragment is removed only if one with this tag is attached. If none is found, nothing
        // happens.
        if (fragment != null) supportFragmentManager.beginTransaction()
            .remove(fragment).commit()
    }

    fun hideKeyboard(activity: Activity) {
        try {
            val gg = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // If no view has focus, currentFocus is null and the !! throws. The catch block only
            // logs it, so the keyboard is simply not hidden.
            gg.hideSoftInputFromWindow(currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        } catch (e: Exception) {
            Log.e("KeyBoardUtil", e.toString(), e)
        }
    }

    /**
     * This is true only when the player is ready and set to play. While buffering or ended, it
     * counts as not playing.
     */
    val isVideoPlaying: Boolean
        get() = player.playbackState == Player.STATE_READY && player.playWhenReady

    /**
     * This reverses each split part one at a time, chained through action. The shared index i
     * picks the next part and is reset to 0 when the chain ends.
     */
    fun reverseVideo() {
        val trimFile =
            File(Constants.getSplitVideoPath(hostActivity!!)).listFiles()
        val OUTPUT_PATH = File(Constants.getPartsReverseVideoPath(hostActivity!!))
        // The output folder is emptied first, so reversed parts from an earlier run never get
        // mixed into the new concatenation.
        if(OUTPUT_PATH.exists()) Constants.deleteDir(OUTPUT_PATH)
        OUTPUT_PATH.mkdirs()
        val filePrefix = "reverse_video"
        val fileExtn = ".mp4"
        // Called after each part is reversed; 0 means the part succeeded
        action = {
            i++
            if (it == 0 && i <= trimFile.size - 1) {
                // The next part starts only from inside this callback, so parts are reversed in
                // order and never at the same time.
                lifecycleScope.launch {
                    reverseClip(OUTPUT_PATH, filePrefix, fileExtn, i, trimFile, action)
                }
            } else if (it == 0) {
                concatReversedParts()
                // i is reset so a later reverseVideo call starts again at the first part.
                i = 0
            } else {
                // Any nonzero result stops the chain. The dialog is closed and the progress is set
                // back to 0, but only if the dialog is currently showing.
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                    circleProgressBar!!.progress = "0".split(Regex("%")).toTypedArray()[0].toInt()
                }
                i = 0
            }
        }
        lifecycleScope.launch {
            // This starts the chain with the current i, which is 0 unless a previous chain is
            // still running.
            reverseClip(OUTPUT_PATH, filePrefix, fileExtn, i, trimFile, action)
        }
    }

    /**
     * This must run before any handler that uses these views with !!, or those calls will throw.
     */
    fun initView() {
        playerView = findViewById(R.id.playerView)
        constraintVideoPlayer = findViewById(R.id.constraintVideoPlayer)
        imgMenuTrim = findViewById(R.id.imgMenuTrim)
        imgMenuFlip = findViewById(R.id.imgMenuFlip)
        imgMenuReverse = findViewById(R.id.imgMenuReverse)
        imgMenuSpeed = findViewById(R.id.imgMenuSpeed)
        imgMenuMusic = findViewById(R.id.imgMenuMusic)
        imgMenuFlipVertical = findViewById(R.id.imgMenuFlipVertical)
        imgMenuFlipHorizontal = findViewById(R.id.imgMenuFlipHorizontal)
        imgMenuText = findViewById(R.id.imgMenuText)
        imgDone = findViewById(R.id.imgDone)
        constraintBottomMenu = findViewById(R.id.constraintBottomMenu)
        contraintMenuTrim = findViewById(R.id.contraintMenuTrim)
        contraintMenuFlip = findViewById(R.id.contraintMenuFlip)
        contraintMenuPlay = findViewById(R.id.contraintMenuPlay)
        contraintMenuReverse = findViewById(R.id.contraintMenuReverse)
        contraintMenuMusic = findViewById(R.id.contraintMenuMusic)
        contraintMenuSpeed = findViewById(R.id.contraintMenuSpeed)
        lblBtnApplyTrim = findViewById(R.id.lblBtnApplyTrim)
        lblBtnCancelTrim = findViewById(R.id.lblBtnCancelTrim)
        btnPlayTrim = findViewById(R.id.btnPlayTrim)
        btnPlayVideo = findViewById(R.id.btnPlayVideo)
        btnPlayReverse = findViewById(R.id.btnPlayReverse)
        txtCurDurationPlay = findViewById(R.id.txtCurDurationPlay)
        txtTotalDurationPlay = findViewById(R.id.txtTotalDurationPlay)
        txtCurDurationTrim = findViewById(R.id.txtCurDurationTrim)
        txtTotalDurationTrim = findViewById(R.id.txtTotalDurationTrim)
        timelineViewTrim = findViewById(R.id.timelineViewTrim)
        seekbarPlay = findViewById(R.id.seekbarPlay)
        lblBtnCancelPlay = findViewById(R.id.lblBtnCancelPlay)
        txtCurDurationReverse = findViewById(R.id.txtCurDurationReverse)
        txtTotalDurationReverse = findViewById(R.id.txtTotalDurationReverse)
        timelineViewReverse = findViewById(R.id.timelineViewReverse)
        lblBtnApplyReverse = findViewById(R.id.lblBtnApplyReverse)
        lblBtnCancelReverse = findViewById(R.id.lblBtnCancelReverse)
        linearMuteMusic = findViewById(R.id.linearMuteMusic)
        linearRemoveMusic = findViewById(R.id.linearRemoveMusic)
        linearAddMusic = findViewById(R.id.linearAddMusic)
        linearTitleMusic = findViewById(R.id.linearTitleMusic)
        txtMusicTitle = findViewById(R.id.txtMusicTitle)
        lblBtnCancelMusic = findViewById(R.id.lblBtnCancelMusic)
        lblBtnApplyMusic = findViewById(R.id.lblBtnApplyMusic)
        timelineViewSpeed = findViewById(R.id.timelineViewSpeed)
        txtCurDurationSpeed = findViewById(R.id.txtCurDurationSpeed)
        txtTotalDurationSpeed = findViewById(R.id.txtTotalDurationSpeed)
        btnPlaySpeed = findViewById(R.id.btnPlaySpeed)
        lblBtnApplySpeed = findViewById(R.id.lblBtnApplySpeed)
        lblBtnCancelSpeed = findViewById(R.id.lblBtnCancelSpeed)
        seekSpeed = findViewById(R.id.seekSpeed)
        btnCancelFlip = findViewById(R.id.btnCancelFlip)
        btnApplyFlip = findViewById(R.id.btnApplyFlip)
        imgFlipH = findViewById(R.id.imgFlipH)
        tvFlipH = findViewById(R.id.tvFlipH)
        tvFlipV = findViewById(R.id.tvFlipV)
        imgFlipV = findViewById(R.id.imgFlipV)
        clFlipHorizontal = findViewById(R.id.clFlipHorizontal)
        clFlipVertical = findViewById(R.id.clFlipVertical)
        stickerView = findViewById(R.id.stickerView)
    }

    private var constraintVideoPlayer: ConstraintLayout? = null
    private var imgMenuTrim: ConstraintLayout? = null
    private var imgMenuReverse: ConstraintLayout? = null
    private var imgMenuSpeed: ConstraintLayout? = null
    private var imgMenuMusic: ConstraintLayout? = null
    private var imgMenuFlip: ConstraintLayout? = null
    private var imgMenuFlipVertical: ConstraintLayout? = null
    private var imgMenuFlipHorizontal: ConstraintLayout? = null
    private var imgMenuText: ConstraintLayout? = null
    private var imgDone: ImageButton? = null
    private var playerView: PlayerView? = null
    private var constraintBottomMenu: ConstraintLayout? = null
    private var contraintMenuTrim: ConstraintLayout? = null
    private var contraintMenuFlip: ConstraintLayout? = null
    private var contraintMenuPlay: ConstraintLayout? = null
    private var contraintMenuReverse: ConstraintLayout? = null
    private var contraintMenuMusic: ConstraintLayout? = null
    private var contraintMenuSpeed: ConstraintLayout? = null
    private var seekbarPlay: AppCompatSeekBar? = null
    private var txtCurDurationPlay: TextView? = null
    private var txtTotalDurationPlay: TextView? = null
    private var btnPlayVideo: ImageView? = null
    private var outputUri: Uri? = null
    private var lblBtnCancelPlay: TextView? = null
    private var lblBtnApplyTrim: TextView? = null
    private var lblBtnCancelTrim: TextView? = null
    private var btnPlayTrim: ImageView? = null
    private var txtCurDurationTrim: TextView? = null
    private var txtTotalDurationTrim: TextView? = null
    private var timelineViewTrim: TrimVideoTimelinePlayView? = null
    private var playbackSpeed2 = 0f
    private var lblBtnApplyReverse: TextView? = null
    private var lblBtnCancelReverse: TextView? = null
    private var btnPlayReverse: ImageView? = null
    private var txtCurDurationReverse: TextView? = null
    private var runnable: Runnable? = null
    private var txtTotalDurationReverse: TextView? = null
    private var progressDialog: Dialog? = null
    private var timelineViewReverse: ReverseVideoTimelinePlayView? = null
    private var circleProgressBar: CircleProgressBar? = null

    private var linearMuteMusic: LinearLayout? = null
    private var linearRemoveMusic: LinearLayout? = null
    private var linearAddMusic: LinearLayout? = null
    private var linearTitleMusic: LinearLayout? = null
    private var txtMusicTitle: TextView? = null
    private var lblBtnCancelMusic: TextView? = null
    private var lblBtnApplyMusic: TextView? = null

    private var videoWidth = 0

    private var timelineViewSpeed: SpeedVideoTimelinePlayView? = null
    private var lblBtnApplySpeed: TextView? = null
    private var lblBtnCancelSpeed: TextView? = null
    private var btnPlaySpeed: ImageView? = null
    private var txtCurDurationSpeed: TextView? = null
    private var txtTotalDurationSpeed: TextView? = null
    private var seekSpeed: StartPointSeekBar? = null
    private var btnCancelFlip: TextView? = null
    private var btnApplyFlip: TextView? = null
    private var imgFlipH: ImageView? = null
    private var tvFlipH: TextView? = null
    private var tvFlipV: TextView? = null
    private var imgFlipV: ImageView? = null
    private var clFlipHorizontal: ConstraintLayout? = null
    private var clFlipVertical: ConstraintLayout? = null
    private var stickerView: StickerView? = null

    /**
     * Both limits are used in the same units as playbackSpeed2 in initTrimView, where they are
     * divided by it to get timeline fractions.
     */
    private val VIDEO_MIN_DURATION_IN_SECONDS = 1000
    private val VIDEO_MAX_DURATION_IN_SECONDS = 10000

    private var currentTimeText = "00:00"

    /**
     * This is a no-op until reverseVideo sets it. It receives 0 when a part succeeds and any other
     * value when it fails.
     */
    var action: (Int) -> Unit = {}

    var hostActivity: EditVideoActivity1? = null

}
