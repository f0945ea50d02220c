/*
 * Shows a screen for a batch of saved files: a large preview, a list of thumbnails, share buttons
 * that send every file at once, and an ad area. onCreate reads the paths from the launching
 * intent, fills the previews and list, and wires the buttons. It also advances a counter in the
 * "data" preferences and, on one value of that counter, shows a rating dialog. A debounced rating
 * choice either opens the store listing or shows a thank-you toast. Each onResume creates a new
 * connectivity LiveData, and its value decides whether a native ad or the no-ad layout is visible.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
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
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.MultipleShareAdapter_image
import com.ixvimex.photo.image.resize.cut.tools.ads.ConnectionLiveData
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.ads.helper.demo.base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.example.basemodule.base.utils.commen
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

import java.io.File

/**
 * The activity expects the launching intent to carry a "savedBundle" bundle whose "savedImages"
 * entry holds at least one file path, plus an optional "isVideo" flag.
 */
class MultipleShareActivity : BaseActivity() {
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mBtnBack: ImageView
    private lateinit var mBtnHome: ImageView
    /**
     * Created in onCreate before setupRateDialog runs, so the many non-null assertions on it
     * assume onCreate has already run.
     */
    private var mRateDialog: Dialog? = null
    /**
     * Backs the "count" value that decides when the rating dialog appears.
     */
    private var mPrefs: SharedPreferences? = null
    private var mPrefsEditor: SharedPreferences.Editor? = null
    /**
     * Reused for every analytics event and cleared before each use, so values from an earlier
     * rating never carry over.
     */
    private val mAnalyticsBundle = Bundle()
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    var isConnected: Boolean = false
    private lateinit var mClShareAds: ConstraintLayout
    private lateinit var mClShareNoAds: ConstraintLayout
    /**
     * Read from the intent, it picks the video MIME type when sharing and is passed to the
     * adapter.
     */
    private var mIsVideo = false
    private var mConnectionLiveData: ConnectionLiveData? = null
    /**
     * A single handler is kept so a later rating change can cancel the submission still pending
     * from an earlier one.
     */
    private val mRatingHandler = Handler(Looper.getMainLooper())

