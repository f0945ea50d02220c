/*
 * Shows saved images and lets the user share, set as wallpaper or delete the one on screen. When
 * the "type" extra is "view", a ViewPager pages through the non-blank, non-PDF paths taken from
 * the "list" extra. Otherwise Glide loads the single file named by the "image_url" extra into two
 * image views. The mutable `url` field always names the image in focus: the pager listener updates
 * it, and every share, wallpaper and delete action reads it. onStart rebuilds the pager after
 * dropping files that no longer exist, and a connectivity receiver registered in onCreate swaps
 * the share button and card layout while offline or subscribed.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.PageAdepter
import com.ixvimex.photo.image.resize.cut.tools.model.ImageModel
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.willy.ratingbar.BaseRatingBar
import com.willy.ratingbar.ScaleRatingBar

import java.io.File
import java.io.IOException

/**
 * Implements View.OnClickListener so that the four share buttons bound in setListeners share one
 * onClick dispatcher, while the other buttons use lambdas.
 */
class ShowPhotoActivity : AppCompatActivity(),
    View.OnClickListener {
    /**
     * Built and configured in onCreate before setupRateDialog runs, then dismissed on pause, on
     * back press and from the rating handlers.
     */
    private var rateDialog: Dialog? = null
    /**
     * Main-looper handler used only to debounce rating changes, so clearing all of its callbacks
     * touches nothing else.
     */
    private val mRatingHandler = Handler(Looper.getMainLooper())
    /**
     * Once true, the next onBackPressed goes straight to the default back handling; onBackClick
     * resets it to false.
     */
    private var backPressedOnce = false
    var back_img: ImageView? = null
    var appcenter_img: ImageView? = null
    var wallpaper_img: ImageView? = null
    var share_img: ImageView? = null
    var delete_img: ImageView? = null
    var full_image: ImageView? = null
    /**
     * Absolute file path of the image in focus, which FileProvider turns into a content URI for
     * sharing and which is used directly for the wallpaper and for delete.
     */
    var url: String? = null
    var mRVShare: RecyclerView? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    private var receiver: Receiver? = null
    var heart = true
    var is_closed = true
    private var viewPager: ViewPager? = null
    /**
     * "view" selects pager mode in onCreate and onStart, and "photo" changes how back presses
     * finish the screen.
     */
    private var type: String? = null
    private var adapter: PageAdepter? = null
    /**
     * Assigned only in "view" mode, so onStart and deleteImage, which dereference it, depend on
     * that mode.
     */
    private var imagePaths: ArrayList<String>? = null
    private var images: ArrayList<ImageModel>? = null
    /**
     * Index of the pager page behind `url`, kept in step by the page listener and read by
     * deleteImage to restore the page.
     */
    private var currentPosition = 0
    var share_fb: ImageButton? = null
    var share_insta: ImageButton? = null
    var share_whatsapp: ImageButton? = null
    var share_more: ImageButton? = null
    var imgBtnHome: ImageButton? = null
    private var navigatingHome = false
    private var sharedPreferences: SharedPreferences? = null
    private var rateDialogShow = true
    private var bundle: Bundle = Bundle()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_show_images)
        StatusBarUtil.setStatusBarGradiant(this)
        receiver = Receiver()
        // Connectivity changes drive Receiver; the registration is undone in onDestroy.
        registerReceiver(
            receiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )
        rateDialog = Dialog(this)
        // A back key-down inside the dialog is routed to the activity's onBackPressed, which
        // dismisses the dialog, and returning true consumes it; key-up events fall through as
        // unhandled.
        rateDialog!!.setOnKeyListener { dialog, keyCode, event ->
            if (event != null) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        onBackPressed()
                        return@setOnKeyListener true
                    }
                }
            }
            false
        }
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE)
        // setupRateDialog dereferences rateDialog, so it must run after the Dialog is created
        // above.
        setupRateDialog()
        rateDialogShow = intent.getBooleanExtra("isRateDialogShow", true)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        url = intent.getStringExtra("image_url")
        type = intent.getStringExtra("type")

        // The color filters and mode branches below dereference the view fields with !!, so
        // binding and listeners must come first.
        bindViews()
        setListeners()

        wallpaper_img!!.setColorFilter(Color.parseColor("#0F82AF"))
        delete_img!!.setColorFilter(Color.parseColor("#0F82AF"))
        if (type == "view") {
            imagePaths = ArrayList()
            delete_img!!.visibility = View.GONE
            findViewById<View>(R.id.textView10).visibility = View.VISIBLE
            findViewById<View>(R.id.appBar).visibility = View.GONE
            full_image!!.visibility = View.GONE
            findViewById<ImageButton>(R.id.share_more_new).visibility = View.GONE
            share_more!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.full_image_back).visibility = View.GONE
            images = intent.getSerializableExtra("list") as ArrayList<ImageModel>?
            if (images != null) {
                for (image in images!!) {
                    // Entries whose path is blank after trimming control and space characters are
                    // skipped, as are PDFs; for example, "a.jpg", "  " and a PDF entry leave only
                    // "a.jpg".
                    if (image.imagePath!!.trim { it <= ' ' } != "" && !image.isPDF) imagePaths!!.add(
                        image.imagePath!!
                    )
                }
                // indexOf gives -1 when `url` is not among the filtered paths, and ViewPager then
                // clamps the item to the first page.
                currentPosition = imagePaths!!.indexOf(url)
                adapter = PageAdepter(imagePaths!!, this)
                viewPager!!.adapter = adapter
                viewPager!!.setCurrentItem(currentPosition)
            }
        } else {
            val view = findViewById<View>(R.id.appBar)

            // Pushes the app bar's content below the status bar by exactly the status bar height.
            view.setPadding(
                0,
                StatusBarUtil.getStatusBarHeight(resources),
                0,
                0
            )
            imgBtnHome!!.visibility = View.VISIBLE
            delete_img!!.visibility = View.INVISIBLE
            wallpaper_img!!.visibility = View.GONE
            findViewById<View>(R.id.textView10).visibility = View.VISIBLE
            full_image!!.visibility = View.VISIBLE
            share_more!!.visibility = View.GONE
            findViewById<ImageButton>(R.id.share_more_new).visibility = View.VISIBLE
            viewPager!!.visibility = View.GONE
            if (url != null) {
                // Loads through a FileProvider content URI at most 800 pixels on a side, and
                // bypasses both caches so a file rewritten at the same path is read fresh.
                Glide.with(this)
                    .load(FileProvider.getUriForFile(this, packageName + ".fileprovider", File(url!!)))
                    .override(800)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            Log.d("ShowPhotoActivity", "onResourceReady: ")
                            full_image!!.setImageDrawable(resource)

                            // The offline image view gets the same drawable, so the offline card
                            // that Receiver may swap in shows the same picture.
                            findViewById<ImageView>(R.id.full_image_offline).setImageDrawable(resource)
                            findViewById<ImageView>(R.id.full_image_back).visibility = View.VISIBLE
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            Log.d("ShowPhotoActivity", "onLoadCleared: $placeholder")
                        }
                    })

            }
        }
        // onPageScrolled fires continuously during a drag, so `url` and `currentPosition` follow
        // the page under the scroll position even before a page is selected.
        viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                url = imagePaths!!.get(position)
                currentPosition = position
            }

            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        intent.type == "photo"
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws when the receiver is not registered, and that failure is
        // swallowed here so that onDestroy completes.
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismissing on pause keeps the dialog from outliving the visible activity.
        if (rateDialog!!.isShowing) {
            rateDialog!!.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Turns off the enter animation every time the activity starts, including returns from
        // share targets.
        overridePendingTransition(0, 0)
        // Runs after onCreate on first launch and after each return, so files removed elsewhere
        // disappear from the pager; dead paths are collected first and removed in one pass so the
        // list is not modified while it is being iterated.
        if (type == "view") {
            val removePaths = ArrayList<String>()
            for (imagePath in imagePaths!!) {
                if (!File(imagePath).exists()) {
                    removePaths.add(imagePath)
                }
            }
            imagePaths!!.removeAll(removePaths)
            // With no images left there is nothing to show, so the screen closes before an empty
            // adapter is built.
            if (imagePaths!!.size == 0) {
                finish()
                return
            }
            adapter = PageAdepter(imagePaths!!, this)
            viewPager!!.adapter = adapter
            // Reopens on the page of the image that was in focus before the pager was rebuilt.
            var i = imagePaths!!.indexOf(url)
            if (imagePaths!!.size > 0 && imagePaths!!.size <= i) {
                i = imagePaths!!.size - 1
            }
            viewPager!!.setCurrentItem(i)
        }
    }

    private fun bindViews() {
        full_image = findViewById(R.id.full_image)
        back_img = findViewById(R.id.back_image)
        wallpaper_img = findViewById(R.id.set_wallpaper)
        delete_img = findViewById(R.id.delete_image)
        imgBtnHome = findViewById(R.id.imgBtnHome)
        viewPager = findViewById(R.id.viewPager)
        share_fb = findViewById(R.id.share_fb)
        share_insta = findViewById(R.id.share_insta)
        share_whatsapp = findViewById(R.id.share_whatsapp)
        share_more = findViewById(R.id.share_more)
    }

    /**
     * share_fb, share_insta, share_whatsapp and share_more route to onClick, while the rest call
     * their handlers directly.
     */
    private fun setListeners() {
        // Set onClickListeners for views and other necessary listeners here
        findViewById<ImageButton>(R.id.share_more_new).setOnClickListener { shareImageMore(it) }
        share_fb!!.setOnClickListener(this)
        share_insta!!.setOnClickListener(this)
        share_whatsapp!!.setOnClickListener(this)
        share_more!!.setOnClickListener(this)  // Handles "share_more" actions
        findViewById<View>(R.id.share_twitter).setOnClickListener { twitterClick(it) }
        back_img!!.setOnClickListener { onBackClick(it) }
        wallpaper_img!!.setOnClickListener { showWallpaperDialog(it) }
        delete_img!!.setOnClickListener { showDeleteDialog(it) }
        imgBtnHome!!.setOnClickListener { openHome(it) }
    }

    /**
     * Tries the store app's market scheme first and falls back to the web listing when no activity
     * handles that scheme.
     */
    fun openPlayStore() {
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
     * Sends the image as ACTION_SEND (the ACTION_VIEW given to the constructor is overwritten)
     * pinned to one installed package, with read permission granted on the content URI. If that
     * package is missing, or the path cannot be mapped by FileProvider, the exception is caught
     * and a toast is shown.
     */
    private fun shareToFacebook() {
        try {
            val uri = FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                File(
                    url
                )
            )
            val share = Intent(Intent.ACTION_VIEW)
            share.type = "image/*"
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.setPackage("com.facebook.katana")
            share.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(share, 701)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Facebook have not been install.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same pattern as shareToFacebook, but it declares image/jpeg and wraps the intent in a
     * chooser titled "Share as".
     */
    private fun shareToInstagram() {
        try {
            val uri = FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                File(
                    url
                )
            )
            val share = Intent(Intent.ACTION_VIEW)
            share.type = "image/jpeg"
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.setPackage("com.instagram.android")
            share.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(Intent.createChooser(share, "Share as"), 701)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Instagram have not been install.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same targeted ACTION_SEND pattern as shareToFacebook with a different fixed package; the
     * order in which the extras are added does not matter.
     */
    private fun shareToTwitter() {
        try {
            val uri = FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                File(
                    url
                )
            )
            val share = Intent(Intent.ACTION_VIEW)
            share.type = "image/*"
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.setPackage("com.twitter.android")
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(share, 701)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Twitter have not been install.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Same targeted ACTION_SEND pattern as shareToTwitter; any failure ends in the catch below
     * with a toast.
     */
    private fun shareToWhatsapp() {
        try {
            val uri = FileProvider.getUriForFile(
                this,
                packageName + ".fileprovider",
                File(
                    url
                )
            )
            val share = Intent(Intent.ACTION_VIEW)
            share.type = "image/*"
            share.action = Intent.ACTION_SEND
            share.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.setPackage("com.whatsapp")
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivityForResult(share, 701)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Whatsapp have not been install.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Checks only the active network: true when it is a Wi-Fi or mobile network and connected, and
     * false when there is no active network or it is of any other type.
     */
    fun isOnline(mContext: Context): Boolean {
        val cm =
            mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        var wifi = false
        var mobile = false
        if (netInfo != null) {
            if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                wifi = netInfo.isConnected
            } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                if (netInfo.isConnected) {
                    mobile = true
                }
            }
        }
        return wifi || mobile
    }

    /**
     * Closing the rate dialog does not end the press, because execution continues into the type
     * check and leaves the screen as well; in "photo" mode it finishes directly after setting the
     * flag.
     */
    override fun onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed()
            return
        } else if (rateDialog!!.isShowing) {
            rateDialog!!.dismiss()
        }
        if (type == "photo") {
            backPressedOnce = true
            finish()
        } else super.onBackPressed()
    }

    /**
     * Only forwards the result; results for request code 701 from the share targets are not
     * inspected.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * CONNECTIVITY_ACTION is a sticky broadcast, so onReceive also runs once right after
     * registration with the current state. In both branches the changes apply only when the
     * single-image view is visible, and nothing here reverts them when connectivity returns.
     */
    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("dsfsdf", "onReceive: ads ")

            // Subscribed users get the offline layout regardless of network state; for everyone
            // else it is applied only when isOnline reports false.
            if (BaseSharedPreferences(this@ShowPhotoActivity).mIS_SUBSCRIBED!!) {
                if (findViewById<ImageView>(R.id.full_image).visibility == View.VISIBLE) {
                    share_more!!.visibility = View.GONE
                    findViewById<ImageButton>(R.id.share_more_new).visibility = View.VISIBLE
                    // The card swap is guarded by cardView's visibility, so repeated broadcasts do
                    // not swap it again.
                    if (findViewById<ConstraintLayout>(R.id.cardView).visibility == View.VISIBLE) {
                        findViewById<ConstraintLayout>(R.id.cardView).visibility =
                            View.INVISIBLE
                        findViewById<ConstraintLayout>(R.id.cardView_offline).visibility =
                            View.VISIBLE
                    }
                    findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
                }
            } else {
                if (!isOnline(this@ShowPhotoActivity)) {
                    if (findViewById<ImageView>(R.id.full_image).visibility == View.VISIBLE) {
                        share_more!!.visibility = View.GONE
                        findViewById<ImageButton>(R.id.share_more_new).visibility = View.VISIBLE
                        if (findViewById<ConstraintLayout>(R.id.cardView).visibility == View.VISIBLE) {
                            findViewById<ConstraintLayout>(R.id.cardView).visibility =
                                View.INVISIBLE
                            findViewById<ConstraintLayout>(R.id.cardView_offline).visibility =
                                View.VISIBLE
                        }
                        findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
                    }
                }
            }
        }
    }

    fun setLightStatusBar(view: View, activity: Activity) {
    }

    /**
     * The cast requires imageLayput's parent to be a CoordinatorLayout, and message!! throws on
     * null.
     */
    fun snackBar(message: String?) {
        val snackbar = Snackbar.make(
            findViewById<View>(R.id.imageLayput),
            message!!,
            Snackbar.LENGTH_SHORT
        )
        val snackbarView = snackbar.view
        val params = snackbarView.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.anchorGravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        snackbarView.layoutParams = params
        snackbarView.setBackgroundColor(Color.parseColor("#282828"))
        snackbar.show()
    }

    /**
     * The dialog is not cancelable, so it closes only through its buttons, the rating handler or
     * the key listener set in onCreate. Its width is 90% of the display, for example 972 pixels on
     * a display 1080 pixels wide.
     */
    fun setupRateDialog() {
        rateDialog!!.setCancelable(false)
        rateDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        rateDialog!!.setContentView(R.layout.dialog_rate_app)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val displayWidth = displayMetrics.widthPixels
        rateDialog!!.window!!.setLayout(
            (displayWidth * .9).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val close = rateDialog!!.findViewById<ImageView>(R.id.ivClose)
        val later = rateDialog!!.findViewById<Button>(R.id.btnNextTime)
        val ratingBar: BaseRatingBar =
            rateDialog!!.findViewById<ScaleRatingBar>(R.id.ratingBar)

        close.setOnClickListener { onRateCloseClick(it) }
        later.setOnClickListener { onRateLaterClick(it) }
        ratingBar.setOnRatingChangeListener(BaseRatingBar.OnRatingChangeListener { ratingBar, rating, fromUser ->
            onRatingChanged(
                ratingBar,
                rating,
                fromUser
            )
        })
    }

    /**
     * Each rating change replaces the delayed call still pending, so several taps within a second
     * reach handleRating once.
     */
    private fun onRatingChanged(
        ratingBar: BaseRatingBar,
        rating: Float,
        fromUser: Boolean
    ) {
        // Handle the rating a second after it was given
        mRatingHandler.removeCallbacksAndMessages(null)
        mRatingHandler.postDelayed({ handleRating(rating) }, 1000)
    }

    /**
     * Both preference flags are written before the branch, so any rating counts as answered.
     * Ratings above 3 (for example 3.5 or 4) open the store listing, while 3.0 or lower only shows
     * a thank-you toast, and the dialog is dismissed in both cases.
     */
    private fun handleRating(rate: Float) {
        MySharedPref(this@ShowPhotoActivity).setRateShown("rateClickOrNotHome", true)
        MySharedPref(this).setRateShown("rateClickOrNot", true)

        if (rate > 3.0f) {
            Constants.setAdsClicking(true)
            openPlayStore()
            rateDialog!!.dismiss()
        } else {
            // Rating is 3 or less
            MySharedPref(this@ShowPhotoActivity).setRateShown("rateClickOrNotHome", true)
            MySharedPref(this).setRateShown("rateClickOrNot", true)
            Toast.makeText(this, "Thanks for giving rating", Toast.LENGTH_SHORT).show()
        }

        rateDialog!!.dismiss()
    }

    fun dismissWallpaperYes(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        try {
            // Decodes the whole file at full resolution before handing it to WallpaperManager;
            // only an IOException is caught here.
            WallpaperManager.getInstance(applicationContext).setBitmap(BitmapFactory.decodeFile(url))
            Toast.makeText(applicationContext, "Wallpaper is set Successfully!", Toast.LENGTH_SHORT)
                .show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(applicationContext, "Wallpaper could not be set.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun dismissWallpaperNo(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun dismissDeleteNo(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun showWallpaperDialog(view: View) {
        val builder = AlertDialog.Builder(this@ShowPhotoActivity)
        builder.setCancelable(true)
        builder.setMessage("Do You Want To Set As Wallpaper?")
        builder.setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, which ->
            dismissWallpaperYes(
                dialog,
                which
            )
        })
            .setNegativeButton("No", DialogInterface.OnClickListener { dialog, which ->
                dismissWallpaperNo(
                    dialog,
                    which
                )
            })
        // Skips showing the dialog while the activity is finishing, because a dialog attached to a
        // finishing window can fail to show.
        if (!isFinishing) {
            builder.show()
        }
    }

    private fun showDeleteDialog(view: View) {
        val builder = AlertDialog.Builder(this@ShowPhotoActivity)
        builder.setCancelable(true)
        builder.setMessage("Are you sure want to remove?")
        builder.setPositiveButton("Yes", DialogInterface.OnClickListener { dialog, which ->
            deleteImage(
                dialog,
                which
            )
        })
            .setNegativeButton("No", DialogInterface.OnClickListener { dialog, which ->
                dismissDeleteNo(
                    dialog,
                    which
                )
            })
        builder.show()
    }

    /**
     * The file is deleted first, then its path is rescanned so the media index drops it. When a
     * pager adapter exists, the path is removed from the list and the pager is rebuilt at
     * currentPosition; for example, deleting "b" from "a", "b", "c" at index 1 leaves "a", "c"
     * showing "c". In single-image mode only the file and the scan are affected.
     */
    private fun deleteImage(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // `url` is the path of the image to be deleted
        val file = File(url)
        // The result of delete is ignored, so the pager is rebuilt even when the file could not be
        // removed.
        file.delete()

// Ensure currentPosition is within bounds
        if (currentPosition >= imagePaths!!.size) {
            currentPosition--
        }

// Scan for media to update system media index
        MediaScannerConnection.scanFile(this, arrayOf(file.absolutePath), null) { path, uri ->
        }

        if (adapter != null) {
            imagePaths!!.remove(url)

            if (imagePaths!!.size == 0) {
                // finish does not return, so the empty adapter below is still set before the
                // screen closes.
                finish()
            }

            adapter = PageAdepter(imagePaths!!, this)
            viewPager!!.adapter = adapter

            viewPager!!.currentItem = currentPosition
        }
    }

    /**
     * Starts MainActivity2 and finishes this screen, so it is not kept behind the new one.
     */
    private fun openHome(view: View) {
        Log.d("ShowPhotoActivity", "onClickId: home clicked")
        navigatingHome = true

        imageUri = null
        val mainIntent = Intent(this@ShowPhotoActivity, MainActivity2::class.java)
        startActivity(mainIntent)
        finish()
    }

    /**
     * Dispatches clicks from the buttons wired to `this` in setListeners by their view ids.
     */
    override fun onClick(view: View) {
        // Handle different onClickListener for different views
        when (view.id) {
            R.id.share_fb -> shareToFacebook()

            R.id.share_insta -> shareToInstagram()

            R.id.share_whatsapp -> shareToWhatsapp()

            // Disabling the button for 5 seconds blocks repeated taps from stacking chooser
            // launches until enableShareMore runs from the delayed post.
            R.id.share_more -> {
                Constants.setAdsClicking(true)
                share_more!!.isEnabled = false
                val uri = FileProvider.getUriForFile(
                    this,
                    "com.ixvimex.photo.image.resize.cut.tools.fileprovider",
                    File(
                        url
                    )
                )
                // Unlike the targeted shares, this path has no catch, so an exception from
                // getUriForFile propagates out of the click.
                if (uri != null) {
                    val share = Intent(Intent.ACTION_SEND)
                    share.type = "image/jpeg"
                    share.putExtra(Intent.EXTRA_STREAM, uri)
                    share.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
                    share.putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=$packageName"
                    )
                    startActivityForResult(Intent.createChooser(share, "Share Image"), 701)
                }
                Handler(Looper.getMainLooper()).postDelayed({ enableShareMore() }, 5000)
            }
        }
    }

    private fun enableShareMore() {
        share_more!!.isEnabled = true
    }

    /**
     * Same flow as the share_more case in onClick, for the share_more_new button shown in
     * single-image mode, which is re-enabled after 5 seconds.
     */
    fun shareImageMore(view: View) {
        Constants.setAdsClicking(true)
        val shareMoreNew = findViewById<ImageButton>(R.id.share_more_new)
        shareMoreNew.isEnabled = false
        val uri = FileProvider.getUriForFile(
            this,
            "com.ixvimex.photo.image.resize.cut.tools.fileprovider",
            File(
                url
            )
        )
        if (uri != null) {
            val share = Intent(Intent.ACTION_SEND)
            share.type = "image/jpeg"
            share.putExtra(Intent.EXTRA_STREAM, uri)
            share.putExtra(Intent.EXTRA_SUBJECT, "Image crop")
            share.putExtra(
                Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=$packageName"
            )
            startActivityForResult(Intent.createChooser(share, "Share Image"), 701)
        }
        Handler(Looper.getMainLooper()).postDelayed({ enableShareMoreNew() }, 5000)
    }

    private fun enableShareMoreNew() {
        val shareMoreNew = findViewById<ImageButton>(R.id.share_more_new)
        shareMoreNew.isEnabled = true
    }

    fun twitterClick(view: View) {
        shareToTwitter()
    }

    /**
     * Clears the flag so that in "photo" mode onBackPressed takes its finish path rather than the
     * default one; in every other mode the screen finishes directly.
     */
    fun onBackClick(view: View) {
        backPressedOnce = false
        if (type == "photo") {
            onBackPressed()
        } else {
            finish()
        }
    }

    /**
     * The close icon and the "next time" button both just dismiss the dialog, without writing the
     * rating preference flags.
     */
    fun onRateCloseClick(view: View) {
        rateDialog!!.dismiss()
    }

    fun onRateLaterClick(view: View) {
        rateDialog!!.dismiss()
    }

    companion object
}
