/*
 * Finishes installing one downloaded font archive for one row of the font grid, and logs download
 * errors. On completion it re-enables the row and unpacks the archive into the activity's
 * downloaded-font cache folder. It then records the extracted path in the database, rebuilds the
 * activity's lists and adapter, deletes the archive and applies the font if its file exists. It
 * depends on `position` indexing the same row in the rebuilt lists as when the download started.
 * An IOException removes the archive and shows a toast.
 */
package com.example.imagecropvideoeditlib.activity

import android.graphics.Typeface
import android.util.Log
import android.widget.Toast

import com.ixvimex.photo.image.resize.cut.tools.onlinefont.adapter.FontStyleAdepter_new
import com.downloader.OnDownloadListener
import com.example.imagecropvideoeditlib.constants.Constants

import java.io.File
import java.io.IOException

class FontDownloadListener(
    private val holder: FontStyleAdepter_new.MyViewHolder,
    private val activity: TextStickerFragment_new_activity,
    private val folder: String,
    private val fileName: String,
    private val position: Int
) : OnDownloadListener {

    override fun onDownloadComplete() {
        holder.itemView.isEnabled = true
        Log.e(activity.TAG, "onUserEarnedReward: downloadCompleted")
        try {
            activity.unzip(File(folder + fileName), File(activity.cacheDir.toString() + File.separator + Constants.downloadedFont))
            // The path is built from the font name in the list, not from the archive name, so the
            // archive must hold a root-level entry with that name. For example, row 12 downloads
            // "12.zip" but expects cacheDir/downloadedFont/<name>.ttf.
            val downloadedFontPath = activity.cacheDir.toString() + "/" + Constants.downloadedFont + "/" + activity.fontStyleList[position]
            activity.dbHelper!!.updateDownloadedFontData(position, 1, downloadedFontPath)
            activity.getFontData(Constants.mIsSubScribe)
            activity.setFontsList()
            activity.fontRecyclerView!!.scrollToPosition(position)
            val fileDelete = File(folder + fileName)
            Log.d(activity.TAG, "onDownloadComplete: ${fileDelete.canonicalFile.delete()}")

            val fontPaths = activity.cacheDir.toString() + "/" + Constants.downloadedFont + "/" + activity.fontStyleList[position]
            if (File(fontPaths).exists()) {
                Constants.typeface = Typeface.createFromFile(fontPaths)
                Constants.stickerTypeface = activity.fontStyleList[position]
                Log.e(activity.TAG, "OnItemClickedFont: ${Constants.typeface}")
                activity.hideKeyboardFor(activity)
                activity.applyTypeface(position)
            }
            Log.e(activity.TAG, "onUserEarnedReward: downloadCompletedLast")


        } catch (e: IOException) {
            e.printStackTrace()
            // Unzip failures arrive here as IOException because unzip wraps any other exception.
            File(folder + fileName).delete()
            Toast.makeText(activity, "Font could not be installed. Please try again.", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onError(error: com.downloader.Error) {
        Log.e(activity.TAG, "onError: Download " + error)
    }
}
