package com.example.imagecropvideoeditlib.helper

import android.content.Context
import android.content.res.Resources

import androidx.fragment.app.FragmentManager

object AdHelper {

    /**
     * Defaults to a no-op, so neither callback runs until a host replaces it.
     */
    var showWatchDialog: (context: Context, resource: Resources, fragmentManager: FragmentManager, onOkClick: () -> Unit, onCancelClick: () -> Unit) -> Unit = { _, _, _, _, _ -> }

    /** Shows a rewarded ad: onDismissAd once the reward is earned, onAdFiled when none can be shown. */
    var showRewarded: (context: Context, onDismissAd: () -> Unit, onAdFiled: () -> Unit) -> Unit = { _, _, _ -> }

}
