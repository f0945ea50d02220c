/*
 * Crops a list of images one at a time by hosting a uCrop UCropFragment and reacting to its
 * callbacks. onCreate reads the URIs and calls startCrop for index 0. startCrop builds a UCrop
 * request that writes to the cache dir, and addCropFragment attaches the fragment and rebuilds the
 * toolbar. A crop tap makes the fragment crop and call onCropFinish. handleCropResult then copies
 * the output to a public folder, advances cropIndex and Constants.selectedPosition together, and
 * either swaps in a fragment for the next image or, once all are done, logs an analytics event and
 * opens MyCreationActivity through an interstitial-ad flow. loadingProgress and
 * onPrepareOptionsMenu share isLoading to swap the done button and the progress indicator.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.yalantis.ucrop.Constants
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropFragment
import com.yalantis.ucrop.UCropFragmentCallback

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements UCropFragmentCallback so the hosted crop fragment reports its loading state and crop
 * results back to this activity.
 */
class MultipleCropNewActivity : BaseActivity(), UCropFragmentCallback {
    /**
     * Elapsed-realtime of the last accepted crop tap, used by the 2-second debounce in
     * onCropButtonClick.
     */
    private var lastClickTime: Long = 0
    /**
     * Fragment for the image currently being cropped; null until the first addCropFragment, then
     * replaced for each image.
     */
    private var cropFragment: UCropFragment? = null
    private lateinit var toolbar: Toolbar
    private var toolbarColor: Int = 0
    private lateinit var title: String
    private var closeIconRes: Int = 0
    private var doneIconRes: Int = 0
    private var toolbarWidgetColor: Int = 0
    /**
     * Set by loadingProgress and read by onPrepareOptionsMenu after the menu is invalidated.
     */
    private var isLoading = false
    /**
     * Images to crop, in order; cropIndex points into this list.
     */
    var mImageUri: ArrayList<Uri> = ArrayList()
    private var label: String = ""
    /**
     * Index of the image being cropped; it rises by one per result and returns to 0 after the last
     * image.
     */
    private var cropIndex = 0
    /**
     * Absolute paths of copies that were written without an exception; this list is what
     * MyCreationActivity receives.
     */
    private val savedPaths = ArrayList<String>()
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * uCrop output paths for the current batch; when its size reaches mImageUri.size, the batch is
     * complete.
     */
    private val cropImageList: ArrayList<String> by lazy { ArrayList() }
    /**
     * Reused for every analytics event, so it is cleared before each fill.
     */
    private val analyticsBundle = Bundle()
    /**
     * Paths returned by copyFileToCropFolder for the current batch; cleared once the batch is
     * handed off.
     */
    private val croppedPaths = ArrayList<String>()

    companion object {
        const val TAG = "MultiCrop"
    }

    override fun getActivityContext(): AppCompatActivity = this

    fun getBundlemain(): Bundle {
        return analyticsBundle
    }

    fun getPathList(): ArrayList<String> {
        return croppedPaths
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_crop_new)


