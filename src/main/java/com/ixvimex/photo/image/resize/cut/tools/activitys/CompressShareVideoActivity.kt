/*
 * Shows the result of a video compression run: it lists the compressed files next to their
 * originals, plays the chosen one, and lets the user share all of them. The compressed paths
 * (data) and the original files (oldFiles) arrive in the "savedBundle" extra and are indexed side
 * by side. Two alternate panels exist: cl_shareADs with videoView1/playBtn1 and cl_shareNoADs with
 * videoView2/playBtn2. updateAdVisibility sets isAdsEnabled, which picks the live panel, and every
 * later selection, pause and resume goes to that panel's player. A visit counter in the "data"
 * preferences decides when the rating dialog appears, and a rating above three stars sends the
 * user to the Play Store.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.CompressVideoAdapter
import com.ixvimex.photo.image.resize.cut.tools.adepters.CompressVideoNewAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.ads.helper.demo.base.BaseActivity
import com.example.videcropdemo.view.VideoView
import com.google.firebase.analytics.FirebaseAnalytics
import com.example.basemodule.base.utils.commen
import com.willy.ratingbar.ScaleRatingBar

import java.io.File
import java.io.FileInputStream
import java.util.ArrayList

/**
 * The BaseActivity subclass supplies itself through getActivityContext and overrides the lifecycle
 * and back handling to keep only the live panel's player running.
 */