    override fun onBackPressed() {
        super.onBackPressed()
        // The dialog is not cancelable, so its key listener routes Back here, and this line closes
        // it after the activity handles Back.
        if (mRateDialog!!.isShowing) mRateDialog!!.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_share)
        StatusBarUtil.setStatusBarGradiant(this)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        findViewById<TextView>(com.example.videcropdemo.R.id.titleText).text = Constant.selectModulName
        mRecyclerView = findViewById(R.id.mRvShare)
        mBtnBack = findViewById(R.id.imgBtnBackShare)
        mBtnHome = findViewById(R.id.imgBtnHome)
        mRateDialog = Dialog(this)
        // Because setupRateDialog makes the dialog non-cancelable, this listener is the only path
        // by which Back reaches the activity while the dialog is shown.
        mRateDialog!!.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            val action = event?.action ?: -1
            if (action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        onBackPressed()
                        // Returning true consumes the key so the dialog does not handle it again.
                        return@OnKeyListener true
                    }
                    else -> {}
                }
            }
            false
        })
        // Mode 0 is the private mode, and the "data" file holds only the rating counter here.
        mPrefs = getSharedPreferences("data", 0)
        // Must run after mRateDialog is created, because it dereferences the dialog without a null
        // check.
        setupRateDialog()
        mClShareAds = findViewById(R.id.cl_shareADs)
        mClShareNoAds = findViewById(R.id.cl_ShareNoAd)
        val bundle = intent.getBundleExtra("savedBundle")
        val arrayList: ArrayList<String> =
            bundle!!.getSerializable("savedImages") as java.util.ArrayList<String>
        mIsVideo = intent.getBooleanExtra("isVideo", false)
        Log.d(TAG, "onCreate: " + arrayList.size)
        Log.d(TAG, "onCreate: " + arrayList.toString())

        // Only the first path sets the initial preview, and a path with an "/mp3/" segment shows
        // the music icon because an image loader cannot draw audio.
        if (arrayList.get(0).contains("/mp3/")) {
            (findViewById<ImageView>(R.id.iv_ViewImage)).setImageResource(R.drawable.ic_music)
            (findViewById<ImageView>(R.id.iv_ViewImage2)).setImageResource(R.drawable.ic_music)
        } else {
            Glide.with(this@MultipleShareActivity).load(Uri.fromFile(File(arrayList.get(0))))
                .into((findViewById<ImageView>(R.id.iv_ViewImage)))
            Glide.with(this@MultipleShareActivity).load(Uri.fromFile(File(arrayList.get(0))))
                .into((findViewById<ImageView>(R.id.iv_ViewImage2)))
        }

        Log.e(
            "RatingCheck",
            "===" + mPrefs!!.getInt(
                "count",
                0
            ) + "===" + MySharedPref(this).getRateShown()
        )
        // The counter advances only while the rating flag is unset, so after a rating is recorded
        // the dialog logic stops running.
        if (!MySharedPref(this).getRateShown()) {

            val count = mPrefs!!.getInt("count", 0)
            // The dialog appears on the visit just before the counter wraps. With mCount_Share at
            // 3, visits with counts 0 and 1 only increment, and the visit with count 2 shows the
            // dialog and resets the counter to 0, so the dialog shows every third visit.
            if (count == (Constants.mCount_Share - 1)) {
                try {
                    if (!isFinishing) {
                        runOnUiThread { showRateDialog() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            mPrefsEditor = mPrefs!!.edit()
            if (count == (Constants.mCount_Share - 1)) {
                mPrefsEditor!!.putInt("count", 0)
            } else {
                mPrefsEditor!!.putInt("count", count + 1)
            }
            // commit writes synchronously, so the new count is stored before onCreate continues.
            mPrefsEditor!!.commit()
        }
        // The adapter callback updates both previews from the tapped position, using the same mp3
        // check as the initial load.
        lifecycleScope.launchWhenCreated {
            mRecyclerView.adapter =
                MultipleShareAdapter_image(this@MultipleShareActivity, arrayList, object : MultipleShareAdapter_image.OnImageSelected {
                    override fun onItemSelected(position: Int) {
                        if (arrayList.get(position).contains("/mp3/")) {
                            (findViewById<ImageView>(R.id.iv_ViewImage)).setImageResource(R.drawable.ic_music)
                            (findViewById<ImageView>(R.id.iv_ViewImage2)).setImageResource(R.drawable.ic_music)
                        } else {
                            Glide.with(this@MultipleShareActivity).load(
                                Uri.fromFile(
                                    File(
                                        arrayList.get(
                                            position
                                        )
                                    )
                                )
                            )
                                .into((findViewById<ImageView>(R.id.iv_ViewImage)))

                            Glide.with(this@MultipleShareActivity).load(
                                Uri.fromFile(
                                    File(
                                        arrayList.get(
                                            position
                                        )
                                    )
                                )
                            )
                                .into((findViewById<ImageView>(R.id.iv_ViewImage2)))
                        }
                    }
                },
                    mIsVideo)
        }
        // Both share buttons send the whole list, not only the file in the preview.
        findViewById<ImageView>(R.id.mShare).setOnClickListener {
            onShareClicked(
                arrayList,
                it
            )
        }
        findViewById<ImageView>(R.id.mShare2).setOnClickListener {
            onShare2Clicked(
                arrayList,
                it
            )
        }
        mBtnBack.setOnClickListener { onBackClicked(it) }
        mBtnHome.setOnClickListener { onHomeClicked(it) }

    }

    companion object {
        const val TAG = "MultipleShare"
    }

    private fun showRateDialog() {
        mRateDialog!!.show()
    }

    private fun onShareClicked(path: ArrayList<String>, view: View) {
        shareImages(path)
    }

    private fun onShare2Clicked(path: ArrayList<String>, view: View) {
        shareImages(path)
    }
    private fun onBackClicked(view: View?) {
        onBackPressed()
    }

    private fun onHomeClicked(view: View?) {
        // Starting the main screen and finishing this one means Back from there does not return
        // here.
        startActivity(Intent(this, MainActivity2::class.java))
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Closes the dialog whenever the activity is paused, so it is not left showing when the
        // user returns.
        mRateDialog?.dismiss()
    }

    /**
     * The flag is stored before the delayed call, and updateAdVisibility reads it again when it
     * runs, so the latest connectivity value wins.
     */
    private fun onConnectionChanged(isConnected: Boolean) {
        this.isConnected = isConnected
        if (isConnected) {
            // Runs on the observer's looper, which is the main thread for LiveData, and delays the
            // ad request by 200 ms.
            Handler(Looper.myLooper()!!).postDelayed({
                updateAdVisibility()
            }, 200)

        } else {
            mClShareAds.visibility = View.INVISIBLE
            mClShareNoAds.visibility = View.VISIBLE
        }
    }

    private fun updateAdVisibility() {
        if (isConnected) {

            // Subscribers never request an ad and always see the no-ad layout.
            if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
                OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(
                    this,
                    false,
                    findViewById<FrameLayout>(R.id.fl_adplaceholder)
                ) { i ->
                    if (i == 1) {
                        mClShareAds.visibility = View.VISIBLE
                        mClShareNoAds.visibility = View.INVISIBLE
                    }
                    // Callback codes other than 1 and 0 leave both layouts as they were.
                    if (i == 0) {
                        mClShareAds.visibility = View.INVISIBLE
                        mClShareNoAds.visibility = View.VISIBLE
                    }

                }
            } else {
                mClShareAds.visibility = View.INVISIBLE
                mClShareNoAds.visibility = View.VISIBLE
            }
        } else {
            mClShareAds.visibility = View.INVISIBLE
            mClShareNoAds.visibility = View.VISIBLE
        }


    }

    override fun onResume() {
        super.onResume()
        // Removes observers from the LiveData made on an earlier resume, so only one connectivity
        // observer is active at a time.
        mConnectionLiveData?.removeObservers(this)
        mConnectionLiveData = ConnectionLiveData(this)
        mConnectionLiveData!!.observe(this) { this.onConnectionChanged(it) }
    }

    fun setupRateDialog() {
        mRateDialog!!.setCancelable(false)
        mRateDialog!!.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)
        mRateDialog!!.setContentView(R.layout.dialog_rate_app)
        val displaymetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displaymetrics)
        val width: Int = displaymetrics.widthPixels
        // The width is 90% of the screen width, for example 1080 px gives 972 px.
        mRateDialog!!.getWindow()!!.setLayout((width.toDouble() * .9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val ivClose = mRateDialog!!.findViewById<ImageView>(R.id.ivClose)
        val btnNextTime = mRateDialog!!.findViewById<Button>(R.id.btnNextTime)
        val ratingBar = mRateDialog!!.findViewById<ScaleRatingBar>(R.id.ratingBar)
        ivClose.setOnClickListener { onRateCloseClicked(it) }
        btnNextTime.setOnClickListener { onRateNextTimeClicked(it) }
        ratingBar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
            override fun onRatingChange(baseRatingBar: BaseRatingBar?, v: Float, b: Boolean) {
                onRatingChanged(baseRatingBar, v, b)
            }
        })

    }

    private fun onRateCloseClicked(view: View?) {
        mRateDialog!!.dismiss()
    }

    private fun onRateNextTimeClicked(view: View?) {
        mRateDialog!!.dismiss()
    }

    /**
     * Debounces rating changes: each change cancels any pending submission and schedules a new one
     * 1 second later. For example, tapping 2 and then 4 within half a second submits only 4.
     */
    private fun onRatingChanged(
        baseRatingBar: BaseRatingBar?,
        v: Float,
        b: Boolean
    ) {
        val uiHandler = mRatingHandler
        uiHandler.removeCallbacksAndMessages(null)
        uiHandler.postDelayed({
            submitRating(
                v
            )

        }, 1000)

    }

    private fun submitRating(v: Float) {
        // Both preference keys are set before branching, so a rating of any value is recorded.
        MySharedPref(this).setRateShown("rateClickOrNotHome", true)
        MySharedPref(this).setRateShown("rateClickOrNot", true)
        // Ratings above 3 open the store listing, while 3 or lower only log the event and show a
        // toast. Both branches log the same event name with the rating as text.
        if (v > 3) {
            mAnalyticsBundle.clear()
            mAnalyticsBundle.putString("Share_Rating", v.toString())
            mFirebaseAnalytics?.logEvent("Share_Rating", mAnalyticsBundle)
            commen.setIsoutApp(true)
            openPlayStore()
            mRateDialog!!.dismiss()
        } else {
            mAnalyticsBundle.clear()
            mAnalyticsBundle.putString("Share_Rating", v.toString())
            mFirebaseAnalytics?.logEvent("Share_Rating", mAnalyticsBundle)
            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)

            Toast.makeText(this, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
        }
        mRateDialog!!.dismiss()
    }

    fun shareImages(path: ArrayList<String>) {
        // commen.setIsoutApp(true) is called before an external activity is launched, as it also
        // is before openPlayStore.
        commen.setIsoutApp(true)
        // The buttons stay disabled for one second, which blocks repeated taps from launching
        // several chooser intents.
        findViewById<ImageView>(R.id.mShare).isEnabled = false
        findViewById<ImageView>(R.id.mShare2).isEnabled = false
        try {
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND_MULTIPLE)
            intent.setType("text/plain")
            intent.setType(
                if (path.any { it.contains("/mp3/") }) "audio/*"
                else if (mIsVideo) "video/*" else "image/*"
            )
            intent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            // Each path becomes a content URI under the app's FileProvider authority, so receiving
            // apps can read the files. A path outside the provider's configured folders throws,
            // which the catch below turns into a toast.
            val arrayList = ArrayList<Uri>()
            for (i in 0 until path.size) {
                arrayList.add(
                    FileProvider.getUriForFile(
                        this,
                        "com.ixvimex.photo.image.resize.cut.tools.provider",
                        File(path[i])
                    )
                )
            }
            // ACTION_SEND_MULTIPLE expects EXTRA_STREAM to be a list of URIs, which is why the
            // URIs are collected into an ArrayList.
            intent.putExtra(Intent.EXTRA_STREAM, arrayList)
            startActivity(intent)
        } catch (e: Exception) {
            Log.d(TAG, "performShare: " + e.message)
            Toast.makeText(this, "Unable to share", Toast.LENGTH_SHORT).show()
        }
        // Placed after the try/catch, so the buttons are enabled again 1 second later whether or
        // not the share started.
        Handler(Looper.getMainLooper()).postDelayed({
            enableShareButton()

        }, 1000)

    }

    private fun enableShareButton() {
        findViewById<ImageView>(R.id.mShare).isEnabled = true
        findViewById<ImageView>(R.id.mShare2).isEnabled = true
    }

    fun openPlayStore() {
        // The market scheme opens an installed store app. If no app handles it, the web page of
        // the same listing is opened instead, and a failure there is not caught.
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
     * Supplies this activity to BaseActivity as its context.
     */
    override fun getActivityContext(): AppCompatActivity = this
}
