/*
 * Keeps process-wide flags in a companion object: leaving the app, subscription status and whether
 * an interstitial or rewarded ad is on screen. The public flags are @JvmField fields, so Java and
 * Kotlin read and write them directly with no synchronization, while the @JvmStatic methods give
 * Java static accessors. The connectivity checks pass an Activity, Fragment or Context to
 * NetworkHelper.isOnline.
 */
package com.example.basemodule.base.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper

 class commen {
    // Check Internet Connection
    fun Activity.isOnline() =
        NetworkHelper.isOnline(this)
    fun Fragment.isOnline() =
        NetworkHelper.isOnline(requireContext())
    fun Context.isOnline() =
        NetworkHelper.isOnline(this)

    companion object {
        /** Set when the user leaves for another app on purpose (share, store, settings). */
        @JvmField
        var isoutApp: Boolean? = false

        @JvmField
        var SUBSCRIBED: Boolean = false

        @JvmField
        var interstitialAdShowing: Boolean = false

        @JvmField
        var isRewardedAdShowing: Boolean = false

        private var isOutAppPermission: Boolean = false

        // Read-only view of interstitialAdShowing, with no setter.
        val isInterstitialAdShowing: Boolean
            get() = interstitialAdShowing

        @JvmStatic
        fun setIsoutApp(value: Boolean) {
            isoutApp = value
        }

        @JvmStatic
        fun isSUBSCRIBED(): Boolean = SUBSCRIBED

        @JvmStatic
        fun getIsOutAppPermission(): Boolean = isOutAppPermission

        @JvmStatic
        fun setIsOutAppPermission(value: Boolean) {
            isOutAppPermission = value
        }
    }
}
