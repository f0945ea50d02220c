/*
 * Lets the user put a chosen background colour behind an image, then renders that layout to a PNG,
 * stores it and opens MyPhotoActivity. onCreate starts loading an interstitial ad, colours the
 * status bar, binds the views and then wires their clicks; findViews must run before
 * setClickListeners, because the listener setup dereferences every view field with !!. On save,
 * each of the three ad callbacks calls saveViewasImage on backgroundLayout, which draws the layout
 * into a bitmap and passes it to saveImage2 to be written, scanned and added to MediaStore. Both
 * back paths go through a discard dialog whose Yes choice shows an ad and then returns to
 * MainActivity2.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Every view field stays null until findViews assigns it in onCreate.
 */
class FreeHandCropSaveActivity : AppCompatActivity() {

    var backButton: ImageView? = null
    var saveButton: ImageView? = null
    var imageView: ImageView? = null
    var selectColorButton: ImageView? = null
    var color0Button: ImageButton? = null  // 0 color
    var orangeButton: ImageButton? = null
    var redButton: ImageButton? = null
    var whiteButton: ImageButton? = null
    var blackButton: ImageButton? = null
    var purpleButton: ImageButton? = null
    var greenButton: ImageButton? = null
    var darkerGrayButton: ImageButton? = null
    var backgroundLayout: LinearLayout? = null
    var colorsLayout: LinearLayout? = null

