/*
 * Holds app-wide mutable state, such as screen size, a shared bitmap, subscription and ad flags,
 * text and sticker styling choices, one progress dialog and a music list, and works out where
 * edited videos and temporary files go. The init block builds every directory File once, the first
 * time Constants is used. Public outputs go under the Pictures folder on API 30 and later and
 * under external storage on older versions. Temp folders are relative "ImageCrop/video/temp/..."
 * paths that the get*Path methods join to the context's cacheDir. It also offers recursive delete,
 * window size without system bars and timestamped video file names.
 */
package com.example.imagecropvideoeditlib.constants

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.view.WindowInsets
import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass
import org.jetbrains.anko.windowManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

object Constants {
    var mWidth = 0
    var mHeight = 0
    var bitmap: Bitmap? = null
    var isSubscribed = false
    var isSubscribedHome = false
    var isAdsShow = false
    @JvmField
    var typeface: Typeface? = null
    var fontStylePosition = -1
    @JvmField
    var stickerTypeface: String? = null
    @JvmField
    var selectStickerTypeface: String? = null
    @JvmField
    var isBackEnable = false
    var downloadedFont: String? = "downloadedFont"
    var mSelectedTextColor = 0
    var mSelectedColorPosition = -1
    var mColorPickerColor = 0
    @JvmField
    var isLongPress = false
    @JvmField
    var stickerText = ""
    const val totalAssetsFont = 20
    var mProgressDialog: ProgressDialog? = null
    /**
     * Starts as an empty list, but the type allows callers to set it to null.
     */
    var musicList: ArrayList<MusicPass>? = ArrayList()
    /**
     * This has no initializer because init assigns it, so it is always set before any member of
     * Constants can be read.
     */
    var mediaStorageDir: File
    val mainDir = "Image Crop"
    val mainCacheDir = "ImageCrop"
    val subDir = "video"
    val subTrimDir = "temp/VideoTrim"
    val subSplitDir = "temp/VideoSplit"
    val subPartsReverseDir = "temp/VideoPartsReverse"
    val subConcatDir = "temp/VideoConcat"
    val subBackMusicDir = "edited videos"
    val subCompressDir = "compressed videos"
    val subSpeedDir = "temp/VideoSpeed"
    var trimVideoStorageDir: File
    var splitVideoStorageDir: File
    var subPartsReverseVideoStorageDir: File
    var subCancatVideoStorageDir: File
    var subBackMusicVideoStorageDir: File
    var compressVideoStorageDir: File
    var subSpeedVideoStorageDir: File
    var startDownloadFont = false
    // set by the subscription screens once the user has bought PRO
    var mIsSubScribe = false

    init {
        // On API 30 and later this is the "Image Crop/video" folder under Pictures; below that it
        // is the root of external storage itself.
        mediaStorageDir =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Image Crop/video")
            else File(Environment.getExternalStorageDirectory().toString())
        // These are relative Files; they only become real locations once a get*Path method puts
        // the cache directory in front of them.
        trimVideoStorageDir = File(mainCacheDir + File.separator + subDir + File.separator + subTrimDir)
        splitVideoStorageDir = File(mainCacheDir + File.separator + subDir + File.separator + subSplitDir)
        subPartsReverseVideoStorageDir = File(mainCacheDir + File.separator + subDir + File.separator + subPartsReverseDir)
        subCancatVideoStorageDir = File(mainCacheDir + File.separator + subDir + File.separator + subConcatDir)
        // Unlike mediaStorageDir, both branches here end in "Image Crop/video/edited videos", so
        // only the parent folder depends on the API level.
        subBackMusicVideoStorageDir =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Image Crop/video" + File.separator + subBackMusicDir)
            else File(Environment.getExternalStorageDirectory().toString() + "/Image Crop/video" + File.separator + subBackMusicDir)
        compressVideoStorageDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/Image Crop/video" + File.separator + subCompressDir)
        else File(Environment.getExternalStorageDirectory().toString() + "/Image Crop/video" + File.separator + subCompressDir)
        subSpeedVideoStorageDir = File(mainCacheDir + File.separator + subDir + File.separator + subSpeedDir)
    }

    /**
     * Deletes depth-first, because File.delete cannot remove a directory that still has entries.
     * It stops at the first child that fails and returns false, leaving that directory's later
     * children and the directory itself in place. A plain file is deleted directly, and a missing
     * path returns false.
     */
    fun deleteDir(dir: File): Boolean {
        if (dir.isDirectory) {
            val children = dir.list()
            // list() returns null on an I/O error; the loop is then skipped and the final delete
            // decides the result.
            if (children != null) {
                for (i in children.indices) {
                    val success = deleteDir(File(dir, children[i]))
                    if (!success) {
                        return false
                    }
                }
            }
        }
        return dir.delete()
    }

    fun displayHeight(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        // On API 30 and later the height is the window bounds minus the system-bar insets, counted
        // even when the bars are hidden: with bounds 2400, top 80 and bottom 48, the result is
        // 2272.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = context.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
    }

    /**
     * Works the same way as displayHeight, but subtracts the left and right insets from the bound
     * width.
     */
    fun displayWidth(context: Context): Int {
        val displayMetrics = DisplayMetrics()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = context.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }
    }

    // Video
    val mainVideoDirPath: String
        get() {
            // This getter is the only path accessor here that creates its directory; the others
            // just return a path string.
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs()
            }
            return mediaStorageDir.absolutePath
        }

    val uniqueVideoFileName: String
        get() {
            // The time stamp only goes down to the second, so two calls in the same second return
            // the same file name.
            val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            return "VI_" + timeStamp + ".mp4"
        }

    /**
     * Only the latest dialog is kept. A hide call dismisses that one, does nothing if none was
     * ever shown, and leaves the dismissed reference in the field.
     */
    fun showProgressDialog(mContext: Context, msg: String, isShow: Boolean) {
        if (isShow) {
            mProgressDialog = ProgressDialog(mContext)
            mProgressDialog!!.setMessage(msg)
            mProgressDialog!!.setCancelable(false)
            mProgressDialog!!.show()
        } else {
            if (mProgressDialog != null) mProgressDialog!!.dismiss()
        }
    }

    fun getBackgroundMusicVideoPath(mContext: Context): String {
        return subBackMusicVideoStorageDir.absolutePath
    }

    // Compress Video Path
    fun getCompressVideoPath(mContext: Context): String {
        return compressVideoStorageDir.absolutePath
    }

    // Concat Video Path
    fun getConcatVideoPath(mContext: Context): String {
        // absolutePath turns the relative concat folder into a full path based on the process
        // working directory before it is added after cacheDir; the same holds for the reverse,
        // speed, split and trim paths below.
        return mContext.cacheDir.absolutePath + File.separator + subCancatVideoStorageDir.absolutePath
    }

    // Reverse Parts Video Path
    fun getPartsReverseVideoPath(mContext: Context): String {
        return mContext.cacheDir.absolutePath + File.separator + subPartsReverseVideoStorageDir.absolutePath
    }

    // Speed Video Path
    fun getSpeedVideoPath(mContext: Context): String {
        return mContext.cacheDir.absolutePath + File.separator + subSpeedVideoStorageDir.absolutePath
    }

    // Split Video Path
    fun getSplitVideoPath(mContext: Context): String {
        return mContext.cacheDir.absolutePath + File.separator + splitVideoStorageDir.absolutePath
    }

    // Trim Video Path
    fun getTrimVideoDirPath(mContext: Context): String {
        return mContext.cacheDir.absolutePath + File.separator + trimVideoStorageDir.absolutePath
    }

}
