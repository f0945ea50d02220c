package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.yalantis.ucrop.Constants
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Steps through the images passed in the "BUNDLE" extra one at a time through UCrop. Each finished
 * crop is copied to public storage, and the list of saved paths goes to MultipleShareActivity once
 * the last image is done.
 */
class MultipleCropActivity : AppCompatActivity() {

    var mImageUri: ArrayList<Uri> = ArrayList() // ArrayList to store the URIs of images to be cropped
    private var pendingPath: String = ""
    private val savedPaths: ArrayList<String> = ArrayList() // ArrayList to store the paths of saved cropped images
    private val cropImageList: Lazy<ArrayList<String>> = lazy {
        ArrayList() } // Lazy-initialized ArrayList to store cropped image paths
    // Counter to keep track of the current index of the cropped image being processed
    private var currentIndex = 1
    val pathList: ArrayList<String> = ArrayList() // ArrayList to store the paths of processed images
    /**
     * The three listeners are stored in static fields on UCropActivity by startCrop. They are
     * reassigned on every crop, so they always point at this activity instance.
     */
    var onClickClose: UCropActivity.OnClickClose =
        UCropActivity.OnClickClose {
            closeMultipleActivity(this@MultipleCropActivity) // Close the activity when the close button is clicked
        }
    var onImgClick: UCropActivity.onClickImage = UCropActivity.onClickImage { position ->
        cropImage(this@MultipleCropActivity, position) // Start cropping the image at the given position when clicked
    }
    var onClickDone: UCropActivity.OnClickDone =
        UCropActivity.OnClickDone {
            if (it != null) {
                getCropedResult(this@MultipleCropActivity, it) // Process the cropped result when the done button is clicked
            }
        }
    companion object {
        const val TAG = "CropActivity" // Log tag for debugging purposes
    }

    private fun closeMultipleActivity(multipleCropActivity: MultipleCropActivity) {
        multipleCropActivity.finish() // Finish the activity when the close button is clicked
    }

    private fun getCropedResult(multipleCropActivity: MultipleCropActivity, it: Intent) {
        multipleCropActivity.handleCropResult(it) // Handle the result of the cropping operation
    }

    private fun cropImage(multipleCropActivity: MultipleCropActivity, position: Int) {
        // The position from the UCrop screen is 0-based, and startCrop takes a 1-based index. For
        // example, tapping position 2 crops mImageUri[2].
        multipleCropActivity.currentIndex = position + 1
        multipleCropActivity.startCrop(multipleCropActivity.currentIndex, mImageUri) // Start cropping the image at the given position when clicked
    }

    private fun getCropImageList(): ArrayList<String> {
        return cropImageList.value // Return the ArrayList of cropped image paths
    }

