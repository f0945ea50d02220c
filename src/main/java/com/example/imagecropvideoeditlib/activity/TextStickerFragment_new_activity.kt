/*
 * Runs the text-sticker editor: it reads the starting text, font and color from the intent and
 * lets the user edit the text, color and font. It returns them under the same extra keys. Font
 * rows come from two database tables filled from the bundled fontsnew assets and a remote listing.
 * getFontData copies one table into parallel lists, and setFontsList builds a new grid adapter
 * over them. A tapped row is applied at once, gated by a rewarded ad or the subscription screen,
 * or downloaded as a zip first. The chosen font is carried in mTypeface, Constants.typeface and
 * Constants.stickerTypeface.
 */
package com.example.imagecropvideoeditlib.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.DataItem_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.FontResponse_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.ImagesItem_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter.FontStyleAdepter_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.database.DBHelper_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIClient_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIInterface_new
import com.downloader.PRDownloader
import com.downloader.Progress
import com.downloader.Status
import com.example.ads.helper.demo.base.BaseActivity
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.adapter.ColorTreeAdapter
import com.example.imagecropvideoeditlib.constants.Constants
import com.example.imagecropvideoeditlib.helper.AdHelper
import com.example.imagecropvideoeditlib.onlinefont.data.MySharedPreferences_new
import com.jaredrummler.android.colorpicker.ColorPickerDialog
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener
import com.solvetor.animation.maker.video.effect.myadslibrary.utils.InternetConnection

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

@SuppressLint("NotifyDataSetChanged")
class TextStickerFragment_new_activity : BaseActivity() {

    /**
     * Static state: onCreate overwrites these from each launching intent, so they hold the latest
     * screen's values and outlive any one instance.
     */
    companion object {
        const val TAG = "TexTFragment"
        var typeface: String? = null
        var color: Int = 0
        var mText: String? = null
        var isEdit: Boolean = false
        var onDoneEdit: OnDoneEdit? = null
    }

    var mContext: Context? = null
    private var colorAdapter: ColorTreeAdapter? = null
    var colorPickerDialog: ColorPickerDialog? = null
    var fontAdShown = false
    private var clickLocked = false
    private var fontLimitReached = false
    var mFontList: ArrayList<String> = ArrayList()
    var mColorList: ArrayList<Int> = ArrayList()
    /**
     * Evaluated at construction, before onCreate reads the new extra, so until onCreate reassigns
     * it this holds the previous screen's color.
     */
    var mColor: Int = color
    /**
     * Values containing "fontsnew" are asset paths. Other values are file names under
     * cacheDir/downloadedFont. This default is kept when the screen opens without text.
     */
    var mTypeface: String = "fontsnew/1.ttf"


    /**
     * Color sent back in the result; both palette taps and the picker dialog update it.
     */
    var mSetColorPicker = Color.BLACK


    interface OnDoneEdit {
        fun onDoneEdit(mText: String, typeface: String, color: Int, isEdit: Boolean)
    }


    private fun onBackClicked(view: View) {
        Constants.isBackEnable = true
        onBackPressed()
    }

    private fun onDoneClicked(view: View) {
        // Whitespace-only text counts as empty, and the returned text is trimmed the same way.
        if (edtStickerText.text.toString().trim().isEmpty()) {
            Toast.makeText(mContext, "Enter text", Toast.LENGTH_SHORT).show()
        } else {
            // This calls the member extension hideKeyboard below, with this activity as receiver.
            hideKeyboard()
            Constants.isBackEnable = true
            Log.e(TAG, "onCreate: $isEdit")
            val intent = Intent()
            // These extra keys are the same ones onCreate reads, so a result can be fed back in to
            // edit the same sticker.
            intent.putExtra("mtext", edtStickerText.text.toString().trim())
            intent.putExtra("typre", mTypeface)
            intent.putExtra("color", mSetColorPicker)
            intent.putExtra("isedit", isEdit)
            setResult(RESULT_OK, intent)
            finish()
            onBackPressed()
            Log.d("TAG", "onViewCreatedTExt: " + edtStickerText.text)
        }
    }