    /**
     * Mirrors whether colorsLayout is showing, so that onSelectColorClick can flip it; it starts
     * false, so the first tap makes the palette VISIBLE.
     */
    var colorsShown = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_hand_crop_save)

        // load ad
        InterstitialAdsHelper().loadInterstitialAd(this)
        setStatusBarColor()
        findViews()
        setClickListeners()
    }

    /**
     * All three ad callbacks start MainActivity2 with FLAG_ACTIVITY_CLEAR_TOP, so the user leaves
     * whether the ad is dismissed, is shown or fails to show. That flag finishes any activities
     * above an existing MainActivity2 in the task. The premium flag is read from AdsPrefs under
     * "subscribed" and defaults to false.
     */
    private fun confirmDiscard(di: DialogInterface, i: Int) {
        di?.dismiss()
        Toast.makeText(this, "free hand crop backpress", Toast.LENGTH_SHORT).show()
        // Backpress ad
        InterstitialAdsHelper().showInterstitialAd(
            activity = this@FreeHandCropSaveActivity,
            onAdDismissedFullScreenContent = {
                val intent = Intent(
                    this@FreeHandCropSaveActivity, MainActivity2::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            },
            onAdShowedFullScreenContent = {
                val intent = Intent(
                    this@FreeHandCropSaveActivity, MainActivity2::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            },
            onAdFailedToShowFullScreenContent = {
                val intent = Intent(
                    this@FreeHandCropSaveActivity, MainActivity2::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            },
           isPremium = AdsPrefs.getBoolean(this@FreeHandCropSaveActivity, "subscribed", false)
        )
    }

    /**
     * Only closes the dialog, so the screen and its chosen colour stay as they were.
     */
    private fun cancelDiscard(di: DialogInterface, i: Int) { // User clicked No button
        di?.dismiss()
    }
    /**
     * Sends the on-screen back button through onBackPressed, so both it and the system back key
     * raise the same discard dialog.
     */
    fun onBackClick(view: View?) {
        onBackPressed()
    }

    /**
     * Saving happens only inside the ad callbacks. The image is therefore written when the helper
     * calls one of them, and each callback saves and then opens MyPhotoActivity with CLEAR_TOP.
     */
    fun onSaveClick(view: View?) {
        Toast.makeText(this, "free hand save", Toast.LENGTH_SHORT).show()
        // save ad
        InterstitialAdsHelper().showInterstitialAd(
            activity = this@FreeHandCropSaveActivity,
            onAdDismissedFullScreenContent = {
                // Save Image
                saveViewasImage(backgroundLayout);
                val i = Intent(
                    this@FreeHandCropSaveActivity, MyPhotoActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
            },
            onAdShowedFullScreenContent = {

                saveViewasImage(backgroundLayout);
                val i = Intent(
                    this@FreeHandCropSaveActivity, MyPhotoActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
            },
            onAdFailedToShowFullScreenContent = {
                // Save Image
                saveViewasImage(backgroundLayout);
                val i = Intent(
                    this@FreeHandCropSaveActivity, MyPhotoActivity::class.java
                ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(i)
            },
            isPremium = AdsPrefs.getBoolean(this@FreeHandCropSaveActivity, "subscribed", false)
        )

    }

    /**
     * Toggles the palette between VISIBLE and GONE. GONE also frees the palette's layout space
     * while it is hidden.
     */
    fun onSelectColorClick(view: View?) {
        if(!colorsShown){
            colorsLayout!!.visibility = View.VISIBLE
            colorsShown = true;
        }else{
            colorsLayout!!.visibility = View.GONE
            colorsShown = false;
        }
    }

    /**
     * With a transparent background the saved PNG keeps alpha around the image, since the bitmap
     * is ARGB_8888 and PNG stores transparency.
     */
    fun onColor0Click(view: View?) {
        backgroundLayout!!.setBackgroundColor(Color.TRANSPARENT)
    }

    fun onOrangeClick(view: View?) {
        // Each colour handler replaces backgroundLayout's background drawable. That drawable is
        // what saveViewasImage paints first, so the last colour picked is the one saved.
        backgroundLayout!!.setBackgroundResource(R.color.holo_orange_light)
    }

    fun onRedClick(view: View?) {
        backgroundLayout!!.setBackgroundResource(R.color.holo_red_light)
    }

    fun onWhiteClick(view: View?) {
        backgroundLayout!!.setBackgroundResource(R.color.white)
    }

    fun onBlackClick(view: View?) {
        backgroundLayout!!.setBackgroundResource(R.color.black)
    }

    fun onPurpleClick(view: View?) {
        backgroundLayout!!.setBackgroundResource(R.color.holo_purple)
    }

    fun onGreenClick(view: View?) {
        backgroundLayout!!.setBackgroundResource(R.color.holo_green_light)
    }

    fun onDarkerGrayClick(view: View?) {
        backgroundLayout!!.setBackgroundResource(R.color.darker_gray)
    }

    /**
     * Must follow findViews. Any field that is still null makes its !! throw a
     * NullPointerException here.
     */
    fun setClickListeners() {
        backButton!!.setOnClickListener {view-> onBackClick(view)}
        saveButton!!.setOnClickListener {view-> onSaveClick(view)}
        selectColorButton!!.setOnClickListener {view-> onSelectColorClick(view)}
        color0Button!!.setOnClickListener {view-> onColor0Click(view)}
        orangeButton!!.setOnClickListener {view-> onOrangeClick(view)}
        redButton!!.setOnClickListener {view-> onRedClick(view)}
        whiteButton!!.setOnClickListener {view-> onWhiteClick(view)}
        blackButton!!.setOnClickListener {view-> onBlackClick(view)}
        purpleButton!!.setOnClickListener {view-> onPurpleClick(view)}
        greenButton!!.setOnClickListener {view-> onGreenClick(view)}
        darkerGrayButton!!.setOnClickListener {view-> onDarkerGrayClick(view)}
    }

    /**
     * Inserts a row into the external images collection whose DATA column holds the file's
     * absolute path; the Uri that insert returns is not used.
     */
    fun saveToMediaStore(file: File) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DATA, file.absolutePath)
        }
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Overridden so that back never finishes the activity directly; it leaves only through
     * confirmDiscard. Because the dialog is cancelable, tapping outside it or pressing back closes
     * it the same way as No.
     */
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
        builder.setCancelable(true)
        builder.setMessage("Do You Want To Discard?")

        builder.setPositiveButton("Yes") { di:DialogInterface, i:Int -> confirmDiscard(di, i) }
            .setNegativeButton("No") { di:DialogInterface, i:Int -> cancelDiscard(di, i) }
        builder.show()
    }

    /**
     * Each cast to a non-null type throws if its id is missing from activity_free_hand_crop_save.
     */
    fun findViews() {
        backButton = findViewById<View>(R.id.back_img) as ImageView
        saveButton = findViewById<View>(R.id.save_img) as ImageView
        imageView = findViewById<View>(R.id.image) as ImageView
        colorsLayout = findViewById<View>(R.id.showColors) as LinearLayout
        selectColorButton = findViewById<View>(R.id.selectColorButton) as ImageView
        backgroundLayout = findViewById<View>(R.id.background) as LinearLayout
        // This nullable cast lets a missing color0 view through here, but setClickListeners would
        // then throw on color0Button!!.
        color0Button = findViewById<View>(R.id.color0) as ImageButton?
        orangeButton = findViewById<View>(R.id.select_holo_orange_light) as ImageButton
        redButton = findViewById<View>(R.id.select_holo_red_light) as ImageButton
        whiteButton = findViewById<View>(R.id.select_white) as ImageButton
        blackButton = findViewById<View>(R.id.select_black) as ImageButton
        purpleButton = findViewById<View>(R.id.select_holo_purple) as ImageButton
        greenButton = findViewById<View>(R.id.select_holo_green_light) as ImageButton
        darkerGrayButton = findViewById<View>(R.id.select_darker_gray) as ImageButton
    }

    @SuppressLint("LongLogTag")
    fun saveImage2(finalBmp: Bitmap?) {
        // Files go to an ImageCrop folder directly under the external storage root; mkdirs also
        // creates any missing parent folders.
        val root = Environment.getExternalStorageDirectory().path + File.separator + "ImageCrop";
        val myDir = File(root);
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // Names come from the current time, so a save at 14:05:09 ends in _140509.png. Two saves
        // within the same second share a name, and the second overwrites the first.
        val simpledateformat = SimpleDateFormat("yyyyMMdd_HHmmss")
        val date = Date()
        val filename = simpledateformat.format(date)
        if (finalBmp != null) {
            val imageFile = File(myDir, "$filename.png")
            Log.e("TAG", "imageFile=>$imageFile")
            // createNewFile runs only for a new name. Its IOException is only logged, so the write
            // below is still attempted.
            val exist = imageFile.exists()
            if (!exist) {
                try {
                    imageFile.createNewFile()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            imageFile.absolutePath

            var out: FileOutputStream? = null
            try {
                Log.e("save_task", "--> doInBackground")
                out = FileOutputStream(imageFile)
                // The PNG format is lossless, so the quality argument of 100 has no effect on the
                // output.
                finalBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close()
                // Asks the media scanner to index the new file so gallery apps can list it. The
                // callback only logs the scanned path.
                MediaScannerConnection.scanFile(
                    this.applicationContext,
                    arrayOf(imageFile.getAbsolutePath()),
                    null,
                    object : MediaScannerConnection.MediaScannerConnectionClient {
                        override fun onMediaScannerConnected() {}
                        override fun onScanCompleted(path: String, uri: Uri?) {
                            Log.e("TAG", "onScanCompleted: $path")
                        }
                    })
            } catch (e: Exception) {
                // On any write or scan error, the user sees a failure toast and the method
                // returns; the finally block still runs first.
                e.printStackTrace()
                Toast.makeText(this, "Image could not be saved!", Toast.LENGTH_SHORT).show()
                return
            } finally {
                // Releases the stream on the paths where compress or scanFile threw before the
                // close above was reached.
                try {
                    if (out != null) {
                        out.flush()
                        out.close()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // Requests a collection after the full-size bitmap has been encoded.
            System.gc()
            Runtime.getRuntime().gc()
            // This runs only after a successful write, because a write error returns early
            // above.
            saveToMediaStore(imageFile)
        } else {
            Log.e("TAG", "Not Saved Image >")
        }
        Toast.makeText(this,"Image is saved at ImageCrop!",1).show()
    }
    /**
     * The bitmap takes backgroundLayout's current width and height, so the layout must already be
     * measured and laid out, as it is when the save button is tapped.
     */
    @SuppressLint("ResourceAsColor")
    fun saveViewasImage(view: View?): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            bitmap = Bitmap.createBitmap(
                backgroundLayout!!.width, backgroundLayout!!.height,
                Bitmap.Config.ARGB_8888
            )
        } catch (e: Exception) {
        }
        val canvas = Canvas(bitmap!!)
        // When view is backgroundLayout, as every caller here passes, these assignments set the
        // layout to its own current size.
        view!!.layoutParams.height = backgroundLayout!!.height
        view.layoutParams.width = backgroundLayout!!.width

        // background
        val bgDrawable = view.background
        // Painting the background drawable first puts the chosen colour under the image. With no
        // drawable, drawColor with TRANSPARENT leaves the new bitmap's transparent pixels
        // unchanged.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.TRANSPARENT)
        }
        // Renders the view and its children, including the image, onto the same canvas on top of
        // the background.
        view.draw(canvas)

        // Writing happens here as a side effect; the returned bitmap is ignored by the callers in
        // this file.
        saveImage2(bitmap);
        return bitmap
    }

    /**
     * Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window
     * paint the status bar itself, so the colour set below takes effect.
     */
    fun setStatusBarColor() {
        val window: Window = this.getWindow()

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // statusBarColor exists only from API 21, hence the version check.
            window.statusBarColor = ContextCompat.getColor(this, R.color.darkblue)
        }
    }
}
