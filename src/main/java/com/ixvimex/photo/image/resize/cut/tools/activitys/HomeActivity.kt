/*
 * Drives the home screen, where two buttons lead to the editor or the creations screen after a
 * storage-permission check, and the Creation button first passes an interstitial ad unless the
 * stored "subscribed" flag is set. onCreate loads the background with Glide, and that load starts
 * a blur of a screen capture whose result lands in mViewBitmap and Helper.mDrawable. Back press
 * uses that blurred drawable as the backdrop of an exit dialog, or first builds it through
 * runBitmapTask, with bitmapJob guarding against a second build. onResume refreshes button state
 * and the native ad slot, and onDestroy tears the ad down for non-subscribers.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.BitmapUtility
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.solvetor.animation.maker.video.effect.myadslibrary.dialog.ExitDialogFragment1
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.Helper
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid.AppIDs
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.helper.BlurBuilder

import java.util.Objects

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : AppCompatActivity() {

    /**
     * Blurred screen capture shown behind the exit dialog. It stays null until BitmapBlurTask or
     * runBitmapTask succeeds, and onBackPressed uses that null to decide whether to build it
     * first.
     */
    var mViewBitmap: Drawable? = null
    /**
     * Set to this in onCreate and passed to Dexter and BlurBuilder, so it is null before onCreate
     * runs.
     */
    var context: Context? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        context = this

        // Subscribers skip interstitial preloading. The same flag is read again at each ad
        // decision instead of being cached.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            InterstitialAdsHelper().loadInterstitialAd(this)
        }

        initListener()
        initAction()

        // The blur task starts only once the background drawable is ready, so the capture in
        // getBitmapFromView can find it in mainBG.
        Glide.with(this)
            .load(R.drawable.ic_bg_new)
            .centerCrop()
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val imageView = findViewById<ImageView>(R.id.mainBG)
                    imageView.setImageDrawable(resource)
                    BitmapBlurTask().execute()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        // Hidden right after the request is queued. The drawable set in onResourceReady stays on
        // the view, and getBitmapFromView reads it even while the view is gone.
        findViewById<View>(R.id.mainBG).visibility = View.GONE


        //status bar
        val sdkVersion = Build.VERSION.SDK_INT
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            val window = window
            // Lets the layout extend under the system bars, and on Lollipop and later the status
            // bar is drawn transparent over it.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.statusBarColor = Color.TRANSPARENT
            }
        }

    }

    /**
     * Renders a view into a new ARGB_8888 bitmap, using rootView when view is null. A view not yet
     * laid out has zero size, so the display size is used instead: a 0x0 view on a 1080x2340
     * display gives a 1080x2340 bitmap. Under the view it paints the view's own background, else
     * the mainBG drawable, else plain white.
     */
    fun getBitmapFromView(view: View?): Bitmap {
        val v = view ?: findViewById(R.id.rootView)
        var width = v.width
        var height = v.height
        if (width == 0 || height == 0) {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            height = displayMetrics.heightPixels
            width = displayMetrics.widthPixels
        }
        val returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        val bgDrawable = v.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            // requireNonNull throws if the layout has no mainBG, and the cast throws if it is not
            // an ImageView.
            val imageView: ImageView =
                Objects.requireNonNull(findViewById<View>(R.id.mainBG)) as ImageView
            val drawable: Drawable? = imageView.drawable
            if (drawable != null) {
                drawable.draw(canvas)
            } else {
                canvas.drawColor(Color.WHITE)
            }
        }
        // Draws the view's content over whichever backdrop was painted above.
        v.draw(canvas)
        return returnedBitmap
    }

    /**
     * Called from onCreate after initListener. It has no body, so the call has no effect.
     */
    fun initAction() {

    }

    fun initListener() {
        findViewById<View>(R.id.clEdit).setOnClickListener {
            openEditor()
        }

        // The Creation button goes through the interstitial helper. All three callbacks route to
        // openCreation with the same argument, so every ad outcome leads on to the permission
        // check.
        findViewById<View>(R.id.clCreation).setOnClickListener {
            val interstitial = InterstitialAdsHelper()
            val isPremium = AdsPrefs.getBoolean(this, "subscribed", false)
            interstitial.showInterstitialAd(
                this,
                {
                    openCreation(it)
                },
                {
                    openCreation(it)
                },
                {
                    openCreation(it)
                },
                isPremium
            )

        }


    }

    /**
     * Disables both buttons until Dexter answers, so a second tap cannot start another request.
     * Both the granted and the denied paths enable them again.
     */
    fun openEditor() {
        findViewById<View>(R.id.clEdit).isEnabled = false
        findViewById<View>(R.id.clCreation).isEnabled = false
        Dexter.withContext(context).withPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(
                object : PermissionListener {
                    override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {

                        val intent = Intent(this@HomeActivity, MainActivity2::class.java)
                        startActivity(intent)
                        findViewById<View>(R.id.clEdit).isEnabled = true
                        findViewById<View>(R.id.clCreation).isEnabled = true

                    }

                    override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                        findViewById<View>(R.id.clEdit).isEnabled = true
                        findViewById<View>(R.id.clCreation).isEnabled = true
                        // Only a permanent denial shows the dialog that points to app settings. An
                        // ordinary denial just re-enables the buttons.
                        if (permissionDeniedResponse.isPermanentlyDenied) {
                            showPermissionDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permissionRequest: PermissionRequest?, permissionToken: PermissionToken) {
                        // Continues the request straight away, so the system prompt appears again
                        // without a rationale screen of its own.
                        permissionToken.continuePermissionRequest()
                    }
                }
            ).check()
    }

    /**
     * Returns true only when there is an active network whose type is 1 or 0 and which is
     * connected. No active network, or any other type, gives false.
     */
    fun isOnline(mContext: Context): Boolean {
        val cm = mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        var haveConnectedWifi = false
        var haveConnectedMobile = false
        if (netInfo != null) {
            if (netInfo.type == 1) {
                if (netInfo.isConnected) {
                    haveConnectedWifi = true
                }
            } else if (netInfo.type == 0) {
                if (netInfo.isConnected) {
                    haveConnectedMobile = true
                }
            }
        }
        return if (haveConnectedWifi || haveConnectedMobile) {
            true
        } else {
            false
        }
    }

    /**
     * Started from the Glide background callback in onCreate. The background thread only hands
     * blurBitmap to the main thread through rootView.post, so the capture and the Glide calls run
     * there.
     */
    inner class BitmapBlurTask : AsyncTask<Void, Void, Void>() {


        override fun doInBackground(vararg params: Void?): Void? {
            // run bitmap blur task in main thread
            findViewById<View>(R.id.rootView).post {
                blurBitmap(this@HomeActivity)
            }
            return null
        }

        /**
         * Captures rootView through getBitmapFromView and passes it through Glide to get a bitmap
         * in a target callback. It then blurs that bitmap and stores the result both on the
         * activity and in Helper.mDrawable.
         */
        private fun blurBitmap(d: HomeActivity) {
            // take current view bitmap
            val bitmap = getBitmapFromView(null)
            Glide.with(d)
                .asBitmap()
                .load(bitmap)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        try {
                            // The !! turns a null blur result into an exception that is caught
                            // below, leaving mViewBitmap unchanged.
                            val bitmap: Bitmap =
                                com.ixvimex.photo.image.resize.cut.tools.helper.BlurBuilder.blur(d, resource)!!

                            // assign the bitmap to local global variable
                            d.mViewBitmap = BitmapDrawable(resources, bitmap)
                            Helper.mDrawable = d.mViewBitmap
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    /**
     * Handle of the running runBitmapTask coroutine. onBackPressed checks isActive so that
     * repeated presses do not launch a second capture.
     */
    private var bitmapJob: Job? = null

    // set the temp global bitmap variable
    fun runBitmapTask(): Boolean {

        // set the temporary blur bitmap to global variable
        bitmapJob = GlobalScope.launch(Dispatchers.Main) {

            // produce the screen
            try {
                // The view capture runs on the main thread. Only the blur is moved to a
                // background dispatcher.
                val bitmap: Bitmap = BitmapUtility.getBitmapFromView(
                    findViewById(R.id.rootView),
                    findViewById<ImageView>(R.id.mainBG)
                )
                // Any failure here, including a null blur result caught through !!, ends the
                // activity with finish instead of showing the dialog.
                try {
                    // blur the bitmap in a background thread
                    val bitmap1: Bitmap = withContext(Dispatchers.Default) { BlurBuilder.blur(context, bitmap)!! }

                    // assign the bitmap to local global variable
                    mViewBitmap = BitmapDrawable(resources, bitmap1)

                    // show exit dilaog if successful
                    withContext(Dispatchers.Main) {
                        showAlertDialog()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    finish()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                finish()
            }

        }

        // Returns true right after launching, before the coroutine has captured or blurred
        // anything. The caller in onBackPressed ignores the value.
        return true
    }

    /**
     * Holds the most recently shown exit dialog. Each showAlertDialog call replaces it with a new
     * instance.
     */
    var exitDialogFragment: ExitDialogFragment1? = null
    fun showAlertDialog() {
        try {
            // Requires mViewBitmap to be set. If it is null, the !! throws, the catch below logs
            // it and no dialog appears.
            val bitmapDrawable: Drawable = mViewBitmap!!
            val isPremium = AdsPrefs.getBoolean(this, "subscribed", false)
            exitDialogFragment = ExitDialogFragment1(
                "Leave App",
                "Do You Want To Leave App?",
                "Yes",
                "No",
                R.drawable.ic_exit_logout,
                bitmapDrawable,
                isPremium,
                object : ExitDialogFragment1.OnButtonClickListener {
                    // No and dismiss both close or follow the dialog and hide mainBG again,
                    // leaving the user on this screen.
                    override fun onNegative(bottomSheetDialog: ExitDialogFragment1?) {
                        bottomSheetDialog!!.dismiss()
                        findViewById<View>(R.id.mainBG).setVisibility(View.GONE)
                    }

                    // Yes tears down the native ad, then shows an interstitial whose three
                    // outcomes all start ExitActivity. This activity itself is not finished here.
                    override fun onPositive(bottomSheetDialog: ExitDialogFragment1?) {
                        bottomSheetDialog!!.dismiss()
                        try {
                            OfflineNativeAdvancedHelperBig.onDestroy()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        findViewById<View>(R.id.mainBG).setVisibility(View.GONE)
                        val interstitial = InterstitialAdsHelper()
                        val isPremium =
                            AdsPrefs.getBoolean(this@HomeActivity, "subscribed", false)
                        interstitial.showInterstitialAd(
                            this@HomeActivity,
                            {
                                startActivity(
                                    Intent(
                                        this@HomeActivity,
                                        ExitActivity::class.java
                                    )
                                )
                            },
                            {
                                startActivity(
                                    Intent(
                                        this@HomeActivity,
                                        ExitActivity::class.java
                                    )
                                )
                            },
                            {
                                startActivity(
                                    Intent(
                                        this@HomeActivity,
                                        ExitActivity::class.java
                                    )
                                )
                            },
                            isPremium
                        )

                    }

                    override fun onDismiss() {
                        findViewById<View>(R.id.mainBG).setVisibility(View.GONE)
                    }
                })
            // The tag lets the fragment manager identify this dialog.
            exitDialogFragment!!.show(supportFragmentManager, "dialog_exit")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The first press with no blurred capture starts runBitmapTask, which shows the dialog once it
     * is done, and later presses reuse mViewBitmap directly. The default back behaviour is never
     * called, so leaving only happens through the dialog.
     */
    override fun onBackPressed() {
        if (mViewBitmap == null) {
            if (bitmapJob?.isActive != true) runBitmapTask()
        } else {
            showAlertDialog()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Re-enables both buttons on every return to the screen, covering any path that left them
        // disabled.
        findViewById<View>(R.id.clEdit).isEnabled = true
        findViewById<View>(R.id.clCreation).isEnabled = true


        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            if (isOnline(this)) {
                OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(
                    this,
                    false,
                    findViewById(R.id.fl_adplaceholder)
                ) {
                    // Result 1 marks the request as sent and shows the ad slot in place of
                    // imageView9. Result 0 clears requestSend and retries the load once with a
                    // callback that ignores its result. Any other value changes nothing.
                    when (it) {
                        1 -> {
                            OfflineNativeAdvancedHelperBig.requestSend = true
                            findViewById<FrameLayout>(R.id.fl_adplaceholder).visibility =
                                View.VISIBLE
                            findViewById<View>(R.id.imageView9).visibility = View.GONE
                        }
                        0 -> {
                            OfflineNativeAdvancedHelperBig.requestSend = false
                            OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(
                                this,
                                false,
                                findViewById(R.id.fl_adplaceholder)
                            ) {

                            }
                        }
                    }
                }
            } else {
                // Offline non-subscribers see imageView9 instead of the ad slot.
                findViewById<FrameLayout>(R.id.fl_adplaceholder).visibility = View.GONE
                findViewById<View>(R.id.imageView9).visibility = View.VISIBLE
            }
        } else {
            findViewById<FrameLayout>(R.id.fl_adplaceholder).visibility = View.GONE
        }

        // Subscribers always get imageView9 shown, whatever the branch above did.
        if (AdsPrefs.getBoolean(this, "subscribed", false)) {
            findViewById<View>(R.id.imageView9).visibility = View.VISIBLE
        }

        // Starts the helper's data sync on every resume while AppIDs reports that it is not up to
        // date.
        if (!AppIDs().isUpToDate) {
            Helper().startDataSync(this, this)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Ad cleanup runs only for non-subscribers, and any failure in it is logged and ignored.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            try {
                OfflineNativeAdvancedHelperBig.onDestroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Opens this app's system details screen so the user can grant a permanently denied
     * permission, and a null activity is ignored. The flags open that screen in a new task that is
     * kept out of history and recents.
     */
    fun startInstalledAppDetailsActivity(context: Activity?) {
        if (context == null) {
            return
        }
        val intent = Intent()
        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        intent.addCategory("android.intent.category.DEFAULT")
        intent.data = Uri.parse("package:" + context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        context.startActivity(intent)
    }

    fun showPermissionDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Permission Required")
        builder.setMessage("Permission are required to this feature." )
        builder.setPositiveButton("OK",
            DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
                startInstalledAppDetailsActivity(this)
            })
        builder.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialogInterface, i -> dialogInterface.dismiss() })
        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing) {
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Same flow as openEditor, but it opens MyPhotoActivity. The clicked view passed in is not
     * used.
     */
    fun openCreation(it: View) {
        findViewById<View>(R.id.clEdit).isEnabled = false
        findViewById<View>(R.id.clCreation).isEnabled = false

        Dexter.withContext(context).withPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).withListener(
                object : PermissionListener {
                    override fun onPermissionGranted(permissionGrantedResponse: PermissionGrantedResponse) {

                        val intent = Intent(this@HomeActivity, MyPhotoActivity::class.java)
                        startActivity(intent)

                        findViewById<View>(R.id.clEdit).isEnabled = true
                        findViewById<View>(R.id.clCreation).isEnabled = true

                    }

                    override fun onPermissionDenied(permissionDeniedResponse: PermissionDeniedResponse) {
                        findViewById<View>(R.id.clEdit).isEnabled = true
                        findViewById<View>(R.id.clCreation).isEnabled = true
                        if (permissionDeniedResponse.isPermanentlyDenied) {
                            showPermissionDialog()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(permissionRequest: PermissionRequest?, permissionToken: PermissionToken) {
                        permissionToken.continuePermissionRequest()
                    }
                }
            ).check()
    }

}
