/*
 * Lets the user type a text sticker, then choose its font and colour, and hands the result to the
 * static onDoneEdit callback. Font rows come from a local DBHelper database. That database is
 * seeded from the bundled "fontsnew" assets and extended from a server font list. loadFontData
 * turns the rows into parallel lists, and setupFontRecycler shows them in a grid. Tapping a locked
 * font leads to a reward ad or the subscription screen. Fonts that are not bundled are downloaded
 * as zip files and unpacked into the cache, then applied to the EditText through the shared
 * Constants.typeface. The companion fields carry the sticker's starting state in and the edited
 * result out.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.adepters.ColorTreeAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardedShowAds
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.DataItem
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.FontResponse
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.ImagesItem
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter.FontStyleAdepter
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

/**
 * Reads its inputs from the companion fields, which must be set before launch. mText must be
 * non-null, and typeface must be non-null whenever mText is non-empty. onDoneEdit must be set
 * before Done is pressed, because all of these are dereferenced with !!.
 */
class AddTextStickerActivity : AppCompatActivity() {
    var mContext: Context? = null
    private var colorAdapter: ColorTreeAdapter? = null
    var colorPickerDialog: ColorPickerDialog? = null
    private var adRewarded = false
    var mIsSubScribe = false
    /**
     * Rebuilt by showAdDialog on each tap of a locked font, just before the click handler shows
     * it, so it is always initialised when show is called.
     */
    private lateinit var watchAdDialog: WatchAdDialogFragment
    private var needsFontInsert = false
    /**
     * Set on every font tap. The reward flow reads it later so download progress is drawn on the
     * cell that was tapped.
     */
    private lateinit var tappedFontHolder: FontStyleAdepter.MyViewHolder
    private var fontAdapter: FontStyleAdepter? = null
    internal var dbHelper: DBHelper? = null
    private lateinit var apiInterface: APIInterface
    var mFontList: ArrayList<String> = ArrayList<String>()
    var mColorList: ArrayList<Int> = ArrayList<Int>()
    /**
     * Taken from the companion when the activity is constructed; onCreate assigns it again from
     * the same field.
     */
    var mColor: Int = Companion.color
    /**
     * A font name containing "fontsnew" is treated as an asset path. Any other name is looked up
     * as a file in the download cache folder, cacheDir/Constants.downloadedFont.
     */
    var mTypeface: String = "fontsnew/1.ttf"
    /**
     * The colour passed to onDoneEdit and preselected in the picker dialog. Both the colour row
     * and the picker update it together with mColor.
     */
    var mSetColorPicker: Int = Color.BLACK
    private var selectedFontPosition: Int = -1
    /**
     * fontZipPath, fontStyleList and the four lists declared below are parallel: index i of each
     * list describes grid cell i. loadFontData replaces all six together.
     */
    lateinit var fontZipPath: ArrayList<String>
    lateinit var fontStyleList: ArrayList<String>
    private var fontRecyclerView: RecyclerView? = null
    private fun onMainFrameClick(view: View?) {
    }

    /**
     * Decides whether to request the server font list and whether to seed the bundled fonts, then
     * loads the lists and builds the grid. The server request is asynchronous, and its response
     * handler reloads the lists and rebuilds the grid again once rows are inserted.
     */
    private fun initFonts() {
        val result: Cursor = dbHelper!!.getAllData()
        val count = result.getCount()
        result.close()
        var fetchSkipped: Int
        // With 0 rows this branch is skipped, because the seeding check below also covers an empty
        // table. With 15 rows the server is asked once here. With 30 rows no request is made
        // unless a preference flag forces one below.
        if (count <= 20 && count != 0) {
            fetchFontsFromServer()
            needsFontInsert = true
            fetchSkipped = 0
        } else {
            Constants.isBackEnable = true
            fetchSkipped = 1
        }
        // Seed the bundled fonts when the table is empty or a refresh was requested
        if (dbHelper!!.getAllData().use { it.getCount() } == 0 || MySharedPreferences(this).getIsFont() == true || MySharedPreferences(this).getIsNewFont()) {
            // Skips the second server request when the first branch already sent one, so the list
            // is fetched at most once per call.
            if (fetchSkipped != 0) {
                fetchFontsFromServer()
                needsFontInsert = true
            }
            // Bundled fonts are inserted in every case that reaches here, whether or not the
            // server was contacted.
            insertFontsIntoDb()
        }
        loadFontData(mIsSubScribe)
        // Both refresh flags are cleared after one use, so a later call only re-seeds if the table
        // is empty again or a flag is set again.
        MySharedPreferences(this).setIsFont(false)
        MySharedPreferences(this).setIsNewFont(false)
        setupFontRecycler()
    }

    lateinit var fontValList: ArrayList<String>
    lateinit var primeFont: ArrayList<String>
    lateinit var isDownloadedOrNot: ArrayList<String>
    lateinit var fontThumbImg: ArrayList<String>

