/*
 * Runs the app's home screen, where feature tiles pass a storage-permission check and then open a
 * crop, resize, edit, convert, compress, merge or music-trim screen. Each screen is fed either by
 * media shared into the app or by the in-app gallery. handleIncomingIntent stores a shared stream
 * in videoUri or the file-level imageUri, and the start methods read these and, in several
 * branches, clear them. onCreate must build the rate, ad, premium and exit dialogs before anything
 * shows or dismisses them, because later calls dereference them with !!. Subscription state in
 * AdsPrefs decides, on resume and on connectivity changes, which ad views and premium labels are
 * visible.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.databinding.ActivityMain2Binding
import com.ixvimex.photo.image.resize.cut.tools.gallery.adapter.ImageAdapter
import com.ixvimex.photo.image.resize.cut.tools.gallery.helper.Constant
import com.ixvimex.photo.image.resize.cut.tools.gallery.ui.GalleryActivity
import com.ixvimex.photo.image.resize.cut.tools.helper.BlurBuilder
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.activity.EditVideoActivity1
import com.example.videcropdemo.activitys.VideoCompressorActivity
import com.example.videcropdemo.activitys.VideoCropBlurActivity1
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.solvetor.animation.maker.video.effect.myadslibrary.classes.MyAdView
import com.example.basemodule.base.utils.commen
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.Helper
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.util.FileUtils

import org.jsoup.Jsoup

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@JvmField var imageUri: Uri? = null

/**
 * Hands itself back to BaseActivity through getActivityContext. The on*Click methods are wired in
 * code by initAction, initListener, initExitDialog, buildDialog and setupRateDialog.
 */
class MainActivity2 : BaseActivity() {

    /**
     * Set by the first back press and cleared 2000 ms later by resetDoubleBackPress; a second
     * press while it is true exits via finishAffinity.
     */
    var doubleBackToExitPressedOnce = false
    lateinit var binding: ActivityMain2Binding
    lateinit var sharedPreferences: SharedPreferences
    /**
     * Built in buildDialog; it is dismissed by the interstitial callbacks, its own buttons and
     * onPause.
     */
    var adDialog: Dialog? = null
    /**
     * Built in buildDialog, and shown from onCreate on the first non-subscribed launch and then
     * whenever the stored adsCount reaches 7.
     */
    private var premiumDialog: Dialog? = null
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Created in onCreate and replaced with a freshly built sheet on each initExitDialog call, so
     * it is non-null by the time onPause dereferences it.
     */
    var nativeExitDialog: BottomSheetDialog? = null
    private var bottomSheetShown = false

    /**
     * Created in onCreate before setupRateDialog, which configures it through !!; it is shown only
     * from the home-count check in onCreate.
     */
    private var rateDialog: Dialog? = null
    /**
     * Main-looper handler used only for the delayed rating submission, so clearing its whole queue
     * cancels a pending submitRating without touching other posted work.
     */
    private val mRatingHandler = Handler(Looper.getMainLooper())
    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy on both the
     * subscribed and non-subscribed paths.
     */
    private var networkReceiver: Receiver? = null
    /**
     * Read from the package info in onCreate; it stays null if the lookup fails, and it is only
     * ever logged next to the store version.
     */
    private var appVersionName: String? = null
    var adscount = 0
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var editor: SharedPreferences.Editor? = null

    val bundlemain = Bundle()
    /**
     * Reused for every analytics event; each caller clears it first so keys from an earlier event
     * are not sent again.
     */
    private var analyticsBundle = Bundle()
    /**
     * Both this field and mBgDrawable are set to the blurred screenshot by BitmapBlurTask; they
     * are null until that task's Glide load completes.
     */
    var mViewBitmap: Drawable? = null
    var mBgDrawable: Drawable? = null
    var myAppList: ArrayList<String> = ArrayList()

    private val backgroundEraserPackage = "com.background.eraser.remover.photo.layers.editor"
    private val businessAdsMakerPackage = "com.graphic.design.digital.businessadsmaker"
    private val birthdayFramePackage = "com.name.photo.birthday.cake.quotes.frame.editor"
    private var currentAppPackage = "com.background.eraser.remover.photo.layers.editor"


