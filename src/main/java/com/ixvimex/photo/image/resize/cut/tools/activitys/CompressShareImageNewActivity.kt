/*
 * Shows the result of a compression run. The edited image paths and their original files arrive in
 * an intent bundle, and the first pair's size and resolution fill the detail rows. A cover-flow
 * strip lets the user pick another pair, which refreshes those rows by index. Tapping an item's
 * preview icon opens a full-screen dialog, and the share button sends every edited file through
 * FileProvider URIs. A preference counter picks the visit on which a rating dialog appears, and
 * onResume chooses a banner or native ad unless the user is subscribed or offline.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.ads.BannerAd
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.dalong.francyconverflow.FancyCoverFlow
import com.dalong.francyconverflow.FancyCoverFlowAdapter
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.utils.click
import com.google.firebase.analytics.FirebaseAnalytics
import com.example.basemodule.base.utils.commen
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import java.io.File

/**
 * initview builds rateDialog, and onPause and back handling later dismiss it. previewDlg holds the
 * latest preview dialog. receiver is registered in onCreate and released in onDestroy.
 */
class CompressShareImageNewActivity : BaseActivity() {
    /**
     * Backed by the "data" preference file; only the "count" key is read and written here, to
     * space out rating prompts.
     */
    private var prefs: SharedPreferences? = null
    private var prefsEditor: SharedPreferences.Editor? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Reused for every rating event; submitRating clears it before each put so values from an
     * earlier event are not sent again.
     */
    private var analyticsBundle: Bundle = Bundle()
    /**
     * Edited image paths, kept in the same order as the original files list so that one position
     * indexes both.
     */
    var data: ArrayList<String>? = null
    private var previewDlg: Dialog? = null

    private var receiver: Receiver? = null

