/*
 * Shows the files passed in by the launching intent on a share screen. Audio paths get a music
 * icon and are handed to an external player. Other paths are loaded into two video views, one in
 * the ad layout and one in the no-ad layout. onCreate reads the path list and wires the list
 * adapter, the share, back, home and play controls, and a rating dialog gated by a stored counter.
 * onResume picks the visible layout from network state, subscription state and the native ad
 * outcome, while initPlayers keeps running only the player of the layout expected to show.
 */
package com.example.videcropdemo.activitys

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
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
import android.widget.Toast
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.videcropdemo.R
import com.example.videcropdemo.adepters.MultiplenewShareAdapter
import com.example.videcropdemo.data.MySharedPref
import com.example.videcropdemo.util.FileUtils
import com.example.videotamplatedemo.helper.AdHelper_new
import com.solvetor.animation.maker.video.effect.myadslibrary.helper.StatusBarUtil
import com.example.basemodule.base.utils.commen
import com.willy.ratingbar.ScaleRatingBar
import java.io.File

class MultipleNewShareVideoActivity : AppCompatActivity() {
    /**
     * Read from the isVideo intent extra in onCreate and only passed on to the list adapter.
     */
    private var isVideo = false
    /**
     * Player that initPlayers keeps running when no native ad is expected, and that onResume's
     * no-ad callback toggles after showing the no-ad layout.
     */
    private var secondVideoView: VideoView? = null
    private var secondPlayButton: ImageView? = null
    private var secondVideoWrapper: FrameLayout? = null

    lateinit var mRecyclerView: RecyclerView
    lateinit var mBtnBack: ImageView
    lateinit var mBtnHome: ImageView
    lateinit var mClShareNoAds: ConstraintLayout
    lateinit var mClShareAds: ConstraintLayout
    /**
     * The data preferences file; only its count key is read and written, to space out rating
     * dialog offers.
     */
    private var preferences: SharedPreferences? = null
    private var preferencesEditor: SharedPreferences.Editor? = null
    /**
     * Created in onCreate before setupRateDialog, which dereferences it with !!, so that order
     * must hold.
     */
    private var rateDialog: Dialog? = null
    /**
     * Debounces rating changes: each change clears pending callbacks, so only a rating left
     * unchanged for a full second is acted on.
     */
    private val mRatingHandler = Handler(Looper.getMainLooper())

    private var mainVideoView: VideoView? = null
    private var playButton: ImageView? = null
    private var previewImage2: ImageView? = null
    private var previewImage: ImageView? = null
    private var shareButton2: ImageView? = null
    private var shareButton: ImageView? = null
    private var mainVideoWrapper: FrameLayout? = null
    /**
     * Starts true and is shared by both prepared listeners; the first listener that pauses its
     * player sets it false, and nothing sets it back, so at most one such pause happens per
     * activity instance.
     */
    private var shouldAutoPause = true

    companion object {
        const val TAG = "MultiShare"
    }