    /**
     * Relaunches with the same Intent, so handleIncomingIntent reads the myIntent extra again.
     * Zero transition animations on both sides make the swap look like a refresh; this runs when
     * the crop screen is closed.
     */
    private fun restartActivity() {
        val intent = intent
        overridePendingTransition(0, 0)
        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    /**
     * Sets things up in a fixed order: receiver, metrics, binding and content view, ads, the rate
     * dialog and its counter, the ad and premium dialogs and their counter, then views, the shared
     * URI, listeners and the UCrop hooks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered here rather than in onStart, so it keeps receiving while the activity is in
        // the background until onDestroy.
        networkReceiver = Receiver() // Create a new instance of the inner class
        registerReceiver(
            networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        val display = windowManager.defaultDisplay
        // Refreshes the resources' metrics in place before converting. Dividing pixels by density
        // gives dp; for example, 1080 px at density 2.75 is 392.7, which toInt truncates to 392.
        display.getMetrics(resources.displayMetrics)

        val dpHeight: Int = (resources.displayMetrics.heightPixels / resources.displayMetrics.density).toInt()
        val dpWidth: Int = (resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
        Log.e("Displayxy", "height==" + dpHeight + "===weight==" + dpWidth)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // The binding must be inflated before setContentView and before any binding.mainView
        // access below.
        binding = ActivityMain2Binding.inflate(layoutInflater)
        nativeExitDialog = BottomSheetDialog(this, R.style.BottomSheet)

        // A NameNotFoundException for the app's own package only prints a trace and leaves
        // appVersionName null.
        try {
            appVersionName = packageManager.getPackageInfo(
                packageName, 0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        setContentView(binding.root)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        StatusBarUtil.setStatusBarGradiant(this)
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
        InterstitialAdsHelper().loadInterstitialAd(this)
        }
        // Private preferences file holding isSplase, count_home and adsCount, the counters that
        // drive the rate and premium dialogs.
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE)
        // Must exist before setupRateDialog runs, because that method dereferences rateDialog with
        // !!.
        rateDialog = Dialog(this)
        // The dialog is not cancelable, so the back key would otherwise be swallowed. A back
        // key-down is handed to the activity's own onBackPressed and consumed; any other key, or a
        // key-up, falls through as unhandled.
        rateDialog!!.setOnKeyListener { dialogInterface: DialogInterface?, i: Int, keyEvent: KeyEvent? ->
            if (keyEvent != null) if (keyEvent.action == KeyEvent.ACTION_DOWN) when (i) {
                KeyEvent.KEYCODE_BACK -> {
                    onBackPressed()
                    return@setOnKeyListener true
                }
            }
            false
        }

        setupRateDialog()

        logD(
            "initRemoteConfig",
            "-=-" + sharedPreferences.getInt(
                "count_home",
                0
            ) + "---" + MySharedPref(this).rateShownHome + "---" + sharedPreferences.getBoolean(
                "isSplase",
                false
            )
        )
        // The rate counter advances only on launches flagged isSplase. The flag is committed back
        // to false first, so a recreation or restartActivity does not count twice.
        if (sharedPreferences.getBoolean("isSplase", false)) {
            editor = sharedPreferences.edit()
            editor!!.putBoolean("isSplase", false)
            editor!!.commit()
            // Once rateShownHome is set, the counter stops moving and the dialog is never shown
            // again from here.
            if (!MySharedPref(this).rateShownHome) {
                logD("initRemoteConfig", "-=-" + sharedPreferences.getInt("count_home", 0))
                var temp = sharedPreferences.getInt("count_home", 0)
                // Constants.mCount_home must be non-null, or !! throws. If it were 5, stored
                // values 0 to 3 are bumped to 1 to 4 without a dialog. The launch that finds 4
                // shows the dialog and resets the count to 0, so one qualifying launch in five
                // prompts.
                if (temp == Constants.mCount_home!! - 1) {
                    try {
                        // The isFinishing guard skips the dialog on an activity already going
                        // away. runOnUiThread runs the block inline here, because onCreate is
                        // already on the main thread.
                        if (!isFinishing) {
                            runOnUiThread { showRateDialog() }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (temp == Constants.mCount_home!! - 1) {
                    editor!!.putInt("count_home", 0)
                } else {
                    temp++
                    editor!!.putInt("count_home", temp)
                }
                // commit writes synchronously, so the new count is on disk before the rest of
                // onCreate runs.
                editor!!.commit()

            }
        }

        // Builds adDialog and premiumDialog; it has to run before the adsCount block below shows
        // premiumDialog with !!.
        buildDialog()

        loadInterstitialAd()

        adscount = AdsPrefs.getInt(this, "Adscount", 0)


        // Trace for non-subscribers: stored 0 shows the dialog and saves 1; stored 1 to 6 save 2
        // to 7 silently; stored 7 shows it, resets to 0 and saves 1. After the first launch, the
        // dialog therefore comes up on every seventh onCreate.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            var count = sharedPreferences.getInt("adsCount", 0)
            Log.d(TAG, "onCreate: $count")
            if (count == 0) {
                premiumDialog!!.show()
            } else if (count == 7) {
                premiumDialog!!.show()
                count = 0
            }
            editor = sharedPreferences.edit()
            // Pre-increment, so the saved value is the one after this launch; this includes the
            // reset-to-0 case, which stores 1.
            editor!!.putInt("adsCount", ++count)
            editor!!.apply()
        }
        // Background and icons come first, then the shared URI is read before click listeners
        // exist that could start a feature consuming it.
        setupBackground()
        initView()
        handleIncomingIntent()
        initListener()
        initAction()

        if (AdsPrefs.getBoolean(this, "subscribed", false)) {
            updateAdsVisibility(false)
        }

        // Static hooks on UCropActivity point at this instance; onDestroy removes them only if
        // they still belong to it.
        UCropActivity.listener = onClickDone
        UCropActivity.closeListener = onClickClose
    }


    override fun onDestroy() {
        // Identity checks stop a newer MainActivity2, such as the one started by restartActivity,
        // from losing its listeners when this older instance is destroyed after the newer one
        // registered.
        if (UCropActivity.listener === onClickDone) UCropActivity.listener = null
        if (UCropActivity.closeListener === onClickClose) UCropActivity.closeListener = null
        super.onDestroy()
        // Both branches unregister the receiver inside a try, so an unregister failure only prints
        // a stack trace instead of crashing teardown.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            try {
                OfflineNativeAdvancedHelperBig.onDestroy()
                unregisterReceiver(networkReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                unregisterReceiver(networkReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // initView runs again on each resume, so tile icons reflect the clicked flags set while
        // another screen was open.
        initView()
        // Online, the store version check runs on API levels above Lollipop and subscribers get
        // ads hidden. Offline, ads are hidden regardless of subscription.
        if (NetworkHelper.isOnline(this)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                GetVersionCode().execute()
            }
            if (AdsPrefs.getBoolean(this, "subscribed", false)) {
                updateAdsVisibility(false)
            }
        } else {
            updateAdsVisibility(false)
        }
        // Rebuilds the exit sheet without showing it, replacing the instance from onCreate or the
        // previous resume.
        initExitDialog(false)
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            // The ad helper's callback hides the top image only when it reports 1.
            OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeBig(
                this,
                false,
                findViewById<FrameLayout>(R.id.fl_adplaceholder)
            ) { i ->
                if (i == 1) {
                    findViewById<ImageView>(R.id.tv_topimage).setVisibility(View.GONE)
                }
            }
        }
        // The pro-edit icon is chosen by subscription state; subscribers also get ads hidden and
        // the top image forced visible.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            binding.mainView.imgEditPro!!.setImageDrawable(resources.getDrawable(R.drawable.ic_edit_pro))
        } else {
            updateAdsVisibility(false)
            findViewById<ImageView>(R.id.tv_topimage).setVisibility(View.VISIBLE)
            binding.mainView.imgEditPro!!.setImageDrawable(resources.getDrawable(R.drawable.ic_edit_np))
        }
        // The premium label and badges are set only while online; offline they are left unchanged
        // and only the ads are hidden.
        if (NetworkHelper.isOnline(this)) {
            if (AdsPrefs.getBoolean(this, "subscribed", false)) {
                findViewById<TextView>(R.id.txtPremium).text = "You are a "
                findViewById<TextView>(R.id.imgPro).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.txtPre_user).setVisibility(View.VISIBLE)
                updateAdsVisibility(false)
            } else {
                updateAdsVisibility(true)
                findViewById<TextView>(R.id.txtPremium).text = "Upgrade To"
                findViewById<TextView>(R.id.imgPro).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.txtPre_user).setVisibility(View.GONE)
            }
        } else {
            updateAdsVisibility(false)
        }
    }

    private var videoUri: Uri? = null

    /**
     * The shared content arrives wrapped in a "myIntent" extra, not as this activity's own action.
     * Only ACTION_SEND with a video/ or image/ type is taken. The stream goes into videoUri or the
     * file-level imageUri, which the start* methods consume. A missing or non-Uri stream throws
     * inside the try and is caught and logged.
     */
    fun handleIncomingIntent() {
        try {
            val metaIntent =
                intent.getParcelableExtra<Intent>("myIntent")
            if (metaIntent != null) {
                val action = metaIntent.action
                val type = metaIntent.type

                if (action != null && type != null) {
                    if (Intent.ACTION_SEND == action) {
                        if (type.startsWith("video/")) {
                            videoUri =
                                metaIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri
                        } else if (type.startsWith("image/")) {
                            imageUri =
                                metaIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri
                        }
                    } else if (action == Intent.ACTION_MAIN) {
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("MainActivity2", "Could not read the shared media from the intent", e)
        }
    }

    fun onResizeClick(view: View?) {
        onTileClick(2)
    }

    fun onEditClick(view: View?) {
        // Edit is for subscribers only: others are sent to the subscription screen, and the return
        // skips the permission check and the feature launch.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            closeDrawer()
            val intent = Intent(this, SubscriptionBackgroundActivity::class.java)
            intent.putExtra("AppOpen", "SettingsActivity")
            startActivity(intent)
            return
        }
        onTileClick(3)
    }

    fun onConvertClick(view: View?) {
        onTileClick(4)
    }

    fun onCompressClick(view: View?) {
        onTileClick(5)
    }

    fun onMergeClick(view: View?) {
        onTileClick(6)
    }

    fun onMusicTrimClick(view: View?) {
        onTileClick(7)
    }

    fun onRemoveAdsClick(view: View?) {
        // The analytics event is logged before the subscription check, so taps from subscribers
        // are counted too; those users see the custom snackbar instead of the subscription screen.
        analyticsBundle.clear()
        analyticsBundle.putString("home_click", "subscription")
        mFirebaseAnalytics?.logEvent("photocrop_click", analyticsBundle)
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            val intent = Intent(this, SubscriptionBackgroundActivity::class.java)
            intent.putExtra("AppOpen", "SettingsActivity")
            startActivity(intent)
        } else {
            makeCustomSnackbar(binding.rootLayout, Snackbar.LENGTH_SHORT).show()
        }
    }


    fun onDrawerButtonClick(view: View?) {
        openDrawer()
    }

    fun onExitConfirmClick(view: View?) {
        finishAffinity()
    }

    fun onCloseDrawerClick(view: View?) {
        closeDrawer()
    }

    fun onExitCancelClick(view: View?) {
        nativeExitDialog?.dismiss()
    }

    fun onCropClick(view: View?) {
        onTileClick(1)
    }

    /**
     * Closes the sheet before finishAffinity ends every activity in the task.
     */
    fun onExitDialogConfirm(view: View?) {
        nativeExitDialog!!.dismiss()
        finishAffinity()
    }

    /**
     * Builds a fresh bottom sheet on each call, with only the offline layout visible. The positive
     * and dismiss buttons both leave the app via finishAffinity, while the negative button just
     * closes the sheet. Pass true to show the sheet immediately.
     */
    fun initExitDialog(check: Boolean) {
        nativeExitDialog = BottomSheetDialog(this, R.style.BottomSheet)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_dialog, null)
        val btnDismiss = view.findViewById<TextView>(R.id.idBtnDismiss)
        val adPlaceholder = view.findViewById<FrameLayout>(R.id.fl_adplaceholder)
        val viewOffline = view.findViewById<ConstraintLayout>(R.id.viewOffline)
        val viewOnline = view.findViewById<ConstraintLayout>(R.id.viewOnline)
        val btnPositive = view.findViewById<TextView>(R.id.btnPositive)
        val btnNegative = view.findViewById<TextView>(R.id.btnNegative)
        btnPositive.setOnClickListener { v: View? -> onExitConfirmClick(v) }
        btnNegative.setOnClickListener { v: View? -> onExitCancelClick(v) }
        btnDismiss.setOnClickListener { v: View? -> onExitDialogConfirm(v) }
        viewOnline.setVisibility(View.GONE)
        viewOffline.setVisibility(View.VISIBLE)
        nativeExitDialog!!.setCancelable(true)
        nativeExitDialog!!.setContentView(view)
        if (check) {
            nativeExitDialog!!.show()
        }
    }

    fun setupBackground() {

        // Glide loads the background asynchronously. When it is ready, it fills mainBG and, on API
        // levels above Lollipop, starts the blur task that screenshots the screen.
        Glide.with(this).load(R.drawable.main_newbg).centerCrop().into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                findViewById<ImageView>(R.id.mainBG).setImageDrawable(resource)
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    BitmapBlurTask().execute()
                }
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
        // mainBG is hidden right after the load is queued, but it still receives the drawable,
        // which getBitmapFromView falls back to when rootLayout has no background.
        findViewById<View>(R.id.mainBG).visibility = View.GONE
    }


