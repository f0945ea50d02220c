/*
 * Stores device size, ad, dialog, rate-prompt and tile-tap flags in the private preferences file
 * "info", each under its own fixed key. Setters write through an editor and getters read back with
 * a default, so no call order is needed: unset sizes read as 0 and unset flags as false.
 */
package com.example.imagecropvideoeditlib.data

import android.content.Context
import android.content.SharedPreferences

open class MySharedPref(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE)
    /**
     * commit writes synchronously on the calling thread, and its boolean result is ignored here.
     */
    fun setDeviceHeight(height: Int){
        val editor = preferences.edit()
        editor.putInt("device_height",height)
        editor.commit()
    }
    fun setDeviceWidth(width: Int){
        val editor = preferences.edit()
        editor.putInt("device_width",width)
        editor.commit()
    }

    /**
     * Returns 0 until setDeviceHeight has run, and the same holds for the width below.
     */
    fun getDeviceHeight(): Int{
        return preferences.getInt("device_height",0)
    }
    fun getDeviceWidth(): Int{
        return preferences.getInt("device_width",0)
    }
    /**
     * Only ever stores true, and no method here clears it; apply writes in the background, unlike
     * the size setters.
     */
    fun setRemoveAds(){
        val editor = preferences.edit()
        editor.putBoolean("isRemoveAds",true)
        editor.apply()
    }

    fun isRemoveAds(): Boolean{
        return preferences.getBoolean("isRemoveAds",false)
    }

    // Also known as com.example.videcropdemo.data.MySharedPref and IX Utils.MySharedPref.
    /** Video preview fills the screen (stretch) instead of fitting it. */
    val isZoom: Boolean get() = preferences.getBoolean("isZoom", false)

    /** The merge screen's intro dialog has been shown. */
    fun isDialogShow(): Boolean = preferences.getBoolean("isDialogShow", false)
    fun setDialogShowed() = preferences.edit().putBoolean("isDialogShow", true).apply()

    /** Rate prompts: "rateClickOrNot" (share screens) and "rateClickOrNotHome" (home). */
    fun setRateShown(key: String, shown: Boolean) = preferences.edit().putBoolean(key, shown).apply()
    val rateShown: Boolean @JvmName("rateShown") get() = preferences.getBoolean("rateClickOrNot", false)
    fun getRateShown(): Boolean = rateShown
    val rateShownHome: Boolean get() = preferences.getBoolean("rateClickOrNotHome", false)

    /** Home tiles already tapped: "adsClickOrNot" (compress) and "mergeClick" (merge). */
    fun setAdsClicked(key: String, clicked: Boolean) = preferences.edit().putBoolean(key, clicked).apply()
    val adsClicked: Boolean get() = preferences.getBoolean("adsClickOrNot", false)
    fun setMergeClicked(key: String, clicked: Boolean) = preferences.edit().putBoolean(key, clicked).apply()
    val mergeClicked: Boolean get() = preferences.getBoolean("mergeClick", false)

}
