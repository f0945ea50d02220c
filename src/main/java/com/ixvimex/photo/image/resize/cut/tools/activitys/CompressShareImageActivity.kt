/*
 * Shows the result of an image compression run: the compressed image paths and the original files
 * arrive in an intent bundle, and the activity previews one image at a time with its original
 * size, compressed size and resolution. A horizontal list built by CompressShareAdapter reports
 * the tapped position, and that index is used for both lists, so they must be in the same order.
 * Both share buttons send every compressed file to other apps through a FileProvider. Ad
 * containers are switched by a subscription flag and by connectivity, first in onCreate and again
 * in onResume. A rating dialog is created in onCreate and configured by setupRateDialog before
 * anything can show it; a counter kept in preferences decides which visits show it.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.CompressShareAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.example.basemodule.base.utils.commen
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import java.io.File

/**
 * Screen reached after compression; it needs a "savedBundle" extra holding "savedImages"
 * (compressed paths) and "oldImages" (original files).
 */
class CompressShareImageActivity : AppCompatActivity(){

    companion object {
        const val TAG = "CompressShare"
    }

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mBtnBack: ImageView
    private lateinit var mBtnHome: ImageView
    private lateinit var mShare: ImageView
    private lateinit var ivImage: ImageView
    private lateinit var ivImage2: ImageView
    private lateinit var mShareNew: ImageView
    /**
     * Preferences file "data", which holds the visit counter that decides when the rating dialog
     * appears.
     */
    private var prefs: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    /**
     * Rating dialog, created in onCreate; onPause, onBackPressed and the dialog callbacks all
     * dereference it with !!.
     */
    private var dialog: Dialog? = null
    /**
     * Main-thread handler used only to delay rating submission, so pending callbacks can be
     * cleared as a group.
     */
    private val mRatingHandler = Handler(Looper.getMainLooper())
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * One bundle reused for every rating event; it is cleared before each use so values from an
     * earlier event do not carry over.
     */
    private var analyticsBundle = Bundle()
    private fun showDialog() {
        dialog!!.show()
    }
    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Width and height here are raw pixel values from the default display.
        val defaultDisplay = windowManager.defaultDisplay

        // getting the width of the mobile screen
        val width = defaultDisplay.width

        // getting the height of the mobile screen
        val height = defaultDisplay.height

