/*
 * Runs a single-video crop screen: it takes one URI from the "EXTRA_SELECTED_URI" extra, resolves
 * it to a file path with FileUtils.getPath and adds a MultiCropFragment for that path. The
 * fragment reports back through onTitleChange and onVideoCropped. Once the number of saved paths
 * equals the number of input paths, it logs an analytics event and opens MyCreationActivity with
 * the saved paths. For non-subscribers that launch waits for an interstitial ad callback.
 * Subscribers get it at once. Static flags in Constant and the companion's isSaveVideo link this
 * to the lifecycle callbacks: a crop that finishes while paused waits until onActivityStarted
 * runs.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.ixvimex.photo.image.resize.cut.tools.fragments.MultiCropFragment
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.example.videcropdemo.util.Constant
import com.example.videcropdemo.util.FileUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.universalvideoview.StatusBarUtil

import java.util.ArrayList

class MultiCropVideoActivity : BaseActivity(),
        MultiCropFragment.OnVideoCrop,
        MultiCropFragment.OnTextChange,
         Application.ActivityLifecycleCallbacks {

    /**
     * Set true on every branch of showCreationScreen just before MyCreationActivity is started.
     */
    var adShown = false;
    private val requestCode = 100
    private val inputPathKey = "VIDEO_CROP_INPUT_PATH"
    private val inputPathListKey = "VIDEO_CROP_INPUT_PATH_LIST"
    private  val outputPathKey = "VIDEO_CROP_OUTPUT_PATH"
    /**
     * File paths resolved from inputUris; their count is what savedPaths must reach before the
     * creation screen opens.
     */
    private  val inputPaths = ArrayList<String>()
    /**
     * Output paths received in onVideoCropped, later sent to MyCreationActivity under
     * "savedImages".
     */
    private  val savedPaths = ArrayList<String>()

    lateinit var mBtnBack: ImageView
    lateinit var mBtnSave: ImageView
    lateinit var mTitle: TextView

    /**
     * Index of the path handed to showCropFragment; onVideoCropped resets it to 0 once every input
     * is saved.
     */
    private var currentPathIndex = 0

    var cropFragment: MultiCropFragment? = null

    private  val inputUris = ArrayList<Uri>()
    /**
     * Reused for every analytics event and cleared before each one, so keys from an earlier event
     * are not sent again.
     */
    private val analyticsBundle: Bundle = Bundle()
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    fun getBundlemain(): Bundle {
        return analyticsBundle
    }

    override fun onTitleChange(title: String) {
        mTitle.setText(title)
    }

    companion object {
        /**
         * Lives in the companion, so it is shared by all instances. It is set true when a crop
         * arrives and false when the creation screen is launched, and onActivityStarted uses it to
         * finish a handoff that was put off.
         */
        var isSaveVideo = false
        fun onBackClick(libContext: MultiCropVideoActivity, view: View) {
            libContext.onBackPressed()
        }


        /**
         * The button is disabled first to block repeat taps. It is enabled again only when
         * saveVideo throws, including when cropFragment is null; on success it stays disabled.
         */
        fun onSaveClick(libContext: MultiCropVideoActivity, view: View) {
            libContext.mBtnSave.isEnabled = false
            try {
                libContext.cropFragment!!.saveVideo()
            } catch (ex: Exception) {
                Log.e(libContext.TAG, "saveVideo failed", ex)
                libContext.mBtnSave.isEnabled = true
                Toast.makeText(libContext, "Unable to save video", Toast.LENGTH_SHORT).show()
            }
        }


    }
    override fun getActivityContext(): AppCompatActivity {
        return this@MultiCropVideoActivity
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_crop_video)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@MultiCropVideoActivity)
        StatusBarUtil.setStatusBarGradiant(this@MultiCropVideoActivity);

        // Resets the shared crop counter that onVideoCropped increments, so counting starts from
        // zero for this screen.
        Constant.lastPosition = 0
        mBtnBack = findViewById<ImageView>(R.id.imageButton)
        mBtnSave = findViewById<ImageView>(R.id.ibDone)
        mTitle = findViewById<TextView>(R.id.lblTitle)
        val intentGetValue = intent.getStringExtra("EXTRA_SELECTED_URI")
        inputUris.clear()
        Log.d(TAG, "onCreate:-> " +intentGetValue)
        // Only one URI is read, so inputUris and inputPaths each hold one entry, and a single
        // onVideoCropped call brings savedPaths to that size.
        inputUris.add(Uri.parse(intentGetValue))
        for (i in 0 until inputUris.size) {
            val inputVideoUriStr = FileUtils.getPath(this@MultiCropVideoActivity, inputUris[i])
            inputPaths.add(inputVideoUriStr)
        }

        // The full list is stored on the fragment class before any fragment instance is created.
        MultiCropFragment.setInputPathList(inputPaths)
        showCropFragment(currentPathIndex, inputPaths)


        initListener()
    }

    private fun showCropFragment(pathCounter: Int, inputPaths: ArrayList<String>?) {
        // pathCounter must be a valid index: the null check does not guard against an out-of-range
        // value, which would throw in the get.
        if (inputPaths != null && inputPaths[pathCounter] != null) {
            cropFragment = MultiCropFragment.newInstance(
                    inputPaths.get(pathCounter), this@MultiCropVideoActivity,
                    this@MultiCropVideoActivity, inputPaths, pathCounter
            )
            val transaction = supportFragmentManager.beginTransaction()
            // commitAllowingStateLoss lets the add go through even after state has been saved, but
            // the transaction may then be lost if the activity is recreated.
            transaction.add(R.id.fragmentContainer, cropFragment!!, "MultiCropFragment").commitAllowingStateLoss()
        }
    }


    fun initListener() {
        mBtnBack.setOnClickListener { view ->
            onBackClick(this@MultiCropVideoActivity, view)
        }

        mBtnSave.setOnClickListener { view -> onSaveClick(this@MultiCropVideoActivity, view) }
    }

    /**
     * Example with one input: savedPaths goes from 0 to 1 and matches inputPaths.size 1. If the
     * app is not in the background and the activity is not finishing, the creation screen opens.
     * If the app is in the background, isSaveVideo stays true and onActivityStarted repeats the
     * check later.
     */
    override fun onVideoCropped(path: String) {
        savedPaths.add(path)
       Constant.lastPosition= Constant.lastPosition+1;
        isSaveVideo = true
        if (!Constant.isbackground) {
            if (savedPaths.size == inputPaths.size) {
                currentPathIndex = 0
                Constant.lastPosition = 0
                if (!isFinishing) {
                    analyticsBundle.clear()
                    analyticsBundle.putString("ImageCrop", "crop_video")
                    mFirebaseAnalytics!!.logEvent("ImageCrop", analyticsBundle)
                    showCreationScreen()
                }
            } else {
                // When more paths remain, the current fragment is removed and a new one is added
                // for currentPathIndex.
                val transaction = supportFragmentManager.beginTransaction()
                transaction.remove(cropFragment!!).commitAllowingStateLoss()

                showCropFragment(currentPathIndex, inputPaths)
            }
        }
    }

    private fun showCreationScreen() {
        val i = Intent(this@MultiCropVideoActivity, MyCreationActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("savedImages", savedPaths)
        Log.d(TAG, "IsSaveVideo: is Intent Show Ad");
        i.putExtra("savedBundle", bundle)
        i.putExtra("isVideo", true)
        i.putExtra("isname", "mCrop")
        Constants.activitychange = true
        // The subscription flag is force-unwrapped, so a null value throws here.
        if (!BaseSharedPreferences(this@MultiCropVideoActivity).mIS_SUBSCRIBED!!) {
            AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(this@MultiCropVideoActivity, BaseSharedPreferences(this@MultiCropVideoActivity).mIS_SUBSCRIBED!!, object : OnInterAdsLoadAds {
                // On a successful load, the next screen is started and this activity finished
                // before the interstitial is shown.
                override fun OnLoadAds() {
                    adShown = true
                    isSaveVideo = false;
                    AdsManageFinal.ActivityBuilder().dismiss(this@MultiCropVideoActivity)
                    startActivity(i)
                    finish()
                    AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(this@MultiCropVideoActivity, BaseSharedPreferences(this@MultiCropVideoActivity).mIS_SUBSCRIBED!!, object : OnInterstitialAdsapp {
                        override fun OnError() {}
                        override fun OnDismissAds() {}

                    })
                }

                @SuppressLint("SuspiciousIndentation")
                override fun OnError() {
                    adShown = true
                    isSaveVideo = false;
                    startActivity(i)
                    finish()
                }

            })
        } else {
            adShown = true
            isSaveVideo = false;
            startActivity(i)
            finish()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    /**
     * Each started activity is recorded as current. The deferred handoff runs only when that
     * activity is this one and every input has been saved.
     */
    override fun onActivityStarted(activity: Activity) {
        Constant.isbackground = false
        Log.d(TAG, "IsSaveVideo:-> onActivityStarted->"+ isSaveVideo);
            Constant.currentActivity = activity
            if (isSaveVideo) {
                if (Constant.currentActivity!! == this@MultiCropVideoActivity) {
                    if (savedPaths.size == inputPaths.size) {
                        analyticsBundle.clear()
                        analyticsBundle.putString("ImageCrop", "crop_video")
                        mFirebaseAnalytics!!.logEvent("ImageCrop", analyticsBundle)
                        showCreationScreen()
                    }
                }
            }

    }

    override fun onActivityResumed(activity: Activity) {

    }

    /**
     * Marks the app as in the background, which makes onVideoCropped skip navigation until the
     * next onActivityStarted.
     */
    override fun onActivityPaused(activity: Activity) {
        Constant.isbackground = true
        Log.d(TAG, "IsSaveVideo:-> Isbackground->"+ Constant.isbackground);
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * The default back handling runs first. Releasing the player afterwards throws if the fragment
     * or its view is null, and that exception is caught and printed.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        Constants.activitychange = true
        try {
            cropFragment!!.mCropVideoView!!.playerView.release()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    override fun onRestart() {
        super.onRestart()
        Log.d(TAG, "IsSaveVideo:-> "+isSaveVideo);
    }

    override fun onResume() {
        super.onResume()
        if (isSaveVideo){
            // the current activity is read but its value is not used
            Constant.currentActivity
        }
    }
}
