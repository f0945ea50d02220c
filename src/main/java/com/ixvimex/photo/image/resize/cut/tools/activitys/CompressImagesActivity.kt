/*
 * Lets the user compress a set of picked images at one quality level, then hands the results to
 * CompressShareImageActivity. onCreate reads the Uri list from the "BUNDLE" extra, picks a layout
 * and wires the views. Once the activity is resumed, it builds a horizontal thumbnail list and
 * resolves each Uri to a File in mImageFile. A Done button opens a save confirmation sheet; on
 * Save, compressImages shows a progress dialog and runs the loadImages AsyncTask, which writes a
 * compressed copy of each file into an app folder and records results in mSavedImage and
 * mSavedFile. onPostExecute starts the share screen only when every file produced a result. Two
 * parallel sets of tabs and seek bars exist, plain and "New", and setOnlineVisibility swaps the
 * clOnline and clOffline containers by network and subscription state.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.CompressImageAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.BannerAd
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.dinuscxj.progressbar.CircleProgressBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.nanchen.compresshelper.CompressHelper
import com.example.basemodule.base.utils.commen
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams

import java.io.File

/**
 * Keeps all working state in fields, so the nested loadImages task and LubanCompressListener read
 * and write the same lists the activity owns.
 */
class CompressImagesActivity  : AppCompatActivity() {

    /**
     * Created in onCreate before setupLoadingDialog dereferences it with !!; it hosts the circular
     * bar that loadImages advances.
     */
    private var mLoadingDialog: Dialog? = null
    lateinit var mRecyclerView : RecyclerView
    lateinit var ivImage : ImageView
    lateinit var mSeekBarQuality : IndicatorSeekBar
    lateinit var mSeekBarSize : IndicatorSeekBar
    lateinit var mSeekBarQualityNew : IndicatorSeekBar
    lateinit var mSeekBarSizeNew : IndicatorSeekBar
    lateinit var mQuality : TextView
    lateinit var mSize : TextView
    lateinit var mQualityNew : TextView
    lateinit var mSizeNew : TextView
    lateinit var mQualityView : View
    lateinit var mSizeView : View
    lateinit var mSizeViewNew : View
    lateinit var mQualityViewNew : View
    lateinit var mCompressQuality : ConstraintLayout
    lateinit var mCompressQualityNew : ConstraintLayout
    lateinit var mCompressSize : ConstraintLayout
    lateinit var mCompressSizeNew : ConstraintLayout
    lateinit var mBtnDone : ConstraintLayout
    lateinit var mBtnDoneNew : ImageView

    /**
     * Holds either the single imageUri or the whole list passed in the intent; the adapter, labels
     * and file resolution all index into it.
     */
    var mImageUri = ArrayList<Uri>()
    var mImageBitmap = ArrayList<Bitmap>()
    /**
     * Filled inside the launchWhenResumed block, one File per Uri. A Uri whose path cannot be
     * resolved throws and ends the loop, so the list can be shorter than mImageUri. For example,
     * with three Uris and a failure on the second, it holds only one file.
     */
    var mImageFile = ArrayList<File>()
    /**
     * Compressed output files; cleared together with mSavedImage after each run, whether it
     * succeeds or fails.
     */
    var mSavedFile = ArrayList<File>()
    /**
     * Absolute paths of compressed files; its size is compared with mImageFile.size to decide
     * whether the run finished.
     */
    var mSavedImage = ArrayList<String>()
    private var mCircleProgressBar: CircleProgressBar? = null

    /**
     * Set by the quality and size tab handlers of both sets; onPositive reads it only for logging.
     */
    private var qualitySelected: Boolean = true

    lateinit var mProgressDialog: ProgressDialog
    lateinit var mBottomSheetFragment: BottomSheetFragment
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    val bundlemain: Bundle = Bundle()
    private var saveConfirmed = false
    /**
     * Filled from the default display in onCreate; height alone selects the layout.
     */
    var width: Int = 0
    var height: Int = 0

