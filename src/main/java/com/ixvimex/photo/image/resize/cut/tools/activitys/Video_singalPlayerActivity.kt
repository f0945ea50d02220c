/*
 * Plays one video, passed as the "videoPath" extra, in two VideoViews at once, each with its own
 * play/pause button and share button. onCreate picks a layout, then runs initView, initListener
 * and initAction in that order, so views exist before listeners are attached and before playback
 * starts. Each player's state is tracked in its button's tag ("play" or "stop") and its icon.
 * onPause, onStop, onStart and onResume pass state to each other through the resume flags, the
 * was-playing flags and savedPosition. A launch counter can show a rating dialog, and onResume
 * either loads a native ad or shows the no-ad layout.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.Manifest
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.ads.helper.demo.base.BaseActivity
import com.example.videcropdemo.services.FileUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvetor.animation.maker.video.effect.myadslibrary.helper.StatusBarUtil
import com.example.basemodule.base.utils.commen
import com.universalvideoview.UniversalMediaController
import com.willy.ratingbar.ScaleRatingBar

import java.io.File

/**
 * As a UniversalMediaController.OnHomeVideoClick, it supplies getBackClick and getHomeClick.
 */
class Video_singalPlayerActivity : BaseActivity(),UniversalMediaController.OnHomeVideoClick {
    /**
     * A URI string. The players parse it and resolve it through FileUtils, while performShare
     * wraps it directly in a File.
     */
    var videoPath : String? = null
    private var firstVideoView    : VideoView? = null
    private var secondVideoView   : VideoView? = null
    var firstPlayButton      : ImageView? = null
    var secondPlayButton     : ImageView? = null
    var shareButton      : ImageView? = null
    var shareButton2      : ImageView? = null
    /**
     * Reused for every rating event and cleared before each use.
     */
    private var eventBundle       = Bundle()

    private var prefsEditor       : SharedPreferences.Editor? = null
    var mFirebaseAnalytics : FirebaseAnalytics? = null
    private var prefs             : SharedPreferences? = null
    private var rateDialog        : Dialog? = null
    private var homeButton        : ImageButton? = null
    var homeVideoClickListener: UniversalMediaController.OnHomeVideoClick? = null
    private var openedFromMyCreation = false
    /**
     * The resume flags are set by both init methods and by onPause, and onStart clears them once
     * it has acted on them.
     */
    private var resumeFirstVideo = false
    private var resumeSecondVideo = false
    private var wasFirstPlaying = false
    private var wasSecondPlaying = false
    /**
     * One position is shared by both players. onPause writes the first player's position and then
     * the second's, so when both are playing the second value wins and onStart seeks both players
     * to it.
     */
    private var savedPosition = 0
    private var noAdLayout: ConstraintLayout? = null
    private var adLayout: ConstraintLayout? = null

    companion object {}

    override fun getActivityContext(): AppCompatActivity {
        return this@Video_singalPlayerActivity
    }
    /**
     * Starts playback at once and shows the pause icon. On completion the button goes back to the
     * play icon with tag "stop". The prepared listener clears resumeFirstVideo only when the tag
     * is not "play", so right after this call the flag stays set.
     */
    fun initFirstPlayer(inputPath: String?) {
        Log.d(TAG, "initPlayer: ")
        val  filepath  =  FileUtils.getReadablePathFromUri(this@Video_singalPlayerActivity, Uri.parse(inputPath))
        firstVideoView!!.setVideoURI(Uri.parse(filepath))

        firstPlayButton!!.tag = "play"
        firstVideoView!!.start()
        // On first launch onStart sees this flag while wasFirstPlaying is still false, so it
        // pauses the view, and onResume then starts it again.
        resumeFirstVideo = true
        firstPlayButton!!.setImageResource(R.drawable.ic_pause_new)

        firstVideoView!!.setOnCompletionListener { player ->
            if (firstVideoView != null) {
                firstPlayButton!!.tag = "stop"
                firstVideoView!!.pause()
                player.pause()
                firstPlayButton!!.setImageResource(R.drawable.ic_play_new)

            }
        }
        // ================ Prepare =======================
        firstVideoView!!.setOnPreparedListener { player ->
            if (resumeFirstVideo)
                if (firstPlayButton!!.tag != "play") {
                    firstPlayButton!!.tag = "stop"
                   resumeFirstVideo = false
                }
        }


    }
    /**
     * Same set-up as initFirstPlayer, applied to the second view, button and flag.
     */
    fun initSecondPlayer(inputPath: String?) {
        Log.d(TAG, "initPlayer: ")
        val  filepath  =  FileUtils.getReadablePathFromUri(this@Video_singalPlayerActivity, Uri.parse(inputPath))
        secondVideoView!!.setVideoURI(Uri.parse(filepath))

        secondPlayButton!!.tag = "play"
        secondVideoView!!.start()
        resumeSecondVideo = true
        secondPlayButton!!.setImageResource(R.drawable.ic_pause_new)

        secondVideoView!!.setOnCompletionListener { player ->
            if (secondVideoView != null) {
                secondPlayButton!!.tag = "stop"
                secondVideoView!!.pause()
                player.pause()
                secondPlayButton!!.setImageResource(R.drawable.ic_play_new)

            }
        }
        // ================ Prepare =======================
        secondVideoView!!.setOnPreparedListener { player ->
            if (resumeSecondVideo)
                if (secondPlayButton!!.tag != "play") {
                    secondPlayButton!!.tag = "stop"
                    resumeSecondVideo = false
                }
        }


    }



