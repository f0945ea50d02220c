/*
 * Lets the user set an output format and a quality preset for each of several selected videos,
 * then compresses them one after another with VideoCompressor into a compress-video folder. When
 * every output is saved, it opens MyCreationActivity with the saved and original paths. Per-video
 * settings live in mList, one compressVideoModel per selected uri, in the same order as mVideoUri.
 * The adapter callback sets mSelectedPostion; the preset handlers and the spinner listener write
 * into mList[mSelectedPostion], and initSetUi reads it back into the radios and spinner. A Done
 * tap calls startCompression, which shows the progress dialog, clears the saved-output lists and
 * runs loadVideos; its listener callbacks step through mList and end the batch.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.bumptech.glide.Glide
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FileUtils
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil
import com.ixvimex.photo.image.resize.cut.tools.Utils.UriUtils
import com.ixvimex.photo.image.resize.cut.tools.adepters.CustomDropDownAdapter
import com.ixvimex.photo.image.resize.cut.tools.adepters.VideoCompressAdapter
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logE
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.example.videcropdemo.fragments.VideoProgressWithAdDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Most views are looked up with findViewById on every use rather than cached, so each handler
 * reads the live layout from activity_compress_videos.
 */
class CompressVideosActivity : BaseActivity() {
    var width: Int = 0
    var height: Int = 0
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Created in onCreate and never replaced; every use dereferences it with !!, so nothing here
     * may run before onCreate. It is shown by showProgressDialog, updated by onProgress, and
     * dismissed on the last success, a corrupted output, or a failure.
     */
    private var progressFragment: VideoProgressWithAdDialogFragment? = null
    /**
     * Entries of the format spinner. The index of an entry is what compressVideoModel.mTypePostion
     * stores, and the entry text, dot included, becomes the output file extension.
     */
    val mVideoFormatItems = arrayListOf<String>(
        ".mp4", ".3gp", ".mov", ".mkv", ".mts", ".ts", ".m4v", ".webm"
    )
    /**
     * Uris taken from the launching intent. The same list is handed to VideoCompressAdapter, so
     * adapter positions line up with mList indexes.
     */
    var mVideoUri = ArrayList<Uri>()
    /**
     * Original file for each selected video, in mVideoUri order. Its size is the count the batch
     * must reach: navigation happens only when mSavedVideo has as many entries.
     */
    var mVideoFile = ArrayList<File>()
    /**
     * Output files in the order their compressions succeed; cleared by startCompression before
     * each run.
     */
    var mSavedFile = ArrayList<File>()
    /**
     * Gets one Unit appended each time loadVideos starts a compression job.
     */
    var mSavedUnit = arrayListOf<Unit>()
    /**
     * Absolute paths of the outputs, appended in onSuccess, and passed on as "savedImages".
     */
    var mSavedVideo = ArrayList<String>()
    /**
     * Reused for each analytics event; startCompression clears it before filling it again.
     */
    val bundlemain = Bundle()
    private var lastClickTime = 0L                  // for double-tapping
    /**
     * One model per selected video, filled in onCreate. loadVideos reads it by index from its
     * background thread while the UI handlers write to it.
     */
    var mList =
        ArrayList<compressVideoModel>()
    /**
     * Index in mList of the video whose settings are being edited. It starts at 0 so the first
     * video is edited until the adapter reports another position. Every reader unwraps it with !!.
     */
    var mSelectedPostion: Int? = 0
    /**
     * Column names for the projection built in onCreate and for getImage. getImage finds each by
     * name, so any column it reads must be in the cursor it is given.
     */
    private val idColumn = MediaStore.MediaColumns._ID
    private val dataColumn = MediaStore.MediaColumns.DATA
    private val dateAddedColumn = MediaStore.Images.Media.DATE_ADDED
    private var bucketNameColumn = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    private var sizeColumn = MediaStore.Images.Media.SIZE
    private var heightColumn = MediaStore.Images.Media.HEIGHT
    private var widthColumn = MediaStore.Images.Media.WIDTH
    private var mimeTypeColumn = MediaStore.Images.Media.MIME_TYPE
    /**
     * One of six preset handlers. Each checks only its own radio button, unchecks the other five,
     * and writes quality, fps and a tag into the selected model. The tag is what initSetUi matches
     * to restore the radios for a video. This one stores LOW quality at 24 fps with tag "Small".
     */
    fun selectSmallQuality(view: View) {
        val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
        val rbFullHdOption2 = findViewById<RadioButton>(R.id.radioFullHM)
        val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
        val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
        val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
        val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
        rbFullHdOption.isChecked = false
        rbFullHdOption2.isChecked = false
        rbFullHdOption3.isChecked = false
        rbSdOption.isChecked = true
        rbHdOption.isChecked = false
        rbFullHdOption4.isChecked = false
        // Throws if mList is empty or mSelectedPostion is beyond its end.
        val compressVideo = mList[mSelectedPostion!!]
        compressVideo.quality = VideoQuality.LOW
        compressVideo.fps = 24
        compressVideo.mSelectQulity = "Small"
    }

