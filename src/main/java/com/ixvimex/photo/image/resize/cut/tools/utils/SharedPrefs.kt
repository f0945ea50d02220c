package com.ixvimex.photo.image.resize.cut.tools.utils

import android.content.Context

/** Key/value store of the older splash screen (prices, renewal flags, "subscribed", first run). */
object SharedPrefs {
    private fun prefs(context: Context) = context.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE)

    fun putString(context: Context?, key: String, value: String?) =
        prefs(context!!).edit().putString(key, value).apply()

    fun putBoolean(context: Context?, key: String, value: Boolean) =
        prefs(context!!).edit().putBoolean(key, value).apply()

    fun getBoolean(context: Context, key: String): Boolean = prefs(context).getBoolean(key, false)

    fun getBooleanOrDefault(context: Context, key: String, default: Boolean): Boolean =
        prefs(context).getBoolean(key, default)
}
