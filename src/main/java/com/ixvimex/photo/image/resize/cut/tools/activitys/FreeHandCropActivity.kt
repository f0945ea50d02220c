/*
 * Runs a freehand crop screen: it loads one picked image, scales it to fit the space between the
 * top and bottom bars, hosts a HoverViewFreeCrop over it, and then cuts the image to the area the
 * user marks. Glide delivers the image to onCreate's target, which resizes it and calls
 * setupCropView, performAction and initSeekBars in that order to build the view and wire its
 * controls. Two bitmaps are shared across methods: sourceBitmap keeps the loaded image and
 * workingBitmap the view-sized copy that the crop, inverse-crop and skip paths read. A crop leaves
 * the screen through the static Constants.bitmap and the "visible" extra to ResultActivity1, while
 * canUndo decides whether Back asks before discarding work.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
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
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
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
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.widgets.HoverViewFreeCrop
import com.otaliastudios.zoom.ZoomLayout

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the crop state in public mutable fields, so the tool handlers, the Glide callback and the
 * background inverse-crop task all read and replace the same bitmaps and view.
 */
class FreeHandCropActivity : AppCompatActivity() {
    /**
     * Created anew by each performAction call; a null value makes every tool handler return at
     * once, so controls do nothing before the first image is ready.
     */
    var mHoverView: HoverViewFreeCrop? = null
    var mDensity = 0.0
    var viewWidth = 0
    var viewHeight = 0
    var bmWidth = 0
    var bmHeight = 0
    /**
     * True only while the offset tool is active; the draw-click listener reads it to switch back
     * to size mode once a stroke starts.
     */
    var isOffset = false
    var alertDialogDiscard: Dialog? = null
    var imageBitmap: Bitmap? = null
    var progressDialog: ProgressDialog? = null
    var mainLayout: RelativeLayout? = null
    var drawIcon: ImageView? = null
    var offsetLabel: TextView? = null
    var zoomLabel: TextView? = null
    var sizeLabel: TextView? = null
    var eraseLabel: TextView? = null
    var eraseIcon: ImageView? = null
    var offsetIcon: ImageView? = null
    var zoomIcon: ImageView? = null

    /**
     * Set from workingBitmap in setupCropView and then used as the unscaled base that
     * performAction and onCropInverseButton scale to the view size.
     */
    var sourceBitmap: Bitmap? = null
    /**
     * Replaced by the view-sized scaled copy in performAction and by the inverse-crop result.
     * cropedBitmap reads it as the image to mask.
     */
    var workingBitmap: Bitmap? = null

    var sizeSeekBar: SeekBar? = null
    var offsetSeekBar: SeekBar? = null
    var zoomSeekBar: SeekBar? = null
    var optionsMenu: ConstraintLayout? = null

    private var previewButton: TextView? = null
    var outerCheckBox: CheckBox? = null

    /**
     * Set when a path is drawn (onclickDone) or when matching pixels are found by the transparency
     * helpers; onclickDone requires it before producing a crop.
     */
    var edited = false
    /**
     * Keeps autoBackgraoundTras to a single run; later calls only show a toast.
     */
    private var alreadyCropped = false

    var resultReady = false

    /**
     * Tracks whether HoverViewFreeCrop reports an undo step; onBackPressed shows the discard
     * dialog only while it is true.
     */
    private var canUndo = false
    var stopped: Boolean = false

    var actionBarHeight: Int = 0
    var bottombarHeight: Int = 0
    var bmRatio: Double = 0.toDouble()
    var viewRatio: Double = 0.toDouble()
    val path = Path()

