/*
 * Runs a video-editing screen that previews a clip and switches between trim, reverse, speed,
 * music, flip and play panels. initView binds every view field first, and all other methods
 * dereference those fields with !!. The toggle methods start and stop the player together with an
 * optional MediaPlayer for background music. While a preview plays, a java.util.Timer refreshes a
 * panel's current-time label every 100 ms. updateTrimRange turns the trim handle fractions into
 * millisecond fields and shows the left handle's time on the label of the panel chosen by
 * editType.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.media.MediaPlayer
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.demo.adsmanage.basemodule.BaseActivity
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.TrimVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.Utilits.Utils
import com.google.android.exoplayer2.ui.PlayerView
import com.vashisthg.startpointseekbar.StartPointSeekBar
import java.util.Timer
import java.util.TimerTask

/**
 * Holds nullable view references filled by initView, plus playback state that the toggle and trim
 * methods share: the background-music player, the two label timers, the handle-derived position
 * fields and progressRunnable.
 */
class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    var cvvMusic: ConstraintLayout? = null
    var imgMenuTrim: ConstraintLayout? = null
    var imgMenuFlip: ConstraintLayout? = null
    var imgMenuReverseList: ConstraintLayout? = null
    var imgMenuSpeedList: ConstraintLayout? = null
    var imgMenuMusicList: ConstraintLayout? = null
    var imgMenuFlipVertical: ConstraintLayout? = null
    var imgMenuFlipHorizontal: ConstraintLayout? = null
    var imgMenuText: ConstraintLayout? = null
    var imgMenuEffectList: ConstraintLayout? = null
    var imgMenuTextList: ConstraintLayout? = null
    var contraintMenuFlip: ConstraintLayout? = null
    var contraintMenuPlay: ConstraintLayout? = null
    var contraintMenuReverse: ConstraintLayout? = null
    var contraintMenuSpeed: ConstraintLayout? = null
    var imgDone: ImageButton? = null


    var lblBtnApplyTrim: TextView? = null
    var lblBtnCancelTrim: TextView? = null
    var btnPlayTrim: ImageView? = null
    var btnPlayReverse: ImageView? = null
    var btnPlayVideo: ImageView? = null
    var txtCurDurationPlay: TextView? = null
    var txtTotalDurationPlay: TextView? = null
    var seekbarPlay: AppCompatSeekBar? = null
    var lblBtnCancelPlay: TextView? = null
    var txtCurDurationTrim: TextView? = null
    var txtTotalDurationTrim: TextView? = null
    var txtCurDurationReverse: TextView? = null
    var txtTotalDurationReverse: TextView? = null
    var lblBtnApplyReverse: TextView? = null
    var lblBtnCancelReverse: TextView? = null
    var linearMuteMusic: LinearLayout? = null
    var linearRemoveMusic: LinearLayout? = null
    var linearAddMusic: LinearLayout? = null
    var linearTitleMusic: LinearLayout? = null
    var txtMusicTitle: TextView? = null
    var lblBtnCancelMusic: TextView? = null
    var lblBtnApplyMusic: TextView? = null
    var imgMute: ImageView? = null
    var txtCurDurationSpeed: TextView? = null
    var txtTotalDurationSpeed: TextView? = null
    var lblBtnApplySpeed: TextView? = null
    var lblBtnCancelSpeed: TextView? = null
    var btnPlaySpeed: ImageView? = null
    var seekSpeed: StartPointSeekBar? = null
    var btnApplyFlip: TextView? = null
    var btnCancelFlip: TextView? = null
    var imgFlipH: ImageView? = null
    var tvFlipH: TextView? = null
    var tvFlipV: TextView? = null
    var imgFlipV: ImageView? = null
    var clFlipHorizontal: ConstraintLayout? = null
    var clFlipVertical: ConstraintLayout? = null
    var stickerView: StickerView? = null

    var trimVideoTimelinePlayView: TrimVideoTimelinePlayView? = null
    var reverseVideoTimelinePlayView: ReverseVideoTimelinePlayView? = null
    var speedVideoTimelinePlayView: SpeedVideoTimelinePlayView? = null
    var playerView: PlayerView? = null

    var layoutPreview: ConstraintLayout? = null


    /**
     * Optional background-music player. It is started only together with the video, and only when
     * hasBackgroundMusic is true. The pause paths stop it whenever it is playing.
     */
    var mediaPlayer: MediaPlayer? = null

    var isPlayVideo = false

    val minDurationMillis = 0


    var hasBackgroundMusic = false


    var activity: EditVideoActivity1? = null

    /**
     * Scales timeline handle fractions into millis. initReverseVideo resets it to 0, and while it
     * is 0 updateTrimRange yields only zeros.
     */
    var videoDuration = 0f

    /**
     * Timer behind the reverse panel's position label. seekTimer does the same job for the speed
     * panel.
     */
    var durationTimer: Timer? = null
    var seekTimer: Timer? = null


    /**
     * Chooses which panel's current-time label updateTrimRange writes. Reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var editType: TypeEditz

    /**
     * After updateTrimRange, currentPositionMs holds the span between the handles,
     * currentPositionMillis the right handle and endMillis the left handle. endPositionMs holds
     * startMillis scaled by span over videoDuration.
     */
    var currentPositionMs = 0L

    var currentPositionMillis = 0L
    var startMillis = 0L
    var endMillis = 0L

    var endPositionMs = 0L

    /**
     * Set by initReverseVideo and posted on the reverse or speed timeline view when playback
     * starts, so initReverseVideo has to run before either toggle starts playback.
     */
    var progressRunnable: Runnable? = null

    companion object {
        /**
         * Shared by all instances of the activity. Reading it before any assignment throws.
         */
        lateinit var VIDEO_CROP_OUTPUT_PATH: String
    }


    /**
     * Only TRIM, REVERSE and SPEED map to a label in updateTrimRange. MUSIC, PLAY and NONE leave
     * every label unchanged.
     */
    enum class TypeEditz {
        TRIM, REVERSE, SPEED, MUSIC, PLAY, NONE
    }


    /**
     * Prepares the reverse panel for the clip at reverseOutputPath. It zeroes the duration and
     * position fields so values from an earlier clip aren't reused, and wires cancel and apply,
     * with apply receiving the same path. It then sets progressRunnable, starts playback through
     * playVideo and rewinds background music to its start.
     */
    fun initReverseVideo(reverseOutputPath: String) {
        Log.d("TAGS", "initReverseVideo: $reverseOutputPath")
        videoDuration = 0f
        currentPositionMs = 0
        startMillis = 0
        endMillis = 0
        currentPositionMillis = 0
        endPositionMs = 0

        lblBtnCancelReverse!!.setOnClickListener { onTrimClick2() }
        lblBtnApplyReverse!!.setOnClickListener { onReverseClick(reverseOutputPath) }

        progressRunnable = Runnable { scheduleFrameUpdate() }

        playVideo(reverseOutputPath, false, 0L, 0L, false)

        if (mediaPlayer != null && hasBackgroundMusic) {
            mediaPlayer!!.seekTo(0)
        }
    }

    /**
     * Starts or stops the reverse preview depending on isPlayerInitialized(). When it returns
     * false, the label timer, video, music and timeline progress start and the button shows pause.
     * Otherwise the timer is cancelled, video and any playing music pause, and the play icon
     * returns.
     */
    fun toggleReversePlayback() {
        if (!isPlayerInitialized()) {
            btnPlayReverse!!.setImageResource(R.drawable.ic_play_btn_orange)

            // A cancelled java.util.Timer can't accept new tasks, so the old one is cancelled and
            // a fresh Timer is made on every start.
            durationTimer?.cancel()
            durationTimer = Timer()
            durationTimer!!.scheduleAtFixedRate(object : TimerTask() {
                var currentTime: Long = 0
                // Each tick is handed to the UI thread, the only one the player may be read on.
                // The label refreshes about ten times a second.
                override fun run() = runOnUiThread {
                    currentTime = player.currentPosition
                    val trimRangeDurStr = Utils.getMinuteSeconds(currentTime).toString()
                    // This block already runs on the UI thread, so runOnUiThread executes the
                    // label update at once instead of queueing it.
                    runOnUiThread(Runnable { txtCurDurationReverse!!.setText(trimRangeDurStr) })
                }
            }, 0, 100)

            player.playWhenReady = true

            if (mediaPlayer != null && hasBackgroundMusic) {
                mediaPlayer!!.start()
            }

            btnPlayReverse!!.setImageResource(R.drawable.ic_pause_)

            reverseVideoTimelinePlayView!!.post(progressRunnable)
        } else {
            // Makes sure there is a Timer to cancel. The next start replaces it with a new one
            // anyway.
            if (durationTimer == null) {
                durationTimer = Timer()
            }

            durationTimer!!.cancel()

            player.playWhenReady = false

            // The pause is gated on isPlaying rather than hasBackgroundMusic, so music is paused
            // only if it is actually running.
            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }

            btnPlayReverse!!.setImageResource(R.drawable.ic_play_btn_orange)
        }
    }


    /**
     * Recomputes the position fields from both trim handles, with Math.ceil rounding each up to a
     * whole milli. For example, videoDuration 10000 with left 0.25 and right 0.8 gives endMillis
     * 2500, currentPositionMillis 8000 and a span of 5500. endPositionMs then becomes startMillis
     * × 0.55.
     */
    fun updateTrimRange() {
        // Timeline handle positions converted to millis of the video
        val leftProgress = trimVideoTimelinePlayView!!.getLeftProgress()
        var leftSeconds = Math.ceil((videoDuration * leftProgress).toDouble()).toLong()
        endMillis = leftSeconds


        val rightProgress = trimVideoTimelinePlayView!!.getRightProgress()
        var rightSeconds = Math.ceil((videoDuration * rightProgress).toDouble()).toLong()
        currentPositionMillis = rightSeconds


        currentPositionMs = currentPositionMillis - endMillis
        // Long divided by Float gives a Float here. With videoDuration 0 both handles give 0, 0/0f
        // is NaN and NaN.toLong() is 0, so endPositionMs becomes 0 rather than throwing.
        endPositionMs = ((startMillis * (currentPositionMs / videoDuration)).toLong())

        // The label shows the left handle's time, not the span, which is 2500 in the example
        // above.
        val duration: Long = endMillis
        val formattedTime = Utils.getMinuteSeconds(duration).toString()

        // === compares enum constants by identity, which is exact because each constant is a
        // single instance.
        if (editType === TypeEditz.TRIM) {
            txtCurDurationTrim!!.setText(formattedTime)
        } else if (editType === TypeEditz.REVERSE) {
            txtCurDurationReverse!!.setText(formattedTime)
        } else if (editType === TypeEditz.SPEED) {
            txtCurDurationSpeed!!.setText(formattedTime)
        }
    }


    /**
     * Works like toggleReversePlayback for the speed panel, using seekTimer and
     * txtCurDurationSpeed. The branches run the other way: here a true isPlayerInitialized()
     * pauses and a false one starts.
     */
    fun toggleSpeedPlayback() {
        if (isPlayerInitialized()) {
            if (seekTimer == null) {
                seekTimer = Timer()
            }

            seekTimer!!.cancel()

            player.playWhenReady = false

            if (mediaPlayer != null && mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }

            // The second write leaves playWhenReady false, the same as the first.
            player.playWhenReady = false

            btnPlaySpeed!!.setImageResource(R.drawable.ic_play_btn_orange)
        } else {
            seekTimer?.cancel()
            // A fresh Timer is made on each start, for the same reason as in the reverse panel.
            seekTimer = Timer()
            seekTimer!!.scheduleAtFixedRate(object : TimerTask() {
                var currentTime: Long = 0
                override fun run() = runOnUiThread {
                    currentTime = player.currentPosition
                    val trimRangeDurStr = Utils.getMinuteSeconds(currentTime).toString()
                    runOnUiThread(Runnable { txtCurDurationSpeed!!.setText(trimRangeDurStr) })
                }
            }, 0, 100)

            player.playWhenReady = true

            if (mediaPlayer != null && hasBackgroundMusic) {
                mediaPlayer!!.start()
            }

            btnPlaySpeed!!.setImageResource(R.drawable.ic_pause_)

            // Posts the progressRunnable set by initReverseVideo, this time on the speed timeline
            // view.
            speedVideoTimelinePlayView!!.post(progressRunnable)
        }
    }


    /**
     * Binds each view field by id from the current content view. findViewById returns null for an
     * id missing from that layout, and the !! dereferences in other methods would then throw. This
     * must therefore run before them.
     */
    fun initView() {
        playerView = findViewById(R.id.playerView)
        layoutPreview = findViewById(R.id.constraintVideoPlayer)

        imgMenuTrim = findViewById(R.id.imgMenuTrim)
        imgMenuFlip = findViewById(R.id.imgMenuFlip)
        imgMenuReverseList = findViewById(R.id.imgMenuReverse)
        imgMenuSpeedList = findViewById(R.id.imgMenuSpeed)
        imgMenuMusicList = findViewById(R.id.imgMenuMusic)
        imgMenuFlipVertical = findViewById(R.id.imgMenuFlipVertical)
        imgMenuFlipHorizontal = findViewById(R.id.imgMenuFlipHorizontal)
        imgMenuText = findViewById(R.id.imgMenuText)
        imgDone = findViewById(R.id.imgDone)
        // Field names and ids differ here: imgMenuTextList holds constraintBottomMenu, and
        // imgMenuEffectList on the next line holds contraintMenuTrim.
        imgMenuTextList = findViewById(R.id.constraintBottomMenu)
        imgMenuEffectList = findViewById(R.id.contraintMenuTrim)
        contraintMenuFlip = findViewById(R.id.contraintMenuFlip)
        contraintMenuPlay = findViewById(R.id.contraintMenuPlay)
        contraintMenuReverse = findViewById(R.id.contraintMenuReverse)
        // cvvMusic holds the music panel container contraintMenuMusic.
        cvvMusic = findViewById(R.id.contraintMenuMusic)
        contraintMenuSpeed = findViewById(R.id.contraintMenuSpeed)


        lblBtnApplyTrim = findViewById(R.id.lblBtnApplyTrim)
        lblBtnCancelTrim = findViewById(R.id.lblBtnCancelTrim)
        btnPlayTrim = findViewById(R.id.btnPlayTrim)
        btnPlayReverse = findViewById(R.id.btnPlayReverse)
        btnPlayVideo = findViewById(R.id.btnPlayVideo)
        txtCurDurationPlay = findViewById(R.id.txtCurDurationPlay)
        txtTotalDurationPlay = findViewById(R.id.txtTotalDurationPlay)
        txtCurDurationTrim = findViewById(R.id.txtCurDurationTrim)
        txtTotalDurationTrim = findViewById(R.id.txtTotalDurationTrim)
        trimVideoTimelinePlayView = findViewById(R.id.timelineViewTrim)
        seekbarPlay = findViewById(R.id.seekbarPlay)
        lblBtnCancelPlay = findViewById(R.id.lblBtnCancelPlay)
        txtCurDurationReverse = findViewById(R.id.txtCurDurationReverse)
        txtTotalDurationReverse = findViewById(R.id.txtTotalDurationReverse)
        lblBtnApplyReverse = findViewById(R.id.lblBtnApplyReverse)
        lblBtnCancelReverse = findViewById(R.id.lblBtnCancelReverse)
        reverseVideoTimelinePlayView = findViewById(R.id.timelineViewReverse)
        linearMuteMusic = findViewById(R.id.linearMuteMusic)
        imgMute = findViewById(R.id.imgMute)
        linearRemoveMusic = findViewById(R.id.linearRemoveMusic)
        linearAddMusic = findViewById(R.id.linearAddMusic)
        linearTitleMusic = findViewById(R.id.linearTitleMusic)
        txtMusicTitle = findViewById(R.id.txtMusicTitle)
        lblBtnCancelMusic = findViewById(R.id.lblBtnCancelMusic)
        lblBtnApplyMusic = findViewById(R.id.lblBtnApplyMusic)
        speedVideoTimelinePlayView = findViewById(R.id.timelineViewSpeed)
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


    /**
     * Plain play/pause for the preview. A true isPlayerInitialized() pauses video and music, and a
     * false one resumes both. Music is touched only when hasBackgroundMusic is set and mediaPlayer
     * exists. No icon, timer or label changes here.
     */
    fun togglePlayback() {
        if (isPlayerInitialized()) {
            player.playWhenReady = false
            if (hasBackgroundMusic) {
                if (mediaPlayer != null) {
                    mediaPlayer!!.pause()
                }
            }
        } else {
            player.playWhenReady = true
            if (hasBackgroundMusic) {
                if (mediaPlayer != null) {
                    mediaPlayer!!.start()
                }
            }
        }
    }


}
