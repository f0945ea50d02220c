/*
 * Lets the user resize one picked image. onCreate resolves the URI to a file path, Glide decodes
 * it into the shared bitmap, and initview fills the width and height fields from it. Typing in a
 * size field or ticking the custom checkbox writes target sizes into companion-object state.
 * fileResize then scales the source bitmap and JPEG-encodes it into arrayListImageBytes. When
 * issave is true, fileResize hands off to BitmapTask, which writes the file through storeImage and
 * then calls showResultWithAd to open MyCreationActivity behind an interstitial or to report a
 * failure. Most working state lives in the companion object, so it is shared by every instance and
 * outlives any one of them.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.ResizeResoluationAdepter
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsCallback
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.databinding.ActivityImageMultiResizeBinding
import com.ixvimex.photo.image.resize.cut.tools.model.ResizeModel
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.example.imagecropvideoeditlib.utils.click
import com.google.firebase.analytics.FirebaseAnalytics
import com.yalantis.ucrop.util.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements ActivityLifecycleCallbacks only through onActivityStarted and onActivityPaused, which
 * track isPause and retry showResultWithAd; the other callbacks do nothing.
 */
@SuppressLint("LongLogTag")
class ImageMultiResizeActivity : BaseActivity(), Application.ActivityLifecycleCallbacks {
    val PICK_IMAGE_CODE = 1001
    /**
     * Set to true by storeImage once a file has been written.
     */
    private var isSaved: Boolean = false
    /**
     * 0 means no error; BitmapTask sets 2 when nothing was saved, and showResultWithAd treats 2
     * and 3 as failures that show a retry toast.
     */
    private var errorState: Int = 0
    var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * These two flags gate the editor-action handlers. A key press in the width field sets
     * edtWidthIsTrue false and edtHeightisTrue true, and a key press in the height field does the
     * reverse, so only the field last typed into recomputes the other when its action key fires.
     * initview starts both as true, so no recompute happens before a key press.
     */
    var edtHeightisTrue: Boolean = false
    var edtWidthIsTrue: Boolean = false
    var resoluationAdepter: ResizeResoluationAdepter? = null
    /**
     * Filled in step with resizeModels by buildResolutions, one label per preset.
     */
    var resolutionLabels: ArrayList<String>? = null
    var resizeModels: ArrayList<ResizeModel>? = null
    var mImageRatio: Float? = null
    /**
     * Bounds-only decode result stored by MyAsyncTasks.onPostExecute.
     */
    var bounds: BitmapFactory.Options? = null
    /**
     * Registered in onCreate for connectivity broadcasts.
     */
    private var networkReceiver: Receiver? = null
    private val bytesPerMb = (1_048_576).toLong() // 1024 * 1024
    private val bytesPerKb = (1_024).toLong()

    /**
     * Up to two decimals with no trailing zeros, used by getFileSize.
     */
    private val decimalFormat = DecimalFormat("#.##")

    companion object {
        // One JPEG-encoded entry per URI in image_pathList, rebuilt by each fileResize run and
        // written out by storeImage for JPEG sources.
        var arrayListImageBytes: ArrayList<ByteArray>? = null
        val TAG = ImageMultiResizeActivity::class.java.simpleName
        // When both are non-null they are parsed with toInt and override img_compress_width and
        // img_compress_height in fileResize; the checkbox and editor-action listeners clear them
        // before resizing.
        var customWidth : String? = null
        var customHeight : String? = null
        // Target size for fileResize's first branch, used only when both are above zero.
        var img_compress_height = 0
        var img_compress_width = 0
        // Nullable but read with !!; true makes fileResize show a loading dialog and, on
        // completion, save through BitmapTask instead of only updating the size label.
        var issave: Boolean? = false
        // Companion copy of the source URI; inside the class the bare name imageUri refers to this
        // one, so the package-level variable of the same name must be written fully qualified.
        var imageUri: Uri? = null
        // Set to the current activity in onCreate and used as the Context for path lookups and
        // toasts.
        var mContext: Activity? = null
        // Preset sizes built by buildResolutions; msizePostion indexes into it, with -1 meaning no
        // preset is selected.
        var msizeList: ArrayList<ImagesWidthHeight>?=null
        var msizePostion: Int = -1
        // Scaled bitmaps from the last fileResize run, one per URI; onPostExecute reads index 0
        // for the size label.
        var bitmapArrayList: ArrayList<Bitmap>? = null
        // Largest width × height area seen by fileResize's preset path; it starts at 0 and
        // onCreate does not reset it, so it carries over between instances.
        var bitmapLargeCustomWidthHeight = 0
        // Reference size for the aspect-ratio math in the field listeners, set from the loaded
        // bitmap in onResourceReady.
        var largeImageHeight = 0
        var largeImageWidth = 0
        // Last scaled result; as a static var it keeps the previous result when a run produces
        // none.
        var final_bitmap: Bitmap? = null
        // Original bounds read by MyAsyncTasks.
        var final_widht = 0
        var final_Height = 0
        var alertDialog: AlertDialog? = null
        // Source URIs to resize; onCreate fills it with the single picked URI.
        var image_pathList: ArrayList<Uri>? = null
        // Decoded source image; each resize scales from this original rather than from an earlier
        // result, so repeated resizes do not compound loss.
        var bitmap: Bitmap? = null
        // Per-index target sizes for fileResize's preset path. Entries are inserted at index i on
        // each run and the list is not cleared between runs, so older entries shift right and
        // index 0 holds the latest size.
        var imagesWidthHeightArrayList: ArrayList<ImagesWidthHeight>? = null

        // Plain mutable width/height pair; toString only aids logging.
        class ImagesWidthHeight(var width: Int, var height: Int) {
            override fun toString(): String {
                return "ImagesWidthHeight(width=$width, height=$height)"
            }
        }

        // Set true by the checkbox path before it starts fileResize, and set back to false in
        // fileResize.onPostExecute when not saving; a checkbox tick while it is true does nothing.
        var isProcessing: Boolean? = false

        // True between onActivityPaused and onActivityStarted; loading-dialog dismissal is skipped
        // while paused.
        var isPause = false
    }
    val bundle = Bundle()
    /**
     * Absolute path of the last written file, or empty. showResultWithAd navigates only when this
     * is non-empty, and both ad callbacks reset it so a later onActivityStarted does not navigate
     * again.
     */
    private var savedPath = ""
    /**
     * Holds only the latest saved path, because storeImage clears it before adding.
     */
    private val savedImages = ArrayList<String>()
    /**
     * The source file, added in onCreate and passed on to MyCreationActivity.
     */
    private val oldImages = ArrayList<File>()

