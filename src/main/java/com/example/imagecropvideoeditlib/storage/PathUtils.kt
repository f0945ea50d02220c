package com.example.imagecropvideoeditlib.storage

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Working folders of the video editor (app files) and the folder edited videos are saved to. */
object PathUtils {
    private fun workDir(context: Context, name: String): String {
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        // Not created here: callers test whether a folder exists (a reverse output is kept there)
        return File(base, name).absolutePath
    }

    fun getReverseTempDir(context: Context): String = workDir(context, "reverse_temp")

    fun getReverseDir(context: Context): String = workDir(context, "reverse")

    fun getVideoTempDir(context: Context): String = workDir(context, "video_temp")

    fun getTrimDir(context: Context): String = workDir(context, "trim")

    fun getSplitDir(context: Context): String = workDir(context, "split")

    fun getSaveDir(context: Context): String =
        File(Environment.getExternalStorageDirectory(), "Image Crop/video/edit").absolutePath

    /** A new name for an output video, e.g. "VID_20240131_154502123.mp4". */
    fun getFileName(): String =
        "VID_" + SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date()) + ".mp4"

    /** Deletes the folder and everything in it. */
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()
}
