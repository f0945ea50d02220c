/*
 * Hosts the sticker text editor. It reads the text, typeface path, color and edit flag from the
 * launching intent, lets the user change the color from a palette or a picker and the font from a
 * five-column grid, and returns the choice as an activity result. The font grid is backed by six
 * parallel lists filled from one of two database tables: the pro table for subscribers and the
 * regular table otherwise. refreshFontData seeds those tables from bundled assets and a Retrofit
 * font listing; loadFontListFromDb and then setupFontAdapter must run in that order, because the
 * adapter holds the list objects. A locked font is unlocked through a rewarded ad or the
 * subscription screen. Fonts not in assets are downloaded as zips, unzipped into the cache and
 * applied, and the chosen typeface is also written to shared Constants fields.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardedShowAds
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.DataItem_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.FontResponse_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.ImagesItem_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter.FontStyleAdepter_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.database.DBHelper_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIClient_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIInterface_new
import com.demo.adsmanage.basemodule.BaseActivity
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

class TextStickerFragment_new_activity : BaseActivity() {

    /**
     * Callback shape for handing the edited text, its typeface path, its color and the edit flag
     * to a listener held in the companion.
     */
    interface OnDoneEdit{
        fun  onDoneEdit(mText : String, typeface : String, color : Int, isEdit : Boolean );
    }

    /**
     * Launch values live in the companion, so every instance of this activity shares them and they
     * keep their last values after it finishes; onCreate overwrites them from each new intent.
     */
    companion object {
        const val TAG = "TexTFragment"
        var onDoneEdit: OnDoneEdit? = null
        var mText: String? = null
        var typeface: String? = null
        var color = 0
        var isEdit = false
    }

    /**
     * Set to this activity in onCreate; onResume and the click handlers unwrap it with !!, so
     * nothing may read it before onCreate.
     */
    var mContext: Context? = null
    /**
     * These six lists are parallel, with one entry per font row indexed by adapter position, and
     * loadFontListFromDb must have assigned them before setupFontAdapter reads them.
     */
    lateinit var fontStyleList: ArrayList<String>
    /**
     * Holds "1" for fonts whose click leads to a rewarded ad, the flag fetchFontsFromServer writes
     * for premium fonts that cost coins.
     */
    lateinit var fontValList: ArrayList<String>
    /**
     * Holds "1" for fonts whose click opens the subscription screen.
     */
    lateinit var primeFont: ArrayList<String>
    lateinit var fontZipPath: ArrayList<String>
    lateinit var isDownloadedOrNot: ArrayList<String>
    lateinit var fontThumbImg: ArrayList<String>
    internal var dbHelper: DBHelper_new? = null

    private lateinit var mAPIInterface: APIInterface_new

    private var colorTreeAdapter: ColorTreeAdapter? = null
    var colorPickerDialog: ColorPickerDialog? = null
    /**
     * True from the start of a zip download until it completes or fails; while it is set, font
     * clicks are ignored.
     */
    private var downloadInProgress = false
    private var selectedFontPosition = -1
    private var recyclerFontStyle: RecyclerView? = null
    private var fontStyleAdapter: FontStyleAdepter_new? = null
    var mFontList = ArrayList<String>()
    var mColorList = ArrayList<Int>()
    private var isLoadingFonts = false
    /**
     * Takes whatever the companion color held when the instance was constructed; onCreate sets it
     * again from the intent.
     */
    var mColor = color
    /**
     * Default face path. A path containing "fontsnew" is loaded from assets; any other path is
     * looked up as a file in the download cache directory.
     */
    var mTypeface = "fontsnew/1.ttf"

    /**
     * The color returned in the result; it follows both palette taps and custom picker choices.
     */
    var mSetColorPicker = Color.BLACK
    /**
     * Remembers the holder of the latest click, so the rewarded-ad callback, which runs later, can
     * pass it to downloadFontZip.
     */
    private lateinit var mTmpHolder: FontStyleAdepter_new.MyViewHolder
    private var rewardUnlocked = false
    /**
     * Builds a new adapter over the current lists and attaches it with a five-column grid. It must
     * follow loadFontListFromDb because the adapter captures the list objects. The click listener
     * takes one of three branches per row: reward-locked, subscription-only or free.
     */
    private fun setupFontAdapter() {
        val fontLayoutManager: RecyclerView.LayoutManager =
                GridLayoutManager(applicationContext, 5)
        fontStyleAdapter = FontStyleAdepter_new(
                this@TextStickerFragment_new_activity, fontStyleList, fontValList, primeFont, isDownloadedOrNot,
                fontThumbImg, object : FontStyleAdepter_new.SetOnItemClickListenerFont {
            override fun onItemClickedFont(position: Int, myViewHolder: FontStyleAdepter_new.MyViewHolder) {
                // Stored before the download check, so a click that is ignored during a download
                // still replaces the remembered holder.
                mTmpHolder = myViewHolder
                if (downloadInProgress) return
                // Reward-locked branch: only online users are offered the watch dialog; offline
                // users get a toast and the grid is redrawn.
                if (fontValList[position] == "1") {
                    Log.e(TAG, "OnItemClickedFont1: SS  $position")
                    if (NetworkHelper.isOnline(this@TextStickerFragment_new_activity)) {
                        AdHelper.showWatchDialog(
                                this@TextStickerFragment_new_activity, resources, supportFragmentManager,
                                {
                                    // Loading and showing the rewarded ad both receive the current
                                    // subscription flag from shared preferences; the font is
                                    // unlocked only in OnUserEarned.
                                    AdsManageFinal.ActivityBuilder()
                                        .Load_RewardedAd(this@TextStickerFragment_new_activity, BaseSharedPreferences(
                                            this@TextStickerFragment_new_activity
                                        ).getMIS_SUBSCRIBED()!!, object : OnRewardLoadAds {
                                            override fun OnLoadAds() {
                                                AdsManageFinal.ActivityBuilder()
                                                    .Show_RewardedAd(this@TextStickerFragment_new_activity, BaseSharedPreferences(this@TextStickerFragment_new_activity).getMIS_SUBSCRIBED()!!,
                                                        object : OnRewardedShowAds{
                                                            // A failure to show the ad only shows a toast, and
                                                            // the row stays locked.
                                                            override fun OnError() {
                                                                Toast.makeText(
                                                                    this@TextStickerFragment_new_activity,
                                                                    "Try Again Later",
                                                                    Toast.LENGTH_SHORT
                                                                ).show()
                                                            }

                                                            override fun OnDismissAds() {

                                                            }

                                                            // Unlocks the row in the database and then applies
                                                            // the font. An asset font loads at once; any other
                                                            // font starts a zip download that finishes later in
                                                            // onDownloadComplete. Any exception in this block is
                                                            // swallowed.
                                                            override fun OnUserEarned() {
                                                                try {
                                                                    rewardUnlocked = true
                                                                    // Writes "0","0" for this row, the same pair that
                                                                    // free fonts are stored with, so later reloads treat
                                                                    // the row as free.
                                                                    dbHelper!!.updateData(position, "0", "0")
                                                                    selectedFontPosition = position
                                                                    if (fontStyleList[position]
                                                                            .contains("fontsnew")
                                                                    ) {
                                                                        Constants.typeface = Typeface.createFromAsset(
                                                                            assets, fontStyleList[position]
                                                                        )
                                                                    } else {
                                                                        Log.e(
                                                                            TAG,
                                                                            "onUserEarnedReward: " + this@TextStickerFragment_new_activity.cacheDir
                                                                                .toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[position]
                                                                        )
                                                                        Log.e(
                                                                            TAG,
                                                                            "onUserEarnedReward: downloadFontZipFile1"
                                                                        )
                                                                        downloadFontZip(
                                                                            fontZipPath[position],
                                                                            mTmpHolder, position
                                                                        )
                                                                        Log.e(
                                                                            TAG,
                                                                            "onUserEarnedReward: downloadFontZipFile2"
                                                                        )
                                                                        Log.e(TAG, "onUserEarnedReward: asd")
                                                                    }
                                                                    Constants.stickerTypeface = fontStyleList[position]
                                                                    mTypeface = fontStyleList[position]
                                                                    Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                                                                    Log.e(TAG, "OnItemClickedFont: $mTypeface")
                                                                    hideKeyboard_2(this@TextStickerFragment_new_activity)
                                                                    // reloadFonts replaces the lists and the adapter, so
                                                                    // the "0" written just after lands in the list that
                                                                    // the new adapter holds.
                                                                    reloadFonts()
                                                                    fontValList[position] = "0"
                                                                    recyclerFontStyle!!.scrollToPosition(position)
                                                                    updateTypeface(position)
                                                                    try {
                                                                        // Records the position in the shared Constants and
                                                                        // redraws the grid; a failure here is ignored.
                                                                        Constants.fontStylePosition = position
                                                                        fontStyleAdapter?.notifyDataSetChanged()
                                                                    } catch (e: java.lang.Exception) {
                                                                    }
                                                                    Log.e(TAG, "onUserEarnedReward: asdend")
                                                                    Log.d(TAG, "onRewardedAdClosed: asd")
                                                                } catch (e: java.lang.Exception) {
                                                                }
                                                            }

                                                        })

                                            }

                                            override fun OnError() {
                                            }

                                        })
                                }, {
                        })
                    } else {
                        Toast.makeText(
                                this@TextStickerFragment_new_activity,
                                "Please check internet connection.", Toast.LENGTH_SHORT
                        ).show()
                        fontStyleAdapter?.notifyDataSetChanged()
                    }
                } else if (primeFont[position] == "1") {
                    Log.e(TAG, "OnItemClickedFont1: $position")
                    // The target class is looked up by name at runtime, so renaming or moving that
                    // activity makes this line throw ClassNotFoundException.
                    val intent = Intent(this@TextStickerFragment_new_activity, Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity"))
                    intent.putExtra("AppOpen", "SettingsActivity")
                    startActivity(intent)
                    if (BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!) {
                        selectedFontPosition = position
                        if (fontStyleList[position].contains("fontsnew")) {
                            Constants.typeface = Typeface.createFromAsset(
                                    assets, fontStyleList[position]
                            )
                        } else {
                            Constants.typeface =
                                    Typeface.createFromFile(fontStyleList[position])
                        }
                        Constants.stickerTypeface = fontStyleList[position]
                        hideKeyboard_2(this@TextStickerFragment_new_activity)
                    }
                } else {
                    // Free branch: an asset font applies at once and a cached download applies
                    // from its cache file. An uncached font starts a zip download, and the field
                    // keeps showing the previous face until onDownloadComplete applies the new
                    // one.
                    selectedFontPosition = position
                    Constants.fontStylePosition = position
                    if (fontStyleList[position].contains("fontsnew")) {
                        Constants.typeface = Typeface.createFromAsset(
                                assets, fontStyleList[position]
                        )
                    } else {
                        val fontFile =
                            this@TextStickerFragment_new_activity.cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[position]

                        // The cache file is named after the list entry; for example, a row named
                        // Foo.ttf is looked up at <cache>/<downloadedFont>/Foo.ttf.
                        if (File(fontFile).exists()) {
                            Constants.typeface = Typeface.createFromFile(fontFile)
                            Constants.stickerTypeface = fontStyleList[position]
                            Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                            hideKeyboard_2(this@TextStickerFragment_new_activity)
                            mTypeface = fontStyleList[position]
                            updateTypeface(position)
                        } else {
                            downloadFontZip(fontZipPath[position], myViewHolder, position)
                        }
                    }
                    // These lines run on every free-branch path, including a download that has
                    // just started, so mTypeface and Constants.stickerTypeface name the new font
                    // before its file exists.
                    Constants.stickerTypeface = fontStyleList[position]
                    mTypeface = fontStyleList[position]
                    Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                    hideKeyboard_2(this@TextStickerFragment_new_activity)
                    fontStyleAdapter?.notifyDataSetChanged()
                    // Reapplies Constants.typeface; for an uncached font this is still the
                    // previous face.
                    updateTypeface(position)
                }
            }
        })
        recyclerFontStyle!!.layoutManager = fontLayoutManager
        recyclerFontStyle!!.adapter = fontStyleAdapter
    }

    /**
     * Applies the shared Constants.typeface to the text field, when the layout has one.
     */
    private fun updateTypeface(position: Int) {
        if (findViewById<EditText>(R.id.edtStickerText) != null) {
            findViewById<EditText>(R.id.edtStickerText).setTypeface(Constants.typeface)
        }
    }

    /**
     * Hides the soft keyboard using the focused view's window token. With nothing focused, a new
     * View that belongs to no window stands in. Returns whatever hideSoftInputFromWindow reports.
     */
    fun Activity.hideKeyboard(): Boolean {
        val imm: InputMethodManager
        imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        if (view == null) {
            view = View(this)
        }
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Seeds both tables with every file under assets/fontsnew, using the file index as the id.
     * Every pro-table row gets "0","0". In the regular table, indices 5 to 9 get "1","0", indices
     * 10 and 15 get "0","1", and the rest get "0","0": the same pairs fetchFontsFromServer writes
     * for coin premium, free premium and free fonts.
     */
    private fun addAssetFontsToDb() {
        try {
            val fontFiles =
                assets.list("fontsnew")
            Log.e(TAG, "addFontInData: " + MySharedPreferences_new(this).isFont)
            // The special indices depend on the file count; for example, 8 files yield
            // reward-locked indices 5, 6 and 7 only, and no row gets "0","1".
            for (i in fontFiles!!.indices) {
                dbHelper!!.insertProFontData(
                    i,
                    "fontsnew/" + fontFiles[i],
                    "0",
                    "0",
                    1,
                    "file:///android_asset/fontsnew/" + fontFiles[i]
                )
                if (i in 5..9) {
                    dbHelper!!.insertData(
                        i,
                        "fontsnew/" + fontFiles[i],
                        "1",
                        "0",
                        1,
                        "file:///android_asset/fontsnew/" + fontFiles[i]
                    )
                } else if (i == 10 || i == 15) {
                    dbHelper!!.insertData(
                        i,
                        "fontsnew/" + fontFiles[i],
                        "0",
                        "1",
                        1,
                        "file:///android_asset/fontsnew/" + fontFiles[i]
                    )
                } else {
                    dbHelper!!.insertData(
                        i,
                        "fontsnew/" + fontFiles[i],
                        "0",
                        "0",
                        1,
                        "file:///android_asset/fontsnew/" + fontFiles[i]
                    )
                }
                Log.e(TAG, "addFontInData: " + fontFiles[i])
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a presets-type color dialog with an alpha slider, starting at the current result
     * color. A chosen color is applied to the text and to the shared Constants, and the palette
     * selection is cleared, since the color need not be one of the palette entries.
     */
    private fun onColorPickerClick(view: View?) {
        hideKeyboard_2(this@TextStickerFragment_new_activity)
        val colorPickerDialog1 = ColorPickerDialog.newBuilder()
            .setDialogType(ColorPickerDialog.TYPE_PRESETS)
            .setAllowPresets(false)
            .setDialogId(0)
            .setShowAlphaSlider(true)
            .setColor(mSetColorPicker).create()
        // Kept in a field so that onPause and onResume can dismiss it.
        colorPickerDialog = colorPickerDialog1
        colorPickerDialog1.setColorPickerDialogListener(object : ColorPickerDialogListener {
            override fun onColorSelected(dialogId: Int, color: Int) {
                findViewById<EditText>(R.id.edtStickerText)!!.setTextColor(color)
                Constants.mSelectedTextColor = color
                Constants.mColorPickerColor = color
                mSetColorPicker = color
                mColor = color
                colorTreeAdapter!!.setMColorSelected(0)
                // -1 marks that no palette entry is selected.
                Constants.mSelectedColorPosition = -1
                colorTreeAdapter!!.removeSelection()
            }

            override fun onDialogDismissed(dialogId: Int) {}
        })
        colorPickerDialog!!.show(supportFragmentManager, "ColorPicker")
    }

    private fun onBackClick(view: View?) {
        Constants.isBackEnable = true
        onBackPressed()
    }

    /**
     * Refuses text that trims to empty. Otherwise it returns the trimmed text, typeface path,
     * result color and edit flag under the same extra keys that onCreate reads, so a caller can
     * pass the result back in unchanged to reopen the editor.
     */
    private fun onDoneClick(view: View?) {
        if (findViewById<EditText>(R.id.edtStickerText).text.toString().trim().length == 0) {
            Toast.makeText(mContext, "Enter text", Toast.LENGTH_SHORT).show()
        } else {
            hideKeyboard()
            Constants.isBackEnable = true
            Log.e(TAG, "onCreate: $isEdit")
            val intent = Intent()
            intent.putExtra("mtext", findViewById<EditText>(R.id.edtStickerText).text.toString().trim())
            intent.putExtra("typre", mTypeface)
            intent.putExtra("color", mSetColorPicker)
            intent.putExtra("isedit", isEdit)
            setResult(Activity.RESULT_OK, intent)
            finish()
            onBackPressed()
            Log.d("TAG", "onViewCreatedTExt: " + findViewById<EditText>(R.id.edtStickerText).text)
        }
    }

    /**
     * Styles the system bars, reads the launch extras, and restores the text, color and face. It
     * then wires up the palette, the listeners and the font grid; setupFonts comes last because it
     * needs dbHelper and recyclerFontStyle to be set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_text_sticker)
        // Status and navigation bar colors can only be set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            val background = resources.getDrawable(R.drawable.ic_top_bar)

            window.setFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            window.statusBarColor = resources.getColor(android.R.color.transparent)
            window.navigationBarColor = resources.getColor(R.color.nav_color)
            window.setBackgroundDrawable(background)
        }

        // The keys match the ones onDoneClick writes: "mtext", "typre", "color" and "isedit". A
        // missing color extra reads as 0.
        mText = intent.getStringExtra("mtext")
        typeface = intent.getStringExtra("typre")
        color = intent.getIntExtra("color", 0)
        isEdit = intent.getBooleanExtra("isedit", false)
        Log.e(TAG, "onCreate: $isEdit")
        mContext = this
        Constants.isBackEnable = false
        dbHelper = DBHelper_new(this)
        // A color of 0 means none was given and falls back to -0x1000000, which is the value of
        // Color.BLACK, opaque black.
        mSetColorPicker = if (color == 0) -0x1000000 else color
        // Only non-empty text counts as editing an existing sticker; in that case the typeface
        // extra must be present, because it is unwrapped with !!.
        if (mText != null && mText!!.length > 0) {

            findViewById<EditText>(R.id.edtStickerText).setText(mText)
            mColor = color
            mTypeface = typeface!!
            findViewById<EditText>(R.id.edtStickerText).setTextColor(mColor)
        } else {
            mColor = color
        }
        Constants.stickerTypeface = mTypeface
        // Resolves the face the same way clicks do: asset paths from assets, others from the
        // download cache. If that cache file is gone, the field keeps its default face and
        // Constants.typeface is left as it was.
        if (mTypeface.contains("fontsnew")) {
            findViewById<EditText>(R.id.edtStickerText).setTypeface(
                    Typeface.createFromAsset(
                            mContext!!.assets, mTypeface
                    )
            )
            Constants.typeface = Typeface.createFromAsset(
                    mContext!!.assets, mTypeface
            )
        } else {
            val fontFile = cacheDir.toString() + "/" + Constants.downloadedFont + "/" + mTypeface

            if (File(fontFile).exists()) {
                findViewById<EditText>(R.id.edtStickerText).setTypeface(Typeface.createFromFile(fontFile))
                Constants.typeface = Typeface.createFromFile(fontFile)
            }
        }
        recyclerFontStyle = findViewById(R.id.recyclerFontStyleNew)
        setupColorPalette()
        findViewById<EditText>(R.id.edtStickerText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Only warns once the text length reaches 150, for example on typing the 150th
                // character; nothing here blocks further input.
                if (s!!.length >= 150) {
                    Toast.makeText(
                            this@TextStickerFragment_new_activity,
                            "Unable to add more text",
                            Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<ImageButton>(R.id.imgBtnBack).setOnClickListener { view -> onBackClick(view) }
        findViewById<ImageButton>(R.id.imgBtnDone).setOnClickListener { view -> onDoneClick(view) }
        findViewById<ImageView>(R.id.imgColorPicker)!!.setOnClickListener { view -> onColorPickerClick(view) }
        setupFonts()
    }

    /**
     * The picker is dismissed on both pause and resume, so it does not survive the activity
     * leaving the foreground.
     */
    override fun onPause() {
        super.onPause()
        colorPickerDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        colorPickerDialog?.dismiss()

        // For subscribers, the list is reloaded from the pro table on every resume, which covers
        // returning from the subscription screen opened by a prime font. setupFonts then rebuilds
        // everything once an adapter exists; onCreate has already made one, so this also runs on
        // the first resume.
        if (BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!) {
            loadFontListFromDb(BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!)
            if (fontStyleAdapter != null) {
                setupFonts()

            }
        }
    }

    /**
     * Requests the font listing and appends every font of the item named "Fonts" (or with id 248)
     * to both tables, then reloads the list and the adapter. Back stays disabled while the request
     * is pending and is re-enabled once any data item has been processed. A failure, an
     * unsuccessful response or an empty list leaves it disabled; without a connection, it is
     * simply re-enabled.
     */
    private fun fetchFontsFromServer() {
        if (InternetConnection.checkConnection(this)) {
            Constants.isBackEnable = false
            mAPIInterface =
                    APIClient_new().getClient(this).create(
                        APIInterface_new::class.java
                    )
            val call = mAPIInterface.getFonts()
            call!!.enqueue(object : Callback<FontResponse_new?> {
                override fun onResponse(call: Call<FontResponse_new?>, response: Response<FontResponse_new?>) {
                    if (response.isSuccessful) {
                        // Ids continue from the current row counts, with a separate counter per
                        // table; for example, 20 existing rows make the first new row's id 20,
                        // then 21, and so on.
                        var num = dbHelper!!.allData.use { it.count }
                        var proNum = dbHelper!!.allProData.use { it.count }
                        val dataItemList = response.body()!!.data
                        if (dataItemList != null && !dataItemList.isEmpty()) {
                            val iterator: Iterator<*> = dataItemList.iterator()
                            while (iterator.hasNext()) {
                                val dataItem = iterator.next() as DataItem_new
                                if (dataItem.name == "Fonts" || dataItem.id == 248) {
                                    val iterator1: Iterator<*> = dataItem.images!!.iterator()
                                    while (iterator1.hasNext()) {
                                        val imagesItem = iterator1.next() as ImagesItem_new
                                        val filePath: String =
                                                (this@TextStickerFragment_new_activity.cacheDir.toString() + "/" + Constants.downloadedFont
                                                        + "/" + imagesItem.zip + File.separator + imagesItem.zip)
                                        val thumbImgPath =
                                            imagesItem.thumbImage.toString()

                                        // Every server font goes into the pro table unlocked,
                                        // whatever its premium fields say.
                                        dbHelper!!.insertProFontData(
                                            proNum++,
                                            imagesItem.name + ".ttf",
                                            "0",
                                            "0",
                                            0,
                                            imagesItem.zip.toString(),
                                            thumbImgPath
                                        )
                                        // Regular table: a premium font with more than 0 coins
                                        // gets "1","0" (reward-locked), a premium font with 0
                                        // coins gets "0","1" (subscription), and isPremium 0 gets
                                        // "0","0". Any other isPremium value, including null, adds
                                        // no regular row.
                                        if (imagesItem.isPremium != null && imagesItem.isPremium == 1 && imagesItem.coins!! > 0) {
                                            dbHelper!!.insertData(
                                                num++,
                                                imagesItem.name + ".ttf",
                                                "1",
                                                "0",
                                                0,
                                                imagesItem.zip.toString(),
                                                thumbImgPath
                                            )
                                        } else if (imagesItem.isPremium == 1 && imagesItem.coins!! == 0
                                        ) {
                                            dbHelper!!.insertData(
                                                num++,
                                                imagesItem.name + ".ttf",
                                                "0",
                                                "1",
                                                0,
                                                imagesItem.zip.toString(),
                                                thumbImgPath
                                            )
                                        } else if (imagesItem.isPremium == 0) {
                                            dbHelper!!.insertData(
                                                num++,
                                                imagesItem.name + ".ttf",
                                                "0",
                                                "0",
                                                0,
                                                imagesItem.zip.toString(),
                                                thumbImgPath
                                            )
                                        }
                                    }
                                }
                                // This runs once per data item in the response, not once in total,
                                // so the lists and the adapter are rebuilt after each item.
                                loadFontListFromDb(BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!)
                                setupFontAdapter()
                                Constants.isBackEnable = true
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<FontResponse_new?>, t: Throwable) {
                    // Clearing the flag lets a later refreshFontData start another request.
                    isLoadingFonts = false
                }
            })
        } else {
            Constants.isBackEnable = true
        }
    }


    /**
     * Downloads the zip to <cache>/<downloadedFont>/<position>.zip (for example, row 23 becomes
     * 23.zip), so each row has its own archive name. On completion, the archive is unzipped into
     * the same directory, the row is marked downloaded, the list and adapter are rebuilt and the
     * zip is deleted. Then, if a file named after the row exists, it becomes the current face.
     */
    private fun downloadFontZip(
            fontZipPath: String,
            myViewHolder: FontStyleAdepter_new.MyViewHolder,
            fontListItemPos: Int
    ) {
        val nomedia: String =
                Constants.downloadedFont + File.separator
        val dirPath: String = this@TextStickerFragment_new_activity.cacheDir.toString() + "" + File.separator + nomedia
        val fileName: String = "$fontListItemPos.zip"
        Log.e(TAG, "onUserEarnedReward: Inside")
        // Set before the download starts, so font clicks are ignored until onDownloadComplete or
        // onError clears it.
        downloadInProgress = true
        val downloadId = PRDownloader.download(fontZipPath, dirPath, fileName).build()
                .setOnStartOrResumeListener {
                    onDownloadStart()
                }
                .setOnPauseListener {
                    onDownloadPause(myViewHolder)
                }
                .setOnCancelListener {
                    onDownloadCancel(myViewHolder)
                }
                .setOnProgressListener { progress ->
                    onDownloadProgress(myViewHolder, progress)
                }
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        myViewHolder.itemView.isEnabled = true;
                        downloadInProgress = false
                        Log.e(TAG, "onUserEarnedReward: downloadCompleted")
                        try {
                            unzip(
                                    File(dirPath + fileName),
                                    File(this@TextStickerFragment_new_activity.cacheDir.toString() + File.separator + Constants.downloadedFont)
                            )
                            // The extracted font is expected under the row's name inside the
                            // download directory, so the archive must hold a top-level file with
                            // exactly that name.
                            val fontFile =
                                this@TextStickerFragment_new_activity.cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList.get(
                                    fontListItemPos
                                )
                            // Marks the row downloaded along with its file path; the reload that
                            // follows gives the adapter fresh lists.
                            dbHelper!!.updateDownloadedFontData(fontListItemPos, 1, fontFile)
                            loadFontListFromDb(BaseSharedPreferences(mContext!!).getMIS_SUBSCRIBED()!!)
                            setupFontAdapter()
                            recyclerFontStyle!!.scrollToPosition(fontListItemPos)

                            // The archive is deleted after extraction, and the result of the
                            // delete is only logged.
                            val deleted = File("$dirPath$fileName").canonicalFile.delete()
                            Log.d(TAG, "onDownloadComplete: $deleted")
                            val fontFile2 =
                                this@TextStickerFragment_new_activity.cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList.get(
                                    fontListItemPos
                                )
                            if (File(fontFile2).exists()) {
                                Constants.typeface = Typeface.createFromFile(fontFile2)
                                Constants.stickerTypeface =
                                    fontStyleList.get(fontListItemPos)
                                Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                                hideKeyboard_2(this@TextStickerFragment_new_activity)
                                updateTypeface(fontListItemPos)
                            }
                            Log.e(TAG, "onUserEarnedReward: downloadCompletedLast")
                        } catch (e1: IOException) {
                            e1.printStackTrace()
                        }
                    }

                    // A failed download only logs and clears the flag, so another font can be
                    // picked.
                    override fun onError(error: com.downloader.Error) {
                        Log.e(TAG, "onError: Download $error")
                        downloadInProgress = false
                    }
                })
        // The status is read right after the download starts and is only logged.
        val status: Status = PRDownloader.getStatus(downloadId)
        Log.d(TAG, "onItemClicked: $status")
    }

    /**
     * Extracts every entry under targetDirectory, copying files through an 8 KB buffer. Entries
     * whose canonical path lies outside the target are skipped: with target /c/f, an entry
     * ../x.ttf resolves to /c/x.ttf, which does not start with /c/f/, so it is not written. Non-IO
     * exceptions are rethrown wrapped in an IOException.
     */
    @Throws(IOException::class)
    fun unzip(zipFile: File?, targetDirectory: File) {
        // The stream is opened before the try, so a missing zip throws FileNotFoundException
        // without running the finally block, and startDownloadFont is left unchanged.
        val zis = ZipInputStream(
            BufferedInputStream(
                FileInputStream(
                    zipFile
                )
            )
        )
        try {
            var ze: ZipEntry?
            var count: Int
            val buffer = ByteArray(8192)
            val targetPath = targetDirectory.canonicalPath
            while (zis.nextEntry.also {
                    ze = it
                } != null) {
                val file = File(targetDirectory, ze!!.name)
                val filePath = file.canonicalPath
                // Comparing against targetPath plus a separator keeps a sibling such as /c/fonts2
                // from passing as a child of /c/fonts.
                if (filePath != targetPath && !filePath.startsWith(targetPath + File.separator)) continue
                val dir: File? =
                    if (ze!!.isDirectory) file else file.parentFile
                // Creates directory entries themselves and the parent folder of each file entry;
                // failing to create one stops the whole extraction.
                if (dir != null && !dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (ze!!.isDirectory) continue
                val fout =
                    FileOutputStream(file)
                try {
                    // read returns -1 at the end of the current entry, not of the whole archive,
                    // so each file gets only its own bytes.
                    while (zis.read(buffer).also { count = it } != -1) fout.write(
                        buffer,
                        0,
                        count
                    )
                } finally {
                    fout.close()
                }
            }
        } catch (e: java.lang.Exception) {
            throw if (e is IOException) e else IOException(e)
        } finally {
            // Clears the shared download flag and closes the stream whether extraction succeeded
            // or threw.
            Constants.startDownloadFont = false
            zis.close()
        }
    }

    /**
     * Refills the six lists from the pro table when isSubscribe is true, and from the regular
     * table otherwise. Columns 1 to 6 are read as the name, the reward flag, the prime flag, the
     * downloaded flag, the zip value and the thumbnail. Both cursors are opened and closed in
     * either case.
     */
    private fun loadFontListFromDb(isSubscribe: Boolean) {
        val res = dbHelper!!.allData
        val res2 = dbHelper!!.allProFontData

        // These are new list objects rather than cleared old ones, so an existing adapter keeps
        // showing the previous data until setupFontAdapter runs.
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
                while (res2.moveToNext()) {
                    val fontStyleValue = res2.getString(1)
                    val segmentStyleValue = res2.getString(2)
                    val primeFontValue = res2.getString(3)
                    val isDownloadedOrNotStyleValue = res2.getString(4)
                    val zipFile = res2.getString(5)
                    val thumbImg = res2.getString(6)
                    // A null in any column other than the thumbnail throws; the catch below only
                    // logs it, leaving the rows read so far.
                    fontStyleList.add(fontStyleValue!!)
                    fontValList.add(segmentStyleValue!!)
                    primeFont.add(primeFontValue!!)
                    fontZipPath.add(zipFile!!)
                    isDownloadedOrNot.add(isDownloadedOrNotStyleValue!!)
                    // A null or empty thumbnail is stored as an empty string, so this list keeps
                    // one entry per row.
                    if (thumbImg == null || thumbImg.length == 0) {
                        fontThumbImg.add("")
                    } else {
                        fontThumbImg.add(thumbImg)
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
                    val fontStyleValue = res.getString(1)
                    val segmentStyleValue = res.getString(2)
                    val primeFontValue = res.getString(3)
                    val isDownloadedOrNotStyleValue = res.getString(4)
                    val zipFile = res.getString(5)
                    val thumbImg = res.getString(6)
                    fontStyleList.add(fontStyleValue!!)
                    fontValList.add(segmentStyleValue!!)
                    primeFont.add(primeFontValue!!)
                    fontZipPath.add(zipFile!!)
                    isDownloadedOrNot.add(isDownloadedOrNotStyleValue!!)
                    if (thumbImg == null || thumbImg.length == 0) {
                        fontThumbImg.add("")
                    } else {
                        fontThumbImg.add(thumbImg)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "getFontData: " + e.message)
        } finally {
            res.close()
            res2.close()
        }
    }

    /**
     * Loads the palette from the color array resource, using black for entries that cannot be read
     * as a color. It preselects the last entry equal to mColor, or none (-1) when mColor is not in
     * the palette. mColorList is appended to, not cleared.
     */
    private fun setupColorPalette() {
        val color = mContext!!.resources.obtainTypedArray(R.array.color)
        for (i in 0 until color.length()) {
            mColorList.add(color.getColor(i, Color.BLACK))
        }
        var colorSelectedPosition = -1
        for (i in mColorList.indices) {
            if (mColor == mColorList[i]) {

                colorSelectedPosition = i
            }
        }
        findViewById<RecyclerView>(R.id.recyclerColor).layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        colorTreeAdapter =
            ColorTreeAdapter(mColorList, mColor, mContext!!, object : ColorTreeAdapter.OnColorSelected {
                // A palette tap sets both the result color and the text color.
                override fun onColorSelected(color: Int, i: Int) {
                    mSetColorPicker = color
                    mColor = color
                    findViewById<EditText>(R.id.edtStickerText).setTextColor(color)
                }
            }, colorSelectedPosition)
        findViewById<RecyclerView>(R.id.recyclerColor).adapter = colorTreeAdapter
    }

    /**
     * Reloads the data and then builds the adapter; refreshFontData already ends with
     * setupFontAdapter, so the adapter is built twice per call.
     */
    fun setupFonts() {
        refreshFontData()
        setupFontAdapter()
    }

    /**
     * Decides whether to fetch from the server and whether to seed the asset fonts, then reloads
     * the lists for the current subscription state and clears both preference flags. A
     * regular-table count of 1 to 20 starts a fetch unless one is already marked as loading. A
     * count of 0 or above 20 counts as isDBEmpty and re-enables back.
     */
    fun refreshFontData() {
        var isDBEmpty = false
        val count = dbHelper!!.allData.use { it.count }
        if (count <= 20 && count != 0
        ) {
            if (!isLoadingFonts) fetchFontsFromServer()
            isLoadingFonts = true
            isDBEmpty = false
        } else {
            isDBEmpty = true
            Constants.isBackEnable = true
        }


        // Asset seeding runs when the table is empty or either preference flag (isFont or
        // isNewFont) is set. On a fresh install the count is 0, so isDBEmpty is true, a fetch is
        // enqueued and the asset rows are inserted right after it, in that order.
        var isDBEmptyAndFontAssetsNotLoaded = false
        if (dbHelper!!.allData.use { it.count } == 0 || MySharedPreferences_new(
                this
            ).isFont == true || MySharedPreferences_new(
                this
            ).isNewFont
        ) {
            isDBEmptyAndFontAssetsNotLoaded = true
        } else {
            isDBEmptyAndFontAssetsNotLoaded = false
        }


        if (isDBEmptyAndFontAssetsNotLoaded) {
            if (isDBEmpty) {
                fetchFontsFromServer()
                isLoadingFonts = true
            }
            addAssetFontsToDb()
        }
        loadFontListFromDb(BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!)
        // Both flags are cleared after every call, so seeding triggered by them happens once each
        // time a flag is set.
        MySharedPreferences_new(this).isFont = false
        MySharedPreferences_new(
                this
        ).setIsNewFont(false)
        setupFontAdapter()

    }

    /**
     * Works like hideKeyboard, but for any given activity and without a return value.
     */
    fun hideKeyboard_2(activity: Activity) {
        val imm: InputMethodManager
        imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun getActivityContext(): AppCompatActivity {
        return this@TextStickerFragment_new_activity
    }

    /**
     * Alias of setupFonts, called after a reward unlock.
     */
    fun reloadFonts() {
        setupFonts()
    }

    /**
     * Shows whole-percent progress using integer division; for example, 512 of 2048 bytes gives
     * 512*100/2048 = 25, shown as "25%". At exactly "100%", the download button is hidden and the
     * row is enabled.
     */
    private fun onDownloadProgress(
            myViewHolder: FontStyleAdepter_new.MyViewHolder,
            progress: Progress
    ) {
        myViewHolder.mDownloadText.text =
                (progress.currentBytes * 100 / progress.totalBytes).toInt().toString() + "%"

        if (myViewHolder.mDownloadText.text == "100%") {
            myViewHolder.mDownloadBtn.visibility = View.GONE
            myViewHolder.itemView.isEnabled = true
        }
    }

    private fun onDownloadStart() {
    }

    /**
     * Pause and cancel both just re-enable the row; neither one clears downloadInProgress, so
     * clicks stay ignored after them.
     */
    fun onDownloadPause(myViewHolder: FontStyleAdepter_new.MyViewHolder) {
        myViewHolder.itemView.isEnabled = true
    }

    fun onDownloadCancel(myViewHolder: FontStyleAdepter_new.MyViewHolder) {
        myViewHolder.itemView.isEnabled = true
    }

}
