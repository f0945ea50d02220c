package com.example.imagecropvideoeditlib.onlinefont.data

import android.content.Context

/**
 * Font-list flags: isFont / isNewFont stay true until the text screens have seeded the font table (they
 * clear both after seeding); the premium-dialog and open-ad flags gate the app-open ad.
 * Also known as the app's onlinefont.data.MySharedPreferences.
 */
class MySharedPreferences_new(context: Context) {
    private val prefs = context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE)

    // Kotlin callers use both `isFont` and `getIsFont()`; both read the same key.
    var isFont: Boolean?
        get() = prefs.getBoolean("isFont", true)
        set(value) = prefs.edit().putBoolean("isFont", value!!).apply()
    fun getIsFont(): Boolean? = isFont
    fun setIsFont(value: Boolean?) { isFont = value }

    var isNewFont: Boolean
        get() = prefs.getBoolean("isNewFont", true)
        set(value) = prefs.edit().putBoolean("isNewFont", value).apply()
    fun getIsNewFont(): Boolean = isNewFont
    fun setIsNewFont(value: Boolean) { isNewFont = value }

    fun getpremiumDialogFirstTime(): Boolean? = prefs.getBoolean("premiumDialogFirstTime", false)
    fun getpremiumDialogSecondTime(): Boolean? = prefs.getBoolean("premiumDialogSecondTime", false)
    fun getOpenadshow(): Boolean = prefs.getBoolean("Openadshow", false)
}
