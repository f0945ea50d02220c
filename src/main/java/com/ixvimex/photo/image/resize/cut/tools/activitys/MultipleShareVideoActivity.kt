/*
 * Shows a finished video or audio file with sharing and an optional rating prompt. onCreate reads
 * the saved paths from the launching intent and previews the first one. It then builds the list
 * whose selection re-runs the same preview, and wires the share, back, home and play buttons.
 * Video paths play in two VideoView/play-button pairs that share one URI; network and the
 * "subscribed" flag pick which pair keeps playing, and onResume's ad callback pauses the other.
 * Audio paths go to an external player. A counter in the "data" preferences decides when the rate
 * dialog built in setupRateDialog is shown.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.MultipleShareAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.gallery.util.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.ads.helper.demo.base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.example.basemodule.base.utils.commen
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

import java.io.File
import java.util.ArrayList

class MultipleShareVideoActivity : BaseActivity() {

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mBtnBack: ImageView
    private lateinit var mBtnHome: ImageView
    private lateinit var mClShareAds : ConstraintLayout
    private lateinit var mClShareNoAds : ConstraintLayout
    /**
     * Only the "count" entry is read and written through these, to space out rate-dialog showings
     * across openings of this screen.
     */
    private var prefs: SharedPreferences? = null
    private var prefsEditor: SharedPreferences.Editor? = null
    /**
     * Created once in onCreate and reused; the back-key listener, onPause and onBackPressed all
     * dismiss this same instance.
     */
    var rateDialog: Dialog? = null
    /**
     * Main-thread handler used only to debounce rating changes; onRatingChanged clears it before
     * each new post.
     */
    private val mRatingHandler = Handler(Looper.getMainLooper())
    /**
     * Reused for every rating event: it is cleared before the "Share_Rating" value is put, so no
     * earlier value is carried over.
     */
    var eventBundle = Bundle()
    var mFirebaseAnalytics: FirebaseAnalytics ? = null

    companion object {
        const val TAG = "MultiShare"
    }

    /**
     * First preview pair; playVideo keeps it running when online and the "subscribed" flag is
     * false, and onResume pauses it when the no-ad layout is chosen.
     */
    private var videoView: VideoView? = null
    private var playBtn: ImageView? = null
    private      var videoViewWrapper: FrameLayout? = null

    /**
     * Second preview pair, given the same URI as the first; it keeps playing offline or when
     * subscribed, and is paused when an ad loads.
     */
    var videoView2: VideoView? = null
    var playBtn2: ImageView? = null
    private      var videoViewWrapper2: FrameLayout? = null


    /**
     * Passed to MultipleShareAdapter as its last argument; this class only stores it.
     */
    private var videoMode = false
    override fun getActivityContext(): AppCompatActivity = this@MultipleShareVideoActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_multiple_share_video)

        StatusBarUtil.setStatusBarGradiant(this)


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        mRecyclerView = findViewById(R.id.mRvShare)
        mBtnBack = findViewById(R.id.imgBtnBackShare)
        mBtnHome = findViewById(R.id.imgBtnHome)
        mClShareAds = findViewById(R.id.clShareADs)
        mClShareNoAds = findViewById(R.id.cl_ShareNoAd)
        videoView = findViewById(R.id.videoView)
        playBtn = findViewById(R.id.playBtn)
        videoViewWrapper = findViewById(R.id.videoViewWrapper)

        videoView2 = findViewById(R.id.videoView2)
        playBtn2 = findViewById(R.id.playBtn2)
        videoViewWrapper2 = findViewById(R.id.videoViewWrapper2)


        rateDialog = Dialog(this)

        // Back pressed on key-down while the dialog has focus is routed to the activity's
        // onBackPressed and consumed, so the screen closes rather than only the dialog. The key-up
        // event falls through as unhandled.
        rateDialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                val action = event?.action == KeyEvent.ACTION_DOWN
                if (action && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Close the activity
                    onBackPressed()
                    return true
                }
                return false
            }
        })

        val titleText = findViewById<TextView>(com.example.videcropdemo.R.id.titleText) as TextView
        titleText.text = Constant.selectModulName

        // Must run before setupRateDialog and the counter block below, which both rely on prefs
        // and rateDialog being set.
        prefs = getSharedPreferences("data", MODE_PRIVATE)
        setupRateDialog()

        // The caller must put a bundle under "savedBundle" holding a non-empty path list under
        // "savedImages"; a missing bundle fails at !!, and an empty list fails at the index 0 read
        // below.
        val shareIntent = intent.getBundleExtra("savedBundle")
        val arrayList = shareIntent!!.getSerializable("savedImages") as ArrayList<String>

        videoMode = intent.getBooleanExtra("isVideo", false)

        Log.d(TAG, "onCreate: " + arrayList.size)

        Log.d(TAG, "onCreate: " + arrayList)

