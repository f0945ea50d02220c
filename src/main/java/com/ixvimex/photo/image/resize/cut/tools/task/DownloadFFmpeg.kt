package com.ixvimex.photo.image.resize.cut.tools.task

import android.content.Context
import android.util.Log
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File
import java.security.MessageDigest

/**
 * Fetches the ffmpeg program that com.example.videcropdemo.ffmpeg.FFmpeg runs
 * (getExternalFilesDir(null)/ffmpeg/ffmpeg). Its address is a setting: the "url" value of the
 * "ffmpeg_download" preferences, else the system property ffmpeg.download.url; unset, it points at
 * this device (127.0.0.1), so the download fails. The program's SHA-256 (hex) is a setting beside
 * it: the "sha256" value of the same preferences, else the system property ffmpeg.download.sha256.
 */
class DownloadFFmpeg(context: Context, private val listener: DownloadFFmpegListener?) {
    private val appContext: Context = context.applicationContext
    private val program = File(appContext.getExternalFilesDir(null).toString() + "/ffmpeg/ffmpeg")

    interface DownloadFFmpegListener {
        fun onSuccess()

        fun onFailure(error: Error) {}
    }

    val isFileExist: Boolean
        get() = program.isFile

    /**
     * Downloads the program in place; onSuccess follows once the file is there and its SHA-256 is
     * the set one. A download without a set SHA-256, or with another, is deleted and reported
     * through onFailure.
     */
    fun startDownload() {
        PRDownloader.download(url(appContext), program.parent!!, program.name)
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    val expected = sha256(appContext)
                    if (expected == null || !expected.equals(digest(), ignoreCase = true)) {
                        program.delete()
                        listener?.onFailure(Error(false, "SHA-256 of the download does not match the setting"))
                        return
                    }
                    program.setExecutable(true)
                    listener?.onSuccess()
                }

                override fun onError(error: Error) {
                    Log.e(TAG, "startDownload: $error")
                    listener?.onFailure(error)
                }
            })
    }

    private fun digest(): String {
        val md = MessageDigest.getInstance("SHA-256")
        program.forEachBlock { buffer, n -> md.update(buffer, 0, n) }
        return md.digest().joinToString("") { "%02x".format(it) }
    }

    companion object {
        private const val TAG = "DownloadFFmpeg"
        const val PREFS = "ffmpeg_download"
        const val KEY_URL = "url"
        const val PROPERTY_URL = "ffmpeg.download.url"
        const val KEY_SHA256 = "sha256"
        const val PROPERTY_SHA256 = "ffmpeg.download.sha256"
        private var instance: DownloadFFmpeg? = null

        fun url(context: Context): String =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_URL, null)
                ?: System.getProperty(PROPERTY_URL)
                ?: "http://127.0.0.1/ffmpeg"

        fun sha256(context: Context): String? =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_SHA256, null)
                ?: System.getProperty(PROPERTY_SHA256)

        @Synchronized
        fun getInstance(context: Context): DownloadFFmpeg {
            if (instance == null) instance = DownloadFFmpeg(context, null)
            return instance!!
        }
    }
}