    var isFirstPoint = true
    /**
     * Configures alertDialogDiscard in place, so it must run after onCreate has created the
     * Dialog; the dialog is only shown later from onBackPressed.
     */
    fun setupDiscardDialog() {
        alertDialogDiscard!!.setCancelable(false)
        alertDialogDiscard!!.setContentView(R.layout.dialog_exit)
        val dm = resources.displayMetrics
        this.window.windowManager.defaultDisplay.getMetrics(dm)
        val screenHeight = dm.heightPixels
        val screenWidth = dm.widthPixels
        // Width is 85% of the screen width, for example 1080 px gives 918 px; the height wraps its
        // content.
        alertDialogDiscard!!.getWindow()!!
            .setLayout((screenWidth * 0.85).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        alertDialogDiscard!!.getWindow()!!.setBackgroundDrawableResource(android.R.color.transparent)

        val btnNagative = alertDialogDiscard!!.findViewById<Button>(R.id.btnNagative)
        val btnPositive = alertDialogDiscard!!.findViewById<Button>(R.id.btnPositive)
        val title = alertDialogDiscard!!.findViewById<TextView>(R.id.txtTitle)
        val message = alertDialogDiscard!!.findViewById<TextView>(R.id.txtMessage)
        val imageView = alertDialogDiscard!!.findViewById<ImageView>(R.id.iv_dialog_logo)
        imageView.setImageResource(R.drawable.ic_dialog_discard)

        title.text = "Discard"
        message.text = "If you leave this page your work \n will be unsaved !"
        btnPositive.text = "Discard"

        btnNagative.setOnClickListener {
            alertDialogDiscard!!.dismiss()
        }

        btnPositive.setOnClickListener {
            Log.d(TAG, "onClick: ")
            // Dismissal and finish() run 200 ms after the tap on the main looper, so the button
            // press is visible before the screen closes.
            Handler(Looper.getMainLooper()).postDelayed({
                alertDialogDiscard!!.dismiss()
                finish()
            }, 200)
        }
    }

    /**
     * Rebuilds the crop view from sourceBitmap one time and resets the four tool labels to normal
     * weight. Any failure is caught so the progress dialog is still dismissed and the save icon is
     * enabled again.
     */
    fun autoBackgraoundTras(view: View?) {
        if (alreadyCropped) {
            Toast.makeText(this, "Image is already cropped", Toast.LENGTH_SHORT).show()
            return
        }

        findViewById<TextView>(R.id.texView5).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.NORMAL)

        try {
            // Set before the rebuild, so a failed rebuild still blocks a second attempt.
            alreadyCropped = true

            // workingBitmap and sourceBitmap now point to the same bitmap, so setupCropView keeps
            // that bitmap as the source and performAction makes a new scaled copy from it.
            workingBitmap = sourceBitmap
            setupCropView()
            try {
                findViewById<ImageView>(R.id.saveImage).isEnabled = true
            } catch (e: Exception) {
            }
            progressDialog!!.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                progressDialog!!.dismiss()
                findViewById<ImageView>(R.id.saveImage).isEnabled = true
            } catch (e: Exception) {
            }
            Log.d(
                TAG,
                "convertAutoCutImage: " + e.message
            )
        }
    }

    /**
     * Sets up the dialogs and the transparent status bar, reads the selected URIs, then loads the
     * first one with Glide. The crop view is only built when the bitmap arrives in
     * onResourceReady, not in onCreate itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_hand_crop)
        // Saving stays disabled until a crop view exists; autoBackgraoundTras and the inverse-crop
        // task enable it again.
        findViewById<ImageView>(R.id.saveImage).isEnabled = false
        try {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setCancelable(false)
            progressDialog!!.setMessage("Please wait")
        } catch (e: Exception) {
        }
        alertDialogDiscard = Dialog(this)
        StatusBarUtil.setTransparent(window, this)
        val appBar = findViewById<View>(R.id.appBar)
        StatusBarUtil.setDarkIconStatusBar(appBar, this)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(resources)
        // The app bar is padded by the status bar height because the status bar was made
        // transparent and would otherwise cover it.
        findViewById<View>(R.id.appBar).setPadding(0, statusBarHeight, 0, 0)

        // A missing "BUNDLE" extra throws on the !! here; only a missing URI list inside it closes
        // the screen quietly.
        val bundle = intent.getBundleExtra("BUNDLE")
        val data = bundle!!.getSerializable("EXTRA_SELECTED_URI") as java.util.ArrayList<Uri>?
        if (data == null) {
            finish()
            return
        }
        var result: MutableList<Uri> = mutableListOf<Uri>()
        result.clear()
        // A non-null imageUri takes precedence over the URI list, so the list is only used when
        // imageUri is unset.
        if (imageUri != null) {
            result.add(imageUri!!)
        } else {
            result = data
        }

        findViews()
        try {
            // Only the first URI, result[0], is loaded; an empty list throws at this point.
            Glide.with(this)
                .asBitmap()
                .load(result[0])
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        workingBitmap = resource
                        try {
                            // Shrink oversized images and enlarge small ones before building the crop view
                            if ((workingBitmap!!.width <= 5360) && (workingBitmap!!.height <= 4000)) {
                                // Images within 5360x4000 that are at least 1000 px on both sides
                                // stay as they are; for example 800x1200 has a ratio of 0.667 and
                                // becomes 666x1000 through getResizedBitmap.
                                if ((workingBitmap!!.width >= 1000) && (workingBitmap!!.height >= 1000)) {
                                } else {
                                    workingBitmap = getResizedBitmap(workingBitmap!!, 1000)
                                }
                            } else {
                                // Larger images get a longest side of 5000; for example 6000x4000
                                // has a ratio of 1.5 and becomes 5000x3333.
                                workingBitmap = getResizedBitmap(workingBitmap!!, 5000)
                            }

                            // setupCropView builds the view first, then autoBackgraoundTras
                            // rebuilds it one time and marks the image as cropped. Any exception
                            // in this block is swallowed, which leaves the screen without a crop
                            // view.
                            setupCropView()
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
        setupDiscardDialog()
    }

    /**
     * Shows the progress dialog, builds the inverse crop on the IO dispatcher, then resets the
     * zoom and offset controls on the main thread. Both HoverViewFreeCrop.newBitmap and
     * sourceBitmap must be non-null, or the !! operators throw inside the coroutine.
     */
    fun onCropInverseButton(view: View) {
        progressDialog!!.show()
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // The working bitmap is recycled and replaced by a mutable copy of the source scaled
                // to the view, so the inverse crop starts from the source image, not from earlier edits.
                workingBitmap!!.recycle()
                workingBitmap = Bitmap.createScaledBitmap(sourceBitmap!!, bmWidth, bmHeight, false)
                    .copy(Bitmap.Config.ARGB_8888, true)!!

                // The mask and the result share the working bitmap's size, which performAction
                // sets to bmWidth by bmHeight.
                val maskBitmap = Bitmap.createBitmap(
                    workingBitmap!!.width, workingBitmap!!.height,
                    Bitmap.Config.ARGB_8888
                )

                val resultBitmap = Bitmap.createBitmap(
                    workingBitmap!!.width, workingBitmap!!.height,
                    Bitmap.Config.ARGB_8888
                )
                // maskBitmap holds the mask drawn at the origin, while resultBitmap stays blank. New ARGB_8888
                // bitmaps start fully transparent.
                val canvas = Canvas(maskBitmap)
                canvas.drawColor(0x00000000)
                canvas.drawBitmap(mHoverView!!.newBitmap!!, 0f, 0f, null)
                // Applogics.inverseCrop receives the scaled image, the view's bitmap, the mask
                // copy and the blank result, and its return value becomes the new workingBitmap.
                workingBitmap = Applogics.inverseCrop(
                    this@FreeHandCropActivity,
                    workingBitmap!!,
                    mHoverView!!.newBitmap,
                    maskBitmap,
                    resultBitmap
                )
            }
            withContext(Dispatchers.Main) {
                if (mHoverView != null) {
                    mHoverView!!.invalidateView()
                    resultReady = false
                    canUndo = false
                    // Setting progress in code fires the listeners from initSeekBars when the
                    // value changes, so offset goes back to 50 and zoom goes back to 1x.
                    findViewById<SeekBar>(R.id.seekbarOffset).progress = 50
                    findViewById<SeekBar>(R.id.seekbarZoom).progress = 0
                    mHoverView!!.redo()
                    mHoverView!!.setZoom(1f)
                    progressDialog!!.dismiss()
                    // The ZoomLayout is reset to 1x without animation so the view matches the
                    // HoverViewFreeCrop zoom, which was also set to 1.
                    findViewById<ZoomLayout>(R.id.zoomLayout).zoomTo(1f, false)
                    val btnDone = findViewById<TextView>(R.id.btnDone)
                    btnDone.isEnabled = true
                    findViewById<ImageView>(R.id.saveImage).isEnabled = true
                }
            }
        }
    }

    /**
     * Returns the largest power of two that keeps both halved dimensions at or above the requested
     * size. For example, 4000x3000 with a 1000x1000 request: 2000/1 and 1500/1 pass, giving 2,
     * then 1500/2 = 750 fails, so 2 is returned.
     */
    fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            // Both halves must stay at or above the target, so the decoded image is never smaller
            // than requested on either side.
            while (halfHeight / inSampleSize >= reqHeight &&
                halfWidth / inSampleSize >= reqWidth
            ) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * Decodes in two passes: the first reads only the bounds into options, and the second decodes
     * the pixels with the computed sample size.
     */
    fun decodeSampledBitmapFromResource(
        file: String?, reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight but returns no
        // bitmap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file, options)
        options.inSampleSize = calculateInSampleSize(
            options,
            reqWidth, reqHeight
        )
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeFile(file, options)
    }

    /**
     * Edits the given bitmap in place, setting every pixel equal to -1 to 0 (Color.alpha(0) is 0);
     * setPixel needs a mutable bitmap. The bgColor parameter is not read, and edited becomes true
     * on the first match.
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

        for (i in 0 until height) {
            for (j in 0 until width) {
                // Compares the full ARGB value, so only the exact value -1 matches; near-white
                // pixels are kept.
                if (result.getPixel(j, i) == -1) {
                    result.setPixel(j, i, Color.alpha(0))
                    edited = true
                }
            }
        }
        return result
    }

    /**
     * Returns null when the view has no newBitmap. Otherwise it draws workingBitmap and then draws
     * the mask over it with DST_IN, so each pixel keeps the image colour multiplied by the mask's
     * alpha: full inside the marked area and zero outside.
     */
    val cropedBitmap: Bitmap?
        get() {
            val crop = mHoverView!!.newBitmap
            if (crop != null) {
                System.gc()
                Runtime.getRuntime().gc()
                Runtime.getRuntime().freeMemory()
                val bmp = Bitmap.createBitmap(
                    crop.width, crop.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bmp)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
                // The image is drawn at the origin with the mask's size, so any part of
                // workingBitmap outside the mask's bounds is dropped.
                canvas.drawBitmap(workingBitmap!!, 0f, 0f, null)
                canvas.drawBitmap(crop, 0f, 0f, paint)
                paint.setXfermode(null)
                return bmp
            } else {
                return null
            }
        }

    /**
     * Scales so that the longer side equals maxSize, enlarging or shrinking as needed and keeping
     * the aspect ratio. For example, 800x600 with maxSize 1000 has a ratio of 1.333 and becomes
     * 1000x750; 600x800 becomes 750x1000.
     */
    fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap? {
        var width = image.width
        var height = image.height
        val bitmapRatio = width.toFloat() / height.toFloat()
        // A square image has a ratio of exactly 1 and takes the else branch, so both sides become
        // maxSize.
        if (bitmapRatio > 1) {
            width = maxSize
            height = (width / bitmapRatio).toInt()
        } else {
            height = maxSize
            width = (height * bitmapRatio).toInt()
        }
        return Bitmap.createScaledBitmap(image, width, height, true)
    }

    /**
     * Scans every pixel of the view's mBlackBitmap and returns true at the first one equal to
     * Color.RED. onclickDone accepts this as a substitute when canCrop() is false.
     */
    val isDrawn: Boolean
        get() {
            val bmp = IntArray(mHoverView!!.mBlackBitmap!!.height * mHoverView!!.mBlackBitmap!!.width)
            mHoverView!!.mBlackBitmap!!.getPixels(
                bmp, 0, mHoverView!!.mBlackBitmap!!.width,
                0, 0, mHoverView!!.mBlackBitmap!!.width, mHoverView!!.mBlackBitmap!!.height
            )
            var length = mHoverView!!.mBlackBitmap!!.width * mHoverView!!.mBlackBitmap!!.height
            for (i in 0 until length) {
                if (bmp[i] == Color.RED) return true
            }
            return false
        }

    /**
     * Copies the bitmap's pixels into a new ARGB_8888 bitmap and clears selected values to
     * transparent; which values depends on outerCheckBox. It returns null if anything throws, for
     * example when outerCheckBox is null.
     */
    fun makeTransparent(bit: Bitmap): Bitmap? {
        try {
            System.gc()
            Runtime.getRuntime().gc()
            Runtime.getRuntime().freeMemory()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val width = bit.width
            val height = bit.height

            val myBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val allpixels = IntArray(myBitmap.height * myBitmap.width)
            bit.getPixels(
                allpixels, 0, myBitmap.width, 0, 0, myBitmap.width,
                myBitmap.height
            )
            // These pixels are written again after the loop, so this first setPixels copy is
            // replaced by the edited array.
            myBitmap.setPixels(allpixels, 0, width, 0, 0, width, height)
            var length = myBitmap.height * myBitmap.width
            for (i in 0 until length) {
                // Unchecked: -0x1000000, opaque black in ARGB, becomes transparent. Checked: -0x1,
                // opaque white, becomes transparent instead, and a black pixel marks the image as
                // edited.
                if (!outerCheckBox!!.isChecked) {
                    if (allpixels[i] == -0x1000000) {
                        allpixels[i] = Color.alpha(0)
                    }
                } else {
                    if (allpixels[i] == -0x1) {
                        allpixels[i] = Color.alpha(0)
                    } else {
                        if (allpixels[i] == -0x1000000) {
                            edited = true
                        }
                    }
                }
            }
            myBitmap.setPixels(
                allpixels, 0, myBitmap.width, 0, 0, myBitmap.width,
                myBitmap.height
            )
            try {
                System.gc()
                Runtime.getRuntime().gc()
                Runtime.getRuntime().freeMemory()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return myBitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun onclickBack(view: View?) {
        onBackPressed()
    }

    /**
     * Back only asks for confirmation while an undo step exists; otherwise the screen closes at
     * once.
     */
    override fun onBackPressed() {
        if (canUndo) {
            alertDialogDiscard!!.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Removes the current crop view, builds a new one from sourceBitmap at view size and restores
     * the slider defaults, which drops all drawn paths.
     */
    fun onclickReset(view: View?) {
        mainLayout!!.removeAllViews()
        performAction(workingBitmap)
        initSeekBars()
    }

    /**
     * Uses the button's alpha as its enabled look: 1 when an undo or redo step exists and 0.6 when
     * none does. Redo's look is refreshed after each undo.
     */
    fun onclickUndoButton(view: View) {
        try {
            if (mHoverView!!.checkUndoEnable()) {
                canUndo = true
                view.alpha = 1f
                mHoverView!!.undo()
            } else {
                canUndo = false
                view.alpha = .6f
            }
            if (mHoverView!!.checkRedoEnable()) {
                findViewById<View>(R.id.redo).alpha = 1f
            } else {
                findViewById<View>(R.id.redo).alpha = .6f
            }
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "onRedoStart a: ${e.message}")
        }
    }

    fun onclickRedoButton(view: View) {
        try {
            if (mHoverView!!.checkRedoEnable()) {
                view.alpha = 1f
                mHoverView!!.redo()
            } else {
                view.alpha = .6f
            }
            if (mHoverView!!.checkUndoEnable()) {
                canUndo = true
                findViewById<View>(R.id.undo).alpha = 1f
                findViewById<View>(R.id.undo).alpha = 1f
            } else {
                canUndo = false
                findViewById<View>(R.id.undo).alpha = .6f
            }
        } catch (e: java.lang.Exception) {
            Log.d(TAG, "onRedoStart b: ${e.message}")
        }
    }

    override fun onPause() {
        super.onPause()
        if (alertDialogDiscard!!.isShowing) {
            alertDialogDiscard!!.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Each return to the screen puts the view back into size mode, which also restores the brush
     * tool's labels and seekbar.
     */
    override fun onResume() {
        super.onResume()
        if (mHoverView != null) onclickSize(mHoverView)
    }

    override fun onStart() {
        super.onStart()
        Log.d(TAG, "onStart: ")
        stopped = false
    }

    /**
     * Disables Done and Save while it runs and builds a crop only when the view has at least one
     * finger path, edited is set, and either canCrop() or isDrawn is true. In any other case it
     * offers a dialog to keep selecting or to skip cropping.
     */
    fun onclickDone(view: View) {
        view.isEnabled = false
        findViewById<ImageView>(R.id.saveImage).isEnabled = false

        mHoverView!!.invalidateView()
        // A non-empty path list sets edited here, so for a drawn path the edited check in the next
        // condition always passes.
        if (mHoverView!!.mFingerPathList.size > 0) {
            edited = true
        }
        Log.d(TAG, "onclickDone: " + mHoverView!!.canCrop() + "," + isDrawn)
        if (mHoverView!!.mFingerPathList.size > 0 && edited && (mHoverView!!.canCrop() || isDrawn)) {
            // The result travels through the static Constants.bitmap instead of the intent, so
            // ResultActivity1 reads whatever this field holds.
            Constants.bitmap = cropedBitmap
            if (Constants.bitmap != null) {
                var intent = Intent(this, ResultActivity1::class.java)
                intent.putExtra("visible", true)
                startActivity(intent)
                findViewById<ImageView>(R.id.saveImage).isEnabled = true
            } else {
                findViewById<ImageView>(R.id.saveImage).isEnabled = true
                Toast.makeText(this, "Please try again", Toast.LENGTH_SHORT).show()
            }


            view.isEnabled = true
        } else {
            Log.e("qweweqwe", mHoverView!!.mFingerPathList.size.toString() + " ;sdfds")

            // The dialog cannot be cancelled, so one of its two buttons must run; both re-enable
            // the Done and Save views.
            AlertDialog.Builder(this)
                .setMessage("Select Area To Crop Image.")
                .setPositiveButton(
                    "Select Area",
                    DialogInterface.OnClickListener { di, i ->
                        di.dismiss()
                        view.isEnabled = true
                        findViewById<ImageView>(R.id.saveImage).isEnabled = true
                    }).setNegativeButton("Skip",
                    DialogInterface.OnClickListener { di, i ->
                        di.dismiss()
                        // Skip sends the whole view-sized workingBitmap on without any mask.
                        Constants.bitmap = workingBitmap
                        var intent = Intent(this, ResultActivity1::class.java)
                        intent.putExtra("visible", true)
                        startActivity(intent)
                        findViewById<ImageView>(R.id.saveImage).isEnabled = true
                        view.isEnabled = true
                    })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Each tool handler follows the same pattern: switch the view's mode, show one seekbar, enable
     * ZoomLayout gestures only for zoom, bold and colour that tool's label, and tint its icon.
     * Erase shows the size seekbar and selects ERASE_MODE.
     */
    fun onclickErase(view: View?) {
        if (mHoverView == null) return
        isOffset = false
        mHoverView!!.switchMode(HoverViewFreeCrop.ERASE_MODE)
        optionsMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        // Pan and pinch are turned off so that touches reach the HoverViewFreeCrop for drawing.
        findViewById<ZoomLayout>(R.id.zoomLayout).setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setScrollEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setFlingEnabled(false)

        findViewById<TextView>(R.id.textView4).setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.texView5).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.NORMAL)

        findViewById<TextView>(R.id.textView4).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_select
            )
        )
        findViewById<TextView>(R.id.texView5).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )

        findViewById<TextView>(R.id.textView8).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )

        findViewById<TextView>(R.id.textView9).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )

        eraseIcon!!.setColorFilter(resources.getColor(R.color.image_select))
        offsetIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        zoomIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        drawIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
    }

    /**
     * Zoom mode is the only mode that lets the ZoomLayout pinch and scroll. The view is in
     * MOVING_MODE, so touches pan the image instead of drawing.
     */
    fun onclickZoom(view: View?) {
        if (mHoverView == null) return
        isOffset = false
        optionsMenu!!.visibility = View.VISIBLE

        sizeSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE

        mHoverView!!.switchMode(HoverViewFreeCrop.MOVING_MODE)
        findViewById<ZoomLayout>(R.id.zoomLayout).setZoomEnabled(true)
        findViewById<ZoomLayout>(R.id.zoomLayout).setScrollEnabled(true)
        findViewById<ZoomLayout>(R.id.zoomLayout).setFlingEnabled(false)

        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.texView5).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.NORMAL)

        findViewById<TextView>(R.id.textView4).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )
        findViewById<TextView>(R.id.texView5).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )

        findViewById<TextView>(R.id.textView8).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )

        findViewById<TextView>(R.id.textView9).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_select
            )
        )

        eraseIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        offsetIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        zoomIcon!!.setColorFilter(resources.getColor(R.color.text_select))
        drawIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
    }

    /**
     * Offset shares UNERASE_MODE with the size tool and differs only by the visible seekbar and by
     * isOffset, which makes the next draw click switch back to size mode.
     */
    fun onclickOffset(view: View?) {
        if (mHoverView == null) return
        isOffset = true
        optionsMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        offsetSeekBar!!.visibility = View.VISIBLE
        findViewById<ZoomLayout>(R.id.zoomLayout).setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setScrollEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setFlingEnabled(false)

        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.BOLD)

        findViewById<TextView>(R.id.texView5).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.NORMAL)

        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)

        findViewById<TextView>(R.id.textView4).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )
        findViewById<TextView>(R.id.texView5).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )
        findViewById<TextView>(R.id.textView8).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_select
            )
        )

        findViewById<TextView>(R.id.textView9).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )

        eraseIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        offsetIcon!!.setColorFilter(resources.getColor(R.color.text_select))
        zoomIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        drawIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
    }

    /**
     * Size mode is the default drawing tool: UNERASE_MODE, the brush-size seekbar, gestures off,
     * and the draw icon tinted as selected.
     */
    fun onclickSize(view: View?) {
        if (mHoverView == null) return
        isOffset = false
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
        optionsMenu!!.visibility = View.VISIBLE
        sizeSeekBar!!.visibility = View.VISIBLE
        offsetSeekBar!!.visibility = View.GONE
        zoomSeekBar!!.visibility = View.GONE
        findViewById<ZoomLayout>(R.id.zoomLayout).setZoomEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setScrollEnabled(false)
        findViewById<ZoomLayout>(R.id.zoomLayout).setFlingEnabled(false)
        findViewById<TextView>(R.id.texView5).setTypeface(null, Typeface.BOLD)

        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.NORMAL)

        findViewById<TextView>(R.id.textView4).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )
        findViewById<TextView>(R.id.texView5).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_select
            )
        )
        findViewById<TextView>(R.id.textView8).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )

        findViewById<TextView>(R.id.textView9).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.image_unselect
            )
        )

        eraseIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        offsetIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        zoomIcon!!.setColorFilter(resources.getColor(R.color.image_unselect))
        drawIcon!!.setColorFilter(resources.getColor(R.color.text_select))
    }

    /**
     * Fits the image into the screen area between the bars and creates a new HoverViewFreeCrop of
     * that size. For example, density 2.0 on a 1080x2340 screen gives bars of 220 and 160, so the
     * view area is 1080x1960; a 1000x750 image has ratio 0.75, below 1.815, so it becomes
     * 1080x810.
     */
    fun performAction(bm: Bitmap?) {
        val screenLayout = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        mDensity = resources.displayMetrics.density.toDouble()
        actionBarHeight = (110 * mDensity).toInt()
        bottombarHeight = (80 * mDensity).toInt()
        Log.d(TAG, "performAction: bar:" + actionBarHeight + "  " + bottombarHeight)

        viewWidth = resources.displayMetrics.widthPixels
        viewHeight =
            resources.displayMetrics.heightPixels - (actionBarHeight + bottombarHeight)
        Log.e(TAG, "performAction: $viewWidth = $viewHeight")
        viewRatio = viewHeight.toDouble() / viewWidth
        bmRatio = bm!!.height.toDouble() / bm.width
        // A taller image fills the height instead; for example, 1000x3000 becomes 653x1960. On
        // large screens 50 px is taken from both sides.
        if (bmRatio < viewRatio) {
            bmWidth = viewWidth
            bmHeight = (bmWidth * (bm.height.toDouble() / bm.width)).toInt()
        } else {
            if (screenLayout == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                bmHeight = viewHeight - 50
                bmWidth =
                    (viewHeight * (bm.width.toDouble() / bm.height)).toInt() - 50
            } else {
                bmHeight = viewHeight
                bmWidth = (viewHeight * (bm.width.toDouble() / bm.height)).toInt()
            }
        }
        Log.e(TAG, "performAction: $bmWidth = $bmHeight")
        Log.d(TAG, "performAction:" + viewRatio + ":" + bmRatio)
        // The scale always starts from sourceBitmap, not from the bm argument, so the source must
        // already be set.
        workingBitmap = Bitmap.createScaledBitmap(sourceBitmap!!, bmWidth, bmHeight, false)
        mHoverView =
            HoverViewFreeCrop(this, workingBitmap, bmWidth, bmHeight, bmWidth, bmHeight)
        val cropViewParams = RelativeLayout.LayoutParams(bmWidth, bmHeight)
        cropViewParams.addRule(RelativeLayout.ALIGN_BASELINE)
        mHoverView!!.layoutParams = cropViewParams
        // The view is centred and added at index 0 only after mainLayout has been laid out, so it
        // sits below any other children and is not yet attached when this method returns.
        mainLayout!!.post {
            Log.d(
                TAG,
                "performAction: main Layout" + mainLayout!!.width + "=" + mainLayout!!.height
            )
            try {
                val hoverViewParams =
                    mHoverView!!.layoutParams as RelativeLayout.LayoutParams
                hoverViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                mHoverView!!.layoutParams = hoverViewParams
                mainLayout!!.addView(mHoverView, 0)
                Log.d(
                    TAG,
                    "performAction: main Layout" + mHoverView!!.width + "=" + mHoverView!!.height
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Sets the static inProgress flag in HoverViewFreeCrop and starts the new view in
        // UNERASE_MODE, which matches the size tool.
        HoverViewFreeCrop.inProgress = true
        mHoverView!!.switchMode(HoverViewFreeCrop.UNERASE_MODE)
    }

    /**
     * Has an effect only from API 23 (M), where a light status bar with dark icons exists; on
     * older versions nothing changes.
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
     * Copies workingBitmap into sourceBitmap and builds the view from it. A null bitmap shows a
     * toast and finishes, but the seekbar setup below still runs.
     */
    fun setupCropView() {
        sourceBitmap = workingBitmap
        if (sourceBitmap != null) {
            performAction(sourceBitmap!!)
        } else {
            Toast.makeText(this, "Invalid Image.", Toast.LENGTH_SHORT).show()
            finish()
        }
        initSeekBars()
        mHoverView!!.setOnClickListener {
            Toast.makeText(this, "hoverView", Toast.LENGTH_SHORT).show()
        }
        mainLayout!!.setOnClickListener {
            Toast.makeText(this, "mlayout", Toast.LENGTH_SHORT).show()
        }

        findViewById<ZoomLayout>(R.id.zoomLayout).setOnClickListener {
            Toast.makeText(this, "zoom", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Caches the layout's views in fields; it must run before any tool handler, performAction or
     * initSeekBars, which use them through !!.
     */
    fun findViews() {
        mainLayout = findViewById(R.id.mainLayout)
        sizeSeekBar = findViewById(R.id.seekbarSize)
        offsetSeekBar = findViewById(R.id.seekbarOffset)
        zoomSeekBar = findViewById(R.id.seekbarZoom)
        optionsMenu = findViewById(R.id.menuRestoreOffset)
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
     * Resets brush size to 5 of 100, offset to 50 of 100 and zoom to 0 of 90, then connects the
     * sliders and the view's draw, undo and redo callbacks. mHoverView must already exist, because
     * most of these calls use !!.
     */
    fun initSeekBars() {
        sizeSeekBar!!.progress = 5
        sizeSeekBar!!.max = 100
        if (mHoverView != null) mHoverView!!.setBrushSize(5)
        sizeSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                if (mHoverView != null) {
                    Log.d(TAG, "onProgressChanged: " + seekBar.progress)
                    mHoverView!!.setBrushSize(seekBar.progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        offsetSeekBar!!.progress = 50
        offsetSeekBar!!.max = 100
        // The offset is applied after the view's next layout pass instead of immediately.
        mHoverView!!.post { mHoverView!!.setEraseOffset(50) }

        offsetSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mHoverView!!.setEraseOffset(seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        zoomSeekBar!!.progress = 0
        zoomSeekBar!!.max = 90
        zoomSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Maps progress 0..90 to a zoom of 1x..7x, for example 30 gives (30+15)/15 = 3x.
                mHoverView!!.setZoom((progress + 15f) / 15f)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        mHoverView!!.setOnDrawClickListener {
            if (isOffset) {
                onclickSize(mHoverView)
            }
        }
        // Refreshes the undo and redo alpha when a stroke starts; a redo step also sets canUndo,
        // so Back asks before leaving.
        mHoverView!!.setOnDrawStartListener {
            if (mHoverView!!.checkUndoEnable()) {
                canUndo = true
                findViewById<View>(R.id.undo).alpha = 1f
            } else {
                canUndo = false
                findViewById<View>(R.id.undo).alpha = .6f
            }
            if (mHoverView!!.checkRedoEnable()) {
                canUndo = true
                findViewById<View>(R.id.redo).alpha = 1f
            }
        }
        // The progress dialog covers a redo while it runs, and Save is enabled again when the redo
        // finishes.
        mHoverView!!.setOnRedoStartListener(object : HoverViewFreeCrop.OnRedoStartListener {
            override fun onRedoStart() {
                try {
                    progressDialog!!.show()
                } catch (e: Exception) {
                    Log.d(TAG, "onRedoStart i: ${e.message}")
                }
            }

            override fun onRedoStop() {
                try {
                    progressDialog!!.dismiss()
                    findViewById<ImageView>(R.id.saveImage).isEnabled = true

                } catch (e: Exception) {
                    Log.d(TAG, "onRedoStart i: ${e.message}")
                }
            }
        })
        findViewById<TextView>(R.id.texView5).setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.textView9).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView4).setTypeface(null, Typeface.NORMAL)
        findViewById<TextView>(R.id.textView8).setTypeface(null, Typeface.NORMAL)

    }

    /**
     * The log tag is shared by all log calls in this screen.
     */
    companion object {
        private const val TAG = "EditImageActivity"
    }
}
