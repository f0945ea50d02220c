package com.example.imagecropvideoeditlib.activity

import android.util.Log

/**
 * Prints a progress log message.
 */
class ProgressLogTask(val progress: Float) : Runnable {
    /**
     * Logs reverse progress values as they arrive.
     */
    override fun run() {
        Log.e("dsfsf", "onProgress$progress")
    }
}
