/*
 * Hosts a video editing screen: it takes a source path from the launching intent, clears leftover
 * edit outputs, and starts playing the source. It keeps an ExoPlayer and, when background music is
 * on, a MediaPlayer in step with the activity lifecycle. onPause sets isPaused and stops playback.
 * onResume then completes one edit that finished while the screen was away, chosen by the four
 * pending flags: it dismisses the progress dialog and then either opens the creation screen,
 * possibly through an interstitial, or replays the first saved video. isPaused is cleared at the
 * end of onResume, so that work only runs on a resume that follows a pause.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Dialog
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.Sticker
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.dinuscxj.progressbar.CircleProgressBar
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.teletrimviews.ReverseVideoTimelinePlayView
import com.example.imagecropvideoeditlib.teletrimviews.SpeedVideoTimelinePlayView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.Timer

class EditVideoActivity1 : BaseActivity(), View.OnClickListener {

    private var iconView: ImageView? = null
    private var cropIcon: ImageView? = null
    private var closeIcon: ImageView? = null
    private var bottomLayout: LinearLayout? = null
    private var controlsLayout: LinearLayout? = null
    private var titleText: TextView? = null
    private var infoText: TextView? = null
    private var backIcon: ImageView? = null
    private var playerView: PlayerView? = null

    private var outputPath = ""
    private var videoPath = ""
    /**
     * Read by onResume whenever the bottom panel is hidden, so it must be assigned before then or
     * the access throws UninitializedPropertyAccessException.
     */
    lateinit var editType: TypeEditz
    /**
     * 60 * 1000 gives 60000 ms, one minute.
     */
    private val maxDurationMillis: Long = 60 * 1000L
    private var bottomPanel: ConstraintLayout? = null
    private var bottomLayout2: ConstraintLayout? = null

    /**
     * onResume sends this list to the creation screen and replays index 0 in the muted branch, so
     * it must be assigned and, for that branch, non-empty.
     */
    lateinit var savedVideoPaths: ArrayList<String>
    var activity: EditVideoActivity1? = null

    private val minDurationMillis: Int = 0
    private val endPosition: Int = 0
    private var counter: Int = 0

    private var speedTimeline: SpeedVideoTimelinePlayView? = null
    private var reverseTimeline: ReverseVideoTimelinePlayView? = null
    private var currentPositionMillis: Long = 0

    private lateinit var playerLazy: Lazy<SimpleExoPlayer>

    private var firebaseAnalytics: FirebaseAnalytics? = null

    companion object {
        @JvmField
        val EXTRA_VIDEO_PATH = ""
    }

    /**
     * In onResume, PLAY keeps the back button enabled even while the bottom panel is hidden; every
     * other type disables it in that state.
     */
    enum class TypeEditz {
        TRIM,
        REVERSE,
        SPEED,
        MUSIC,
        PLAY,
        NONE
    }

    private var layoutPreview: ConstraintLayout? = null
    var sticker: Sticker? = null
    private var bottomLayout3: ConstraintLayout? = null

    private var trimLayout: ConstraintLayout? = null



    private var progressDialog: Dialog? = null
    private var progressBar: CircleProgressBar? = null
    private var mediaPlayer: MediaPlayer? = null
    private var playbackTimer: Timer? = null
    /**
     * Set in onPause and cleared at the end of onResume; every completion branch in onResume
     * requires it to be true.
     */
    private var isPaused = false
    /**
     * Guards every MediaPlayer access, so pausing and releasing music only happen when this is
     * set.
     */
    private var hasBackgroundMusic = false


    private var backButton: ImageButton? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_video1)

        activity = this
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity!!)
        // The !! throws if the launching intent lacks the extra, so the screen cannot open without
        // a source path.
        videoPath = intent.getStringExtra(EXTRA_VIDEO_PATH)!!
        // Output starts equal to the source, so the first playback below shows the unedited video.
        outputPath = videoPath
        progressDialog = Dialog(activity!!)
        setupDefaults()

        setupViewState()
        initView()

        setupTimelines()
        bindClickListeners()

        setupStickers()

        exitWithDefaults(false)

        // Leftover output from earlier edits is removed before playback starts: a concat result
        // when one is reported, then the whole speed-video directory if it exists.
        if (hasConcatVideo()) {
            deleteConcatVideo()
        }

        val myDir0 = File(Constants.getSpeedVideoPath(activity!!))
        if (myDir0.exists()) {
            Constants.deleteDir(myDir0)
        }


        // Plays outputPath, still equal to videoPath here, starting at position 0.
        playVideo(outputPath, false, 0, 0)

        playerView!!.setControlDispatcher(PlayerControlDispatcher())

        loadVideo(videoPath)



    }



    /**
     * The timers are cancelled before the player is stopped and released, so timer work does not
     * run against a released player.
     */
    override fun onDestroy() {
        super.onDestroy()
        durationTimer?.cancel()
        seekTimer?.cancel()

        if (playerView != null) {
            if (isPlayerInitialized) {
                player.playWhenReady = false
                player.stop()
            }
            player.release()
        }


        // The MediaPlayer is stopped only while playing and then released, and only when
        // background music is enabled.
        if (hasBackgroundMusic) {
            if (mediaPlayer != null) {
                if (mediaPlayer!!.isPlaying) {
                    mediaPlayer!!.stop()
                }
                mediaPlayer!!.release()
            }
        }

    }

    /**
     * Besides stopping autoplay, all four icons switch to the play drawable so the controls show
     * the paused state on return.
     */
    public override fun onPause() {
        super.onPause()


        isPaused = true
        if (isPlayerInitialized) {
            player.playWhenReady = false
            iconView!!.setImageResource(R.drawable.ic_play_btn_orange)
            cropIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
            closeIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
            backIcon!!.setImageResource(R.drawable.ic_play_btn_orange)
        }

        // Music is paused rather than stopped, so the MediaPlayer keeps its position.
        if (hasBackgroundMusic) {
            if (mediaPlayer!!.isPlaying) {
                mediaPlayer!!.pause()
            }
        }


    }

    /**
     * Each flag marks an operation that finished while the screen was away; onResume consumes at
     * most one of them per call.
     */
    var isPaused2 = false
    var isMusicPending = false
    var isConcatRunning = false
    var isMuted = false
    public override fun onResume() {
        super.onResume()
        Log.e("qwerty", "onResume")

        // The back button is enabled when the bottom panel is visible or the edit type is PLAY,
        // and disabled otherwise.
        if (bottomPanel!!.visibility == View.VISIBLE) {
            backButton!!.isEnabled = true
        }else{
            if (editType == TypeEditz.PLAY){
                backButton!!.isEnabled = true
            }else{
                backButton!!.isEnabled = false
            }
        }

        bottomLayout?.setBackgroundResource(R.drawable.btn_music_control_bg_shape)

        try {

            // Every branch also needs the dialog object, a fragment tagged "dialog" and isPaused.
            // The flags are tried in the order isPaused2, isMusicPending, isConcatRunning,
            // isMuted, and only the first match is cleared and handled; any others stay set.
            if (isPaused2 && progressDialog != null && (supportFragmentManager.findFragmentByTag("dialog") != null) && isPaused
            ) {
                isPaused2 = false
                try {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        // Splitting "0" on "%" gives ["0"], whose first element parses to 0, so
                        // the bar resets to zero.
                        progressBar!!.progress = "0".split("%")
                            .toTypedArray()[0].toInt()
                    }
                } catch (e: IllegalStateException) {
                    Log.e("errorVideoModule", e.message.toString())
                } catch (e: Exception) {
                    Log.e("errorVideoModule", e.message.toString())
                }

            } else if (isMusicPending && progressDialog != null && (supportFragmentManager.findFragmentByTag("dialog") != null) && isPaused) {
                isMusicPending = false
                try {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.progress = "0".split("%")
                            .toTypedArray()[0].toInt()
                    }
                    // The saved paths go inside a bundle under "savedImages", and the extras mark
                    // the result as a video.
                    val i = Intent(activity, MyCreationActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("savedImages", savedVideoPaths)
                    Log.d(TAG, "IsSaveVideo: is Intent Show Ad")
                    i.putExtra("savedBundle", bundle)
                    i.putExtra("isVideo", true)
                    i.putExtra("isname", "mEdit")
                    com.demo.adsmanage.Commen.Constants.setActivitychange(true)
                    // Users who are not subscribed go through an interstitial. On error the next
                    // screen starts and this one finishes; on load the loader is dismissed, the
                    // next screen starts and the ad is shown.
                    if (!BaseSharedPreferences(activity!!).mIS_SUBSCRIBED!!) {
                        AdsManageFinal
                            .ActivityBuilder()
                            .Load_InterstitialAd_Click(this@EditVideoActivity1, BaseSharedPreferences(activity!!).mIS_SUBSCRIBED!!, object : OnInterAdsLoadAds {
                                override fun OnError() {
                                    startActivity(i)
                                    finish()
                                }

                                override fun OnLoadAds() {
                                    AdsManageFinal.ActivityBuilder().dismiss(this@EditVideoActivity1)
                                    startActivity(i)
                                    AdsManageFinal.ActivityBuilder()
                                        .Show_InterstitialAds_Click(this@EditVideoActivity1, BaseSharedPreferences(activity!!).mIS_SUBSCRIBED!!, OnLoadAdsCallback())
                                }
                            })


                        } else {
                            // Subscribed users go straight to the creation screen, and this
                            // activity finishes.
                            startActivity(i)
                            finish()
                        }


                } catch (e: IllegalStateException) {
                    Log.e("errorVideoModule", e.message.toString())
                } catch (e: Exception) {
                    Log.e("errorVideoModule", e.message.toString())
                }


            } else if (isConcatRunning && progressDialog != null && (supportFragmentManager.findFragmentByTag("dialog") != null) && isPaused) {
                isConcatRunning = false
                try {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.progress = "0".split("%")
                            .toTypedArray()[0].toInt()
                    }

                } catch (e: IllegalStateException) {
                    Log.e("errorVideoModule", e.message.toString())
                } catch (e: Exception) {
                    Log.e("errorVideoModule", e.message.toString())
                }
            } else if (isMuted && progressDialog != null && (supportFragmentManager.findFragmentByTag("dialog") != null) && isPaused) {
                isMuted = false
                try {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        progressBar!!.progress = "0".split("%")
                            .toTypedArray()[0].toInt()
                    }
                    // Replays the first saved result from position 0, passing the extra true
                    // argument that the other playVideo calls omit.
                    playVideo(
                        savedVideoPaths[0],
                        false, 0,
                        0,
                        true
                    )
                } catch (e: IllegalStateException) {
                    Log.e("errorVideoModule", e.message.toString())
                } catch (e: Exception) {
                    Log.e("errorVideoModule", e.message.toString())
                }
            }
        } catch (ex: Exception) {
            Log.e("qwerty", ex.message.toString())
        }
        // Because isPaused is cleared here, a later resume with no pause in between skips every
        // completion branch.
        isPaused = false

    }

    /**
     * Only logs; no state changes here.
     */
    override fun onStart() {
        super.onStart()
        Log.e("qwerty", "onStart")
    }





}