        StatusBarUtil.setStatusBarGradiant(this@MultipleCropNewActivity)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@MultipleCropNewActivity)

        // Expects a Bundle extra holding a serializable ArrayList<Uri>; the !! below throws if
        // either is missing.
        val selectedUris = intent.getBundleExtra("BUNDLE")?.getSerializable("EXTRA_SELECTED_URI") as ArrayList<Uri>?
        savedPaths.clear()
        cropImageList.clear()
        // Resets the shared position so it stays in step with cropIndex, which also starts at 0.
        Constants.selectedPosition = 0
        Log.d(getTAG(), "onCreate:-> $selectedUris")
        mImageUri.addAll(selectedUris!!)

        Log.d(getTAG(), "onCreate: $mImageUri")

        // The back icon closes the screen without saving anything further.
        findViewById<ImageView>(com.example.audiotrimmer.R.id.imgBack).setOnClickListener({ view -> onBackClick(view) })
        findViewById<ImageView>(com.example.videcropdemo.R.id.animationView).setOnClickListener({ view ->
            onCropButtonClick(
                view
            )
        })

        // With an empty list, the index lookup in startCrop throws and is caught there, so no
        // fragment is added.
        startCrop(cropIndex, mImageUri)
    }


    /**
     * Ignores taps within 2000 ms of the last accepted one. For example, taps at 10000, 11500 and
     * 12100 ms: the first and third are accepted. A crop is requested only while the fragment is
     * attached.
     */
    fun onCropButtonClick(view: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) {
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()

        if (cropFragment != null && cropFragment!!.isAdded()) {
            cropFragment!!.cropAndSaveImage()
        }
    }

    /**
     * Posted 3 seconds after each fragment is added; shows the done button and hides the loader.
     */
    fun showDoneAnimation() {
        findViewById<ImageView>(com.example.videcropdemo.R.id.animationView).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.doneloaderView).visibility = View.INVISIBLE
    }

    /**
     * Required by the callback interface; no action is taken here.
     */
    override fun onSetProfile(result: UCropFragment.UCropResult?, name: String?) {

    }

    /**
     * Chooses the target folder by SDK level. Below Android 11 (R) it uses a folder under the
     * external storage root named after the app; otherwise it uses an "Image Crop" folder under
     * the public Pictures directory.
     */
    private fun copyFileToCropFolder(croppedFileUri: Uri): String {
        val cropDir: File = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val imageCrop = (Environment.getExternalStorageDirectory().absolutePath + File.separator
                    + getString(R.string.app_name) + File.separator + "/image/crop")
            File(imageCrop)
        } else {
            val imageCrop = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator
                    + "Image Crop" + File.separator + "/image/crop")
            File(imageCrop)
        }
        if (!cropDir.exists()) {
            cropDir.mkdirs()
        }
        // The name has one-second resolution in the yyyyMMdd_HHmmss pattern, and the device locale
        // is used for formatting.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val fileName = "$timeStamp.png"
        val destinationFile = File(cropDir, fileName)
        try {
            Log.e("TAG", "imageFile=>$destinationFile")

            // A failed create is only printed; opening the output stream below then fails and
            // lands in the outer catch.
            if (!destinationFile.exists()) {
                try {
                    destinationFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            val croppedFile = File(croppedFileUri.path!!)
            FileInputStream(croppedFile).use { fis ->
                FileOutputStream(destinationFile).use { fos ->
                    val src = fis.channel
                    val dest = fos.channel
                    // Copies the whole source channel in one transferTo call; use closes both
                    // streams even if the copy throws.
                    src.transferTo(0, src.size(), dest)
                }
            }
            // The media scan makes the new file visible to gallery apps; the completion callback
            // only logs.
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(destinationFile.absolutePath),
                null,
                object : MediaScannerConnection.OnScanCompletedListener {
                    override fun onScanCompleted(path: String?, uri: Uri?) {
                        Log.e("TAG", "onScanCompleted==>")
                    }
                }
            )

            findViewById<ProgressBar>(R.id.doneloaderView).visibility = View.INVISIBLE
            findViewById<ImageView>(com.example.videcropdemo.R.id.animationView).visibility = View.VISIBLE


            Toast.makeText(this, "Image saved successfully...!!", Toast.LENGTH_SHORT).show()
            // Reached only if the copy did not throw, so savedPaths holds only successful copies.
            savedPaths.add(destinationFile.absolutePath)
        } catch (e: Exception) {
            Log.d(getTAG(), "copyFileToDownloads: " + e.message)
            Toast.makeText(this, "Image Not Saved...!!", Toast.LENGTH_SHORT).show()
        }
        // Returns the destination path whether or not the copy succeeded, so the caller records it
        // either way.
        return destinationFile.absolutePath
    }

    /**
     * A result for request code 2 moves on to MainActivity2 and closes this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            startActivity(Intent(this@MultipleCropNewActivity, MainActivity2::class.java))
            finish()
        }
    }

    /**
     * Called by the fragment. The invalidate triggers onPrepareOptionsMenu, which shows the loader
     * while isLoading is true; when loading ends, the done button is restored here.
     */
    override fun loadingProgress(showLoader: Boolean) {
        isLoading = showLoader
        if (!showLoader) {
            findViewById<ImageView>(com.example.videcropdemo.R.id.animationView).visibility = View.VISIBLE
            findViewById<ProgressBar>(R.id.doneloaderView).visibility = View.INVISIBLE
        }
        supportInvalidateOptionsMenu()
    }


    /**
     * Tints the loader icon and starts its animation. It then tints the crop icon and rescales it
     * to 65×65 px when displayHeight returns 1776, otherwise to 50×50 px.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.ucrop_menu_activity, menu)
        val menuItemLoading = menu.findItem(R.id.menu_loader)
        val icon = menuItemLoading.icon
        if (icon != null) {
            try {
                // Mutating first keeps the tint from spreading to other users of the same drawable
                // resource.
                icon.mutate()
                icon.setColorFilter(
                    ContextCompat.getColor(this, R.color.text_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                menuItemLoading.icon = icon
            } catch (e: IllegalStateException) {
                Log.i(
                    MultipleCropNewActivity::class.java.getName(),
                    String.format("%s - %s", e.message, getString(R.string.ucrop_mutate_exception_hint))
                )
            } catch (e: Exception) {

            }
            (menuItemLoading.icon as Animatable).start()
        }

        val menuItemCrop = menu.findItem(R.id.menu_crop)
        // doneIconRes stays 0 until initCropConfig runs, so ic_selected is the fallback before the
        // first fragment is added.
        val crop = if (doneIconRes == 0) R.drawable.ic_selected else doneIconRes
        val menuImgCrop = ContextCompat.getDrawable(this, crop)
        if (com.ixvimex.photo.image.resize.cut.tools.comman.Constants.displayHeight(this) == 1776) {
            if (menuImgCrop != null) {
                menuImgCrop.mutate()
                menuImgCrop.setColorFilter(
                    ContextCompat.getColor(this, R.color.text_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                // The cast assumes the crop icon resource is a bitmap drawable.
                val originalBitmap = (menuImgCrop as BitmapDrawable).bitmap
                val shrunkenBitmap =
                    Bitmap.createScaledBitmap(originalBitmap, 65, 65, true)
                menuItemCrop.icon = BitmapDrawable(resources, shrunkenBitmap)
            }
        } else {
            if (menuImgCrop != null) {
                menuImgCrop.mutate()
                menuImgCrop.setColorFilter(
                    ContextCompat.getColor(this, R.color.text_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                val originalBitmap = (menuImgCrop as BitmapDrawable).bitmap
                val shrunkenBitmap =
                    Bitmap.createScaledBitmap(originalBitmap, 50, 50, true)
                menuItemCrop.icon = BitmapDrawable(resources, shrunkenBitmap)
            }
        }
        return true
    }


    /**
     * Shows the library's error message plus a generic notice, or an unexpected-error toast when
     * no Throwable is attached.
     */
    private fun handleCropError(result: Intent) {
        val cropError: Throwable? = UCrop.getError(result)
        if (cropError != null) {
            Toast.makeText(this, cropError.message, Toast.LENGTH_LONG).show()
            Toast.makeText(this, "Not Save..!!", Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Example with 3 images: after the first result, cropImageList has size 1, not 3, so the
     * fragment is swapped and startCrop(1) runs. After the third result the size is 3, so counters
     * reset and the batch is handed off. A result without an output URI is ignored.
     */
    private fun handleCropResult(result: Intent) {
        Log.d(getTAG(), "checkCrop: 9")
        val mOutputUri: Uri? = UCrop.getOutput(result)

        mOutputUri?.let { uri ->
            cropImageList.add(uri.path!!)
            // Both counters advance before the copy, so the next startCrop targets the next image
            // even if the copy fails.
            cropIndex++
            Constants.selectedPosition++
            var imagePath: String? = null
            try {
                imagePath = copyFileToCropFolder(uri)
                croppedPaths.add(imagePath)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d(getTAG(), "handleCropResult: " + e.message)
            }
            // A null path means the copy call threw; only an empty path stops processing here with
            // a retry message.
            if (imagePath != null) {
                if (imagePath == "") {
                    Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
                    return
                }

            }

            Log.d(getTAG(), "handleCropResult: " + cropImageList.size + " == " + mImageUri.size)
            if (cropImageList.size == mImageUri.size) {
                cropImageList.clear()
                cropIndex = 0
                Constants.selectedPosition = 0
                // The intent built there carries savedPaths. croppedPaths is cleared afterwards so
                // the next batch starts empty.
                showAdsAndOpenCreations(uri, croppedPaths)
                croppedPaths.clear()
            } else {
                // The old fragment has to be removed first, because addCropFragment adds into the
                // same container rather than replacing.
                removeCropFragment()
                startCrop(cropIndex, mImageUri)
            }


        }


    }

    /**
     * Results with null data are dropped, and result codes other than OK and error are ignored.
     */
    override fun onCropFinish(result: UCropFragment.UCropResult) {
        val data = result.mResultData
        if (data != null) {
            when (result.mResultCode) {
                RESULT_OK -> handleCropResult(data)
                UCrop.RESULT_ERROR -> handleCropError(data)
            }
        }
    }

    /**
     * Does the same as the crop button, but without the 2-second debounce.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_crop) {
            if (cropFragment != null && cropFragment!!.isAdded) {
                cropFragment!!.cropAndSaveImage()
            }
        } else if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Exactly one of the crop and loader menu items is visible, chosen by isLoading.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (isLoading) {
            findViewById<ImageView>(com.example.videcropdemo.R.id.animationView).visibility = View.INVISIBLE
            findViewById<ProgressBar>(R.id.doneloaderView).visibility = View.VISIBLE

        }
        val menuItemLoading = menu.findItem(R.id.menu_loader)
        val menuItemCrop = menu.findItem(R.id.menu_crop)
        menuItemCrop.isVisible = !isLoading
        menuItemLoading.isVisible = isLoading
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Requires a fragment added earlier; commitAllowingStateLoss avoids the exception a plain
     * commit throws after state is saved.
     */
    private fun removeCropFragment() {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()

        fragmentTransaction.remove(cropFragment!!)
            .commitAllowingStateLoss()

    }

    /**
     * Reads closeIconRes and title set by initCropConfig, so it must run after that method.
     * toolbarColor is never assigned here, so the background is color int 0, which is fully
     * transparent.
     */
    private fun setupToolbar() {
        toolbar = findViewById<Toolbar>(R.id.croptoolbarAlbum)
        toolbar.setBackgroundColor(toolbarColor)
        toolbar.visibility = View.VISIBLE
        val toolbarTitle = toolbar.findViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        toolbarTitle.text = title
        val crossImage = ContextCompat.getDrawable(baseContext, closeIconRes)
        if (crossImage != null) {
            crossImage.mutate()
            crossImage.setColorFilter(
                ContextCompat.getColor(this, R.color.text_color),
                PorterDuff.Mode.SRC_ATOP
            )
            toolbar.navigationIcon = crossImage
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Builds the fragment from the UCrop intent's extras and adds it under the tag
     * "UCropFragment". It then rebuilds the toolbar and schedules the done button to appear after
     * 3 seconds; this runs for every image.
     */
    private fun addCropFragment(uCrop: UCrop) {
        cropFragment = uCrop.getFragment(uCrop.getIntent(this).extras)
        supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, cropFragment!!, "UCropFragment")
            .commitAllowingStateLoss()
        initCropConfig(uCrop.getIntent(this).extras)
        Handler().postDelayed({ showDoneAnimation() }, 3000)
    }

    /**
     * Sets fixed icons, widget color and title, then applies them to the toolbar.
     */
    private fun initCropConfig(extras: Bundle?) {
        closeIconRes = R.drawable.ucrop_ic_close_new
        doneIconRes = R.drawable.ucrop_ic_done_new
        toolbarWidgetColor =
            ContextCompat.getColor(this, R.color.ucrop_color_toolbar_widget)
        title = "Crop Photo"
        setupToolbar()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Writes each crop to a new cache file named by the current millisecond plus
     * "SampleCropImage.png", e.g. "1700000000000SampleCropImage.png". Freestyle cropping is
     * enabled and the colors are set. Any exception, such as an out-of-range index, is only
     * logged, and then no fragment is added.
     */
    private fun startCrop(cropCounter: Int, imageUri: ArrayList<Uri>) {
        var options: UCrop.Options = UCrop.Options()
        try {
            val currentTime = Calendar.getInstance().timeInMillis.toString()
            val destinationFileName = "$currentTime" + "SampleCropImage.png"
            var uCrop: UCrop =
                UCrop.of(imageUri[cropCounter], Uri.fromFile(File(cacheDir, destinationFileName)))
            options = UCrop.Options()
            options.setFreeStyleCropEnabled(true)
            options.setRootViewBackgroundColor(resources.getColor(R.color.white))
            options.setActiveWidgetColor(resources.getColor(R.color.black))
            options.setCropFrameColor(resources.getColor(R.color.black))
            // Hands the whole URI list to the fragment through a static field, not only the
            // current image.
            UCropFragment.list = imageUri

            uCrop =
                uCrop.withOptions(options)
            addCropFragment(uCrop)
        } catch (e: Exception) {
            Log.d(getTAG(), "startCrop: " + e.message)
        }


    }

    fun onBackClick(view: View) {
        finish()
    }

    /**
     * Logs a crop event, then builds the creations intent from savedPaths under
     * "savedBundle"/"savedImages". The path parameter is not read.
     */
    private fun showAdsAndOpenCreations(uri: Uri, path: ArrayList<String>) {
        getBundlemain().clear()
        getBundlemain().putString("ImageCrop", "crop_image")
        mFirebaseAnalytics!!.logEvent("ImageCrop", getBundlemain())
        Log.d("TAG", "showAds: " + savedPaths.size)
        val intent = Intent(this, MyCreationActivity::class.java)
        val args = Bundle()
        args.putSerializable("savedImages", savedPaths)
        intent.putExtra("savedBundle", args)
        intent.putExtra("isVideo", false)
        intent.putExtra("isname", "mCrop")
        com.demo.adsmanage.Commen.Constants.activitychange = true
        // If the ad loads, it is shown and the creations screen opens on dismiss or show error.
        // The subscription flag lookups throw if they return null.
        AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(
            this,
            BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!,
            object : OnInterAdsLoadAds {
                override fun OnLoadAds() {
                    AdsManageFinal.ActivityBuilder().dismiss(this@MultipleCropNewActivity)
                    AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
                        this@MultipleCropNewActivity,
                        BaseSharedPreferences(this@MultipleCropNewActivity).getMIS_SUBSCRIBED()!!,
                        object :
                            OnInterstitialAdsapp {
                            override fun OnDismissAds() {
                                startActivity(intent)
                            }

                            override fun OnError() {
                                startActivity(intent)
                            }
                        })
                }

                // Only the load-failure path also finishes this activity.
                override fun OnError() {
                    startActivity(intent)
                    finish()
                }

            })

    }

}
