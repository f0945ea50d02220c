/*
 * Runs a crop-and-save flow over several picked videos, one at a time. onCreate turns the URIs
 * from the intent bundle into file paths, stores that list on MultiCropFragment, and shows a
 * fragment for index 0. Each onVideoCropped callback records the output path, then either swaps in
 * the next fragment or, once every input has a saved path, logs an analytics event and opens the
 * share screen. While Constant.isbackground is set by onActivityPaused, that step waits.
 * onActivityStarted clears the flag and, if the batch is complete and the companion isSaveVideo
 * flag is set, opens the share screen then.
 */
package com.example.videcropdemo.activitys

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
import androidx.appcompat.app.AppCompatActivity
import com.example.ads.helper.demo.base.BaseActivity
import com.example.videcropdemo.R
import com.example.videcropdemo.data.MySharedPref
import com.example.videcropdemo.util.AdHelper
import com.example.videcropdemo.util.Constant
import com.example.videcropdemo.util.FileUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.solvetor.animation.maker.video.effect.myadslibrary.helper.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.fragments.MultiCropFragment

class MultiCropVideoActivity : BaseActivity(), MultiCropFragment.OnVideoCrop,
    MultiCropFragment.OnTextChange, Application.ActivityLifecycleCallbacks {
    lateinit var mBtnBack: ImageView
    lateinit var mBtnSave: ImageView
    lateinit var mTitle: TextView
    private var isSaveDone = false

    /**
     * Index into inputPaths of the fragment now shown. It goes up by one for each cropped video
     * and is reset to 0 when all are saved.
     */
    private var currentIndex = 0
    private val INPUT_PATH_KEY = "VIDEO_CROP_INPUT_PATH"
    private val INPUT_PATH_LIST_KEY = "VIDEO_CROP_INPUT_PATH_LIST"
    private val OUTPUT_PATH_KEY = "VIDEO_CROP_OUTPUT_PATH"
    private val MAX_ITEMS = 100
    private var inputPaths = ArrayList<String>()
    /**
     * Output paths in the order cropping finished; its size matching inputPaths.size means the
     * whole batch is done.
     */
    private var savedPaths = ArrayList<String>()
    private var selectedUris = ArrayList<Uri>()

    private var currentFragment: MultiCropFragment? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Reused analytics parameter bundle, cleared before each event so earlier keys don't carry
     * over; getBundlemain returns this same instance.
     */
    private val bundlemain = Bundle()

    fun getBundlemain(): Bundle {
        return bundlemain
    }

    @SuppressLint("NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_crop_video)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        StatusBarUtil.setStatusBarGradiant(this)
        // Reset so the shared position counter starts at the first video of this batch.
        Constant.lastPosition = 0
        mBtnBack = findViewById(R.id.imageButton)
        mBtnSave = findViewById(R.id.ibDone)
        mTitle = findViewById(R.id.lblTitle)
        // Needs a BUNDLE extra holding an ArrayList of Uri under EXTRA_SELECTED_URI; if either is
        // absent, the !! below throws.
        val bundle = intent.getBundleExtra("BUNDLE")
        val data = bundle!!.getSerializable("EXTRA_SELECTED_URI") as ArrayList<Uri>?
        selectedUris.clear()
        Log.d(TAG, "onCreate:-> $data")
        selectedUris = data!!
        // Paths keep the order of the URIs, so inputPaths[i] comes from selectedUris[i].
        for (i in selectedUris.indices) {
            val uri = selectedUris[i]
            val path = FileUtils.getPath(this, uri)
            inputPaths.add(path)
        }
        // Set before showCropFragment, so the static list is in place when the first fragment is
        // created.
        MultiCropFragment.inputPathList = inputPaths
        showCropFragment(0, inputPaths)
        initListener()
    }

    fun initListener() {
        mBtnBack.setOnClickListener { v: View -> onBackClick(v) }
        mBtnSave.setOnClickListener { v: View -> onSaveClick(v) }
    }

    private fun onSaveClick(v: View) {
        // MultiCropFragment enables it again when its save sheet closes or the encode ends; a save
        // call that throws enables it here.
        mBtnSave.isEnabled = false
        try {
            currentFragment!!.saveVideo()
        } catch (e: Exception) {
            Log.e(TAG, "saveVideo failed", e)
            mBtnSave.isEnabled = true
        }
    }

    private fun onBackClick(v: View) {
        onBackPressed()
    }

    override fun onTitleChange(title: String) {
        mTitle.text = title
    }

    /**
     * Marks the background state, which stops onVideoCropped from advancing until
     * onActivityStarted clears it.
     */
    override fun onActivityPaused(activity: Activity) {
        Constant.isbackground=true
        Log.d(TAG, "IsSaveVideo:-> Isbackground->${Constant.isbackground}")
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    /**
     * Example with three inputs: the second callback leaves 2 saved paths and currentIndex 2, so
     * the old fragment is removed and index 2 is shown. The third makes 3 == 3 and opens the share
     * screen. While in the background, the path is still recorded, but nothing else happens here.
     */
    override fun onVideoCropped(path: String) {
        savedPaths.add(path)
        currentIndex += 1
        Constant.lastPosition += 1
        // Companion flag that lets onActivityStarted finish the batch after a return from the
        // background.
        isSaveVideo = true
        if (!Constant.isbackground) {
            if (savedPaths.size == inputPaths.size) {
                currentIndex = 0
                Constant.lastPosition = currentIndex

                // Skips the share step if the activity is already finishing, for example after
                // back was pressed.
                if(!isFinishing) {
                    bundlemain.clear()
                    bundlemain.putString("crop_category","save_video")
                    mFirebaseAnalytics!!.logEvent("imagecrop_click",bundlemain)

                    openShareScreen()
                }
            } else {
                // commitAllowingStateLoss lets the swap run even after state was saved, though the
                // change may then be lost on restore.
                supportFragmentManager
                    .beginTransaction()
                    .remove(currentFragment!!)
                    .commitAllowingStateLoss()
                showCropFragment(currentIndex, inputPaths)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    /**
     * Reopens the share flow only when this activity starts with every path saved and isSaveVideo
     * still set. openShareScreen clears isSaveVideo when it launches the share screen.
     */
    override fun onActivityStarted(activity: Activity) {
        Constant.isbackground=false
        Log.d(TAG, "IsSaveVideo:-> onActivityStarted->${isSaveVideo}")
        Constant.currentActivity=activity
        if (isSaveVideo && Constant.currentActivity!! == this && savedPaths.size == inputPaths.size) {
            bundlemain.clear()
            bundlemain.putString("crop_category","save_video")
            mFirebaseAnalytics!!.logEvent("imagecrop_click",bundlemain)
            openShareScreen()
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    /**
     * Launches the share activity by class name with savedPaths under savedImages and isVideo
     * true, then finishes this activity. Without ad removal, this happens inside either lambda
     * given to AdHelper.showAd; otherwise it happens at once.
     */
    fun openShareScreen() {
        val shareActivity = Intent(
            this,
            Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.MultipleShareVideoActivity")
        )
        val prefs = MySharedPref(this)
        if (!prefs.isRemoveAds()) {
            AdHelper.showAd(this,{
                isSaveDone = true
                    isSaveVideo=false
                try {
                    val bundle = Bundle()
                    bundle.putSerializable("savedImages", savedPaths)
                    Log.d(TAG, "IsSaveVideo: is Intent Show Ad")
                    shareActivity.putExtra("savedBundle", bundle)
                    shareActivity.putExtra("isVideo", true)
                    startActivity(shareActivity)
                    finish()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            },{
                isSaveDone = true
                isSaveVideo=false
                val bundle = Bundle()
                bundle.putSerializable("savedImages", savedPaths)
                Log.d(TAG, "IsSaveVideo: is Intent Show Ad else")
                shareActivity.putExtra("savedBundle", bundle)
                shareActivity.putExtra("isVideo", true)
                startActivity(shareActivity)
                finish()
            })
        } else {
            isSaveDone = true
                isSaveVideo=false
            try {
                val bundle = Bundle()
                bundle.putSerializable("savedImages", savedPaths)
                shareActivity.putExtra("savedBundle", bundle)
                shareActivity.putExtra("isVideo", true)
                startActivity(shareActivity)
                finish()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        if (isSaveVideo && Constant.currentActivity===this){
        }
    }

    override fun onRestart() {
        super.onRestart()
        Log.d(TAG, "IsSaveVideo:-> $isSaveVideo")
    }

    /**
     * Releases the current fragment's player after the default back handling; the fragment and its
     * crop view must be non-null here.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        currentFragment!!.getMCropVideoView()!!.playerView.release()
    }

    /**
     * Adds a fragment for inputPaths[index] to the container without removing the previous one,
     * which onVideoCropped does first. A null list returns with no change; an index past the end
     * throws.
     */
    fun showCropFragment(index: Int, inputPaths: ArrayList<String>?) {
        val inputPath = inputPaths?.get(index)
        inputPath ?: return
        currentFragment = MultiCropFragment.newInstance(inputPath, this, this, inputPaths, index)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragmentContainer, currentFragment!!, "MultiCropFragment")
            .commitAllowingStateLoss()
    }

    /**
     * Held in the companion, so every instance of this activity shares the flag.
     */
    companion object {
        var isSaveVideo = false
    }
}
