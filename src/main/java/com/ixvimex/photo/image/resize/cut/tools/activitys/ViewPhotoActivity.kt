/*
 * Shows saved images in one of two modes picked by the "type" extra. In "view" mode a ViewPager
 * pages through the non-PDF paths taken from an ImageModel list, starting at the tapped
 * "image_url". Any other type loads that single file with Glide through a FileProvider URI. The
 * fields url and currentIndex track the image on screen: the pager listener updates them, and the
 * share, wallpaper, delete and full-screen actions read them. The companion helpers receive the
 * activity and change its fields directly, while a rate prompt scheduled from onCreate uses the
 * "data" preferences to decide whether it appears again.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.auto.wallpaper.live.background.changer.customdilaog.RateDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.ConverterAdapter
import com.ixvimex.photo.image.resize.cut.tools.adepters.PageAdepter
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.fragments.FullScreenDialogFragment
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class ViewPhotoActivity : AppCompatActivity(), View.OnClickListener {

    var back_img: ImageView? = null
    var appcenter_img: ImageView? = null
    var wallpaper_img: ImageView? = null
    var share_img: ImageView? = null
    private var backImg: Boolean = false
    var delete_img: ImageView? = null
    var viewImage: ImageView? = null
    var full_image: ImageView? = null
    /**
     * Path of the image the actions work on; it starts as the "image_url" extra and is replaced by
     * the pager listener as pages scroll.
     */
    var url: String? = null
    /**
     * Paths from the "image_list" extra, shown in the bottom grid and sent together by the
     * share-more button; a missing extra makes the !! uses throw.
     */
    var urlList: ArrayList<String>? = null
    var mRVShare: RecyclerView? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var viewPager: ViewPager? = null
    /**
     * "view" selects pager mode in onCreate and onStart, and "photo" changes back handling; every
     * other value, including null, takes the single-image branch.
     */
    private var type: String? = null
    private var pageAdapter: PageAdepter? = null
    /**
     * Only filled in "view" mode, so it stays null otherwise; its order follows the model list,
     * with PDF entries and blank paths left out.
     */
    private var imagePaths: ArrayList<String>? = null
    private var imageModels: ArrayList<ImageModel>? = null
    /**
     * Pager position matching url; the delete dialog and onStart use it to choose the page shown
     * after the list changes.
     */
    private var currentIndex = 0
    /**
     * Set by the first back press in "photo" mode so that a later press goes straight to the
     * default handling.
     */
    private var exitRequested: Boolean = false
    private var prefs: SharedPreferences? = null
    private var prefsEditor: SharedPreferences.Editor? = null
    private var bundle = Bundle()
    var share_fb: ImageButton? = null
    var share_insta: ImageButton? = null
    var share_whatsapp: ImageButton? = null
    var share_more: ImageButton? = null
    var heart: Boolean = true
    var imgBtnHome: ImageButton? = null
    var is_closed: Boolean = true
    /**
     * Taken from the "isRateDialogShow" extra, which defaults to true; false skips the rate prompt
     * for this launch.
     */
    private var rateDialogShow: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.myphotos_fragment)
        prefs = getSharedPreferences("data", Context.MODE_PRIVATE)
        // The preference file "data" holds "isShow" and "count", which the rate prompt code reads
        // and writes.
        rateDialogShow = intent.getBooleanExtra("isRateDialogShow", true)

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // initializing the url to string which we get from the intent
        url = intent.getStringExtra("image_url")
        // showImageList reads this extra again rather than using the field, so both copies hold
        // the same list.
        urlList = intent.getStringArrayListExtra("image_list")
        type = intent.getStringExtra("type")

        //init all views of the xml file
        initViews()

        //setting click listeners here to all the click perform here
        setClickListeners()

        //changing the color of the menu items
        wallpaper_img!!.setColorFilter(Color.parseColor("#0F82AF"))
        delete_img!!.setColorFilter(Color.parseColor("#0F82AF"))

        //initialize the array list of the image paths string
        if (type == "view") {
            // Status bar setup is wrapped in try here, while the other branch runs the same calls
            // unguarded.
            try {
                StatusBarUtil.setTransparent(window, this@ViewPhotoActivity);
                val appBar = findViewById<View>(R.id.appBar)
                // Top padding equal to the status bar height keeps the app bar clear of the
                // transparent status bar.
                appBar.setPadding(0, StatusBarUtil.getStatusBarHeight(resources), 0, 0)
            } catch (ex: Exception) {
                ex.stackTrace
            }

            imagePaths = ArrayList()
            imgBtnHome!!.visibility = View.INVISIBLE
            delete_img!!.visibility = View.GONE
            viewImage!!.visibility = View.GONE
            findViewById<View>(R.id.textView10).visibility = View.VISIBLE
            findViewById<View>(R.id.mypPdfName).visibility = View.GONE
            full_image!!.visibility = View.GONE
            //fetching the list of Imagemodel
            imageModels = intent.getSerializableExtra("list") as ArrayList<ImageModel>?
            imageModels?.let {
                for (imageModel in it) {
                    // The trim predicate strips leading and trailing characters up to the space
                    // character, so a path made only of spaces counts as blank; a null imagePath
                    // throws through !!.
                    if (imageModel.imagePath!!.trim { c -> c <= ' ' } != "") {
                        if (!imageModel.isPDF)
                            imagePaths!!.add(imageModel.imagePath!!)
                    }
                }

                //finding the index of the image which we select
                currentIndex = imagePaths!!.indexOf(url)

                pageAdapter = PageAdepter(imagePaths!!, this)
                viewPager!!.adapter = pageAdapter
                viewPager!!.currentItem = currentIndex
            }
        } else {
            StatusBarUtil.setTransparent(window, this@ViewPhotoActivity);
            val appBar = findViewById<View>(R.id.appBar)
            appBar.setPadding(0, StatusBarUtil.getStatusBarHeight(resources), 0, 0)
            imgBtnHome!!.visibility = View.VISIBLE

            delete_img!!.visibility = View.INVISIBLE
            wallpaper_img!!.visibility = View.GONE
            viewImage!!.visibility = View.GONE
            findViewById<View>(R.id.textView10).visibility = View.VISIBLE
            full_image!!.visibility = View.VISIBLE
            viewPager!!.visibility = View.GONE
            // Memory and disk caches are both skipped, so each launch decodes the file again, even
            // if it was overwritten at the same path; override(800) limits the decoded size.
            Glide.with(this).load(
                FileProvider.getUriForFile(
                    this@ViewPhotoActivity,
                    "$packageName.fileprovider",
                    File(url)
                )
            ).override(800)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(object : CustomTarget<Drawable?>() {
                    // A CustomTarget is used, so the drawable is placed into full_image by hand
                    // once it is ready.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable?>?
                    ) {
                        Log.d("ViewPhotoActivity", "onResourceReady: ")
                        full_image!!.setImageDrawable(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        Log.d("ViewPhotoActivity", "onLoadCleared: ")
                    }

                })

            // The full-screen click is wired only in the single-image branch; it opens a dialog
            // for the current url.
            viewImage!!.setOnClickListener { showViewImageClick(this, it) }

        }

        // Setting this activity on page change callback to get the index of image
        // and the current url value according to the page
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                positionIndex: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // onPageScrolled reports the leftmost visible page while dragging, so url follows
                // that page; moving from page 2 toward 3 reports 2 until the pager settles and
                // reports 3 with zero offset.
                url = imagePaths!![positionIndex]
                currentIndex = positionIndex
            }

            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageSelected(position: Int) {}
        })

        // Show the rate prompt after a short delay unless it was already shown
        if (rateDialogShow) {
            // Only onReviewFlowComplete writes "isShow" as false, so until a review flow finishes
            // the prompt is scheduled on every launch.
            val isShow = prefs?.getBoolean("isShow", true)
            if (isShow!!) {
                // The 1000 ms delay is posted on the main looper, so showRatePrompt runs on the UI
                // thread after the layout is up.
                Handler(Looper.getMainLooper()).postDelayed({
                    showRatePrompt(this)
                }, 1000)
            }
        }
        // The bottom grid is built in both modes from the "image_list" extra.
        showImageList()
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs when the user returns from a share or another screen, so files removed
        // meanwhile are dropped from the pager here.
        if (type == "view") {
            val toBeRemoved = ArrayList<String>()
            for (imagePath in imagePaths!!) {
                if (!File(imagePath).exists()) {
                    toBeRemoved.add(imagePath)
                }
            }
            // Missing paths are gathered first and removed afterwards, because removing them
            // inside the for loop would throw ConcurrentModificationException.
            imagePaths!!.removeAll(toBeRemoved)
            if (imagePaths!!.size == 0) {
                // With no image left there is nothing to page through, so the activity closes.
                finish()
            } else {
                pageAdapter = PageAdepter(imagePaths!!, this)
                viewPager!!.adapter = pageAdapter
                // indexOf returns -1 when the file at url was among those removed.
                var index = imagePaths!!.indexOf(url)
                if (imagePaths!!.size > 0 && imagePaths!!.size <= index) {
                    index = imagePaths!!.size - 1
                }
                viewPager!!.currentItem = index
            }
        }
    }

    //switches the status bar to light mode with a white background
    fun setLightStatusBar(view: View, activity: Activity) {
        //changing the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // OR-ing the light flag keeps the visibility flags already set on the view; on API
            // levels below 23 the method changes nothing.
            var flags = view.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            view.systemUiVisibility = flags
            activity.window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Each path becomes a content URI under the "<packageName>.fileprovider" authority;
     * getUriForFile throws IllegalArgumentException for a file outside the provider's configured
     * paths.
     */
    fun showImageList() {
        var urls = ArrayList<Uri>()
        urlList = intent.getStringArrayListExtra("image_list")
        for (index in urlList!!.indices) {
            urls.add(
                FileProvider.getUriForFile(
                    this@ViewPhotoActivity,
                    "$packageName.fileprovider",
                    File(urlList!![index])
                )
            )
        }
        mRVShare = findViewById(R.id.recyclerView)
        // The selection callback is empty, so tapping a grid item triggers nothing in this
        // activity.
        val converterAdapter = ConverterAdapter(this@ViewPhotoActivity, urls, object : ConverterAdapter.OnImageSelected {
            override fun onImageSelect(position: Int) {
            }
        })
        mRVShare!!.adapter = converterAdapter
        // Three columns, laid out vertically and not reversed.
        mRVShare!!.layoutManager = GridLayoutManager(this@ViewPhotoActivity, 3, LinearLayoutManager.VERTICAL, false)
    }

    fun snackBar(message: String?) {
        // The cast below needs R.id.imageLayput to sit inside a CoordinatorLayout; otherwise the
        // snackbar view's layout params are of another type and the cast throws.
        val snackbar = Snackbar.make(findViewById<View>(R.id.imageLayput), message!!, Snackbar.LENGTH_SHORT)
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.anchorGravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        snackbarView.layoutParams = params
        snackbarView.setBackgroundColor(Color.parseColor("#282828"))
        snackbar.show()
    }


    //Share Data to another Apps
    private fun shareFacebook() {
        try {
            // The content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
            // file without storage access.
            val uri: Uri =
                FileProvider.getUriForFile(
                    this,
                    "$packageName.fileprovider",
                    File(url)
                )
            // The intent is built with ACTION_VIEW and then switched to ACTION_SEND, so only
            // ACTION_SEND is used.
            val shareIntent = Intent(Intent.ACTION_VIEW)
            shareIntent.type = "image/*"
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // setPackage limits the intent to one app; if that app is missing,
            // startActivityForResult throws ActivityNotFoundException and the catch shows the
            // toast.
            shareIntent.setPackage("com.facebook.katana")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Request code 701 is shared by every share action; onActivityResult only passes
            // results to super.
            startActivityForResult(shareIntent, 701)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Facebook have not been install.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareInstagram() {
        try {
            val uri: Uri =
                FileProvider.getUriForFile(
                    this,
                    "$packageName.fileprovider",
                    File(url)
                )
            val shareIntent = Intent(Intent.ACTION_VIEW)
            shareIntent.type = "image/jpeg"
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setPackage("com.instagram.android")
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // This intent is wrapped in a chooser, so the chooser starts even when the target app
            // is absent; the catch then mostly handles errors from getUriForFile.
            startActivityForResult(Intent.createChooser(shareIntent, "Share as"), 701)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Instagram have not been install.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareTwitter() {
        try {
            val uri: Uri =
                FileProvider.getUriForFile(
                    this,
                    "$packageName.fileprovider",
                    File(url)
                )
            val shareIntent = Intent(Intent.ACTION_VIEW)
            shareIntent.type = "image/*"
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setPackage("com.twitter.android")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Same flow as the other single-app shares: one content URI, a fixed target package,
            // and read permission granted.
            startActivityForResult(shareIntent, 701)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Twitter have not been install.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun shareWhatsApp() {
        try {
            val uri: Uri =
                FileProvider.getUriForFile(
                    this,
                    "$packageName.fileprovider",
                    File(url)
                )
            val shareIntent = Intent(Intent.ACTION_VIEW)
            shareIntent.type = "image/*"
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.setPackage("com.whatsapp")
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(shareIntent, 701)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Whatsapp have not been install.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showViewImageClick(activity: ViewPhotoActivity, view: View) {
        try {
            // A null url throws at !!, and that exception is caught and printed, so no dialog
            // opens.
            FullScreenDialogFragment(activity.url!!, null).show(
                activity.supportFragmentManager,
                "ImageView"
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun setAsWallpaper() {

        val wallpaperManager = WallpaperManager.getInstance(applicationContext)
        try {
            // use closes the stream even if decoding fails; decodeStream returns null for data it
            // cannot decode.
            val image = FileInputStream(File(url)).use { BitmapFactory.decodeStream(it) }
            wallpaperManager.setBitmap(image)
            Toast.makeText(applicationContext, "Wallpaper is set Successfully!", Toast.LENGTH_SHORT)
                .show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(applicationContext, "Wallpaper could not be set.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Must run before setClickListeners and the !! accesses in onCreate, since every view field is
     * null until it is set here.
     */
    private fun initViews() {
        full_image = findViewById(R.id.full_image)
        back_img = findViewById(R.id.back_image)
        wallpaper_img = findViewById(R.id.set_wallpaper)
        delete_img = findViewById(R.id.delete_image)
        imgBtnHome = findViewById(R.id.imgBtnHome)
        viewImage = findViewById(R.id.ivViewImage)
        viewPager = findViewById(R.id.viewPager)
        share_fb = findViewById(R.id.share_fb)
        share_insta = findViewById(R.id.share_insta)
        share_whatsapp = findViewById(R.id.share_whatsapp)
        share_more = findViewById(R.id.share_more)
    }

    private fun setClickListeners() {
        share_fb!!.setOnClickListener(this)
        share_insta!!.setOnClickListener(this)
        share_whatsapp!!.setOnClickListener(this)
        share_more!!.setOnClickListener(this)
        // The share, back, wallpaper, delete and home buttons use lambdas that call the companion
        // helpers, while the other four share buttons use onClick.
        findViewById<View>(R.id.share_twitter)
            .setOnClickListener { view: View -> onTwitterClick(this@ViewPhotoActivity, view) }
        back_img!!.setOnClickListener { view: View -> onBackClick(this@ViewPhotoActivity, view) }
        wallpaper_img!!.setOnClickListener { view: View ->
            showWallpaperDialog(this@ViewPhotoActivity, view)
        }
        delete_img!!.setOnClickListener { view: View -> showDeleteDialog(this@ViewPhotoActivity, view) }
        imgBtnHome!!.setOnClickListener { view -> onHomeClick(this@ViewPhotoActivity, view) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.share_fb -> {
                shareFacebook()
            }
            R.id.share_whatsapp -> {
                shareWhatsApp()
            }
            R.id.share_insta -> {
                shareInstagram()
            }
            R.id.share_more -> {
                // Share-more sends every path from the "image_list" extra, not only the image on
                // screen.
                var urls = ArrayList<Uri>()
                for (data in urlList!!) {
                    urls.add(
                        FileProvider.getUriForFile(
                            this@ViewPhotoActivity,
                            "com.ixvimex.photo.image.resize.cut.tools.fileprovider",
                            File(data)
                        )
                    )
                }
                // contenturi is only checked for null; the intent carries the urls list built
                // above.
                val contenturi = FileProvider.getUriForFile(
                    this@ViewPhotoActivity,
                    "com.ixvimex.photo.image.resize.cut.tools.fileprovider",
                    File(url)
                )
                if (contenturi != null) {
                    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
                    shareIntent.type = "image/jpeg"
                    shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, urls)
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                    startActivityForResult(
                        Intent.createChooser(shareIntent, "Share Image"),
                        701
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * In "photo" mode the first press marks the exit and finishes; later presses, and all other
     * modes, use the default back handling.
     */
    override fun onBackPressed() {
        if (exitRequested) {
            super.onBackPressed()
            return
        }
        if (type == "photo") {
            exitRequested = true
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * On "Yes" it deletes the file at url, asks the media scanner to rescan that path so the
         * media store is updated, and rebuilds the pager when one exists.
         */
        private fun showDeleteDialog(activity: ViewPhotoActivity, v: View) {
            val builder = AlertDialog.Builder(activity)
            builder.setCancelable(true)
            builder.setMessage("Are you sure want to remove?")
            builder.setPositiveButton(
                "Yes"
            ) { dialog, which ->
                dialog.dismiss()
                val file = File(activity.url)
                file.delete()
                // The index check runs before url is removed from imagePaths, so it compares
                // against the list size before the deletion.
                if (activity.currentIndex >= activity.imagePaths!!.size) {
                    activity.currentIndex = activity.currentIndex - 1
                }
                MediaScannerConnection.scanFile(activity, arrayOf<String>(file.getAbsolutePath()), null,
                    object : MediaScannerConnection.MediaScannerConnectionClient {
                        override fun onMediaScannerConnected() {}
                        override fun onScanCompleted(
                            path: String,
                            uri: Uri?
                        ) {
                        }
                    })
                // pageAdapter is only set in "view" mode, so in single-image mode the file is
                // deleted but no list or pager is touched.
                if (activity.pageAdapter != null) {
                    activity.imagePaths!!.remove(activity.url)
                    if (activity.imagePaths!!.size == 0) {
                        // finish does not return early, so the adapter is still rebuilt on the
                        // empty list before the activity closes.
                        activity.finish()
                    }
                    activity.pageAdapter = PageAdepter(activity.imagePaths!!, activity)
                    activity.viewPager!!.adapter = activity.pageAdapter
                    activity.viewPager!!.currentItem = activity.currentIndex
                }
            }.setNegativeButton(
                "No"
            ) { dialog, which -> dialog.dismiss() }
            builder.show()
        }

        private fun onHomeClick(activity: ViewPhotoActivity, v: View) {
            Log.d("ViewPhotoActivity", "onClickId: home clicked")
            activity.backImg = true
            // CLEAR_TASK together with NEW_TASK starts MainActivity2 as the only activity in a
            // fresh task, dropping this screen and everything under it.
            activity.startActivity(
                Intent(
                    activity,
                    MainActivity2::class.java
                ).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            )
            activity.finish()
        }

        private fun onBackClick(activity: ViewPhotoActivity, v: View) {
            activity.backImg = false
            // In "photo" mode this goes through onBackPressed so that exitRequested is set; other
            // modes just finish.
            if (activity.type == "photo") {
                activity.onBackPressed()
            } else activity.finish()
        }

        private fun showRatePrompt(activity: ViewPhotoActivity) {
            // On API 21 and above the in-app review flow is always used; the counter and dialog
            // path only runs on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.requestInAppReview();
            } else {
                val count: Int = activity.prefs!!.getInt("count", 0)
                Log.d("ViewPhotoActivity", "onCreate: $count = ${count % 2}")
                // "count" cycles from 0 to mCount_Share-1; the dialog shows only on the last
                // value, and then the count resets to 0, so with mCount_Share of N the dialog
                // appears on every Nth call.
                if (count == Constants.mCount_Share-1) {
                    try {
                        if (!activity.isFinishing) {
                            activity.runOnUiThread {
                                showRateDialog(activity)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                activity.prefsEditor = activity.prefs!!.edit()
                if (count == Constants.mCount_Share-1) {
                    activity.prefsEditor?.putInt("count", 0)
                } else {
                    activity.prefsEditor?.putInt("count", count + 1)
                }
                // commit writes synchronously on the calling thread, which here is the main
                // thread.
                activity.prefsEditor?.commit()
            }
        }

        private fun showRateDialog(activity: ViewPhotoActivity) {
            RateDialogFragment(activity.packageName)
                .show(activity.supportFragmentManager, "dialog")
        }

        private fun onTwitterClick(activity: ViewPhotoActivity, view: View) {
            activity.shareTwitter()
        }

        private fun showWallpaperDialog(activity: ViewPhotoActivity, view: View) {
            val builder = AlertDialog.Builder(activity)
            builder.setCancelable(true)
            builder.setMessage("Do You Want To Set As Wallpaper?")
            builder.setPositiveButton(
                "Yes"
            ) { dialog, which ->
                dialog.dismiss()
                activity.setAsWallpaper()
            }.setNegativeButton(
                "No"
            ) { dialog, which -> dialog.dismiss() }
            // The isFinishing guard avoids showing a dialog on an activity that is closing.
            if (!activity.isFinishing) {
                builder.show()
            }
        }

        private fun onReviewRequestComplete(
            manager: ReviewManager,
            activity: ViewPhotoActivity,
            task: Task<ReviewInfo>
        ) {
            // If the request fails it is only logged; "isShow" stays true, so the next onCreate
            // schedules the prompt again.
            if (task.isSuccessful) {
                Log.e("inAppReview", "isSuccessful")
                val reviewInfo = task.result
                // The ReviewInfo from the request is passed to launchReviewFlow, which needs this
                // activity to show the review UI.
                val flow: Task<Void?> = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { task -> onReviewFlowComplete(activity, task) }
            } else {
                Log.e("inAppReview", "isFailure")
            }
        }

        /**
         * The task is not inspected, so any completion of the review flow turns the prompt off for
         * good; apply saves the change asynchronously.
         */
        private fun onReviewFlowComplete(activity: ViewPhotoActivity, task:Task<*>) {
            Log.e("inAppReview", "Show")
            activity.prefsEditor = activity.prefs!!.edit()
            activity.prefsEditor?.putBoolean("isShow", false)
            activity.prefsEditor?.apply()
        }
    }

    /**
     * Starts the two-step review: the request callback launches the flow, and the flow callback
     * stores "isShow" as false.
     */
    private fun requestInAppReview(){
        val manager: ReviewManager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task -> onReviewRequestComplete(manager, this, task) }
    }
}
