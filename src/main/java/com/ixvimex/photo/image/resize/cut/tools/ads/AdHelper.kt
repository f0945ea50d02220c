package com.ixvimex.photo.image.resize.cut.tools.ads

import android.content.Context

/** The stored ad settings: ad-free and subscribed flags, and whether the app-open ad is on. */
class AdHelper(context: Context) {
    private val prefs = context.getSharedPreferences("ad_helper", Context.MODE_PRIVATE)

    fun isAdFree(): Boolean = prefs.getBoolean("ad_free", false)

    fun setAdFree(adFree: Boolean) {
        prefs.edit().putBoolean("ad_free", adFree).apply()
    }

    fun setSubscribed(subscribed: Boolean) {
        prefs.edit().putBoolean("subscribed", subscribed).apply()
    }

    fun isOpenAdEnabled(): Boolean = prefs.getBoolean("open_ad_enabled", true)

    fun onOpenAdDisabled() {
        prefs.edit().putBoolean("open_ad_enabled", false).apply()
    }
}
