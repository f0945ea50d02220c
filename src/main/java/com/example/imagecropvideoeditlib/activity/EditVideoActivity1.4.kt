package com.example.imagecropvideoeditlib.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.Sticker
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.utils.click
import com.example.imagecropvideoeditlib.utils.showToast
import com.google.android.exoplayer2.Player
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    var hostActivity: EditVideoActivity1? = null

    var actionButton: ImageButton? = null

    var textSticker: TextSticker? = null
    var sticker: Sticker? = null
    var stickerView: StickerView? = null
    var menuTrim: ConstraintLayout? = null
    var flipPanel: ConstraintLayout? = null
    var cropLayout: ConstraintLayout? = null
    var bottomControls: ConstraintLayout? = null
    var speedLayout: ConstraintLayout? = null
    var menuMusic: ConstraintLayout? = null
    var constraintLayout: ConstraintLayout? = null
    var mainPanel: ConstraintLayout? = null
    var bottomControls2: ConstraintLayout? = null
    var flipLayout: ConstraintLayout? = null
    var bottomMenu: ConstraintLayout? = null
    var effectOptions: ConstraintLayout? = null
    var stickerLayout: ConstraintLayout? = null
    var musicLayout: ConstraintLayout? = null
    var musicOptions: ConstraintLayout? = null
    var mediaPlayer: MediaPlayer? = null

    var trimPlayButton: ImageView? = null
    var musicNameText: TextView? = null
    var playButton: ImageView? = null

    var closeLayout: ConstraintLayout? = null
    var flipHorizontalLayout: ConstraintLayout? = null
    var applyButtonText: TextView? = null
    var cancelFlipButton: TextView? = null
    var backwardText: TextView? = null
    var applyReverseLabel: TextView? = null
    var cancelMusicLabel: TextView? = null
    var applyMusicLabel: TextView? = null

    var removeMusicLayout: LinearLayout? = null
    var addMusicLayout: LinearLayout? = null
    var cutLayout: LinearLayout? = null

    var isOriginalAudioMuted = false
    var hasMusic = false

    var reversePlayButton: ImageView? = null
    var speedPlayButton: ImageView? = null
    var progressRunnable: Runnable? = null
    var lastUpdateTime = 0L
    var endMillis: Long = 0
    var playbackSpeed: Float = 0f
    var lastPosition = 0L
    var lastStartMillis = 0L
    var lastEndMillis = 0L

    var duration: Long = 0

    var statusText: TextView? = null
    var seekBar2: AppCompatSeekBar? = null
    var flipType: String = "hflip"

    var overlayPath: String = ""
    var firebaseAnalytics: FirebaseAnalytics? = null
    var videoFile: File? = null

    enum class TypeEditz {
        TRIM,
        REVERSE,
        SPEED,
        MUSIC,
        PLAY,
        NONE
    }


    lateinit var editType: TypeEditz

    val bundle = Bundle()



    fun closeSubPanel(isBack: Boolean, isApplyMusic: Boolean) {
        actionButton!!.animate().alpha(1f).setDuration(300)
        actionButton!!.isEnabled = true
        if(!isApplyMusic){
            hasMusic = false
            isOriginalAudioMuted = false
            musicNameText!!.text = "DEFAULT"
            // Redundant after the line above clears the flag, so the player volume is always
            // restored to full here.
            if (!isOriginalAudioMuted) player.volume = 1f
            mediaPlayer?.stop()
        }
        if(isVideoPlaying()){
            player.playWhenReady = false
        }
        // Music keeps playing when leaving the speed editor; every other mode pauses it together
        // with the video.
        if(mediaPlayer != null && editType != TypeEditz.SPEED){
            if(mediaPlayer!!.isPlaying){
                mediaPlayer!!.pause()
            }
        }
        // The mode must be reset before the panel checks below, and before the back path, so later
        // player callbacks no longer act on the closed editor.
        editType = TypeEditz.NONE
        // Only the first visible panel is hidden per call, and the bottom menu returns with it.
        // The fragment check and the real back action run only when no panel is open.
        if (stickerLayout!!.visibility == View.VISIBLE) {
            stickerLayout!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (flipLayout!!.visibility == View.VISIBLE) {
            flipLayout!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (cropLayout!!.visibility == View.VISIBLE) {
            cropLayout!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (musicOptions!!.visibility == View.VISIBLE) {
            musicOptions!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (musicLayout!!.visibility == View.VISIBLE) {
            musicLayout!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (effectOptions!!.visibility == View.VISIBLE) {
            effectOptions!!.visibility = View.GONE
            bottomMenu!!.visibility = View.VISIBLE
        } else if (supportFragmentManager.findFragmentByTag("AddTextFragmentTag") != null) {
            // The text fragment is removed only while visible. An attached but hidden one leaves
            // this call doing nothing, and back is not forwarded either.
            if (supportFragmentManager.findFragmentByTag("AddTextFragmentTag")!!.isVisible) {
                val addTextFragment =
                    supportFragmentManager.findFragmentByTag("AddTextFragmentTag")
                supportFragmentManager.beginTransaction().remove(addTextFragment!!).commit()
            }
        } else {
            // The activity itself closes only when called from back and nothing else was open to
            // dismiss.
            if (isBack) {
                super.onBackPressed()
            }
        }
    }

    fun initMusicVideo() {
        cancelMusicLabel!!.setOnClickListener { onCloseClick(this, it) }
        applyMusicLabel!!.setOnClickListener { onDismissClick(this, it) }

        player.addListener(object : Player.EventListener {
            // Any jump in video position, such as a loop or seek, restarts the music near its
            // start so both tracks stay aligned. This only happens while music is actually
            // playing.
            override fun onPositionDiscontinuity(reason: Int) {
                Log.e("qwerty","onPositionDiscontinuity")
                if(hasMusic && (mediaPlayer!=null) && mediaPlayer!!.isPlaying){
                    mediaPlayer!!.seekTo(5)

                    // In trim mode the button shows play and the trim toggle is called, so a
                    // position jump pauses or resumes both tracks together.
                    if(editType == TypeEditz.TRIM){
                        trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                        videoPlayPauseTrim()
                    }else if(editType == TypeEditz.REVERSE){
                        reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    }else if(editType == TypeEditz.SPEED){
                        speedPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    }else{
                        if(editType == TypeEditz.PLAY){

                        }
                    }
                }
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                Log.e("qwerty","onRepeatModeChanged")
            }
        })


        addMusicLayout!!.click {
            // Ignore repeated taps within two seconds
            if ((SystemClock.elapsedRealtime() - duration) < 2000) {
                return@click
            }
            duration = SystemClock.elapsedRealtime()
            if (isVideoPlaying()) {
                // Music is paused only if the video was playing, because in this flow the two are
                // started and stopped together.
                player.playWhenReady = false
                if (hasMusic && mediaPlayer != null) {
                    mediaPlayer!!.pause()
                }
            }
            addMusicLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
            // Request code 2010 identifies the chosen track when the music list returns its
            // result.
            startActivityForResult(
                Intent(
                    hostActivity,
                    MusicListActivity::class.java
                ), 2010
            )
        }

        cutLayout!!.click {
            cutMusic()
        }

        removeMusicLayout!!.click {
            // This is the same two second guard as the add button, using the same shared
            // timestamp.
            if ((SystemClock.elapsedRealtime() - duration) < 2000) {
                return@click
            }
            duration = SystemClock.elapsedRealtime()
            if (!hasMusic) {
                showToast(this, "No song selected")
                return@click
            }
            hasMusic = false
            musicNameText!!.text = "DEFAULT"
            // Original audio is brought back only when the user has not muted it, so removing
            // music never unmutes the video.
            if (!isOriginalAudioMuted) {
                player.volume = 1.0f
            }
            if (mediaPlayer != null) {
                mediaPlayer!!.stop()
            }
            // This gives a brief 500 ms highlight as tap feedback, reset on the main looper.
            removeMusicLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape_selected)
            Handler(Looper.getMainLooper()).postDelayed({
                removeMusicLayout!!.setBackgroundResource(R.drawable.btn_music_control_bg_shape)
            }, 500)
        }
    }

    fun initTopBar() {
        val window: Window
        val background: Drawable
        // Status and navigation bar colors need API 21. Below that, the window keeps its theme
        // bars and background.
        if (Build.VERSION.SDK_INT >= 21) {
            window = this.window
            background =
                this.resources.getDrawable(R.drawable.ic_top_bar)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                this.resources.getColor(android.R.color.transparent)
            window.navigationBarColor =
                this.resources.getColor(R.color.nav_color_one)
            window.setBackgroundDrawable(background)
        }

        val imgBack: ImageButton = findViewById(R.id.imgBack)
        imgBack.setOnClickListener { onBackClick(this, it) }
        // closeLayout triggers the vertical flip, not closing, and works alongside the horizontal
        // flip handler on the next line.
        closeLayout!!.setOnClickListener { onVerticalFlipClick(this, it) }
        flipHorizontalLayout!!.setOnClickListener { onHorizontalFlipClick(this, it) }
        applyButtonText!!.setOnClickListener { onApplyFlipClick(this, it) }
        cancelFlipButton!!.setOnClickListener { onSkipClick(this, it) }
    }

    fun initReverseVideo(reverseOutputPath: String) {
        Log.d("TAGS","initReverseVideo: $reverseOutputPath")
        // Playback bookkeeping from an earlier edit is cleared so the reverse preview starts from
        // zero.
        lastUpdateTime = 0L
        endMillis = 0L
        playbackSpeed = 0f
        lastPosition = 0L
        lastStartMillis = 0L
        lastEndMillis = 0L

        backwardText!!.setOnClickListener { onBackwardClick(this, it) }
        applyReverseLabel!!.setOnClickListener { onReversePreviewClick(this, reverseOutputPath, it) }

        // The runnable is built before playVideo so the progress updates scheduled during playback
        // can use it.
        progressRunnable = Runnable { scheduleReverseUpdate(this) }
        playVideo(reverseOutputPath, false, 0, 0, false)
        // Music is rewound to the start because the reversed clip plays from position 0.
        if (mediaPlayer != null && hasMusic) mediaPlayer!!.seekTo(0)
    }

    fun setupClickListeners() {
        // All these views are routed to this activity's onClick, so each one must be non-null
        // before this runs.
        actionButton!!.setOnClickListener(this)
        menuTrim!!.setOnClickListener(this)
        flipPanel!!.setOnClickListener(this)
        bottomControls!!.setOnClickListener(this)
        speedLayout!!.setOnClickListener(this)
        menuMusic!!.setOnClickListener(this)
        constraintLayout!!.setOnClickListener(this)
        mainPanel!!.setOnClickListener(this)
        bottomControls2!!.setOnClickListener(this)
        trimPlayButton!!.setOnClickListener(this)
        playButton!!.setOnClickListener(this)
        reversePlayButton!!.setOnClickListener(this)
        speedPlayButton!!.setOnClickListener(this)
    }
}
