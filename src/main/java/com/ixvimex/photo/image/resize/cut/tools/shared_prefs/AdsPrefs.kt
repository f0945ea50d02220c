package com.ixvimex.photo.image.resize.cut.tools.shared_prefs

import android.content.Context

/**
 * Key/value store for the ad state; the key "subscribed" holds the purchase flag that the
 * subscription screens write and the ad placements read.
 */
object AdsPrefs {
    private fun prefs(context: Context) = context.getSharedPreferences("AdsPrefs", Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context, key: String, default: Boolean = false): Boolean =
        prefs(context).getBoolean(key, default)

    @JvmStatic
    fun getInt(context: Context, key: String, default: Int): Int = prefs(context).getInt(key, default)

    @JvmStatic
    fun save(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()
}