    private var dialogShowing = false
    /**
     * Creates a new adapter over the lists as they are now. Because loadFontData swaps in new list
     * objects, this must run after every reload or the grid keeps showing the old lists.
     */
    private fun setupFontRecycler() {
        val gridLayoutManager = GridLayoutManager(
            applicationContext, 5
        )

        fontAdapter = FontStyleAdepter(
            this,
            fontStyleList,
            fontValList,
            primeFont,
            isDownloadedOrNot,
            fontThumbImg,
            object : FontStyleAdepter.SetOnItemClickListenerFont {
                override fun onItemClickedFont(position: Int, myholder: FontStyleAdepter.MyViewHolder) {
                    tappedFontHolder = myholder

                    // Ignores taps while the unlock dialog is open, so it cannot be stacked twice.
                    if (dialogShowing) return
                    // A "1" in fontValList marks a font that needs the unlock dialog (watch an ad
                    // or subscribe) before use.
                    if (fontValList[position] == "1") {
                        Log.e(
                            TAG, "OnItemClickedFont1: SS  "
                                    + position
                        )
                        if (NetworkHelper.isOnline(this@AddTextStickerActivity)) {
                            showAdDialog(position, "font")
                            try {
                                dialogShowing = true
                                // The flag is raised before show, and each branch of the dialog's
                                // callback in showAdDialog clears it again.
                                watchAdDialog.show(
                                    supportFragmentManager,
                                    "dialog_fragment"
                                )
                            } catch (e: Exception) {
                            }
                        } else {
                            Toast.makeText(
                                this@AddTextStickerActivity,
                                "Please check internet connection.",
                                Toast.LENGTH_SHORT
                            ).show()
                            // Rebinds all cells after the offline warning; nothing else changes.
                            fontAdapter?.notifyDataSetChanged()
                        }
                    } else if (primeFont[position] == "1") {
                        Log.e(
                            TAG, "OnItemClickedFont1: "
                                    + position
                        )
                        val i = Intent(
                            this@AddTextStickerActivity,
                            SubscriptionBackgroundActivity::class.java
                        )
                        i.putExtra("AppOpen", "SettingsActivity")
                        startActivity(i)
                        // mIsSubScribe holds the value read in the last onCreate or onResume. A
                        // purchase made on the screen just opened is picked up by onResume, not by
                        // this check.
                        if (mIsSubScribe) {
                            selectedFontPosition = position
                            if (fontStyleList.get(position).contains("fontsnew")) {
                                Constants.typeface = Typeface
                                    .createFromAsset(assets, fontStyleList.get(position))
                            } else {
                                Constants.typeface = Typeface
                                    .createFromFile(fontStyleList.get(position))
                            }
                            Constants.stickerTypeface = fontStyleList.get(position)

                            hideSoftKeyboard(this@AddTextStickerActivity)
                        }
                    } else {
                        // Free font: bundled fonts load straight from assets, and others from the
                        // download cache if already unpacked. Otherwise the zip is fetched and
                        // applied when the download completes.
                        selectedFontPosition = position
                        Constants.fontStylePosition = position
                        if (fontStyleList.get(position)
                                .contains("fontsnew")
                        ) {
                            Constants.typeface = Typeface
                                .createFromAsset(assets, fontStyleList.get(position))
                        } else {
                            // For example, name "Abc.ttf" resolves to
                            // cacheDir/<downloadedFont>/Abc.ttf, the folder that downloadFontZip
                            // unpacks into.
                            val path =
                                cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList.get(
                                    position
                                )
                            val file = File(path)
                            if (file.exists()) {
                                Constants.typeface = Typeface.createFromFile(path)
                                Constants.stickerTypeface = fontStyleList.get(position)
                                Log.e(
                                    TAG,
                                    "OnItemClickedFont: " + Constants.typeface
                                )
                                hideSoftKeyboard(this@AddTextStickerActivity)
                                mTypeface = fontStyleList.get(position)
                                updateTextTypeface(position)
                            } else {
                                downloadFontZip(fontZipPath.get(position).toString(), myholder, position)
                            }
                        }

                        // Runs even while a download is pending. The chosen name is then recorded
                        // at once, but Constants.typeface still holds the previous face, so the
                        // text keeps that face until onDownloadComplete applies the new one.
                        Constants.stickerTypeface = fontStyleList.get(position)
                        mTypeface = fontStyleList.get(position)
                        Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                        hideSoftKeyboard(this@AddTextStickerActivity)
                        fontAdapter?.notifyDataSetChanged()
                        updateTextTypeface(position)
                    }
                }
            })
        fontRecyclerView!!.layoutManager = gridLayoutManager
        fontRecyclerView!!.adapter = fontAdapter
    }
    /**
     * Builds the unlock dialog for one grid position. "subscribe" opens the subscription screen,
     * "watchAd" starts the reward flow for that position, and any other result just closes the
     * dialog. Every path clears dialogShowing.
     */
    private fun showAdDialog(position: Int, adapter: String) {
        Log.e(TAG, "showAdDialog: $position")
        watchAdDialog = WatchAdDialogFragment(
            "Unlock Font",
            "To Access All Fonts",
            "Get PRO",
            R.drawable.ic_dialog_font,
            "To Use This Font",
            "Watch Video Ad "
        ) { s, discardDialogFragment ->
            if (s == "subscribe") {
                dialogShowing = false
                discardDialogFragment.dismiss()
                val i = Intent(
                    this@AddTextStickerActivity,
                    SubscriptionBackgroundActivity::class.java
                )
                i.putExtra("AppOpen", "SettingsActivity")
                startActivity(i)
            } else if (s == "watchAd") {
                dialogShowing = false
                discardDialogFragment.dismiss()
                // The dialog is dismissed before the ad is requested, so the ad is not shown
                // behind it.
                showRewardAd(position, adapter)
            } else {
                dialogShowing = false
                discardDialogFragment.dismiss()
            }
        }
        watchAdDialog.setCancelable(true)
    }

