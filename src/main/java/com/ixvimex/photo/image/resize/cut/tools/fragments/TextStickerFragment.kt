/*
 * Runs a full-screen editor for a text sticker's text, color and font. newInstance writes its
 * inputs into companion fields, and onViewCreated reads them back to restore the text, color and
 * typeface, then builds a color strip and a five-column font grid. Font rows come from a DBHelper
 * database that is filled from the "fontsnew" assets and from a Retrofit font feed. Locked fonts
 * lead either to a rewarded-ad dialog or to the subscription screen, and downloaded fonts arrive
 * as zips that PRDownloader fetches and that are unpacked into the cache directory. The chosen
 * font and color are shared through Constants globals, and Done hands the trimmed text, typeface
 * path, color and edit flag to the static onDoneEdit callback.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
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
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.adepters.ColorTreeAdapter
import com.ixvimex.photo.image.resize.cut.tools.adepters.FontTreeAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardedShowAds
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.FontResponse
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter.FontStyleAdepter
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter.FontStyleAdepter.MyViewHolder
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.data.MySharedPreferences
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.database.DBHelper
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.dialog.WatchAdDialogFragment
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIClient
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIInterface
import com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.downloader.Status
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

import kotlinx.android.synthetic.main.fragment_text_sticker.*

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Its inputs live in the companion fields rather than in arguments, so newInstance must run before
 * the fragment is shown. Most methods dereference mContext, dbHelper and the synthetic views with
 * `!!` or requireView, so they assume onViewCreated has already run.
 */
class TextStickerFragment : Fragment() {

    /**
     * Set to the host activity in onViewCreated and null until then.
     */
    var mContext: Context? = null

    /**
     * These six lists run in parallel, one entry per grid position, and loadFontsFromDb refills
     * them from cursor columns 1 to 6. fontStyleList holds the asset path or font file name. In
     * fontValList a "1" sends a click to the watch-ad flow. In primeFont a "1" sends it to the
     * subscription screen. fontThumbImg holds "" when no thumbnail is stored.
     */
    lateinit var fontStyleList: ArrayList<String>
    lateinit var fontValList: ArrayList<String>
    lateinit var fontZipPath: ArrayList<String>
    /**
     * Filled from cursor column 4, while fontZipPath takes column 5, so the list order here does
     * not match the column order.
     */
    lateinit var isDownloadedOrNot: ArrayList<String>
    lateinit var fontThumbImg: ArrayList<String>
    lateinit var primeFont: ArrayList<String>


    lateinit var mAPIInterface: APIInterface

    /**
     * Holds the cell of the last grid click. The rewarded-ad path passes it to downloadFontZip, so
     * the ad flow relies on a click having set it first.
     */
    lateinit var mTmpHolder: FontStyleAdepter.MyViewHolder
    /**
     * Set to true just before the watch-ad dialog is shown and back to false on whichever option
     * the user picks.
     */
    var mWatchingAd = false
    var mRewardEarned = false
    /**
     * showAdDialog creates a new dialog before each show.
     */
    lateinit var watchAdDialog: WatchAdDialogFragment

    private var fontRecyclerView: RecyclerView? = null
    private var fontStyleAdapter: FontStyleAdepter? = null

    /**
     * Kept so that onPause and onResume can dismiss an open picker.
     */
    var colorPickerDialog: ColorPickerDialog? = null
    internal var dbHelper: DBHelper? = null
    var mFontList = ArrayList<String>()
    var mColorList = ArrayList<Int>()
    /**
     * Starts from the companion color, whose default is 0, and follows every palette or picker
     * choice.
     */
    var mColor: Int = color
    /**
     * Set to true when a font request is enqueued and cleared in both onResponse and onFailure.
     * initFontData reads it to avoid starting a second request.
     */
    private var mFontsFetching: Boolean = false
    /**
     * A path containing "fontsnew" is loaded from assets. Any other value is treated as a file
     * name under cacheDir/Constants.downloadedFont.
     */
    var mTypeface: String = "fontsnew/1.ttf"
    /**
     * Grid position of the last applied font, or -1 before any choice.
     */
    private var mSelectedPosition: Int = -1
    var mIsSubScribe: Boolean = false
    private var colorAdapter: ColorTreeAdapter? = null
    var mViewBitmap: Drawable? = null
    /**
     * This is the color passed to onDoneEdit and the picker's starting color. Both the palette and
     * the picker update it.
     */
    var mSetColorPicker = Color.BLACK
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_text_sticker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes the status bar transparent and pads the app bar by the status-bar height, so the
        // toolbar content sits below the icons.
        StatusBarUtil.also {
            it.setTransparent(requireActivity().window, requireActivity())
            it.setDarkIconStatusBar(view.findViewById(R.id.appBar), requireActivity())
            view.findViewById<View>(R.id.appBar)
                .setPadding(0, it.getStatusBarHeight(resources), 0, 0)
        }
        mContext = activity
        // Back handling stays flagged off until Back, Done or the font fetch sets the flag to true
        // again.
        Constants.isBackEnable = false
        // Read once here, and again in onResume because the subscription screen can change it
        // while the fragment is paused.
        mIsSubScribe = BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!
        dbHelper = DBHelper(requireContext())