    private fun resetDoubleBackPress() {
        doubleBackToExitPressedOnce = false
    }

    fun onCheckUpdateClick(view: View?) {
        // The out-of-app flag is set before each external launch (store, share, rating, social
        // page). Here it is set before the try, so it stays set even when no store app handles the
        // market URI and the exception is swallowed.
        commen.setIsoutApp(true)
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)
                )
            )
        } catch (activityNotFoundException: Exception) {
        }
    }

    fun onMoreAppsClick(view: View?) {
        closeDrawer()
        // The intent comes from the ads library's singleton; the drawer is closed first so it is
        // shut when the user returns.
        startActivity(MyAdView.getInstance().getMoreAppIntent(this))

    }


    /**
     * Registered on UCropActivity in onCreate; a null result intent from the crop screen is
     * ignored.
     */
    var onClickDone: UCropActivity.OnClickDone = UCropActivity.OnClickDone { intent -> onCropResult(intent) }

    private fun onCropResult(intent: Intent?) {
        if (intent != null) {
            handleCropResult(intent)
        }
    }

    /**
     * Closing the crop screen relaunches this activity through restartActivity.
     */
    var onClickClose: UCropActivity.OnClickClose = UCropActivity.OnClickClose { restartActivity() }

    fun onPremiumClick(view: View?) {
        val isSubscribed =
            AdsPrefs.getBoolean(this, "subscribed", false)
        // Subscribers tapping premium get no response; only non-subscribers are routed to the
        // subscription screen.
        if (!isSubscribed) {
            closeDrawer()
            val intent = Intent(this, SubscriptionBackgroundActivity::class.java)
            intent.putExtra("AppOpen", "SettingsActivity")
            startActivity(intent)
        }
    }

    private fun showRateDialog() {
        rateDialog!!.show()
    }

    fun closeRateDialogIcon(view: View?) {
        rateDialog!!.dismiss()
    }

    fun closeRateDialogButton(view: View?) {
        rateDialog!!.dismiss()
    }

    /**
     * The rating is submitted after a 1000 ms delay, so the chosen stars stay visible briefly
     * before the dialog closes. A newer change replaces the pending one.
     */
    fun onRatingChanged(ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean) {
        mRatingHandler.removeCallbacksAndMessages(null)
        mRatingHandler.postDelayed({ submitRating(rating) }, 1000)
    }

    private fun submitRating(rating: Float) {
        // Ratings above 3, meaning 4 or 5 stars or any fractional value over 3, open the store
        // listing; lower ones only show a thanks toast. Both paths mark the rate prompt as shown,
        // so the home-count check in onCreate stops offering it.
        if (rating > 3) {
            analyticsBundle.clear()
            analyticsBundle.putString("home_Rating", rating.toString())
            mFirebaseAnalytics?.logEvent("home_Rating", analyticsBundle)
            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)

            commen.setIsoutApp(true)
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (activityNotFoundException: ActivityNotFoundException) {
                // An ActivityNotFoundException for the market URI means no store app is installed,
                // so the web listing for the same package is opened instead.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=$packageName"
                        )
                    )
                )
            }
            rateDialog!!.dismiss()
        } else {
            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)
            analyticsBundle.clear()
            analyticsBundle.putString("home_Rating", rating.toString())
            mFirebaseAnalytics?.logEvent("home_Rating", analyticsBundle)
            Toast.makeText(this, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
        }
        // Runs for both rating ranges, so the dialog closes whichever branch was taken.
        rateDialog!!.dismiss()
    }

    fun onShareAppClick(view: View?) {
        commen.setIsoutApp(true)
        // The share item is disabled while the chooser opens and re-enabled 5000 ms later, so
        // rapid taps do not stack choosers. The re-enable is scheduled after the try, so it also
        // runs when starting the chooser throws.
        binding.mainView.clShareApp.setEnabled(false)
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            intent.putExtra(
                Intent.EXTRA_TEXT, """
                    
Try Image Crop for Crop Images and Videos with amazing features Download app now from given link

https://play.google.com/store/apps/details?id=$packageName


                    """.trimIndent()
            )
            startActivity(Intent.createChooser(intent, "choose one"))
        } catch (e: Exception) {
        }
        Handler(Looper.getMainLooper()).postDelayed({ enableShareButton() }, 5000)
    }

    private fun enableShareButton() {
        binding.mainView.clShareApp.setEnabled(true)
    }

    fun onCreationClick(view: View?) {
        closeDrawer()
        startCreation()
    }

    fun onFacebookClick(view: View?) {
        commen.setIsoutApp(true)
        closeDrawer()
        startActivity(facebookIntent())
    }


    /**
     * Shown only after a permanent denial; OK opens this app's system settings page, where the
     * permission can be granted by hand.
     */
    fun showPermissionDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Permission Required")
        builder.setMessage("Permission are required to this feature.")
        builder.setPositiveButton(
            "OK"
        ) { dialog, which -> onPermissionDialogOk(dialog, which) }
        builder.setNegativeButton(
            "Cancel"
        ) { dialog, which -> onPermissionDialogCancel(dialog, which) }
        // Skipped while finishing, so no dialog window is attached to an activity on its way out.
        if (!isFinishing) {
            builder.create().show()
        }
    }

    private fun onPermissionDialogOk(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // The permission-related out-of-app flag is set before the app leaves for settings.
        commen.setIsOutAppPermission(true)
        startInstalledAppDetailsActivity(this)
    }

    private fun onPermissionDialogCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }


    fun onWatchAdClick(view: View?) {
        // Online, this runs the version check and shows an interstitial whose first two callbacks
        // close adDialog; getInstence must return non-null or !! throws. Offline, ads are hidden
        // and a toast shown, and adDialog stays open.
        if (NetworkHelper.isOnline(this)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                GetVersionCode().execute()
            }
            InterstitialAdsHelper.getInstence()!!.showInterstitialAd(
                this,
                { adDialog?.dismiss() },
                { adDialog?.dismiss() },
                {},
                false
            )
        } else {
            updateAdsVisibility(false)
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show()
        }
    }

    fun onAdDialogTryClick(v: View?) {
        adDialog!!.dismiss()
        val intent = Intent(this, SubscriptionBackgroundActivity::class.java)
        intent.putExtra("AppOpen", "SettingsActivity")
        startActivity(intent)
    }

    fun onAdDialogCloseClick(v: View?) {
        adDialog!!.dismiss()
    }

    fun onPremiumTryClick(v: View?) {
        premiumDialog!!.dismiss()
        val intent = Intent(this, SubscriptionBackgroundActivity::class.java)
        intent.putExtra("AppOpen", "SettingsActivity")
        startActivity(intent)
    }

    fun onPremiumCloseClick(v: View?) {
        premiumDialog!!.dismiss()
    }

    override fun onBackPressed() {
        // Back presses are handled in priority order: close an open drawer, else close a showing
        // exit sheet, else the double-press exit. For example, a second press 1.5 s after the
        // first exits; after 2 s the flag resets and the toast shows again.
        if (binding.mainView.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            closeDrawer()
        } else if (nativeExitDialog != null && nativeExitDialog!!.isShowing) {
            nativeExitDialog!!.dismiss()
        } else {
            if (doubleBackToExitPressedOnce) {
                finishAffinity()
                return
            }
            doubleBackToExitPressedOnce = true
            Toast.makeText(
                this,
                "Click Back Again To Exit",
                Toast.LENGTH_SHORT
            ).show()
            Handler(Looper.getMainLooper()).postDelayed({ resetDoubleBackPress() }, 2000)
        }
    }

    fun openDrawer() {
        binding.mainView.drawerLayout.openDrawer(Gravity.LEFT)
    }

    fun closeDrawer() {
        binding.mainView.drawerLayout.closeDrawer(Gravity.LEFT)
    }

    /**
     * Wires the feature tiles, drawer buttons and remove-ads button; it relies on binding having
     * been inflated in onCreate.
     */
    fun initAction() {
        binding.mainView.ivDrawer.setOnClickListener { view: View? -> onDrawerButtonClick(view) }
        binding.mainView.ivCloseDrawer.setOnClickListener { view: View? -> onCloseDrawerClick(view) }
        binding.mainView.clCrop2.setOnClickListener { view: View? -> onCropClick(view) }
        binding.mainView.clResize2.setOnClickListener { view: View? -> onResizeClick(view) }
        binding.mainView.clEdit2.setOnClickListener { view: View? -> onEditClick(view) }
        binding.mainView.clConvert2.setOnClickListener { view: View? -> onConvertClick(view) }
        binding.mainView.clCompress2.setOnClickListener { view: View? -> onCompressClick(view) }
        binding.mainView.clMerge2.setOnClickListener { view: View? -> onMergeClick(view) }
        binding.mainView.clMusicTrim2.setOnClickListener { view: View? -> onMusicTrimClick(view) }
        binding.mainView.ivRemoveAds2.setOnClickListener { view: View? -> onRemoveAdsClick(view) }
    }

    fun initListener() {
        binding.mainView.clCheckForUpdate.setOnClickListener { view: View? -> onCheckUpdateClick(view) }
        binding.mainView.clMoreApps.setOnClickListener { view: View? -> onMoreAppsClick(view) }
        binding.mainView.clPremium.setOnClickListener { view: View? -> onPremiumClick(view) }
        binding.mainView.clShareApp.setOnClickListener { view: View? -> onShareAppClick(view) }
        binding.mainView.clCreation.setOnClickListener { view: View? -> onCreationClick(view) }
        binding.mainView.clFacebook.setOnClickListener { view: View? -> onFacebookClick(view) }
    }

    fun initView() {

        // Reads the adsClicked and mergeClicked preference flags that startCompress and startMerge
        // set.
        if (MySharedPref(this).adsClicked) {
            binding.mainView.compressImage2.setImageResource(R.drawable.ic_compress_new)
        } else {
            binding.mainView.compressImage2.setImageResource(R.drawable.ic_compress_new)
        }

        if (MySharedPref(this).mergeClicked) {
            binding.mainView.mergeImage2!!.setImageResource(R.drawable.ic_video_merge_new)
        } else {
            binding.mainView.mergeImage2!!.setImageResource(R.drawable.ic_video_merge_new)
        }

    }

    /**
     * Eight modes, four for photos and four for videos.
     */
    enum class Type {
        PHOTO_CROP, FREE_HAND_CROP, PHOTO_RESIZE, PHOTO_CONVERT,

        VIDEO_CROP, VIDEO_EDIT, VIDEO_RESIZE, VIDEO_CONVERT;
    }


    fun startEdit() {

        // The tile stays disabled for 500 ms after a launch, so a double tap does not start two
        // screens; convert, crop, compress and resize use the same pattern.
        binding.mainView.clEdit2.setEnabled(false)

        // A shared image takes precedence over a shared video; with neither, the gallery opens in
        // EDIT mode for a single pick.
        if (imageUri != null) {
            val data = ArrayList<Uri>()

            val intent = Intent(this, FreeHandCropNewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_SELECTED_URI", data)
            intent.putExtra("BUNDLE", bundle)
            startActivity(intent)
        } else if (videoUri != null) {
            // FileUtils resolves the content URI to a file path for the video library, which is
            // given a fixed demo.mp4 output under Image Crop/Video in external storage. videoUri
            // is then cleared, so the next tap goes to the gallery.
            val videoPath = FileUtils.getPath(this, videoUri!!)
            startActivity(
                EditVideoActivity1.createIntent(
                    this,
                    videoPath,
                    "${Environment.getExternalStorageDirectory()}/Image Crop/Video/demo.mp4"
                )
            )
            videoUri = null
        } else {
            openGallery("EDIT", false)
        }
        Handler(
        ).postDelayed({ enableEditButton() }, 500)
    }

    private fun enableEditButton() {
        binding.mainView.clEdit2.setEnabled(true)
    }

    fun startConvert() {

        binding.mainView.clConvert2.setEnabled(false)

        if (imageUri != null) {
            val data = ArrayList<Uri>()

            val intent = Intent(this, ImageConvertActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_SELECTED_URI", data)
            intent.putExtra("BUNDLE", bundle)
            startActivity(intent)
        } else if (videoUri != null) {
            // Shared videos go to the same video edit screen and fixed output path as startEdit,
            // then videoUri is cleared.
            val videoPath = FileUtils.getPath(this, videoUri!!)
            startActivity(
                EditVideoActivity1.createIntent(
                    this,
                    videoPath,
                    "${Environment.getExternalStorageDirectory()}/Image Crop/Video/demo.mp4"
                )
            )
            videoUri = null
        } else {
            openGallery("CONVERT", false)
        }
        Handler(
        ).postDelayed({ enableConvertButton() }, 500)
    }

    private fun enableConvertButton() {
        binding.mainView.clConvert2.setEnabled(true)
    }

    fun startCrop() {

        binding.mainView.clCrop2.setEnabled(false)

        // Here the shared image becomes the single list entry, and imageUri is cleared after the
        // launch, so a later crop tap falls through to the gallery.
        if (imageUri != null) {
            val data = ArrayList<Uri>()

            data.add(imageUri!!)
            val intent = Intent(this, MultipleCropNewActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_SELECTED_URI", data)
            intent.putExtra("BUNDLE", bundle)
            startActivity(intent)
            imageUri = null
        } else if (videoUri != null) {
            // Shared videos go to the crop-blur screen with the same fixed output path, then
            // videoUri is cleared.
            val videoPath = FileUtils.getPath(this, videoUri!!)

            startActivity(
                VideoCropBlurActivity1.createIntent(
                    this,
                    videoPath,
                    "${Environment.getExternalStorageDirectory()}/Image Crop/Video/demo.mp4"
                )
            )
            videoUri = null
        } else {
            openGallery("CROP", false)
        }
        Handler(Looper.getMainLooper())
            .postDelayed({ enableCropButton() }, 500)
    }

    private fun enableCropButton() {
        binding.mainView.clCrop2.setEnabled(true)
    }

    fun startCompress() {

        binding.mainView.clCompress2.setEnabled(false)

        // Records that compress was opened before any branch runs, even if the user then backs out
        // of the gallery.
        MySharedPref(this).setAdsClicked(
            "adsClickOrNot",
            true
        )

        // Images and videos each go as a one-element list under EXTRA_SELECTED_URI inside BUNDLE;
        // with nothing shared, the gallery opens with multiple selection enabled.
        if (imageUri != null) {
            val data = ArrayList<Uri>()

            data.add(imageUri!!)
            val intent = Intent(this, CompressImagesActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_SELECTED_URI", data)
            intent.putExtra("BUNDLE", bundle)

            startActivity(intent)
        } else if (videoUri != null) {
            val data = ArrayList<Uri>()
            data.add(videoUri!!)

            val intent = Intent(this, CompressVideosActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_SELECTED_URI", data)
            intent.putExtra("BUNDLE", bundle)

            startActivity(intent)
        } else {
            openGallery("COMPRESS", true)
        }
        Handler(Looper.getMainLooper()).postDelayed({ enableCompressButton() }, 500)
    }

    private fun enableCompressButton() {
        binding.mainView.clCompress2.setEnabled(true)
    }

    fun startMerge() {

        binding.mainView.clMerge2.setEnabled(false)

        binding.mainView.clMerge2.setEnabled(true)
        MySharedPref(this).setMergeClicked(
            "mergeClick",
            true
        )
        // Merge always goes to the gallery in multi-select mode; shared URIs are not read here.
        openGallery("MERGE", true)
    }


    fun startResize() {

        binding.mainView.clResize2.setEnabled(false)

        // A shared image is passed as the intent data rather than as a bundle list. A shared video
        // goes to the compressor screen with both its resolved path and its original URI.
        if (imageUri != null) {
            val intent = Intent(this, ImageResizeActivity::class.java)
            intent.data = imageUri
            startActivity(intent)
        } else if (videoUri != null) {
            val videoPath = FileUtils.getPath(this, videoUri!!)
            startActivity(
                VideoCompressorActivity.createIntent(
                    this,
                    videoPath,
                    "${Environment.getExternalStorageDirectory()}/Image Crop/Video/demo.mp4",
                    videoUri
                )
            )
            videoUri = null
        } else {
            openGallery("RESIZER", false)
        }
        Handler(
        ).postDelayed({ enableResizeButton() }, 500)
    }

    private fun enableResizeButton() {
        binding.mainView.clResize2.setEnabled(true)
    }

    /**
     * Returns an app-link intent when the queried package is installed, choosing the URL form by
     * comparing its version code with a fixed threshold. A NameNotFoundException from the lookup
     * drops to the plain web URL.
     */
    fun facebookIntent(): Intent {
        try {
            packageManager.getPackageInfo("com.facebook.katana", 0)
            val versionCode = packageManager.getPackageInfo(
                "com.facebook.katana",
                0
            ).versionCode
            //newer versions of fb app
            return if (versionCode >= 3002850) {
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/example-page-000000000000000")
                )
            } else { //older versions of fb app
                Intent(Intent.ACTION_VIEW, Uri.parse("http://fb://page/000000000000000"))
            }
        } catch (e: Exception) {
            //normal web url
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.facebook.com/example-page-000000000000000")
            )
        }
    }

    fun startCreation() {
        // The permission flag is set and the creation item disabled before the permission prompt
        // appears.
        commen.setIsOutAppPermission(true)
        binding.mainView.clCreation.setEnabled(false)
        closeDrawer()
        Dexter.withContext(this)
            .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                    // Subscription state is read at grant time and passed to the ad helper
                    // together with three action objects as its callbacks.
                    val isSubscribed = AdsPrefs.getBoolean(this@MainActivity2, "subscribed", false)
                    InterstitialAdsHelper().showInterstitialAd(
                        this@MainActivity2,
                        OpenMyPhotoAction(this@MainActivity2),
                        OpenMyPhotoFallbackAction(this@MainActivity2),
                        OpenMyPhotoDefaultAction(this@MainActivity2),
                        isSubscribed
                    )
                }

                override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                    binding.mainView.clCreation.setEnabled(true)
                    if (permissionDeniedResponse.isPermanentlyDenied) {
                        showPermissionDialog()
                    }
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissionRequest: PermissionRequest,
                    permissionToken: PermissionToken
                ) {
                    // Continuing the request lets Dexter go on to the system permission prompt
                    // instead of stopping for a custom rationale.
                    permissionToken.continuePermissionRequest()
                }
            }).check()

    }

    fun loadInterstitialAd() {

        // Subscribers return before any ad request. The first callback reveals animationView and
        // the second closes adDialog; the safe call covers a layout without animationView.
        if (AdsPrefs.getBoolean(this, "subscribed", false)) {
            return
        }

        InterstitialAdsHelper().loadInterstitialAdIcon(
            this,
            false,
            {
                val animationView = findViewById<ImageView>(R.id.animationView)
                animationView?.visibility = View.VISIBLE
            },
            {
                adDialog?.dismiss()
            }
        )
    }


    fun onTileClick(pos: Int) {
        // Dispatch: 1 crop, 2 resize, 3 edit, 4 convert, 5 compress, 6 merge, 7 music trim; any
        // other value only sets the permission flag. Tiles 1 to 6 share one flow: request
        // WRITE_EXTERNAL_STORAGE, then on grant log photocrop_click with the feature name and call
        // the matching start method. On denial they re-enable the tile and offer settings if the
        // denial is permanent.
        commen.setIsOutAppPermission(true)
        when (pos) {
            1 -> {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                            analyticsBundle.clear()
                            analyticsBundle.putString("home_click", "crop")
                            mFirebaseAnalytics?.logEvent("photocrop_click", analyticsBundle)
                            startCrop()
                        }

                        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                            // A denial that is not permanent just leaves the tile usable; the logD
                            // line only records that this callback ran.
                            binding.mainView.clCrop2.setEnabled(true)
                            logD(
                                "onPermissionRationaleShouldBeShown",
                                "onPermissionRationaleShouldBeShown->Check"
                            )
                            if (permissionDeniedResponse.isPermanentlyDenied) {
                                showPermissionDialog()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissionRequest: PermissionRequest,
                            permissionToken: PermissionToken
                        ) {
                            permissionToken.continuePermissionRequest()
                        }
                    }).check()
            }

            2 -> {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                            analyticsBundle.clear()
                            analyticsBundle.putString("home_click", "resize")
                            mFirebaseAnalytics?.logEvent("photocrop_click", analyticsBundle)
                            startResize()
                        }

                        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                            binding.mainView.clResize2.setEnabled(true)
                            if (permissionDeniedResponse.isPermanentlyDenied) {
                                showPermissionDialog()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissionRequest: PermissionRequest,
                            permissionToken: PermissionToken
                        ) {
                            permissionToken.continuePermissionRequest()
                        }
                    }).check()
            }

            3 -> {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                            analyticsBundle.clear()
                            analyticsBundle.putString("home_click", "edit")
                            mFirebaseAnalytics?.logEvent("photocrop_click", analyticsBundle)
                            startEdit()
                        }

                        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                            binding.mainView.clEdit2.setEnabled(true)
                            if (permissionDeniedResponse.isPermanentlyDenied) {
                                showPermissionDialog()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissionRequest: PermissionRequest,
                            permissionToken: PermissionToken
                        ) {
                            permissionToken.continuePermissionRequest()
                        }
                    }).check()
            }

            4 -> {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                            analyticsBundle.clear()
                            analyticsBundle.putString("home_click", "convert")
                            mFirebaseAnalytics?.logEvent("photocrop_click", analyticsBundle)
                            startConvert()
                        }

                        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                            binding.mainView.clConvert2.setEnabled(true)
                            if (permissionDeniedResponse.isPermanentlyDenied) {
                                showPermissionDialog()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissionRequest: PermissionRequest,
                            permissionToken: PermissionToken
                        ) {
                            permissionToken.continuePermissionRequest()
                        }
                    }).check()
            }

            5 -> {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                            analyticsBundle.clear()
                            analyticsBundle.putString("home_click", "compress")
                            mFirebaseAnalytics?.logEvent("photocrop_click", analyticsBundle)
                            startCompress()
                        }

                        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                            binding.mainView.clCompress2.setEnabled(true)
                            if (permissionDeniedResponse.isPermanentlyDenied) {
                                showPermissionDialog()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissionRequest: PermissionRequest,
                            permissionToken: PermissionToken
                        ) {
                            permissionToken.continuePermissionRequest()
                        }
                    }).check()
            }

            6 -> {
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                            analyticsBundle.clear()
                            analyticsBundle.putString("home_click", "merge")
                            mFirebaseAnalytics?.logEvent("photocrop_click", analyticsBundle)
                            startMerge()
                        }

                        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                            binding.mainView.clMerge2.setEnabled(true)
                            if (permissionDeniedResponse.isPermanentlyDenied) {
                                showPermissionDialog()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissionRequest: PermissionRequest,
                            permissionToken: PermissionToken
                        ) {
                            permissionToken.continuePermissionRequest()
                        }
                    }).check()
            }

            7 -> {
                // Unlike tiles 1 to 6, the event is logged before the permission result, so denied
                // attempts are counted too. The tile is made unclickable until a denial or the
                // delayed runnable restores it.
                analyticsBundle.clear()
                analyticsBundle.putString("home_click", "mp3")
                mFirebaseAnalytics?.logEvent("photocrop_click", analyticsBundle)
                binding.mainView.clMusicTrim2.setClickable(false)
                Dexter.withContext(this)
                    .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {
                            // The module name is set before the cutter starts, and
                            // MusicOpenRunnable makes the tile clickable again 2000 ms later.
                            Constant.selectModulName = "MP3 CUTTER"
                            val musicsIntent = Intent(this@MainActivity2, CutMusicActivity::class.java)
                            startActivity(musicsIntent)
                            val openEditor = Handler()
                            openEditor.postDelayed(
                                MusicOpenRunnable(
                                    this@MainActivity2
                                ), 2000
                            )
                        }

                        override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                            binding.mainView.clMusicTrim2.setClickable(true)
                            if (permissionDeniedResponse.isPermanentlyDenied) {
                                showPermissionDialog()
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissionRequest: PermissionRequest,
                            permissionToken: PermissionToken
                        ) {
                            permissionToken.continuePermissionRequest()
                        }
                    }).check()
            }
        }
    }

    @SuppressLint("RestrictedApi")
    fun makeCustomSnackbar(coordinatorLayout: CoordinatorLayout?, duration: Int): Snackbar {
        // The text is empty because the visible content is the inflated custom layout, which is
        // inserted at index 0. A null layout throws at !!.
        val snackbar = Snackbar.make(coordinatorLayout!!, "", duration)
        val view = layoutInflater.inflate(R.layout.layout_my_snackbar, null)
        snackbar.view.setBackgroundColor(Color.WHITE)
        // The transparent drawable replaces the white color set on the previous line, and zero
        // padding lets the custom layout fill the full-width bar.
        snackbar.view.background = ColorDrawable(Color.TRANSPARENT)
        snackbar.view.setPadding(0, 0, 0, 0)
        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        var params =
            snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        params.width = CoordinatorLayout.LayoutParams.MATCH_PARENT
        snackbarLayout.layoutParams = params
        snackbarLayout.addView(view, 0)
        return snackbar
    }

    /**
     * Starts a new instance of the given activity's class with the URI list under data inside
     * BUNDLE, a different key from the EXTRA_SELECTED_URI used by the start methods, then finishes
     * this screen.
     */
    fun setData(activity: Activity, data: ArrayList<Uri>) {
        val intent = Intent(this, activity.javaClass)
        val bundle = Bundle()
        bundle.putSerializable("data", data)
        intent.putExtra("BUNDLE", bundle)
        startActivity(intent)
        finish()
    }

    fun startInstalledAppDetailsActivity(context: Activity?) {
        // A null activity is ignored. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings page
        // out of the back stack and recents, and NEW_TASK starts it in its own task.
        if (context == null) {
            return
        }
        val i = Intent()
        i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        i.addCategory(Intent.CATEGORY_DEFAULT)
        i.data = Uri.parse("package:" + context.packageName)
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(i)
    }

    var dialog: Dialog? = null

    @SuppressLint("UseCompatLoadingForDrawables")
    fun buildDialog() {

        // Both dialogs are non-cancelable with transparent window backgrounds, so only their
        // buttons or onPause close them. Widths are fractions of the screen width: on a 1080 px
        // screen, adDialog is 0.85 × 1080 = 918 px and premiumDialog 0.95 × 1080 = 1026 px wide.
        adDialog = Dialog(this)
        adDialog!!.setCancelable(false)
        adDialog!!.window!!.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        adDialog!!.setContentView(R.layout.new_custom_dialog_layout_final)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        adDialog!!.window!!.setLayout((0.85 * width).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        val tryImage = adDialog!!.findViewById<ImageView>(R.id.btnTry)
        val closeImage = adDialog!!.findViewById<ImageView>(R.id.btnClose)
        val watchAdImage = adDialog!!.findViewById<ImageView>(R.id.btnwatchad)
        watchAdImage.setOnClickListener { v: View? -> onWatchAdClick(v) }
        tryImage.setOnClickListener { v: View? -> onAdDialogTryClick(v) }
        closeImage.setOnClickListener { v: View? -> onAdDialogCloseClick(v) }
        premiumDialog = Dialog(this)
        premiumDialog!!.setCancelable(false)
        premiumDialog!!.window!!.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        premiumDialog!!.setContentView(R.layout.new_premium_dialog)


        val clPremium = premiumDialog!!.findViewById<ConstraintLayout>(R.id.cl_premium_)

        Glide.with(this)
            .load(R.drawable.ic_card_dialog)
            .into(premiumDialog!!.findViewById<ImageView>(R.id.image_mainbg))


        Glide.with(this)
            .load(R.drawable.ic_premium_vector)
            .into(premiumDialog!!.findViewById<ImageView>(R.id.imageVector))


        Glide.with(this)
            .load(R.drawable.ic_custom_size_new)
            .into(premiumDialog!!.findViewById<ImageView>(R.id.im_one))

        Glide.with(this)
            .load(R.drawable.ic_premium_sticker_new)
            .into(premiumDialog!!.findViewById<ImageView>(R.id.im_two))

        Glide.with(this)
            .load(R.drawable.ic_remove_ads_new)
            .into(premiumDialog!!.findViewById<ImageView>(R.id.im_three))


        // btnTry is both an image loaded by Glide here and the click target wired below, found
        // again by the same id.
        Glide.with(this)
            .load(R.drawable.ic_premium_plan)
            .into(premiumDialog!!.findViewById<ImageView>(R.id.btnTry))


        premiumDialog!!.window!!.setLayout((0.95 * width).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        val premiumTryImage = premiumDialog!!.findViewById<ImageView>(R.id.btnTry)
        val premiumCloseImage = premiumDialog!!.findViewById<ImageView>(R.id.btnClose)
        premiumTryImage.setOnClickListener { v: View? -> onPremiumTryClick(v) }
        premiumCloseImage.setOnClickListener { v: View? -> onPremiumCloseClick(v) }
    }

    fun setupRateDialog() {
        // Must run after rateDialog is created in onCreate. On a 1080 px screen, the width is 0.9
        // × 1080 = 972 px. Both close controls only dismiss, and a rating change goes through the
        // delayed onRatingChanged.
        rateDialog!!.setCancelable(false)
        rateDialog!!.window!!.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        rateDialog!!.setContentView(R.layout.dialog_rate_app)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        rateDialog!!.window!!.setLayout((0.9 * width).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        val ivClose = rateDialog!!.findViewById<ImageView>(R.id.ivClose)
        val btnNext = rateDialog!!.findViewById<Button>(R.id.btnNextTime)
        val btnRateUs = rateDialog!!.findViewById<ScaleRatingBar>(R.id.ratingBar)
        ivClose.setOnClickListener { view: View? -> closeRateDialogIcon(view) }
        btnNext.setOnClickListener { view: View? -> closeRateDialogButton(view) }
        btnRateUs.setOnRatingChangeListener { ratingBar: BaseRatingBar, rating: Float, fromUser: Boolean -> onRatingChanged(ratingBar, rating, fromUser) }
    }

    fun openGallery(type: String, isMultiple: Boolean) {

        // The static selection flag on ImageAdapter is reset before each gallery launch. type
        // carries the feature name, such as EDIT, CROP or MERGE, and isMultiple allows several
        // picks.
        ImageAdapter.isAbleToSelectMoreImg = false
        val image = Intent(this, GalleryActivity::class.java)
        image.putExtra("type", type)
        image.putExtra("isMultiple", isMultiple)
        startActivity(image)
    }

    fun handleCropResult(result: Intent) {

        // UCrop.getOutput reads the output URI from the result; null shows a toast. If the copy
        // throws, path stays null and the photo screen still opens with only the crop URI, while
        // an empty path stops with a retry toast.
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null) {
            var path: String? = null
            try {
                path = copyFileToCropFolder(resultUri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (path != null) {
                if (path == "") {
                    Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
                    return
                }
            }
            openShowPhoto(path, resultUri)
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun openShowPhoto(path: String?, galleryUri: Uri) {
        // A null path is allowed and passed on as a null image_url extra; only an empty string is
        // rejected.
        if (path != null) {
            if (path == "") {
                Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
                return
            }
        }
        val intent = Intent(this, ShowPhotoActivity::class.java)
        intent.data = galleryUri
        intent.putExtra("image_url", path)
        intent.putExtra("type", "photo")
        startActivity(intent)
    }


    @Throws(Exception::class)
    fun copyFileToCropFolder(croppedFileUri: Uri): String {

        // Below API 30 the folder sits under the external storage root; from API 30 it sits under
        // the public Pictures directory. mkdirs creates any missing parent folders.
        val fileName = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            File(
                Environment.getExternalStorageDirectory().path + File.separator + "Image Crop/image/crop"
            )
        } else {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + "Image Crop/image/crop"
            )
        }
        if (!fileName.exists()) {
            fileName.mkdirs()
        }
        // The name is a second-resolution timestamp in yyyyMMdd_HHmmss form, so two crops in the
        // same second share one file, and the later copy overwrites the earlier.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFile = File(fileName, "$timeStamp.png")
        Log.e("TAG", "imageFile=>$imageFile")
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val destinationFilename =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + File.separatorChar + String.format(
                "%d_%s",
                Calendar.getInstance().timeInMillis, croppedFileUri.lastPathSegment
            )


        //Source File Stream
        val referentFile = File(croppedFileUri.path)
        // The crop URI's path is opened as a plain file, so it must be a file URI. use closes both
        // streams even if transferTo throws, and the exception then propagates to
        // handleCropResult.
        FileInputStream(referentFile).use { inputStream ->
            val inChannel = inputStream.channel

            //Destination File Stream
            FileOutputStream(imageFile).use { outputStream ->
                val outChannel = outputStream.channel

                //Transfer bytes from in to out
                inChannel.transferTo(0, inChannel.size(), outChannel)
            }
        }

        // The media scan makes the new file visible to gallery apps; its completion callback does
        // nothing.
        MediaScannerConnection.scanFile(
            applicationContext,
            arrayOf(imageFile.absolutePath), null
        ) { _, _ -> }
        Toast.makeText(this, "Image Saved at ImageCrop", Toast.LENGTH_SHORT).show()

        return imageFile.absolutePath
    }

    override fun onPause() {
        super.onPause()
        // The three dialogs are dismissed when the activity leaves the foreground. All are
        // dereferenced with !!, relying on onCreate having built them.
        if (nativeExitDialog!!.isShowing) {
            nativeExitDialog!!.dismiss()
            bottomSheetShown = false
        }

        if (adDialog!!.isShowing) {
            adDialog!!.dismiss()
        }
        if (premiumDialog!!.isShowing) {
            premiumDialog!!.dismiss()
        }
    }


    /**
     * Posted 2000 ms after the music cutter starts, to make the music tile clickable again; the
     * stored context is not read.
     */
    private inner class MusicOpenRunnable(private val mContext: Context) : Runnable {
        override fun run() {
            binding.mainView.clMusicTrim2.setClickable(true)
        }
    }

    fun updateAdsVisibility(isAdsLoaded: Boolean) {
        // True shows the offline ad frame. False hides it only when Constants.unNativeAd is null
        // or the user is subscribed, and always shows the top image. In both cases the remove-ads
        // button is INVISIBLE for subscribers, which keeps its layout space, and VISIBLE
        // otherwise.
        if (isAdsLoaded) {
            binding.mainView.FlOfflineAds.setVisibility(View.VISIBLE)
            if (AdsPrefs.getBoolean(this, "subscribed", false)) {
                binding.mainView.ivRemoveAds2.setVisibility(View.INVISIBLE)
            } else {
                binding.mainView.ivRemoveAds2.setVisibility(View.VISIBLE)
            }
        } else {
            if (Constants.unNativeAd == null || AdsPrefs.getBoolean(
                    this,
                    "subscribed",
                    false
                )
            ) {
                binding.mainView.FlOfflineAds.setVisibility(View.GONE)
            }

            binding.mainView.tvTopimage.setVisibility(View.VISIBLE)
            if (AdsPrefs.getBoolean(this, "subscribed", false)) {
                binding.mainView.ivRemoveAds2.setVisibility(View.INVISIBLE)
            } else {
                binding.mainView.ivRemoveAds2.setVisibility(View.VISIBLE)
            }
        }
    }

    inner class Receiver : BroadcastReceiver() {
        /**
         * Runs on each connectivity broadcast. Online non-subscribers get the native ad reloaded,
         * online subscribers get ads hidden and the top image shown, and offline everyone gets ads
         * hidden.
         */
        override fun onReceive(context: Context, intent: Intent) {

            Log.d("MainActivity", "onReceive: Ads ")

            if (NetworkHelper.isOnline(this@MainActivity2)) {

                if (!AdsPrefs.getBoolean(
                        this@MainActivity2,
                        "subscribed",
                        false
                    )
                ) {
                    OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeBig(
                        this@MainActivity2,
                        false,
                        findViewById<FrameLayout>(R.id.fl_adplaceholder)
                    ) { i ->
                        if (i == 1) {
                            findViewById<ImageView>(R.id.tv_topimage).setVisibility(View.GONE)
                        }
                    }
                } else {
                    updateAdsVisibility(false)
                    findViewById<ImageView>(R.id.tv_topimage).setVisibility(View.VISIBLE)
                }
            } else {
                updateAdsVisibility(false)
            }
        }
    }

    inner class GetVersionCode : AsyncTask<Unit, String?, String?>() {
        /**
         * Fetches the store listing page with a 30-second timeout and returns the own text of the
         * eighth element matching the selector. Any exception, including fewer than eight matches,
         * returns null. onPostExecute only logs the result next to appVersionName.
         */
        override fun doInBackground(vararg units: Unit): String? {
            var newVersion: String? = null
            try {
                newVersion = Jsoup.connect(
                    "https://play.google.com/store/apps/details?id=" + packageName + "&hl=it"
                )
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com")
                    .get()
                    .select(".hAyfc .htlgb")[7]
                    .ownText()
                return newVersion
            } catch (e: Exception) {
                return newVersion
            }
        }

        override fun onPostExecute(onlineVersion: String?) {
            super.onPostExecute(onlineVersion)
            Log.d(
                "update",
                "Current version " + appVersionName + "playstore version " + onlineVersion
            )
        }
    }

    inner class BitmapBlurTask : AsyncTask<Void?, Void?, Void?>() {

        @SuppressLint("CheckResult")
        private fun BlurBackground(activity: MainActivity2) {
            val bitmap = activity.getBitmapFromView(null)
            Glide.with(activity)
                .asBitmap().load(bitmap).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        try {
                            val blur = BlurBuilder.blur(activity, resource)
                            activity.mViewBitmap = BitmapDrawable(activity.resources, blur)
                            activity.mBgDrawable = activity.mViewBitmap
                            Helper.mDrawable = activity.mViewBitmap
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            // No work happens on the background thread; it only posts BlurBackground to
            // rootLayout's queue, so the screenshot and blur run on the main thread once the view
            // is attached.
            binding.rootLayout.post { BlurBackground(this@MainActivity2) }
            return null
        }
    }

    /**
     * A view that is not yet laid out has width or height 0, so the screen size is used instead.
     * The background is drawn first, then the view itself. With no background and no mainBG
     * drawable, the canvas is filled with opaque white.
     */
    fun getBitmapFromView(view: View?): Bitmap {
        var v = view
        // rootLayout is used when no view is passed, which is how BlurBackground calls this
        // method.
        if (v == null) {
            v = findViewById(R.id.rootLayout)
        }
        var width = v!!.width
        var height = v.height
        if (width == 0 || height == 0) {
            val displaymetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displaymetrics)
            height = displaymetrics.heightPixels
            width = displaymetrics.widthPixels
        }
        // ARGB_8888 takes 4 bytes per pixel, so a 1080 × 2340 view needs 1080 × 2340 × 4 =
        // 10,108,800 bytes, about 10 MB.
        val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        if (v.background != null) {
            v.background.draw(canvas)
        } else {
            val imageView = findViewById<ImageView>(R.id.mainBG)
            val imagebg = imageView.drawable
            if (imagebg != null) {
                imagebg.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
        }
        // Drawing the view last puts its children over the background painted above.
        v.draw(canvas)
        return returnedBitmap
    }

    fun displayHeight(activity: Activity): Int {
        val y: Int
        // From API 30 the height is the window bounds minus the system bar insets, for example
        // 2400 − 80 − 48 = 2272 px. Earlier versions refresh the resource metrics and use
        // heightPixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            y = windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(activity.resources.displayMetrics)

            y = activity.resources.displayMetrics.heightPixels
        }
        return y
    }

    /**
     * An existing MediaStore row is looked up by its DATA path. If there is none, a row is
     * inserted only when the file exists, and null is returned otherwise. The cursor is closed
     * on both paths.
     */
    @SuppressLint("Range")
    fun getImageContentUri(
        context: Context?,
        imageFile: File
    ): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = context!!.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID), MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )
        // The row id is appended as text, so id 42 yields the external images URI with /42 added.
        return if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id)
        } else {
            cursor?.close()
            if (imageFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                // insert returns the new row's URI, or null if the provider does not create one.
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values
                )
            } else {
                null
            }
        }
    }

    companion object
}
