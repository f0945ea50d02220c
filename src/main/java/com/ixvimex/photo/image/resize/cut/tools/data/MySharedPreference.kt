/*
 * Wraps the private "info" preferences file as a set of boolean flags, each under its own key and
 * read back as false until first written. Every setter opens a fresh editor into the shared editor
 * field just before writing, so no write depends on an earlier call.
 */
package com.ixvimex.photo.image.resize.cut.tools.data

import android.content.Context
import android.content.SharedPreferences

class MySharedPreference(context: Context) {
    var prefs: SharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)
    var editor: SharedPreferences.Editor? = null

    fun setFirstInApp() {
        editor = prefs.edit()
        editor!!.putBoolean("isFirstInApp", true)
        // commit writes synchronously and blocks until the value is stored, unlike the apply used
        // by the other setters, so the first-run flag is on disk when this returns.
        editor!!.commit()
    }

    val isFirstForInApp: Boolean
        get() = prefs.getBoolean("isFirstInApp", false)


    fun setRemoveAds(value: Boolean) {
        editor = prefs.edit()
        editor!!.putBoolean("isRemoveAds", value)
        editor!!.apply()
    }

    /**
     * Writes the same isRemoveAds key as setRemoveAds, so either setter changes what isRemoveAds
     * returns.
     */
    fun setRemoveAds1(value: Boolean) {
        editor = prefs.edit()
        editor!!.putBoolean("isRemoveAds", value)
        editor!!.apply()
    }


    val isRemoveAds: Boolean
        get() = prefs.getBoolean("isRemoveAds", false)


    fun setShow(isShow: Boolean) {
        editor = prefs.edit()
        editor!!.putBoolean("isShow", isShow)
        editor!!.apply()
    }

    val isShow: Boolean
        get() = prefs.getBoolean("isShow", false)

}
