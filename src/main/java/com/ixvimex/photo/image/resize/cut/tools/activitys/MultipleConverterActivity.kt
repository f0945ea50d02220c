/*
 * Converts a batch of picked images into JPG, PNG or WEBP files, or packs them into one A4 PDF,
 * and then hands the result on. onCreate reads the URI list from the intent, guesses a starting
 * format from the first image and wires the listeners. Done asks for confirmation; saveImage then
 * starts either BitmapTask or createPdf with PDFProcessAsyncTask, and both show progressDialog
 * while they run. When a task finishes it calls showAdsThenOpen, which goes through the
 * interstitial helper and then opens the PDF or passes the saved image paths to
 * MultipleShareActivity. selectedType, selectedUris, strings, pdfPath and the saved-path lists are
 * shared by these steps.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.ConverterAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.BannerAd
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.ixvimex.photo.image.resize.cut.tools.databinding.ActivityMultipleConverterBinding
import com.ixvimex.photo.image.resize.cut.tools.fragments.ConvertDialogFragment
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.example.ads.helper.demo.base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.lowagie.text.BadElementException
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.pdf.PdfWriter
import com.example.basemodule.base.utils.commen
import com.yalantis.ucrop.util.FileUtils

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class MultipleConverterActivity : BaseActivity() {

    lateinit var binding:ActivityMultipleConverterBinding
    private var convertDialog: ConvertDialogFragment? = null
    /**
     * URI list read from the intent in onCreate; the same list backs the thumbnail adapter and the
     * preview, and its first entry must exist because onCreate loads it.
     */
    var data: ArrayList<Uri>? = ArrayList()
    /**
     * Holds a label ("JPG", "PNG", "PDF", "WEBP" or a radio button's text), never a MIME type;
     * null or empty blocks saving in onDoneClick.
     */
    private var selectedType: String? = ""
    /**
     * Created in onCreate and shown by each task's onPreExecute; dismissed by onPostExecute or by
     * the hideProgress helpers when storeImage fails.
     */
    private var progressDialog: Dialog? = null
    /**
     * Set back to 1 every time the progress dialog is dismissed.
     */
    var count = 1
    /**
     * Absolute paths from BitmapTask that are passed to MultipleShareActivity and then cleared
     * 2000 ms later.
     */
    private val savedImages = arrayListOf<String>()
    /**
     * Points at the same list as data once onCreate has run; both tasks iterate it.
     */
    private var selectedUris: ArrayList<Uri>? = arrayListOf()
    private var paused = false
    var args: Bundle? = null
    /**
     * Set with resultPath after a successful task, and set back to false in every branch of
     * showAdsThenOpen.
     */
    private var conversionDone = false
    private var resultPath: String? = null
    private var connectivityReceiver:Receiver?= null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * File-system paths of the selected images, rebuilt by saveImage before each PDF run and read
     * by PDFProcessAsyncTask.
     */
    val strings = ArrayList<String>()

    private fun onConvertClick(){
        showConvertDialog()
    }

    private fun onTypeSelectClick( ){
        showConvertDialog()
    }

    /**
     * Requires a chosen format, then asks for confirmation in a bottom sheet before anything is
     * written.
     */
    private fun onDoneClick(){
        if (selectedType == null || selectedType == "") {
            Toast.makeText(this, "Please Select Type", Toast.LENGTH_SHORT).show()
            return
        }
        else{
            // Done stays disabled while the sheet is up; Cancel re-enables it, and so does the
            // delayed post below after 500 ms whatever the user picks.
            binding.imgBtnDone.isEnabled = false
            BottomSheetFragment(
                SAVE,
                "Are you sure want to save?",
                "Save",
                "Cancel",
                R.drawable.ic_dialog_save,
                object : BottomSheetFragment.OnButtonClickListener {
                    override fun onDismissDialog(fragment: BottomSheetFragment?) {

                    }

                    override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                        binding.imgBtnDone.isEnabled = true

                        bottomSheetDialog!!.dismiss()
                    }

                    // saveImage starts the task, and the task's onPreExecute shows progressDialog
                    // at once; setupProgressDialog then applies the layout, width and
                    // non-cancelable flag to that dialog.
                    override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                        bottomSheetDialog!!.dismiss()
                        bundlemain.clear()
                        bundlemain.putString("converter_category", "save_image")
                        mFirebaseAnalytics!!.logEvent("imagecrop_click", bundlemain)
                        saveImage()
                        setupProgressDialog()
                    }

                }).show(supportFragmentManager, "dilaog")
            Handler().postDelayed({
                binding.imgBtnDone.isEnabled = true
            }, 500)
        }
    }

    /**
     * Asks the media scanner to index the new file so galleries can list it; both scanner
     * callbacks are left empty.
     */
    private fun scanSavedFile(saveFileFinal: File) {
        val savedMediaPaths = arrayOf(saveFileFinal.absolutePath)
        MediaScannerConnection.scanFile(
            applicationContext, savedMediaPaths, null,
            object : MediaScannerConnection.MediaScannerConnectionClient {
                override fun onMediaScannerConnected() {}
                override fun onScanCompleted(path: String, uri: Uri?) {          }
            })

    }

    /**
     * Called through runOnUiThread from storeImage on the worker thread. It dismisses only a
     * showing dialog of an activity that is not finishing, and it swallows any exception from the
     * dismissal.
     */
    private fun hideProgressOnFileNotFound(){
        if (!isFinishing) {
            try {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                    Log.d("TAG", "mVideoProgressDialog!!.dismiss(2) ")
                    count = 1
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun hideProgressOnNoFile(){
        if (!isFinishing) {
            try {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                    Log.d("TAG", "mVideoProgressDialog!!.dismiss(1) ")
                    count = 1
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun hideProgressOnIoError(){
        if (!isFinishing) {
            try {
                if (progressDialog!!.isShowing) {
                    progressDialog!!.dismiss()
                    Log.d("TAG", "mVideoProgressDialog!!.dismiss(3) ")
                    count = 1
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * The format becomes the button's visible text. storeImage and createOutputFile test only
     * "JPG" and "PNG", so any other text ends up as WEBP.
     */
    private fun onRadioChecked(group: RadioGroup?, checkedId: Int){
        val radioId = findViewById<View>(checkedId) as RadioButton
        selectedType = radioId.text.toString()

    }

    /**
     * Opens the format picker with the current choice preselected. Done stays disabled until the
     * dialog's onDismiss re-enables it.
     */
    private fun showConvertDialog(){
        val dismissListener: ConvertDialogFragment.OnDismissListener = object : ConvertDialogFragment.OnDismissListener {
            override fun onDismiss() {
                binding.imgBtnDone.isEnabled = true
            }

            @SuppressLint("SetTextI18n")
            override fun onTypeClick(type: String?) {
                // The dialog reports MIME-style strings ("image/jpeg", "image/png", "pdf"). They
                // are mapped to the label, anything unknown to WEBP, and selectedType keeps the
                // label ("JPG", "PNG", "PDF", "WEBP") that the save path tests.
                when (type) {
                    "image/jpeg" -> {
                        binding.txtSelectedType.text = "JPG"
                    }
                    "image/png" -> {
                        binding.txtSelectedType.text = "PNG"
                    }
                    "pdf" -> {
                        binding.txtSelectedType.text = "PDF"
                    }
                    else -> {
                        binding.txtSelectedType.text = "WEBP"
                    }
                }
                selectedType = binding.txtSelectedType.text.toString()
            }
        }
        // The label is turned back into the dialog's key, for example "PDF" to "pdf"; an empty or
        // unknown selectedType yields "" and so nothing preselected.
        convertDialog =
            ConvertDialogFragment(
                mapOf("JPG" to "image/jpeg", "PNG" to "image/png", "PDF" to "pdf", "WEBP" to "image/webp")[selectedType] ?: "",
                dismissListener
            )
        // The tag "Dialog" must match the lookup in onPause, which removes this fragment when the
        // activity pauses.
        convertDialog!!.show(supportFragmentManager, "Dialog")
        binding.imgBtnDone.isEnabled = false
    }

    /**
     * Decodes each selected URI on a worker thread and writes it in the chosen format through
     * storeImage.
     */
    inner class BitmapTask(private val type: String) : AsyncTask<Void, Void, String>() {

        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog!!.show()
            Log.d("TAG", "mVideoProgressDialog!!.show(1)")
        }

        /**
         * Returns the path of the last image processed. Failed decodes are skipped: with three
         * URIs where the second fails, savedImages gets two paths and the third one's path is
         * returned. If storeImage fails on the last image, "" is returned and also added to both
         * lists, and showAdsThenOpen then reports "Please try again".
         */
        @RequiresApi(Build.VERSION_CODES.R)
        override fun doInBackground(vararg voids: Void): String {
            var path = ""

            Log.d("TAG", "doInBackground (1)")
            if (selectedUris != null) {
                for (i in selectedUris!!.indices) {
                    val bitmap: Bitmap? = decodeUri(selectedUris!![i])
                    if (bitmap != null) {
                        path = storeImage(bitmap, type)
                        saveImageList.add(path)
                        savedImages.add(path)
                    }
                }
            }
            return path
        }

        /**
         * Runs on the main thread. It closes the progress dialog first, then records the result
         * and continues to the ad step with isPDF false.
         */
        override fun onPostExecute(path: String) {
            super.onPostExecute(path)
            if (!isFinishing) {
                try {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        Log.d("TAG", "mVideoProgressDialog!!.dismiss(5)")
                        count = 1
                    }
                } catch (e: Exception) {
                }
            }

            resultPath = path
            conversionDone = true
            Log.d("TAG", "onPostExecute: ${saveImageList.size}")
            showAdsThenOpen(false, path, saveImageList)
        }


    }
    private var viewIntent: Intent? = null
    /**
     * Gathers every path BitmapTask returns during this activity's life; showAdsThenOpen only logs
     * its size.
     */
    val saveImageList = arrayListOf<String>()
    @SuppressLint("StaticFieldLeak")
    inner class PDFProcessAsyncTask : AsyncTask<Void?, Void?, Void?>() {
        // Set when the writer cannot be opened or any exception escapes the loop; onPostExecute
        // then takes the failure path.
        private var failed = false
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog!!.show()
            Log.d("TAG", "mVideoProgressDialog!!.show(2)")
        }

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                var img: Image? = null
                var i = 0
                // The outer loop runs once per selected URI, and each pass opens a new writer on
                // the same pdfPath and adds every entry of strings. The file left at the end is
                // the one the final pass wrote.
                while (i < selectedUris!!.size) {
                    i++
                    try {
                        // This seeds img with the cached preview JPEG written by
                        // saveBitmapToCache. Each image below resets img first, so a failed load
                        // adds an empty Chunk in its place.
                        img = Image.getInstance(
                            cacheDir.toString() + "/" + getString(R.string.app_name) + "/" + "Pdf_Image.jpeg"
                        )
                    } catch (e: BadElementException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val document = Document()
                    try {
                        PdfWriter.getInstance(document, FileOutputStream(pdfPath))
                    } catch (e: DocumentException) {
                        failed = true
                        e.printStackTrace()
                    } catch (e: FileNotFoundException) {
                        failed = true
                        e.printStackTrace()
                    }
                    document.open()

                    // An image that fails to load stays null. It gets no newPage call and is added
                    // as an empty Chunk.
                    for (j in strings.indices) {
                        img = null
                        try {
                            img = Image.getInstance(strings[j])
                        } catch (e: BadElementException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        //A4 PAGE SIZE
                        document.setPageSize(PageSize.A4)
                        document.setMargins(0f, 0f, 0f, 0f)
                        if (img != null) {
                            logD("TAG", "saveImage ->img Not Null")
                            // Scales the image to the page width in percent. A4 is 595 points wide
                            // and the margins are 0, so an image 1190 px wide gives 595 / 1190 *
                            // 100 = 50.
                            val scaler =
                                ((document.pageSize.width - document.leftMargin() - document.rightMargin() - 0) / img.width * 100)
                            img.scalePercent(scaler)
                            //             scaling of image complete
                            img.scaleToFit(document.pageSize.width, document.pageSize.height)
                            document.newPage()
                            // Centres the scaled image. A 595 x 400 result sits at x = 0 and y =
                            // (842 - 400) / 2 = 221.
                            img.setAbsolutePosition(
                                (document.pageSize.width - img.scaledWidth) / 2,
                                (document.pageSize.height - img.scaledHeight) / 2
                            )
                        }
                        try {
                            document.add(img ?: Chunk(""))
                        } catch (e: DocumentException) {
                            document.add(Chunk(""))
                            e.printStackTrace()
                        }
                    }
                    // Closing the document finishes writing the file for this pass.
                    document.close()
                }
            } catch (e: Exception) {
                failed = true
                e.printStackTrace()
            }

            return null
        }

        // Runs on the main thread, so runOnUiThread runs its block at once and the dialog is
        // closed before the result is handled.
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // Any failure while dismissing the progress dialog is swallowed, so the result
            // handling always runs after it.
            runOnUiThread {
                if (!isFinishing) {
                    try {
                        if (progressDialog!!.isShowing) {
                            progressDialog!!.dismiss()
                            Log.d("TAG", "mVideoProgressDialog!!.dismiss(4) ")
                            count = 1
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            // On failure the path passed is "", which makes showAdsThenOpen show "Please try
            // again" and open nothing.
            if (failed) {
                showAdsThenOpen(true, "", null)
                return
            }
            Toast.makeText(this@MultipleConverterActivity, "Converted Successfully", Toast.LENGTH_SHORT).show()
            resultPath = pdfPath
            conversionDone = true
            showAdsThenOpen(true, pdfPath, null)
        }
    }
    /**
     * Set by createPdf on the main thread before the PDF task starts, and read by that task and by
     * onPostExecute.
     */
    var pdfPath: String =""
    /**
     * Shares the PDF through the FileProvider authority packageName + ".provider" so the viewer
     * can read it with a content URI. If the file does not exist, no chooser is shown.
     */
    private fun openPdf(path:String?){
        commen.setIsoutApp(true)
        val file = File(path!!)
        viewIntent = Intent(Intent.ACTION_VIEW)
        val filee = File(path)
        val cUri: Uri = FileProvider.getUriForFile(this, this.packageName + ".provider", file)
        if (filee.exists()) {
            viewIntent!!.setDataAndType(cUri, "application/pdf")
            viewIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            viewIntent!!.flags =
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(Intent.createChooser(viewIntent, "Open Pdf Using..."))
        }
    }

    /**
     * An empty path means the task failed. Any other path goes to InterstitialAdsHelper together
     * with three callbacks and the subscribed flag, and each callback opens the result in the same
     * way.
     */
    private fun showAdsThenOpen(isPDF: Boolean, path: String?, pathList: ArrayList<String>?) {
        if (path != "") {
            InterstitialAdsHelper().showInterstitialAd(this@MultipleConverterActivity,
                {
                    conversionDone = false
                    if (isPDF){
                        openPdf(path)
                    }
                    else{
                        Toast.makeText(this, "Image saved successfully", Toast.LENGTH_SHORT).show()
                        // pathList is dereferenced only in the image branch, where BitmapTask
                        // passes saveImageList; the PDF calls pass null.
                        Log.d("TAG", "showAds: ${pathList!!.size}")
                        val bs = Intent(this, MultipleShareActivity::class.java)
                        var bundle = Bundle()
                        bundle.putSerializable("savedImages",
                            savedImages
                        )
                        bs.putExtra("savedBundle", bundle)
                        bs.putExtra("isVideo", false)
                        startActivity(bs)
                        // This activity finishes after starting the share screen, and savedImages
                        // is cleared on the main looper 2000 ms later.
                        finish()
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            savedImages.clear()
                        }, 2000)
                    }
                },
                {
                    conversionDone = false
                    if (isPDF){
                        openPdf(path)
                    }
                    else{
                        Toast.makeText(this, "Image saved successfully", Toast.LENGTH_SHORT).show()
                        Log.d("TAG", "showAds: ${pathList!!.size}")
                        val bs = Intent(this, MultipleShareActivity::class.java)
                        var bundle = Bundle()
                        bundle.putSerializable("savedImages",
                            savedImages
                        )
                        bs.putExtra("savedBundle", bundle)
                        bs.putExtra("isVideo", false)
                        startActivity(bs)
                        finish()
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            savedImages.clear()
                        }, 2000)
                    }
                },
                {
                    conversionDone = false
                    if (isPDF){
                        openPdf(path)
                    }
                    else{
                        Toast.makeText(this, "Image saved successfully", Toast.LENGTH_SHORT).show()
                        val bs = Intent(this, MultipleShareActivity::class.java)
                        var bundle = Bundle()
                        bundle.putSerializable("savedImages",
                            savedImages
                        )
                        bs.putExtra("savedBundle", bundle)
                        bs.putExtra("isVideo", false)
                        startActivity(bs)
                        finish()
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            savedImages.clear()
                        }, 2000)

                    }
                },AdsPrefs.getBoolean(this,"subscribed",false))

        } else {
            // Reached with "", which the PDF task passes on failure and BitmapTask returns when no
            // image could be stored.
            conversionDone = false
            Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Used by onCreate when the storage write permission is not granted.
     */
    private fun goToMainActivity() {
        startActivity(Intent(this, MainActivity2::class.java))
        finish()
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.R)
    fun storeImage(image: Bitmap, type: String): String {
        // The extension and the compress format are chosen from selectedType, not from the type
        // parameter. Both match "JPG" and "PNG", and every other value falls through to WEBP.
        val pictureFile = createOutputFile(selectedType!!)
        // createOutputFile returns null only when the output folder is missing and cannot be
        // created; the dialog is then closed on the UI thread and "" is returned.
        if (pictureFile == null) {
            runOnUiThread {
                hideProgressOnNoFile()
            }
            return ""
        }
        try {
            val fos = FileOutputStream(pictureFile)
            // All three formats use quality 100; PNG is lossless, so it ignores the quality value.
            if (selectedType == "JPG"){
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                Log.d("TAG", "storeImage: JPEG")
            }
            else{

                if (selectedType == "PNG"){
                    image.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Log.d("TAG", "storeImage: PNG")

                }
                else{
                    image.compress(Bitmap.CompressFormat.WEBP, 100, fos);
                    Log.d("TAG", "storeImage: WEBP")

                }
            }

            fos.close()
            // This method runs on BitmapTask's worker thread, so the scan and the dialog handling
            // are posted to the UI thread.
            runOnUiThread { // Stuff that updates the UI
                scanSavedFile(pictureFile)
            }
        } catch (e: FileNotFoundException) {
            runOnUiThread { // Stuff that updates the UI
                hideProgressOnFileNotFound()
            }
            return ""
        } catch (e: IOException) {
            runOnUiThread { // Stuff that updates the UI
                hideProgressOnIoError()
            }
            return ""
        }
        return pictureFile.absolutePath
    }

    var mBitmap: Bitmap? = null
    /**
     * Draws the view at its unconstrained measured size into a new ARGB_8888 bitmap and keeps it
     * in mBitmap, which saveBitmapToCache writes out. A view that measures 0 in either dimension
     * makes createBitmap throw.
     */
    fun getBitmapFromView(view: View) {
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        view.layout(
            0, 0, view.measuredWidth,
            view.measuredHeight
        )
        view.draw(canvas)
        mBitmap = bitmap
    }

    /**
     * Looks up the MIME type from the file extension only, for example ".../IMG_1.png" gives "png"
     * and then "image/png". An unknown extension gives null.
     */
    fun getMimeType(url: String?): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    /**
     * Both the radio group and the picker dialog write selectedType, so whichever was used last
     * decides the format.
     */
    fun initListener(){
        binding.imgBtnBackB.setOnClickListener { onBackClick() }
        binding.radioGroup?.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            onRadioChecked(
                group,
                checkedId
            )
        }
        binding.clConvert.setOnClickListener { onConvertClick() }
        binding.txtSelectedType.setOnClickListener{ onTypeSelectClick() }
        binding.imgBtnDone.setOnClickListener{ onDoneClick() }

    }

    private fun onBackClick(){
        onBackPressed()
    }

    /**
     * The intent must carry a Bundle under BUNDLE holding a non-empty Uri list under
     * EXTRA_SELECTED_URI. Without it, the !! calls or the data[0] load throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMultipleConverterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        /**********offline broadcast receiver**/



        connectivityReceiver= Receiver()
        // Every connectivity change reruns Receiver, which shows or hides the ad placeholder.
        registerReceiver(
            connectivityReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        /**********offline broadcast receiver**/
        StatusBarUtil.setStatusBarGradiant(this)
        findViewById<View>(R.id.appBar).setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(resources),
            0,
            0
        )
        progressDialog = Dialog(this)
        // The interstitial is preloaded only for users who are not subscribed, matching the flag
        // passed in showAdsThenOpen.
        if (!AdsPrefs.getBoolean(this,"subscribed",false)){
            InterstitialAdsHelper().loadInterstitialAd(this)
        }
        args = intent.getBundleExtra(BUNDLE)
        data = args!!.getSerializable(EXTRA_SELECTED_URI) as ArrayList<Uri>?
        selectedUris = data!!
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Without the write permission, the main screen is opened and this activity finishes
        // without listeners. The Glide, cache and adapter steps below still run.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            goToMainActivity()
        }
        else{
            initListener()

            initSelectedType()

        }
        Glide.with(this)
            .asBitmap()
            .load(data!![0])
            .into(binding.imageViewShowdd!!)

        // Writes mBitmap to the cache after 2000 ms; the PDF task reads that file before each
        // pass.
        Handler(Looper.getMainLooper()).postDelayed({
            saveBitmapToCache()
        }, 2000)
        Log.d("TAG", "mBitmap_mBitmap: $mBitmap")

        // Tapping a thumbnail only changes the preview; every URI is still converted.
        val adapter = ConverterAdapter(this, data as ArrayList<Uri>, object : ConverterAdapter.OnImageSelected {
            override fun onImageSelect(position: Int) {
                Glide.with(this@MultipleConverterActivity)
                    .load(data!![position])
                    .into(binding.imageViewShowdd!!)
            }

        })
        binding.mRVImage.adapter = adapter

    }

    override fun getActivityContext(): AppCompatActivity {
        return this
    }


    /**
     * A visible picker is removed by its tag on pause.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        if (convertDialog != null) {
            if (convertDialog!!.isVisible) {
                supportFragmentManager.beginTransaction()
                    .remove(supportFragmentManager.findFragmentByTag("Dialog")!!).commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    val bundlemain = Bundle()

    /**
     * PDF needs file paths for iText, so each URI is resolved with FileUtils.getPath into strings
     * before createPdf runs. Every other label goes to BitmapTask.
     */
    fun saveImage() {
        if (selectedType == "PDF") {
            Log.d("TAG", "saveImage:1 ${selectedUris?.indices}")
            strings.clear()
            // strings has just been cleared, so a null URI list leaves nothing for a PDF and no
            // task starts.
            if (selectedUris == null) return
            val len: Int = selectedUris!!.size
            if (len > 0) {
                for (i in 0 until len) {
                    strings.add(FileUtils.getPath(this, selectedUris!![i]))
                }
            }
            Log.d("TAG", "saveImage: $strings")
            viewIntent = null
            createPdf(strings)
        } else {
            // On API 24 and 25 the task gets its own pool (60 core threads, at most 80, queue of
            // 80); other versions use execute(), which runs AsyncTasks one after another.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                val threadPoolExecutor = ThreadPoolExecutor(
                    60,
                    80,
                    10,
                    TimeUnit.SECONDS,
                    LinkedBlockingQueue<Runnable>(80)
                )
                BitmapTask(selectedType!!).executeOnExecutor(threadPoolExecutor)
                // shutdown stops new submissions but lets the task already submitted finish.
                threadPoolExecutor.shutdown()
            } else {
                BitmapTask(selectedType!!).execute()
            }
        }
    }

    /**
     * Picks the starting label from the first image's MIME type: jpeg or jpg gives JPG, webp gives
     * WEBP, and anything else, null included, gives PNG. It then checks the matching radio button.
     */
    private fun initSelectedType(){
        StatusBarUtil.setTransparent(window, this)
        findViewById<View>(R.id.appBar).setPadding(
            0,
            StatusBarUtil.getStatusBarHeight(resources),
            0,
            0
        )


        if (getMimeType(FileUtils.getPath(
                this,
                selectedUris!![0]
            )) == "image/jpeg" || getMimeType(
                FileUtils.getPath(
                    this,
                    selectedUris!![0]
                )
            ) == "image/jpg"
        ) {
            binding.txtName.text = "JPG"
        } else if (getMimeType(
                FileUtils.getPath(
                    this,
                    selectedUris!![0]
                )
            ) == "image/webp"
        ) {
            binding.txtName.text = "WEBP"
        } else {
            binding.txtName.text = "PNG"
        }
        selectedType = binding.txtName.text.toString()
        when (selectedType) {
            "JPG" -> {
                binding.rbJpg?.isChecked = true
            }
            "PNG" -> {
                binding.rbPng?.isChecked = true
            }
            "PDF" -> {
                binding.rbPdf?.isChecked = true
            }
            "WEBP" -> {
                binding.rbWebp?.isChecked = true
            }
        }
    }

    /**
     * Must run on the main thread; the width is 85% of the screen, so 1080 px gives 918 px, and
     * the height wraps the content.
     */
    private fun setupProgressDialog(){
        progressDialog!!.setCancelable(false)
        progressDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog!!.setContentView(R.layout.layout_progress_dialog_new)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        progressDialog!!.window!!.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Decodes the image at full resolution. It returns null when the stream cannot be opened or
     * decoded, and the stream is closed by use.
     */
    fun decodeUri(selectedImage: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val stream: InputStream? = contentResolver.openInputStream(selectedImage)
            bitmap = stream?.use { BitmapFactory.decodeStream(it) }
        } catch (et: Exception) {
            et.printStackTrace()
        }
        return bitmap
    }

    /**
     * Chooses pdfPath, makes its folder, then starts PDFProcessAsyncTask with the same API 24/25
     * executor rule as saveImage.
     */
    @SuppressLint("StaticFieldLeak")
    fun createPdf(resizeImagesPath: ArrayList<String>) {
        // Below API 30 the file goes under the external storage root, and from API 30 under the
        // public Documents folder; both use "<app_name>/image pdf/PDF_<millis>.pdf".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            pdfPath = Environment.getExternalStorageDirectory().absolutePath + "/" + getString(
                R.string.app_name
            ) + "/image pdf/PDF_" + System.currentTimeMillis() + ".pdf"
        } else {
            pdfPath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOCUMENTS
            ).absolutePath + "/" + getString(
                R.string.app_name
            ) + "/image pdf/PDF_" + System.currentTimeMillis() + ".pdf"
        }
        val file = File(pdfPath);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            val threadPoolExecutor = ThreadPoolExecutor(
                60,
                80,
                10,
                TimeUnit.SECONDS,
                LinkedBlockingQueue<Runnable>(80)
            )
            PDFProcessAsyncTask().executeOnExecutor(threadPoolExecutor)
            threadPoolExecutor.shutdown()
        } else {
            PDFProcessAsyncTask().execute()
        }
    }

    /**
     * Builds "MI_" + ddMMyyyy_HHmm + a random number from 0 to 1000 + the extension, in
     * Pictures/<app_name>/image/convert from API 30 or under the storage root before that. It
     * returns null only when the folder cannot be created.
     */
    @SuppressLint("SimpleDateFormat")
    fun createOutputFile(type: String): File? {
        @SuppressLint("SimpleDateFormat") val timeStamp =
            SimpleDateFormat("ddMMyyyy_HHmm").format(Date())
        val random = (0..1000).random()
        val file: File? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11+
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
                        + "/" + getString(R.string.app_name) + "/image/convert"
            )
        } else {
            //Android 10 and below
            File(
                Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "" + "/image/convert"
            )
        }
        if (!file!!.exists()) {
            if (!file.mkdirs()) {
                return null
            }
        }
        // Only "JPG" and "PNG" are matched here; "WEBP", "PDF" and any other label get .webp,
        // matching storeImage's compress choice.
        var mediaFileName: String? = null
        if (type == "JPG") {
            mediaFileName = "MI_$timeStamp$random.jpg"
        } else if (type == "PNG"){
            mediaFileName = "MI_$timeStamp$random.png"
        }
        else{
            mediaFileName = "MI_$timeStamp$random.webp"
        }
        return File(file.path + File.separator + mediaFileName)
    }

    /**
     * Runs on the main thread once the lifecycle reaches CREATED and writes
     * cache/<app_name>/Pdf_Image.jpeg.
     */
    private fun saveBitmapToCache() = lifecycleScope.launchWhenCreated {
        val imagePath =
            File(cacheDir.toString() + "/" + getString(R.string.app_name))
        if (!imagePath.exists()) {
            imagePath.mkdir()
        }
        val newFile =
            File(imagePath, "Pdf_Image.jpeg")
        val fOut: OutputStream = FileOutputStream(newFile)
        // If mBitmap was never set, nothing is compressed and the file is left empty.
        mBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        fOut.flush()
        fOut.close()
    }

    /**
     * SAVE is passed to the confirmation sheet; BUNDLE and EXTRA_SELECTED_URI are the intent keys
     * that onCreate reads.
     */
    companion object {
        private const val SAVE = "SAVE"
        private const val EXTRA_SELECTED_URI = "EXTRA_SELECTED_URI"

        private const val BUNDLE = "BUNDLE"
    }

    /**
     * Refreshes the ad slot fl_adplaceholder when connectivity changes.
     */
    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("MainActivity", "onReceive: Ads ")
            // An ad loads only when online and not subscribed; in every other case the placeholder
            // is hidden.
            if (NetworkHelper.isOnline(this@MultipleConverterActivity)) {
                if (!AdsPrefs.getBoolean(this@MultipleConverterActivity, "subscribed", false)) {
                    val displayMetrics = DisplayMetrics()
                    val display: Display = this@MultipleConverterActivity.getWindowManager().getDefaultDisplay()
                    val width: Int = display.getWidth()
                    val height: Int = display.getHeight()

                    // Only a display of exactly 1080 x 1776 pixels gets the leaderboard banner;
                    // any other size gets the big native ad.
                    if (width == 1080 && height == 1776) {
                        BannerAd.loadBannerAdLEADERBOARD(
                            this@MultipleConverterActivity,
                            findViewById<FrameLayout>(R.id.fl_adplaceholder),
                            false
                        )
                    } else {
                        // The callback's hide value 1 shows the placeholder and 0 hides it; any
                        // other value leaves it unchanged.
                        OfflineNativeAdvancedHelperBig.loadOfflineNativeHomeAdvanceBig(
                            this@MultipleConverterActivity,
                            false, findViewById<FrameLayout>(R.id.fl_adplaceholder)
                        ) { hide: Int ->
                            if (hide == 1) {
                                findViewById<View>(R.id.fl_adplaceholder).setVisibility(View.VISIBLE)
                            }
                            if (hide == 0) {
                                findViewById<View>(R.id.fl_adplaceholder).setVisibility(View.GONE)
                            }
                        }
                    }
                } else {
                    findViewById<View>(R.id.fl_adplaceholder).setVisibility(View.GONE)
                }
            } else {
                findViewById<View>(R.id.fl_adplaceholder).setVisibility(View.GONE)
            }
        }

    }
}
