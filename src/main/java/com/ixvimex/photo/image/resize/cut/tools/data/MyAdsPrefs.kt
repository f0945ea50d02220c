/*
 * Keeps one flag in the private "adsPref" preferences file: setVisibleOfflineAd writes true under
 * isRedirectPlayStore, and isVisibleOfflineAd reads it back, giving false until that first write.
 */
package com.ixvimex.photo.image.resize.cut.tools.data

import android.content.Context
import android.content.SharedPreferences

class MyAdsPrefs(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences("adsPref", Context.MODE_PRIVATE)
    var editor: SharedPreferences.Editor? = null

    fun setVisibleOfflineAd() {
        editor = prefs.edit()
        editor!!.putBoolean("isRedirectPlayStore", true)
        editor!!.apply()
    }

    val isVisibleOfflineAd: Boolean
        get() = prefs.getBoolean("isRedirectPlayStore", false)
}