    /**
     * On API 30 and above, subtracts the top and bottom system bar insets from the window bounds,
     * e.g. 2400 - 80 - 120 = 2200. Older versions refresh the resources' display metrics from the
     * default display and return heightPixels.
     */
    fun Activity.displayHeight(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.currentWindowMetrics
            val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            metrics.bounds.height() - insets.top - insets.bottom
        } else {
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(resources.displayMetrics)
            resources.displayMetrics.heightPixels
        }
    }
    /**
     * Disables both share buttons for one second to absorb repeated taps, then sends every path as
     * a content URI in one ACTION_SEND_MULTIPLE intent.
     */
    fun shareImages(data: ArrayList<String>) {
        commen.setIsoutApp(true)
        shareButton?.isEnabled = false
        shareButton2?.isEnabled = false

        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.type = "text/plain"
            shareIntent.type = if (data.isNotEmpty() && data[0].contains("/audio/")) "audio/*" else "video/*"

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName"
            )

            // Each path becomes a content URI through the FileProvider authority. A path outside
            // the provider's configured roots throws, which the catch below logs, and no share
            // sheet opens.
            val uriImageList = ArrayList<Uri>()
            for (i in 0 until data.size) {
                uriImageList.add(
                    FileProvider.getUriForFile(
                        this, "com.ixvimex.photo.image.resize.cut.tools.provider", File(data[i])
                    )
                )
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriImageList)

            startActivity(shareIntent)
        } catch (e: Exception) {
            Log.d(TAG, "performShare: ${e.message}")
        }
        // Posted whether or not the share succeeded, so the buttons come back after 1000 ms in
        // both cases.
        Handler(Looper.getMainLooper()).postDelayed({
            shareButton?.isEnabled = true
            shareButton2?.isEnabled = true
        }, 1000)
    }
    /**
     * Reports true only for an active Wi-Fi or mobile network that says it is connected. No active
     * network, or any other network type, gives false.
     */
    fun isOnline(mContext: Context): Boolean {
        var wifiConnected = false
        var mobileConnected = false

        val cm = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        if (activeNetwork != null) {
            if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                wifiConnected = activeNetwork.isConnected
            } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                mobileConnected = activeNetwork.isConnected
            }
        }

        return wifiConnected || mobileConnected
    }

    fun playAudio(path: String) {
        Log.d("TAG", "initPlayer: $path")
        try {
            val file = File(path)
            val uri = FileProvider.getUriForFile(
                applicationContext, applicationContext.packageName + ".provider", file
            )
            val audioFile = Intent()
            audioFile.action = Intent.ACTION_VIEW
            audioFile.setDataAndType(uri, "audio/*")

            audioFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(audioFile)
        } catch (e: Exception) {
            Log.e("TAG", "-------------------------------------------------------FAILED TO PLAY SONG $e")
        }
    }

    /**
     * Tries the market: scheme first and, when no app handles it, opens the web listing for the
     * same package instead.
     */
    fun openInStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${this.packageName}")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${this.packageName}")
                )
            )
        }

    }

    /**
     * Must run after rateDialog exists. It builds the dialog as non-cancelable and sizes it to 90%
     * of the screen width, e.g. 1080 px gives 972 px.
     */
    fun setupRateDialog() {
        rateDialog!!.apply {
            setCancelable(false)
            window!!.setBackgroundDrawableResource(android.R.color.transparent)
            setContentView(R.layout.dialog_rate_app)
            val display = DisplayMetrics()
            @Suppress("DEPRECATION")
            this@MultipleNewShareVideoActivity.windowManager.defaultDisplay.getMetrics(display)
            val width = (display.widthPixels * 0.9).toInt()
            window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            val closeButton = findViewById<ImageView>(R.id.ivClose)
            val nextTimeButton = findViewById<Button>(R.id.btnNextTime)
            val ratingBar = findViewById<ScaleRatingBar>(R.id.ratingBar)
            closeButton.setOnClickListener { dismiss() }
            nextTimeButton.setOnClickListener { dismiss() }
            // A rating is acted on only after it stays unchanged for 1000 ms. Then both rate-shown
            // keys are stored as true before the rating is checked.
            ratingBar.setOnRatingChangeListener { _, rating, _ ->
                mRatingHandler.removeCallbacksAndMessages(null)
                mRatingHandler.postDelayed({
                    MySharedPref(this@MultipleNewShareVideoActivity).setRateShown("rateClickOrNotHome", true)
                    MySharedPref(this@MultipleNewShareVideoActivity).setRateShown("rateClickOrNot", true)
                    // Any rating above 3, such as 3.5 or 4, opens the store listing. 3 or less
                    // only shows a toast. The dialog is dismissed either way.
                    if (rating > 3) {
                        commen.setIsoutApp(true)
                        openInStore()
                        dismiss()
                    } else {
                        Toast.makeText(this@MultipleNewShareVideoActivity, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
                    }
                    dismiss()
                }, 1000)
            }
        }
    }

    /**
     * Reached from the back button, the dialog's back-key listener and the system back action.
     * After super handles back, it pauses any playing video and dismisses the dialog.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        mainVideoView?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        secondVideoView?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        rateDialog?.dismiss()
    }

    /**
     * Views are looked up first because the dialog setup, the player setup and the listeners below
     * dereference them with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_multiple_share_video)
        StatusBarUtil.setTransparent(window, this)
        StatusBarUtil.setDarkIconStatusBar(findViewById(R.id.appBar), this)
        findViewById<View>(R.id.appBar).setPadding(0, StatusBarUtil.getStatusBarHeight(resources), 0, 0)
        mRecyclerView = findViewById(R.id.mRvShare)
        mBtnBack = findViewById(R.id.imgBtnBackShare)
        mBtnHome = findViewById(R.id.imgBtnHome)

        mClShareAds = findViewById(R.id.clShareADs)
        mClShareNoAds = findViewById(R.id.cl_ShareNoAd)

        mainVideoView = findViewById(R.id.videoView)
        playButton = findViewById(R.id.playBtn)
        previewImage2 = findViewById(R.id.iv_ViewImage2)
        previewImage = findViewById(R.id.iv_ViewImage)
        shareButton2 = findViewById(R.id.mShare2)
        shareButton = findViewById(R.id.mShare)
        mainVideoWrapper = findViewById(R.id.videoViewWrapper)

        secondVideoView = findViewById(R.id.videoView2)
        secondPlayButton = findViewById(R.id.playBtn2)
        secondVideoWrapper = findViewById(R.id.videoViewWrapper2)

        rateDialog = Dialog(this)
        // While the dialog has focus it receives the back key, so a back key-down is routed to
        // onBackPressed and consumed.
        rateDialog?.setOnKeyListener { _, keyCode, event ->
            if (event?.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed()
                    return@setOnKeyListener true
                }
            }
            false
        }

        preferences = getSharedPreferences("data", Context.MODE_PRIVATE)
        setupRateDialog()

        // Expects a savedBundle extra holding a serializable list of paths under savedImages. The
        // first entry decides whether the screen opens in audio or video mode.
        val dataBundle = intent.getBundleExtra("savedBundle")
        val data = dataBundle?.getSerializable("savedImages") as ArrayList<String>
        isVideo = intent.getBooleanExtra("isVideo", false)
        Log.d(TAG, "onCreate: ${data.size}")
        Log.d(TAG, "onCreate: $data")

        // Audio has no video preview, so both wrappers are hidden, music icons are shown in their
        // place, and the file opens in an external player at once.
        if (data[0].contains("/audio/")) {
            previewImage?.setImageResource(R.drawable.ic_new_music)
            previewImage?.visibility = View.VISIBLE
            mainVideoWrapper!!.visibility = View.INVISIBLE

            previewImage2?.setImageResource(R.drawable.ic_new_music)
            previewImage2?.visibility = View.VISIBLE
            secondVideoWrapper!!.visibility = View.INVISIBLE
            playAudio(data[0])
        } else {
            initPlayers(data[0])
            previewImage?.visibility = View.INVISIBLE
            previewImage2?.visibility = View.INVISIBLE
            mainVideoWrapper!!.visibility = View.VISIBLE
            secondVideoWrapper!!.visibility = View.VISIBLE
        }

        // Offers the dialog when the stored count is a multiple of 3, then stores the count plus
        // one. From 0: the first visit shows it and stores 1, the next two store 2 and 3, and the
        // fourth sees 3, shows it again and stores 1.
        if (!MySharedPref(this).getRateShown()) {
            var count = preferences!!.getInt("count", 0)
            if (count % 3 == 0) {
                try {
                    if (!isFinishing) {
                        // onCreate already runs on the main thread, so runOnUiThread runs this
                        // right away.
                        runOnUiThread { rateDialog!!.show() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // the counter starts over once the dialog has been offered
                count = 0
            }
            preferencesEditor = preferences!!.edit()
            preferencesEditor!!.putInt("count", ++count)
            // commit writes synchronously, so the new count is saved before onCreate goes on.
            preferencesEditor!!.commit()
        }

        // Tapping the video shows a hidden play button for 2000 ms. Tapping while the button is
        // visible hides it at once.
        mainVideoWrapper!!.setOnClickListener {
            if (playButton!!.visibility == View.GONE) {
                playButton!!.visibility = View.VISIBLE

                Handler(Looper.getMainLooper()).postDelayed({
                    playButton!!.visibility = View.GONE
                }, 2000)
            } else {
                playButton!!.visibility = View.GONE

                Handler(Looper.getMainLooper()).postDelayed({
                    playButton!!.visibility = View.GONE
                }, 2000)
            }
        }

        // Same tap behaviour for the second player's button.
        secondVideoWrapper!!.setOnClickListener {
            if (secondPlayButton!!.visibility == View.GONE) {
                secondPlayButton!!.visibility = View.VISIBLE

                Handler(Looper.getMainLooper()).postDelayed({
                    secondPlayButton!!.visibility = View.GONE
                }, 2000)
            } else {
                secondPlayButton!!.visibility = View.GONE

                Handler(Looper.getMainLooper()).postDelayed({
                    secondPlayButton!!.visibility = View.GONE
                }, 2000)
            }
        }

        // The adapter gets the same list. Selecting a row repeats the audio-or-video branch above
        // for that path, and initPlayers rebinds both players to it.
        lifecycleScope.launchWhenCreated {
            val mAdapter = MultiplenewShareAdapter(this@MultipleNewShareVideoActivity, data, object : MultiplenewShareAdapter.OnImageSelected {
                override fun onItemSelected(position: Int) {
                    if (data[position].contains("/audio/")) {
                        previewImage?.setImageResource(R.drawable.ic_new_music)
                        previewImage?.visibility = View.VISIBLE
                        mainVideoWrapper!!.visibility = View.INVISIBLE

                        previewImage2?.setImageResource(R.drawable.ic_new_music)
                        previewImage2?.visibility = View.VISIBLE
                        secondVideoWrapper!!.visibility = View.INVISIBLE
                        playAudio(data[position])
                    } else {
                        initPlayers(data[position])
                        previewImage?.visibility = View.INVISIBLE
                        previewImage2?.visibility = View.INVISIBLE
                        mainVideoWrapper!!.visibility = View.VISIBLE
                        secondVideoWrapper!!.visibility = View.VISIBLE
                    }
                }
            }, isVideo)
            mRecyclerView.adapter = mAdapter
        }

        // Both share buttons send the whole list, not only the selected row.
        shareButton?.setOnClickListener {
            shareImages(data)
        }

        shareButton2?.setOnClickListener {
            shareImages(data)
        }

        mBtnBack.setOnClickListener {
            onBackPressed()
        }

        // Home is resolved by class name at run time. If that class cannot be found, the tap only
        // prints the stack trace.
        mBtnHome.setOnClickListener {
            try {
                startActivity(Intent(this, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2")))
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }

        // The tag follows the state: stop after pausing and play after starting. The prepared
        // listener in initPlayers reads it.
        playButton!!.setOnClickListener {
            if (mainVideoView!!.isPlaying) {
                playButton!!.tag = "stop"
                mainVideoView!!.pause()
                playButton!!.setImageResource(R.drawable.ic_video_new_play)
            } else {
                playButton!!.tag = "play"
                mainVideoView!!.start()
                playButton!!.setImageResource(R.drawable.ic_video_pause_new)
            }
        }

        secondPlayButton!!.setOnClickListener {
            if (secondVideoView!!.isPlaying) {
                secondPlayButton!!.tag = "stop"
                secondVideoView!!.pause()
                secondPlayButton!!.setImageResource(R.drawable.ic_video_new_play)
            } else {
                secondPlayButton!!.tag = "play"
                secondVideoView!!.start()
                secondPlayButton!!.setImageResource(R.drawable.ic_video_pause_new)
            }
        }
    }
    /**
     * Pauses any playing video and swaps its icon to play so the button matches the stopped
     * player, then closes the rating dialog.
     */
    override fun onPause() {
        super.onPause()
        mainVideoView?.let {
            if (it.isPlaying) {
                it.pause()
                playButton!!.setImageResource(R.drawable.ic_video_new_play)
            }
        }
        secondVideoView?.let {
            if (it.isPlaying) {
                it.pause()
                secondPlayButton!!.tag = "stop"
                secondPlayButton!!.setImageResource(R.drawable.ic_video_new_play)
            }
        }
        if (rateDialog!!.isShowing) {
            rateDialog!!.dismiss()
        }
    }

    /**
     * Runs on every return to the screen, so the layout choice and the ad request are redone each
     * time. Offline or subscribed users get the no-ad layout with no ad request.
     */
    override fun onResume() {
        super.onResume()
        if (isOnline(this)) {
            if (!commen.isSUBSCRIBED()) {
                // The first callback runs when the native ad is shown and the second when it is
                // not. Each one toggles the player in the layout it makes visible; the second also
                // pauses the hidden ad layout's player, which initPlayers started.
                AdHelper_new.showNative(this, findViewById(R.id.fl_adplaceholder), {
                    // native ad shown
                    mClShareAds.visibility = View.VISIBLE
                    mClShareNoAds.visibility = View.INVISIBLE

                    // For example, for an online, unsubscribed user, initPlayers has already
                    // started the main player, so this callback pauses it.
                    if (mainVideoView!!.isPlaying) {
                        playButton?.tag = "stop"
                        mainVideoView?.pause()
                        playButton?.setImageResource(R.drawable.ic_play_new)
                    } else {
                        mainVideoView?.start()
                        playButton?.setImageResource(R.drawable.ic_pause_new)
                    }

                }, {
                    // native ad not shown
                    mClShareAds.visibility = View.INVISIBLE
                    mClShareNoAds.visibility = View.VISIBLE
                    mainVideoView?.pause()

                    if (secondVideoView!!.isPlaying) {
                        secondPlayButton?.tag = "stop"
                        secondVideoView?.pause()
                        secondPlayButton?.setImageResource(R.drawable.ic_play_new)
                    } else {
                        secondVideoView?.start()
                        secondPlayButton?.setImageResource(R.drawable.ic_pause_new)
                    }
                })
            } else {
                mClShareAds.visibility = View.INVISIBLE
                mClShareNoAds.visibility = View.VISIBLE
            }
        } else {
            mClShareAds.visibility = View.INVISIBLE
            mClShareNoAds.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the same path into both players and starts both, then leaves only one running. Online
     * and unsubscribed keeps the main player, which matches the ad layout; otherwise the second
     * player runs, which matches the no-ad layout.
     */
    fun initPlayers(inputPath: String) {
        Log.d("TAG", "initPlayer: $inputPath")

        // FileUtils.getUri is only logged; the player gets the parsed raw path.
        Log.d("TAG", "initPlayer: Video Uri Is " + FileUtils.getUri(File(inputPath)))
        mainVideoView!!.setVideoURI(Uri.parse(File(inputPath).toString()))
        mainVideoView!!.start()
        mainVideoView!!.requestFocus()

        // The tag is set to play before preparation finishes, so the prepared listener below
        // pauses only if the button was tapped to stop in the meantime.
        playButton!!.tag = "play"
        playButton!!.setImageResource(R.drawable.ic_video_pause_new)

        // Listeners are replaced on each call, so selecting another row rebinds them to the new
        // source.
        mainVideoView!!.setOnPreparedListener { player ->
            if (shouldAutoPause) {
                if (playButton!!.tag != "play") {
                    shouldAutoPause = false
                    mainVideoView!!.pause()
                }
            }
        }

        // Completion only swaps the icon; the tag stays as it was.
        mainVideoView!!.setOnCompletionListener { player ->
            playButton!!.setImageResource(R.drawable.ic_play_new)
        }

        // Initialize the second video view
        secondVideoView!!.setVideoURI(Uri.parse(inputPath))
        secondVideoView!!.start()

        secondPlayButton!!.tag = "play"
        secondPlayButton!!.setImageResource(R.drawable.ic_video_pause_new)

        secondVideoView!!.setOnPreparedListener { player ->
            if (shouldAutoPause) {
                if (secondPlayButton!!.tag != "play") {
                    shouldAutoPause = false
                    secondVideoView!!.pause()
                }
            }
        }

        secondVideoView!!.setOnCompletionListener {
            secondPlayButton!!.setImageResource(R.drawable.ic_play_new)
        }

        // Uses the same conditions as onResume, so the running player is the one in the layout
        // that onResume is expected to show.
        if (isOnline(this)) {
            if (!commen.isSUBSCRIBED()) {
                mainVideoView!!.start()
                secondVideoView!!.pause()
            } else {
                secondVideoView!!.start()
                mainVideoView!!.pause()
            }
        } else {
            secondVideoView!!.start()
            mainVideoView!!.pause()
        }
    }
}