        // A color of 0 means none was passed, so the picker starts at black. For example,
        // newInstance("", path, 0, false, cb) gives mSetColorPicker = Color.BLACK.
        mSetColorPicker = if (color != 0) color else Color.BLACK
        // Editing an existing sticker restores its text, color and typeface. typeface is non-null
        // here whenever newInstance supplied it.
        if (!mText.isNullOrEmpty()) {
            edtStickerText.setText(mText)
            mColor = color
            mTypeface = typeface!!
            edtStickerText.setTextColor(mColor)
        } else {
            mColor = color
        }
        // An empty listener still makes the frame clickable, so taps on it are consumed instead of
        // reaching views behind it.
        view.findViewById<FrameLayout>(R.id.mainFrame).setOnClickListener {

        }

        Constants.stickerTypeface = mTypeface

        // If a downloaded font file is missing from the cache, the EditText keeps its default
        // typeface and Constants.typeface keeps whatever it held before.
        if (mTypeface.contains("fontsnew")) {
            edtStickerText.typeface = Typeface.createFromAsset(mContext!!.assets, mTypeface)
            Constants.typeface = Typeface.createFromAsset(mContext!!.assets, mTypeface)
        } else {
            var fontPath: String = ""
            fontPath = "${requireContext().cacheDir}/${Constants.downloadedFont}/${mTypeface}"
            if (File(fontPath).exists()) {
                edtStickerText.typeface = Typeface.createFromFile(fontPath)
                Constants.typeface = Typeface.createFromFile(fontPath)
            }
        }
        fontRecyclerView = view.findViewById(R.id.recyclerFontStyleNew)

        setupColorPalette()

