package com.example.imagecropvideoeditlib.activity

/**
 * Runs on the UI thread when a split fails: the apply button works again, the wake lock is let go
 * and the loading dialog closes, as on the other failure paths.
 */
class SplitErrorTask(val callback: SplitCallback) : Runnable {
    override fun run() {
        val activity = callback.activity
        EditVideoActivity.getSpeedApplyButton(activity).isEnabled = true
        try {
            if (EditVideoActivity.getWakeLock(activity) != null && EditVideoActivity.getWakeLock(activity).isHeld) {
                EditVideoActivity.getWakeLock(activity).release()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        EditVideoActivity.getLoadingDialog(activity).setProgressText("0%")
        EditVideoActivity.getLoadingDialog(activity).J1()
    }
}