    private fun showRewardAd(position: Int, adapter: String) {
        // Raised before loading so other parts of the app sharing Constants can tell a full-screen
        // ad is in progress.
        Constants.isAdsShow = true
        // Load and show are nested: Show_RewardedAd runs only from the load callback, and either
        // step failing shows a toast without unlocking anything.
        AdsManageFinal.ActivityBuilder().Load_RewardedAd(
            this,
            BaseSharedPreferences(this).mIS_SUBSCRIBED!!,
            object : OnRewardLoadAds {
                override fun OnError() {
                    Toast.makeText(this@AddTextStickerActivity, "Try Again Later", Toast.LENGTH_SHORT).show()
                }

                override fun OnLoadAds() {
                    AdsManageFinal.ActivityBuilder().Show_RewardedAd(
                        this@AddTextStickerActivity,
                        BaseSharedPreferences(this@AddTextStickerActivity).mIS_SUBSCRIBED!!,
                        object : OnRewardedShowAds {
                            override fun OnError() {
                                Toast.makeText(this@AddTextStickerActivity, "Try Again Later", Toast.LENGTH_SHORT)
                                    .show()
                            }

                            override fun OnDismissAds() {
                            }

                            // Unlocking happens only here, once the reward is earned. Any
                            // exception in this block is swallowed, so a partial unlock leaves no
                            // message.
                            override fun OnUserEarned() {
                                try {
                                    adRewarded = true
                                    // Persists the unlock by clearing both flags of that row,
                                    // passing the grid position as the row index for updateData.
                                    dbHelper!!.updateData(position, "0", "0")
                                    selectedFontPosition = position
                                    if (fontStyleList[position].contains("fontsnew")) {
                                        Constants.typeface = Typeface
                                            .createFromAsset(
                                                assets,
                                                fontStyleList[position]
                                            )
                                    } else {
                                        val s = (cacheDir.toString() + "/"
                                                + Constants.downloadedFont + "/"
                                                + fontStyleList[position])
                                        Log.e(TAG, "onUserEarnedReward: $s")
                                        Log.e(
                                            TAG,
                                            "onUserEarnedReward: downloadFontZipFile1"
                                        )
                                        // For a non-bundled font the zip is downloaded now. The
                                        // face is applied from onDownloadComplete, and the call
                                        // below reapplies whatever face is current.
                                        downloadFontZip(
                                            fontZipPath[position].toString(),
                                            tappedFontHolder,
                                            position
                                        )
                                        Log.e(
                                            TAG,
                                            "onUserEarnedReward: downloadFontZipFile2"
                                        )
                                        Log.e(
                                            TAG,
                                            "onUserEarnedReward: asd"
                                        )
                                    }
                                    Constants.stickerTypeface = fontStyleList[position]
                                    mTypeface = fontStyleList[position]

                                    Log.e(
                                        TAG,
                                        "OnItemClickedFont: " + Constants.typeface
                                    )
                                    Log.e(TAG, "OnItemClickedFont: $mTypeface")
                                    hideSoftKeyboard(this@AddTextStickerActivity)
                                    // Rebuilds the lists and grid from the database, so the row
                                    // updated above now shows as unlocked.
                                    refreshFontList()
                                    // Also clears the flag in the fresh in-memory list, so the
                                    // adapter sees it unlocked straight away.
                                    fontValList[position] = "0"
                                    fontRecyclerView!!.scrollToPosition(position)
                                    updateTextTypeface(position)
                                    try {
                                        Constants.fontStylePosition = position
                                        fontAdapter?.notifyDataSetChanged()
                                    } catch (e: Exception) {
                                    }

                                    Log.e(TAG, "onUserEarnedReward: asdend")
                                    Log.d(TAG, "onRewardedAdClosed: asd")
                                } catch (e: Exception) {
                                }
                            }
                        })
                }
            })

    }

