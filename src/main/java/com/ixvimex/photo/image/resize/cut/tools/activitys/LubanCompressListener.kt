/*
 * Receives the results of a multi-file compression from the advanced Luban library and forwards
 * them to the share screen through CompressImagesActivity's fields. onSuccess appends each
 * returned path to activity.mSavedImage. When the count reaches mImageFile.size, it schedules
 * opening CompressShareImageActivity after 2000 ms and clearing the lists after 3000 ms. The
 * activity field must be assigned before any callback runs.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import java.io.File

import me.shaohui.advancedluban.OnMultiCompressListener

class LubanCompressListener : OnMultiCompressListener {

    lateinit var activity: CompressImagesActivity

    override fun onStart() {

    }

    override fun onSuccess(fileList: List<File>) {
        for (i in fileList.indices) {
            Log.d("CompressNew", "onSuccess: " + fileList[i].absolutePath)

            try {
                activity.mSavedImage.add(fileList[i].absolutePath)

            } catch (e: java.lang.Exception) {

            }

            // Checked inside the loop, so the timers are scheduled on the iteration where the
            // count first equals the number of source files.
            if (activity.mSavedImage.size == activity.mImageFile.size) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    openShareScreen(activity)
                }, 2000)

                val handler2 = Handler(Looper.getMainLooper())
                handler2.postDelayed({
                    clearSavedLists(activity)
                }, 3000)


            }

        }
    }

    private fun openShareScreen(activity: CompressImagesActivity) {
        // Closes mProgressDialog, not the activity's loading dialog, before starting the share
        // screen and finishing the activity.
        activity.mProgressDialog.dismiss()
        val intent = Intent(activity, CompressShareImageActivity::class.java)
        val sendData = Bundle()

        sendData.putSerializable("savedImages", activity.mSavedImage)
        sendData.putSerializable("oldImages", activity.mImageFile)
        intent.putExtra("savedBundle", sendData)
        activity.startActivity(intent)
        activity.finish()
    }

    private fun clearSavedLists(activity: CompressImagesActivity) {
        activity.mSavedImage.clear()
        activity.mSavedFile.clear()
    }

    /**
     * Only logs and closes the progress dialog; mSavedImage keeps any paths already added.
     */
    override fun onError(e: Throwable?) {
        Log.e("CompressNew", "onError: " + e?.message, e)
        activity.mProgressDialog.dismiss()
    }
}
