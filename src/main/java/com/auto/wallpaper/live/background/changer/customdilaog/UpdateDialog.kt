package com.auto.wallpaper.live.background.changer.customdilaog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Tells that a newer version is out; Update hands the dialog to the listener, which closes it and
 * opens the store, and Later closes it. The default gives the no-argument constructor the
 * framework recreates it with; that copy has no listener and closes in onCreate.
 */
class UpdateDialog(private val mListener: OnButtonClickListener? = null) : DialogFragment() {
    interface OnButtonClickListener {
        fun onPositive(updateDialog: UpdateDialog?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy the framework recreated has saved state but not the caller's listener.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle("Update available")
            .setMessage("A new version of the app is available.")
            .setPositiveButton("Update") { _, _ -> mListener?.onPositive(this@UpdateDialog) }
            .setNegativeButton("Later") { _, _ -> dismiss() }
            .create()
    }
}
