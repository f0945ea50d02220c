/*
 * Checks Google Play for a newer app build and runs Play Core's in-app update flow for the given
 * activity. Construction queries update info at once and registers this object for install-state
 * callbacks. An available update is launched as flexible through startUpdateFlow, which records
 * the type. The host must forward onResume, onActivityResult and onDestroy. A finished flexible
 * download, reported by the listener or found on resume, shows a snackbar whose RESTART action
 * calls completeUpdate.
 */
package com.ixvimex.photo.image.resize.cut.tools.inAppUpdate

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

class InAppUpdate(private val activity: Activity) : InstallStateUpdatedListener {

    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult to pick out this flow's
     * result.
     */
    val requestCode = 500
    private val appUpdateManager: AppUpdateManager
    /**
     * Starts at 0, which equals AppUpdateType.FLEXIBLE, so onResume checks for a downloaded
     * flexible update even before a flow was started.
     */
    private var updateType = 0

    init {
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            onUpdateInfoReceived(it)
        }
        appUpdateManager.registerListener(this)
    }

    fun onUpdateInfoReceived(appUpdateInfo: AppUpdateInfo) {
        logD("Isupdatecheck","$appUpdateInfo")
        // An available version code of 124 starts the flexible flow; 123 or lower does nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.availableVersionCode()>123) {
            startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE)
        }
    }

    fun onResumeUpdateInfoReceived(appUpdateInfo: AppUpdateInfo) {
        // A flexible update downloads in the background, so on resume only a finished download
        // needs the restart prompt.
        if (updateType == AppUpdateType.FLEXIBLE) {
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                showRestartSnackbar()
            }
        } else {
            if (updateType == AppUpdateType.IMMEDIATE) {
                // An immediate update left in progress is resumed by launching its flow again.
                if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                ) {
                    startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE)
                }
            }
        }
    }


    fun showRestartSnackbar() {
        val snackbar: Snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("RESTART") {
            onRestartClicked(
                it
            )
        }
        snackbar.setActionTextColor(Color.WHITE)
        snackbar.show()
    }

    fun startUpdateFlow(appUpdateInfo: AppUpdateInfo, appUpdateType: Int) {
       appUpdateManager.startUpdateFlowForResult(appUpdateInfo, appUpdateType, activity, requestCode)
        // Recorded so onResumeUpdateInfoReceived knows which follow-up applies.
        updateType = appUpdateType
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                Log.e("ERROR", "Update flow failed! Result code: " + resultCode)
            }
        }
    }

    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            showRestartSnackbar()
        }
    }

    /**
     * completeUpdate installs the downloaded update and restarts the app; the view argument is
     * ignored.
     */
    fun onRestartClicked(view: View) {
        appUpdateManager.completeUpdate()
    }

    /**
     * Releases the listener registered in init; call it when the activity is destroyed.
     */
    fun onDestroy() {
        appUpdateManager.unregisterListener(this)
    }

    fun onResume() {
        var appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            onResumeUpdateInfoReceived(it)
        }
    }

}