        // Only onTextChanged does anything. It shows a toast once the text reaches 150 characters
        // but does not cut the text.
        edtStickerText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length >= 150) {
                    Toast.makeText(activity, "Unable to add more text", Toast.LENGTH_SHORT)
                        .show()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // The flag is set before onBackPressed so that the pop is not held back.
        imgBtnBack.setOnClickListener {
            Constants.isBackEnable = true
            requireActivity().onBackPressed()
        }
        // Text that is blank after trimming is rejected, so "   " only shows a toast. Otherwise
        // the trimmed text, mTypeface and mSetColorPicker (not mColor) go to onDoneEdit, and the
        // fragment pops itself.
        imgBtnDone.setOnClickListener {
            if (edtStickerText.text.toString().trim().isEmpty()) {
                Toast.makeText(mContext, "Enter text", Toast.LENGTH_SHORT).show()
            } else {
                hideKeyboard(requireActivity())
                Constants.isBackEnable = true
                if (onDoneEdit != null) {
                    onDoneEdit!!.onDoneEdit(
                        edtStickerText.text.toString().trim(), mTypeface, mSetColorPicker,
                        isEdit
                    )
                }
                requireActivity().onBackPressed()
                Log.d("TAG", "onViewCreatedTExt: ${edtStickerText.text}")
            }

        }
        // Opens a presets-type picker with an alpha slider, seeded with the current color, so a
        // translucent color can be returned.
        view.findViewById<ImageView?>(R.id.imgColorPicker)!!.setOnClickListener {
            hideSoftKeyboard(requireActivity())
            colorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                .setAllowPresets(false)
                .setDialogId(0)
                .setShowAlphaSlider(true)
                .setColor(mSetColorPicker)
                .create()
            colorPickerDialog!!.setColorPickerDialogListener(object :
                ColorPickerDialogListener {
                // A custom color may not be in the palette, so the palette highlight is cleared
                // through mColorSelected, mSelectedColorPosition and removeSelection.
                override fun onColorSelected(dialogId: Int, color: Int) {
                    val mEdtSticker = requireView().findViewById<EditText>(R.id.edtStickerText)

                    mEdtSticker.setTextColor(color)
                    Constants.mSelectedTextColor = color
                    Constants.mColorPickerColor = color
                    mSetColorPicker = color
                    mColor = color
                    colorAdapter!!.mColorSelected = 0
                    Constants.mSelectedColorPosition = -1
                    colorAdapter!!.removeSelection()

                }

                override fun onDialogDismissed(dialogId: Int) {

                }
            })
            colorPickerDialog!!.show(requireFragmentManager(), "ColorPicker")
        }

        // Builds the font grid for the first time. onResume may rebuild it again for subscribers.
        refreshFonts()
    }

    // Applies an asset font picked from the font list to the sticker text
    internal class LoadFontsListener : FontTreeAdapter.OnFontSelect {

        lateinit var fragment: TextStickerFragment
        /**
         * The font is built from assets, so path must be relative to the asset root, such as
         * "fontsnew/1.ttf".
         */
        override fun onFontSelect(path: String) {
            fragment.mTypeface = path
            fragment.edtStickerText?.let {
                it.typeface = Typeface.createFromAsset(fragment.mContext!!.assets, path)
            }
        }
    }




    /**
     * initFontData already ends with setupFontAdapter, and this second call replaces that adapter
     * with one built from the same lists.
     */
    fun refreshFonts() {
        initFontData()
        setupFontAdapter()
    }

    /**
     * Appends every entry of R.array.color to mColorList, using black for entries that are not
     * colors. It runs once, from onViewCreated, because the list is never cleared. pos ends as the
     * last index equal to mColor, or -1 when there is none. For example, if black sits at indexes
     * 0 and 7 and mColor is black, pos is 7.
     */
    private fun setupColorPalette() {
        val ta: TypedArray = mContext!!.resources.obtainTypedArray(R.array.color)
        for (i in 0 until ta.length()) {
            mColorList.add(ta.getColor(i, Color.BLACK))
        }
        var pos = -1
        for (i in mColorList.indices) {
            if (mColor == mColorList[i]) {
                pos = i
            }
        }
        val mRecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerColor)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        colorAdapter = ColorTreeAdapter(mColorList, mColor, mContext!!, object :
            ColorTreeAdapter.OnColorSelected {
            // A palette pick updates the EditText, mColor and mSetColorPicker. Unlike the picker,
            // it leaves Constants.mSelectedTextColor alone.
            override fun onColorSelected(color: Int, position: Int) {
                mSetColorPicker = color

                mColor = color
                requireView().findViewById<EditText>(R.id.edtStickerText).setTextColor(color)
            }
        }, pos)
        requireView().findViewById<RecyclerView>(R.id.recyclerColor).adapter = colorAdapter
    }

    /**
     * With between 1 and 20 stored fonts, the online list is fetched. With 0 or more than 20, the
     * back flag is released and isInsertFirstFont is set. The second test seeds asset fonts when
     * the table is empty or either preference flag is set. For example, on a first launch the
     * count is 0, so both the fetch and addFontsToDatabase run. With 25 rows and both flags false,
     * nothing is inserted and the rows are only loaded.
     */
    fun initFontData() {
        var isInsertFirstFont = false
        val fontCount = dbHelper!!.getAllData().use { it.count }
        if (fontCount <= 20 && fontCount != 0) {
            // A fetch still in flight, as from onViewCreated when onResume follows, is not repeated
            if (!mFontsFetching) fetchOnelineFonts()
        } else {
            Constants.isBackEnable = true
            isInsertFirstFont = true
        }


        // When Retrofit delivers callbacks on the main thread, this synchronous insert finishes
        // before onResponse counts the rows, so the feed rows get indexes after the asset rows.
        if (!(dbHelper!!.getAllData().use { it.count } != 0 && MySharedPreferences(requireContext()).getIsFont() != true
                    && !MySharedPreferences(requireContext()).getIsNewFont()
                    )
        ) {
            if (isInsertFirstFont) {
                fetchOnelineFonts()
            }
            addFontsToDatabase()
        }

        // Subscribers read the pro table, where every row is unlocked. The flags are then cleared
        // so that later calls seed again only for an empty table.
        loadFontsFromDb(mIsSubScribe)
        (MySharedPreferences(requireContext())).setIsFont(false)
        (MySharedPreferences(requireContext())).setIsNewFont(false)


        setupFontAdapter()
    }

    /**
     * Every asset font goes into the pro table unlocked and into the regular table with a lock
     * chosen by its index. Indexes 5 to 9 get the ad lock in column 2, indexes 10 and 15 get the
     * subscription lock in column 3, and the rest are free. With 20 assets, that gives five
     * ad-locked fonts, two subscription fonts and thirteen free ones.
     */
    fun addFontsToDatabase() {
        try {

            val fontList = (requireContext().assets.list("fontsnew"))

            Log.e(
                "TexTFragment",
                "addFontInData: " + MySharedPreferences(requireContext()).getIsFont()
            )

            for (j in fontList!!.indices) {
                dbHelper!!.insertProFontData(
                    j,
                    "fontsnew/${fontList[j]}",
                    "0",
                    "0",
                    1,
                    "file:///android_asset/fontsnew/${fontList[j]}"
                )

                if (j in 5..9) {
                    dbHelper!!.insertData(
                        j,
                        "fontsnew/${fontList[j]}",
                        "1",
                        "0",
                        1,
                        "file:///android_asset/fontsnew/${fontList[j]}"
                    )
                } else if (j == 10 || j == 15) {
                    dbHelper!!.insertData(
                        j,
                        "fontsnew/${fontList[j]}",
                        "0",
                        "1",
                        1,
                        "file:///android_asset/fontsnew/${fontList[j]}"
                    )
                } else {
                    dbHelper!!.insertData(
                        j,
                        "fontsnew/${fontList[j]}",
                        "0",
                        "0",
                        1,
                        "file:///android_asset/fontsnew/${fontList[j]}"
                    )


                }

                Log.e("TexTFragment", "addFontInData: ${fontList[j]}")

            }
        } catch (e: IOException) {
            e.printStackTrace()

        }
    }

    /**
     * Both cursors are opened, but only the one that matches isSubscribe is read. The lists are
     * replaced with new objects on each call, so an adapter that still holds the old lists must be
     * rebuilt with setupFontAdapter afterwards. A null value in columns 1 to 5 throws inside the
     * loop, the exception is only logged, and the lists stay partly filled. Both cursors are
     * closed in every case.
     */
    fun loadFontsFromDb(isSubscribe: Boolean) {
        val dataGetter = this.dbHelper!!.getAllData()
        val dataGetter1 = this.dbHelper!!.getAllProFontData()

        this.fontStyleList = ArrayList()
        this.fontValList = ArrayList()
        this.primeFont = ArrayList()
        this.fontZipPath = ArrayList()
        this.isDownloadedOrNot = ArrayList()
        this.fontThumbImg = ArrayList()
        var mCursor: Cursor

        try {
            mCursor = if (isSubscribe) dataGetter1 else dataGetter

            this.fontStyleList.clear()
            this.fontValList.clear()
            this.primeFont.clear()
            this.fontZipPath.clear()
            this.isDownloadedOrNot.clear()
            this.fontThumbImg.clear()

            // Each row is appended to the parallel lists in cursor order, so grid position n is
            // the n-th row returned.
            while (mCursor.moveToNext()) {
                val row1 = mCursor.getString(1)
                val row2 = mCursor.getString(2)
                val row3 = mCursor.getString(3)
                val row6 = mCursor.getString(4)
                val row7 = mCursor.getString(5)
                val row8 = mCursor.getString(6)
                this.fontStyleList.add(row1!!)
                this.fontValList.add(row2!!)
                this.primeFont.add(row3!!)
                this.fontZipPath.add(row7!!)
                this.isDownloadedOrNot.add(row6!!)
                if (row8 != null && row8.isNotEmpty()) {
                    this.fontThumbImg.add(row8)
                } else {
                    this.fontThumbImg.add("")
                }
            }

        } catch (e: Exception) {
            Log.d(TAG, "getFontData: ${e.message}")
        } finally {
            dataGetter.close()
            dataGetter1.close()
        }
    }

    /**
     * Offline, the back flag is released at once and nothing is requested. Online, the flag stays
     * off until one of the callbacks sets it back to true.
     */
    fun fetchOnelineFonts() {
        if (InternetConnection.checkConnection(requireContext())) {
            Constants.isBackEnable = false
            mFontsFetching = true
            val mAPIInterface = APIClient().getClient(requireContext()).create(
                APIInterface::class.java
            )
            this.mAPIInterface = mAPIInterface
            val call1 = mAPIInterface.getFonts()!!
            call1.enqueue(object : Callback<FontResponse?> {
                override fun onResponse(
                    call: Call<FontResponse?>,
                    response: Response<FontResponse?>
                ) {
                    // The current row counts of the regular and pro tables become the next insert
                    // indexes, so feed fonts continue after the existing rows.
                    if (response.isSuccessful) {
                        var data = dbHelper!!.getAllData()
                        var index = data.use { it.count }
                        var getProdata = dbHelper!!.getAllProData()
                        var indexP = getProdata.use { it.count }

                        val list = response.body()!!.data

                        if (!list.isNullOrEmpty()) {
                            val getData = response.body()!!.data
                            for (item in getData!!) {
                                // Only a data item that matches this name or id contributes fonts.
                                // Every image in it goes into the pro table unlocked.
                                if (item!!.name == "Fonts" || item.id == 248) {
                                    val itemsImages = item.images

                                    for (fontList in itemsImages!!) {

                                        val nameWithTTFThumb =
                                            "" + fontList!!.thumbImage

                                        dbHelper!!.insertProFontData(
                                            indexP,
                                            "${fontList.name}.ttf",
                                            "0",
                                            "0",
                                            0,
                                            "" + fontList.zip,
                                            "" + nameWithTTFThumb
                                        )
                                        indexP++

                                        if (fontList.isPremium == 1 && fontList.coins!! > 0) {
                                            dbHelper!!.insertData(
                                                index,
                                                "${fontList.name}.ttf",
                                                "1",
                                                "0",
                                                0,
                                                "" + fontList.zip,
                                                "" + nameWithTTFThumb
                                            )
                                            index++
                                        } else if (fontList.isPremium == 1 && fontList.coins!! == 0) {
                                            dbHelper!!.insertData(
                                                index,
                                                "${fontList.name}.ttf",
                                                "0",
                                                "1",
                                                0,
                                                "" + fontList.zip,
                                                "" + nameWithTTFThumb
                                            )

                                            index++
                                        } else if (fontList.isPremium == 0) {
                                            dbHelper!!.insertData(
                                                index,
                                                "${fontList.name}.ttf",
                                                "0",
                                                "0",
                                                0,
                                                "" + fontList.zip,
                                                "" + nameWithTTFThumb
                                            )

                                            index++
                                        }


                                    }
                                }
                                // This runs once for each item in the response, whether or not it
                                // matched. The isAdded check keeps requireContext from being
                                // called after the fragment has detached.
                                if (isAdded) {
                                    loadFontsFromDb(mIsSubScribe)
                                    setupFontAdapter()
                                }
                                Constants.isBackEnable = true
                            }

                        }
                    }
                    mFontsFetching = false
                    Constants.isBackEnable = true
                }

                override fun onFailure(call: Call<FontResponse?>, t: Throwable) {
                    mFontsFetching = false
                    Constants.isBackEnable = true
                }
            })
        } else {
            Constants.isBackEnable = true
        }


    }

    /**
     * The grid has five columns and is bound to the current list objects. A click goes one of
     * three ways: an ad-locked font opens the watch-ad flow, a subscription font opens the
     * subscription screen, and any other font is applied, downloading it first when needed.
     */
    fun setupFontAdapter() {
        val newContext = requireContext().applicationContext
        val linearLayoutManager = GridLayoutManager(newContext, 5)

        fontStyleAdapter =
            FontStyleAdepter(requireContext(), fontStyleList, fontValList, primeFont,
                isDownloadedOrNot, fontThumbImg,
                object : FontStyleAdepter.SetOnItemClickListenerFont {
                    override fun onItemClickedFont(pos: Int, myholder: MyViewHolder) {

                        mTmpHolder = myholder

                        // An ad-locked font needs a network connection. The dialog is built and
                        // then shown through childFragmentManager, and any exception from show is
                        // swallowed.
                        if (fontValList[pos] == "1") {//ad
                            Log.e("TexTFragment", "OnItemClickedFont1: SS  $pos")

                            if (NetworkHelper.isOnline(requireContext())) {
                                showAdDialog(pos, "font")
                                try {
                                    mWatchingAd = true
                                    watchAdDialog.show(
                                        childFragmentManager,
                                        "dialog_fragment"
                                    )
                                } catch (e: Exception) {
                                }
                            } else {
                                Toast.makeText(
                                    requireContext(),
                                    "Try Again Later",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }

                        } else if (primeFont[pos] == "1") {
                            Log.e("TexTFragment", "OnItemClickedFont1: $pos")
                            val intent = Intent(
                                requireContext(),
                                SubscriptionBackgroundActivity::class.java
                            )
                            intent.putExtra(
                                "AppOpen",
                                "SettingsActivity"
                            )
                            startActivity(intent)


                            if (mIsSubScribe) {
                                mSelectedPosition = pos

                                if (fontStyleList[pos].contains("fontsnew")) {
                                    Constants.typeface =
                                        Typeface.createFromAsset(
                                            requireContext().assets,
                                            fontStyleList[pos]
                                        )

                                } else {
                                    Constants.typeface =
                                        Typeface.createFromFile(fontStyleList[pos])
                                }
                                Constants.stickerTypeface = fontStyleList[pos]
                                hideSoftKeyboard(requireActivity())
                            }

                        } else {
                            mSelectedPosition = pos
                            Constants.fontStylePosition = pos
                            // An asset font loads directly. A downloaded font loads from the cache
                            // when its file exists, and otherwise downloadFontZip fetches it and
                            // applies it on completion.
                            if (fontStyleList[pos].contains("fontsnew")) {
                                Constants.typeface =
                                    Typeface.createFromAsset(
                                        requireContext().assets,
                                        fontStyleList[pos]
                                    )
                            } else {
                                var fontPath: String = ""
                                fontPath =
                                    "${requireContext().cacheDir}/${Constants.downloadedFont}/${fontStyleList[pos]}"
                                if (File(fontPath).exists()) {

                                    Constants.typeface = Typeface.createFromFile(fontPath)
                                    Constants.stickerTypeface = fontStyleList[pos]
                                    Log.e(
                                        "TexTFragment",
                                        "OnItemClickedFont: ${Constants.typeface}"
                                    )

                                    hideSoftKeyboard(requireActivity())

                                    mTypeface = fontStyleList[pos]
                                    applyTypeface(pos)
                                } else {
                                    downloadFontZip(fontZipPath[pos], myholder, pos)
                                }


                            }
                            // These lines run even while a download is pending. The name is
                            // recorded right away, and applyTypeface sets the EditText to whatever
                            // Constants.typeface already holds.
                            Constants.stickerTypeface = fontStyleList[pos]
                            mTypeface = fontStyleList[pos]
                            Log.e("TexTFragment", "OnItemClickedFont: ${Constants.typeface}")
                            hideSoftKeyboard(requireActivity())
                            fontStyleAdapter?.notifyDataSetChanged()
                            applyTypeface(pos)
                        }

                    }

                })

        fontRecyclerView!!.layoutManager = linearLayoutManager
        fontRecyclerView!!.adapter = fontStyleAdapter
    }

    /**
     * Reads only Constants.typeface, so the caller must set it first. It does nothing when the
     * EditText is not found.
     */
    private fun applyTypeface(pos: Int) {
        val mEdtSticker = requireView().findViewById<EditText?>(R.id.edtStickerText)
        mEdtSticker?.let {
            it.typeface = Constants.typeface
        }

    }

    /**
     * The zip is saved as "<position>.zip" under cacheDir/Constants.downloadedFont, so position 23
     * becomes "23.zip". The font file inside is expected to be named like
     * fontStyleList[fPosition]. Pausing, cancelling, reaching 100% or finishing re-enables the
     * cell.
     */
    fun downloadFontZip(
        url: String,
        myholder: MyViewHolder,
        fPosition: Int
    ) {

        val destination = requireContext().cacheDir.toString() + File.separator +
                Constants.downloadedFont + File.separator
        val fileName = "" + fPosition + ".zip"

        Log.e("TexTFragment", "onUserEarnedReward: Inside")

        val downloadId = PRDownloader.download(url, destination, fileName)
            .build()
            .setOnStartOrResumeListener { onDownloadStarted() }
            .setOnPauseListener { onDownloadPaused(myholder) }
            .setOnCancelListener { onDownloadCancelled(myholder) }
            .setOnProgressListener { progress -> updateProgress(myholder, progress) }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // The cell is re-enabled before the isAdded check, so it recovers even if the
                    // fragment has gone. The rest needs a context.
                    myholder.itemView.isEnabled = true
                    if (!isAdded) return
                    Log.e("TexTFragment", "onUserEarnedReward: downloadCompleted")
                    try {
                        unzip(
                            File(destination + fileName),
                            File(requireContext().cacheDir.toString() + File.separator + Constants.downloadedFont)
                        )
                        val downloadedFontPath = (requireContext().cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[fPosition])
                        // Uses the grid position as the row id, so this relies on positions
                        // matching the indexes stored at insert time.
                        dbHelper!!.updateDownloadedFontData(fPosition, 1, downloadedFontPath)

                        // Reloading replaces the lists, so the adapter must be rebuilt before
                        // scrolling back to the downloaded cell.
                        loadFontsFromDb(mIsSubScribe)
                        setupFontAdapter()

                        fontRecyclerView!!.scrollToPosition(fPosition)

                        // The zip is deleted inside this log call, and the log records whether the
                        // delete succeeded.
                        Log.d(
                            TAG,
                            "onDownloadComplete: ${File(destination + fileName).canonicalFile.delete()}"
                        )



                        var fontPath: String = ""
                        fontPath =
                            "${requireContext().cacheDir}/${Constants.downloadedFont}/${fontStyleList[fPosition]}"
                        if (File(fontPath).exists()) {
                            Constants.typeface = Typeface.createFromFile(fontPath)
                            Constants.stickerTypeface = fontStyleList[fPosition]
                            Log.e("TexTFragment", "OnItemClickedFont: ${Constants.typeface}")
                            hideSoftKeyboard(requireActivity())
                            applyTypeface(fPosition)
                        }

                        Log.e("TexTFragment", "onUserEarnedReward: downloadCompletedLast")

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }


                // A failed download is only logged, and the cell keeps whatever state it had.
                override fun onError(error: com.downloader.Error) {
                    Log.e("TexTFragment", "onError: Download " + error)
                }
            })
        // Read right after start, so this usually logs an early status such as queued or running.
        val status: Status = PRDownloader.getStatus(downloadId)
        Log.d(TAG, "onItemClicked: $status")
    }

    /**
     * Any failure, in opening zipFile or during extraction, reaches the caller as an IOException
     * and leaves any files already written. startDownloadFont is cleared on every path once the
     * zip is open.
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File?, targetDirectory: File) {
        val zis = ZipInputStream(
            BufferedInputStream(
                FileInputStream(
                    zipFile
                )
            )
        )
        try {
            var ze: ZipEntry
            var count: Int
            val buffer = ByteArray(8192)
            while (true) {
                // A null entry marks the end of the archive.
                ze = zis.nextEntry ?: break
                val file = File(targetDirectory, ze.name)
                // Skip entries whose path would leave the target directory
                if (!file.canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) continue
                // A directory entry is created as is. A file entry gets its parent directories
                // created, and if they cannot be made the method throws.
                val dir = if (ze.isDirectory) file else file.parentFile
                if (dir != null && !dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (ze.isDirectory) continue
                val fout = FileOutputStream(file)

                try {
                    // Copies in 8 KB chunks until read returns -1, which marks the end of the
                    // current entry, not of the archive.
                    while (zis.read(buffer).also { count = it } != -1) fout.write(buffer, 0, count)
                } finally {
                    fout.close()
                }
            }

        } catch (e: Exception) {
            // Wraps any other exception, so a caller only needs to catch IOException.
            throw if (e is IOException) e else IOException(e)
        } finally {
            Constants.isStartDownloadFont = false
            zis.close()
        }


    }

    override fun onPause() {
        super.onPause()
        if (colorPickerDialog != null) colorPickerDialog!!.dismiss()
    }


    /**
     * Dismisses any picker left open and re-reads the subscription flag. For subscribers, the pro
     * list is loaded and the grid is refreshed, but only once an adapter already exists, so the
     * first resume after onViewCreated is skipped.
     */
    override fun onResume() {
        super.onResume()
        if (colorPickerDialog != null) colorPickerDialog!!.dismiss()
        mIsSubScribe = BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!

        if (mIsSubScribe) {
            loadFontsFromDb(mIsSubScribe)

            if (fontStyleAdapter != null) {
                refreshFonts()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recreated instance still reads the callback after a configuration change.
        if (activity?.isChangingConfigurations != true) onDoneEdit = null
    }

    /**
     * The editor's inputs are held in static fields and the Bundle stays empty. Values persist
     * between instances, and a second newInstance overwrites the first.
     */
    companion object {
        const val TAG = "TexTFragment"
        var mText: String? = null
        var typeface: String? = null
        var color: Int = 0
        var isEdit: Boolean = false
        /**
         * Cleared in onDestroy unless the activity is changing configuration.
         */
        var onDoneEdit: OnDoneEdit? = null

        /**
         * Stores all inputs in the companion and returns a fragment with empty arguments.
         */
        fun newInstance(
            mText: String,
            typeface: String,
            color: Int,
            isEdit: Boolean,
            onDoneEdit: OnDoneEdit
        ): TextStickerFragment {
            val args = Bundle()
            val fragment = TextStickerFragment()
            this.mText = mText
            this.typeface = typeface
            this.color = color
            this.isEdit = isEdit
            this.onDoneEdit = onDoneEdit
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Receives the trimmed text, the typeface path (either an asset path or a cached file name),
     * the chosen color and the edit flag passed to newInstance.
     */
    interface OnDoneEdit {
        fun onDoneEdit(mText: String, typeface: String, color: Int, isEdit: Boolean)
    }

    /**
     * Returns the result of hideSoftInputFromWindow, which is false when no keyboard was hidden.
     */
    fun hideKeyboard(activity: Activity): Boolean {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        return inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // A new View is not attached to a window, so its token is null and the call hides nothing.
        val view = activity.currentFocus ?: View(activity)
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun onDownloadStarted() {}
    /**
     * Re-enables the cell so that it can be tapped again to resume or retry.
     */
    fun onDownloadPaused(myholder: MyViewHolder) {
        myholder.itemView.isEnabled = true
    }

    fun onDownloadCancelled(myholder: MyViewHolder) {
        myholder.itemView.isEnabled = true
    }

    fun updateProgress(
        myholder: MyViewHolder,
        progress: Progress
    ) {

        // Without a known total (0 or -1) nothing is shown, as the Long division would throw or go
        // negative. The result truncates, so 2047 of 2048 bytes shows 99%.
        if (progress.totalBytes <= 0) return
        val progressPercent = (progress.currentBytes * 100 / progress.totalBytes).toInt()
        myholder.mDownloadText?.text = "$progressPercent%"
        // The text reads "100%" only when currentBytes equals totalBytes. For example, 2048 of
        // 2048 bytes hides the download button and re-enables the cell.
        if (myholder.mDownloadText?.text == "100%") {
            myholder.mDownloadBtn?.visibility = View.GONE
            myholder.itemView.isEnabled = true
        }
    }

    /**
     * Only builds and configures the dialog, and the caller shows it. The callback opens the
     * subscription screen for "subscribe", starts a rewarded ad for "watchAd" and simply dismisses
     * otherwise. adapter is passed through to showRewardedAd.
     */
    fun showAdDialog(position: Int, adapter: String) {
        Log.e("TexTFragment", "showAdDialog: $position")

        watchAdDialog = WatchAdDialogFragment("Unlock Font",
            "To Access All Fonts",
            "Get PRO",
            R.drawable.ic_dialog_font,
            "To Use This Font",
            "Watch Video Ad"
        ) { text: String, dialogFrag: WatchAdDialogFragment ->
            if (text == "subscribe") {
                mWatchingAd = false
                dialogFrag.dismiss()
                val intent = Intent(
                    requireContext(),
                    SubscriptionBackgroundActivity::class.java
                )
                intent.putExtra("AppOpen", "SettingsActivity")
                startActivity(intent)
            } else if (text == "watchAd") {
                mWatchingAd = false
                dialogFrag.dismiss()

                showRewardedAd(position, adapter)

            } else {
                mWatchingAd = false
                dialogFrag.dismiss()
            }
        }
        watchAdDialog.setCancelable(true)
    }

    /**
     * Loads a rewarded ad, shows it once loaded, and unlocks the font only when the reward is
     * earned. A load or show error just shows a toast.
     */
    fun showRewardedAd(position: Int, adapter: String) {
        Constants.isAdsShow = true
        AdsManageFinal.ActivityBuilder().Load_RewardedAd(
            requireContext(),
            BaseSharedPreferences(requireContext()).getMIS_SUBSCRIBED()!!,
            object : OnRewardLoadAds {
                override fun OnError() {
                    Toast.makeText(requireContext(), "Try Again Later", Toast.LENGTH_SHORT)
                        .show()
                }

                override fun OnLoadAds() {
                    AdsManageFinal.ActivityBuilder().Show_RewardedAd(
                        requireContext(),
                        BaseSharedPreferences(requireContext()).getMIS_SUBSCRIBED()!!,
                        object : OnRewardedShowAds {
                            override fun OnError() {
                                Toast.makeText(requireContext(), "Try Again Later", Toast.LENGTH_SHORT)
                                    .show()

                            }

                            // Unlocks the font in the database, then applies it. An asset font is
                            // applied at once, and a downloaded font starts a zip download using
                            // the last clicked cell. Any exception here is swallowed.
                            override fun OnUserEarned() {

                                try {

                                    mRewardEarned = true
                                    dbHelper!!.updateData(
                                        position, "0", "0"
                                    )
                                    mSelectedPosition = position
                                    if (this@TextStickerFragment.fontStyleList[position]
                                            .contains("fontsnew")
                                    ) {
                                        Constants.typeface =
                                            Typeface.createFromAsset(
                                                requireContext().assets,
                                                fontStyleList[position]
                                            )
                                    } else {
                                        var fontPath: String = ""
                                        fontPath =
                                            "${requireContext().cacheDir}/${Constants.downloadedFont}/${fontStyleList[position]}"
                                        Log.e("TexTFragment", "onUserEarnedReward: $fontPath")
                                        Log.e("TexTFragment", "onUserEarnedReward: downloadFontZipFile1")

                                        downloadFontZip(fontZipPath[position], mTmpHolder, position)
                                        Log.e(
                                            "TexTFragment",
                                            "onUserEarnedReward: downloadFontZipFile2"
                                        )
                                        Log.e("TexTFragment", "onUserEarnedReward: asd")


                                    }
                                    Constants.stickerTypeface = fontStyleList[position]
                                    mTypeface = fontStyleList[position]
                                    Log.e("TexTFragment", "OnItemClickedFont: ${Constants.typeface}")
                                    Log.e("TexTFragment", "OnItemClickedFont: $mTypeface")

                                    hideSoftKeyboard(requireActivity())
                                    // The lists are rebuilt from the database before
                                    // fontValList[position] is set, so the write lands on the new
                                    // list that the new adapter reads.
                                    reloadFonts()
                                    fontValList[position] = "0"
                                    fontRecyclerView!!.scrollToPosition(position)
                                    applyTypeface(position)
                                    try {
                                        Constants.fontStylePosition = position

                                        fontStyleAdapter?.notifyDataSetChanged()
                                    } catch (ex: Exception) {
                                    }

                                    Log.e("TexTFragment", "onUserEarnedReward: asdend")

                                    Log.d(TAG, "onRewardedAdClosed: asd")

                                } catch (ex: Exception) {
                                }
                            }

                            override fun OnDismissAds() {
                            }
                        })
                }
            })
    }

    /**
     * Rebuilds the font lists and grid from the database by calling refreshFonts.
     */
    fun reloadFonts(){
        refreshFonts()
    }
}