    /**
     * cHeight and cWidth are only logged. The only option applied here is free-style cropping.
     */
    private fun configureCrop(uCrop: UCrop, cHeight: Int, cWidth: Int): UCrop {
        val options = UCrop.Options()
        Log.d(TAG, "checkCrop: 6")
        Log.d(TAG, "advancedConfig: $cWidth : $cHeight")
        options.setFreeStyleCropEnabled(true) // Allow free cropping
        return uCrop.withOptions(options) // Apply the crop options to UCrop instance
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            // Handle the result of the cropping operation
            Log.d(TAG, "checkCrop: 8")
            Log.d(TAG, "onActivityResultCheck: $data")
            // A RESULT_OK from the crop request is assumed to carry a data Intent. If it is null,
            // the !! throws.
            handleCropResult(data!!)
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_CANCELED) {
            finish()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_crop)
        // Get the ArrayList of images to be cropped from the intent extras
        val bundle = intent.getBundleExtra("BUNDLE")
        // The bundle and the "EXTRA_SELECTED_URI" extra must both be present. A missing bundle
        // makes the !! throw, and a missing list makes the cast fail, so the activity crashes.
        mImageUri = bundle!!.getSerializable("EXTRA_SELECTED_URI") as ArrayList<Uri>
        savedPaths.clear()
        getCropImageList().clear()
        // This resets the shared selection in UCrop's Constants so a new batch starts from the
        // first thumbnail.
        Constants.selectedPosition = 0
        Log.d(TAG, "onCreate:-> $mImageUri")
        Log.d(TAG, "onCreate: $mImageUri")
        // Start the cropping process with the first image
        startCrop(currentIndex,mImageUri)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(0, 0)
    }

    override fun onStop() {
        super.onStop()
        overridePendingTransition(0, 0)
    }

    // Function to copy the cropped image file into the app's public image folder

   private fun copyFileToCropFolder(croppedFileUri: Uri): String {
       // Below API 30 the folder is <external storage>/<app_name>//image/crop. From API 30 it is
       // Pictures/Image Crop//image/crop. The doubled separator comes from concatenating
       // File.separator with "/image".
       val mediaStorageDir: File?
       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
           mediaStorageDir = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(
               R.string.app_name)+File.separator+"/image/crop")
       } else {
           mediaStorageDir = File(
               Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + File.separator + "Image Crop"+File.separator+"/image/crop")

       }
       // Create a media storage directory for the special app if it doesn't exist
       if (!mediaStorageDir!!.exists()) {
           mediaStorageDir.mkdirs()
       }
       // Create a timestamp for the image file
       val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
       val imageFile = File(mediaStorageDir, "$timeStamp"+".png")

       try {
           // Create the target image file if it doesn't exist
           Log.e("TAG", "imageFile=>$imageFile")
           if (!imageFile.exists()) {
               try {
                   imageFile.createNewFile()
               } catch (e: IOException) {
                   e.printStackTrace()
               }
           }
           // Copy the cropped image file to the image file location
           val src = File(croppedFileUri.path!!)
           FileInputStream(src).use { `in`: FileInputStream ->     // Open the cropped image file
               FileOutputStream(imageFile).use { out: FileOutputStream ->
                   val inChannel: FileChannel = `in`.getChannel()   // Get the FileChannels of both files
                   val outChannel: FileChannel = out.getChannel()

                   // transferTo is called once for the whole size. The streams are closed even if
                   // an exception occurs.
                   inChannel.transferTo(0, inChannel.size(), outChannel)    // Transfer the contents of the cropped image file to the newly created image file
               }
           }
           // Scan the copied image file to update the media store
           MediaScannerConnection.scanFile(
               applicationContext,
               arrayOf<String>(imageFile.absolutePath),
               null,
               object : MediaScannerConnection.MediaScannerConnectionClient {
                   override fun onMediaScannerConnected() {

                   }

                   override fun onScanCompleted(path: String, uri: Uri?) {
                   }
               })

           Toast.makeText(this,"Image Saved at ImageCrop",Toast.LENGTH_SHORT).show()

            // A path is recorded only after a successful copy. On failure the exception is logged,
            // and an empty string is returned instead of the path.
            savedPaths.add(imageFile.absolutePath)
       } catch (e: Exception) {
           Log.d(TAG, "copyFileToDownloads: " + e.message)
           return ""
       }
       return imageFile.absolutePath
   }


    private fun handleCropResult(result: Intent) {
        Log.d(TAG, "checkCrop: 9")
        // Get the URI of the cropped result
        val resultUri = UCrop.getOutput(result)
        if (resultUri != null) {
            getCropImageList().add(resultUri.path!!) // Add the cropped image path to the ArrayList
            // Check if all the images have been cropped
            if (currentIndex >= mImageUri.size) {
                getCropImageList().clear()
                Log.d(TAG, "checkCrop: 11")
                // Resetting to 1 lets a later batch in the same instance start again from the
                // first image.
                currentIndex = 1 // Reset the currentIndex back to 1
                var imageUrll: String? = null
                try {
                     imageUrll = copyFileToCropFolder(resultUri)
                    pathList.add(imageUrll)

                } catch (p: Exception) {
                    p.printStackTrace()
                }

                showAds(imageUrll,resultUri, pathList)
                // pathList is cleared right after being passed to showAds. Any use of that list
                // after this point sees it empty.
                pathList.clear()
            } else {
                currentIndex++ // Increment the currentIndex to crop the next image
                Log.d(TAG, "checkCrop: 10")
                var imageUrl: String?=null
                try {
                    imageUrl = copyFileToCropFolder(resultUri)
                    pathList.add(imageUrl)

                } catch (p: Exception) {
                    p.printStackTrace()
                    Log.d(TAG, "handleCropResult: "+p.message)
                }
                // copyFileToCropFolder returns "" when the copy fails, and then the next image is
                // not started.
                if (imageUrl != null && imageUrl == "") {
                    Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
                }else {
                    startCrop(currentIndex,mImageUri)
                }
            }
        }
    }

    private fun showAds(
        imagePathList: String?, resultUri: Uri?, pathList: ArrayList<String>
    ) {
        // The first parameter is the path of the last saved file, not a list. An empty string
        // shows a retry message instead of opening the share screen.
        if (imagePathList != null  && imagePathList == "") {
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
        }else {
            Log.d("TAG", "showAds: "+savedPaths.size)
            val interstitialAd = InterstitialAdsHelper()
            // All three callbacks do the same thing: open MultipleShareActivity with savedPaths.
            // This happens whether the ad is shown, dismissed or skipped, for example for
            // subscribers.
            interstitialAd.showInterstitialAd(this,
                {
                    val intent = Intent(this@MultipleCropActivity, MultipleShareActivity::class.java)
                    val args = Bundle()
                    args.putSerializable("savedImages", savedPaths)
                    intent.putExtra("savedBundle", args)
                    intent.putExtra("isVideo", false)
                    startActivity(intent)

                    // Clear the saved paths after a short delay
                    val handler = Handler(Looper.getMainLooper())
                    // The clear is delayed 2 s, presumably because putSerializable may hold the
                    // same list object rather than a copy. Clearing it right away could empty what
                    // the share screen receives.
                    handler.postDelayed({
                        savedPaths.clear()
                    }, 2000)
                }, {
                    val intent = Intent(this@MultipleCropActivity, MultipleShareActivity::class.java)
                    val args = Bundle()
                    args.putSerializable("savedImages", savedPaths)
                    intent.putExtra("savedBundle", args)
                    intent.putExtra("isVideo", false)
                    startActivity(intent)

                    // Clear the saved paths after a short delay
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        savedPaths.clear()
                    }, 2000)
                }, {
                    val intent = Intent(this@MultipleCropActivity, MultipleShareActivity::class.java)
                    val args = Bundle()
                    args.putSerializable("savedImages", savedPaths)
                    intent.putExtra("isVideo", false)
                    intent.putExtra("savedBundle", args)
                    startActivity(intent)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        savedPaths.clear()
                    }, 2000)
                }, AdsPrefs.getBoolean(this,"subscribed",false))
        }
    }


