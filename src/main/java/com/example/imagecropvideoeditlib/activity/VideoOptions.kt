package com.example.imagecropvideoeditlib.activity

import android.content.Context
import java.io.File

/**
 * The editor's reverse step: the listener it reports to and the folder its result goes in (the
 * editor appends "/myReverseVideo.mp4").
 */
object VideoOptions {

    interface OnReverseListener {
        fun onProgress(progress: Int)
        fun onSuccess(aVoid: Void?)
        fun onFailure(aVoid: Void?)
        fun onCancelled()
    }

    /** A folder in the app's cache, beside the editor's other temp folders; made if missing. */
    @JvmStatic
    fun getReverseCompressVideoPath(context: Context): String {
        val dir = File(context.cacheDir, "ImageCrop" + File.separator + "video" + File.separator + "temp/VideoReverse")
        dir.mkdirs()
        return dir.absolutePath
    }
}