    private var rateDialog: Dialog? = null
    /**
     * Main-thread handler used only to debounce rating submissions; clearing its queue cancels a
     * pending submit.
     */
    private val mRatingHandler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compress_share_image_new)
        StatusBarUtil.setStatusBarGradiant(this)
        prefs = getSharedPreferences("data", MODE_PRIVATE)

        // The caller must pass both lists inside a bundle under "savedBundle". The casts are
        // unchecked, so a list of another element type would fail only later, when an element is
        // read.
        val bundleExtra = intent.getBundleExtra("savedBundle")!!
        data =
            bundleExtra.getSerializable("savedImages") as ArrayList<String>?

        val oldImageData: ArrayList<File>? =
            bundleExtra.getSerializable("oldImages") as ArrayList<File>?
        if(data==null || oldImageData==null)
        {
            // If either list is missing the screen closes before the receiver is registered, so
            // onDestroy's null-safe unregister then does nothing.
            finish()
            return
        }
        val titleText = findViewById<TextView>(com.example.videcropdemo.R.id.titleText)
        titleText.text = Constant.selectModulName
        receiver = Receiver()
        // Registered for connectivity changes. The receiver only logs, and ads are refreshed in
        // onResume instead.
        registerReceiver(receiver!!, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))


        data?.let {
            initview(it)
            Log.d(TAG, "onCreate: " + it.size)

            // The detail rows start on index 0 of each list, matching setSelection(0) below; an
            // empty list would throw here.
            findViewById<TextView>(R.id.txtOSize).text = calculateFileSize(oldImageData[0].absolutePath)
            findViewById<TextView>(R.id.txtOResolution).text = imageResolution(oldImageData[0].absolutePath)
            findViewById<TextView>(R.id.txtECompressed).text = calculateFileSize(it[0])
            findViewById<TextView>(R.id.txt_imgpath).text = it[0]
            findViewById<TextView>(R.id.txtEResolution).text = imageResolution(it[0])
            Glide.with(this)
                .load(Uri.fromFile((File(it[0]))))
                .into(findViewById<ImageView>(R.id.imgE_selected))

            // Bridges a tap on an item's preview icon in the adapter to previewDialog with that
            // item's path.
            val monItemClick: AdapterViewPager.onItemClick = object : AdapterViewPager.onItemClick {
                override fun OnItemView(string: String) {
                    previewDialog(string)
                }
            }

            val adapter: BaseAdapter = AdapterViewPager(this, it, monItemClick)

            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).adapter = adapter

            adapter.notifyDataSetChanged()
            // Non-selected items are drawn at half alpha and saturation and 30% scale, with no
            // spacing or rotation, so the selected image stands out.
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setUnselectedAlpha(0.5f)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setUnselectedSaturation(0.5f)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setUnselectedScale(0.3f)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setSpacing(0)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setMaxRotation(0)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setScaleDownGravity(0.5f)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setActionDistance(FancyCoverFlow.ACTION_DISTANCE_AUTO)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).setSelection(0)
            findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val select = findViewById<FancyCoverFlow>(R.id.fancyCoverFlow).selectedItem as String

                    // position indexes both lists, so oldImageData must hold at least as many
                    // entries as data, in matching order.
                    findViewById<TextView>(R.id.txtOSize).text = calculateFileSize(oldImageData[position].absolutePath)
                    findViewById<TextView>(R.id.txtOResolution).text = imageResolution(oldImageData[position].absolutePath)
                    findViewById<TextView>(R.id.txtECompressed).text = calculateFileSize(data!![position])
                    findViewById<TextView>(R.id.txt_imgpath).text = data!![position]
                    findViewById<TextView>(R.id.txtEResolution).text = imageResolution(data!![position])
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {}
            }

            // The counter counts visits. The dialog shows on the visit where the stored count
            // equals mCount_Share - 1, and the count then resets to 0. For example, with
            // mCount_Share of 3, stored values 0 and 1 just increment; on the visit that reads 2,
            // the dialog shows and 0 is stored.
            if (!MySharedPref(this).getRateShown()) {
                val count = prefs!!.getInt("count", 0)
                if (count == Constants.mCount_Share - 1) {
                    try {
                        if (!isFinishing) {
                            // rateDialog was created by initview above, which is why this block
                            // must come after initview(it).
                            runOnUiThread {
                                rateDialog!!.show()

                            }


                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Editor to edit the preferences
                prefsEditor = prefs!!.edit()
                if (count == Constants.mCount_Share - 1) {
                    prefsEditor!!.putInt("count", 0)
                } else {
                    prefsEditor!!.putInt("count", count + 1)
                }
                // commit writes synchronously, so the log below reads the value just stored.
                prefsEditor!!.commit()

                Log.e(
                    "RatingCheck",
                    "===" + prefs!!.getInt("count", 0) + "===" + MySharedPref(this).getRateShown()
                )
            }

        }


    }

    /**
     * super runs first, which finishes the activity by default; the rating dialog is then
     * dismissed so it does not outlive the window.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (rateDialog!!.isShowing) rateDialog!!.dismiss()
    }

    /**
     * Builds the rating dialog before wiring the toolbar buttons; onCreate relies on rateDialog
     * being non-null once this returns.
     */
    fun initview(data: ArrayList<String>) {


        rateDialog = Dialog(this)

        rateDialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Back on the dialog is routed to the activity's back handling, since the dialog
                // itself is not cancelable.
                if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackPressed()
                    return true // Prevent further handling
                }
                return false // Let the system handle the event
            }
        })

        setupRateDialog()

        findViewById<ImageButton>(R.id.BtnHome).setOnClickListener {
            // Home starts MainActivity2 and finishes this screen, whereas the back button only
            // runs normal back handling.
            startActivity(Intent(this, MainActivity2::class.java))
            finish()
        }

        findViewById<ImageButton>(R.id.Btnback).setOnClickListener {
            onBackPressed()

        }

        findViewById<ImageView>(R.id.imgbtnShare).setOnClickListener {
            shareImages(data)
        }


    }


    override fun onDestroy() {
        super.onDestroy()

        // Native ad resources are released only for non-subscribed users, matching onResume, which
        // loads ads only for them. Any failure is printed and ignored.
        if(!AdsPrefs.getBoolean(this, "subscribed", false))
        {
            try {
                OfflineNativeAdvancedHelperBig.onDestroy()
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
        receiver?.let { unregisterReceiver(it) }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing here keeps dialogs from holding a window while the activity is in the
        // background, for example after the share chooser or store page opens.
        if (rateDialog!!.isShowing) rateDialog!!.dismiss()
        if (previewDlg != null && previewDlg!!.isShowing) {
            previewDlg!!.dismiss()
        }
    }

    fun shareImages(data: ArrayList<String>) {
        commen.isoutApp = true
        val imgbtnShare: ImageView = findViewById(R.id.imgbtnShare)
        // The button stays disabled for one second after each tap, whether or not the share
        // started, to absorb double taps.
        imgbtnShare.isEnabled = false

        try {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.type = "text/plain"
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + getPackageName()
            )

            val uris = ArrayList<Uri>()

            for (path in data) {
                // The authority must match the FileProvider declared for the app, and
                // getUriForFile throws for a path outside its configured roots. That exception,
                // like a missing share target, is caught below and only logged.
                val fileUri = FileProvider.getUriForFile(
                    this,
                    "com.ixvimex.photo.image.resize.cut.tools.provider", File(path)
                )
                uris.add(fileUri)
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM, uris)
            startActivity(shareIntent)
        } catch (e: Exception) {
            Log.d(TAG, "performShare: " + e.message)
        }

        val handler = Handler(Looper.getMainLooper())
        // Re-enables the share button 1000 ms later on the main thread, looking it up again by id.
        handler.postDelayed({
            findViewById<View>(R.id.imgbtnShare).isEnabled = true
        }, 1000)
    }

    /**
     * Supplies this activity to BaseActivity wherever it needs an activity context.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this@CompressShareImageNewActivity
    }

    /**
     * Tries the market: scheme first. When no app handles it, ActivityNotFoundException falls back
     * to the web page for the same package name.
     */
    fun openPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + this.packageName)
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + this.packageName)
                )
            )
        }
    }

    /**
     * File.length() returns 0 for a missing file, so a bad path shows as a zero size rather than
     * failing; formatting is left to FileUtils.getFileSize.
     */
    fun calculateFileSize(path: String): String {
        val length = File(path).length()
        return FileUtils.getFileSize(length)
    }


    /**
     * inJustDecodeBounds makes decodeFile read only the header and fill outWidth and outHeight
     * without allocating pixels. A 4000 by 3000 photo yields "4000 x 3000", and a file that cannot
     * be decoded yields "-1 x -1".
     */
    fun imageResolution(path: String): String {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)


        return options.outWidth.toString() + " x " + options.outHeight
    }

    /**
     * Cover-flow adapter over the edited paths; each item shows its image and forwards clicks on
     * its preview icon through monItemClick.
     */
    class AdapterViewPager(
        var mContext: Context,
        list: ArrayList<String>,
        monItemClick: onItemClick
    ) : FancyCoverFlowAdapter() {

        var list: ArrayList<String>
        var monItemClick: onItemClick
        override fun getCount(): Int {
            return list.size
        }

        override fun getItem(position: Int): Any {
            return list[position]
        }

        override fun getItemId(position: Int): Long {
            // Item ids are just positions, so they stay stable only while the list is unchanged.
            return position.toLong()
        }

        override fun getCoverFlowItem(position: Int, reuseableView: View?, parent: ViewGroup?): View {
            var customView: View?

            // Recycled views are not supported; a fresh view is always inflated
            if (reuseableView != null) {
                throw NullPointerException()
            } else {
                customView = LayoutInflater.from(mContext).inflate(R.layout.item_slide_saveview, null)
            }

            // Each item takes a third of the screen width
            val width = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width / 3
            // Width is a third of the display width, for example 360 px on a 1080 px screen, with
            // height wrapping the content.
            customView!!.layoutParams = FancyCoverFlow.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)

            val holder = ViewHolder()
            holder.imgE_selected = customView.findViewById(R.id.imgE_selected) as ImageView
            holder.image_preview = customView.findViewById(R.id.image_preview) as ImageView
            // The holder is stored as the view's tag, though each call inflates a new view and
            // fills it directly.
            customView.setTag(holder)

            Glide.with(mContext)
                .load(Uri.fromFile((File(list[position]))))
                .into(holder.imgE_selected!!)


            // The lambda captures this call's position, so the click reports the path shown in
            // this item.
            holder.image_preview!!.setOnClickListener {
                monItemClick.OnItemView(
                    list[position]
                )
            }

            return customView

        }

        /**
         * Delegates unchanged to the base adapter.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            return super.getDropDownView(position, convertView, parent)
        }

        class ViewHolder {
            var imgE_selected: ImageView? = null
            var image_preview: ImageView? = null
        }

        /**
         * Callback through which the activity receives the tapped item's path.
         */
        interface onItemClick {
            fun OnItemView(string: String)
        }

        /**
         * Copies the constructor arguments into the mutable properties.
         */
        init {

            this.list = list
            this.monItemClick = monItemClick
        }
    }

    /**
     * Builds a new full-screen dialog on every call and stores it in previewDlg, so onPause
     * dismisses the most recent one. The user can close it with back, an outside tap or the close
     * icon.
     */
    fun previewDialog(pathname: String) {
        previewDlg = Dialog(this)
        previewDlg!!.setCancelable(true)
        // The transparent window background lets the dialog layout fill the screen without the
        // default frame.
        previewDlg!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        previewDlg!!.setContentView(R.layout.dialog_preview)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        previewDlg!!.window!!
            .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val img_preview = previewDlg!!.findViewById<ImageView>(R.id.img_preview)
        val ClickImgClose = previewDlg!!.findViewById<ImageView>(R.id.click_imgClose)
        Glide.with(this)
            .load(Uri.fromFile((File(pathname))))
            .into(img_preview)

        ClickImgClose.click { previewDlg!!.dismiss() }


        previewDlg!!.show()
    }

    /**
     * Must run after rateDialog is assigned. The dialog is not cancelable, so only the close icon,
     * the next-time button, a rating, or the activity's back and pause handling remove it.
     */
    private fun setupRateDialog() {
        rateDialog!!.setCancelable(false)
        rateDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        rateDialog!!.setContentView(R.layout.dialog_rate_app)

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val displayWidth: Int = metrics.widthPixels
        rateDialog!!.window!!
            .setLayout((displayWidth * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)

        val ivClose = rateDialog!!.findViewById<ImageView>(R.id.ivClose)
        val btnNextTime = rateDialog!!.findViewById<Button>(R.id.btnNextTime)
        val ratingBar: ScaleRatingBar = rateDialog!!.findViewById<View>(R.id.ratingBar) as ScaleRatingBar

        ivClose.setOnClickListener { rateDialog!!.dismiss() }

        btnNextTime.setOnClickListener { rateDialog!!.dismiss() }

        ratingBar.setOnRatingChangeListener(BaseRatingBar.OnRatingChangeListener { _, rating, _ ->

            mRatingHandler.removeCallbacksAndMessages(null)
            mRatingHandler.postDelayed({
                submitRating(rating)
            }, 1000)
        })
    }


    /**
     * Both branches log the rating and set the same two preference flags; they differ only in what
     * the user sees next.
     */
    private fun submitRating(rating: Float) {
        // Handle the rating submission
        if (rating > 3) {
            analyticsBundle.clear()

            analyticsBundle.putString("Share_Rating", rating.toString())
            mFirebaseAnalytics?.logEvent("Share_Rating", analyticsBundle)
            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)
            // Set before leaving for the store, as shareImages does before its chooser.
            commen.isoutApp = true
            // Open the Play Store with your app's page
            openPlayStore()
            rateDialog!!.dismiss()
        } else {

            analyticsBundle.clear()

            analyticsBundle.putString("Share_Rating", rating.toString())
            mFirebaseAnalytics?.logEvent("Share_Rating", analyticsBundle)

            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)
            Toast.makeText(this, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
        }
        // Closes the dialog whichever branch ran.
        rateDialog!!.dismiss()
    }

    override fun onResume() {
        super.onResume()

        // Ads load only when online and not subscribed; in every other case the placeholder is
        // hidden.
        if (NetworkHelper.isOnline(this)) {
            if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
                val displayMetrics = DisplayMetrics()
                val width = windowManager.defaultDisplay.width
                val height = windowManager.defaultDisplay.height

                logD("hjhjbhj", "$width----$height")
                // These two exact display sizes get a leaderboard banner instead of the native ad.
                // Any other size, including these dimensions swapped, takes the native path.
                if (width == 1080 && height == 1776) {

                    BannerAd.loadBannerAdLEADERBOARD(
                        this,
                        findViewById<FrameLayout>(R.id.fl_mmadplaceholder_viewphoto),
                        false
                    )
                }
                else if (width == 800 && height == 1216) {
                    BannerAd.loadBannerAdLEADERBOARD(
                        this,
                        findViewById<FrameLayout>(R.id.fl_mmadplaceholder_viewphoto),
                        false
                    )
                }
                else {
                    // In the callback, status 1 shows the placeholder and 0 hides it; any other
                    // value leaves visibility unchanged.
                    OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(
                        this, false,
                        findViewById<FrameLayout>(R.id.fl_mmadplaceholder_viewphoto)
                    ) { status ->
                        if (status == 1) {
                            findViewById<View>(R.id.fl_mmadplaceholder_viewphoto)
                                .setVisibility(View.VISIBLE)
                        } else if (status == 0) {
                            findViewById<View>(R.id.fl_mmadplaceholder_viewphoto)
                                .setVisibility(View.GONE)
                        }
                    }
                }
            }
            else
            {
                findViewById<View>(R.id.fl_mmadplaceholder_viewphoto).setVisibility(View.GONE)

            }
        }
        else
        {
            findViewById<View>(R.id.fl_mmadplaceholder_viewphoto).setVisibility(View.GONE)

        }
    }

    /**
     * Connectivity receiver that only logs each broadcast; its registration and release follow
     * onCreate and onDestroy.
     */
    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("MainActivity", "onReceive: Ads ")
        }
    }

}