    /**
     * Inflation waits until binding is first read, which onCreate does in setContentView.
     */
    private val bindingLazy: Lazy< ActivityImageMultiResizeBinding> = lazy {
        ActivityImageMultiResizeBinding.inflate(layoutInflater)
    }
    val binding by bindingLazy
    /**
     * "Notselected" until a field edit or the checkbox sets "Custom"; the done button refuses to
     * save in the unselected state.
     */
    var selectedOption: String = "Notselected"
    /**
     * Formats a file's length with binary units and strict thresholds. 1,572,864 bytes gives
     * 1,572,864 / 1,048,576 = 1.5 MB. Exactly 1,048,576 bytes is not above the MB limit and gives
     * 1024 KB, and 500 bytes gives 500 B.
     */
    fun getFileSize(file: File): String? {
        // require throws IllegalArgumentException for directories and for paths that do not exist.
        require(file.isFile) { "Expected a file" }
        val length: Double = file.length().toDouble()

        if (length > bytesPerMb) {
            // Megabyte Found
            return "${decimalFormat.format(length / bytesPerMb)} MB"
        } else if (length > bytesPerKb) {
            // Kilobyte Found
            return "${decimalFormat.format(length / bytesPerKb)} KB"
        }

        // Byte Found
        return "${decimalFormat.format(length)} B"
    }


    /**
     * Returns null when the path has no extension or the extension is not a known type. The
     * extension is read from the file name itself, so a name with spaces still has one.
     */
    fun getMimeType(url: String?): String? {
        var type: String? = null
        // A null url gives a null extension, so the lookup is skipped and null is returned; for
        // "a.jpg" the extension "jpg" maps to image/jpeg.
        val extension = url?.let { File(it).extension }
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }

