/*
 * Sends the split job's success, error and progress events to the activity's UI thread, each
 * wrapped in a task that gets this callback.
 */
package com.example.imagecropvideoeditlib.activity

import processing.ProgressListener

class SplitCallback(val activity: EditVideoActivity, val videoPath: String) :
    ProgressListener {
    override fun onSuccess() {
        activity.runOnUiThread(SplitCompleteTask(this))
    }

    override fun onError() {
        activity.runOnUiThread(SplitErrorTask(this))
    }

    override fun onProgress(f: Float) {
        activity.runOnUiThread(SplitProgressTask(this, f))
    }
}
