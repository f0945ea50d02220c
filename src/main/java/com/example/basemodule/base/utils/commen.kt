package com.example.basemodule.base.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper

 class commen {
    // Check Internet Connection
    fun Activity.isOnline() =
        NetworkHelper.isOnline(this)
    /**
     * requireContext throws if the fragment is not attached, so call this only while attached.
     */
    fun Fragment.isOnline() =
        NetworkHelper.isOnline(requireContext())
    fun Context.isOnline() =
        NetworkHelper.isOnline(this)

    companion object
}
