/*
 * Hosts a video editor. A bottom menu picks one edit mode (speed, trim, reverse, music, flip or
 * text), hides the menu, shows that mode's panel and runs the mode's setup. The video `player` is
 * used only after `isPlayerInitialized()` is true. An optional `mediaPlayer` plays background
 * music and is paused and started alongside the video. `editType` records the chosen mode, and
 * `onBackPressed` reads it to decide how to leave that mode. The done button asks for confirmation
 * in a bottom sheet before `reloadTrim` runs, and only when music, edits or stickers exist.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.background.eraser.remover.photo.layers.stickerview.StickerView
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.ixvimex.photo.image.resize.cut.tools.R
import com.demo.adsmanage.basemodule.BaseActivity
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.example.imagecropvideoeditlib.utils.setPlaybackSpeed
import com.example.imagecropvideoeditlib.utils.roundToOneDecimalPlace
import com.example.imagecropvideoeditlib.utils.showToast
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import com.vashisthg.startpointseekbar.StartPointSeekBar
import java.util.Timer

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {
    var videoWidth :Int=0
    var flipMode="hflip"

    //Music

    var mediaPlayer: MediaPlayer? = null
    var isMusicPending = false

    var videoPath=""
    var currentPath=""

    var activity: EditVideoActivity1? = null
    var isPaused2: Boolean=false
    var isPaused: Boolean=false
    var progressRunnable: Runnable? = null
    var progressStep: Int = 0


    //Seek bar
    var displaySpeed: Float = 0F
    /**
     * `playbackSpeed` is the rate passed to `setPlaybackSpeed`. `displaySpeed`, declared above, is
     * set from the same seek-bar band and moves the opposite way: 1.75 pairs with 0.65, and 0.5
     * pairs with 2.
     */
    var playbackSpeed: Float = 0F

    var wakeLock: PowerManager.WakeLock? = null
    var playbackTimer: Timer? = null

    var isMuted=false


    //Sticker
    var textSticker: TextSticker? = null
    var stickerView: StickerView? = null

    /**
     * Set only when a music pick returns RESULT_OK. It decides whether the play button starts
     * `mediaPlayer` and whether the text menu pauses it.
     */
    var hasBackgroundMusic: Boolean = false
    /**
     * Read together with the sticker count by the done button. If both show nothing, saving is
     * refused.
     */
    var hasEdits = false

    val minDurationMillis = 0
    val endPosition = 0


    //UI components
     var imgThumb: ImageView?=null
     var lytCropbar: ConstraintLayout? = null
     var backIcon: ImageView?=null
     var closeIcon: ImageView?=null
     var cropIcon: ImageView?=null
     var labelText: TextView?=null
     var btnSpeedApply: TextView?=null
     var saveButton: TextView?=null
     var cancelLayout: ConstraintLayout?=null
     var backButton: ImageButton?=null
     var applyButtonText: TextView?=null
     var timelineSpeed: SpeedVideoTimelinePlayView?=null
     var speedText: TextView?=null
     var timeText: TextView?=null
     var speedSeekBar: StartPointSeekBar?=null
     var iconView: ImageView?=null


    var layoutPreview: ConstraintLayout?=null
    var controlsLayout2: ConstraintLayout?=null
    var bottomLayout2: ConstraintLayout?=null
    var bottomLayout3: ConstraintLayout?=null

    var contentLayout: ConstraintLayout?=null
    var controlsPanel: ConstraintLayout?=null
    var adjustPanel: ConstraintLayout?=null
    var layoutReversePanel: ConstraintLayout?=null
    var filterPanel: ConstraintLayout?=null
    var bottomPanel: ConstraintLayout?=null

    /**
     * A lateinit property, so reading it before any menu item assigns it throws
     * UninitializedPropertyAccessException. `onBackPressed` reads it whenever no text-sticker
     * fragment is showing.
     */
    lateinit var editType: TypeEditz
     /**
      * `onBackPressed` has its own branches for SPEED, REVERSE and MUSIC. Every other value takes
      * the default exit.
      */
     enum class TypeEditz {
        TRIM,REVERSE,SPEED,MUSIC,PLAY,NONE
    }

    /**
     * Resets the speed mode to 1x by setting the seek bar to 0 and both speeds to 1. It then wires
     * the apply and cancel buttons, installs the seek listener and restarts playback of
     * `videoPath` from the beginning.
     */
    fun setupSpeedEditor() {
        cropIcon!!.setImageResource(R.drawable.ic_play_btn_orange)

        btnSpeedApply!!.setOnClickListener { onStartClick(this, it) }
        saveButton!!.setOnClickListener { onCancelClick(this, it) }

        speedSeekBar!!.setProgress(0.0)
        displaySpeed = 1F
        playbackSpeed = 1F

        speedSeekBar!!.setOnSeekBarChangeListener(object :StartPointSeekBar.OnSeekBarChangeListener{
            override fun onOnSeekBarValueChange(
                bar: StartPointSeekBar?,
                value: Double
            ) {
                // The rounded seek value maps to `selectedSpeed = value/2 + 1`. For example, 0
                // gives 1.0, which falls in the 0.8–1.05 band and plays at 1x. A value of 0.6
                // gives 1.3, which lands in the 1.05–1.3 band: display 0.75, playback 1.25.
                val seekProgress = roundToOneDecimalPlace(value)
                val selectedSpeed = (seekProgress / 2) + 1
                val SpeedLevelCount = selectedSpeed

                // When the value is below 0.2 (a seek value under -1.6), no band is chosen and the
                // player's speed stays unchanged.
                if(SpeedLevelCount>=0.2) {

                    // The bands share their edge values, and the first matching branch wins. So
                    // exactly 0.2 gives 1.75/0.65, and exactly 0.5 gives 1.5/0.68.
                    if (selectedSpeed > 0 && SpeedLevelCount <= 0.2) {
                        displaySpeed = 1.75F; playbackSpeed = 0.65F
                    }else if (SpeedLevelCount >= 0.2 && SpeedLevelCount <= 0.5) {
                        displaySpeed = 1.5F; playbackSpeed = 0.68F
                    }else if(SpeedLevelCount >= 0.5 && SpeedLevelCount <= 0.8){
                        displaySpeed = 1.25F; playbackSpeed = 0.75F
                    }else if(SpeedLevelCount >= 0.8 && SpeedLevelCount <= 1.05){
                        displaySpeed = 1F; playbackSpeed = 1F
                    }else if(SpeedLevelCount >= 1.05 && SpeedLevelCount <= 1.3){
                        displaySpeed = 0.75F; playbackSpeed = 1.25F
                    }else if(SpeedLevelCount >= 1.3){
                        displaySpeed = 0.5F; playbackSpeed = 2F
                    }

                    // Above 1 the player gets 0.1 more than the band's rate: 1.25 becomes 1.35 and
                    // 2 becomes 2.1. At 1 or below, the band's rate is used as is.
                    if (SpeedLevelCount>1) {
                        setPlaybackSpeed(player, playbackSpeed + 0.1F)

                    }
                    else if (SpeedLevelCount<=1) {
                        setPlaybackSpeed(player, playbackSpeed)
                    }

                }

            }

            override fun onStartTrackingTouch(startPointSeekBar: StartPointSeekBar?) {
            }

            override fun onStopTrackingTouch(startPointSeekBar: StartPointSeekBar?) {
            }
        })

        // Running this runnable calls `refreshTimeline` with this activity.
        progressRunnable = Runnable {
            refreshTimeline(this)
        }

        // Restarts the untouched `videoPath` from position 0, so each new speed applies to the
        // original clip.
        playVideoDefault(videoPath, false, 0L, 0L)
    }

    /**
     * Request 2010 is the music pick. With RESULT_OK, the "model" extra is cast to MusicPass and
     * passed to `prepareMusicPlayer`. Both flags are then set, so the play button also starts
     * music and the done check passes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode){
            2010->{
                if (resultCode == Activity.RESULT_OK) {
                    hasBackgroundMusic = true
                    val model = data?.getSerializableExtra("model") as MusicPass
                    prepareMusicPlayer(model = model)
                    hasEdits = true
                }
            }
            // Request 1080 is consumed with no action and is not passed to super.
            1080->{

            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }


    /**
     * An open text-sticker fragment is removed whatever `Constants.isBackEnable` holds. Otherwise
     * the exit path depends on `editType`.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("textSticker_frag") != null) {
            if (Constants.isBackEnable) {
                removeTextStickerFragment()
            } else removeTextStickerFragment()
        } else {
            if (editType == TypeEditz.SPEED) {
                // In speed mode, the player is reset to 1.0 at once, while `onDoneAction` runs 500
                // ms later on the main looper.
                Handler(Looper.getMainLooper()).postDelayed(
                    { onDoneAction(this)
                    }, 500)
                setPlaybackSpeed(player,1.0F)
            } else if (editType == TypeEditz.REVERSE) {
                // Leaving reverse mode replays the original `videoPath` from the start before the
                // default exit.
                playVideoDefault(videoPath, false, 0L, 0L)
                exitWithDefaults(false)
            }else if(editType == TypeEditz.MUSIC){
                // Music mode leaves through `resetEditMode(false, false)` instead of
                // `exitWithDefaults`.
                resetEditMode(false, false)
            }
            else {
                exitWithDefaults(true)
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Any id not listed here does nothing.
     */
    override fun onClick(v: View?) {
        when(v!!.id){
            // `exitWithDefaults(false)` runs before the change check, so it runs even when saving
            // is then refused.
            R.id.imgDone->{
                filterPanel!!.isEnabled= false
                exitWithDefaults(false)
                // With no edits and no stickers, the toast is shown, both controls are re-enabled
                // and the sheet is never opened.
                if (!hasEdits && stickerView!!.stickers.size == 0) {
                    showToast("Can't go ahead without any change")
                    backButton!!.isEnabled = true
                    filterPanel!!.isEnabled= true
                    return
                }
                // The back button and filter panel stay disabled while the sheet is open. Each of
                // the three sheet callbacks re-enables them.
                backButton!!.isEnabled = false
                filterPanel!!.isEnabled= false
                // Pauses the video and any playing music so that nothing plays behind the
                // confirmation sheet.
                if(isPlayerInitialized()) {
                    player.setPlayWhenReady(false)
                }
                if (mediaPlayer != null) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                    }
                }
                val bottomsheet = BottomSheetFragment(
                    "SAVE","Are you sure want to save?","Save","Cancel",com.ixvimex.photo.image.resize.cut.tools.R.drawable.ic_dialog_save,
                    object :
                        BottomSheetFragment.OnButtonClickListener {

                        // Logs the "edit_video" event, then calls `clearStickers`. If stickers
                        // still remain after that, `reloadTrim` is delayed 600 ms on the main
                        // looper; otherwise it runs at once.
                        override fun onPositive(bottomsheet: BottomSheetFragment?) {
                            bottomsheet!!.dismiss()
                            backButton!!.isEnabled = true
                            filterPanel!!.isEnabled= true
                            bundlemain.clear()
                            bundlemain.putString("ImageCrop", "edit_video")
                            mFirebaseAnalytics!!.logEvent("ImageCrop", bundlemain)
                            clearStickers()
                            if(stickerView!!.stickers.size!=0){
                                val handler = Handler(Looper.getMainLooper())
                                handler.postDelayed({
                                    reloadTrim()
                                }, 600)
                            }else {
                                reloadTrim()
                            }
                        }

                        // Dismissing the sheet only restores the controls; nothing is saved.
                        override fun onDismissDialog(bottomsheet: BottomSheetFragment?) {
                            backButton!!.isEnabled = true
                            filterPanel!!.isEnabled= true
                        }

                        override fun onNegative(bottomsheet: BottomSheetFragment?) {
                            bottomsheet!!.dismiss()
                            backButton!!.isEnabled = true
                            filterPanel!!.isEnabled= true
                        }

                    })
                bottomsheet.show(supportFragmentManager, "dialog")
            }
            // Toggles playback. When the video is playing, it pauses both the video and the music
            // and shows the play icon. When paused, it resumes the video, and resumes music only
            // if `hasBackgroundMusic` is set. With no initialized player, it does nothing.
            R.id.btnPlayVideo->{
                if(isPlayerInitialized() && player.playWhenReady) {
                    player.setPlayWhenReady(false)
                    if(mediaPlayer!=null){
                       if( mediaPlayer!!.isPlaying) {
                           mediaPlayer!!.pause()
                       }
                    }
                    iconView!!.setImageResource(R.drawable.ic_play_btn_orange)
                }else if(isPlayerInitialized()) {
                    player.setPlayWhenReady(true)
                    if(mediaPlayer!=null){
                        if(hasBackgroundMusic) {
                            mediaPlayer!!.start()
                        }
                    }
                    iconView!!.setImageResource(R.drawable.ic_pause_btn_orange)
                }
            }
            R.id.btnPlayReverse->{
                videoPlayPauseReverse()
            }
            R.id.btnPlayTrim->{
                videoPlayPauseTrim()
            }
            R.id.btnPlaySpeed->{
                videoPlayPauseSpeed()
            }
            // Like the other mode items, it fades the back button to 0.5 alpha over 300 ms and
            // disables it, then swaps `bottomPanel` for this mode's panel.
            R.id.imgMenuMusic->{
                backButton!!.animate().alpha(0.5f).setDuration(300)
                backButton!!.isEnabled=false
                editType = TypeEditz.MUSIC
                bottomPanel!!.visibility=View.GONE
                contentLayout!!.visibility = View.VISIBLE
                setupMusicEditor()
            }
            R.id.imgMenuSpeed->{
                backButton!!.animate().alpha(0.5f).setDuration(300)
                backButton!!.isEnabled=false
                editType= TypeEditz.SPEED
                bottomPanel!!.visibility=View.GONE
                controlsPanel!!.visibility=View.VISIBLE
                setupSpeedEditor()
            }
            // Flip leaves `editType` unchanged, so a later back press follows whichever mode was
            // set last. It calls `resetSpeedState` instead of a mode setup.
            R.id.imgMenuFlip->{
                backButton!!.animate().alpha(0.5f).setDuration(300)
                backButton!!.isEnabled=false
                bottomPanel!!.visibility=View.GONE
                adjustPanel!!.visibility=View.VISIBLE
                resetSpeedState()
            }
            R.id.imgMenuTrim->{
                backButton!!.animate().alpha(0.5f).setDuration(300)
                backButton!!.isEnabled=false
                editType = TypeEditz.TRIM
                bottomPanel!!.visibility=View.GONE
                bottomLayout3!!.visibility=View.VISIBLE
                setupVideoControls()
            }
            // When `hasConcatVideo()` is false, a confirmation dialog decides whether to continue.
            // Otherwise reverse mode starts right away and writes "myConcatReverseVideo.mp4" under
            // the concat video path. Both routes need `activity` to be set.
            R.id.imgMenuReverse->{
                backButton!!.animate().alpha(0.5f).setDuration(300)
                backButton!!.isEnabled = false
                closeIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                if(hasConcatVideo().not()) {
                    val builder = AlertDialog.Builder(activity!!)
                    builder.setTitle("Reverse Video")
                    builder.setMessage("This process could take some time for reverse video!")
                    builder.setPositiveButton("Ok") { di, i -> onReverseConfirmed(this, di, i) }
                    builder.setNegativeButton("Cancel") { di, i -> onDialogClick(di, i) }
                    builder.setOnDismissListener { di -> onReverseDialogDismissed(this, di) }
                    builder.show()
                }else{
                    editType = TypeEditz.REVERSE
                    bottomPanel!!.visibility=View.GONE
                    layoutReversePanel!!.visibility=View.VISIBLE
                    val reversedVideoPath = Constants.getConcatVideoPath(activity!!) + "/myConcatReverseVideo.mp4"
                    startReverseVideo(reverseOutputPath = reversedVideoPath)
                }
            }
            // Pauses the video and resets all four play/pause icons to "play". Music is paused
            // only when `hasBackgroundMusic` is set, and that step expects `mediaPlayer` to be
            // non-null. The selected sticker handle is then cleared before the text editor opens.
            R.id.imgMenuText->{
                if(isPlayerInitialized()) {
                    player.setPlayWhenReady(false)
                    iconView!!.setImageResource(R.drawable.ic_play_btn_orange)
                    cropIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                    closeIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                    backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
                }
                if(hasBackgroundMusic) {
                    if (mediaPlayer!!.isPlaying) {
                        mediaPlayer!!.pause()
                    }
                }
                stickerView!!.setHandleStickerNull()
                openTextStickerEditor()
            }
        }
    }

}