    /**
     * Makes the dialog non-cancelable with a transparent window and sizes it to 85% of the screen
     * width, so a 1080 px wide screen gives 918 px. mLoadingDialog must be assigned first.
     */
    private fun setupLoadingDialog() {
        mLoadingDialog!!.setCancelable(false)
        mLoadingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        mLoadingDialog!!.setContentView(R.layout.layout_video_progress_dialog)
        mCircleProgressBar = mLoadingDialog!!.findViewById(R.id.custom_progress4)

        val width: Int
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        width = displayMetrics.widthPixels
        mLoadingDialog!!.window!!.setLayout(
            (width * 0.85).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns true only when the active network is Wi-Fi and connected, or mobile and connected;
     * any other network type, or no network at all, gives false.
     */
    fun isOnline(mContext: Context): Boolean {
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        var isWifiConnected = false
        var isMobileConnected = false
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                isWifiConnected = activeNetworkInfo.isConnected
            } else if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE && activeNetworkInfo.isConnected) {
                isMobileConnected = true
            }
        }
        return isWifiConnected || isMobileConnected
    }

    /**
     * Returns early for subscribed users. When loading fails, the shared preloaded interstitial is
     * reset to null.
     */
    private fun loadInterstitialAd() {
        val isPurchase = AdsPrefs.getBoolean(this@CompressImagesActivity, "subscribed", false)
        if (isPurchase) return

        val adHelper = InterstitialAdsHelper()
        adHelper.loadInterstitialAdIcon(
            this@CompressImagesActivity,
            false,
            onAdLoaded = {
            },
            onAdNotLoaded = {
                InterstitialAdsHelper.setPreloadedInterstitialAd(null)
            }
        )
    }

    /**
     * The order matters: the layout is set before any view lookup, initView before initAction and
     * before the click and seek listeners, and the thumbnail list and file resolution wait until
     * the activity is resumed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val display = windowManager.defaultDisplay
        width = display.width
        height = display.height

        // A reported display height of exactly 1776 pixels selects activity_compress_new10ore;
        // every other height uses activity_compress_new. Both layouts are searched for the same
        // view ids.
        if (height == 1776) {
            setContentView(R.layout.activity_compress_new10ore)
        } else {
            setContentView(R.layout.activity_compress_new)
        }
        StatusBarUtil.setStatusBarGradiant(this)

        // The dialog must exist before setupLoadingDialog runs, because it dereferences
        // mLoadingDialog with !!.
        mLoadingDialog = Dialog(this)
        setupLoadingDialog()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // A missing "BUNDLE" extra throws at bundle!!; only a missing or null Uri list reaches the
        // finish() branch below.
        val bundle = intent.getBundleExtra("BUNDLE")
        val sendData: ArrayList<Uri>? = bundle!!.getSerializable("EXTRA_SELECTED_URI") as ArrayList<Uri>?

        Log.d("CompressNew", "onCreate: $width x $height")

        if (sendData == null) {
            finish()
            return
        } else {
            // This is the first panel choice, based on network alone; onResume repeats the check
            // and also hides the online panel for subscribed users.
            if (NetworkHelper.isOnline(this)) {
                setOnlineVisibility(true)
            } else {
                setOnlineVisibility(false)
            }

            mProgressDialog = ProgressDialog(this)
            mProgressDialog.setMessage("Please Wait..")
            mProgressDialog.setCancelable(false)

            mImageUri.clear()
            // A non-null imageUri takes priority: the list then holds just that one Uri, and
            // sendData is not used.
            val selectedUri = imageUri
            if (selectedUri != null) {
                mImageUri.add(selectedUri)
            } else {
                mImageUri = sendData
            }

            // loadInterstitialAd repeats this subscription check; this outer check only skips the
            // try block.
            if (!AdsPrefs.getBoolean(this@CompressImagesActivity, "subscribed", false)) {
                try {
                    loadInterstitialAd()
                } catch (e : Exception) {
                    e.printStackTrace()
                }
            }

            // initView fills the lateinit view fields that initAction and the listeners below use;
            // touching them earlier throws UninitializedPropertyAccessException.
            initView()
            initAction()

            // The block runs only once the activity reaches the resumed state. Until then
            // mImageFile is empty and the thumbnail list has no adapter.
            lifecycleScope.launchWhenResumed {
                // Resets the shared selection index to 0 before the adapter is built.
                Constants.lastCompressSelected = 0
                val mCompressAdapter = CompressImageAdapter(
                    this@CompressImagesActivity,
                    mImageUri,
                    object : CompressImageAdapter.ImageSelect {
                        @SuppressLint("SetTextI18n")
                        override fun onImageSelected(position: Int) {
                            val txtSelect = findViewById<TextView>(R.id.txtSelect)
                            txtSelect.setText("Selected Image : ${position + 1}/${mImageUri.size}")

                            findViewById<TextView>(R.id.imgSize).setText("Original Size :  ${getImageSize(mImageUri.get(position))}")
                            findViewById<TextView>(R.id.imgResolution).setText("Resolution(W x H) : ${getResolution(mImageUri.get(position))}")

                            Glide.with(this@CompressImagesActivity).load(mImageUri.get(position))
                                .into(ivImage)
                        }
                    })

                mRecyclerView.setLayoutManager(
                    LinearLayoutManager(
                        this@CompressImagesActivity,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )
                mRecyclerView.setAdapter(mCompressAdapter)


                // A single try wraps the whole loop, so the first unresolvable Uri stops all later
                // ones from being added, and the error is only logged.
                try {
                    for (i in mImageUri.indices) {
                        Log.d("CompressNew", "onCreate: ${mImageUri[i]}")
                        mImageFile.add(
                            File(
                                FileUtils.getPathFromUri(
                                    this@CompressImagesActivity,
                                    mImageUri[i]
                                )!!
                            )
                        )
                        Log.d("CompressNew", "onCreate: ${mImageFile[i]}")
                    }
                } catch (ex: java.lang.Exception) {
                    Log.d("CompressNew", "onCreate: ${ex.message}")
                }


            }

            findViewById<ImageButton>(R.id.imgBtnBackC).setOnClickListener { onBackClicked(it) }
            mBtnDone.setOnClickListener { onDoneClicked(it) }
            mBtnDoneNew.setOnClickListener { onDoneNewClicked(it) }

            // Dragging the "New" quality slider copies its value onto mSeekBarQuality, the only
            // slider loadImages reads. The size slider's callbacks do nothing.
            mSeekBarQualityNew.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams) {
                    mSeekBarQuality.setProgress(seekParams.progress.toFloat())
                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

                }
            })

            mSeekBarSizeNew.setOnSeekChangeListener(object : OnSeekChangeListener {
                override fun onSeeking(seekParams: SeekParams) {

                }

                override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

                }


            })


        }


    }

    /**
     * Runs on every return to the screen. The banner and interstitial load only for online,
     * non-subscribed users; subscribed and offline users both get the offline panel and a hidden
     * ad placeholder.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkHelper.isOnline(this)) {

            if (!AdsPrefs.getBoolean(this@CompressImagesActivity, "subscribed", false)) {
                setOnlineVisibility(true)
                findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto).visibility =
                    View.VISIBLE
                loadInterstitialAd()

                BannerAd.loadBannerAdLEADERBOARD(
                    this@CompressImagesActivity,
                    findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto),
                    false
                )
            } else {
                findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
                setOnlineVisibility(false)
            }
        } else {
            findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
            setOnlineVisibility(false)
        }
    }

    /**
     * The chosen tab gets the highlight color and its indicator and panel become visible. The
     * other tab's views become INVISIBLE, so they keep their layout space.
     */
    fun selectQuality(view: View) {
        qualitySelected = true
        mQuality.setTextColor(ContextCompat.getColor(this, R.color.text_color_second))
        mQualityView.visibility = View.VISIBLE
        mCompressQuality.visibility = View.VISIBLE
        mSize.setTextColor(ContextCompat.getColor(this, R.color.unselectText))
        mSizeView.visibility = View.INVISIBLE
        mCompressSize.visibility = View.INVISIBLE
    }

    /**
     * Same tab switch for the "New" set; both sets write the one qualitySelected flag.
     */
    fun selectQualityNew(view: View) {
        qualitySelected = true
        mQualityNew.setTextColor(ContextCompat.getColor(this, R.color.text_color_second))
        mQualityViewNew.visibility = View.VISIBLE
        mCompressQualityNew.visibility = View.VISIBLE
        mSizeNew.setTextColor(ContextCompat.getColor(this, R.color.unselectText))
        mSizeViewNew.visibility = View.INVISIBLE
        mCompressSizeNew.visibility = View.INVISIBLE
    }

    /**
     * Mirror of selectQuality: shows the size panel and clears qualitySelected.
     */
    fun selectSize(view: View) {
        qualitySelected = false
        mQuality.setTextColor(ContextCompat.getColor(this, R.color.unselectText))
        mQualityView.visibility = View.INVISIBLE
        mCompressQuality.visibility = View.INVISIBLE
        mSize.setTextColor(ContextCompat.getColor(this, R.color.text_color_second))
        mSizeView.visibility = View.VISIBLE
        mCompressSize.visibility = View.VISIBLE
    }

    /**
     * Mirror of selectQualityNew for the "New" size tab.
     */
    fun selectSizeNew(view: View) {
        qualitySelected = false
        mQualityNew.setTextColor(ContextCompat.getColor(this, R.color.unselectText))
        mQualityViewNew.visibility = View.INVISIBLE
        mCompressQualityNew.visibility = View.INVISIBLE
        mSizeNew.setTextColor(ContextCompat.getColor(this, R.color.text_color_second))
        mSizeViewNew.visibility = View.VISIBLE
        mCompressSizeNew.visibility = View.VISIBLE
    }

    fun onShareClicked(view: View) {
        shareApp(this@CompressImagesActivity, "com.ixvimex.photo.image.resize.cut.tools")
    }

    fun onBackClicked(view: View) {
        onBackPressed()
    }

    fun onDoneClicked(view: View) {
        showSaveDialog()
    }

    fun onDoneNewClicked(view: View) {
        showSaveDialog()
    }

    private fun enableDoneButtons() {
        mBtnDone.isEnabled = true
        mBtnDoneNew.isEnabled = true
    }

    private fun showLoadingDialog() {
        mLoadingDialog!!.show()
    }

    /**
     * Disables both Done buttons so repeated taps cannot stack sheets, then re-enables both 1000
     * ms later whatever the sheet's state. The sheet's own callbacks re-enable only mBtnDone.
     */
    private fun showSaveDialog() {
        mBtnDone.isEnabled = false
        mBtnDoneNew.isEnabled = false

        mBottomSheetFragment = BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel", R.drawable.ic_dialog_save, object : BottomSheetFragment.OnButtonClickListener {
            override fun onDismissDialog(bottomSheetFragment: BottomSheetFragment?) {
                mBtnDone.isEnabled = true;
            }

            // Logs an analytics event before compressing; compression starts from this callback on
            // the main thread.
            override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                saveConfirmed = true
                bottomSheetDialog!!.dismiss()
                Log.d("$TAG", "onPositive: $qualitySelected")

                bundlemain.clear()
                bundlemain.putString("compress_category", "image")
                mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)

                mBtnDone.isEnabled = true;
                // Both branches call compressImages, so the selected tab only changes the log
                // line.
                if (qualitySelected) {
                    compressImages()
                    Log.d("ABC", "compressImages(): ")
                } else {
                    Log.d("ABC", "LubanCompress(): ")
                    compressImages()
                }
            }

            override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                saveConfirmed = false
                bottomSheetDialog!!.dismiss()
                mBtnDone.isEnabled = true;
            }
        })
        mBottomSheetFragment.show(supportFragmentManager, "dialog")

        // Runs on the main looper even if the sheet is still showing, so after one second the
        // buttons accept taps again.
        Handler(Looper.getMainLooper()).postDelayed({
            enableDoneButtons()
        }, 1000)

    }


    /**
     * Shows the loading dialog, then starts the task. AsyncTask.execute has to be called from the
     * main thread, which is where this callback runs.
     */
    private fun compressImages() {
        runOnUiThread { // Stuff that updates the UI
            showLoadingDialog()
        }
        loadImages().execute()
    }


    /**
     * An inner class, so it reads and fills the activity's lists directly. doInBackground runs off
     * the main thread; onPostExecute runs on the main thread.
     */
    @SuppressLint("SetTextI18n")
    inner class loadImages : AsyncTask<Void, Void, String>() {

        override fun doInBackground(vararg params: Void): String? {

            // One step of the 0–100 bar per file: three files give 33. coerceAtLeast(1) avoids
            // dividing by zero when mImageFile is empty; the loop then runs zero times and
            // onPostExecute takes the failure branch.
            val progressStep: Int = 100 / mImageFile.size.coerceAtLeast(1)
            Log.d("CompressNew", "doInBackground: $progressStep")

            var mStorageDir: File? = null


            // Below Android 11 (API 30, VERSION_CODES.R), output goes under the external storage
            // root; from R on, it goes under the public Pictures directory. Both end in
            // <app_name>/image/compress.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                mStorageDir = File(
                    Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/" + "image" + "/" + "compress" + ""
                )

            } else {
                mStorageDir =
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + getString(
                        R.string.app_name
                    ) + "/" + "image" + "/" + "compress" + "")
            }


            // progress shown on the loading dialog, raised by one step per saved image
            var progress = progressStep
            // Files are compressed one at a time in list order, so saved paths line up with
            // mImageFile only while none fail.
            for (j in mImageFile.indices) {
                var compressedImage: File? = null
                // Quality comes from mSeekBarQuality, which the online panel's slider also sets.
                // The file name carries the current time in milliseconds.
                compressedImage = CompressHelper.Builder(this@CompressImagesActivity)
                    .setQuality(mSeekBarQuality.progress)
                    .setFileName("ImageCompress" + System.currentTimeMillis())
                    .setDestinationDirectoryPath(mStorageDir?.absolutePath!!)
                    .build().compressToFile(mImageFile.get(j))
                // If compressToFile returns null, the !! throws and is caught. That file records
                // no path and progress does not advance, so the size check in onPostExecute fails.
                try {
                    mSavedImage.add(compressedImage!!.absolutePath)
                    // Copied into a val because the UI lambda runs later; a captured var could
                    // already have been increased by the next iteration.
                    val shown = progress
                    runOnUiThread {
                        // The value contains no "%", so the split returns the number unchanged;
                        // three files show 33, then 66, then 99.
                        mCircleProgressBar!!.progress = shown.toString().split("%".toRegex()).toTypedArray()[0].toInt()
                    }
                    progress += progressStep

                    mSavedFile.add(compressedImage)
                    // Asks the media scanner to index the new file so it shows up in galleries;
                    // the callback only logs the scanned path.
                    MediaScannerConnection.scanFile(
                        applicationContext, arrayOf(compressedImage.absolutePath), null,
                        object : MediaScannerConnection.MediaScannerConnectionClient {
                            override fun onScanCompleted(path: String, uri: Uri?) {
                                Log.e("TAG", "onScanCompleted: $path")
                            }

                            override fun onMediaScannerConnected() {}
                        }
                    )
                } catch (e: Exception) {
                    Log.e(TAG, "doInBackground: ${e.message}", e)
                }
            }

            // Always "true"; onPostExecute judges success by the list sizes instead.
            return "true"
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            // Moves on only when every source file produced a saved path, and there was at least one.
            if (mSavedImage.isNotEmpty() && mSavedImage.size == mImageFile.size) {
                // Resets the bar to 0 before the dialog closes.
                mCircleProgressBar!!.progress = "0".split("%".toRegex()).toTypedArray()[0].toInt()

                mLoadingDialog!!.dismiss()
                val intent = Intent(this@CompressImagesActivity, CompressShareImageActivity::class.java)
                val sendData = Bundle()
                // Both lists go to the share screen as Serializable extras inside "savedBundle".
                sendData.putSerializable("savedImages", mSavedImage)
                sendData.putSerializable("oldImages", mImageFile)
                intent.putExtra("savedBundle", sendData)
                startActivity(intent)
                finish()

                // Clears both lists 3000 ms after finish(), on the main looper.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    mSavedImage.clear()
                    mSavedFile.clear()
                }, 3000)

            } else {
                // Failure path: closes the dialog and empties both result lists so the next Save
                // starts fresh. mImageFile is kept, and no message is shown.
                mLoadingDialog!!.dismiss()
                mSavedImage.clear()
                mSavedFile.clear()
            }
        }
    }

    /**
     * Looks up the same ids whichever layout onCreate chose. The share icon is looked up with ?.,
     * so a layout without it just skips that listener.
     */
    private fun initView() {
        mRecyclerView = findViewById(R.id.mRVCompress)
        ivImage = findViewById(R.id.ivImage)
        mBtnDone = findViewById(R.id.imgBtnDoneC)
        mBtnDoneNew = findViewById(R.id.imgBtnDoneNew)
        mSeekBarQuality = findViewById(R.id.mSeekQuality)
        mQuality = findViewById(R.id.mQuality)
        mQualityView = findViewById(R.id.mQualityView)
        mCompressQuality = findViewById(R.id.mCompressQuality)
        mSeekBarQualityNew = findViewById(R.id.mSeekQualityNew)
        mQualityNew = findViewById(R.id.mQualityNew)
        mQualityViewNew = findViewById(R.id.mQualityViewNew)
        mCompressQualityNew = findViewById(R.id.mCompressQualityNew)
        mSeekBarSize = findViewById(R.id.mSeekSize)
        mSize = findViewById(R.id.mSize)
        mSizeView = findViewById(R.id.mSizeView)
        mCompressSize = findViewById(R.id.mCompressSize)
        mSeekBarSizeNew = findViewById(R.id.mSeekSizeNew)
        mSizeNew = findViewById(R.id.mSizeNew)
        mSizeViewNew = findViewById(R.id.mSizeViewNew)
        mCompressSizeNew = findViewById(R.id.mCompressSizeNew)

        findViewById<ImageView>(R.id.lottieAnimationView)?.setOnClickListener {
            onShareClicked(it)
        }
    }

    /**
     * Routes each tab row to its handler; the plain and "New" rows each drive their own set of
     * views.
     */
    private fun initAction() {
        findViewById<LinearLayout>(R.id.llQualityLayout).setOnClickListener {
            selectQuality(it)
        }
        findViewById<LinearLayout>(R.id.llQualityLayoutNew).setOnClickListener {
            selectQualityNew(it)
        }
        findViewById<LinearLayout>(R.id.llSizeLayout).setOnClickListener {
            selectSize(it)
        }
        findViewById<LinearLayout>(R.id.llSizeLayoutNew).setOnClickListener {
            selectSizeNew(it)
        }
    }

    /**
     * Resolves the Uri to a path and formats the file's byte length with FileUtils.getFileSize.
     * File.length() is 0 for a missing file.
     */
    fun getImageSize(uri: Uri): String {
        val pathFromUri = FileUtils.getPathFromUri(this@CompressImagesActivity, uri)
        val file = File(pathFromUri)
        val fileSizeInBytes = file.length()
        return FileUtils.getFileSize(fileSizeInBytes)
    }


    /**
     * Swaps the two containers and keeps txtSelect visible in both states. INVISIBLE keeps the
     * hidden container's space in the layout.
     */
    private fun setOnlineVisibility(isOnline: Boolean) {

        if (isOnline) {
            findViewById<ConstraintLayout>(R.id.clOffline).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.clOnline).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtSelect).visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clOnline).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.clOffline).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txtSelect).visibility = View.VISIBLE
        }

    }


    /**
     * inJustDecodeBounds reads only the image header, so no bitmap is allocated. If decoding
     * fails, outWidth and outHeight stay -1 and the text reads "-1 x -1".
     */
    private fun getResolution(uri: Uri): String {

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(FileUtils.getPathFromUri(this@CompressImagesActivity,uri), options)
        val imageWidth: Int = options.outWidth
        val imageHeight: Int = options.outHeight
        return "$imageWidth x $imageHeight"
    }


    /**
     * Calls commen.setIsoutApp(true) before opening a text share chooser that carries a store link
     * built from packageName. Any exception is swallowed, so a failed share does nothing.
     */
    fun shareApp(mContext: Context, packageName: String) {
        commen.setIsoutApp(true)
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            var shareMessage = "\nCustomize Your Image Using Beautiful Background with Image Crop..!!\n\n"
            shareMessage =
                shareMessage + "https://play.google.com/store/apps/details?id=" + packageName + "\n\n"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            mContext.startActivity(Intent.createChooser(shareIntent, "Choose One"))
        } catch (e: Exception) {
        }
    }


    companion object {
        const val TAG = "CompressNew"
    }


}
