/*
 * Runnable that carries one progress value into a fragment's crop views. run() truncates the
 * float, sets both progress bars and the percent label, then broadcasts the integer as the
 * intent's progress extra.
 */
package com.example.videcropdemo.activitys

import android.content.Intent
import android.util.Log

class ProgressUpdateRunnable(private val fragment: MultiCropFragment, private val progress: Float) : Runnable {
    override fun run() {
        fragment.cropProgressView!!.progress = progress.toInt()
        fragment.cropProgressText!!.text = progress.toInt().toString() + "%"
        val progress = progress.toInt().toString()
        fragment.circleProgressBar!!.progress = progress.split(("%").toRegex())
            .toTypedArray()[0].toInt()
        Log.e("qwerty", progress + " %%")
        val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
        intent.putExtra("progress", progress.toInt())
        fragment.requireActivity().sendBroadcast(intent)
    }
}
