/*
 * Runs on the UI thread after a split succeeds. It re-enables the speed button, releases a held
 * wake lock, broadcasts 100% progress and stops the closing service. It also hands the file to the
 * media scanner and records the saved path. The visible-activity steps run only if the activity is
 * neither finishing nor in the background.
 */
package com.example.imagecropvideoeditlib.activity

import android.content.Intent
import android.media.MediaScannerConnection
import android.util.Log
import com.example.videcropdemo.activitys.VideoPlayerActivity1
import com.example.videcropdemo.services.ClosingService
import helper.library.app.extensions.showToast
import helper.library.base.network.NetworkChecker

class SplitCompleteTask(val callback: SplitCallback) : Runnable {
    override fun run() {
        val activity = callback.activity
        val videoPath = callback.videoPath
        EditVideoActivity.getSpeedApplyButton(activity).isEnabled = true
        EditVideoActivity.getLoadingDialog(activity).setProgressText("100%")
        Log.e("qwerty", "onSuccess split")
        Log.e("qwerty", "onSuccess $videoPath")
        // The pending flag is cleared only in the visible-activity branch below, so a save that
        // finishes in the background stays pending.
        EditVideoActivity.setSavedPending(activity, true)
        // Releasing a wake lock that is not held throws, so release is gated on isHeld, and any
        // failure is only printed.
        try {
            if (EditVideoActivity.getWakeLock(activity) != null && EditVideoActivity.getWakeLock(activity).isHeld) {
                EditVideoActivity.getWakeLock(activity).release()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val intent = Intent("com.ixvimex.photo.image.resize.cut.tools")
        intent.putExtra("progress", 100)
        activity.sendBroadcast(intent)
        val intent2 = Intent(
            EditVideoActivity.getHostActivity(activity),
            ClosingService::class.java
        )
        intent2.putExtra("text", "Video saved Successfully")
        activity.stopService(intent2)
        MediaScannerConnection.scanFile(
            EditVideoActivity.getHostActivity(activity),
            arrayOf(videoPath),
            arrayOf("video/mp4"),
            MediaScanListener
        )
        // The path is stored before the visibility check, so it is kept even when the UI steps are
        // skipped.
        EditVideoActivity.setSavedVideoPath(activity, videoPath)
        if (!activity.isFinishing && !EditVideoActivity.isInBackground(activity)) {
            EditVideoActivity.getLoadingDialog(activity).setProgressText("0%")
            EditVideoActivity.getLoadingDialog(activity).J1()
            EditVideoActivity.setSavedPending(activity, false)
            activity.showToast("Video saved")
            val intent3: Intent
            // When not connected, a loaded backup ad is checked before the interstitial, and
            // either one returns before the player opens. The player opens only when connected or
            // when neither ad is loaded.
            if (!NetworkChecker(EditVideoActivity.getHostActivity(activity)).isConnected()) {
                if (EditVideoActivity.isBackupAdLoaded(activity)) {
                    EditVideoActivity.getBackupAd(activity).i()
                    return
                } else if (EditVideoActivity.getInterstitialAd(activity) != null && EditVideoActivity.getInterstitialAd(
                        activity
                    )
                        .isAdLoaded()
                ) {
                    EditVideoActivity.getInterstitialAd(activity).show()
                    return
                }
            }
            intent3 = Intent(
                EditVideoActivity.getHostActivity(activity),
                VideoPlayerActivity1::class.java
            )
            intent3.putExtra("videoPath", videoPath)
            activity.startActivityForResult(intent3, 1080)
        }
    }
}
