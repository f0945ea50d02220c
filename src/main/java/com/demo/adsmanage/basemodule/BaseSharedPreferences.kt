package com.demo.adsmanage.basemodule

import android.content.Context
import android.content.SharedPreferences

/**
 * The ads module's stored flags: the subscribed state (mIS_SUBSCRIBED) and the dates and counters
 * that SplashScreenActivity1 uses to decide when to show the subscription screen. Also known as
 * com.example.basemodule.base.utils.BaseSharedPreferences.
 */
class BaseSharedPreferences(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("BaseSharedPreferences", Context.MODE_PRIVATE)

    private fun bool(key: String) = prefs.getBoolean(key, false)
    private fun put(key: String, value: Boolean?) = prefs.edit().putBoolean(key, value!!).apply()

    // Callers use three spellings: Kotlin `mIS_SUBSCRIBED`, Java-style `getMIS_SUBSCRIBED()` /
    // `setMIS_SUBSCRIBED(b)` and `MIS_SUBSCRIBED`; all read and write the same key.
    var mIS_SUBSCRIBED: Boolean?
        @JvmName("mIsSubscribed") get() = bool("IS_SUBSCRIBED")
        @JvmName("mIsSubscribed") set(value) = put("IS_SUBSCRIBED", value)
    val MIS_SUBSCRIBED: Boolean? @JvmName("misSubscribed") get() = mIS_SUBSCRIBED
    fun getMIS_SUBSCRIBED(): Boolean? = mIS_SUBSCRIBED
    fun setMIS_SUBSCRIBED(value: Boolean?) { mIS_SUBSCRIBED = value }

    var mFirstTimePremium: Boolean?
        get() = bool("FirstTimePremium")
        set(value) = put("FirstTimePremium", value)
    var mSecondTimePremium: Boolean?
        get() = bool("SecondTimePremium")
        set(value) = put("SecondTimePremium", value)
    /** First launch day as "dd/MM/yyyy". */
    var mFirstDate: String?
        get() = prefs.getString("FirstDate", "")
        set(value) = prefs.edit().putString("FirstDate", value).apply()
    var mOneDay: Boolean?
        get() = bool("OneDay")
        set(value) = put("OneDay", value)
    var mTwoDay: Boolean?
        get() = bool("TwoDay")
        set(value) = put("TwoDay", value)
    var mSecondTime: Boolean?
        get() = bool("SecondTime")
        set(value) = put("SecondTime", value)
    var mOpenAdsload: Boolean?
        get() = bool("OpenAdsload")
        set(value) = put("OpenAdsload", value)
    var mOpenAdsShow: Boolean?
        get() = bool("OpenAdsShow")
        set(value) = put("OpenAdsShow", value)
    var mFirstTimeApp: Int
        get() = prefs.getInt("FirstTimeApp", 0)
        set(value) = prefs.edit().putInt("FirstTimeApp", value).apply()

    fun getFirstTimeApp(): Int = mFirstTimeApp

    /** true once the subscription screen has had its second showing (mSecondTime). */
    fun getsecondtime(): Boolean = mSecondTime!!

    /** Whether the app went to the background with an activity open (set on ON_PAUSE, cleared on ON_START). */
    fun setActivityOpen(open: Boolean) = put("ActivityOpen", open)
}
