/*
 * Loads an image named by the "stickerPath" extra, shows it in a HoverViewFreeCrop editor where
 * the user marks a region, and returns that region as a PNG in the cache directory. Glide delivers
 * the bitmap asynchronously to onResourceReady, which calls applyImage; applyImage calls
 * performAction to scale the image and build the editor view, then setupSeekBars to wire the
 * sliders and editor callbacks. The mode buttons switch the editor's mode and turn the ZoomLayout
 * gestures on or off. onclickDone masks the scaled image with the editor's output through
 * cropedBitmap, saves it and finishes with result code 108. The shared canUndo flag decides
 * whether leaving shows the discard dialog.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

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
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.background.eraser.remover.photo.layers.stickerview.StickerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.widgets.HoverViewFreeCrop
import com.otaliastudios.zoom.ZoomLayout
import java.io.File
import java.io.IOException

class FreeHandCropStickerActivity : AppCompatActivity() {
    /**
     * Set once by autoBackgraoundTras so that a second tap there only shows a toast.
     */
    private var isCropped = false
    /**
     * Mirrors the editor's undo state; onBackPressed reads it to decide between the discard dialog
     * and a plain back.
     */
    private var canUndo = false
    /**
     * True only in offset mode; the draw-click callback in setupSeekBars reads it to switch back
     * to size mode.
     */
    var isOffset: Boolean = false
    var builder: androidx.appcompat.app.AlertDialog.Builder? = null
    var alert: androidx.appcompat.app.AlertDialog? = null

    private var started = false

    private var mainLayout: RelativeLayout? = null
    private var drawButton: ImageView? = null
    private var doneButton: ImageView? = null

    private var offsetLabel: TextView? = null
    private var zoomLabel: TextView? = null
    private var sizeLabel: TextView? = null

    private var eraseLabel: TextView? = null

    private var eraseButton: ImageView? = null
    private var offsetButton: ImageView? = null
    private var zoomButton: ImageView? = null
    var actionBarHeight = 0

    var bottombarHeight = 0

    /**
     * Height-over-width ratios of the image and the free area, compared in performAction to pick
     * which side fills the view.
     */
    var bmRatio = 0.0
    var viewRatio = 0.0
    var mHoverView: HoverViewFreeCrop? = null
    /**
     * Screen density from displayMetrics, used in performAction to turn the fixed bar heights into
     * pixels.
     */
    var mDensity = 0.0
    /**
     * First holds the loaded image; performAction then replaces it with the copy scaled to the
     * editor size, and that scaled copy is what gets cropped or saved.
     */
    private var sourceBitmap: Bitmap? = null
    var viewWidth = 0
    var viewHeight = 0
    var bmWidth = 0
    var bmHeight = 0

    /**
     * Keeps the image as loaded, so every performAction call scales from it rather than from an
     * already scaled copy.
     */
    private var baseBitmap: Bitmap? = null

    private var sizeSeekBar: SeekBar? = null
    private var offsetSeekBar: SeekBar? = null
    private var zoomSeekBar: SeekBar? = null
    private var restoreOffsetMenu: ConstraintLayout? = null
    private var outerCheckBox: CheckBox? = null
    var alertDialogDiscard: Dialog? = null
    private var previewButton: TextView?=null

    /**
     * Must run after onCreate has created alertDialogDiscard, since every step dereferences it
     * with !!.
     */
    fun setupDiscardDialog() {
        alertDialogDiscard!!.setCancelable(false)
        alertDialogDiscard!!.setContentView(R.layout.dialog_exit)
        val displayMetrics = resources.displayMetrics
        window.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        // The dialog takes 85 percent of the screen width, for example 918 px on a 1080 px wide
        // screen, and wraps its content in height.
        alertDialogDiscard!!.window!!.setLayout((width * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        alertDialogDiscard!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        val textViewNo: TextView = alertDialogDiscard!!.findViewById(R.id.btnNagative)
        val textViewYes: TextView = alertDialogDiscard!!.findViewById(R.id.btnPositive)
        val tvMessage: TextView = alertDialogDiscard!!.findViewById(R.id.txtTitle)
        val tvQuest: TextView = alertDialogDiscard!!.findViewById(R.id.txtMessage)
        val ivLogo: ImageView = alertDialogDiscard!!.findViewById(com.example.videcropdemo.R.id.iv_dialog_logo)
        ivLogo.setImageResource(R.drawable.ic_dialog_discard)
        tvMessage.text = "Discard"
        tvQuest.text = "If you leave this page your work \n will be unsaved !"
        textViewYes.text = "Discard"
        textViewNo.setOnClickListener { alertDialogDiscard!!.dismiss() }
        // Confirming discards by finishing without setting a result.
        textViewYes.setOnClickListener {
            Log.d("EditImageActivity", "onClick: ")
            alertDialogDiscard!!.dismiss()
            finish()
        }
    }

    override fun onBackPressed() {
        // The discard prompt appears only while the editor reports undoable strokes; with nothing
        // drawn, back behaves normally.
        if (canUndo){

            alertDialogDiscard!!.show()
        }else{
            super.onBackPressed()

        }
    }


    var imageBitmap: Bitmap? = null
    var progressDialog: ProgressDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_hand_crop_sticker)
        try {
            // Shown and hidden by the redo start and stop callbacks set up in setupSeekBars.
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setMessage("Please wait")
        } catch (e: Exception) {
        }
        // Created before setupDiscardDialog and before onPause can run, because both use it with
        // !!.
        alertDialogDiscard = Dialog(this)
        StatusBarUtil.setTransparent(window, this)
        val elevation = findViewById<View>(R.id.appBar)
        // Pads the app bar by the status bar height, so its content starts below the transparent
        // status bar.
        elevation.setPadding(0, StatusBarUtil.getStatusBarHeight(resources), 0, 0)
      previewButton = findViewById(R.id.btnPreview)

        bindViews()
        try {
            Log.d("EditImageActivity", "onCreate: hbdciusans->" + intent.getStringExtra("stickerPath"))

            // Loading is asynchronous: mHoverView stays null until onResourceReady runs
            // applyImage, which is why the mode handlers return early on null.
            Glide.with(this)
                    .asBitmap()
                    .load(intent.getStringExtra("stickerPath"))
                    .override(1000, 1000)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                        ) {
                            sourceBitmap = resource
                            // Only images wider than 5360 or taller than 4000 go through
                            // getResizedBitmap; both branches then build the editor.
                            if (sourceBitmap!!.width > 5360 || sourceBitmap!!.height > 4000) {
                                sourceBitmap = getResizedBitmap(sourceBitmap!!, 5000)
                                applyImage()
                            } else {
                                applyImage()
                            }
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })


        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Registered right away, so a tap on done can arrive before the image has loaded.
        doneButton!!.setOnClickListener { onclickDone() }
        setupDiscardDialog()

    }

    /**
     * Leaving the screen closes any open dialog; if the crop prompt was up, done is enabled again
     * because onclickDone disabled it while the prompt was showing.
     */
    override fun onPause() {
        super.onPause()
        if (alertDialogDiscard!!.isShowing) {
            alertDialogDiscard!!.dismiss()
        }
        if (alert != null) {
            if (alert!!.isShowing) {
                alert!!.dismiss()
                doneButton!!.isEnabled = true
            }
        }
    }



    override fun onStart() {
        super.onStart()
        Log.d("EditImageActivity", "onStart: ")
        started = false
    }


    /**
     * Copies sourceBitmap into baseBitmap before building, so a null load closes the screen with a
     * toast. setupSeekBars still runs after finish, and it dereferences mHoverView.
     */
    fun applyImage() {
        baseBitmap = sourceBitmap
        if (baseBitmap != null) {
            performAction(baseBitmap!!)
        } else {
            Toast.makeText(this, "Invalid Image.", Toast.LENGTH_SHORT).show()
            finish()
        }
        setupSeekBars()
    }

    private var hasEdits = false
    /**
     * Scans every pixel of the editor's mBlackBitmap and returns true at the first one equal to
     * Color.RED, so the cost grows with width times height.
     */
    fun isDrawn(): Boolean {
        val bitmap: Bitmap = mHoverView!!.mBlackBitmap!!

        val targetArray = IntArray(bitmap.height * bitmap.width)
        bitmap.getPixels(targetArray, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        for (i in 0 until bitmap.width * bitmap.height) {
            if (targetArray[i] == Color.RED) {
                return true
            }
        }
        return false
    }
    /**
     * Done is disabled first so repeated taps cannot save twice. Each exit path either finishes or
     * enables it again, and the pause handler covers the dialog path.
     */
    fun onclickDone() {
        doneButton!!.isEnabled = false
        mHoverView!!.invalidateView()
        // The file name carries the current time in milliseconds, so each save gets a new cache
        // file.
        val string = "Stickers_" + System.currentTimeMillis() + ".png";
        var dest = File(cacheDir,string);
        if (dest.exists()){
            dest.delete();
        }
        val intent = Intent()
        val fileDat = cacheDir.toString() + ""
        // Any recorded finger path counts as an edit, and the next check needs both this and at
        // least one path.
        if (mHoverView!!.mFingerPathList.size > 0) {
            hasEdits = true
        }
        if (mHoverView!!.mFingerPathList.size > 0 && hasEdits) {
            // A crop goes ahead when the editor reports canCrop or when isDrawn finds a red pixel
            // on its mask.
            if (mHoverView!!.canCrop() || isDrawn()) {
                Log.d("EditImageActivity", "onclickDone: " + mHoverView!!.canCrop() + "," + isDrawn() + "," + mHoverView!!.mFingerPathList.size + "," + hasEdits + "," + cacheDir.toString()+"/"+string)
                // Each read of cropedBitmap runs the getter again, so this check and the read
                // below each build a new masked bitmap.
                if (cropedBitmap != null) {
                    var resultBitmap:Bitmap = cropedBitmap!!

                    StickerUtils.saveImageToGallery(dest, resultBitmap)
                    intent.putExtra("sticker", cacheDir.toString() + "/" + string);
                    // The caller receives result code 108 with the saved file's path under the
                    // "sticker" extra.
                    setResult(108, intent);
                    finish()
                }
                doneButton!!.isEnabled = true
                return
            }
        }
        Log.e("qweweqwe", mHoverView!!.mFingerPathList.size.toString() + " ;sdfds")
        // Reached when there are no paths or neither crop test passes. The user can go back and
        // select an area, or skip and save the whole scaled image.
        builder = AlertDialog.Builder(this@FreeHandCropStickerActivity)
        builder!!.setMessage("Select Area To Crop Image.")
        builder!!.setPositiveButton("Select Area") { dialog, which -> dialog.dismiss()
            doneButton!!.setEnabled(true)
        }
        builder!!.setNegativeButton("Skip") { dialog, which ->
            dialog.dismiss()
            // Skip stores the scaled sourceBitmap in Constants.bitmap and also saves it to the
            // cache file.
            Constants.bitmap=sourceBitmap
            if(sourceBitmap!=null) {
                StickerUtils.saveImageToGallery(dest, sourceBitmap!!)
                intent.putExtra("sticker", cacheDir.toString() + "/" + string);
                setResult(108, intent);
                finish()
            }
           doneButton!!.isEnabled = true
        }
        builder!!.setIcon(android.R.drawable.ic_dialog_alert)
        builder!!.setCancelable(false)
        alert = builder!!.create()
        alert!!.show()
    }

    /**
     * The redo button's alpha comes from checkRedoEnable before the redo runs. Afterwards the undo
     * button and canUndo are refreshed from the editor's new undo state.
     */
    fun onclickRedoButton(view: View) {
        try {
            if (mHoverView!!.checkRedoEnable()) {
                view.alpha = 1f
                mHoverView!!.redo()
            } else {
                view.alpha = 0.6f
            }
            if (mHoverView!!.checkUndoEnable()) {
                canUndo = true
                findViewById<View>(R.id.undo).alpha = 1f
                findViewById<View>(R.id.undo).alpha = 1f
            } else {
                canUndo = false
                findViewById<View>(R.id.undo).alpha = 0.6f
            }
        } catch (e: Exception) {
            Log.d("EditImageActivity", "onRedoStart b: " + e.message)
        }
    }

    /**
     * Mirrors onclickRedoButton: the undo button's alpha and canUndo come from the state before
     * the undo, and the redo button is refreshed afterwards.
     */
    fun onclickUndoButton(view: View) {
        try {
            if (mHoverView!!.checkUndoEnable()) {
                canUndo = true
                view.alpha = 1f
                mHoverView!!.undo()
            } else {
                canUndo = false
                view.alpha = 0.6f
            }
            if (mHoverView!!.checkRedoEnable()) {
                findViewById<View>(R.id.redo).alpha = 1f
            } else {
                findViewById<View>(R.id.redo).alpha = 0.6f
            }
        } catch (e: Exception) {
            Log.d("EditImageActivity", "onRedoStart a: " + e.message)
        }
    }

    /**
     * Each mode handler follows the same pattern: it sets the editor mode, shows the matching
     * slider, sets ZoomLayout gestures, and bolds and tints only the active control. Erase uses
     * ERASE_MODE with the size slider.
     */
    fun onclickErase(view: View?) {
        if (mHoverView == null) return
        isOffset = false
        mHoverView!!.switchMode(HoverViewFreeCrop.ERASE_MODE)
        restoreOffsetMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        // Pan and zoom stay off in drawing modes so that touches reach the editor view rather than
        // the ZoomLayout.
        findViewById<ZoomLayout>(R.id.zoomLayout).setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setScrollEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setFlingEnabled(false)
        val textView: TextView = findViewById(R.id.textView4)
        textView.setTypeface(null, Typeface.BOLD)
        sizeLabel!!.setTypeface(null, Typeface.NORMAL)
        val textView8: TextView = findViewById(R.id.textView8)
        textView8.setTypeface(null, Typeface.NORMAL)
        val textView9: TextView = findViewById(R.id.textView9)
        textView9.setTypeface(null, Typeface.NORMAL)
        eraseButton!!.setColorFilter(resources.getColor(R.color.colorPick))
        offsetButton!!.setColorFilter(resources.getColor(R.color.black))
        zoomButton!!.setColorFilter(resources.getColor(R.color.black))
        drawButton!!.setColorFilter(resources.getColor(R.color.black))
    }

    /**
     * Offset mode uses MAGIC_MODE with the offset slider, and sets isOffset so the next draw click
     * returns to size mode.
     */
    fun onclickOffset(view: View?) {
        if (mHoverView == null) return
        isOffset = true
        restoreOffsetMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        offsetSeekBar!!.visibility = View.VISIBLE
        findViewById<ZoomLayout>(R.id.zoomLayout).setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setScrollEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setFlingEnabled(false)
        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.BOLD)
        sizeLabel!!.setTypeface(null, Typeface.NORMAL)
        eraseLabel!!.setTypeface(null, Typeface.NORMAL)
        zoomLabel!!.setTypeface(null, Typeface.NORMAL)
        mHoverView!!.switchMode(HoverViewFreeCrop.MAGIC_MODE)
        eraseButton!!.setColorFilter(resources.getColor(R.color.black))
        offsetButton!!.setColorFilter(resources.getColor(R.color.colorPick))
        zoomButton!!.setColorFilter(resources.getColor(R.color.black))
        drawButton!!.setColorFilter(resources.getColor(R.color.black))
    }

    fun onclickBack(view: View?) {
        onBackPressed()
    }

    /**
     * Zoom mode puts the editor in MOVING_MODE, and this is the only mode that enables ZoomLayout
     * pinch-zoom and scrolling; fling stays off in every mode.
     */
    fun onclickZoom(view: View?) {
        if (mHoverView == null) return
        isOffset = false
        restoreOffsetMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE
        mHoverView!!.switchMode(HoverViewFreeCrop.MOVING_MODE)
        findViewById<ZoomLayout>(R.id.zoomLayout).setZoomEnabled(true)
        findViewById<ZoomLayout>(R.id.zoomLayout).setScrollEnabled(true)
        findViewById<ZoomLayout>(R.id.zoomLayout).setFlingEnabled(false)
        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.BOLD)
        sizeLabel!!.setTypeface(null, Typeface.NORMAL)
        eraseLabel!!.setTypeface(null, Typeface.NORMAL)
        offsetLabel!!.setTypeface(null, Typeface.NORMAL)
        zoomButton!!.setColorFilter(resources.getColor(R.color.colorPick))
        eraseButton!!.setColorFilter(resources.getColor(R.color.black))
        offsetButton!!.setColorFilter(resources.getColor(R.color.black))
        drawButton!!.setColorFilter(resources.getColor(R.color.black))
    }

    /**
     * Size mode uses UNERASE_MODE, the same mode performAction starts in, and highlights the draw
     * button with the size slider.
     */
    fun onclickSize(view: View?) {
        if (mHoverView == null) return
        isOffset = false
        restoreOffsetMenu!!.visibility = View.VISIBLE
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
        sizeSeekBar!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        findViewById<ZoomLayout>(R.id.zoomLayout).setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setScrollEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setFlingEnabled(false)
        sizeLabel!!.setTypeface(null, Typeface.BOLD)
        zoomLabel!!.setTypeface(null, Typeface.NORMAL)
        eraseLabel!!.setTypeface(null, Typeface.NORMAL)
        offsetLabel!!.setTypeface(null, Typeface.NORMAL)
        eraseButton!!.setColorFilter(resources.getColor(R.color.black))
        offsetButton!!.setColorFilter(resources.getColor(R.color.black))
        zoomButton!!.setColorFilter(resources.getColor(R.color.black))
        drawButton!!.setColorFilter(resources.getColor(R.color.colorPick))
    }



    /**
     * Removes the current editor view and builds a fresh one from baseBitmap, since performAction
     * always scales baseBitmap. Undo is cleared and the sliders go back to their defaults.
     */
    fun onclickReset(view: View?) {
        mainLayout!!.removeAllViews()
        performAction(sourceBitmap)
        canUndo = false
        setupSeekBars()
    }

    /**
     * Copies the pixels into a new ARGB_8888 bitmap and rewrites colours in the int array. With
     * the outer checkbox checked, pixels equal to -0x1 (opaque white) become 0 and pixels equal to
     * -0x1000000 (opaque black) set hasEdits. Unchecked, the opaque black pixels become 0.
     * Color.alpha(0) evaluates to 0, which is fully transparent.
     */
    fun makeTransparent(bit: Bitmap): Bitmap? {
        try {
            // Garbage-collection hints, requested before and after the large pixel array is
            // allocated.
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val newBit = Bitmap.createBitmap(
                    bit.width,
                    bit.height,
                    Bitmap.Config.ARGB_8888
            )
            val targetArray = IntArray(newBit.height * newBit.width)
            bit.getPixels(
                    targetArray,
                    0,
                    newBit.width,
                    0,
                    0,
                    newBit.width,
                    newBit.height
            )
            newBit.setPixels(targetArray, 0, bit.width, 0, 0, bit.width, bit.height)
            for (i in 0 until newBit.width * newBit.height) {
                if (outerCheckBox!!.isChecked) {
                    if (targetArray[i] == -0x1000000) {
                        hasEdits = true
                    } else if (targetArray[i] == -0x1) {
                        targetArray[i] = Color.alpha(0)
                    }
                } else {
                    if (targetArray[i] == -0x1000000) {
                        targetArray[i] = Color.alpha(0)
                    }
                }
            }
            // Writes the edited array back; the setPixels call above this loop is overwritten
            // here.
            newBit.setPixels(targetArray, 0, newBit.width, 0, 0, newBit.width, newBit.height)
            try {
                System.gc()
                Runtime.getRuntime().gc()
                Runtime.getRuntime().freeMemory()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return newBit
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any Exception during allocation or copying results in null.
        return null
    }

    /**
     * Fits the image to maxSize only on the height side. A 3000x6000 image with maxSize 5000 has
     * ratio 0.5 and becomes 2500x5000. A 6000x3000 image has ratio 2, keeps width 6000 and gets
     * height 6000/2 = 3000.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        var height = maxSize
        val ratio = image.width.toFloat() / image.height
        val width: Int
        if (ratio > 1) {
            width = image.width
            height = (width / ratio).toInt()
        } else {
            width = (height * ratio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Doubles the sample size while both halved dimensions still reach the request. For a
     * 4000x3000 image and 1000x1000: the halves are 2000x1500, step 1 passes so the size becomes
     * 2, step 2 gives 750 < 1000, and the result is 2.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int { // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight
                    && halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Reads only the bounds in a first pass, then decodes for real with the sample size from
     * calculateInSampleSize, so the full-size pixels are never loaded.
     */
    fun decodeSampledBitmapFromResource(
            file: String?,
            reqWidth: Int,
            reqHeight: Int
    ): Bitmap { // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(file, options)
    }

    /**
     * Changes the given bitmap in place, turning every exactly white pixel transparent and setting
     * hasEdits. setPixel requires a mutable bitmap, and the per-pixel calls make this slow on
     * large images.
     */
    fun getBitmapWithTransparentBG(result: Bitmap, bgColor: Int): Bitmap? {
        try {
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val width = result.width
        val height = result.height
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (result.getPixel(x, y) == Color.WHITE) {
                    result.setPixel(x, y, Color.TRANSPARENT)
                    hasEdits = true
                }
            }
        }
        return result
    }

    /**
     * Caches the views that the mode handlers use; it must run before any handler or setupSeekBars
     * dereferences them.
     */
    fun bindViews() {
        mainLayout = findViewById(R.id.mainLayout)
        sizeSeekBar = findViewById(R.id.seekbarSize)
        offsetSeekBar = findViewById(R.id.seekbarOffset)
        zoomSeekBar = findViewById(R.id.seekbarZoom)
        restoreOffsetMenu = findViewById(R.id.menuRestoreOffset)
        outerCheckBox = findViewById(R.id.checkboxOuter)
        zoomButton = findViewById(R.id.imgZoom)
        offsetButton = findViewById(R.id.imgOffset)
        eraseButton = findViewById(R.id.imgErase)
        drawButton = findViewById(R.id.imgDraw)
        doneButton = findViewById(R.id.applyImage)
        offsetLabel = findViewById(R.id.textView8)
        eraseLabel = findViewById(R.id.textView4)
        sizeLabel = findViewById(R.id.texView5)
        zoomLabel = findViewById(R.id.textView9)
    }

    /**
     * Has an effect only on API 23 and above, where it sets the dark-icons status bar flag and a
     * white status bar.
     */
    fun setLightStatusBar(view: View, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = view.systemUiVisibility
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            view.systemUiVisibility = flags
            activity.window.statusBarColor = Color.WHITE
        }
    }

    /**
     * Needs mHoverView, so it must run after performAction. It resets the sliders to brush 5,
     * offset 50 and zoom 0, and reattaches the editor callbacks.
     */
    fun setupSeekBars() {
        sizeSeekBar!!.progress = 5
        sizeSeekBar!!.max = 100
        if (mHoverView != null) {
            mHoverView!!.setBrushSize(5)
        }
        sizeSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
            ) {
                if (mHoverView != null) {
                    Log.d("EditImageActivity", "onProgressChanged: " + seekBar.progress)
                    mHoverView!!.setBrushSize(seekBar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        offsetSeekBar!!.progress = 50
        offsetSeekBar!!.max = 100

        // Posted so that the offset is applied once the editor view is attached and laid out.
        mHoverView!!.post {
            mHoverView!!.setEraseOffset(50)
        }
        offsetSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
            ) {
                mHoverView!!.setEraseOffset(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        zoomSeekBar!!.progress = 0
        // Zoom is computed as (progress + 15) / 15, so progress 0 to 90 maps to 1.0x to 7.0x; for
        // example, 45 gives 4.0.
        zoomSeekBar!!.max = 90
        zoomSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean
            ) {
                val x = 15f
                mHoverView!!.setZoom((progress + x) / x)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // A draw click in offset mode switches back to size mode.
        mHoverView!!.setOnDrawClickListener {
            if (isOffset) {
                onclickSize(mHoverView)
            }
        }
        // Each stroke start refreshes canUndo and the undo button's alpha from the editor.
        mHoverView!!.setOnDrawStartListener {
            if (mHoverView!!.checkUndoEnable()) {
                canUndo = true
                findViewById<View>(R.id.undo).alpha = 1f
            } else {
                canUndo = false
                findViewById<View>(R.id.undo).alpha = 0.6f
            }
        }
        // Redo can take a while, so the blocking dialog stays up until onRedoStop, which also
        // enables done again.
        mHoverView!!.setOnRedoStartListener(object : HoverViewFreeCrop.OnRedoStartListener {
            override fun onRedoStart() {
                try {
                    progressDialog!!.show()
                } catch (e: Exception) {
                    Log.d("EditImageActivity", "onRedoStart i: " + e.message)
                }
            }

            override fun onRedoStop() {
                try {
                    progressDialog!!.dismiss()
                    doneButton!!.isEnabled = true
                } catch (e: Exception) {
                    Log.d("EditImageActivity", "onRedoStart i: " + e.message)
                }
            }
        })
        // Restores the default label state, with the size label bold to match the UNERASE_MODE set
        // in performAction.
        var textView = findViewById<TextView>(R.id.texView5)
        textView.setTypeface(null, Typeface.BOLD)
        textView = findViewById(R.id.textView9)
        textView.setTypeface(null, Typeface.NORMAL)
        textView = findViewById(R.id.textView4)
        textView.setTypeface(null, Typeface.NORMAL)
        textView = findViewById(R.id.textView8)
        textView.setTypeface(null, Typeface.NORMAL)
    }

    /**
     * The bitmap argument only provides the aspect ratio; the scaled image is always built from
     * baseBitmap. The free area is the screen minus 110 dp and 80 dp bars. For example, with
     * density 3 and a 1080x2340 screen that leaves 1080x1770, ratio 1.639. A 1000x800 image (ratio
     * 0.8) fills the width at 1080x864, and a 1000x2000 image fills the height at 885x1770.
     */
    fun performAction(bitmap: Bitmap?) {
        // Keeps the low four bits of screenLayout, the screen size class compared with
        // SCREENLAYOUT_SIZE_LARGE below.
        val screenLayout = resources.configuration.screenLayout and 15
        mDensity = resources.displayMetrics.density.toDouble()
        actionBarHeight = (110 * mDensity).toInt()
        bottombarHeight = (80 * mDensity).toInt()
        Log.d("EditImageActivity", "performAction: bar:$actionBarHeight  $bottombarHeight")
        viewWidth = resources.displayMetrics.widthPixels
        viewHeight = resources.displayMetrics.heightPixels - actionBarHeight - bottombarHeight
        Log.e("EditImageActivity", "performAction: $viewWidth = $viewHeight")
        viewRatio = viewHeight.toDouble() / viewWidth
        bmRatio = bitmap!!.height.toDouble() / bitmap.width
        if (bmRatio < viewRatio) {
            bmWidth = viewWidth
            bmHeight = (viewWidth * (bitmap.height.toDouble() / bitmap.width)).toInt()
        } else {
            if (screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                // On large screens a height-bound image is drawn 50 px smaller on each side.
                bmHeight = viewHeight - 50
                bmWidth = (viewHeight * (bitmap.width.toDouble() / bitmap.height)).toInt() - 50
            } else {
                bmHeight = viewHeight
                bmWidth = (viewHeight * (bitmap.width.toDouble() / bitmap.height)).toInt()
            }
        }
        Log.e("EditImageActivity", "performAction: $bmWidth = $bmHeight")
        Log.d("EditImageActivity", "performAction:$viewRatio:$bmRatio")
        // Scaling is done without filtering, and from here on sourceBitmap matches the editor's
        // size, which cropedBitmap relies on when it draws both at the origin.
        sourceBitmap = Bitmap.createScaledBitmap(baseBitmap!!, bmWidth, bmHeight, false)

        mHoverView = HoverViewFreeCrop(
                this,
                sourceBitmap!!,
                bmWidth,
                bmHeight,
                bmWidth,
                bmHeight
        )
        val layoutParams = RelativeLayout.LayoutParams(bmWidth, bmHeight)
        layoutParams.addRule(RelativeLayout.ALIGN_BASELINE)
        mHoverView!!.layoutParams = layoutParams

        // Posted so that the view is centred and added after mainLayout has been laid out. Index 0
        // places it below the layout's other children.
        mainLayout!!.post {
            Log.d("EditImageActivity", "performAction: main Layout" + mainLayout!!.width + "=" + mainLayout!!.height)
            try {
                val layoutParams: RelativeLayout.LayoutParams = mHoverView!!.layoutParams as RelativeLayout.LayoutParams
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                mHoverView!!.layoutParams = layoutParams
                mainLayout!!.addView(mHoverView, 0)

                Log.d("EditImageActivity", "performAction: main Layout" + mHoverView!!.width + "=" + mHoverView!!.height)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        HoverViewFreeCrop.inProgress = true
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
    }

    /**
     * Works only once per activity: after isCropped is set, further taps only show a toast. It
     * replaces the source with the loaded image, baseBitmap, and rebuilds the editor through
     * applyImage.
     */
    fun autoBackgraoundTras(view: View?) {
        if(isCropped){
            Toast.makeText(this,"Image is already cropped",Toast.LENGTH_SHORT).show()
            return
        }
        // Clears the bold on all four mode labels.
        val textView5 = findViewById<TextView>(R.id.texView5)
        textView5.setTypeface(null, Typeface.NORMAL)
        val textView9 = findViewById<TextView>(R.id.textView9)
        textView9.setTypeface(null, Typeface.NORMAL)
        val textView4 = findViewById<TextView>(R.id.textView4)
        textView4.setTypeface(null,Typeface.NORMAL)
        val textView8 = findViewById<TextView>(R.id.textView8)
        textView8.setTypeface(null,Typeface.NORMAL)
        try {
            isCropped=true
            sourceBitmap=baseBitmap

            applyImage()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                progressDialog!!.dismiss()
                doneButton!!.isEnabled = true
            } catch (e: Exception) {
            }
            Log.d("EditImageActivity", "convertAutoCutImage: " + e.message)
            return
        }

        // Done is enabled again once the rebuild succeeds.
        try {
            doneButton!!.isEnabled = true

        } catch (e: Exception) {
        }

    }

    /**
     * Recomputed on every read, and null when the editor has no newBitmap. The scaled source is
     * drawn first, then the mask with DST_IN, which keeps source pixels only where the mask has
     * alpha, scaled by that alpha. The result has the mask's size.
     */
    val cropedBitmap: Bitmap?
        get() {
            val bmp: Bitmap = mHoverView!!.newBitmap ?: return null
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()
            val resultBitmap = Bitmap.createBitmap(
                    bmp.width,
                    bmp.height,
                    Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(resultBitmap)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawBitmap(sourceBitmap!!, 0f, 0f, null)
            canvas.drawBitmap(bmp, 0f, 0f, paint)
            // Clears the transfer mode on the paint after the mask has been drawn.
            paint.xfermode = null
            return resultBitmap
        }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object
}
