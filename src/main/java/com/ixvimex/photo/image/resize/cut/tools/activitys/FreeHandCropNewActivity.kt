/*
 * Hosts a free-hand crop editor for one image, chosen from a shared image URI or from the first
 * URI in the intent bundle, and passes the cropped result to ResultActivity1. Glide loads the
 * image, baseBitmap is clamped in size, and performAction scales it to the space between the top
 * and bottom bars. performAction then places a HoverViewFreeCrop in relativeLayoutMain, where the
 * user paints a mask. The toolbar handlers switch that view between draw, erase, offset and zoom
 * modes and show the matching seek bar. On Done, getCropedBitmap keeps only the baseBitmap pixels
 * under the mask and stores them in Constants.bitmap. bindViews must run before any handler, and
 * performAction must create mHoverView before setupSeekBars dereferences it.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.ConnectionLiveData
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.widgets.HoverViewFreeCrop
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.otaliastudios.zoom.ZoomLayout
import com.warkiz.widget.IndicatorStayLayout

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FreeHandCropNewActivity : BaseActivity() {

    /**
     * Created anew by each performAction call; every tool handler, seek bar listener and crop step
     * works on whichever instance was created last.
     */
    var mHoverView: HoverViewFreeCrop? = null
    private var offsetSeekBar: SeekBar? = null
    var sizeSeekBar: SeekBar? = null
    private var zoomSeekBar: SeekBar? = null
    private var zoomIndicator: IndicatorStayLayout? = null
    private var sizeIndicator: IndicatorStayLayout? = null
    private var offsetIndicator: IndicatorStayLayout? = null
    private var restoreOffsetMenu: ConstraintLayout? = null
    private var previewButton: TextView? = null
    private var outerCheckBox: CheckBox? = null
    var alertDialogDiscard: Dialog? = null

    var isFirstPoint: Boolean = true
    /**
     * Becomes true when a pixel pass replaces a pixel, finds black in makeTransparent, or Done
     * sees at least one finger path; onclickDone reads it to decide whether a crop is possible.
     */
    private var hasTransparency: Boolean = false
    /**
     * Set on the first autoBackgraoundTras call so that later calls only show a toast.
     */
    private var isCropped: Boolean = false
    var isReady: Boolean = false
    /**
     * Mirrors the hover view's undo state; onBackPressed uses it to choose between the discard
     * dialog and a plain back.
     */
    private var canUndo: Boolean = false
    var imageBitmap: Bitmap? = null


    var progressDialog: ProgressDialog? = null
    var builder: AlertDialog.Builder? = null
    var alert: AlertDialog? = null
    var isConnected: Boolean = false
    private var isBackgrounded = false
    private var relativeLayoutMain: RelativeLayout? = null
    private var drawIcon: ImageView? = null
    private var offsetLabel: TextView? = null
    private var zoomLabel: TextView? = null
    private var sizeLabel: TextView? = null
    private var eraseLabel: TextView? = null
    private var eraseIcon: ImageView? = null
    private var offsetIcon: ImageView? = null
    private var zoomIcon: ImageView? = null
    var actionBarHeight: Int = 0
    var bottombarHeight: Int = 0
    /**
     * bmRatio and viewRatio are both height divided by width, so a smaller value means a
     * relatively wider shape.
     */
    var bmRatio: Double = 0.0
    var viewRatio: Double = 0.0
    var mDensity: Double = 0.0
    var viewWidth: Int = 0
    var viewHeight: Int = 0
    var bmWidth: Int = 0
    var bmHeight: Int = 0
    val path: Path = Path()
    var isOffset: Boolean = false
    /**
     * Shared by onclickDone and onclickBack, so a tap on either within 2000 ms of a tap on the
     * other is ignored too.
     */
    private var lastClickTime: Long = 0
    /**
     * sourceBitmap keeps the clamped image that Glide loaded, while performAction replaces
     * baseBitmap with a copy scaled to the display size.
     */
    var sourceBitmap: Bitmap? = null
    var baseBitmap: Bitmap? = null

    /**
     * Resets all three seek bars to their defaults and attaches the listeners that forward changes
     * to mHoverView; it must run after performAction has created the view, because several calls
     * here use mHoverView!! without a check.
     */
    private fun setupSeekBars() {
        // Brush size starts at 5 on a 0–100 scale, and the view is given the same value so the
        // slider and the brush agree before the user touches it.
        sizeSeekBar!!.progress = 5
        sizeSeekBar!!.max = 100
        if (mHoverView != null) {
            mHoverView!!.setBrushSize(5)
        }

        sizeSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (mHoverView != null) {
                    Log.d(getTAG(), "onProgressChanged: $progress")
                    mHoverView!!.setBrushSize(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        offsetSeekBar!!.progress = 50
        offsetSeekBar!!.max = 100
        // Posted to the view's message queue, so the offset of 50 is applied after the current
        // work on the main thread finishes rather than immediately.
        mHoverView!!.post {
            mHoverView!!.setEraseOffset(50)
        }

        offsetSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (mHoverView != null) {
                    Log.d(getTAG(), "onProgressChanged: $progress")
                    mHoverView!!.setEraseOffset(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        zoomSeekBar!!.setProgress(0)
        zoomSeekBar!!.setMax(100)
        zoomSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (mHoverView != null) {
                    Log.d(getTAG(), "onProgressChanged: $progress")
                    // Maps progress 0–100 to a zoom factor of (p + 15) / 15: 0 gives 1.0, 15 gives
                    // 2.0, and 100 gives about 7.67.
                    mHoverView!!.setZoom((progress.toFloat() + 15.0f) / 15.0f)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // A tap on the drawing surface while in offset mode returns the tools to draw mode through
        // onclickSize.
        mHoverView!!.setOnDrawClickListener {
            if (isOffset) {
                onclickSize(mHoverView)
            }
        }
        // When a stroke starts, the undo icon is fully opaque if the view reports undo is possible
        // and dimmed to 0.6 otherwise, and canUndo tracks the same state.
        mHoverView!!.setOnDrawStartListener {
            if (mHoverView!!.checkUndoEnable()) {
                canUndo = true
                findViewById<View>(R.id.undo).alpha = 1f
            } else {
                canUndo = false
                findViewById<View>(R.id.undo).alpha = 0.6f
            }
        }

        mHoverView!!.setOnRedoStartListener(object :
            HoverViewFreeCrop.OnRedoStartListener {
            // The progress dialog is shown for the whole redo and dismissed in onRedoStop, which
            // also re-enables the save icon; failures to show or dismiss are logged and ignored.
            override fun onRedoStart() {
                try {
                    progressDialog!!.show()
                } catch (e: Exception) {
                    Log.d(getTAG(), "onRedoStart i: " + e.message)
                }
            }

            override fun onRedoStop() {
                try {
                    progressDialog!!.dismiss()
                    findViewById<ImageView>(R.id.saveImage).isEnabled = true
                } catch (e: Exception) {
                    Log.d(getTAG(), "onRedoStart i: " + e.message)
                }
            }
        })
        // The size tool's label starts bold and the other three start normal, matching the draw
        // mode set by performAction.
        findViewById<TextView>(R.id.texView5).setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.NORMAL)
    }

    /**
     * Builds the confirmation dialog that onBackPressed shows when there are undoable edits; it
     * must run before the first back press or onPause, because both dereference
     * alertDialogDiscard.
     */
    private fun setupDiscardDialog() {
        alertDialogDiscard!!.setCancelable(false)
        alertDialogDiscard!!.setContentView(R.layout.dialog_exit)
        val metrics: DisplayMetrics = resources.displayMetrics
        // Fills metrics with the display size, which the next lines use to size the dialog.
        window.windowManager.defaultDisplay.getMetrics(metrics)

        val heightPixels = metrics.heightPixels
        val widthPixels = metrics.widthPixels
        // The dialog takes 85% of the screen width.
        alertDialogDiscard!!.window!!.setLayout((widthPixels * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the rounded layout of dialog_exit show without the
        // default dialog frame.
        alertDialogDiscard!!.window!!
            .setBackgroundDrawableResource(android.R.color.transparent)

        val negativeButton = alertDialogDiscard!!.findViewById<TextView>(R.id.btnNagative)
        val positiveButton = alertDialogDiscard!!.findViewById<TextView>(R.id.btnPositive)
        val titleText = alertDialogDiscard!!.findViewById<TextView>(R.id.txtTitle)
        val messageText = alertDialogDiscard!!.findViewById<TextView>(R.id.txtMessage)
        val logoImage = alertDialogDiscard!!.findViewById<ImageView>(com.example.videcropdemo.R.id.iv_dialog_logo)

        logoImage.setImageResource(R.drawable.ic_dialog_discard)
        titleText.text = "Discard"
        messageText.text = "Are you sure you want to Discard?"
        positiveButton.text = "Discard"


        negativeButton.setOnClickListener {
            alertDialogDiscard!!.dismiss()
        }
        positiveButton.setOnClickListener {
            Log.d(getTAG(), "onClick: ")
            // Dismissing the dialog and finishing the activity wait 200 ms after the tap.
            Handler(Looper.getMainLooper()).postDelayed({
                alertDialogDiscard!!.dismiss()
                finish()
            }, 200)
        }
    }

    /**
     * Marks the image as cropped and runs initializeEditor again, which rebuilds the hover view
     * through performAction and rewires the seek bars. Any later call only shows a toast. On an
     * exception it hides the progress dialog and re-enables the save icon, and it also re-enables
     * the save icon on success. onResourceReady calls it right after its own initializeEditor
     * call.
     */
    fun autoBackgraoundTras(view: View?) {
        if (isCropped) {
            Toast.makeText(this, "Image is already cropped", 0).show()
            return
        }

        findViewById<TextView>(R.id.texView5).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.NORMAL)

        try {
            isCropped = true
            initializeEditor()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                progressDialog!!.dismiss()
                findViewById<ImageView>(R.id.saveImage).isEnabled = true
            } catch (ex: Exception) {
            }
            Log.d(getTAG(), "convertAutoCutImage: " + e.message)
            return
        }
        try {
            findViewById<ImageView>(R.id.saveImage).isEnabled = true
        } catch (ex: Exception) {
        }

    }


    /**
     * Returns the largest power of two by which the image can be divided while both halves stay at
     * or above the requested size. For a 4000x3000 image and a 1000x1000 request, the halves are
     * 2000x1500. The factor doubles to 2, then stops because 1500/2 = 750 is below 1000. The
     * result is 2, so the decode is 2000x1500. An image already within the request returns 1.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        // Raw height and width of image
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            val halfHeight: Int = height / 2
            val halfWidth: Int = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (
                halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Decodes the file in two passes with one Options object: the first pass only fills outWidth
     * and outHeight, and the second decodes pixels using the computed inSampleSize.
     */
    fun decodeSampledBitmapFromResource(
        file: String?,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        return BitmapFactory.Options().run {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(file, this)

            // Calculate inSampleSize
            inSampleSize = calculateInSampleSize(this, reqWidth, reqHeight)

            inJustDecodeBounds = false

            // Because inJustDecodeBounds is now false, this call returns the downsampled bitmap,
            // which becomes the value of run and of the function.
            BitmapFactory.decodeFile(file, this)
        }
    }

    /**
     * With undoable edits the back press is held behind the discard dialog; otherwise the shared
     * activitychange flag is set before the normal back navigation.
     */
    override fun onBackPressed() {
        if (canUndo) {
            alertDialogDiscard!!.show()
        } else {
            com.demo.adsmanage.Commen.Constants.activitychange = true
            super.onBackPressed()
        }
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_hand_crop_new)
        val mainLayout: RelativeLayout = findViewById(R.id.mainLayout)
        // The save icon stays disabled until the editor is set up; autoBackgraoundTras or a
        // finished redo enables it again.
        findViewById<ImageView>(R.id.saveImage).isEnabled = false
        try {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setMessage("Please wait")
        } catch (e: Exception) {
        }
        alertDialogDiscard = Dialog(this)

        StatusBarUtil.setStatusBarGradiant(this)


        // The intent carries a bundle named BUNDLE whose EXTRA_SELECTED_URI entry is a list; only
        // its first element is used, converted to a string.
        val uriString = (intent.getBundleExtra("BUNDLE")?.getSerializable("EXTRA_SELECTED_URI") as ArrayList<*>?)?.firstOrNull()?.toString()
        // Without either URI source there is nothing to edit, so the activity closes before
        // inflating any tools.
        if (uriString == null && imageUri == null) {
            finish()
            return
        }

        // Prefer the shared image URI, else the one passed in the intent.
        val imageUris = arrayListOf<Uri>()
        imageUris.clear()
        // imageUri, when set, wins over the intent's URI, so the list always holds exactly one
        // entry.
        imageUri?.let { imageUris.add(it) } ?: run {
            imageUris.add(Uri.parse(uriString))
        }
        ConnectionLiveData(this).observe(this) { connected ->
            isConnected = connected
            if (connected) {
                // The banner waits 200 ms, then checks isConnected again, so a connection that
                // drops within that time shows no ad. A subscribed user never gets the banner, and
                // its placeholder is hidden whenever there is no connection.
                Handler(Looper.myLooper()!!).postDelayed({
                    if (isConnected) {
                        val isSubscribed = BaseSharedPreferences(this).MIS_SUBSCRIBED!!
                        if (!isSubscribed) {
                            findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.VISIBLE
                            AdsManageFinal.ActivityBuilder()
                                .Show_AdaptiveBanner(
                                    this,
                                    BaseSharedPreferences(this).MIS_SUBSCRIBED!!,
                                    findViewById<FrameLayout>(R.id.fl_adplaceholder_viewphoto)
                                )
                        } else {
                            findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
                        }
                    } else {
                        findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
                    }
                }, 200)

            } else {
                findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
            }
        }
        // Binds the tool views before the Glide callback can run initializeEditor, which needs
        // them.
        bindViews()

        try {
            Glide.with(this)
                .asBitmap()
                .load(imageUris[0])
                .into(object : CustomTarget<Bitmap>() {

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        baseBitmap = resource
                        try {
                            // Images over 5360 wide or 4000 high are scaled so their longer side
                            // is 5000, and images under 1000 on either side are scaled so their
                            // longer side is 1000. For example, 6000x4000 has a ratio of 1.5 and
                            // becomes 5000x3333, while 800x600 becomes 1000x750. Any exception
                            // while setting up the editor is swallowed here.
                            if (baseBitmap!!.width > 5360 || baseBitmap!!.height > 4000) {
                                baseBitmap = getResizedBitmap(baseBitmap!!, 5000)
                            } else if (baseBitmap!!.width < 1000 || baseBitmap!!.height < 1000) {
                                baseBitmap = getResizedBitmap(baseBitmap!!, 1000)
                            }
                            initializeEditor()
                            autoBackgraoundTras(null)
                        } catch (e: Exception) {
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Runs synchronously in onCreate, so the discard dialog is ready before any back press,
        // whether or not Glide has delivered the image yet.
        setupDiscardDialog()
    }

    /**
     * Turns every exactly opaque white pixel into transparent in place, so the bitmap passed in is
     * changed and returned; setPixel needs a mutable bitmap. The outer loop walks rows (x up to
     * the height) and the inner loop walks columns (y up to the width), which is why getPixel is
     * called as (y, x). Each replacement sets hasTransparency.
     */
    fun getBitmapWithTransparentBG(
        result: Bitmap,
        bgColor: Int
    ): Bitmap? {
        try {
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        var rgb: Int
        val w: Int = result.width
        val h: Int = result.height
        for (x in 0 until h) {
            for (y in 0 until w) {
                rgb = result.getPixel(y, x)
                if (rgb == Color.WHITE) {
                    result.setPixel(y, x, Color.TRANSPARENT)
                    hasTransparency = true
                }
            }
        }
        return result
    }

    /**
     * Builds the crop result at the size of the hover view's newBitmap. baseBitmap is drawn first,
     * then the mask is drawn with DST_IN, which keeps each base pixel only as far as the mask
     * pixel at the same spot is opaque. Mask pixels with alpha 0 therefore become transparent, and
     * half-opaque ones keep half the base alpha. It returns null when the view has no mask bitmap.
     */
    fun getCropedBitmap(): Bitmap? {
        val result: Bitmap? = mHoverView!!.newBitmap
        if (result != null) {
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()

            val bmOverlay = Bitmap.createBitmap(
                result.width,
                result.height, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bmOverlay)
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            p.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            // Both bitmaps are drawn at the origin, so the mask lines up with baseBitmap only when
            // it covers the same pixel grid; performAction builds both from bmWidth x bmHeight.
            canvas.drawBitmap(baseBitmap!!, 0f, 0f, null)
            canvas.drawBitmap(result, 0f, 0f, p)
            p.xfermode = null
            return bmOverlay
        }
        return null
    }

    /**
     * Copies every pixel of the view's mBlackBitmap into an array and reports true at the first
     * one that equals opaque red exactly. The cost grows with the bitmap's area, and a red drawn
     * with any other alpha or shade does not count.
     */
    fun isDrawn(): Boolean {
        val pixels = IntArray(
            mHoverView!!.mBlackBitmap!!.height *
                    mHoverView!!.mBlackBitmap!!.width
        )
        mHoverView!!.mBlackBitmap!!.getPixels(
            pixels,
            0,
            mHoverView!!.mBlackBitmap!!.width,
            0,
            0,
            mHoverView!!.mBlackBitmap!!.width,
            mHoverView!!.mBlackBitmap!!.height
        )

        // Any red pixel means the user has drawn on the mask
        for (i in pixels.indices) {
            if (pixels[i] == Color.RED) {
                return true
            }
        }
        return false
    }

    /**
     * For a ratio above 1 the width becomes maxSize. For a ratio of 1
     * or less (square included) the height becomes maxSize. For example, 3000x6000 with maxSize
     * 5000 becomes 2500x5000, and 600x800 with maxSize 1000 becomes 750x1000.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        val width: Int
        val height: Int
        val bitmapRatio = image.width.toFloat() / image.height.toFloat()
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        // Scales whenever it is called, upward as well as downward, with bilinear filtering, and
        // the results of the divisions are truncated toward zero.
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Copies the pixels of bit into a new ARGB_8888 bitmap of the same size and recolors them
     * according to outerCheckBox. When it is checked, opaque white becomes 0 (fully transparent)
     * and any opaque black sets hasTransparency. When it is not checked, opaque black becomes 0.
     * Any exception returns null.
     */
    fun makeTransparent(bit: Bitmap): Bitmap? {
        try {
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        try {
            val myBitmap = bit.width.let {
                bit.height.let { it1 ->
                    Bitmap.createBitmap(
                        it,
                        it1,
                        Bitmap.Config.ARGB_8888
                    )
                }
            }
            val allpixels =
                IntArray(myBitmap.height * myBitmap.width)
            bit.getPixels(
                allpixels,
                0,
                myBitmap.width,
                0,
                0,
                myBitmap.width,
                myBitmap.height
            )
            myBitmap.setPixels(
                allpixels,
                0,
                bit.width,
                0,
                0,
                bit.width,
                bit.height
            )
            // outerCheckBox is read for every pixel, so the box must be bound by bindViews before
            // this runs.
            for (i in allpixels.indices) {
                if (outerCheckBox!!.isChecked) {
                    if (allpixels[i] == Color.WHITE) {
                        allpixels[i] =
                            Color.alpha(Color.TRANSPARENT)
                    } else if (allpixels[i] == Color.BLACK) {
                        hasTransparency = true
                    }
                } else {
                    if (allpixels[i] == Color.BLACK) {
                        allpixels[i] =
                            Color.alpha(Color.TRANSPARENT)
                    }
                }
            }
            myBitmap.setPixels(
                allpixels,
                0,
                myBitmap.width,
                0,
                0,
                myBitmap.width,
                myBitmap.height
            )
            try {
                System.gc()
                Runtime.getRuntime().gc()
                Runtime.getRuntime().freeMemory()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return myBitmap
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * On API 23 and later, sets the light status bar flag, which asks for dark status icons, and
     * paints the status bar white; older versions are left unchanged.
     */
    fun setLightStatusBar(view: View, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = view.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            view.systemUiVisibility = flags
            activity.getWindow().setStatusBarColor(Color.WHITE)
        }
    }

    companion object {}


    /**
     * Gives the base class this activity as its context.
     */
    override fun getActivityContext(): AppCompatActivity {
        return this
    }

    /**
     * Rebuilds the editor from baseBitmap. performAction creates a fresh hover view, then
     * setupSeekBars rewires the sliders and the three click listeners show diagnostic toasts. A
     * null baseBitmap shows a toast and finishes the activity, but setupSeekBars is still called
     * afterwards.
     */
    fun initializeEditor() {

        sourceBitmap = baseBitmap

        if (sourceBitmap != null) {
            performAction(sourceBitmap)
        } else {
            Toast.makeText(this, "Invalid Image.", 0).show()
            finish()
        }

        setupSeekBars()
        mHoverView!!.setOnClickListener {
            Toast.makeText(this, "hoverView", 0).show()
        }
        relativeLayoutMain!!.setOnClickListener {
            Toast.makeText(this, "mlayout", 0).show()
        }
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setOnClickListener {
                Toast.makeText(this, "zoom", 0).show()
            }
    }

    override fun onStart() {
        super.onStart()
        Log.d(getTAG(), "onStart: ")
        isBackgrounded = false
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Open dialogs are closed when the activity pauses. If the crop prompt from onclickDone was
     * showing, the save icon is re-enabled, since onclickDone disabled it.
     */
    override fun onPause() {
        super.onPause()
        if (alertDialogDiscard!!.isShowing) {
            alertDialogDiscard!!.dismiss()
        }
        if (alert != null && alert!!.isShowing) {
            alert!!.dismiss()
            findViewById<ImageView>(R.id.saveImage).isEnabled = true
        }
    }

    /**
     * Every return to the foreground, after the editor exists, resets the tools to draw mode,
     * turns off zoom panning and clears offset mode.
     */
    override fun onResume() {
        super.onResume()
        if (mHoverView != null) {
            onclickSize(mHoverView)
        }
    }


    /**
     * Computes the size of the editor view and creates a new HoverViewFreeCrop of that size. The
     * ratio comes from the bitmap argument, but the pixels come from sourceBitmap, so
     * onclickReset's call with baseBitmap still scales the clamped image. baseBitmap is
     * overwritten with the display-sized copy, which getCropedBitmap later combines with the mask.
     */
    fun performAction(bitmap: Bitmap?) {
        val configuration: Configuration = getResources().getConfiguration()
        val screenSize: Int = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK

        // Get Density of Phone
        mDensity = getResources().getDisplayMetrics().density.toDouble()

        // Get Height of Top & Bottom Bar
        actionBarHeight = (110.0 * mDensity).toInt()
        bottombarHeight = (80.0 * mDensity).toInt()
        Log.d(getTAG(), "performAction: bar:$actionBarHeight  $bottombarHeight")


        // Get Height & Width of Processing View
        viewWidth = getResources().getDisplayMetrics().widthPixels
        viewHeight = (getResources().getDisplayMetrics().heightPixels - actionBarHeight - bottombarHeight)

        Log.e(getTAG(), "performAction: $viewWidth = $viewHeight")

        // Calculate Ratio of View
        viewRatio = (viewHeight.toDouble() / viewWidth.toDouble())
        bmRatio = (bitmap!!.height.toDouble() / bitmap.width.toDouble())
        // A bitmap relatively wider than the view fills the width. With a 1080x1800 view (ratio
        // 1.667) and a 5000x3333 image (ratio 0.667), the result is 1080x719. Otherwise the height
        // is filled, and on large screens both dimensions shrink by 50 px.
        if (bmRatio < viewRatio) {
            bmWidth = viewWidth
            bmHeight = (viewWidth * (bitmap.height.toDouble() / bitmap.width.toDouble())).toInt()
        } else {
            if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                bmHeight = viewHeight - 50
                bmWidth = (viewHeight * (bitmap.width.toDouble() / bitmap.height.toDouble())).toInt() - 50
            } else {
                bmHeight = viewHeight
                bmWidth = (viewHeight * (bitmap.width.toDouble() / bitmap.height.toDouble())).toInt()
            }
        }

        Log.e(getTAG(), "performAction: $bmWidth = $bmHeight")

        Log.d(getTAG(), "performAction:$viewRatio:$bmRatio")

        // Scaling uses no filtering, and bmWidth and bmHeight set both this copy and the view's
        // size.
        baseBitmap = Bitmap.createScaledBitmap(sourceBitmap!!, bmWidth, bmHeight, false)
        mHoverView = HoverViewFreeCrop(this, baseBitmap, bmWidth, bmHeight, bmWidth, bmHeight)
        val params = RelativeLayout.LayoutParams(bmWidth, bmHeight)
        params.addRule(RelativeLayout.ALIGN_BASELINE)
        mHoverView!!.layoutParams = params

        // Adding the view is posted, so it runs after the layout's pending work. It is then
        // centered and inserted at index 0, below the container's other children.
        relativeLayoutMain!!.post(Runnable {
            Log.d(getTAG(),
                "performAction: main Layout" + relativeLayoutMain!!.width + "=" + relativeLayoutMain!!.height)

            try {
                val layoutParams = mHoverView!!.layoutParams as RelativeLayout.LayoutParams

                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)

                mHoverView!!.layoutParams = layoutParams

                relativeLayoutMain!!.addView(mHoverView, 0)

                Log.d(getTAG(),
                    "performAction: main Layout" + mHoverView!!.width + "=" + mHoverView!!.height)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

        // Sets a flag shared through the HoverViewFreeCrop class, then puts the new view in the
        // mode also used by onclickSize.
        HoverViewFreeCrop.inProgress = true
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
    }

    /**
     * Shows the progress dialog, then does the crop on Dispatchers.IO. If the crop yields null it
     * dismisses the dialog, re-enables save and returns. Otherwise it makes white pixels
     * transparent, stores the bitmap in Constants.bitmap, starts ResultActivity1 and finishes. The
     * Main block runs after the IO block returns on both paths, so the dialog is dismissed there
     * as well.
     */
    fun onCropInverseButton(view: View) {
        progressDialog!!.show()
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Do some background work on io thread
                val bitmap = getCropedBitmap()
                if (bitmap == null) {
                    try {
                        progressDialog!!.dismiss()
                        findViewById<View>(R.id.saveImage).isEnabled = true
                    } catch (e: Exception) {
                    }
                    return@withContext
                }

                val bitmapWithTransparentBG =
                    getBitmapWithTransparentBG(bitmap, Color.BLACK)

                // Place it in the shared holder for ResultActivity1
                Constants.bitmap = bitmapWithTransparentBG
                com.demo.adsmanage.Commen.Constants.activitychange = true
                startActivity(
                    Intent(this@FreeHandCropNewActivity, ResultActivity1::class.java).putExtra(
                        "visible",
                        true
                    )
                )
                finish()

            }
            // Now, switch to the main thread.
            withContext(Dispatchers.Main) {
                progressDialog!!.dismiss()
            }
        }
    }

    /**
     * Caches the tool views; the labels map as texView5 to size, textView4 to erase, textView8 to
     * offset and textView9 to zoom, which is how the onclick handlers set their bold and color
     * styles.
     */
    private fun bindViews() {
        relativeLayoutMain = findViewById(R.id.relativeLayoutMain)
        sizeSeekBar = findViewById(R.id.seekbarSize)

        offsetSeekBar = findViewById(R.id.seekbarOffset)
        zoomSeekBar = findViewById(R.id.seekbarZoom)
        offsetIndicator = findViewById(R.id.indicatorOffset)
        sizeIndicator = findViewById(R.id.indicatorSize)
        zoomIndicator = findViewById(R.id.indicatorZoom)
        restoreOffsetMenu = findViewById(R.id.menuRestoreOffset)
        previewButton = findViewById(R.id.btnPreview)
        outerCheckBox = findViewById(R.id.checkboxOuter)
        zoomIcon = findViewById(R.id.imgZoom)
        offsetIcon = findViewById(R.id.imgOffset)
        eraseIcon = findViewById(R.id.imgErase)
        drawIcon = findViewById(R.id.imgDraw)
        offsetLabel = findViewById(R.id.textView8)
        eraseLabel = findViewById(R.id.textView4)
        sizeLabel = findViewById(R.id.texView5)
        zoomLabel = findViewById(R.id.textView9)
    }

    /**
     * Draw mode: the view switches to UNERASE_MODE and only the size seek bar is shown. ZoomLayout
     * zoom, scroll and fling are all off, so touches reach the drawing surface rather than
     * panning. The draw icon uses text_select, not image_select.
     */
    fun onclickSize(view: View?) {
        if (mHoverView == null) return
        isOffset = false
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)

        restoreOffsetMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.VISIBLE
        sizeIndicator!!.visibility = View.GONE
        offsetSeekBar!!.visibility = View.GONE
        offsetIndicator!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        zoomIndicator!!.visibility = View.GONE
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setScrollEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setFlingEnabled(false)
        findViewById<TextView>(R.id.texView5)
            .setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.textView9)
            .setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4)
            .setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8)
            .setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        findViewById<TextView>(R.id.texView5)
            .setTextColor(ContextCompat.getColor(this, R.color.image_select))
        findViewById<TextView>(R.id.textView8)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        findViewById<TextView>(R.id.textView9)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        eraseIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        offsetIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        zoomIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        drawIcon!!.setColorFilter(resources.getColor(R.color.text_select))
    }

    /**
     * Erase mode mirrors draw mode, with ERASE_MODE and the erase label and icon highlighted; it
     * does nothing until the editor exists.
     */
    fun onclickErase(view: View?) {
        if (mHoverView != null) {
            isOffset = false
            mHoverView!!.switchMode(HoverViewFreeCrop.ERASE_MODE)
            restoreOffsetMenu!!.visibility = View.VISIBLE
            sizeSeekBar!!.visibility = View.VISIBLE
            sizeIndicator!!.visibility = View.GONE
            offsetSeekBar!!.visibility = View.GONE
            offsetIndicator!!.visibility = View.GONE
            zoomSeekBar!!.visibility = View.GONE
            zoomIndicator!!.visibility = View.GONE
            findViewById<ZoomLayout>(R.id.zoomLayout)
                .setZoomEnabled(false)

            findViewById<ZoomLayout>(R.id.zoomLayout)
                .setScrollEnabled(false)
            findViewById<ZoomLayout>(R.id.zoomLayout)
                .setFlingEnabled(false)
            findViewById<TextView>(R.id.textView4)
                .setTypeface(null, Typeface.BOLD)
            findViewById<TextView>(R.id.texView5)
                .setTypeface(null, Typeface.NORMAL)
            findViewById<TextView>(R.id.textView8)
                .setTypeface(null, Typeface.NORMAL)
            findViewById<TextView>(R.id.textView9)
                .setTypeface(null, Typeface.NORMAL)
            findViewById<TextView>(R.id.textView4)
                .setTextColor(ContextCompat.getColor(this, R.color.image_select))
            findViewById<TextView>(R.id.texView5)
                .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
            findViewById<TextView>(R.id.textView8)
                .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
            findViewById<TextView>(R.id.textView9)
                .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
            eraseIcon!!.setColorFilter(resources.getColor(R.color.image_select))
            offsetIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
            zoomIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
            drawIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        }
    }

    /**
     * Offset mode shows the offset seek bar and indicator. isOffset makes the next tap on the
     * drawing surface return to draw mode through the listener in setupSeekBars. The view itself
     * stays in UNERASE_MODE.
     */
    fun onclickOffset(view: View?) {
        if (mHoverView == null) return
        isOffset = true
        restoreOffsetMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.GONE
        sizeIndicator!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        zoomIndicator!!.visibility = View.GONE
        offsetSeekBar!!.visibility = View.VISIBLE
        offsetIndicator!!.visibility = View.VISIBLE
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setScrollEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setFlingEnabled(false)
        findViewById<TextView>(R.id.textView8)
            .setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.texView5)
            .setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4)
            .setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView9)
            .setTypeface(null, Typeface.NORMAL)
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
        findViewById<TextView>(R.id.textView4)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        findViewById<TextView>(R.id.texView5)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        findViewById<TextView>(R.id.textView8)
            .setTextColor(ContextCompat.getColor(this, R.color.image_select))
        findViewById<TextView>(R.id.textView9)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        eraseIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        offsetIcon!!.setColorFilter(resources.getColor(R.color.text_select))
        zoomIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        drawIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
    }

    /**
     * Zoom mode puts the view in MOVING_MODE and lets ZoomLayout pinch-zoom and scroll; fling
     * stays off here as in the other modes.
     */
    fun onclickZoom(view: View?) {
        if (mHoverView == null) return
        isOffset = false
        restoreOffsetMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.GONE
        sizeIndicator!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.VISIBLE
        zoomIndicator!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE
        offsetIndicator!!.visibility = View.GONE
        mHoverView!!.switchMode(HoverViewFreeCrop.MOVING_MODE)
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setZoomEnabled(true)
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setScrollEnabled(true)
        findViewById<ZoomLayout>(R.id.zoomLayout)
            .setFlingEnabled(false)
        findViewById<TextView>(R.id.textView9)
            .setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.texView5)
            .setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4)
            .setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8)
            .setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        findViewById<TextView>(R.id.texView5)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        findViewById<TextView>(R.id.textView8)
            .setTextColor(ContextCompat.getColor(this, R.color.image_unselect))
        findViewById<TextView>(R.id.textView9)
            .setTextColor(ContextCompat.getColor(this, R.color.image_select))
        eraseIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        offsetIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        zoomIcon!!.setColorFilter(resources.getColor(R.color.text_select))
        drawIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
    }

    /**
     * Undoes one step, then reads the undo and redo states one second later rather than right
     * after the call. The tapped view becomes the undo icon's alpha, and the redo icon is found by
     * id. Exceptions are logged.
     */
    fun onclickUndoButton(view: View) {
        try {
            mHoverView!!.undo()
            Handler(Looper.getMainLooper()).postDelayed({
                if (mHoverView!!.checkUndoEnable()) {
                    canUndo = true
                    view.alpha = 1f
                } else {
                    canUndo = false
                    view.alpha = 0.6f
                }

                if (mHoverView!!.checkRedoEnable()) {
                    findViewById<View>(R.id.redo).alpha = 1f
                } else {
                    findViewById<View>(R.id.redo).alpha = 0.6f
                }
            }, 1000)
        } catch (e: Exception) {
            Log.d(getTAG(), "onRedoStart a: " + e.message)
        }
    }

    /**
     * Mirror of onclickUndoButton: after one second the tapped redo icon and the undo icon take
     * alpha 1 or 0.6 from the view's state, and canUndo is updated.
     */
    fun onclickRedoButton(view: View) {
        try {
            mHoverView!!.redo()
            Handler(Looper.getMainLooper()).postDelayed({
                if (mHoverView!!.checkRedoEnable()) {
                    view.alpha = 1f
                } else {
                    view.alpha = 0.6f
                }
                if (mHoverView!!.checkUndoEnable()) {
                    canUndo = true
                    findViewById<View>(R.id.undo).alpha = 1f
                } else {
                    canUndo = false
                    findViewById<View>(R.id.undo).alpha = 0.6f
                }
            }, 1000)
        } catch (e: Exception) {
            Log.d(getTAG(), "onRedoStart b: " + e.message)
        }
    }

    /**
     * Done taps within 2000 ms of the previous tap, or of a back tap, are ignored, and the button
     * stays disabled until a dialog choice or the crop attempt re-enables it.
     */
    fun onclickDone(view: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return
        lastClickTime = SystemClock.elapsedRealtime()
        view.setEnabled(false)
        mHoverView!!.invalidateView()
        // Any finger path sets hasTransparency, so when paths exist the next check comes down to
        // whether the view can crop or the mask holds red.
        if (mHoverView!!.mFingerPathList.size > 0) {
            hasTransparency = true
        }
        Log.d(getTAG(), "onclickDone: " + mHoverView!!.canCrop() + "," + isDrawn())

        // The prompt appears when there are no finger paths, or when the view reports it cannot
        // crop and isDrawn finds no red. For example, one path with canCrop false and no red
        // pixels still prompts.
        if (mHoverView!!.mFingerPathList.size <= 0 || !hasTransparency || (!mHoverView!!.canCrop() && !isDrawn())) {
            Log.e("qweweqwe", mHoverView!!.mFingerPathList.size.toString() + " ;sdfds")
            builder = AlertDialog.Builder(this)
            builder!!.setMessage("Select Area To Crop Image.")
            builder!!.setPositiveButton("Select Area") { di, _ ->
                di.dismiss()
                view.isEnabled = true
            }
            // Skip passes the uncropped display-sized baseBitmap to ResultActivity1 and does not
            // finish this activity, so the user can come back to it.
            builder!!.setNegativeButton("Skip") { di, _ ->
                di.dismiss()
                Constants.bitmap = baseBitmap
                com.demo.adsmanage.Commen.Constants.activitychange = true
                startActivity(
                    Intent(this, ResultActivity1::class.java).putExtra("visible", true)
                )
                view.isEnabled = true
            }
            builder!!.setIcon(android.R.drawable.ic_dialog_alert)
            builder!!.setCancelable(false)
            alert = builder!!.create()
            alert!!.show()
        } else {
            // A null crop result keeps the user here with a toast; in either case the Done button
            // is re-enabled.
            Constants.bitmap = getCropedBitmap()

            if (Constants.bitmap != null) {
                com.demo.adsmanage.Commen.Constants.activitychange = true
                startActivity(
                    Intent(this,
                        ResultActivity1::class.java).putExtra("visible", true)
                )
                finish()
            } else {
                Toast.makeText(this, "Please try again", 0).show()
            }
            view.setEnabled(true)
        }
    }


    /**
     * Sets the activitychange flag, then goes through onBackPressed, so pending undoable edits
     * still raise the discard dialog.
     */
    fun onclickBack(view: View?) {
        if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return
        lastClickTime = SystemClock.elapsedRealtime()
        com.demo.adsmanage.Commen.Constants.activitychange = true
        onBackPressed()
    }

    /**
     * Removes every child of relativeLayoutMain, including the current hover view, and rebuilds
     * the editor from the display-sized baseBitmap. setupSeekBars then resets the sliders to their
     * defaults.
     */
    fun onclickReset(view: View?) {
        relativeLayoutMain!!.removeAllViews()
        performAction(baseBitmap)
        setupSeekBars()
    }
}
