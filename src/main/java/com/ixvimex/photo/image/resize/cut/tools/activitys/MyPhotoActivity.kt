/*
 * Shows saved creations on four ViewPager pages backed by CreationTabFragment,
 * CreationVideoFragment, CreationPdfFragment and CreationAudioFragment, and keeps the tab labels
 * and indicator views in step with the current page. onCreate must run initView before
 * initListener and initServices, because those two dereference the view fields with !!. The static
 * Constants.isLongPress flag is cleared by every tab tap and read by onBackPressed to decide
 * between handing the back press to the current page's fragment and closing the screen. The header
 * button opens the subscription screen or shares the app, depending on the stored subscription
 * state, which is checked again on every resume.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.CreationViewPagerAdepter
import com.ixvimex.photo.image.resize.cut.tools.ads.ConnectionLiveData
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.data.MyAdsPrefs
import com.ixvimex.photo.image.resize.cut.tools.data.MySharedPreference
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationAudioFragment
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationPdfFragment
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationTabFragment
import com.ixvimex.photo.image.resize.cut.tools.fragments.CreationVideoFragment
import com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File

class MyPhotoActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned to this in onCreate; initServices dereferences it with !!, so it must be set before
     * that call.
     */
    var activityContext: Context? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    var pagerAdapter: CreationViewPagerAdepter? = null
    /**
     * These four fragment fields are filled only by updateTabSelection when their page is
     * selected, so a page never shown leaves its field null and onBackPressed's safe calls then do
     * nothing for it.
     */
    var tabFragment: CreationTabFragment? = null
    var videoFragment: CreationVideoFragment? = null
    var pdfFragment: CreationPdfFragment? = null
    var audioFragment: CreationAudioFragment? = null
    var viewPager: ViewPager? = null
    var textPhotos: TextView? = null
    var textVideos: TextView? = null
    var textPdf: TextView? = null
    var textAudio: TextView? = null
    /**
     * Assigned in initView; reading any indicator before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectTextIndicator: View
    lateinit var selectVideoIndicator: View
    lateinit var selectPdfIndicator: View
    lateinit var selectAudioIndicator: View
    var backImage: ImageView? = null
    var adRemoveButton: ImageButton? = null
    var sharedPreference: MySharedPreference? = null
    var offlineAdLayout: ConstraintLayout? = null
    var useAppText: TextView? = null
    var openingStore = false
    var adsPrefs: MyAdsPrefs? = null
    /**
     * Written by the connection observer in onCreate and read by hideAdPlaceholder to choose a
     * branch.
     */
    var isConnected = false
    var placeholderText = ""
    var placeholderLabel = ""

    /**
     * Marks the offline ad as shown in adsPrefs, then opens a store page with a VIEW intent under
     * request code 5000; a missing handler or a null adsPrefs is caught and only printed.
     */
    fun openAppStore() {
        try {
            openingStore = true
            adsPrefs!!.setVisibleOfflineAd()
            startActivityForResult(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.graphic.design.digital.businessadsmaker")
                ), 5000
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Attaches a fresh adapter built on supportFragmentManager and styles tab 0 directly, because
     * registering the page listener afterwards does not fire onPageSelected for the page already
     * showing.
     */
    fun setupViewPager() {
        pagerAdapter = CreationViewPagerAdepter(supportFragmentManager)
        viewPager!!.adapter = pagerAdapter
        // The pager has four pages, so a limit of 4 on each side keeps every page that has been
        // created alive instead of destroying it off screen.
        viewPager!!.offscreenPageLimit = 4

        try {
          // Wrapped so that a failed cast or null view during the first styling is only logged and
          // the page listener below still gets registered.
          updateTabSelection(0)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            // Fires both for swipes and for the currentItem assignments made by the tab label
            // listeners, so label taps are restyled through this same path.
            override fun onPageSelected(i: Int) {

                updateTabSelection(i)
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
    }

    /**
     * Sends a plain-text ACTION_SEND through a chooser, with a subject and a message that carries
     * this app's store link; any exception is swallowed with no log.
     */
    fun shareApp() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            // The message begins with a newline, and the promotional sentence is then followed by
            // a blank line before the link.
            var shareMessage = "\n"
            shareMessage = shareMessage +
                "Try Image Crop for Crop Images and Videos with amazing features Download app now from given link\n\n"
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" +
                    "com.ixvimex.photo.image.resize.cut.tools" + "&hl=en"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            startActivity(Intent.createChooser(shareIntent, "Choose One"))
        } catch (e: Exception) {
        }
    }

    /**
     * Resets all four labels to text_unselect and hides all four indicators, then highlights only
     * the one for position. Positions 0 to 2 have their own branches; 3 and any other value fall
     * to the audio branch. Example: position 2 colours txtPdf with text_select, shows ivSelectPDF
     * and caches the PDF fragment.
     */
    fun updateTabSelection(position: Int){

        textPhotos!!.setTextColor(ContextCompat.getColor(this, R.color.text_unselect))
        textPdf!!.setTextColor(ContextCompat.getColor(this, R.color.text_unselect))
        textVideos!!.setTextColor(ContextCompat.getColor(this, R.color.text_unselect))
        textAudio!!.setTextColor(ContextCompat.getColor(this, R.color.text_unselect))

        selectTextIndicator.visibility = View.INVISIBLE
        selectVideoIndicator.visibility = View.INVISIBLE
        selectAudioIndicator.visibility = View.INVISIBLE
        selectPdfIndicator.visibility = View.INVISIBLE

        when (position) {
            0 -> {
                // Besides caching the fragment, page 0 calls setadapter on it on every selection;
                // the casts throw ClassCastException if the adapter's page order differs, and only
                // the first call from setupViewPager catches that.
                tabFragment = pagerAdapter!!.getItem(0) as CreationTabFragment
                (viewPager?.adapter as CreationViewPagerAdepter).getItem(position).let {
                    (it as CreationTabFragment).setadapter()
                }
                selectTextIndicator.visibility = View.VISIBLE
                textPhotos!!.setTextColor(ContextCompat.getColor(this, R.color.text_select))

            }

            1 -> {
                videoFragment = pagerAdapter!!.getItem(1) as CreationVideoFragment
                selectVideoIndicator.visibility = View.VISIBLE
                textVideos!!.setTextColor(ContextCompat.getColor(this, R.color.text_select))
            }

            2 -> {
                pdfFragment = pagerAdapter!!.getItem(2) as CreationPdfFragment
                selectPdfIndicator.visibility = View.VISIBLE
                textPdf!!.setTextColor(ContextCompat.getColor(this, R.color.text_select))
            }
            else -> {
                audioFragment = pagerAdapter!!.getItem(3) as CreationAudioFragment
                selectAudioIndicator.visibility = View.VISIBLE
                textAudio!!.setTextColor(ContextCompat.getColor(this, R.color.text_select))
            }
        }
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the file's absolute path and
     * builds a content URI from its _ID. With no match, an existing file is inserted as a new row
     * and the insert's URI is returned, while a missing file yields null. The cursor is closed on
     * both branches, and the Range lint warning is suppressed because getColumnIndex can return
     * -1.
     */
    @SuppressLint("Range")
    fun getImageContentUri(context: Context, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + " =? ",
            arrayOf(filePath), null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            // Example: a row with _ID 42 gives EXTERNAL_CONTENT_URI with "42" appended as the last
            // path segment.
            val id =
                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            Uri.withAppendedPath(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "" + id
            )
        } else {
            cursor?.close()
            if (imageFile.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, filePath)
                context.contentResolver.insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            } else {
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_photo)
        activityContext = this
        adsPrefs = MyAdsPrefs(this)

        applyStatusBarGradient()


        // A connection hides the ad placeholder after a 200 ms delay on the current looper, while
        // a disconnection hides it at once; both update isConnected first.
        ConnectionLiveData(this).observe(this) {
            if (it) {
                isConnected = true
                // LiveData delivers observer callbacks on the main thread, so myLooper is non-null
                // here.
                Handler(Looper.myLooper()!!).postDelayed({
                    hideAdPlaceholder(this)
                },200L)
            } else {
                isConnected = false
                hideAdPlaceholder(this)
            }
        }


        initView()

        initListener()

        initServices()

        // For a subscriber the button turns into a black-tinted share icon tagged "share", and
        // initListener's click handler reads that tag; a null stored subscription value throws at
        // the !!.
        if(BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!) {
            adRemoveButton!!.setImageResource(R.drawable.ads_ic_share)
            adRemoveButton!!.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.black
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            adRemoveButton!!.tag = "share"
        }
    }

    // The ad placeholder is kept hidden whether or not the user is subscribed.
    fun hideAdPlaceholder(activity: MyPhotoActivity) {
        when {
            isConnected -> {
                if (!BaseSharedPreferences(this@MyPhotoActivity).getMIS_SUBSCRIBED()!!) {
                    activity.findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
                } else {
                    activity.findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
                }
            }
            else -> {
                activity.findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
            }
        }
    }

    /**
     * Must run after initView because every listener target is dereferenced with !!.
     */
    fun initListener() {
        adRemoveButton!!.setOnClickListener {
            // The tag stays null until a subscription is detected, so non-subscribers always take
            // the else branch.
            if(adRemoveButton!!.tag=="share"){
                shareApp()
            } else {
                // Subscription is checked again on click, so a subscriber whose button is not yet
                // tagged gets no action from the tap.
                if (!BaseSharedPreferences(this)
                        .getMIS_SUBSCRIBED()!!
                ) {
                    startActivity(
                        Intent(
                            this,
                            SubscriptionBackgroundActivity::class.java
                        ).putExtra(
                            "AppOpen",
                            "SettingsActivity"
                        )
                    )
                }
            }


        }
        backImage!!.setOnClickListener { onBackPressed() }
        textPhotos!!.setOnClickListener {
            // Each tab tap clears the long-press flag before switching pages, so a later back
            // press closes the screen instead of going to a fragment.
            Constants.isLongPress=false
            viewPager!!.currentItem = 0
        }
        textVideos!!.setOnClickListener {
            Constants.isLongPress=false
            viewPager!!.currentItem = 1
        }
        textPdf!!.setOnClickListener {
            Constants.isLongPress=false
            viewPager!!.currentItem = 2
        }
        textAudio!!.setOnClickListener {
            Constants.isLongPress=false

            viewPager!!.currentItem = 3
        }
        viewPager!!.currentItem = 0
        // Both views route through onClick, which opens the store page.
        useAppText!!.setOnClickListener(this)
        offlineAdLayout!!.setOnClickListener(this)
    }

    fun initView() {
        textPhotos = findViewById<View>(R.id.tvPhotos) as TextView
        textVideos = findViewById<View>(R.id.txtVideos) as TextView
        textPdf = findViewById<View>(R.id.txtPdf) as TextView
        textAudio = findViewById<View>(R.id.txtAudio) as TextView
        selectTextIndicator = findViewById(R.id.ivSelectText)
        selectVideoIndicator = findViewById(R.id.ivSelectVideo)
        selectPdfIndicator = findViewById(R.id.ivSelectPDF)
        selectAudioIndicator = findViewById(R.id.ivSelectAudio)
        // The back button id comes from the imagecropvideoeditlib module's R class, not this app's
        // R.
        backImage = findViewById<View>(com.example.imagecropvideoeditlib.R.id.imgBtnBack) as ImageView
        viewPager = findViewById(R.id.viewPagerTab1)
        adRemoveButton = findViewById(R.id.ad_remove)
        offlineAdLayout = findViewById(R.id.root_offline_ad)
        useAppText = findViewById(R.id.tvUseApp)
    }

    /**
     * Returns true only when the active network is Wi-Fi or mobile and is connected; no active
     * network, or any other network type, gives false.
     */
    fun isOnline(mContext: Context): Boolean {
        var result = false
        val connectivityManager = mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var networkInfo = connectivityManager.activeNetworkInfo
        if (networkInfo != null) {
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                if (networkInfo.isConnected) {
                    result = true
                }
            } else if (networkInfo.type ==
                ConnectivityManager.TYPE_MOBILE
            ) {
                if (networkInfo.isConnected) {
                    result = true
                }
            }
        }
        return result
    }


    override fun onBackPressed() {
        // While a long-press selection is active, back leaves it on the current tab instead of closing.
        if (Constants.isLongPress) {
            Constants.isLongPress = false
            // The flag is already cleared at this point, so even when the current page's fragment
            // is still null the next back press finishes the activity.
            when (viewPager?.currentItem) {
                0 -> {
                    tabFragment?.onBackPress()
                }
                1 -> {
                        videoFragment?.onBackPress()
                }
                2 -> {
                        pdfFragment?.onBackPress()
                }
                3 -> {
                        audioFragment?.onBackPress()
                }
            }
        }else{
            // Sets the ads module's activitychange flag before finishing.
            com.demo.adsmanage.Commen.Constants.activitychange = true
            finish()
        }

    }


    /**
     * Only the offline ad root and the use-app text are handled; clicks from any other view id are
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.root_offline_ad, R.id.tvUseApp -> {
                openAppStore()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 10 is handled here; other codes reach only the superclass.
        when (requestCode) {
            10 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant on the first result rebuilds the pager, which replaces the current
                    // adapter with a new one.
                    setupViewPager()
                } else {
                    // When the system will not show a rationale after a denial, the dialog offers
                    // the app's settings screen, where the permission can be granted by hand.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        val builder = AlertDialog.Builder(this)
                        builder.setTitle("Permission Required")
                        builder.setMessage("Storage Permission are required to save Image into External Storage")
                        builder.setPositiveButton(
                            "OK"
                        ) { dialog, which ->
                            dialog.dismiss()
                            startInstalledAppDetailsActivity(this)
                        }
                        builder.setNegativeButton(
                            "Cancel"
                        ) { dialog, which -> dialog.dismiss() }
                        // Prevents showing a dialog on an activity that is finishing, which would
                        // fail to attach a window.
                        if (!isFinishing) {
                            val alert = builder.create()
                            alert.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Repeats the subscribed styling so that a subscription completed on another screen shows on
     * return; nothing here switches the button back to its unsubscribed look.
     */
    override fun onResume() {
        super.onResume()
        if(BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!) {
            adRemoveButton!!.setImageResource(R.drawable.ads_ic_share)
            adRemoveButton!!.setColorFilter(
                ContextCompat.getColor(
                    this,
                    R.color.black
                ), android.graphics.PorterDuff.Mode.SRC_IN
            )
            adRemoveButton!!.tag = "share"
        }
    }


    /**
     * setupViewPager needs the views from initView, and MySharedPreference needs activityContext
     * to be set.
     */
    fun initServices() {
        sharedPreference = MySharedPreference(activityContext!!)
        setupViewPager()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * A null activity returns early. The flags open the app details settings in a new task that
     * stays out of history and recents, so it does not remain behind when the user returns.
     */
    fun startInstalledAppDetailsActivity(context: Activity?) {
        if (context == null) {
            return
        }
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }

     /**
      * Delegates the status bar styling to StatusBarUtil and is called from onCreate after
      * setContentView.
      */
     fun applyStatusBarGradient() {
        StatusBarUtil.setStatusBarGradiant(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