    private fun onColorPickerClicked(view: View) {
        hideKeyboardFor(this)
        val dialog =
            ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_PRESETS)
                .setAllowPresets(false)
                .setDialogId(0)
                .setShowAlphaSlider(true)
                .setColor(mSetColorPicker).create()
        // Kept so that onPause and onResume can dismiss it.
        colorPickerDialog = dialog
        dialog.setColorPickerDialogListener(object : ColorPickerDialogListener {
            override fun onColorSelected(dialogId: Int, color: Int) {
                edtStickerText.setTextColor(color)
                Constants.mSelectedTextColor = color
                Constants.mColorPickerColor = color
                mSetColorPicker = color
                mColor = color
                // A custom color clears the palette highlight and the stored palette position
                // (-1).
                colorAdapter!!.mColorSelected = 0
                Constants.mSelectedColorPosition = -1
                colorAdapter!!.removeSelection()
            }

            override fun onDialogDismissed(dialogId: Int) {}
        })
        dialog.show(supportFragmentManager, "ColorPicker")
    }

    /**
     * The pause and cancel listeners re-enable the row so it can be tapped again.
     */
    private fun enableItemOnPause(holder: FontStyleAdepter_new.MyViewHolder) {
        holder.itemView.isEnabled = true
    }

    private fun enableItemOnCancel(holder: FontStyleAdepter_new.MyViewHolder) {
        holder.itemView.isEnabled = true
    }

    private fun updateDownloadProgress(
        holder: FontStyleAdepter_new.MyViewHolder,
        progress: Progress,
    ) {
        // Multiplying before dividing keeps the integer percentage. For example, 512 of 2048 bytes
        // gives 51200 / 2048 = 25. Without a known total (0 or -1) nothing is shown.
        if (progress.totalBytes <= 0) return
        val progress: Long = progress.currentBytes * 100 / progress.totalBytes
        holder.mDownloadText.text = progress.toInt().toString() + "%"

        // Reaching exactly "100%" hides the download button and re-enables the row.
        if (holder.mDownloadText.text == "100%") {
            holder.mDownloadBtn.visibility = View.GONE
            holder.itemView.isEnabled = true
        }
    }

    private fun onDownloadStart() {
    }

    /**
     * Set on every grid tap, so the reward callback uses the holder of the most recent tap at the
     * moment the reward fires.
     */
    lateinit var mTmpHolder: FontStyleAdepter_new.MyViewHolder

    /**
     * Parallel lists: index i in each describes the same database row, and grid positions index
     * all of them.
     */
    lateinit var fontStyleList: ArrayList<String>
    lateinit var isDownloadedOrNot: ArrayList<String>
    lateinit var fontThumbImg: ArrayList<String>
    lateinit var fontValList: ArrayList<String>
    lateinit var fontZipPath: ArrayList<String>
    lateinit var primeFont: ArrayList<String>

    private var fontAdapter: FontStyleAdepter_new? = null
    /**
     * Created in onCreate; every database call below needs it non-null.
     */
    internal var dbHelper: DBHelper_new? = null
    private lateinit var mAPIInterface: APIInterface_new
    var fontRecyclerView: RecyclerView? = null
    var fontPosition = -1


    fun refreshFontList() {
        refreshFonts()
    }

    fun getFontData(isSubscribe: Boolean) {
        // Both cursors are opened but only one is read; the finally block closes both whichever
        // branch ran.
        val cursor = dbHelper!!.allData
        val getProCursor = dbHelper!!.allProFontData
        fontStyleList = ArrayList()
        fontValList = ArrayList()
        primeFont = ArrayList()
        fontZipPath = ArrayList()
        isDownloadedOrNot = ArrayList()
        fontThumbImg = ArrayList()
        try {
            // The flag picks the table: allProFontData when subscribed, otherwise allData. Both
            // are read with the same column order, 1 to 6.
            if (isSubscribe) {
                fontStyleList.clear()
                fontValList.clear()
                primeFont.clear()
                fontZipPath.clear()
                isDownloadedOrNot.clear()
                fontThumbImg.clear()
                while (getProCursor.moveToNext()) {
                    var path = getProCursor.getString(1)
                    val value = getProCursor.getString(2)
                    val primeFon = getProCursor.getString(3)
                    val downloadOrNot = getProCursor.getString(4)
                    val zipPath = getProCursor.getString(5)
                    val thumbImg = getProCursor.getString(6)
                    // A null in columns 1–5 throws here; the catch only logs it, and the lists
                    // keep the rows read so far.
                    fontStyleList.add(path!!)
                    fontValList.add(value!!)
                    primeFont.add(primeFon!!)
                    fontZipPath.add(zipPath!!)
                    isDownloadedOrNot.add(downloadOrNot!!)
                    // A missing thumbnail becomes "" so fontThumbImg stays the same length as the
                    // other lists.
                    if (thumbImg.isNullOrEmpty()) {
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
                while (cursor.moveToNext()) {
                    var path = cursor.getString(1)
                    val value = cursor.getString(2)
                    val primeFon = cursor.getString(3)
                    val downloadOrNot = cursor.getString(4)
                    val zipPath = cursor.getString(5)
                    val thumbImg = cursor.getString(6)
                    fontStyleList.add(path!!)
                    fontValList.add(value!!)
                    primeFont.add(primeFon!!)
                    fontZipPath.add(zipPath!!)
                    isDownloadedOrNot.add(downloadOrNot!!)
                    if (thumbImg.isNullOrEmpty()) {
                        fontThumbImg.add("")
                    } else {
                        fontThumbImg.add(thumbImg)
                    }
                }
            }
        } catch (e: Exception) {
            Log.d(TAG, "getFontData: " + e.message)
        } finally {
            cursor.close()
            getProCursor.close()
        }
    }

    fun setupColorList() {
        // Palette colors come from the R.array.color resource, and entries that are not colors
        // fall back to black. Each call appends to mColorList, and onCreate calls it once.
        val ta = mContext!!.resources.obtainTypedArray(R.array.color)
        val n = ta.length()
        if (n > 0) {
            for (i in 0 until n) {
                mColorList.add(ta.getColor(i, Color.BLACK))
            }
        }
        // Holds the last palette index equal to mColor, or -1 when none matches. For example, if
        // mColor equals the third entry, index is 2, and the adapter receives that as its initial
        // selection.
        var index = -1

        for (i in 0..mColorList.size - 1) {
            if (mColor == mColorList[i]) {
                index = i
            }
        }

        recyclerColor.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // A palette tap updates the result color, mColor and the text color together.
        colorAdapter = ColorTreeAdapter(mColorList, mColor, mContext!!, object : ColorTreeAdapter.OnColorSelected {
            override fun onColorSelected(color: Int, position: Int) {
                mSetColorPicker = color
                mColor = color
                edtStickerText.setTextColor(color)
            }


        }, index)
        recyclerColor.adapter = colorAdapter
    }

    /**
     * The position argument is not used: the field always gets Constants.typeface, and the safe
     * call skips the step when the view is absent.
     */
    fun applyTypeface(position: Int) {
        edtStickerText?.let {
            it.typeface = Constants.typeface
        }
    }

    /**
     * initFontData already ends with setFontsList, so this call builds the adapter a second time
     * over the same lists.
     */
    fun refreshFonts() {
        initFontData()
        setFontsList()
    }

    /**
     * Seeds the database when needed, then reloads the lists and rebuilds the grid. For example,
     * on an empty database c.count is 0, so isFontNeed becomes 1. isTrue stays true because the
     * table is empty, so fetchData and addFontInData both run.
     */
    fun initFontData() {
        val c = dbHelper!!.allData
        var isFontNeed = 0
        var isTrue = true
        // With 1 to 20 rows a fetch is started at most once per screen. An empty table or more
        // than 20 rows instead marks a fetch as needed further down.
        if (c.count <= 20 && c.count != 0) {
            // A fetch still in flight, as from onCreate when onResume follows, is not repeated
            if (!fontLimitReached) fetchData()
            isFontNeed = 0
            fontLimitReached = true
        } else {
            Constants.isBackEnable = true
            isFontNeed = 1
        }
        c.close()
        // With rows present, reseeding happens only if the getIsFont preference is not true and
        // getIsNewFont is true.
        if (dbHelper!!.allData.use { it.count } != 0 && MySharedPreferences_new(this).getIsFont() != true) {
            isTrue = MySharedPreferences_new(this).getIsNewFont()
        }
        if (isTrue) {
            if (isFontNeed != 0) {
                // This fetch is not guarded by fontLimitReached, unlike the one above.
                fetchData()
                fontLimitReached = true
            }
            // The assets are inserted before the fetch callback can run, because Retrofit delivers
            // callbacks on the main thread. The remote rows therefore take ids after the asset
            // rows.
            addFontInData()
        }
        getFontData(Constants.mIsSubScribe)

        MySharedPreferences_new(this).setIsFont(false)
        MySharedPreferences_new(this).setIsNewFont(false)
        setFontsList()
    }

    /**
     * Builds a new adapter on every call over the current list objects, and replaces the grid's
     * adapter. getFontData must have filled the lists first.
     */
    fun setFontsList() {
        fontAdapter =
            FontStyleAdepter_new(this@TextStickerFragment_new_activity,
                fontStyleList,
                fontValList,
                primeFont,
                isDownloadedOrNot,
                fontThumbImg,
                object : FontStyleAdepter_new.SetOnItemClickListenerFont {
                    override fun onItemClickedFont(
                        position: Int,
                        myholder: FontStyleAdepter_new.MyViewHolder,
                    ) {
                        // This is assigned before the lock check, so even an ignored tap changes
                        // the holder that a pending reward callback will use.
                        mTmpHolder = myholder
                        if (clickLocked) return
                        // A "1" in fontValList gates the row behind a rewarded ad, and only when
                        // online.
                        if (fontValList[position] == "1") {
                            Log.e(TAG, "OnItemClickedFont1: SS  $position")
                            if (NetworkHelper.isOnline(this@TextStickerFragment_new_activity)) {
                                // The first lambda starts the rewarded ad. The last lambda is
                                // empty, so that path only closes the flow.
                                AdHelper.showWatchDialog.invoke(
                                    this@TextStickerFragment_new_activity,
                                    resources,
                                    supportFragmentManager,
                                    {
                                        AdHelper.showRewarded.invoke(
                                            this@TextStickerFragment_new_activity,
                                            {
                                                // Any exception thrown while applying the reward is
                                                // swallowed here.
                                                try {
                                                    fontAdShown = true
                                                    // Writes "0","0" for the row so it no longer needs
                                                    // an ad after the lists are reloaded.
                                                    dbHelper!!.updateData(position, "0", "0")
                                                    fontPosition = position
                                                    // Bundled rows load from assets at once. Other rows
                                                    // start a zip download, and FontDownloadListener
                                                    // applies the font when it finishes.
                                                    if (fontStyleList[position].contains("fontsnew")) {
                                                        Constants.typeface = Typeface.createFromAsset(
                                                            assets, fontStyleList[position]
                                                        )
                                                    } else {
                                                        val fontPath = cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[position]
                                                        Log.e(TAG, "onUserEarnedReward: $fontPath")
                                                        Log.e(TAG, "onUserEarnedReward: downloadFontZipFile1", )
                                                        downloadFontZipFile(fontZipPath[position].toString(), mTmpHolder, position)
                                                        Log.e(TAG, "onUserEarnedReward: downloadFontZipFile2", )
                                                        Log.e(TAG, "onUserEarnedReward: asd", )
                                                    }
                                                    Constants.stickerTypeface = fontStyleList[position]
                                                    mTypeface = fontStyleList[position]
                                                    Log.e(TAG, "OnItemClickedFont: ${Constants.typeface}")
                                                    Log.e(TAG, "OnItemClickedFont: $mTypeface")
                                                    hideKeyboardFor(this@TextStickerFragment_new_activity)
                                                    // This rebuilds the lists and the adapter, so the
                                                    // writes and the notify below act on the new
                                                    // objects.
                                                    refreshFontList()
                                                    fontValList[position] = "0"
                                                    fontRecyclerView!!.scrollToPosition(position)
                                                    applyTypeface(position)
                                                    try {
                                                        Constants.fontStylePosition = position
                                                        fontAdapter?.notifyDataSetChanged()
                                                    } catch (e: Exception) {
                                                    }
                                                    Log.e(TAG, "onUserEarnedReward: asdend", )
                                                    Log.d(TAG, "onRewardedAdClosed: asd")
                                                } catch (e: Exception) {
                                                }
                                            },
                                            {
                                                Toast.makeText(
                                                    this@TextStickerFragment_new_activity,
                                                    "Try Again Later",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            })
                                    },
                                    {

                                    })
                            } else {
                                Toast.makeText(
                                    this@TextStickerFragment_new_activity,
                                    "Please check internet connection.",
                                    Toast.LENGTH_SHORT
                                ).show()
                                fontAdapter?.notifyDataSetChanged()
                            }
                        } else {
                            // A "1" in primeFont opens the subscription screen, looked up by class
                            // name. Class.forName throws if that class is absent from the app.
                            if (primeFont[position] == "1") {
                                Log.e(TAG, "OnItemClickedFont1: $position")
                                startActivity(Intent(this@TextStickerFragment_new_activity,Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity")).apply {
                                    this.putExtra(
                                        "AppOpen",
                                        "SettingsActivity"
                                    )
                                })
                                // The font is applied only if the subscription flag is already
                                // set. applyTypeface is not called in this branch, so the text
                                // field is not updated here.
                                if (Constants.mIsSubScribe) {
                                    fontPosition = position
                                    if (fontStyleList[position].contains("fontsnew")) {
                                        Constants.typeface = Typeface.createFromAsset(
                                            assets, fontStyleList[position]
                                        )
                                    } else {
                                        // Here the list value is used as a file path directly, not
                                        // joined to the cache folder.
                                        Constants.typeface =
                                            Typeface.createFromFile(fontStyleList[position])
                                    }

                                    Constants.stickerTypeface = fontStyleList[position]
                                    hideKeyboardFor(this@TextStickerFragment_new_activity)
                                }
                            } else {
                                // Free rows apply at once when the font is bundled or already
                                // extracted in the cache.
                                fontPosition = position
                                Constants.fontStylePosition = position
                                if (fontStyleList[position].contains("fontsnew")) {
                                    Constants.typeface = Typeface.createFromAsset(
                                        assets, fontStyleList[position]
                                    )
                                } else {
                                    val fontPath = cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[position]
                                    if(File(fontPath).exists()) {
                                        Constants.typeface = Typeface.createFromFile(fontPath)
                                        Constants.stickerTypeface = fontStyleList[position]
                                        Log.e(TAG, "OnItemClickedFont: ${Constants.typeface}")
                                        hideKeyboardFor(this@TextStickerFragment_new_activity)
                                        mTypeface = fontStyleList[position]
                                        applyTypeface(position)
                                    }else {
                                        downloadFontZipFile(fontZipPath[position].toString(), myholder, position)
                                    }
                                }
                                Constants.stickerTypeface = fontStyleList[position]
                                mTypeface = fontStyleList[position]
                                Log.e(TAG, "OnItemClickedFont: ${Constants.typeface}")
                                hideKeyboardFor(this@TextStickerFragment_new_activity)
                                fontAdapter?.notifyDataSetChanged()
                                applyTypeface(position)
                            }
                        }
                    }
                })
        // The grid shows five fonts per row.
        fontRecyclerView!!.layoutManager =
            GridLayoutManager(applicationContext, 5)
        fontRecyclerView!!.adapter = fontAdapter
    }

    /**
     * The order matters: extras are read first, then the starting typeface is resolved.
     * fontRecyclerView must be found before refreshFonts, which dereferences it with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_text_sticker)
        // Colors the system bars and uses the top-bar drawable as the window background on API 21
        // and above.
        if (Build.VERSION.SDK_INT >= 21) {

            val window: Window = window
            val d: Drawable = resources.getDrawable(R.drawable.ic_top_bar)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(resources.getColor(android.R.color.transparent))
            window.setNavigationBarColor(resources.getColor(R.color.nav_color_one))
            window.setBackgroundDrawable(d)
        }


        // These keys match the ones onDoneClicked writes.
        mText = intent.getStringExtra("mtext")
        typeface = intent.getStringExtra("typre")
        color = intent.getIntExtra("color", 0)
        isEdit = intent.getBooleanExtra("isedit", false)
        Log.e(TAG, "onCreate: $isEdit")
        mContext = this@TextStickerFragment_new_activity
        Constants.isBackEnable = false
        dbHelper = DBHelper_new(this@TextStickerFragment_new_activity)
        // A missing color extra reads as 0, and the picker then starts at black.
        if (color == 0) {
            mSetColorPicker = Color.BLACK
        } else
            mSetColorPicker = color

        // When text is supplied, the "typre" extra must also be present, or the !! throws. Without
        // text, mTypeface keeps its default even if "typre" was sent.
        if (mText.isNullOrEmpty()) {
            mColor = color
        } else {
            edtStickerText.setText(mText)
            mColor = color
            mTypeface = typeface!!
            edtStickerText.setTextColor(mColor)
        }
        Constants.stickerTypeface = mTypeface
        // An asset path loads from assets and a cached name loads from the cache folder. If
        // neither applies, the text field keeps its current font and Constants.typeface is not
        // changed.
        if (mTypeface.contains("fontsnew")) {
            edtStickerText.typeface = Typeface.createFromAsset(mContext!!.assets, mTypeface)
            Constants.typeface = Typeface.createFromAsset(mContext!!.assets, mTypeface)
        } else if (File(cacheDir.toString() + "/" + Constants.downloadedFont + "/" + mTypeface).exists()) {
            edtStickerText.typeface =
                Typeface.createFromFile(File(cacheDir.toString() + "/" + Constants.downloadedFont + "/" + mTypeface))
            Constants.typeface =
                Typeface.createFromFile(File(cacheDir.toString() + "/" + Constants.downloadedFont + "/" + mTypeface))
        }
        fontRecyclerView = findViewById(R.id.recyclerFontStyleNew)
        setupColorList()
        edtStickerText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher only shows a toast once the text reaches 150 characters; it does not
                // remove characters itself.
                if (s!!.length >= 150) {
                    Toast.makeText(
                        this@TextStickerFragment_new_activity,
                        "Unable to add more text",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        imgBtnBack.setOnClickListener { onBackClicked(it) }
        imgBtnDone.setOnClickListener { onDoneClicked(it) }
        imgColorPicker.setOnClickListener { onColorPickerClicked(it) }
        // This loads the font data and builds the grid adapter.
        refreshFonts()
    }

    override fun onPause() {
        super.onPause()
        // This dismisses the color dialog so it is not left showing when the screen is paused.
        colorPickerDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        colorPickerDialog?.dismiss()
        // Subscribed users get the list reloaded from the pro table on every resume. refreshFonts
        // runs only when the grid was already built, which onCreate ensures.
        if (Constants.mIsSubScribe) {
            getFontData(Constants.mIsSubScribe)
            if (fontAdapter != null) {
                refreshFonts()
            }
        }
    }

    fun addFontInData() {
        try {
            val list = assets.list("fontsnew")

            Log.e(TAG,"addFontInData: "+MySharedPreferences_new(this).getIsFont())
            for (i in list!!.indices) {
                dbHelper!!.insertProFontData(
                    i,
                    "fontsnew/" + list[i],
                    "0",
                    "0",
                    1,
                    "file:///android_asset/fontsnew/" + list[i]
                )
                // The flag pair depends on the asset index. For example, i = 7 gets "1","0", i =
                // 10 or 15 gets "0","1", and i = 3 or 12 gets "0","0". In the pro table every
                // asset gets "0","0".
                if (i < 5 || i > 9) {
                    if (i == 10 || i == 15) {
                        dbHelper!!.insertData(
                            i,
                            "fontsnew/" + list[i],
                            "0",
                            "1",
                            1,
                            "file:///android_asset/fontsnew/" + list[i]
                        )
                    } else {
                        dbHelper!!.insertData(
                            i,
                            "fontsnew/" + list[i],
                            "0",
                            "0",
                            1,
                            "file:///android_asset/fontsnew/" + list[i]
                        )
                    }
                } else {
                    dbHelper!!.insertData(
                        i,
                        "fontsnew/" + list[i],
                        "1",
                        "0",
                        1,
                        "file:///android_asset/fontsnew/" + list[i]
                    )
                }
                Log.e(TAG, "addFontInData: " + list[i])
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * The request runs only when there is a connection. Constants.isBackEnable is false while it
     * is pending and true again after a response item is handled or when offline.
     */
    fun fetchData() {
        if (InternetConnection.checkConnection(this@TextStickerFragment_new_activity)) {
            Constants.isBackEnable = false
            this.mAPIInterface =
                APIClient_new()
                    .getClient(this@TextStickerFragment_new_activity)
                    .create(
                        APIInterface_new::class.java
                    )

            run {
                mAPIInterface.getFonts()!!.enqueue(object : Callback<FontResponse_new?> {
                    override fun onResponse(
                        call: Call<FontResponse_new?>,
                        response: Response<FontResponse_new?>,
                    ) {
                        if (response.isSuccessful) {
                            // The current row counts become the next ids. For example, with 30
                            // asset rows the first remote font gets id 30 in each table.
                            var valueCurs = dbHelper!!.allData.use { it.count }
                            var valueProCurs = dbHelper!!.allProData.use { it.count }
                            val all = response.body()!!.data
                            if (all != null && all.isNotEmpty()) {
                                val newList: MutableList<DataItem_new> = ArrayList()
                                for (data in all) {
                                    // Only top-level items named "Fonts" or with id 248 are read;
                                    // their images list must be non-null.
                                    if (data!!.name == "Fonts" || data.id == 248) {
                                        val imagesData = data.images!!
                                        val imageList: MutableList<ImagesItem_new?> =
                                            ArrayList()
                                        for (data1 in imagesData) {
                                            val fontPath =
                                                cacheDir.toString() + "/" + Constants.downloadedFont + "/" + data1!!.zip
                                            val zipPAth = data1.zip.toString()
                                            val thumbImage = data1.thumbImage.toString()
                                            // Every remote font goes into the pro table with flags
                                            // "0","0" and the zip URL in place of a local path.
                                            dbHelper!!.insertProFontData(
                                                valueProCurs,
                                                data1.name + ".ttf",
                                                "0",
                                                "0",
                                                0,
                                                data1.zip.toString(),
                                                thumbImage
                                            )
                                            // The main table takes a font only if isPremium is
                                            // set. isPremium 1 with coins > 0 gives "1","0",
                                            // isPremium 1 with coins 0 gives "0","1", and
                                            // isPremium 0 gives "0","0". Any other value,
                                            // including null, adds only the pro row, so the two id
                                            // counters can drift apart.
                                            valueProCurs++
                                            if (data1.isPremium != null && data1.isPremium == 1 && data1.coins!! > 0) {
                                                dbHelper!!.insertData(
                                                    valueCurs,
                                                    data1.name + ".ttf",
                                                    "1",
                                                    "0",
                                                    0,
                                                    data1.zip.toString(),
                                                    thumbImage
                                                )
                                                valueCurs++
                                            } else if (data1.isPremium != null && data1.isPremium == 1 && data1.coins == 0) {
                                                dbHelper!!.insertData(
                                                    valueCurs,
                                                    data1.name + ".ttf",
                                                    "0",
                                                    "1",
                                                    0,
                                                    data1.zip.toString(),
                                                    thumbImage
                                                )
                                                valueCurs++
                                            } else if (data1.isPremium != null && data1.isPremium == 0) {
                                                dbHelper!!.insertData(
                                                    valueCurs,
                                                    data1.name + ".ttf",
                                                    "0",
                                                    "0",
                                                    0,
                                                    data1.zip.toString(),
                                                    thumbImage
                                                )
                                                valueCurs++
                                            }
                                            imageList.add(data1)
                                        }
                                    }
                                    // This runs once per top-level item, matched or not,
                                    // rebuilding the lists and the adapter each time.
                                    getFontData(Constants.mIsSubScribe)
                                    setFontsList()
                                    Constants.isBackEnable = true
                                    newList.add(data)
                                }
                            }
                        }
                    }

                    override fun onFailure(call: Call<FontResponse_new?>, t: Throwable) {
                        // Clearing the flag lets the next initFontData start a fetch again.
                        fontLimitReached = false
                    }
                })
            }
        } else {
            Constants.isBackEnable = true
        }
    }

    /**
     * Extracts every file entry into targetDirectory and creates parent folders as needed. Any
     * failure is rethrown as IOException.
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
                // A null entry ends the archive.
                ze = zis.nextEntry ?: break
                val file = File(targetDirectory, ze.name)
                // skip entries whose path would leave the target directory
                if (!file.canonicalPath.startsWith(targetDirectory.canonicalPath + File.separator)) continue
                // Directory entries only have their folder created; file entries need their parent
                // folder to exist before writing.
                val dir = if (ze.isDirectory) file else file.parentFile
                if (dir != null && !dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (ze.isDirectory) continue
                val fout = FileOutputStream(file)
                try {
                    // Copies in 8192-byte chunks until read returns -1 at the end of the current
                    // entry.
                    while (zis.read(buffer).also { count = it } != -1) fout.write(buffer, 0, count)
                } finally {
                    fout.close()
                }
            }
        } catch (e: Exception) {
            // Wrapping keeps every failure inside IOException, which is what FontDownloadListener
            // catches.
            throw e as? IOException ?: IOException(e)
        } finally {
            // The flag is cleared whether extraction succeeds or fails.
            Constants.startDownloadFont = false
            zis.close()
        }
    }

    /**
     * Downloads the font zip into cacheDir/downloadedFont as "<position>.zip". For example, row 12
     * becomes "12.zip". FontDownloadListener then unzips it into the same folder and deletes the
     * archive.
     */
    fun downloadFontZipFile(
        url: String,
        myholder: FontStyleAdepter_new.MyViewHolder,
        fPosition: Int,
    ) {
        val directory =
            cacheDir.toString() + File.separator + Constants.downloadedFont + File.separator
        val fileName = "$fPosition.zip"
        Log.e(TAG, "onUserEarnedReward: Inside")
        // The progress, pause and cancel listeners update the tapped row's holder, and the
        // completion listener receives the same folder, file name and position.
        val downloadId: Int = PRDownloader.download(url, directory, fileName).build()
            .setOnStartOrResumeListener { onDownloadStart() }.setOnPauseListener {
                enableItemOnPause(
                    myholder
                )
            }
            .setOnCancelListener { enableItemOnCancel(myholder) }
            .setOnProgressListener { progress: Progress ->
                updateDownloadProgress(
                    myholder,
                    progress
                )
            }.start(
                FontDownloadListener(
                    myholder,
                    this@TextStickerFragment_new_activity,
                    directory,
                    fileName,
                    fPosition
                )
            )
        // The status is read right after start and is only logged.
        val status: Status = PRDownloader.getStatus(downloadId)
        Log.d(TAG, "onItemClicked: $status")


    }

    /**
     * Returns this activity as the context required by BaseActivity.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this@TextStickerFragment_new_activity
    }

    /**
     * Hides the soft keyboard for the given activity. When nothing has focus, a new View of that
     * activity supplies the window token.
     */
    fun hideKeyboardFor(activity: Activity) {
        val inputMethodManager =
            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            (activity.currentFocus ?: View(activity)).windowToken,
            0
        )
    }

    /**
     * Member extension used by onDoneClicked. It returns hideSoftInputFromWindow's result, which
     * is otherwise ignored.
     */
    fun Activity.hideKeyboard(): Boolean {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        return inputMethodManager.hideSoftInputFromWindow(
            (currentFocus ?: View(this)).windowToken,
            0
        )
    }

}
