/*
 * Loads an image into a crop view from a URI string passed in the intent, and lets the user pick a
 * preset or custom aspect ratio, rotate by 90 degrees or flip horizontally. In onCreate the extras
 * are read, the listeners are registered and the image is loaded asynchronously behind a loading
 * dialog, which onSetImageUriComplete dismisses. The Done button shows the dialog again and starts
 * an asynchronous crop, whose result reaches handleCropResult through onCropImageComplete.
 * handleCropResult writes the bitmap as a PNG on the IO dispatcher, then on the main thread either
 * opens the creation screen with an interstitial ad or returns the file URI to the caller. The
 * cropType extra chooses both the save folder and which of these two endings runs, and ratioWidth
 * and ratioHeight carry the last applied ratio into the custom ratio dialog.
 */
package com.ixvimex.photo.image.resize.cut.tools.YCrop

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Build
import android.os.Environment
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.activitys.MyCreationActivity
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants as CommanConstants
import com.ixvimex.photo.image.resize.cut.tools.databinding.ActivityYCropBinding
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal as AdsManage
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.demo.adsmanage.helper.logD
import com.google.firebase.analytics.FirebaseAnalytics
import com.brilaria.cropper.YCropImage
import com.brilaria.cropper.YCropImageView
import com.yalantis.ucrop.AlertDialogFragment

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Receives both the image-loaded and the crop-finished callbacks from the crop view itself,
 * because initListnere registers this activity as both listeners.
 */
