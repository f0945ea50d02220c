/*
 * Hosts the text sticker editor: an edit field, a strip of preset colors with a picker dialog, and
 * a five-column font grid whose rows come from a local database filled from bundled assets and a
 * remote font list. onViewCreated restores text, color and typeface from the companion fields that
 * newInstance fills. It then calls refresh, whose initFontData may fetch and seed fonts, loads the
 * rows into six parallel lists and builds the grid adapter. A font tap either gates the font
 * behind a rewarded ad or the subscription screen, or applies it, downloading and unzipping it
 * into the cache first when the file is absent. The chosen typeface is shared through Constants
 * and mTypeface, and Done hands text, typeface and color to onDoneEdit before triggering back
 * navigation, with Constants.isBackEnable cleared while the view loads or fonts are fetched.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardedShowAds
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.FontResponse_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter.FontStyleAdepter_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.database.DBHelper_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIClient_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIInterface_new
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.downloader.Status
import com.example.imagecropvideoeditlib.adapter.ColorTreeAdapter
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.helper.AdHelper
import com.example.imagecropvideoeditlib.onlinefont.data.MySharedPreferences_new
import com.example.videcropdemo.util.InternetConnection
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TextStickerFragment_new : Fragment() {

    /**
     * Dismissed in both onPause and onResume, so a picker opened before the fragment paused is not
     * left showing.
     */
    var colorPickerDialog: ColorPickerDialog? = null

    /**
     * loadFontData reads allProFontData for subscribers and allData otherwise; addFontsFromAssets
     * and fetchFonts fill both through insertProFontData and insertData.
     */
    internal var dbHelper: DBHelper_new? = null
    private lateinit var mAPIInterface: APIInterface_new
    private var fontStyleAdapter: FontStyleAdepter_new? = null

    /**
     * Filled from R.array.color by setupColorList, which appends without clearing.
     */
    var mColorList = ArrayList<Int>()
    var mFontList = ArrayList<String>()

    /**
     * The most recently tapped grid cell, saved before any other check so the rewarded-ad callback
     * can show download progress on it.
     */
    private lateinit var mTmpHolder: FontStyleAdepter_new.MyViewHolder
    /**
     * While true, taps on font cells are ignored entirely.
     */
    private var itemClickLocked: Boolean = false

    /**
     * These six lists are parallel: index i of each describes grid cell i. loadFontData fills them
     * from cursor columns 1 to 6, and they must be initialized before setupFontAdapter runs.
     */
    lateinit var fontStyleList: ArrayList<String>
    /**
     * Cursor column 2; a value of "1" sends a tap into the rewarded-ad flow.
     */
    lateinit var fontValList: ArrayList<String>
    /**
     * Cursor column 4.
     */
    lateinit var isDownloadedOrNot: ArrayList<String>
    /**
     * Cursor column 3; a value of "1" opens the subscription screen on tap.
     */
    lateinit var primeFont: ArrayList<String>
    /**
     * Cursor column 5; the URL handed to downloadFontZip for fonts not yet on disk.
     */
    lateinit var fontZipPath: ArrayList<String>
    /**
     * Cursor column 6; holds "" when the stored thumbnail is null or empty.
     */
    lateinit var fontThumbImg: ArrayList<String>
    private var selectedFontPosition = -1
    private var fontRecyclerView: RecyclerView? = null

    /**
     * The host activity, set in onViewCreated; every method that uses it with !! relies on that
     * having run.
     */
    var mContext: Context? = null

    /**
     * Takes the companion color when the fragment object is created, before onViewCreated assigns
     * it again.
     */
    var mColor: Int = color
    /**
     * The color actually returned on Done; both the preset strip and the picker dialog update it,
     * and onViewCreated maps a companion color of 0 to black.
     */
    var mSetColorPicker: Int = Color.BLACK
    /**
     * Either an asset path containing "fontsnew", loaded with createFromAsset, or a bare file name
     * looked up under the cache's downloaded-font folder; onViewCreated and the tap handler branch
     * on that substring.
     */
    var mTypeface: String = "fontsnew/1.ttf"
    private var colorAdapter: ColorTreeAdapter? = null
    private var onlineFontsLoading: Boolean = false
    private var fontRewarded: Boolean = false

    override fun onPause() {
        super.onPause()
        if (colorPickerDialog != null) {
            colorPickerDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (colorPickerDialog != null) {
            colorPickerDialog!!.dismiss()
        }
        // Only subscribers reload here, from the subscriber font rows, so coming back from the
        // subscription screen with a new subscription refreshes the grid; the adapter is rebuilt
        // only if setupFontAdapter has already built one.
        if (BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!) {
            loadFontData(BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!)
            if (fontStyleAdapter != null) {
                setupFontAdapter()
            }
        }
    }

    /**
     * These fields hold the arguments of the latest newInstance call; they are static, so every
     * instance shares them.
     */
    companion object {
        const val TAG = "TexTFragment"
        var mText: String? = null
        var typeface: String? = null
        var color = 0
        var onDoneEdit: OnDoneEdit? = null
        var isEdit = false
        /**
         * The Bundle stays empty; text, typeface, color, edit flag and callback go into the
         * companion fields, which onViewCreated and the Done button read.
         */
        fun newInstance(mText: String, typeface: String, color: Int, isEdit: Boolean, onDoneEdit: OnDoneEdit): TextStickerFragment_new {
            val fragment = TextStickerFragment_new()
            val args = Bundle()
            TextStickerFragment_new.mText = mText
            TextStickerFragment_new.typeface = typeface
            TextStickerFragment_new.color = color
            TextStickerFragment_new.isEdit = isEdit
            TextStickerFragment_new.onDoneEdit = onDoneEdit
            fragment.arguments = args
            return fragment
        }

        private fun onDownloadStart() {
        }

        /**
         * Pausing or cancelling a download enables the cell again so it can be tapped once more.
         */
        private fun onDownloadPaused(myholder: FontStyleAdepter_new.MyViewHolder) {
            myholder.itemView.isEnabled = true
        }

        private fun onDownloadCancelled(myholder: FontStyleAdepter_new.MyViewHolder) {
            myholder.itemView.isEnabled = true
        }

        private fun updateDownloadProgress(myholder: FontStyleAdepter_new.MyViewHolder, progress: Progress) {
            // Computes an integer percent from Long byte counts: 512 of 2048 bytes gives 51200 /
            // 2048 = 25, shown as "25%". Once the label reads "100%", the download button is
            // hidden and the cell is enabled again.
            val percentage = progress.currentBytes * 100 / progress.totalBytes
            myholder.mDownloadText.setText(percentage.toInt().toString() + "%")
            if (myholder.mDownloadText.text == "100%") {
                myholder.mDownloadBtn.visibility = View.GONE
                myholder.itemView.isEnabled = true
            }
        }
    }


    fun addFontsFromAssets() {
        try {
            val fileList = requireContext().assets.list("fontsnew")
            Log.e(TAG, "addFontInData: ${MySharedPreferences_new(requireContext()).getIsFont()}")
            fileList!!.forEachIndexed { index, value ->
                dbHelper!!.insertProFontData(
                    index,
                    "fontsnew/$value",
                    "0",
                    "0",
                    1,
                    "file:///android_asset/fontsnew/$value"
                )
                if (index in 5..9) {
                    dbHelper!!.insertData(
                        index,
                        "fontsnew/$value",
                        "1",
                        "0",
                        1,
                        "file:///android_asset/fontsnew/$value"
                    )
                } else if (index == 10 || index == 15) {
                    dbHelper!!.insertData(
                        index,
                        "fontsnew/$value",
                        "0",
                        "1",
                        1,
                        "file:///android_asset/fontsnew/$value"
                    )
                } else {
                    dbHelper!!.insertData(
                        index,
                        "fontsnew/$value",
                        "0",
                        "0",
                        1,
                        "file:///android_asset/fontsnew/$value"
                    )
                }
                Log.e(TAG, "addFontInData: ${value}")
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * With no connection, back navigation is re-enabled at once. Otherwise it stays disabled until
     * a response has been handled, or until onFailure re-enables it.
     */
    fun fetchFonts() {
        if (InternetConnection.checkConnection(requireContext())) {
            Constants.isBackEnable = false
            // Builds a fresh client and service on each call.
            mAPIInterface = APIClient_new().getClient(requireContext()).create(APIInterface_new::class.java)
            mAPIInterface.getFonts()!!.enqueue(object : Callback<FontResponse_new> {
                override fun onResponse(call: Call<FontResponse_new>, response: Response<FontResponse_new>) {
                    // A response that arrives after the fragment detached is dropped here, before
                    // any requireContext call.
                    if (!isAdded) return
                    if (response.isSuccessful) {
                        // New ids continue after the rows already present. proRecyclerViewCount
                        // starts at the allData row count and numbers insertData rows;
                        // recyclerViewCount starts at the allProData count and numbers
                        // insertProFontData rows. use closes each cursor after counting.
                        var proRecyclerViewCount = dbHelper!!.allData.use { it.count }
                        var recyclerViewCount = dbHelper!!.allProData.use { it.count }

                        if (response.body()!!.data != null && response.body()!!.data!!.isNotEmpty()) {
                            for (item in response.body()!!.data!!) {
                                // Only response items with this name or this id contribute fonts;
                                // all other items are skipped.
                                if (item!!.name == "Fonts" || item.id == 248) {
                                    for (images in item.images!!) {
                                        requireContext().cacheDir.toString()
                                            .toString() + File.separator + Constants.downloadedFont + File.separator + images!!.zip
                                        val thumbImage = images.thumbImage.toString()
                                        // Each image is added through insertProFontData with both
                                        // flags "0", fifth argument 0 and its zip URL as the path,
                                        // so it has to be downloaded before use.
                                        dbHelper!!.insertProFontData(
                                            recyclerViewCount++,
                                            images.name + ".ttf",
                                            "0",
                                            "0",
                                            0,
                                            images.zip.toString(), thumbImage
                                        )
                                        // The insertData flags depend on premium and coins:
                                        // premium with 3 coins gives ("1","0"), premium with 0
                                        // coins gives ("0","1"), and non-premium gives ("0","0").
                                        // Any other combination, such as premium with negative
                                        // coins, is added only through insertProFontData.
                                        if (images.isPremium == 1 && images.coins!! > 0) {
                                            dbHelper!!.insertData(
                                                proRecyclerViewCount++,
                                                images.name + ".ttf",
                                                "1",
                                                "0",
                                                0,
                                                images.zip.toString(), thumbImage
                                            )
                                        } else if (images.isPremium == 1 && images.coins == 0) {
                                            dbHelper!!.insertData(
                                                proRecyclerViewCount++,
                                                images.name + ".ttf",
                                                "0",
                                                "1",
                                                0,
                                                images.zip.toString(), thumbImage
                                            )
                                        } else if (images.isPremium == 0) {
                                            dbHelper!!.insertData(
                                                proRecyclerViewCount++,
                                                images.name + ".ttf",
                                                "0",
                                                "0",
                                                0,
                                                images.zip.toString(), thumbImage
                                            )
                                        }

                                    }
                                }
                                // Runs after each response item, reloading the lists and
                                // rebuilding the grid with the rows inserted so far.
                                loadFontData(BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!)
                                setupFontAdapter()
                                Constants.isBackEnable = true
                            }
                        }
                    }
                    // Also reached for unsuccessful responses and empty data, so back navigation
                    // is re-enabled on every handled response.
                    Constants.isBackEnable = true
                }

                override fun onFailure(call: Call<FontResponse_new>, t: Throwable) {
                    Constants.isBackEnable = true
                    if (isAdded) Toast.makeText(requireContext(), "Try Again Later", Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            Constants.isBackEnable = true
        }
    }

    /**
     * The order of steps matters: setupColorList needs mColor already set, and refresh needs
     * dbHelper and fontRecyclerView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = activity
        // Back stays disabled until initFontData or a fetchFonts outcome enables it again.
        Constants.isBackEnable = false

        dbHelper = DBHelper_new(requireContext())
        if (color == 0) mSetColorPicker = Color.BLACK
        else mSetColorPicker = color

        // An existing sticker is being edited only when mText is non-empty, and typeface must then
        // be non-null. For a new sticker the text field and the default mTypeface are left as they
        // are.
        if (mText != null && mText!!.length > 0) {
            requireView().findViewById<EditText>(R.id.edtStickerText).setText(mText)
            mColor = color
            mTypeface = typeface!!
            requireView().findViewById<EditText>(R.id.edtStickerText).setTextColor(mColor)
        } else {
            mColor = color
        }

        view.findViewById<FrameLayout>(R.id.mainFrame)
            .setOnClickListener { }

        // Published before the typeface file is resolved, so Constants.stickerTypeface matches
        // mTypeface even when a downloaded font file is missing.
        Constants.stickerTypeface = mTypeface

        // Asset fonts are recognised by the "fontsnew" substring. Any other name is looked up as
        // cacheDir/<downloadedFont>/<name>; if that file is gone, the field keeps its current
        // typeface and Constants.typeface is left unchanged.
        if (mTypeface.contains("fontsnew")) {
            requireView().findViewById<EditText>(R.id.edtStickerText).typeface =
                Typeface.createFromAsset(mContext!!.assets, mTypeface)
            Constants.typeface = Typeface.createFromAsset(mContext!!.assets, mTypeface)
        } else {
            val path = requireContext().cacheDir.toString()
                .toString() + File.separator + Constants.downloadedFont + File.separator + mTypeface
            val file = File(path)
            if (file.exists()) {
                requireView().findViewById<EditText>(R.id.edtStickerText).typeface = Typeface.createFromFile(File(path))
                Constants.typeface = Typeface.createFromFile(File(path))
            }
        }

        fontRecyclerView = view.findViewById(R.id.recyclerFontStyleNew)

        setupColorList()

        requireView().findViewById<EditText>(R.id.edtStickerText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Shows a warning once the text reaches 150 characters; the text itself is not
                // shortened here.
                if (s!!.length >= 150) Toast.makeText(activity, "Unable to add more text", Toast.LENGTH_SHORT).show()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        view.findViewById<ImageButton>(R.id.imgBtnBack).setOnClickListener {
            Constants.isBackEnable = true
            requireActivity().onBackPressed()
        }

        view.findViewById<ImageButton>(R.id.imgBtnDone).setOnClickListener {
            // Whitespace-only text counts as empty and keeps the editor open.
            if (requireView().findViewById<EditText>(R.id.edtStickerText).text.toString().trim().isEmpty()) {
                Toast.makeText(mContext, "Enter text", Toast.LENGTH_SHORT).show()
            } else {
                requireActivity().hideKeyboard()
                Constants.isBackEnable = true
                // The callback receives the trimmed text, mTypeface and mSetColorPicker rather
                // than mColor. When no callback is registered nothing is reported, yet the editor
                // still closes.
                if (onDoneEdit != null) onDoneEdit!!.onDoneEdit(
                    requireView().findViewById<EditText>(R.id.edtStickerText).text.toString().trim(), mTypeface,
                    mSetColorPicker, isEdit
                )
                Log.d("TAG", "onViewCreatedTExt: " + requireView().findViewById<EditText>(R.id.edtStickerText).text)
                requireActivity().onBackPressed()
            }
        }

        view.findViewById<ImageView>(R.id.imgColorPicker).setOnClickListener {
            hideSoftKeyboard(requireActivity())
            // Each tap builds a new dialog that starts at mSetColorPicker, with presets off and an
            // alpha slider. It is stored so onPause and onResume can dismiss it.
            colorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                .setAllowPresets(false)
                .setDialogId(0)
                .setShowAlphaSlider(true)
                .setColor(mSetColorPicker)
                .create()

            colorPickerDialog!!.setColorPickerDialogListener(object : ColorPickerDialogListener {
                override fun onColorSelected(dialogId: Int, colorPickerColor: Int) {
                    requireView().findViewById<EditText>(R.id.edtStickerText).setTextColor(colorPickerColor)
                    Constants.mSelectedTextColor = colorPickerColor
                    Constants.mColorPickerColor = colorPickerColor
                    mSetColorPicker = colorPickerColor
                    mColor = colorPickerColor
                    // A custom color clears the preset strip's selection and resets the shared
                    // selected position to -1.
                    colorAdapter!!.setMColorSelected(0)
                    Constants.mSelectedColorPosition = -1
                    colorAdapter!!.removeSelection()
                }

                override fun onDialogDismissed(dialogId: Int) {
                }
            })

            colorPickerDialog!!.show(requireFragmentManager(), "ColorPicker")
        }
        // Runs last because it may start a font fetch and rebuild the grid.
        refresh()
    }

    /**
     * Seeds or fetches fonts as needed, reloads the lists and rebuilds the grid; setupFontAdapter
     * runs here once more after initFontData has already called it.
     */
    fun refresh() {
        initFontData()
        setupFontAdapter()
    }

    fun reload() {
        refresh()
    }

    /**
     * Replaces all six lists with new ones, read from allProFontData when isSubscribe is true and
     * from allData otherwise. Because new list objects are assigned, an existing adapter still
     * holds the old ones, so callers follow this with setupFontAdapter. A cursor error is logged
     * and keeps the rows read up to that point, and both cursors are closed in every case.
     */
    fun loadFontData(isSubscribe: Boolean) {
        val res = dbHelper!!.allData
        val resProduct = dbHelper!!.allProFontData
        fontStyleList = ArrayList()
        fontValList = ArrayList()
        primeFont = ArrayList()
        fontZipPath = ArrayList()
        isDownloadedOrNot = ArrayList()
        fontThumbImg = ArrayList()
        try {
            if (isSubscribe) {
                fontStyleList.clear()
                fontValList.clear()
                primeFont.clear()
                fontZipPath.clear()
                isDownloadedOrNot.clear()
                fontThumbImg.clear()
                while (resProduct.moveToNext()) {
                    fontStyleList.add(resProduct.getString(1)!!)
                    fontValList.add(resProduct.getString(2)!!)
                    primeFont.add(resProduct.getString(3)!!)
                    fontZipPath.add(resProduct.getString(5)!!)
                    isDownloadedOrNot.add(resProduct.getString(4)!!)
                    val thumb = resProduct.getString(6)
                    // A null or empty thumbnail becomes "", which keeps all six lists the same
                    // length.
                    if (thumb == null || thumb.length == 0) {
                        fontThumbImg.add("")
                    } else {
                        fontThumbImg.add(thumb)
                    }
                }
            } else {
                fontStyleList.clear()
                fontValList.clear()
                primeFont.clear()
                fontZipPath.clear()
                isDownloadedOrNot.clear()
                fontThumbImg.clear()
                while (res.moveToNext()) {
                    fontStyleList.add(res.getString(1)!!)
                    fontValList.add(res.getString(2)!!)
                    primeFont.add(res.getString(3)!!)
                    fontZipPath.add(res.getString(5)!!)
                    isDownloadedOrNot.add(res.getString(4)!!)
                    val thumb = res.getString(6)
                    if (thumb == null || thumb.length == 0) {
                        fontThumbImg.add("")
                    } else {
                        fontThumbImg.add(thumb)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "getFontData: " + e.message)
        } finally {
            res.close()
            resProduct.close()
        }
    }

    /**
     * Loads the preset colors, using black for any undefined entry. It selects the last preset
     * equal to mColor, or none (-1) when mColor matches no preset; for example, if mColor equals
     * the color at index 3, the strip opens with index 3 selected.
     */
    fun setupColorList() {
        val typedArray: TypedArray = mContext!!.resources.obtainTypedArray(R.array.color)
        val size: Int = typedArray.length()
        for (i in 0 until size) {
            mColorList.add(typedArray.getColor(i, Color.BLACK))
        }
        // The TypedArray is recycled right after reading and must not be read again.
        typedArray.recycle()

        var selectedPos = -1
        for (i in mColorList.indices) {
            if (mColor == mColorList[i]) selectedPos = i
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerColor).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        colorAdapter = ColorTreeAdapter(mColorList, mColor, mContext!!, object : ColorTreeAdapter.OnColorSelected {
            // Choosing a preset sets both mColor and mSetColorPicker and recolors the text at
            // once.
            override fun onColorSelected(color: Int, pos: Int) {
                mSetColorPicker = color
                mColor = color
                requireView().findViewById<EditText>(R.id.edtStickerText).setTextColor(color)
            }
        }, selectedPos)
        requireView().findViewById<RecyclerView>(R.id.recyclerColor).adapter = colorAdapter
    }

    /**
     * Decides whether to fetch remote fonts and seed the asset fonts, based on the allData row
     * count and two preference flags. With 1 to 20 rows it fetches at once; with 0 rows or more
     * than 20 it enables back, and any fetch happens in the second step. That step runs when the
     * table is empty or either flag is set: it fetches unless a fetch already started, then
     * inserts the asset fonts. For example, 0 rows gives one fetch plus asset seeding, 15 rows
     * with no flag gives a fetch only, and 30 rows with no flag gives neither. Both flags are then
     * cleared.
     */
    fun initFontData() {
        val count = dbHelper!!.allData.use { it.count }
        val fetchState: Int
        if (count <= 20 && count != 0) {
            fetchFonts()
            onlineFontsLoading = true
            fetchState = 0
        } else {
            fetchState = 1
            Constants.isBackEnable = true
        }

        if (dbHelper!!.allData.use { it.count } == 0 || MySharedPreferences_new(requireContext()).getIsFont() == true || MySharedPreferences_new(requireContext()).getIsNewFont()) {
            if (fetchState != 0) {
                fetchFonts()
                onlineFontsLoading = true
            }
            addFontsFromAssets()
        }
        loadFontData(BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!)
        MySharedPreferences_new(requireContext()).setIsFont(false)
        MySharedPreferences_new(requireContext()).setIsNewFont(false)
        setupFontAdapter()
    }

    /**
     * Extracts zipFile into targetDirectory, creating directories as needed. A failure to open
     * the zip, or to read or write an entry, propagates as an IOException. startDownloadFont is
     * reset whatever happens.
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File?, targetDirectory: File) {
        val zis = ZipInputStream(
                BufferedInputStream(FileInputStream(zipFile))
        )
        try {
            var ze: ZipEntry?
            var count: Int
            val buffer = ByteArray(8192)
            // The trailing separator keeps the prefix test exact: with target /c/fonts, an entry
            // resolving to /c/fonts2/a.ttf does not start with "/c/fonts/" and is skipped.
            val targetPath = targetDirectory.canonicalPath + File.separator
            // getNextEntry returns null at the end of the archive, which ends the loop
            while (zis.getNextEntry().also { ze = it } != null) {
                val file = File(targetDirectory, ze!!.name)
                // Entries whose canonical path leaves targetDirectory, such as names containing
                // ../, are skipped rather than written.
                if (!file.canonicalPath.startsWith(targetPath)) continue
                // A directory entry creates itself and a file entry creates its parent; a
                // directory that can be neither found nor made aborts the whole extraction.
                val dir: File? = if (ze!!.isDirectory) file else file.parentFile
                if (dir != null) {
                    if (!dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                }
                if (ze!!.isDirectory) continue
                val fout = FileOutputStream(file)
                try {
                    // Copies the current entry in 8 KB chunks; read returns -1 at the end of that
                    // entry, not at the end of the archive.
                    while (zis.read(buffer).also({ count = it }) != -1) {
                        fout.write(buffer, 0, count)
                    }
                } finally {
                    fout.close()
                }
            }
        } catch (e: java.lang.Exception) {
            // Non-IO exceptions are wrapped, so callers only need to catch IOException.
            throw if (e is IOException) e else IOException(e)
        } finally {
            Constants.startDownloadFont = false
            zis.close()
        }
    }

    /**
     * Builds a new adapter over the current six lists in a five-column grid and attaches it,
     * replacing any previous adapter; loadFontData must have run first because the lists are
     * lateinit. Each tap takes one path: fontValList "1" requires a rewarded ad, primeFont "1"
     * opens the subscription screen, and anything else applies the font, downloading it first when
     * needed.
     */
    fun setupFontAdapter() {
        val linearLayoutManager =
            GridLayoutManager(requireContext().applicationContext, 5)
        fontStyleAdapter = FontStyleAdepter_new(
            requireContext(),
            fontStyleList,
            fontValList,
            primeFont,
            isDownloadedOrNot,
            fontThumbImg,
            object : FontStyleAdepter_new.SetOnItemClickListenerFont {
                override fun onItemClickedFont(position: Int, myholder: FontStyleAdepter_new.MyViewHolder) {
                    // Saved even when the tap is then ignored, so the ad callback always refers to
                    // the last tapped cell.
                    mTmpHolder = myholder
                    if (itemClickLocked) {
                        return
                    }
                    if (fontValList[position] == "1") {
                        Log.e(TAG, "OnItemClickedFont1: SS  $position")
                        // When offline, a tap on an ad-gated font only shows a toast and redraws
                        // the grid.
                        if (NetworkHelper.isOnline(requireContext())) {

                            // The first lambda loads a rewarded ad and shows it once loaded; the
                            // second lambda is empty.
                            AdHelper.showWatchDialog(requireContext(), resources, childFragmentManager, {
                                AdsManageFinal.ActivityBuilder().Load_RewardedAd(requireContext(), BaseSharedPreferences(requireContext()).getMIS_SUBSCRIBED()!!, object : OnRewardLoadAds{
                                    override fun OnLoadAds() {
                                        AdsManageFinal.ActivityBuilder().Show_RewardedAd(requireContext(), BaseSharedPreferences(requireContext()).getMIS_SUBSCRIBED()!!, object : OnRewardedShowAds{
                                            override fun OnUserEarned() {
                                                try {
                                                    fontRewarded = true
                                                    // Unlocking sets both flags of this row to "0" in
                                                    // the database, keyed by the grid position.
                                                    dbHelper!!.updateData(position, "0", "0")
                                                    selectedFontPosition = position
                                                    if (fontStyleList[position].contains("fontsnew")) {
                                                        Constants.typeface = Typeface.createFromAsset(requireContext().assets, fontStyleList[position])
                                                    } else {
                                                        val path = requireContext().cacheDir.toString()
                                                            .toString() + File.separator + Constants.downloadedFont + File.separator + fontStyleList[position]
                                                        Log.e(TAG, "onUserEarnedReward: $path")
                                                        Log.e(TAG, "onUserEarnedReward: downloadFontZipFile1")
                                                        // Non-asset fonts are downloaded now;
                                                        // onDownloadComplete applies the typeface once the
                                                        // zip is extracted.
                                                        downloadFontZip(fontZipPath[position].toString(), mTmpHolder, position)
                                                        Log.e(TAG, "onUserEarnedReward: downloadFontZipFile2")
                                                        Log.e(TAG, "onUserEarnedReward: asd")
                                                    }

                                                    Constants.stickerTypeface = fontStyleList[position]
                                                    mTypeface = fontStyleList[position]

                                                    Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                                                    Log.e(TAG, "OnItemClickedFont: $mTypeface")

                                                    hideSoftKeyboard(requireActivity())

                                                    // reload rebuilds the lists and adapter from the
                                                    // database, so the flag reset below acts on the new
                                                    // list.
                                                    reload()
                                                    fontValList[position] = "0"
                                                    fontRecyclerView!!.scrollToPosition(position)
                                                    applyTypeface(position)
                                                    try {
                                                        Constants.fontStylePosition = position
                                                        fontStyleAdapter?.notifyDataSetChanged()
                                                    } catch (e: Exception) { }
                                                    Log.e(TAG, "onUserEarnedReward: asdend")
                                                    Log.d(TAG, "onRewardedAdClosed: asd")
                                                } catch (e: Exception) { }
                                            }

                                            override fun OnError() {
                                                Toast.makeText(
                                                    requireContext(),
                                                    "Try Again Later",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }

                                            override fun OnDismissAds() {

                                            }
                                        })
                                    }

                                    override fun OnError() {
                                        Toast.makeText(
                                            requireContext(),
                                            "Try Again Later",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }

                                })
                            }, {

                            })
                        } else {
                            Toast.makeText(
                                requireContext(),
                                "Please check internet connection.",
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            fontStyleAdapter?.notifyDataSetChanged()
                        }
                    } else if (primeFont[position] == "1") {
                        Log.e(TAG, "OnItemClickedFont1: $position")

                        // The subscription screen is looked up by class name and opened with an
                        // "AppOpen" extra.
                        val intent =
                            Intent(
                                requireContext(), Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity")
                            )
                        intent.putExtra("AppOpen", "SettingsActivity")
                        startActivity(intent)

                        // This check runs right after startActivity, before the user acts on that
                        // screen, so it applies only to users who are already subscribed; a later
                        // subscription is picked up by onResume.
                        if (BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!) {
                            selectedFontPosition = position
                            if (fontStyleList[position].contains("fontsnew")) {
                                Constants.typeface = Typeface.createFromAsset(requireContext().assets, fontStyleList[position])
                            } else {
                                Constants.typeface = Typeface.createFromFile(fontStyleList[position])
                            }
                            Constants.stickerTypeface = fontStyleList[position]

                            hideSoftKeyboard(requireActivity())
                        }
                    } else {

                        // For free fonts, asset fonts apply at once, cached files apply when
                        // present, and missing files are downloaded.
                        selectedFontPosition = position
                        Constants.fontStylePosition = position

                        if (fontStyleList[position].contains("fontsnew")) {
                            Constants.typeface = Typeface.createFromAsset(requireContext().assets, fontStyleList[position])
                        } else {
                            val path = requireContext().cacheDir.toString()
                                .toString() + File.separator + Constants.downloadedFont + File.separator + fontStyleList[position]
                            if (File(path).exists()) {
                                Constants.typeface = Typeface.createFromFile(File(path))
                                Constants.stickerTypeface = fontStyleList[position]

                                Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)

                                hideSoftKeyboard(requireActivity())
                                mTypeface = fontStyleList[position]
                                applyTypeface(position)
                            } else {
                                // The download is tied to the tapped holder so its progress shows
                                // in that cell.
                                downloadFontZip(fontZipPath[position].toString(), myholder, position)
                            }
                        }
                        // Runs on every free-font path, so mTypeface names the font even while its
                        // download is still running; applyTypeface uses the current
                        // Constants.typeface until onDownloadComplete replaces it.
                        Constants.stickerTypeface = fontStyleList[position]
                        mTypeface = fontStyleList[position]

                        Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)

                        hideSoftKeyboard(requireActivity())
                        fontStyleAdapter?.notifyDataSetChanged()

                        applyTypeface(position)
                    }
                }
            })
        fontRecyclerView!!.layoutManager = linearLayoutManager
        fontRecyclerView!!.adapter = fontStyleAdapter
    }

    /**
     * Downloads a font zip as <position>.zip into the cache's downloaded-font folder, showing
     * progress on myholder, then extracts it there. On success the row at fPosition is updated
     * with 1 and its file path, the lists and grid are rebuilt and the zip is deleted. If a file
     * named fontStyleList[fPosition] now exists, it becomes the current typeface; for example,
     * position 12 downloads 12.zip and expects <name>.ttf beside it.
     */
    fun downloadFontZip(url: String, myholder: FontStyleAdepter_new.MyViewHolder, fPosition: Int) {
        val dirPath = requireContext().cacheDir.toString()
            .toString() + File.separator + Constants.downloadedFont + File.separator
        val fileName = fPosition.toString() + ".zip"
        Log.e(TAG, "onUserEarnedReward: Inside")
        val downloadId = PRDownloader.download(url, dirPath, fileName)
            .build()
            .setOnStartOrResumeListener { onDownloadStart() }
            .setOnPauseListener { onDownloadPaused(myholder) }
            .setOnCancelListener { onDownloadCancelled(myholder) }
            .setOnProgressListener { progress -> updateDownloadProgress(myholder, progress) }
            .start(object : OnDownloadListener{
                override fun onDownloadComplete() {
                    myholder.itemView.isEnabled = true
                    Log.e(TAG, "onUserEarnedReward: downloadCompleted")
                    try {
                        val file = File(dirPath + fileName)
                        // unzip throws on extraction errors, so the row below is only marked
                        // downloaded after a complete extraction.
                        unzip(file, File(dirPath))
                        val str = dirPath + fontStyleList[fPosition]
                        dbHelper!!.updateDownloadedFontData(fPosition, 1, str)
                        // The database row is updated before this check, so a download that
                        // finishes after the fragment detaches is still recorded; only the UI work
                        // is skipped.
                        if (!isAdded) return
                        loadFontData(BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!)
                        setupFontAdapter()
                        fontRecyclerView!!.scrollToPosition(fPosition)
                        val file2 = File(dirPath + fileName)
                        // Deletes the archive and logs whether the deletion succeeded.
                        Log.d(TAG, "onDownloadComplete: " + file2.canonicalFile.delete())
                        val path = requireContext().cacheDir.toString().toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[fPosition]
                        val checkFont = File(path)
                        if (checkFont.exists()) {
                            Constants.typeface = Typeface.createFromFile(path)
                            Constants.stickerTypeface = fontStyleList[fPosition]
                            Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                            hideSoftKeyboard(requireActivity())
                            applyTypeface(fPosition)
                        }
                        Log.e(TAG, "onUserEarnedReward: downloadCompletedLast")
                    } catch (e3: IOException) {
                        // Extraction or path errors are only printed; the row is not updated, and
                        // the cell was already enabled above.
                        e3.printStackTrace()
                    }
                }


                override fun onError(error: com.downloader.Error) {
                    Log.e(TAG, "onError: Download $error")
                    // Clears startDownloadFont, which unzip otherwise resets after a completed
                    // download.
                    Constants.startDownloadFont = false
                    if (isAdded) Toast.makeText(requireContext(), "Try Again Later", Toast.LENGTH_SHORT).show()
                }
            })
        // The status is read right after the download starts and is only logged.
        val status: Status = PRDownloader.getStatus(downloadId)
        Log.d(TAG, "onItemClicked: $status")
    }


    /**
     * Sets the shared Constants.typeface on the sticker text field, and does nothing if the field
     * is not found.
     */
    fun applyTypeface(position: Int) {
        val editText: EditText? = requireView().findViewById(R.id.edtStickerText)
        editText?.typeface = Constants.typeface
    }

    /**
     * Inflates the editor layout; onViewCreated does all the wiring.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_text_sticker, container, false)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Receives the finished sticker: the trimmed text, mTypeface (an asset path or a downloaded
     * file name), the chosen color and whether an existing sticker was edited.
     */
    interface OnDoneEdit {
        fun onDoneEdit(mText: String, typeface: String, color: Int, isEdit: Boolean)
    }

    /**
     * Hides the keyboard using the focused view's window token, or a new View's token when nothing
     * has focus.
     */
    fun hideSoftKeyboard(activity : Activity) {
        val inputManager = activity.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        inputManager.hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken, 0
        )
    }

    /**
     * Returns the result of hideSoftInputFromWindow; the Done button calls it before closing the
     * editor.
     */
    fun Activity.hideKeyboard(): Boolean {
        val inputMethodManager =
            getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(this)
        }
        return inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
