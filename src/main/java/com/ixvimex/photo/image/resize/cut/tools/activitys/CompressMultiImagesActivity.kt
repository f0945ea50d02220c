/*
 * Lets the user set a new size and quality for several picked images at once, then writes
 * re-encoded copies to a public pictures folder and opens the creation screen. onCreate queries
 * MediaStore for each incoming URI to fill the shared mlist_Media list and records the source
 * files in oldImages. It then runs loadOnCreateImages on the IO dispatcher and updateOnCreateViews
 * on the main thread. CompressAdapter's watchers edit rows of the shared mList_Save list by
 * adapter position, keeping width and height at the source aspect ratio. The done button leads
 * through showSaveDialog to fileResize, which fills arrayListImageBytes in mList_Save order, and
 * then to BitmapTask, which writes each row's bytes by the same index, so the two lists must stay
 * aligned.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.auto.wallpaper.live.background.changer.customdilaog.BottomSheetFragment
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ErrorToastGate
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.CustomDropDownAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.databinding.ItemCompressImageBinding
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media_compress
import com.ixvimex.photo.image.resize.cut.tools.`object`.commonFormatItems
import com.ixvimex.photo.image.resize.cut.tools.`object`.cbCommenIsChek
import com.ixvimex.photo.image.resize.cut.tools.`object`.edtHeightisTrue
import com.ixvimex.photo.image.resize.cut.tools.`object`.edtWidthIsTrue
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save
import com.ixvimex.photo.image.resize.cut.tools.`object`.mlist_Media
import com.ixvimex.photo.image.resize.cut.tools.`object`.mlist_Media as pickedMedia
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logE
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.example.imagecropvideoeditlib.utils.click
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("LongLogTag")
class CompressMultiImagesActivity : BaseActivity() {
    /**
     * Assigned on each showSaveDialog call, so it holds the most recently shown confirm sheet.
     */
    lateinit var mBottomSheetFragment: BottomSheetFragment

    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    /**
     * Holds the scaled bitmap for the row fileResize is currently encoding; each row overwrites
     * it.
     */
    var final_bitmap: Bitmap? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    var isConnected = false
    /**
     * Registered for connectivity broadcasts in onCreate and unregistered in onDestroy.
     */
    private var receiver: Receiver? = null
    lateinit var compressAdapter: CompressAdapter
    /**
     * Absolute paths of the files written by saveImage, in write order; handed to
     * MyCreationActivity as a serializable extra.
     */
    private val savedImages = ArrayList<String>()
    /**
     * Source files of the picked URIs, resolved in onCreate in intent order and passed on with the
     * saved paths.
     */
    private val oldImages = ArrayList<File>()
    /**
     * One encoded byte array per mList_Save row, at the same index; saveImage reads entry index
     * for row index, so an entry must be added for every row even when nothing was encoded.
     */
    var arrayListImageBytes: ArrayList<ByteArray> = ArrayList()

    // MediaStore column names used for the projection in onCreate
    private val idColumn = "_id"
    private val dataColumn = "_data"
    private val dateAddedColumn = "date_added"
    private var bucketDisplayNameColumn = "bucket_display_name"
    private var sizeColumn = "_size"
    private var heightColumn = "height"
    private var widthColumn = "width"
    private var mimeTypeColumn = "mime_type"

    /**
     * Lists one row per picked image. Its text watchers keep width and height at the picture's
     * aspect ratio and derive a 0..10 progress step from the typed size.
     */
    class CompressAdapter(mlist_Media: ArrayList<Media_compress>) :
        RecyclerView.Adapter<CompressAdapter.MyClass>() {
        /**
         * Overwritten by every onCreateViewHolder call, so it refers to the last inflated row; the
         * bind code uses holder.binding instead.
         */
        lateinit var binding: ItemCompressImageBinding
        /**
         * Only sizes the list through getItemCount; the watchers read mList_Save and the picked
         * media by position, so all three lists must share the same order and length.
         */
        var mlist_Media: ArrayList<Media_compress> = mlist_Media

        inner class MyClass(binding: ItemCompressImageBinding) :
            RecyclerView.ViewHolder(binding.root) {
            var binding: ItemCompressImageBinding = binding

        }

        /**
         * Binds the row model for data binding, then wires the two size fields so that typing in
         * one computes the other from the picture's aspect ratio and sets the row's progress step.
         */
        override fun onBindViewHolder(holder: MyClass, @SuppressLint("RecyclerView") position: Int) {
            holder.binding.position = position
            holder.binding.appmodel = mlist_Media[position]
            // The two key listeners decide which field drives the other. Each watcher below
            // returns early unless its own key listener cleared its flag. So when one watcher writes the other field
            // with setText, the other field's watcher exits instead of writing back.
            holder.binding.editHeight.setOnKeyListener { _, _, _ ->
                edtHeightisTrue = false
                edtWidthIsTrue = true
                return@setOnKeyListener false
            }
            holder.binding.editWidth.setOnKeyListener { _, _, _ ->
                edtWidthIsTrue = false
                edtHeightisTrue = true
                return@setOnKeyListener false
            }
            holder.binding.editWidth.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(p0: Editable?) {

                    // Width drives only after a key press in this row's width field cleared the
                    // flag; onCreate sets both flags true, so text set while binding triggers no
                    // calculation.
                    if (edtWidthIsTrue != false) return
                    // An empty field counts as 0 and takes the zero path below.
                    val widthToCompare =
                        if (holder.binding.editWidth.text.toString()
                                .isEmpty()
                        ) 0 else Integer.parseInt(
                            holder.binding.editWidth.text.toString()
                        )

                    // Typing "0" shows height "1" and locks it, then clears the width field; that
                    // clear calls this watcher again with empty text, which sets height "1" once
                    // more but skips the clear because p0 is empty, ending the loop.
                    if (widthToCompare <= 0) {
                        holder.binding.editHeight.setText("1")
                        holder.binding.editHeight.isEnabled = false
                        if (p0?.isNotEmpty() == true) holder.binding.editWidth.setText("")
                        holder.binding.editWidth.isEnabled = true
                        return
                    }
                    // A holder with no current adapter position is skipped, so no row is updated
                    // for it.
                    val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
                    // The row is found by adapter position, so mList_Save must be in adapter
                    // order.
                    var mCompress = mList_Save[position]

                    // Rows flagged changeInDimens are not recalculated from typing.
                    if (mCompress.changeInDimens) return
                    // Records that this row was edited and that width, not height, set its size.
                    mCompress.isEditDIFF = true
                    mCompress.isEditWsIDTH = true
                    mCompress.isEditHEIGHT = false
                    // The ratio comes from the picture's own size (the picked media at this
                    // position), not the row's width and height, which each edit overwrites.
                    // Example: 4000x3000 and typed width 2000 give ratio 1.333 and height 1500.
                    val imageWidth = pickedMedia[position].width!!.toInt()
                    val imageHeight = pickedMedia[position].height!!.toInt()
                    val aspectRatio = imageWidth.toDouble() / imageHeight.toDouble()
                    val heightToCompare = (widthToCompare / aspectRatio).roundToInt()
                    // A very small width can round the height to 0; the field then shows 1, while
                    // the row keeps 0, which fileResize raises to at least 1 when scaling.
                    if (heightToCompare <= 0) {
                        holder.binding.editHeight.setText("1")
                    } else {
                        holder.binding.editHeight.setText(heightToCompare.toString())
                    }
                    // After a width edit only the width field stays editable.
                    holder.binding.editHeight.isEnabled = false
                    holder.binding.editWidth.isEnabled = true
                    mCompress.width = widthToCompare.toString()
                    mCompress.height = heightToCompare.toString()
                    // Integer percent of the typed width against the source width, e.g. 2500 of
                    // 4000 gives 62; a result of 0 (under 1%) leaves progress and its text
                    // unchanged.
                    val percentage = (widthToCompare * 100) / imageWidth
                    if (percentage >= 100) {
                        // Widths at or above the source cap the step at 10, which fileResize turns
                        // into quality 100.
                        mCompress.progress = (100) / 10
                        mCompress.textProgress = "100%"
                    } else if (percentage > 0) {
                        if (percentage % 10 > 0) {

                            // Uneven percents round down to a step: 62 gives step 6 and the label
                            // 100 - 60 = "40%".
                            mCompress.progress = (percentage - (percentage % 10)) / 10
                            mCompress.textProgress =
                                (100 - mCompress.progress!!.toInt() * 10).toString() + "%"
                        } else {
                            // Whole tens move up one step: 50 gives step (50 + 10) / 10 = 6 and
                            // the label 100 - (6 - 1) * 10 = "50%", so 50 and 62 share step 6 but
                            // get different labels.
                            mCompress.progress = (percentage + 10) / 10
                            mCompress.textProgress =
                                (100 - (mCompress.progress!!.toInt() - 1) * 10).toString() + "%"

                        }
                    }

                }
            })
            holder.binding.editHeight.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                override fun afterTextChanged(p0: Editable?) {
                    // Mirror of the width watcher with the roles swapped: height drives only after
                    // a key press in the height field cleared its flag.
                    if (edtHeightisTrue != false) return
                    val heightToCompare =
                        if (holder.binding.editHeight.text.toString()
                                .isEmpty()
                        ) 0 else Integer.parseInt(
                            holder.binding.editHeight.text.toString()
                        )
                    // Typing "0" or clearing height shows width "1", locks it and empties height
                    // once, the same way the width watcher ends its loop.
                    if (heightToCompare <= 0) {
                        holder.binding.editWidth.setText("1")
                        holder.binding.editWidth.isEnabled = false
                        if (p0?.isNotEmpty() == true) holder.binding.editHeight.setText("")
                        holder.binding.editHeight.isEnabled = true
                        return
                    }

                    // Skips holders without an adapter position; the row is then looked up by that
                    // position in mList_Save.
                    val position = holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
                    var mCompress = mList_Save[position]
                    if (mCompress.changeInDimens) return
                    // Marks the row as edited with height as the driving field.
                    mCompress.isEditDIFF = true
                    mCompress.isEditWsIDTH = false
                    mCompress.isEditHEIGHT = true
                    val imageWidth = pickedMedia[position].width!!.toInt()
                    val imageHeight = pickedMedia[position].height!!.toInt()
                    val aspectRatio = imageWidth.toDouble() / imageHeight.toDouble()
                    // Width follows height through the source ratio: 4000x3000 (ratio 1.333) and
                    // height 1500 give width 2000.
                    val widthToCompare = (aspectRatio * heightToCompare).roundToInt()
                    // A tiny height can round the width to 0; the field shows 1, while the row
                    // stores 0 until scaling raises it.
                    if (widthToCompare <= 0) {
                        holder.binding.editWidth.setText("1")
                    } else {
                        holder.binding.editWidth.setText(widthToCompare.toString())
                    }
                    // After a height edit only the height field stays editable.
                    holder.binding.editWidth.isEnabled = false
                    holder.binding.editHeight.isEnabled = true
                    mCompress.width = widthToCompare.toString()
                    mCompress.height = heightToCompare.toString()
                    // Percent is taken against the source height, so 1500 of 3000 gives 50, step 6
                    // and label "50%", matching what the same size typed as width would give.
                    val percentage = (heightToCompare * 100) / imageHeight
                    if (percentage >= 100) {
                        mCompress.progress = (100) / 10
                        mCompress.textProgress = "100%"
                    } else if (percentage > 0) {
                        if (percentage % 10 > 0) {
                            // Uneven percents round down, e.g. 73 gives step 7 and label "30%".
                            mCompress.progress = ((percentage - (percentage % 10)) / 10)
                            mCompress.textProgress =
                                (100 - (mCompress.progress!!.toInt()) * 10).toString() + "%"
                        } else {
                            // Whole tens step up: 90 gives step 10 and label "10%".
                            mCompress.progress = ((percentage + 10) / 10)
                            mCompress.textProgress =
                                (100 - (mCompress.progress!!.toInt() - 1) * 10).toString() + "%"

                        }

                    }

                }

            })
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyClass {
            // Inflates a fresh row binding for each view holder and also keeps it in the adapter
            // field.
            binding = ItemCompressImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return MyClass(binding)
        }

        override fun getItemCount(): Int {
            return mlist_Media.size
        }

    }

    var count = 10
    var size = ArrayList<String>()
    /**
     * Last MIME type computed by getMimeType or getPath; setDropdown reads it when matching rows.
     */
    var mime_type = ""

    var mContext: Activity? = null
    var bitmap: Bitmap? = null
    /**
     * Reused analytics bundle; showSaveDialog clears it before each event.
     */
    val bundlemain = Bundle()

    /**
     * Raises the shared activitychange flag before the normal back handling; the creation-screen
     * launch in BitmapTask sets the same flag.
     */
    override fun onBackPressed() {
        Constants.activitychange = true
        super.onBackPressed()
    }

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compress_multi_images)

        receiver = Receiver()
        // Uses CONNECTIVITY_ACTION so Receiver runs when the network state changes.
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        mContext = this
        StatusBarUtil.setStatusBarGradiant(this)
        if (savedImages.isNotEmpty()) savedImages.clear()
        if (oldImages.isNotEmpty()) oldImages.clear()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Resets the shared lists and flags so a previous session's rows and edit direction don't
        // carry over; both direction flags start true so no watcher runs until a key is pressed.
        mlist_Media = listOf()
        mList_Save.clear()
        cbCommenIsChek = false
        edtWidthIsTrue = true
        edtHeightisTrue = true
        // The intent must carry a "BUNDLE" extra holding the parcelable list "EXTRA_SELECTED_URI";
        // a missing bundle or list throws here.
        val uris = intent.getBundleExtra("BUNDLE")!!.getParcelableArrayList<Media>("EXTRA_SELECTED_URI")!!.map { it.uri.toString() }
        logE("IscheckIssue", "Uri->$uris")
        val projection = arrayOf(
            idColumn,
            dataColumn,
            bucketDisplayNameColumn,
            sizeColumn,
            widthColumn,
            mimeTypeColumn,
            heightColumn,
            dateAddedColumn
        )
        // Each URI is queried on its own; the sequence yields rows until moveToNext returns false
        // or the cursor is null, getImage maps each row, null results are dropped, and the cursor
        // is closed once the list is built.
        mlist_Media = uris.flatMap { uri ->
        val cursor = contentResolver.query(Uri.parse(uri), projection, null, null, null)
        generateSequence {
            if (cursor?.moveToNext() == true) cursor else null
        }
            .map { getImage(it, Uri.parse(uri)) }
            .filterNotNull()
            .toList().also { cursor?.close() }
        }
        logE("IscheckIssue", "size->$mlist_Media")

        click(findViewById<ConstraintLayout>(R.id.imgcomBtnDone)) {

            // Only rows marked mIsSaveImage count; with none, a toast asks for valid sizes instead
            // of saving.
            val itemsToSave = mList_Save.filter { it.mIsSaveImage == true }
            if (itemsToSave.isNotEmpty()) {
                // With the common-format box checked, a real format other than "None" must be
                // chosen before the save dialog opens.
                if (findViewById<CheckBox>(R.id.cb_commen).isChecked) {

                    if (findViewById<Spinner>(R.id.spinner_item).selectedItem == "None") {
                        Toast.makeText(
                            this,
                            "Please Select Any One Formate", Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        showSaveDialog()
                    }


                } else {


                    showSaveDialog()
                }
            } else {
                Toast.makeText(this, "Please Enter Valid Width or Height", Toast.LENGTH_SHORT)
                    .show()
            }

        }

        click(findViewById<ImageButton>(R.id.imgBtnBackM)) {
            onBackPressed()
        }


        click(findViewById<ImageView>(R.id.lottieAnimationViewm)) {
            shareApp(this, packageName)
        }



        // The cl_top section is hidden when exactly one image was resolved from the URIs.
        if (mlist_Media.size == 1) {
            findViewById<ConstraintLayout>(R.id.cl_top).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_top).visibility = View.VISIBLE
        }



        // Source files are resolved from the URIs in intent order, independently of which URIs
        // produced media rows.
        uris.forEach { uri -> oldImages.add(File(com.yalantis.ucrop.util.FileUtils.getPath(this, Uri.parse(uri)))) }
        logD("dsfdsfdsf", "--->${oldImages[0].absolutePath}")
        // Runs in the activity's lifecycle scope, so it is cancelled on destroy; the views are
        // updated only after the IO work has finished.
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                loadOnCreateImages()
            }
            withContext(Dispatchers.Main) {
                updateOnCreateViews(this@CompressMultiImagesActivity)
            }

        }

        setDropdown()


    }

    override fun onDestroy() {
        super.onDestroy()
        val isTester = BaseSharedPreferences(this).mIS_SUBSCRIBED!!

        if (receiver != null) {
            // unregisterReceiver throws if the receiver is not registered; catching it keeps
            // onDestroy from crashing.
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    @SuppressLint("SuspiciousIndentation")
    fun setDropdown() {

        findViewById<Spinner>(R.id.spinner_item).isEnabled = false
        val activity = this

        // Toggling the box mirrors its state into the shared cbCommenIsChek flag and resets the
        // spinner to its first item.
        findViewById<CheckBox>(R.id.cb_commen).setOnCheckedChangeListener { _, isChecked ->
            activity.findViewById<Spinner>(R.id.spinner_item).isEnabled = isChecked
            cbCommenIsChek = isChecked
            activity.findViewById<Spinner>(R.id.spinner_item).setSelection(0)
        }

        val customDropDownAdapter = CustomDropDownAdapter(this, commonFormatItems)
        findViewById<Spinner>(R.id.spinner_item).adapter = customDropDownAdapter

        findViewById<Spinner>(R.id.spinner_item).setSelection(0)

        // Selection changes act only while the box is checked and the choice is not "None".
        findViewById<Spinner>(R.id.spinner_item).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                @RequiresApi(Build.VERSION_CODES.N)
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {


                    if (cbCommenIsChek!!) {
                        val selectedItem = parent.getItemAtPosition(position) as String
                        if (selectedItem != "None") {

                            // Launched in lifecycleScope, which uses the main dispatcher, so the
                            // row loop and adapter notifications run on the main thread.
                            lifecycleScope.launch {
                                for (row in mList_Save) {
                                    // A row with no stored type ends the whole loop, leaving later
                                    // rows untouched.
                                    val itemTYPE = row.mmMIME_TYPE ?: return@launch
                                    val indexOfObj = mList_Save.indexOf(row)
                                    // Recomputed for every row from the chosen format name;
                                    // getMimeType also stores the result in the mime_type field.
                                    mime_type = getMimeType((selectedItem.lowercase()))!!
                                    // A row matches when the chosen MIME type contains its stored
                                    // type, for example "image/png" contains "png". A matching row
                                    // then stores the lowercased subtype, for example "png".
                                    if (mime_type.lowercase(Locale.getDefault())
                                            .contains(itemTYPE.lowercase(Locale.getDefault()))
                                    ) {
                                        mList_Save[indexOfObj].mmMIME_TYPE = mime_type.lowercase().substringAfter("/")
                                        // Redraws the row and marks it for saving with a changed
                                        // item.
                                        compressAdapter.notifyItemChanged(indexOfObj)
                                        mList_Save[indexOfObj].mIsSaveImage = true
                                        mList_Save[indexOfObj].mIsItmeChange = true
                                    } else {
                                        // ErrorToastGate throttles the message: it is shown only
                                        // while errorMsg is 1, bumped to block repeats, and reset
                                        // to 1 after 2000 ms, so several mismatches within 2
                                        // seconds give one toast.
                                        if (ErrorToastGate.errorMsg == 1) {
                                            ErrorToastGate.errorMsg++
                                            withContext(Dispatchers.Main) {
                                                val toast = Toast.makeText(
                                                    activity,
                                                    "Unsupported image format. ",
                                                    Toast.LENGTH_SHORT
                                                )
                                                toast.show()
                                                toast.setGravity(Gravity.CENTER, 0, 0)
                                                Handler(Looper.getMainLooper()).postDelayed({
                                                    ErrorToastGate.errorMsg = 1
                                                }, 2000)
                                            }

                                        }
                                        // The first row that does not match stops the loop, so
                                        // later rows keep their previous type and flags.
                                        break
                                    }
                                }
                            }
                        }
                    }

                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }


    }

    /**
     * Opens the system share chooser with a plain-text message holding the store link for the
     * given package; any exception, for example when no activity can handle the intent, is
     * swallowed.
     */
    fun shareApp(mContext: Context, packageName: String) {
        // Sets the shared isAdsClicking flag before leaving for the chooser.
        Constants.isAdsClicking = true
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "\nCustomize Your Image Using Beautiful Background with Image Crop..!!\n\nhttps://play.google.com/store/apps/details?id=$packageName\n\n"
            )
            mContext.startActivity(Intent.createChooser(intent, "Choose One"))
        } catch (e: Exception) {
        }
    }

    /**
     * Formats a byte count with 1024-based units and two decimals: 500 gives "500 Bytes", 1536
     * gives "1.50 KB" and 5242880 gives "5.00 MB"; String.format uses the default locale, so the
     * decimal mark can differ.
     */
    fun getSize(size: Long): String? {
        val kb = 1024.0

        val sizeKb = size / kb
        val sizeMb = sizeKb / kb
        val sizeGb = sizeMb / kb
        val sizeTerra = sizeGb / kb
        return if (size < kb)
            "$size Bytes"
        else if (size >= kb && size < kb * kb)
            String.format("%.2f", sizeKb) + " KB"
        else if (size >= kb * kb && size < kb * kb * kb)
            String.format("%.2f", sizeMb) + " MB"
        else if (size >= kb * kb * kb && size < kb * kb * kb * kb)
            String.format("%.2f", sizeGb) + " GB"
        else if (size >= kb * kb * kb * kb)
            String.format("%.2f", sizeTerra) + " TB"
        else ""
    }

    /**
     * Builds a Media from the current cursor row; the Range lint is suppressed because
     * getColumnIndex returns -1 for a missing column.
     */
    @SuppressLint("Range")
    fun getImage(cursor: Cursor, uri: Uri): Media? {
        val name = cursor.getString(cursor.getColumnIndex(bucketDisplayNameColumn))
        val size = cursor.getLong(cursor.getColumnIndex(sizeColumn))
        val height = cursor.getString(cursor.getColumnIndex(heightColumn))
        val width = cursor.getString(cursor.getColumnIndex(widthColumn))
        val mimeType = cursor.getString(cursor.getColumnIndex(mimeTypeColumn))
        val lenghtOfFile = getSize(size)
        val options = BitmapFactory.Options()
        // inJustDecodeBounds reads only the image size without allocating pixels, giving fallback
        // dimensions when the cursor's width or height is null.
        options.inJustDecodeBounds = true

        // The file path comes from the URI through FileUtils.getPathFromUri, not from the cursor's
        // data column.
        BitmapFactory.decodeFile(File(FileUtils.getPathFromUri(this, uri)).absolutePath, options)
        val decodedHeight = options.outHeight
        val decodedWidth = options.outWidth
        val date = cursor.getLong(cursor.getColumnIndex(dateAddedColumn))
        Log.d(
            "TAG", "getImage:--" + name + "--" + size
                    + "--" + height
                    + "--" + width
                    + "--" + lenghtOfFile + "--" + mimeType + "====" + decodedHeight + "==" + decodedWidth
        )
        // A null or blank bucket name is stored as "0".
        val gridPath = when {
            name == null || name.isBlank() || name.isEmpty() -> "0"
            else -> name
        }
        // Falls back to the decoded bitmap bounds when the cursor values can't be used
        return try {
            // height!! and width!! throw when the cursor columns are null, which sends control to
            // the catch branch using the decoded bounds.
            Media(
                gridPath,
                size,
                lenghtOfFile!!,
                mimeType!!,
                height!!.toString(),
                width!!.toString(),
                uri,
                date,
                false
            )
        } catch (e: Exception) {
            Media(
                gridPath, size, lenghtOfFile!!, mimeType!!, decodedHeight.toString(),
                decodedWidth.toString(), uri, date, false
            )
        }

    }

    /**
     * Turns, scales and encodes every mList_Save row into arrayListImageBytes on a background
     * thread, then starts BitmapTask to write them.
     */
    inner class fileResize(var context: Context) :
        AsyncTask<Void, Int, String>() {
        init {
            // Each new task clears the byte list, so indexes restart at 0 for the run.
            arrayListImageBytes.clear()
        }


        override fun onPreExecute() {
            super.onPreExecute()
            // The loading dialog is shown only while the activity is not finishing; saveImage
            // dismisses it on write errors.
            if (!isFinishing) {
                AdsManageFinal.ActivityBuilder().showDialog(this@CompressMultiImagesActivity, "Loading...")
            }

        }

        override fun doInBackground(vararg p0: Void?): String? {

            mList_Save.forEachIndexed { _, media_compress ->

                val baos = ByteArrayOutputStream()
                // Orientation is read from the EXIF data of the file path resolved from the row's
                // URI; ORIENTATION_UNDEFINED is used when the tag is absent, which rotateBitmap
                // leaves unrotated.
                val exif = ExifInterface(com.yalantis.ucrop.util.FileUtils.getPath(context, media_compress.uri))
                val orientation =
                    exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )

                // Loads the full-size bitmap from the content resolver before any scaling.
                val mainImg = MediaStore.Images.Media.getBitmap(
                    contentResolver,
                    media_compress.uri
                )
                // rotateBitmap recycles mainImg when it turns it, so only its result is scaled.
                // The row lists the stored size, so a quarter turn (orientations 5 to 8) swaps it.
                val turned = rotateBitmap(mainImg, orientation) ?: mainImg
                val quarterTurn = orientation in ExifInterface.ORIENTATION_TRANSPOSE..ExifInterface.ORIENTATION_ROTATE_270
                // The target size is the row's width and height, rounded and at least 1, so a
                // stored 0 becomes a 1-pixel side.
                final_bitmap = Bitmap.createScaledBitmap(
                    turned,
                    (if (quarterTurn) media_compress.height else media_compress.width)!!.toDouble().roundToInt().coerceAtLeast(1),
                    (if (quarterTurn) media_compress.width else media_compress.height)!!.toDouble().roundToInt().coerceAtLeast(1),
                    false
                )
                // Quality is the row's step times 10, e.g. step 6 gives 60; PNG is lossless and
                // ignores the quality value, and a type other than the four listed encodes
                // nothing.
                when (media_compress.mmMIME_TYPE) {
                    "jpg" -> {
                        final_bitmap!!.compress(
                            Bitmap.CompressFormat.JPEG,
                            media_compress.progress!! * 10, baos
                        )
                    }
                    "png" -> {
                        final_bitmap!!.compress(
                            Bitmap.CompressFormat.PNG,
                            media_compress.progress!!.toInt() * 10, baos
                        )
                    }
                    "jpeg" -> {
                        final_bitmap!!.compress(
                            Bitmap.CompressFormat.JPEG,
                            media_compress.progress!!.toInt() * 10, baos
                        )
                    }
                    "webp" -> {
                        final_bitmap!!.compress(
                            Bitmap.CompressFormat.WEBP,
                            media_compress.progress!!.toInt() * 10, baos
                        )
                    }
                }
                // Added for every row, even when no format matched and the array is empty, so
                // index i here is row i in mList_Save.
                arrayListImageBytes.add(baos.toByteArray())
            }
            return null

        }

        @SuppressLint("LongLogTag")
        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)

            when (Build.VERSION.SDK_INT) {
                // On API 24 and 25 BitmapTask runs on its own pool executor; other versions use
                // the default execute.
                Build.VERSION_CODES.N, Build.VERSION_CODES.N_MR1 -> {
                    val workQueue = LinkedBlockingQueue<Runnable>(80)
                    val threadPoolExecutor = ThreadPoolExecutor(60, 80, 10, TimeUnit.SECONDS, workQueue)
                    BitmapTask().executeOnExecutor(threadPoolExecutor)
                    // shutdown rejects new tasks but lets the already submitted BitmapTask finish.
                    threadPoolExecutor.shutdown()
                }
                else -> {
                    BitmapTask().execute()
                }
            }
            try {
                runOnUiThread { }


            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * Writes each row's encoded bytes to disk in mList_Save order and then moves on to
     * MyCreationActivity.
     */
    inner class BitmapTask : AsyncTask<Void?, Int?, String>() {
        override fun doInBackground(vararg voids: Void?): String? {
            // Index and type come from mList_Save, so the bytes used are those fileResize produced
            // for the same row; a null type throws.
            mList_Save.forEachIndexed { index, media_compress ->
                saveImage(index, media_compress.mmMIME_TYPE!!)
            }

            return ""
        }
        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            Log.e("hshshshs", "-----" + values[0])
        }
        override fun onPreExecute() {
            super.onPreExecute()
        }
        override fun onPostExecute(s: String?) {
            super.onPostExecute(s)

            // Nothing is run on the UI thread here.
            lifecycleScope.launchWhenResumed {
                runOnUiThread { }
            }
            // Passes the saved and source file lists as serializable extras inside "savedBundle",
            // together with the isVideo and isname extras the creation screen reads.
            val intent = Intent(this@CompressMultiImagesActivity, MyCreationActivity::class.java).apply {
                val extras = Bundle()
                extras.putSerializable("savedImages", savedImages)
                extras.putSerializable("oldImages", oldImages)
                this.putExtra("savedBundle", extras)
                this.putExtra("isVideo", false)
                this.putExtra("isname", "mCompress")
                Constants.activitychange = true
            }
            // Whether the interstitial loads or fails, the callback opens the creation screen and
            // finishes this activity, so the move happens on either path.
            AdsManageFinal.ActivityBuilder().Load_InterstitialAd_Click(
                this@CompressMultiImagesActivity,
                BaseSharedPreferences(this@CompressMultiImagesActivity).mIS_SUBSCRIBED!!,
                object : OnInterAdsLoadAds {
                    override fun OnLoadAds() {
                        startActivity(intent)
                        finish()
                    }

                    override fun OnError() {
                        startActivity(intent)
                        finish()
                    }
                })

        }
    }

    inner class Receiver : BroadcastReceiver() {
        /**
         * Runs on the main thread for each connectivity broadcast; the display size is read only
         * when online and not subscribed.
         */
        override fun onReceive(context: Context, intent: Intent) {


            if (NetworkHelper.isOnline(this@CompressMultiImagesActivity)) {
                val isTester = BaseSharedPreferences(this@CompressMultiImagesActivity).mIS_SUBSCRIBED!!
                if (!isTester) {

                    @Suppress("DEPRECATION")
                    val defaultDisplay = windowManager.defaultDisplay
                    @Suppress("DEPRECATION")
                    val width = defaultDisplay.width
                    @Suppress("DEPRECATION")
                    val height = defaultDisplay.height

                }
            }
        }
    }

    /**
     * Maps the extension of the given name to a MIME type through MimeTypeMap, e.g. "photo.png"
     * gives "image/png"; when no type is found it falls back to "image/jpeg".
     */
    fun getMimeType(url: String?): String? {

        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        val typeOfImage = "image/jpeg"

        val type = if (extension != null)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        else
            typeOfImage

        // Besides returning it, the result is stored in the activity's mime_type field.
        mime_type = type ?: typeOfImage
        Log.d(TAG, "doInBackground:(3) $mime_type")
        return mime_type
    }

    /**
     * Builds a matrix for the given EXIF orientation and returns a new bitmap drawn through it, so
     * the image shows upright.
     */
    private fun rotateBitmap(bitmap: Bitmap, orientation: Int): Bitmap? {
        val matrix = Matrix()
        when (orientation) {
            // ORIENTATION_NORMAL and any unlisted value return the source untouched, and it is not
            // recycled.
            ExifInterface.ORIENTATION_NORMAL -> return bitmap
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1F, 1F)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180F)
            // A vertical flip is done as a 180 degree turn followed by a horizontal mirror.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180F)
                matrix.postScale(-1F, 1F)
            }

            // Transpose is a 90 degree turn plus a mirror; transverse is the same with -90
            // degrees.
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90F)
                matrix.postScale(-1F, 1F)
            }

            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90F)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90F)
                matrix.postScale(-1F, 1F)
            }

            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90F)
            else -> return bitmap
        }
        // On success the source bitmap is recycled, so callers must not use it afterwards. On
        // OutOfMemoryError the source is kept and null is returned.
        return try {
            // Passing true filters the pixels while the matrix is applied.
            val bmRotated = Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
            bitmap.recycle()
            bmRotated
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Looks up the display name and MIME type of the URI and stores the type in mime_type; a
     * display name containing ".jpg" overrides it with "image/jpg", and the other branches leave
     * it as read.
     */
    fun getPath(uri: Uri?) {
        val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE)
        val cursor: Cursor?
        cursor = this.contentResolver.query(uri!!, projection, null, null, null)
        if (cursor != null) {
            val column_index_typ = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
            val column_index_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
            cursor.moveToFirst()
            mime_type = cursor.getString(column_index_typ)
            val displayName = cursor.getString(column_index_name)
            when {
                displayName.contains(".jpg") -> {
                    mime_type = "image/jpg"
                }

                mime_type.contentEquals("image/jpeg") -> {

                }

                mime_type.contentEquals("image/png") -> {

                }
            }
        }

    }

    /**
     * Returns the MediaStore data column of the first row for the URI; finally closes the cursor
     * whether the read succeeds or throws.
     */
    fun getRealPathFromURI(context: Context, contentUri: Uri?): String? {
        var cursor: Cursor? = null
        return try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val column_index =
                cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    /**
     * Writes the encoded bytes for row index to a new file, records its path and asks the media
     * scanner to index it so the gallery can list it.
     */
    private fun saveImage(index: Int, type: String) {
        var outputFile: File
        try {
            outputFile = createOutputFile(index, type)!!
            Log.d(TAG, "doInBackground:(5) ${outputFile.absolutePath}")
            val fos = FileOutputStream(outputFile)
            // use closes the stream even when the write throws.
            fos.use { it.write(arrayListImageBytes[index]) }
            if (!isFinishing) {
                lifecycleScope.launchWhenResumed {
                    runOnUiThread { }
                }
            }

            val fileName = outputFile.absolutePath
            logD(TAG, "--path--$fileName")
            // The path is recorded only after the write succeeded, so savedImages lists only
            // written files.
            savedImages.add(fileName)

            // Scanning registers the file with MediaStore; the callback only logs the scanned
            // path.
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(outputFile.absolutePath),
                null, object : MediaScannerConnection.MediaScannerConnectionClient {
                    override fun onScanCompleted(path: String, uri: Uri?) {
                        Log.e(TAG, "onScanCompleted: $path")
                    }

                    override fun onMediaScannerConnected() {}
                })
        } catch (e: FileNotFoundException) {
            // On a failed open or write the loading dialog is dismissed on the UI thread, and the
            // row is left out of savedImages.
            Log.d(TAG, "File not found: ${e.message}")
            if (!isFinishing) {
                runOnUiThread {
                    AdsManageFinal.ActivityBuilder().dismiss(this)
                }
            }
        } catch (e: IOException) {
            Log.d(TAG, "Error accessing file: ${e.message}")
            if (!isFinishing) {
                runOnUiThread {
                    AdsManageFinal.ActivityBuilder().dismiss(this)
                }
            }
        }
    }

    /**
     * Chooses the output folder by API level: below R it is app-name/image/compress under the
     * external storage root, from R on the same path under the public Pictures folder.
     */
    private fun createOutputFile(index: Int, type: String?): File? {
        val folder = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            File(
                Environment.getExternalStorageDirectory()
                    .toString() + "/" + getString(R.string.app_name) + "/image/compress"
            )
        else
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + getString(
                    R.string.app_name
                ) + "/image/compress"
            )
        if (!folder.exists()) {
            // Returns null when the folder can't be created.
            if (!folder.mkdirs()) return null
        }
        logD(TAG, type.toString())
        // The index is appended after the second-resolution timestamp, so rows saved in the same
        // second still get distinct names, e.g. index 2 of type png gives "MI_" + timestamp +
        // "2.png".
        val timeStamp = SimpleDateFormat("ddMMyyyy_HHmmss").format(Date())
        var mImageFile = ""
        mImageFile = when (type) {
            "jpg" -> "MI_" + timeStamp + index + ".jpg"
            "png" -> "MI_" + timeStamp + index + ".png"

            "jpeg" -> "MI_" + timeStamp + index + ".jpeg"

            "webp" -> "MI_" + timeStamp + index + ".webp"

            else -> ""
        }
        return File(folder.path + File.separator + mImageFile)

    }


    /**
     * Disables the done button while the confirm sheet is open so repeated taps don't stack
     * dialogs; every sheet callback enables it again.
     */
    private fun showSaveDialog() {
        findViewById<ConstraintLayout>(R.id.imgcomBtnDone).isEnabled = false
        mBottomSheetFragment = BottomSheetFragment(
            "SAVE",
            "Are you sure want to save?",
            "Save",
            "Cancel", R.drawable.ic_dialog_save,
            object : BottomSheetFragment.OnButtonClickListener {
                // Confirming logs the compress event, re-enables the button and starts fileResize,
                // which chains to BitmapTask.
                override fun onPositive(bottomSheetDialog: BottomSheetFragment?) {
                    bottomSheetDialog!!.dismiss()
                    // The shared bundle is cleared so earlier values are not sent with this event.
                    bundlemain.clear()
                    bundlemain.putString("ImageCrop", "compress_image")
                    mFirebaseAnalytics!!.logEvent("ImageCrop", bundlemain)
                    findViewById<ConstraintLayout>(R.id.imgcomBtnDone).isEnabled = true
                    fileResize(applicationContext).execute()
                }
                override fun onNegative(bottomSheetDialog: BottomSheetFragment?) {
                    bottomSheetDialog!!.dismiss()
                    findViewById<ConstraintLayout>(R.id.imgcomBtnDone).isEnabled = true

                }
                override fun onDismissDialog(bottomSheetDialog: BottomSheetFragment?) {
                    findViewById<ConstraintLayout>(R.id.imgcomBtnDone).isEnabled = true

                }
            }
        )
        mBottomSheetFragment.show(
            supportFragmentManager,
            "dialog"
        )
        val activity = this
        // Re-enable the done button in case the dialog never reports back
        Handler(Looper.getMainLooper()).postDelayed({
            activity.findViewById<ConstraintLayout>(R.id.imgcomBtnDone).isEnabled = true
        }, 1000)
    }


}