    /**
     * Stores MEDIUM quality at 30 fps with tag "Medium" for the selected video.
     */
    fun selectMediumQuality(view: View) {
        val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
        val rbFullHdOption2 = findViewById<RadioButton>(R.id.radioFullHM)
        val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
        val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
        val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
        val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
        rbFullHdOption.isChecked = false
        rbFullHdOption2.isChecked = false
        rbFullHdOption3.isChecked = false
        rbSdOption.isChecked = false
        rbHdOption.isChecked = true
        rbFullHdOption4.isChecked = false
        val compressVideo = mList[mSelectedPostion!!]
        compressVideo.quality = VideoQuality.MEDIUM
        compressVideo.fps = 30
        compressVideo.mSelectQulity = "Medium"
    }

    /**
     * Stores VERY_HIGH at 60 fps, the same values as selectHighLQualityPreset. The two differ only
     * in the tag and in which radio button they check.
     */
    fun selectHighQuality(view: View) {
        val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
        val rbFullHdOption2 = findViewById<RadioButton>(R.id.radioFullHM)
        val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
        val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
        val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
        val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
        rbFullHdOption.isChecked = false
        rbFullHdOption2.isChecked = false
        rbFullHdOption3.isChecked = false
        rbSdOption.isChecked = false
        rbHdOption.isChecked = false
        rbFullHdOption4.isChecked = true
        val compressVideo = mList[mSelectedPostion!!]
        compressVideo.quality = VideoQuality.VERY_HIGH
        compressVideo.fps = 60
        compressVideo.mSelectQulity = "High"
    }

    /**
     * Turns on the percentage text so the values set by onProgress show in the dialog. The
     * "dialog" tag is the fragment tag in supportFragmentManager.
     */
    fun showProgressDialog() {
        progressFragment!!.show(supportFragmentManager, "dialog")
        progressFragment!!.isShowPrecentage(true)

    }

    /**
     * Stores VERY_HIGH at 24 fps with tag "High_quality" and checks radioFullHq.
     */
    fun selectHighQualityPreset(view: View) {
        val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
        val rbFullHdOption2 = findViewById<RadioButton>(R.id.radioFullHM)
        val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
        val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
        val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
        val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
        rbFullHdOption3.isChecked = true
        rbFullHdOption2.isChecked = false
        rbFullHdOption.isChecked = false
        rbSdOption.isChecked = false
        rbHdOption.isChecked = false
        rbFullHdOption4.isChecked = false
        val compressVideo = mList[mSelectedPostion!!]
        compressVideo.quality = VideoQuality.VERY_HIGH
        compressVideo.fps = 24
        compressVideo.mSelectQulity = "High_quality"
    }

    /**
     * Stores VERY_HIGH at 30 fps with tag "High_Mqulity" and checks radioFullHM.
     */
    fun selectHighMQualityPreset(view: View) {
        val rbHQPreset = findViewById<RadioButton>(R.id.radioFullHM)
        val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
        val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
        val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
        val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
        val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
        rbHQPreset.isChecked = true
        rbFullHdOption3.isChecked = false
        rbFullHdOption.isChecked = false
        rbSdOption.isChecked = false
        rbHdOption.isChecked = false
        rbFullHdOption4.isChecked = false
        val compressVideo = mList[mSelectedPostion!!]
        compressVideo.quality = VideoQuality.VERY_HIGH
        compressVideo.fps = 30
        compressVideo.mSelectQulity = "High_Mqulity"

    }

