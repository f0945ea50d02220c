/*
 * Runs the home screen: a ViewPager with a photo page and a video page, header buttons for more
 * apps, rating, sharing and subscription, and the routing of picker, uCrop and permission results.
 * onCreate calls initView, initListener, handleShareIntent and initAction in that order. Listeners
 * need the looked-up views, and the pager adapter receives the image or video Uri read from the
 * incoming intent. A finished crop arrives either through onActivityResult or through the static
 * UCropActivity.listener. Both paths reach handleCropResult, which copies the file into a public
 * folder and opens ViewPhotoActivity through the interstitial helper. Header clicks disable every
 * button, and a background thread re-enables them 500 ms later.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.auto.wallpaper.live.background.changer.customdilaog.RateDialogFragment
import com.ixvimex.photo.image.resize.cut.tools.Class.JNPPermission
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.MainTabPagerAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.data.MySharedPreference
import com.ixvimex.photo.image.resize.cut.tools.fragments.TabFrgament1
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.image.gallery.imagepicker.model.Image
import com.image.gallery.imagepicker.ui.imagepicker.ImagePicker
import com.solvetor.animation.maker.video.effect.myadslibrary.classes.MyAdView
import com.example.basemodule.base.utils.commen
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.Helper
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid.AppIDs
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MainActivity : AppCompatActivity(), TabFrgament1.OnClick {
    /**
     * Holds this activity once onCreate runs. Many methods dereference it with !!, so they must
     * not be called before onCreate.
     */
    var context:Context?=null


    /**
     * Request code matched in onActivityResult; a successful result stores the returned Uri in
     * uri.
     */
    private val pickRequestCode = 1
     /**
      * A RESULT_OK result with this code opens SelectCropActivity with pendingUri as its data.
      */
     var selectCropRequestCode = 0

    /**
     * Backs the isVideo getter.
     */
    private var videoMode = false
    /**
     * Filled by handleShareIntent from a shared image and handed to MainTabPagerAdapter in
     * setupViewPager.
     */
    var imageUri: Uri? = null
    /**
     * Filled by handleShareIntent from a shared video. When non-null, setupViewPager opens page 1.
     */
    private var sharedVideoUri: Uri? = null
    private var backButton: ImageView? = null
    var tempUri: Uri? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var statusBarView: View? = null
    private var view7: View? = null
    private var topHeader: ImageView? = null
    private var removeAdsButton: ImageView? = null
    private var container: ConstraintLayout? = null
    private var rootLayout: CoordinatorLayout? = null
    /**
     * Recorded by saveHeaderHeight after the first layout pass.
     */
    private var headerHeight: Int = 0
    var uri: Uri? = null
    private var pendingUri: Uri? = null
    /**
     * Passed to chooseImage when permission request 1003 is granted; pickVideo sets it to false.
     */
    var chooseVideo = true
    /**
     * Set when My Creation had to ask for storage permission. On a 1003 grant it chooses
     * openMyCreation over chooseImage.
     */
    var openCreationAfterPermission = false
    private var currentVersion = ""
    private var dataPrefs: SharedPreferences? = null
    private var prefsEditor: SharedPreferences.Editor? = null
    /**
     * Indicator bar under the photos tab, recoloured in onPageSelected together with viewV.
     */
    lateinit var viewG: View
    lateinit var viewV: View
    private var photosTab: TextView? = null
    private var videosTab: TextView? = null
    private var myCreationTab: TextView? = null
    private var viewPager: ViewPager? = null
    private var tabAdapter: MainTabPagerAdapter? = null
    private var mySharedPreference: MySharedPreference? = null
    /**
     * Registered as UCropActivity.listener in initAction. Null results are dropped and any other
     * result goes to handleCropResult.
     */
    var onClickDone: UCropActivity.OnClickDone =
        UCropActivity.OnClickDone { result: Intent? -> onCropResult(this, result) }
    /**
     * Requested together with code 1002. The result handler reads grantResults[0] as read access
     * and grantResults[1] as write access, following this order.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Click and dialog handlers that receive the activity as an explicit parameter and reach its
     * private members through it.
     */
    companion object {

        var gallery = true

        private fun onCropResult(activity: MainActivity, result: Intent?) {
            if (result != null) {
                activity.handleCropResult(result)
            }
        }


        private fun onBackClick(
            activity: MainActivity,
            v: View
        ) {
            activity.onBackPressed()
        }

        // The tag of the clicked view decides the action: "more" opens the more-apps intent, and
        // any other tag shows the custom snackbar on rootLayout.
        private fun onMoreClick(
            activity: MainActivity,
            v: View
        ) {
            activity.disableButtons()
            if (v.tag == "more") {
                activity.startActivity(
                    MyAdView.getInstance()
                        .getMoreAppIntent(activity.context)
                )
            } else {
                activity.createSnackbar(
                    activity.rootLayout, Snackbar.LENGTH_SHORT
                ).show()
            }
        }

        private fun onRateClick(
            activity: MainActivity,
            v: View
        ) {
            activity.disableButtons()
            // The "isShow" key in the "data" preferences defaults to true, so until something
            // stores false the rate dialog is shown instead of opening the store.
            val ratePopUpShownFirstTime: Boolean =
                activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                    .getBoolean("isShow", true)
            if (ratePopUpShownFirstTime) {
                val rateDialog =
                    RateDialogFragment(activity.packageName)
                rateDialog.show(
                    activity.supportFragmentManager,
                    "dialog"
                )
            } else {
                // Flags the app as being left before handing over to the store.
                commen.setIsoutApp(true)
                activity.openPlayStore()
            }
        }

        private fun onRemoveAdsClick(
            activity: MainActivity,
            v: View
        ) {
            activity.disableButtons()
            // The tag on removeAdsButton switches it between sharing the app and the subscription
            // flow.
            if (activity.removeAdsButton!!.tag == "share") {
                activity.shareApp()
            } else {
                val isSubscribed =
                    AdsPrefs.getBoolean(activity, "subscribed", false)
                // Non-subscribers go to the subscription screen and the method returns early. Only
                // subscribers reach the snackbar.
                if (!isSubscribed) {
                    val intent1 =
                        Intent(activity, SubscriptionBackgroundActivity::class.java)
                    intent1.putExtra("AppOpen", "SettingsActivity")
                    activity.startActivity(intent1)
                    return
                }
                activity.createSnackbar(
                    activity.rootLayout, Snackbar.LENGTH_SHORT
                ).show()
            }
        }


        // Reverses disableButtons and must enable the same five views; a view left out would stay
        // disabled after a tap.
        private fun restoreButtons(activity: MainActivity) {
            activity.findViewById<View>(R.id.ivBtnMore).isEnabled = true
            activity.findViewById<View>(R.id.ivBtnRate).isEnabled = true
            activity.findViewById<View>(R.id.ivBtnShare).isEnabled = true
            activity.removeAdsButton!!.isEnabled = true
            activity.viewPager!!.isEnabled = true
        }

        // OK action of the write-permission dialog: closes the dialog, then opens this app's
        // system settings page.
        private fun openSettingsForWrite(
            activity: MainActivity,
            d: DialogInterface,
            i: Int
        ) {
            d.dismiss()
            activity.startInstalledAppDetailsActivity(activity)
        }

        private fun dismissWriteDialog(
            d: DialogInterface,
            i: Int
        ) {
            d.dismiss()
        }

        private fun openSettingsForRead(
            activity: MainActivity,
            d: DialogInterface,
            i: Int
        ) {
            d.dismiss()
            activity.startInstalledAppDetailsActivity(activity)
        }

        private fun dismissReadDialog(
            d: DialogInterface,
            i: Int
        ) {
            d.dismiss()
        }

        // Called through container.post, so the header has been laid out and its height is not 0
        // yet.
        private fun saveHeaderHeight(activity: MainActivity) {
            activity.headerHeight = activity.topHeader!!.height
        }

        private fun onShareClick(activity: MainActivity, v: View) {
            activity.disableButtons()
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Image Crop"
                )
                // trimIndent drops the blank first and last lines of the literal before the
                // package name is part of the text.
                val shareMessage: String =
                    ("\n                    \nTry Image Crop for Crop Images and Videos with amazing features Download app now from given link\n\nhttps://play.google.com/store/apps/details?id="
                            + activity.packageName + "\n\n\n                    ").trimIndent()
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareMessage
                )
                // Any exception from building or starting the chooser is swallowed, so a failure
                // leaves the screen unchanged.
                activity.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "choose one"
                    )
                )
            } catch (e: Exception) {
            }
        }

        private fun onPhotosTabClick(
            activity: MainActivity,
            v: View
        ) {
            // Page 0 is the photos page, matching the position test in onPageSelected.
            activity.viewPager!!.currentItem = 0
        }

        private fun onVideosTabClick(
            activity: MainActivity,
            v: View
        ) {
            // Page 1 is the videos page, the same page setupViewPager opens for a shared video.
            activity.viewPager!!.currentItem = 1
        }

        private fun onMyCreationClick(
            activity: MainActivity,
            v: View
        ) {
            activity.onClickMyCreation(v)
        }

    }

    /**
     * The share is read from an Intent nested in the "myIntent" extra, not from this activity's
     * own intent. Must run before initAction because setupViewPager passes the resulting Uris to
     * the adapter.
     */
    private fun handleShareIntent() {
        try {
            val intent: Intent? = intent.getParcelableExtra("myIntent")
            if (intent != null) {
                val action = intent.action
                val type = intent.type
                // Only ACTION_SEND with a MIME type is handled. A "video/" type fills
                // sharedVideoUri, an "image/" type fills imageUri, and other types change nothing.
                if (action != null && type != null && action == Intent.ACTION_SEND) {
                    Log.d("MainActivity", "onShareIntent: sdsds")
                    if (type.startsWith("video/")) {
                        // The cast to Uri throws when EXTRA_STREAM is missing. The catch below
                        // logs it and leaves the field null.
                        sharedVideoUri =
                            intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) as Uri
                        Log.e("MainActivity", sharedVideoUri.toString())
                    } else if (type.startsWith("image/")) {
                        imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) as Uri
                        Log.d("MainActivity", "onShareIntent: $imageUri")
                        Log.e("MainActivity", imageUri.toString())
                    }
                } else if (Intent.ACTION_MAIN == action) {
                    Log.e("MainActivity", "onSharedIntent: nothing shared")
                }
            }
        } catch (e: Exception) {
            Log.e("MainActivity", "Could not read the shared media from the intent", e)
        }
    }

    private fun openMyCreation() {
        Log.d("MainActivity", "openMyCreation: ")
        startActivity(Intent(this@MainActivity, MyPhotoActivity::class.java))
    }

    /**
     * Shows a short snackbar on the content view that is inset 12 px on each side and 14 px from
     * the bottom, with a custom background and 6 px elevation. Its action label is the character
     * for the given code point, and the action does nothing.
     */
    fun displaySnackBarWithBottomMargin(main: View?) {
        val snackbarr: Snackbar = Snackbar.make(
            findViewById(
                android.R.id.content
            ), "You Are A Pro User",
            Snackbar.LENGTH_SHORT
        )
        snackbarr.setAction(
            codePointToString(0x1F451)
        ) { view: View? -> onSnackbarAction(view) }
        snackbarr.setTextColor(Color.parseColor("#FFFFFF"))
        val v = snackbarr.view as FrameLayout


        v.setPadding(0, 0, 12, 0)

        // Child 0 of the snackbar frame is its content view. Its params are switched to full width
        // with the same margins as the outer frame.
        val params = v.getChildAt(0).layoutParams as FrameLayout.LayoutParams
        Log.d("MainActivity", "displaySnackBarWithBottomMargin: ${params.rightMargin} = ${params.width}")
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.setMargins(12, 0, 12, 14)

        // marginStart and marginEnd exist only from API 17, so they are set only on those
        // versions.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            params.marginEnd = 12
            params.marginStart = 12
        }

        v.getChildAt(0).layoutParams = params
        v.getChildAt(0).background = ContextCompat.getDrawable(this,R.drawable.bg_snackbar)


        ViewCompat.setElevation(v, 6F)

        val lp = v.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(12, 0, 12, 14)
        v.layoutParams = lp

        snackbarr.show()
    }

    /**
     * Tries the market scheme first. If no installed app handles it, ActivityNotFoundException
     * falls back to the web page for the same package id.
     */
    private fun openPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * Builds the adapter from the shared Uris, so handleShareIntent must already have run. The
     * page listener keeps the tab colours, typefaces and indicator bars in step with the selected
     * page.
     */
    fun setupViewPager() {
        tabAdapter = MainTabPagerAdapter(supportFragmentManager,imageUri,sharedVideoUri)
        viewPager!!.adapter = tabAdapter
        // Keeps up to two pages on each side of the current page alive, so switching tabs does not
        // recreate the fragments.
        viewPager!!.offscreenPageLimit = 2
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 highlights the photos tab. Every other position highlights the videos
                // tab.
                if (position == 0) {
                    viewG.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorText
                        )
                    )
                    viewV.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )

                    photosTab!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorText))
                    videosTab!!.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                    try {
                        photosTab!!.setTypeface(null, Typeface.BOLD)
                        videosTab!!.setTypeface(null, Typeface.NORMAL)
                    } catch (e: Exception) {
                    }
                } else {
                    videosTab!!.setTextColor(ContextCompat.getColor(context!!, R.color.colorText))
                    photosTab!!.setTextColor(ContextCompat.getColor(context!!, R.color.black))
                    viewG.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )
                    viewV.setBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorText
                        )
                    )
                    try {
                        photosTab!!.setTypeface(null, Typeface.NORMAL)
                        videosTab!!.setTypeface(null, Typeface.BOLD)
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Set after the listener is attached, so moving from page 0 to page 1 fires onPageSelected
        // and recolours the tabs for the video page.
        if (sharedVideoUri != null) {
            viewPager!!.currentItem = 1
        }
        if (intent.getBooleanExtra("isFromVideoHome", false)) {
            viewPager!!.currentItem = 1
        }
    }

    /**
     * Every result is first forwarded to all fragments of the support manager, then matched
     * against this activity's own codes. The branches are an else-if chain, so only the first
     * matching code is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        // A successful uCrop result goes to the same handleCropResult that the UCropActivity
        // listener uses.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Log.d("MainActivity", "onActivityResult: " + data!!.data)
            handleCropResult(data)
        } else if (requestCode == pickRequestCode) {
            //picked photo
            if (resultCode == RESULT_OK) {
                // A null Uri ends the method; otherwise it stays in uri.
                uri = data!!.data
                if (uri == null) return
            }
        } else if (requestCode == selectCropRequestCode) {
            // cropped
            if (resultCode == RESULT_OK) {
                val intent = Intent(this, SelectCropActivity::class.java)
                intent.data = pendingUri
                startActivity(intent)
            }
        }else if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            val images: ArrayList<Image>? = data.getParcelableArrayListExtra("ImagePickerImages")
            Log.d("MainActivity", "onActivityResult: ")
            images!![0].path
        } else if (1001 == requestCode && resultCode == RESULT_OK) {
            if (data != null && data.data != null) {
                val intent = Intent(this, SelectVideoCropActivity::class.java)
                intent.data = data.data
                startActivity(intent)
            } else {
                Toast.makeText(
                    context,
                    "Please try again.",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onBackPressed() {
        // Result code 1052 is set before finishing, so a caller that started this activity for a
        // result receives it.
        setResult(1052)
        super.onBackPressed()
    }

    /**
     * Callback from TabFrgament1. It returns false and disables the header buttons while the
     * header is tagged "expand", and returns true otherwise.
     */
    override fun onClick(): Boolean {
        return if (topHeader!!.tag === "expand") {
            disableButtons()
            false
        } else true
    }

    private fun onSnackbarAction(view: View?) {}
    /**
     * Opens the creations screen only if both read and write storage are granted. Otherwise it
     * sets openCreationAfterPermission and asks for both with code 1002.
     */
    fun onClickMyCreation(view: View?) {
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            openMyCreation()
        } else {
            openCreationAfterPermission = true
            ActivityCompat.requestPermissions(
                this,
                storagePermissions,
                1002
            )
        }
    }

    fun onClickVideoCrop(view: View?) {
        pickVideo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView, so the layout is inflated with AppTheme.
        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_main)
        context=this

        initView()
        initListener()
        handleShareIntent()
        initAction()

        // The interstitial is preloaded only for non-subscribers, so showAds may have an ad ready
        // after a crop.
        val isSubscribed =
            AdsPrefs.getBoolean(this@MainActivity, "subscribed", false)
        if (!isSubscribed) {
            InterstitialAdsHelper().loadInterstitialAd(this@MainActivity)
        }
    }

    override fun onDestroy() {
        // Clears the static listener only while it still points to this instance. A listener
        // registered by a newer MainActivity stays in place.
        if (UCropActivity.listener === onClickDone) {
            UCropActivity.listener = null
        }
        super.onDestroy()
    }

    fun initAction() {
        // The status bar is made transparent, and statusBarView is given the status bar height so
        // content starts below it.
        StatusBarUtil.setTransparent(window, this@MainActivity)
        statusBarView!!.layoutParams.height =
            StatusBarUtil.getStatusBarHeight(resources)
        statusBarView!!.requestLayout()
        mySharedPreference = MySharedPreference(context!!)

        try {
            currentVersion = packageManager.getPackageInfo(
                packageName,
                0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }


        AdsPrefs.getBoolean(this@MainActivity, "subscribed", false)

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        dataPrefs =
            getSharedPreferences("data", Context.MODE_PRIVATE)
        prefsEditor = dataPrefs!!.edit()

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Screen size in pixels is published to the shared Constants fields for other screens.
        Constants.mWidth = metrics.widthPixels
        Constants.mHeight = metrics.heightPixels


        // Posted so the header height is read after layout rather than during onCreate.
        container!!.post { saveHeaderHeight(this@MainActivity) }
        setupViewPager()
        // Sets the initial tab typefaces for page 0. This runs after setupViewPager, so it also
        // overrides the styling from a switch to page 1.
        try {
            photosTab!!.setTypeface(null, Typeface.BOLD)
            videosTab!!.setTypeface(null, Typeface.NORMAL)
        } catch (e: Exception) {
        }
        // Registered last, after the pager is set up. onDestroy removes it again.
        UCropActivity.listener = onClickDone
    }

    /**
     * Relies on the fields set by initView; each !! throws if initView has not run first.
     */
    fun initListener() {
        backButton!!.setOnClickListener{ v: View -> onBackClick(this, v)}
        findViewById<View>(R.id.ivBtnMore).setOnClickListener{ v: View -> onMoreClick(this, v)}
        removeAdsButton!!.setOnClickListener{ v: View -> onRemoveAdsClick(this, v)}
        findViewById<View>(R.id.ivBtnRate).setOnClickListener{ v: View -> onRateClick(this, v)}
        findViewById<View>(R.id.ivBtnShare).setOnClickListener { v: View -> onShareClick(this, v)}

        photosTab!!.setOnClickListener{ view: View -> onPhotosTabClick(this, view)}
        videosTab!!.setOnClickListener{ view: View -> onVideosTabClick(this, view)}
        myCreationTab!!.setOnClickListener{ view: View -> onMyCreationClick(this, view)}
    }

    fun initView() {
        viewG = findViewById(R.id.viewG)
        viewV = findViewById(R.id.viewV)

        statusBarView = findViewById(R.id.statusBarView)
        backButton = findViewById(R.id.ivBack)
        view7 = findViewById(R.id.view7)
        topHeader = findViewById(R.id.iv_top_header)
        container = findViewById(R.id.clContainer)
        rootLayout = findViewById(R.id.rootLayout)
        removeAdsButton = findViewById(R.id.ivRemoveAds)
        photosTab = findViewById(R.id.tvPhotos)
        videosTab = findViewById(R.id.tvVideos)
        myCreationTab = findViewById(R.id.tvMyCreation)
        viewPager = findViewById(R.id.viewPagerTab)

    }

    /**
     * UCrop.getOutput reads the output Uri from the result. If copying throws, the path becomes
     * null. A null path is not the empty string, so ViewPhotoActivity still opens with the crop
     * Uri and a null "image_url".
     */
    private fun handleCropResult(result: Intent) {
        Log.d("MainActivity", "handleCropResult: ")
        val resultUri: Uri? = UCrop.getOutput(result)
        if (resultUri != null) {
           val path: String? = try {
                this.copyFileToCropFolder(resultUri)
            }catch (e:Exception){
                e.printStackTrace()
                null
            }
            if (path != null && path == "") {
                Toast.makeText(
                    context,
                    "Please try again",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            showAds(path, resultUri)
        } else {
            Toast.makeText(
                this,
                R.string.toast_cannot_retrieve_cropped_image,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    @SuppressLint("Range")
    fun getImageContentUri(context: Context, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
            MediaStore.MediaColumns.DATA + "=? ",
            arrayOf(filePath), null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(
                cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID)
            )
            cursor.close()
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id)
        } else {
            cursor?.close()
            if (imageFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DATA, filePath)
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                null
            }
        }
    }

    /**
     * Same lookup and insert as getImageContentUri, run against the video collection.
     */
    fun getVideoContentUri(context: Context, videoFile: File): Uri? {
        val filePath = videoFile.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns._ID),
            MediaStore.MediaColumns.DATA + "=? ",
            arrayOf(filePath), null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(
                cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID)
            )
            cursor.close()
            Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "" + id)
        } else {
            cursor?.close()
            if (videoFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.MediaColumns.DATA, filePath)
                context.contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                null
            }
        }
    }

    /**
     * Shares the same text as onShareClick, but the link carries a fixed package id instead of
     * packageName. Errors are swallowed.
     */
    fun shareApp() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Image Crop"
            )
            val shareMessage: String =
                "\nTry Image Crop for Crop Images and Videos with amazing features Download app now from given link\n\n" +
                        "https://play.google.com/store/apps/details?id=com.ixvimex.photo.image.resize.cut.tools&hl=en"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                shareMessage
            )
            startActivity(
                Intent.createChooser(
                    shareIntent,
                    "Choose One"
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * An empty path stops with a toast. The helper gets three callbacks that all start the same
     * ViewPhotoActivity intent with the crop Uri, "image_url" and type "photo", so the viewer
     * opens whichever callback runs. The subscription flag is the last argument.
     */
    private fun showAds(path: String?, uri: Uri?) {
        if (path != null && path == "") {
            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
            return
        }
        InterstitialAdsHelper().showInterstitialAd(
            this@MainActivity,
            {
                startActivity(
                    Intent(
                        context,
                        ViewPhotoActivity::class.java
                    )
                        .setData(uri)
                        .putExtra("image_url", path)
                        .putExtra("type", "photo")
                )
            },
            {
                startActivity(
                    Intent(
                        context,
                        ViewPhotoActivity::class.java
                    )
                        .setData(uri)
                        .putExtra("image_url", path)
                        .putExtra("type", "photo")
                )
            },
            {
                startActivity(
                    Intent(
                        context,
                        ViewPhotoActivity::class.java
                    )
                        .setData(uri)
                        .putExtra("image_url", path)
                        .putExtra("type", "photo")
                )
            },
            AdsPrefs.getBoolean(this@MainActivity, "subscribed", false)
        )

    }

    /**
     * Builds an empty-text snackbar whose own background is made transparent and whose padding is
     * removed. A layout inflated from layout_my_snackbar is inserted at index 0, so the custom
     * view is drawn instead of the default look, at full width.
     */
    private fun createSnackbar(
        coordinatorLayout: CoordinatorLayout?,
        duration: Int
    ): Snackbar {
        val snackbar = Snackbar.make(
            coordinatorLayout!!, "", duration
        )
        val customSnackView: View =
            layoutInflater.inflate(R.layout.layout_my_snackbar, null)
        snackbar.view.setBackgroundColor(Color.WHITE)
        snackbar.view.background = ColorDrawable(Color.TRANSPARENT)
        snackbar.view.setPadding(0, 0, 0, 0)
        val layout = snackbar.view as Snackbar.SnackbarLayout
        val parentParams = layout.layoutParams as CoordinatorLayout.LayoutParams
        parentParams.width = CoordinatorLayout.LayoutParams.MATCH_PARENT
        layout.addView(customSnackView, 0)
        return snackbar
    }

    /**
     * Disables the five header controls at once; restoreButtons later enables exactly this set.
     */
    private fun disableButtons() {
        findViewById<View>(R.id.ivBtnMore).isEnabled = false
        removeAdsButton!!.isEnabled = false
        findViewById<View>(R.id.ivBtnRate).isEnabled = false
        findViewById<View>(R.id.ivBtnShare).isEnabled = false
        viewPager!!.isEnabled = false
        // Buttons are re-enabled after a short delay to block repeated taps
        object : Thread() {
            /**
             * Runs off the main thread so the 500 ms sleep does not block the UI. The views are
             * re-enabled through runOnUiThread because they may only be touched on the main
             * thread.
             */
            override fun run() {
                super.run()
                try {
                    sleep(500)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                runOnUiThread { restoreButtons(this@MainActivity) }
            }
        }.start()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 10: if storage is still missing and no rationale should be shown, a dialog offers
        // the app settings page. The dialog is skipped while the activity is finishing.
        if (requestCode == 10) {
            if (!JNPPermission.hasPermission(this, storagePermissions)) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val builder = AlertDialog.Builder(this).apply {
                        setTitle("Permission Required")
                        setMessage("Storage Permission are required to save Image into External Storage")
                        setPositiveButton("OK") { d, i -> openSettingsForWrite(this@MainActivity,d,i) }
                        setNegativeButton("Cancel") { d, i -> dismissWriteDialog(d,i) }
                    }
                    if (!isFinishing) builder.create().show()
                }
            }
        } else if (requestCode == 1001) {
            // grantResults is empty when the request is interrupted, so the size check comes
            // before the index. A grant retries pickVideo.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickVideo()
            }
        } else if (requestCode == 1002) {
            // Both entries are read in storagePermissions order: index 0 is read access and index
            // 1 is write access.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                openMyCreation()
            } else {
                // The settings dialog appears when read access needs no rationale, or when read
                // does but write does not. Example: both rationales true makes writeFalse false
                // and no dialog; a read rationale of false makes writeFalse true whatever write
                // returns.
                val readFalse: Boolean = ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                val writeFalse: Boolean
                writeFalse = if (readFalse) {
                    !ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                } else {
                    !readFalse
                }
                if (writeFalse) {
                    val builder = AlertDialog.Builder(this).apply {
                        setTitle("Permission Required")
                        setMessage("Permission are required to this feature.")
                        setPositiveButton("OK") { d, i -> openSettingsForRationale(this@MainActivity,d,i) }
                        setNegativeButton("Cancel") { d, i -> dismissRationaleDialog(d,i) }
                    }
                    if (!isFinishing) builder.create().show()
                }
            }
        } else if (requestCode == 1003) {
            Log.d("MainActivity", "onRequestPermissionsResult: " + grantResults.size)
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On a grant, the flag set by onClickMyCreation decides between opening the
                // creations screen and the picker with chooseVideo.
                if (!openCreationAfterPermission) chooseImage(chooseVideo) else openMyCreation()
            } else {
                // On denial, the settings dialog appears only when no rationale should be shown
                // for write access.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    val builder = AlertDialog.Builder(this).apply {
                        setTitle("Permission Required")
                        setMessage("Permission are required to this feature.")
                        setPositiveButton("OK") { d, i -> openSettingsForRead(this@MainActivity,d,i) }
                        setNegativeButton("Cancel") { d, i -> dismissReadDialog(d,i) }
                    }
                    if (!isFinishing) builder.create().show()
                }
            }
        }
    }

    /**
     * Instance counterpart of the companion settings helpers, used by the 1002 dialog.
     */
    private fun openSettingsForRationale(
        activity: MainActivity,
        d: DialogInterface,
        i: Int
    ) {
        d.dismiss()
        activity.startInstalledAppDetailsActivity(activity)
    }

    private fun dismissRationaleDialog(
        d: DialogInterface,
        i: Int
    ) {
        d.dismiss()
    }

    /**
     * Opens this app's system details screen through a "package:" Uri. The three flags keep that
     * screen out of the back stack and the recents list. A null activity does nothing.
     */
    fun startInstalledAppDetailsActivity(context: Activity?) {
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

    override fun onResume() {
        super.onResume()
        // Runs on every resume; the data sync starts only while AppIDs reports it is not up to
        // date.
        if (!AppIDs().isUpToDate()) {
            Helper().startDataSync(this, this)
        }
    }

    val isVideo: Boolean
        get() = videoMode

     /**
      * Opens the gallery picker in folder mode for a single item, with count 1 and max size 10.
      * Request code 100 matches the onActivityResult branch that reads "ImagePickerImages".
      */
     fun chooseImage(isVideo:Boolean) {
        Log.d("MainActivity", "chooseImage: $isVideo")
        ImagePicker.with(this)
            .setFolderMode(true)
            .setFolderTitle("Gallery").setMultipleMode(false)
            .setImageCount(1).setMaxSize(10)
            .setIsVideo(isVideo)
            .setBackgroundColor("#ffffff")
            .setAlwaysShowDoneButton(true)
            .setRequestCode(100)
            .setKeepScreenOn(true)
            .start()
    }

    /**
     * Only write access is checked. Without it, the request uses the same code 1001 as the picker,
     * and a grant in onRequestPermissionsResult calls pickVideo again.
     */
    fun pickVideo() {
        chooseVideo = false
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = "video/*"
            startActivityForResult(
                Intent.createChooser(
                    intent,
                    "Please select a video"
                ),
                1001
            )
        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                1001
            )
        }
    }

    fun copyFileToCropFolder(croppedFileUri: Uri): String {
        val directoryFile: File
        // Below Android 11 the folder sits at the root of external storage; from Android 11 on it
        // sits under the public Pictures directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            directoryFile = File(
                Environment.getExternalStorageDirectory()
                    .path + File.separator
                        + "Image Crop/image/crop"
            )
        } else {
            directoryFile = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).absolutePath + File.separator
                        + "Image Crop/image/crop"
            )
        }
        if (!directoryFile.exists()) {
            directoryFile.mkdirs()
        }
        // The file name comes from the current time at one-second resolution. A second crop within
        // the same second gets the same name, and its bytes replace the earlier file.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFile: File =
            File(directoryFile, "$timeStamp.png")
        Log.e("TAG", "imageFile=>" + imageFile)
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val downloadFolder: String = Environment
            .getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).absolutePath
        val file_name: String = String.format(
            "%d_%s",
            Calendar.getInstance().timeInMillis,
            croppedFileUri.lastPathSegment
        )
        // The Uri path is opened as a plain file path, so only Uris that point to a real file can
        // be copied. Otherwise the open throws to handleCropResult, which turns it into a null
        // path.
        FileInputStream(File(croppedFileUri.path)).use { `in` ->
            FileOutputStream(imageFile).use { out ->

                // Transfer bytes from in to out
                val inputChannel: FileChannel = `in`.channel
                val outputChannel: FileChannel = out.channel
                // Copies from offset 0 over the input's full size, channel to channel, without an
                // intermediate buffer.
                inputChannel.transferTo(0, inputChannel.size(), outputChannel)
            }
        }
        // Scanning lets the media store index the new file; the listener only logs completion.
        MediaScannerConnection.scanFile(
            applicationContext,
            arrayOf<String>(imageFile.absolutePath), null,
            ScanCompletedListener()
        )
        Toast.makeText(this, "Image Saved at ImageCrop", Toast.LENGTH_SHORT).show()

        // This absolute path becomes the "image_url" extra for ViewPhotoActivity.
        return imageFile.absolutePath

    }

    private fun codePointToString(unicode: Int): String {
        // Character.toChars returns two chars, a surrogate pair, for code points above 0xFFFF and
        // one char otherwise.
        val symbol = Character.toChars(unicode)
        return String(symbol)
    }

    fun showSnackbar(snackbar: Snackbar, sideMargin: Int, marginBottom: Int) {


        val snackbarLayout = snackbar.view
        // The cast requires the snackbar to be attached to a CoordinatorLayout. The top margin is
        // fixed at 20, while the sides and bottom come from the arguments.
        val params = snackbarLayout.layoutParams as CoordinatorLayout.LayoutParams

        params.setMargins(
            /*left=*/sideMargin, /*top=*/20,
            /*right=*/sideMargin, /*bottom=*/marginBottom)

        snackbarLayout.layoutParams = params

        snackbarLayout.background = resources.getDrawable(R.drawable.bg_snackbar)
    }
}
