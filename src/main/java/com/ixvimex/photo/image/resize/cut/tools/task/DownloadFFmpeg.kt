package com.ixvimex.photo.image.resize.cut.tools.task

import android.content.Context
import android.util.Log
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import java.io.File

/**
 * Fetches the ffmpeg program that com.example.videcropdemo.ffmpeg.FFmpeg runs
 * (getExternalFilesDir(null)/ffmpeg/ffmpeg). Its address is a setting: the "url" value of the
 * "ffmpeg_download" preferences, else the system property ffmpeg.download.url; unset, it points at
 * this device (127.0.0.1), so the download fails.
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

    /** Downloads the program in place; onSuccess follows once the file is there. */
    fun startDownload() {
        PRDownloader.download(url(appContext), program.parent!!, program.name)
            .build()
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    program.setExecutable(true)
                    listener?.onSuccess()
                }

                override fun onError(error: Error) {
                    Log.e(TAG, "startDownload: $error")
                    listener?.onFailure(error)
                }
            })
    }

    companion object {
        private const val TAG = "DownloadFFmpeg"
        const val PREFS = "ffmpeg_download"
        const val KEY_URL = "url"
        const val PROPERTY_URL = "ffmpeg.download.url"
        private var instance: DownloadFFmpeg? = null

        fun url(context: Context): String =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_URL, null)
                ?: System.getProperty(PROPERTY_URL)
                ?: "http://127.0.0.1/ffmpeg"

        @Synchronized
        fun getInstance(context: Context): DownloadFFmpeg {
            if (instance == null) instance = DownloadFFmpeg(context, null)
            return instance!!
        }
    }
}
