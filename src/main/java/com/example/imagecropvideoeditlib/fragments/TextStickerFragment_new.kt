/*
 * Hosts a text-sticker editor: an EditText whose font and color the user picks, handed back
 * through OnDoneEdit when Done is pressed. Starting values come from companion fields written by
 * newInstance, and onViewCreated applies them, builds the color strip and calls refreshFonts. Font
 * rows live in two DBHelper_new tables, seeded from the fontsnew asset folder and from a Retrofit
 * font list. loadFontList copies one table into six parallel lists that FontStyleAdepter_new
 * shows. A font tap applies the font at once, asks for a rewarded ad, opens a subscription screen,
 * or downloads and unzips it into the cache directory, and the result travels through
 * Constants.typeface and mTypeface.
 */
package com.example.imagecropvideoeditlib.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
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
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.FontResponse_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter.FontStyleAdepter_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.database.DBHelper_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIClient_new
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.retrofit.APIInterface_new
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import com.downloader.Status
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TextStickerFragment_new() :
    Fragment() {

    /**
     * Thumbnail URL per font, kept index-aligned with the other five font lists by loadFontList,
     * which stores "" for a null or empty URL instead of skipping the row.
     */
    lateinit var fontThumbImg: ArrayList<String>
    /**
     * Set to the hosting activity in onViewCreated and null before that; setupColorRecycler and
     * FontSelectListener dereference it with !!, so they must only run after onViewCreated.
     */
    var mContext: Context? = null
    var mFontList = ArrayList<String>()
    /**
     * Filled by setupColorRecycler, which appends to it rather than replacing it.
     */
    var mColorList = ArrayList<Int>()

    /**
     * Seeded from the companion color when the instance is constructed and set again in
     * onViewCreated; it decides which swatch starts selected, while mSetColorPicker is the color
     * reported on Done.
     */
    var mColor: Int = color
    /**
     * Reported to onDoneEdit as the font. A value containing "fontsnew" is loaded as an asset
     * path; any other value is treated as a file name under cacheDir/Constants.downloadedFont.
     */
    var mTypeface: String = "fontsnew/1.ttf"
    private var colorTreeAdapter: ColorTreeAdapter? = null
    /**
     * The color passed to onDoneEdit and the start color of the picker dialog; swatch taps and
     * picker choices both overwrite it.
     */
    var mSetColorPicker: Int = Color.BLACK
    /**
     * Kept so onPause and onResume can dismiss a dialog left open.
     */
    var colorPickerDialog: ColorPickerDialog? = null


    /**
     * Reads the color array resource, fills mColorList and binds a horizontal ColorTreeAdapter
     * that preselects the swatch equal to mColor. It needs mContext and the inflated view, so it
     * is called from onViewCreated.
     */
    private fun setupColorRecycler() {

        val colors = mContext!!.resources.obtainTypedArray(R.array.color)
        var color: Int

        // Stays -1 when no preset equals mColor, for example a custom color chosen earlier in the
        // picker dialog.
        var colorSelectedPosition = -1

        for (i in 0 until colors.length()) {
            // An entry that is not a color resolves to the Color.BLACK default rather than
            // failing.
            color = colors.getColor(i, Color.BLACK)
            mColorList.add(color)
        }

        // The loop does not stop at the first match, so the last equal entry wins: with presets
        // [black, red, black] and mColor black the position is 2.
        for (i in mColorList.indices) {
            if (mColor == mColorList[i])
                colorSelectedPosition = i
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerColor).layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        colorTreeAdapter = ColorTreeAdapter(
            mColorList,
            mColor,
            mContext!!,
            object : ColorTreeAdapter.OnColorSelected {
                override fun onColorSelected(color: Int, position: Int) {
                    // mSetColorPicker is what onDoneClicked reports, so a swatch tap has to update
                    // it as well as mColor and the visible text color.
                    mSetColorPicker = color
                    mColor = color
                    requireView().findViewById<EditText>(R.id.edtStickerText)
                        .setTextColor(color)
                }
            },
            colorSelectedPosition
        )

        requireView().findViewById<RecyclerView>(R.id.recyclerColor)
            .adapter = colorTreeAdapter

    }

    private fun reloadFonts() {
        refreshFonts()
    }

    /**
     * Fills the font lists from the database first and then binds an adapter over them; the
     * adapter needs the lateinit lists to be initialised.
     */
    fun refreshFonts() {
        loadFontsFromDb()
        setupFontRecycler()
    }

    /**
     * Builds a new FontStyleAdepter_new over the current list objects each time. loadFontList
     * replaces those lists with fresh ones, so an older adapter keeps showing the old lists until
     * this runs again. fontStyleRecycler must already be set by onViewCreated.
     */
    private fun setupFontRecycler() {
        val context = requireContext().applicationContext
        // Five fonts per row.
        val fontStyleAdapterLayoutManager= GridLayoutManager(context, 5)
        fontStyleAdapter = FontStyleAdepter_new(requireContext(), fontStyleList, fontValList, primeFont,isDownloadedOrNot, fontThumbImg, object : FontStyleAdepter_new.SetOnItemClickListenerFont {
            override fun onItemClickedFont(position: Int, myholder: FontStyleAdepter_new.MyViewHolder) {
                // Remembered so the reward callback, which runs later, can hand this row to
                // downloadFontZip.
                mTmpHolder=myholder
                if (isDownloading) {
                    return
                }
                // Three cases in order: fontValList "1" goes through a rewarded ad, primeFont "1"
                // opens the subscription screen, and any other font is applied or downloaded
                // directly.
                if (fontValList[position] == "1") {
                    Log.e(TAG, "OnItemClickedFont1: SS  $position")
                    // Offline, the tap only shows a toast and redraws the list; nothing is
                    // unlocked or selected.
                    if (NetworkHelper.isOnline(requireContext())) {
                            // The unlock work is in the first lambda passed to showRewarded; the
                            // second lambda only shows a retry toast, and the last lambda given to
                            // showWatchDialog does nothing.
                            AdHelper.showWatchDialog(requireContext(),resources,childFragmentManager, {
                                AdHelper.showRewarded(requireContext(), {
                                    try {
                                        isRewardPending = true
                                        // Clears both flags of this row in the database so the
                                        // rebuilt list shows the font as unlocked.
                                        dbHelper!!.updateData(position, "0", "0")
                                        selectedFontPosition = position
                                        if (fontStyleList[position].contains("fontsnew")) {
                                            Constants.typeface =
                                                Typeface.createFromAsset(requireContext().assets, fontStyleList[position])
                                        } else {
                                            Log.e(TAG, "onUserEarnedReward: " + requireContext().cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[position])
                                            Log.e(TAG, "onUserEarnedReward: downloadFontZipFile1")
                                            // The download runs asynchronously, so the lines below
                                            // run at once: applyTypefaceToText then applies the
                                            // Constants.typeface already set, and the new font is
                                            // applied later by onDownloadComplete.
                                            downloadFontZip(fontZipPath[position], mTmpHolder, position)
                                            Log.e(TAG, "onUserEarnedReward: downloadFontZipFile2")
                                            Log.e(TAG, "onUserEarnedReward: asd")
                                        }

                                        Constants.stickerTypeface = fontStyleList[position]
                                        mTypeface = fontStyleList[position]
                                        Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                                        Log.e(TAG, "OnItemClickedFont: $mTypeface")
                                        closeKeyboard(requireActivity())

                                        // reloadFonts rebuilds all six lists and the adapter from
                                        // the database, so the assignment below writes into the
                                        // newly built fontValList.
                                        reloadFonts()

                                        fontValList[position] = "0"

                                        fontStyleRecycler!!.scrollToPosition(position)

                                        applyTypefaceToText(position)

                                        try {
                                            Constants.fontStylePosition = position
                                            fontStyleAdapter?.notifyDataSetChanged()
                                        } catch (e: Exception) {
                                        }
                                        Log.e(TAG, "onUserEarnedReward: asdend")
                                        Log.d(TAG, "onRewardedAdClosed: asd")
                                    } catch (e: Exception) {
                                    }
                                }, {
                                    Toast.makeText(requireContext(), "Try Again Later", Toast.LENGTH_SHORT).show()
                                })
                            },{})

                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Please check internet connection.",
                            Toast.LENGTH_SHORT
                        ).show()
                        fontStyleAdapter?.notifyDataSetChanged()
                    }
                } else if (primeFont[position] == "1") {
                    Log.e(TAG, "OnItemClickedFont1: $position")
                    // The activity is looked up by class name at runtime, so Class.forName throws
                    // if that class is not in the app.
                    val intent = Intent(
                        requireContext(),
                        Class.forName("com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity")
                    )
                    intent.putExtra("AppOpen", "SettingsActivity")
                    startActivity(intent)

                    // Only if Constants.mIsSubScribe is already true at this point does the tap
                    // also put the font into Constants; mTypeface and the EditText are not changed
                    // in this branch.
                    if (Constants.mIsSubScribe) {
                        selectedFontPosition = position

                        if (fontStyleList[selectedFontPosition].contains("fontsnew")) {
                            Constants.typeface =
                                Typeface.createFromAsset(
                                    requireContext().assets,
                                    fontStyleList[selectedFontPosition]
                                )
                        } else {
                            Constants.typeface = Typeface.createFromFile(fontStyleList[selectedFontPosition])
                        }

                        Constants.stickerTypeface = fontStyleList[position]
                        closeKeyboard(requireActivity())
                    }


                } else {
                    // Free font: selected immediately, either from assets or from an already
                    // extracted file.
                    selectedFontPosition = position
                    Constants.fontStylePosition = selectedFontPosition
                    if (fontStyleList[position].contains("fontsnew")) {

                        Constants.typeface = Typeface.createFromAsset(
                            requireContext().assets,
                            fontStyleList[position]
                        )
                    } else {
                        // Downloaded fonts are looked up as
                        // cacheDir/Constants.downloadedFont/<stored name>, the same directory
                        // downloadFontZip extracts into.
                        val filePath: String =
                            requireContext().cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[position]
                        val file = File(filePath)
                        if (file.exists()) {
                            Constants.typeface = Typeface.createFromFile(filePath)
                            Constants.stickerTypeface = fontStyleList[position]
                            Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                            closeKeyboard(requireActivity())


                            mTypeface = fontStyleList[position]

                            applyTypefaceToText(position)

                        } else {
                            // Not extracted yet, so the zip is fetched and the font is applied
                            // when the download completes.
                            downloadFontZip(fontZipPath[position], myholder, position)

                        }
                    }
                    // These steps run for every free tap, including one that has just started a
                    // download, so mTypeface names the font before its file exists while
                    // Constants.typeface still holds the earlier font.
                    Constants.stickerTypeface = fontStyleList[position]
                    mTypeface = fontStyleList[position]
                    Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                    closeKeyboard(requireActivity())

                    fontStyleAdapter?.notifyDataSetChanged()

                    applyTypefaceToText(position)

                }
            }
        })
        // Set after the adapter is created; fontStyleRecycler is assigned in onViewCreated before
        // the first call.
        fontStyleRecycler!!.layoutManager = fontStyleAdapterLayoutManager
        fontStyleRecycler!!.adapter = fontStyleAdapter

    }
    /**
     * "1" in an entry sends a tap through the rewarded-ad unlock; all six font lists are rebuilt
     * together by loadFontList and share one index per font.
     */
    lateinit var fontValList: ArrayList<String>
    lateinit var isDownloadedOrNot: ArrayList<String>
    /**
     * "1" in an entry sends a tap to the subscription screen.
     */
    lateinit var primeFont: ArrayList<String>
    /**
     * Download URL used by downloadFontZip for the font at the same index.
     */
    lateinit var fontZipPath: ArrayList<String>
    private var isFontsFetched = false
    /**
     * Assigned on the first font tap; reading it before any tap throws.
     */
    private lateinit var mTmpHolder: FontStyleAdepter_new.MyViewHolder
    private var fontStyleAdapter: FontStyleAdepter_new? = null
    internal var dbHelper: DBHelper_new? = null
    lateinit var fontStyleList: ArrayList<String>
    private lateinit var mAPIInterface: APIInterface_new
    private var fontStyleRecycler: RecyclerView? = null
    /**
     * -1 until a font is tapped.
     */
    private var selectedFontPosition = -1


    private var isRewardPending = false
    /**
     * Checked at the start of each font tap; while it is true, taps are ignored.
     */
    private var isDownloading = false

    companion object {
        const val TAG = "TexTFragment"
        /**
         * Stores its parameters in companion fields shared by every instance, not in the Bundle,
         * which stays empty. onViewCreated of whichever instance runs next reads them, so the most
         * recent call's values win.
         */
        fun newInstance(
            mText: String,
            typeface: String,
            color: Int,
            isEdit: Boolean,
            onDoneEdit: OnDoneEdit
        ): TextStickerFragment_new {

            val textStickerFragment =
                TextStickerFragment_new()
            val args = Bundle()

            this.isEdit = isEdit
            this.mText = mText
            this.color = color
            this.typeface = typeface
            this.onDoneEdit = onDoneEdit
            textStickerFragment.arguments = args
            return textStickerFragment
        }

        var mText: String? = null
        var typeface: String? = null
        var color: Int = 0
        var isEdit: Boolean = false
        var onDoneEdit: OnDoneEdit? = null
    }

    /**
     * Sets Constants.isBackEnable before the back press so the press is handled while the flag is
     * true.
     */
    private fun onBackClicked(view: View) {
        Constants.isBackEnable=true
        requireActivity().onBackPressed()


    }

    /**
     * Text that is empty after trimming, such as three spaces, only shows a toast and keeps the
     * editor open.
     */
    private fun onDoneClicked(view: View) {
        if (requireView().findViewById<EditText>(R.id.edtStickerText).text.toString().trim().isEmpty()) {
            Toast.makeText(mContext, "Enter text", Toast.LENGTH_SHORT).show()

        } else {
            requireActivity().hideKeyboard()
            Constants.isBackEnable=true
            // Reports the trimmed text, the current mTypeface and mSetColorPicker, not mColor,
            // together with the isEdit flag from newInstance.
            onDoneEdit?.onDoneEdit(
                requireView().findViewById<EditText>(R.id.edtStickerText).text.toString().trim(),
                mTypeface,
                mSetColorPicker,isEdit
            )
            // The fragment is popped only after the callback has received the result.
            requireActivity().onBackPressed()

            Log.d("TAG", "onViewCreatedTExt: ${requireView().findViewById<EditText>(R.id.edtStickerText).text}")
        }
    }

    private fun onFrameClicked(view: View) {

    }

    /**
     * Hides the keyboard and opens a ColorPickerDialog that starts at mSetColorPicker, with an
     * alpha slider.
     */
    private fun onColorPickerClicked(view: View) {
        closeKeyboard(requireActivity())

        colorPickerDialog = ColorPickerDialog
            .newBuilder()
            .setDialogType(ColorPickerDialog.TYPE_PRESETS)
            .setAllowPresets(false)
            .setDialogId(0)
            .setShowAlphaSlider(true)
            .setColor(mSetColorPicker)
            .create()
        colorPickerDialog!!.setColorPickerDialogListener(object :
            ColorPickerDialogListener {
            override fun onColorSelected(dialogId: Int, color: Int) {
                requireView().findViewById<EditText>(R.id.edtStickerText).setTextColor(color)
                // A custom choice is also written to the shared Constants color fields alongside
                // the fragment's own fields.
                Constants.mSelectedTextColor = color
                Constants.mColorPickerColor = color
                mSetColorPicker = color
                mColor = color
                // A custom color may match no preset, so the swatch selection is cleared both in
                // the adapter and in Constants.mSelectedColorPosition.
                colorTreeAdapter!!.mColorSelected = 0
                Constants.mSelectedColorPosition = -1
                colorTreeAdapter!!.removeSelection()
            }

            override fun onDialogDismissed(dialogId: Int) {

            }
        })
        colorPickerDialog!!.show(
            requireFragmentManager(),
            "ColorPicker"
        )

    }

    /**
     * A paused download makes its row tappable again.
     */
    private fun enableHolderOnPause(myHolder:FontStyleAdepter_new.MyViewHolder) {
        myHolder.itemView.isEnabled = true
    }

    /**
     * A cancelled download makes its row tappable again.
     */
    private fun enableHolderOnCancel(myHolder:FontStyleAdepter_new.MyViewHolder) {
        myHolder.itemView.isEnabled = true
    }

    /**
     * The percent is currentBytes * 100 / totalBytes in Long arithmetic. Multiplying first keeps
     * integer division from dropping to 0, so 512 of 2048 bytes shows "25%". Without a known
     * total (0 or -1) nothing is shown.
     */
    private fun updateDownloadProgress(myHolder:FontStyleAdepter_new.MyViewHolder, progress: Progress) {
        if (progress.totalBytes <= 0) return
        myHolder.mDownloadText.text =
            "" + (progress.currentBytes * 100 / progress.totalBytes).toInt() + "%"
        if (myHolder.mDownloadText.text == "100%") {
            myHolder.mDownloadBtn.visibility = View.GONE
            myHolder.itemView.isEnabled = true
        }
    }

    /**
     * Called when a download starts or resumes; it does nothing.
     */
    private fun onDownloadStarted() {

    }

    /**
     * Declared as a member extension, so it can only be called inside this fragment. With no
     * focused view it falls back to a new View so there is always a view to take a window token
     * from, and it returns the InputMethodManager result.
     */
    fun Activity.hideKeyboard(): Boolean {
        val imm =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = currentFocus
        if (view == null) {
            view = View(this)
        }
        return imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Same as hideKeyboard but for a given activity, and without a result.
     */
    fun closeKeyboard(activity: Activity) {
        val imm =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
        return inflater.inflate(R.layout.fragment_text_sticker, container, false)
    }

    /**
     * Dismisses an open picker dialog whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        if (colorPickerDialog != null) {
            colorPickerDialog!!.dismiss()
        }
    }

    /**
     * Dismisses any picker dialog again and, while subscribed, reloads the fonts. dbHelper is
     * created in onViewCreated, which runs before onResume.
     */
    override fun onResume() {
        super.onResume()
        if (colorPickerDialog != null) {
            colorPickerDialog!!.dismiss()
        }

        if(Constants.mIsSubScribe){
            // With subscribe true, loadFontList reads the pro table, whose rows are inserted with
            // "0","0" flags by both seeding paths.
            loadFontList(Constants.mIsSubScribe)
            if(fontStyleAdapter!=null)refreshFonts()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }



    /**
     * The order is needed: the database helper and start values first, then the font applied to
     * the text, then fontStyleRecycler, then the color strip, listeners and refreshFonts, which
     * needs the recycler and the helper.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mContext = activity
        Constants.isBackEnable=false

        dbHelper = DBHelper_new(requireContext())
        // A companion color of 0 becomes black for mSetColorPicker, while mColor keeps the raw
        // value, so no swatch may match it.
        mSetColorPicker = if (color == 0) {
            Color.BLACK
        } else {
            color
        }
        // With starting text given, the companion typeface must be non-null, because it is read
        // with !!.
        if (!mText.isNullOrEmpty()) {
            requireView().findViewById<EditText>(R.id.edtStickerText).setText(mText)
            mColor = color
            mTypeface = typeface!!

            requireView().findViewById<EditText>(R.id.edtStickerText).setTextColor(mColor)
        } else {
            mColor = color
        }

        view.findViewById<FrameLayout>(R.id.mainFrame).setOnClickListener {
            onFrameClicked(it)
        }

        // The typeface is mirrored into Constants so font taps and downloads start from the
        // current font.
        Constants.stickerTypeface = mTypeface
        if (mTypeface.contains("fontsnew")){
            requireView().findViewById<EditText>(R.id.edtStickerText).typeface = Typeface.createFromAsset(mContext!!.assets, mTypeface)
            Constants.typeface = Typeface.createFromAsset(mContext!!.assets, mTypeface)
        } else {
            val filePath: String =
                requireContext().cacheDir.toString() + "/" + Constants.downloadedFont + "/" + mTypeface
            val file = File(filePath)
            // If the file is missing, the EditText keeps its default font and Constants.typeface
            // keeps its previous value.
            if (file.exists()) {
                requireView().findViewById<EditText>(R.id.edtStickerText).typeface = Typeface.createFromFile(filePath)
                Constants.typeface = Typeface.createFromFile(filePath)
            }
        }

        // Must be set before setupColorRecycler and refreshFonts, because setupFontRecycler
        // dereferences it with !!.
        fontStyleRecycler=requireView().findViewById(R.id.recyclerFontStyleNew)


        setupColorRecycler()

        requireView().findViewById<EditText>(R.id.edtStickerText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            // At 150 characters or more every further change shows a toast; this listener does not
            // block the input.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (charSequence?.length!! >= 150) {
                    Toast.makeText(
                        activity, "Unable to add more text",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            override fun afterTextChanged(charSequence: Editable?) {}
        })

        requireView().findViewById<ImageButton>(R.id.imgBtnBack)
            .setOnClickListener { onBackClicked(it) }
        requireView().findViewById<ImageButton>(R.id.imgBtnDone)
            .setOnClickListener { onDoneClicked(it) }


        requireView().findViewById<ImageView>(R.id.imgColorPicker)
            .setOnClickListener { onColorPickerClicked(it) }


        // Loads or seeds the font table and binds the font grid; it runs last because it needs the
        // view, dbHelper and fontStyleRecycler.
        refreshFonts()
    }

    /**
     * Requests the font list and appends the fonts to both database tables. Constants.isBackEnable
     * is false while the request is pending and true once it ends, whether it succeeds, fails or
     * is never sent.
     */
    private fun fetchFontsFromServer() {
        if (InternetConnection.checkConnection(requireContext())) {
            Constants.isBackEnable=false
            val apiClientNew = APIClient_new()
            mAPIInterface =
                apiClientNew.getClient(requireContext()).create(APIInterface_new::class.java)

            val call: Call<FontResponse_new?> = mAPIInterface.fonts!!

            call.enqueue(object : Callback<FontResponse_new?> {
                override fun onResponse(call: Call<FontResponse_new?>, response: Response<FontResponse_new?>) {
                    if (response.isSuccessful) {
                        // New ids continue from the current row counts, and the two tables are
                        // counted separately: with 12 rows the first new font gets id 12, the next
                        // 13.
                        var tmpId = dbHelper!!.getAllData().use { it.count }

                        var tmpProId = dbHelper!!.getAllProData().use { it.count }

                        // A null or empty data list inserts nothing; the flag is still reset
                        // below.
                        if (response.body()!!.data != null &&  response.body()!!.data!!.isNotEmpty()){
                            for (FontItem in response.body()!!.data!!) {
                                // Only items named "Fonts" or with id 248 contribute fonts; every
                                // item still reaches the reload below.
                                if (FontItem!!.name == "Fonts" || FontItem.id == 248) {
                                    for (FontObject in FontItem.images!!) {
                                        val fontFolder:String=requireContext().cacheDir.toString()

                                        val fontPath= Constants.downloadedFont.toString()
                                        val thumbImage = FontObject!!.thumbImage.toString()

                                        // Every font gets a pro-table row with "0","0" flags and
                                        // downloaded 0, whatever its premium state.
                                        dbHelper!!.insertProFontData(
                                            tmpProId,
                                            FontObject.name + ".ttf",
                                            "0",
                                            "0",
                                            0,
                                            "${FontObject.zip}",
                                            thumbImage
                                        )
                                        tmpProId++
                                        if (FontObject.isPremium == 1 && FontObject.coins!! >0) {
                                            dbHelper!!.insertData(
                                                tmpId,
                                                FontObject.name + ".ttf",
                                                "1",
                                                "0",
                                                0,
                                                "${FontObject.zip}",
                                                thumbImage
                                            )
                                            tmpId++
                                        } else if (FontObject.isPremium == 1 && FontObject.coins!! == 0
                                        ) {
                                            dbHelper!!.insertData(
                                                tmpId,
                                                FontObject.name + ".ttf",
                                                "0",
                                                "1",
                                                0,
                                                "${FontObject.zip}",
                                                thumbImage
                                            )
                                            tmpId++
                                        } else if (FontObject.isPremium == 0) {
                                            dbHelper!!.insertData(
                                                tmpId,
                                                FontObject.name + ".ttf",
                                                "0",
                                                "0",
                                                0,
                                                "${FontObject.zip}",
                                                thumbImage
                                            )
                                            tmpId++
                                        }
                                    }
                                }
                                // This reload sits inside the loop over data items, so the lists
                                // and adapter are rebuilt once for each item.
                                loadFontList(Constants.mIsSubScribe)
                                setupFontRecycler()
                                Constants.isBackEnable=true
                            }
                        }

                    }
                    Constants.isBackEnable=true
                }

                // On failure the database is left as it was; only the flag is reset.
                override fun onFailure(call: Call<FontResponse_new?>, t: Throwable) {
                    Constants.isBackEnable=true
                }
            })
        } else {
            Constants.isBackEnable=true
        }
    }

    /**
     * Downloads url as cacheDir/Constants.downloadedFont/<fPosition>.zip, extracts it into that
     * directory, marks the row as downloaded and applies the font when the extracted file is
     * found.
     */
    private fun downloadFontZip( url : String, myHolder: FontStyleAdepter_new.MyViewHolder, fPosition: Int ) {
        val dirPath: String =
            requireContext().cacheDir.toString() + File.separator + Constants.downloadedFont + File.separator
        // Named by list position, so a second download for the same position overwrites the
        // earlier zip.
        val fileName = "$fPosition.zip"

        Log.e(TAG, "onUserEarnedReward: Inside")

        val downloadId =
            PRDownloader.download(url, dirPath, fileName)
                .build()
                .setOnStartOrResumeListener {
                    onDownloadStarted()
                }
                .setOnPauseListener {
                    enableHolderOnPause(myHolder)
                }
                .setOnCancelListener {
                    enableHolderOnCancel(myHolder)
                }
                .setOnProgressListener { progress: Progress ->
                    updateDownloadProgress(myHolder, progress)
                }
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        myHolder.itemView.isEnabled = true

                        Log.e(TAG, "onUserEarnedReward: downloadCompleted")

                        try {
                            val sourceLocation = File(dirPath +fileName)
                            val targetLocation = File(requireContext().cacheDir.toString() + File.separator + Constants.downloadedFont)

                            // On an extraction failure the catch below deletes the zip and shows a
                            // toast; the database row is not marked as downloaded.
                            unzip(sourceLocation, targetLocation)

                            val fontPath: String =
                                requireContext().cacheDir.toString()+"/"+Constants.downloadedFont+"/"+fontStyleList[fPosition]

                            // fPosition is passed as the row key, with downloaded 1 and the
                            // expected font path.
                            dbHelper!!.updateDownloadedFontData(
                                fPosition,
                                1,
                                fontPath
                            )
                            loadFontList(Constants.mIsSubScribe)
                            setupFontRecycler()
                            fontStyleRecycler!!.scrollToPosition(fPosition)
                            val isDeleted: Boolean =
                                File(dirPath +fileName).canonicalFile.delete()
                            Log.d(TAG, "onDownloadComplete: $isDeleted")
                            val filePath: String =
                                requireContext().cacheDir.toString() + "/" + Constants.downloadedFont + "/" + fontStyleList[fPosition]
                            val file = File(filePath)
                            // The zip must contain a file named exactly like the stored font name
                            // at its root; otherwise extraction succeeds but no font is applied.
                            if (file.exists()){
                                Constants.typeface = Typeface.createFromFile(filePath)
                                Constants.stickerTypeface = fontStyleList[fPosition]
                                Log.e(TAG, "OnItemClickedFont: " + Constants.typeface)
                                closeKeyboard(requireActivity())
                                applyTypefaceToText(fPosition)
                            }

                            Log.e(TAG, "onUserEarnedReward: downloadCompletedLast")


                        } catch (e: IOException) {
                            e.printStackTrace()
                            File(dirPath + fileName).delete()
                            Toast.makeText(requireContext(), "Font could not be installed. Please try again.", Toast.LENGTH_SHORT).show()
                        }
                    }

                    // A failed download is only logged; the row stays not downloaded and a later
                    // tap starts the download again.
                    override fun onError(error: Error) {
                        Log.e(TAG, "onError: Download $error")
                    }
                })
        // Read right after start, so it logs the status at that moment and not the final outcome.
        val status: Status = PRDownloader.getStatus(downloadId)
        Log.d(TAG, "onItemClicked: $status")
    }

    /**
     * Extracts every entry of zipFile under targetDirectory. Any failure, including the path check,
     * ends extraction and is thrown as an IOException; entries already written stay on disk.
     * Constants.startDownloadFont is reset to false in every case.
     */
    @Throws(IOException::class)
    fun unzip( zipFile: File?, targetDirectory: File ) {
        val zis = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            var ze: ZipEntry
            var count: Int
            val buffer = ByteArray(8192)
            // Comparing canonical paths resolves "..", so with target /data/c/f an entry named
            // ../x becomes /data/c/x and is rejected.
            val targetPath = targetDirectory.canonicalPath
            while (true) {
                ze = zis.nextEntry ?: break
                val file = File(targetDirectory, ze.name)
                val filePath = file.canonicalPath
                // The separator is appended so a sibling such as /data/c/fx does not pass as being
                // inside /data/c/f.
                if (filePath != targetPath && !filePath.startsWith(targetPath + File.separator)) {
                    throw IOException("Zip entry outside of target directory: " + ze.name)
                }
                // Parent directories are created first because entries may come without their own
                // directory entries.
                val dir = if (ze.isDirectory) file else file.parentFile
                if (dir != null && !dir.isDirectory && !dir.mkdirs()) throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                if (ze.isDirectory) continue
                val fout = FileOutputStream(file)

                try {
                    // Copies the entry in 8192-byte chunks until the stream reports -1 at the end
                    // of that entry.
                    while (zis.read(buffer).also { count = it } != -1) fout.write(buffer, 0, count)
                } finally { fout.close() }
            }
        } catch (e: Exception) {
            // IOExceptions are rethrown unchanged and any other exception is wrapped, so callers
            // only have to catch IOException.
            throw e as? IOException ?: IOException(e)
        } finally {
            Constants.startDownloadFont = false
            zis.close()
        }
    }

    /**
     * Seeds both tables with every font in the fontsnew asset folder, using the folder index as
     * the row id. An IOException from listing the folder is only printed.
     */
    private fun addFontInData() {

        try {
            val fonteNew: Array<String>? = requireContext().assets.list("fontsnew")
            Log.e(TAG, "addFontInData: " + MySharedPreferences_new(requireContext()).isFont)

            for (i in fonteNew!!.indices) {
                // Every asset font is stored in the pro table with "0","0" flags and downloaded 1.
                dbHelper!!.insertProFontData(
                    i,
                    "fontsnew/" + fonteNew[i],
                    "0",
                    "0",
                    1,
                    "file:///android_asset/fontsnew/" + fonteNew[i]
                )

                // Indices 5 to 9 get "1","0", so they go through the rewarded ad; 10 and 15 get
                // "0","1", so they open the subscription screen; all others are free.
                when (i) {
                    5, 6, 7,8, 9->{
                        dbHelper!!.insertData(
                            i,
                            "fontsnew/" + fonteNew[i],
                            "1",
                            "0",
                            1,
                            "file:///android_asset/fontsnew/" + fonteNew[i]
                        )
                    }

                    10, 15 -> {
                        dbHelper!!.insertData(
                            i,
                            "fontsnew/" + fonteNew[i],
                            "0",
                            "1",
                            1,
                            "file:///android_asset/fontsnew/" + fonteNew[i]
                        )
                    }

                    else -> {
                        dbHelper!!.insertData(
                            i,
                            "fontsnew/" + fonteNew[i],
                            "0",
                            "0",
                            1,
                            "file:///android_asset/fontsnew/" + fonteNew[i]
                        )

                    }

                }
                Log.e(TAG, "addFontInData: " + fonteNew[i])
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    /**
     * Decides whether to fetch from the server and whether to seed asset fonts, then loads the
     * list and binds the adapter. fetchFontsFromServer only enqueues a request, so this load uses
     * the rows present now, and the response rebuilds the list again.
     */
    private fun loadFontsFromDb() {

        val fontDb = dbHelper!!
        val cursorFont: Cursor = fontDb.getAllData()
        var isCurrentFetch = false

        // A table with 1 to 20 rows triggers a fetch. With 0 rows this branch is skipped and the
        // seeding branch below does the fetch; with 25 rows nothing is fetched.
        if (cursorFont.count <= 20 && cursorFont.count != 0) {
            fetchFontsFromServer()
            isFontsFetched = true
            isCurrentFetch = true
        } else {
            Constants.isBackEnable = true
        }
        cursorFont.close()

        // An empty table or either preference flag seeds the asset fonts and fetches the server
        // list.
        if (dbHelper!!.getAllData().use { it.count } == 0 || MySharedPreferences_new(
                requireContext()
            ).isFont == true || MySharedPreferences_new(
                requireContext()
            ).isNewFont
        ) {
            // Prevents a second request when the first branch has already sent one.
            if (!isCurrentFetch) {
                fetchFontsFromServer()
                isFontsFetched = true
            }
            addFontInData()
        }

        loadFontList(Constants.mIsSubScribe)


        // Both flags are cleared after seeding, so the next open does not insert the asset fonts
        // again unless the flags are set once more.
        MySharedPreferences_new(requireContext()).isFont = false

        MySharedPreferences_new(requireContext()).isNewFont = false

        setupFontRecycler()

    }

    /**
     * Rebuilds the six parallel lists from the pro table when subscribe is true and from the main
     * table otherwise. Columns 1 to 6 hold the name, the rewarded flag, the subscription flag, the
     * downloaded flag, the zip URL and the thumbnail, read in that order.
     */
    private fun loadFontList( subscribe: Boolean ) {
        val fontDb = dbHelper!!
        val cursorFont: Cursor? = fontDb.getAllData()
        val cursorProFont: Cursor =
            fontDb.getAllProFontData()
        // New list objects are created, so an adapter built earlier keeps the old lists until
        // setupFontRecycler runs.
        fontStyleList = ArrayList()
        fontValList = ArrayList()
        primeFont = ArrayList()
        fontZipPath = ArrayList()
        isDownloadedOrNot = ArrayList()
        fontThumbImg = ArrayList()

        try {

            var cursorFontTmp=if (subscribe) cursorProFont else cursorFont
            fontStyleList.clear()
            fontValList.clear()
            primeFont.clear()
            fontZipPath.clear()
            isDownloadedOrNot.clear()
            fontThumbImg.clear()
            while (cursorFontTmp!!.moveToNext()) {

                var listFontName: String? = cursorFontTmp!!.getString(1)
                var listFontRepeate: String? = cursorFontTmp.getString(2)
                var listFontPrime: String? = cursorFontTmp.getString(3)

                var listDownloaded: String? = cursorFontTmp.getString(4)
                var listZipPath: String? = cursorFontTmp.getString(5)

                var listImgUrl: String? = cursorFontTmp.getString(6)
                // A null in the name, flag, downloaded or zip column throws here and the catch
                // below keeps only the rows read before it, so all lists stop at the same index.
                fontStyleList.add(listFontName!!)
                fontValList.add(listFontRepeate!!)
                primeFont.add(listFontPrime!!)
                fontZipPath.add(listZipPath!!)
                isDownloadedOrNot.add(listDownloaded!!)
                if (listImgUrl == null || listImgUrl.isEmpty()) {
                    fontThumbImg.add("")
                } else {
                    fontThumbImg.add(listImgUrl)

                }
            }

        } catch (e: Exception) {
            Log.d(TAG, "getFontData: " + e.message)
        } finally {
            // Both cursors are closed whichever table was read.
            cursorFont?.close()
            cursorProFont.close()
        }
    }

    /**
     * Receives the trimmed text, font, color and the isEdit flag passed to newInstance when Done
     * is pressed.
     */
    interface OnDoneEdit{
        fun onDoneEdit(mText: String, typeface: String, color: Int, isEdit: Boolean)
    }

    /**
     * Applies the shared Constants.typeface to the text field and does nothing once the view is
     * gone; the position argument does not affect the result.
     */
    private fun applyTypefaceToText(position: Int
    ) {
        view?.findViewById<EditText>(R.id.edtStickerText)?.typeface = Constants.typeface
    }

}