    /**
     * Stores VERY_HIGH at 60 fps with tag "High_Lqulity" and checks radioFullHL.
     */
    fun selectHighLQualityPreset(view: View) {
        val rbHQPreset = findViewById<RadioButton>(R.id.radioFullHL)
        val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
        val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHM)
        val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
        val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
        val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
        rbHQPreset.isChecked = true
        rbFullHdOption3.isChecked = false
        rbFullHdOption.isChecked = false
        rbSdOption.isChecked = false
        rbHdOption.isChecked = false
        rbFullHdOption4.isChecked = false
        val compressVideo = mList[mSelectedPostion!!]
        compressVideo.quality = VideoQuality.VERY_HIGH
        compressVideo.fps = 60
        compressVideo.mSelectQulity = "High_Lqulity"


    }

    // region ===================== Click Listeners ===========================================
    fun onDoneClick(view: View) {
        // A tap is ignored if it comes within 2000 ms of the last accepted one, and only accepted
        // taps move lastClickTime. For example, taps at 10000, 11500 and 12100 ms of elapsed time:
        // the first starts a run, the second is dropped (1500 < 2000), and the third is accepted
        // (2100).
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 2000)
            return
        lastClickTime = SystemClock.elapsedRealtime()

        // Only this path starts a run, so the debounce is what keeps two loadVideos tasks from
        // starting off one double tap.
        startCompression()

    }

    /**
     * Returns false only when the retriever reports that the source has a video track ("yes"). It
     * returns true when the source can't be opened.
     */
    fun isCorruptedVideo(path: String): Boolean {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(this, Uri.parse(path))
            // extractMetadata can return null, and null is not "yes", so a source that opens but
            // reports nothing is also treated as corrupted.
            return "yes" != retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)
        } catch (e: Exception) {
            e.printStackTrace()
            return true
        } finally {
            try {
                // Released in finally so the retriever is freed on both the return paths and the
                // exception path.
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    // endregion

    // region ===================== Loading =================================================

    @SuppressLint("Range")
    fun getImage(cursor: Cursor): Media? {
        // Here we'll use the column indexs that we found above.

        var bucketDisplayName = cursor.getString(
            cursor.getColumnIndex(
                bucketNameColumn
            )
        )
        // Builds a Media from the cursor's current row, so the caller must position the cursor
        // first. Every value comes from a column looked up by name, and isVideo is always false in
        // the result.
        val size = cursor.getLong(
            cursor.getColumnIndex(sizeColumn)
        )
        val height = cursor.getString(
            cursor.getColumnIndex(heightColumn)
        )
        val width = cursor.getString(
            cursor.getColumnIndex(widthColumn)
        )
        val mimeType = cursor.getString(
            cursor.getColumnIndex(mimeTypeColumn)
        )
        // Human-readable form of the byte size, for example 1536 gives "1.50 KB".
        val readableSize = getSize(size)
        // The uri form depends on the platform version; see getMediaUri.
        val mediaUri = getMediaUri(cursor)
        val getAdded = cursor.getLong(
            cursor.getColumnIndex(dateAddedColumn)
        )
        Log.d(
            "TAG",
            "getImage:--$bucketDisplayName--$size--$height--$width--$readableSize--$mimeType"
        )

        // A null, empty or whitespace-only bucket name becomes "0", so Media always gets a
        // non-null name. For example, "" and "   " both give "0".
        if (bucketDisplayName == null || bucketDisplayName?.isBlank()!! || bucketDisplayName?.count()!! == 0
        ) {
            bucketDisplayName = "0"
        }
        // getSize always returns a string, so the !! on readableSize holds. mimeType!! throws for rows
        // without a MIME type.
        return Media(
            getName = bucketDisplayName!!,
            size = size,
            getSize = readableSize!!,
            mimeType = mimeType!!,
            height = height,
            width = width,
            uri = mediaUri,
            getAdded = getAdded,
            isVideo = false
        )

    }

    /**
     * Feeds the "Original Size" label, both in onCreate and in the adapter selection callback.
     */
    fun getImageSize(uri: Uri): String {
        // The Uri string is read as a plain file path, so callers pass the file's path (a content
        // or file uri gives 0). File.length() returns 0 for a path that doesn't exist, shown as "0".
        val length = File(uri.toString()).length()
        val size = FileUtils.getFileSize(length)
        return size
    }

    /**
     * Uses binary units of 1024 and two decimals. For example, 512 gives "512 Bytes", 1536 gives
     * 1536/1024 = 1.5 and so "1.50 KB", and 5242880 gives 5242880/1048576 = "5.00 MB".
     * String.format uses the default locale, so the decimal mark may be a comma. A negative size
     * falls in the first branch, for example -1 gives "-1 Bytes".
     */
    fun getSize(size: Long): String? {
        val KB: Long = 1024
        val MB = KB * KB
        val GB = MB * KB
        val TB = GB * KB
        val sizeKb = size.toDouble() / KB
        val sizeMb = sizeKb / KB
        val sizeGb = sizeMb / KB
        val sizeTb = sizeGb / KB
        return if (size < KB) {
            "$size Bytes";
        } else if (size >= KB && size < MB)
            String.format("%.2f", sizeKb) + " KB";
        else if (size >= MB && size < GB)
            String.format("%.2f", sizeMb) + " MB";
        else if (size >= GB && size < TB)
            String.format("%.2f", sizeGb) + " GB";
        else if (size >= TB)
            String.format("%.2f", sizeTb) + " TB";
        else
            "";
    }

    fun getUniqueVideoFileName(mmtype: String): String {
        // Second resolution in the default locale, so the name is "VI_", then the yyyyMMdd_HHmmss
        // timestamp, then mmtype, for example "VI_<timestamp>.mp4".
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())

        return "VI_" + timeStamp + mmtype
    }

    /**
     * An inner class, so doInBackground and the listener reach the activity's mList,
     * progressFragment and saved-output lists directly. doInBackground runs on a background thread
     * while the compression callbacks change shared state.
     */
    @SuppressLint("StaticFieldLeak")
    inner class loadVideos :
        AsyncTask<Void?, Void?, String>() {
        @Deprecated("Deprecated in Java")
        override fun doInBackground(vararg params: Void?): String {

            // Output folder for the whole run. It is created with mkdirs when missing, so nested
            // folders are made too.
            val savedPhotoFolder =
                com.example.imagecropvideoeditlib.constants.Constants.getCompressVideoPath(this@CompressVideosActivity)
            val myDir = File(savedPhotoFolder)
            if (!myDir.exists()) {
                myDir.mkdirs()
            }
            // Compress one video at a time; the listener re-enables the loop once a file is done.
            val doLoop = java.util.concurrent.atomic.AtomicBoolean(true) // raised on the main thread, read here
            // Index into mList of the current job. The listener callbacks change it as well as the
            // loop, because they capture this local.
            var value = 0
            // Runs one compression at a time. A new job starts only while doLoop is true, and
            // between jobs this thread keeps spinning until a listener raises doLoop and moves
            // value forward.
            while (value <= mList.size - 1) {
                if (doLoop.get()) {
                    // Read only after the gate opens, so it picks up whatever index the last
                    // callback left in value.
                    val compressvideo = mList[value]
                    // Closing the gate before starting the job means the next pass cannot start a
                    // second compression until a callback reopens it.
                    doLoop.set(false)
                    // The extension comes from the model's mType, which the spinner sets, so a
                    // user who picks ".mkv" gets a "VI_<timestamp>.mkv" file.
                    val output =
                        File(
                            myDir,
                            getUniqueVideoFileName(compressvideo.mType!!)
                        )
                    // Makes an empty file at the output path before compression; a failure to
                    // create it is ignored and compression is still started.
                    if (!output.exists()) {
                        try {

                            output.createNewFile()
                        } catch (e: Exception) {

                        }
                    }
                    // Compresses the model's uri into the output path. The Configuration takes the
                    // model's quality (unwrapped with !!), its fps as the frame rate, and turns
                    // the minimum-bitrate check off.
                    VideoCompressor.start(
                        this@CompressVideosActivity,
                        compressvideo.uri,
                        null,
                        output.absolutePath,
                        null,
                        object : CompressionListener {
                            override fun onProgress(percent: Float) {
                                Log.d(TAG, "onProgress: $percent")
                                // The percent is truncated, not rounded, so 42.7 shows as "42%".
                                progressFragment!!.setPrecentage("${percent.toInt()}%")
                            }

                            override fun onStart() {
                                Log.d(TAG, "onStart: Value of I -> $value")
                                // Compression start
                            }

                            override fun onSuccess() {
                                // On Compression success

                                Log.d(
                                    TAG,
                                    "onSuccess: Video Compressed"
                                )

                                try {
                                    // The path and file are recorded before the corruption check,
                                    // so a corrupted output still sits in mSavedVideo and
                                    // mSavedFile.
                                    mSavedVideo.add(output.absolutePath)
                                    mSavedFile!!.add(output)
                                    if (isCorruptedVideo(output.absolutePath)) {
                                        Toast.makeText(
                                            this@CompressVideosActivity,
                                            "Sorry..!!This video is corrupted",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // A corrupted output ends the run: value jumps to
                                        // mList.size so the while condition fails once the gate
                                        // reopens. The early return skips value++ and navigation.
                                        progressFragment!!.dismiss()
                                        value = mList.size
                                        doLoop.set(true)
                                        return
                                    }

                                    // Registers the output with the media scanner. Within a run
                                    // each success adds one file, and the first failure or
                                    // corruption ends the run, so mSavedFile[value] is the file
                                    // just added.
                                    MediaScannerConnection.scanFile(
                                        applicationContext,
                                        arrayOf(
                                            (mSavedFile!![value].absolutePath)
                                        ), null,
                                        object : MediaScannerConnection.MediaScannerConnectionClient {
                                            override fun onMediaScannerConnected() {}
                                            override fun onScanCompleted(
                                                path: String,
                                                uri: Uri?
                                            ) {
                                            }
                                        })


                                } catch (e: Exception) {

                                }



                                Log.d(
                                    TAG,
                                    "savedImages: 1 ${mSavedVideo!!.size}---${mVideoFile!!.size}---${mSavedVideo}"
                                )
                                // Navigation happens only once, when every original has an output.
                                // For example, with three videos the sizes match after the third
                                // success (3 == 3).
                                if (mSavedVideo!!.size == mVideoFile!!.size) {


                                    // launchWhenResumed holds the dismiss until the activity is
                                    // resumed, so it does not run while the activity is stopped.
                                    lifecycleScope.launchWhenResumed {
                                        runOnUiThread {
                                            progressFragment!!.dismiss()
                                        }

                                    }


                                    // Extras for MyCreationActivity: the output paths as
                                    // "savedImages", the original files as "oldImages", the video
                                    // flag, and the "mCompress" name.
                                    val myIntent =
                                        Intent(
                                            this@CompressVideosActivity,
                                            MyCreationActivity::class.java
                                        )
                                    val args = Bundle()
                                    args.putSerializable("savedImages", mSavedVideo)
                                    args.putSerializable("oldImages", mVideoFile)
                                    myIntent.putExtra("savedBundle", args)
                                    myIntent.putExtra("isVideo", true)
                                    myIntent.putExtra("isname", "mCompress")
                                    overridePendingTransition(0, 0)
                                    Constants.setActivitychange(true)
                                    // Both ad outcomes close the ad dialog and start
                                    // MyCreationActivity. Only the error path also finishes this
                                    // activity, and the loaded path goes on to show the
                                    // interstitial after starting the new screen.
                                    AdsManageFinal.ActivityBuilder()
                                        .Load_InterstitialAd_Click(this@CompressVideosActivity,
                                            BaseSharedPreferences(this@CompressVideosActivity).getMIS_SUBSCRIBED()!!,
                                            object :
                                                OnInterAdsLoadAds {
                                                override fun OnLoadAds() {
                                                    AdsManageFinal.ActivityBuilder().dismiss(this@CompressVideosActivity)
                                                    startActivity(myIntent)
                                                    AdsManageFinal.ActivityBuilder()
                                                        .Show_InterstitialAds_Click(this@CompressVideosActivity,
                                                            BaseSharedPreferences(this@CompressVideosActivity).getMIS_SUBSCRIBED()!!,
                                                            object : OnInterstitialAdsapp {
                                                                override fun OnError() {
                                                                }

                                                                override fun OnDismissAds() {

                                                                }

                                                            })
                                                }

                                                override fun OnError() {
                                                    AdsManageFinal.ActivityBuilder().dismiss(this@CompressVideosActivity)
                                                    startActivity(myIntent)
                                                    finish()
                                                }
                                            })
                                    overridePendingTransition(0, 0)
                                }
                                // onSuccess moves the loop on; onFailure and a corrupted output end it. The index advances first and
                                // doLoop reopens after, so the next pass reads the next model.
                                value++
                                doLoop.set(true)
                            }

                            // A failure ends the batch the same way a corrupted output does: value
                            // jumps past the end and the gate reopens so the while loop exits.
                            // Outputs already saved stay in the lists, and no navigation happens.
                            override fun onFailure(failureMessage: String) {
                                // On Failure
                                Log.d(TAG, "onFailure: $failureMessage")
                                value = mList.size
                                doLoop.set(true)
                                lifecycleScope.launchWhenResumed {
                                    progressFragment!!.dismiss()
                                }
                            }

                            // Does nothing: value and doLoop are left as they are.
                            override fun onCancelled() {
                                // On Cancelled
                            }
                        }, Configuration(
                            quality = compressvideo.quality!!,
                            isMinBitrateCheckEnabled = false,
                            frameRate = compressvideo.fps
                        )
                    )
                    // Runs on the background thread right after start returns, not when the job
                    // finishes.
                    mSavedUnit!!.add(Unit)
                }
            }
            // The result is only TAG; no post-execute step uses it here.
            return TAG
        }


    }
    // endregion

    // region ===================== Override Methods ========================================

    override fun onBackPressed() {
        Constants.setActivitychange(true)
        // Sets the activity-change flag before the default back handling. The toolbar back button
        // goes through here too.
        super.onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compress_videos)


        StatusBarUtil.setStatusBarGradiant(this)
        // Not cancelable, so back presses and outside touches do not close the progress dialog
        // during a run.
        progressFragment = VideoProgressWithAdDialogFragment()
        progressFragment!!.setCancelable(false)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Reads the "EXTRA_SELECTED_URI" list from the "BUNDLE" extra. Each element can be a
        // Media, which gives its uri, or a Uri; any other element type throws ClassCastException
        // on the cast.
        val uris = (intent.getBundleExtra("BUNDLE")?.getSerializable("EXTRA_SELECTED_URI") as ArrayList<*>?)?.map { (it as? Media)?.uri ?: it as Uri }
        // Finishes and returns when the extra is missing or the list is empty. Everything below
        // relies on at least one uri, which is why index 0 is read freely.
        val uri = uris?.firstOrNull()?.toString() ?: run {
            finish(); return
        }
        mVideoUri = ArrayList<Uri>()
        val projection = arrayOf(
            idColumn,
            dataColumn, bucketNameColumn,
            sizeColumn, widthColumn, mimeTypeColumn, heightColumn, dateAddedColumn
        )
        contentResolver.query(
            Uri.parse(FileUtils.getPathFromUri(this, Uri.parse(uri))),
            projection,
            null,
            null,
            null
        )
        Uri.parse(uri).also {
            logE("jkbdnsjkdshf", "s---" + FileUtils.getPathFromUri(this, it))
        }

        // The early return above guarantees uris is non-null here.
        mVideoUri.addAll(uris!!)
        // initView reads mVideoUri[0] for the first spinner selection, so it must run after
        // mVideoUri is filled.
        initView()
        com.ixvimex.photo.image.resize.cut.tools.comman.Constants.lastCompressSelected = 0
        // mSelectedPostion is still its initial 0 at this point, so the labels always describe the
        // first video on open.
        if (mSelectedPostion == 0) {
            findViewById<TextView>(R.id.txtSelect).text =
                "Selected Video : (1/${mVideoUri!!.size})"
            // getImageSize treats the Uri text as a file path, so the uri is first resolved to a
            // path and then wrapped.
            findViewById<TextView>(R.id.imgSize).text =
                "Original Size : ${
                    getImageSize(
                        Uri.parse(
                            com.yalantis.ucrop.util.FileUtils.getPath(
                                this,
                                mVideoUri!![0]
                            )
                        )
                    )
                }"
            findViewById<TextView>(R.id.imgResolution).text =
                "Resolution(W x H) : ${
                    getResolution(
                        com.yalantis.ucrop.util.FileUtils.getPath(
                            this,
                            mVideoUri!![0]
                        )
                    )
                }"
        }
        // Adapter positions match mList indexes because the adapter gets mVideoUri and mList is
        // built from it in the same order. mSelectedPostion is set first, so the spinner and radio
        // updates in initSetUi and any listener write land on the newly chosen model.
        val mAdapter = VideoCompressAdapter(this@CompressVideosActivity,
            mVideoUri, object : VideoCompressAdapter.VideoSelect {
                override fun onVideoSelected(position: Int) {
                    mSelectedPostion = position
                    findViewById<TextView>(R.id.txtSelect).text =
                        "Selected Video : (${position + 1}/${mList.size})"
                    findViewById<TextView>(R.id.imgSize).text =
                        "Original Size : ${
                            getImageSize(
                                Uri.parse(
                                    com.yalantis.ucrop.util.FileUtils.getPath(
                                        this@CompressVideosActivity,
                                        mList[position].uri!!
                                    )
                                )
                            )
                        }"
                    findViewById<TextView>(R.id.imgResolution).text =
                        "Resolution(W x H) : ${
                            getResolution(
                                FileUtils.getPathFromUri(
                                    this@CompressVideosActivity,
                                    mList[position].uri!!
                                )
                            )
                        }"
                    initSetUi(position)
                }
            })
        // Horizontal strip of selected videos.
        findViewById<RecyclerView>(R.id.mRVCompressVideo).layoutManager =
            LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false
            )
        findViewById<RecyclerView>(R.id.mRVCompressVideo).adapter = mAdapter

        logD("checktest", mVideoUri!![0].toString())
        // The first video's preview goes into mivImage.
        Glide.with(this).load(mVideoUri!![0]).into(findViewById<ImageView>(R.id.mivImage))
        // Builds one model and one original File per selected uri. Each model starts on the
        // defaults of compressVideoModel (LOW, 24 fps, "Small"), with its own extension as the
        // output type.
        for (videoUri in mVideoUri) {
        var path = UriUtils.getPathFromUri(
            this@CompressVideosActivity,
            videoUri
        )

        // The extension is the text after the last dot of the file name.
        // "/sdcard/clip.mp4" gives ".mp4". An extension missing from mVideoFormatItems gives index
        // -1.
        var extension = File(path!!).extension

        mList.add(
            compressVideoModel(
                videoUri,
                mType = "." + extension,
                mTypePostion = mVideoFormatItems.indexOf("." + extension)
            )
        )
        // Resolves the path again for the original file. A uri that gives no path throws on the !!
        // here and in the extension step above.
        mVideoFile!!.add(
            File(
                UriUtils.getPathFromUri(
                    this@CompressVideosActivity,
                    videoUri
                )!!
            )
        )
        }
        Log.d(TAG, "onCreate: " + mList)
        // Listeners are attached only after mList is filled, so the preset handlers always have
        // models to write into.
        initListener()
    }

    override fun onResume() {
        super.onResume()
        if (NetworkHelper.isOnline(this)) {
            if (!BaseSharedPreferences(this).getMIS_SUBSCRIBED()!!) {
                findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
            } else {
                findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
            }
        } else {
            findViewById<View>(R.id.fl_adplaceholder_viewphoto).visibility = View.GONE
        }
    }

    // endregion

    // region ===================== Main Methods ============================================


    fun initListener() {
        // Goes through onBackPressed so the activity-change flag is set as for the system back.
        findViewById<ImageButton>(R.id.imgBtnBackV).setOnClickListener {
            onBackPressed()
        }

        findViewById<ImageView>(R.id.imgBtnDoneV).setOnClickListener {
            onDoneClick(it)
        }

        val animationView = findViewById<ImageView>(R.id.animationView)
        // Safe call, because the layout may have no animationView.
        animationView?.setOnClickListener { shareApp(this, "com.ixvimex.photo.image.resize.cut.tools") }
        // Each of the six preset rows is tied to the handler for its preset; the table of quality
        // and fps values lives in those handlers.
        findViewById<ConstraintLayout>(R.id.cLSmall).setOnClickListener {
            selectSmallQuality(it)
        }

        findViewById<ConstraintLayout>(R.id.cLMedium).setOnClickListener {
            selectMediumQuality(it)
        }

        findViewById<ConstraintLayout>(R.id.cLHigh).setOnClickListener {
            selectHighQuality(it)
        }
        findViewById<ConstraintLayout>(R.id.cLHigh_quality).setOnClickListener {
            selectHighQualityPreset(it)
        }
        findViewById<ConstraintLayout>(R.id.cLHigh_Mqulity).setOnClickListener {
            selectHighMQualityPreset(it)

        }
        findViewById<ConstraintLayout>(R.id.cLHigh_Lqulity).setOnClickListener {
            selectHighLQualityPreset(it)

        }
    }

    /**
     * Restores the controls from the stored model for the video at postion: the spinner from
     * mTypePostion and the radios from the mSelectQulity tag. A tag that matches no branch leaves
     * the radios as they are.
     */
    fun initSetUi(postion: Int) {

        val compressvideo = mList[postion]
        logD("compressVideoModelCheck", "--$compressvideo")
        // A changed selection is passed to the spinner listener from initView, which writes into
        // mList[mSelectedPostion]. The caller has already set that index, so the write puts the
        // same values back into the same model.
        findViewById<Spinner>(R.id.spinner_item).setSelection(compressvideo.mTypePostion!!)

        when (compressvideo.mSelectQulity) {
            "Small" -> {

                val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
                val rbFullHdOption2 = findViewById<RadioButton>(R.id.radioFullHM)
                val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
                val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
                val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
                val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
                rbFullHdOption.isChecked = false
                rbFullHdOption2.isChecked = false
                rbFullHdOption3.isChecked = false
                rbSdOption.isChecked = true
                rbHdOption.isChecked = false
                rbFullHdOption4.isChecked = false
            }
            "Medium" -> {
                val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
                val rbFullHdOption2 = findViewById<RadioButton>(R.id.radioFullHM)
                val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
                val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
                val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
                val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
                rbFullHdOption.isChecked = false
                rbFullHdOption2.isChecked = false
                rbFullHdOption3.isChecked = false
                rbSdOption.isChecked = false
                rbHdOption.isChecked = true
                rbFullHdOption4.isChecked = false
            }
            "High" -> {
                val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
                val rbFullHdOption2 = findViewById<RadioButton>(R.id.radioFullHM)
                val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
                val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
                val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
                val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
                rbFullHdOption.isChecked = false
                rbFullHdOption2.isChecked = false
                rbFullHdOption3.isChecked = false
                rbSdOption.isChecked = false
                rbHdOption.isChecked = false
                rbFullHdOption4.isChecked = true
            }
            "High_quality" -> {
                val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
                val rbFullHdOption2 = findViewById<RadioButton>(R.id.radioFullHM)
                val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
                val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
                val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
                val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
                rbFullHdOption3.isChecked = true
                rbFullHdOption2.isChecked = false
                rbFullHdOption.isChecked = false
                rbSdOption.isChecked = false
                rbHdOption.isChecked = false
                rbFullHdOption4.isChecked = false
            }
            "High_Mqulity" -> {
                val rbHQPreset = findViewById<RadioButton>(R.id.radioFullHM)
                val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
                val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHL)
                val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
                val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
                val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
                rbHQPreset.isChecked = true
                rbFullHdOption3.isChecked = false
                rbFullHdOption.isChecked = false
                rbSdOption.isChecked = false
                rbHdOption.isChecked = false
                rbFullHdOption4.isChecked = false

            }
            "High_Lqulity" -> {
                val rbHQPreset = findViewById<RadioButton>(R.id.radioFullHL)
                val rbFullHdOption3 = findViewById<RadioButton>(R.id.radioFullHq)
                val rbFullHdOption = findViewById<RadioButton>(R.id.radioFullHM)
                val rbSdOption = findViewById<RadioButton>(R.id.radioSd)
                val rbHdOption = findViewById<RadioButton>(R.id.radioHd)
                val rbFullHdOption4 = findViewById<RadioButton>(R.id.radioFullHd)
                rbHQPreset.isChecked = true
                rbFullHdOption3.isChecked = false
                rbFullHdOption.isChecked = false
                rbSdOption.isChecked = false
                rbHdOption.isChecked = false
                rbFullHdOption4.isChecked = false

            }
        }

    }

    /**
     * Fills the format spinner and selects the first video's extension. For example,
     * "/sdcard/clip.mov" gives ".mov", which is index 2 in mVideoFormatItems.
     */
    fun initView() {
        val customAdapter = CustomDropDownAdapter(this, mVideoFormatItems)
        findViewById<Spinner>(R.id.spinner_item).adapter = customAdapter

        var path = UriUtils.getPathFromUri(
            this@CompressVideosActivity,
            mVideoUri!![0]
        )
        logE("jkbdnsjkdshf", "s---" + path)
        var extension = File(path!!).extension
        findViewById<Spinner>(R.id.spinner_item).setSelection(mVideoFormatItems.indexOf("." + extension))
        // Writes the chosen entry into the selected video's model. For example, choosing position
        // 3 stores mType ".mkv" and mTypePostion 3, and loadVideos later uses ".mkv" as that
        // output's extension.
        findViewById<Spinner>(R.id.spinner_item).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val item = parent.getItemAtPosition(position) as String
                    val compressvideo = mList[mSelectedPostion!!]
                    compressvideo.mType = item
                    compressvideo.mTypePostion = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {


                }
            }

    }

    /**
     * Settings for one video. The defaults match the Small preset (LOW, 24 fps, "Small") with
     * ".mp4" at spinner index 0. As a data class its toString lists every field, which the
     * onCreate and initSetUi logs use.
     */
    data class compressVideoModel(
        var uri: Uri? = null,
        var quality: VideoQuality? = VideoQuality.LOW,
        var fps: Int? = 24,
        var mType: String? = ".mp4",
        var mTypePostion: Int? = 0,
        var mSelectQulity: String? = "Small"

    )

    /**
     * Called on the main thread from the Done click. It logs an "ImageCrop" analytics event with
     * "compress_video", and clears mSavedVideo and mSavedFile so the size check against mVideoFile
     * starts from zero. Only then does it start the background task.
     */
    private fun startCompression() {
        /**
         * Posts to the main thread, so the dialog is shown whichever thread calls this.
         */
        runOnUiThread {
            showProgressDialog()
        }
        bundlemain.clear()
        bundlemain.putString("ImageCrop", "compress_video")
        mFirebaseAnalytics!!.logEvent("ImageCrop", bundlemain)
        mSavedVideo.clear()
        mSavedFile.clear()
        loadVideos().execute()
    }

    /**
     * Opens a chooser with a text/plain ACTION_SEND carrying a subject and a text made of a
     * tagline plus the store page of packageName. Any exception, such as having no app that can
     * handle the intent, is swallowed.
     */
    fun shareApp(mContext: Context, packageName: String) {
        Constants.setAdsClicking(true)
        try {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            var sAux = "\n"
            sAux =
                """${sAux}Customize Your Image Using Beautiful Background with Image Crop..!!""" + "\n\n"
            sAux =
                """${sAux}https://play.google.com/store/apps/details?id=$packageName""" + "\n\n"

            intent.putExtra(Intent.EXTRA_TEXT, sAux)
            mContext.startActivity(Intent.createChooser(intent, "Choose One"))
        } catch (e: java.lang.Exception) {
        }
    }

    @SuppressLint("Range")
    private fun getMediaUri(cursor: Cursor): Uri {
        return when {
            // If the platform is Android 10 or later, we can build a media URI knowing the ID.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                val id = cursor.getLong(
                    cursor.getColumnIndex(idColumn)
                )

                // For example, an _ID of 42 gives the external video content uri with "/42"
                // appended.
                ContentUris.withAppendedId(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    id
                )
            }
            // If the platform is older, we'll have to rely on the image file path instead.
            else -> {
                val path =
                    cursor.getString(cursor.getColumnIndex(dataColumn))
                // Builds a file uri straight from the DATA column's path.
                Uri.fromFile(File(path))
            }
        }
    }

    /**
     * Returns "W x H", for example "1920 x 1080". The file is opened by path and its descriptor is
     * passed in; use closes the stream once setDataSource returns. If opening or parsing throws,
     * height becomes 0 and width keeps any value already parsed, so a missing file gives "0 x 0".
     */
    private fun getResolution(inputpath: String): String {
        var widthOfVideo: Int = 0
        var heightOfVideo: Int
        val retriever = MediaMetadataRetriever()
        try {
            FileInputStream(
                File(inputpath)
                    .absolutePath
            ).use { retriever.setDataSource(it.fd) }
            val width =
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                )
            widthOfVideo = Integer.valueOf(width!!)
            val height =
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )
            heightOfVideo = Integer.valueOf(height!!)
        } catch (e: Exception) {
            heightOfVideo = 0
            e.printStackTrace()
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return "$widthOfVideo x $heightOfVideo"
    }


    // endregion

    override fun getActivityContext(): AppCompatActivity {
        // Gives BaseActivity this activity as its context.
        return this@CompressVideosActivity
    }

    companion object {

        /**
         * Log tag for this class, also returned by loadVideos.doInBackground.
         */
        const val TAG = "CompressVideosActivity"
    }


}