class YCropActvity : AppCompatActivity(), YCropImageView.OnSetImageUriCompleteListener,
    YCropImageView.OnCropImageCompleteListener {
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Holds the parsed source URI from the intent, and is the value handed to setImageUriAsync.
     */
    var mUri: Uri? = null
    /**
     * Inflated lazily on first access, which happens in onCreate through setContentView, so every
     * later binding access sees the same views.
     */
    val binding : ActivityYCropBinding by lazy { ActivityYCropBinding.inflate(layoutInflater) }
    /**
     * Reused for each analytics event and cleared before it is filled, so keys from an earlier
     * event are never sent again.
     */
    val bundlemain = Bundle()


    var aspectRatioLabel = "1:1"
    /**
     * Stays at this placeholder only until onCreate replaces it with the intent extra; a missing
     * extra becomes the text "null".
     */
    var cropType = "NOselect"
    /**
     * ratioWidth and ratioHeight record the last ratio applied, through a preset or a valid custom
     * entry, and seed the custom ratio dialog with it.
     */
    var ratioWidth = 1
    var ratioHeight = 1



    /**
     * The index of each pair matches the preset buttons in initListnere: index 0 is 1:1, and index
     * 5 is 4:5.
     */
    var aspectRatio: List<Pair<Int, Int>> = listOf(
        Pair(1, 1),
        Pair(2, 3),
        Pair(3, 2),
        Pair(3, 4),
        Pair(4, 3),
        Pair(4, 5)
    )

    /**
     * With isRatio true, the pair at posSelect is stored and applied to the crop view. With false,
     * posSelect is never read and the crop box is only unlocked, which is why the original-ratio
     * button can pass -1 without going out of range.
     */
    fun selectAspectRatio(posSelect: Int, view:ImageView, isRatio:Boolean? = true) {
        if (isRatio!!){
            ratioWidth = aspectRatio[posSelect].first
            ratioHeight = aspectRatio[posSelect].second
            binding.cropImageView.setAspectRatio(
                aspectRatio[posSelect].first,
                aspectRatio[posSelect].second
            )
        }else{
            binding.cropImageView.setFixedAspectRatio(isRatio)
        }
        // Runs on both branches, so the tapped icon is tinted even when the ratio is unlocked
        // rather than set.
        highlightRatio(view)
    }

    /**
     * Resets the tint and text colour of all three tool buttons before marking the chosen one, so
     * exactly one tool appears selected.
     */
    fun highlightTool(ivView: ImageView, txtview: TextView){
        binding.imgRatio.clearColorFilter()
        binding.imgFlip.clearColorFilter()
        binding.imgRotate.clearColorFilter()
        binding.txtRatio.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        binding.txtRotate.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        binding.txtFlip.setTextColor(ContextCompat.getColor(this, R.color.text_color))


        ivView.setColorFilter(
            ContextCompat.getColor(this, R.color.text_color_second),
            PorterDuff.Mode.SRC_ATOP
        )
        txtview.setTextColor(ContextCompat.getColor(this, R.color.text_color_second))
    }

    /**
     * Clears every ratio icon and then tints only ivView; SRC_ATOP recolours the icon's drawn
     * pixels and leaves its transparent areas alone.
     */
    fun highlightRatio(ivView: ImageView){
        binding.ivOriginalRatio.clearColorFilter()
        binding.ivCustomRatio.clearColorFilter()
        binding.iv11Ratio.clearColorFilter()
        binding.iv23Ratio.clearColorFilter()
        binding.iv32Ratio.clearColorFilter()
        binding.iv34Ratio.clearColorFilter()
        binding.iv43Ratio.clearColorFilter()
        binding.iv45Ratio.clearColorFilter()


        ivView.setColorFilter(
            ContextCompat.getColor(this, R.color.text_color_second),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * Every call first hides the scroll view, the seek bar and the flip layout. Then 1 shows the
     * ratio options, while 2 and 3 hide the sub-option area; any other value changes nothing
     * beyond that first reset.
     */
    fun showPanel(pos: Int) {
        binding.horizontalScrollView.visibility = View.GONE
        binding.mseekbar.visibility = View.GONE
        binding.layoutFlip.visibility = View.GONE
        when (pos) {
            1 -> {
                binding.clSubBottomOption.visibility = View.VISIBLE
                binding.horizontalScrollView.visibility = View.VISIBLE
            }
            2 -> {
                binding.clSubBottomOption.visibility = View.GONE
            }
            3 -> {
                binding.clSubBottomOption.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the custom ratio dialog, prefilled with the current ratioWidth and ratioHeight, and
     * routes the entered pair to applyCustomRatio.
     */
    fun aspectRatio(){
        val fm: FragmentManager = supportFragmentManager

        AlertDialogFragment(
            { width, height -> applyCustomRatio(width, height) },
            ratioWidth,
            ratioHeight
        ).show(fm, "fragment_edit_name")
    }

    /**
     * Accepts a width to height quotient between 0.1 and 8 only. For example, 16 and 9 give 1.78
     * and are applied; 1 and 20 give 0.05 and are rejected; 0 and 0 give NaN, and 5 and 0 give
     * Infinity, which is above 8, so both are rejected as well.
     */
    private fun applyCustomRatio(g: Int, h: Int) {
        var ratio =(g.toFloat()/h.toFloat())
        Log.d("UCropFragment", "setTargetAspectRatio: $ratio")
        if (ratio<0.1 || ratio>8 || ratio.toString() == "NaN"){
            Toast.makeText(this, "Please Enter Valid Ratio", Toast.LENGTH_SHORT).show()
            return
        }
        // The stored ratio and the custom icon change only after the check above has passed, so a
        // rejected entry leaves the previous ratio in place.
        binding.cropImageView.setAspectRatio(g, h)
        ratioWidth = g
        ratioHeight = h
        highlightRatio(binding.ivCustomRatio)
    }

    fun initListnere() {
        // Locking the ratio and applying index 0 here makes the first crop box 1:1, which matches
        // the defaults of aspectRatioLabel, ratioWidth and ratioHeight and the icon highlighted in
        // onCreate.
        binding.cropImageView.setFixedAspectRatio(true)
        binding.cropImageView.setAutoZoomEnabled(true)
        // on below line we are setting crop image view on set image
        // uri complete listener to set on image uri complete listener.
        binding.cropImageView.setOnSetImageUriCompleteListener(this)

        // on below line we are setting
        // crop image complete listener
        binding.cropImageView.setOnCropImageCompleteListener(this)
        // Applies the 1:1 default straight to the view without calling selectAspectRatio, because
        // onCreate already highlights the 1:1 icon.
        binding.cropImageView.setAspectRatio(aspectRatio[0].first, aspectRatio[0].second)


        binding.btnRatio.setOnClickListener {
            // Each tap on the ratio tool sets the crop shape to a rectangle before showing the
            // ratio options.
            binding.cropImageView.setCropShape(YCropImageView.CropShape.RECTANGLE)
            showPanel(1)
            highlightTool(binding.imgRatio,binding.txtRatio)
        }

        binding.btnRotate.setOnClickListener {
            // Each tap adds another 90 degrees, so four taps bring the image back to its starting
            // orientation.
            binding.cropImageView.rotateImage(90)
            showPanel(2)
            highlightTool(binding.imgRotate,binding.txtRotate)
        }
        binding.btnFlip.setOnClickListener {
            showPanel(3)
            highlightTool(binding.imgFlip,binding.txtFlip)
            // Mirrors the flip icon on each tap by toggling between -1 and 1, so the icon's state
            // follows the odd or even number of flips applied to the image.
            binding.imgFlip.scaleX = if (binding.imgFlip.scaleX == -1f) 1f else -1f
            // Horizontally flip the image
            binding.cropImageView.flipImageHorizontally()
        }
        binding.ivCustomRatio.setOnClickListener {
            aspectRatio()
        }

        binding.ivOriginalRatio.setOnClickListener {
            // Passing false unlocks the crop box so it can be dragged to any shape, rather than
            // setting a fixed pair.
            selectAspectRatio(-1, binding.ivOriginalRatio,false)
        }
        binding.iv11Ratio.setOnClickListener {
            aspectRatioLabel = "1:1"
            selectAspectRatio(0, binding.iv11Ratio)
        }
        binding.iv23Ratio.setOnClickListener {
            aspectRatioLabel = "2:3"
            selectAspectRatio(1, binding.iv23Ratio)
        }
        binding.iv32Ratio.setOnClickListener {
            aspectRatioLabel = "3:2"
            selectAspectRatio(2, binding.iv32Ratio)
        }
        binding.iv34Ratio.setOnClickListener {
            aspectRatioLabel = "3:4"
            selectAspectRatio(3, binding.iv34Ratio)
        }
        binding.iv43Ratio.setOnClickListener {
            aspectRatioLabel = "4:3"
            selectAspectRatio(4, binding.iv43Ratio)
        }
        binding.iv45Ratio.setOnClickListener {
            aspectRatioLabel = "4:5"
            selectAspectRatio(5, binding.iv45Ratio)
        }

        binding.linerBtnDone.setOnClickListener {
            // The flag is set before the crop starts and is logged again in the ad callback of
            // handleCropResult.
            Constants.isActivitychange = true
            logD("AdsManageclassTAG","->>"+Constants.isActivitychange)
            // This dialog stays up while the crop and the file write run, and is dismissed by
            // whichever ending handleCropResult takes.
            AdsManageFinal.ActivityBuilder().showDialog(this, "Loading...")
            // Does not return the bitmap; the result is delivered later to onCropImageComplete.
            binding.cropImageView.getCroppedImageAsync()
        }




        binding.backbtn.setOnClickListener {
            onBackPressed()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        StatusBarUtil.setStatusBarGradiant(this)

        // The initial highlights are set before the listeners, so the 1:1 ratio and the ratio tool
        // already look selected on first display.
        highlightRatio(binding.iv11Ratio)
        highlightTool(binding.imgRatio,binding.txtRatio)
        initListnere()

        // IS_CROPIMAGE_TYPE and IS_CROPIMAGE_URI are the keys a caller must put in the intent; the
        // type decides the save folder and the ending chosen in handleCropResult.
        cropType = intent.getStringExtra(IS_CROPIMAGE_TYPE).toString()
        if (mUri != null) {
            mUri = null;
        }
        mUri = Uri.parse(intent.getStringExtra(IS_CROPIMAGE_URI).toString())
        logD("YCropActvity","mUri->$mUri\t mType->$cropType")

        // The loading dialog is shown before the asynchronous load, and onSetImageUriComplete
        // dismisses it whether the load succeeds or fails.
        AdsManageFinal.ActivityBuilder().showDialog(this, "Loading...")
        // to crop the image we are calling set image
        // uri to set image uri to crop image view.
        binding.cropImageView.setImageUriAsync(mUri)

    }

    override fun onDestroy() {
        // Sets the shared dialog_ad field to null before the superclass tears the activity down.
        AdsManage.dialog_ad = null
        super.onDestroy()
    }

    /**
     * Dismisses the loading dialog in both branches; only a failure also logs the error and shows
     * its message.
     */
    override fun onSetImageUriComplete(view: YCropImageView?, uri: Uri?, error: java.lang.Exception?) {
        if (error == null) {
            AdsManageFinal.ActivityBuilder().dismiss(this)
        } else {
            Log.e("AIC", "Failed to load image by URI", error)
            AdsManageFinal.ActivityBuilder().dismiss(this)
            Toast.makeText(this, "Image load failed: " + error.message, Toast.LENGTH_LONG).show()
        }
    }

    // calling on crop image complete method to get cropped image uri.
    override fun onCropImageComplete(view: YCropImageView?, result: YCropImageView.CropResult?) {
        // Passes the result on with a non-null assertion, so a null result throws here.
        handleCropResult(result!!)
    }


    /**
     * On success, the file is built and written on Dispatchers.IO, and then a Main block reports
     * the outcome. The two withContext blocks run in order inside one coroutine, so imageFile and
     * saveFailed, set in the first, can be read in the second.
     */
    fun handleCropResult(result: YCropImageView.CropResult) {
        if (result.error == null) {
            Log.e("AIC", "handleCropResult->" + result.uri)

            var imageFile: File? = null
            var saveFailed = false
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    var bitmap: Bitmap?

                    if (binding.cropImageView.getCropShape() == YCropImageView.CropShape.OVAL) {
                        bitmap = YCropImage.toOvalBitmaptest(result.bitmap, binding.cropImageView)
                    } else {
                        bitmap = result.bitmap
                    }

                    val bytes = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value of 100 does not change the encoded
                    // output.
                    bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, bytes)
                    val cw = ContextWrapper(this@YCropActvity)
                    // The default target is the app-private directory "imageDir". Only the crop
                    // type switches the target to shared storage, which is the external storage
                    // root below API 30 and the public Pictures folder from 30 on.
                    val directory = cw.getDir("imageDir", Context.MODE_PRIVATE)
                    // Create imageDir
                    var mypath = File(directory, "profile.jpg")

                    if (cropType == CommanConstants.mType_Crop) {
                        mypath = if (Build.VERSION.SDK_INT < 30) File(
                            Environment.getExternalStorageDirectory().absolutePath + File.separator + getString(
                                R.string.app_name
                            ) + File.separator + "/image/crop"
                        ) else File(
                            Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES
                            ).absolutePath + File.separator + "Image Crop" + File.separator + "/image/crop"
                        )
                    }

                    // Creates any missing parent folders so the file can be made inside mypath.
                    if (!mypath.exists()) mypath.mkdirs()
                    // Names the file after the current second, so two saves within the same second
                    // produce the same name.
                    val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                    val date = simpleDateFormat.format(Date())
                    imageFile = File(mypath, "$date.png")
                    // The bytes are written only when no file of that name exists yet; IO failures
                    // in either try set saveFailed for the Main block.
                    if (!imageFile!!.exists()) {
                        try {
                            imageFile!!.createNewFile()

                            //write the bytes in file
                            var fos: FileOutputStream? = null
                            try {
                                fos = FileOutputStream(imageFile!!)
                                fos.write(bytes.toByteArray())
                                fos.close()
                                // After the write, asks the media scanner to index the new file so
                                // other apps can list it; the completion callback does nothing.
                                MediaScannerConnection.scanFile(
                                    this@YCropActvity,
                                    arrayOf(imageFile.toString()),
                                    null
                                ) { path, uri ->
                                }
                            } catch (e: IOException) {
                                saveFailed = true
                                e.printStackTrace()
                            } finally {
                                fos?.close()
                            }
                        } catch (e: IOException) {
                            saveFailed = true
                            e.printStackTrace()
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    // Runs on the main thread because it touches the crop view, and it runs before
                    // the saveFailed check.
                    binding.cropImageView.setProgressBarVisibility()
                    Log.e("AIC", "handleCropResult->" + imageFile!!.absolutePath)
                    if (saveFailed) {
                        // On a failed save this dismisses the Done button's loading dialog and
                        // stops, so neither the result screen nor setResult is reached.
                        AdsManageFinal.ActivityBuilder().dismiss(this@YCropActvity)
                        Toast.makeText(this@YCropActvity, "Image save failed", Toast.LENGTH_LONG).show()
                        return@withContext
                    }

                    // The analytics event, the result screen and the ad run only for the crop
                    // type. In that case the loading dialog from the Done button is dismissed in
                    // both ad callbacks, right after the result screen starts. Any other type
                    // dismisses it and hands the privately saved file back to its caller.
                    if (cropType == CommanConstants.mType_Crop) {
                        bundlemain.clear()
                        bundlemain.putString("ImageCrop", "crop_image")
                        mFirebaseAnalytics!!.logEvent("ImageCrop", bundlemain)
                        val intent = Intent(this@YCropActvity, MyCreationActivity::class.java)
                        val bundle = Bundle()
                        // The absolute path is sent as a one-item list in a nested bundle under
                        // "savedBundle", with the flags isVideo and isname alongside it.
                        bundle.putSerializable(
                            "savedImages",
                            arrayListOf(imageFile!!.absolutePath)
                        )
                        intent.putExtra("savedBundle", bundle) // Pass the bundle
                        intent.putExtra("isVideo", false)
                        intent.putExtra("isname", "mCrop")
                        // The subscription flag read from shared preferences is passed in; both
                        // callbacks start the same result intent, and only OnLoadAds then shows
                        // the interstitial.
                        AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(
                            this@YCropActvity,
                            BaseSharedPreferences(this@YCropActvity).getMIS_SUBSCRIBED()!!,
                            object : OnInterAdsLoadAds {
                                override fun OnError() {
                                    startActivity(intent)
                                    AdsManageFinal.ActivityBuilder().dismiss(this@YCropActvity)
                                }

                                override fun OnLoadAds() {
                                    logD("AdsManageclassTAG","->>"+Constants.isActivitychange)
                                    startActivity(intent)
                                    AdsManageFinal.ActivityBuilder().dismiss(this@YCropActvity)
                                    AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
                                        this@YCropActvity,
                                        BaseSharedPreferences(this@YCropActvity).getMIS_SUBSCRIBED()!!,
                                        object : OnInterstitialAdsapp {
                                            override fun OnError() {

                                            }

                                            override fun OnDismissAds() {

                                            }

                                        })
                                }
                            })
                    } else {
                        AdsManageFinal.ActivityBuilder().dismiss(this@YCropActvity)
                        // The caller gets a file URI through the result data, and finish closes
                        // this screen right after.
                        setResult(RESULT_OK, Intent().setData(Uri.fromFile(imageFile!!)))
                        finish()
                    }
                }
            }
        } else {
            // A failed crop skips the coroutine entirely; it dismisses the dialog and shows the
            // error message, and the screen stays open.
            Log.e("AIC", "Failed to crop image", result.error)
            AdsManageFinal.ActivityBuilder().dismiss(this@YCropActvity)
            Toast.makeText(
                this@YCropActvity,
                "Image crop failed: " + result.error.message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    companion object {
        /**
         * Intent extra keys; the caller stores the image URI as a string under the first key and
         * the crop type under the second.
         */
        var IS_CROPIMAGE_URI: String = "ISCROPIMAGEURI"
        var IS_CROPIMAGE_TYPE: String = "ISCROPIMAGEType"
    }
}