    /**
     * Ignores position and applies whatever Constants.typeface holds. The caller must set it
     * first.
     */
    private fun updateTextTypeface(position: Int) {
        findViewById<EditText>(R.id.edtStickerText)?.let {
            it.typeface = Constants.typeface
        } ?: return
    }

    /**
     * Returns the result of hideSoftInputFromWindow. When nothing has focus it falls back to a new
     * View so windowToken can still be read.
     */
    fun Activity.hideKeyboard(): Boolean {
        val im: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        if (view == null) {
            view = View(this)
        }
        return im.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Same approach as hideKeyboard but discards the result; callers use it after choosing a font
     * or colour.
     */
    private fun hideSoftKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken, 0
        )
    }

    /**
     * Routes the normal creation call into the two-argument overload, so all setup lives in one
     * place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreate(savedInstanceState, null)
    }

    /**
     * Restores the incoming sticker, then wires the text box, colour row, colour picker and
     * buttons. It ends by loading fonts through reloadFontList.
     */
    public override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_text_sticker)
        mContext = this

        // Kept false while fonts load. The server callback, the back button and Done set it back
        // to true.
        Constants.isBackEnable = false
        mIsSubScribe = BaseSharedPreferences(this).mIS_SUBSCRIBED!!
        dbHelper = DBHelper(this)

        // A colour of 0 is treated as unset. For example, color 0 makes the picker start at black,
        // while 0xFFFF0000 starts it at red.
        mSetColorPicker = if (Companion.color == 0) {
            Color.BLACK
        } else {
            Companion.color
        }
        // A non-empty mText means an existing sticker is being edited, so its text, colour and
        // typeface name are restored.
        if (mText!!.length > 0) {
            findViewById<EditText>(R.id.edtStickerText)!!.setText(mText)
            mColor = Companion.color
            mTypeface = typeface!!
            findViewById<EditText>(R.id.edtStickerText)!!.setTextColor(mColor)
        } else {
            // With no text, mColor still takes the companion colour, so a 0 there leaves mColor at
            // 0 while mSetColorPicker is black.
            mColor = Companion.color
        }
        findViewById<View>(R.id.view).findViewById<FrameLayout>(R.id.mainFrame)
            .setOnClickListener { view ->
                onMainFrameClick(
                    view
                )
            }
        // Publishes the starting font name so the shared state matches the EditText before any
        // tap.
        Constants.stickerTypeface = mTypeface

        if (mTypeface.contains("fontsnew")) {
            findViewById<EditText>(R.id.edtStickerText).typeface =
                Typeface.createFromAsset(mContext!!.assets, mTypeface)

            Constants.typeface = Typeface.createFromAsset(mContext!!.assets, mTypeface)
        } else {
            val path = cacheDir.toString() + "/" + Constants.downloadedFont + "/" + mTypeface
            // If a downloaded font file is missing, neither the EditText nor Constants.typeface
            // changes, so the previous shared typeface stays in effect.
            if (File(path).exists()) {
                findViewById<EditText>(R.id.edtStickerText).typeface = Typeface.createFromFile(path)
                Constants.typeface = Typeface.createFromFile(path)
            }
        }
        fontRecyclerView = findViewById<View>(R.id.view).findViewById(R.id.recyclerFontStyleNew)
        setupColorList()
        val edittext = findViewById<EditText>(R.id.edtStickerText)!!
        edittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Only warns once the length reaches 150 characters, on every change past that
                // point; nothing here truncates the text.
                if (charSequence?.length!! >= 150) {
                    Toast.makeText(this@AddTextStickerActivity, "Unable to add more text", Toast.LENGTH_SHORT).show()
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        findViewById<ImageButton>(R.id.imgBtnBack).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Marks back navigation as allowed before leaving without saving.
                Constants.isBackEnable = true
                onBackPressed()
            }


        })
        findViewById<ImageButton>(R.id.imgBtnDone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Text that is only spaces counts as empty and is rejected.
                if (findViewById<EditText>(R.id.edtStickerText).text.toString().trim().length == 0) {
                    Toast.makeText(mContext, "Enter text", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    this@AddTextStickerActivity.hideKeyboard()
                    Constants.isBackEnable = true
                    // Sends the trimmed text, the font name, mSetColorPicker (not mColor) and the
                    // isEdit flag received at launch.
                    onDoneEdit!!.onDoneEdit(
                        findViewById<EditText>(R.id.edtStickerText).text.toString()
                            .trim(),
                        mTypeface,
                        mSetColorPicker,
                        isEdit
                    )
                    // Leaves right after the callback, so the receiver must copy anything it needs
                    // during onDoneEdit.
                    onBackPressed()
                    Log.d(
                        "TAG",
                        "onViewCreatedTExt: " + findViewById<EditText>(R.id.edtStickerText).text
                    )
                }

            }

        })

        val colorPicker = findViewById<ImageView>(R.id.imgColorPicker)
        colorPicker.setOnClickListener { view ->
            hideSoftKeyboard(this@AddTextStickerActivity)
            // Opens a preset-style picker with an alpha slider, starting at the current sticker
            // colour.
            colorPickerDialog = ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                .setAllowPresets(false)
                .setDialogId(0)
                .setShowAlphaSlider(true)
                .setColor(mSetColorPicker)
                .create()
            colorPickerDialog!!.setColorPickerDialogListener(object : ColorPickerDialogListener {
                override fun onColorSelected(dialogId: Int, color: Int) {
                    val textView = findViewById<EditText>(R.id.edtStickerText)
                    textView.setTextColor(color)
                    Constants.mSelectedTextColor = color
                    Constants.mColorPickerColor = color
                    mSetColorPicker = color
                    mColor = color
                    // A custom colour may not match any swatch, so the row's selection is cleared
                    // and the shared selected position is set to -1.
                    colorAdapter!!.mColorSelected = 0
                    Constants.mSelectedColorPosition = -1
                    colorAdapter!!.removeSelection()
                }

                override fun onDialogDismissed(dialogId: Int) {}
            })
            colorPickerDialog!!.show(supportFragmentManager, "ColorPicker")
        }
        // Loads the font lists and builds the grid; fontRecyclerView must already be found above.
        reloadFontList()
    }

    /**
     * The picker dialog is closed whenever the screen is paused, and again in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (colorPickerDialog != null) {
            colorPickerDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        if (colorPickerDialog != null) colorPickerDialog!!.dismiss()

        // Re-read on every resume so a subscription bought on the subscription screen takes effect
        // on return.
        this.mIsSubScribe = BaseSharedPreferences(this).mIS_SUBSCRIBED!!
        // Subscribers get the pro table, in which seeded rows carry "0","0". The grid is rebuilt
        // only once an adapter exists, so the first resume after onCreate does not rebuild before
        // setup.
        if (mIsSubScribe) {
            loadFontData(mIsSubScribe)
            if (fontAdapter != null) {
                reloadFontList()
            }
        }
    }

    /**
     * Inserts one row per file in assets/fontsnew into each table, using the file's position in
     * the listing as the row index. A failed asset listing is only printed.
     */
    fun insertFontsIntoDb() {
        try {
            val files = assets.list("fontsnew")
            Log.e(
                TAG,
                "addFontInData: " + MySharedPreferences(this).getIsFont()
            )
            for (i in files!!.indices) {
                var isPremium = "0"
                var isDownloaded = "0"

                // The pro table always gets "0","0", so subscribers see every bundled font
                // unlocked.
                dbHelper!!.insertProFontData(
                    i,
                    "fontsnew/" + files[i], "0", "0",
                    1, "file:///android_asset/fontsnew/" + files[i]
                )

                // Indices 5 through 9 get "1" in the third argument. Indices 10 and 15 get "1" in
                // the fourth. Every other index gets "0" in both.
                if (5 <= i && i < 10) {
                    isPremium = "1"
                    dbHelper!!.insertData(
                        i,
                        "fontsnew/" + files[i], isPremium, isDownloaded,
                        1, "file:///android_asset/fontsnew/" + files[i]
                    )
                } else if (i == 10 || i == 15) {
                    isDownloaded = "1"
                    dbHelper!!.insertData(
                        i,
                        "fontsnew/" + files[i], isPremium, isDownloaded,
                        1, "file:///android_asset/fontsnew/" + files[i]
                    )
                } else {
                    dbHelper!!.insertData(
                        i,
                        "fontsnew/" + files[i], isPremium, isDownloaded,
                        1, "file:///android_asset/fontsnew/" + files[i]
                    )
                }
                Log.e(TAG, "addFontInData: " + files[i])
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the server for its font catalogue and appends those fonts to both tables. Without a
     * connection it only re-enables back navigation.
     */
    private fun fetchFontsFromServer() {
        if (InternetConnection.checkConnection(this)) {
            Constants.isBackEnable = false
            apiInterface = APIClient().getClient(this).create(
                APIInterface::class.java
            )
            apiInterface.fonts!!.enqueue(object : Callback<FontResponse?> {
                override fun onResponse(
                    call: Call<FontResponse?>,
                    response: Response<FontResponse?>
                ) {
                    if (response.isSuccessful()) {
                        // New rows are numbered after the rows already present. For example, with
                        // 30 free rows the first server font is inserted with index 30.
                        var countFree = dbHelper!!.getAllData().use { it.getCount() }
                        var countPrime = dbHelper!!.getAllProData().use { it.getCount() }
                        val fontData = response.body()!!.data
                        if (fontData != null && !fontData.isEmpty()) {
                            val iterator = fontData.iterator()
                            var dataItem: DataItem

                            while (iterator.hasNext()) {
                                dataItem = iterator.next()!!
                                // Only the item named "Fonts", or the one with id 248, contributes
                                // fonts; other items add no rows.
                                if (dataItem.name == "Fonts" || dataItem.id == 248) {
                                    val imageData = dataItem.images!!
                                    val imagesIterator =
                                        imageData.iterator()
                                    var imageItem: ImagesItem
                                    while (imagesIterator.hasNext()) {
                                        imageItem = imagesIterator.next()!!
                                        val path = "$cacheDir/${Constants.downloadedFont}/${imageItem.zip}"
                                        val thumbImg = imageItem.thumbImage.toString()
                                        // Each server font is stored under its name plus ".ttf",
                                        // with its zip URL and thumbnail, and always gets a pro
                                        // row.
                                        dbHelper!!.insertProFontData(
                                            countPrime++, imageItem.name + ".ttf",
                                            "0", "0", 0, imageItem.zip.toString(), thumbImg
                                        );
                                        // The free-table flags depend on the server fields.
                                        // isPremium 1 with coins above 0 gives "1","0", isPremium
                                        // 1 with 0 coins gives "0","1", and isPremium 0 gives
                                        // "0","0". Any other isPremium value adds no free row.
                                        if (imageItem.isPremium == 1 && imageItem.coins!! > 0) {
                                            dbHelper!!.insertData(
                                                countFree++, imageItem.name + ".ttf",
                                                "1", "0", 0, imageItem.zip.toString(), thumbImg
                                            );
                                        } else if (imageItem.isPremium == 1 && imageItem.coins!! == 0) {
                                            dbHelper!!.insertData(
                                                countFree++, imageItem.name + ".ttf",
                                                "0", "1", 0, imageItem.zip.toString(), thumbImg
                                            );
                                        } else if (imageItem.isPremium == 0) {
                                            dbHelper!!.insertData(
                                                countFree++, imageItem.name + ".ttf",
                                                "0", "0", 0, imageItem.zip.toString(), thumbImg
                                            );
                                        }
                                    }
                                }
                                // Runs after every data item, so the grid is rebuilt from the
                                // database as it stands at that point.
                                loadFontData(mIsSubScribe)
                                setupFontRecycler()
                                Constants.isBackEnable = true
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<FontResponse?>, t: Throwable) {}
            })
        } else {
            Constants.isBackEnable = true
        }
    }

    /**
     * Downloads the zip for one font into the cache folder, unpacks it there, and marks the row as
     * downloaded. It then applies the font if the expected file appeared. The holder receives
     * progress and enabled state.
     */
    private fun downloadFontZip(urlPath: String, myholder: FontStyleAdepter.MyViewHolder, fPosition: Int) {

        val zipFolderPath = (cacheDir.toString() + File.separator
                + Constants.downloadedFont + File.separator)
        // The zip is named after the grid position, so position 7 is saved as
        // <downloadedFont>/7.zip.
        val zipFileName: String = "" + fPosition + ".zip"
        Log.e(TAG, "onUserEarnedReward: Inside")
        val downloadId = PRDownloader.download(
            urlPath,
            zipFolderPath,
            zipFileName
        )
            .build()
            .setOnStartOrResumeListener {
                onDownloadStart()
            }
            .setOnPauseListener {
                onDownloadPause(myholder)

            }
            .setOnCancelListener {
                onDownloadCancel(myholder)
            }
            .setOnProgressListener { progress ->
                updateDownloadProgress(myholder, progress)
            }
            .start(object : OnDownloadListener {
                // Runs once the whole file is saved; an IOException from unpacking is printed and
                // the row is not marked downloaded.
                override fun onDownloadComplete() {
                    myholder.itemView.isEnabled = true
                    Log.e(
                        TAG,
                        "onUserEarnedReward: downloadCompleted"
                    )
                    try {
                        val zipFile = File(
                            zipFolderPath + zipFileName
                        )
                        val targetDirectory = File(
                            cacheDir.toString() + File.separator + Constants.downloadedFont
                        )
                        // Unpacks into the same folder that holds the zip; the font files land
                        // beside it.
                        unzip(zipFile, targetDirectory);
                        val fontPath =
                            cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[fPosition]
                        // Records the downloaded state and local path so later loads find the font
                        // without downloading again.
                        dbHelper!!.updateDownloadedFontData(fPosition, 1, fontPath)
                        loadFontData(mIsSubScribe)
                        setupFontRecycler()
                        fontRecyclerView!!.scrollToPosition(fPosition)


                        // The zip is deleted inside this log argument, so removing the log call
                        // would also stop the cleanup.
                        Log.d(
                            TAG,
                            "onDownloadComplete: " + File(
                                zipFolderPath + zipFileName
                            ).canonicalFile.delete()
                        )
                        // Uses fontStyleList as reloaded above, and expects the zip to contain a
                        // file with exactly that name.
                        val path = cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[fPosition]
                        if (File(path).exists()) {
                            Constants.typeface = Typeface.createFromFile(path)
                            Constants.stickerTypeface = fontStyleList[fPosition]
                            Log.e(
                                TAG,
                                "OnItemClickedFont: " + Constants.typeface
                            )
                            hideSoftKeyboard(this@AddTextStickerActivity)
                            updateTextTypeface(fPosition)
                        }

                        Log.e(
                            TAG,
                            "onUserEarnedReward: downloadCompletedLast"
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }

                // Download errors are only logged; the tapped cell is not re-enabled on this path.
                override fun onError(error: com.downloader.Error) {
                    Log.e(TAG, "onError: Download $error")
                }
            })
        val status = PRDownloader.getStatus(downloadId)
        Log.d(TAG, "onItemClicked: $status")
    }

    /**
     * Extracts each entry under targetDirectory. An entry that resolves outside it, such as
     * "../x.ttf", ends extraction. Any failure during extraction reaches the caller as an
     * IOException.
     */
    @Throws(IOException::class)
    fun unzip(
        zipFile: File?,
        targetDirectory: File
    ) {
        // Buffered so entries are read in 8 KiB blocks rather than byte by byte.
        val zipBis =
            ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            val buffer = ByteArray(8192)
            var ze: ZipEntry? = null
            while ((zipBis.getNextEntry().also { ze = it }) != null) {
                val file =
                    File(targetDirectory, ze!!.getName())
                // Checked before any directory or file is created, so an escaping entry writes
                // nothing of its own.
                if (!isInsideDirectory(targetDirectory, file)) {
                    throw IOException(
                        "Zip entry is outside of the target directory: " + ze!!.getName()
                    )
                }
                // Creates the entry's own folder, or its parent for files. Archives that list
                // files without folder entries still unpack.
                val dir: File? = if (ze!!.isDirectory()) file else file.parentFile
                if (dir != null && !dir.isDirectory()) {
                    if (!dir.mkdirs()) {
                        throw FileNotFoundException(
                            "Failed to ensure directory: " +
                                    dir.absolutePath
                        )
                    }
                }
                // Folder entries have no data, so only their directory is made.
                if (ze!!.isDirectory()) continue
                val zipOut = FileOutputStream(file)
                try {
                    var count = 0
                    // read returns -1 at the end of the current entry, not the whole archive, so
                    // each file gets only its own bytes.
                    while ((zipBis.read(buffer).also { count = it }) != -1) {
                        zipOut.write(buffer, 0, count)
                    }
                } finally {
                    zipOut.close()
                }
            }
        } catch (e: Exception) {
            // Non-IO failures are wrapped so callers only need to catch IOException. Files already
            // written stay on disk.
            throw if (e is IOException) e else IOException(e)
        } finally {
            // Runs on success and failure alike, so the download-in-progress flag never stays set
            // after an unpack attempt.
            Constants.isStartDownloadFont = false
            zipBis.close()
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The added separator stops
     * "/cache/fontsX/a" from counting as inside "/cache/fonts".
     */
    private fun isInsideDirectory(baseDirectory: File, file: File): Boolean {
        val basePath = baseDirectory.canonicalPath
        val filePath = file.canonicalPath
        return filePath == basePath || filePath.startsWith(basePath + File.separator)
    }

    /**
     * Rebuilds all six parallel lists from one table: the pro table when subscribed, otherwise the
     * free table. Columns 1 to 6 give name, the two flag columns, downloaded state, zip path and
     * thumbnail.
     */
    private fun loadFontData(isSubscribe: Boolean) {
        val finalResult = dbHelper!!.getAllData()
        val finalResultPro = dbHelper!!.getAllProFontData()
        // New list objects are created, so an adapter built earlier keeps the old lists until
        // setupFontRecycler runs again.
        this.fontStyleList = ArrayList<String>()
        this.fontValList = ArrayList<String>()
        this.primeFont = ArrayList<String>()
        this.fontZipPath = ArrayList()
        this.isDownloadedOrNot = ArrayList<String>()
        this.fontThumbImg = ArrayList<String>()
        try {
            if (isSubscribe) {
                this.fontStyleList.clear()
                this.fontValList.clear()
                this.primeFont.clear()
                this.fontZipPath.clear()
                this.isDownloadedOrNot.clear()
                this.fontThumbImg.clear()
                while (finalResultPro.moveToNext()) {
                    val font = finalResultPro.getString(1)
                    val fontVal = finalResultPro.getString(2)
                    val txtfontPrimes = finalResultPro.getString(3)
                    val isDownLoad = finalResultPro.getString(4)
                    val txtfontZip = finalResultPro.getString(5)
                    val txtfontThumbImg = finalResultPro.getString(6)
                    fontStyleList.add(font!!)
                    fontValList.add(fontVal!!)
                    primeFont.add(txtfontPrimes!!)
                    this.fontZipPath.add(txtfontZip!!)

                    this.isDownloadedOrNot.add(isDownLoad!!)
                    // A missing thumbnail becomes "", so the thumbnail list stays the same length
                    // as the others.
                    if (txtfontThumbImg == null || txtfontThumbImg.length == 0) {
                        this.fontThumbImg.add("")
                    } else {
                        this.fontThumbImg.add(txtfontThumbImg)
                    }
                }
            } else {
                this.fontStyleList.clear()
                this.fontValList.clear()
                this.primeFont.clear()
                this.fontZipPath.clear()
                this.isDownloadedOrNot.clear()
                this.fontThumbImg.clear()
                while (finalResult.moveToNext()) {
                    val font = finalResult.getString(1)
                    val fontVal = finalResult.getString(2)
                    val txtfontPrimes = finalResult.getString(3)
                    val isDownLoad = finalResult.getString(4)
                    val txtfontZip = finalResult.getString(5)
                    val txtfontThumbImg = finalResult.getString(6)
                    fontStyleList.add(font!!)
                    fontValList.add(fontVal!!)
                    primeFont.add(txtfontPrimes!!)
                    this.fontZipPath.add(txtfontZip!!)
                    this.isDownloadedOrNot.add(isDownLoad!!)
                    if (txtfontThumbImg == null || txtfontThumbImg.length == 0) {
                        this.fontThumbImg.add("")
                    } else {
                        this.fontThumbImg.add(txtfontThumbImg)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception stops reading and is only logged. Lists keep the rows read so far, and
            // both cursors are still closed below.
            Log.d(TAG, "getFontData: " + e.message)
        } finally {
            finalResult.close()
            finalResultPro.close()
        }
    }

    /**
     * Fills mColorList from the colour array resource and selects the swatch equal to mColor.
     * Tapping a swatch sets the text colour, mColor and mSetColorPicker.
     */
    private fun setupColorList() {
        val color: TypedArray = mContext!!.resources
            .obtainTypedArray(R.array.color)
        val length: Int = color.length()
        for (i in 0 until length) {
            // Entries that are not colours fall back to black.
            mColorList.add(color.getColor(i, Color.BLACK))
        }
        var selectedPosition = -1
        val colorListSize: Int = mColorList.size
        // The loop does not stop at a match, so with duplicate swatches the last match is
        // selected. With no match the position stays -1 and nothing is selected.
        for (i in 0 until colorListSize) {
            val tempColor = mColorList.get(i)
            if (mColor == tempColor) {
                selectedPosition = i
            }
        }
        val recyclerColor = findViewById<View>(R.id.recyclerColor) as RecyclerView
        recyclerColor.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        colorAdapter = ColorTreeAdapter(mColorList, mColor, (mContext)!!, object : ColorTreeAdapter.OnColorSelected {
            override fun onColorSelected(color: Int, position: Int) {
                mSetColorPicker = color
                mColor = color
                val textView = findViewById<EditText>(R.id.edtStickerText)
                textView.setTextColor(color)
            }
        }, selectedPosition)
        recyclerColor.adapter = colorAdapter
    }

    /**
     * initFonts already ends with setupFontRecycler, so each call creates the grid's adapter
     * twice.
     */
    fun reloadFontList() {
        initFonts()
        setupFontRecycler()
    }

    fun refreshFontList() {
        reloadFontList()
    }

    /**
     * Shows the download percentage on the cell. At 100% it hides the download button and enables
     * the cell.
     */
    private fun updateDownloadProgress(
        myholder: FontStyleAdepter.MyViewHolder,
        progress: Progress
    ) {
        // A total of 0 or less means the size is unknown. Returning here avoids dividing by zero.
        if (progress.totalBytes <= 0) return
        // Integer division rounds down: 512000 of 2048000 bytes gives 25, and 2047999 of 2048000
        // gives 99.
        val progressPercentage = progress.currentBytes * 100 / progress.totalBytes
        myholder.mDownloadText!!.setText(progressPercentage.toInt().toString() + "%")
        if (myholder.mDownloadText!!.getText().equals("100%")) {
            myholder.mDownloadBtn!!.setVisibility(View.GONE)
            myholder.itemView.isEnabled = true
        }
    }

    private fun onDownloadStart() {}
    /**
     * A paused or cancelled download leaves the cell enabled so it can be tapped again.
     */
    private fun onDownloadPause(myholder: FontStyleAdepter.MyViewHolder) {
        myholder.itemView.isEnabled = true
    }

    private fun onDownloadCancel(myholder: FontStyleAdepter.MyViewHolder) {
        myholder.itemView.isEnabled = true
    }

    /**
     * Static state shared between the launching screen and this one. Values persist until
     * overwritten, so the caller must reset them for each launch.
     */
    companion object {
        var mText: String? = null
        var typeface: String? = null
        var color = 0
        var isEdit = false
        const val TAG = "TexTFragment"

        /**
         * Receives the finished sticker; Done dereferences it with !!, so it must be set before
         * the user can finish.
         */
        var onDoneEdit: OnDoneEdit? = null
    }

    /**
     * Receives the trimmed text, the font name (an asset path containing "fontsnew" or a file name
     * in the download cache), the chosen colour and the isEdit flag passed in at launch.
     */
    interface OnDoneEdit {
        fun onDoneEdit(mText: String, typeface: String, color: Int, isEdit: Boolean)
    }
}