// Function to start the cropping process
    private fun startCrop(currentIndex: Int,mImageUri:  ArrayList<Uri> ) {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "SampleCropImage" + timeStamp
        // Each crop writes to a new timestamped file in cacheDir, so earlier crop outputs are not
        // overwritten before they are copied.
        val destTempFile = Uri.fromFile(File(cacheDir, imageFileName))
        val uCrop = UCrop.of(mImageUri[currentIndex - 1], destTempFile) // Initialize UCrop with the source image URI and destination temporary file URI

        Log.d(TAG, "startCrop: " + mImageUri[currentIndex - 1])
        Log.d(TAG, "checkCrop: 1")
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        // This reads only the image bounds, without decoding the pixels. The source URI must have
        // a file path, otherwise the !! throws.
        BitmapFactory.decodeFile(File(mImageUri[currentIndex - 1].path!!).absolutePath, options)
        val imageHeight = options.outHeight
        val imageWidth = options.outWidth

        val configuredCrop = configureCrop(uCrop, imageHeight, imageWidth)
        // UCropActivity gets the whole URI list as a static field, so it can show thumbnails that
        // report clicks through onImgClick.
        UCropActivity.list = this.mImageUri
        configuredCrop
            .refreshActivity(this)

        Log.d(TAG, "startCrop: Checkcrop refresh")
        UCropActivity.listener = onClickDone
        UCropActivity.closeListener = onClickClose
        UCropActivity.imgClickListener = onImgClick

    }
}