//Audio Code Start
        val selectedMedia = arrayList[0]
        // Media kind is decided only by the path containing "/audio/": audio swaps both previews
        // for the music icon and hands the file to an external player, anything else is played in
        // the two VideoViews.
        if (selectedMedia.contains("/audio/")) {

            findViewById<ImageView>(R.id.iv_ViewImage).setImageResource(R.drawable.ic_new_music)
            findViewById<ImageView>(R.id.iv_ViewImage).visibility = View.VISIBLE
            videoViewWrapper!!.visibility = View.INVISIBLE

            findViewById<ImageView>(R.id.iv_ViewImage2).setImageResource(R.drawable.ic_new_music)
            findViewById<ImageView>(R.id.iv_ViewImage2).visibility = View.VISIBLE
            videoViewWrapper2!!.visibility = View.INVISIBLE

            playAudio(arrayList[0])
        } else {

            playVideo(arrayList[0])
            findViewById<ImageView>(R.id.iv_ViewImage).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.iv_ViewImage2).visibility = View.INVISIBLE


            videoViewWrapper!!.visibility = View.VISIBLE

            videoViewWrapper2!!.visibility = View.VISIBLE
        }

        // Runs only until MySharedPref reports the rating as shown, which submitRating sets.
        if (!MySharedPref(this).rateShown) {
            val count = prefs!!.getInt("count", 0)
            // The stored count cycles from 0 to mCount_Share - 1. For example, with a value of 3,
            // openings read 0, 1 and 2 and store 1, 2 and 0, so the dialog appears on every third
            // opening.
            if (count == Constants.mCount_Share - 1) {
                try {
                    if (!this@MultipleShareVideoActivity.isFinishing) {
                        runOnUiThread { showRateDialog() }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // commit writes synchronously, so the next opening reads the updated count.
            prefsEditor = prefs!!.edit()
            if (count == Constants.mCount_Share - 1) {
                prefsEditor!!.putInt("count", 0)
            } else {
                prefsEditor!!.putInt("count", count + 1)
            }
            prefsEditor!!.commit()
        }

        videoViewWrapper!!.setOnClickListener{ toggleControls1(it)}
        videoViewWrapper2!!.setOnClickListener{ toggleControls2(it)}

        // The adapter is attached from a coroutine that runs once the lifecycle reaches CREATED.
        // Picking an item repeats the same audio/video branch as the first preview, using the
        // chosen path.
        lifecycleScope.launchWhenCreated {
            // Initialize and set adapter

            val adapter = MultipleShareAdapter(this@MultipleShareVideoActivity, arrayList, object : MultipleShareAdapter.OnImageSelected{
                override fun onItemSelected(position: Int) {

//Audio Code Start
                    val selectedMedia = arrayList[position]
                    if (selectedMedia.contains("/audio/")) {
                        findViewById<ImageView>(R.id.iv_ViewImage).setImageResource(R.drawable.ic_new_music)
                        findViewById<ImageView>(R.id.iv_ViewImage).visibility = View.VISIBLE
                        videoViewWrapper!!.visibility = View.INVISIBLE

                        findViewById<ImageView>(R.id.iv_ViewImage2).setImageResource(R.drawable.ic_new_music)
                        findViewById<ImageView>(R.id.iv_ViewImage2).visibility = View.VISIBLE
                        videoViewWrapper2!!.visibility = View.INVISIBLE

                        playAudio(arrayList[position])
                    } else {


                        playVideo(arrayList[position])
                        findViewById<ImageView>(R.id.iv_ViewImage).visibility = View.INVISIBLE
                        findViewById<ImageView>(R.id.iv_ViewImage2).visibility = View.INVISIBLE

                        videoViewWrapper!!.visibility = View.VISIBLE
                        videoViewWrapper2!!.visibility = View.VISIBLE
                    }
                }

            }, videoMode)

            mRecyclerView.adapter = adapter
        }

        // On share button click
        findViewById<ImageView>(R.id.mShare).setOnClickListener {

            // Both share icons set the same flag and share the full list, not just the item being
            // previewed.
            commen.isoutApp = true

            performShare(arrayList)
        }

        findViewById<ImageView>(R.id.mShare2).setOnClickListener {

            commen.isoutApp = true

            performShare(arrayList)
        }

        mBtnBack.setOnClickListener { onBackPressed() }
        // Home opens MainActivity2 and finishes this screen, so going back from there does not
        // return here.
        mBtnHome.setOnClickListener { view: View? ->
            val i = Intent(this@MultipleShareVideoActivity, MainActivity2::class.java)
            startActivity(i)
            finish()
        }

        // The tag records the user's intent ("play" or "stop"), and the prepared listeners in
        // playVideo read it to decide whether to pause once loading finishes.
        playBtn!!.setOnClickListener {
            if (videoView!!.isPlaying) {
                playBtn!!.tag = "stop"
                videoView!!.pause()
                playBtn!!.setImageResource(R.drawable.ic_video_new_play)
            } else {
                playBtn!!.tag = "play"
                videoView!!.start()
                playBtn!!.setImageResource(R.drawable.ic_video_pause_new)
            }
        }

        playBtn2!!.setOnClickListener {
            if (videoView2!!.isPlaying) {
                playBtn2!!.tag = "stop"
                videoView2!!.pause()
                playBtn2!!.setImageResource(R.drawable.ic_video_new_play)
            } else {
                playBtn2!!.tag = "play"
                videoView2!!.start()
                playBtn2!!.setImageResource(R.drawable.ic_video_pause_new)
            }
        }
    }

    override fun onBackPressed() {
        // super runs first and normally finishes the activity. The pauses and dismiss after it
        // still run in the same call.
        super.onBackPressed()

        // Pause audio/video
        videoView?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }

        videoView2?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }

        // Dismiss rate dialog
        rateDialog?.dismiss()
    }

    /**
     * Sends every path in the list in one ACTION_SEND_MULTIPLE intent. Each File is turned into a
     * content URI through the FileProvider authority given below.
     */
    private fun performShare(imagesList: ArrayList<String>) {
        // Disable share buttons at the start of the function
        findViewById<ImageView>(R.id.mShare).isEnabled = false
        findViewById<ImageView>(R.id.mShare2).isEnabled = false

        // Logic for sharing images
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.type = "text/plain"
            intent.type = if (imagesList.isNotEmpty() && imagesList[0].contains("/audio/")) "audio/*" else "video/*"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            val uris = ArrayList<Uri>()
            for (i in imagesList.indices) {
                uris.add(
                    FileProvider.getUriForFile(
                        this,
                        "com.ixvimex.photo.image.resize.cut.tools.provider",
                        File(imagesList[i])
                    )
                )
            }
            intent.putExtra(Intent.EXTRA_STREAM, uris)

            startActivity(intent)
        } catch (e: java.lang.Exception) {
            // Any failure here, for example FileProvider rejecting a path outside its configured
            // roots or no activity handling the intent, is only logged, and no chooser appears.
            Log.d(TAG, "performShare: " + e.message)

        }

        // Enable share buttons after a delay using Handler
        Handler(Looper.getMainLooper()).postDelayed({
            // Re-enabling is timed, not tied to the share result: both icons stay disabled for one
            // second after every tap, which stops repeated taps from starting several share
            // intents.
            enableShareButtons()
        }, 1000)
    }

    private fun enableShareButtons() {
        // Enable share buttons
        findViewById<ImageView>(R.id.mShare).isEnabled = true
        findViewById<ImageView>(R.id.mShare2).isEnabled = true
    }


    /**
     * Loads the same file into both VideoViews, starts both and marks both buttons as playing,
     * then pauses one of them according to network and subscription.
     */
    private fun playVideo(inputPath: String) {

        Log.d(TAG, "initPlayer: $inputPath")
        Log.d(
            TAG,
            "initPlayer: Video Uri Is " + FileUtils.getUri(File(inputPath))
        )

        videoView!!.setVideoURI(FileUtils.getUri(File(inputPath)))
        videoView!!.start()
        videoView!!.requestFocus()

        playBtn!!.tag = "play"
        playBtn!!.setImageResource(R.drawable.ic_video_pause_new)

        // A pause only happens here if the tag was changed away from "play" before preparation
        // finished. Once that pause happens, playAllowed stays false for the rest of the activity,
        // so later preparations of either view skip this check.
        videoView!!.setOnPreparedListener { mp: MediaPlayer ->
            if (playAllowed) {

                if (playBtn!!.tag != "play") {
                    playAllowed = false
                    videoView!!.pause()
                }

            }
        }
        // Only the icon changes on completion; the tag stays "play".
        videoView!!.setOnCompletionListener { mp: MediaPlayer? ->
            playBtn!!.setImageResource(R.drawable.ic_play_new)
        }


        videoView2!!.setVideoURI(FileUtils.getUri(File(inputPath)))
        videoView2!!.start()


        playBtn2!!.tag = "play"
        playBtn2!!.setImageResource(R.drawable.ic_video_pause_new)

        // This listener checks playBtn2's tag, as the first one checks playBtn's.
        videoView2!!.setOnPreparedListener { mp: MediaPlayer ->
            if (playAllowed) {

                if (playBtn2!!.tag != "play") {
                    playAllowed = false
                    videoView2!!.pause()
                }

            }
        }
        videoView2!!.setOnCompletionListener { mp: MediaPlayer? ->
            playBtn2!!.setImageResource(R.drawable.ic_play_new)
        }

        // Offline, or online with "subscribed" true, the second view keeps playing. Only online
        // with "subscribed" false keeps the first view playing.
        if (NetworkHelper.isOnline(this)) {
            if(!AdsPrefs.getBoolean(this, "subscribed",false)) {
                videoView!!.start()
                videoView2!!.pause()
            } else {
                videoView2!!.start()
                videoView!!.pause()
            }
        } else {
            videoView2!!.start()
            videoView!!.pause()
        }
    }

    fun playAudio(path: String) {
        Log.d("TAG", "initPlayer: $path")

        try {

            val myFile = File(path)
            val apkURI = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider", myFile
            )
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.setDataAndType(apkURI, "audio/*")
            // Grants the receiving player read access to the content URI, which it could not open
            // otherwise.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
        } catch (ex: java.lang.Exception) {
            Log.e(
                "TAG",
                "-------------------------------------------------------FAILED TO PLAY SONG $ex"
            )
        }
    }

    /**
     * Pauses whichever preview is playing and swaps its icon to play, and closes the rate dialog
     * so it is not left attached while the screen is in the background.
     */
    override fun onPause() {
        super.onPause()

        videoView?.let {
            if (it.isPlaying) {
                it.pause()
                playBtn!!.setImageResource(R.drawable.ic_video_new_play)
            }
        }

        videoView2?.let {
            if (it.isPlaying) {
                it.pause()
                // Only the second pair's tag is set to "stop" here, which its prepared listener
                // checks.
                playBtn2!!.tag = "stop"
                playBtn2!!.setImageResource(R.drawable.ic_video_new_play)
            }
        }

        if (rateDialog!!.isShowing) {
            rateDialog!!.dismiss()
        }
    }


    /**
     * Picks which container is visible. An ad load is attempted only when online and not
     * subscribed; otherwise the no-ad layout is shown directly.
     */
    override fun onResume() {
        super.onResume()

        if(NetworkHelper.isOnline(this)) {
            if(!AdsPrefs.getBoolean(this, "subscribed",false)) {

                val adPlaceholder = findViewById<FrameLayout>(R.id.fl_adplaceholder)

                OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(
                    this,
                    false,
                    adPlaceholder
                ) { isSuccess ->

                    if (isSuccess == 1) {
                        // A result of 1 shows the ad layout and pauses the second view, so only
                        // the first view keeps playing next to the ad.
                        mClShareAds.visibility = View.VISIBLE
                        mClShareNoAds.visibility = View.INVISIBLE

                        if (videoView2!!.isPlaying) {
                            playBtn2?.tag = "stop"
                            videoView2?.pause()
                            playBtn2?.setImageResource(R.drawable.ic_play_new)
                        }

                    }

                    // A result of 0 shows the no-ad layout and pauses the first view. Other result
                    // values change nothing.
                    if (isSuccess == 0) {
                        mClShareAds.visibility = View.INVISIBLE
                        mClShareNoAds.visibility = View.VISIBLE

                        if (videoView!!.isPlaying) {
                            playBtn?.tag = "stop"
                            videoView?.pause()
                            playBtn?.setImageResource(R.drawable.ic_play_new)

                        }

                    }

                }
            }else {
                mClShareAds.visibility = View.INVISIBLE
                mClShareNoAds.visibility = View.VISIBLE
            }
        } else {
            mClShareAds.visibility = View.INVISIBLE
            mClShareNoAds.visibility = View.VISIBLE
        }
    }

    //    dialogue box set start


    private fun showRateDialog() {
        rateDialog!!.show()
    }

    /**
     * Starts true and is only set to false, by the prepared listeners in playVideo.
     */
    private var playAllowed = true


    /**
     * Tries the market: URI first; if no app handles it, the ActivityNotFoundException is caught
     * and the same details page is opened as a web URL.
     */
    private fun openAppInStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Configures the one dialog instance created in onCreate: no cancel by outside touch, a
     * transparent window background, and the rate layout with its three controls wired to the
     * handlers below.
     */
    fun setupRateDialog() {
        rateDialog!!.setCancelable(false)
        val window = rateDialog!!.window
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        rateDialog!!.setContentView(R.layout.dialog_rate_app)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Width is 90% of the screen. For example, 1080 px gives a 972 px dialog, with height
        // wrapping its content.
        val width = metrics.widthPixels

        rateDialog!!.window!!.setLayout(
            (width * 0.9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val closeButton = rateDialog!!.findViewById<ImageView>(R.id.ivClose)
        val nextTimeButton = rateDialog!!.findViewById<Button>(R.id.btnNextTime)
        val ratingBar: BaseRatingBar = rateDialog!!.findViewById<ScaleRatingBar>(R.id.ratingBar)

        closeButton.setOnClickListener { view: View? -> dismissRateDialog(view) }
        nextTimeButton.setOnClickListener { view: View? -> dismissRateDialogNextTime(view) }
        ratingBar.setOnRatingChangeListener { ratingBar1: BaseRatingBar?, rating: Float, fromUser: Boolean ->
            onRatingChanged(
                ratingBar1,
                rating,
                fromUser
            )
        }
    }

    private fun dismissRateDialog(view: View?) {
        rateDialog!!.dismiss()
    }

    //    Rate Dialogue Box dismiss
    private fun dismissRateDialogNextTime(view: View?) {
        rateDialog!!.dismiss()
    }

    /**
     * Debounces rating input: each change cancels the pending submit and schedules a new one in
     * one second. If the user moves from 2 to 4 stars within that second, only 4 is submitted.
     */
    private fun onRatingChanged(
        ratingBar1: BaseRatingBar?,
        rating: Float,
        fromUser: Boolean
    ) {
        mRatingHandler.removeCallbacksAndMessages(null)
        mRatingHandler.postDelayed({ submitRating(rating) }, 1000)
    }

    /**
     * Marks both "rateClickOrNotHome" and "rateClickOrNot" as shown, which stops the counter block
     * in onCreate from running again. It then logs the rating value as "Share_Rating".
     */
    private fun submitRating(rating: Float) {
        MySharedPref(this).setRateShown("rateClickOrNotHome", true)
        MySharedPref(this).setRateShown("rateClickOrNot", true)

        // Strictly above 3 opens the store page, so 4.0 goes to the store and 3.0 only shows the
        // thank-you toast.
        if (rating > 3.0f) {
            commen.isoutApp = true

            eventBundle.clear()
            eventBundle.putString("Share_Rating", rating.toString())
            mFirebaseAnalytics?.logEvent("Share_Rating", eventBundle)

            openAppInStore()
            rateDialog!!.dismiss()
        } else {
            eventBundle.clear()
            eventBundle.putString("Share_Rating", rating.toString())
            mFirebaseAnalytics?.logEvent("Share_Rating", eventBundle)

            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)

            Toast.makeText(this, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
        }
        // Reached on both branches, so the dialog closes whatever the rating.
        rateDialog!!.dismiss()
    }

    /**
     * When the button is hidden it is shown and hidden again after two seconds; when visible it is
     * hidden at once. Either branch posts the delayed hide. toggleControls2 does the same for the
     * second pair.
     */
    private fun toggleControls1(view: View) {
        if (playBtn!!.getVisibility() == View.GONE) {
            playBtn!!.setVisibility(View.VISIBLE)
            Handler(
                Looper.getMainLooper()
            ).postDelayed({
                playBtn!!.setVisibility(
                    View.GONE
                )
            }, 2000)
        } else {
            playBtn!!.visibility = (View.GONE)
            Handler(
                Looper.getMainLooper()
            ).postDelayed({
                playBtn!!.setVisibility(
                    View.GONE
                )
            }, 2000)
        }
    }

    private fun toggleControls2(view: View) {
        if (playBtn2!!.getVisibility() == View.GONE) {
            playBtn2!!.setVisibility(View.VISIBLE)
            Handler(
                Looper.getMainLooper()
            ).postDelayed({
                playBtn2!!.setVisibility(
                    View.GONE
                )
            }, 2000)
        } else {
            playBtn2!!.visibility = (View.GONE)
            Handler(
                Looper.getMainLooper()
            ).postDelayed({
                playBtn2!!.setVisibility(
                    View.GONE
                )
            }, 2000)
        }
    }

    /**
     * Extension visible only inside this class. It returns the usable window height in pixels.
     */
    fun Activity.displayHeight(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

            // On API 30+ it subtracts the system bar insets from the window bounds. For example, a
            // 2400 px height with 80 px top and 48 px bottom insets gives 2272.
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            // Before API 30 it refreshes the resources' display metrics and returns their height,
            // with no inset subtraction.
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(resources.displayMetrics)
            resources.displayMetrics.heightPixels
        }
    }

}
