/*
 * Collects helpers that turn content Uris into file paths, format byte counts and throttle clicks.
 * getPathFromUri names a cache temp file with getFileExtension and fills it through copyStream.
 * getMediaPath asks MediaStore for a stored path and copies the content into the app data
 * directory when that lookup throws. Both return the literal string "null" rather than a null
 * reference on failure, and safeClick relies on the shared lastClickTime.
 */
package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

object FileUtils {

    /**
     * One timestamp is shared by every view that uses safeClick, so an accepted click on any view
     * blocks clicks on all of them for the next second.
     */
    var lastClickTime: Long = 0

    // Extension function on View that ignores clicks coming within a second of the last one
    fun View.safeClick(action: () -> Unit) {
        this.setOnClickListener {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return@setOnClickListener
            }

            lastClickTime = SystemClock.elapsedRealtime()
            action.invoke()
        }
    }


    fun getPathFromUri(context: Context, uri: Uri): String {

        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        var file: File? = null
        // Set only after a full copy; a null stream or an IOException leaves it false, and the
        // method then returns the text "null".
        var copied = false

        try {
            val extension = getFileExtension(uri)
            inputStream = context.contentResolver.openInputStream(uri)
            file = File.createTempFile("compressor", extension, context.cacheDir)
            file.deleteOnExit()

            outputStream = FileOutputStream(file)
            if (inputStream != null) {
                copyStream(inputStream, outputStream)
                copied = true
            }
        } catch (ignore: IOException) {
        } finally {
            try {
                inputStream?.close()
            } catch (ignore: IOException) {
            }
            try {
                outputStream?.close()
            } catch (ignore: IOException) {
            }
        }

        return when (copied) {
            true -> file!!.path
            else -> "null"
        }
    }

    fun getMediaPath(context: Context, uri: Uri): String {

        val projection = arrayOf(MediaStore.Images.Media.DATA)
        var cursor: Cursor? = null

        return try {
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            if (cursor == null) return "null"
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            // An empty result makes moveToFirst return false and getString throw, which sends
            // control to the copy fallback below.
            cursor.moveToFirst()
            cursor.getString(columnIndex)
        } catch (ignore: Exception) {

            // The fallback file is named by the current time in milliseconds. Any failure in this
            // block propagates to the caller, since it runs outside the try.
            val file = File(context.applicationInfo.dataDir + File.separator + System.currentTimeMillis())
            context.contentResolver.openInputStream(uri)?.use { it ->
                FileOutputStream(file).use { output ->
                    val buffer = ByteArray(4 * 1024) // or other buffer size
                    var read: Int
                    while (it.read(buffer).also { read = it } > 0) {
                        output.write(buffer, 0, read)
                    }
                }
            }

            file.absolutePath
        } finally {
            cursor?.close()
        }
    }

    fun getFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGroups is the power of 1024 at or below size. For 1536, log10(1536)/log10(1024) ≈
        // 1.06 truncates to 1, and 1536/1024 formats as "1.5 KB".
        val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
        return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
    }

    fun getFileExtension(uriVideo: Uri): String {
        var videoType: String? = ""
        try {
            videoType = uriVideo.path?.let {
                val lastIndex: Int = it.lastIndexOf(".")
                if (lastIndex != -1) {
                    it.substring(lastIndex + 1)
                } else {
                    null
                }
            }
        } catch (ignore: Exception) {

        }
        // A path with no dot, an empty suffix or a null path all give ".mp4"; "/x/a.jpg" gives
        // ".jpg".
        return "." + (if (videoType.isNullOrEmpty()) "mp4" else videoType)
    }

    private fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(4 * 1024) // or other buffer size
        var read: Int
        while (input.read(buffer).also { read = it } != -1) {
            output.write(buffer, 0, read)
        }
        output.flush()
    }
}
