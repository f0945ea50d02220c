/*
 * Runs a tool-chooser screen for one image, whose file path arrives in the launching intent's
 * "image_url" extra, offering crop, free-hand crop, resize and convert. Crop starts UCrop for a
 * result; the other three cards turn the file into a MediaStore content URI through
 * getImageContentUri and start their own activity with it. When UCrop returns, handleCropResult
 * copies the output into a public pictures folder, starts a media scan and opens ViewPhotoActivity
 * through the interstitial ad helper. Each card click first stores its tool in currentMode, which
 * the gallery picker result (request code 100) reads to decide which tool to open for the newly
 * picked file. Back presses go through a discard dialog that onCreate builds once.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.image.gallery.imagepicker.model.Image
import com.image.gallery.imagepicker.ui.imagepicker.ImagePicker
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SelectCropActivity : AppCompatActivity(), View.OnClickListener {
    private var discardDialog: AlertDialog? = null
    private var cropCard: CardView? = null
    private var freeHandCard: CardView? = null
    private var resizeCard: CardView? = null
    private var convertCard: CardView? = null
    private var backButton: ImageView? = null
    private var cropImage: ImageView? = null
    private var imagePath: String? = null
    private var context: Context? = null
    /**
     * Only compared against currentMode, so the values just need to be distinct.
     */
    private val modeCrop = 1
    private val modeFreeHand = 2
    private val modeResize = 3
    private val modeConvert = 4

    var apPermission =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    var apPermissionWithCamera =
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

    // Tool to open once an image has been picked
    private var currentMode = modeCrop

    /**
     * UCrop always writes to the same cacheDir file "SampleCropImage", so each crop replaces the
     * previous output; the result comes back through onActivityResult with UCrop.REQUEST_CROP.
     */
    private fun startCrop() {
        try {
            // Throws if imagePath was never passed in the "image_url" extra, or if the file is
            // neither in MediaStore nor on disk. The catch below shows a short message instead.
            val imageContentUri = getImageContentUri(context!!, File(imagePath!!))
            val crop =
                UCrop.of(
                    imageContentUri!!,
                    Uri.fromFile(File(cacheDir, "SampleCropImage"))
                )
            applyCropOptions(crop).start(this@SelectCropActivity, UCrop.REQUEST_CROP)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
        }
    }

    private fun initViews() {
        backButton = findViewById(R.id.left_action)
        cropImage = findViewById(R.id.crop_img)
        cropCard = findViewById(R.id.cvCrop)
        freeHandCard = findViewById(R.id.cvFreeHand)
        resizeCard = findViewById(R.id.cvResize)
        convertCard = findViewById(R.id.cvConvert)
    }

    /**
     * An empty path stops here with a toast, but a null path passes, so the viewer can be opened
     * with only the uri. All three callbacks build the same ViewPhotoActivity intent, so the same
     * screen opens whichever one the ad helper invokes; the stored "subscribed" flag is handed to
     * the helper as its last argument.
     */
    private fun openPhotoViewer(path: String?, uri: Uri?) {
        if (path != null && path == "") {
            Toast.makeText(context!!, "Please try again", Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(this,"Select crop", Toast.LENGTH_SHORT).show()
        val isSubscribed = AdsPrefs.getBoolean(this, "subscribed")
        InterstitialAdsHelper().showInterstitialAd(this, {
            val intent = Intent(context, ViewPhotoActivity::class.java)
            intent.data = uri
            intent.putExtra("image_url", path)
            intent.putExtra("type", "photo")
            startActivity(intent)
        }, {
            val intent = Intent(context, ViewPhotoActivity::class.java)
            intent.data = uri
            intent.putExtra("image_url", path)
            intent.putExtra("type", "photo")
            startActivity(intent)
        }, {
            val intent = Intent(context, ViewPhotoActivity::class.java)
            intent.data = uri
            intent.putExtra("image_url", path)
            intent.putExtra("type", "photo")
            startActivity(intent)
        },isSubscribed)
    }

    /**
     * Finishing removes this screen from the back stack, so back from MainActivity2 does not
     * return here.
     */
    private fun openMainActivity() {
        startActivity(Intent(context!!, MainActivity2::class.java))
        finish()
    }

    /**
     * Looks up the MediaStore row whose DATA column equals the file's absolute path. If one
     * matches, its _ID is appended to the images collection URI (an id of 42 gives
     * EXTERNAL_CONTENT_URI + "/42"). With no match, an existing file gets a new row holding only
     * DATA and the URI that insert returns; a file absent from disk gives null. The cursor is
     * closed on both branches.
     */
    @SuppressLint("Range")
    fun getImageContentUri(context: Context?, imageFile: File): Uri? {
        val filePath = imageFile.absolutePath
        val cursor = context!!.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=? ",
            arrayOf(filePath), null
        )
        return if (cursor != null && cursor.moveToFirst()) {
            // The column is in the projection, so getColumnIndex finds it; the Range suppression
            // covers lint's -1 warning on this call.
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            cursor.close()
            Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id)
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

    /**
     * True only when the active network is Wi-Fi or mobile and connected; no active network, or
     * any other network type, gives false.
     */
    fun isOnline(mContext: Context): Boolean {
        val cm =
            mContext.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        var haveConnectedWifi = false
        var haveConnectedMobile = false
        if (netInfo != null) {
            if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                haveConnectedWifi = netInfo.isConnected
            } else if (netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                haveConnectedMobile = netInfo.isConnected
            }
        }
        return haveConnectedWifi || haveConnectedMobile
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_crop)
        val view = window.decorView
        setLightStatusBar(view, this)
        context = this

        // Without write permission MainActivity2 is started and this screen finishes, but the rest
        // of onCreate still runs in this call.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            openMainActivity()
        }
        var interstitialAdsHelper = InterstitialAdsHelper()
        interstitialAdsHelper.loadInterstitialAd(this)
        // discardDialog is assigned only when this succeeds; onBackPressed relies on it being set.
        try {
            setupDiscardDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // May be null if the extra is missing; every tool action dereferences it with !!.
        imagePath = intent.getStringExtra("image_url")
        Log.d("SelectCropActivity", "onCreate: $imagePath")
        initViews()
        setClickListeners()

        findViewById<ImageView>(R.id.imageView3).setColorFilter(Color.parseColor("#228DB7"))
    }

    /**
     * super is never called, so back leaves this screen only through the dialog's Discard button.
     */
    override fun onBackPressed() {
        if (!this.isFinishing) {
            discardDialog!!.show()
        }
    }

    /**
     * cropImage also uses this listener, but only the left_action id leads to an action.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.left_action) {
            onBackPressed()
        }
    }


    /**
     * For request code 1001 only the first result is checked. When it is denied and no rationale
     * should be shown for storage reading, the dialog's OK button sends the user to this app's
     * system settings page; otherwise nothing happens.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        if (requestCode == 1001) {
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker()
            } else {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    val builder = android.app.AlertDialog.Builder(this)
                    builder.setTitle("Permission Required")
                    builder.setMessage("Permission are required to this feature.")
                    builder.setPositiveButton(
                        "OK"
                    ) { dialog, which ->
                        dialog.dismiss()
                        startInstalledAppDetailsActivity(this)
                    }
                    builder.setNegativeButton(
                        "Cancel"
                    ) { dialog, which -> dialog.dismiss() }
                    if (!this.isFinishing) {
                        val alertDialog = builder.create()
                        alertDialog.show()
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * A cancelled crop is ignored. On RESULT_OK the crop intent is assumed to carry data; the
     * picker branch also requires non-null data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d("SelectCropActivity", "onActivityResult: crop ")
        if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Log.d("SelectCropActivity", "onActivityResult: " + data!!.data)
                handleCropResult(data)
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            val images: ArrayList<Image> =
                data.getParcelableArrayListExtra("ImagePickerImages")!!
            // The picker runs in single mode with a count of one, so only the first entry is used;
            // it replaces the path received in onCreate.
            imagePath = images[0].path
            // currentMode holds the last card clicked, so the picked file goes to that tool;
            // free-hand, convert and resize get its content URI as intent data.
            if (currentMode == modeCrop) {
                startCrop()
            } else if (currentMode == modeFreeHand) {
                val intent = Intent(this, FreeHandCropActivity::class.java)
                intent.data = getImageContentUri(context!!, File(imagePath!!))
                startActivity(intent)
            } else if (currentMode == modeConvert) {
                val intent = Intent(this, ImageConvertActivity::class.java)
                intent.data = getImageContentUri(context!!, File(imagePath!!))
                startActivity(intent)
            } else if (currentMode == modeResize) {
                val intent = Intent(this, ImageResizeActivity::class.java)
                intent.data = getImageContentUri(context!!, File(imagePath!!))
                startActivity(intent)
            }
        }
    }

    /**
     * Dismissing here keeps the dialog's window from outliving the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (discardDialog != null) {
            discardDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Free-style cropping lets the user drag the crop frame to any aspect ratio instead of a fixed
     * one.
     */
    private fun applyCropOptions(uCrop: UCrop): UCrop {
        val options = UCrop.Options()
        options.setFreeStyleCropEnabled(true)
        return uCrop.withOptions(options)
    }


    /**
     * Opens the system details page for this package through a "package:<name>" URI. NO_HISTORY
     * and EXCLUDE_FROM_RECENTS keep that page out of the back stack and the recents list; a null
     * activity does nothing.
     */
    fun startInstalledAppDetailsActivity(context: Activity?) {
        if (context == null) return
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.data = Uri.parse("package:" + context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent)
    }

    /**
     * Request code 100 must match the branch in onActivityResult that reads the
     * "ImagePickerImages" extra.
     */
    private fun openImagePicker() {
        ImagePicker.with(this)
            .setFolderMode(true)
            .setFolderTitle("Gallery")
            .setMultipleMode(false)
            .setImageCount(1)
            .setMaxSize(10)
            .setBackgroundColor("#ffffff")
            .setAlwaysShowDoneButton(true)
            .setRequestCode(100)
            .setKeepScreenOn(true)
            .start()
    }

    /**
     * Below Android 11 the target folder is <external storage>/<app_name>/image/crop, from Android
     * 11 it is Pictures/Image Crop/image/crop; File collapses the doubled separator before
     * "/image/crop". Any exception, such as an unreadable source, propagates to handleCropResult.
     */
    @Throws(Exception::class)
    private fun copyFileToCropFolder(croppedFileUri: Uri): String {

        val appName: String
        val path: File
        val separator = File.separator
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            path = File(
                Environment.getExternalStorageDirectory().absolutePath + separator + getString(
                    R.string.app_name
                ) + separator + "/image/crop"
            )
        } else {
            appName = "Image Crop"
            path = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                        + separator
                        + appName
                        + separator + "/image/crop"
            )
        }
        if (!path.exists()) {
            path.mkdirs()
        }
        // Names are yyyyMMdd_HHmmss.png, so two saves within the same second share a name;
        // createNewFile is then skipped and FileOutputStream truncates, so the later copy replaces
        // the earlier one.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFile = File(path, "$timeStamp.png")
        Log.e("TAG", "imageFile=>$imageFile")
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        val downloadedFileName =
            String.format("%d_%s", Calendar.getInstance().timeInMillis, croppedFileUri.lastPathSegment)
        // croppedFileUri.path is read as a plain file path, which holds because UCrop was given a
        // file URI in cacheDir. The whole size is transferred in one call and use closes both
        // channels.
        FileInputStream(File(croppedFileUri.path)).channel.use { inFileChannel ->
            FileOutputStream(imageFile).channel.use { outFileChannel ->

                inFileChannel.transferTo(0, inFileChannel.size(), outFileChannel)
            }
        }

        // The scan is asynchronous and makes the new file visible to gallery apps; the callback
        // only logs, so the path is returned before scanning ends.
        MediaScannerConnection.scanFile(applicationContext, arrayOf(imageFile.absolutePath), null,
            object : MediaScannerConnection.MediaScannerConnectionClient {
                override fun onMediaScannerConnected() {
                }

                override fun onScanCompleted(path: String, uri: Uri?) {
                    Log.e("SelectCropActivity", "onScanCompleted: $path")
                }
            })
        Toast.makeText(this, "Image Saved at ImageCrop", Toast.LENGTH_SHORT).show()
        return imageFile.absolutePath
    }

    /**
     * Inflating against the content view with attachToRoot false gives the layout its parameters
     * without adding it to the screen. Discard dismisses the dialog and finishes the activity;
     * Cancel only dismisses. The transparent window background lets the inflated layout's own
     * background show as the dialog's shape.
     */
    private fun setupDiscardDialog() {
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        val dialogView: View = LayoutInflater.from(this).inflate(R.layout.save_dailog_layout, viewGroup, false)
        val builder = AlertDialog.Builder(this)
        var txtTitle: TextView = dialogView.findViewById(R.id.txtTitle)
        var txtYes: TextView = dialogView.findViewById(R.id.txtYes)
        var txtNo: TextView = dialogView.findViewById(R.id.txtNo)
        txtTitle.text = "Do you want to Discard?"
        txtYes!!.text = "Discard"
        txtNo!!.text = "Cancel"
        var frameLayout = dialogView.findViewById<FrameLayout>(R.id.fl_adplaceholder)
        txtYes!!.setOnClickListener { v: View? ->
            discardDialog!!.dismiss()
            finish()
        }
        txtNo!!.setOnClickListener { v: View? -> discardDialog!!.dismiss() }
        builder.setView(dialogView)
        discardDialog = builder.create()
        val window: Window? = discardDialog!!.getWindow()
        window!!.setBackgroundDrawableResource(android.R.color.transparent)


    }

    /**
     * Every card sets currentMode before acting so a later picker result opens the same tool.
     * Resize, free-hand and convert pass getImageContentUri's result as intent data, which can be
     * null when the file is missing.
     */
    private fun setClickListeners() {
        backButton!!.setOnClickListener(this)
        cropImage!!.setOnClickListener(this)
        resizeCard!!.setOnClickListener {
            currentMode = modeResize
            val intent = Intent(this, ImageResizeActivity::class.java)
            intent.data = getImageContentUri(context!!, File(imagePath!!))
            startActivity(intent)
        }
        cropCard!!.setOnClickListener {
            currentMode = modeCrop
            startCrop()
        }
        freeHandCard!!.setOnClickListener {
            currentMode = modeFreeHand
            val intent = Intent(this, FreeHandCropActivity::class.java)
            intent.data = getImageContentUri(context!!, File(imagePath!!))
            startActivity(intent)
        }
        convertCard!!.setOnClickListener {
            currentMode = modeConvert
            val intent = Intent(this, ImageConvertActivity::class.java)
            intent.data = getImageContentUri(context!!, File(imagePath!!))
            startActivity(intent)
        }
    }

    companion object {
        var circle = false
        /**
         * From Android M the status bar turns white with dark icons; on older versions nothing
         * changes.
         */
        fun setLightStatusBar(view: View, activity: Activity) {
            var flags = view.systemUiVisibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                view.systemUiVisibility = flags
                activity.window.statusBarColor = Color.WHITE
            }
        }
    }

    /**
     * If copying throws, path stays null and passes the empty-string check, so the viewer still
     * opens with the cached crop output.
     */
    private fun handleCropResult(result: Intent) {
        Log.d("SelectCropActivity", "handleCropResult: ")
        val resultUri: Uri? = UCrop.getOutput(result)
        if (resultUri != null) {
            var path: String? = null
            try {
                path = copyFileToCropFolder(resultUri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (path != null && path == "") {
                Toast.makeText(context!!, "Please try again", Toast.LENGTH_SHORT).show()
                return
            }
            // The viewer receives the UCrop output URI as data and the saved copy's path as the
            // "image_url" extra.
            openPhotoViewer(path, resultUri!!)
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show()
        }
    }
}
