package com.example.imagecropvideoeditlib.data

import android.content.Context
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The stored flags are read back under the names and keys their readers use. */
@RunWith(RobolectricTestRunner::class)
class SharedPrefKeysTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun ratePromptsKeepShareAndHomeApart() {
        // The share screens write "rateClickOrNot", home writes "rateClickOrNotHome".
        MySharedPref(context).setRateShown("rateClickOrNot", true)
        val appPref = com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref(context)
        assertTrue(appPref.rateShown)
        assertTrue(appPref.getRateShown())
        assertFalse(appPref.rateShownHome)
        com.example.videcropdemo.data.MySharedPref(context).setRateShown("rateClickOrNotHome", true)
        assertTrue(MySharedPref(context).rateShownHome)
    }

    @Test
    fun removeAdsBoughtOnceHoldsInEveryVideoModule() {
        assertFalse(com.example.videcropdemo.data.MySharedPref(context).isRemoveAds())
        MySharedPref(context).setRemoveAds()
        assertTrue(com.example.videcropdemo.data.MySharedPref(context).isRemoveAds())
    }

    @Test
    fun subscribedStartsFalseAndAllSpellingsShareIt() {
        // The splash unwraps it with !! on the very first start, so it must not be null.
        assertEquals(false, BaseSharedPreferences(context).mIS_SUBSCRIBED)
        com.example.basemodule.base.utils.BaseSharedPreferences(context).setMIS_SUBSCRIBED(true)
        assertEquals(true, BaseSharedPreferences(context).getMIS_SUBSCRIBED())
        assertEquals(true, BaseSharedPreferences(context).MIS_SUBSCRIBED)
    }
}
