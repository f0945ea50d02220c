package com.example.imagecropvideoeditlib.activity

/**
 * Runs on the UI thread for each progress report of a split; progress is the done fraction
 * (0 to 1), shown as a percentage in the loading dialog.
 */
class SplitProgressTask(val callback: SplitCallback, val progress: Float) : Runnable {
    override fun run() {
        val percent = (progress * 100).toInt().coerceIn(0, 100)
        EditVideoActivity.getLoadingDialog(callback.activity).setProgressText("$percent%")
    }
}
