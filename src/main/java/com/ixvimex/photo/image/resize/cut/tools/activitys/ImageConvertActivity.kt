/*
 * Converts one chosen image into a JPG, a PNG or a single-page A4 PDF, then shows the result after
 * an interstitial ad step. Startup reads a URI list from the launch intent, shows the image and
 * opens the type dialog. The done button asks for confirmation, and saveImage then starts either
 * BitmapTask (decode, re-encode, media scan) or PDFProcessAsyncTask (builds a PDF from the paths
 * in strings). Each task stores its output path in resultPath, sets pendingAds and calls showAds,
 * which opens the PDF chooser or ShowPhotoActivity. If that flow is cut short, onStart replays it
 * from resultPath and pendingAds.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.ixvimex.photo.image.resize.cut.tools.fragments.ConvertDialogFragment
import com.ixvimex.photo.image.resize.cut.tools.fragments.ProgressDialogFragment
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.lowagie.text.BadElementException
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.pdf.PdfWriter
import com.yalantis.ucrop.util.FileUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ImageConvertActivity : AppCompatActivity() {

    private var imageView: ImageView? = null
    private var nameText: TextView? = null
    private var typeText: TextView? = null
    private var doneButton: ImageButton? = null
    private var context: Context? = null
    private var sourceUri: Uri? = null
    private var bitmap: Bitmap? = null
    private var convertDialog: ConvertDialogFragment? = null
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * Set in onPause and cleared in onStart. Every progressDialog dismiss on the task paths checks
     * it, so no fragment transaction is attempted while the activity is paused.
     */
    private var paused = false
    /**
     * True from the moment a task posts its result until showAds clears it (empty path, ad error
     * or ad dismissed); onStart replays showAds while it is still set.
     */
    private var pendingAds = false
    /**
     * Last output path from a task; an empty string means the conversion failed, and showAds turns
     * that into a "Please try again" toast.
     */
    private var resultPath: String? = null
    /**
     * Set by openPdfFile and reset to null by saveImage before each PDF; onStart skips the replay
     * while it is non-null, so a PDF already handed to the chooser is not opened again.
     */
    private var openPdfIntent: Intent? = null
    /**
     * Holds "image/jpeg", "pdf" or another value from ConvertDialogFragment, and any other value
     * is treated as PNG; null or empty makes onDoneClick reopen the dialog instead of saving.
     */
    private var selectedType: String? = ""
    /**
     * Reused for each analytics event and cleared before it is filled, so no keys carry over from
     * an earlier event.
     */
    val bundlemain = Bundle()

    /**
     * Image paths that PDFProcessAsyncTask turns into pages, one page per entry; saveImage fills
     * it with the single source path.
     */
    val strings = ArrayList<String>()
    /**
     * Output file of the current PDF, set by createPdf; the task resets it to "" when building the
     * document throws.
     */
    var pdfPath = ""

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Order matters: views must be bound before initListener dereferences typeText and doneButton,
     * and loadInitialImage comes last because it opens the type dialog, which disables doneButton.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_convert)
        context = this
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        bindViews()
        initListener()
        loadInitialImage()
    }
    /**
     * paused is cleared first, so only isFinishing decides whether the progress dialog is
     * dismissed. A path containing "pdf" is replayed as a PDF open unless openPdfIntent is already
     * set. In that case the early return leaves pendingAds and resultPath untouched.
     */
    override fun onStart() {
        super.onStart()
        paused = false
        if (pendingAds) {
            if (!isFinishing && !paused) {
                progressDialog!!.dismiss()
            }
            if (resultPath!!.contains("pdf")) {
                if (openPdfIntent != null) {
                    return
                }
                showAds(true, resultPath)
            } else {
                showAds(false, resultPath)
            }
            resultPath = ""
            pendingAds = false
        }
    }

    /**
     * Dismisses the type dialog when the activity is paused, so it is not left showing when the
     * user comes back.
     */
    override fun onPause() {
        paused = true
        super.onPause()
        if (convertDialog != null) {
            if (convertDialog!!.showsDialog) {
                convertDialog!!.dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (bitmap != null) {
            bitmap!!.recycle()
        }
        sourceUri = null
    }

    /**
     * Clears imageUri, which loadInitialImage prefers over the intent's URI list when it is
     * non-null.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        imageUri = null
    }

    private fun bindViews() {
        imageView = findViewById(R.id.imageViewShow)
        nameText = findViewById(R.id.txtName)
        typeText = findViewById(R.id.txtSelectedType)
        doneButton = findViewById(com.example.videcropdemo.R.id.imgBtnDone)
    }

    fun initListener() {
        findViewById<View>(R.id.imgBtnBackB).setOnClickListener { onBackClick(it) }
        findViewById<View>(R.id.btnCustom).setOnClickListener { onCustomClick(it) }
        typeText!!.setOnClickListener { onSelectTypeClick(it) }
        doneButton!!.setOnClickListener { onDoneClick(it) }
    }

    /**
     * The window is made transparent, so the app bar is padded down by the status bar height to
     * keep it below the system icons. The launch intent must carry a "BUNDLE" extra whose
     * EXTRA_SELECTED_URI entry is a serializable ArrayList<Uri>; without the list the activity
     * finishes at once.
     */
    private fun loadInitialImage() {
        StatusBarUtil.setTransparent(window, this@ImageConvertActivity)
        val systemBarSize = StatusBarUtil.getStatusBarHeight(resources)
        findViewById<View>(R.id.appBar).setPadding(0, systemBarSize, 0, 0)
        val intent = intent.getBundleExtra("BUNDLE")
        val selectedUri = intent!!.getSerializable("EXTRA_SELECTED_URI") as ArrayList<Uri>?
        if (selectedUri == null) {
            finish()
            return
        }
        sourceUri = imageUri ?: selectedUri[0]
        progressDialog = ProgressDialogFragment()
        progressDialog!!.isCancelable = false
        Glide.with(context!!).load(sourceUri)!!.into(imageView!!)
        try {
            File(FileUtils.getPath(context, sourceUri))
            // The source label reads "JPG" only when the path's extension maps to image/jpeg; any
            // other or unknown extension shows "PNG", and a failed path lookup leaves the label
            // unchanged.
            if (getMimeType(FileUtils.getPath(context, sourceUri)) == "image/jpeg") {
                nameText!!.text = "JPG"
            } else {
                nameText!!.text = "PNG"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The type dialog opens straight away, so the user picks an output format before doing
        // anything else.
        showTypeDialog()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onCustomClick(view: View) {
        showTypeDialog()
    }

    private fun onSelectTypeClick(view: View) {
        showTypeDialog()
    }

    /**
     * Without a chosen type the user gets a toast and the dialog again. Otherwise the button is
     * disabled while the save sheet is up and re-enabled by Cancel or, at the latest, 500 ms later
     * by the posted handler. Save logs an analytics event and then calls saveImage.
     */
    private fun onDoneClick(view: View?) {
        if (selectedType == null || selectedType == "") {
            Toast.makeText(context, "Please Select Type", Toast.LENGTH_SHORT).show()
            showTypeDialog()
            return
        }
        doneButton!!.isEnabled = false
        val rateDialog = BottomSheetFragment(
            "SAVE",
            "Are you sure want to save?",
            "Save",
            "Cancel",
            R.drawable.ic_dialog_save,
            object : BottomSheetFragment.OnButtonClickListener {
                override fun onPositive(dialog: BottomSheetFragment?) {
                    dialog!!.dismiss()
                    bundlemain.clear()
                    bundlemain.putString("ImageCrop", "convert_image")
                    mFirebaseAnalytics!!.logEvent("ImageCrop", bundlemain)
                    saveImage()
                }

                override fun onNegative(dialog: BottomSheetFragment?) {
                    doneButton!!.isEnabled = true
                    dialog!!.dismiss()
                }

                override fun onDismissDialog(dialog: BottomSheetFragment?) {

                }
            })
        rateDialog.show(supportFragmentManager, "dilaog")
        Handler().postDelayed({  doneButton!!.isEnabled = true }, 500)
    }

    /**
     * The current selection is passed in so the dialog can show it. doneButton stays disabled
     * until the dialog's onDismiss, and each type click updates the label: "image/jpeg" shows JPG,
     * "pdf" shows PDF, anything else PNG.
     */
    private fun showTypeDialog() {
        convertDialog = ConvertDialogFragment(
            selectedType!!,
            object : ConvertDialogFragment.OnDismissListener {
                override fun onTypeClick(type: String?) {
                    selectedType = type
                    if (type == "image/jpeg") {
                        typeText!!.text = "JPG"
                    } else if (type == "pdf") {
                        typeText!!.text = "PDF"
                    } else {
                        typeText!!.text = "PNG"
                    }
                }

                override fun onDismiss() {
                    doneButton!!.isEnabled = true
                }
            })
        convertDialog!!.show(supportFragmentManager, "Dialog")
        doneButton!!.isEnabled = false
    }

    /**
     * Decodes the full source image through the content resolver on BitmapTask's worker thread. It
     * returns null when the stream can't be opened or decoding throws, and the stream is closed by
     * use either way.
     */
    private fun loadBitmap(): Bitmap? {
        return try {
            contentResolver.openInputStream(sourceUri!!)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Runs loadBitmap and writeBitmap off the main thread. The String result is the saved file's
     * path, or "" when decoding or writing failed.
     */
    private inner class BitmapTask(private var type: String) : AsyncTask<Void?, Void?, String>() {
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog!!.show(supportFragmentManager, "dialog")
        }

        override fun doInBackground(vararg voids: Void?): String {
            val image = loadBitmap()
            return if (image != null) {
                writeBitmap(image, type)
            } else ""
        }

        /**
         * Stores the path and raises pendingAds before showAds, so that if showAds does not finish
         * (for example the activity is stopped by the ad), onStart can replay it.
         */
        override fun onPostExecute(resultPath: String) {
            super.onPostExecute(resultPath)
            if (!isFinishing && !paused) {
                progressDialog!!.dismiss()
            }
            this@ImageConvertActivity.resultPath = resultPath
            pendingAds = true
            showAds(false, resultPath)
        }
    }

    /**
     * Writes a PDF to pdfPath with one A4 page per path in strings, each image scaled to fit and
     * centred. Any exception thrown while creating or closing the document sets pdfPath to "",
     * which onPostExecute reports as a failure.
     */
    private inner class PDFProcessAsyncTask : AsyncTask<Void?, Void?, Void?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            progressDialog!!.show(supportFragmentManager, "Dialog")
        }

        override fun doInBackground(vararg arguments: Void?): Void? {
            try {
                var image: Image? = null
                try {
                    image = Image.getInstance(FileUtils.getPath(this@ImageConvertActivity, sourceUri))
                } catch (e: BadElementException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                val document = Document()
                try {
                    // Writer errors are rethrown so the outer catch clears pdfPath instead of
                    // going on with a document that has no writer.
                    PdfWriter.getInstance(document, FileOutputStream(pdfPath))
                } catch (e: DocumentException) {
                    e.printStackTrace()
                    throw e
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    throw e
                }
                document.open()
                for (imagesPath in strings) {
                    try {
                        image = Image.getInstance(imagesPath)
                    } catch (e: BadElementException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    val marginLeft = 0f
                    val marginRight = 0f
                    val marginTop = 0f
                    val marginBottom = 0f
                    // Page size and margins are set before newPage because the new page takes the
                    // size and margins in force at that moment.
                    document.setPageSize(PageSize.A4)
                    document.setMargins(marginLeft, marginRight, marginTop, marginBottom)
                    if (image != null) {
                        // Scales the image to the usable page width first, then scaleToFit shrinks
                        // it further if it is too tall, keeping its aspect ratio. With zero
                        // margins, A4 is 595 × 842 points, so a 1190 × 3368 image is scaled to 50
                        // %, and scaleToFit then takes the smaller ratio, 0.25, giving 297.5 ×
                        // 842.
                        image.scalePercent(
                            (document.pageSize.width - document.leftMargin() - document.rightMargin() - marginLeft - marginRight) /
                                    image.width * 100
                        ) // scaling percentage
                        image.scaleToFit(document.pageSize.width, document.pageSize.height)
                        document.newPage()
                        Log.e("ImageConvertActivity", "doInBackground: ==>>>> " + document.pageSize.height + " == " + document.pageSize.width)
                        Log.e("ImageConvertActivity", "doInBackground: ==>>>> " + image.scaledHeight + " == " + image.scaledWidth)
                        Log.e("ImageConvertActivity", "doInBackground: ==>>>> " + getImageHeight(imagesPath) + " * " + getImageWidth(imagesPath))
                        // Centres the scaled image on the page: for 297.5 × 842 on A4, x = (595 −
                        // 297.5) / 2 = 148.75 and y = 0.
                        image.setAbsolutePosition(
                            (document.pageSize.width - image.scaledWidth) / 2,
                            (document.pageSize.height - image.scaledHeight) / 2
                        )
                    }
                    // If adding the image throws a DocumentException, an empty Chunk is added in
                    // its place and the loop moves on to the next path.
                    try {
                        document.add(image)
                    } catch (e: DocumentException) {
                        document.add(Chunk(""))
                        e.printStackTrace()
                    }
                }
                document.close()
            } catch (e: Exception) {
                e.printStackTrace()
                pdfPath = ""
            }
            return null
        }

        /**
         * The success toast appears only when pdfPath is non-empty. showAds then either opens the
         * file or, for an empty path, asks the user to try again.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            if (!isFinishing && !paused) {
                progressDialog!!.dismiss()
            }
            if (pdfPath != "") {
                Toast.makeText(this@ImageConvertActivity, "Converted Successfully", Toast.LENGTH_SHORT).show()
            }
            resultPath = pdfPath
            pendingAds = true
            showAds(true, pdfPath)
        }
    }

    /**
     * The PDF branch works from a filesystem path, which uCrop's FileUtils resolves from
     * sourceUri. On Android 7.0 and 7.1 (N, N_MR1) the task runs on its own ThreadPoolExecutor;
     * shutdown right after submitting lets that task finish but accepts no new work. Other
     * versions use AsyncTask's default serial executor.
     */
    fun saveImage() {
        if (selectedType == "pdf") {
            strings.clear()
            strings.add(FileUtils.getPath(this, sourceUri))
            openPdfIntent = null
            createPdf(strings)
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                val queue: BlockingQueue<Runnable> = LinkedBlockingQueue(80)
                val executor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue)
                BitmapTask(selectedType!!).executeOnExecutor(executor)
                executor.shutdown()
            } else {
                BitmapTask(selectedType!!).execute()
            }
        }
    }

    /**
     * Called on BitmapTask's worker thread, so every dialog or scan call is posted with
     * runOnUiThread. It returns the absolute path of the written file, or "" when the output file
     * can't be created or writing fails. Quality 100 only affects JPEG, because PNG is lossless
     * and ignores it.
     */
    private fun writeBitmap(image: Bitmap, type: String): String {
        val imageFile: File? = createOutputFile(type)
        if (imageFile == null) {
            Log.d("ImageConvertActivity", "Error creating media file, check storage permissions: ")
            runOnUiThread {
                if (!isFinishing && !paused) {
                    progressDialog!!.dismiss()
                }
            }
            return ""
        }
        try {
            val fos = FileOutputStream(imageFile)
            if (type === "image/jpeg") {
                image.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            } else {
                image.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            fos.close()
            // The scan is requested after the stream is closed, so the media scanner reads a
            // complete file.
            runOnUiThread { scanSavedFile(imageFile) }
        } catch (e: FileNotFoundException) {
            Log.d("ImageConvertActivity", "File not found: " + e.message)
            runOnUiThread {
                if (!isFinishing && !paused) {
                    progressDialog!!.dismiss()
                }
            }
            return ""
        } catch (e: IOException) {
            Log.d("ImageConvertActivity", "Error accessing file: " + e.message)
            runOnUiThread {
                if (!isFinishing && !paused) {
                    progressDialog!!.dismiss()
                }
            }
            return ""
        }
        return imageFile.absolutePath
    }

    /**
     * Dismisses the progress dialog and asks the media scanner to index the new file so gallery
     * apps can list it; the completion callback only logs the path.
     */
    private fun scanSavedFile(file: File) {
        if (!isFinishing && !paused) {
            progressDialog!!.dismiss()
        }
        MediaScannerConnection.scanFile(applicationContext,
            arrayOf(file.absolutePath),
            null,
            object : MediaScannerConnection.MediaScannerConnectionClient {
                override fun onMediaScannerConnected() {
                }

                override fun onScanCompleted(path: String, uri: Uri?): Unit {
                    Log.e("ImageConvertActivity", "onScanCompleted: $path")
                }
            })
    }

    /**
     * Below Android 11 (R) the folder is under the external storage root; from R on it is under
     * the public Pictures directory. Both end in <app_name>/image/convert. It returns null when
     * the folder is missing and mkdirs fails, and the name ends in .jpg for "image/jpeg" and .png
     * otherwise.
     */
    private fun createOutputFile(type: String): File? {
        var directory: File? = null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            directory = File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/image/convert")
        } else {
            directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + getString(R.string.app_name) + "/image/convert")
        }
        if (!directory.exists()) {
            if (!directory.mkdirs()) {
                return null
            }
        }
        // Names go down to the millisecond (MI_ddMMyyyy_HHmmssSSS), so saves of the same type
        // made moments apart get separate file names.
        val timeStamp: String = SimpleDateFormat("ddMMyyyy_HHmmssSSS").format(Date())
        val imageFile: File
        imageFile = if (type == "image/jpeg") {
            File(directory.path + File.separator + "MI_" + timeStamp + ".jpg")
        } else {
            File(directory.path + File.separator + "MI_" + timeStamp + ".png")
        }
        return imageFile
    }

  // for check image size
    fun getFileSize(file: File): String {
        // Formats a file's length with up to two decimals. 1,572,864 bytes gives "1.5 MB" and 2048
        // gives "2 KB", while exactly 1024 gives "1024 B" because both comparisons are strict. A
        // directory or missing file throws IllegalArgumentException.
        val format = DecimalFormat("#.##")
        if (!file.isFile) {
            throw IllegalArgumentException(("Expected a file").toString())
        }
        val length : Double = file.length().toDouble()
        val returnValue : String
        if (length > 1024.0 * 1024) {
            returnValue = format.format(length / (1024.0 * 1024)) + " MB"
        } else if (length > 1024.0) {
            returnValue = format.format(length / 1024.0) + " KB"
        } else {
            returnValue = format.format(length) + " B"
        }
        return returnValue
    }

    // for check image height width
    fun getImageHeight(imagePath : String?): Int {
        // inJustDecodeBounds reads only the image header, so no pixel memory is allocated.
        // outHeight stays -1 when the file can't be decoded, and a null path throws at the !!
        // check.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var file : File = File(imagePath !!)
        BitmapFactory.decodeFile(file.absolutePath, options)
        return options.outHeight
    }

    /**
     * Width counterpart of getImageHeight with the same header-only decode; both feed the
     * dimension log in PDFProcessAsyncTask.
     */
    fun getImageWidth(imagePath : String?): Int {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        var file : File = File(imagePath !!)
        BitmapFactory.decodeFile(file.absolutePath, options)
        return options.outWidth
    }

    /**
     * An empty path stops here with a toast and clears pendingAds, but a null path goes on to the
     * ad flow. If the interstitial fails to load, the result opens at once. If it loads, it is
     * shown and the result opens when the ad is dismissed. Either way pendingAds is cleared and
     * the progress dialog dismissed inside a try, because it may not be showing.
     */
    private fun showAds(openPdf: Boolean, resultPath: String?) {
        Log.d("ImageConvertActivity", "showAds: ")
        if (resultPath != null && resultPath == "") {
            pendingAds = false
            Toast.makeText(context, "Please try again", Toast.LENGTH_SHORT).show()
            return
        }

        AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(
            this@ImageConvertActivity,
            BaseSharedPreferences(this@ImageConvertActivity).mIS_SUBSCRIBED!!,
            object : OnInterAdsLoadAds {
                override fun OnError() {
                    pendingAds = false
                    Log.d("ImageConvertActivity", "showAds: ")
                    try {
                        progressDialog!!.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (openPdf) {
                        openPdfFile(resultPath)
                    } else {
                        // ShowPhotoActivity gets the saved path as "image_url" and the fixed type
                        // "photo".
                        val i = Intent(this@ImageConvertActivity, ShowPhotoActivity::class.java)
                        i.putExtra("image_url", resultPath)
                        i.putExtra("type", "photo")
                        startActivity(i)
                    }
                }

                override fun OnLoadAds() {

                    AdsManageFinal.ActivityBuilder().dismiss(this@ImageConvertActivity)
                    AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
                        this@ImageConvertActivity,
                        BaseSharedPreferences(this@ImageConvertActivity).mIS_SUBSCRIBED!!,
                        object : OnInterstitialAdsapp {
                            override fun OnDismissAds() {
                                pendingAds = false
                                Log.d("ImageConvertActivity", "showAds: ")
                                try {
                                    progressDialog!!.dismiss()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (openPdf) {
                                    openPdfFile(resultPath)
                                } else {
                                    val i = Intent(this@ImageConvertActivity, ShowPhotoActivity::class.java)
                                    i.putExtra("image_url", resultPath)
                                    i.putExtra("type", "photo")
                                    startActivity(i)
                                }
                            }

                            override fun OnError() {

                            }
                        })

                }
            })
    }

    private fun openPdfFile(resultPath: String?) {
        Log.d("ImageConvertActivity", "openPdf: ")
        val myFile = File(resultPath!!)
        openPdfIntent = Intent(Intent.ACTION_VIEW)
        val file = File(resultPath)
        val photoURI = FileProvider.getUriForFile(this, packageName + ".fileprovider", myFile)
        if (file.exists()) {
            openPdfIntent!!.setDataAndType(photoURI, "application/pdf")
            openPdfIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            openPdfIntent!!.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
            this@ImageConvertActivity.startActivity(Intent.createChooser(openPdfIntent,
                "Open Pdf Using..."))
        }
    }

    /**
     * The file name uses System.currentTimeMillis. Below Android 11 the file goes under the
     * external storage root; from R on it goes under the public Documents directory. Both end in
     * <app_name>/image/pdf, and missing parent folders are created before the task starts. The
     * Android 7.0/7.1 executor rule is the same as in saveImage.
     */
    @SuppressLint("StaticFieldLeak")
    private fun createPdf(resizeImagesPath: ArrayList<String>) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.R) {
            pdfPath = Environment.getExternalStorageDirectory()
                .absolutePath + "/" + getString(R.string.app_name) + "/image/pdf/" + "PDF_" + System.currentTimeMillis() + ".pdf"
        } else {
            pdfPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                .absolutePath + "/" + getString(R.string.app_name) + "/image/pdf/" + "PDF_" + System.currentTimeMillis() + ".pdf"
        }
        val pdf = File(pdfPath)
        if (!pdf.parentFile.exists()) {
            pdf.parentFile.mkdirs()
        }
        if (sdk == Build.VERSION_CODES.N || sdk == Build.VERSION_CODES.N_MR1) {
            val queue: BlockingQueue<Runnable> = LinkedBlockingQueue(80)
            val executor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, queue)
            PDFProcessAsyncTask()!!.executeOnExecutor(executor)
            executor.shutdown()
        } else {
            PDFProcessAsyncTask()!!.execute()
        }
    }

    companion object {
        /**
         * Takes the extension from a URL-style string, for example "/sdcard/a.jpg" gives "jpg" and
         * then "image/jpeg". The result is null when the extension is empty or unknown to
         * MimeTypeMap.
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
         * On API 23 (M) and later this switches to dark status bar icons on a white bar; below
         * that it does nothing.
         */
        fun setLightStatusBar(decor: View, activity: Activity) {
            var flags = decor.systemUiVisibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                decor.systemUiVisibility = flags
                activity.window.statusBarColor = Color.WHITE
            }
        }

    }
}