        // Only a screen height of exactly 1776 pixels gets the alternate layout; every other
        // height gets the standard one.
        if (height == 1776) {
            setContentView(R.layout.activity_compress_share_new_10ore)
        } else {
            setContentView(R.layout.activity_compress_share)
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        StatusBarUtil.setStatusBarGradiant(this)

        mRecyclerView = findViewById(R.id.mRVCompressShare)
        mBtnBack = findViewById(R.id.imgBtnBackShare)
        mBtnHome = findViewById(R.id.imgBtnHome)
        mShare = findViewById(com.example.imagecropvideoeditlib.R.id.mShare)
        ivImage = findViewById(R.id.ivImage)
        ivImage2 = findViewById(R.id.ivImage2)
        mShareNew = findViewById(R.id.mShareNew)

        // The dialog must exist before setupRateDialog runs, and before any lifecycle method
        // touches it.
        dialog = Dialog(this)
        // The dialog is made non-cancelable later, so a back key press inside it is routed to the
        // activity here; returning true consumes the key-down event, and every other key falls
        // through to default handling.
        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed()
                    return@setOnKeyListener true
                }
            }
            false
        }
        prefs = getSharedPreferences("data", MODE_PRIVATE)

        // Builds the dialog's views and listeners now, so it is ready if the visit counter below
        // decides to show it.
        setupRateDialog()
        // The !! throws if the launching intent carries no "savedBundle"; only the two lists
        // inside it are checked for null.
        val bundle = intent.getBundleExtra("savedBundle")!!
        val images = bundle.getSerializable("savedImages") as ArrayList<String>?
        val oldImages = bundle.getSerializable("oldImages") as ArrayList<File>?
        if (images == null || oldImages == null) {
            finish()
            return
        }
        // Subscribers never see ad containers; for the others, the first layout choice depends on
        // connectivity, and onResume refines it once ads load.
        val subscribed = AdsPrefs.getBoolean(this, "subscribed", false)
        if (!subscribed) {
            if (NetworkHelper.isOnline(this)) {
                showAdLayout(true)
            } else {
                showAdLayout(false)
            }
        } else {
            showAdLayout(false)
            findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
            findViewById<View>(R.id.native_banner_container).visibility = View.GONE
        }
        Log.d(TAG, "onCreate: "+images.size)

        val txtSelect = findViewById<TextView>(R.id.txtSelect)
        // The counter starts at the first item, e.g. five images give "Selected Image : (1/5)".
        txtSelect.text = "Selected Image : (1/"+images.size+")"

        val sizeTv = findViewById<TextView>(R.id.imgSize)
        // Index 0 of both lists is shown first, pairing the first original with the first
        // compressed file.
        sizeTv.text = "Original Size : "+calculateFileSize(oldImages[0].absolutePath)
        val compressedTv = findViewById<TextView>(R.id.txtCompressed)
        compressedTv.text = "Compress Size : "+calculateFileSize(images[0])
        val resolutionTv = findViewById<TextView>(R.id.imgResolution)
        // This first set of views puts the resolution on its own line; the second set keeps it on
        // the same line.
        resolutionTv.text = "Resolution(W x H) : "+"\n"+getImageResolution(images[0])
        Glide.with(this).load(Uri.fromFile(File(images[0]))).into(ivImage)
        Glide.with(this).load(Uri.fromFile(File(images[0]))).into(ivImage2)

        // Both the ad and no-ad containers hold their own copies of these views, and both sets are
        // filled, so switching containers later still shows current data.
        val txtSelect2 = findViewById<TextView>(R.id.txtSelect2)
        txtSelect2.text = "Selected Image : (1/"+images.size+")"
        val sizeTv2 = findViewById<TextView>(R.id.imgSize2)
        sizeTv2.text = "Original Size : "+calculateFileSize(oldImages[0].absolutePath)
        val compressedTv2 = findViewById<TextView>(R.id.txtCompressed2)
        compressedTv2.text = "Compress Size : "+calculateFileSize(images[0])
        val resolutionTv2 = findViewById<TextView>(R.id.imgResolution2)
        resolutionTv2.text = "Resolution(W x H) : "+getImageResolution(images[0])
        for (i in images.indices){
            Log.d(TAG, "onCreate: "+images[i])
        }

        // Resets the shared static selection index to 0 before the adapter is built, matching the
        // first image shown above.
        Constants.lastCompressShareSelected = 0

        // The adapter callback passes a position that indexes both images and oldImages and
        // refreshes the preview and all eight text views.
        val adapter= CompressShareAdapter(this, images, oldImages, object : CompressShareAdapter.ShareImage {
            @SuppressLint("SetTextI18n")
            override fun onShareImageClicked(position: Int) {
                Log.d(TAG, "onShareImageClicked: "+images[position])
                Glide.with(this@CompressShareImageActivity).load(Uri.fromFile(File(images[position]))).into(ivImage)
                Glide.with(this@CompressShareImageActivity).load(Uri.fromFile(File(images[position]))).into(ivImage2)

                val txtSelect = findViewById<TextView>(R.id.txtSelect)
                txtSelect.text = "Selected Image : ("+(position+1)+"/"+images.size+")"
                val sizeTv1 = findViewById<TextView>(R.id.imgSize)
                sizeTv1.text = "Original Size : "+calculateFileSize(oldImages[position].absolutePath)
                val compressedTv1 = findViewById<TextView>(R.id.txtCompressed)
                compressedTv1.text = "Compress Size : "+calculateFileSize(images[position])
                val resolutionTv1 = findViewById<TextView>(R.id.imgResolution)
                resolutionTv1.text = "Resolution(W x H) : "+"\n"+getImageResolution(images[position])

                val txtSelect2 = findViewById<TextView>(R.id.txtSelect2)
                txtSelect2.text = "Selected Image : ("+(position+1)+"/"+images.size+")"
                val sizeTv2 = findViewById<TextView>(R.id.imgSize2)
                sizeTv2.text = "Original Size : "+calculateFileSize(oldImages[position].absolutePath)
                val compressedTv2 = findViewById<TextView>(R.id.txtCompressed2)
                compressedTv2.text = "Compress Size : "+calculateFileSize(images[position])
                val resolutionTv2 = findViewById<TextView>(R.id.imgResolution2)
                resolutionTv2.text = "Resolution(W x H) : "+getImageResolution(images[position])
            }
        })

        // A grid with a span of 1 in horizontal orientation lays items out as a single scrolling
        // row.
        val layoutManager = GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter

        // The counter runs only until a rating has been submitted. It cycles from 0 up to
        // mCount_Share - 1; the visit that reads that top value shows the dialog and writes 0
        // back. For example, with a value of 3, reads of 0 and 1 just increment, and the read of 2
        // shows the dialog, so it appears on every third visit.
        if (!MySharedPref(this).rateShown) {
            val count = prefs!!.getInt("count", 0)
            if (count == Constants.mCount_Share - 1) {
                try {
                    // Skips showing when the activity is already finishing, since a dialog cannot
                    // attach to a window that is going away.
                    if (!isFinishing)
                    {
                        runOnUiThread { showDialog() }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            editor = prefs!!.edit()

            if (count == Constants.mCount_Share - 1) {
                editor!!.putInt("count", 0)
            } else {
                editor!!.putInt("count", count+1)
            }
            // commit writes synchronously, so the new count is stored before onCreate continues.
            editor!!.commit()
        }

        mBtnBack.setOnClickListener { onBackClicked(it) }
        mBtnHome.setOnClickListener { openHome(it) }
        // Both share buttons send the whole list of compressed images, not only the one being
        // previewed.
        mShare.setOnClickListener { onShareClicked(images,it) }
        mShareNew.setOnClickListener { onShareNewClicked(images,it) }
    }

    fun onBackClicked(view: View?) {
        onBackPressed()
    }

    fun openHome(view: View?) {
        // Starts the home screen and finishes this one, so back from home does not return here.
        val intent = Intent(this@CompressShareImageActivity, MainActivity2::class.java)
        startActivity(intent)
        finish()
    }

    fun onShareClicked(images: ArrayList<String>, view: View?) {
        sendShareIntent(images)
    }
    fun onShareNewClicked(images: ArrayList<String>, view: View?) {
        sendShareIntent(images)
    }

    override fun onPause() {
        super.onPause()
        // Closes the dialog when the activity leaves the foreground, so it is not left attached to
        // a paused window.
        if (dialog!!.isShowing) dialog!!.dismiss()
    }

    /**
     * Sets the shared commen.isoutApp flag and disables the first share button before launching
     * the chooser. The button is re-enabled one second later whether or not the launch succeeded,
     * which blocks rapid repeat taps. Any failure, such as a path the provider does not cover or
     * no app able to receive the intent, is only logged.
     */
    fun sendShareIntent(data: java.util.ArrayList<String>) {
        commen.isoutApp = true
        mShare.isEnabled = false
        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.type = "text/plain"

            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            // Each saved file is exposed to the receiving app through the FileProvider
            val uries = ArrayList<Uri>()
            for (i in data.indices) {
                val fileWithinMyDir = File(data[i])
                // FileProvider.getUriForFile needs an authority that matches a provider declared
                // in the manifest, and it throws for files outside that provider's configured
                // paths; the catch below handles that case.
                val shareUri = FileProvider.getUriForFile(
                    this,
                    "com.ixvimex.photo.image.resize.cut.tools.provider",
                    fileWithinMyDir
                )
                uries.add(shareUri)
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, uries)
            startActivity(shareIntent)

        } catch (e: Exception) {
            Log.d(TAG, "performShare: " + e.message)
        }
        Handler(Looper.getMainLooper()).postDelayed(
            { enableShareButton() }, (1000).toLong()
        )
    }
    fun enableShareButton() {
        mShare.isEnabled = true
    }
    /**
     * File.length returns 0 for a missing file, so an absent path is shown as a zero size rather
     * than causing an error.
     */
    fun calculateFileSize(path: String): String {
        val file: File = File(path)
        val filelength = file.length()
        return FileUtils.getFileSize(filelength)
    }

    /**
     * Resolves the Uri to a filesystem path first; the !! throws if FileUtils cannot resolve one.
     */
    fun getImageSize(uri: Uri): String {
        val path = FileUtils.getPathFromUri(this, uri)
        val file = File(path!!)
        val length = file.length()
        return FileUtils.getFileSize(length)
    }

    @SuppressLint("NewApi")
    fun isOnline(mContext: Context): Boolean {
        val cm =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isHasWifi = false
        var isHasMobile = false
        val networkInfo = cm.activeNetworkInfo
        if (networkInfo != null) {
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                isHasWifi = networkInfo.isConnected
            } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                isHasMobile = networkInfo.isConnected
            }
        }
        return isHasWifi || isHasMobile
    }
    /**
     * Handler for the dialog's close icon.
     */
    fun dismissDialogOnClose(view: View) {
        dialog!!.dismiss()
    }

    /**
     * Handler for the dialog's "next time" button; it only dismisses, so the visit counter keeps
     * cycling and the dialog can return.
     */
    fun dismissDialogLater(view: View) {
        dialog!!.dismiss()
    }

    /**
     * Each change cancels any pending submission, so only the last rating within one second is
     * submitted. For example, if a user taps 2 and then 5 within that second, only 5 is handled.
     */
    fun onRatingChanged(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        // The chosen rating is handled one second later
        mRatingHandler.removeCallbacksAndMessages(null)
        mRatingHandler.postDelayed({ submitRating(rating) }, 1000L)
    }

    // Ratings above three stars send the user to the store page; lower ones only get a thank-you
    private fun submitRating(rating: Float) {
        // Once set, this flag stops the counter block in onCreate, so the dialog is not scheduled
        // again.
        MySharedPref(this).setRateShown("rateClickOrNotHome", true)
        // Only ratings strictly above 3 reach the store; a rating of exactly 3 takes the thank-you
        // branch, while 3.5 opens the store.
        if (rating > 3f) {
            commen.isoutApp = true
            analyticsBundle.clear()
            analyticsBundle.putString("Share_Rating", rating.toString())
            mFirebaseAnalytics?.logEvent("Share_Rating", analyticsBundle)
            openPlayStore()
            dialog!!.dismiss()
        } else {
            analyticsBundle.clear()
            analyticsBundle.putString("Share_Rating", rating.toString())
            mFirebaseAnalytics?.logEvent("Share_Rating", analyticsBundle)
            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            Toast.makeText(this, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
        }
        dialog!!.dismiss()
    }

    /**
     * Tries the market: scheme first and falls back to the web store page when no installed app
     * handles it.
     */
    private fun openPlayStore() {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun setupRateDialog() {
        // With cancellation off, touching outside or pressing back cannot close the dialog; back
        // is handled by the key listener set in onCreate.
        dialog!!.setCancelable(false)
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog!!.setContentView(R.layout.dialog_rate_app)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // The dialog takes 90% of the screen width, e.g. 1080 pixels gives a width of 972, with
        // height set by its content.
        dialog!!.window!!.setLayout((0.9 * screenWidth).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        val closeIcon = dialog!!.findViewById<ImageView>(R.id.ivClose)
        val nextTimeButton = dialog!!.findViewById<Button>(R.id.btnNextTime)
        val ratingBar: BaseRatingBar = dialog!!.findViewById<ScaleRatingBar>(R.id.ratingBar)

        closeIcon.setOnClickListener { dismissDialogOnClose(it) }
        nextTimeButton.setOnClickListener { dismissDialogLater(it) }
        ratingBar.setOnRatingChangeListener { baseRatingBar, rating, fromUser ->
            onRatingChanged(baseRatingBar, rating, fromUser)
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }

    }

    /**
     * Runs on every return to the screen, so ads are reloaded and the subscription state is
     * checked again after sharing or visiting the store.
     */
    override fun onResume() {
        super.onResume()
        val subscribed = AdsPrefs.getBoolean(this, "subscribed", false)
        if (!subscribed) {
            if (isOnline(this)) {
                OfflineNativeAdvancedHelperBig.loadOfflineNativeAdvance(
                    this, false, findViewById(R.id.native_banner_container)
                ) { status ->
                    OfflineNativeAdvancedHelperBig.requestSend = status != 0
                }
                findViewById<View>(R.id.native_banner_container).visibility = View.VISIBLE

                OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(
                    this, false, findViewById<View>(R.id.fl_adplaceholder) as FrameLayout
                ) { status ->
                    when (status) {
                        0 -> {
                            showAdLayout(false)
                        }
                        1 -> {
                            OfflineNativeAdvancedHelperBig.requestSend = true
                            findViewById<View>(R.id.fl_adplaceholder).visibility = View.VISIBLE
                            showAdLayout(true)
                        }
                    }
                }
            } else {
                showAdLayout(false)
                findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
                findViewById<View>(R.id.native_banner_container).visibility = View.GONE
            }
        } else {
            showAdLayout(false)
            findViewById<View>(R.id.fl_adplaceholder).visibility = View.GONE
            findViewById<View>(R.id.native_banner_container).visibility = View.GONE
        }
    }

    /**
     * Uses INVISIBLE rather than GONE, so the hidden container keeps its place in the layout while
     * the other is shown.
     */
    private fun showAdLayout(show: Boolean) {
        if (show){
            findViewById<ConstraintLayout>(R.id.cl_shareNoADs).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.cl_shareADs).visibility = View.VISIBLE
        }
        else{
            findViewById<ConstraintLayout>(R.id.cl_shareADs).visibility = View.INVISIBLE
            findViewById<ConstraintLayout>(R.id.cl_shareNoADs).visibility = View.VISIBLE
        }
    }

    /**
     * inJustDecodeBounds reads only the image header without allocating pixels; if decoding fails,
     * BitmapFactory leaves both dimensions at -1, and the result reads "-1 x -1".
     */
    private fun getImageResolution(path: String): String {
        val bmpFac = BitmapFactory.Options()
        bmpFac.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bmpFac)
        return "${bmpFac.outWidth} x ${bmpFac.outHeight}"
    }

}