    fun hideKeyboard(activity: Activity) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Does nothing until the source bitmap is loaded. computeResizeSizes runs on the IO
     * dispatcher, and setupResolutionList runs on the main thread only after it returns.
     * GlobalScope ties neither step to this activity's lifetime.
     */
    fun initAdapter() {
        if (bitmap != null) {
            GlobalScope.launch {
                //io thread
                withContext(Dispatchers.IO) {
                    computeResizeSizes()
                }
                //main thread
                withContext(Dispatchers.Main) {
                    setupResolutionList()
                }
            }

        }
    }
    /**
     * Wires the back and done buttons; the size fields get their listeners later, in initview,
     * once the bitmap exists.
     */
    fun initListener() {
        // Back goes through onBackPressed so Constants.activitychange is set first.
        findViewById<View>(com.example.imagecropvideoeditlib.R.id.imgBtnBack).setOnClickListener { view: View? ->
            this.onBackPressed()
        }
        binding.imgBtnDone.click {

            val editWidth =
                binding.editWidth.text.toString()
            val editHeight =
                binding.editHeight.text.toString()
            // Save is refused while nothing is selected, or when Custom is selected but the
            // checkbox is off.
            if (selectedOption == "Notselected") {
                var toast = Toast.makeText(
                    this, "Please Select Any Option",
                    Toast.LENGTH_SHORT
                )
                toast.show()
            } else if (selectedOption == "Custom" && !binding.checkboxCustom.isChecked) {
                var toast = Toast.makeText(
                    this, "Please Select Any Option",
                    Toast.LENGTH_SHORT
                )
                toast.show()
            } else {

                // Check if editWidth and editHeight are not empty
                if (editWidth.isNotEmpty() && editHeight.isNotEmpty()) {
                    // Check if editWidth and editHeight do not represent zero in different formats
                    if (editWidth !in listOf(".", "0", "00", "000", "0000") && editHeight !in listOf(".", "0", "00", "000", "0000")) {
                        // Only input that passes both checks shows the confirmation sheet; its
                        // buttons are handled by ImageMultiResizeActivityBottomSheetListener.
                        val bottomSheetFragment = BottomSheetFragment("SAVE", "Are you sure want to save?", "Save", "Cancel",
                            R.drawable.ic_dialog_save,
                            ImageMultiResizeActivityBottomSheetListener(this)
                        )
                        bottomSheetFragment.show(supportFragmentManager, "dialog")

                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Please Enter Valid Width or Height",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        "Please Enter Valid Width or Height",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
        }
    }
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PICK_IMAGE_CODE) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Hands this activity to BaseActivity as its context.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this
    }
    /**
     * Fills both fields and the original-size label from the loaded bitmap (width * 100 / 100 is
     * just the width), builds the list, then installs the checkbox and field listeners. It must
     * run after bitmap is set, because it dereferences it with !!.
     */
    fun initview() {
        binding.editWidth.setText(
            "" + bitmap!!.width * 100 / 100
        )
        binding.editHeight.setText(
            "" + bitmap!!.height * 100 / 100
        )
        binding.txtmResizeorignalText.setText(
            ((bitmap!!.width
                    * 100) / 100).toString() + " X " + bitmap!!.height * 100 / 100
        )
        initAdapter()
        // Both flags start true, so an editor action does nothing until a key press in that field
        // clears its flag.
        edtHeightisTrue = true
        edtWidthIsTrue = true
        binding.checkboxCustom.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(
                buttonView: CompoundButton?,
                isChecked: Boolean
            ) {
                // Only a tick, not an untick, triggers a resize, and only when no checkbox-started
                // resize is running.
                if (isChecked) {
                    if (!isProcessing!!) {
                        var editWidth = 0
                        try {
                            // Blank or non-numeric text becomes 0, which then fails the check
                            // below; "1000.6" rounds to 1001.
                            editWidth = binding.editWidth.text.toString().toDouble().roundToInt()
                        } catch (e: NumberFormatException) {
                            editWidth = 0
                        }
                        // Keeps the source aspect ratio: for a 4000 × 3000 source and width 1000,
                        // 1000 / 4000 = 0.25, × 100 = 25, and 3000 × 25 / 100 = 750.
                        val scaledHeight =
                            (largeImageHeight * ((editWidth.toFloat() / largeImageWidth.toFloat()) * 100.0f)) / 100.0f
                        // Rejects a height that truncates to 0 and any width larger than the
                        // source, so only downscaling or the same size is accepted.
                        if (scaledHeight.toInt() != 0 && editWidth <= largeImageWidth) {
                            binding.editHeight.setText(scaledHeight.toInt().toString() + "")
                            img_compress_height = scaledHeight.toInt()
                            img_compress_width = editWidth
                            // Clearing the override values and msizePostion makes fileResize use
                            // img_compress_width and img_compress_height.
                            customWidth = null
                            customHeight = null
                            // With issave false, fileResize only previews the size and does not
                            // save.
                            issave = false
                            msizePostion = -1
                            selectedOption = "Custom"
                            // Set before execute so a second tick cannot start an overlapping run.
                            isProcessing = true
                            resoluationAdepter!!.notifyDataSetChanged()
                            fileResize(
                                image_pathList!!,
                                applicationContext
                            ).execute()
                        } else {
                            binding.editHeight.setText("")
                            Toast.makeText(
                                applicationContext,
                                "Please Enter Valid Width or Height",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

        })


        // A key press in the width field makes width the driver and switches to Custom. Setting
        // the checkbox checked calls its listener only if it was unchecked, and that listener then
        // starts a resize from the current field text.
        binding.editWidth.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                logD("TextingTrue", "binding.editWidth-setOnKeyListener->" + edtHeightisTrue)
                edtWidthIsTrue = false
                edtHeightisTrue = true
                msizePostion = -1
                selectedOption = "Custom"
                resoluationAdepter!!.notifyDataSetChanged()
                binding.checkboxCustom.isChecked =true

                // Returning false lets the field still handle the key.
                return false
            }
        })
        // Runs on the keyboard's action key, and recomputes only when width was the last field
        // typed into.
        binding.editWidth.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                logD("TextingTrue", "binding.editWidth-onTextChanged->" + edtHeightisTrue + "--" + largeImageWidth)
                if (!edtWidthIsTrue) {
                    var editWidth: Int
                    try {
                        editWidth = v!!.text.toString().toDouble().roundToInt()
                    } catch (e: NumberFormatException) {
                        editWidth = 0
                    }
                    val scaledHeight =
                        (largeImageHeight * ((editWidth.toFloat() / largeImageWidth.toFloat()) * 100.0f)) / 100.0f
                    if (scaledHeight.toInt() != 0 && editWidth <= largeImageWidth) {
                        binding.editHeight.setText(scaledHeight.toInt().toString() + "")
                        img_compress_height = scaledHeight.toInt()
                        img_compress_width = editWidth
                        customWidth = null
                        customHeight = null
                        issave = false
                        msizePostion = -1
                        selectedOption = "Custom"
                        resoluationAdepter!!.notifyDataSetChanged()
                        fileResize(
                            image_pathList!!,
                            applicationContext
                        ).execute()
                        // Returning false lets the view's default handling of the action run.
                        return false
                    }
                    // On invalid input the other field shows 0, and returning true consumes the
                    // action.
                    binding.editHeight.setText("0")
                    Toast.makeText(
                        applicationContext,
                        "Please Enter Valid Width or Height",
                        Toast.LENGTH_SHORT
                    ).show()
                    return true
                }
                return false
            }
        })
        // Mirror of the width key listener: height becomes the driver.
        binding.editHeight.setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                edtHeightisTrue = false
                edtWidthIsTrue = true
                msizePostion = -1
                selectedOption = "Custom"
                resoluationAdepter!!.notifyDataSetChanged()
                binding.checkboxCustom.isChecked =true

                return false
            }
        })
        binding.editHeight.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Mirror of the width editor action, with width derived from height: height 750 of
                // a 4000 × 3000 source gives 750 / 3000 × 100 = 25, and 4000 × 25 / 100 = 1000.
                if (!edtHeightisTrue) {
                    var editheight: Int
                    try {
                        editheight = v!!.text.toString().toDouble().roundToInt()
                    } catch (e: NumberFormatException) {
                        editheight = 0
                    }
                    val scaledWidth =
                        (largeImageWidth * ((editheight.toFloat() / largeImageHeight.toFloat()) * 100.0f)) / 100.0f
                    // Only heights up to the source height are accepted.
                    if (scaledWidth.toInt() != 0 && editheight <= largeImageHeight) {
                        binding.editWidth.setText(scaledWidth.toInt().toString() + "")
                        img_compress_width = scaledWidth.toInt()
                        img_compress_height = editheight
                        customHeight = null
                        customWidth = null
                        issave = false
                        msizePostion = -1
                        selectedOption = "Custom"
                        resoluationAdepter!!.notifyDataSetChanged()
                        fileResize(
                            image_pathList!!,
                            applicationContext
                        ).execute()
                        return false
                    }
                    binding.editWidth.setText("0")
                    Toast.makeText(
                        applicationContext,
                        "Please Enter Valid Width or Height",
                        Toast.LENGTH_SHORT
                    ).show()
                    return true
                }
                return false
            }
        })
    }
    /**
     * Sets Constants.activitychange before leaving, as the other exit paths here do.
     */
    override fun onBackPressed() {
        Constants.activitychange=true
        super.onBackPressed()
    }
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }
    /**
     * On each start this retries showResultWithAd with the current savedPath. An empty path only
     * dismisses dialogs and reports errorState, while a non-empty one navigates to
     * MyCreationActivity, so a save that finished while paused is acted on here.
     */
    override fun onActivityStarted(activity: Activity) {
        isPause=false
        showResultWithAd(false, savedPath)
    }

    override fun onActivityResumed(activity: Activity) {

    }

    /**
     * Marks the activity paused so dialog dismissals from the save code are skipped.
     */
    override fun onActivityPaused(activity: Activity) {
       isPause=true

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * Writes final_bitmap to storage off the main thread and reports the outcome through
     * showResultWithAd.
     */
    inner class BitmapTask : AsyncTask<Void?, Int?, String?>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Void?): String {
            // The MIME type comes from the source file's extension, so the output format follows
            // the input: a .jpg source saves the encoded JPEG bytes, and anything else saves a
            // PNG.
            val mimeType = getMimeType(FileUtils.getPath(mContext, imageUri))
            // With no known type or no bitmap nothing is written and savedPath is left unchanged.
            if (mimeType != null && final_bitmap != null) {
                storeImage(final_bitmap!!, mimeType)
            }
            return ""
        }

        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            Log.e("hshshshs", "-----" + values[0])
        }

        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)
            // An empty savedPath after the write means storeImage failed or was skipped;
            // errorState 2 makes showResultWithAd show a retry message.
            if (savedPath == "") {
                errorState = 2
            }
            Log.d(TAG, "onCreatesddsd--: 122")
            showResultWithAd(false, savedPath)
        }
    }
    /**
     * There are two outcomes, keyed on path. An empty string only handles dialogs and error toasts
     * on the UI thread. Any other value, null included, clears the package-level imageUri and
     * opens MyCreationActivity with the saved and original file lists.
     */
    fun showResultWithAd(isPDF: Boolean, path: String?) {
        if (path != null && path == "") {
            runOnUiThread {
                try {
                    // Dismissal is skipped while finishing or paused; onActivityStarted calls back
                    // here after the activity starts again.
                    if (!isFinishing && !isPause) {
                        AdsManageFinal.ActivityBuilder().dismiss(this@ImageMultiResizeActivity)
                    }
                    if (errorState == 2) {
                        AdsManageFinal.ActivityBuilder().dismiss(this@ImageMultiResizeActivity)
                        Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show()
                    } else if (errorState == 3) {
                        errorState = 0
                        AdsManageFinal.ActivityBuilder().dismiss(this@ImageMultiResizeActivity)
                        Toast.makeText(mContext, "Please try again", Toast.LENGTH_SHORT).show()
                    }
                } catch (_: Exception) {
                }
            }
        } else {
            // Clearing it makes the next onCreate take its URI from the intent.
            com.ixvimex.photo.image.resize.cut.tools.activitys.imageUri = null
            val intent =
                Intent(this@ImageMultiResizeActivity, MyCreationActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("savedImages", savedImages)
            bundle.putSerializable("oldImages", oldImages)
            intent.putExtra("savedBundle", bundle)
            intent.putExtra("isVideo", false)
            intent.putExtra("isname", "mResize")
            Constants.activitychange = true

            // Navigation happens in both ad callbacks, so the user reaches MyCreationActivity
            // whether or not an interstitial loads; the subscribed flag is read with !!.
            AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(
                this@ImageMultiResizeActivity,
                BaseSharedPreferences(this@ImageMultiResizeActivity).getMIS_SUBSCRIBED()!!,
                object :
                    OnInterAdsLoadAds {
                    override fun OnLoadAds() {
                        this@ImageMultiResizeActivity.overridePendingTransition(0, 0)
                        // Reset first so a later onActivityStarted takes the empty-path branch
                        // instead of navigating again.
                        savedPath = ""

                        AdsManageFinal.ActivityBuilder().dismiss(this@ImageMultiResizeActivity)
                        startActivity(intent)
                        this@ImageMultiResizeActivity.overridePendingTransition(0, 0)

                        // The ad is shown after startActivity, and all of its callbacks are empty.
                        AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
                            this@ImageMultiResizeActivity,
                            BaseSharedPreferences(this@ImageMultiResizeActivity).getMIS_SUBSCRIBED()!!,
                            object : OnInterAdsCallback {
                                override fun onInterstitialAdImpression(msg: String?) {
                                }

                                override fun onInterstitialAdLoader() {
                                }

                                override fun onInterstitialAdLoaded(msg: String?) {
                                }

                                override fun onInterstitialAdFailedToload(msg: String?, retry: Boolean) {
                                }

                                override fun onInterstitialAdShown() {
                                }

                                override fun onInterstitialAdShowLoader() {
                                }

                                override fun onInterstitialAdClicked(msg: String?) {
                                }

                                override fun onInterstitialAdHidden(msg: String) {
                                }
                            }
                        )
                    }

                    override fun OnError() {
                        this@ImageMultiResizeActivity.overridePendingTransition(0, 0)

                        savedPath = ""
                        AdsManageFinal.ActivityBuilder().dismiss(this@ImageMultiResizeActivity)
                        startActivity(intent)
                        // Only the error path finishes this activity; after a loaded ad it stays
                        // in the back stack.
                        this@ImageMultiResizeActivity.finish()
                        this@ImageMultiResizeActivity.overridePendingTransition(0, 0)

                    }
                })
        }
    }
    /**
     * Writes the output file and records its path; it runs on BitmapTask's background thread.
     */
    fun storeImage(image: Bitmap, type: String?) {
        val pictureFile: File? = createOutputFile(type)
        if (pictureFile == null) {
            Log.d(TAG, "Error creating media file, check storage permissions: ")
            AdsManageFinal.ActivityBuilder().dismiss(this)
            return
        }
        try {
            val fos = FileOutputStream(pictureFile)

            if (type == "image/jpeg") {
                // The JPEG bytes built by fileResize; any other type is named .png by
                // createOutputFile and written as PNG.
                for (i in arrayListImageBytes!!.indices) {
                    fos.write(arrayListImageBytes!![i])
                }
            } else {
                // PNG is lossless, so the quality argument 100 has no effect.
                image.compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
            fos.close()
            runOnUiThread {
            }

            isSaved = true
            // A non-empty savedPath is what BitmapTask and showResultWithAd read as success.
            savedPath = pictureFile.absolutePath
            if(!savedImages.isEmpty()){
                savedImages.clear()
            }
            savedImages.add(pictureFile.absolutePath)

            // Registers the new file with the media scanner so it appears in galleries; the
            // callback only logs.
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf<String?>(pictureFile.absolutePath),
                null,
                object : MediaScannerConnection.MediaScannerConnectionClient {
                    override fun onMediaScannerConnected() {
                    }

                    override fun onScanCompleted(path: String, uri: Uri?) {
                        Log.e(TAG, "onScanCompleted: $path")
                    }
                })
            return
        } catch (e: FileNotFoundException) {
            Log.d(TAG, "File not found: " + e.message)
            // On failure savedPath is not set, so BitmapTask.onPostExecute reports errorState 2.
            if (!isFinishing && !isPause) {
                AdsManageFinal.ActivityBuilder().dismiss(this)
            }
        } catch (e: IOException) {
            Log.d(TAG, "Error accessing file: " + e.message)
            if (!isFinishing && !isPause) {
                AdsManageFinal.ActivityBuilder().dismiss(this)
            }
        }
    }

    // Reads the bounds of the selected image to tell its orientation
    fun getImageOrientation(uri: Uri): String {
        val options = BitmapFactory.Options()
        // Reads only the size, without decoding pixels.
        options.inJustDecodeBounds = true
        try {
            File(uri.path).absolutePath
            BitmapFactory.decodeFile(FileUtils.getPath(mContext, imageUri), options)
            // Portrait only when height is strictly greater: a 3000 × 3000 image, a failed decode
            // or any exception gives "Landscape Image".
            if (options.outHeight > options.outWidth) {
                return "Portrait Image"
            }
        } catch (_: Exception) {
        }
        return "Landscape Image"
    }

    /**
     * Builds, but does not create, the output file. It goes under <Pictures>/<app
     * name>/image/resize on API R and later, or under <external storage root>/<app
     * name>/image/resize before that, and null is returned only when the folder cannot be made.
     */
    fun createOutputFile(type: String?): File? {
        val mediaStorageDir: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ).absolutePath + "/" + getString(R.string.app_name) + "/image/resize"
            )
        } else {
            File(
                Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/image/resize"
            )
        }
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }
        // The timestamp has second resolution (ddMMyyyy_HHmmss), so two saves in the same second
        // get the same name and the later one overwrites the earlier.
        val timeStamp = SimpleDateFormat("ddMMyyyy_HHmmss").format(Date())
        var mediaFile: File? = null
        // Only image/jpeg gets .jpg; any other or null type gets .png, matching how storeImage
        // encodes.
        mediaFile = if (type != null && type == "image/jpeg") File(
            mediaStorageDir.path + File.separator + "MI_" + timeStamp + ".jpg"
        ) else File(
            mediaStorageDir.path + File.separator + "MI_" + timeStamp + ".png"
        )
        return mediaFile
    }


    /**
     * Shows a banner only when online and not subscribed; when offline or subscribed it hides the
     * bottom bar.
     */
    inner class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("MainActivity", "onReceive: Ads ")
            if (NetworkHelper.isOnline(this@ImageMultiResizeActivity)) {
                if (!BaseSharedPreferences(this@ImageMultiResizeActivity).getMIS_SUBSCRIBED()!!) {
                    AdsManageFinal.ActivityBuilder()
                        .Show_AdaptiveBanner(
                            this@ImageMultiResizeActivity,
                            BaseSharedPreferences(this@ImageMultiResizeActivity).getMIS_SUBSCRIBED()!!,
                            findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto)
                        )

                } else {
                    findViewById<View>(R.id.clBottom).visibility =
                        View.GONE
                }
            } else {
                findViewById<View>(R.id.clBottom).visibility =
                    View.GONE
            }
        }
    }

    /**
     * mContext must be set before FileUtils.getPath uses it, and the companion lists must exist
     * before fileResize clears them.
     */
    @SuppressLint("CheckResult", "MissingPermission", "NewApi")
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        mContext = this@ImageMultiResizeActivity
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        networkReceiver = Receiver()
        registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        StatusBarUtil.setStatusBarGradiant(this@ImageMultiResizeActivity)
        // A URI held in the package-level imageUri takes priority over the intent data. The
        // package-level value is cleared again once a save navigates away.
        if (com.ixvimex.photo.image.resize.cut.tools.activitys.imageUri != null) {
            imageUri = com.ixvimex.photo.image.resize.cut.tools.activitys.imageUri!!
        } else {
            imageUri = intent.data
        }

        // Without a readable file path nothing can be resized or saved, so the screen exits at
        // once.
        val path = FileUtils.getPath(mContext, imageUri)
        if (path.isNullOrEmpty()){
            Constants.activitychange = true
            super.onBackPressed()
            return
        }
        // Reset because companion values outlive earlier instances.
        msizePostion = -1
        binding.txtpathText.setText(path)
        oldImages.add(File(path))
        image_pathList = ArrayList()
        arrayListImageBytes = ArrayList()
        bitmapArrayList = ArrayList()
        imagesWidthHeightArrayList = ArrayList()
        // onCreate adds just this one URI, so fileResize loops once and arrayListImageBytes holds
        // one JPEG.
        image_pathList!!.add(imageUri!!)

        // Decoding is asynchronous; initListener below runs before the bitmap arrives, and the
        // size fields get their listeners only once it does.
        Glide.with(this@ImageMultiResizeActivity)
            .asBitmap()
            .load(imageUri)
            .into(object : CustomTarget<Bitmap?>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    Constants.activitychange = true
                    Toast.makeText(
                        this@ImageMultiResizeActivity,
                        "Image not supported",
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                    AdsManageFinal.ActivityBuilder().dismiss(this@ImageMultiResizeActivity)
                }

                override fun onStart() {
                    super.onStart()

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    Log.d(
                        TAG,
                        "onPostExecute: " + resource.width + "<--->" + resource.height + " "
                    )
                    // Rejects bitmaps over 104,857,600 bytes, which is 100 × bytesPerMb.
                    if (resource.byteCount > 104857600) {
                        Constants.activitychange = true
                        Toast.makeText(
                            this@ImageMultiResizeActivity,
                            "Image not supported",
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    } else {
                        bitmap = resource
                        binding.imageViewShow.setImageBitmap(resource)
                        largeImageWidth = resource.width
                        largeImageHeight = resource.height
                        // initview needs bitmap and the large-image size that are set just above.
                        initview()
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })


        initListener()

    }

    /**
     * Type 0 pairs presetWidths with presetHeights. Any other type uses presetSwapWidths as the
     * width and presetWidths as the height. The three lists stay index-aligned, so position i in
     * msizeList matches label i.
     */
    fun buildResolutions(type: Int) {
        resolutionLabels = java.util.ArrayList()
        resizeModels = java.util.ArrayList()
        msizeList = java.util.ArrayList<ImagesWidthHeight>()
        if (type == 0) {
            for (i in presetWidths.indices) {
                resolutionLabels!!.add("${presetWidths[i]} * ${presetHeights[i]}")
                resizeModels!!.add(
                    ResizeModel(
                        presetWidths[i].toString(),
                        presetHeights[i].toString()
                    )
                )
                msizeList!!.add(ImagesWidthHeight(presetWidths[i], presetHeights[i]))
            }
        } else {
            for (i in presetWidths.indices) {
                resolutionLabels!!.add("${presetSwapWidths[i]} * ${presetWidths[i]}")
                resizeModels!!.add(
                    ResizeModel(
                        presetSwapWidths[i].toString(),
                        presetWidths[i].toString()
                    )
                )
                msizeList!!.add(ImagesWidthHeight(presetSwapWidths[i], presetWidths[i]))
            }
        }
    }
    /**
     * presetHeights and presetSwapWidths start as ten zeros and are read by the same index as
     * presetWidths, so both must keep at least presetWidths.size entries.
     */
    val presetWidths = intArrayOf(480, 640, 768, 800, 1024, 1280, 1366, 1600, 1920, 2048)
    val presetHeights = IntArray(10)
    val presetSwapWidths = IntArray(10)
    /**
     * Produces the scaled image for preview or save. The constructor clears the shared output
     * lists at once, on the calling thread, so a new run discards the previous output before it
     * starts.
     */
    inner class fileResize(arrayList: ArrayList<Uri>,appContext: Context) : AsyncTask<Void?, Int?, String?>() {
        var context: Context
        var imagesArrayList: java.util.ArrayList<Uri>
        init {
            imagesArrayList = arrayList
            context = appContext
            bitmapArrayList!!.clear()
            arrayListImageBytes!!.clear()
        }
        override fun onPreExecute() {
            super.onPreExecute()
            // The loading dialog appears only when saving.
            if (issave!!) {
                AdsManageFinal.ActivityBuilder().showDialog(this@ImageMultiResizeActivity, "Loading...")
            }
        }

        override fun doInBackground(vararg voidArr: Void?): String? {
            for ( i in imagesArrayList.indices){
                // Sizes from the fields (img_compress_*) take precedence; the table path below
                // runs only when either of them is 0.
                if (img_compress_width > 0 && img_compress_height > 0) {
                    try {
                        MediaStore.Images.Media.getBitmap(
                            mContext!!.contentResolver,
                            imageUri
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // When customWidth and customHeight are both set they override the
                    // field-derived size; createScaledBitmap with filter false applies no
                    // smoothing.
                    if (customWidth != null && customHeight != null) {
                        final_bitmap = Bitmap.createScaledBitmap(
                            bitmap!!, customWidth!!.toInt(), customHeight!!.toInt(), false
                        )
                    } else {
                        final_bitmap = Bitmap.createScaledBitmap(
                            bitmap!!, img_compress_width, img_compress_height, false
                        )
                    }
                } else {
                    try {
                        // Custom reads the fields again; otherwise the preset at msizePostion is
                        // used, which needs a valid index.
                        if (selectedOption == "Custom") {
                            imagesWidthHeightArrayList!!.add(
                                i,
                                ImagesWidthHeight(binding.editWidth.text.toString().toDouble().roundToInt(), binding.editHeight.text.toString().toDouble().roundToInt())
                            )
                        } else {
                            imagesWidthHeightArrayList!!.add(
                                i, ImagesWidthHeight(
                                    msizeList!![msizePostion].width,
                                    msizeList!![msizePostion].height
                                )
                            )
                        }
                        // Tracks the largest source area seen; with the single source bitmap, the
                        // first run sets largeImageWidth and largeImageHeight to its size.
                        val largeTemp: Int = bitmap!!.width * bitmap!!.height
                        if (largeTemp > bitmapLargeCustomWidthHeight) {
                            bitmapLargeCustomWidthHeight = largeTemp
                            largeImageWidth = bitmap!!.width
                            largeImageHeight = bitmap!!.height
                            Log.d("first", "$largeImageWidth -- $largeImageHeight")
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    // A zero or negative size leaves final_bitmap as it was.
                    if (imagesWidthHeightArrayList!![i].width > 0 && imagesWidthHeightArrayList!![i].height > 0) {
                        final_bitmap = Bitmap.createScaledBitmap(
                            bitmap!!,
                            imagesWidthHeightArrayList!![i].width,
                            imagesWidthHeightArrayList!![i].height,
                            false
                        )
                    }
                }
                val stream = ByteArrayOutputStream()
                if (final_bitmap != null) {
                    // JPEG at quality 80: what storeImage writes for a JPEG source.
                    final_bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, stream)
                }
                // One byte array and one bitmap per URI, in the same order as imagesArrayList.
                val imageInByte = stream.toByteArray()
                arrayListImageBytes!!.add(imageInByte)
                bitmapArrayList!!.add(final_bitmap!!)
            }

            return null
        }

        override fun onPostExecute(str: String?) {
            super.onPostExecute(str)
            // Saving hands off to BitmapTask; otherwise only the label, the processing flag and
            // the dialog are updated.
            if (issave == true) {
                // On API N and N_MR1, BitmapTask runs on its own pool with 60 core threads, up to
                // 80 threads, a queue of 80 and a 10 s idle timeout; other versions use
                // AsyncTask's default serial executor.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    val queue =
                        LinkedBlockingQueue<Runnable>(80)
                    val threadPoolExecutor = ThreadPoolExecutor(
                        60,
                        80,
                        10, TimeUnit.SECONDS,
                        queue
                    )
                    BitmapTask().executeOnExecutor(threadPoolExecutor)
                } else {
                    BitmapTask().execute()

                }
            } else {
                // Shows the first result's size, for example "1000 X 750".
                binding.txtmResizeText.setText(
                    String.format(
                        "%d X %d",
                        bitmapArrayList!![0].width,
                        bitmapArrayList!![0].height
                    )
                )
                // Clearing isProcessing lets the checkbox start another resize.
                isProcessing = false
                AdsManageFinal.ActivityBuilder().dismiss(this@ImageMultiResizeActivity)
            }
        }
    }

    /**
     * Reads the source file's original bounds without decoding pixels, fills the size fields and
     * the result label, then builds the list through initAdapter.
     */
    inner class MyAsyncTasks : AsyncTask<Void?, Void?, BitmapFactory.Options?>() {
        override fun onPreExecute() {
            super.onPreExecute()
            Log.e("qwerty", "onPreExecute")
            AdsManageFinal.ActivityBuilder().showDialog(this@ImageMultiResizeActivity, "Loading...")
        }

        override fun doInBackground(vararg params: Void?): BitmapFactory.Options? {
            Log.e("qwerty", "doInBackground")
            val imagePath = FileUtils.getPath(mContext, imageUri)
            val bmOptions: BitmapFactory.Options = BitmapFactory.Options()
            bmOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, bmOptions)
            // Always returns the options object, so result is non-null in onPostExecute.
            return bmOptions
        }

        override fun onPostExecute(result: BitmapFactory.Options?) {
            super.onPostExecute(result)
            bounds = result
            if (result != null) {
                final_widht = result.outWidth
                final_Height = result.outHeight
                binding.editWidth.setText(result.outWidth.toString())
                binding.editHeight.setText(result.outHeight.toString())
                binding.txtmResizeText.setText(result.outWidth.toString() + " X " + result.outHeight)
            }
            try {

                AdsManageFinal.ActivityBuilder().dismiss(this@ImageMultiResizeActivity)
                // initAdapter does nothing while bitmap is still null.
                initAdapter()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


}
