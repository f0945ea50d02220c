/*
 * A background thread that writes a trimmed range of the activity's sound file to a new WAV path
 * and reports the outcome. run delegates to saveWAVCallback, which always dismisses the progress
 * dialog. On failure it deletes any partial file and posts re-enabling of the triggering view to
 * the activity's handler. On success it posts onSaveComplete, which sets the edited model as the
 * activity result and finishes.
 */
package com.example.imagecropvideoeditlib.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import com.example.imagecropvideoeditlib.utils.showToast
import java.io.File

internal class SaveSoundFileThread(
    private var activity: MusicTrimActivity,
    private var startPos: Int,
    private var endPos: Int,
    private var dialog: ProgressDialog,
    private var view: View
) : Thread() {
    private fun saveWAVCallback() {
        val fileName = activity.createWavFilePath()
        val outFile = File(fileName)

        try {
            // The third argument is a length, not an end, so a range from 100 to 350 passes 250.
            activity.soundFile!!.WriteFile(outFile, startPos, endPos - startPos)
        } catch (e: Exception) {
            if (outFile.exists()) {
                outFile.delete()
            }
            e.printStackTrace()
            dialog.dismiss()
            activity.handler!!.post {
                view.isEnabled = true
            }
            return
        }

        dialog.dismiss()
        activity.handler!!.post {
            onSaveComplete(view, activity, outFile)
        }
    }

    override fun run() {
        saveWAVCallback()
    }

    companion object {
        private fun onSaveComplete(view: View, activity: MusicTrimActivity, outFile: File) {
            view.isEnabled = true
            activity.showToast("Done")

            // A non-null singlePass takes priority over the song list entry at currentIndex.
            // Whichever is chosen is changed in place to carry the new editPath.
            val result: Intent = if (activity.singlePass == null) {
                Intent().putExtra("model", activity.songList!![activity.currentIndex].apply {
                    editPath = outFile.absolutePath
                })
            } else {
                Intent().putExtra("model", activity.singlePass!!.apply {
                    editPath = outFile.absolutePath
                })
            }

            activity.setResult(Activity.RESULT_OK, result)
            activity.finish()
        }
    }
}
