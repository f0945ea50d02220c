package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import android.net.Uri
import com.auto.wallpaper.live.background.changer.customdilaog.UpdateDialog

/**
 * Handles the positive button of UpdateDialog: it dismisses the dialog, then opens the store page
 * for the package of the held MainActivity through a market Uri.
 */
class UpdateDialogListener : UpdateDialog.OnButtonClickListener {
    /**
     * Must be assigned before onPositive runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: MainActivity
    override fun onPositive(bottomSheetDialo: UpdateDialog?) {
        bottomSheetDialo!!.dismiss()
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.packageName)
                )
            )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

}
