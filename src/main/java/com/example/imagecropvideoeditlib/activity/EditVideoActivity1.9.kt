package com.example.imagecropvideoeditlib.activity

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.utils.showToast
import com.example.videcropdemo.data.MySharedPref
import com.example.videcropdemo.util.AdHelper
import com.google.android.exoplayer2.DefaultControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    private var trimPlayButton: ImageView? = null
    private var reversePlayButton: ImageView? = null
    private var speedPlayButton: ImageView? = null



    private var reverseTimeline: ReverseVideoTimelinePlayView? = null

    private var reverseOutputPath: String? = null

    private var inputPath: String = ""
    private var videoPath: String = ""
    private var lastUpdateTime: Long = 0
    private var duration: Long = 0
    private var playbackSpeed2 = 0f

    private var currentTimeView: TextView? = null



    val bundlemain: Bundle = Bundle()
    private var reverseTimeText: TextView? = null
    private var actionButton: ImageButton? = null
    var progressBar: CircleProgressBar? = null
    var finishing = false
    var cancelled = false

    private var changed = false
    private var hasMusic = false
    private var mediaPlayer: MediaPlayer? = null
    private var editType: TypeEditz = TypeEditz.NONE

    enum class TypeEditz {
        TRIM,
        REVERSE,
        SPEED,
        MUSIC,
        PLAY,
        NONE
    }


    companion object {
        @JvmField
        val VIDEO_CROP_INPUT_PATH: String = "path"
    }


    private var hostActivity: EditVideoActivity1? = null

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Built lazily on first use, so the no-permission path never creates a player.
     */
    private val player: SimpleExoPlayer by lazy {
        SimpleExoPlayer.Builder(this).build()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_video1)

        hostActivity = this
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The caller must supply the path extra; a missing extra throws here before any view is
        // set up.
        inputPath = intent.getStringExtra(VIDEO_CROP_INPUT_PATH)!!
        videoPath = inputPath
        progressDialog = Dialog(this)
        setupProgressDialog()
        clearFlippedCache()

        // Without read permission, the views and the player are never set up and the user is sent
        // back to MainActivity. Code after this check must not rely on the view fields being set.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            openMainActivity()
        } else {
            initView()
            initTopBar()
            setupClickListeners()
            setupPlayer()

            exitEditorDefault(false)
            if (!(MySharedPref(hostActivity).isRemoveAds())) {

                // The inner call is passed as the second callback, so one more load is tried after
                // the first request returns through it.
                AdHelper.loadAd.invoke(this, {}) {
                    AdHelper.loadAd.invoke(this, {}, {})

                }

            }
            // A concat result left over from an earlier session is removed, so the reverse menu
            // does not treat it as current.
            if (hasConcatVideo()) {
                deleteConcatVideo()
            }

            val videoFilePath = Constants.getSpeedVideoPath(hostActivity!!)
            val videoFile = File(videoFilePath)
            if (!videoFile.exists()) {
                Constants.deleteDir(videoFile)
            }

            playVideoDefault(inputPath, true, 0L, 0L)
            playerView!!.setControlDispatcher(PlayerControlDispatcher())
        }

        // This also runs on the no-permission path, where playerView was never assigned.
        applyVideoRatio(videoPath)


    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.imgMenuTrim -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                editType = TypeEditz.TRIM
                bottomMenu!!.visibility = View.GONE
                stickerLayout!!.visibility = View.VISIBLE
                initTrimView()
            }

            R.id.imgMenuFlip -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                bottomMenu!!.visibility = View.GONE
                flipLayout!!.visibility = View.VISIBLE
                resetSelection()
            }

            R.id.imgMenuReverse -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)

                if (hasConcatVideo()) {
                    editType = TypeEditz.REVERSE
                    bottomMenu!!.visibility = View.GONE
                    musicOptions!!.visibility = View.VISIBLE
                    // When a concat video exists, the reverse output under the concat directory is
                    // shown directly and no confirmation dialog appears.
                    initReverseVideo(Constants.getConcatVideoPath(hostActivity!!) + "/myConcatReverseVideo.mp4")
                } else {
                    val builder: AlertDialog.Builder = AlertDialog.Builder(hostActivity!!)
                    builder.setTitle("Reverse Video")
                    builder.setMessage("This process could take some time for reverse video!")
                    builder.setPositiveButton("Ok") { dialog, which ->
                        onReverseConfirmed(
                            this,
                            dialog,
                            which
                        )
                    }
                    // Cancelling still triggers the dismiss listener below, which runs
                    // trimExitReverse.
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog, which -> onDialogClick(dialog, which) }
                    // This runs however the dialog closes, including after Ok, so trimExitReverse
                    // always follows the choice.
                    builder.setOnDismissListener { dialog ->
                        onReverseDialogDismissed(
                            this,
                            dialog
                        )
                    }
                    builder.show()
                }
            }

            R.id.imgMenuSpeed -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                editType = TypeEditz.SPEED
                bottomMenu!!.visibility = View.GONE
                effectOptions!!.visibility = View.VISIBLE
                initSpeedView()

            }

            R.id.imgMenuMusic -> {
                actionButton!!.animate().alpha(0.5f).setDuration(300)
                actionButton!!.isEnabled = false
                editType = TypeEditz.MUSIC
                bottomMenu!!.visibility = View.GONE
                musicLayout!!.visibility = View.VISIBLE
                initListeners()
            }

            R.id.imgMenuText -> {
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                    playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    speedPlayButton!!.setImageResource((R.drawable.ic_play_btn_orange))
                    reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                    trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)

                }
                if (hasMusic == true) {
                    // hasMusic is taken as proof that mediaPlayer is set; the non-null assertion
                    // throws if it was never created.
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                    }
                }
                stickerView!!.setHandleStickerNull()
                openTextSticker()
            }

            R.id.btnPlayVideo -> {
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                    // The safe call lets the video toggle work when no music was ever added.
                    mediaPlayer?.let {
                        if(it.isPlaying)
                            it.pause()
                    }
                    playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
                } else {
                    player.playWhenReady = true
                    // Music resumes only when a track is loaded and marked active, so a player
                    // left from a removed track stays silent.
                    if (mediaPlayer != null && hasMusic)
                        mediaPlayer!!.start()
                    playButton!!.setImageResource(R.drawable.ic_pause_btn_orange)
                }
            }

            R.id.btnPlayTrim -> {
                videoPlayPauseTrim()
            }

            R.id.btnPlayReverse -> {
                togglePlayback()
            }

            R.id.btnPlaySpeed -> {
                toggleSpeedPlayback()
            }

            R.id.imgDone -> {
                // Both controls are disabled at once so repeated taps cannot open several save
                // sheets; every path below that returns or closes the sheet enables them again.
                bottomControls2!!.isEnabled = false
                exitEditorDefault(false)
                // Saving needs either a recorded change or at least one sticker; with neither, the
                // controls are restored and nothing is saved.
                if (!changed) {
                    if (stickerView!!.stickers.size == 0) {
                        showToast("Can't go ahead without any change")
                        actionButton!!.isEnabled = true
                        bottomControls2!!.isEnabled = true
                        return
                    }
                }
                actionButton!!.isEnabled = false
                bottomControls2!!.isEnabled = false
                if (isVideoPlaying()) {
                    player.playWhenReady = false
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying == true) {
                        mediaPlayer!!.pause()
                    }
                }
                val bSheet = BottomSheetFragment(
                    "SAVE",
                    "Are you sure want to save?",
                    "Save",
                    "Cancel",
                    R.drawable.ic_dialog_save,
                    object : BottomSheetFragment.OnButtonClickListener {

                        override fun onDismissDialog(v: BottomSheetFragment?) {
                            actionButton!!.isEnabled = true
                            bottomControls2!!.isEnabled = true
                        }

                        override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                            bottomSheetDialog!!.dismiss()
                            actionButton!!.isEnabled = true
                            bottomControls2!!.isEnabled = true
                        }

                        override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                            bottomSheetDialog!!.dismiss()
                            actionButton!!.isEnabled = true
                            bottomControls2!!.isEnabled = true
                            bundlemain.clear()
                            bundlemain.putString("edit_category", "save_video")
                            mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)
                            clearStickers()
                            // Checked after clearStickers, so remaining stickers delay reset by
                            // 600 ms and the reset does not run while they are still being
                            // handled.
                            if ((stickerView!!.stickers.size != 0)) {
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({ reset() }, 600)
                            } else {
                                reset()
                            }

                        }
                    })

                bSheet.show(supportFragmentManager, "dialog")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lazy player is touched only if the views were set up; on the no-permission path it
        // was never built, and this check avoids creating it just to release it.
        if (playerView != null) {
            if (isVideoPlaying()) {
                player.playWhenReady = false
                player.stop()
            }
            player.release()
        }

        // The music player is released only while hasMusic is set; one created and then marked
        // inactive is not released here.
        if (hasMusic == true) {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                }
                mediaPlayer!!.release()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Setting this flag on pause tells any work that checks it to stop once the activity
        // leaves the foreground.
        cancelled = true

        // All four play buttons go back to the play icon, so no screen shows a pause icon for a
        // stopped player.
        if (isVideoPlaying()) {
            player.playWhenReady = false
            playButton!!.setImageResource(R.drawable.ic_play_btn_orange)
            speedPlayButton!!.setImageResource((R.drawable.ic_play_btn_orange))
            reversePlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)
            trimPlayButton!!.setImageResource(R.drawable.ic_play_btn_orange)

        }
        if (hasMusic == true) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }

    }

    private var flipType: String = "hflip"
    private var progressDialog: Dialog? = null

    private var bottomControls2: ConstraintLayout? = null
    private var bottomMenu: ConstraintLayout? = null
    private var stickerLayout: ConstraintLayout? = null
    private var flipLayout: ConstraintLayout? = null
    private var musicOptions: ConstraintLayout? = null
    private var musicLayout: ConstraintLayout? = null
    private var effectOptions: ConstraintLayout? = null

    private var fLayout: ConstraintLayout? = null

    private var stickerView: StickerView? = null
    private var playerView: PlayerView? = null
    private var playButton: ImageView? = null
    private var videoHeight = 0

    private fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    private fun setupProgressDialog() {
        progressDialog?.setContentView(R.layout.dialog_progressbar)
        // The dialog fills 85% of the screen width, for example 918 px on a 1080 px screen, and
        // its height wraps its content.
        progressDialog?.window?.let {
            it.setLayout(
                (resources.displayMetrics.widthPixels * 0.85).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setBackgroundDrawable(getDrawable(R.color.white))
            it.attributes = it.attributes.apply {
                // Use bitwise OR assignment for gravity
                gravity = gravity or android.view.Gravity.CENTER_HORIZONTAL
            }
        }
    }


    private fun clearFlippedCache() {
    }

    private fun applyVideoLayout( videoWidth: Int,  videoHeight: Int) {
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // The float conversion keeps the division from truncating. A 1920x1080 video gives about
        // 1.78, and a 1080x2340 screen gives about 0.46, so that video takes the fit-to-width
        // branch.
        val videoRatio = videoWidth / videoHeight.toFloat()
        val screenRatio = screenWidth / screenHeight.toFloat()

        val layoutParams = playerView!!.layoutParams
        // The reverse timeline and fLayout are sized exactly like the player, so a preview drawn
        // over it lines up; both may be null, so each is set only when present.
        val reverseparams = reverseTimeline?.layoutParams
        val isZoom = MySharedPref(hostActivity).isZoom
        // The shared zoom preference picks the mode: when set, the view is stretched to the screen
        // and the aspect ratio is dropped; otherwise it is fitted by comparing aspect ratios.
        when ((if (isZoom) "stretch" else "fit")) {
            "fit" -> {
                if (videoRatio > screenRatio) {
                    // Video is wider than the screen, fit to width
                    layoutParams.width = screenWidth
                    // Height follows from the ratio so the aspect ratio is kept: 1080 / 1.78 gives
                    // about 607 px for the example above.
                    layoutParams.height = (screenWidth / videoRatio).toInt()
                    reverseparams?.width = screenWidth
                    reverseparams?.height = (screenWidth / videoRatio).toInt()
                    
                } else {
                    // Video is taller than the screen, fit to height
                    layoutParams.height = screenHeight-50
                    // Width is derived from the full screen height, while the height itself is 50
                    // px shorter, so the box is slightly wider than the exact ratio.
                    layoutParams.width = (screenHeight * videoRatio).toInt()
                    reverseparams?.height = screenHeight-50
                    reverseparams?.width = (screenHeight * videoRatio).toInt()
                    
                }
            }

            "stretch" -> {
                // Stretch to fill the whole screen
                layoutParams.width = screenWidth
                layoutParams.height = (screenHeight-50)
                reverseparams?.width = screenWidth
                reverseparams?.height = (screenHeight-50)
          }
        }
        // Apply the layout
        playerView!!.layoutParams = layoutParams
        reverseTimeline?.layoutParams = reverseparams
        // fLayout receives the same params object as the reverse timeline; when the timeline is
        // null, the null params are applied here too.
        fLayout?.let { it.layoutParams = reverseparams }

    }

    private fun onReverseConfirmed(context: EditVideoActivity1, dialog: DialogInterface?, i: Int) {
    context.reverseVideo(object : VideoOptions.OnReverseListener {
        override fun onProgress(progress: Int) {
        }

        // The output path is rebuilt from the compress directory plus a fixed file name; it must
        // match the name the reverse step writes.
        override fun onSuccess(aVoid: Void?) {
            context.reverseOutputPath = VideoOptions.getReverseCompressVideoPath(context)
            context.reverseOutputPath = context.reverseOutputPath?.plus("/myReverseVideo.mp4")
            context.initReverseVideo(context.reverseOutputPath!!)
        }

        // A failure or cancel leaves the screen unchanged, with no message and no state reset.
        override fun onFailure(aVoid: Void?) {}

        override fun onCancelled() {}
    })

}

    private fun onReverseDialogDismissed(context: EditVideoActivity1, dialog: DialogInterface?) {
        context.trimExitReverse()
}

    // Stopping the player rewinds it to the start instead of releasing the media
    inner class PlayerControlDispatcher : DefaultControlDispatcher() {
        override fun dispatchStop(player: Player, reset: Boolean): Boolean {
            player.playWhenReady = false
            // A stop request never reaches the player's own stop, so the loaded media stays
            // prepared; playback pauses and rewinds to 0, and returning true reports the dispatch
            // as handled.
            player.seekTo(0)
            return true
        }
    }

}