class CompressShareVideoActivity : BaseActivity() {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mBtnBack: ImageView
    private lateinit var mBtnHome: ImageView
    private lateinit var mShare: ImageView
    private lateinit var mShareNew: ImageView
    /**
     * Paired with playBtn2, this player is driven only while isAdsEnabled is false, through
     * playVideo2.
     */
    private var videoView2: VideoView? = null
    /**
     * Paired with playBtn1, this player is driven only while isAdsEnabled is true, through
     * playVideo1.
     */
    private var videoView1: VideoView? = null
    private var playBtn2: ImageView? = null
    private var playBtn1: ImageView? = null
    private var isFirstLoad = true
    private var prefs: SharedPreferences? = null
    private var prefsEditor: SharedPreferences.Editor? = null
    private var rateDialog: Dialog? = null
    /**
     * A single handler is shared so the rating listener can cancel a pending rating action before
     * posting a new one.
     */
    private val mRatingHandler = Handler(Looper.getMainLooper())
    private var videoViewWrapper2: FrameLayout? = null
    private var videoViewWrapper1: FrameLayout? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Paths of the compressed videos. Index i must match oldFiles[i], because the labels read both
     * lists with the same position.
     */
    var data = ArrayList<String>()
    /**
     * One Bundle is reused for every analytics event, and it is cleared before each use.
     */
    private var bundle = Bundle()
    /**
     * Starts as true and is overwritten by each updateAdVisibility call. It decides which player
     * onPause, onResume, onBackPressed and list selections act on.
     */
    private var isAdsEnabled = true

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A display that reports exactly 1080 by 1776 pixels gets the alternate layout, and any
        // other size gets the default one.
        val width = windowManager.defaultDisplay.width
        val height = windowManager.defaultDisplay.height
        if (width == 1080 && height == 1776) {
            setContentView(R.layout.activity_compress_share_video_10_ore)
        } else {
            setContentView(R.layout.activity_compress_share_video)
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Log.d(TAG, "Activity: onCreate")
        val mTextHeader: TextView = findViewById(com.example.videcropdemo.R.id.titleText)
        mTextHeader.text = Constant.selectModulName
        StatusBarUtil.setStatusBarGradiant(this)

        mRecyclerView = findViewById(R.id.mRVCompressShare)
        mBtnBack = findViewById(R.id.imgBtnBackShare)
        mBtnHome = findViewById(R.id.imgBtnHome)
        mShare = findViewById(com.example.imagecropvideoeditlib.R.id.mShare)
        mShareNew = findViewById(R.id.mShareNew)
        videoView2 = findViewById(R.id.videoView2)
        videoView1 = findViewById(R.id.videoView1)
        playBtn2 = findViewById(R.id.playBtn2)
        playBtn1 = findViewById(R.id.playBtn1)
        videoViewWrapper2 = findViewById(R.id.videoViewWrapper2)
        videoViewWrapper1 = findViewById(R.id.videoViewWrapper1)
        // The intent must carry "savedBundle". Without it the !! on the next line throws, and the
        // screen cannot open.
        val savedBundle = intent.getBundleExtra("savedBundle")
        data = savedBundle!!.getSerializable("savedImages") as ArrayList<String>
        Log.d(TAG, "Videoooooooooooooooooooooooo: " + data.size)
        // The original files, in the same order as data. This may be null here, but it is
        // dereferenced with !! when the first adapter is built.
        val oldFiles = savedBundle.getSerializable("oldImages") as ArrayList<File>?
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(
                this, false, findViewById<View>(
                    R.id.fl_adplaceholder
                ) as FrameLayout
            ) { status ->
                if (status == 0) {
                    updateAdVisibility(false)
                } else if (status == 1) {
                    OfflineNativeAdvancedHelperBig.requestSend = true
                    findViewById<View>(R.id.fl_adplaceholder).visibility =
                        View.VISIBLE
                    updateAdVisibility(true)
                }
            }
        } else {
            updateAdVisibility(false)
            findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
        }
        // The dialog must exist before setupRateDialog runs, because that method dereferences
        // rateDialog.
        rateDialog = Dialog(this)
        rateDialog!!.setOnKeyListener { dialog, keyCode, event ->
            // Back key on the dialog leaves the screen
            if (event != null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed()
                return@setOnKeyListener true
            }
            false
        }
        // prefs is assigned here, ahead of the visit-counter block that reads it with !!.
        prefs = getSharedPreferences("data", MODE_PRIVATE)
        // setup rate dialog
        setupRateDialog()
        // Tapping a video shows its play button for a short while
        videoViewWrapper2!!.setOnClickListener { v ->
            if (playBtn2!!.visibility == View.GONE) {
                playBtn2!!.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({
                    playBtn2!!.visibility = View.GONE
                }, 2000)
            } else {
                playBtn2!!.visibility = View.GONE
                Handler(Looper.getMainLooper()).postDelayed({
                    playBtn2!!.visibility = View.GONE
                }, 2000)
            }
        }
        videoViewWrapper1!!.setOnClickListener { v ->
            if (playBtn1!!.visibility == View.GONE) {
                playBtn1!!.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({
                    playBtn1!!.visibility = View.GONE
                }, 2000)
            } else {
                playBtn1!!.visibility = View.GONE
                Handler(Looper.getMainLooper()).postDelayed({
                    playBtn1!!.visibility = View.GONE
                }, 2000)
            }
        }
        // Toggles playback on the no-ad player and swaps the icon so it shows the action the next
        // tap will take.
        playBtn2!!.setOnClickListener { v ->
            if (videoView2!!.isPlaying) {
                playBtn2!!.tag = "stop"
                videoView2!!.pause()
                playBtn2!!.setImageResource(R.drawable.ic_video_new_play)
            } else {
                videoView2!!.start()
                playBtn2!!.setImageResource(R.drawable.ic_video_pause_new)
            }
        }
        // Same toggle for the ad-panel player. The tag records "play" or "stop" alongside the
        // icon.
        playBtn1!!.setOnClickListener { v ->
            if (videoView1!!.isPlaying) {
                playBtn1!!.tag = "stop"
                videoView1!!.pause()
                playBtn1!!.setImageResource(R.drawable.ic_video_new_play)
            } else {
                playBtn1!!.tag = "play"
                videoView1!!.start()
                playBtn1!!.setImageResource(R.drawable.ic_video_pause_new)
            }
        }
        // This runs right after the asynchronous ad request: being online selects the ad panel for
        // now, and the loader callback may switch panels again later. Each switch reloads data[0]
        // into the chosen player.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            if (NetworkHelper.isOnline(this)) {
                updateAdVisibility(true)
            } else {
                updateAdVisibility(false)
            }
        } else {
            updateAdVisibility(false)
            findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
        }
        Log.d(TAG, "onCreate: " + data.size)
        // The counter only runs until the rating flag is set. For example, with
        // Constants.mCount_Share equal to 3, visits read counts 0, 1 and 2. The third visit shows
        // the dialog and stores 0 again, so the dialog comes back on every third visit.
        if (!MySharedPref(this).getRateShown()) {
            val count = prefs!!.getInt("count", 0)
            if (count == Constants.mCount_Share - 1) {
                try {
                    // make sure the activity is not finishing
                    if (!isFinishing) {
                        // UI changes needs to be done in runOnUiThread
                        runOnUiThread { rateDialog!!.show() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            prefsEditor = prefs!!.edit()
            if (count == Constants.mCount_Share - 1) {
                prefsEditor!!.putInt("count", 0)
            } else {
                prefsEditor!!.putInt("count", count + 1)
            }
            // commit writes synchronously, so the new count is stored before the rest of onCreate
            // continues.
            prefsEditor!!.commit()
        }
        mBtnBack.setOnClickListener { v ->
            onBackPressed()
        }
        // Opens MainActivity2 and finishes this screen instead of going back through the stack.
        mBtnHome.setOnClickListener { v ->
            startActivity(Intent(this@CompressShareVideoActivity, MainActivity2::class.java))
            finish()
        }
        // Both share buttons send every path in data, not only the selected video.
        mShare.setOnClickListener { v -> shareImages(data) }
        mShareNew.setOnClickListener { v -> shareImages(data) }
        val mCompressVideoAdapter = CompressVideoAdapter(this@CompressShareVideoActivity, data, oldFiles!!)
        mRecyclerView.adapter = mCompressVideoAdapter
        // The index is reset to 0 right before the check, so the block below fills the labels for
        // the first video.
        Constants.lastCompressShareSelected = 0
        Log.d(TAG, "mCompressVideoAdapter: $data")
        if (Constants.lastCompressShareSelected == 0) {
            // Both panels get the same text, so whichever one is visible is current. With three
            // videos this reads "Selected Video : (1/3)".
            findViewById<TextView>(R.id.txtSelect).text = "Selected Video : (1/" + data.size + ")"
            findViewById<TextView>(R.id.imgSize).text =
                "Original Size : " + calculateFileSize(oldFiles[0].absolutePath)
            findViewById<TextView>(R.id.txtCompressed).text = "Compress Size : " + calculateFileSize(
                data[0]
            )
            findViewById<TextView>(R.id.imgResolution).text =
                "Resolution (W x H) : " + getResolution(data[0])
            findViewById<TextView>(R.id.txtSelect2).text = "Selected Video : (1/" + data.size + ")"
            findViewById<TextView>(R.id.imgSize2).text =
                "Original Size : " + calculateFileSize(oldFiles[0].absolutePath)
            findViewById<TextView>(R.id.txtCompressed2).text = "Compress Size : " + calculateFileSize(
                data[0]
            )
            findViewById<TextView>(R.id.imgResolution2).text =
                "Resolution (W x H) : " + getResolution(data[0])
        }
        // The second list reports taps through ShareVideo. position is zero-based, so the label
        // shows position + 1 and both data and oldFiles are read at position.
        val mCompressVideoAdapterAds = CompressVideoNewAdapter(
            this@CompressShareVideoActivity,
            data,
            oldFiles,
            object : CompressVideoNewAdapter.ShareVideo {
                @SuppressLint("SetTextI18n")
                override fun onShareVideoClicked(position: Int) {
                    findViewById<TextView>(R.id.txtSelect).text =
                        "Selected Video : (" + (position + 1) + "/" + data.size + ")"
                    findViewById<TextView>(R.id.imgSize).text =
                        "Original Size : " + calculateFileSize(oldFiles[position].absolutePath)
                    findViewById<TextView>(R.id.txtCompressed).text = "Compress Size : " + calculateFileSize(
                        data[position]
                    )
                    findViewById<TextView>(R.id.imgResolution).text =
                        "Resolution (W x H) : " + getResolution(data[position])
                    findViewById<TextView>(R.id.txtSelect2).text =
                        "Selected Video : (" + (position + 1) + "/" + data.size + ")"
                    findViewById<TextView>(R.id.imgSize2).text =
                        "Original Size : " + calculateFileSize(oldFiles[position].absolutePath)
                    findViewById<TextView>(R.id.txtCompressed2).text =
                        "Compress Size : " + calculateFileSize(data[position])
                    findViewById<TextView>(R.id.imgResolution2).text =
                        "Resolution (W x H) : " + getResolution(data[position])

                    // The tapped video goes to the player of the panel currently shown.
                    if (isAdsEnabled) {
                        Log.d(TAG, "onShareVideoClicked: 1")
                        playVideo1(data[position])
                    } else {
                        Log.d(TAG, "onShareVideoClicked: 2")
                        playVideo2(data[position])
                    }
                }
            }
        )
        findViewById<RecyclerView>(R.id.mRVCompressShareAds).adapter = mCompressVideoAdapterAds
    }

    @SuppressLint("LongLogTag")
    fun playVideo2(inpath: String) {
        videoView2!!.setVideoURI(Uri.parse(inpath))
        if (videoView2!!.isPlaying) {
            Log.d(TAG, "initPlayer: isPlay")
        }
        videoView2!!.start()
        playBtn2!!.tag = "play"
        playBtn2!!.setImageResource(R.drawable.ic_video_pause_new)
        videoView2!!.setOnPreparedListener { }
        videoView2!!.setOnCompletionListener {
            playBtn2!!.tag = "stop"
            videoView2!!.pause()
            playBtn2!!.setImageResource(R.drawable.ic_video_new_play)
        }
    }

    @SuppressLint("LongLogTag")
    fun playVideo1(inpath: String) {
        Log.d(TAG, "initPlayer: $inpath")
        videoView1!!.setVideoURI(Uri.parse(inpath))
        if (videoView2!!.isPlaying) {
            Log.d(TAG, "initPlayer: isPlay")
        } else {
            Log.d(TAG, "initPlayer: isNotPlay")
        }
        videoView1!!.start()
        playBtn1!!.tag = "play"
        playBtn1!!.setImageResource(R.drawable.ic_video_pause_new)
        videoView1!!.setOnPreparedListener { }
        videoView1!!.setOnCompletionListener {
            playBtn1!!.tag = "stop"
            videoView1!!.pause()
            playBtn1!!.setImageResource(R.drawable.ic_video_new_play)
        }
        videoView1!!.start()
    }

    override fun getActivityContext(): AppCompatActivity {
        return this@CompressShareVideoActivity
    }

    /**
     * Builds one ACTION_SEND_MULTIPLE intent holding every path in the list. mShare is disabled
     * for one second, so a quick second tap on it does not launch another share.
     */
    fun shareImages(data: ArrayList<String>) {
        commen.isoutApp = true
        mShare.isEnabled = false
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.type = "text/plain"
            intent.type = "video/*"
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Image Crop"
            )
            intent.putExtra(
                Intent.EXTRA_TEXT, "https://play.google.com/store/apps/" +
                        "details?id=" + this.packageName
            )
            val uris: ArrayList<Uri> = java.util.ArrayList<Uri>()
            for (filePath in data) {
                // The authority string must match a FileProvider declared for the app. A path
                // outside that provider's configured roots makes getUriForFile throw, and the
                // catch below logs it.
                val fileUri: Uri = FileProvider.getUriForFile(this,
                    "com.ixvimex.photo.image.resize.cut.tools.provider",
                    File(filePath))
                uris.add(fileUri)
            }
            intent.putExtra(Intent.EXTRA_STREAM, uris)
            // The intent is started directly, without a chooser. If no activity accepts it, the
            // exception is caught and only logged.
            startActivity(intent)
        } catch (e: Exception) {
            Log.d(TAG, "performShare: " + e.message)
        }
        // The re-enable runs whether or not the share started, so the button cannot stay disabled.
        Handler(Looper.getMainLooper()).postDelayed({
            mShare.isEnabled = true
        }, 1000)
    }

    /**
     * Only the live panel's player is paused and set back to the play icon. The rating dialog is
     * also dismissed so it is not left open while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        if (isAdsEnabled) {
            if (videoView1 != null) {
                if (videoView1!!.isPlaying) {
                    videoView1!!.pause()
                    playBtn1!!.tag = "stop"
                    playBtn1!!.setImageResource(R.drawable.ic_video_new_play)
                }
            }
        } else {
            if (videoView2 != null) {
                if (videoView2!!.isPlaying) {
                    videoView2!!.pause()
                    playBtn2!!.tag = "stop"
                    playBtn2!!.setImageResource(R.drawable.ic_video_new_play)
                }
            }
        }
        if (rateDialog!!.isShowing) {
            rateDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // On resume, only the live panel's player is started and shows the pause icon.
        if (isAdsEnabled) {
            if (videoView1 != null) {
                videoView1!!.start()
                playBtn1!!.setImageResource(R.drawable.ic_video_pause_new)
            }
        } else {
            if (videoView2 != null) {
                videoView2!!.start()
                playBtn2!!.setImageResource(R.drawable.ic_video_pause_new)
            }
        }
    }

    /**
     * Passing 0 for both animations turns off the transition when the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        overridePendingTransition(0, 0)
    }

    /**
     * Tries the Play Store app through a market URI first. If no app handles it, the same listing
     * opens as a web page, and that second start is not wrapped in a try.
     */
    fun openPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.packageName)
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
                )
            )
        }
    }

    /**
     * The dialog is not cancelable, so outside taps do not close it. Back presses go to the key
     * listener set in onCreate, which leaves the screen. Its width is 90% of the screen, for
     * example 972 px on a 1080 px wide display.
     */
    fun setupRateDialog() {
        rateDialog!!.setCancelable(false)
        rateDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        rateDialog!!.setContentView(R.layout.dialog_rate_app)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = (displayMetrics.widthPixels * 0.90).toInt()
        rateDialog!!.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        val closeButton = rateDialog!!.findViewById<ImageView>(R.id.ivClose)
        val nextTimeButton = rateDialog!!.findViewById<Button>(R.id.btnNextTime)
        val ratingBar =
            rateDialog!!.findViewById<ScaleRatingBar>(R.id.ratingBar)
        closeButton.setOnClickListener { v -> rateDialog!!.dismiss() }
        nextTimeButton.setOnClickListener { v -> rateDialog!!.dismiss() }
        ratingBar.setOnRatingChangeListener { ratingBar1, rating, fromUser ->

            // Handle rating change
            mRatingHandler.removeCallbacksAndMessages(null)
            mRatingHandler.postDelayed({
                MySharedPref(this@CompressShareVideoActivity).setRateShown("rateClickOrNotHome", true)
                MySharedPref(this@CompressShareVideoActivity).setRateShown("rateClickOrNot", true)
                if (rating > 3.0f) {
                    bundle.clear()
                    bundle.putString("Share_Rating", rating.toString())
                    mFirebaseAnalytics?.logEvent("Share_Rating", bundle)
                    commen.isoutApp = true
                    openPlayStore()
                    rateDialog!!.dismiss()
                } else {
                    bundle.clear()
                    bundle.putString("Share_Rating", rating.toString())
                    MySharedPref(this@CompressShareVideoActivity).setRateShown("rateClickOrNotHome", true)
                    MySharedPref(this@CompressShareVideoActivity).setRateShown("rateClickOrNot", true)
                    mFirebaseAnalytics?.logEvent("Share_Rating", bundle)
                    Toast.makeText(this, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
                }
                rateDialog!!.dismiss()
            }, 1000)
        }
    }

    /**
     * Panels switch with INVISIBLE rather than GONE, so the hidden one keeps its space in the
     * layout. The method then plays data[0] in the newly live player, so data must hold at least
     * one path before any call.
     */
    fun updateAdVisibility(adsEnabled: Boolean) {
        isAdsEnabled = adsEnabled
        if (adsEnabled) {
            findViewById<ConstraintLayout>(R.id.cl_shareNoADs).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.cl_shareADs).visibility = View.VISIBLE
            playVideo1(data[0])
        } else {
            findViewById<ConstraintLayout>(R.id.cl_shareADs).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.cl_shareNoADs).visibility = View.VISIBLE
            playVideo2(data[0])
        }
    }

    /**
     * File.length returns 0 for a missing file, so a bad path is shown as the formatted size of
     * zero bytes rather than failing.
     */
    fun calculateFileSize(path: String): String {
        val file = File(path)
        val lengthInBytes = file.length()
        return FileUtils.getFileSize(lengthInBytes)
    }

    /**
     * Reads the width and height through the file's descriptor. Any failure, including a missing
     * metadata key hitting !!, is caught and printed, and whatever was read so far is returned. A
     * file that cannot be opened gives "0 x 0", and a width of 1920 with a failed height gives
     * "1920 x 0".
     */
    fun getResolution(inputpath: String): String {
        var videoWidth = 0
        var videoHeight = 0
        try {
            FileInputStream(File(inputpath).absolutePath).use { inputStream ->
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(inputStream.fd)
                    videoWidth = java.lang.Integer.valueOf(
                        retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                        )!!
                    )
                    videoHeight = java.lang.Integer.valueOf(
                        retriever.extractMetadata(
                            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                        )!!
                    )
                } finally {
                    // The retriever is released in finally even if parsing throws, and the
                    // enclosing use block closes the input stream.
                    retriever.release()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "$videoWidth x $videoHeight"
    }

    companion object {
        const val TAG = "CompressShareVideo"
    }

    /**
     * Pauses only the live panel's player and closes the rating dialog before the default back
     * handling finishes the screen.
     */
    override fun onBackPressed() {
        if (isAdsEnabled) {
            if (videoView1 != null) {
                if (videoView1!!.isPlaying) {
                    videoView1!!.pause()
                }
            }
        } else {
            if (videoView2 != null) {
                if (videoView2!!.isPlaying) {
                    videoView2!!.pause()
                }
            }
        }
        if (rateDialog != null) {
            rateDialog!!.dismiss()
        }
        super.onBackPressed()
    }
}