    /**
     * Tries the market: scheme first. If no app can handle it, the same package page is opened as
     * a web URL.
     */
    fun openPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=$packageName"
                    )
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                )
            )
        }
    }



    /**
     * Fits the video to the screen width and keeps its ratio, falling back to the screen height
     * when the video would be too tall. Example: a 1920x1080 video on a 1080x2340 screen gives a
     * ratio of 0.5625 and a height of 607, which is below 2340, so the size is 1080x607 with a y
     * offset of 866. The offsets are only logged, and only the first view is resized.
     */
    fun adjustAspectRatio(videoWidth: Int, videoHeight: Int) {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        val aspectRatio = videoHeight.toDouble() / videoWidth.toDouble()
        var newWidth = screenWidth
        var newHeight = (screenWidth * aspectRatio).toInt()

        if (newHeight >= screenHeight) {
            newHeight = screenHeight
            newWidth = (screenHeight / aspectRatio).toInt()
        }

        val xOffset = (screenWidth - newWidth) / 2
        val yOffset = (screenHeight - newHeight) / 2

        Log.v(TAG, "video=$videoWidth"+"x"+videoHeight+" view="+screenWidth+"x"+screenHeight+" newView="+newWidth+"x"+newHeight+" off="+xOffset+","+yOffset)
        val videoLP = firstVideoView!!.layoutParams
        videoLP.width = newWidth
        videoLP.height = newHeight
        firstVideoView!!.layoutParams = videoLP
    }


    /**
     * Looks the class up by name. finish() runs only after the start succeeds, and a missing class
     * is only logged.
     */
    fun openHomeActivity() {
        try {
            startActivity(Intent(this@Video_singalPlayerActivity, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.HomeActivity")))
            finish()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Callback from OnHomeVideoClick. It goes through the same back path as the toolbar button.
     */
    override fun getBackClick() {
        onBackPressed()
    }

    /**
     * Opens the target with isFromVideoHome set to true. This activity is not finished, so it
     * stays on the back stack.
     */
    override fun getHomeClick() {
        try {
            val intent =
                Intent(
                    this@Video_singalPlayerActivity,
                    Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2")
                )
            intent.putExtra("isFromVideoHome", true)
            startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Both players receive the same path, so the two views play the same source.
     */
    fun initAction() {
        if (videoPath == "") {
            onBackPressed()
        }
        initFirstPlayer(videoPath)
        initSecondPlayer(videoPath)

    }

    /**
     * Must run after initView. The buttons are bound there, and each !! would throw on a null
     * view.
     */
    fun initListener() {
        // Some view IDs come from other modules' R classes, so they must exist in the merged
        // layout.
        findViewById<View>(com.yalantis.ucrop.R.id.imgBtnBack).setOnClickListener { onBackButtonClick(it) }
        homeButton = findViewById(R.id.imgBtnHome)
        homeButton!!.setOnClickListener { onHomeButtonClick(it) }
        firstPlayButton!!.setOnClickListener { onFirstPlayClick(it) }
        secondPlayButton!!.setOnClickListener { onSecondPlayClick(it) }
        shareButton!!.setOnClickListener { onFirstShareClick(it) }
        shareButton2!!.setOnClickListener { onSecondShareClick(it) }
    }

    /**
     * Until MySharedPref reports the rating as shown, a "count" in the "data" prefs is bumped on
     * each creation. For example, if mCount_Share were 3, the stored value goes 1, then 2. The
     * third launch reads 2, shows the dialog and stores 1.
     */
    fun initView() {

        prefs = this.getSharedPreferences("data", Context.MODE_PRIVATE)
        if (!MySharedPref(this@Video_singalPlayerActivity).getRateShown()) {
            var count = prefs!!.getInt("count", 0)
            if (count == Constants.mCount_Share - 1) {
                // the counter starts over once the rate dialog is due
                count = 0
                try {
                    if (!isFinishing) {
                        // Posting defers the show until the current main-thread work ends, and by
                        // then rateDialog has been created and set up further down in this method.
                        Handler(Looper.getMainLooper()).post { showRateDialog() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            prefsEditor = prefs!!.edit()
            prefsEditor!!.putInt("count", count + 1)
            // commit writes synchronously, so the new count is stored before the activity
            // continues.
            prefsEditor!!.commit()
        }

        // Rate dialog
        rateDialog = Dialog(this)
        // The dialog is not cancelable, so a back key-down is sent to the activity's onBackPressed
        // and consumed. Key-ups and other keys return false.
        rateDialog!!.setOnKeyListener { dialogInterface: DialogInterface?, keyCode: Int, keyEvent: KeyEvent? ->
            if (keyEvent != null) {
                if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            onBackPressed()
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            false
        }

        setupRateDialog()

        // These fields are read with !! by initListener, initAction and every lifecycle method, so
        // binding them here comes first.
        firstVideoView = findViewById(R.id.videoView)
        secondVideoView = findViewById(R.id.videoView1)
        firstPlayButton = findViewById(R.id.btnPlay)
        secondPlayButton = findViewById(R.id.playBtn)
        shareButton = findViewById(com.example.imagecropvideoeditlib.R.id.mShare)
        shareButton2 = findViewById(R.id.mShare1)
        adLayout = findViewById(R.id.clShareADs)
        noAdLayout = findViewById(R.id.cl_ShareNoAd)
    }


    /**
     * super runs first. Any view still playing is then paused and its tag set to "stop", but the
     * icons are left unchanged.
     */
    override fun onBackPressed() {
            super.onBackPressed()
            if (firstVideoView != null) {
                if (firstVideoView!!.isPlaying) {
                    firstPlayButton!!.tag = "stop"
                    firstVideoView!!.pause()
                }
            }

            if (secondVideoView != null) {
                if (secondVideoView!!.isPlaying) {
                    secondPlayButton!!.tag = "stop"
                    secondVideoView!!.pause()
                }
            }
    }


    /**
     * The alternate layout is used only when the display is exactly 1776 pixels tall.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        if(displayMetrics.heightPixels== 1776){
            setContentView(R.layout.activity_video_singal_player10ore)
        }else{
            setContentView(R.layout.activity_video_singal_player)
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        StatusBarUtil.setStatusBarGradiant(this@Video_singalPlayerActivity)

        // Without read-storage permission the home activity is opened, and the rest of onCreate
        // still runs in this pass.
        if (ContextCompat.checkSelfPermission(this@Video_singalPlayerActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            openHomeActivity()
        }

        val titleTextView = findViewById<TextView>(com.example.videcropdemo.R.id.titleText)
        titleTextView.text= Constant.selectModulName
        homeVideoClickListener = this@Video_singalPlayerActivity
        videoPath = intent.getStringExtra("videoPath")

        // The order matters: bind views and the dialog, then attach listeners, then start
        // playback.
        initView()
        initListener()
        initAction()
        openedFromMyCreation = intent.getBooleanExtra("isOpenFromMyCreation", false)


    }

    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    private fun onHomeButtonClick(view: View) {
        getHomeClick()
    }

    /**
     * Toggles on the view's isPlaying state rather than the tag, and keeps the tag and icon in
     * step with the result.
     */
    private fun onFirstPlayClick(view: View) {
        if (firstVideoView!!.isPlaying) {
            firstPlayButton!!.tag = "stop"
            firstVideoView!!.pause()
            firstPlayButton!!.setImageResource(R.drawable.ic_play_new)

        } else {
            firstPlayButton!!.tag = "play"
            firstVideoView!!.start()
            firstPlayButton!!.setImageResource(R.drawable.ic_pause_new)
        }

    }

    private fun onSecondPlayClick(view: View) {
        if (secondVideoView!!.isPlaying) {
            secondPlayButton!!.tag = "stop"
            secondVideoView!!.pause()
            secondPlayButton!!.setImageResource(R.drawable.ic_play_new)

        } else {
            secondPlayButton!!.tag = "play"
            secondVideoView!!.start()
            secondPlayButton!!.setImageResource(R.drawable.ic_pause_new)
        }

    }

    /**
     * Arms both resume flags for onStart and records which players were running. The try block
     * keeps a null view from stopping the rest of the method.
     */
    override fun onPause() {
        super.onPause()
        resumeSecondVideo = true
        resumeFirstVideo = true
        try {
            wasFirstPlaying = firstVideoView!!.isPlaying
            wasSecondPlaying = secondVideoView!!.isPlaying
        }catch (e: Exception){
            e.printStackTrace()
        }
        if (firstVideoView != null) {
            if (firstVideoView!!.isPlaying) {

                firstPlayButton!!.tag = "stop"
                // Overwritten below if the second player is also playing.
                savedPosition =firstVideoView!!.currentPosition

            }
        }

        if (secondVideoView != null) {
            if (secondVideoView!!.isPlaying) {

                secondPlayButton!!.tag = "stop"
                savedPosition =secondVideoView!!.currentPosition

            }
        }
    }

    /**
     * A player that is playing keeps playing, and one that is paused gets started. On a normal
     * resume after onStop has paused both, both start playing again.
     */
    override fun onResume() {
        super.onResume()
        if (firstVideoView!!.isPlaying) {
            firstPlayButton!!.tag = "play"
            firstPlayButton!!.setImageResource(R.drawable.ic_pause_new)

        } else {
            firstVideoView!!.start()
            firstPlayButton!!.setImageResource(R.drawable.ic_pause_new)

        }

        if (secondVideoView!!.isPlaying) {
            secondPlayButton!!.tag = "play"
            secondPlayButton!!.setImageResource(R.drawable.ic_pause_new)

        } else {
            secondVideoView!!.start()
            secondPlayButton!!.setImageResource(R.drawable.ic_pause_new)

        }

        // Ads load only when online and when "subscribed" is false. Otherwise the ad container is
        // hidden and the no-ad layout is shown.
        if (NetworkHelper.isOnline(this)) {
            if (!AdsPrefs.getBoolean(this, "subscribed", false)) {

                // Status 1 and status 0 are handled the same way: the second player is toggled,
                // pausing it if it is playing and starting it otherwise. Any other status changes
                // nothing.
                OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(this@Video_singalPlayerActivity,false,findViewById<FrameLayout>(R.id.fl_adplaceholder)) { status ->
                    if (status == 1) {
                        if (secondVideoView!!.isPlaying) {
                            secondPlayButton!!.tag = "stop"
                            secondVideoView!!.pause()
                            secondPlayButton!!.setImageResource(R.drawable.ic_play_new)

                        } else {
                            secondVideoView!!.start()
                            secondPlayButton!!.setImageResource(R.drawable.ic_pause_new)

                        }
                    }
                    if (status == 0) {
                        if (secondVideoView!!.isPlaying) {
                            secondPlayButton!!.tag = "stop"
                            secondVideoView!!.pause()
                            secondPlayButton!!.setImageResource(R.drawable.ic_play_new)

                        } else {
                            secondVideoView!!.start()
                            secondPlayButton!!.setImageResource(R.drawable.ic_pause_new)

                        }
                    }

                }
            }
            else {
                adLayout!!.visibility = View.GONE
                noAdLayout!!.visibility = View.VISIBLE
            }
        }
        else {

            adLayout!!.visibility = View.GONE
            noAdLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * overridePendingTransition(0, 0) removes the transition animation. A player that was running
     * before onPause is sought to savedPosition and restarted. Otherwise it is paused with tag
     * "stop", although onResume then starts any paused view.
     */
    public override fun onStart() {
        super.onStart()
        overridePendingTransition(0, 0)
        if (firstVideoView != null && resumeFirstVideo) {
            resumeFirstVideo = false
            if (wasFirstPlaying) {
                firstVideoView!!.seekTo(savedPosition)
                firstVideoView!!.start()
            } else {
                firstPlayButton!!.tag = "stop"
                firstVideoView!!.pause()
            }
        }
        if (secondVideoView != null && resumeSecondVideo) {
            resumeSecondVideo = false
            if (wasSecondPlaying) {
                secondVideoView!!.seekTo(savedPosition)
                secondVideoView!!.start()
            } else {
                secondPlayButton!!.tag = "stop"
                secondVideoView!!.pause()
            }
        }

    }

    /**
     * Pauses both views and shows the play icons. Because onPause already recorded the was-playing
     * flags, onStart can still restore playback.
     */
    override fun onStop() {
        super.onStop()

        if (firstVideoView != null) {
            firstPlayButton!!.tag = "stop"
            firstVideoView!!.pause()
            firstPlayButton!!.setImageResource(R.drawable.ic_play_new)
        }

        if (secondVideoView != null) {
            secondPlayButton!!.tag = "stop"
            secondVideoView!!.pause()
            secondPlayButton!!.setImageResource(R.drawable.ic_play_new)
        }

    }

    /**
     * Both share buttons share the same path, because both views play it.
     */
    private fun onFirstShareClick(view: View) {
        performShare(videoPath)
    }

    private fun onSecondShareClick(view: View) {
        performShare(videoPath)

    }


    fun performShare(sharePath: String?) {
        commen.setIsoutApp(true)

        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.type = "text/plain"
            shareIntent.setType("video/*")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.packageName
            )

            val files = ArrayList<Uri>()
            files.add(
                FileProvider.getUriForFile(
                    this,
                    "com.ixvimex.photo.image.resize.cut.tools.provider",
                    File(sharePath)
                )
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, files)
            startActivity(shareIntent)



        } catch (ignored: Exception) {
        }

    }

    private fun showRateDialog() {
        rateDialog!!.show()
    }

    /**
     * Must run before showRateDialog. The transparent window background lets the layout's own
     * shape show, and the width is 90% of the screen, for example 972 px on a 1080 px screen.
     */
    fun setupRateDialog() {
        rateDialog!!.setCancelable(false)
        rateDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        rateDialog!!.setContentView(R.layout.dialog_rate_app)

        // Dialog width: 90% of the screen
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        rateDialog!!.window!!.setLayout(
            (screenWidth * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val ivClose = rateDialog!!.findViewById<ImageView>(R.id.ivClose)
        val btnNextTime = rateDialog!!.findViewById<Button>(R.id.btnNextTime)
        val ratingBar = rateDialog!!.findViewById<ScaleRatingBar>(R.id.ratingBar)

        ivClose.setOnClickListener { rateDialog!!.dismiss() }
        // Close and "next time" only dismiss and set no flag, so the launch counter keeps cycling.
        btnNextTime.setOnClickListener { rateDialog!!.dismiss() }
        // Every rating change schedules a submission one second later on the main thread.
        // A newer change replaces a pending one, so quick changes submit once.
        val ratingHandler = Handler(Looper.getMainLooper())
        ratingBar.setOnRatingChangeListener { _, rating, _ ->
            ratingHandler.removeCallbacksAndMessages(null)
            ratingHandler.postDelayed({ submitRating(rating) }, 1000)
        }
    }

    /**
     * Every rating is logged to analytics and sets both rate keys. Ratings above 3, such as 3.5,
     * open the store page, while 3.0 and below only show a thank-you toast.
     */
    private fun submitRating(rating: Float) {
        if (rating > 3) {
            eventBundle.clear()
            eventBundle.putString("Share_Rating", rating.toString())
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics!!.logEvent("Share_Rating", eventBundle)
            }
            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)
            commen.setIsoutApp(true)
            openPlayStore()
            rateDialog!!.dismiss()
        } else {
            eventBundle.clear()
            eventBundle.putString("Share_Rating", rating.toString())
            if (mFirebaseAnalytics != null) {
                mFirebaseAnalytics!!.logEvent("Share_Rating", eventBundle)
            }
            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)
            Toast.makeText(this, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
        }
        rateDialog!!.dismiss()
    }


}
